/*
 * Defines an immutable proto3 response made of an ordered list of sections, plus an optional
 * popup, an optional alert and a mission-updated flag, all built on Wire's AndroidMessage. Each
 * message class has a companion ProtoAdapter that sizes, encodes (forward and reverse), decodes
 * and redacts it, and a CREATOR that reuses that adapter for Parcelable support. Decoding runs
 * top-down: the outer adapter reads repeated HomeSection entries. Each entry dispatches on its tag
 * to one of six section adapters, which in turn call the Banner, Manga, Book, BookIssue and Koma
 * adapters. Fields missing from the bytes keep proto3 defaults, while unrecognised tags and
 * unknown enum numbers are kept in unknownFields so that re-encoding writes them back. Instances
 * never change; callers derive modified values through copy.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Top-level message: four schema fields plus the raw bytes of any tags this class does not
 * recognise, which AndroidMessage keeps for equality and re-encoding.
 */
public class HomeV2Response(
    sections: List<HomeSection> = emptyList(),
    popup: Popup? = null,
    is_mission_updated: Boolean = false,
    alert: Alert? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HomeV2Response, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1, repeated. Each section is written as its own tag-1 record, and decode appends them in
   * wire order, so section order is preserved both ways.
   */
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}HomeSection#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Stored through Wire's immutableCopyOf, so this property cannot be changed through the returned
   * list. The "sections" argument only labels the field in that helper's error messages.
   */
  public val sections: List<HomeSection> = immutableCopyOf("sections", sections)

  /**
   * Tag 2, a singular message field with no label. It is nullable, and the adapters write it only
   * when it is present.
   */
  @WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Popup#ADAPTER",
    schemaIndex = 1,
  )
  public val popup: Popup? = popup

  /**
   * OMIT_IDENTITY means false, the proto3 default, is never written. jsonName gives the camel-case
   * key used for JSON.
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isMissionUpdated",
    schemaIndex = 2,
  )
  public val is_mission_updated: Boolean = is_mission_updated

  @WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Alert#ADAPTER",
    schemaIndex = 3,
  )
  /**
   * Tag 4, another optional message. Its absence shows up as null, not as a default instance.
   */
  public val alert: Alert? = alert

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws AssertionError. Use copy to derive changed messages
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Builds a new message from the current values, overriding only the named arguments. The
   * constructor runs again, so the lists are stored through immutableCopyOf once more.
   */
  public fun copy(
    sections: List<HomeSection> = this.sections,
    popup: Popup? = this.popup,
    is_mission_updated: Boolean = this.is_mission_updated,
    alert: Alert? = this.alert,
    unknownFields: ByteString = this.unknownFields,
  ): HomeV2Response = HomeV2Response(sections, popup, is_mission_updated, alert, unknownFields)

  /**
   * Unknown fields take part in equality, so two messages with the same known fields differ if one
   * was decoded from bytes carrying extra tags.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HomeV2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (sections != other.sections) return false
    if (popup != other.popup) return false
    if (is_mission_updated != other.is_mission_updated) return false
    if (alert != other.alert) return false
    return true
  }

  /**
   * The hash is cached in AndroidMessage's hashCode slot, with 0 meaning "not yet computed". A
   * result that really is 0 is therefore recomputed on every call, which is harmless because the
   * fields never change.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Fold order matters: with field hashes u, s, p, m, a the result is
      // (((u*37+s)*37+p)*37+m)*37+a in Int arithmetic, which may overflow and wrap. A null popup
      // or alert hashes as 0 through Kotlin's nullable hashCode.
      result = unknownFields.hashCode()
      result = result * 37 + sections.hashCode()
      result = result * 37 + popup.hashCode()
      result = result * 37 + is_mission_updated.hashCode()
      result = result * 37 + alert.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null messages are left out, but the boolean is always printed, so the output
   * never comes out as a bare "HomeV2Response{}".
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (sections.isNotEmpty()) result += """sections=$sections"""
    if (popup != null) result += """popup=$popup"""
    result += """is_mission_updated=$is_mission_updated"""
    if (alert != null) result += """alert=$alert"""
    return result.joinToString(prefix = "HomeV2Response{", separator = ", ", postfix = "}")
  }

  /**
   * One section entry. Its six nullable properties form the "content" oneof, so a valid instance
   * carries at most one kind of section payload.
   */
  public class HomeSection(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}CarouselBannerSection#ADAPTER",
      jsonName = "carouselBanner",
      oneofName = "content",
      schemaIndex = 0,
    )
    public val carousel_banner: CarouselBannerSection? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}MangaSection#ADAPTER",
      oneofName = "content",
      schemaIndex = 1,
    )
    public val manga: MangaSection? = null,
    @field:WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}BookIssueSection#ADAPTER",
      jsonName = "bookIssue",
      oneofName = "content",
      schemaIndex = 2,
    )
    @Deprecated(message = "book_issue is deprecated")
    public val book_issue: BookIssueSection? = null,
    @field:WireField(
      tag = 4,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}KomaSection#ADAPTER",
      oneofName = "content",
      schemaIndex = 3,
    )
    public val koma: KomaSection? = null,
    @field:WireField(
      tag = 5,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}RankingSection#ADAPTER",
      oneofName = "content",
      schemaIndex = 4,
    )
    public val ranking: RankingSection? = null,
    @field:WireField(
      tag = 6,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}BookSection#ADAPTER",
      oneofName = "content",
      schemaIndex = 5,
    )
    public val book: BookSection? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<HomeSection, Nothing>(ADAPTER, unknownFields) {
    // Enforces the oneof rule at construction time, including inside copy and decode. Setting two
    // members throws IllegalArgumentException; setting none is allowed and gives an empty section.
    init {
      require(countNonNull(carousel_banner, manga, book_issue, koma, ranking, book) <= 1) {
        "At most one of carousel_banner, manga, book_issue, koma, ranking, book may be non-null"
      }
    }

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    // Always throws AssertionError; copy is the Kotlin route for changes.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // To switch the kind of payload, pass null for the old member and a value for the new one in
    // the same call. Otherwise the init check rejects the copy.
    public fun copy(
      carousel_banner: CarouselBannerSection? = this.carousel_banner,
      manga: MangaSection? = this.manga,
      book_issue: BookIssueSection? = this.book_issue,
      koma: KomaSection? = this.koma,
      ranking: RankingSection? = this.ranking,
      book: BookSection? = this.book,
      unknownFields: ByteString = this.unknownFields,
    ): HomeSection = HomeSection(carousel_banner, manga, book_issue, koma, ranking, book,
        unknownFields)

    // Equality compares unknown bytes first, then every oneof member, so two sections are equal
    // only if the same member is set and holds equal values.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is HomeSection) return false
      if (unknownFields != other.unknownFields) return false
      if (carousel_banner != other.carousel_banner) return false
      if (manga != other.manga) return false
      if (book_issue != other.book_issue) return false
      if (koma != other.koma) return false
      if (ranking != other.ranking) return false
      if (book != other.book) return false
      return true
    }

    // Same cached-hash scheme as the outer message. The five unset members each contribute 0 to
    // the fold.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + carousel_banner.hashCode()
        result = result * 37 + manga.hashCode()
        result = result * 37 + book_issue.hashCode()
        result = result * 37 + koma.hashCode()
        result = result * 37 + ranking.hashCode()
        result = result * 37 + book.hashCode()
        super.hashCode = result
      }
      return result
    }

    // Only the member that is set is printed, so a typical result names a single payload, and an
    // empty section prints as "HomeSection{}".
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (carousel_banner != null) result += """carousel_banner=$carousel_banner"""
      if (manga != null) result += """manga=$manga"""
      if (book_issue != null) result += """book_issue=$book_issue"""
      if (koma != null) result += """koma=$koma"""
      if (ranking != null) result += """ranking=$ranking"""
      if (book != null) result += """book=$book"""
      return result.joinToString(prefix = "HomeSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * The adapter is built with length-delimited encoding, the proto3 syntax, the type URL and
       * the schema source path. Every other adapter in this file follows the same pattern.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<HomeSection> = object : ProtoAdapter<HomeSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        HomeSection::class, 
        "type.googleapis.com/v1.HomeV2Response.HomeSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // Wire's encodedSizeWithTag returns 0 for a null value, so only the member that is set
        // adds bytes. The total must match what encode writes, since enclosing writers use it for
        // length prefixes.
        override fun encodedSize(`value`: HomeSection): Int {
          var size = value.unknownFields.size
          size += CarouselBannerSection.ADAPTER.encodedSizeWithTag(1, value.carousel_banner)
          size += MangaSection.ADAPTER.encodedSizeWithTag(2, value.manga)
          size += BookIssueSection.ADAPTER.encodedSizeWithTag(3, value.book_issue)
          size += KomaSection.ADAPTER.encodedSizeWithTag(4, value.koma)
          size += RankingSection.ADAPTER.encodedSizeWithTag(5, value.ranking)
          size += BookSection.ADAPTER.encodedSizeWithTag(6, value.book)
          return size
        }

        // Writes fields in ascending tag order, then appends the stored unknown bytes.
        // encodeWithTag writes nothing for the null members.
        override fun encode(writer: ProtoWriter, `value`: HomeSection) {
          CarouselBannerSection.ADAPTER.encodeWithTag(writer, 1, value.carousel_banner)
          MangaSection.ADAPTER.encodeWithTag(writer, 2, value.manga)
          BookIssueSection.ADAPTER.encodeWithTag(writer, 3, value.book_issue)
          KomaSection.ADAPTER.encodeWithTag(writer, 4, value.koma)
          RankingSection.ADAPTER.encodeWithTag(writer, 5, value.ranking)
          BookSection.ADAPTER.encodeWithTag(writer, 6, value.book)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
        // opposite order of the forward encode. Writing unknownFields first leaves them last in
        // the output, and the bytes match the forward path.
        override fun encode(writer: ReverseProtoWriter, `value`: HomeSection) {
          writer.writeBytes(value.unknownFields)
          BookSection.ADAPTER.encodeWithTag(writer, 6, value.book)
          RankingSection.ADAPTER.encodeWithTag(writer, 5, value.ranking)
          KomaSection.ADAPTER.encodeWithTag(writer, 4, value.koma)
          BookIssueSection.ADAPTER.encodeWithTag(writer, 3, value.book_issue)
          MangaSection.ADAPTER.encodeWithTag(writer, 2, value.manga)
          CarouselBannerSection.ADAPTER.encodeWithTag(writer, 1, value.carousel_banner)
        }

        // Each member starts as null and is filled in while forEachTag walks the bytes. forEachTag
        // returns whatever readUnknownField collected, which becomes unknownFields.
        override fun decode(reader: ProtoReader): HomeSection {
          var carousel_banner: CarouselBannerSection? = null
          var manga: MangaSection? = null
          var book_issue: BookIssueSection? = null
          var koma: KomaSection? = null
          var ranking: RankingSection? = null
          var book: BookSection? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // A repeated tag overwrites the earlier value. If the bytes set two different
              // members, both locals end up non-null and the constructor's check rejects the
              // message.
              1 -> carousel_banner = CarouselBannerSection.ADAPTER.decode(reader)
              2 -> manga = MangaSection.ADAPTER.decode(reader)
              3 -> book_issue = BookIssueSection.ADAPTER.decode(reader)
              4 -> koma = KomaSection.ADAPTER.decode(reader)
              5 -> ranking = RankingSection.ADAPTER.decode(reader)
              6 -> book = BookSection.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // Named arguments feed the collected values into the constructor, which applies the
          // oneof check.
          return HomeSection(
            carousel_banner = carousel_banner,
            manga = manga,
            book_issue = book_issue,
            koma = koma,
            ranking = ranking,
            book = book,
            unknownFields = unknownFields
          )
        }

        // Redacts whichever member is present by delegating to that member's adapter, and drops
        // all unknown bytes, since their meaning is not known here.
        override fun redact(`value`: HomeSection): HomeSection = value.copy(
          carousel_banner = value.carousel_banner?.let(CarouselBannerSection.ADAPTER::redact),
          manga = value.manga?.let(MangaSection.ADAPTER::redact),
          book_issue = value.book_issue?.let(BookIssueSection.ADAPTER::redact),
          koma = value.koma?.let(KomaSection.ADAPTER::redact),
          ranking = value.ranking?.let(RankingSection.ADAPTER::redact),
          book = value.book?.let(BookSection.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * The Parcelable creator works through ADAPTER, so a parcelled section carries its protobuf
       * encoding.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<HomeSection> = AndroidMessage.newCreator(ADAPTER)

      /**
       * Fixed version number for Java serialization of this class.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Carousel payload: a list of banners and a layout choice that defaults to LARGE.
   */
  public class CarouselBannerSection(
    banners: List<Banner> = emptyList(),
    type: LayoutType = LayoutType.LARGE,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<CarouselBannerSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, repeated Banner records written one after another.
     */
    @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    public val banners: List<Banner> = immutableCopyOf("banners", banners)

    /**
     * Tag 2, a layout enum. With OMIT_IDENTITY, the default LARGE is not written.
     */
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}CarouselBannerSection${'$'}LayoutType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val type: LayoutType = type

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with named overrides; the banners list is stored through immutableCopyOf again.
     */
    public fun copy(
      banners: List<Banner> = this.banners,
      type: LayoutType = this.type,
      unknownFields: ByteString = this.unknownFields,
    ): CarouselBannerSection = CarouselBannerSection(banners, type, unknownFields)

    /**
     * Unknown bytes, banners and layout must all match for two carousels to be equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is CarouselBannerSection) return false
      if (unknownFields != other.unknownFields) return false
      if (banners != other.banners) return false
      if (type != other.type) return false
      return true
    }

    /**
     * Cached fold of (u*37+banners)*37+type, recomputed only while the cache holds 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + banners.hashCode()
        result = result * 37 + type.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * The layout is always printed, even when it is LARGE; banners appear only when the list is
     * non-empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (banners.isNotEmpty()) result += """banners=$banners"""
      result += """type=$type"""
      return result.joinToString(prefix = "CarouselBannerSection{", separator = ", ", postfix = "}")
    }

    /**
     * Layout choices for a carousel, each tied to its wire number through value.
     */
    public enum class LayoutType(
      override val `value`: Int,
    ) : WireEnum {
      /**
       * Number 0, the proto3 default, which the adapters treat as "not written".
       */
      LARGE(0),
      MEDIUM(1),
      ;

      public companion object {
        /**
         * EnumAdapter's third argument, LARGE, is the identity value. When this fromValue returns
         * null, EnumAdapter's decode throws EnumConstantNotFoundException, which the section
         * decoder catches.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<LayoutType> = object : EnumAdapter<LayoutType>(
          LayoutType::class, 
          PROTO_3, 
          LARGE
        ) {
          override fun fromValue(`value`: Int): LayoutType? = LayoutType.fromValue(value)
        }

        /**
         * Maps wire numbers to constants: 0 gives LARGE, 1 gives MEDIUM, and any other number,
         * such as 7, gives null instead of throwing.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): LayoutType? = when (value) {
          0 -> LARGE
          1 -> MEDIUM
          else -> null
        }
      }
    }

    public companion object {
      /**
       * Adapter for the carousel message, using the same constructor arguments as HomeSection's.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<CarouselBannerSection> = object : ProtoAdapter<CarouselBannerSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        CarouselBannerSection::class, 
        "type.googleapis.com/v1.HomeV2Response.CarouselBannerSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // For a carousel with no banners, no unknown bytes and MEDIUM layout, the size is one key
        // byte ((2<<3)|0 = 16) plus one varint byte for 1, so 2 in total.
        override fun encodedSize(`value`: CarouselBannerSection): Int {
          var size = value.unknownFields.size
          // The repeated adapter sizes each banner as its own tagged, length-prefixed record. An
          // empty list adds 0.
          size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
          // The LARGE check mirrors OMIT_IDENTITY: the default adds no bytes, and encode skips it
          // by the same rule.
          if (value.type != LayoutType.LARGE) size += LayoutType.ADAPTER.encodedSizeWithTag(2,
              value.type)
          return size
        }

        // Forward order: banners, then a non-default layout, then the preserved unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: CarouselBannerSection) {
          Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
          if (value.type != LayoutType.LARGE) LayoutType.ADAPTER.encodeWithTag(writer, 2, value.type)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse of the forward steps, so the resulting byte order matches encode(ProtoWriter).
        override fun encode(writer: ReverseProtoWriter, `value`: CarouselBannerSection) {
          writer.writeBytes(value.unknownFields)
          if (value.type != LayoutType.LARGE) LayoutType.ADAPTER.encodeWithTag(writer, 2, value.type)
          Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
        }

        // Banners accumulate in a mutable list that the constructor then stores, and the layout
        // starts at LARGE so that a missing tag 2 means LARGE.
        override fun decode(reader: ProtoReader): CarouselBannerSection {
          val banners = mutableListOf<Banner>()
          var type: LayoutType = LayoutType.LARGE
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> banners.add(Banner.ADAPTER.decode(reader))
              // An enum number this build does not know, say 5, makes decode throw. The catch
              // leaves type at LARGE and records 5 as an unknown varint under tag 2, so
              // re-encoding writes the 5 back through unknownFields.
              2 -> try {
                type = LayoutType.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return CarouselBannerSection(
            banners = banners,
            type = type,
            unknownFields = unknownFields
          )
        }

        // Only the banners are redacted element by element. The layout is kept, and the unknown
        // bytes are dropped, including any unknown layout number kept there.
        override fun redact(`value`: CarouselBannerSection): CarouselBannerSection = value.copy(
          banners = value.banners.redactElements(Banner.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable support by way of the carousel's protobuf encoding.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<CarouselBannerSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * A list-style section: an unsigned numeric tag id, a display name, manga items, a destination
   * and a layout, all with proto3 defaults.
   */
  public class MangaSection(
    tag_id: Int = 0,
    section_name: String = "",
    mangas: List<Manga> = emptyList(),
    destination: Destination = Destination.NONE,
    type: LayoutType = LayoutType.GRID,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MangaSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 holds an unsigned 32-bit number in an Int. Values above Int.MAX_VALUE show up as
     * negative numbers but encode back to the same bits.
     */
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId",
      schemaIndex = 0,
    )
    public val tag_id: Int = tag_id

    /**
     * Tag 2. An empty string is the default and is not written.
     */
    @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 1,
    )
    public val section_name: String = section_name

    /**
     * Tag 3, repeated Manga records kept in wire order.
     */
    @WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 2,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    /**
     * Tag 4 uses the Destination enum declared once on the outer class and shared by every
     * section. NONE is the default and is not written.
     */
    @WireField(
      tag = 4,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}Destination#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    public val destination: Destination = destination

    /**
     * Tag 5. GRID, number 0, is the default and is omitted from the bytes.
     */
    @WireField(
      tag = 5,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}MangaSection${'$'}LayoutType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 4,
    )
    public val type: LayoutType = type

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with named overrides; the mangas list is stored through immutableCopyOf again.
     */
    public fun copy(
      tag_id: Int = this.tag_id,
      section_name: String = this.section_name,
      mangas: List<Manga> = this.mangas,
      destination: Destination = this.destination,
      type: LayoutType = this.type,
      unknownFields: ByteString = this.unknownFields,
    ): MangaSection = MangaSection(tag_id, section_name, mangas, destination, type, unknownFields)

    /**
     * All five fields and the unknown bytes must match for equality.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangaSection) return false
      if (unknownFields != other.unknownFields) return false
      if (tag_id != other.tag_id) return false
      if (section_name != other.section_name) return false
      if (mangas != other.mangas) return false
      if (destination != other.destination) return false
      if (type != other.type) return false
      return true
    }

    /**
     * Cached fold in field order, tag_id first after the unknown bytes. It is recomputed only
     * while the cache reads 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + tag_id.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + mangas.hashCode()
        result = result * 37 + destination.hashCode()
        result = result * 37 + type.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Scalars and enums are always printed. The name goes through Wire's sanitize before it is
     * embedded, and mangas appears only when the list is non-empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """tag_id=$tag_id"""
      result += """section_name=${sanitize(section_name)}"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      result += """destination=$destination"""
      result += """type=$type"""
      return result.joinToString(prefix = "MangaSection{", separator = ", ", postfix = "}")
    }

    /**
     * Layout choices for a manga section, separate from the carousel's LayoutType even though both
     * are called LayoutType.
     */
    public enum class LayoutType(
      override val `value`: Int,
    ) : WireEnum {
      /**
       * Number 0 and the default; a section with this layout writes no tag 5.
       */
      GRID(0),
      GRID_WITH_LARGE_ITEM(1),
      ;

      public companion object {
        /**
         * Identity value GRID. Unknown numbers reach the section decoder as
         * EnumConstantNotFoundException.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<LayoutType> = object : EnumAdapter<LayoutType>(
          LayoutType::class, 
          PROTO_3, 
          GRID
        ) {
          override fun fromValue(`value`: Int): LayoutType? = LayoutType.fromValue(value)
        }

        /**
         * 0 gives GRID, 1 gives GRID_WITH_LARGE_ITEM, and anything else gives null.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): LayoutType? = when (value) {
          0 -> GRID
          1 -> GRID_WITH_LARGE_ITEM
          else -> null
        }
      }
    }

    public companion object {
      /**
       * Adapter for the manga section, using the same constructor pattern as the other section
       * adapters.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MangaSection> = object : ProtoAdapter<MangaSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangaSection::class, 
        "type.googleapis.com/v1.HomeV2Response.MangaSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // Each field costs bytes only when it differs from its default. For example, tag_id 5
        // alone costs one key byte ((1<<3)|0 = 8) plus one varint byte, 2 bytes in all, while an
        // empty name adds nothing.
        override fun encodedSize(`value`: MangaSection): Int {
          var size = value.unknownFields.size
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tag_id)
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
              value.section_name)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(3, value.mangas)
          if (value.destination != Destination.NONE) size +=
              Destination.ADAPTER.encodedSizeWithTag(4, value.destination)
          if (value.type != LayoutType.GRID) size += LayoutType.ADAPTER.encodedSizeWithTag(5,
              value.type)
          return size
        }

        // Forward order follows the tags 1 to 5, and each default-valued field is skipped exactly
        // as in encodedSize.
        override fun encode(writer: ProtoWriter, `value`: MangaSection) {
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.section_name)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mangas)
          if (value.destination != Destination.NONE) Destination.ADAPTER.encodeWithTag(writer, 4,
              value.destination)
          if (value.type != LayoutType.GRID) LayoutType.ADAPTER.encodeWithTag(writer, 5, value.type)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror image of the forward encode for the back-to-front writer, with the unknown bytes
        // written first so that they end up last.
        override fun encode(writer: ReverseProtoWriter, `value`: MangaSection) {
          writer.writeBytes(value.unknownFields)
          if (value.type != LayoutType.GRID) LayoutType.ADAPTER.encodeWithTag(writer, 5, value.type)
          if (value.destination != Destination.NONE) Destination.ADAPTER.encodeWithTag(writer, 4,
              value.destination)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.mangas)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
              value.section_name)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
        }

        // The locals start at proto3 defaults, so any tag missing from the bytes leaves its
        // default in place.
        override fun decode(reader: ProtoReader): MangaSection {
          var tag_id: Int = 0
          var section_name: String = ""
          val mangas = mutableListOf<Manga>()
          var destination: Destination = Destination.NONE
          var type: LayoutType = LayoutType.GRID
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // UINT32 decoding yields an Int that can be negative for large unsigned values.
              1 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              2 -> section_name = ProtoAdapter.STRING.decode(reader)
              3 -> mangas.add(Manga.ADAPTER.decode(reader))
              // An unknown destination number is kept as a tag-4 varint in unknownFields, while
              // destination stays NONE.
              4 -> try {
                destination = Destination.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
              }
              // Same handling for an unknown layout number: type stays GRID, and the raw number is
              // kept under tag 5.
              5 -> try {
                type = LayoutType.ADAPTER.decode(reader)
              } catch (e: EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return MangaSection(
            tag_id = tag_id,
            section_name = section_name,
            mangas = mangas,
            destination = destination,
            type = type,
            unknownFields = unknownFields
          )
        }

        // Only the manga items are redacted. tag_id, section_name, destination and type are copied
        // unchanged, and the unknown bytes are cleared.
        override fun redact(`value`: MangaSection): MangaSection = value.copy(
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by this section's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MangaSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Destination enum shared by manga sections, declared on the outer class.
   */
  public enum class Destination(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * Number 0 and the default, written by no section.
     */
    NONE(0),
    MANGA_LIST(1),
    DAY_OF_WEEK(2),
    ;

    public companion object {
      /**
       * EnumAdapter with NONE as identity. fromValue returning null drives the
       * EnumConstantNotFoundException path.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Destination> = object : EnumAdapter<Destination>(
        Destination::class, 
        PROTO_3, 
        NONE
      ) {
        override fun fromValue(`value`: Int): Destination? = Destination.fromValue(value)
      }

      /**
       * 0 gives NONE, 1 gives MANGA_LIST, 2 gives DAY_OF_WEEK, and any other number gives null.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): Destination? = when (value) {
        0 -> NONE
        1 -> MANGA_LIST
        2 -> DAY_OF_WEEK
        else -> null
      }
    }
  }

  /**
   * Wraps a single optional Koma message as a section payload.
   */
  public class KomaSection(
    koma: Koma? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<KomaSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * The field carries the OMIT_IDENTITY label, yet it is a nullable message, so the adapters
     * check for null explicitly before writing.
     */
    @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Koma#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val koma: Koma? = koma

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with optional overrides for the wrapped value and the unknown bytes.
     */
    public fun copy(koma: Koma? = this.koma, unknownFields: ByteString = this.unknownFields):
        KomaSection = KomaSection(koma, unknownFields)

    /**
     * Equal when the unknown bytes and the wrapped value match, where two nulls count as a match.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is KomaSection) return false
      if (unknownFields != other.unknownFields) return false
      if (koma != other.koma) return false
      return true
    }

    /**
     * A null koma adds 0 to the cached fold.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + koma.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * An empty wrapper prints as "KomaSection{}".
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (koma != null) result += """koma=$koma"""
      return result.joinToString(prefix = "KomaSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Adapter for the wrapper message, using the same constructor pattern.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<KomaSection> = object : ProtoAdapter<KomaSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        KomaSection::class, 
        "type.googleapis.com/v1.HomeV2Response.KomaSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // The explicit null check gives 0 extra bytes when nothing is wrapped, matching encode.
        override fun encodedSize(`value`: KomaSection): Int {
          var size = value.unknownFields.size
          if (value.koma != null) size += Koma.ADAPTER.encodedSizeWithTag(1, value.koma)
          return size
        }

        // Writes tag 1 only when the wrapped value is present, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: KomaSection) {
          if (value.koma != null) Koma.ADAPTER.encodeWithTag(writer, 1, value.koma)
          writer.writeBytes(value.unknownFields)
        }

        // Unknown bytes go first in the back-to-front writer, so they land after tag 1 in the
        // final bytes.
        override fun encode(writer: ReverseProtoWriter, `value`: KomaSection) {
          writer.writeBytes(value.unknownFields)
          if (value.koma != null) Koma.ADAPTER.encodeWithTag(writer, 1, value.koma)
        }

        // If tag 1 appears more than once, the last decoded value is the one kept.
        override fun decode(reader: ProtoReader): KomaSection {
          var koma: Koma? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> koma = Koma.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return KomaSection(
            koma = koma,
            unknownFields = unknownFields
          )
        }

        // Redacts the wrapped value when present and clears the unknown bytes.
        override fun redact(`value`: KomaSection): KomaSection = value.copy(
          koma = value.koma?.let(Koma.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by the wrapper's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<KomaSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section made only of a list of Ranking entries.
   */
  public class RankingSection(
    rankings: List<Ranking> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<RankingSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, repeated. Each Ranking is written as its own record in list order.
     */
    @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.HomeV2Response${'$'}Ranking#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    public val rankings: List<Ranking> = immutableCopyOf("rankings", rankings)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with optional overrides; the rankings list is stored through immutableCopyOf again.
     */
    public fun copy(rankings: List<Ranking> = this.rankings, unknownFields: ByteString =
        this.unknownFields): RankingSection = RankingSection(rankings, unknownFields)

    /**
     * Lists are compared element by element with Ranking.equals.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is RankingSection) return false
      if (unknownFields != other.unknownFields) return false
      if (rankings != other.rankings) return false
      return true
    }

    /**
     * Cached fold of the unknown bytes and the list hash.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + rankings.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Prints "RankingSection{}" when the list is empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (rankings.isNotEmpty()) result += """rankings=$rankings"""
      return result.joinToString(prefix = "RankingSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Adapter for the ranking section.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<RankingSection> = object : ProtoAdapter<RankingSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        RankingSection::class, 
        "type.googleapis.com/v1.HomeV2Response.RankingSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // An empty list adds 0 bytes, so an empty section with no unknown bytes encodes to zero
        // length.
        override fun encodedSize(`value`: RankingSection): Int {
          var size = value.unknownFields.size
          size += Ranking.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rankings)
          return size
        }

        // Forward order: the rankings, then the preserved unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: RankingSection) {
          Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rankings)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse-writer counterpart, producing the same byte order.
        override fun encode(writer: ReverseProtoWriter, `value`: RankingSection) {
          writer.writeBytes(value.unknownFields)
          Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rankings)
        }

        // Entries are appended in the order they appear in the bytes.
        override fun decode(reader: ProtoReader): RankingSection {
          val rankings = mutableListOf<Ranking>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> rankings.add(Ranking.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return RankingSection(
            rankings = rankings,
            unknownFields = unknownFields
          )
        }

        // Redacts each ranking and clears the unknown bytes.
        override fun redact(`value`: RankingSection): RankingSection = value.copy(
          rankings = value.rankings.redactElements(Ranking.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by the ranking section's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<RankingSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * One ranking list: a name, its manga items and a numeric tag id. The tag numbers differ from
   * MangaSection's, with the name at 1, mangas at 2 and tag_id at 3.
   */
  public class Ranking(
    name: String = "",
    mangas: List<Manga> = emptyList(),
    tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Ranking, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, a string that is omitted when empty.
     */
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val name: String = name

    /**
     * Tag 2, repeated Manga records in wire order.
     */
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    /**
     * Tag 3, an unsigned 32-bit value stored in an Int and omitted when 0.
     */
    @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId",
      schemaIndex = 2,
    )
    public val tag_id: Int = tag_id

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with optional overrides; the mangas list is stored through immutableCopyOf again.
     */
    public fun copy(
      name: String = this.name,
      mangas: List<Manga> = this.mangas,
      tag_id: Int = this.tag_id,
      unknownFields: ByteString = this.unknownFields,
    ): Ranking = Ranking(name, mangas, tag_id, unknownFields)

    /**
     * The unknown bytes and all three fields must match for two rankings to be equal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Ranking) return false
      if (unknownFields != other.unknownFields) return false
      if (name != other.name) return false
      if (mangas != other.mangas) return false
      if (tag_id != other.tag_id) return false
      return true
    }

    /**
     * Cached fold in the order name, mangas, tag_id after the unknown bytes.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + name.hashCode()
        result = result * 37 + mangas.hashCode()
        result = result * 37 + tag_id.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * The name always appears, passed through sanitize, and tag_id always appears even when it is
     * 0.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """name=${sanitize(name)}"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      result += """tag_id=$tag_id"""
      return result.joinToString(prefix = "Ranking{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Adapter for a single ranking entry.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Ranking> = object : ProtoAdapter<Ranking>(
        FieldEncoding.LENGTH_DELIMITED, 
        Ranking::class, 
        "type.googleapis.com/v1.HomeV2Response.Ranking", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // A ranking named "A" with no items and tag_id 0 costs 3 bytes: one key byte ((1<<3)|2 =
        // 10), one length byte and one content byte.
        override fun encodedSize(`value`: Ranking): Int {
          var size = value.unknownFields.size
          if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
          return size
        }

        // Forward order follows tags 1 to 3 and skips the default scalars.
        override fun encode(writer: ProtoWriter, `value`: Ranking) {
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          writer.writeBytes(value.unknownFields)
        }

        // Back-to-front mirror of the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: Ranking) {
          writer.writeBytes(value.unknownFields)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }

        // Defaults start as "" and 0, and the list starts empty, so absent tags keep those values.
        override fun decode(reader: ProtoReader): Ranking {
          var name: String = ""
          val mangas = mutableListOf<Manga>()
          var tag_id: Int = 0
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> name = ProtoAdapter.STRING.decode(reader)
              2 -> mangas.add(Manga.ADAPTER.decode(reader))
              3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Ranking(
            name = name,
            mangas = mangas,
            tag_id = tag_id,
            unknownFields = unknownFields
          )
        }

        // Only the manga items are redacted; the name and tag_id are kept, and the unknown bytes
        // are cleared.
        override fun redact(`value`: Ranking): Ranking = value.copy(
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by the ranking's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<Ranking> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Book-list section with a name, Book items and a tag id. Its tag numbering matches Ranking's
   * layout: name at 1, list at 2, id at 3.
   */
  public class BookSection(
    section_name: String = "",
    books: List<Book> = emptyList(),
    tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, a string that is omitted when empty.
     */
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 0,
    )
    public val section_name: String = section_name

    /**
     * Tag 2, repeated Book records in wire order.
     */
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val books: List<Book> = immutableCopyOf("books", books)

    /**
     * Tag 3, an unsigned 32-bit value in an Int that is not written when 0.
     */
    @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId",
      schemaIndex = 2,
    )
    public val tag_id: Int = tag_id

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with optional overrides; the books list is stored through immutableCopyOf again.
     */
    public fun copy(
      section_name: String = this.section_name,
      books: List<Book> = this.books,
      tag_id: Int = this.tag_id,
      unknownFields: ByteString = this.unknownFields,
    ): BookSection = BookSection(section_name, books, tag_id, unknownFields)

    /**
     * Compares the unknown bytes, then the name, the books and the tag id.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookSection) return false
      if (unknownFields != other.unknownFields) return false
      if (section_name != other.section_name) return false
      if (books != other.books) return false
      if (tag_id != other.tag_id) return false
      return true
    }

    /**
     * Cached fold, recomputed only while the cache holds 0.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + books.hashCode()
        result = result * 37 + tag_id.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * The name and tag_id always appear; books appears only when the list is non-empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """section_name=${sanitize(section_name)}"""
      if (books.isNotEmpty()) result += """books=$books"""
      result += """tag_id=$tag_id"""
      return result.joinToString(prefix = "BookSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Adapter for the book section.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<BookSection> = object : ProtoAdapter<BookSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookSection::class, 
        "type.googleapis.com/v1.HomeV2Response.BookSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // Default scalars and an empty list add nothing, so a section with every field at its
        // default has a size of 0 plus any unknown bytes.
        override fun encodedSize(`value`: BookSection): Int {
          var size = value.unknownFields.size
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.section_name)
          size += Book.ADAPTER.asRepeated().encodedSizeWithTag(2, value.books)
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
          return size
        }

        // Forward order follows tags 1 to 3, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: BookSection) {
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror order for the back-to-front writer.
        override fun encode(writer: ReverseProtoWriter, `value`: BookSection) {
          writer.writeBytes(value.unknownFields)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
        }

        // Locals start at defaults, and books grows by one entry per tag-2 record.
        override fun decode(reader: ProtoReader): BookSection {
          var section_name: String = ""
          val books = mutableListOf<Book>()
          var tag_id: Int = 0
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> section_name = ProtoAdapter.STRING.decode(reader)
              2 -> books.add(Book.ADAPTER.decode(reader))
              3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BookSection(
            section_name = section_name,
            books = books,
            tag_id = tag_id,
            unknownFields = unknownFields
          )
        }

        // Redacts each book and clears the unknown bytes; the name and tag id are kept.
        override fun redact(`value`: BookSection): BookSection = value.copy(
          books = value.books.redactElements(Book.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by the book section's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<BookSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Section with a name and a list of BookIssue items. HomeSection's book_issue property, which
   * holds it, is marked deprecated.
   */
  public class BookIssueSection(
    section_name: String = "",
    book_issues: List<BookIssue> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookIssueSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1, a string that is omitted when empty.
     */
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 0,
    )
    public val section_name: String = section_name

    /**
     * Tag 2, repeated BookIssue records with the camel-case JSON key bookIssues.
     */
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "bookIssues",
      schemaIndex = 1,
    )
    public val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Copy with optional overrides; the list is stored through immutableCopyOf again.
     */
    public fun copy(
      section_name: String = this.section_name,
      book_issues: List<BookIssue> = this.book_issues,
      unknownFields: ByteString = this.unknownFields,
    ): BookIssueSection = BookIssueSection(section_name, book_issues, unknownFields)

    /**
     * Compares the unknown bytes, the name and the issue list.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookIssueSection) return false
      if (unknownFields != other.unknownFields) return false
      if (section_name != other.section_name) return false
      if (book_issues != other.book_issues) return false
      return true
    }

    /**
     * Cached fold of the unknown bytes, the name and the list.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + book_issues.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * The name always appears; the issue list appears only when it is non-empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """section_name=${sanitize(section_name)}"""
      if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
      return result.joinToString(prefix = "BookIssueSection{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * Adapter for the book-issue section.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<BookIssueSection> = object : ProtoAdapter<BookIssueSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookIssueSection::class, 
        "type.googleapis.com/v1.HomeV2Response.BookIssueSection", 
        PROTO_3, 
        null, 
        "v1/View/HomeV2.proto"
      ) {
        // The name costs bytes only when it is non-empty; each issue adds its own tagged,
        // length-prefixed record.
        override fun encodedSize(`value`: BookIssueSection): Int {
          var size = value.unknownFields.size
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.section_name)
          size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.book_issues)
          return size
        }

        // Forward order: name, issues, then the unknown bytes.
        override fun encode(writer: ProtoWriter, `value`: BookIssueSection) {
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order for the back-to-front writer.
        override fun encode(writer: ReverseProtoWriter, `value`: BookIssueSection) {
          writer.writeBytes(value.unknownFields)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
        }

        // Issues are appended as their tags are read, keeping wire order.
        override fun decode(reader: ProtoReader): BookIssueSection {
          var section_name: String = ""
          val book_issues = mutableListOf<BookIssue>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> section_name = ProtoAdapter.STRING.decode(reader)
              2 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return BookIssueSection(
            section_name = section_name,
            book_issues = book_issues,
            unknownFields = unknownFields
          )
        }

        // Redacts each issue, clears the unknown bytes and keeps the name.
        override fun redact(`value`: BookIssueSection): BookIssueSection = value.copy(
          book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by this section's adapter.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<BookIssueSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Entry points for the outer message: its adapter, Parcelable creator and serialization version.
   */
  public companion object {
    /**
     * The adapter for the whole response. Decoding a payload starts here and fans out to the
     * nested section adapters.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<HomeV2Response> = object : ProtoAdapter<HomeV2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      HomeV2Response::class, 
      "type.googleapis.com/v1.HomeV2Response", 
      PROTO_3, 
      null, 
      "v1/View/HomeV2.proto"
    ) {
      // A null popup or alert adds 0 through encodedSizeWithTag. A true flag adds 2 bytes: one key
      // byte ((3<<3)|0 = 24) and one varint byte for 1.
      override fun encodedSize(`value`: HomeV2Response): Int {
        var size = value.unknownFields.size
        size += HomeSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
        size += Popup.ADAPTER.encodedSizeWithTag(2, value.popup)
        if (value.is_mission_updated) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.is_mission_updated)
        size += Alert.ADAPTER.encodedSizeWithTag(4, value.alert)
        return size
      }

      // Forward order: sections, popup, the flag if it is true, alert, then the unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: HomeV2Response) {
        HomeSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
        Popup.ADAPTER.encodeWithTag(writer, 2, value.popup)
        if (value.is_mission_updated) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_mission_updated)
        Alert.ADAPTER.encodeWithTag(writer, 4, value.alert)
        writer.writeBytes(value.unknownFields)
      }

      // Back-to-front mirror, so the final bytes keep the same tag order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: HomeV2Response) {
        writer.writeBytes(value.unknownFields)
        Alert.ADAPTER.encodeWithTag(writer, 4, value.alert)
        if (value.is_mission_updated) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.is_mission_updated)
        Popup.ADAPTER.encodeWithTag(writer, 2, value.popup)
        HomeSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
      }

      // Locals start at defaults: an empty section list, no popup, false and no alert.
      override fun decode(reader: ProtoReader): HomeV2Response {
        val sections = mutableListOf<HomeSection>()
        var popup: Popup? = null
        var is_mission_updated: Boolean = false
        var alert: Alert? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record decodes to one HomeSection and is appended in wire order. A record
            // that sets two oneof members fails inside HomeSection's constructor.
            1 -> sections.add(HomeSection.ADAPTER.decode(reader))
            2 -> popup = Popup.ADAPTER.decode(reader)
            // A later tag 3 overwrites an earlier one, as with the other singular fields.
            3 -> is_mission_updated = ProtoAdapter.BOOL.decode(reader)
            4 -> alert = Alert.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HomeV2Response(
          sections = sections,
          popup = popup,
          is_mission_updated = is_mission_updated,
          alert = alert,
          unknownFields = unknownFields
        )
      }

      // Redacts each section, the popup and the alert where present, keeps the boolean flag and
      // clears the unknown bytes.
      override fun redact(`value`: HomeV2Response): HomeV2Response = value.copy(
        sections = value.sections.redactElements(HomeSection.ADAPTER),
        popup = value.popup?.let(Popup.ADAPTER::redact),
        alert = value.alert?.let(Alert.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable creator; a parcelled response carries its protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<HomeV2Response> = AndroidMessage.newCreator(ADAPTER)

    /**
     * Fixed version number for Java serialization of the outer message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
