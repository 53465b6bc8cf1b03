/*
 * Models a protobuf response with two banner lists, an ordered list of sections and an optional
 * video block, along with the nested message types those sections can hold. Each type is an
 * immutable value class whose companion holds a Wire ProtoAdapter for sizing, encoding, decoding
 * and redacting it. Decoding enters at WebHomeV2Response.ADAPTER, whose tag loop hands each field
 * to the adapter of its type: banners go to Banner, each section goes to HomeSection, and
 * HomeSection in turn goes to whichever of its six content messages the tag names. Encoding walks
 * the same tree in the other direction, and encodedSize is computed alongside so that length
 * prefixes match. Tags that no adapter recognizes are kept as raw bytes in each message's
 * unknownFields and written back out. Every class also exposes a CREATOR built from its ADAPTER,
 * so Android parcels carry the same protobuf bytes.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Top-level message with two banner lists, an ordered list of HomeSection entries and an optional
 * YoutubeSection. The list parameters are plain constructor arguments that become body fields,
 * while youtube_section is a constructor property. Every field defaults to its proto3 empty value,
 * so WebHomeV2Response() is a valid message that encodes to zero bytes.
 */
class WebHomeV2Response(
  top_banners: List<Banner> = emptyList(),
  top_sub_banners: List<Banner> = emptyList(),
  sections: List<WebHomeV2Response.HomeSection> = emptyList(),
  @Deprecated(message = "youtube_section is deprecated")
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}YoutubeSection#ADAPTER",
    jsonName = "youtubeSection",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val youtube_section: WebHomeV2Response.YoutubeSection? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebHomeV2Response, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1, REPEATED: each Banner is written as its own tag-1 entry. immutableCopyOf stores the
   * constructor's list as a read-only copy, so the mutable list that decode builds cannot change
   * the message afterward.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topBanners",
    schemaIndex = 0,
  )
  public val top_banners: List<Banner> = immutableCopyOf("top_banners", top_banners)

  /**
   * Tag 2 list of Banner, stored the same way as top_banners. Both lists use Banner.ADAPTER and
   * differ only by tag number, so swapping the tags would silently swap which list a decoded
   * banner lands in.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topSubBanners",
    schemaIndex = 1,
  )
  public val top_sub_banners: List<Banner> = immutableCopyOf("top_sub_banners", top_sub_banners)

  /**
   * Tag 3 list whose wire order is the section order: decode appends each tag-3 entry as it
   * arrives, and encode writes the entries back in list order.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}HomeSection#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val sections: List<WebHomeV2Response.HomeSection> = immutableCopyOf("sections", sections)

  /**
   * Kotlin callers cannot see this builder hook. Any call that still reaches it throws
   * AssertionError, so changes have to go through copy.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Returns a new instance built through the primary constructor, so the lists are copied again.
   * Any field that is not named keeps this instance's value, unknownFields included; pass
   * ByteString.EMPTY to drop the carried unknown bytes.
   */
  public fun copy(
    top_banners: List<Banner> = this.top_banners,
    top_sub_banners: List<Banner> = this.top_sub_banners,
    sections: List<WebHomeV2Response.HomeSection> = this.sections,
    youtube_section: WebHomeV2Response.YoutubeSection? = this.youtube_section,
    unknownFields: ByteString = this.unknownFields,
  ): WebHomeV2Response = WebHomeV2Response(top_banners, top_sub_banners, sections, youtube_section,
      unknownFields)

  /**
   * Field-by-field equality that includes unknownFields: two responses with the same banners and
   * sections but different unrecognized bytes compare unequal. Lists compare element by element
   * through their own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebHomeV2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (top_banners != other.top_banners) return false
    if (top_sub_banners != other.top_sub_banners) return false
    if (sections != other.sections) return false
    if (youtube_section != other.youtube_section) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode slot, where 0 means not yet computed. Because every
   * field is immutable, a cached value stays valid. The fields are folded in declaration order
   * with multiplier 37, and a null youtube_section contributes 0.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    // A real hash of 0 cannot be told apart from one that has not been computed, so such an
    // instance recomputes on every call; the result is still the same each time.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + top_banners.hashCode()
      result = result * 37 + top_sub_banners.hashCode()
      result = result * 37 + sections.hashCode()
      result = result * 37 + (youtube_section?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * Lists appear only when they are non-empty and youtube_section only when it is set, so a
   * default response prints as WebHomeV2Response{}. Nested messages print through their own
   * toString.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (top_banners.isNotEmpty()) result += """top_banners=$top_banners"""
    if (top_sub_banners.isNotEmpty()) result += """top_sub_banners=$top_sub_banners"""
    if (sections.isNotEmpty()) result += """sections=$sections"""
    if (youtube_section != null) result += """youtube_section=$youtube_section"""
    return result.joinToString(prefix = "WebHomeV2Response{", separator = ", ", postfix = "}")
  }

  /**
   * Section content holding only a list of Manga under tag 1. An instance with no mangas encodes
   * to nothing but its unknown bytes, yet inside HomeSection its presence still marks which
   * content was chosen.
   */
  public class UpdatedMangasSection(
    mangas: List<Manga> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<UpdatedMangasSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Read-only copy of the constructor list; decode fills it in the order that tag-1 entries
     * appear.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(mangas: List<Manga> = this.mangas, unknownFields: ByteString = this.unknownFields):
        WebHomeV2Response.UpdatedMangasSection = UpdatedMangasSection(mangas, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is UpdatedMangasSection) return false
      if (unknownFields != other.unknownFields) return false
      if (mangas != other.mangas) return false
      return true
    }

    /**
     * Same cached-hash scheme as the outer class: a 0 in the inherited slot means the hash is
     * computed now and stored.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mangas.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      return result.joinToString(prefix = "UpdatedMangasSection{", separator = ", ", postfix = "}")
    }

    /**
     * The constructor passes ADAPTER to AndroidMessage, which ties every instance to this adapter
     * for serialization and parcelling.
     */
    public companion object {
      /**
       * LENGTH_DELIMITED because a nested message is written as a length-prefixed byte block. The
       * third argument is the type URL used for Any packing, and the last records the schema
       * source path. The identity argument is null because a message type has no zero value to
       * omit.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<UpdatedMangasSection> = object :
          ProtoAdapter<UpdatedMangasSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        UpdatedMangasSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.UpdatedMangasSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        // Sums the unknown bytes and the repeated mangas. asRepeated sizes each element with its
        // own key and length prefix, so an empty list adds 0. The forward ProtoWriter path needs
        // this total to write this message's length prefix inside its parent.
        public override fun encodedSize(`value`: WebHomeV2Response.UpdatedMangasSection): Int {
          var size = value.unknownFields.size
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mangas)
          return size
        }

        // Forward writer: known fields go out first in tag order, then the unknown bytes are
        // appended last. Re-encoding a decoded message therefore keeps unrecognized data after the
        // known fields.
        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.UpdatedMangasSection): Unit {
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds output from the end backwards, so the steps run in the
        // opposite order: unknown bytes first so they finish last, then fields from the highest
        // tag down. Both encode overloads must produce the same bytes, so a new field has to be
        // placed in mirrored positions in each.
        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.UpdatedMangasSection): Unit {
          writer.writeBytes(value.unknownFields)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
        }

        // forEachTag reads tag after tag until this message's bytes end, runs the lambda for each
        // one, and returns the bytes of every field routed to readUnknownField. Each tag-1
        // occurrence appends one Manga, so split or interleaved entries are all collected in
        // arrival order.
        public override fun decode(reader: ProtoReader): WebHomeV2Response.UpdatedMangasSection {
          val mangas = mutableListOf<Manga>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> mangas.add(Manga.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return UpdatedMangasSection(
            mangas = mangas,
            unknownFields = unknownFields
          )
        }

        // Redacts each Manga through its own adapter and replaces the unknown bytes with an empty
        // string of bytes.
        public override fun redact(`value`: WebHomeV2Response.UpdatedMangasSection): WebHomeV2Response.UpdatedMangasSection = value.copy(
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcel support: parcelling goes through the protobuf encoding, so a parcel round trip
       * keeps unknown fields as well.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<UpdatedMangasSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section content with a Manga list (tag 1) and an unsigned 32-bit tag_id (tag 2). tag_id uses
   * implicit proto3 presence: 0 is never written and an absent field decodes as 0, so unset and 0
   * are the same. ProtoAdapter.UINT32 maps the unsigned value onto Kotlin Int, so values above
   * Int.MAX_VALUE appear negative.
   */
  public class RankingSection(
    mangas: List<Manga> = emptyList(),
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "tagId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<RankingSection, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    /**
     * Read-only copy of the list; decode appends one Manga per tag-1 entry.
     */
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      mangas: List<Manga> = this.mangas,
      tag_id: Int = this.tag_id,
      unknownFields: ByteString = this.unknownFields,
    ): WebHomeV2Response.RankingSection = RankingSection(mangas, tag_id, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is RankingSection) return false
      if (unknownFields != other.unknownFields) return false
      if (mangas != other.mangas) return false
      if (tag_id != other.tag_id) return false
      return true
    }

    /**
     * Int.hashCode is the value itself, so tag_id enters the cached combination unchanged.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mangas.hashCode()
        result = result * 37 + tag_id.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      // tag_id always prints, even when it is 0, while the list is skipped when empty; a default
      // instance prints RankingSection{tag_id=0}.
      result += """tag_id=$tag_id"""
      return result.joinToString(prefix = "RankingSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<RankingSection> = object : ProtoAdapter<RankingSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        RankingSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.RankingSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        public override fun encodedSize(`value`: WebHomeV2Response.RankingSection): Int {
          var size = value.unknownFields.size
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mangas)
          // Implicit presence means 0 contributes nothing. For tag_id = 300, the one-byte key for
          // field 2 plus the two-byte varint of 300 add 3 bytes.
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tag_id)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.RankingSection): Unit {
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
          // This condition must match the one in encodedSize exactly; otherwise the length prefix
          // a parent writes would not match the bytes that follow it.
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.RankingSection): Unit {
          writer.writeBytes(value.unknownFields)
          // In the reverse pass, tag 2 is written before tag 1 so that the finished output reads
          // tag 1, then tag 2.
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
        }

        public override fun decode(reader: ProtoReader): WebHomeV2Response.RankingSection {
          val mangas = mutableListOf<Manga>()
          // Starts at 0 so that a missing tag 2 gives the proto3 default; if tag 2 appears more
          // than once, the last value read wins.
          var tag_id: Int = 0
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> mangas.add(Manga.ADAPTER.decode(reader))
              2 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return RankingSection(
            mangas = mangas,
            tag_id = tag_id,
            unknownFields = unknownFields
          )
        }

        // tag_id is kept as is; only the Manga list and the unknown bytes are changed.
        public override fun redact(`value`: WebHomeV2Response.RankingSection): WebHomeV2Response.RankingSection = value.copy(
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<RankingSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section content that pairs an optional Tag (tag 1) with a Manga list (tag 2). The
   * message-typed field has explicit presence through null: null writes nothing, while a non-null
   * Tag is written even when it is empty, as a key and a zero length.
   */
  public class MangasByTagSection(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val tag: Tag? = null,
    mangas: List<Manga> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MangasByTagSection, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      tag: Tag? = this.tag,
      mangas: List<Manga> = this.mangas,
      unknownFields: ByteString = this.unknownFields,
    ): WebHomeV2Response.MangasByTagSection = MangasByTagSection(tag, mangas, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangasByTagSection) return false
      if (unknownFields != other.unknownFields) return false
      if (tag != other.tag) return false
      if (mangas != other.mangas) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (tag?.hashCode() ?: 0)
        result = result * 37 + mangas.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (tag != null) result += """tag=$tag"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      return result.joinToString(prefix = "MangasByTagSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MangasByTagSection> = object :
          ProtoAdapter<MangasByTagSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangasByTagSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.MangasByTagSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        public override fun encodedSize(`value`: WebHomeV2Response.MangasByTagSection): Int {
          var size = value.unknownFields.size
          // For a message field, the null check takes the place of identity omission, because
          // there is no zero value to compare against.
          if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.MangasByTagSection): Unit {
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.MangasByTagSection): Unit {
          writer.writeBytes(value.unknownFields)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          // Reverse pass: the list (tag 2) is written before the optional Tag (tag 1), and unknown
          // bytes come first, so the final order is 1, 2, then unknown bytes.
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
        }

        public override fun decode(reader: ProtoReader): WebHomeV2Response.MangasByTagSection {
          var tag: Tag? = null
          val mangas = mutableListOf<Manga>()
          // The lambda parameter is named tag_ because the local var tag holds the decoded Tag;
          // giving both the same name would shadow one of them inside the when.
          val unknownFields = reader.forEachTag { tag_ ->
            when (tag_) {
              // A second tag-1 entry replaces the first Tag rather than merging into it.
              1 -> tag = Tag.ADAPTER.decode(reader)
              2 -> mangas.add(Manga.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag_)
            }
          }
          return MangasByTagSection(
            tag = tag,
            mangas = mangas,
            unknownFields = unknownFields
          )
        }

        // A present Tag is redacted through Tag.ADAPTER and a null one stays null. The mangas are
        // then redacted element by element, and the unknown bytes are dropped.
        public override fun redact(`value`: WebHomeV2Response.MangasByTagSection): WebHomeV2Response.MangasByTagSection = value.copy(
          tag = value.tag?.let(Tag.ADAPTER::redact),
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<MangasByTagSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section content with two optional banners under tags 1 and 2 and two issue lists under tags 3
   * and 4. Both banners use Banner.ADAPTER, so on the wire only the tag number tells
   * magazine_banner_pc from magazine_banner_sp.
   */
  public class StoreContentSection(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
      jsonName = "magazineBannerPc",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val magazine_banner_pc: Banner? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
      jsonName = "magazineBannerSp",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val magazine_banner_sp: Banner? = null,
    magazine_issue_list: List<MagazineIssue> = emptyList(),
    book_issue_list: List<BookIssue> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<StoreContentSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tags 3 and 4 are independent read-only lists; decode adds one element per occurrence, so the
     * two tags may interleave on the wire and still land in their own lists.
     */
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
      jsonName = "magazineIssueList",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    public val magazine_issue_list: List<MagazineIssue> = immutableCopyOf("magazine_issue_list",
        magazine_issue_list)

    @field:WireField(
      tag = 4,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      jsonName = "bookIssueList",
      label = WireField.Label.REPEATED,
      schemaIndex = 3,
    )
    public val book_issue_list: List<BookIssue> = immutableCopyOf("book_issue_list",
        book_issue_list)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      magazine_banner_pc: Banner? = this.magazine_banner_pc,
      magazine_banner_sp: Banner? = this.magazine_banner_sp,
      magazine_issue_list: List<MagazineIssue> = this.magazine_issue_list,
      book_issue_list: List<BookIssue> = this.book_issue_list,
      unknownFields: ByteString = this.unknownFields,
    ): WebHomeV2Response.StoreContentSection = StoreContentSection(magazine_banner_pc,
        magazine_banner_sp, magazine_issue_list, book_issue_list, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is StoreContentSection) return false
      if (unknownFields != other.unknownFields) return false
      if (magazine_banner_pc != other.magazine_banner_pc) return false
      if (magazine_banner_sp != other.magazine_banner_sp) return false
      if (magazine_issue_list != other.magazine_issue_list) return false
      if (book_issue_list != other.book_issue_list) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (magazine_banner_pc?.hashCode() ?: 0)
        result = result * 37 + (magazine_banner_sp?.hashCode() ?: 0)
        result = result * 37 + magazine_issue_list.hashCode()
        result = result * 37 + book_issue_list.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (magazine_banner_pc != null) result += """magazine_banner_pc=$magazine_banner_pc"""
      if (magazine_banner_sp != null) result += """magazine_banner_sp=$magazine_banner_sp"""
      if (magazine_issue_list.isNotEmpty()) result +=
          """magazine_issue_list=$magazine_issue_list"""
      if (book_issue_list.isNotEmpty()) result += """book_issue_list=$book_issue_list"""
      return result.joinToString(prefix = "StoreContentSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<StoreContentSection> = object :
          ProtoAdapter<StoreContentSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        StoreContentSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.StoreContentSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        // Optional banners add size only when they are non-null, and each list adds 0 when empty.
        // For example, a section whose only content is a magazine_banner_pc with an encoded size
        // of 0 takes 2 bytes: one key byte for field 1 and a zero length.
        public override fun encodedSize(`value`: WebHomeV2Response.StoreContentSection): Int {
          var size = value.unknownFields.size
          if (value.magazine_banner_pc != null) size +=
              Banner.ADAPTER.encodedSizeWithTag(1, value.magazine_banner_pc)
          if (value.magazine_banner_sp != null) size +=
              Banner.ADAPTER.encodedSizeWithTag(2, value.magazine_banner_sp)
          size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.magazine_issue_list)
          size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.book_issue_list)
          return size
        }

        // Forward order is banners, then lists, then unknown bytes, which matches the additions in
        // encodedSize one for one.
        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.StoreContentSection): Unit {
          if (value.magazine_banner_pc != null) Banner.ADAPTER.encodeWithTag(writer, 1,
              value.magazine_banner_pc)
          if (value.magazine_banner_sp != null) Banner.ADAPTER.encodeWithTag(writer, 2,
              value.magazine_banner_sp)
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issue_list)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.book_issue_list)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse writer: unknown bytes first, then tags 4, 3, 2 and 1, so the finished output
        // lists fields 1 through 4 in ascending order, the same as the forward path.
        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.StoreContentSection): Unit {
          writer.writeBytes(value.unknownFields)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.book_issue_list)
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issue_list)
          if (value.magazine_banner_sp != null) Banner.ADAPTER.encodeWithTag(writer, 2,
              value.magazine_banner_sp)
          if (value.magazine_banner_pc != null) Banner.ADAPTER.encodeWithTag(writer, 1,
              value.magazine_banner_pc)
        }

        // The banner variables are overwritten if their tag repeats, while the list tags append.
        // All four fields start at their empty defaults, so any of them may be missing from the
        // input.
        public override fun decode(reader: ProtoReader): WebHomeV2Response.StoreContentSection {
          var magazine_banner_pc: Banner? = null
          var magazine_banner_sp: Banner? = null
          val magazine_issue_list = mutableListOf<MagazineIssue>()
          val book_issue_list = mutableListOf<BookIssue>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> magazine_banner_pc = Banner.ADAPTER.decode(reader)
              2 -> magazine_banner_sp = Banner.ADAPTER.decode(reader)
              3 -> magazine_issue_list.add(MagazineIssue.ADAPTER.decode(reader))
              4 -> book_issue_list.add(BookIssue.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return StoreContentSection(
            magazine_banner_pc = magazine_banner_pc,
            magazine_banner_sp = magazine_banner_sp,
            magazine_issue_list = magazine_issue_list,
            book_issue_list = book_issue_list,
            unknownFields = unknownFields
          )
        }

        // Each banner goes through Banner.ADAPTER.redact only when present, each list element goes
        // through its own adapter, and the unknown bytes become empty.
        public override fun redact(`value`: WebHomeV2Response.StoreContentSection): WebHomeV2Response.StoreContentSection = value.copy(
          magazine_banner_pc = value.magazine_banner_pc?.let(Banner.ADAPTER::redact),
          magazine_banner_sp = value.magazine_banner_sp?.let(Banner.ADAPTER::redact),
          magazine_issue_list = value.magazine_issue_list.redactElements(MagazineIssue.ADAPTER),
          book_issue_list = value.book_issue_list.redactElements(BookIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<StoreContentSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section content with no fields, so an instance carries only unknown bytes. Its meaning lies in
   * being the member chosen in HomeSection, where even an empty instance is written as tag 5 with
   * a zero length.
   */
  public class GoogleAdsSection(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<GoogleAdsSection, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(unknownFields: ByteString = this.unknownFields): GoogleAdsSection =
        GoogleAdsSection(unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is GoogleAdsSection) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    /**
     * Unlike the other classes, this hash is not cached. It is simply the hash of the unknown
     * bytes, which matches equals comparing nothing else.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The list is never filled, so this always prints GoogleAdsSection{}, whatever unknown bytes
     * the instance holds.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      return result.joinToString(prefix = "GoogleAdsSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<GoogleAdsSection> = object : ProtoAdapter<GoogleAdsSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        GoogleAdsSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.GoogleAdsSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        // The size is the unknown bytes alone, so a default instance is 0 bytes.
        public override fun encodedSize(`value`: WebHomeV2Response.GoogleAdsSection): Int {
          var size = value.unknownFields.size
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.GoogleAdsSection): Unit {
          writer.writeBytes(value.unknownFields)
        }

        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.GoogleAdsSection): Unit {
          writer.writeBytes(value.unknownFields)
        }

        // Every tag is unknown here, so passing readUnknownField to forEachTag keeps all of them,
        // and decoding discards nothing.
        public override fun decode(reader: ProtoReader): WebHomeV2Response.GoogleAdsSection {
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return GoogleAdsSection(
            unknownFields = unknownFields
          )
        }

        // Only unknown bytes can be cleared, so the result always equals a default
        // GoogleAdsSection().
        public override fun redact(`value`: WebHomeV2Response.GoogleAdsSection): WebHomeV2Response.GoogleAdsSection = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<GoogleAdsSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Four string fields under tags 1 to 4, each with implicit proto3 presence: an empty string is
   * the default, is never written, and is what a missing field decodes to. This type appears in
   * two places, the outer message's deprecated tag 4 and HomeSection's tag 6, and both use the
   * same ADAPTER.
   */
  public class YoutubeSection(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "channelIconImgUrl",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val channel_icon_img_url: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoTitle",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val video_title: String = "",
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "videoId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val video_id: String = "",
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "channelId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    public val channel_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<YoutubeSection, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      channel_icon_img_url: String = this.channel_icon_img_url,
      video_title: String = this.video_title,
      video_id: String = this.video_id,
      channel_id: String = this.channel_id,
      unknownFields: ByteString = this.unknownFields,
    ): WebHomeV2Response.YoutubeSection = YoutubeSection(channel_icon_img_url, video_title,
        video_id, channel_id, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is YoutubeSection) return false
      if (unknownFields != other.unknownFields) return false
      if (channel_icon_img_url != other.channel_icon_img_url) return false
      if (video_title != other.video_title) return false
      if (video_id != other.video_id) return false
      if (channel_id != other.channel_id) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + channel_icon_img_url.hashCode()
        result = result * 37 + video_title.hashCode()
        result = result * 37 + video_id.hashCode()
        result = result * 37 + channel_id.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Unlike the list-based classes, all four strings always print, even when empty, and each is
     * passed through sanitize before the parts are joined.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """channel_icon_img_url=${sanitize(channel_icon_img_url)}"""
      result += """video_title=${sanitize(video_title)}"""
      result += """video_id=${sanitize(video_id)}"""
      result += """channel_id=${sanitize(channel_id)}"""
      return result.joinToString(prefix = "YoutubeSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<YoutubeSection> = object : ProtoAdapter<YoutubeSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        YoutubeSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.YoutubeSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        // Each non-empty string adds a key byte, a length prefix and its UTF-8 bytes. For example,
        // a video_id of three ASCII characters adds 1 + 1 + 3 = 5 bytes.
        public override fun encodedSize(`value`: WebHomeV2Response.YoutubeSection): Int {
          var size = value.unknownFields.size
          if (value.channel_icon_img_url != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(1, value.channel_icon_img_url)
          if (value.video_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.video_title)
          if (value.video_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.video_id)
          if (value.channel_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
              value.channel_id)
          return size
        }

        // These emptiness checks must match encodedSize exactly, or a parent's length prefix would
        // disagree with the bytes written.
        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.YoutubeSection): Unit {
          if (value.channel_icon_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.channel_icon_img_url)
          if (value.video_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_title)
          if (value.video_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_id)
          if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_id)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order runs from tag 4 down to tag 1, so the output still reads 1 to 4, followed
        // by the unknown bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.YoutubeSection): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.channel_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.channel_id)
          if (value.video_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.video_id)
          if (value.video_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.video_title)
          if (value.channel_icon_img_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.channel_icon_img_url)
        }

        // All four strings start empty so that absent tags keep the proto3 default; if a tag
        // repeats, the last string read wins.
        public override fun decode(reader: ProtoReader): WebHomeV2Response.YoutubeSection {
          var channel_icon_img_url: String = ""
          var video_title: String = ""
          var video_id: String = ""
          var channel_id: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> channel_icon_img_url = ProtoAdapter.STRING.decode(reader)
              2 -> video_title = ProtoAdapter.STRING.decode(reader)
              3 -> video_id = ProtoAdapter.STRING.decode(reader)
              4 -> channel_id = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return YoutubeSection(
            channel_icon_img_url = channel_icon_img_url,
            video_title = video_title,
            video_id = video_id,
            channel_id = channel_id,
            unknownFields = unknownFields
          )
        }

        // The strings are kept unchanged, and only the unknown bytes are cleared.
        public override fun redact(`value`: WebHomeV2Response.YoutubeSection): WebHomeV2Response.YoutubeSection = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<YoutubeSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * One entry of the section list, holding at most one kind of content chosen from six nullable
   * fields in the oneof named content, under tags 1 to 6. The non-null field tells a reader what
   * kind of section this is. All six being null is allowed and occurs when no content tag was sent
   * or when the content tag is not one of these six, in which case its bytes sit in unknownFields.
   */
  public class HomeSection(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}UpdatedMangasSection#ADAPTER",
      jsonName = "updatedMangasSection",
      oneofName = "content",
      schemaIndex = 0,
    )
    public val updated_mangas_section: WebHomeV2Response.UpdatedMangasSection? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}RankingSection#ADAPTER",
      jsonName = "rankingSection",
      oneofName = "content",
      schemaIndex = 1,
    )
    public val ranking_section: WebHomeV2Response.RankingSection? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}MangasByTagSection#ADAPTER",
      jsonName = "mangasByTagSection",
      oneofName = "content",
      schemaIndex = 2,
    )
    public val mangas_by_tag_section: WebHomeV2Response.MangasByTagSection? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}StoreContentSection#ADAPTER",
      jsonName = "storeContentSection",
      oneofName = "content",
      schemaIndex = 3,
    )
    public val store_content_section: WebHomeV2Response.StoreContentSection? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}GoogleAdsSection#ADAPTER",
      jsonName = "googleAdsSection",
      oneofName = "content",
      schemaIndex = 4,
    )
    public val google_ads_section: WebHomeV2Response.GoogleAdsSection? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.brarevel.api.proto.v1.WebHomeV2Response${'$'}YoutubeSection#ADAPTER",
      jsonName = "youtubeSection",
      oneofName = "content",
      schemaIndex = 5,
    )
    public val youtube_section: WebHomeV2Response.YoutubeSection? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<HomeSection, Nothing>(ADAPTER, unknownFields) {
    // Enforces the oneof rule: countNonNull counts the members that are set, and require throws
    // IllegalArgumentException when two or more are set, for example ranking_section together with
    // google_ads_section. This check runs on every construction path, including decode and copy.
    init {
      require(countNonNull(
          updated_mangas_section,
          ranking_section,
          mangas_by_tag_section,
          store_content_section,
          google_ads_section,
          youtube_section
      ) <= 1) {
          "At most one of updated_mangas_section, ranking_section, mangas_by_tag_section, store_content_section, google_ads_section, youtube_section may be non-null"
      }
    }

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Because copy goes through the constructor, switching to another content kind means clearing
    // the old one. For example, copy(ranking_section = r) on an instance that holds
    // updated_mangas_section fails the init check unless updated_mangas_section = null is passed
    // as well.
    public fun copy(
      updated_mangas_section: WebHomeV2Response.UpdatedMangasSection? = this.updated_mangas_section,
      ranking_section: WebHomeV2Response.RankingSection? = this.ranking_section,
      mangas_by_tag_section: WebHomeV2Response.MangasByTagSection? = this.mangas_by_tag_section,
      store_content_section: WebHomeV2Response.StoreContentSection? = this.store_content_section,
      google_ads_section: WebHomeV2Response.GoogleAdsSection? = this.google_ads_section,
      youtube_section: WebHomeV2Response.YoutubeSection? = this.youtube_section,
      unknownFields: ByteString = this.unknownFields,
    ): WebHomeV2Response.HomeSection = HomeSection(updated_mangas_section, ranking_section,
        mangas_by_tag_section, store_content_section, google_ads_section, youtube_section,
        unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is HomeSection) return false
      if (unknownFields != other.unknownFields) return false
      if (updated_mangas_section != other.updated_mangas_section) return false
      if (ranking_section != other.ranking_section) return false
      if (mangas_by_tag_section != other.mangas_by_tag_section) return false
      if (store_content_section != other.store_content_section) return false
      if (google_ads_section != other.google_ads_section) return false
      if (youtube_section != other.youtube_section) return false
      return true
    }

    // The unset members add 0 through the elvis operator, so the hash depends only on the unknown
    // bytes and the one member that is set.
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (updated_mangas_section?.hashCode() ?: 0)
        result = result * 37 + (ranking_section?.hashCode() ?: 0)
        result = result * 37 + (mangas_by_tag_section?.hashCode() ?: 0)
        result = result * 37 + (store_content_section?.hashCode() ?: 0)
        result = result * 37 + (google_ads_section?.hashCode() ?: 0)
        result = result * 37 + (youtube_section?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (updated_mangas_section != null) result += """updated_mangas_section=$updated_mangas_section"""
      if (ranking_section != null) result += """ranking_section=$ranking_section"""
      if (mangas_by_tag_section != null) result += """mangas_by_tag_section=$mangas_by_tag_section"""
      if (store_content_section != null) result += """store_content_section=$store_content_section"""
      if (google_ads_section != null) result += """google_ads_section=$google_ads_section"""
      if (youtube_section != null) result += """youtube_section=$youtube_section"""
      return result.joinToString(prefix = "HomeSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<HomeSection> = object : ProtoAdapter<HomeSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        HomeSection::class, 
        "type.googleapis.com/v1.WebHomeV2Response.HomeSection", 
        PROTO_3, 
        null, 
        "v1/View/WebHomeV2.proto"
      ) {
        // No null checks are needed here because encodedSizeWithTag returns 0 for a null value, so
        // only the set member counts. A set member is counted even when it is empty, which keeps
        // its presence: a default GoogleAdsSection adds 2 bytes, a key byte plus a zero length.
        public override fun encodedSize(`value`: WebHomeV2Response.HomeSection): Int {
          var size = value.unknownFields.size
          size += UpdatedMangasSection.ADAPTER.encodedSizeWithTag(1, value.updated_mangas_section)
          size += RankingSection.ADAPTER.encodedSizeWithTag(2, value.ranking_section)
          size += MangasByTagSection.ADAPTER.encodedSizeWithTag(3, value.mangas_by_tag_section)
          size += StoreContentSection.ADAPTER.encodedSizeWithTag(4, value.store_content_section)
          size += GoogleAdsSection.ADAPTER.encodedSizeWithTag(5, value.google_ads_section)
          size += YoutubeSection.ADAPTER.encodedSizeWithTag(6, value.youtube_section)
          return size
        }

        // encodeWithTag writes nothing for null, so when the init rule holds, at most one of these
        // six calls produces bytes.
        public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response.HomeSection): Unit {
          UpdatedMangasSection.ADAPTER.encodeWithTag(writer, 1, value.updated_mangas_section)
          RankingSection.ADAPTER.encodeWithTag(writer, 2, value.ranking_section)
          MangasByTagSection.ADAPTER.encodeWithTag(writer, 3, value.mangas_by_tag_section)
          StoreContentSection.ADAPTER.encodeWithTag(writer, 4, value.store_content_section)
          GoogleAdsSection.ADAPTER.encodeWithTag(writer, 5, value.google_ads_section)
          YoutubeSection.ADAPTER.encodeWithTag(writer, 6, value.youtube_section)
          writer.writeBytes(value.unknownFields)
        }

        // Same mirrored order as the other reverse encoders: unknown bytes first, then tags 6 down
        // to 1.
        public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response.HomeSection): Unit {
          writer.writeBytes(value.unknownFields)
          YoutubeSection.ADAPTER.encodeWithTag(writer, 6, value.youtube_section)
          GoogleAdsSection.ADAPTER.encodeWithTag(writer, 5, value.google_ads_section)
          StoreContentSection.ADAPTER.encodeWithTag(writer, 4, value.store_content_section)
          MangasByTagSection.ADAPTER.encodeWithTag(writer, 3, value.mangas_by_tag_section)
          RankingSection.ADAPTER.encodeWithTag(writer, 2, value.ranking_section)
          UpdatedMangasSection.ADAPTER.encodeWithTag(writer, 1, value.updated_mangas_section)
        }

        public override fun decode(reader: ProtoReader): WebHomeV2Response.HomeSection {
          var updated_mangas_section: WebHomeV2Response.UpdatedMangasSection? = null
          var ranking_section: WebHomeV2Response.RankingSection? = null
          var mangas_by_tag_section: WebHomeV2Response.MangasByTagSection? = null
          var store_content_section: WebHomeV2Response.StoreContentSection? = null
          var google_ads_section: WebHomeV2Response.GoogleAdsSection? = null
          var youtube_section: WebHomeV2Response.YoutubeSection? = null
          // Each tag overwrites only its own variable. If the input names the same member twice,
          // the last one is kept. If it names two different members, two variables end up set, and
          // the constructor below then throws IllegalArgumentException, so such bytes fail to
          // decode.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> updated_mangas_section = UpdatedMangasSection.ADAPTER.decode(reader)
              2 -> ranking_section = RankingSection.ADAPTER.decode(reader)
              3 -> mangas_by_tag_section = MangasByTagSection.ADAPTER.decode(reader)
              4 -> store_content_section = StoreContentSection.ADAPTER.decode(reader)
              5 -> google_ads_section = GoogleAdsSection.ADAPTER.decode(reader)
              6 -> youtube_section = YoutubeSection.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return HomeSection(
            updated_mangas_section = updated_mangas_section,
            ranking_section = ranking_section,
            mangas_by_tag_section = mangas_by_tag_section,
            store_content_section = store_content_section,
            google_ads_section = google_ads_section,
            youtube_section = youtube_section,
            unknownFields = unknownFields
          )
        }

        // Redacts whichever member is set through that member's own adapter and passes the nulls
        // through unchanged, so the result still satisfies the init rule.
        public override fun redact(`value`: WebHomeV2Response.HomeSection): WebHomeV2Response.HomeSection = value.copy(
          updated_mangas_section = value.updated_mangas_section?.let(UpdatedMangasSection.ADAPTER::redact),
          ranking_section = value.ranking_section?.let(RankingSection.ADAPTER::redact),
          mangas_by_tag_section = value.mangas_by_tag_section?.let(MangasByTagSection.ADAPTER::redact),
          store_content_section = value.store_content_section?.let(StoreContentSection.ADAPTER::redact),
          google_ads_section = value.google_ads_section?.let(GoogleAdsSection.ADAPTER::redact),
          youtube_section = value.youtube_section?.let(YoutubeSection.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<HomeSection> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    /**
     * Entry point for decoding a whole response from bytes or encoding one; the nested types are
     * reached only through the adapter calls below.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<WebHomeV2Response> = object :
        ProtoAdapter<WebHomeV2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebHomeV2Response::class, 
      "type.googleapis.com/v1.WebHomeV2Response", 
      PROTO_3, 
      null, 
      "v1/View/WebHomeV2.proto"
    ) {
      // Total encoded size: the unknown bytes plus each banner, each section and the optional
      // video block, each with its own key and length prefix. Empty lists and a null block add 0.
      public override fun encodedSize(`value`: WebHomeV2Response): Int {
        var size = value.unknownFields.size
        size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.top_banners)
        size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(2, value.top_sub_banners)
        size += WebHomeV2Response.HomeSection.ADAPTER.asRepeated().encodedSizeWithTag(3,
            value.sections)
        // This explicit null check and HomeSection's reliance on encodedSizeWithTag ignoring null
        // both give 0 for an absent block.
        if (value.youtube_section != null) size +=
            WebHomeV2Response.YoutubeSection.ADAPTER.encodedSizeWithTag(4, value.youtube_section)
        return size
      }

      // Forward order is tags 1, 2, 3 and 4, then the unknown bytes. Sections go out in list
      // order, which decode restores.
      public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Response): Unit {
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_sub_banners)
        WebHomeV2Response.HomeSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sections)
        if (value.youtube_section != null)
            WebHomeV2Response.YoutubeSection.ADAPTER.encodeWithTag(writer, 4, value.youtube_section)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror of the forward encoder for ReverseProtoWriter: unknown bytes first, then tags 4
      // down to 1, giving the same final bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Response): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.youtube_section != null)
            WebHomeV2Response.YoutubeSection.ADAPTER.encodeWithTag(writer, 4, value.youtube_section)
        WebHomeV2Response.HomeSection.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.sections)
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_sub_banners)
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
      }

      // Collects into mutable lists that the constructor then copies into read-only ones. The
      // deprecated tag 4 is still read and kept when present, separately from any YoutubeSection
      // inside a HomeSection.
      public override fun decode(reader: ProtoReader): WebHomeV2Response {
        val top_banners = mutableListOf<Banner>()
        val top_sub_banners = mutableListOf<Banner>()
        val sections = mutableListOf<WebHomeV2Response.HomeSection>()
        var youtube_section: WebHomeV2Response.YoutubeSection? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> top_banners.add(Banner.ADAPTER.decode(reader))
            2 -> top_sub_banners.add(Banner.ADAPTER.decode(reader))
            3 -> sections.add(WebHomeV2Response.HomeSection.ADAPTER.decode(reader))
            // A second tag-4 entry replaces the first.
            4 -> youtube_section = WebHomeV2Response.YoutubeSection.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebHomeV2Response(
          top_banners = top_banners,
          top_sub_banners = top_sub_banners,
          sections = sections,
          youtube_section = youtube_section,
          unknownFields = unknownFields
        )
      }

      // Redaction walks the whole tree: each banner and each section goes through its own
      // adapter's redact, which for a section descends into its content, and the unknown bytes at
      // every level are dropped.
      public override fun redact(`value`: WebHomeV2Response): WebHomeV2Response = value.copy(
        top_banners = value.top_banners.redactElements(Banner.ADAPTER),
        top_sub_banners = value.top_sub_banners.redactElements(Banner.ADAPTER),
        sections = value.sections.redactElements(WebHomeV2Response.HomeSection.ADAPTER),
        youtube_section = value.youtube_section?.let(WebHomeV2Response.YoutubeSection.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets a whole response travel in an Android Parcel as its protobuf encoding and be read back
     * through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<WebHomeV2Response> =
        AndroidMessage.newCreator(ADAPTER)

    /**
     * Fixed version number used for Java serialization of this type.
     */
    private const val serialVersionUID: Long = 0L
  }
}
