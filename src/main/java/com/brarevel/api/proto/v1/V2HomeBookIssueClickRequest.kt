/*
 * Holds one immutable proto3 message with a device info, a section index and a book issue id, and
 * pairs it with an adapter that turns it into protobuf bytes and back. The same adapter backs the
 * Parcelable creator. A field that holds its default (null or 0) is left off the wire, and
 * decoding restores that same default, so an explicit zero and an absent field read back
 * identically. Tags the decoder does not know are collected into unknownFields and written out
 * again after the known fields. As a result they survive a decode-then-encode round trip and take
 * part in equality and hashing.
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
 * Both numeric fields are UINT32 on the wire but Kotlin Int here, so an unsigned value above
 * Int.MAX_VALUE, such as 3000000000, reads back as a negative Int.
 */
class V2HomeBookIssueClickRequest(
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
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeBookIssueClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling this always throws AssertionError and it is hidden from Kotlin callers; build
     * instances with the constructor or copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V2HomeBookIssueClickRequest) return false
        // Preserved unknown bytes count toward equality, so two messages with identical known
        // fields but different unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_index != other.section_index) return false
        if (book_issue_id != other.book_issue_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means "not computed yet". A
        // message whose hash really works out to 0 is therefore recomputed on every call. The
        // caching holds only because every field is a val.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and then adds the next field's hash.
            // Starting from unknown hash u, device d, section s and issue i, the result is
            // ((u*37+d)*37+s)*37+i. A null device_info adds 0.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_index.hashCode()
            result = result * 37 + book_issue_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out, while both ints are always printed even at 0, for
        // example V2HomeBookIssueClickRequest{section_index=0, book_issue_id=5}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """book_issue_id=$book_issue_id"""
        return result.joinToString(prefix = "V2HomeBookIssueClickRequest{", separator = ", ",
            postfix = "}")
    }

    /**
     * Returns a new instance; any argument left out keeps this message's value, including its
     * unknown bytes.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        book_issue_id: Int = this.book_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): V2HomeBookIssueClickRequest =
        V2HomeBookIssueClickRequest(device_info, section_index, book_issue_id, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        // The class header passes ADAPTER to the superclass constructor, so every instance relies
        // on it. The type URL and proto path recorded here identify the schema message it encodes.
        @JvmField
        public val ADAPTER: ProtoAdapter<V2HomeBookIssueClickRequest> = object :
            ProtoAdapter<V2HomeBookIssueClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V2HomeBookIssueClickRequest::class, 
            "type.googleapis.com/v1.V2HomeBookIssueClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            public override fun encodedSize(`value`: V2HomeBookIssueClickRequest): Int {
                // The size begins with the raw length of the unknown bytes. Each field then adds
                // its tag-plus-value length only when it is non-default, which mirrors the skips
                // in both encode methods so the size matches what is written.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.section_index)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.book_issue_id)
                return size
            }

            // The forward writer emits tags 1, 2, 3 in ascending order and appends the preserved
            // unknown bytes last.
            public override fun encode(writer: ProtoWriter, `value`: V2HomeBookIssueClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.book_issue_id)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: V2HomeBookIssueClickRequest) {
                // The reverse writer fills its buffer from the end backward, so the steps run in
                // the opposite order. Unknown bytes go first, then tags 3, 2 and 1, which yields
                // the same final byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.book_issue_id)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override
                    fun decode(reader: ProtoReader): V2HomeBookIssueClickRequest {
                var device_info: DeviceInfo? = null
                var section_index: Int = 0
                var book_issue_id: Int = 0
                // forEachTag reads fields until the message ends and returns the bytes gathered by
                // readUnknownField. If a tag repeats, its later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> section_index = ProtoAdapter.UINT32.decode(reader)
                        3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return V2HomeBookIssueClickRequest(
                    device_info = device_info,
                    section_index = section_index,
                    book_issue_id = book_issue_id,
                    unknownFields = unknownFields
                )
            }

            public override
                    // Redaction runs device_info through its own adapter's redact and drops all
                    // unknown bytes, while both ints are kept unchanged.
                    fun redact(`value`: V2HomeBookIssueClickRequest): V2HomeBookIssueClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // The creator parcels and unparcels the message through ADAPTER's protobuf encoding.
        @JvmField
        public val CREATOR: Parcelable.Creator<V2HomeBookIssueClickRequest> =
            AndroidMessage.newCreator(ADAPTER)
    }
}
