/*
 * Carries an optional DeviceInfo and an unsigned book issue id as a proto3 message, converting
 * between the Kotlin object and wire bytes through the ADAPTER in the companion object. Decoding
 * reads tags until the message ends, keeps unrecognised fields as raw bytes, and builds an
 * immutable instance. Encoding writes only non-default fields and then writes those kept bytes
 * back out. Instances change only through copy. Equality and hashing cover both fields plus the
 * kept bytes, and CREATOR lets the same adapter carry instances through an Android Parcel.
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
 * book_issue_id is a uint32 held in a signed Int, so ids above 2147483647 read as negative numbers
 * in Kotlin; 0 and null mean unset and are never written to the wire.
 */
class BookIssueDetailRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bookIssueId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val book_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssueDetailRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError; build changed values with the constructor or copy instead.
     */
    @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIssueDetailRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed; a message whose hash
        // really is 0 is recomputed on each call and still gives the same value.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is left out when null, while book_issue_id is always shown, so a default
        // instance prints as BookIssueDetailRequest{book_issue_id=0}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """book_issue_id=$book_issue_id"""
        return result.joinToString(prefix = "BookIssueDetailRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_id: Int = this.book_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): BookIssueDetailRequest = BookIssueDetailRequest(device_info, book_issue_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BookIssueDetailRequest> = object : ProtoAdapter<BookIssueDetailRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookIssueDetailRequest::class, 
            "type.googleapis.com/v1.BookIssueDetailRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/BookIssueDetail.proto"
        ) {
            // Must agree byte for byte with encode, since writers rely on it for length prefixes;
            // for example an id of 300 adds one tag byte (field 2, varint) plus a two-byte varint,
            // 3 bytes in all.
            override fun encodedSize(value: BookIssueDetailRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.book_issue_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BookIssueDetailRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written in the
            // opposite order to encode to produce the same byte sequence, with unknown fields
            // last.
            override fun encode(writer: ReverseProtoWriter, value: BookIssueDetailRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): BookIssueDetailRequest {
                var device_info: DeviceInfo? = null
                var book_issue_id: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of this message's bytes; a field seen more than once keeps
                    // its last value.
                    if (tag == -1) break
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return BookIssueDetailRequest(
                    device_info = device_info,
                    book_issue_id = book_issue_id,
                    unknownFields = unknownFields
                )
            }

            // Keeps book_issue_id, redacts the nested DeviceInfo through its own adapter and drops
            // the unknown bytes, so nothing unparsed survives into the redacted copy.
            override fun redact(value: BookIssueDetailRequest): BookIssueDetailRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BookIssueDetailRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
