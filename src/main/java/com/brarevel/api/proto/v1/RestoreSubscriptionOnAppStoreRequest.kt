/*
 * Holds a subscription-restore request (optional device info plus receipt and signature strings),
 * encodes and decodes it as proto3 through the companion ADAPTER, and supports Android parcelling
 * through CREATOR, which is built from that same adapter. Proto3 identity values (null device
 * info, empty strings) are left off the wire, and decoding puts them back as defaults. Tags the
 * adapter does not know are kept in unknownFields and written out again, so a decode-encode round
 * trip keeps them. equals, hashCode and toString all read the same three fields plus
 * unknownFields.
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

class RestoreSubscriptionOnAppStoreRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val receipt: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  val signature: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RestoreSubscriptionOnAppStoreRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so new instances come only from the constructor or copy.
   */
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so callers name only the fields they change.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    receipt: String = this.receipt,
    signature: String = this.signature,
    unknownFields: ByteString = this.unknownFields
  ): RestoreSubscriptionOnAppStoreRequest = RestoreSubscriptionOnAppStoreRequest(device_info,
      receipt, signature, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RestoreSubscriptionOnAppStoreRequest) return false
    // Unknown bytes take part in equality, so two messages with the same known fields but
    // different unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (receipt != other.receipt) return false
    if (signature != other.signature) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. Fields
    // are mixed in a fixed order with multiplier 37, and a null device_info adds 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + receipt.hashCode()
      result = result * 37 + signature.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // device_info is left out when null, but receipt and signature always appear, even when empty.
    result += """receipt=${sanitize(receipt)}"""
    result += """signature=${sanitize(signature)}"""
    return result.joinToString(prefix = "RestoreSubscriptionOnAppStoreRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RestoreSubscriptionOnAppStoreRequest> = object :
        ProtoAdapter<RestoreSubscriptionOnAppStoreRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RestoreSubscriptionOnAppStoreRequest::class, 
      "type.googleapis.com/v1.RestoreSubscriptionOnAppStoreRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AppStoreOrder.proto"
    ) {
      // Each condition here must match encode, or the length prefix written for this message would
      // be wrong. For example, a receipt of "abc" adds 1 tag byte, 1 length byte and 3 data bytes,
      // which is 5.
      override fun encodedSize(value: RestoreSubscriptionOnAppStoreRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.receipt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.receipt)
        if (value.signature != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.signature)
        return size
      }

      // The forward writer emits known fields in ascending tag order, then the preserved unknown
      // bytes.
      override fun encode(writer: ProtoWriter, value: RestoreSubscriptionOnAppStoreRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.signature)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: RestoreSubscriptionOnAppStoreRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.signature)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Decoding starts from the proto3 defaults, so any absent tag leaves its default in place.
      // If a tag repeats, the later value replaces the earlier one.
      override fun decode(reader: ProtoReader): RestoreSubscriptionOnAppStoreRequest {
        var device_info: DeviceInfo? = null
        var receipt: String = ""
        var signature: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> receipt = ProtoAdapter.STRING.decode(reader)
            3 -> signature = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return RestoreSubscriptionOnAppStoreRequest(
          device_info = device_info,
          receipt = receipt,
          signature = signature,
          unknownFields = unknownFields
        )
      }

      // Only the nested device info is redacted, through its own adapter. receipt and signature
      // are copied unchanged and unknown fields are dropped.
      override fun redact(value: RestoreSubscriptionOnAppStoreRequest): RestoreSubscriptionOnAppStoreRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read through ADAPTER's encode and decode.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RestoreSubscriptionOnAppStoreRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
