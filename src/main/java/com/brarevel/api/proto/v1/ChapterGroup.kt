/*
 * Models a proto3 message that holds an optional header and a repeated list of Chapter messages,
 * and nests the header type with seven string fields. Each type has a ProtoAdapter that sizes,
 * encodes, decodes and redacts it. Decoding walks the tags, fills the known fields and collects
 * any other tag into unknownFields. Encoding writes those bytes back out, so a round trip keeps
 * fields this code does not model. Both types are immutable: copy builds new instances, and
 * CREATOR reuses the adapter to move them through Android Parcels.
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
 * A null book_issue_header is the identity value. It is left out of the encoding entirely, so
 * decoding bytes without tag 1 gives null rather than an empty header.
 */
class ChapterGroup(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.ChapterGroup${'$'}BookIssueHeader#ADAPTER",
    jsonName = "bookIssueHeader",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val book_issue_header: BookIssueHeader? = null,
  chapters: List<Chapter> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChapterGroup, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * immutableCopyOf turns the passed list into a read-only property, so the message does not
   * expose the mutable list that decode fills.
   */
  val chapters: List<Chapter> = immutableCopyOf("chapters", chapters)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws, and it is hidden from Kotlin callers. To change a field, use copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(chapters = x) changes only the chapters
   * and keeps the header and unknownFields.
   */
  fun copy(
    book_issue_header: BookIssueHeader? = this.book_issue_header,
    chapters: List<Chapter> = this.chapters,
    unknownFields: ByteString = this.unknownFields,
  ): ChapterGroup = ChapterGroup(book_issue_header, chapters, unknownFields)

  /**
   * Two messages are equal only if they match field by field, including unknownFields. Messages
   * with the same known fields but different unrecognized bytes are therefore not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChapterGroup) return false
    if (unknownFields != other.unknownFields) return false
    if (book_issue_header != other.book_issue_header) return false
    if (chapters != other.chapters) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means the hash has not been
   * computed yet. A hash that truly comes out as 0 is simply recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null header adds 0 here, because Kotlin's nullable hashCode returns 0 for null.
      result = result * 37 + book_issue_header.hashCode()
      result = result * 37 + chapters.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only set fields are listed. A message with no header and no chapters prints as ChapterGroup{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (book_issue_header != null) result += """book_issue_header=$book_issue_header"""
    if (chapters.isNotEmpty()) result += """chapters=$chapters"""
    return result.joinToString(prefix = "ChapterGroup{", separator = ", ", postfix = "}")
  }

  /**
   * In this nested message every field is a proto3 string whose identity value is "", so an empty
   * string and an absent field cannot be told apart after decoding.
   */
  class BookIssueHeader(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "bookIssueId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val book_issue_id: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "headerImageUrl",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val header_image_url: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    val text: String = "",
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "publishedDate",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    val published_date: String = "",
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
    )
    val campaign: String = "",
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "ascText",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 5,
    )
    val asc_text: String = "",
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "descText",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 6,
    )
    val desc_text: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookIssueHeader, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // This works like the outer copy: named arguments replace single fields and the rest carry
    // over, including unknownFields.
    fun copy(
      book_issue_id: String = this.book_issue_id,
      header_image_url: String = this.header_image_url,
      text: String = this.text,
      published_date: String = this.published_date,
      campaign: String = this.campaign,
      asc_text: String = this.asc_text,
      desc_text: String = this.desc_text,
      unknownFields: ByteString = this.unknownFields,
    ): BookIssueHeader = BookIssueHeader(book_issue_id, header_image_url, text, published_date,
        campaign, asc_text, desc_text, unknownFields)

    // Comparison covers unknownFields and all seven strings, in declaration order, and returns at
    // the first difference.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookIssueHeader) return false
      if (unknownFields != other.unknownFields) return false
      if (book_issue_id != other.book_issue_id) return false
      if (header_image_url != other.header_image_url) return false
      if (text != other.text) return false
      if (published_date != other.published_date) return false
      if (campaign != other.campaign) return false
      if (asc_text != other.asc_text) return false
      if (desc_text != other.desc_text) return false
      return true
    }

    // The hash is folded as result * 37 + field hash over unknownFields and then the seven strings
    // in order. It is cached the same way as the outer message's hash.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + book_issue_id.hashCode()
        result = result * 37 + header_image_url.hashCode()
        result = result * 37 + text.hashCode()
        result = result * 37 + published_date.hashCode()
        result = result * 37 + campaign.hashCode()
        result = result * 37 + asc_text.hashCode()
        result = result * 37 + desc_text.hashCode()
        hashCode = result
      }
      return result
    }

    // Unlike the outer toString, this one always lists all seven fields, empty ones included. Each
    // value goes through sanitize before it is joined.
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """book_issue_id=${sanitize(book_issue_id)}"""
      result += """header_image_url=${sanitize(header_image_url)}"""
      result += """text=${sanitize(text)}"""
      result += """published_date=${sanitize(published_date)}"""
      result += """campaign=${sanitize(campaign)}"""
      result += """asc_text=${sanitize(asc_text)}"""
      result += """desc_text=${sanitize(desc_text)}"""
      return result.joinToString(prefix = "BookIssueHeader{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<BookIssueHeader> = object : ProtoAdapter<BookIssueHeader>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookIssueHeader::class, 
        "type.googleapis.com/v1.ChapterGroup.BookIssueHeader", 
        Syntax.PROTO_3, 
        null, 
        "v1/Model.proto"
      ) {
        // The size must agree with what encode writes, so both skip the same empty strings. For
        // example, a book_issue_id of "abc" adds 5 bytes: one key byte for tag 1, one length byte
        // and three UTF-8 bytes.
        override fun encodedSize(value: BookIssueHeader): Int {
          var size = value.unknownFields.size
          if (value.book_issue_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.book_issue_id)
          if (value.header_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.header_image_url)
          if (value.text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.text)
          if (value.published_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
              value.published_date)
          if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.campaign)
          if (value.asc_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.asc_text)
          if (value.desc_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
              value.desc_text)
          return size
        }

        // Fields are written in ascending tag order, and each empty string is skipped to match
        // OMIT_IDENTITY.
        override fun encode(writer: ProtoWriter, value: BookIssueHeader) {
          if (value.book_issue_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.book_issue_id)
          if (value.header_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.header_image_url)
          if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
          if (value.published_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
              value.published_date)
          if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.campaign)
          if (value.asc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.asc_text)
          if (value.desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.desc_text)
          // The preserved unknown bytes go last, after all known fields.
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds its output from the end backward. Writing unknownFields first
        // and the tags from 7 down to 1 therefore yields the same byte order as the forward
        // encoder.
        override fun encode(writer: ReverseProtoWriter, value: BookIssueHeader) {
          writer.writeBytes(value.unknownFields)
          if (value.desc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.desc_text)
          if (value.asc_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.asc_text)
          if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.campaign)
          if (value.published_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
              value.published_date)
          if (value.text != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.text)
          if (value.header_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.header_image_url)
          if (value.book_issue_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.book_issue_id)
        }

        // Every field starts at "", so a tag that never appears keeps the proto3 default. If a tag
        // appears more than once, the last value read wins.
        override fun decode(reader: ProtoReader): BookIssueHeader {
          var book_issue_id: String = ""
          var header_image_url: String = ""
          var text: String = ""
          var published_date: String = ""
          var campaign: String = ""
          var asc_text: String = ""
          var desc_text: String = ""
          // forEachTag runs the block once per tag and returns the bytes of every tag that
          // readUnknownField kept.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> book_issue_id = ProtoAdapter.STRING.decode(reader)
              2 -> header_image_url = ProtoAdapter.STRING.decode(reader)
              3 -> text = ProtoAdapter.STRING.decode(reader)
              4 -> published_date = ProtoAdapter.STRING.decode(reader)
              5 -> campaign = ProtoAdapter.STRING.decode(reader)
              6 -> asc_text = ProtoAdapter.STRING.decode(reader)
              7 -> desc_text = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BookIssueHeader(
            book_issue_id = book_issue_id,
            header_image_url = header_image_url,
            text = text,
            published_date = published_date,
            campaign = campaign,
            asc_text = asc_text,
            desc_text = desc_text,
            unknownFields = unknownFields
          )
        }

        // No field here is marked for redaction, so redact keeps all seven strings and only drops
        // unknownFields.
        override fun redact(value: BookIssueHeader): BookIssueHeader = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * The Creator is built from ADAPTER, so unparceling decodes the same protobuf bytes that
       * this adapter encodes.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<BookIssueHeader> = AndroidMessage.newCreator(ADAPTER)

      /**
       * This is the version id for Java serialization of the message class.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    /**
     * ADAPTER is the adapter for the outer message, and it delegates to BookIssueHeader.ADAPTER
     * and Chapter.ADAPTER for the nested values.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ChapterGroup> = object : ProtoAdapter<ChapterGroup>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChapterGroup::class, 
      "type.googleapis.com/v1.ChapterGroup", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // The header counts only when it is non-null. The repeated adapter sizes every chapter with
      // its own tag 2 key and length prefix, and an empty list adds 0.
      override fun encodedSize(value: ChapterGroup): Int {
        var size = value.unknownFields.size
        if (value.book_issue_header != null) size +=
            BookIssueHeader.ADAPTER.encodedSizeWithTag(1, value.book_issue_header)
        size += Chapter.ADAPTER.asRepeated().encodedSizeWithTag(2, value.chapters)
        return size
      }

      // The forward order is: header under tag 1, then each chapter under tag 2, then the unknown
      // bytes.
      override fun encode(writer: ProtoWriter, value: ChapterGroup) {
        if (value.book_issue_header != null) BookIssueHeader.ADAPTER.encodeWithTag(writer, 1,
            value.book_issue_header)
        Chapter.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.chapters)
        writer.writeBytes(value.unknownFields)
      }

      // This runs in reverse: unknownFields first and the header last, so the final bytes match
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ChapterGroup) {
        writer.writeBytes(value.unknownFields)
        Chapter.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.chapters)
        if (value.book_issue_header != null) BookIssueHeader.ADAPTER.encodeWithTag(writer, 1,
            value.book_issue_header)
      }

      // Tag 1 is decoded as a whole BookIssueHeader. A second tag 1 replaces the first instead of
      // merging with it.
      override fun decode(reader: ProtoReader): ChapterGroup {
        var book_issue_header: BookIssueHeader? = null
        // The chapters are collected in a mutable list. The constructor then copies it through
        // immutableCopyOf, so this list never leaks out.
        val chapters = mutableListOf<Chapter>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> book_issue_header = BookIssueHeader.ADAPTER.decode(reader)
            // Each tag 2 adds one Chapter, so chapters keep the order in which they appear in the
            // bytes.
            2 -> chapters.add(Chapter.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ChapterGroup(
          book_issue_header = book_issue_header,
          chapters = chapters,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses: the header goes through its own adapter, each chapter through
      // Chapter.ADAPTER, and unknownFields is emptied at this level too.
      override fun redact(value: ChapterGroup): ChapterGroup = value.copy(
        book_issue_header = value.book_issue_header?.let(BookIssueHeader.ADAPTER::redact),
        chapters = value.chapters.redactElements(Chapter.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This Creator lets a ChapterGroup cross a Parcel by encoding and decoding it with the outer
     * ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ChapterGroup> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
