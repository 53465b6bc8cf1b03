/*
 * Holds a proto3 message with an optional nested DeviceInfo and two unsigned 32-bit ids, and
 * converts it to and from protobuf bytes through ADAPTER. Encoding skips a null device_info and
 * zero ids, decoding starts from those same defaults, and unknown tags are kept in unknownFields
 * so they are written back on re-encode. redact clears the unknown bytes and hands the nested
 * DeviceInfo to its own adapter's redaction. CREATOR parcels instances through the same adapter.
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
 * Because zero ids are never written, an id of 0 and an absent id decode to the same message.
 */
@Deprecated(message = "TopAdvertisingMangaClickRequest is deprecated")
class TopAdvertisingMangaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
  )
  val tag_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
  )
  val manga_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TopAdvertisingMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TopAdvertisingMangaClickRequest) return false
    // Unknown bytes are compared first, and device_info is compared through its own equals, with
    // two nulls counting as equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (tag_id != other.tag_id) return false
    if (manga_id != other.manga_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null device_info adds 0, the same as a DeviceInfo whose hash is 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + tag_id.hashCode()
      result = result * 37 + manga_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is listed only when set, while both ids always appear, even when 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """tag_id=$tag_id"""
    result += """manga_id=$manga_id"""
    return result.joinToString(prefix = "TopAdvertisingMangaClickRequest{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    tag_id: Int = this.tag_id,
    manga_id: Int = this.manga_id,
    unknownFields: ByteString = this.unknownFields,
  ): TopAdvertisingMangaClickRequest = TopAdvertisingMangaClickRequest(device_info, tag_id,
      manga_id, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TopAdvertisingMangaClickRequest> = object : ProtoAdapter<TopAdvertisingMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      TopAdvertisingMangaClickRequest::class, 
      "type.googleapis.com/v1.TopAdvertisingMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(value: TopAdvertisingMangaClickRequest): Int {
        var size = value.unknownFields.size
        // Each present field costs its key plus its payload; for example, tag_id 5 alone adds 2
        // bytes, one key byte for tag 2 and one varint byte for 5.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tag_id)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.manga_id)
        return size
      }

      // Fields go out in tag order, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: TopAdvertisingMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        writer.writeBytes(value.unknownFields)
      }

      // Steps run in reverse because this writer fills its buffer from the end, so the result
      // matches the forward encode byte for byte.
      override fun encode(writer: ReverseProtoWriter, value: TopAdvertisingMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): TopAdvertisingMangaClickRequest {
        var device_info: DeviceInfo? = null
        var tag_id: Int = 0
        var manga_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A DeviceInfo tag seen twice keeps only the last one decoded; the earlier one is
            // replaced, not merged.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TopAdvertisingMangaClickRequest(
          device_info = device_info,
          tag_id = tag_id,
          manga_id = manga_id,
          unknownFields = unknownFields
        )
      }

      // The ids are kept as they are; only unknownFields is emptied, and a non-null device_info is
      // redacted by DeviceInfo's own adapter.
      override fun redact(value: TopAdvertisingMangaClickRequest): TopAdvertisingMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parceling encodes the message to protobuf bytes with ADAPTER and decodes it back the same
    // way.
    @JvmField
    val CREATOR: Parcelable.Creator<TopAdvertisingMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
