/*
 * Holds a proto3 message with an optional DeviceInfo at tag 1, a boolean is_completed at tag 2,
 * and the raw bytes of any tags it does not read. The companion ADAPTER sizes, writes, reads and
 * redacts instances, and CREATOR uses that same ADAPTER for parcelling. Fields at their default
 * (null or false) are kept off the wire, so a false is never sent and comes back as false.
 * Instances are immutable: copy makes a changed one, and hashCode is cached once computed.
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
 * unknownFields carries the bytes of unread tags so that they survive a decode followed by an
 * encode.
 */
public class MissionListRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCompleted",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val is_completed: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MissionListRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and throws whenever reached; use copy with named arguments.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    is_completed: Boolean = this.is_completed,
    unknownFields: ByteString = this.unknownFields,
  ): MissionListRequest = MissionListRequest(device_info, is_completed, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // unknownFields is compared too, so messages differing only in unread tags are not equal.
    if (other !is MissionListRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (is_completed != other.is_completed) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode of 0 means uncached; a computed hash that happens to be 0 is recomputed on
    // each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      // With unknown-bytes hash u, no device_info and is_completed false, the result is (u*37 +
      // 0)*37 + false.hashCode().
      result = result * 37 + is_completed.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // is_completed is always printed, so a default message shows
    // MissionListRequest{is_completed=false}.
    result += """is_completed=$is_completed"""
    return result.joinToString(prefix = "MissionListRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MissionListRequest> = object : ProtoAdapter<MissionListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MissionListRequest::class, 
      "type.googleapis.com/v1.MissionListRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MissionList.proto"
    ) {
      public override fun encodedSize(`value`: MissionListRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // A true value adds 2 bytes: one for the key of tag 2 with varint wire type ((2 shl 3) or
        // 0 = 16) and one for the value.
        if (value.is_completed != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_completed)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MissionListRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        // The field order here, and the skipping of defaults, must match encodedSize, or the
        // declared length would not match the bytes written.
        if (value.is_completed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_completed)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so unknownFields goes first and the tags in descending order;
      // this gives the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: MissionListRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.is_completed != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_completed)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Absent tags leave the defaults null and false; a repeated tag overwrites the earlier
      // value, and any other tag is kept as an unknown field.
      public override fun decode(reader: ProtoReader): MissionListRequest {
        var device_info: DeviceInfo? = null
        var is_completed: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> is_completed = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MissionListRequest(
          device_info = device_info,
          is_completed = is_completed,
          unknownFields = unknownFields
        )
      }

      // Only the nested device_info is redacted and the unknown bytes are cleared; is_completed
      // passes through as is.
      public override fun redact(`value`: MissionListRequest): MissionListRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<MissionListRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
