/*
 * Holds an optional DeviceInfo and an unsigned book issue id and moves them between Kotlin objects
 * and proto3 wire bytes through ADAPTER. The adapter's encodedSize, both encode variants and
 * decode handle field 1 and field 2 and skip default values. decode gathers unknown tags into
 * unknownFields, so they round-trip unchanged. copy is the way to derive a changed instance, and
 * CREATOR reuses the adapter for Parcel transport.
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
 * Both fields use OMIT_IDENTITY: a null device_info or a zero book_issue_id is not written, and a
 * decoded message without them gets these same defaults, so 0 cannot be told apart from absent.
 */
class BookIssueLastPageRequest(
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
) : AndroidMessage<BookIssueLastPageRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared first, then each field; any difference in the retained raw bytes
     * makes two otherwise equal requests unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIssueLastPageRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            // Int.hashCode returns the value itself, so for id 7 this step gives 37 times the
            // running result plus 7.
            result = result * 37 + book_issue_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """book_issue_id=$book_issue_id"""
        return result.joinToString(prefix = "BookIssueLastPageRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so copy(book_issue_id = 5) changes only the id
     * and keeps device_info and the unknown bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_id: Int = this.book_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): BookIssueLastPageRequest = BookIssueLastPageRequest(device_info, book_issue_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BookIssueLastPageRequest> = object : ProtoAdapter<BookIssueLastPageRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookIssueLastPageRequest::class, 
            "type.googleapis.com/v1.BookIssueLastPageRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/BookIssueLastPage.proto"
        ) {
            override fun encodedSize(value: BookIssueLastPageRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.book_issue_id)
                return size
            }

            // Forward encoding emits field 1, field 2, then the retained unknown bytes; this
            // output and the sizes from encodedSize must stay in step.
            override fun encode(writer: ProtoWriter, value: BookIssueLastPageRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse order of encode above, since this writer prepends each write; the resulting
            // bytes match the forward writer's.
            override fun encode(writer: ReverseProtoWriter, value: BookIssueLastPageRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): BookIssueLastPageRequest {
                var device_info: DeviceInfo? = null
                var book_issue_id: Int = 0
                // beginMessage returns a token that endMessageAndGetUnknownFields needs to close
                // this message's scope and collect the bytes passed over by readUnknownField.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // UINT32 reads the varint as an unsigned 32-bit value into an Int; a later
                        // tag 2 overwrites an earlier one.
                        2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return BookIssueLastPageRequest(
                    device_info = device_info,
                    book_issue_id = book_issue_id,
                    unknownFields = unknownFields
                )
            }

            // Only DeviceInfo and the unknown bytes are touched; the id is carried over as it is.
            override fun redact(value: BookIssueLastPageRequest): BookIssueLastPageRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels write and read instances through ADAPTER, so any encoding change applies to
        // Parcel transport too.
        @JvmField
        val CREATOR: Parcelable.Creator<BookIssueLastPageRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
