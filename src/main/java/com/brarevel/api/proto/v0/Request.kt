/*
 * Holds a proto3 message with a single string field, secret, and converts it to and from bytes
 * through the companion ADAPTER, which CREATOR also reuses for Parcelable. A secret equal to the
 * constructor default is never written, and decoding bytes with no tag 1 yields that same default.
 * Unknown tags carry through unchanged from decode to encode.
 */
package com.brarevel.api.proto.v0

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * With OMIT_IDENTITY, a secret equal to its default is left out when encoding.
 */
public class Request(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val secret: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Request, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Both arguments default to this message's current values.
     */
    public fun copy(secret: String = this.secret, unknownFields: ByteString = this.unknownFields):
            Request = Request(secret, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Request) return false
        // A difference in unread bytes alone makes two messages unequal, even when secret matches.
        if (unknownFields != other.unknownFields) return false
        if (secret != other.secret) return false
        return true
    }

    override fun hashCode(): Int {
        // 0 means "not yet computed". For example, with secret "ab" and unknownFields hashing to
        // h, the result is h * 37 + 3105, because "ab".hashCode() is 97 * 31 + 98.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + secret.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Unlike messages that skip default fields, this one always prints secret, after passing
        // it through sanitize.
        result += """secret=${sanitize(secret)}"""
        return result.joinToString(prefix = "Request{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Request> = object : ProtoAdapter<Request>(
            FieldEncoding.LENGTH_DELIMITED, 
            Request::class, 
            "type.googleapis.com/v0.Request", 
            Syntax.PROTO_3, 
            null, 
            "v0/Home.proto"
        ) {
            override fun encodedSize(`value`: Request): Int {
                var size = value.unknownFields.size
                // The STRING adapter's size covers the tag, the length prefix and the UTF-8 bytes.
                if (value.secret != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.secret)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Request) {
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secret)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: Request) {
                // The reverse writer builds its output from the end, so unknown bytes are written
                // first here and still end up after tag 1.
                writer.writeBytes(value.unknownFields)
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secret)
            }

            override fun decode(reader: ProtoReader): Request {
                var secret: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, the last value wins.
                        1 -> secret = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Request(
                    secret = secret,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; secret is kept as it is.
            override fun redact(`value`: Request): Request = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0

        @JvmField
        public val CREATOR: Parcelable.Creator<Request> = AndroidMessage.newCreator(ADAPTER)
    }
}
