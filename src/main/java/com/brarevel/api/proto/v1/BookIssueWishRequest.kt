/*
 * Models a proto3 request that pairs an optional DeviceInfo and an unsigned 32-bit book_issue_id
 * with a boolean wished flag, and moves it between objects and protobuf bytes through the
 * companion ADAPTER. Each field is left out of the output while at its default (null, 0 or false).
 * encodedSize checks the same conditions as both encode overloads, so the computed length matches
 * what is written. Unrecognised tags survive decoding in unknownFields and are written back after
 * the known fields, and CREATOR routes Android parcels through the same adapter.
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
 * Since wished is omitted when false, a decoded false cannot be told apart from a request that
 * never set the flag.
 */
public class BookIssueWishRequest(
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
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY
  )
  public val wished: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookIssueWishRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * All three fields and the unknown bytes must match, so two requests that differ only in an
   * unrecognised field are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueWishRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_id != other.book_issue_id) return false
    if (wished != other.wished) return false
    return true
  }

  /**
   * Cached in the inherited hashCode slot after the first call. The multiplier 37 mixes the
   * unknown bytes, then device_info (0 when null), book_issue_id and wished, in that order.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + book_issue_id.hashCode()
      result = result * 37 + wished.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """book_issue_id=$book_issue_id"""
    result += """wished=$wished"""
    return result.joinToString(prefix = "BookIssueWishRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep their current values, e.g. copy(wished = true) changes only the flag
   * and keeps the unknown bytes.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    wished: Boolean = this.wished,
    unknownFields: ByteString = this.unknownFields
  ): BookIssueWishRequest = BookIssueWishRequest(device_info, book_issue_id, wished, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssueWishRequest> = object :
        ProtoAdapter<BookIssueWishRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueWishRequest::class, 
      "type.googleapis.com/v1.BookIssueWishRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssueWish.proto"
    ) {
      override fun encodedSize(value: BookIssueWishRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.book_issue_id)
        // A true flag costs 2 bytes: one tag byte for field 3 and one varint byte holding 1.
        if (value.wished != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.wished)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookIssueWishRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        if (value.wished != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.wished)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BookIssueWishRequest) {
        writer.writeBytes(value.unknownFields)
        // The reverse order (unknown bytes, then tags 3, 2, 1) is needed because this writer
        // prepends; the result matches the forward encoding.
        if (value.wished != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.wished)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Absent tags leave the defaults null, 0 and false, and a repeated tag keeps the last value
      // read.
      override fun decode(reader: ProtoReader): BookIssueWishRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        var wished: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            3 -> wished = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookIssueWishRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          wished = wished,
          unknownFields = unknownFields
        )
      }

      // Only device_info is redacted and unknownFields cleared; book_issue_id and wished pass
      // through unchanged.
      override fun redact(value: BookIssueWishRequest): BookIssueWishRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel contents come from ADAPTER, so they follow the same omission rules.
    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssueWishRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
