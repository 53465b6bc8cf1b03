/*
 * Represents the sign-in reply, a success flag plus an error message, and moves it between objects
 * and proto3 bytes through the companion ADAPTER. encodedSize and both encode overloads skip the
 * same defaults, false and the empty string, so a failed reply with no message encodes to just its
 * unknown bytes. decode starts from those defaults and overwrites them as tags 1 and 2 arrive.
 * CREATOR lets Android parcel the message through the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The defaults match the proto3 identity values, so a decoded reply that lacks a field reads as
 * success false or an empty error_message.
 */
class SignInResponse(
  @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#BOOL", schemaIndex = 0, label = WireField.Label.OMIT_IDENTITY)
  val success: Boolean = false,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName = "errorMessage", schemaIndex = 1, label = WireField.Label.OMIT_IDENTITY)
  val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SignInResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    success: Boolean = this.success,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): SignInResponse = SignInResponse(success, error_message, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SignInResponse) return false
    // Unknown bytes count toward equality along with both fields.
    if (unknownFields != other.unknownFields) return false
    if (success != other.success) return false
    if (error_message != other.error_message) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed once and cached in the base class field, with 0 marking a hash that is
    // not yet computed.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + success.hashCode()
      result = result * 37 + error_message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """success=$success"""
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix = "SignInResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SignInResponse> = object : ProtoAdapter<SignInResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SignInResponse::class, 
      "type.googleapis.com/v1.SignInResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SignIn.proto"
    ) {
      override fun encodedSize(value: SignInResponse): Int {
        var size = value.unknownFields.size
        // A true flag adds 2 bytes, one key byte for tag 1 and one varint byte for the value,
        // while false adds nothing.
        if (value.success != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.success)
        if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SignInResponse) {
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writing puts unknownFields in first and tag 1 last, so the finished buffer reads
      // tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: SignInResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
        if (value.success != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.success)
      }

      override fun decode(reader: ProtoReader): SignInResponse {
        var success: Boolean = false
        var error_message: String = ""
        // Tags other than 1 and 2 are kept by readUnknownField, and forEachTag returns them as the
        // new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> success = ProtoAdapter.BOOL.decode(reader)
            2 -> error_message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SignInResponse(
          success = success,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Neither field is redacted; only the unknown bytes are cleared.
      override fun redact(value: SignInResponse): SignInResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels carry the ADAPTER encoding, so they follow the same field rules.
     */
    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<SignInResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
