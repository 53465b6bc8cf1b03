/*
 * Holds a proto3 message made of an optional DeviceInfo at tag 1, an unsigned 32-bit mission_id at
 * tag 2, and the raw bytes of any tags it does not read. The companion ADAPTER sizes, writes,
 * reads and redacts instances. CREATOR is built from that same ADAPTER, so parcelling goes through
 * the same encoding. A field left at its default (null or 0) is kept off the wire, and decoding
 * gives that default back. Instances are immutable: copy makes a changed one, and hashCode is
 * cached after it is first computed.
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
 * unknownFields keeps the bytes of tags this class does not read, so encoding a decoded message
 * again passes them on unchanged.
 */
public class MissionChallengeClickRequest(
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
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "missionId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  public val mission_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MissionChallengeClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * newBuilder can't be called from Kotlin and throws if it is reached by any route; use copy with
   * named arguments instead.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    mission_id: Int = this.mission_id,
    unknownFields: ByteString = this.unknownFields,
  ): MissionChallengeClickRequest = MissionChallengeClickRequest(device_info, mission_id,
      unknownFields)

  /**
   * unknownFields is part of equality, so two messages with the same known fields but different
   * unread tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MissionChallengeClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (mission_id != other.mission_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode starts at 0 and acts as the cache; a hash that itself comes out as 0 is
    // simply recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // With unknown-bytes hash u, no device_info and mission_id 5, the result is (u*37 + 0)*37 +
      // 5.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + mission_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is listed only when present, while mission_id always is, so a default message
    // prints MissionChallengeClickRequest{mission_id=0}.
    if (device_info != null) result += """device_info=$device_info"""
    result += """mission_id=$mission_id"""
    return result.joinToString(prefix = "MissionChallengeClickRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MissionChallengeClickRequest> = object :
        ProtoAdapter<MissionChallengeClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MissionChallengeClickRequest::class, 
      "type.googleapis.com/v1.MissionChallengeClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // A field counts only when encode would write it, so with a null device_info and mission_id
      // 0 the size is just the unknown bytes.
      public override fun encodedSize(`value`: MissionChallengeClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // mission_id goes out as uint32, so a negative Int is written as its unsigned 32-bit
        // value.
        if (value.mission_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.mission_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MissionChallengeClickRequest):
          Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.mission_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.mission_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills from the end, so unknownFields is written first and the tags in
      // descending order; the bytes then come out in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: MissionChallengeClickRequest):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.mission_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.mission_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Starts from proto3 defaults, so absent tags stay null or 0; if a tag appears twice, the
      // later value replaces the earlier one.
      public override fun decode(reader: ProtoReader): MissionChallengeClickRequest {
        var device_info: DeviceInfo? = null
        var mission_id: Int = 0
        // forEachTag collects whatever readUnknownField consumes for other tags and returns it as
        // the new message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> mission_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MissionChallengeClickRequest(
          device_info = device_info,
          mission_id = mission_id,
          unknownFields = unknownFields
        )
      }

      // The nested device_info is redacted by its own adapter and the unknown bytes are dropped,
      // while mission_id is kept unchanged.
      public override fun redact(`value`: MissionChallengeClickRequest):
          MissionChallengeClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<MissionChallengeClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
