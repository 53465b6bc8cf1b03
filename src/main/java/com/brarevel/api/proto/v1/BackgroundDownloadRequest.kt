/*
 * Holds an optional DeviceInfo and an optional ViewerMode as a proto3 message, and converts it to
 * and from protobuf bytes through ADAPTER. Encoding writes only the non-null fields, tag 1 then
 * tag 2, followed by any unknown bytes kept from decoding. Decoding fills the fields and gathers
 * unrecognised tags into unknownFields. CREATOR reuses ADAPTER so the message can travel in a
 * Parcel, and copy is the way to derive changed instances.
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

class BackgroundDownloadRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerMode",
    schemaIndex = 1,
  )
  val viewer_mode: ViewerMode? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BackgroundDownloadRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so derive modified requests with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BackgroundDownloadRequest) return false
    // unknownFields take part in equality, so two requests with the same fields but different
    // preserved unknown bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (viewer_mode != other.viewer_mode) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the hash, with 0 meaning not yet computed, so a request whose hash
    // works out to 0 is recomputed on each call. Null fields add 0, so with both null the result
    // is unknownFields.hashCode() * 37 * 37.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + (viewer_mode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an empty request prints as BackgroundDownloadRequest{}.
    device_info?.let { result += """device_info=$it""" }
    viewer_mode?.let { result += """viewer_mode=$it""" }
    return result.joinToString(prefix = "BackgroundDownloadRequest{", separator = ", ", postfix = "}")
  }

  fun copy(device_info: DeviceInfo? = this.device_info, viewer_mode: ViewerMode? = this.viewer_mode,
      unknownFields: ByteString = this.unknownFields): BackgroundDownloadRequest =
      BackgroundDownloadRequest(device_info, viewer_mode, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BackgroundDownloadRequest> = object :
        ProtoAdapter<BackgroundDownloadRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BackgroundDownloadRequest::class, 
      "type.googleapis.com/v1.BackgroundDownloadRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BackgroundDownload.proto"
    ) {
      // This must agree byte for byte with both encode methods: the unknown bytes plus each
      // non-null field with its tag and length prefix.
      override fun encodedSize(value: BackgroundDownloadRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(2, value.viewer_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BackgroundDownloadRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
        // Unknown fields go last, after the known tags.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to produce the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BackgroundDownloadRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): BackgroundDownloadRequest {
        var device_info: DeviceInfo? = null
        var viewer_mode: ViewerMode? = null
        // forEachTag returns the bytes of every tag not matched below. If a tag appears twice, the
        // later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BackgroundDownloadRequest(
          device_info = device_info,
          viewer_mode = viewer_mode,
          unknownFields = unknownFields
        )
      }

      // Nested messages go through their own adapters' redact, and unknown bytes are dropped
      // because their content cannot be checked field by field.
      override fun redact(value: BackgroundDownloadRequest): BackgroundDownloadRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the bytes ADAPTER produces, so parceling follows the same encode and decode
    // paths.
    @JvmField
    val CREATOR: Parcelable.Creator<BackgroundDownloadRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
