/*
 * Carries one optional DeviceInfo and three unsigned 32-bit counters as an immutable proto3
 * message, and converts it to and from protobuf bytes through the Wire library. Instances come
 * from the constructor or copy; the companion ADAPTER does all size computation, encoding,
 * decoding and redaction, and CREATOR reuses that adapter so the message can travel in an Android
 * Parcel. Fields at zero or null are left off the wire, and tags the adapter does not recognise
 * are kept in unknownFields, so a decode followed by an encode does not drop them.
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
 * Every property defaults to its proto3 identity value (null or 0), so a message built with no
 * arguments encodes to nothing beyond the bytes in unknownFields.
 */
class V3StoreNewBookIssueClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    /**
     * セクション位置
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "sectionIndex",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val section_index: Int = 0,
    /**
     * book_issue ID
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bookIssueId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val book_issue_id: Int = 0,
    /**
     * 位置
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V3StoreNewBookIssueClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so callers must build instances with the constructor or copy
     * instead of a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance with only the named arguments changed; redact depends on this to keep
     * the three counters while replacing device_info and unknownFields.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        book_issue_id: Int = this.book_issue_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields
    ): V3StoreNewBookIssueClickRequest = V3StoreNewBookIssueClickRequest(device_info, section_index, book_issue_id,
        index, unknownFields)

    /**
     * unknownFields takes part in equality, so a decoded message carrying an extra unrecognised
     * tag is not equal to one built with the same four known values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreNewBookIssueClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_index != other.section_index) return false
        if (book_issue_id != other.book_issue_id) return false
        if (index != other.index) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * hash that happens to be 0 is recomputed on every call. Each step multiplies by 37 and adds
     * the next field, so raising index from 4 to 5 with everything else equal raises the result by
     * exactly 1.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_index.hashCode()
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + index.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info appears only when set, while the three counters are printed even when 0,
        // e.g. V3StoreNewBookIssueClickRequest{section_index=0, book_issue_id=7, index=2}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """book_issue_id=$book_issue_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "V3StoreNewBookIssueClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Single shared adapter that the base class, CREATOR and every serialization path use; it
         * records proto3 syntax, so zero values are treated as absent.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<V3StoreNewBookIssueClickRequest> = object : ProtoAdapter<V3StoreNewBookIssueClickRequest>(
          FieldEncoding.LENGTH_DELIMITED, 
          V3StoreNewBookIssueClickRequest::class, 
          "type.googleapis.com/v1.V3StoreNewBookIssueClickRequest", 
          Syntax.PROTO_3, 
          null, 
          "v1/View/ActionLog.proto"
        ) {
            // Must skip exactly the fields that encode skips, or a writer sized from this value
            // would not match the bytes written. Example: section_index = 3 costs one tag byte
            // plus one value byte, 2 bytes, and index = 200 costs one tag byte plus a two-byte
            // varint, 3 bytes.
            override fun encodedSize(value: V3StoreNewBookIssueClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.section_index)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.book_issue_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            // Known fields go out in ascending tag order and the preserved unknown bytes follow
            // them.
            override fun encode(writer: ProtoWriter, value: V3StoreNewBookIssueClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order to produce the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: V3StoreNewBookIssueClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Starts from the identity values, so any tag missing from the input leaves its field
            // at null or 0, matching what encode omits.
            override fun decode(reader: ProtoReader): V3StoreNewBookIssueClickRequest {
                var device_info: DeviceInfo? = null
                var section_index: Int = 0
                var book_issue_id: Int = 0
                var index: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // A repeated tag simply replaces the earlier value, so the last occurrence in
                    // the input wins for every field, device_info included.
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> section_index = ProtoAdapter.UINT32.decode(reader)
                    3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                    4 -> index = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return V3StoreNewBookIssueClickRequest(
                  device_info = device_info,
                  section_index = section_index,
                  book_issue_id = book_issue_id,
                  index = index,
                  unknownFields = unknownFields
                )
            }

            // Keeps the three counters, redacts the nested DeviceInfo with its own adapter and
            // discards unknownFields, whose contents this adapter cannot inspect.
            override fun redact(value: V3StoreNewBookIssueClickRequest): V3StoreNewBookIssueClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
        }

        /**
         * Writes the message into a Parcel as its encoded protobuf bytes and reads it back through
         * ADAPTER.decode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<V3StoreNewBookIssueClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
