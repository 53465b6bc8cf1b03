package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Each annotation's tag must match the tag that ADAPTER writes and reads. manga_id and
 * book_issue_id are uint32 on the wire but Kotlin Int here, so values above Int.MAX_VALUE read
 * back as negative numbers.
 */
class MangaDetailBookIssueSectionClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "mangaId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val manga_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "bookIssueId",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val book_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailBookIssueSectionClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so an altered message can only be built through copy or the constructor.
   */
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep this instance's values, unknownFields included. For example,
   * copy(book_issue_id = 9) changes only that one field.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    book_issue_id: Int = this.book_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): MangaDetailBookIssueSectionClickRequest = MangaDetailBookIssueSectionClickRequest(device_info,
      manga_id, book_issue_id, unknownFields)

  /**
   * unknownFields are part of equality, so messages decoded from bytes with different unrecognized
   * fields compare unequal even when all three known fields match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaDetailBookIssueSectionClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    if (book_issue_id != other.book_issue_id) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning "not yet computed". A
   * message whose combined hash is really 0 is therefore recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + book_issue_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * device_info is printed only when present, but both ids are printed even at 0. Unknown fields
   * are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """manga_id=$manga_id"""
    result += """book_issue_id=$book_issue_id"""
    return result.joinToString(prefix =
        "MangaDetailBookIssueSectionClickRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MangaDetailBookIssueSectionClickRequest> = object :
        ProtoAdapter<MangaDetailBookIssueSectionClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaDetailBookIssueSectionClickRequest::class, 
      "type.googleapis.com/v1.MangaDetailBookIssueSectionClickRequest", 
      PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // This must match the encode methods byte for byte. Example: with only book_issue_id = 3 and
      // no unknown fields, the size is 1 key byte plus 1 varint byte, giving 2.
      override fun encodedSize(`value`: MangaDetailBookIssueSectionClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.book_issue_id)
        return size
      }

      // Writes tags in ascending order, then appends the retained unknown bytes last.
      override fun encode(writer: ProtoWriter,
          `value`: MangaDetailBookIssueSectionClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run in the opposite order
      // to produce the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter,
          `value`: MangaDetailBookIssueSectionClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.book_issue_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Absent tags leave their defaults. If a tag repeats, the last occurrence wins because each
      // one reassigns the local variable. Unmatched tags are collected by readUnknownField into
      // the ByteString that forEachTag returns.
      override fun decode(reader: ProtoReader): MangaDetailBookIssueSectionClickRequest {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        var book_issue_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaDetailBookIssueSectionClickRequest(
          device_info = device_info,
          manga_id = manga_id,
          book_issue_id = book_issue_id,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts device_info through its own adapter. The two ids are kept
      // unchanged.
      override
          fun redact(`value`: MangaDetailBookIssueSectionClickRequest): MangaDetailBookIssueSectionClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<MangaDetailBookIssueSectionClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
