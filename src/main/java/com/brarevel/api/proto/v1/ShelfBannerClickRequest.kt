/*
 * Holds a proto3 message pairing an optional DeviceInfo with an unsigned index, and converts it to
 * and from protobuf bytes and Android parcels through the companion ADAPTER. Size, both encode
 * orders and decode all skip a null device info and a zero index, and keep unrecognised tags in
 * unknownFields. CREATOR parcels through the same ADAPTER, and hashCode caches its result in the
 * inherited field.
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

class ShelfBannerClickRequest(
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
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ShelfBannerClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws; use copy for changed instances.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The device parameter is named info, so named calls such as the one in redact pass info rather
   * than device_info.
   */
  public fun copy(
    info: DeviceInfo? = this.device_info,
    index: Int = this.index,
    unknownFields: ByteString = this.unknownFields,
  ): ShelfBannerClickRequest = ShelfBannerClickRequest(info, index, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ShelfBannerClickRequest) return false
    // Unknown bytes count toward equality as well as both declared fields.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (index != other.index) return false
    return true
  }

  override fun hashCode(): Int {
    // Zero marks the cache as empty, so a message whose computed hash is zero recomputes it on
    // each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + index.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // index prints even at 0, while device_info appears only when set.
    result += """index=$index"""
    return result.joinToString(prefix = "ShelfBannerClickRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ShelfBannerClickRequest> = object : ProtoAdapter<ShelfBannerClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ShelfBannerClickRequest::class, 
      "type.googleapis.com/v1.ShelfBannerClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: ShelfBannerClickRequest): Int {
        var size = `value`.unknownFields.size
        if (`value`.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, `value`.device_info)
        // Index 0 adds nothing; index 3 costs 2 bytes (key for tag 2, then a one-byte varint) and
        // index 200 costs 3, since 200 needs a two-byte varint.
        if (`value`.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, `value`.index)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ShelfBannerClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.index)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ShelfBannerClickRequest) {
        // Written back to front, so the calls are reversed to produce field 1, field 2, then
        // unknown fields, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): ShelfBannerClickRequest {
        var device_info: DeviceInfo? = null
        // Stays 0 when tag 2 is absent, matching the omission of a zero index in encode.
        var index: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // A repeated tag 2 overwrites the earlier value, so the last one read wins.
            2 -> index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ShelfBannerClickRequest(
          device_info = device_info,
          index = index,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested device info and drops unknown fields; index is kept unchanged.
      override fun redact(`value`: ShelfBannerClickRequest): ShelfBannerClickRequest = value.copy(
        info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<ShelfBannerClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
