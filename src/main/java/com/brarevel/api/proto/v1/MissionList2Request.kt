/*
 * Holds a proto3 message with a single optional DeviceInfo at tag 1, plus the raw bytes of any
 * tags it does not read. The companion ADAPTER sizes, writes, reads and redacts instances, and
 * CREATOR uses that same ADAPTER for parcelling. A null device_info is kept off the wire and comes
 * back as null when decoded. Instances are immutable: changes go through copy, and hashCode is
 * cached after its first computation.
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
 * unknownFields holds unread tags so that a decoded and re-encoded message keeps them.
 */
public class MissionList2Request(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MissionList2Request, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws; in Kotlin, change a message through copy instead.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): MissionList2Request = MissionList2Request(device_info, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MissionList2Request) return false
    // Unknown bytes take part in equality, so the same device_info with different unread tags
    // compares unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // A hash of 0 means not yet computed, so a real result of 0 is worked out again on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With no device_info the hash is u*37, where u is the hash of unknownFields.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // With no device_info this prints MissionList2Request{}, and unknown bytes are never shown.
    return result.joinToString(prefix = "MissionList2Request{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MissionList2Request> = object : ProtoAdapter<MissionList2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      MissionList2Request::class, 
      "type.googleapis.com/v1.MissionList2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MissionList2.proto"
    ) {
      // Only the unknown bytes and a present device_info add to the size; this must stay in step
      // with both encode methods.
      public override fun encodedSize(`value`: MissionList2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MissionList2Request): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so unknownFields goes in before device_info in
      // order to land after it in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: MissionList2Request): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // device_info stays null unless tag 1 appears; if tag 1 appears more than once, the last one
      // read wins, and any other tag is kept as an unknown field.
      public override fun decode(reader: ProtoReader): MissionList2Request {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MissionList2Request(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // The result has no unknown bytes and a device_info redacted by its own adapter, or still
      // null.
      public override fun redact(`value`: MissionList2Request): MissionList2Request =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<MissionList2Request> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
