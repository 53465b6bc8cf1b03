/*
 * An immutable protobuf message whose only declared field is an optional DeviceInfo, encoded and
 * decoded by the Wire ProtoAdapter in its companion. A null device_info writes nothing, so an
 * instance without unknown fields encodes to zero bytes. Decoding keeps any other tags as
 * unknownFields so they are written back on encode. Equality, hashing and redaction cover
 * unknownFields plus device_info, and redaction delegates to DeviceInfo's adapter.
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

class StoreRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo"
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StoreRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * newBuilder always throws, so copy is the way to derive a modified request.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreRequest) return false
    // Unknown bytes count toward equality, so requests that differ only in unrecognised tags are
    // unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // 0 means the hash has not been cached yet. When device_info is null it contributes 0, leaving
    // only the unknownFields hash scaled by 37.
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
    // With device_info null this yields "StoreRequest{}", because no entry is added.
    return result.joinToString(prefix = "StoreRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    unknownFields: ByteString = this.unknownFields
  ): StoreRequest = StoreRequest(device_info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StoreRequest> = object : ProtoAdapter<StoreRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      StoreRequest::class,
      "type.googleapis.com/v1.StoreRequest",
      Syntax.PROTO_3,
      null,
      "v1/View/Store.proto"
    ) {
      // This must equal the bytes encode writes, because an enclosing message uses it as the
      // length prefix.
      override fun encodedSize(value: StoreRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, value: StoreRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknownFields are written before device_info to
      // match the forward encoder's byte order.
      override fun encode(writer: ReverseProtoWriter, value: StoreRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): StoreRequest {
        var device_info: DeviceInfo? = null
        // A repeated tag 1 overwrites, so only the last DeviceInfo read is kept. Every other tag
        // is copied into the returned unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return StoreRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into DeviceInfo and discards the unknown bytes, so nothing unrecognised
      // survives a redacted copy.
      override fun redact(value: StoreRequest): StoreRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling goes through ADAPTER, so the parcel carries the protobuf encoding of this
    // request.
    @JvmField
    val CREATOR: Parcelable.Creator<StoreRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
