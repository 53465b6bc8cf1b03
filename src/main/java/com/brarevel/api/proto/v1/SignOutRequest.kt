/*
 * Represents the sign-out request, a message with no declared fields, so its whole content is
 * whatever unrecognized bytes it was decoded with. The adapter measures and writes those bytes
 * alone, and an instance built with defaults encodes to nothing.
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

class SignOutRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SignOutRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Only unknownFields can differ between instances, so copy, equals and hashCode all depend on it
   * alone.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): SignOutRequest = SignOutRequest(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SignOutRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike the sign-in messages, this does not cache in the base class field and hashes the stored
   * bytes on each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown bytes are never shown, so every instance prints the same text.
   */
  override fun toString(): String = "SignOutRequest{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SignOutRequest> = object : ProtoAdapter<SignOutRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SignOutRequest::class, 
      "type.googleapis.com/v1.SignOutRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SignOut.proto"
    ) {
      override fun encodedSize(value: SignOutRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: SignOutRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: SignOutRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): SignOutRequest {
        // Every tag is unknown here, so each one goes straight to readUnknownField, and the
        // collected bytes become the message.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return SignOutRequest(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message, since unknown bytes are its only content.
      override fun redact(value: SignOutRequest): SignOutRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<SignOutRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
