/*
 * Holds a proto3 message recording a header click: an optional device info and which header
 * component was hit, either the search bar or the mission list. SEARCH_BAR has wire number 0, so
 * it is the default and is never written; a missing tag 2 decodes back to SEARCH_BAR. An enum
 * number this code does not recognise does not fail decoding. It is kept as an unknown varint
 * field and re-emitted when the message is encoded again. Equality, hashing, copy and redaction
 * work the same way as in the other request messages of this package.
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


class V2HomeHeaderClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.V2HomeHeaderClickRequest${'$'}ComponentType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "componentType",
    schemaIndex = 1,
  )
  val component_type: ComponentType = ComponentType.SEARCH_BAR,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeHeaderClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeHeaderClickRequest) return false
    // The preserved unknown bytes take part in equality, including any unrecognised component_type
    // values stored there.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (component_type != other.component_type) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached value of 0 means "not computed", so a real hash of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + component_type.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // component_type is always printed, even when it is the SEARCH_BAR default.
    result += """component_type=$component_type"""
    return result.joinToString(prefix = "V2HomeHeaderClickRequest{", separator = ", ",
        postfix = "}")
  }

  public fun copy(device_info: DeviceInfo? = this.device_info, component_type: ComponentType =
      this.component_type, unknownFields: ByteString = this.unknownFields): V2HomeHeaderClickRequest
      = V2HomeHeaderClickRequest(device_info, component_type, unknownFields)

  /**
   * Each constant's value is the number written on the wire.
   */
  public enum class ComponentType(
    public override val `value`: Int,
  ) : WireEnum {
    SEARCH_BAR(0),
    MISSION_LIST(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ComponentType> = object : EnumAdapter<ComponentType>(
          ComponentType::class, Syntax.PROTO_3, ComponentType.SEARCH_BAR) {
        public override fun fromValue(`value`: Int): ComponentType? = ComponentType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ComponentType? = when (value) {
        0 -> SEARCH_BAR
        1 -> MISSION_LIST
        else -> null
      }
    }
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<V2HomeHeaderClickRequest> = object :
        ProtoAdapter<V2HomeHeaderClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeHeaderClickRequest::class, 
      "type.googleapis.com/v1.V2HomeHeaderClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      public override fun encodedSize(`value`: V2HomeHeaderClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // The default check compares against SEARCH_BAR rather than 0, because the field holds an
        // enum constant and not a raw number.
        if (value.component_type != ComponentType.SEARCH_BAR) size +=
            ComponentType.ADAPTER.encodedSizeWithTag(2, value.component_type)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: V2HomeHeaderClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.component_type != ComponentType.SEARCH_BAR)
            ComponentType.ADAPTER.encodeWithTag(writer, 2, value.component_type)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: V2HomeHeaderClickRequest) {
        // Fields are written backward (unknown bytes, then tag 2, then tag 1) so the finished
        // bytes match the forward encode's order.
        writer.writeBytes(value.unknownFields)
        if (value.component_type != ComponentType.SEARCH_BAR)
            ComponentType.ADAPTER.encodeWithTag(writer, 2, value.component_type)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      public override fun decode(reader: ProtoReader): V2HomeHeaderClickRequest {
        var device_info: DeviceInfo? = null
        // Starting at SEARCH_BAR means a message without tag 2 decodes to the search bar.
        var component_type: ComponentType = ComponentType.SEARCH_BAR
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // For an unknown number such as 7, the value is stored as an unknown varint under tag
            // 2, and component_type keeps whatever it held before (SEARCH_BAR or an earlier tag-2
            // value). On re-encode, that 7 is written after the known fields.
            2 -> try {
              component_type = ComponentType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeHeaderClickRequest(
          device_info = device_info,
          component_type = component_type,
          unknownFields = unknownFields
        )
      }

      public override
          // Redaction redacts device_info, keeps component_type as it is and discards unknown
          // bytes, which also drops any unrecognised enum numbers.
          fun redact(`value`: V2HomeHeaderClickRequest): V2HomeHeaderClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling goes through ADAPTER, so an unrecognised enum number held in unknownFields also
     * survives the parcel round trip.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<V2HomeHeaderClickRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
