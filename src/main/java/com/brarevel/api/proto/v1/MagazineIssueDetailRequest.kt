/*
 * Holds a proto3 message with an optional DeviceInfo and one uint32 magazine_issue_id, declared in
 * v1/View/MagazineIssueDetail.proto. The companion ADAPTER converts it to and from protobuf bytes
 * with Wire's readers and writers. CREATOR uses the same adapter to move instances through an
 * Android Parcel. Fields equal to their proto3 default are not written, and unrecognized tags read
 * during decode are kept in unknownFields and written back out on encode.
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
 * A magazine_issue_id of 0 and a device_info of null are proto3 defaults, so they are omitted from
 * the encoded bytes; after decoding, such a message cannot be told apart from one where the field
 * was never set.
 */
class MagazineIssueDetailRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1)
    val magazine_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineIssueDetailRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
    message = "Shouldn't be used in Kotlin", replaceWith =
        ReplaceWith("copy(device_info, magazine_issue_id, unknownFields)"))
    /**
     * Always throws AssertionError; copy() is the supported way to change a field.
     */
    @Suppress("DEPRECATION_ERROR")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueDetailRequest) return false
        // The unknown bytes take part in equality, so messages carrying different unrecognized
        // tags are unequal.
        return unknownFields == other.unknownFields &&
                device_info == other.device_info &&
                magazine_issue_id == other.magazine_issue_id
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited field, with 0 meaning "not computed"; it folds each
        // field in with the multiplier 37.
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + device_info.hashCode()
        result = result * 37 + magazine_issue_id.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when it is present, while magazine_issue_id is always
        // printed, even when it is 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        return result.joinToString(prefix = "MagazineIssueDetailRequest{", separator = ", ", 
                postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        unknownFields: ByteString = this.unknownFields
    ): MagazineIssueDetailRequest = MagazineIssueDetailRequest(device_info, magazine_issue_id,
            unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueDetailRequest> = object :
                ProtoAdapter<MagazineIssueDetailRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MagazineIssueDetailRequest::class, 
            "type.googleapis.com/v1.MagazineIssueDetailRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MagazineIssueDetail.proto"
        ) {
            override fun encodedSize(value: MagazineIssueDetailRequest): Int {
                // Counts each written field together with its tag, plus the unknown bytes, and
                // skips the same defaults that encode skips.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.magazine_issue_id != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MagazineIssueDetailRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: MagazineIssueDetailRequest) {
                // Writes in the reverse of the forward encode's order, because this writer builds
                // its output from the end.
                writer.writeBytes(value.unknownFields)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // If tag 2 appears more than once, the last value wins. A missing tag leaves the value
            // at its default.
            override fun decode(reader: ProtoReader): MagazineIssueDetailRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineIssueDetailRequest(
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    unknownFields = unknownFields
                )
            }

            // The result keeps magazine_issue_id, passes device_info through its own redact, and
            // drops the unknown bytes.
            override fun redact(value: MagazineIssueDetailRequest): MagazineIssueDetailRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel support goes through ADAPTER, so a parcelled instance carries exactly its encoded
        // protobuf bytes.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueDetailRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
