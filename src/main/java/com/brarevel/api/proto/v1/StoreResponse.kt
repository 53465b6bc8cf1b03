/*
 * Models a store screen payload as an immutable proto3 message built on Wire, with lists of
 * banners, book issues, magazine issues and per-tag book groups, plus one optional magazine
 * banner. Each message class has a ProtoAdapter in its companion object that sizes, writes, reads
 * and redacts instances. The outer adapter hands each field to the adapter of its element type, so
 * nested Banner, BookIssue, MagazineIssue and BooksByTag values are encoded and decoded
 * recursively. Bytes under tags the decoder does not recognize are kept in unknownFields and
 * written back on encode, and CREATOR rebuilds instances from a Parcel through the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Repeated fields arrive as plain constructor parameters and become properties in the class body,
 * while the single optional banner (tag 3) is declared here as a val; with OMIT_IDENTITY, a null
 * banner is left out of the encoded bytes.
 */
class StoreResponse(
  top_banners: List<Banner> = emptyList(),
  new_book_issues: List<BookIssue> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "newMagazineIssueBanner",
    schemaIndex = 2,
  )
  val new_magazine_issue_banner: Banner? = null,
  new_magazine_issues: List<MagazineIssue> = emptyList(),
  ranking_book_issues: List<BookIssue> = emptyList(),
  books_by_tag_list: List<BooksByTag> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<StoreResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topBanners",
    schemaIndex = 0,
  )
  /**
   * Every repeated property goes through immutableCopyOf, both when the decoder passes in its
   * mutable lists and when copy passes in lists from an existing message.
   */
  val top_banners: List<Banner> = immutableCopyOf("top_banners", top_banners)

  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "newBookIssues",
    schemaIndex = 1,
  )
  val new_book_issues: List<BookIssue> = immutableCopyOf("new_book_issues", new_book_issues)

  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "newMagazineIssues",
    schemaIndex = 3,
  )
  val new_magazine_issues: List<MagazineIssue> = immutableCopyOf("new_magazine_issues", new_magazine_issues)

  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "rankingBookIssues",
    schemaIndex = 4,
  )
  val ranking_book_issues: List<BookIssue> = immutableCopyOf("ranking_book_issues", ranking_book_issues)

  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.StoreResponse${'$'}BooksByTag#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "booksByTagList",
    schemaIndex = 5,
  )
  val books_by_tag_list: List<BooksByTag> = immutableCopyOf("books_by_tag_list", books_by_tag_list)

  /**
   * Hidden from Kotlin callers, and any call throws AssertionError; use copy to derive changed
   * instances instead.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in equality, so two messages with the same known fields but different
   * unrecognized bytes are not equal; list fields compare element by element in order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is StoreResponse) return false
    return unknownFields == other.unknownFields
        && top_banners == other.top_banners
        && new_book_issues == other.new_book_issues
        && new_magazine_issue_banner == other.new_magazine_issue_banner
        && new_magazine_issues == other.new_magazine_issues
        && ranking_book_issues == other.ranking_book_issues
        && books_by_tag_list == other.books_by_tag_list
  }

  // The hash is cached in the inherited field; 0 means it has not been computed yet.
  override fun hashCode(): Int {
    // super.hashCode is the inherited cache slot that this method reads and fills.
    var result = super.hashCode
    // A hash that really comes out as 0 is never marked as cached, so it is recomputed on every
    // call; the result is still correct, only slower.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds into the running value as result * 37 + fieldHash; for example, a running
      // value of 2 followed by an empty list (list hash 1) gives 2 * 37 + 1 = 75.
      result = result * 37 + top_banners.hashCode()
      result = result * 37 + new_book_issues.hashCode()
      // A null banner contributes 0, so it still shifts the value by the multiply and keeps later
      // fields in their positions.
      result = result * 37 + (new_magazine_issue_banner?.hashCode() ?: 0)
      result = result * 37 + new_magazine_issues.hashCode()
      result = result * 37 + ranking_book_issues.hashCode()
      result = result * 37 + books_by_tag_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and a null banner are skipped, so a message with only default values prints as
   * StoreResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (top_banners.isNotEmpty()) result += """top_banners=$top_banners"""
    if (new_book_issues.isNotEmpty()) result += """new_book_issues=$new_book_issues"""
    if (new_magazine_issue_banner != null) result += """new_magazine_issue_banner=$new_magazine_issue_banner"""
    if (new_magazine_issues.isNotEmpty()) result += """new_magazine_issues=$new_magazine_issues"""
    if (ranking_book_issues.isNotEmpty()) result += """ranking_book_issues=$ranking_book_issues"""
    if (books_by_tag_list.isNotEmpty()) result += """books_by_tag_list=$books_by_tag_list"""
    return result.joinToString(prefix = "StoreResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Goes through the primary constructor, so any lists passed in are run through immutableCopyOf
   * again; unknownFields carries over unless a replacement is given.
   */
  fun copy(
    top_banners: List<Banner> = this.top_banners,
    new_book_issues: List<BookIssue> = this.new_book_issues,
    new_magazine_issue_banner: Banner? = this.new_magazine_issue_banner,
    new_magazine_issues: List<MagazineIssue> = this.new_magazine_issues,
    ranking_book_issues: List<BookIssue> = this.ranking_book_issues,
    books_by_tag_list: List<BooksByTag> = this.books_by_tag_list,
    unknownFields: ByteString = this.unknownFields,
  ): StoreResponse = StoreResponse(top_banners, new_book_issues, new_magazine_issue_banner, new_magazine_issues,
      ranking_book_issues, books_by_tag_list, unknownFields)

  /**
   * One tag group: an optional tag, its books in order, and a thumbnail URL string that defaults
   * to "" under proto3 rules.
   */
  class BooksByTag(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val tag: Tag? = null,
    books: List<Book> = emptyList(),
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "thumbnailUrl",
      schemaIndex = 2,
    )
    val thumbnail_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BooksByTag, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    val books: List<Book> = immutableCopyOf("books", books)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BooksByTag) return false
      // Same pattern as the outer equals: unknown bytes first, then each field in declaration
      // order.
      return unknownFields == other.unknownFields
          && tag == other.tag
          && books == other.books
          && thumbnail_url == other.thumbnail_url
    }

    // The hash is cached in the inherited field; 0 means it has not been computed yet.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // A null tag counts as 0 in the hash, matching the way the outer class treats its null
        // banner.
        result = result * 37 + (tag?.hashCode() ?: 0)
        result = result * 37 + books.hashCode()
        result = result * 37 + thumbnail_url.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      if (tag != null) result += """tag=$tag"""
      if (books.isNotEmpty()) result += """books=$books"""
      // Unlike the optional fields above, thumbnail_url is always printed, even when empty, and
      // goes through sanitize first.
      result += """thumbnail_url=${sanitize(thumbnail_url)}"""
      return result.joinToString(prefix = "BooksByTag{", separator = ", ", postfix = "}")
    }

    fun copy(
      tag: Tag? = this.tag,
      books: List<Book> = this.books,
      thumbnail_url: String = this.thumbnail_url,
      unknownFields: ByteString = this.unknownFields,
    ): BooksByTag = BooksByTag(tag, books, thumbnail_url, unknownFields)

    // Holds the adapter and Parcel creator for BooksByTag; the outer adapter calls this ADAPTER
    // for each tag-6 element.
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<BooksByTag> = object : ProtoAdapter<BooksByTag>(
        FieldEncoding.LENGTH_DELIMITED, 
        BooksByTag::class, 
        "type.googleapis.com/v1.StoreResponse.BooksByTag", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/Store.proto"
      ) {
        // Must report exactly the byte count that encode writes, field for field, because a nested
        // message is written after a length prefix computed from this size.
        override fun encodedSize(value: BooksByTag): Int {
          var size = value.unknownFields.size
          if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
          // An empty books list adds 0 bytes, since the repeated adapter sums one tagged entry per
          // element.
          size += Book.ADAPTER.asRepeated().encodedSizeWithTag(2, value.books)
          // The proto3 default "" is not written, so a decoder that never sees tag 3 falls back to
          // "" and the round trip still matches.
          if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnail_url)
          return size
        }

        // Writes known fields in ascending tag order and then the preserved unknown bytes.
        override fun encode(writer: ProtoWriter, value: BooksByTag) {
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
          writer.writeBytes(value.unknownFields)
        }

        // A reverse writer fills its buffer from the end, so steps run in the opposite order
        // (unknown bytes first, tag 1 last) to produce the same layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: BooksByTag) {
          writer.writeBytes(value.unknownFields)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
        }

        // Starts from proto3 defaults, and forEachTag returns the unrecognized field bytes
        // gathered by readUnknownField.
        override fun decode(reader: ProtoReader): BooksByTag {
          var tag: Tag? = null
          val books = mutableListOf<Book>()
          var thumbnail_url: String = ""
          // The lambda parameter is named tag2 because tag already names the local that holds the
          // decoded Tag.
          val unknownFields = reader.forEachTag { tag2 -> when (tag2) {
            // If tag 1 appears more than once, each later value replaces the earlier one; they are
            // not merged.
            1 -> tag = Tag.ADAPTER.decode(reader)
            // Each occurrence of tag 2 appends one Book, so the list keeps the order in which
            // books appear in the input.
            2 -> books.add(Book.ADAPTER.decode(reader))
            3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag2)
          } }
          return BooksByTag(
            tag = tag,
            books = books,
            thumbnail_url = thumbnail_url,
            unknownFields = unknownFields
          )
        }

        // Redacts the nested tag and each book through their own adapters and drops unknown bytes;
        // thumbnail_url is kept as is.
        override fun redact(value: BooksByTag): BooksByTag = value.copy(
          tag = value.tag?.let(Tag.ADAPTER::redact),
          books = value.books.redactElements(Book.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<BooksByTag> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<StoreResponse> = object : ProtoAdapter<StoreResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      StoreResponse::class, 
      "type.googleapis.com/v1.StoreResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Store.proto"
    ) {
      // Mirrors encode below field by field; a changed condition in one place must be changed in
      // the other or nested length prefixes will be wrong.
      override fun encodedSize(value: StoreResponse): Int {
        var size = value.unknownFields.size
        size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.top_banners)
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.new_book_issues)
        // Only the single banner is guarded by a null check; the repeated fields need none because
        // an empty list contributes 0 bytes.
        if (value.new_magazine_issue_banner != null) size += Banner.ADAPTER.encodedSizeWithTag(3, value.new_magazine_issue_banner)
        size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.new_magazine_issues)
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(5, value.ranking_book_issues)
        size += BooksByTag.ADAPTER.asRepeated().encodedSizeWithTag(6, value.books_by_tag_list)
        return size
      }

      // Tags go out 1 through 6 in order, then the unknown bytes, so a decode and re-encode keeps
      // fields it did not recognize.
      override fun encode(writer: ProtoWriter, value: StoreResponse) {
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.new_book_issues)
        if (value.new_magazine_issue_banner != null) Banner.ADAPTER.encodeWithTag(writer, 3, value.new_magazine_issue_banner)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.new_magazine_issues)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ranking_book_issues)
        BooksByTag.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.books_by_tag_list)
        writer.writeBytes(value.unknownFields)
      }

      // Exactly the reverse of the forward encode: unknown bytes first, tag 6 down to tag 1.
      override fun encode(writer: ReverseProtoWriter, value: StoreResponse) {
        writer.writeBytes(value.unknownFields)
        BooksByTag.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.books_by_tag_list)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.ranking_book_issues)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.new_magazine_issues)
        if (value.new_magazine_issue_banner != null) Banner.ADAPTER.encodeWithTag(writer, 3, value.new_magazine_issue_banner)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.new_book_issues)
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
      }

      // Lists start empty and the banner starts null, so any field missing from the input decodes
      // to its default.
      override fun decode(reader: ProtoReader): StoreResponse {
        val top_banners = mutableListOf<Banner>()
        val new_book_issues = mutableListOf<BookIssue>()
        var new_magazine_issue_banner: Banner? = null
        val new_magazine_issues = mutableListOf<MagazineIssue>()
        val ranking_book_issues = mutableListOf<BookIssue>()
        val books_by_tag_list = mutableListOf<BooksByTag>()
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> top_banners.add(Banner.ADAPTER.decode(reader))
          2 -> new_book_issues.add(BookIssue.ADAPTER.decode(reader))
          // A repeated tag 3 keeps only the last banner read.
          3 -> new_magazine_issue_banner = Banner.ADAPTER.decode(reader)
          4 -> new_magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
          5 -> ranking_book_issues.add(BookIssue.ADAPTER.decode(reader))
          // Each tag-6 entry is decoded as a whole BooksByTag through the nested adapter.
          6 -> books_by_tag_list.add(BooksByTag.ADAPTER.decode(reader))
          else -> reader.readUnknownField(tag)
        } }
        return StoreResponse(
          top_banners = top_banners,
          new_book_issues = new_book_issues,
          new_magazine_issue_banner = new_magazine_issue_banner,
          new_magazine_issues = new_magazine_issues,
          ranking_book_issues = ranking_book_issues,
          books_by_tag_list = books_by_tag_list,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message through its own adapter, keeps list lengths and order, and
      // clears unknownFields.
      override fun redact(value: StoreResponse): StoreResponse = value.copy(
        top_banners = value.top_banners.redactElements(Banner.ADAPTER),
        new_book_issues = value.new_book_issues.redactElements(BookIssue.ADAPTER),
        new_magazine_issue_banner = value.new_magazine_issue_banner?.let(Banner.ADAPTER::redact),
        new_magazine_issues = value.new_magazine_issues.redactElements(MagazineIssue.ADAPTER),
        ranking_book_issues = value.ranking_book_issues.redactElements(BookIssue.ADAPTER),
        books_by_tag_list = value.books_by_tag_list.redactElements(BooksByTag.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Android rebuild a StoreResponse from a Parcel by decoding with ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<StoreResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
