/*
 * Defines a proto3 request message with one optional DeviceInfo field, plus the adapter that
 * sizes, writes, reads and redacts it and hands the nested field to DeviceInfo.ADAPTER. Decoding
 * keeps tags other than 1 as raw unknownFields, so they are written back on re-encode. The hash is
 * cached in the base message after the first call, and CREATOR reuses the adapter for Android
 * parceling.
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
 * A null device_info is omitted on the wire, and a missing tag 1 decodes back to null. So
 * WishListRequest() with empty unknownFields encodes to zero bytes.
 */
class WishListRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WishListRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, and the hidden deprecation keeps it out of Kotlin code, so copy is the way
   * to derive a changed request.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString = this.unknownFields):
      WishListRequest = WishListRequest(device_info, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WishListRequest) return false
    // Unknown bytes count toward equality, so two requests with equal device_info can still
    // differ.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  override fun hashCode(): Int {
    // The value 0 marks the cache as empty, so a computed hash of 0 is recomputed each time. With
    // unknown-field hash u and device hash d, the result is u*37 + d, and a null device_info adds
    // 0.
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
    return result.joinToString(prefix = "WishListRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WishListRequest> = object : ProtoAdapter<WishListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WishListRequest::class, 
      "type.googleapis.com/v1.WishListRequest", 
      PROTO_3, 
      null, 
      "v1/View/WishList.proto"
    ) {
      // The null check must match encode so that an enclosing length prefix agrees with the bytes
      // written.
      override fun encodedSize(`value`: WishListRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: WishListRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds from the end, so unknownFields goes in first and ends up after
      // tag 1 in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: WishListRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): WishListRequest {
        var device_info: DeviceInfo? = null
        // A repeated tag 1 replaces the earlier DeviceInfo, and any other tag is kept in
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WishListRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into device_info through its adapter and clears unknownFields.
      override fun redact(`value`: WishListRequest): WishListRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcel support that reads and writes this request through ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<WishListRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
