/*
 * Defines a proto3 message with one string field, url, at tag 1, plus unrecognised bytes kept in
 * unknownFields. url defaults to the empty string, and the empty string counts as unset: it is
 * never written and decodes back to the default. As a result, an empty url and a missing one look
 * the same on the wire. ADAPTER handles size, forward and reverse encoding, decoding and
 * redaction. toString passes url through sanitize, and CREATOR ties the message to Android
 * parcelling through ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

class ContactUsResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    val url: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ContactUsResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers and throws AssertionError if invoked; build new values with the
     * constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(url: String = this.url, unknownFields: ByteString = this.unknownFields): ContactUsResponse =
            ContactUsResponse(url, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContactUsResponse) return false
        // Unknown bytes are compared before url, so messages that differ only in unrecognised
        // fields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of 0 is read as not yet computed, so a hash that really equals 0 is
        // rebuilt on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // url is non-null, so no null branch is needed; for example, an unknownFields hash u
            // and a url hash s give u * 37 + s.
            result = result * 37 + url.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // url is listed even when empty, unlike nullable message fields, which toString leaves out
        // when null.
        result += """url=${sanitize(url)}"""
        return result.joinToString(prefix = "ContactUsResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ContactUsResponse> = object : ProtoAdapter<ContactUsResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            ContactUsResponse::class,
            "type.googleapis.com/v1.ContactUsResponse",
            PROTO_3,
            null,
            "v1/View/ContactUs.proto"
        ) {
            override fun encodedSize(`value`: ContactUsResponse): Int {
                var size = value.unknownFields.size
                // Adds nothing for the default empty string, matching encode, which skips tag 1 in
                // that case.
                if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ContactUsResponse) {
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: ContactUsResponse) {
                // The reverse writer builds output back to front, so unknownFields goes first here
                // to end up after url in the final bytes.
                writer.writeBytes(value.unknownFields)
                if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
            }

            override fun decode(reader: ProtoReader): ContactUsResponse {
                // Starts at the proto3 default, so input without tag 1 yields an empty url rather
                // than null.
                var url: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ContactUsResponse(
                    url = url,
                    unknownFields = unknownFields
                )
            }

            // url is kept as is; only unknownFields are cleared.
            override fun redact(`value`: ContactUsResponse): ContactUsResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
