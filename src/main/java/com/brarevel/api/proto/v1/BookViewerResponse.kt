/*
 * Holds one book viewer reply as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the ADAPTER in its companion object. Decoding reads tags into local
 * defaults and then calls the constructor. Encoding writes only the fields that differ from their
 * proto3 default. Tags the schema here does not know are kept as raw bytes in unknownFields and
 * written back on encode. The Parcelable CREATOR is built from the same ADAPTER, so parceling uses
 * the same byte format.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor default is the proto3 identity value for its field: an empty string, false, 0,
 * null, or LEFT. OMIT_IDENTITY fields holding that value are left out of the encoded bytes, so a
 * default and an absent field cannot be told apart after a round trip.
 */
public class BookViewerResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerTitle",
    schemaIndex = 0,
  )
  public val viewer_title: String = "",
  pages: List<ViewerPage> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCommentEnabled",
    schemaIndex = 2,
  )
  public val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val sns: Sns? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shioriPage",
    schemaIndex = 4,
  )
  public val shiori_page: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.BookViewerResponse${'$'}ScrollDirection#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val scroll: ScrollDirection = ScrollDirection.LEFT,
  @field:WireField(
    tag = 7,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 6,
  )
  public val user_point: UserPoint? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFirstPageBlank",
    schemaIndex = 7,
  )
  public val is_first_page_blank: Boolean = false,
  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shownBookIssue",
    schemaIndex = 8,
  )
  public val shown_book_issue: BookIssue? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewerResponse, Nothing>(ADAPTER, unknownFields) {
  // Declared in the body rather than as a constructor property so that the list passed in goes
  // through immutableCopyOf, labelled "pages", instead of being stored as given. REPEATED means
  // each element is written under its own tag 2.
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  // Always throws AssertionError, so no builder is available from this class. To get a changed
  // instance, call copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(shiori_page = 5) changes only that
  // field and keeps every other field, unknownFields included. The new pages list again goes
  // through the constructor's immutableCopyOf.
  public fun copy(
    viewer_title: String = this.viewer_title,
    pages: List<ViewerPage> = this.pages,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    shiori_page: Int = this.shiori_page,
    scroll: ScrollDirection = this.scroll,
    user_point: UserPoint? = this.user_point,
    is_first_page_blank: Boolean = this.is_first_page_blank,
    shown_book_issue: BookIssue? = this.shown_book_issue,
    unknownFields: ByteString = this.unknownFields,
  ): BookViewerResponse = BookViewerResponse(viewer_title, pages, is_comment_enabled, sns,
      shiori_page, scroll, user_point, is_first_page_blank, shown_book_issue, unknownFields)

  // unknownFields is compared as well, so two messages with equal known fields but different
  // unrecognised bytes are not equal. Nested messages and pages are compared with their own
  // equals.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookViewerResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (viewer_title != other.viewer_title) return false
    if (pages != other.pages) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (shiori_page != other.shiori_page) return false
    if (scroll != other.scroll) return false
    if (user_point != other.user_point) return false
    if (is_first_page_blank != other.is_first_page_blank) return false
    if (shown_book_issue != other.shown_book_issue) return false
    return true
  }

  // The result is cached in super.hashCode, where 0 means not yet computed. A hash that really
  // comes out as 0 is therefore recomputed on every call. Null nested messages add 0, and each
  // step multiplies the running value by 37 before adding the next field's hash.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + viewer_title.hashCode()
      result = result * 37 + pages.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + shiori_page.hashCode()
      result = result * 37 + scroll.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + is_first_page_blank.hashCode()
      result = result * 37 + (shown_book_issue?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // Scalars are always printed, even at their defaults, but an empty pages list and null nested
  // messages are left out. viewer_title goes through sanitize before printing, and unknownFields
  // never appears in the output.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """viewer_title=${sanitize(viewer_title)}"""
    if (pages.isNotEmpty()) result += """pages=$pages"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    result += """shiori_page=$shiori_page"""
    result += """scroll=$scroll"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """is_first_page_blank=$is_first_page_blank"""
    if (shown_book_issue != null) result += """shown_book_issue=$shown_book_issue"""
    return result.joinToString(prefix = "BookViewerResponse{", separator = ", ", postfix = "}")
  }

  // LEFT has the value 0, which makes it the proto3 default. A LEFT scroll is therefore never
  // written to the wire, and a missing tag 6 decodes as LEFT.
  public enum class ScrollDirection(
    override val `value`: Int,
  ) : WireEnum {
    LEFT(0),
    RIGHT(1),
    ;

    public companion object {
      /**
       * The adapter has LEFT as its identity value and maps numbers through the companion
       * fromValue.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<ScrollDirection> = object :
          EnumAdapter<ScrollDirection>(
        ScrollDirection::class,
        Syntax.PROTO_3,
        ScrollDirection.LEFT
      ) {
        public override fun fromValue(`value`: Int): ScrollDirection? = ScrollDirection.fromValue(value)
      }

      /**
       * Returns null for any number other than 0 or 1, for example 2. The enum adapter then raises
       * EnumConstantNotFoundException, and decode catches it.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): ScrollDirection? = when (value) {
        0 -> LEFT
        1 -> RIGHT
        else -> null
      }
    }
  }

  public companion object {
    /**
     * The adapter writes the message as a length-delimited field and ties it to the schema file
     * v1/View/BookViewer.proto with proto3 syntax.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<BookViewerResponse> = object : ProtoAdapter<BookViewerResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookViewerResponse::class, 
      "type.googleapis.com/v1.BookViewerResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookViewer.proto"
    ) {
      // The skip conditions must match encode exactly, or the length prefix written for an
      // enclosing message will not match the bytes that follow. Worked example: with only
      // shiori_page = 300 set, the size is one key byte (tag 5, varint) plus two varint bytes for
      // 300, giving 3.
      public override fun encodedSize(`value`: BookViewerResponse): Int {
        var size = value.unknownFields.size
        if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.viewer_title)
        // Called for every message, even one with no pages. The repeated adapter adds one tagged
        // entry per element.
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pages)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(4, value.sns)
        if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.shiori_page)
        if (value.scroll != ScrollDirection.LEFT) size +=
            ScrollDirection.ADAPTER.encodedSizeWithTag(6, value.scroll)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(7,
            value.user_point)
        if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.is_first_page_blank)
        if (value.shown_book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(9,
            value.shown_book_issue)
        return size
      }

      // Writes the known fields in ascending tag order and appends the preserved unknown bytes
      // last.
      public override fun encode(writer: ProtoWriter, `value`: BookViewerResponse) {
        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.viewer_title)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.shiori_page)
        if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 6,
            value.scroll)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7, value.user_point)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_first_page_blank)
        if (value.shown_book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 9,
            value.shown_book_issue)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds its output from the end backwards, so these calls run in the
      // opposite order to the forward encode. unknownFields goes first and then the tags descend
      // from 9 to 1, which gives the same final byte order.
      public override fun encode(writer: ReverseProtoWriter, `value`: BookViewerResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.shown_book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 9,
            value.shown_book_issue)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_first_page_blank)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7, value.user_point)
        if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 6,
            value.scroll)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.shiori_page)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.viewer_title)
      }

      // Each local starts at its proto3 default, so a tag missing from the input leaves that
      // default in place. When a singular tag appears more than once, the last value wins, while
      // every tag 2 adds another page. forEachTag returns the bytes of any tags sent to
      // readUnknownField or addUnknownField.
      public override fun decode(reader: ProtoReader): BookViewerResponse {
        var viewer_title: String = ""
        val pages = mutableListOf<ViewerPage>()
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        var shiori_page: Int = 0
        var scroll: ScrollDirection = ScrollDirection.LEFT
        var user_point: UserPoint? = null
        var is_first_page_blank: Boolean = false
        var shown_book_issue: BookIssue? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> viewer_title = ProtoAdapter.STRING.decode(reader)
            2 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            4 -> sns = Sns.ADAPTER.decode(reader)
            5 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
            // An unrecognised scroll number, such as 2, leaves scroll at LEFT. The raw number is
            // recorded as an unknown varint under tag 6, so re-encoding still writes it.
            6 -> try {
              scroll = ScrollDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> user_point = UserPoint.ADAPTER.decode(reader)
            8 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
            9 -> shown_book_issue = BookIssue.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookViewerResponse(
          viewer_title = viewer_title,
          pages = pages,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          shiori_page = shiori_page,
          scroll = scroll,
          user_point = user_point,
          is_first_page_blank = is_first_page_blank,
          shown_book_issue = shown_book_issue,
          unknownFields = unknownFields
        )
      }

      // Nested messages and each page are redacted by their own adapters, and the unknown bytes
      // are dropped. viewer_title and the other scalars are copied unchanged.
      public override fun redact(`value`: BookViewerResponse): BookViewerResponse = value.copy(
        pages = value.pages.redactElements(ViewerPage.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        shown_book_issue = value.shown_book_issue?.let(BookIssue.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling writes and reads the message through ADAPTER, so a parceled instance keeps its
     * unknownFields.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BookViewerResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
