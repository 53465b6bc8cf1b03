/*
 * Holds a request message with an optional DeviceInfo and three unsigned 32-bit counters
 * (section_index, magazine_issue_id, index), and defines its proto3 wire format through the Wire
 * library. The companion ADAPTER sizes, encodes in forward and reverse order, decodes and redacts
 * instances. CREATOR rebuilds them from a Parcel through the same adapter. A field equal to its
 * default (null or 0) is never written, so after decoding a zero sent by the caller cannot be told
 * apart from an absent field. Tags the decoder does not know are kept in unknownFields and written
 * back on encode.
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
 * UINT32 values live in a signed Int, so an unsigned value above Int.MAX_VALUE, such as
 * 4294967295, reads back as -1.
 */
class V3StoreLatestMagazineIssueClickRequest(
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
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sectionIndex",
    schemaIndex = 1
  )
  val section_index: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "magazineIssueId",
    schemaIndex = 2
  )
  val magazine_issue_id: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V3StoreLatestMagazineIssueClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws; use copy to derive changed instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep their current values, unknownFields included.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    magazine_issue_id: Int = this.magazine_issue_id,
    index: Int = this.index,
    unknownFields: ByteString = this.unknownFields
  ): V3StoreLatestMagazineIssueClickRequest = V3StoreLatestMagazineIssueClickRequest(device_info,
      section_index, magazine_issue_id, index, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V3StoreLatestMagazineIssueClickRequest) return false
    // Unknown bytes count toward equality as well as the four fields.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    if (index != other.index) return false
    return true
  }

  override fun hashCode(): Int {
    // Reads the cached value from the base class; 0 means not computed yet, so a result that is
    // truly 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + magazine_issue_id.hashCode()
      result = result * 37 + index.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is dropped when null; the three counters are always shown, zero included.
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=$section_index"""
    result += """magazine_issue_id=$magazine_issue_id"""
    result += """index=$index"""
    return result.joinToString(prefix = "V3StoreLatestMagazineIssueClickRequest{", separator = ", ",
        postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<V3StoreLatestMagazineIssueClickRequest> = object :
        ProtoAdapter<V3StoreLatestMagazineIssueClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V3StoreLatestMagazineIssueClickRequest::class, 
      "type.googleapis.com/v1.V3StoreLatestMagazineIssueClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Mirrors encode exactly. For example, section_index 3 costs 2 bytes (tag 2 as one byte, the
      // value as one), magazine_issue_id 300 costs 3 because 300 needs two varint bytes, and zeros
      // cost nothing.
      override fun encodedSize(`value`: V3StoreLatestMagazineIssueClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.section_index)
        if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.magazine_issue_id)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
        return size
      }

      // Fields go out in ascending tag order, then the retained unknown bytes are appended.
      override fun encode(writer: ProtoWriter,
          `value`: V3StoreLatestMagazineIssueClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.magazine_issue_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter,
          `value`: V3StoreLatestMagazineIssueClickRequest) {
        // The reverse writer builds from the end, so unknown bytes come first here and tags run
        // from 4 down to 1, giving the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.magazine_issue_id)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): V3StoreLatestMagazineIssueClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var magazine_issue_id: Int = 0
        var index: Int = 0
        // forEachTag reads every tag in the message and returns the bytes collected by
        // readUnknownField; a repeated known tag simply overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = ProtoAdapter.UINT32.decode(reader)
            3 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            4 -> index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return V3StoreLatestMagazineIssueClickRequest(
          device_info = device_info,
          section_index = section_index,
          magazine_issue_id = magazine_issue_id,
          index = index,
          unknownFields = unknownFields
        )
      }

      // Redacts device_info with its own adapter, clears unknown fields and leaves the three
      // counters unchanged.
      override fun redact(`value`: V3StoreLatestMagazineIssueClickRequest):
          V3StoreLatestMagazineIssueClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable entry point that rebuilds instances through ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<V3StoreLatestMagazineIssueClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
