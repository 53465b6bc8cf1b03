/*
 * Holds a proto3 message made of an optional DeviceInfo and a TabType, and converts it to and from
 * protobuf bytes and Android parcels. The companion ADAPTER drives every path, and its
 * encodedSize, both encode overloads and decode agree that a field at its default (null device
 * info, MANGA tab) is left off the wire. Unrecognised tags and tab numbers with no constant are
 * kept in unknownFields, so decoding and re-encoding keeps them. CREATOR builds parcels through
 * the same ADAPTER.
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

class SearchTabClickRequest(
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
    adapter = "com.brarevel.api.proto.v1.SearchTabClickRequest${'$'}TabType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tabType",
    schemaIndex = 1,
  )
  public val tab_type: TabType = TabType.MANGA,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SearchTabClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws; build changed instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The first parameter is named info, not device_info, so named calls such as the one in redact
   * must use info.
   */
  public fun copy(
    info: DeviceInfo? = this.device_info,
    tab_type: TabType = this.tab_type,
    unknownFields: ByteString = this.unknownFields,
  ): SearchTabClickRequest = SearchTabClickRequest(info, tab_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchTabClickRequest) return false
    // Unknown bytes take part in equality, so two messages with the same device info and tab still
    // differ if their unknown fields differ.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (tab_type != other.tab_type) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited field, where zero means empty, so a message whose
    // computed hash is zero recomputes it on every call.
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
    // tab_type is printed even at its MANGA default, while device_info appears only when set.
    result += """tab_type=$tab_type"""
    return result.joinToString(prefix = "SearchTabClickRequest{", separator = ", ", postfix = "}")
  }

  public enum class TabType(
    override val `value`: Int,
  ) : WireEnum {
    MANGA(0),
    BOOK(1),
    MAGAZINE(2),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TabType> = object : EnumAdapter<TabType>(
        TabType::class,
        Syntax.PROTO_3,
        MANGA
      ) {
        // Delegates to fromValue; when that returns null, the library raises
        // EnumConstantNotFoundException, which decode catches.
        protected override fun fromValue(`value`: Int) = TabType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): TabType? = when (value) {
        0 -> MANGA
        1 -> BOOK
        2 -> MAGAZINE
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchTabClickRequest> = object : ProtoAdapter<SearchTabClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchTabClickRequest::class, 
      "type.googleapis.com/v1.SearchTabClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: SearchTabClickRequest): Int {
        var size = `value`.unknownFields.size
        if (`value`.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, `value`.device_info)
        // MANGA adds nothing, matching encode; BOOK costs 2 bytes, one key byte for tag 2 as a
        // varint and one value byte.
        if (`value`.tab_type != TabType.MANGA) size += TabType.ADAPTER.encodedSizeWithTag(2,
            `value`.tab_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: SearchTabClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.tab_type != TabType.MANGA) TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: SearchTabClickRequest) {
        // The reverse writer fills from the end, so the calls run opposite to the forward encode
        // and the bytes still come out as field 1, field 2, then unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.tab_type != TabType.MANGA) TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): SearchTabClickRequest {
        var device_info: DeviceInfo? = null
        // Starting at MANGA makes an absent tag 2 decode to the default.
        var tab_type: TabType? = TabType.MANGA
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              tab_type = TabType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // A number with no constant, such as 5, leaves tab_type at MANGA and is stored as an
              // unknown varint under tag 2, so re-encoding writes the 5 back.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchTabClickRequest(
          device_info = device_info,
          tab_type = tab_type ?: TabType.MANGA,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested device info and drops unknown fields; tab_type is kept unchanged.
      override fun redact(`value`: SearchTabClickRequest): SearchTabClickRequest = value.copy(
        info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels carry the ADAPTER's encoded bytes, so they follow the same rules for skipping
     * defaults and keeping unknown fields.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SearchTabClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
