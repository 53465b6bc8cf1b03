/*
 * SignUpResponse is an immutable proto3 message holding one boolean, success, at tag 1, plus
 * unrecognised bytes kept in unknownFields. The companion ADAPTER handles size, forward and
 * reverse encoding, decoding and redaction, and CREATOR wraps it for Android parcelling. A false
 * success is never written, so an empty payload decodes to success = false.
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

class SignUpResponse(
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        tag = 1
    )
    val success: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SignUpResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so changed values must come from copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SignUpResponse) return false
        // Retained unknown bytes take part in equality, so equal success values alone do not make
        // two responses equal.
        if (unknownFields != other.unknownFields) return false
        return success == other.success
    }

    // Cached in the message's hashCode field once computed
    override fun hashCode(): Int {
        // Zero marks an uncomputed hash, so the value is built once and stored in the base field;
        // a true hash of 0 is simply recomputed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // For example, with empty unknownFields the result is ByteString.EMPTY.hashCode() * 37
            // plus the Boolean hash of success.
            result = result * 37 + success.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        // Success is printed even when false, and unknown bytes are never printed.
        result += "success=$success"
        return result.joinToString(prefix = "SignUpResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        success: Boolean = this.success,
        unknownFields: ByteString = this.unknownFields
    ): SignUpResponse = SignUpResponse(success, unknownFields)
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SignUpResponse> = object : ProtoAdapter<SignUpResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            SignUpResponse::class, 
            "type.googleapis.com/v1.SignUpResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SignUp.proto"
        ) {
            override fun encodedSize(`value`: SignUpResponse): Int {
                var size = value.unknownFields.size
                // When success is false nothing is added, so a response with no unknown bytes has
                // size 0. This check must match the one in both encode methods.
                if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
                return size
            }
            override fun encode(writer: ProtoWriter, `value`: SignUpResponse) {
                if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
                writer.writeBytes(value.unknownFields)
            }
            // Unknown bytes go in first because this writer builds the output back to front,
            // leaving tag 1 ahead of them as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: SignUpResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
            }
            override fun decode(reader: ProtoReader): SignUpResponse {
                var success = false
                // Any other tag is skipped into unknownFields; a repeated tag 1 keeps its last
                // value.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> success = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return SignUpResponse(
                    success = success,
                    unknownFields = unknownFields
                )
            }
            // With no sensitive field to clear, redaction only removes the retained unknown bytes.
            override fun redact(`value`: SignUpResponse): SignUpResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpResponse> = AndroidMessage.newCreator(ADAPTER)
        private const val serialVersionUID: Long = 0
    }
}
