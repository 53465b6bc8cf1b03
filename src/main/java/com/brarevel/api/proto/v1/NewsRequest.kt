/*
 * Models the news request as a protobuf message whose only known field is an optional device info
 * at tag 1. The companion ADAPTER writes that field only when it is non-null, reads it back, and
 * sends every other tag to unknownFields. Those bytes are written after the known field by both
 * encoders. CREATOR wraps the same adapter for parcels.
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
 * お知らせを取得する。
 */
class NewsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<NewsRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NewsRequest) return false
    if (unknownFields != other.unknownFields) return false
    // Also compares unknownFields first, so matching device info alone is not enough for equality.
    if (device_info != other.device_info) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null device info contributes 0 to the hash. The result is cached in super.hashCode,
      // where 0 means not computed.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A request with no device info prints as NewsRequest{}.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "NewsRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    unknownFields: ByteString = this.unknownFields,
  ): NewsRequest = NewsRequest(device_info, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<NewsRequest> = object : ProtoAdapter<NewsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      NewsRequest::class, 
      "type.googleapis.com/v1.NewsRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/News.proto"
    ) {
      override fun encodedSize(`value`: NewsRequest): Int {
        var size = value.unknownFields.size
        // A null device info costs 0 bytes; otherwise the size is its tag, its length prefix and
        // the nested message bytes.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: NewsRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: NewsRequest) {
        // Written first because the writer fills backwards, so the output matches the forward
        // encode: device info, then unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): NewsRequest {
        var device_info: DeviceInfo? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each read replaces the previous value, so the last
            // occurrence wins.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NewsRequest(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Device info is redacted by its own adapter when present, and preserved bytes are dropped.
      override fun redact(`value`: NewsRequest): NewsRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewsRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
