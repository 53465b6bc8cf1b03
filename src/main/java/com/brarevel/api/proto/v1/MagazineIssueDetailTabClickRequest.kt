/*
 * Holds the request sent when a tab on the magazine detail screen is tapped, carrying optional
 * device info, the tapped tab and a magazine issue id. The nested TabType enum maps wire numbers
 * to tabs, and the companion ADAPTER encodes and decodes the whole message. Fields equal to their
 * proto3 default (null, MAGAZINE_ISSUE_LIST, 0) are never written. During decoding, an
 * unrecognised tab number is not lost: it is kept among the unknown fields. CREATOR sends the
 * object through an Android Parcel by way of ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * 雑誌詳細画面のタブタップ時のリクエスト
 */
@Suppress("NAME_SHADOWING")
class MagazineIssueDetailTabClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.MagazineIssueDetailTabClickRequest${'$'}TabType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabType",
        schemaIndex = 1,
    )
    public val tab_type: TabType = TabType.MAGAZINE_ISSUE_LIST,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 2,
    )
    public val magazine_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssueDetailTabClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so use copy to get a changed request.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields are compared as well, so an unrecognised tab number kept from decoding makes
     * two otherwise equal requests unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueDetailTabClickRequest) return false
        return unknownFields == other.unknownFields &&
        device_info == other.device_info &&
        tab_type == other.tab_type &&
        magazine_issue_id == other.magazine_issue_id
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means "not computed". Each step
     * multiplies by 37 before adding the next field, in the order unknownFields, device_info,
     * tab_type, id.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + tab_type.hashCode()
            result = result * 37 + magazine_issue_id.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * tab_type and magazine_issue_id are always printed; device_info is printed only when it is
     * non-null.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        result += """tab_type=$tab_type"""
        result += """magazine_issue_id=$magazine_issue_id"""
        return result.joinToString(prefix = "MagazineIssueDetailTabClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * The copy keeps the original's unknownFields unless new ones are given.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        tab_type: TabType = this.tab_type,
        magazine_issue_id: Int = this.magazine_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineIssueDetailTabClickRequest =
        MagazineIssueDetailTabClickRequest(device_info, tab_type, magazine_issue_id, unknownFields)

    /**
     * Each constant's value is the number written on the wire, not its ordinal.
     */
    public enum class TabType(
        override val value: Int,
    ) : WireEnum {
        /**
         * 雑誌一覧
         */
        MAGAZINE_ISSUE_LIST(0),
        /**
         * マンガ一覧
         */
        MANGA_LIST(1),
        ;

        public companion object {
            /**
             * MAGAZINE_ISSUE_LIST is given as the proto3 default constant, matching the default
             * that the message's encode checks skip.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<TabType> = object : EnumAdapter<TabType>(
                TabType::class,
                Syntax.PROTO_3,
                MAGAZINE_ISSUE_LIST
            ) {
                // A null result here makes decoding throw EnumConstantNotFoundException, which the
                // message decode below catches.
                public override fun fromValue(value: Int): TabType? = TabType.fromValue(value)
            }

            /**
             * Any number other than 0 or 1 returns null. For example, 2 gives null rather than a
             * tab.
             */
            @JvmStatic
            public fun fromValue(value: Int): TabType? = when (value) {
                0 -> MAGAZINE_ISSUE_LIST
                1 -> MANGA_LIST
                else -> null
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MagazineIssueDetailTabClickRequest> =
            object : ProtoAdapter<MagazineIssueDetailTabClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                MagazineIssueDetailTabClickRequest::class,
                "type.googleapis.com/v1.MagazineIssueDetailTabClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
                // Must skip the same fields as encode. For example, MANGA_LIST with id 3 and no
                // device info gives 4 bytes: key 0x10 and value 1 for tag 2, then key 0x18 and
                // value 3 for tag 3.
                public override fun encodedSize(value: MagazineIssueDetailTabClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    if (value.tab_type != MagazineIssueDetailTabClickRequest.TabType.MAGAZINE_ISSUE_LIST) size +=
                            MagazineIssueDetailTabClickRequest.TabType.ADAPTER.encodedSizeWithTag(2, value.tab_type)
                    if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.magazine_issue_id)
                    return size
                }

                // Writes tags 1, 2 and 3 in order, then the preserved unknown bytes.
                public override fun encode(writer: ProtoWriter, value: MagazineIssueDetailTabClickRequest) {
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    if (value.tab_type != MagazineIssueDetailTabClickRequest.TabType.MAGAZINE_ISSUE_LIST) MagazineIssueDetailTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                    if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.magazine_issue_id)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its output from the end, so unknown bytes go first and
                // tag 1 goes last to give the same bytes as the forward encode.
                public override fun encode(writer: ReverseProtoWriter, value: MagazineIssueDetailTabClickRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.magazine_issue_id)
                    if (value.tab_type != MagazineIssueDetailTabClickRequest.TabType.MAGAZINE_ISSUE_LIST) MagazineIssueDetailTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                }

                // Starts from the proto3 defaults. Each tag that is present overwrites its
                // variable, and the last occurrence wins. Unmatched tags end up in the returned
                // unknownFields.
                public override fun decode(reader: ProtoReader): MagazineIssueDetailTabClickRequest {
                    var device_info: DeviceInfo? = null
                    var tab_type: MagazineIssueDetailTabClickRequest.TabType = MagazineIssueDetailTabClickRequest.TabType.MAGAZINE_ISSUE_LIST
                    var magazine_issue_id: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            // For an unrecognised number such as 7, tab_type keeps its earlier
                            // value, and 7 is stored as a varint unknown field so that re-encoding
                            // the request still sends it.
                            2 -> try {
                                tab_type = MagazineIssueDetailTabClickRequest.TabType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return MagazineIssueDetailTabClickRequest(
                        device_info = device_info,
                        tab_type = tab_type,
                        magazine_issue_id = magazine_issue_id,
                        unknownFields = unknownFields
                    )
                }

                // Only device_info is redacted, through its own adapter. tab_type and the id are
                // kept, and the unknown bytes are dropped.
                public override fun redact(value: MagazineIssueDetailTabClickRequest): MagazineIssueDetailTabClickRequest = value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        /**
         * Parcel contents are the protobuf encoding produced by ADAPTER.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MagazineIssueDetailTabClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
