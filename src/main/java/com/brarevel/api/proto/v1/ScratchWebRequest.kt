/*
 * An immutable proto3 message holds only an optional DeviceInfo, together with any unrecognized
 * fields kept as raw unknownFields bytes. The companion ADAPTER sizes, encodes, decodes and
 * redacts the message. equals, hashCode, toString and copy compare or rebuild from device_info and
 * unknownFields. CREATOR reuses ADAPTER so that instances can cross Android component boundaries
 * as Parcelables.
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

class ScratchWebRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ScratchWebRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws AssertionError; use copy to make a changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ScratchWebRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, and 0 marks it as not yet computed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With no device info, the output is just "ScratchWebRequest{}".
    device_info?.let { result += """device_info=$it""" }
    return result.joinToString(prefix = "ScratchWebRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    unknownFields: ByteString = this.unknownFields
  ): ScratchWebRequest = ScratchWebRequest(device_info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ScratchWebRequest> = object : ProtoAdapter<ScratchWebRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ScratchWebRequest::class, 
      "type.googleapis.com/v1.ScratchWebRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ScratchWeb.proto"
    ) {
      override fun encodedSize(value: ScratchWebRequest): Int {
        // An absent device_info adds nothing, so a default instance sizes to its unknown fields
        // alone, which is 0 bytes when they are empty.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ScratchWebRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ScratchWebRequest) {
        // The reverse writer builds from the back, so unknown fields go first here and end up
        // after tag 1 in the final bytes.
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): ScratchWebRequest {
        // If tag 1 is absent, device_info stays null, and if it appears twice, the later value
        // replaces the earlier one. Every other tag is gathered into unknownFields.
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ScratchWebRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // The nested device info is redacted through its own adapter, and the unknown fields are
      // discarded, since their contents cannot be inspected.
      override fun redact(value: ScratchWebRequest): ScratchWebRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels carry the ADAPTER encoding, so they round-trip exactly like the wire form.
    @JvmField
    val CREATOR: Parcelable.Creator<ScratchWebRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
