/*
 * A message with no declared fields that keeps only the bytes of any fields it doesn't recognise,
 * so they survive a decode and re-encode. Its ADAPTER reads and writes those bytes, sizes them and
 * can strip them. CREATOR lets Android parcel the message through ADAPTER.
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
import okio.ByteString

class BookIssueWishResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssueWishResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, and is hidden from Kotlin callers; use copy to derive a changed instance.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * With no declared fields, equality rests only on the preserved unknown bytes, so two instances
   * decoded from the same input compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueWishResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints empty braces even when unknown bytes are held, so logs never show them.
   */
  override fun toString(): String = "BookIssueWishResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): BookIssueWishResponse =
      BookIssueWishResponse(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssueWishResponse> = object :
        ProtoAdapter<BookIssueWishResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueWishResponse::class, 
      "type.googleapis.com/v1.BookIssueWishResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssueWish.proto"
    ) {
      // The size is just the preserved byte count, so an instance built with defaults encodes to
      // zero bytes.
      override fun encodedSize(value: BookIssueWishResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookIssueWishResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BookIssueWishResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BookIssueWishResponse {
        // Every tag goes to readUnknownField because none is declared, and forEachTag returns the
        // bytes it collected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return BookIssueWishResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves nothing, so the redacted form always equals a default
      // instance.
      override fun redact(value: BookIssueWishResponse): BookIssueWishResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssueWishResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
