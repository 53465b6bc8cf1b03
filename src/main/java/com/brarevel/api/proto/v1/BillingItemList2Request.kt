/*
 * Wraps an optional DeviceInfo as a single-field proto3 request message and converts it to and
 * from protobuf bytes through the ADAPTER in its companion. A null device_info is never written,
 * and decoding leaves it null when tag 1 is absent. As a result, a message with a null device_info
 * and one whose device_info was never sent are equal. Tags other than 1 are kept in unknownFields
 * and written back on encode, and CREATOR parcels the message through the same ADAPTER.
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

/**
 * 課金アイテムのリスト取得リクエスト
 */
public class BillingItemList2Request(
  device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BillingItemList2Request, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  /**
   * Null stands for absent; every method below checks for null before passing the value to
   * DeviceInfo.ADAPTER.
   */
  public val device_info: DeviceInfo? = device_info

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws AssertionError, so no builder can be obtained; use copy to change the field.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Both arguments default to this instance's values, so copy(device_info = null) keeps
   * unknownFields and clears only the device info.
   */
  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): BillingItemList2Request =
      BillingItemList2Request(device_info, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BillingItemList2Request) return false
    // unknownFields are compared too, so two requests with the same device_info differ if one of
    // them kept extra tags from the wire.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  /**
   * The result is cached in hashCode, with 0 meaning not yet computed. A null device_info adds 0,
   * so the result is then unknownFields.hashCode() * 37.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "BillingItemList2Request{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BillingItemList2Request> = object :
        ProtoAdapter<BillingItemList2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      BillingItemList2Request::class, 
      "type.googleapis.com/v1.BillingItemList2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BillingItemList2.proto"
    ) {
      // Must apply the same null check as both encode methods, because it counts the bytes the
      // ProtoWriter path writes.
      public override fun encodedSize(`value`: BillingItemList2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BillingItemList2Request) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknownFields first places them after
      // tag 1 in the final bytes, matching the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: BillingItemList2Request) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // If tag 1 appears more than once, the last decoded DeviceInfo is kept.
      public override fun decode(reader: ProtoReader): BillingItemList2Request {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BillingItemList2Request(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // DeviceInfo is redacted through its own adapter, and unknown tags are dropped.
      public override fun redact(`value`: BillingItemList2Request): BillingItemList2Request =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling reuses ADAPTER, so the parcel carries the protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BillingItemList2Request> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
