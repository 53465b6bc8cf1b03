/*
 * Holds the dialog data returned for a book viewer request as an immutable Wire protobuf message
 * and converts it to and from the protobuf wire format. The single ADAPTER drives every
 * conversion: it is used for sizing, for forward and reverse encoding, for decoding, for redaction
 * and for Android parcels. Decoding collects fields by tag, and encoding writes only values that
 * differ from their proto3 defaults, so a default value and an absent field read back the same.
 * Tags the class does not know are kept in unknownFields and written back out, so they round-trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Every field except consume_paid_point uses OMIT_IDENTITY, so false, an empty string and null are
 * never written. consume_paid_point is nullable with no label: null is omitted, but an explicit 0
 * is encoded and keeps its presence. As a uint32 held in a Kotlin Int, values above 2147483647
 * read back as negative numbers.
 */
class BookViewerDialogResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "bookIssue",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val book_issue: BookIssue? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCommentEnabled",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "consumePaidPoint",
    schemaIndex = 3,
  )
  val consume_paid_point: Int? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val dialogAlert: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
    jsonName = "billingItem",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val billing_item: BillingItem? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "saleCaption",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val sale_caption: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewerDialogResponse, Nothing>(ADAPTER, unknownFields) {
  // The builder type is Nothing, so callers must use the constructor or copy; calling this always
  // throws.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields is part of equality, so two messages with the same known fields but different
  // preserved unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookViewerDialogResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (book_issue != other.book_issue) return false
    if (user_point != other.user_point) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (consume_paid_point != other.consume_paid_point) return false
    if (dialogAlert != other.dialogAlert) return false
    if (billing_item != other.billing_item) return false
    if (sale_caption != other.sale_caption) return false
    return true
  }

  // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A hash
  // that really comes out as 0 is therefore recomputed on every call. Null fields contribute 0
  // through Kotlin's nullable hashCode, and each step multiplies the running value by 37 before
  // adding the next field.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + book_issue.hashCode()
      result = result * 37 + user_point.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + consume_paid_point.hashCode()
      result = result * 37 + dialogAlert.hashCode()
      result = result * 37 + billing_item.hashCode()
      result = result * 37 + sale_caption.hashCode()
      hashCode = result
    }
    return result
  }

  // Null fields are left out, but the boolean and both strings are always printed, even at their
  // defaults. The strings go through Wire's sanitize helper rather than being embedded raw.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (book_issue != null) result += """book_issue=$book_issue"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (consume_paid_point != null) result += """consume_paid_point=$consume_paid_point"""
    result += """dialogAlert=${sanitize(dialogAlert)}"""
    if (billing_item != null) result += """billing_item=$billing_item"""
    result += """sale_caption=${sanitize(sale_caption)}"""
    return result.joinToString(prefix = "BookViewerDialogResponse{", separator = ", ", postfix =
        "}")
  }

  // Makes a shallow copy: any argument left out keeps this instance's value, and nested messages
  // are shared rather than copied.
  fun copy(
    book_issue: BookIssue? = this.book_issue,
    user_point: UserPoint? = this.user_point,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    consume_paid_point: Int? = this.consume_paid_point,
    dialogAlert: String = this.dialogAlert,
    billing_item: BillingItem? = this.billing_item,
    sale_caption: String = this.sale_caption,
    unknownFields: ByteString = this.unknownFields,
  ): BookViewerDialogResponse = BookViewerDialogResponse(book_issue, user_point, is_comment_enabled,
      consume_paid_point, dialogAlert, billing_item, sale_caption, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BookViewerDialogResponse> = object :
        ProtoAdapter<BookViewerDialogResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookViewerDialogResponse::class, 
      "type.googleapis.com/v1.BookViewerDialogResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ViewerDialog.proto"
    ) {
      // This must count exactly the bytes that encode writes, so it uses the same skip conditions.
      // The UINT32 call adds nothing for a null consume_paid_point.
      override fun encodedSize(value: BookViewerDialogResponse): Int {
        var size = value.unknownFields.size
        if (value.book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(1,
            value.book_issue)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2,
            value.user_point)
        if (value.is_comment_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_comment_enabled)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.consume_paid_point)
        if (value.dialogAlert != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.dialogAlert)
        if (value.billing_item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(6,
            value.billing_item)
        if (value.sale_caption != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.sale_caption)
        return size
      }

      // Fields go out in ascending tag order, and the preserved unknown bytes are appended last.
      override fun encode(writer: ProtoWriter, value: BookViewerDialogResponse) {
        if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 1,
            value.book_issue)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
        if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.dialogAlert)
        if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 6,
            value.billing_item)
        if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.sale_caption)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so this runs in the opposite order to
      // the forward encode. The unknown bytes come first, then tags from 7 down to 1, which gives
      // the same final byte order.
      override fun encode(writer: ReverseProtoWriter, value: BookViewerDialogResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.sale_caption)
        if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 6,
            value.billing_item)
        if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.dialogAlert)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 1,
            value.book_issue)
      }

      // Locals start at the same defaults the constructor uses, so a missing tag yields the
      // default value. If a tag repeats, the later value replaces the earlier one, including for
      // nested messages, which are not merged.
      override fun decode(reader: ProtoReader): BookViewerDialogResponse {
        var book_issue: BookIssue? = null
        var user_point: UserPoint? = null
        var is_comment_enabled: Boolean = false
        var consume_paid_point: Int? = null
        var dialogAlert: String = ""
        var billing_item: BillingItem? = null
        var sale_caption: String = ""
        // forEachTag returns the bytes of every tag handled by readUnknownField, and these become
        // unknownFields on the result.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> book_issue = BookIssue.ADAPTER.decode(reader)
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            4 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
            5 -> dialogAlert = ProtoAdapter.STRING.decode(reader)
            6 -> billing_item = BillingItem.ADAPTER.decode(reader)
            7 -> sale_caption = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookViewerDialogResponse(
          book_issue = book_issue,
          user_point = user_point,
          is_comment_enabled = is_comment_enabled,
          consume_paid_point = consume_paid_point,
          dialogAlert = dialogAlert,
          billing_item = billing_item,
          sale_caption = sale_caption,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, and unknown bytes are dropped
      // because their content cannot be inspected. The scalar and string fields are copied
      // unchanged.
      override fun redact(value: BookViewerDialogResponse): BookViewerDialogResponse = value.copy(
        book_issue = value.book_issue?.let(BookIssue.ADAPTER::redact),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        billing_item = value.billing_item?.let(BillingItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Builds the Parcelable creator from ADAPTER, so a parcel carries the protobuf encoding of the
    // message.
    @JvmField
    val CREATOR: Parcelable.Creator<BookViewerDialogResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
