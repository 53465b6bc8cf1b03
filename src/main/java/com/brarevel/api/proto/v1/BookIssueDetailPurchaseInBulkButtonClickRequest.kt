/*
 * Holds one immutable proto3 message with optional device info (tag 1), a single book issue id
 * encoded as uint32 (tag 2), and any unrecognized bytes read from the wire. The companion ADAPTER
 * sizes, encodes, decodes and redacts it, while equals, hashCode, toString and copy cover the same
 * three fields. Because tag 2 follows proto3 identity rules, an id of 0 is never written and a
 * missing tag decodes back as 0. CREATOR builds Parcelable support from ADAPTER.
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
 * まとめて購入ボタンタップ
 */
public class BookIssueDetailPurchaseInBulkButtonClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  book_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssueDetailPurchaseInBulkButtonClickRequest, Nothing>(ADAPTER, unknownFields)
    {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bookIssueId",
    schemaIndex = 1,
  )
  /**
   * The uint32 value is held in a signed Int, so ids above Int.MAX_VALUE appear here as negative
   * numbers with the same 32 bits.
   */
  public val book_issue_id: Int = book_issue_id
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build;" +
          " see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueDetailPurchaseInBulkButtonClickRequest) return false
    // Unknown bytes take part in equality, so two messages can differ on them alone.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_id != other.book_issue_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // Cached after the first call in the inherited hashCode field; 0 marks it as not computed, so
    // a true hash of 0 is recomputed each time.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + book_issue_id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // Unlike device_info, the id is always printed, even when 0: id 7 with no device info gives
    // BookIssueDetailPurchaseInBulkButtonClickRequest{book_issue_id=7}.
    result += """book_issue_id=$book_issue_id"""
    return result.joinToString(prefix =
        "BookIssueDetailPurchaseInBulkButtonClickRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): BookIssueDetailPurchaseInBulkButtonClickRequest =
      BookIssueDetailPurchaseInBulkButtonClickRequest(device_info, book_issue_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssueDetailPurchaseInBulkButtonClickRequest> =
        object : ProtoAdapter<BookIssueDetailPurchaseInBulkButtonClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueDetailPurchaseInBulkButtonClickRequest::class, 
      "type.googleapis.com/v1.BookIssueDetailPurchaseInBulkButtonClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      public override fun encodedSize(`value`: BookIssueDetailPurchaseInBulkButtonClickRequest):
          Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Mirrors encode so the reported size matches the bytes written: id 300 costs one tag byte
        // plus two varint bytes, 3 in total, and id 0 costs nothing.
        if (value.book_issue_id != 0) size += UINT32.encodedSizeWithTag(2, value.book_issue_id)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          `value`: BookIssueDetailPurchaseInBulkButtonClickRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        // Skipping 0 means an explicit 0 and an absent id cannot be told apart after a round trip.
        if (value.book_issue_id != 0) UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: BookIssueDetailPurchaseInBulkButtonClickRequest): Unit {
        // ReverseProtoWriter builds output from the back, so these steps run in reverse to leave
        // the same byte order as the forward encode: device info, id, then unknown fields.
        writer.writeBytes(value.unknownFields)
        if (value.book_issue_id != 0) UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader):
          BookIssueDetailPurchaseInBulkButtonClickRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        // Every tag not handled below is kept by readUnknownField and returned by forEachTag as
        // the unknown fields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // If tag 2 appears more than once, the last value read wins.
            2 -> book_issue_id = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookIssueDetailPurchaseInBulkButtonClickRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          unknownFields = unknownFields
        )
      }

      public override
          // Only device info is redacted, through its own adapter; the id is kept and unknown
          // fields are cleared.
          fun redact(`value`: BookIssueDetailPurchaseInBulkButtonClickRequest): BookIssueDetailPurchaseInBulkButtonClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssueDetailPurchaseInBulkButtonClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
