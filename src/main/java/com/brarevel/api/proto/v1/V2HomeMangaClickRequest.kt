/*
 * Models a proto3 message holding an optional DeviceInfo, four UINT32 fields and the raw bytes of
 * any tags it does not recognize. All wire work goes through the companion ADAPTER. Its
 * encodedSize and both encode overloads skip zero and null fields, and decode rebuilds an instance
 * with absent fields left at their defaults. redact strips the unknown bytes and redacts the
 * nested DeviceInfo. CREATOR reuses ADAPTER, so a parcel carries the same bytes that encode
 * produces.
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
 * フィールドの定義元 .proto ファイル：
 * - v1/View/ActionLog.proto
 */
class V2HomeMangaClickRequest(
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
    jsonName = "sectionIndex",
  )
  val section_index: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
  )
  val manga_id: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
  )
  val tag_id: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Every call throws AssertionError, and the HIDDEN level makes the method uncallable from Kotlin
   * source, so new values must come from the constructor or copy.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep this instance's values, unknownFields included, so copy(manga_id = 7)
   * changes only that one field and keeps the other four and the unknown bytes.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    manga_id: Int = this.manga_id,
    tag_id: Int = this.tag_id,
    index: Int = this.index,
    unknownFields: ByteString = this.unknownFields,
  ): V2HomeMangaClickRequest = V2HomeMangaClickRequest(device_info, section_index, manga_id, tag_id,
      index, unknownFields)

  /**
   * unknownFields is compared as well, so a decoded message that carried extra tags is not equal
   * to one built with the same known values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeMangaClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (manga_id != other.manga_id) return false
    if (tag_id != other.tag_id) return false
    if (index != other.index) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed", so a
   * mix that happens to total 0 is recomputed on every call. Each step multiplies by 37 before
   * adding the next field, so reordering the lines changes every hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + tag_id.hashCode()
      result = result * 37 + index.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * device_info is printed only when set, while the numbers always appear, even at 0, for example
   * V2HomeMangaClickRequest{section_index=0, manga_id=12, tag_id=0, index=3}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=$section_index"""
    result += """manga_id=$manga_id"""
    result += """tag_id=$tag_id"""
    result += """index=$index"""
    return result.joinToString(prefix = "V2HomeMangaClickRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    /**
     * This is declared before CREATOR because CREATOR is built from it, and companion properties
     * initialize in declaration order.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<V2HomeMangaClickRequest> = object :
        ProtoAdapter<V2HomeMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeMangaClickRequest::class, 
      "type.googleapis.com/v1.V2HomeMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // The size counts the unknown bytes plus, for each non-default field, its tag and value. For
      // example, manga_id = 300 alone takes 1 tag byte and 2 varint bytes, for 3 in total. The
      // null and zero checks here must match those in both encode overloads.
      override fun encodedSize(value: V2HomeMangaClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.section_index)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.manga_id)
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.tag_id)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.index)
        return size
      }

      override fun encode(writer: ProtoWriter, value: V2HomeMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.index)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run backwards (unknown
      // bytes first, then tags 5 down to 1) to produce the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: V2HomeMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.index)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Each local starts at its proto3 default, so an absent tag decodes as 0 or null. A repeated
      // tag overwrites the earlier value, and forEachTag collects unrecognized tags into
      // unknownFields so they survive a re-encode.
      override fun decode(reader: ProtoReader): V2HomeMangaClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var manga_id: Int = 0
        var tag_id: Int = 0
        var index: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = ProtoAdapter.UINT32.decode(reader)
            3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            4 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            5 -> index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeMangaClickRequest(
          device_info = device_info,
          section_index = section_index,
          manga_id = manga_id,
          tag_id = tag_id,
          index = index,
          unknownFields = unknownFields
        )
      }

      // The numeric fields pass through unchanged, device_info goes through DeviceInfo's own
      // redact, and the unknown bytes are dropped.
      override fun redact(value: V2HomeMangaClickRequest): V2HomeMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<V2HomeMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
