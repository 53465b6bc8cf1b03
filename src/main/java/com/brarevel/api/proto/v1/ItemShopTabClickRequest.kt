/*
 * Holds one proto3 tab-switch event: an optional DeviceInfo at tag 1, a TabType enum at tag 2 with
 * MEDAL as its default, and unrecognized fields as raw bytes. TabType maps wire numbers 0 to 2 to
 * constants and returns null for anything else. The companion ADAPTER skips null and MEDAL when it
 * measures or encodes, and decode starts from those defaults. An enum number that no constant
 * matches is not lost: decode keeps it as an unknown varint field. redact drops raw bytes, and
 * CREATOR parcels through ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * タブ切り替え
 */
class ItemShopTabClickRequest(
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
    adapter = "com.brarevel.api.proto.v1.ItemShopTabClickRequest${'$'}TabType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tabType",
    schemaIndex = 1,
  )
  public val tab_type: TabType = TabType.MEDAL,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopTabClickRequest, Nothing>(ADAPTER, unknownFields) {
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
   * Each parameter defaults to the current value, so copy(tab_type = TabType.WISH_LIST) keeps
   * device_info and unknownFields.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    tab_type: TabType = this.tab_type,
    unknownFields: ByteString = this.unknownFields,
  ): ItemShopTabClickRequest = ItemShopTabClickRequest(device_info, tab_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ItemShopTabClickRequest) return false
    // Unknown bytes, including any unmatched tab number kept by decode, take part in equality.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (tab_type != other.tab_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, where 0 means not computed, so a real
    // hash of 0 is rebuilt on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + tab_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // The tab is always printed, MEDAL included, while a null device_info is left out.
    result += """tab_type=$tab_type"""
    return result.joinToString(prefix = "ItemShopTabClickRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Each constant carries its wire number in value. MEDAL(0) is the proto3 default, so it is never
   * written to the wire.
   */
  public enum class TabType(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * メダルタブ
     */
    MEDAL(0),
    /**
     * 月額定期購読タブ
     */
    SUBSCRIPTION(1),
    /**
     * 欲しいものタブ
     */
    WISH_LIST(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TabType> =
          object : EnumAdapter<TabType>(
          TabType::class, 
          Syntax.PROTO_3, 
          MEDAL
        ) {
        // Delegates to fromValue. A null result for an unmatched number makes the enum decode
        // throw EnumConstantNotFoundException, which the message decode catches.
        override fun fromValue(`value`: Int): TabType? = TabType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): TabType? = when (value) {
        0 -> MEDAL
        1 -> SUBSCRIPTION
        2 -> WISH_LIST
        else -> null
      }
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<ItemShopTabClickRequest> = object :
        ProtoAdapter<ItemShopTabClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ItemShopTabClickRequest::class, 
      "type.googleapis.com/v1.ItemShopTabClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: ItemShopTabClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // MEDAL adds no bytes, so a MEDAL tab and a missing tag 2 look the same on the wire.
        if (value.tab_type != ItemShopTabClickRequest.TabType.MEDAL) size +=
            ItemShopTabClickRequest.TabType.ADAPTER.encodedSizeWithTag(2, value.tab_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ItemShopTabClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.tab_type != ItemShopTabClickRequest.TabType.MEDAL)
            ItemShopTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
        // Unknown bytes are written last, after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: ItemShopTabClickRequest) {
        // The reverse writer builds from the end, so the steps run in the opposite order to the
        // forward encode and give the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.tab_type != ItemShopTabClickRequest.TabType.MEDAL)
            ItemShopTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): ItemShopTabClickRequest {
        var device_info: DeviceInfo? = null
        // MEDAL stays in place when tag 2 is absent or only carries unmatched numbers.
        var tab_type: ItemShopTabClickRequest.TabType = ItemShopTabClickRequest.TabType.MEDAL
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // For example, a tab number of 5 throws here. tab_type keeps its earlier value, and 5
            // is stored as a varint unknown field under tag 2, so re-encoding writes it back after
            // the known fields.
            2 -> try {
              tab_type = ItemShopTabClickRequest.TabType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return ItemShopTabClickRequest(
          device_info = device_info,
          tab_type = tab_type,
          unknownFields = unknownFields
        )
      }

      // The nested DeviceInfo goes through its own redact and the unknown bytes are cleared, so a
      // kept unmatched tab number is also dropped. tab_type is kept.
      override fun redact(`value`: ItemShopTabClickRequest): ItemShopTabClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling uses ADAPTER, so a parcel carries the same bytes as encode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ItemShopTabClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
