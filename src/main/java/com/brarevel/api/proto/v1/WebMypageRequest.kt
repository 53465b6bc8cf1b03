/*
 * Request message for the Webマイページ fetch, sent with the Wire protobuf runtime. It declares no
 * fields, so ADAPTER's decode puts every incoming tag into unknownFields, and both encode paths
 * write those bytes straight back, which keeps a round trip lossless. Equality, hashing and copy
 * therefore depend on unknownFields alone, and CREATOR passes the message through Android Parcels
 * using the same ADAPTER.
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
 * Webマイページ 取得リクエスト
 */
class WebMypageRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebMypageRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throws, so instances must come from the constructor or from
   * copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMypageRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "WebMypageRequest{}"

  fun copy(unknownFields: ByteString = this.unknownFields): WebMypageRequest =
      WebMypageRequest(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebMypageRequest> = object : ProtoAdapter<WebMypageRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMypageRequest::class, 
      "type.googleapis.com/v1.WebMypageRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebMypage.proto"
    ) {
      // The size is just the raw unknown bytes because no fields are declared, and it must match
      // what both encode overrides write.
      override fun encodedSize(`value`: WebMypageRequest): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: WebMypageRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: WebMypageRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): WebMypageRequest {
        // Every tag counts as unknown here, so empty input gives ByteString.EMPTY and an instance
        // equal to the default one.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return WebMypageRequest(
          unknownFields = unknownFields
        )
      }

      override fun redact(`value`: WebMypageRequest): WebMypageRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<WebMypageRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
