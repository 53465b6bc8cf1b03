/*
 * Holds the request sent when the subscription button on the magazine detail screen is tapped,
 * carrying optional device info and a magazine issue id. The companion ADAPTER converts it to and
 * from protobuf bytes and is also passed to the base class. Encoding skips fields that hold their
 * proto3 default. Decoding keeps unrecognised tags as unknownFields, so they survive a decode and
 * re-encode round trip. CREATOR sends the object through an Android Parcel using that same
 * ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * 雑誌詳細画面のサブスクリプションボタンタップ時のリクエスト
 */
@Suppress("NAME_SHADOWING")
class MagazineIssueDetailSubscriptionButtonClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1,
    )
    public val magazine_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssueDetailSubscriptionButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed request has to be built with copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields take part in the comparison, so two requests with the same device_info and id
     * but different preserved unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueDetailSubscriptionButtonClickRequest) return false
        return unknownFields == other.unknownFields &&
        device_info == other.device_info &&
        magazine_issue_id == other.magazine_issue_id
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means "not yet computed". A hash
        // that really works out to 0 is therefore recomputed on every call, which is harmless
        // because the fields never change.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + magazine_issue_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * A null device_info is left out of the text, but magazine_issue_id is always printed, even
     * when it is 0.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        result += """magazine_issue_id=$magazine_issue_id"""
        return result.joinToString(prefix = "MagazineIssueDetailSubscriptionButtonClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Unless unknownFields is passed in, the copy keeps the original's unknown bytes, so they are
     * still written when the copy is encoded.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineIssueDetailSubscriptionButtonClickRequest =
        MagazineIssueDetailSubscriptionButtonClickRequest(device_info, magazine_issue_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MagazineIssueDetailSubscriptionButtonClickRequest> =
            object : ProtoAdapter<MagazineIssueDetailSubscriptionButtonClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                MagazineIssueDetailSubscriptionButtonClickRequest::class,
                "type.googleapis.com/v1.MagazineIssueDetailSubscriptionButtonClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
                // Must skip exactly the fields that encode skips. For example, a null device_info
                // and magazine_issue_id 5 give 2 bytes: key byte 0x10 for tag 2 as a varint, then
                // one byte for 5, plus the length of unknownFields.
                public override fun encodedSize(value: MagazineIssueDetailSubscriptionButtonClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                    return size
                }

                // Writes fields in tag order and then appends the preserved unknown bytes.
                public override fun encode(writer: ProtoWriter, value: MagazineIssueDetailSubscriptionButtonClickRequest) {
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                    writer.writeBytes(value.unknownFields)
                }

                // A ReverseProtoWriter builds its output from the end backwards, so the steps run
                // in the opposite order to the forward encode to produce the same byte sequence.
                public override fun encode(writer: ReverseProtoWriter, value: MagazineIssueDetailSubscriptionButtonClickRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                }

                // Fields that are absent keep their defaults (null and 0). If a tag appears more
                // than once, the last value wins because each one is simply assigned. Any other
                // tag is read and collected into the ByteString that forEachTag returns.
                public override fun decode(reader: ProtoReader): MagazineIssueDetailSubscriptionButtonClickRequest {
                    var device_info: DeviceInfo? = null
                    var magazine_issue_id: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return MagazineIssueDetailSubscriptionButtonClickRequest(
                        device_info = device_info,
                        magazine_issue_id = magazine_issue_id,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the nested device info through its own adapter and drops the unknown
                // bytes, but keeps magazine_issue_id as it is.
                public override fun redact(value: MagazineIssueDetailSubscriptionButtonClickRequest): MagazineIssueDetailSubscriptionButtonClickRequest = value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        // Parcelling writes and reads the protobuf encoding through ADAPTER.
        @JvmField
        public val CREATOR: Parcelable.Creator<MagazineIssueDetailSubscriptionButtonClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
