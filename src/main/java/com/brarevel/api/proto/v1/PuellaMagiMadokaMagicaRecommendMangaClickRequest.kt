/*
 * PuellaMagiMadokaMagicaRecommendMangaClickRequest is a proto3 request message carrying an
 * optional DeviceInfo (tag 1) and a manga id sent as uint32 (tag 2), and it can be passed as an
 * Android Parcelable. The companion ADAPTER encodes, sizes, decodes and redacts it. Proto3 default
 * rules apply: a null device_info and a zero manga_id are never written. As a result, a decoded
 * message cannot tell an explicit 0 from a missing id. The size, encode and decode paths share
 * these skipping rules and must stay in step.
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
 * OMIT_IDENTITY on both fields means their default values (null, 0) are skipped when encoding.
 */
public class PuellaMagiMadokaMagicaRecommendMangaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
    schemaIndex = 1,
  )
  public val manga_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PuellaMagiMadokaMagicaRecommendMangaClickRequest, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * Unlike the constructor, copy defaults unknownFields to this instance's bytes, so they survive
   * edits to the other fields.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    unknownFields: ByteString = this.unknownFields,
  ): PuellaMagiMadokaMagicaRecommendMangaClickRequest =
      PuellaMagiMadokaMagicaRecommendMangaClickRequest(device_info, manga_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PuellaMagiMadokaMagicaRecommendMangaClickRequest) return false
    // All three parts are compared, including the retained unknown bytes.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    return true
  }

  /**
   * A null device_info adds 0. For example, with unknownFields hash h, no device and manga_id 5,
   * the result is (h*37 + 0)*37 + 5. The result is cached in the inherited field, and a zero
   * result means it is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * This always throws and is hidden from Kotlin; build new values with the constructor or copy.
   */
  @Deprecated(message = "Builders are not supported", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // Unlike device_info, manga_id is printed even when it is 0.
    result += """manga_id=$manga_id"""
    return result.joinToString(prefix = "PuellaMagiMadokaMagicaRecommendMangaClickRequest{",
        separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PuellaMagiMadokaMagicaRecommendMangaClickRequest> = object :
        ProtoAdapter<PuellaMagiMadokaMagicaRecommendMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PuellaMagiMadokaMagicaRecommendMangaClickRequest::class, 
      "type.googleapis.com/v1.PuellaMagiMadokaMagicaRecommendMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // This must skip exactly the values encode skips, or the length prefixes written for this
      // message would not match its bytes.
      override fun encodedSize(`value`: PuellaMagiMadokaMagicaRecommendMangaClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        return size
      }

      // The forward writer emits tag 1, then tag 2, then the unknown fields.
      override fun encode(writer: ProtoWriter,
          `value`: PuellaMagiMadokaMagicaRecommendMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        writer.writeBytes(value.unknownFields)
      }

      // The order is reversed because the reverse writer fills from the end, which yields the same
      // byte layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter,
          `value`: PuellaMagiMadokaMagicaRecommendMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): PuellaMagiMadokaMagicaRecommendMangaClickRequest {
        // These start at the proto3 defaults, so absent tags leave null and 0.
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 simply overwrites the earlier value, so the last DeviceInfo on the
            // wire wins.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PuellaMagiMadokaMagicaRecommendMangaClickRequest(
          device_info = device_info,
          manga_id = manga_id,
          unknownFields = unknownFields
        )
      }

      // Only device_info passes through its adapter's redaction, manga_id is kept unchanged, and
      // unknown fields are cleared.
      override fun redact(`value`: PuellaMagiMadokaMagicaRecommendMangaClickRequest):
          PuellaMagiMadokaMagicaRecommendMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Unparceling decodes through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PuellaMagiMadokaMagicaRecommendMangaClickRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
