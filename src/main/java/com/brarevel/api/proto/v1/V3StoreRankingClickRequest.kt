/*
 * Holds an optional DeviceInfo plus three unsigned 32-bit numbers as an immutable proto3 message
 * and moves it between Kotlin objects and protobuf bytes with the Wire library. All wire handling
 * sits in the companion ADAPTER: encodedSize and the two encode methods write only the fields not
 * at their default, decode rebuilds an instance, and redact strips data before logging. CREATOR
 * wraps the same adapter so Android can pass the message through a Parcel, and unrecognised tags
 * are carried in unknownFields across a decode and re-encode.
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
 * Each parameter defaults to null or 0, which are exactly the values the adapter leaves out when
 * encoding.
 */
class V3StoreRankingClickRequest(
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
) : AndroidMessage<V3StoreRankingClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * This override never returns; it always throws AssertionError, so new values must be made
     * with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Creates a fresh instance in which only the passed arguments differ from this one; the
     * original is left unchanged, since all properties are val.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        book_issue_id: Int = this.book_issue_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields
    ): V3StoreRankingClickRequest = V3StoreRankingClickRequest(device_info, section_index, book_issue_id, index,
        unknownFields)

    /**
     * Compares unknownFields before the known fields, so two messages with identical known values
     * still differ if one kept extra unrecognised bytes from decoding.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreRankingClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_index != other.section_index) return false
        if (book_issue_id != other.book_issue_id) return false
        if (index != other.index) return false
        return true
    }

    /**
     * Memoised in the inherited hashCode field; because 0 doubles as the not-computed marker, a
     * true hash of 0 is never cached. Fields are folded in with a factor of 37, so two messages
     * differing only by book_issue_id 10 versus 12 have hashes 74 apart.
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
        // A null device_info is left out, but zero counters are still shown, e.g.
        // V3StoreRankingClickRequest{section_index=1, book_issue_id=0, index=0}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """book_issue_id=$book_issue_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "V3StoreRankingClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * Shared adapter used by the base class, CREATOR and all encode and decode calls; proto3
         * syntax means zero and null count as absent.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<V3StoreRankingClickRequest> = object : ProtoAdapter<V3StoreRankingClickRequest>(
          FieldEncoding.LENGTH_DELIMITED, 
          V3StoreRankingClickRequest::class, 
          "type.googleapis.com/v1.V3StoreRankingClickRequest", 
          Syntax.PROTO_3, 
          null, 
          "v1/View/ActionLog.proto"
        ) {
            // Its skip conditions must mirror encode exactly, or the computed length disagrees
            // with the bytes written. Example: book_issue_id = 300 needs one tag byte and a
            // two-byte varint, 3 bytes, while index = 0 adds nothing.
            override fun encodedSize(value: V3StoreRankingClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.section_index)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.book_issue_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            // Writes set fields from tag 1 to tag 4, then appends the unknown bytes kept from an
            // earlier decode.
            override fun encode(writer: ProtoWriter, value: V3StoreRankingClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // Because this writer prepends, unknown bytes come first here and tag 1 last, which
            // leaves the finished buffer in the same order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: V3StoreRankingClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Locals begin at the identity values, so absent tags decode to null or 0 and the
            // result equals the message that was encoded.
            override fun decode(reader: ProtoReader): V3StoreRankingClickRequest {
                var device_info: DeviceInfo? = null
                var section_index: Int = 0
                var book_issue_id: Int = 0
                var index: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // Each matching tag overwrites the local, so when a tag appears twice the
                    // later value is the one kept.
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> section_index = ProtoAdapter.UINT32.decode(reader)
                    3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                    4 -> index = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return V3StoreRankingClickRequest(
                  device_info = device_info,
                  section_index = section_index,
                  book_issue_id = book_issue_id,
                  index = index,
                  unknownFields = unknownFields
                )
            }

            // Returns a copy with DeviceInfo passed through its own redact and unknownFields
            // emptied; the three counters are not changed.
            override fun redact(value: V3StoreRankingClickRequest): V3StoreRankingClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
        }

        /**
         * Lets Android write the message into a Parcel as protobuf bytes and rebuild it through
         * ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<V3StoreRankingClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
