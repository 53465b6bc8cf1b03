/*
 * An immutable proto3 message pairs an optional DeviceInfo with an unsigned 32-bit manga id, and
 * any fields it does not recognize travel along as raw unknownFields bytes. The companion ADAPTER
 * handles every wire task: it computes the size, encodes forward or in reverse, decodes and
 * redacts. equals, hashCode, toString and copy all work from the same two fields plus
 * unknownFields. CREATOR reuses ADAPTER so that an instance can be passed between Android
 * components as a Parcelable.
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

class ScratchRecommendMangaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "mangaId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val manga_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ScratchRecommendMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are unavailable here, so every call throws AssertionError. Use copy to derive a
   * changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ScratchRecommendMangaClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed. Because
    // of that, a hash that truly works out to 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out, but manga_id is always printed, so a default instance gives
    // "ScratchRecommendMangaClickRequest{manga_id=0}".
    device_info?.let { result += """device_info=$it""" }
    result += """manga_id=$manga_id"""
    return result.joinToString(prefix = "ScratchRecommendMangaClickRequest{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    unknownFields: ByteString = this.unknownFields
  ): ScratchRecommendMangaClickRequest = ScratchRecommendMangaClickRequest(device_info, manga_id,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ScratchRecommendMangaClickRequest> = object :
        ProtoAdapter<ScratchRecommendMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ScratchRecommendMangaClickRequest::class, 
      "type.googleapis.com/v1.ScratchRecommendMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Proto3 identity values add no bytes, so a null device_info or a manga_id of 0 is skipped.
      // This must match both encode methods, or the declared length will disagree with the bytes
      // actually written.
      override fun encodedSize(value: ScratchRecommendMangaClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ScratchRecommendMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run backwards: unknown
      // fields, then tag 2, then tag 1. The resulting bytes come out in the same order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ScratchRecommendMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Absent fields keep their defaults of null and 0. If a tag repeats, plain assignment keeps
      // the last value. Tags other than 1 and 2 are collected by forEachTag into unknownFields.
      override fun decode(reader: ProtoReader): ScratchRecommendMangaClickRequest {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // UINT32 decodes into a signed Int, so a wire value of 4294967295 arrives as -1 and is
            // written back out unchanged.
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ScratchRecommendMangaClickRequest(
          device_info = device_info,
          manga_id = manga_id,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps manga_id, passes the nested device info through its own adapter's redact,
      // and drops the unknown fields.
      override fun redact(value: ScratchRecommendMangaClickRequest): ScratchRecommendMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<ScratchRecommendMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
