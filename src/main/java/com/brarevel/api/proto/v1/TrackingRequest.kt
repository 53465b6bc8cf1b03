/*
 * TrackingRequest is an immutable protobuf message that holds one optional DeviceInfo at tag 1,
 * along with any unknown fields kept from decoding. The companion ADAPTER converts it to and from
 * the wire format and hands the nested message to DeviceInfo.ADAPTER. CREATOR reuses that adapter
 * to pass the message through an Android Parcel. newBuilder always throws, so changed instances
 * come from copy.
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

public class TrackingRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TrackingRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws AssertionError, so use copy to derive a changed request.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackingRequest) return false
    // Unknown fields count toward equality, so two requests with equal device_info but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, where 0 means not yet computed. A hash that really
    // comes out as 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out, so an empty request prints as TrackingRequest{}.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "TrackingRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    unknownFields: ByteString = this.unknownFields,
  ): TrackingRequest = TrackingRequest(device_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackingRequest> = object :
        ProtoAdapter<TrackingRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackingRequest::class, 
      "type.googleapis.com/v1.TrackingRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Tracking.proto"
    ) {
      // Unknown fields count at their stored byte length. A null device_info adds nothing, which
      // matches encode skipping it.
      public override fun encodedSize(`value`: TrackingRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackingRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order.
      // That gives the same bytes as the forward encode: tag 1 first, then the unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: TrackingRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): TrackingRequest {
        var device_info: DeviceInfo? = null
        val beginMessage = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 at the end of this message. If tag 1 appears more than once, the
          // last decoded value replaces the earlier ones.
          if (tag == -1) break
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Tags other than 1 were kept by readUnknownField and are gathered here, so encoding the
        // result again writes them back out.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return TrackingRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redaction drops the unknown fields and sends a present device_info through DeviceInfo's
      // own redact.
      public override fun redact(`value`: TrackingRequest): TrackingRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<TrackingRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
