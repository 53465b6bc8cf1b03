/*
 * Holds an immutable proto3 message made of a repeated list of ViewerPage entries plus flags,
 * counters, a scroll enum and optional nested messages, together with the adapter that converts it
 * to and from the wire format. Bytes come in through ADAPTER.decode, which walks each tag, fills
 * locals seeded with proto3 defaults and then builds the message. encodedSize and both encode
 * methods write only the fields that differ from those defaults, so the three must test the same
 * conditions. equals, hashCode and toString cover the same fields, hashCode caches its result in
 * the base class, and CREATOR builds Parcelable support on top of ADAPTER.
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
import okio.ByteString

/**
 * Each scalar parameter uses OMIT_IDENTITY, so a value equal to its default (false, 0, LEFT, null)
 * is never written, and decoding an absent field restores that same default. Field tags run 1 to
 * 11 and then 13 to 15; a field numbered 12 on the wire is not mapped to any property and is kept
 * only inside unknownFields.
 */
public class BookViewer3Response(
  pages: List<ViewerPage> = emptyList(),
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCommentEnabled",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val is_comment_enabled: Boolean = false,
  @WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val sns: Sns? = null,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "shioriPage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val shiori_page: Int = 0,
  @WireField(
    tag = 5,
    adapter =
        "com.brarevel.api.proto.v1.BookViewer3Response${'$'}ScrollDirection#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val scroll: ScrollDirection = ScrollDirection.LEFT,
  @WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val user_point: UserPoint? = null,
  @WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isFirstPageBlank",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val is_first_page_blank: Boolean = false,
  @WireField(
    tag = 8,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "bookIssue",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val book_issue: BookIssue? = null,
  @WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "cashBack",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val cash_back: UserPoint? = null,
  @WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isScreenshotable",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val is_screenshotable: Boolean = false,
  @WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasAppLoggedin",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val has_app_loggedin: Boolean = false,
  @WireField(
    tag = 13,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "previousBook",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  public val previous_book: BookIssue? = null,
  @WireField(
    tag = 14,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "nextBook",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 12,
  )
  public val next_book: BookIssue? = null,
  @WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "commentCount",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  public val comment_count: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewer3Response, Nothing>(ADAPTER, unknownFields) {
  // The annotation targets the backing field because pages is declared in the class body rather
  // than as a constructor property, unlike every other field.
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  // Stores a copy of the list passed in, so the mutable list built in decode, or any list a caller
  // keeps, cannot change the message after construction.
  public val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError and is hidden from Kotlin callers; use copy to derive a changed
  // instance instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(comment_count = 3) changes only that
  // field. The call goes through the constructor, so pages is copied again and unknownFields is
  // carried over unless replaced.
  public fun copy(
    pages: List<ViewerPage> = this.pages,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    shiori_page: Int = this.shiori_page,
    scroll: ScrollDirection = this.scroll,
    user_point: UserPoint? = this.user_point,
    is_first_page_blank: Boolean = this.is_first_page_blank,
    book_issue: BookIssue? = this.book_issue,
    cash_back: UserPoint? = this.cash_back,
    is_screenshotable: Boolean = this.is_screenshotable,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    previous_book: BookIssue? = this.previous_book,
    next_book: BookIssue? = this.next_book,
    comment_count: Int = this.comment_count,
    unknownFields: ByteString = this.unknownFields,
  ): BookViewer3Response = BookViewer3Response(pages, is_comment_enabled, sns, shiori_page, scroll,
      user_point, is_first_page_blank, book_issue, cash_back, is_screenshotable, has_app_loggedin,
      previous_book, next_book, comment_count, unknownFields)

  // unknownFields is compared first, so two messages with identical known fields but different
  // preserved unknown bytes are not equal.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookViewer3Response) return false
    if (unknownFields != other.unknownFields) return false
    if (pages != other.pages) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (shiori_page != other.shiori_page) return false
    if (scroll != other.scroll) return false
    if (user_point != other.user_point) return false
    if (is_first_page_blank != other.is_first_page_blank) return false
    if (book_issue != other.book_issue) return false
    if (cash_back != other.cash_back) return false
    if (is_screenshotable != other.is_screenshotable) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    if (previous_book != other.previous_book) return false
    if (next_book != other.next_book) return false
    if (comment_count != other.comment_count) return false
    return true
  }

  // The hash is cached in the base class field, where 0 means not yet computed. A message whose
  // hash really comes out as 0 is simply recomputed on every call, which still gives the same
  // answer.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each field folds in as result = result * 37 + fieldHash, in declaration order; for example
      // a running value of 2 followed by a field hash of 5 becomes 2 * 37 + 5 = 79. Null nested
      // messages contribute 0.
      result = unknownFields.hashCode()
      result = result * 37 + pages.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + shiori_page.hashCode()
      result = result * 37 + scroll.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + is_first_page_blank.hashCode()
      result = result * 37 + (book_issue?.hashCode() ?: 0)
      result = result * 37 + (cash_back?.hashCode() ?: 0)
      result = result * 37 + is_screenshotable.hashCode()
      result = result * 37 + has_app_loggedin.hashCode()
      result = result * 37 + (previous_book?.hashCode() ?: 0)
      result = result * 37 + (next_book?.hashCode() ?: 0)
      result = result * 37 + comment_count.hashCode()
      super.hashCode = result
    }
    return result
  }

  // The list and nullable fields are skipped when empty or null, but scalars are always printed
  // even at their defaults. A default instance prints
  // BookViewer3Response{is_comment_enabled=false, shiori_page=0, scroll=LEFT,
  // is_first_page_blank=false, is_screenshotable=false, has_app_loggedin=false, comment_count=0}.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (pages.isNotEmpty()) result += """pages=$pages"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    result += """shiori_page=$shiori_page"""
    result += """scroll=$scroll"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """is_first_page_blank=$is_first_page_blank"""
    if (book_issue != null) result += """book_issue=$book_issue"""
    if (cash_back != null) result += """cash_back=$cash_back"""
    result += """is_screenshotable=$is_screenshotable"""
    result += """has_app_loggedin=$has_app_loggedin"""
    if (previous_book != null) result += """previous_book=$previous_book"""
    if (next_book != null) result += """next_book=$next_book"""
    result += """comment_count=$comment_count"""
    return result.joinToString(prefix = "BookViewer3Response{", separator = ", ", postfix = "}")
  }

  // value is the number written on the wire. LEFT(0) is the proto3 default, so it is never
  // encoded, and a field that is missing on decode comes back as LEFT.
  public enum class ScrollDirection(
    override val `value`: Int,
  ) : WireEnum {
    LEFT(0),
    RIGHT(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ScrollDirection> = object :
          EnumAdapter<ScrollDirection>(
          ScrollDirection::class,
          Syntax.PROTO_3,
          LEFT
      ) {
        // Returning null from here tells EnumAdapter the number is not a known constant, which
        // surfaces as the EnumConstantNotFoundException that decode catches for tag 5.
        public override fun fromValue(`value`: Int): ScrollDirection? = ScrollDirection.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ScrollDirection? = when (value) {
        0 -> LEFT
        1 -> RIGHT
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookViewer3Response> = object :
        ProtoAdapter<BookViewer3Response>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookViewer3Response::class, 
        "type.googleapis.com/v1.BookViewer3Response", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookViewer3.proto"
      ) {
      // This must apply exactly the same skip conditions as encode, because enclosing messages use
      // this size as the length prefix. For example, is_comment_enabled = true adds 2 bytes (a
      // one-byte key for tag 2 plus a one-byte value), and shiori_page = 300 adds 3 bytes (a
      // one-byte key plus a two-byte varint).
      public override fun encodedSize(`value`: BookViewer3Response): Int {
        // Preserved unknown bytes are re-emitted as they are, so their raw length counts toward
        // the total.
        var size = value.unknownFields.size
        // The repeated adapter sizes every page with tag 1 and returns 0 for an empty list, so no
        // condition is needed here.
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
        if (value.is_comment_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(3, value.sns)
        if (value.shiori_page != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(4, value.shiori_page)
        // The enum is skipped at LEFT for the same reason the booleans are skipped at false: it is
        // the identity value.
        if (value.scroll != ScrollDirection.LEFT) size += ScrollDirection.ADAPTER.encodedSizeWithTag(5, value.scroll)
        if (value.user_point != null) size +=
            UserPoint.ADAPTER.encodedSizeWithTag(6, value.user_point)
        if (value.is_first_page_blank != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_first_page_blank)
        if (value.book_issue != null) size +=
            BookIssue.ADAPTER.encodedSizeWithTag(8, value.book_issue)
        if (value.cash_back != null) size +=
            UserPoint.ADAPTER.encodedSizeWithTag(9, value.cash_back)
        if (value.is_screenshotable != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_screenshotable)
        if (value.has_app_loggedin != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(11, value.has_app_loggedin)
        if (value.previous_book != null) size +=
            BookIssue.ADAPTER.encodedSizeWithTag(13, value.previous_book)
        if (value.next_book != null) size +=
            BookIssue.ADAPTER.encodedSizeWithTag(14, value.next_book)
        if (value.comment_count != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(15, value.comment_count)
        return size
      }

      // Writes known fields in ascending tag order and then appends unknownFields, so fields that
      // were not recognised on decode still round-trip, placed after the known ones.
      public override fun encode(writer: ProtoWriter, `value`: BookViewer3Response) {
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
        if (value.is_comment_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
        if (value.shiori_page != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.shiori_page)
        if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 5, value.scroll)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 6, value.user_point)
        if (value.is_first_page_blank != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_first_page_blank)
        if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.book_issue)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 9, value.cash_back)
        if (value.is_screenshotable != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_screenshotable)
        if (value.has_app_loggedin != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.has_app_loggedin)
        if (value.previous_book != null)
            BookIssue.ADAPTER.encodeWithTag(writer, 13, value.previous_book)
        if (value.next_book != null) BookIssue.ADAPTER.encodeWithTag(writer, 14, value.next_book)
        if (value.comment_count != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.comment_count)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so calls are made in the exact reverse
      // of the forward encode. unknownFields first and pages last yield the same byte order as the
      // forward path. Any added field must be inserted at the mirrored position in both methods.
      public override fun encode(writer: ReverseProtoWriter, `value`: BookViewer3Response) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_count != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.comment_count)
        if (value.next_book != null) BookIssue.ADAPTER.encodeWithTag(writer, 14, value.next_book)
        if (value.previous_book != null)
            BookIssue.ADAPTER.encodeWithTag(writer, 13, value.previous_book)
        if (value.has_app_loggedin != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.has_app_loggedin)
        if (value.is_screenshotable != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_screenshotable)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 9, value.cash_back)
        if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.book_issue)
        if (value.is_first_page_blank != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_first_page_blank)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 6, value.user_point)
        if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 5, value.scroll)
        if (value.shiori_page != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.shiori_page)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
        if (value.is_comment_enabled != false)
            ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_comment_enabled)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
      }

      // Locals start at the defaults used by the constructor, so any field that is absent on the
      // wire ends up with the same value a default-constructed message has.
      public override fun decode(reader: ProtoReader): BookViewer3Response {
        val pages = mutableListOf<ViewerPage>()
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        var shiori_page: Int = 0
        var scroll: ScrollDirection = ScrollDirection.LEFT
        var user_point: UserPoint? = null
        var is_first_page_blank: Boolean = false
        var book_issue: BookIssue? = null
        var cash_back: UserPoint? = null
        var is_screenshotable: Boolean = false
        var has_app_loggedin: Boolean = false
        var previous_book: BookIssue? = null
        var next_book: BookIssue? = null
        var comment_count: Int = 0
        // forEachTag invokes the block once per field present and returns the bytes collected by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one page, so pages keep wire order and duplicates are
            // kept.
            1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            // For singular fields, a later occurrence of the same tag replaces the earlier value,
            // including for nested messages such as sns or book_issue.
            2 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            3 -> sns = Sns.ADAPTER.decode(reader)
            4 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
            // An unrecognised number such as 2 leaves scroll at LEFT and records the raw number as
            // a varint unknown field under tag 5. Because encode later writes unknownFields, the
            // original number is not lost on re-encoding.
            5 -> try {
              scroll = ScrollDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            6 -> user_point = UserPoint.ADAPTER.decode(reader)
            7 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
            8 -> book_issue = BookIssue.ADAPTER.decode(reader)
            9 -> cash_back = UserPoint.ADAPTER.decode(reader)
            10 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
            11 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            13 -> previous_book = BookIssue.ADAPTER.decode(reader)
            14 -> next_book = BookIssue.ADAPTER.decode(reader)
            15 -> comment_count = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable pages list is handed to the constructor, which copies it, so the local list
        // is not kept by the result.
        return BookViewer3Response(
          pages = pages,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          shiori_page = shiori_page,
          scroll = scroll,
          user_point = user_point,
          is_first_page_blank = is_first_page_blank,
          book_issue = book_issue,
          cash_back = cash_back,
          is_screenshotable = is_screenshotable,
          has_app_loggedin = has_app_loggedin,
          previous_book = previous_book,
          next_book = next_book,
          comment_count = comment_count,
          unknownFields = unknownFields
        )
      }

      // Nested messages and each page are redacted through their own adapters, and unknownFields
      // are replaced with ByteString.EMPTY. Scalar fields are copied unchanged.
      public override fun redact(`value`: BookViewer3Response): BookViewer3Response = value.copy(
        pages =
            value.pages.redactElements(ViewerPage.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        book_issue = value.book_issue?.let(BookIssue.ADAPTER::redact),
        cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
        previous_book = value.previous_book?.let(BookIssue.ADAPTER::redact),
        next_book = value.next_book?.let(BookIssue.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets Android rebuild instances from a Parcel by routing through ADAPTER, so parceling
     * follows the same encoding rules as the adapter.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BookViewer3Response> = AndroidMessage.newCreator(ADAPTER)

    /**
     * Sets the Java serialization version of the class to a fixed 0.
     */
    private const val serialVersionUID: Long = 0L
  }
}
