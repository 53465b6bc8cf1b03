/*
 * A response message that pairs a repeated list of BookIssue messages under tag 1 with an optional
 * UserPoint under tag 2. The constructor keeps an immutable copy of the issue list. ADAPTER turns
 * the message into protobuf bytes and back, keeping unknown tags as raw bytes that are written
 * after the known fields. Redaction passes each nested message through its own adapter and drops
 * the unknown bytes. CREATOR parcels the message through the same ADAPTER.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class BookIssuesToPurchaseInBulkResponse(
  book_issues: List<BookIssue> = emptyList(),
  @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
      jsonName = "userPoint",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
  )
  val user_point: UserPoint? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssuesToPurchaseInBulkResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * REPEATED, not packed: each BookIssue is written as its own tag 1 field, one key per element.
   */
  @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      jsonName = "bookIssues",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
  )
  val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssuesToPurchaseInBulkResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (book_issues != other.book_issues) return false
    if (user_point != other.user_point) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed. A null user_point adds
   * 0, and a computed value of 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + book_issues.hashCode()
      result = result * 37 + user_point.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty issue list and a null user_point are omitted, so a default instance prints
   * BookIssuesToPurchaseInBulkResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
    if (user_point != null) result += """user_point=$user_point"""
    return result.joinToString(prefix = "BookIssuesToPurchaseInBulkResponse{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    book_issues: List<BookIssue> = this.book_issues,
    user_point: UserPoint? = this.user_point,
    unknownFields: ByteString = this.unknownFields,
  ): BookIssuesToPurchaseInBulkResponse = BookIssuesToPurchaseInBulkResponse(book_issues,
      user_point, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssuesToPurchaseInBulkResponse> = object :
        ProtoAdapter<BookIssuesToPurchaseInBulkResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssuesToPurchaseInBulkResponse::class, 
      "type.googleapis.com/v1.BookIssuesToPurchaseInBulkResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssuesToPurchaseInBulk.proto"
    ) {
      // Each BookIssue adds its own key, length and body. An empty list and a null user_point add
      // nothing, leaving only the unknown byte count.
      override fun encodedSize(value: BookIssuesToPurchaseInBulkResponse): Int {
        var size = value.unknownFields.size
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.book_issues)
        size += if (value.user_point != null) UserPoint.ADAPTER.encodedSizeWithTag(2,
            value.user_point) else 0
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookIssuesToPurchaseInBulkResponse) {
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.book_issues)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds from the end, so tag 2 is written before tag 1 here. The output
      // still reads tag 1, then tag 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: BookIssuesToPurchaseInBulkResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.book_issues)
      }

      override fun decode(reader: ProtoReader): BookIssuesToPurchaseInBulkResponse {
        // Starts as an empty mutable list, so decoding input with no tag 1 yields an empty list,
        // not null.
        val book_issues = mutableListOf<BookIssue>()
        var user_point: UserPoint? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag 1 occurrence appends one decoded issue, keeping the order of the input.
            1 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
            // A repeated tag 2 replaces the earlier value; only the last UserPoint is kept.
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookIssuesToPurchaseInBulkResponse(
          book_issues = book_issues,
          user_point = user_point,
          unknownFields = unknownFields
        )
      }

      // The list is rebuilt with every element redacted by BookIssue.ADAPTER, while the element
      // count and order stay the same.
      override fun redact(value: BookIssuesToPurchaseInBulkResponse):
          BookIssuesToPurchaseInBulkResponse = value.copy(
        book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssuesToPurchaseInBulkResponse> =
        AndroidMessage.newCreator(ADAPTER)
    }
}
