/*
 * Holds a request message with an optional DeviceInfo and a ComponentType, and defines how it is
 * written to and read from the protobuf (proto3) wire format with the Wire library. The companion
 * ADAPTER does all the wire work: sizing, forward and reverse encoding, decoding and redaction.
 * CREATOR rebuilds instances from a Parcel through that same adapter. Fields left at their
 * defaults (null device_info, SEARCH_BAR) are never written, so they come back as defaults after
 * decoding. Unrecognised input is kept in unknownFields and written back out on encode.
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

class V3StoreHeaderClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.V3StoreHeaderClickRequest${'$'}ComponentType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "componentType",
    schemaIndex = 1
  )
  val component_type: ComponentType = ComponentType.SEARCH_BAR,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V3StoreHeaderClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; derive modified instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each omitted argument keeps the current value, unknownFields included, so a copied message
   * still carries any unrecognised wire data.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    component_type: ComponentType = this.component_type,
    unknownFields: ByteString = this.unknownFields
  ): V3StoreHeaderClickRequest = V3StoreHeaderClickRequest(device_info, component_type, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V3StoreHeaderClickRequest) return false
    // Retained unknown bytes take part in equality, so two messages with equal known fields but
    // different unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (component_type != other.component_type) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache field from the base class where 0 means not yet computed; if the
    // combined result is itself 0, it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + component_type.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out of the text, while component_type is always printed, even at
    // its default.
    if (device_info != null) result += """device_info=$device_info"""
    result += """component_type=$component_type"""
    return result.joinToString(prefix = "V3StoreHeaderClickRequest{", separator = ", ", postfix =
        "}")
  }

  enum class ComponentType(
    override val `value`: Int
  ) : WireEnum {
    /**
     * SEARCH_BAR (0) is the proto3 default and is never written to the wire by this message's
     * adapter.
     */
    SEARCH_BAR(0),
    MISSION_LIST(1),
    MY_PAGE(2);

    companion object {
      /**
       * SEARCH_BAR is passed as this adapter's identity (default) value.
       */
      @JvmField
      val ADAPTER = object : EnumAdapter<ComponentType>(
        ComponentType::class,
        Syntax.PROTO_3,
        SEARCH_BAR
      ) {
        override fun fromValue(`value`: Int): ComponentType? = ComponentType.fromValue(value)
      }

      /**
       * Maps a wire number to its constant, e.g. 1 gives MISSION_LIST; any number outside 0..2
       * gives null.
       */
      @JvmStatic
      fun fromValue(`value`: Int): ComponentType? = when (value) {
        0 -> SEARCH_BAR
        1 -> MISSION_LIST
        2 -> MY_PAGE
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<V3StoreHeaderClickRequest> = object : ProtoAdapter<V3StoreHeaderClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V3StoreHeaderClickRequest::class, 
      "type.googleapis.com/v1.V3StoreHeaderClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Must agree byte for byte with encode. For example, component_type MY_PAGE adds one tag
      // byte and one varint byte, 2 in all, while SEARCH_BAR adds nothing.
      override fun encodedSize(`value`: V3StoreHeaderClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.component_type != ComponentType.SEARCH_BAR) size +=
            ComponentType.ADAPTER.encodedSizeWithTag(2, value.component_type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: V3StoreHeaderClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.component_type != ComponentType.SEARCH_BAR) ComponentType.ADAPTER.encodeWithTag(writer, 2, value.component_type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the steps run in the opposite order to the
      // forward encode to produce the same byte layout.
      override fun encode(writer: ReverseProtoWriter, `value`: V3StoreHeaderClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.component_type != ComponentType.SEARCH_BAR) ComponentType.ADAPTER.encodeWithTag(writer, 2, value.component_type)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): V3StoreHeaderClickRequest {
        var device_info: DeviceInfo? = null
        // Starts at defaults so absent fields stay at default; if a tag repeats, the later value
        // overwrites the earlier one.
        var component_type: ComponentType = ComponentType.SEARCH_BAR
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              component_type = ComponentType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number not in ComponentType, such as 5, is stored as a varint unknown
              // field so re-encoding keeps it, and component_type stays SEARCH_BAR.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return V3StoreHeaderClickRequest(
          device_info = device_info,
          component_type = component_type,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested device_info through its own adapter and drops all unknown fields;
      // component_type is kept as is.
      override fun redact(`value`: V3StoreHeaderClickRequest): V3StoreHeaderClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<V3StoreHeaderClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
