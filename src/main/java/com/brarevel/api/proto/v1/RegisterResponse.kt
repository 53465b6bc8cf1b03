/*
 * Represents a proto3 message with no declared fields, so all of its content lives in
 * unknownFields. The companion ADAPTER only copies those bytes in and out, and decoding, encoding,
 * sizing, redaction and Android parceling all go through it. Two instances differ only in the
 * unknown bytes they carry.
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
import okio.ByteString

@Suppress("DEPRECATION")
class RegisterResponse(unknownFields: ByteString = ByteString.EMPTY) : AndroidMessage<RegisterResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RegisterResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash is not cached here; it is just the hash of the unknown bytes. Two responses with no
     * unknown data therefore hash and compare equal.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Always yields RegisterResponse{} because there are no fields to list, and unknown bytes are
     * never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "RegisterResponse{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): RegisterResponse = RegisterResponse(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RegisterResponse> = object : ProtoAdapter<RegisterResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            RegisterResponse::class, 
            "type.googleapis.com/v1.RegisterResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Register.proto"
        ) {
            // The size equals the unknown byte count, so a response decoded from empty input
            // encodes to zero bytes.
            override fun encodedSize(value: RegisterResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: RegisterResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: RegisterResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): RegisterResponse {
                // Every tag is unknown to this message, so readUnknownField reads each one and
                // keeps it in the returned bytes.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return RegisterResponse(
                    unknownFields = unknownFields
                )
            }

            // Dropping the unknown bytes leaves an empty response equal to RegisterResponse().
            override fun redact(value: RegisterResponse): RegisterResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField 

        val CREATOR: Parcelable.Creator<RegisterResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
