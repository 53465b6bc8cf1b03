/*
 * Models an empty reply message whose only content is whatever unknown fields arrive on the wire.
 * Its ADAPTER reads every tag as unknown and writes those bytes back as they are, so equality,
 * hashing and copy all depend on unknownFields alone.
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

/**
 * FCMトークン通知用レスポンス
 */
public class FcmTokenResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FcmTokenResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FcmTokenResponse) return false
    return unknownFields == other.unknownFields
  }

  /**
   * Not cached, unlike the messages that have fields; two responses with equal unknownFields
   * always hash the same.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints the same text, even when unknown fields are present.
   */
  override fun toString(): String = "FcmTokenResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): FcmTokenResponse =
      FcmTokenResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FcmTokenResponse> = object :
        ProtoAdapter<FcmTokenResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      FcmTokenResponse::class, 
      "type.googleapis.com/v1.FcmTokenResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/FcmToken.proto"
    ) {
      // The size is exactly the stored unknown bytes, so a response built with the defaults
      // encodes to zero bytes.
      override fun encodedSize(`value`: FcmTokenResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FcmTokenResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FcmTokenResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): FcmTokenResponse {
        // Every tag goes to readUnknownField, so each field read is kept and written again on
        // re-encoding.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return FcmTokenResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping unknownFields leaves nothing, so a redacted response equals a default one.
      override fun redact(`value`: FcmTokenResponse): FcmTokenResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<FcmTokenResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
