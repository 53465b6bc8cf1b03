/*
 * Models a proto3 response with no declared fields. Every byte it reads is kept as unknownFields,
 * and encoding writes those bytes back unchanged, so a message round-trips even when the other
 * side sends fields this type does not know. Equality, hashing and the size reported by ADAPTER
 * all come from those bytes alone.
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

public class BookIssueShioriResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookIssueShioriResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueShioriResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached, since it only delegates to the ByteString hash.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Constant text; the retained unknown bytes are not shown.
   */
  override fun toString(): String = "BookIssueShioriResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): BookIssueShioriResponse =
      BookIssueShioriResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssueShioriResponse> = object :
        ProtoAdapter<BookIssueShioriResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueShioriResponse::class, 
      "type.googleapis.com/v1.BookIssueShioriResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssueShiori.proto"
    ) {
      // The size equals the raw unknown byte count, e.g. 0 for an empty message.
      override fun encodedSize(value: BookIssueShioriResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: BookIssueShioriResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: BookIssueShioriResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): BookIssueShioriResponse {
        // Every tag goes to readUnknownField, so empty input gives an instance holding
        // ByteString.EMPTY.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return BookIssueShioriResponse(
          unknownFields = unknownFields
        )
      }

      // With nothing else to keep, a redacted response always equals a freshly constructed one.
      override fun redact(value: BookIssueShioriResponse): BookIssueShioriResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels carry the same bytes the adapter writes.
    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssueShioriResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
