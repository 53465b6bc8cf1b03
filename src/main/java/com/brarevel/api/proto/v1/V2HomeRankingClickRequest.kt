/*
 * Defines a protocol-buffer (proto3) request message recording a click on a ranked home-screen
 * item, built with the Wire library for Android. It carries optional device details plus four
 * unsigned 32-bit counters or ids. The companion ADAPTER is the single path for turning instances
 * into bytes and back, and CREATOR reuses that same encoding for Android parceling. Instances are
 * immutable; changed values come from copy, and bytes for tags this class does not know are kept
 * in unknownFields so they survive a decode/encode round trip.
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
 * Every field defaults to its proto3 zero value (null or 0), and OMIT_IDENTITY means such values
 * are never written, so an all-default instance encodes to an empty body.
 */
class V2HomeRankingClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sectionIndex",
  )
  val section_index: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
  )
  val manga_id: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val index: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
  )
  val tag_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeRankingClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws, so instances are built only through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance with only the named fields replaced; unknownFields is carried over
   * unless one is passed in.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    manga_id: Int = this.manga_id,
    index: Int = this.index,
    tag_id: Int = this.tag_id,
    unknownFields: ByteString = this.unknownFields,
  ): V2HomeRankingClickRequest = V2HomeRankingClickRequest(device_info, section_index, manga_id,
      index, tag_id, unknownFields)

  /**
   * unknownFields is part of equality, so two messages with the same known fields but different
   * unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeRankingClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (manga_id != other.manga_id) return false
    if (index != other.index) return false
    if (tag_id != other.tag_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The result is cached in the inherited hashCode field, with 0 meaning "not computed yet", so
    // a hash that really works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + tag_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only device_info is skipped when unset; the four ints are always printed, even when they are
   * 0.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=$section_index"""
    result += """manga_id=$manga_id"""
    result += """index=$index"""
    result += """tag_id=$tag_id"""
    return result.joinToString(prefix = "V2HomeRankingClickRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<V2HomeRankingClickRequest> = object :
        ProtoAdapter<V2HomeRankingClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeRankingClickRequest::class, 
      "type.googleapis.com/v1.V2HomeRankingClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Sums the unknown bytes plus tag and varint for each non-default field; for example
      // section_index = 150 with everything else default gives 1 key byte plus 2 varint bytes, so
      // 3.
      override fun encodedSize(value: V2HomeRankingClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.section_index)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.manga_id)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.tag_id)
        return size
      }

      // Writes known fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: V2HomeRankingClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.tag_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so these steps mirror the
      // forward encode (unknown bytes first, then tags 5 down to 1) to produce the same byte
      // order.
      override fun encode(writer: ReverseProtoWriter, value: V2HomeRankingClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.tag_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): V2HomeRankingClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var manga_id: Int = 0
        var index: Int = 0
        var tag_id: Int = 0
        // Each decoded value overwrites the local, so if a tag appears twice the later one wins;
        // tags never seen stay at 0 or null, which cannot be told apart from an explicit zero.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = ProtoAdapter.UINT32.decode(reader)
            3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            4 -> index = ProtoAdapter.UINT32.decode(reader)
            5 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeRankingClickRequest(
          device_info = device_info,
          section_index = section_index,
          manga_id = manga_id,
          index = index,
          tag_id = tag_id,
          unknownFields = unknownFields
        )
      }

      // device_info is redacted by its own adapter and unknown bytes are dropped, while the four
      // ints pass through unchanged.
      override fun redact(value: V2HomeRankingClickRequest): V2HomeRankingClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parceling writes and reads the message through ADAPTER, so it follows the same wire format
     * as network encoding.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<V2HomeRankingClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
