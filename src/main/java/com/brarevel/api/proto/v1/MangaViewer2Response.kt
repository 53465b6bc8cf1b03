/*
 * Defines the protobuf message for a manga viewer response, together with its enum of scroll
 * directions and the Wire adapter that converts it to and from bytes. Decoding fills local
 * variables tag by tag and then calls the constructor, which freezes both repeated lists. Both
 * encoders and the size calculation skip every singular field that holds its proto3 default, so
 * they must agree field by field. Instances are immutable: changes go through copy, and the lazily
 * cached hash is kept in the inherited hashCode field. Android parceling reuses the same adapter
 * through CREATOR.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Immutable proto3 message. Each singular field uses OMIT_IDENTITY, so a field equal to its
 * default (null, empty string, false, 0 or LEFT) is absent on the wire and reads back as that
 * default. As a result, a present default and a missing field cannot be told apart. The pages and
 * accomplished_missions parameters are plain constructor arguments; the class body stores them as
 * properties.
 */
class MangaViewer2Response(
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
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerTitle",
        schemaIndex = 1
    )
    val viewer_title: String = "",
    pages: List<ViewerPage> = emptyList(),

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 3
    )
    val is_comment_enabled: Boolean = false,

    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val sns: Sns? = null,

    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.MangaViewer2Response${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val scroll: MangaViewer2Response.ScrollDirection = MangaViewer2Response.ScrollDirection.LEFT,

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFirstPageBlank",
        schemaIndex = 6
    )
    val is_first_page_blank: Boolean = false,

    @field:WireField(
        tag = 9,
        adapter = "com.brarevel.api.proto.v1.MangaViewer2Response${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "scrollOption",
        schemaIndex = 7
    )
    val scroll_option: MangaViewer2Response.ScrollDirection = MangaViewer2Response.ScrollDirection.LEFT,

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 8
    )
    val manga_id: Int = 0,
    accomplished_missions: List<Mission> = emptyList(),

    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isScreenshotable",
        schemaIndex = 10
    )
    val is_screenshotable: Boolean = false,

    @field:WireField(
        tag = 13,
        adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "previousChapter",
        schemaIndex = 11
    )
    val previous_chapter: Chapter? = null,

    @field:WireField(
        tag = 14,
        adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nextChapter",
        schemaIndex = 12
    )
    val next_chapter: Chapter? = null,

    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "commentCount",
        schemaIndex = 13
    )
    val comment_count: Int = 0,

    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFavorite",
        schemaIndex = 14
    )
    val is_favorite: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaViewer2Response, Nothing>(ADAPTER, unknownFields) {
  // Tag 3 is the only field with no jsonName. Unlike the singular fields, it is REPEATED, so an
  // empty list writes nothing and each element becomes its own tag-3 record.
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2
  )
  // Built through immutableCopyOf under the name "pages", so the property does not share the
  // mutable list that decode hands to the constructor.
  val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  // The deprecation only warns Kotlin callers. The field is still decoded, encoded, compared,
  // hashed, printed and redacted like any other field.
  @Deprecated(message = "accomplished_missions is deprecated")
  @field:WireField(
    tag = 11,
    adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "accomplishedMissions",
    schemaIndex = 9
  )
  // Frozen the same way as pages. Decode passes in a mutable list that it builds while reading tag
  // 11.
  val accomplished_missions: List<Mission> = immutableCopyOf("accomplished_missions",
      accomplished_missions)

  // HIDDEN removes this from Kotlin callers, and any call that still reaches it always throws
  // AssertionError. Use copy to derive a modified message instead.
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Equality covers unknownFields as well as all fifteen declared fields. Two messages decoded
  // from payloads that differ only in unrecognized tags, or in an out-of-range enum number,
  // therefore compare unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaViewer2Response) return false
    // Comparing the raw unknown bytes first gives a cheap early exit when the payloads differed in
    // fields this class does not model.
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (viewer_title != other.viewer_title) return false
    if (pages != other.pages) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (scroll != other.scroll) return false
    if (is_first_page_blank != other.is_first_page_blank) return false
    if (scroll_option != other.scroll_option) return false
    if (manga_id != other.manga_id) return false
    if (accomplished_missions != other.accomplished_missions) return false
    if (is_screenshotable != other.is_screenshotable) return false
    if (previous_chapter != other.previous_chapter) return false
    if (next_chapter != other.next_chapter) return false
    if (comment_count != other.comment_count) return false
    if (is_favorite != other.is_favorite) return false
    return true
  }

  // Combines unknownFields and every field, in declaration order, with the multiplier 37; a null
  // nested message contributes 0. The result is stored in the inherited hashCode field, so later
  // calls return it without recomputing.
  override fun hashCode(): Int {
    var result = hashCode
    // Zero marks the hash as not yet computed. A message whose combined hash really is 0 is
    // therefore recomputed on each call, with the same result.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + viewer_title.hashCode()
      result = result * 37 + pages.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + scroll.hashCode()
      result = result * 37 + is_first_page_blank.hashCode()
      result = result * 37 + scroll_option.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + accomplished_missions.hashCode()
      result = result * 37 + is_screenshotable.hashCode()
      result = result * 37 + (previous_chapter?.hashCode() ?: 0)
      result = result * 37 + (next_chapter?.hashCode() ?: 0)
      result = result * 37 + comment_count.hashCode()
      result = result * 37 + is_favorite.hashCode()
      // Caching is sound only because every field is a val and both lists are frozen. Any mutable
      // field added here would make the cached hash stale.
      hashCode = result
    }
    return result
  }

  // Null nested messages and empty lists are left out of the text. Scalars and enums are always
  // printed, even at their defaults, so a default message still lists viewer_title,
  // is_comment_enabled, scroll and the other scalars.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    // The title passes through Wire's sanitize before printing, so its characters are escaped
    // rather than embedded raw.
    result += """viewer_title=${sanitize(viewer_title)}"""
    if (pages.isNotEmpty()) result += """pages=$pages"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    result += """scroll=$scroll"""
    result += """is_first_page_blank=$is_first_page_blank"""
    result += """scroll_option=$scroll_option"""
    result += """manga_id=$manga_id"""
    if (accomplished_missions.isNotEmpty()) result += """accomplished_missions=$accomplished_missions"""
    result += """is_screenshotable=$is_screenshotable"""
    if (previous_chapter != null) result += """previous_chapter=$previous_chapter"""
    if (next_chapter != null) result += """next_chapter=$next_chapter"""
    result += """comment_count=$comment_count"""
    result += """is_favorite=$is_favorite"""
    return result.joinToString(prefix = "MangaViewer2Response{", separator = ", ", postfix = "}")
  }

  // The only way to derive a changed message. Every argument defaults to the current value, and
  // the call goes back through the constructor, so new lists are frozen again. unknownFields
  // carries over unless it is overridden, which redact relies on.
  fun copy(
    user_point: UserPoint? = this.user_point,
    viewer_title: String = this.viewer_title,
    pages: List<ViewerPage> = this.pages,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    scroll: MangaViewer2Response.ScrollDirection = this.scroll,
    is_first_page_blank: Boolean = this.is_first_page_blank,
    scroll_option: MangaViewer2Response.ScrollDirection = this.scroll_option,
    manga_id: Int = this.manga_id,
    accomplished_missions: List<Mission> = this.accomplished_missions,
    is_screenshotable: Boolean = this.is_screenshotable,
    previous_chapter: Chapter? = this.previous_chapter,
    next_chapter: Chapter? = this.next_chapter,
    comment_count: Int = this.comment_count,
    is_favorite: Boolean = this.is_favorite,
    unknownFields: ByteString = this.unknownFields
  ): MangaViewer2Response = MangaViewer2Response(user_point, viewer_title, pages, is_comment_enabled,
      sns, scroll, is_first_page_blank, scroll_option, manga_id, accomplished_missions,
      is_screenshotable, previous_chapter, next_chapter, comment_count, is_favorite, unknownFields)


  // Proto3 enum whose numbers are the wire values. LEFT is 0, so it is both the default for scroll
  // and scroll_option and the value that encoding omits.
  enum class ScrollDirection(
    override val `value`: Int,
  ) : WireEnum {
    // The order and numbers here must stay in step with fromValue below. The adapter resolves wire
    // numbers only through fromValue, not through ordinals.
    LEFT(0),
    RIGHT(1),
    VERTICAL(2),
    NONE(3),
    ;

    companion object {
      /**
       * EnumAdapter for proto3, with LEFT as its identity value. When the wire holds a number that
       * fromValue cannot resolve, decoding raises EnumConstantNotFoundException, which the message
       * decoder catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<MangaViewer2Response.ScrollDirection> = object : com.squareup.wire.EnumAdapter<MangaViewer2Response.ScrollDirection>(
        MangaViewer2Response.ScrollDirection::class,
        Syntax.PROTO_3,
        MangaViewer2Response.ScrollDirection.LEFT
      ) {
        // Delegates to the companion function, so one when block decides the mapping for both the
        // adapter and direct callers.
        override fun fromValue(`value`: Int): MangaViewer2Response.ScrollDirection? = MangaViewer2Response.ScrollDirection.fromValue(`value`)
      }

      @JvmStatic
      fun fromValue(`value`: Int): MangaViewer2Response.ScrollDirection? = when (value) {
        0 -> LEFT
        1 -> RIGHT
        2 -> VERTICAL
        3 -> NONE
        else -> null
      }
    }
  }

  // Holds the message adapter and the Parcelable creator. Both are @JvmField, so Java code and the
  // Android parceling machinery reach them as static fields.
  companion object {
    /**
     * A fixed serial version for Java serialization of the message class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Length-delimited adapter for the message, tied to proto3 and the schema path of
     * MangaViewer2.proto. Null is passed where an identity value would go, so the message as a
     * whole has no default instance here.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<MangaViewer2Response> = object : ProtoAdapter<MangaViewer2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaViewer2Response::class, 
      "type.googleapis.com/v1.MangaViewer2Response", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaViewer2.proto"
    ) {
      // Must count exactly what encode writes, because the writer uses this size as the length
      // prefix when the message is nested. Example: manga_id 5 adds one tag byte for field 10 plus
      // one varint byte, which is 2 bytes. is_favorite true adds 3, because tag 16 shifted left by
      // three is 128, which needs two varint bytes.
      override fun encodedSize(`value`: MangaViewer2Response): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
        if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.viewer_title)
        // Repeated fields are added unconditionally, because an empty list adds nothing. Each
        // ViewerPage counts its own tag, length prefix and body.
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pages)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(5, value.sns)
        // The guard compares against LEFT rather than checking for null. LEFT is the zero
        // identity, so leaving it out matches proto3 and reads back as LEFT.
        if (value.scroll != MangaViewer2Response.ScrollDirection.LEFT) size += MangaViewer2Response.ScrollDirection.ADAPTER.encodedSizeWithTag(6, value.scroll)
        if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_first_page_blank)
        if (value.scroll_option != MangaViewer2Response.ScrollDirection.LEFT) size += MangaViewer2Response.ScrollDirection.ADAPTER.encodedSizeWithTag(9, value.scroll_option)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.manga_id)
        size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(11, value.accomplished_missions)
        if (value.is_screenshotable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_screenshotable)
        if (value.previous_chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(13, value.previous_chapter)
        if (value.next_chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(14, value.next_chapter)
        if (value.comment_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(15, value.comment_count)
        if (value.is_favorite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_favorite)
        return size
      }

      // The forward writer emits fields in ascending tag order, skipping defaults, and then
      // appends the retained unknown bytes. An unrecognized enum number stored under tag 6 or 9 is
      // therefore written after the known fields.
      override fun encode(writer: com.squareup.wire.ProtoWriter, `value`: MangaViewer2Response) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pages)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 5, value.sns)
        if (value.scroll != MangaViewer2Response.ScrollDirection.LEFT) MangaViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 6, value.scroll)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_first_page_blank)
        if (value.scroll_option != MangaViewer2Response.ScrollDirection.LEFT) MangaViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 9, value.scroll_option)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.accomplished_missions)
        if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_screenshotable)
        if (value.previous_chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 13, value.previous_chapter)
        if (value.next_chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 14, value.next_chapter)
        if (value.comment_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.comment_count)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_favorite)
        // Writing unknownFields last lets data from tags this class does not model, including tag
        // 7, survive a decode and re-encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields are written here in exactly
      // the reverse of the forward encoder. The resulting bytes still read as tags 1 to 16
      // followed by the unknown fields.
      override fun encode(writer: ReverseProtoWriter, `value`: MangaViewer2Response) {
        // Written first so that it lands last in the output, matching the forward encoder's final
        // writeBytes.
        writer.writeBytes(value.unknownFields)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_favorite)
        if (value.comment_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 15, value.comment_count)
        if (value.next_chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 14, value.next_chapter)
        if (value.previous_chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 13, value.previous_chapter)
        if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_screenshotable)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.accomplished_missions)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)
        if (value.scroll_option != MangaViewer2Response.ScrollDirection.LEFT) MangaViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 9, value.scroll_option)
        if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_first_page_blank)
        if (value.scroll != MangaViewer2Response.ScrollDirection.LEFT) MangaViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 6, value.scroll)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 5, value.sns)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pages)
        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Starts every field at its proto3 default and overwrites it for each tag that appears. A
      // missing tag therefore leaves the default. For a repeated singular tag, the last occurrence
      // wins, including for nested messages, which are replaced rather than merged.
      override fun decode(reader: ProtoReader): MangaViewer2Response {
        var user_point: UserPoint? = null
        var viewer_title: String = ""
        val pages = mutableListOf<ViewerPage>()
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        var scroll: MangaViewer2Response.ScrollDirection = MangaViewer2Response.ScrollDirection.LEFT
        var is_first_page_blank: Boolean = false
        var scroll_option: MangaViewer2Response.ScrollDirection = MangaViewer2Response.ScrollDirection.LEFT
        var manga_id: Int = 0
        val accomplished_missions = mutableListOf<Mission>()
        var is_screenshotable: Boolean = false
        var previous_chapter: Chapter? = null
        var next_chapter: Chapter? = null
        var comment_count: Int = 0
        var is_favorite: Boolean = false
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields below. That
        // call closes this message's bounds and returns the unrecognized bytes collected in
        // between.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // A tag of -1 means the message's bytes are exhausted, which is the only exit from the
          // loop.
          if (tag == -1) break
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> viewer_title = ProtoAdapter.STRING.decode(reader)
            3 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            4 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            5 -> sns = Sns.ADAPTER.decode(reader)
            // An unrecognized direction number, for example 7, throws. The field keeps its LEFT
            // default, and the raw number is recorded as an unknown varint under tag 6, so
            // re-encoding preserves it.
            6 -> try {
              scroll = MangaViewer2Response.ScrollDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The number is put back through addUnknownField because the adapter has already
              // consumed it from the reader.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            8 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
            9 -> try {
              scroll_option = MangaViewer2Response.ScrollDirection.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // UINT32 values are kept in a signed Int. A wire value of 4294967295 reads as -1, and
            // because -1 is not 0 it encodes back to the same unsigned value.
            10 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            11 -> accomplished_missions.add(Mission.ADAPTER.decode(reader))
            12 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
            13 -> previous_chapter = Chapter.ADAPTER.decode(reader)
            14 -> next_chapter = Chapter.ADAPTER.decode(reader)
            15 -> comment_count = ProtoAdapter.UINT32.decode(reader)
            16 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Must run after the loop has consumed every tag. Unknown fields include tags missing from
        // the when block and enum numbers diverted above.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        // Passing the mutable lists straight in is fine, because the constructor freezes them with
        // immutableCopyOf.
        return MangaViewer2Response(
          user_point = user_point,
          viewer_title = viewer_title,
          pages = pages,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          scroll = scroll,
          is_first_page_blank = is_first_page_blank,
          scroll_option = scroll_option,
          manga_id = manga_id,
          accomplished_missions = accomplished_missions,
          is_screenshotable = is_screenshotable,
          previous_chapter = previous_chapter,
          next_chapter = next_chapter,
          comment_count = comment_count,
          is_favorite = is_favorite,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested message through its own adapter and each repeated element through
      // redactElements, and drops all unknown bytes. Strings, booleans, numbers and enums are
      // copied unchanged, since no field here is marked as redacted.
      override fun redact(`value`: MangaViewer2Response): MangaViewer2Response = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        pages = value.pages.redactElements(ViewerPage.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        accomplished_missions = value.accomplished_missions.redactElements(Mission.ADAPTER),
        previous_chapter = value.previous_chapter?.let(Chapter.ADAPTER::redact),
        next_chapter = value.next_chapter?.let(Chapter.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcelable creator is built from ADAPTER, so reading the message back from a Parcel
     * decodes its protobuf bytes with the same adapter.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MangaViewer2Response> = AndroidMessage.newCreator(ADAPTER)
  }
}
