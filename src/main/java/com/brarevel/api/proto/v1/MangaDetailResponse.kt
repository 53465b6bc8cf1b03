/*
 * Models a twelve-field proto3 response message and its nested ViewButton message as immutable
 * Kotlin objects, and converts them to and from the protobuf wire format and Android Parcels
 * through the Wire library. Each message class is paired with a companion ProtoAdapter. decode
 * reads tags into local defaults and then calls the constructor, while encode and encodedSize skip
 * fields that still hold their proto3 default. Nested message fields are delegated to the ADAPTER
 * of their own type, so each type handles only its own fields. The CREATOR objects build
 * Parcelable support on the same adapters, and redact builds its result through copy().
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Singular fields are constructor vals whose defaults match proto3 identity values (null, "" or
 * false), so an instance built with no arguments encodes to nothing but its unknownFields bytes.
 * The three repeated fields are plain parameters that are re-stored in the class body.
 */
public class MangaDetailResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val manga: Manga? = null,
  chapters: List<ChapterGroup> = emptyList(),
  authorships: List<Authorship> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "nextUpdateInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val next_update_info: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isFavorite",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val is_favorite: Boolean = false,
  tags: List<Tag> = emptyList(),
  @field:WireField(
    tag = 8,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  public val sns: Sns? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.MangaDetailResponse${'$'}ViewButton#ADAPTER",
    jsonName = "viewButton",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  public val view_button: ViewButton? = null,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCommentEnabled",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "rewardUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10,
  )
  public val reward_url: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "dialogAlert",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  public val dialog_alert: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailResponse, Nothing>(ADAPTER, unknownFields) {
  // Declared in the body rather than in the constructor so that the argument passes through
  // immutableCopyOf first. This means the property does not hand out the MutableList that decode
  // fills. Tag 3 can occur many times on the wire, and each occurrence becomes one element.
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.ChapterGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val chapters: List<ChapterGroup> = immutableCopyOf("chapters", chapters)

  // Tag 4. decode appends one Authorship per occurrence, so the order of the list follows the
  // order of the records in the input bytes.
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  public val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

  // Tag 7. This field is numbered between the two booleans, which is why the encode methods handle
  // it after is_favorite and before sns.
  @field:WireField(
    tag = 7,
    adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6,
  )
  public val tags: List<Tag> = immutableCopyOf("tags", tags)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Hidden from Kotlin callers, and any Java call fails at once with an AssertionError. New values
  // are made with the constructor or copy().
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so copy(is_favorite = true) changes one field
  // and keeps the rest, including unknownFields. The result goes through the constructor again, so
  // any lists passed in are re-wrapped by immutableCopyOf.
  public fun copy(
    user_point: UserPoint? = this.user_point,
    manga: Manga? = this.manga,
    chapters: List<ChapterGroup> = this.chapters,
    authorships: List<Authorship> = this.authorships,
    next_update_info: String = this.next_update_info,
    is_favorite: Boolean = this.is_favorite,
    tags: List<Tag> = this.tags,
    sns: Sns? = this.sns,
    view_button: ViewButton? = this.view_button,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    reward_url: String = this.reward_url,
    dialog_alert: String = this.dialog_alert,
    unknownFields: ByteString = this.unknownFields,
  ): MangaDetailResponse = MangaDetailResponse(user_point, manga, chapters, authorships,
      next_update_info, is_favorite, tags, sns, view_button, is_comment_enabled, reward_url,
      dialog_alert, unknownFields)

  // unknownFields is compared first. Two messages with equal known fields are still unequal if
  // only one of them carries unread bytes from the wire. Lists compare element by element in
  // order.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaDetailResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (manga != other.manga) return false
    if (chapters != other.chapters) return false
    if (authorships != other.authorships) return false
    if (next_update_info != other.next_update_info) return false
    if (is_favorite != other.is_favorite) return false
    if (tags != other.tags) return false
    if (sns != other.sns) return false
    if (view_button != other.view_button) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (reward_url != other.reward_url) return false
    if (dialog_alert != other.dialog_alert) return false
    return true
  }

  // The hash is cached in the base class field, and 0 means not yet computed. A message whose real
  // hash works out to 0 is recomputed on every call, but gives the same answer each time because
  // all fields are read-only. Each step multiplies by 37 and adds the next field's hash, starting
  // from unknownFields.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + user_point.hashCode()
      result = result * 37 + manga.hashCode()
      result = result * 37 + chapters.hashCode()
      result = result * 37 + authorships.hashCode()
      result = result * 37 + next_update_info.hashCode()
      result = result * 37 + is_favorite.hashCode()
      result = result * 37 + tags.hashCode()
      result = result * 37 + sns.hashCode()
      result = result * 37 + view_button.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + reward_url.hashCode()
      result = result * 37 + dialog_alert.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Null messages and empty lists are left out, but strings and booleans are always printed, even
  // at their defaults. String values go through Wire's sanitize before being joined. unknownFields
  // never appears in the output.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    if (manga != null) result += """manga=$manga"""
    if (chapters.isNotEmpty()) result += """chapters=$chapters"""
    if (authorships.isNotEmpty()) result += """authorships=$authorships"""
    result += """next_update_info=${sanitize(next_update_info)}"""
    result += """is_favorite=$is_favorite"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    if (sns != null) result += """sns=$sns"""
    if (view_button != null) result += """view_button=$view_button"""
    result += """is_comment_enabled=$is_comment_enabled"""
    result += """reward_url=${sanitize(reward_url)}"""
    result += """dialog_alert=${sanitize(dialog_alert)}"""
    return result.joinToString(prefix = "MangaDetailResponse{", separator = ", ", postfix = "}")
  }

  // Nested message carried in tag 9 of the outer response. Its type field defaults to FIRST, the
  // zero value, so FIRST is never written to the wire and is also what a missing or unrecognised
  // type decodes to.
  public class ViewButton(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val chapter: Chapter? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "buttonTitle",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val button_title: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.MangaDetailResponse${'$'}ViewButton${'$'}ReadButtonType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val type: ReadButtonType = ReadButtonType.FIRST,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<ViewButton, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Same contract as the outer newBuilder: hidden from Kotlin, and throws when reached from
     * Java.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Keeps unknownFields unless told otherwise, so a decoded ViewButton keeps unrecognised data
     * through a copy.
     */
    public fun copy(
      chapter: Chapter? = this.chapter,
      button_title: String = this.button_title,
      type: ReadButtonType = this.type,
      unknownFields: ByteString = this.unknownFields,
    ): ViewButton = ViewButton(chapter, button_title, type, unknownFields)

    /**
     * Order of checks matches hashCode. unknownFields first, then chapter, button_title and type.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ViewButton) return false
      if (unknownFields != other.unknownFields) return false
      if (chapter != other.chapter) return false
      if (button_title != other.button_title) return false
      if (type != other.type) return false
      return true
    }

    /**
     * Cached like the outer hashCode, with 0 as the not-computed marker. For example, with an
     * empty unknownFields and a null chapter, the chapter step adds null.hashCode(), which is 0.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + chapter.hashCode()
        result = result * 37 + button_title.hashCode()
        result = result * 37 + type.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * A null chapter is omitted. button_title and type always print, and type prints as its enum
     * name.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (chapter != null) result += """chapter=$chapter"""
      result += """button_title=${sanitize(button_title)}"""
      result += """type=$type"""
      return result.joinToString(prefix = "ViewButton{", separator = ", ", postfix = "}")
    }

    /**
     * Each constant carries its wire number as value. These numbers, not the ordinals, are what go
     * onto the wire, so reordering the constants is harmless, but changing a number breaks
     * compatibility with existing data.
     */
    public enum class ReadButtonType(
      override val `value`: Int,
    ) : WireEnum {
      /**
       * Wire number 0 is the proto3 default, so the encoders treat FIRST as absent.
       */
      FIRST(0),
      NEXT(1),
      LAST(2),
      ;

      public companion object {
        /**
         * FIRST is passed to EnumAdapter as the identity value under PROTO_3 syntax. Decoding is
         * routed through the companion fromValue below.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<ReadButtonType> = object : EnumAdapter<ReadButtonType>(
          ReadButtonType::class,
          PROTO_3,
          FIRST
        ) {
          // EnumAdapter calls this for each decoded int. A null return makes the adapter throw
          // EnumConstantNotFoundException, which ViewButton's decode catches.
          public override fun fromValue(`value`: Int): ReadButtonType? =
              ReadButtonType.fromValue(value)
        }

        /**
         * Maps wire numbers back to constants. 1 gives NEXT, while 7 or any negative number gives
         * null instead of throwing.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): ReadButtonType? = when (value) {
          0 -> FIRST
          1 -> NEXT
          2 -> LAST
          else -> null
        }
      }
    }

    /**
     * The ViewButton adapter writes a length-delimited record. The outer adapter relies on this
     * when it nests a ViewButton under tag 9.
     */
    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ViewButton> = object : ProtoAdapter<ViewButton>(
        FieldEncoding.LENGTH_DELIMITED,
        ViewButton::class,
        "type.googleapis.com/v1.MangaDetailResponse.ViewButton",
        PROTO_3,
        null,
        "v1/View/MangaDetail.proto"
      ) {
        // Must count exactly the bytes that encode writes, because writers use it for the length
        // prefix of the enclosing record. For example, a non-empty button_title adds its tag byte,
        // a length varint and its UTF-8 bytes, while a default type adds nothing.
        public override fun encodedSize(`value`: ViewButton): Int {
          var size = value.unknownFields.size
          if (value.chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(1, value.chapter)
          if (value.button_title != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(2, value.button_title)
          if (value.type != ReadButtonType.FIRST) size +=
              ReadButtonType.ADAPTER.encodedSizeWithTag(3, value.type)
          return size
        }

        // Writes the fields in ascending tag order and appends the unknown bytes last. This
        // mirrors the order of the reverse encoder below.
        public override fun encode(writer: ProtoWriter, `value`: ViewButton) {
          if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.button_title)
          if (value.type != ReadButtonType.FIRST) ReadButtonType.ADAPTER.encodeWithTag(writer, 3,
              value.type)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds its output from the end backwards. The steps therefore run in
        // the exact reverse of the forward encoder, unknownFields first and tag 1 last, so both
        // writers give the same bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: ViewButton) {
          writer.writeBytes(value.unknownFields)
          if (value.type != ReadButtonType.FIRST) ReadButtonType.ADAPTER.encodeWithTag(writer, 3,
              value.type)
          if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.button_title)
          if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
        }

        // Locals start at the proto3 defaults, so tags that are missing leave the default in
        // place. If the same singular tag appears twice, the later value replaces the earlier one.
        // forEachTag returns the bytes of every tag sent to readUnknownField.
        public override fun decode(reader: ProtoReader): ViewButton {
          var chapter: Chapter? = null
          var button_title: String = ""
          var type: ReadButtonType = ReadButtonType.FIRST
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> chapter = Chapter.ADAPTER.decode(reader)
              2 -> button_title = ProtoAdapter.STRING.decode(reader)
              // An enum number with no constant, such as 7, leaves type at FIRST. The raw number
              // is stored as a varint unknown field, so encoding this message again writes tag 3
              // with 7 back out.
              3 -> try {
                type = ReadButtonType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // Unknown enum values are kept as unknown fields.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return ViewButton(
            chapter = chapter,
            button_title = button_title,
            type = type,
            unknownFields = unknownFields
          )
        }

        // Only the chapter is redacted recursively, through Chapter.ADAPTER. button_title and type
        // are kept, and unknownFields is emptied so that unread data cannot leak through the
        // redacted copy.
        public override fun redact(`value`: ViewButton): ViewButton = value.copy(
          chapter = value.chapter?.let(Chapter.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Fixed value used for Java serialization of the message.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * Parcels are written and read with ADAPTER. A message sent across a Parcel therefore keeps
       * its unknownFields, just like the wire format.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<ViewButton> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  // Adapter for the top-level message. The nested ADAPTER objects it calls must already be
  // initialised, which happens through their own companions.
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MangaDetailResponse> = object : ProtoAdapter<MangaDetailResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      MangaDetailResponse::class,
      "type.googleapis.com/v1.MangaDetailResponse",
      PROTO_3,
      null,
      "v1/View/MangaDetail.proto"
    ) {
      // Repeated fields are always added because an empty list contributes 0 bytes, and every
      // element is sized with its own tag-3, 4 or 7 prefix. Singular fields are added only when
      // they differ from their defaults, matching the conditions used in encode.
      public override fun encodedSize(`value`: MangaDetailResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        if (value.manga != null) size += Manga.ADAPTER.encodedSizeWithTag(2, value.manga)
        size += ChapterGroup.ADAPTER.asRepeated().encodedSizeWithTag(3, value.chapters)
        size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(4, value.authorships)
        if (value.next_update_info != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.next_update_info)
        if (value.is_favorite != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_favorite)
        size += Tag.ADAPTER.asRepeated().encodedSizeWithTag(7, value.tags)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(8, value.sns)
        if (value.view_button != null) size +=
            ViewButton.ADAPTER.encodedSizeWithTag(9, value.view_button)
        if (value.is_comment_enabled != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_comment_enabled)
        if (value.reward_url != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(11, value.reward_url)
        if (value.dialog_alert != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(12, value.dialog_alert)
        return size
      }

      // Writes tags 1 to 12 in ascending order, with the repeated lists written element by element
      // without a surrounding wrapper. Unknown bytes come last, so data read from an unrecognised
      // tag is placed after the known fields.
      public override fun encode(writer: ProtoWriter, `value`: MangaDetailResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 2, value.manga)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.chapters)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authorships)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.next_update_info)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_favorite)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tags)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 8, value.sns)
        if (value.view_button != null) ViewButton.ADAPTER.encodeWithTag(writer, 9,
            value.view_button)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
            value.is_comment_enabled)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.reward_url)
        if (value.dialog_alert != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.dialog_alert)
        writer.writeBytes(value.unknownFields)
      }

      // Walks the fields from tag 12 down to tag 1, after writing unknownFields first. Because the
      // writer prepends, the final bytes match the forward encode. Any new field must be added in
      // mirrored positions in both methods.
      public override fun encode(writer: ReverseProtoWriter, `value`: MangaDetailResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.dialog_alert != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.dialog_alert)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.reward_url)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
            value.is_comment_enabled)
        if (value.view_button != null) ViewButton.ADAPTER.encodeWithTag(writer, 9,
            value.view_button)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 8, value.sns)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tags)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_favorite)
        if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.next_update_info)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authorships)
        ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.chapters)
        if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 2, value.manga)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Repeated tags are appended in the order they arrive. For example, three tag-3 records
      // followed by one tag-4 record yield three ChapterGroups and one Authorship. Any tag above
      // 12, or any tag not listed here, is preserved in unknownFields rather than dropped.
      public override fun decode(reader: ProtoReader): MangaDetailResponse {
        var user_point: UserPoint? = null
        var manga: Manga? = null
        val chapters = mutableListOf<ChapterGroup>()
        val authorships = mutableListOf<Authorship>()
        var next_update_info: String = ""
        var is_favorite: Boolean = false
        val tags = mutableListOf<Tag>()
        var sns: Sns? = null
        var view_button: ViewButton? = null
        var is_comment_enabled: Boolean = false
        var reward_url: String = ""
        var dialog_alert: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> manga = Manga.ADAPTER.decode(reader)
            3 -> chapters.add(ChapterGroup.ADAPTER.decode(reader))
            4 -> authorships.add(Authorship.ADAPTER.decode(reader))
            5 -> next_update_info = ProtoAdapter.STRING.decode(reader)
            6 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            7 -> tags.add(Tag.ADAPTER.decode(reader))
            8 -> sns = Sns.ADAPTER.decode(reader)
            9 -> view_button = ViewButton.ADAPTER.decode(reader)
            10 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            11 -> reward_url = ProtoAdapter.STRING.decode(reader)
            12 -> dialog_alert = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which wraps them with immutableCopyOf.
        // This way the caller never sees the lists that this loop filled.
        return MangaDetailResponse(
          user_point = user_point,
          manga = manga,
          chapters = chapters,
          authorships = authorships,
          next_update_info = next_update_info,
          is_favorite = is_favorite,
          tags = tags,
          sns = sns,
          view_button = view_button,
          is_comment_enabled = is_comment_enabled,
          reward_url = reward_url,
          dialog_alert = dialog_alert,
          unknownFields = unknownFields
        )
      }

      // Every nested message field, single or repeated, is passed through its own adapter's
      // redact, and unknownFields is cleared. The four strings and the two booleans are copied
      // unchanged.
      public override fun redact(`value`: MangaDetailResponse): MangaDetailResponse = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        manga = value.manga?.let(Manga.ADAPTER::redact),
        chapters = value.chapters.redactElements(ChapterGroup.ADAPTER),
        authorships = value.authorships.redactElements(Authorship.ADAPTER),
        tags = value.tags.redactElements(Tag.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        view_button = value.view_button?.let(ViewButton.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed value used for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Android Parcelable entry point. It rebuilds instances by decoding the bytes that ADAPTER
     * wrote.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<MangaDetailResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
