/*
 * Holds a request carrying at most one optional DeviceInfo and converts it to and from protobuf
 * bytes and Android parcels. The companion ADAPTER does all encoding, size computation, decoding
 * and redaction, and CREATOR reuses that adapter for parceling. Tags the decoder does not
 * recognise are kept as raw bytes in unknownFields. Those bytes count in equality and hashing and
 * are written back after the known field, so a decode and re-encode keeps them.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * OMIT_IDENTITY means a null device_info is left out of the encoded bytes entirely, and decoding
 * input without tag 1 yields null.
 */
class PushNotificationListRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PushNotificationListRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, and the HIDDEN deprecation level keeps Kotlin callers from seeing it, so copy
   * is the way to derive a modified instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): PushNotificationListRequest = PushNotificationListRequest(device_info,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PushNotificationListRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a hash
   * that happens to come out as 0 is therefore recomputed on every call, always giving the same
   * value.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "PushNotificationListRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PushNotificationListRequest> = object :
        ProtoAdapter<PushNotificationListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PushNotificationListRequest::class, 
      "type.googleapis.com/v1.PushNotificationListRequest", 
      PROTO_3, 
      null, 
      "v1/View/PushNotificationList.proto"
    ) {
      override fun encodedSize(`value`: PushNotificationListRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PushNotificationListRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter emits bytes back to front, so unknown fields are written first here to
      // land after tag 1 in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PushNotificationListRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): PushNotificationListRequest {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each occurrence replaces the earlier value, so the
            // last one wins.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PushNotificationListRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redaction drops unknown fields and redacts the nested DeviceInfo through its own adapter,
      // leaving a null device_info as null.
      override fun redact(`value`: PushNotificationListRequest): PushNotificationListRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PushNotificationListRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
