/*
 * Models one proto3 response message, the two messages nested in it (ViewButton and ViewerData),
 * and the ScrollDirection enum inside ViewerData as immutable Android-parcelable values. Each
 * type's companion ADAPTER is the one path between objects and bytes: encodedSize measures, the
 * forward and reverse encode overloads write, decode rebuilds from a ProtoReader, and redact
 * strips unknown bytes while recursing into child messages. The outer adapter hands tags 2 and 13
 * to the nested adapters and the other message fields to the adapters of sibling message types. A
 * change to any field has to be made in size, both encoders, decode, copy, equals, hashCode and
 * toString together. Each Parcelable CREATOR is built on the same adapter, so parcels go through
 * the same encode and decode rules.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Holds the decoded response, and every field is a val, so changes go through copy. Plain scalars
 * and strings default to proto3 identity values (false, empty) and are skipped on encode while
 * they equal them. Nullable message fields mean absent when null. unknownFields keeps the bytes of
 * tags this class does not recognise, so they survive a decode followed by a re-encode.
 */
class WebMangaViewerResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewerResponse${'$'}ViewerData#ADAPTER",
    jsonName = "viewerData",
    schemaIndex = 1
  )
  val viewer_data: ViewerData? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCommentEnabled",
    schemaIndex = 2
  )
  val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val sns: Sns? = null,
  chapters: List<ChapterGroup> = emptyList(),
  authorships: List<Authorship> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextUpdateInfo",
    schemaIndex = 6
  )
  val next_update_info: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFavorite",
    schemaIndex = 7
  )
  val is_favorite: Boolean = false,
  tags: List<Tag> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardUrl",
    schemaIndex = 9
  )
  val reward_url: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val manga: Manga? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "chapterId",
    schemaIndex = 11
  )
  val chapter_id: Int? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewerResponse${'$'}ViewButton#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewButton",
    schemaIndex = 12
  )
  val view_button: ViewButton? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasAppLoggedin",
    schemaIndex = 13
  )
  val has_app_loggedin: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebMangaViewerResponse, Nothing>(ADAPTER, unknownFields) {
  // The three repeated fields (tags 5, 6 and 9) are declared in the body because the stored list
  // is the result of immutableCopyOf on the constructor argument, not the argument itself.
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.ChapterGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4
  )
  // An empty list is the absent state, since repeated fields have no null. Each tag-5 record read
  // by decode becomes one element, in wire order.
  val chapters: List<ChapterGroup> = immutableCopyOf("chapters", chapters)

  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5
  )
  // Same rule as chapters: each tag-6 record becomes one Authorship element, in the order the
  // records appeared.
  val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8
  )
  // One Tag per tag-9 record, in wire order, and empty when none were sent.
  val tags: List<Tag> = immutableCopyOf("tags", tags)

  // Always throws, whoever calls it; Kotlin callers change a message through copy instead.
  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Returns a new message that replaces only the named arguments. List arguments go back through
  // the constructor and so through immutableCopyOf again. Passing unknownFields = ByteString.EMPTY
  // drops the carried-over unknown bytes, which is what redact relies on.
  fun copy(
    user_point: UserPoint? = this.user_point,
    viewer_data: ViewerData? = this.viewer_data,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    chapters: List<ChapterGroup> = this.chapters,
    authorships: List<Authorship> = this.authorships,
    next_update_info: String = this.next_update_info,
    is_favorite: Boolean = this.is_favorite,
    tags: List<Tag> = this.tags,
    reward_url: String = this.reward_url,
    manga: Manga? = this.manga,
    chapter_id: Int? = this.chapter_id,
    view_button: ViewButton? = this.view_button,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    unknownFields: ByteString = this.unknownFields
  ): WebMangaViewerResponse = WebMangaViewerResponse(user_point, viewer_data, is_comment_enabled,
      sns, chapters, authorships, next_update_info, is_favorite, tags, reward_url, manga,
      chapter_id, view_button, has_app_loggedin, unknownFields)

  // Compares unknownFields first, then every known field. Two responses with identical known
  // fields but different unrecognised bytes are therefore unequal. Lists compare element by
  // element, so order matters.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaViewerResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (viewer_data != other.viewer_data) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (chapters != other.chapters) return false
    if (authorships != other.authorships) return false
    if (next_update_info != other.next_update_info) return false
    if (is_favorite != other.is_favorite) return false
    if (tags != other.tags) return false
    if (reward_url != other.reward_url) return false
    if (manga != other.manga) return false
    if (chapter_id != other.chapter_id) return false
    if (view_button != other.view_button) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    return true
  }

  // Computed once and cached in the inherited hashCode field, where 0 means not yet computed. Each
  // step multiplies the running value by 37 and adds the next field's hash, with null counting as
  // 0. A message whose result happens to be exactly 0 is recomputed on every call. The fields used
  // here must be the same set as in equals.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + (viewer_data?.hashCode() ?: 0)
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + chapters.hashCode()
      result = result * 37 + authorships.hashCode()
      result = result * 37 + next_update_info.hashCode()
      result = result * 37 + is_favorite.hashCode()
      result = result * 37 + tags.hashCode()
      result = result * 37 + reward_url.hashCode()
      result = result * 37 + (manga?.hashCode() ?: 0)
      result = result * 37 + (chapter_id?.hashCode() ?: 0)
      result = result * 37 + (view_button?.hashCode() ?: 0)
      result = result * 37 + has_app_loggedin.hashCode()
      hashCode = result
    }
    return result
  }

  // Lists only what is set. Null messages and empty lists are left out, while booleans and strings
  // always appear, the strings passed through sanitize. For example, a response with only
  // is_favorite=true still shows is_comment_enabled=false and has_app_loggedin=false.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    if (viewer_data != null) result += """viewer_data=$viewer_data"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    if (chapters.isNotEmpty()) result += """chapters=$chapters"""
    if (authorships.isNotEmpty()) result += """authorships=$authorships"""
    result += """next_update_info=${sanitize(next_update_info)}"""
    result += """is_favorite=$is_favorite"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    result += """reward_url=${sanitize(reward_url)}"""
    if (manga != null) result += """manga=$manga"""
    // chapter_id prints whenever it is non-null, so a present 0 is shown while an absent value is
    // not.
    if (chapter_id != null) result += """chapter_id=$chapter_id"""
    if (view_button != null) result += """view_button=$view_button"""
    result += """has_app_loggedin=$has_app_loggedin"""
    return result.joinToString(prefix = "WebMangaViewerResponse{", separator = ", ", postfix = "}")
  }

  // Nested message pairing an optional chapter with a title string. A null chapter and an empty
  // title are its absent states, and neither is written on encode.
  class ViewButton(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    val chapter: Chapter? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "buttonTitle",
      schemaIndex = 1
    )
    val button_title: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ViewButton, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; use copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new ViewButton with the given fields replaced; redact uses it to clear
     * unknownFields.
     */
    fun copy(
      chapter: Chapter? = this.chapter,
      button_title: String = this.button_title,
      unknownFields: ByteString = this.unknownFields
    ): ViewButton = ViewButton(chapter, button_title, unknownFields)

    /**
     * Equal only when unknownFields, chapter and button_title all match.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ViewButton) return false
      if (unknownFields != other.unknownFields) return false
      if (chapter != other.chapter) return false
      if (button_title != other.button_title) return false
      return true
    }

    /**
     * Cached like the outer hashCode: a chain multiplied by 37 over unknownFields, chapter (null
     * counts as 0) and button_title, stored after the first computation.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (chapter?.hashCode() ?: 0)
        result = result * 37 + button_title.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * chapter is left out when null; button_title always prints, through sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (chapter != null) result += """chapter=$chapter"""
      result += """button_title=${sanitize(button_title)}"""
      return result.joinToString(prefix = "ViewButton{", separator = ", ", postfix = "}")
    }

    companion object {
      /**
       * The single encoder and decoder for ViewButton, reached from the outer adapter for tag 13
       * and from CREATOR.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<ViewButton> = object : ProtoAdapter<ViewButton>(
        FieldEncoding.LENGTH_DELIMITED, 
        ViewButton::class, 
        "type.googleapis.com/v1.WebMangaViewerResponse.ViewButton", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/WebMangaViewer.proto"
      ) {
        // Must count exactly the bytes that encode writes: the unknown bytes plus each field
        // passing the same non-default test. When this message is nested, this size becomes its
        // length prefix.
        override fun encodedSize(value: ViewButton): Int {
          var size = value.unknownFields.size
          if (value.chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(1, value.chapter)
          if (value.button_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.button_title)
          return size
        }

        // Writes the known fields in ascending tag order and appends the unknown bytes last.
        override fun encode(writer: ProtoWriter, value: ViewButton) {
          if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.button_title)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward encode. A ReverseProtoWriter fills its buffer from the end, so
        // writing the unknown bytes first and then the tags from highest to lowest gives the same
        // byte order as encode. The skip conditions must stay identical in both.
        override fun encode(writer: ReverseProtoWriter, value: ViewButton) {
          writer.writeBytes(value.unknownFields)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.button_title)
          if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
        }

        // Starts from the defaults, so a tag missing from the input leaves its field absent. If
        // tag 1 or 2 appears twice, the last value read wins. forEachTag collects every tag
        // skipped by readUnknownField and returns those bytes as unknownFields.
        override fun decode(reader: ProtoReader): ViewButton {
          var chapter: Chapter? = null
          var button_title: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> chapter = Chapter.ADAPTER.decode(reader)
              2 -> button_title = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return ViewButton(
            chapter = chapter,
            button_title = button_title,
            unknownFields = unknownFields
          )
        }

        // Redacts the nested chapter through its own adapter and drops the unknown bytes.
        // button_title carries no redaction mark, so it is kept as is.
        override fun redact(value: ViewButton): ViewButton = value.copy(
          chapter = value.chapter?.let(Chapter.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Parcel support built from ADAPTER, so a parcelled ViewButton is read back through the
       * decode above.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<ViewButton> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  // Nested message for the viewer: a title, the page list, two scroll settings and a first-page
  // flag. Both enum fields default to LEFT, the value-0 entry, which is never written, so a
  // decoded LEFT cannot be told apart from a missing field.
  class ViewerData(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "viewerTitle",
      schemaIndex = 0
    )
    val viewer_title: String = "",
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewerResponse${'$'}ViewerData${'$'}ScrollDirection#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
    )
    val scroll: ScrollDirection = ScrollDirection.LEFT,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "isFirstPageBlank",
      schemaIndex = 3
    )
    val is_first_page_blank: Boolean = false,
    @field:WireField(
      tag = 5,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewerResponse${'$'}ViewerData${'$'}ScrollDirection#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "scrollOption",
      schemaIndex = 4
    )
    val scroll_option: ScrollDirection = ScrollDirection.LEFT,
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ViewerData, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1
    )
    /**
     * Pages arrive one per tag-2 record and keep wire order; like the outer lists, they are stored
     * through immutableCopyOf.
     */
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    /**
     * Always throws; use copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new ViewerData with the chosen fields replaced; redact passes in redacted pages
     * and empty unknownFields.
     */
    fun copy(
      viewer_title: String = this.viewer_title,
      pages: List<ViewerPage> = this.pages,
      scroll: ScrollDirection = this.scroll,
      is_first_page_blank: Boolean = this.is_first_page_blank,
      scroll_option: ScrollDirection = this.scroll_option,
      unknownFields: ByteString = this.unknownFields
    ): ViewerData = ViewerData(viewer_title, pages, scroll, is_first_page_blank, scroll_option,
        unknownFields)

    /**
     * Checks unknownFields first, then the five fields; the enums compare as constants.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ViewerData) return false
      if (unknownFields != other.unknownFields) return false
      if (viewer_title != other.viewer_title) return false
      if (pages != other.pages) return false
      if (scroll != other.scroll) return false
      if (is_first_page_blank != other.is_first_page_blank) return false
      if (scroll_option != other.scroll_option) return false
      return true
    }

    /**
     * Same cached scheme as the outer class (multiply by 37, add the next hash) over unknownFields
     * and the five fields. The enum constants contribute their own hashCode, which stays stable
     * only within one running process.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + viewer_title.hashCode()
        result = result * 37 + pages.hashCode()
        result = result * 37 + scroll.hashCode()
        result = result * 37 + is_first_page_blank.hashCode()
        result = result * 37 + scroll_option.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * Prints every field except an empty page list; the title goes through sanitize.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """viewer_title=${sanitize(viewer_title)}"""
      if (pages.isNotEmpty()) result += """pages=$pages"""
      result += """scroll=$scroll"""
      result += """is_first_page_blank=$is_first_page_blank"""
      result += """scroll_option=$scroll_option"""
      return result.joinToString(prefix = "ViewerData{", separator = ", ", postfix = "}")
    }

    /**
     * Wire enum whose value is the number written on the wire; decode maps numbers back to
     * constants through fromValue.
     */
    enum class ScrollDirection(
      override val `value`: Int
    ) : WireEnum {
      /**
       * LEFT(0) is the proto3 default, so a field holding it is skipped on encode.
       */
      LEFT(0),
      RIGHT(1),
      VERTICAL(2),
      NONE(3);

      companion object {
        /**
         * EnumAdapter with LEFT as its identity value. A number that fromValue rejects makes
         * decode throw EnumConstantNotFoundException, which ViewerData's decode catches.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<ScrollDirection> = object : EnumAdapter<ScrollDirection>(
          ScrollDirection::class, 
          Syntax.PROTO_3, 
          LEFT
        ) {
          // Delegates to the companion lookup, so the adapter and direct callers share one table.
          override fun fromValue(`value`: Int) = ScrollDirection.fromValue(value)
        }

        /**
         * Returns the constant for 0 to 3 and null for anything else, for example 7 or -1, so
         * callers must handle null.
         */
        @JvmStatic
        fun fromValue(`value`: Int): ScrollDirection? = when (value) {
          0 -> ScrollDirection.LEFT
          1 -> ScrollDirection.RIGHT
          2 -> ScrollDirection.VERTICAL
          3 -> ScrollDirection.NONE
          else -> null
        }
      }
    }

    companion object {
      /**
       * Adapter for ViewerData, used by the outer adapter for tag 2 and by CREATOR.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<ViewerData> = object : ProtoAdapter<ViewerData>(
        FieldEncoding.LENGTH_DELIMITED, 
        ViewerData::class, 
        "type.googleapis.com/v1.WebMangaViewerResponse.ViewerData", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/WebMangaViewer.proto"
      ) {
        // Size of exactly what encode writes. The repeated pages adapter adds one tagged,
        // length-delimited record per page and nothing for an empty list. Enums count only when
        // not LEFT, and the flag only when true. Example: is_first_page_blank=true adds 2 bytes,
        // one key byte for tag 4 and one varint byte for 1; scroll=VERTICAL adds a key byte and
        // the varint 2.
        override fun encodedSize(value: ViewerData): Int {
          var size = value.unknownFields.size
          if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.viewer_title)
          size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pages)
          if (value.scroll != ScrollDirection.LEFT) size += ScrollDirection.ADAPTER.encodedSizeWithTag(3, value.scroll)
          if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_first_page_blank)
          if (value.scroll_option != ScrollDirection.LEFT) size +=
              ScrollDirection.ADAPTER.encodedSizeWithTag(5, value.scroll_option)
          return size
        }

        // Forward encode in ascending tag order, with the unknown bytes last.
        override fun encode(writer: ProtoWriter, value: ViewerData) {
          if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.viewer_title)
          ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
          if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 3, value.scroll)
          if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
              value.is_first_page_blank)
          if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer,
              5, value.scroll_option)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse-writer twin of encode, using the same skip tests: unknown bytes first, then tags
        // 5 down to 1.
        override fun encode(writer: ReverseProtoWriter, value: ViewerData) {
          writer.writeBytes(value.unknownFields)
          if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer,
              5, value.scroll_option)
          if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
              value.is_first_page_blank)
          if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 3, value.scroll)
          ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
          if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.viewer_title)
        }

        // Defaults are set first so that absent tags keep them. Pages accumulate, and every other
        // tag keeps the last value read.
        override fun decode(reader: ProtoReader): ViewerData {
          var viewer_title: String = ""
          val pages = mutableListOf<ViewerPage>()
          var scroll: ScrollDirection = ScrollDirection.LEFT
          var is_first_page_blank: Boolean = false
          var scroll_option: ScrollDirection = ScrollDirection.LEFT
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> viewer_title = ProtoAdapter.STRING.decode(reader)
              2 -> pages.add(ViewerPage.ADAPTER.decode(reader))
              // An enum number outside 0 to 3, say 7, is not dropped. It is recorded again as an
              // unknown varint under tag 3, so it is written back out on re-encode. scroll keeps
              // whatever it held before: LEFT, unless an earlier tag 3 had set it.
              3 -> try {
                scroll = ScrollDirection.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              4 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
              // Same handling for scroll_option under tag 5.
              5 -> try {
                scroll_option = ScrollDirection.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          // unknownFields here holds both the skipped unknown tags and any out-of-range enum
          // numbers added above.
          return ViewerData(
            viewer_title = viewer_title,
            pages = pages,
            scroll = scroll,
            is_first_page_blank = is_first_page_blank,
            scroll_option = scroll_option,
            unknownFields = unknownFields
          )
        }

        // Redacts each page through ViewerPage's adapter and drops the unknown bytes, which also
        // discards any preserved out-of-range scroll numbers. The title, the flag and the enums
        // are kept.
        override fun redact(value: ViewerData): ViewerData = value.copy(
          pages = value.pages.redactElements(ViewerPage.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L

      @JvmField
      val CREATOR: Parcelable.Creator<ViewerData> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  companion object {
    /**
     * Adapter for the outer response; the Parcelable creator below and any caller parsing a
     * response go through it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<WebMangaViewerResponse> = object : ProtoAdapter<WebMangaViewerResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaViewerResponse::class, 
      "type.googleapis.com/v1.WebMangaViewerResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebMangaViewer.proto"
    ) {
      // Sums the unknown bytes and each field that encode will write. Null messages, empty strings
      // and false flags add nothing, and repeated lists add one record per element.
      override fun encodedSize(value: WebMangaViewerResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        // Unlike user_point, viewer_data has no explicit null check here. The tagged size of a
        // null value is zero bytes, so an absent viewer_data still costs nothing.
        size += ViewerData.ADAPTER.encodedSizeWithTag(2, value.viewer_data)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(4, value.sns)
        size += ChapterGroup.ADAPTER.asRepeated().encodedSizeWithTag(5, value.chapters)
        size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(6, value.authorships)
        if (value.next_update_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.next_update_info)
        if (value.is_favorite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_favorite)
        size += Tag.ADAPTER.asRepeated().encodedSizeWithTag(9, value.tags)
        if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.reward_url)
        if (value.manga != null) size += Manga.ADAPTER.encodedSizeWithTag(11, value.manga)
        // Only null is excluded here; there is no zero test. A present 0 is still written, as 2
        // bytes (the key for tag 12 and varint 0), and so stays distinct from absent. A negative
        // Int goes out as its unsigned 32-bit value, for example -1 as 4294967295 in a 5-byte
        // varint.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.chapter_id)
        if (value.view_button != null) size += ViewButton.ADAPTER.encodedSizeWithTag(13,
            value.view_button)
        if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(14,
            value.has_app_loggedin)
        return size
      }

      // Writes the present fields in ascending tag order, then the unknown bytes. Each skip test
      // matches encodedSize one for one.
      override fun encode(writer: ProtoWriter, value: WebMangaViewerResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        ViewerData.ADAPTER.encodeWithTag(writer, 2, value.viewer_data)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.chapters)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.authorships)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.next_update_info)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_favorite)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.tags)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_url)
        if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 11, value.manga)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.chapter_id)
        if (value.view_button != null) ViewButton.ADAPTER.encodeWithTag(writer, 13, value.view_button)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.has_app_loggedin)
        writer.writeBytes(value.unknownFields)
      }

      // Writes the same fields as encode, but from tag 14 down to tag 1 after the unknown bytes,
      // because the reverse writer prepends. Adding or moving a field means updating both orders.
      override fun encode(writer: ReverseProtoWriter, value: WebMangaViewerResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.has_app_loggedin)
        if (value.view_button != null) ViewButton.ADAPTER.encodeWithTag(writer, 13, value.view_button)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.chapter_id)
        if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 11, value.manga)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_url)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.tags)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_favorite)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.next_update_info)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.authorships)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.chapters)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        ViewerData.ADAPTER.encodeWithTag(writer, 2, value.viewer_data)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Each local starts at its default, so any tag absent from the input leaves the default in
      // place. Repeated tags 5, 6 and 9 append in wire order. Any other tag seen twice keeps its
      // last value, and message fields are replaced, not merged.
      override fun decode(reader: ProtoReader): WebMangaViewerResponse {
        var user_point: UserPoint? = null
        var viewer_data: ViewerData? = null
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        val chapters = mutableListOf<ChapterGroup>()
        val authorships = mutableListOf<Authorship>()
        var next_update_info: String = ""
        var is_favorite: Boolean = false
        val tags = mutableListOf<Tag>()
        var reward_url: String = ""
        var manga: Manga? = null
        var chapter_id: Int? = null
        var view_button: ViewButton? = null
        var has_app_loggedin: Boolean = false
        // Tags other than 1 to 14 are skipped by readUnknownField, and forEachTag returns their
        // bytes as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> viewer_data = ViewerData.ADAPTER.decode(reader)
            3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            4 -> sns = Sns.ADAPTER.decode(reader)
            5 -> chapters.add(ChapterGroup.ADAPTER.decode(reader))
            6 -> authorships.add(Authorship.ADAPTER.decode(reader))
            7 -> next_update_info = ProtoAdapter.STRING.decode(reader)
            8 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            9 -> tags.add(Tag.ADAPTER.decode(reader))
            10 -> reward_url = ProtoAdapter.STRING.decode(reader)
            11 -> manga = Manga.ADAPTER.decode(reader)
            // Reads an unsigned 32-bit varint into an Int, so a wire value above Int.MAX_VALUE
            // comes back negative: 3000000000 becomes -1294967296.
            12 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            13 -> view_button = ViewButton.ADAPTER.decode(reader)
            14 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Passes the mutable lists built above to the constructor, which runs them through
        // immutableCopyOf.
        return WebMangaViewerResponse(
          user_point = user_point,
          viewer_data = viewer_data,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          chapters = chapters,
          authorships = authorships,
          next_update_info = next_update_info,
          is_favorite = is_favorite,
          tags = tags,
          reward_url = reward_url,
          manga = manga,
          chapter_id = chapter_id,
          view_button = view_button,
          has_app_loggedin = has_app_loggedin,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which every nested message and list element is redacted by its own
      // adapter and the unknown bytes are removed. Strings, booleans and chapter_id stay unchanged
      // because none of the fields here is marked as redacted.
      override fun redact(value: WebMangaViewerResponse): WebMangaViewerResponse =
          value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        viewer_data = value.viewer_data?.let(ViewerData.ADAPTER::redact),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        chapters = value.chapters.redactElements(ChapterGroup.ADAPTER),
        authorships = value.authorships.redactElements(Authorship.ADAPTER),
        tags = value.tags.redactElements(Tag.ADAPTER),
        manga = value.manga?.let(Manga.ADAPTER::redact),
        view_button = value.view_button?.let(ViewButton.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parcelable entry point built from ADAPTER, so reading a parcel applies the same decode rules
     * as reading protobuf bytes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<WebMangaViewerResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
