/*
 * Holds one proto3 click event for a magazine subscription detail: an optional DeviceInfo at tag
 * 1, an unsigned 32-bit issue id at tag 2, and any unrecognized fields kept as raw bytes. The
 * companion ADAPTER does all wire work. Its size and encode methods skip fields that hold their
 * default (null or 0), decode starts from those defaults and overwrites them tag by tag, and
 * redact drops the raw bytes. equals, hashCode and toString read the same three values, and
 * CREATOR parcels the message through ADAPTER.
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
 * アクション情報：マガジン定期購読詳細のクリック
 */
class ItemShopSubscriptionMagazineDetailClickRequest(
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
    jsonName = "magazineIssueId",
    schemaIndex = 1,
  )
  public val magazine_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopSubscriptionMagazineDetailClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so Kotlin callers make changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(magazine_issue_id = 5) keeps device_info
   * and unknownFields and replaces only the id.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    magazine_issue_id: Int = this.magazine_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): ItemShopSubscriptionMagazineDetailClickRequest =
      ItemShopSubscriptionMagazineDetailClickRequest(device_info, magazine_issue_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemShopSubscriptionMagazineDetailClickRequest) return false
    // Unrecognized bytes count toward equality, so two messages with the same known values but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that really is 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null device_info adds 0. For example, empty unknown bytes hashing to h, no device and id
      // 3 give (h*37+0)*37+3.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + magazine_issue_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // The id is printed even when it is 0, while a null device_info is left out.
    result += """magazine_issue_id=$magazine_issue_id"""
    return result.joinToString(prefix = "ItemShopSubscriptionMagazineDetailClickRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<ItemShopSubscriptionMagazineDetailClickRequest> =
        object : ProtoAdapter<ItemShopSubscriptionMagazineDetailClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemShopSubscriptionMagazineDetailClickRequest::class, 
      "type.googleapis.com/v1.ItemShopSubscriptionMagazineDetailClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: ItemShopSubscriptionMagazineDetailClickRequest): Int {
        // Counting starts from the raw unknown bytes because both encode methods write them
        // verbatim.
        var size = value.unknownFields.size
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Proto3 identity values are not written, so an id of 0 adds nothing and decodes back as
        // the default 0.
        if (value.magazine_issue_id != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
        return size
      }

      override fun encode(writer: ProtoWriter,
          `value`: ItemShopSubscriptionMagazineDetailClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        // Unknown bytes go after the known fields, which keeps them on a decode and re-encode
        // round trip.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter,
          `value`: ItemShopSubscriptionMagazineDetailClickRequest) {
        // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
        // of the forward encode: unknown bytes, then tag 2, then tag 1. This yields the same byte
        // layout.
        writer.writeBytes(value.unknownFields)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): ItemShopSubscriptionMagazineDetailClickRequest {
        var device_info: DeviceInfo? = null
        var magazine_issue_id: Int = 0
        // Tags absent from the input leave their defaults in place. A tag seen twice is simply
        // reassigned, so the last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // The unsigned value is held in a signed Int, so ids above 2147483647 come out
            // negative.
            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemShopSubscriptionMagazineDetailClickRequest(
          device_info = device_info,
          magazine_issue_id = magazine_issue_id,
          unknownFields = unknownFields
        )
      }

      // The nested DeviceInfo is redacted by its own adapter and the unknown bytes are dropped,
      // while the issue id is kept as is.
      override fun redact(`value`: ItemShopSubscriptionMagazineDetailClickRequest):
          ItemShopSubscriptionMagazineDetailClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling goes through ADAPTER, so a parcel carries the same bytes as encode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ItemShopSubscriptionMagazineDetailClickRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
