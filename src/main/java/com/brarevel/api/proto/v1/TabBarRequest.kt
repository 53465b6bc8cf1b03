/*
 * Defines the protobuf (proto3) request message for the tab bar, which carries only an optional
 * DeviceInfo, plus its Wire ProtoAdapter. ADAPTER.decode reads tag 1 into device_info and keeps
 * every other tag as unknownFields. encodedSize and both encode methods write device_info only
 * when it is non-null, and they always write the retained unknown bytes.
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
 * A null device_info means the field is absent on the wire.
 */
public class TabBarRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TabBarRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin, so use copy to change a field.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep this instance's values.
   */
  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): TabBarRequest = TabBarRequest(device_info, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TabBarRequest) return false
    // Retained unknown bytes take part in equality, so messages that differ only there are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // Caches the result in the inherited hashCode field; a result of 0 is recomputed on every
    // call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * A message with no device_info prints as TabBarRequest{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "TabBarRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<TabBarRequest> = object : ProtoAdapter<TabBarRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      TabBarRequest::class, 
      "type.googleapis.com/v1.TabBarRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/TabbarView.proto"
    ) {
      // Must agree with encode: the unknown bytes plus the tagged device_info when it is present.
      public override fun encodedSize(`value`: TabBarRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TabBarRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills back to front, so unknown bytes are written first here and still
      // end up after field 1.
      public override fun encode(writer: ReverseProtoWriter, `value`: TabBarRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): TabBarRequest {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last value read wins.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TabBarRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redacts device_info through its own adapter and drops unknown fields.
      public override fun redact(`value`: TabBarRequest): TabBarRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets instances cross an Android Parcel, using ADAPTER for the bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<TabBarRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
