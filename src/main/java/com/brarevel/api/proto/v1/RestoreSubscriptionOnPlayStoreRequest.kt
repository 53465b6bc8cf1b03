/*
 * Holds a request made of an optional nested DeviceInfo message, a receipt string and a signature
 * string, and moves it to and from proto3 bytes and Android Parcels. The companion ADAPTER does
 * all the byte work. encodedSize and both encode methods skip default values (null device info,
 * empty strings). decode rebuilds the message from tags, and redact clears retained unknown data.
 * Tags that decode does not know are collected into unknownFields and written back by encode, so a
 * decode/encode round trip keeps them. CREATOR sends parceling through the same ADAPTER, so it
 * follows the same wire rules.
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

class RestoreSubscriptionOnPlayStoreRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val receipt: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val signature: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RestoreSubscriptionOnPlayStoreRequest,
    Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so code that needs a changed value must call copy instead of a builder.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    receipt: String = this.receipt,
    signature: String = this.signature,
    unknownFields: ByteString = this.unknownFields
  ): RestoreSubscriptionOnPlayStoreRequest = RestoreSubscriptionOnPlayStoreRequest(device_info,
      receipt, signature, unknownFields)

  /**
   * Retained unknownFields bytes take part in equality, so two messages with the same three fields
   * but different unknown data are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RestoreSubscriptionOnPlayStoreRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (receipt != other.receipt) return false
    if (signature != other.signature) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed, so a message whose real
   * hash is 0 is recomputed on every call. With unknown hash u and field hashes d, r and s, the
   * result is ((u*37 + d)*37 + r)*37 + s, where a null device_info counts as d = 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + receipt.hashCode()
      result = result * 37 + signature.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is left out when it is null, but receipt and signature are always listed, even
    // when empty, and pass through sanitize first.
    if (device_info != null) result += """device_info=$device_info"""
    result += """receipt=${sanitize(receipt)}"""
    result += """signature=${sanitize(signature)}"""
    return result.joinToString(prefix = "RestoreSubscriptionOnPlayStoreRequest{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<RestoreSubscriptionOnPlayStoreRequest> =
        object : ProtoAdapter<RestoreSubscriptionOnPlayStoreRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RestoreSubscriptionOnPlayStoreRequest::class, 
      "type.googleapis.com/v1.RestoreSubscriptionOnPlayStoreRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PlayStoreOrder.proto"
    ) {
      // The total must equal the bytes the encode methods write: retained unknown bytes plus each
      // non-default field with its tag. Empty strings and a null device_info add nothing.
      public override fun encodedSize(value: RestoreSubscriptionOnPlayStoreRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.receipt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.receipt)
        if (value.signature != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.signature)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          value: RestoreSubscriptionOnPlayStoreRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.signature)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run in the opposite order to the
      // forward encode: unknown bytes first, then tags 3, 2 and 1. The finished bytes are laid out
      // the same as the forward encode's.
      public override fun encode(writer: ReverseProtoWriter,
          value: RestoreSubscriptionOnPlayStoreRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.signature)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Locals start at the proto3 defaults, so a missing tag yields null or "". A tag that
      // appears twice keeps its later value, because each match overwrites the local.
      public override fun decode(reader: ProtoReader): RestoreSubscriptionOnPlayStoreRequest {
        var device_info: DeviceInfo? = null
        var receipt = ""
        var signature = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> receipt = ProtoAdapter.STRING.decode(reader)
            3 -> signature = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RestoreSubscriptionOnPlayStoreRequest(
          device_info = device_info,
          receipt = receipt,
          signature = signature,
          unknownFields = unknownFields
        )
      }

      // receipt and signature are copied unchanged, the nested device info is redacted by its own
      // adapter, and unknown data is dropped.
      public override fun redact(value: RestoreSubscriptionOnPlayStoreRequest):
          RestoreSubscriptionOnPlayStoreRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<RestoreSubscriptionOnPlayStoreRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
