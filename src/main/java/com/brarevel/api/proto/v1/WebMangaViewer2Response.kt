/*
 * Defines a protobuf response message with two nested messages and one enum, holding viewer pages
 * and scroll settings, chapter groups, authorships, tags, an optional button and several boolean
 * flags. Each message class keeps its fields as read-only properties and pairs with a companion
 * ADAPTER that sizes, encodes, decodes and redacts it through Wire. The adapter's decode fills
 * local variables tag by tag and then calls the constructor, and its encoders skip proto3 default
 * values. Bytes for unrecognized tags are carried in unknownFields and written back on encode. The
 * CREATOR fields let Android parcel each message through the same adapter.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Top-level message. Fields labelled OMIT_IDENTITY are not written when they equal their proto3
 * default (false, empty string or null message). chapter_id has no such label and is nullable, so
 * null means absent while an explicit 0 is still sent. The repeated fields chapters, authorships
 * and tags arrive as plain constructor parameters and become annotated properties in the class
 * body. The adapter below uses literal tag numbers, so any tag or schemaIndex change here must be
 * repeated there.
 */
class WebMangaViewer2Response(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0,
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Response${'$'}ViewerData#ADAPTER",
    jsonName = "viewerData",
    schemaIndex = 1,
  )
  val viewer_data: ViewerData? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCommentEnabled",
    schemaIndex = 2,
  )
  val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val sns: Sns? = null,
  chapters: List<ChapterGroup> = emptyList(),
  authorships: List<Authorship> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextUpdateInfo",
    schemaIndex = 6,
  )
  val next_update_info: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFavorite",
    schemaIndex = 7,
  )
  val is_favorite: Boolean = false,
  tags: List<Tag> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardUrl",
    schemaIndex = 9,
  )
  val reward_url: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  val manga: Manga? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "chapterId",
    schemaIndex = 11,
  )
  val chapter_id: Int? = null,
  @field:WireField(
    tag = 13,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Response${'$'}ViewButton#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewButton",
    schemaIndex = 12,
  )
  val view_button: ViewButton? = null,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasAppLoggedin",
    schemaIndex = 13,
  )
  val has_app_loggedin: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebMangaViewer2Response, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.ChapterGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  // Wrapping the argument with Wire's immutableCopyOf means callers get a read-only list rather
  // than the mutable list the decoder filled; authorships and tags below follow the same rule.
  val chapters: List<ChapterGroup> = immutableCopyOf("chapters", chapters)

  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8,
  )
  val tags: List<Tag> = immutableCopyOf("tags", tags)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  // This builder is hidden from Kotlin and always throws, so create or change instances with the
  // constructor or copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Field-by-field equality that also compares unknownFields. Two messages with identical known
  // fields but different unrecognized bytes are therefore not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaViewer2Response) return false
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

  override fun hashCode(): Int {
    // hashCode on the right is the cache field inherited from the Wire message base class, where 0
    // means not yet computed. A computed result that is itself 0 is simply recomputed on each
    // call.
    var result = hashCode
    if (result == 0) {
      // Each step multiplies the running value by 37 and adds the next field's hash, and a null
      // message field adds 0. For example, a running value of 5 and a field hash of 2 give 5 * 37
      // + 2 = 187.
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

  // Null message fields and empty lists are left out of the text. Strings and booleans are always
  // printed, even at their defaults.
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
    if (chapter_id != null) result += """chapter_id=$chapter_id"""
    if (view_button != null) result += """view_button=$view_button"""
    result += """has_app_loggedin=$has_app_loggedin"""
    return result.joinToString(prefix = "WebMangaViewer2Response{", separator = ", ", postfix = "}")
  }

  // Every argument defaults to the current value, and the result goes through the primary
  // constructor. Any lists passed in are therefore wrapped by immutableCopyOf again.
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
  ): WebMangaViewer2Response = WebMangaViewer2Response(user_point, viewer_data, is_comment_enabled,
      sns, chapters, authorships, next_update_info, is_favorite, tags, reward_url, manga, chapter_id,
      view_button, has_app_loggedin, unknownFields)

  @Suppress("DEPRECATION")
  companion object {
    // The single codec for this message. AndroidMessage receives it in the constructor, CREATOR
    // wraps it, and the field annotations refer to it by name. LENGTH_DELIMITED means that when
    // this message is nested it is written as a length-prefixed byte run.
    @JvmField
    val ADAPTER: ProtoAdapter<WebMangaViewer2Response> = object :
        ProtoAdapter<WebMangaViewer2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaViewer2Response::class, 
      "type.googleapis.com/v1.WebMangaViewer2Response", 
      PROTO_3, 
      null, 
      "v1/View/WebMangaViewer2.proto"
    ) {
      // Adds up each field's encoded bytes, including its key, plus the length of unknownFields.
      // Nullable message fields and chapter_id rely on encodedSizeWithTag returning 0 for null.
      // Default-valued scalars are skipped explicitly so the total matches what encode writes.
      // Example: is_comment_enabled = true adds 2 bytes, one key byte (3 shl 3 = 24) and one
      // varint byte for the value.
      override fun encodedSize(value: WebMangaViewer2Response): Int {
        var size = value.unknownFields.size
        size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
        size += ViewerData.ADAPTER.encodedSizeWithTag(2, value.viewer_data)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.is_comment_enabled)
        size += Sns.ADAPTER.encodedSizeWithTag(4, value.sns)
        // Repeated message elements are not packed. Each element costs its own key and length
        // prefix, and an empty list adds 0.
        size += ChapterGroup.ADAPTER.asRepeated().encodedSizeWithTag(5, value.chapters)
        size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(6, value.authorships)
        if (value.next_update_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.next_update_info)
        if (value.is_favorite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.is_favorite)
        size += Tag.ADAPTER.asRepeated().encodedSizeWithTag(9, value.tags)
        // Example: reward_url = "abc" adds 5 bytes: key byte 82 ((10 shl 3) or 2), a length byte
        // of 3 and three UTF-8 bytes.
        if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.reward_url)
        size += Manga.ADAPTER.encodedSizeWithTag(11, value.manga)
        // No default check here, because presence is carried by nullability. Null adds nothing,
        // while 0 still costs 2 bytes: key 96 plus a one-byte varint. A value of 300 would cost 3
        // bytes, since its varint needs two.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.chapter_id)
        size += ViewButton.ADAPTER.encodedSizeWithTag(13, value.view_button)
        if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(14,
            value.has_app_loggedin)
        return size
      }

      // Writes fields in ascending tag order, using the same default-skipping guards as
      // encodedSize, then appends the unknown bytes. The two methods must agree field for field,
      // because a length prefix taken from encodedSize has to match the bytes actually written.
      override fun encode(writer: ProtoWriter, value: WebMangaViewer2Response) {
        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        ViewerData.ADAPTER.encodeWithTag(writer, 2, value.viewer_data)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.chapters)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.authorships)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.next_update_info)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_favorite)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.tags)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_url)
        Manga.ADAPTER.encodeWithTag(writer, 11, value.manga)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.chapter_id)
        ViewButton.ADAPTER.encodeWithTag(writer, 13, value.view_button)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.has_app_loggedin)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so the calls run in mirrored
      // order: unknown bytes first and tag 1 last. This produces the same byte order as the
      // forward encoder. A new field must go in the mirrored position here and in the normal
      // position above.
      override fun encode(writer: ReverseProtoWriter, value: WebMangaViewer2Response) {
        writer.writeBytes(value.unknownFields)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 14,
            value.has_app_loggedin)
        ViewButton.ADAPTER.encodeWithTag(writer, 13, value.view_button)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.chapter_id)
        Manga.ADAPTER.encodeWithTag(writer, 11, value.manga)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.reward_url)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.tags)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_favorite)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.next_update_info)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.authorships)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.chapters)
        Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_comment_enabled)
        ViewerData.ADAPTER.encodeWithTag(writer, 2, value.viewer_data)
        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Starts every field at its proto3 default and accepts tags in any order. Singular fields
      // keep the last occurrence, so a second tag 11 replaces the earlier manga rather than
      // merging with it. Repeated fields append every occurrence in arrival order. Empty input
      // yields the all-default message.
      override fun decode(reader: ProtoReader): WebMangaViewer2Response {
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
        // forEachTag runs the lambda once per tag and returns the bytes recorded by
        // readUnknownField. Fields this code does not know therefore survive a decode followed by
        // a re-encode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> viewer_data = ViewerData.ADAPTER.decode(reader)
            3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            4 -> sns = Sns.ADAPTER.decode(reader)
            // Each tag-5 record decodes one ChapterGroup and appends it. Authorships and tags
            // below collect the same way.
            5 -> chapters.add(ChapterGroup.ADAPTER.decode(reader))
            6 -> authorships.add(Authorship.ADAPTER.decode(reader))
            7 -> next_update_info = ProtoAdapter.STRING.decode(reader)
            8 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            9 -> tags.add(Tag.ADAPTER.decode(reader))
            10 -> reward_url = ProtoAdapter.STRING.decode(reader)
            11 -> manga = Manga.ADAPTER.decode(reader)
            // An explicit 0 decodes to 0, not null. The unsigned 32 bits are held in a signed Int,
            // so values above Int.MAX_VALUE come back negative.
            12 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            13 -> view_button = ViewButton.ADAPTER.decode(reader)
            14 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The local mutable lists go through the constructor, where immutableCopyOf wraps them
        // before they become properties.
        return WebMangaViewer2Response(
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

      // Replaces each non-null nested message with its own adapter's redacted form and redacts
      // list elements one by one. Strings, booleans and chapter_id are kept unchanged, since none
      // is marked redacted, and unknownFields are cleared.
      override fun redact(value: WebMangaViewer2Response): WebMangaViewer2Response {
        return value.copy(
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
    }

    // The Android Parcelable creator built by AndroidMessage.newCreator from ADAPTER. Parceling
    // therefore uses the protobuf encoding defined above.
    @JvmField
    val CREATOR: Parcelable.Creator<WebMangaViewer2Response> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  // Nested message holding an optional chapter and a button title. Both fields use OMIT_IDENTITY,
  // so a null chapter or an empty title is not written. Equality, hashing and the adapter follow
  // the same pattern as the outer message on two fields.
  class ViewButton(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val chapter: Chapter? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "buttonTitle",
      schemaIndex = 1,
    )
    val button_title: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ViewButton, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ViewButton) return false
      if (unknownFields != other.unknownFields) return false
      if (chapter != other.chapter) return false
      if (button_title != other.button_title) return false
      return true
    }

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
     * The chapter appears only when non-null. The title is always printed, even when empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (chapter != null) result += """chapter=$chapter"""
      result += """button_title=${sanitize(button_title)}"""
      return result.joinToString(prefix = "ViewButton{", separator = ", ", postfix = "}")
    }

    /**
     * Defaults to the current values, so passing only button_title keeps the chapter and the
     * unknown bytes.
     */
    fun copy(chapter: Chapter? = this.chapter, button_title: String = this.button_title,
        unknownFields: ByteString = this.unknownFields): ViewButton = ViewButton(chapter, button_title,
        unknownFields)

    @Suppress("DEPRECATION")
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ViewButton> = object : ProtoAdapter<ViewButton>(
        FieldEncoding.LENGTH_DELIMITED, 
        ViewButton::class, 
        "type.googleapis.com/v1.WebMangaViewer2Response.ViewButton", 
        PROTO_3, 
        null, 
        "v1/View/WebMangaViewer2.proto"
      ) {
        // Example: button_title = "Read" adds 6 bytes: key 18, length 4 and four UTF-8 bytes. A
        // null chapter adds 0.
        override fun encodedSize(value: ViewButton): Int {
          var size = value.unknownFields.size
          size += Chapter.ADAPTER.encodedSizeWithTag(1, value.chapter)
          if (value.button_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.button_title)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ViewButton) {
          Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.button_title)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror of the forward encoder: unknown bytes first, then tag 2, then tag 1.
        override fun encode(writer: ReverseProtoWriter, value: ViewButton) {
          writer.writeBytes(value.unknownFields)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.button_title)
          Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
        }

        // The last occurrence of each tag wins. Tags other than 1 and 2 are recorded in
        // unknownFields.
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

        // Only the chapter has a redacted form. The title is kept and unknown bytes are dropped.
        override fun redact(value: ViewButton): ViewButton = value.copy(
          chapter = value.chapter?.let(Chapter.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<ViewButton> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  // Nested message with a title, repeated pages, two ScrollDirection fields and a first-page-blank
  // flag. Both enum fields default to LEFT, which is the enum's 0 value. LEFT is therefore never
  // written, a missing tag decodes to LEFT, and a reader cannot tell an explicit LEFT from an
  // absent field.
  class ViewerData(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "viewerTitle",
      schemaIndex = 0,
    )
    val viewer_title: String = "",
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Response${'$'}ViewerData${'$'}ScrollDirection#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    val scroll: ScrollDirection = ScrollDirection.LEFT,
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "isFirstPageBlank",
      schemaIndex = 3,
    )
    val is_first_page_blank: Boolean = false,
    @field:WireField(
      tag = 5,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Response${'$'}ViewerData${'$'}ScrollDirection#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "scrollOption",
      schemaIndex = 4,
    )
    val scroll_option: ScrollDirection = ScrollDirection.LEFT,
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ViewerData, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    /**
     * Read-only pages list made by immutableCopyOf, following the same rule as the outer message's
     * repeated fields.
     */
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields as well as the five known fields, so preserved unknown enum numbers
     * also affect equality.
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
     * Enum fields print their constant names and are always included, LEFT included. Pages appear
     * only when the list is non-empty.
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
     * Goes through the constructor, so a new pages list is wrapped again.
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
     * Each constant carries its wire number in value. The number, not the ordinal or the name, is
     * what goes on the wire, so existing numbers must stay fixed. LEFT is 0 and acts as the proto3
     * default.
     */
    enum class ScrollDirection : WireEnum {
      LEFT(0),
      RIGHT(1),
      VERTICAL(2),
      NONE(3),
      ;

      override val value: Int

      constructor(value: Int) {
        this.value = value
      }

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ScrollDirection> = object : EnumAdapter<ScrollDirection>(
          ScrollDirection::class, 
          PROTO_3, 
          LEFT
        ) {
          // EnumAdapter calls this while decoding. A null result makes the adapter throw
          // EnumConstantNotFoundException, which ViewerData's decode catches.
          override fun fromValue(value: Int): ScrollDirection? = ScrollDirection.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ScrollDirection? = when (value) {
          0 -> LEFT
          1 -> RIGHT
          2 -> VERTICAL
          3 -> NONE
          else -> null
        }
      }
    }

    @Suppress("DEPRECATION")
    companion object {
      /**
       * Codec for ViewerData, set up in the same way as the outer ADAPTER.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<ViewerData> = object : ProtoAdapter<ViewerData>(
        FieldEncoding.LENGTH_DELIMITED, 
        ViewerData::class, 
        "type.googleapis.com/v1.WebMangaViewer2Response.ViewerData", 
        PROTO_3, 
        null, 
        "v1/View/WebMangaViewer2.proto"
      ) {
        // Enum fields are compared against LEFT rather than against a number. Example: scroll =
        // VERTICAL adds 2 bytes: key 24 and varint 2.
        override fun encodedSize(value: ViewerData): Int {
          var size = value.unknownFields.size
          if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.viewer_title)
          size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pages)
          if (value.scroll != ScrollDirection.LEFT) size +=
              ScrollDirection.ADAPTER.encodedSizeWithTag(3, value.scroll)
          if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
              value.is_first_page_blank)
          if (value.scroll_option != ScrollDirection.LEFT) size +=
              ScrollDirection.ADAPTER.encodedSizeWithTag(5, value.scroll_option)
          return size
        }

        override fun encode(writer: ProtoWriter, value: ViewerData) {
          if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.viewer_title)
          ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
          if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 3,
              value.scroll)
          if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
              value.is_first_page_blank)
          if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(
              writer, 5, value.scroll_option)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order of the forward encoder: unknown bytes, then tags 5 down to 1.
        override fun encode(writer: ReverseProtoWriter, value: ViewerData) {
          writer.writeBytes(value.unknownFields)
          if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(
              writer, 5, value.scroll_option)
          if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
              value.is_first_page_blank)
          if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 3,
              value.scroll)
          ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
          if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.viewer_title)
        }

        // Starts from the same defaults the encoders skip. Pages accumulate in arrival order, and
        // other fields keep their last occurrence.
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
              // An enum number this code does not know, such as 7, makes fromValue return null and
              // the adapter throw. The catch leaves scroll at LEFT and records 7 as an unknown
              // varint field under tag 3. A later encode then writes 7 back instead of losing it.
              3 -> try {
                scroll = ScrollDirection.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              4 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
              // Same handling for scroll_option under tag 5: an unknown number leaves the field at
              // LEFT and keeps the raw value in unknownFields.
              5 -> try {
                scroll_option = ScrollDirection.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return ViewerData(
            viewer_title = viewer_title,
            pages = pages,
            scroll = scroll,
            is_first_page_blank = is_first_page_blank,
            scroll_option = scroll_option,
            unknownFields = unknownFields
          )
        }

        // Only the pages hold nested messages, so only they are redacted. The title, both enums
        // and the flag are kept, and unknown bytes, including any preserved enum numbers, are
        // dropped.
        override fun redact(value: ViewerData): ViewerData = value.copy(
          pages = value.pages.redactElements(ViewerPage.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator for ViewerData, also backed by its ADAPTER.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<ViewerData> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }
}
