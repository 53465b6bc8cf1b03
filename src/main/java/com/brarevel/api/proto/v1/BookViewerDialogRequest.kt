/*
 * Defines a proto3 request message with an optional device info and a book issue id. It also
 * supplies a Wire ProtoAdapter that sizes, encodes, decodes and redacts the message, plus an
 * Android Parcelable creator built from that adapter. Fields at their default value (null or 0)
 * are left off the wire. Unrecognized tags are kept in unknownFields, so they survive a decode and
 * re-encode. Any change to a field tag must be made in encodedSize, both encode methods and decode
 * together.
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
 * Instances are immutable; derive changed values through copy.
 */
class BookViewerDialogRequest(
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
    jsonName = "bookIssueId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val book_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewerDialogRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * @deprecated Builders are deprecated and only available in a javaInterop build; see
   * [KDoc Builders](https://square.github.io/wire/wire_compiler/#kotlin)
   */
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws, so callers must build new instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): BookViewerDialogRequest = BookViewerDialogRequest(device_info, book_issue_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookViewerDialogRequest) return false
    // unknownFields takes part in equality, so two messages that differ only in unrecognized tags
    // are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_id != other.book_issue_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed; a hash
    // that really is 0 is recomputed on each call. A null device_info contributes 0 through
    // Kotlin's nullable hashCode.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + book_issue_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // book_issue_id is printed even when it is 0, while device_info appears only when set.
    result += """book_issue_id=$book_issue_id"""
    return result.joinToString(prefix = "BookViewerDialogRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BookViewerDialogRequest> = object :
        ProtoAdapter<BookViewerDialogRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookViewerDialogRequest::class, 
      "type.googleapis.com/v1.BookViewerDialogRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ViewerDialog.proto"
    ) {
      override fun encodedSize(value: BookViewerDialogRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // The default 0 adds no bytes. A negative Int is treated as its unsigned 32-bit value, so
        // -1 costs a tag byte plus a five-byte varint.
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.book_issue_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookViewerDialogRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written in reverse order.
      // That yields the same byte layout as the forward encoder: tag 1, then tag 2, then unknown
      // fields.
      override fun encode(writer: ReverseProtoWriter, value: BookViewerDialogRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): BookViewerDialogRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        // forEachTag collects every unhandled tag into the returned ByteString. If a known tag
        // appears more than once, the last value read replaces earlier ones.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookViewerDialogRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          unknownFields = unknownFields
        )
      }

      // Keeps book_issue_id as is, redacts device_info through its own adapter, and drops all
      // unknown fields.
      override fun redact(value: BookViewerDialogRequest): BookViewerDialogRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read as this adapter's encoded bytes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BookViewerDialogRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
