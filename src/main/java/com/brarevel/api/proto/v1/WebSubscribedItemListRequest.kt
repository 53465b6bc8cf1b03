/*
 * Request message for the Web購読アイテム一覧 fetch, built the same way as WebMypageRequest but with its
 * own type URL and schema file. No fields are declared, so decoding puts every tag into
 * unknownFields and encoding writes them back unchanged, which lets data from a newer schema pass
 * through intact. Equality, hashing and copy rely only on unknownFields.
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
 * Web購読アイテム一覧 取得リクエスト
 */
class WebSubscribedItemListRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebSubscribedItemListRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebSubscribedItemListRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Computed on every call rather than cached, so an empty message hashes to the hash of
   * ByteString.EMPTY.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "WebSubscribedItemListRequest{}"

  fun copy(unknownFields: ByteString = this.unknownFields): WebSubscribedItemListRequest =
      WebSubscribedItemListRequest(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebSubscribedItemListRequest> = object :
        ProtoAdapter<WebSubscribedItemListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebSubscribedItemListRequest::class, 
      "type.googleapis.com/v1.WebSubscribedItemListRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebSubscribedItemList.proto"
    ) {
      override fun encodedSize(`value`: WebSubscribedItemListRequest): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: WebSubscribedItemListRequest) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: WebSubscribedItemListRequest) {
        // With only unknown bytes to write, reverse and forward encoding produce the same output.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): WebSubscribedItemListRequest {
        // readUnknownField is called for each tag, and forEachTag returns the collected bytes once
        // the message ends.
        val unknownFields = reader.forEachTag(reader::readUnknownField) 
        return WebSubscribedItemListRequest(
          unknownFields = unknownFields
        )
      }

      // Redacting drops every unknown field, so the result always equals a default-constructed
      // instance.
      override fun redact(`value`: WebSubscribedItemListRequest): WebSubscribedItemListRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcel reads and writes go through ADAPTER, so a parceled request carries its unknown fields
    // as encoded bytes.
    @JvmField
    val CREATOR: Parcelable.Creator<WebSubscribedItemListRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
