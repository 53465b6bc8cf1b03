/*
 * Carries a single product_id string as a protobuf request and converts it to and from wire bytes
 * through the companion ADAPTER. decode reads tag 1 as the product id and keeps any other tags as
 * unknownFields so they survive re-encoding. An empty product_id is never written, so after a
 * round trip it cannot be told apart from a missing one. CREATOR sends instances through Android
 * parcels using the same ADAPTER.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class WebSubscriptionItemInfoRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productId",
    schemaIndex = 0
  )
  val product_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebSubscriptionItemInfoRequest, Nothing>(ADAPTER, unknownFields) {
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebSubscriptionItemInfoRequest) return false
    // Unknown fields count toward equality, so equal product ids alone do not make two requests
    // equal.
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    return true
  }

  override fun hashCode(): Int {
    // Computed once and stored in the base field; 0 marks it as uncomputed, so a hash of exactly 0
    // is redone on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // product_id is shown even when empty, after passing through sanitize.
    result += """product_id=${sanitize(product_id)}"""
    return result.joinToString(prefix = "WebSubscriptionItemInfoRequest{", separator = ", ", postfix =
        "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws; it is hidden from Kotlin callers, who use copy to derive changed instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(product_id: String = this.product_id, unknownFields: ByteString = this.unknownFields):
      WebSubscriptionItemInfoRequest = WebSubscriptionItemInfoRequest(product_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebSubscriptionItemInfoRequest> = object :
        ProtoAdapter<WebSubscriptionItemInfoRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebSubscriptionItemInfoRequest::class, 
      "type.googleapis.com/v1.WebSubscriptionItemInfoRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebSubscriptionItemInfo.proto"
    ) {
      override fun encodedSize(value: WebSubscriptionItemInfoRequest): Int {
        var size = value.unknownFields.size
        // For product_id "p1" the size is 4: one key byte, one length byte and two content bytes,
        // plus any unknown bytes that are kept.
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.product_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: WebSubscriptionItemInfoRequest) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer builds output back to front, so
      // they end up after tag 1, as in the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: WebSubscriptionItemInfoRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      override fun decode(reader: ProtoReader): WebSubscriptionItemInfoRequest {
        var product_id: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites earlier values, leaving the last one.
            1 -> product_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebSubscriptionItemInfoRequest(
          product_id = product_id,
          unknownFields = unknownFields
        )
      }

      // Only unknown bytes are cleared; product_id is not redacted.
      override fun redact(value: WebSubscriptionItemInfoRequest): WebSubscriptionItemInfoRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WebSubscriptionItemInfoRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
