/*
 * Wraps a single optional DeviceInfo as a proto3 message and converts it to and from wire bytes
 * through the companion ADAPTER. An instance without device info encodes to nothing but its
 * retained unknown bytes. Decoding input with no tag 1 yields a message whose device_info is null.
 * Unknown tags read during decode are kept, written back on encode, and included in equals and
 * hashCode.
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
 * Tag 1 holds device_info; null is the proto3 default and is left off the wire.
 */
class BookIssueRankingRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssueRankingRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIssueRankingRequest) return false
        if (unknownFields != other.unknownFields) return false
        // Compares nested messages with DeviceInfo's own equals, so two separately decoded but
        // identical device infos still match.
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info adds 0 here, so the hash then depends only on the unknown bytes.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A message without device_info prints as BookIssueRankingRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "BookIssueRankingRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields,
    ): BookIssueRankingRequest = BookIssueRankingRequest(device_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BookIssueRankingRequest> = object : ProtoAdapter<BookIssueRankingRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookIssueRankingRequest::class, 
            "type.googleapis.com/v1.BookIssueRankingRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/BookIssueRanking.proto"
        ) {
            // Size is the retained bytes plus, when device_info is present, one tag byte, a length
            // varint and DeviceInfo's own encoded size, because a nested message is
            // length-delimited.
            override fun encodedSize(value: BookIssueRankingRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BookIssueRankingRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            // Unknown bytes go in first because the reverse writer prepends, which leaves them
            // after field 1 in the final output.
            override fun encode(writer: ReverseProtoWriter, value: BookIssueRankingRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): BookIssueRankingRequest {
                var device_info: DeviceInfo? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // Any tag other than 1 is skipped into the unknown bytes; a repeated tag 1
                    // replaces the earlier DeviceInfo.
                    if (tag == -1) break
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return BookIssueRankingRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // The result holds a redacted DeviceInfo, or null, and no unknown bytes.
            override fun redact(value: BookIssueRankingRequest): BookIssueRankingRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<BookIssueRankingRequest> = AndroidMessage.newCreator(ADAPTER)

        // Fixed at 0 for Java serialization of this message class.
        private const val serialVersionUID: Long = 0L
    }
}
