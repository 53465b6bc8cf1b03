/*
 * Holds an author's detail reply as an immutable proto3 message: one optional author, ordered
 * lists of manga and book entries, and any unrecognised wire fields kept alongside. The companion
 * ADAPTER handles every byte conversion. encodedSize and the two encode methods turn an instance
 * into wire bytes, decode rebuilds one from a ProtoReader, and redact produces a scrubbed copy.
 * CREATOR reuses the same adapter, so Android parcels carry the protobuf encoding. An instance is
 * never changed in place; copy builds a new one through the constructor.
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
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

public class AuthorDetailResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Author#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val author: Author? = null,
  mangas: List<Manga> = emptyList(),
  books: List<Book> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AuthorDetailResponse, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Tag 2 is repeated, so each Manga travels as its own tag-2 record, and this list keeps them in
   * the order decode read them.
   */
  public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

  @WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val books: List<Book> = immutableCopyOf("books", books)

  /**
   * Always throws AssertionError, and the HIDDEN level keeps Kotlin callers from seeing it at all,
   * so copy is the way to get a changed instance.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuthorDetailResponse) return false
    // Unknown fields count toward equality, so two responses with the same author and lists but
    // different unrecognised bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (author != other.author) return false
    if (mangas != other.mangas) return false
    if (books != other.books) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed. A null author contributes
    // 0, and a hash that really sums to 0 is just recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + author.hashCode()
      result = result * 37 + mangas.hashCode()
      result = result * 37 + books.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // A null author and empty lists are left out, so an empty message prints as
    // AuthorDetailResponse{}.
    if (author != null) result += """author=$author"""
    if (mangas.isNotEmpty()) result += """mangas=$mangas"""
    if (books.isNotEmpty()) result += """books=$books"""
    return result.joinToString(prefix = "AuthorDetailResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    author: Author? = this.author,
    mangas: List<Manga> = this.mangas,
    books: List<Book> = this.books,
    unknownFields: ByteString = this.unknownFields,
  ): AuthorDetailResponse = AuthorDetailResponse(author, mangas, books, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AuthorDetailResponse> = object :
        ProtoAdapter<AuthorDetailResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      AuthorDetailResponse::class, 
      "type.googleapis.com/v1.AuthorDetailResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AuthorDetail.proto"
    ) {
      public override fun encodedSize(`value`: AuthorDetailResponse): Int {
        // Starts from the unknown-field byte count because encode writes those bytes back out. An
        // empty list adds nothing, while each element costs its tag, length prefix and body.
        var size = value.unknownFields.size
        if (value.author != null) size += Author.ADAPTER.encodedSizeWithTag(1, value.author)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
        size += Book.ADAPTER.asRepeated().encodedSizeWithTag(3, value.books)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: AuthorDetailResponse) {
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 1, value.author)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.books)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in the opposite order to
      // the forward encode; both produce author, mangas, books, then unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: AuthorDetailResponse) {
        writer.writeBytes(value.unknownFields)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.books)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 1, value.author)
      }

      public override fun decode(reader: ProtoReader): AuthorDetailResponse {
        var author: Author? = null
        val mangas = mutableListOf<Manga>()
        val books = mutableListOf<Book>()
        // forEachTag loops until the message ends and returns the bytes of every tag passed to
        // readUnknownField, so unrecognised fields survive a decode and re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag-1 record replaces the earlier author instead of merging with it.
            1 -> author = Author.ADAPTER.decode(reader)
            2 -> mangas.add(Manga.ADAPTER.decode(reader))
            3 -> books.add(Book.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return AuthorDetailResponse(
          author = author,
          mangas = mangas,
          books = books,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the author and into each list element through their own adapters,
      // and drops the unknown fields entirely.
      public override fun redact(`value`: AuthorDetailResponse): AuthorDetailResponse = value.copy(
        author = value.author?.let(Author.ADAPTER::redact),
        mangas = value.mangas.redactElements(Manga.ADAPTER),
        books = 
            value.books.redactElements(Book.ADAPTER), unknownFields=ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcelling goes through ADAPTER, so a parcel holds the same protobuf bytes that encode
    // writes.
    @JvmField
    public val CREATOR: Parcelable.Creator<AuthorDetailResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
