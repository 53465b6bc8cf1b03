/*
 * Defines a proto3 request message with an optional nested device info and an unsigned book issue
 * id. Its companion adapter sizes, encodes, decodes and redacts the message. Fields holding their
 * default values (null, or 0) are left out of the encoding, so decoding such bytes yields those
 * same defaults. Tags the decoder does not recognize are kept as unknownFields and written back
 * out on encode. The Parcelable creator reuses the adapter, so parcels carry the same wire bytes.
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
 * Immutable value; after a round trip, an explicit 0 id or null device info cannot be told apart
 * from an absent field.
 */
public class BookViewerRequest(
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
    jsonName = "bookIssueId",
    schemaIndex = 1,
  )
  public val book_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewerRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers create modified instances with copy instead; this hidden override only throws.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookViewerRequest) return false
    // Retained unknown bytes take part in equality, so messages with equal known fields can still
    // differ.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return book_issue_id == other.book_issue_id
  }

  // The hash is cached in the inherited field; 0 means not yet computed.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      // A hash that happens to compute to 0 is recomputed on every call, since 0 marks the cache
      // as empty.
      result = result * 37 + book_issue_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out of the text, but book_issue_id is printed even when it is 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """book_issue_id=$book_issue_id"""
    return result.joinToString(prefix = "BookViewerRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): BookViewerRequest = BookViewerRequest(device_info, book_issue_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookViewerRequest> = object :
        ProtoAdapter<BookViewerRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookViewerRequest::class, 
      "type.googleapis.com/v1.BookViewerRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookViewer.proto"
    ) {
      override fun encodedSize(value: BookViewerRequest): Int {
        // Size starts from the unknown bytes because both encode overrides write them verbatim.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // A 0 id adds nothing; an id of 150 adds one tag byte plus a two-byte varint, 3 in total.
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.book_issue_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookViewerRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BookViewerRequest) {
        // The reverse writer fills its buffer from the end, so steps run in mirror order and
        // produce the same bytes as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): BookViewerRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        // If a tag appears more than once, the later value replaces the earlier one; the returned
        // bytes hold every unrecognized field.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookViewerRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          unknownFields = unknownFields
        )
      }

      // book_issue_id is kept as is, while nested device info is redacted by its own adapter and
      // unknown bytes are dropped.
      override fun redact(value: BookViewerRequest): BookViewerRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<BookViewerRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
