/*
 * Defines an immutable proto3 message describing a magazine viewer response, together with a
 * nested Content message and a ScrollDirection enum. Each type has a companion ProtoAdapter that
 * sizes, encodes, decodes and redacts it. Decoding reads tags in whatever order they arrive into
 * local variables and then calls the constructor once. Encoding writes only fields whose value
 * differs from the proto3 default, and tags it does not recognise are carried along as
 * unknownFields. The Parcelable CREATORs reuse the same adapters, so parcelling goes through the
 * protobuf byte form.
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
 * Scalar and singular message fields are constructor properties. Every one of them is
 * OMIT_IDENTITY, so a value equal to its default (false, 0, LEFT or null) is left out of the
 * encoding. The two repeated fields enter as plain parameters and become properties in the class
 * body. The unknownFields bytes are handed to AndroidMessage so they can be written back out
 * unchanged.
 */
class MagazineViewer2Response(
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 1
    )
    val is_comment_enabled: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val sns: Sns? = null,
    table_of_contents: List<MagazineViewer2Response.Content> = emptyList(),
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shioriPage",
        schemaIndex = 4
    )
    val shiori_page: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.MagazineViewer2Response${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val scroll: MagazineViewer2Response.ScrollDirection = MagazineViewer2Response.ScrollDirection.LEFT,
    @field:WireField(
        tag = 7,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 6
    )
    val user_point: UserPoint? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFirstPageBlank",
        schemaIndex = 7
    )
    val is_first_page_blank: Boolean = false,
    @field:WireField(
        tag = 9,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssue",
        schemaIndex = 8
    )
    val magazine_issue: MagazineIssue? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cashBack",
        schemaIndex = 9
    )
    val cash_back: UserPoint? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isScreenshotable",
        schemaIndex = 10
    )
    val is_screenshotable: Boolean = false,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppLoggedin",
        schemaIndex = 11
    )
    val has_app_loggedin: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineViewer2Response, Nothing>(ADAPTER, unknownFields) {
  // Repeated field tag 1 is declared in the body rather than the constructor, so the incoming list
  // can pass through immutableCopyOf before it is stored. This matters because decode hands over a
  // MutableList.
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.MagazineViewer2Response${'$'}Content#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "tableOfContents",
    schemaIndex = 3
  )
  // Repeated tag 4 is stored the same way as pages, through immutableCopyOf, and is named
  // tableOfContents in JSON.
  val table_of_contents: List<MagazineViewer2Response.Content> =
      immutableCopyOf("table_of_contents", table_of_contents)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // Builders are hidden from Kotlin callers and always throw. To change a field, use copy instead.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // The unknown bytes take part in equality. Two messages with identical known fields but
  // different unknownFields compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MagazineViewer2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (pages != other.pages) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (table_of_contents != other.table_of_contents) return false
    if (shiori_page != other.shiori_page) return false
    if (scroll != other.scroll) return false
    if (user_point != other.user_point) return false
    if (is_first_page_blank != other.is_first_page_blank) return false
    if (magazine_issue != other.magazine_issue) return false
    if (cash_back != other.cash_back) return false
    if (is_screenshotable != other.is_screenshotable) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    return true
  }

  // The result is cached in the inherited hashCode field, and 0 means "not yet computed". A
  // message whose hash really works out to 0 is therefore recomputed on every call. Each field
  // folds in as result*37 + fieldHash; for example, a running value of 2 followed by a field hash
  // of 5 gives 79.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pages.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + table_of_contents.hashCode()
      result = result * 37 + shiori_page.hashCode()
      result = result * 37 + scroll.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + is_first_page_blank.hashCode()
      result = result * 37 + (magazine_issue?.hashCode() ?: 0)
      result = result * 37 + (cash_back?.hashCode() ?: 0)
      result = result * 37 + is_screenshotable.hashCode()
      result = result * 37 + has_app_loggedin.hashCode()
      hashCode = result
    }
    return result
  }

  // Empty lists and null messages are left out of the output, but every scalar is always printed,
  // even at its default. For example, a default instance prints
  // "MagazineViewer2Response{is_comment_enabled=false, shiori_page=0, scroll=LEFT, ...}".
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (pages.isNotEmpty()) result += """pages=$pages"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    if (table_of_contents.isNotEmpty()) result += """table_of_contents=$table_of_contents"""
    result += """shiori_page=$shiori_page"""
    result += """scroll=$scroll"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """is_first_page_blank=$is_first_page_blank"""
    if (magazine_issue != null) result += """magazine_issue=$magazine_issue"""
    if (cash_back != null) result += """cash_back=$cash_back"""
    result += """is_screenshotable=$is_screenshotable"""
    result += """has_app_loggedin=$has_app_loggedin"""
    return result.joinToString(prefix = "MagazineViewer2Response{", separator = ", ", postfix = "}")
  }

  // The new instance is built through the primary constructor, so both lists pass through
  // immutableCopyOf again. Any argument that is omitted keeps this instance's value, including
  // unknownFields.
  fun copy(
    pages: List<ViewerPage> = this.pages,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    table_of_contents: List<MagazineViewer2Response.Content> = this.table_of_contents,
    shiori_page: Int = this.shiori_page,
    scroll: MagazineViewer2Response.ScrollDirection = this.scroll,
    user_point: UserPoint? = this.user_point,
    is_first_page_blank: Boolean = this.is_first_page_blank,
    magazine_issue: MagazineIssue? = this.magazine_issue,
    cash_back: UserPoint? = this.cash_back,
    is_screenshotable: Boolean = this.is_screenshotable,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    unknownFields: ByteString = this.unknownFields
  ): MagazineViewer2Response = MagazineViewer2Response(pages, is_comment_enabled, sns,
      table_of_contents, shiori_page, scroll, user_point, is_first_page_blank, magazine_issue,
      cash_back, is_screenshotable, has_app_loggedin, unknownFields)

  // Content is one table-of-contents entry: a start page held as uint32 in a Kotlin Int, plus a
  // name string. It is sized, written and read by its own companion ADAPTER.
  class Content(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "startPage",
        schemaIndex = 0
    )
    val start_page: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaName",
        schemaIndex = 1
    )
    val manga_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<MagazineViewer2Response.Content, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    // As in the outer class, builders are hidden from Kotlin and this method always throws; use
    // copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Equality compares unknownFields, start_page and manga_name in turn and returns at the first
    // difference.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MagazineViewer2Response.Content) return false
      if (unknownFields != other.unknownFields) return false
      if (start_page != other.start_page) return false
      if (manga_name != other.manga_name) return false
      return true
    }

    // The hash is cached the same way as the outer class. For example, if unknownFields hashed to
    // 5 and start_page were 3, the intermediate result would be 5*37+3 = 188 before manga_name is
    // folded in.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + start_page.hashCode()
        result = result * 37 + manga_name.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """start_page=$start_page"""
      // Only the string field is passed through sanitize; the integer is printed as it is.
      result += """manga_name=${sanitize(manga_name)}"""
      return result.joinToString(prefix = "Content{", separator = ", ", postfix = "}")
    }

    // Because copy reuses the constructor, omitting every argument yields an equal but separate
    // instance.
    fun copy(start_page: Int = this.start_page, manga_name: String = this.manga_name,
        unknownFields: ByteString = this.unknownFields): MagazineViewer2Response.Content =
        MagazineViewer2Response.Content(start_page, manga_name, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MagazineViewer2Response.Content> = object :
          ProtoAdapter<MagazineViewer2Response.Content>(
        FieldEncoding.LENGTH_DELIMITED, 
        MagazineViewer2Response.Content::class, 
        "type.googleapis.com/v1.MagazineViewer2Response.Content", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/MagazineViewer2.proto"
      ) {
        // The size returned here must match the bytes the encode methods write, so it skips
        // exactly the same defaults. For example, with start_page = 5 and an empty manga_name, it
        // counts one key byte plus one varint byte, giving 2 plus the length of unknownFields.
        override fun encodedSize(`value`: MagazineViewer2Response.Content): Int {
          var size = value.unknownFields.size
          if (value.start_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
              value.start_page)
          if (value.manga_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.manga_name)
          return size
        }

        // The forward writer emits fields in ascending tag order and then appends the unknown
        // bytes.
        override fun encode(writer: ProtoWriter, `value`: MagazineViewer2Response.Content) {
          if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.start_page)
          if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.manga_name)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end backwards. Calling the steps in the
        // opposite order therefore produces the same byte layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: MagazineViewer2Response.Content) {
          writer.writeBytes(value.unknownFields)
          if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.manga_name)
          if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.start_page)
        }

        // Locals start at the proto3 defaults, so absent tags decode as 0 and "". If a tag appears
        // more than once, the later value overwrites the earlier one. forEachTag returns the bytes
        // gathered by readUnknownField.
        override fun decode(reader: ProtoReader): MagazineViewer2Response.Content {
          var start_page: Int = 0
          var manga_name: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> start_page = ProtoAdapter.UINT32.decode(reader)
              2 -> manga_name = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return MagazineViewer2Response.Content(
            start_page = start_page,
            manga_name = manga_name,
            unknownFields = unknownFields
          )
        }

        // Redaction only drops the unknown bytes; start_page and manga_name are kept as they are.
        override fun redact(`value`: MagazineViewer2Response.Content): MagazineViewer2Response.Content = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      // The Parcelable creator is built from ADAPTER, so a parcel holds the protobuf encoding of
      // the entry.
      @JvmField
      val CREATOR: Parcelable.Creator<MagazineViewer2Response.Content> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  // Each constant carries its wire number in value. LEFT(0) is the proto3 default, and it is also
  // what decode assigns when the field is absent.
  enum class ScrollDirection(
    override val value: Int
  ) : WireEnum {
    LEFT(0),
    RIGHT(1);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MagazineViewer2Response.ScrollDirection> =
          object : EnumAdapter<MagazineViewer2Response.ScrollDirection>(
        MagazineViewer2Response.ScrollDirection::class, 
        Syntax.PROTO_3, 
        ScrollDirection.LEFT
      ) {
        // Unknown numbers reach this method and get null back. The enum adapter then raises
        // EnumConstantNotFoundException, which the outer decode catches.
        override fun fromValue(value: Int): MagazineViewer2Response.ScrollDirection? = ScrollDirection.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): ScrollDirection? = when (value) {
        0 -> LEFT
        1 -> RIGHT
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MagazineViewer2Response> = object :
        ProtoAdapter<MagazineViewer2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      MagazineViewer2Response::class, 
      "type.googleapis.com/v1.MagazineViewer2Response", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MagazineViewer2.proto"
    ) {
      // The repeated adapters are always called, and an empty list adds 0 bytes. As worked
      // examples, is_comment_enabled = true adds 2 bytes (key and value 1), and shiori_page = 300
      // adds 3 bytes (one key byte and a two-byte varint).
      override fun encodedSize(`value`: MagazineViewer2Response): Int {
        var size = value.unknownFields.size
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(3, value.sns)
        size += MagazineViewer2Response.Content.ADAPTER.asRepeated().encodedSizeWithTag(4,
            value.table_of_contents)
        if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.shiori_page)
        // LEFT is skipped because it is the default value 0. RIGHT costs 2 bytes: the key for tag
        // 6 and the varint 1.
        if (value.scroll != MagazineViewer2Response.ScrollDirection.LEFT)
            size += MagazineViewer2Response.ScrollDirection.ADAPTER.encodedSizeWithTag(6, value.scroll)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(7,
            value.user_point)
        if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.is_first_page_blank)
        if (value.magazine_issue != null) size += MagazineIssue.ADAPTER.encodedSizeWithTag(9,
            value.magazine_issue)
        if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(10,
            value.cash_back)
        if (value.is_screenshotable != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(11, value.is_screenshotable)
        if (value.has_app_loggedin != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(12, value.has_app_loggedin)
        return size
      }

      // Fields go out in ascending tag order. Each condition must stay identical to the one in
      // encodedSize, or the size computed beforehand would be wrong.
      override fun encode(writer: ProtoWriter, `value`: MagazineViewer2Response) {
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
        MagazineViewer2Response.Content.ADAPTER.asRepeated().encodeWithTag(writer, 4,
            value.table_of_contents)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.shiori_page)
        if (value.scroll != MagazineViewer2Response.ScrollDirection.LEFT)
            MagazineViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 6,
            value.scroll)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7, value.user_point)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_first_page_blank)
        if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9,
            value.magazine_issue)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 10, value.cash_back)
        if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
            value.is_screenshotable)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.has_app_loggedin)
        // Unknown fields kept from decoding are appended after all known fields.
        writer.writeBytes(value.unknownFields)
      }

      // Reverse encoding starts with the unknown bytes and runs down from tag 12. The final buffer
      // then reads in the same order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: MagazineViewer2Response) {
        writer.writeBytes(value.unknownFields)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.has_app_loggedin)
        if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
            value.is_screenshotable)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 10, value.cash_back)
        if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9,
            value.magazine_issue)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_first_page_blank)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7, value.user_point)
        if (value.scroll != MagazineViewer2Response.ScrollDirection.LEFT)
            MagazineViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 6,
            value.scroll)
        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.shiori_page)
        MagazineViewer2Response.Content.ADAPTER.asRepeated().encodeWithTag(writer, 4,
            value.table_of_contents)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_comment_enabled)
        // Pages are written last here, which places them first in the finished output.
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
      }

      // Lists start out empty and mutable so that repeated tags can append to them. Every other
      // local starts at its field's default.
      override fun decode(reader: ProtoReader): MagazineViewer2Response {
        var pages: MutableList<ViewerPage> = mutableListOf()
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        var table_of_contents: MutableList<MagazineViewer2Response.Content> = mutableListOf()
        var shiori_page: Int = 0
        var scroll: MagazineViewer2Response.ScrollDirection =
            MagazineViewer2Response.ScrollDirection.LEFT
        var user_point: UserPoint? = null
        var is_first_page_blank: Boolean = false
        var magazine_issue: MagazineIssue? = null
        var cash_back: UserPoint? = null
        var is_screenshotable: Boolean = false
        var has_app_loggedin: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 adds one page, so pages arrive in wire order, including
            // pages split across separate runs of the tag.
            1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            2 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            3 -> sns = Sns.ADAPTER.decode(reader)
            4 -> table_of_contents.add(MagazineViewer2Response.Content.ADAPTER.decode(reader))
            5 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
            // An unrecognised number leaves scroll at LEFT and records the raw varint as an
            // unknown field under tag 6. Re-encoding therefore still emits that number. For
            // example, wire value 7 decodes as LEFT, with tag 6 value 7 kept in unknownFields.
            6 -> try {
              scroll = MagazineViewer2Response.ScrollDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second occurrence of a singular message tag replaces the earlier decoded object
            // rather than merging with it.
            7 -> user_point = UserPoint.ADAPTER.decode(reader)
            8 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
            9 -> magazine_issue = MagazineIssue.ADAPTER.decode(reader)
            10 -> cash_back = UserPoint.ADAPTER.decode(reader)
            11 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
            12 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are passed to the constructor, where immutableCopyOf turns them into
        // the stored properties.
        return MagazineViewer2Response(
          pages = pages,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          table_of_contents = table_of_contents,
          shiori_page = shiori_page,
          scroll = scroll,
          user_point = user_point,
          is_first_page_blank = is_first_page_blank,
          magazine_issue = magazine_issue,
          cash_back = cash_back,
          is_screenshotable = is_screenshotable,
          has_app_loggedin = has_app_loggedin,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted by their own adapters, list elements one by one, and absent
      // ones stay null. Scalar fields are left unchanged, and unknownFields is cleared at every
      // level.
      override fun redact(`value`: MagazineViewer2Response): MagazineViewer2Response = value.copy(
        pages = value.pages.redactElements(ViewerPage.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        table_of_contents =
            value.table_of_contents.redactElements(MagazineViewer2Response.Content.ADAPTER),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        magazine_issue = value.magazine_issue?.let(MagazineIssue.ADAPTER::redact),
        cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The outer creator uses ADAPTER, so parcelling the message encodes the whole tree, including
     * nested Content entries.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MagazineViewer2Response> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
