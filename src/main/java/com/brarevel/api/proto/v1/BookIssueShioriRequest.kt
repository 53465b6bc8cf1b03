/*
 * Models a proto3 request that carries an optional DeviceInfo and two unsigned 32-bit numbers,
 * book_issue_id and shiori_page, and converts it to and from protobuf bytes through the companion
 * ADAPTER. Size calculation and both encoders skip any field still at its default (null or 0), so
 * they must stay in step, or the length written for an enclosing message will not match its bytes.
 * Decoding reads tags 1 to 3 and keeps every other tag as raw unknownFields, which equals,
 * hashCode and the encoders carry along. CREATOR reuses ADAPTER, so Android parcels hold the same
 * bytes as the wire form.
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
 * Instances are immutable, so use copy to change a field. Each field is omitted while at its
 * default, so a decoded message cannot tell a sent 0 from a missing one.
 */
public class BookIssueShioriRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo"
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bookIssueId"
  )
  public val book_issue_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shioriPage"
  )
  public val shiori_page: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookIssueShioriRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so Kotlin callers build messages with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueShioriRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_id != other.book_issue_id) return false
    if (shiori_page != other.shiori_page) return false
    return true
  }

  override fun hashCode(): Int {
    // hashCode is a cache inherited from the message base class, where 0 means not yet computed;
    // if the mixed result is itself 0, it is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + book_issue_id.hashCode()
      result = result * 37 + shiori_page.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * device_info is printed only when set, while both numbers are always printed, e.g.
   * BookIssueShioriRequest{book_issue_id=7, shiori_page=0}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """book_issue_id=$book_issue_id"""
    result += """shiori_page=$shiori_page"""
    return result.joinToString(prefix = "BookIssueShioriRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    shiori_page: Int = this.shiori_page,
    unknownFields: ByteString = this.unknownFields
  ): BookIssueShioriRequest = BookIssueShioriRequest(device_info, book_issue_id, shiori_page,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssueShioriRequest> = object :
        ProtoAdapter<BookIssueShioriRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueShioriRequest::class, 
      "type.googleapis.com/v1.BookIssueShioriRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssueShiori.proto"
    ) {
      // Must agree byte for byte with encode. Example: book_issue_id = 5 costs one tag byte plus
      // one varint byte, 2 bytes; shiori_page = 300 costs one tag byte plus two varint bytes, 3
      // bytes; a negative Int is treated as unsigned and takes five varint bytes.
      override fun encodedSize(value: BookIssueShioriRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.book_issue_id)
        if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.shiori_page)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: BookIssueShioriRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.shiori_page)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in descending order with
      // the unknown bytes first; the finished output then reads the same as the forward encoder's.
      override fun encode(writer: ReverseProtoWriter, value: BookIssueShioriRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.shiori_page)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Locals start at the defaults, so absent tags yield null or 0; if a tag repeats, the later
      // value replaces the earlier one, including a whole DeviceInfo.
      override fun decode(reader: ProtoReader): BookIssueShioriRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        var shiori_page: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            3 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookIssueShioriRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          shiori_page = shiori_page,
          unknownFields = unknownFields
        )
      }

      // Redaction passes device_info through its own adapter and drops unknownFields, but keeps
      // both numbers unchanged.
      override fun redact(value: BookIssueShioriRequest): BookIssueShioriRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling serializes through ADAPTER, so it includes unknownFields too.
    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssueShioriRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
