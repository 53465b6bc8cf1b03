/*
 * Holds one immutable proto3 message with optional device info (tag 1), a list of book issue ids
 * sent as packed uint32 (tag 2), and any unrecognized bytes read from the wire. The companion
 * ADAPTER does all sizing, encoding, decoding and redaction, while equals, hashCode, toString and
 * copy cover the same three fields. CREATOR builds Parcelable support from that same ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import okio.ByteString

/**
 * まとめて購入ボタンタップ
 */
public class BookBulkPurchaseClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  book_issue_ids: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookBulkPurchaseClickRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.PACKED,
    jsonName = "bookIssueIds",
    schemaIndex = 1,
  )
  /**
   * Stored as Wire's immutable copy of the argument, so later edits to a caller's mutable list do
   * not change this message.
   */
  public val book_issue_ids: List<Int> = immutableCopyOf("book_issue_ids", book_issue_ids)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build;" +
          " see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookBulkPurchaseClickRequest) return false
    // Unknown fields count toward equality, so two messages with equal known fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_ids != other.book_issue_ids) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // message whose real hash is 0 is recomputed on each call; a null device_info hashes as 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + book_issue_ids.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // Null and empty fields are left out, so a message holding only ids [3, 5] prints as
    // BookBulkPurchaseClickRequest{book_issue_ids=[3, 5]}.
    if (book_issue_ids.isNotEmpty()) result += """book_issue_ids=${book_issue_ids}"""
    return result.joinToString(prefix = "BookBulkPurchaseClickRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_ids: List<Int> = this.book_issue_ids,
    unknownFields: ByteString = this.unknownFields,
  ): BookBulkPurchaseClickRequest = BookBulkPurchaseClickRequest(device_info, book_issue_ids,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookBulkPurchaseClickRequest> =
        object : ProtoAdapter<BookBulkPurchaseClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookBulkPurchaseClickRequest::class, 
      "type.googleapis.com/v1.BookBulkPurchaseClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      public override fun encodedSize(`value`: BookBulkPurchaseClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Must agree byte for byte with encode. Packed ids form one tag 2 record: for ids [1, 300]
        // the payload is 1 + 2 varint bytes, plus one tag byte and one length byte, giving 5.
        size += UINT32.asPacked().encodedSizeWithTag(2, value.book_issue_ids)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BookBulkPurchaseClickRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BookBulkPurchaseClickRequest):
          Unit {
        // ReverseProtoWriter fills its output from the end, so these steps run opposite to the
        // forward encode to yield the same byte order.
        writer.writeBytes(value.unknownFields)
        UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): BookBulkPurchaseClickRequest {
        var device_info: DeviceInfo? = null
        var book_issue_ids: MutableList<Int>? = null
        // forEachTag reads every field and returns the bytes passed to readUnknownField, which
        // become the new message's unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 replaces the earlier value rather than merging with it.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> {
              if (book_issue_ids == null) {
                // Pre-size the list from the remaining field length, capped at Int.MAX_VALUE
                val initialCapacity = reader.nextFieldMinLengthInBytes()
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                book_issue_ids = ArrayList(initialCapacity)
              }
              // This branch runs once per id, whether ids arrive packed or one per tag, so each
              // pass appends one value and wire order is kept.
              book_issue_ids!!.add(UINT32.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return BookBulkPurchaseClickRequest(
          device_info = device_info,
          book_issue_ids = book_issue_ids ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // Ids are kept as they are, device info is redacted through its own adapter, and unknown
      // fields are cleared.
      public override fun redact(`value`: BookBulkPurchaseClickRequest): BookBulkPurchaseClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BookBulkPurchaseClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
