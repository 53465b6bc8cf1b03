/*
 * Holds one request record with an optional nested DeviceInfo, a special_image_id and an index,
 * and converts it to and from proto3 bytes through ADAPTER. The nested message is sized, written,
 * read and redacted by DeviceInfo.ADAPTER. Null means it is absent, and the two Int fields are
 * skipped when 0. Unrecognized tags survive a decode and encode round trip as unknownFields, and
 * CREATOR exposes the same format as an Android Parcelable.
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
 * A non-null DeviceInfo whose own fields are all defaults is still written, as tag 1 with length 0
 * (2 bytes). Only null omits it.
 */
class SpecialImageClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "specialImageId",
    schemaIndex = 1
  )
  public val special_image_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SpecialImageClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This is hidden from Kotlin and throws AssertionError on any call; copy is the way to change a
   * field.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Passing only the changed argument keeps the rest, including the same device_info instance and
   * the unknown bytes.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    special_image_id: Int = this.special_image_id,
    index: Int = this.index,
    unknownFields: ByteString = this.unknownFields,
  ): SpecialImageClickRequest = SpecialImageClickRequest(device_info, special_image_id, index,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpecialImageClickRequest) return false
    // Equality covers the unknown bytes and delegates device_info to DeviceInfo.equals, where two
    // nulls compare equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (special_image_id != other.special_image_id) return false
    if (index != other.index) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // The hash is cached in super.hashCode, and 0 means not yet computed. A null device_info
    // contributes 0 to the mix.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + special_image_id.hashCode()
      result = result * 37 + index.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is left out when null and otherwise uses its own toString, while both numbers
    // are printed even when 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """special_image_id=${special_image_id}"""
    result += """index=${index}"""
    return result.joinToString(prefix = "SpecialImageClickRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SpecialImageClickRequest> = object :
        ProtoAdapter<SpecialImageClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SpecialImageClickRequest::class, 
      "type.googleapis.com/v1.SpecialImageClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // This mirrors the skip rules in encode. For example, with special_image_id = 7 and no other
      // fields, the size is one key byte plus one varint byte, which is 2.
      public override fun encodedSize(value: SpecialImageClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.special_image_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.special_image_id)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
        return size
      }

      // Fields are written in ascending tag order, with the nested message length-delimited by
      // DeviceInfo.ADAPTER, followed by the unknown bytes.
      public override fun encode(writer: ProtoWriter, value: SpecialImageClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.special_image_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.special_image_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so unknown bytes go first and tags then run 3 down
      // to 1 to give the forward byte order.
      public override fun encode(writer: ReverseProtoWriter, value: SpecialImageClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        if (value.special_image_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.special_image_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      public override fun decode(reader: ProtoReader): SpecialImageClickRequest {
        var device_info: DeviceInfo? = null
        var special_image_id: Int = 0
        var index: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 on the wire replaces the DeviceInfo read earlier.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> special_image_id = ProtoAdapter.UINT32.decode(reader)
            3 -> index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SpecialImageClickRequest(
          device_info = device_info,
          special_image_id = special_image_id,
          index = index,
          unknownFields = unknownFields
        )
      }

      // device_info is redacted through its own adapter, with null left as null, and the unknown
      // bytes are cleared. The two Int fields are copied unchanged.
      public override fun redact(value: SpecialImageClickRequest): SpecialImageClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This is a constant 0L for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Parcel contents are written and read through ADAPTER, so they match the wire encoding above.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SpecialImageClickRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
