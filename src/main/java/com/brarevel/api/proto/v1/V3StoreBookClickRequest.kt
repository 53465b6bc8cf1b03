/*
 * Holds one protobuf request message made of an optional nested DeviceInfo and four unsigned
 * 32-bit integers (section_index, book_issue_id, tag_id, index), plus unrecognised fields kept as
 * raw bytes. The companion ADAPTER computes the size, encodes forward or in reverse, and decodes.
 * Each of these paths leaves out an integer equal to 0 and a null device_info, so an all-default
 * message encodes to just its unknown bytes. Fields are read-only vals; copy makes changed
 * versions, and hashCode caches its result in the inherited hashCode field. CREATOR parcels the
 * message through ADAPTER.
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
 * v1.V3StoreBookClickRequest
 */
class V3StoreBookClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sectionIndex",
        schemaIndex = 1,
    )
    val section_index: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssueId",
        schemaIndex = 2,
    )
    val book_issue_id: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagId",
        schemaIndex = 3,
    )
    val tag_id: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V3StoreBookClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and always throws AssertionError; build values with the
     * constructor or copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unnamed parameters keep their current values, so copy(index = 2) changes only index and
     * keeps the unknown bytes.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        book_issue_id: Int = this.book_issue_id,
        tag_id: Int = this.tag_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields
    ): V3StoreBookClickRequest = V3StoreBookClickRequest(device_info, section_index, book_issue_id,
        tag_id, index, unknownFields)

    /**
     * Unknown fields are compared first, so messages with equal known fields but different unread
     * bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreBookClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_index != other.section_index) return false
        if (book_issue_id != other.book_issue_id) return false
        if (tag_id != other.tag_id) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        // 0 marks the cache as empty; the five fields are then folded in, each step multiplying by
        // 37 and adding the next field's hash.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_index.hashCode()
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + tag_id.hashCode()
            result = result * 37 + index.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is left out when unset; the four integers are always printed, even when
        // 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """book_issue_id=$book_issue_id"""
        result += """tag_id=$tag_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "V3StoreBookClickRequest{", separator = ", ", postfix =
                "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<V3StoreBookClickRequest> = object :
                ProtoAdapter<V3StoreBookClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V3StoreBookClickRequest::class, 
            "type.googleapis.com/v1.V3StoreBookClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Example: section_index = 2 and book_issue_id = 150 with all else default give 1+1
            // bytes for tag 2 plus 1+2 bytes for tag 3, 5 bytes in all. The checks here must match
            // those in both encode methods.
            override fun encodedSize(value: V3StoreBookClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.section_index != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(2, value.section_index)
                if (value.book_issue_id != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(3, value.book_issue_id)
                if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
                        value.tag_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.index)
                return size
            }

            // Writes tags 1 to 5 in ascending order, skipping defaults, then appends the kept
            // unknown bytes.
            override fun encode(writer: ProtoWriter, value: V3StoreBookClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.book_issue_id)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer: the same steps in opposite order, so the final bytes match the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: V3StoreBookClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.index)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.book_issue_id)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Each local starts at its proto3 default, so any tag absent from the input leaves 0
            // or null in the result.
            override fun decode(reader: ProtoReader): V3StoreBookClickRequest {
                var device_info: DeviceInfo? = null
                var section_index: Int = 0
                var book_issue_id: Int = 0
                var tag_id: Int = 0
                var index: Int = 0
                // Tags other than 1 to 5 are kept through readUnknownField and returned as
                // unknownFields; a repeated tag overwrites the earlier value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // UINT32 values above Int.MAX_VALUE arrive as negative Ints, for example
                        // 4294967295 as -1.
                        2 -> section_index = ProtoAdapter.UINT32.decode(reader)
                        3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        4 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                        5 -> index = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return V3StoreBookClickRequest(
                    device_info = device_info,
                    section_index = section_index,
                    book_issue_id = book_issue_id,
                    tag_id = tag_id,
                    index = index,
                    unknownFields = unknownFields
                )
            }

            // Only the nested DeviceInfo is redacted and unknown bytes are cleared; the four
            // integers pass through unchanged.
            override fun redact(value: V3StoreBookClickRequest): V3StoreBookClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Android parcels this message as its ADAPTER encoding and restores it by decoding.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<V3StoreBookClickRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
