/*
 * Defines the request for prefetching the manga viewer: two optional nested values, device_info at
 * tag 1 and viewer_mode at tag 2, plus any unknown field bytes. The companion ADAPTER sizes,
 * writes, reads and redacts the message by handing each field to the adapter of its own type, so a
 * change to a field's tag must be made in every one of those methods. Both fields default to null,
 * and a null field is neither written, printed nor counted in the size.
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

class PrefetchMangaViewerRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerMode",
    schemaIndex = 1
  )
  val viewer_mode: ViewerMode? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PrefetchMangaViewerRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    viewer_mode: ViewerMode? = this.viewer_mode,
    unknownFields: ByteString = this.unknownFields,
  ): PrefetchMangaViewerRequest = PrefetchMangaViewerRequest(device_info, viewer_mode,
      unknownFields)

  /**
   * Unknown field bytes take part in equality, so two requests with the same known fields but
   * different unknown data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrefetchMangaViewerRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (viewer_mode != other.viewer_mode) return false
    return true
  }

  /**
   * The hash is cached in the base class field, where 0 means not yet computed, so a hash that
   * really works out to 0 is recomputed on each call; a null field adds 0 to the 37-based mix.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + (viewer_mode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Only non-null fields are listed, so a request with just viewer_mode set prints as
   * PrefetchMangaViewerRequest{viewer_mode=...} and an empty one as PrefetchMangaViewerRequest{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
    return result.joinToString(prefix = "PrefetchMangaViewerRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PrefetchMangaViewerRequest> = object :
        ProtoAdapter<PrefetchMangaViewerRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrefetchMangaViewerRequest::class, 
      "type.googleapis.com/v1.PrefetchMangaViewerRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PrefetchMangaViewer.proto"
    ) {
      // Each present field adds its tag key, any length prefix and its body; if device_info is
      // length-delimited and its body is 10 bytes, tag 1 costs 1 key byte, 1 length byte and 10
      // body bytes, so 12 in all.
      override fun encodedSize(`value`: PrefetchMangaViewerRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(2,
            value.viewer_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PrefetchMangaViewerRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2,
            value.viewer_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the fields go in the opposite order:
      // unknown bytes first, then tag 2, then tag 1. This gives the same byte layout as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PrefetchMangaViewerRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2,
            value.viewer_mode)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): PrefetchMangaViewerRequest {
        var device_info: DeviceInfo? = null
        var viewer_mode: ViewerMode? = null
        // A repeated tag overwrites the earlier value, so the last occurrence of tag 1 or tag 2
        // wins; any other tag is kept as unknown bytes and is written out again on re-encoding.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrefetchMangaViewerRequest(
          device_info = device_info,
          viewer_mode = viewer_mode,
          unknownFields = unknownFields
        )
      }

      // Nested values are redacted through their own adapters, and unknown bytes are dropped
      // because nothing is known of what they hold.
      override fun redact(`value`: PrefetchMangaViewerRequest): PrefetchMangaViewerRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<PrefetchMangaViewerRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
