/*
 * Holds one proto3 message as an immutable, Android-parcelable value: an optional nested
 * DeviceInfo, four unsigned 32-bit numbers, and any bytes the decoder did not recognize. The
 * companion ADAPTER does all the wire work. encodedSize and both encode methods skip any field
 * still at its default (null or 0). decode starts from those defaults and overwrites each field as
 * its tag arrives, and redact clears unknown bytes and redacts the nested DeviceInfo. equals,
 * hashCode and toString cover the same fields, and CREATOR parcels instances through ADAPTER, so a
 * parcel carries the wire encoding.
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

public class SearchMangaClickRequest(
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
    jsonName = "sectionIndex",
    schemaIndex = 1,
  )
  public val section_index: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val index: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
    schemaIndex = 3,
  )
  public val manga_id: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
    schemaIndex = 4,
  )
  public val tag_id: Int = 0,
  /**
   * Unrecognized fields parsed from the wire format.
   */
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SearchMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, so the way to change a field in Kotlin is copy, not a builder.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is compared too, so two messages with identical known fields but different
   * unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchMangaClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (index != other.index) return false
    if (manga_id != other.manga_id) return false
    if (tag_id != other.tag_id) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means "not yet computed". A message whose hash
    // really comes out as 0 is recomputed on every call; otherwise the fields are folded in
    // declaration order as result * 37 + next.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + tag_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out of the text, but the numbers always appear, even when 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=$section_index"""
    result += """index=$index"""
    result += """manga_id=$manga_id"""
    result += """tag_id=$tag_id"""
    return result.joinToString(prefix = "SearchMangaClickRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so only the named arguments change and
   * unknownFields carries over unless replaced.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    index: Int = this.index,
    manga_id: Int = this.manga_id,
    tag_id: Int = this.tag_id,
    unknownFields: ByteString = this.unknownFields,
  ): SearchMangaClickRequest = SearchMangaClickRequest(device_info, section_index, index, manga_id,
      tag_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchMangaClickRequest> = object :
        ProtoAdapter<SearchMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchMangaClickRequest::class, 
      "type.googleapis.com/v1.SearchMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // The skip conditions here must match encode exactly, because this size becomes the length
      // prefix when the message is nested; a field counted here but not written would corrupt the
      // framing.
      override fun encodedSize(`value`: SearchMangaClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // UINT32 is held in a Kotlin Int, so values above Int.MAX_VALUE show up as negative. They
        // are still nonzero and are therefore written.
        if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.section_index)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.manga_id)
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.tag_id)
        return size
      }

      // Writes the tags in ascending order and appends the unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: SearchMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.tag_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards, so the steps run in mirror order:
      // unknown bytes first, tag 1 last. This yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SearchMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.tag_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): SearchMangaClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var index: Int = 0
        var manga_id: Int = 0
        var tag_id: Int = 0
        // forEachTag reads until the end of the message and returns the bytes of every tag passed
        // to readUnknownField. A repeated tag simply overwrites the earlier value, so the last
        // occurrence wins, including for device_info.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = ProtoAdapter.UINT32.decode(reader)
            3 -> index = ProtoAdapter.UINT32.decode(reader)
            4 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            5 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchMangaClickRequest(
          device_info = device_info,
          section_index = section_index,
          index = index,
          manga_id = manga_id,
          tag_id = tag_id,
          unknownFields = unknownFields
        )
      }

      // Only device_info and the unknown bytes are touched; the four numbers pass through
      // unchanged.
      override fun redact(`value`: SearchMangaClickRequest): SearchMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<SearchMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
