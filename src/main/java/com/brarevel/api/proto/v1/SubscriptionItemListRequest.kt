/*
 * Models the proto3 request for the subscription item list, whose only known field is an optional
 * nested DeviceInfo, with unrecognised bytes kept in unknownFields. The companion ADAPTER sizes,
 * writes, reads and redacts requests, and CREATOR parcels them through that same encoding. A null
 * device_info means the field is absent: it is then skipped by the encoders, contributes 0 to the
 * hash and is left out of toString.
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
 * 購読アイテム一覧リクエスト
 */
public class SubscriptionItemListRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscriptionItemListRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Not available in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin; use copy to derive changed requests.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build;" +
      " see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionItemListRequest) return false
    // Unknown bytes count toward equality, so requests with the same device info but different
    // unrecognised data differ.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached in the inherited hashCode field with 0 as the not-computed marker; a null device_info
    // contributes 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // With a null device_info and no fields to show, the result is just the class name in braces.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "SubscriptionItemListRequest{", separator = ", ", postfix =
        "}")
  }

  /**
   * Both parameters default to the current values, so copy() with no arguments yields an equal
   * request.
   */
  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): SubscriptionItemListRequest = SubscriptionItemListRequest(device_info,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SubscriptionItemListRequest> = object :
        ProtoAdapter<SubscriptionItemListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionItemListRequest::class, 
      "type.googleapis.com/v1.SubscriptionItemListRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SubscriptionItemList.proto"
    ) {
      // A nested message is counted only when present, as its tag, a length prefix and its own
      // encoded size, matching what encode writes.
      public override fun encodedSize(`value`: SubscriptionItemListRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SubscriptionItemListRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, leaving them after
      // field 1 in the final output.
      public override fun encode(writer: ReverseProtoWriter, `value`: SubscriptionItemListRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): SubscriptionItemListRequest {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 occurs more than once, the later decoded DeviceInfo replaces the earlier
            // one.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionItemListRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Delegates to DeviceInfo.ADAPTER.redact when device info is present, keeps null as null,
      // and drops unknown bytes.
      public override fun redact(`value`: SubscriptionItemListRequest): SubscriptionItemListRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SubscriptionItemListRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
