/*
 * Carries an empty reply to a password reset. The message declares no fields, so its only content
 * is whatever unknownFields it was decoded with. ADAPTER reads every tag as unknown and writes
 * those bytes back unchanged, so equality, hashing and size all depend on them alone. CREATOR
 * parcels it through the same adapter.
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

class PasswordResetResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PasswordResetResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError, so instances come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): PasswordResetResponse =
        PasswordResetResponse(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PasswordResetResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the messages with fields, this hash is not cached and is recomputed from
     * unknownFields on each call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With no fields the list stays empty, so the result is always PasswordResetResponse{}
        // whatever unknown bytes are held.
        return result.joinToString(prefix = "PasswordResetResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PasswordResetResponse> = object :
            ProtoAdapter<PasswordResetResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PasswordResetResponse::class, 
            "type.googleapis.com/v1.PasswordResetResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PasswordReset.proto"
        ) {
            override fun encodedSize(value: PasswordResetResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: PasswordResetResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: PasswordResetResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): PasswordResetResponse {
                // Every tag is handed to readUnknownField, so all incoming data ends up in
                // unknownFields.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return PasswordResetResponse(
                    unknownFields = unknownFields
                )
            }

            // Redaction drops all unknown bytes, leaving an instance equal to a freshly
            // constructed one.
            override fun redact(value: PasswordResetResponse): PasswordResetResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<PasswordResetResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
