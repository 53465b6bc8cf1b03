/*
 * Holds a proto3 request with optional device info, a receipt string and any unknown fields kept
 * from decoding, and makes it encodable to the protobuf wire format and parcelable on Android. The
 * ADAPTER in the companion does all serialization. Size and both encode paths skip fields left at
 * their defaults (null device info, empty receipt), and decode starts from those same defaults, so
 * an absent field and a default one read back alike. Equality, hashing and copy cover both fields
 * and the unknown bytes, and CREATOR parcels instances through ADAPTER.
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

public class PurchaseOnAppStoreRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val receipt: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseOnAppStoreRequest, Nothing>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances come from the constructor or copy instead.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseOnAppStoreRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (receipt != other.receipt) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a value whose hash
    // really is 0 gets recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field is folded in with a factor of 37, and a null device_info contributes 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + receipt.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // receipt is always listed, even when empty, and is passed through sanitize; device_info is
    // listed only when set.
    result += """receipt=${sanitize(receipt)}"""
    return result.joinToString(prefix = "PurchaseOnAppStoreRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    receipt: String = this.receipt,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseOnAppStoreRequest = PurchaseOnAppStoreRequest(device_info, receipt, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseOnAppStoreRequest> = object :
        ProtoAdapter<PurchaseOnAppStoreRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseOnAppStoreRequest::class, 
      "type.googleapis.com/v1.PurchaseOnAppStoreRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AppStoreOrder.proto"
    ) {
      override fun encodedSize(`value`: PurchaseOnAppStoreRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.receipt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.receipt)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PurchaseOnAppStoreRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        // Unknown bytes are appended after the known fields, so re-encoding keeps fields this
        // class does not model.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseOnAppStoreRequest): Unit {
        // ReverseProtoWriter builds output back to front, so the steps run in reverse order.
        // Unknown bytes written first here end up last, and tag 1 ends up before tag 2, the same
        // layout as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): PurchaseOnAppStoreRequest {
        var device_info: DeviceInfo? = null
        var receipt: String = ""
        // forEachTag visits every tag and returns the bytes gathered by readUnknownField. If a tag
        // repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> receipt = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseOnAppStoreRequest(
          device_info = device_info,
          receipt = receipt,
          unknownFields = unknownFields
        )
      }

      // Drops unknown fields and redacts device_info through its own adapter, while receipt is
      // kept unchanged.
      override fun redact(`value`: PurchaseOnAppStoreRequest): PurchaseOnAppStoreRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseOnAppStoreRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
