/*
 * Holds a proto3 book store response as immutable nested messages, each paired with a Wire
 * ProtoAdapter that measures, encodes, decodes and redacts it. The top-level message carries a
 * repeated list of sections, and each section holds at most one of four content kinds: banners,
 * book issues, books or magazines. Each message adapter reads its tags in a loop, hands nested
 * fields to the nested type's ADAPTER, and keeps unrecognised tags as unknownFields, which
 * encoding writes back after the known fields. Instances are changed only by copy, because every
 * newBuilder throws; Android parceling goes through each type's CREATOR, which is built from that
 * same ADAPTER.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Root message: an ordered list of sections plus any unrecognised bytes read with them. The list
 * order is the order the tag-1 records appeared on the wire, and encoding writes them back in the
 * same order.
 */
public class BookStoreV2Response(
  sections: List<BookStoreSection> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookStoreV2Response, Nothing>(ADAPTER, unknownFields) {
  /**
   * The adapter string names the element adapter by nested class name and field, so renaming or
   * moving BookStoreSection means updating this string by hand. REPEATED means each element is
   * written as its own tag-1 record rather than as one packed block.
   */
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}BookStoreSection#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Decode passes in the mutable list it filled, and only the result of immutableCopyOf is stored
   * here.
   */
  public val sections: List<BookStoreSection> = immutableCopyOf("sections", sections)

  /**
   * Always throws AssertionError, so callers change a message with copy and never through a
   * builder.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields is part of equality: two responses with identical sections but different
   * preserved unknown bytes compare unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookStoreV2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (sections != other.sections) return false
    return true
  }

  /**
   * super.hashCode caches the result, with 0 meaning not yet computed. If the mixed value happens
   * to be 0 it is simply recomputed on every call, which still gives the same answer. Each field
   * is folded in with the usual multiply-by-37 step, so field order affects the hash.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sections.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty sections list is left out, so an empty response prints as BookStoreV2Response{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (sections.isNotEmpty()) result += """sections=$sections"""
    return result.joinToString(prefix = "BookStoreV2Response{", separator = ", ", postfix = "}")
  }

  /**
   * Both arguments default to the current values, so copy() with no arguments yields an equal
   * instance. Passing a new list still goes through the constructor's immutableCopyOf.
   */
  public fun copy(sections: List<BookStoreSection> = this.sections, unknownFields: ByteString =
      this.unknownFields): BookStoreV2Response = BookStoreV2Response(sections, unknownFields)

  /**
   * One entry of the response list. The four nullable fields share the oneof "content", and the
   * init block enforces that at most one of them is set. All four may be null, which gives a
   * section with no content that still encodes as a zero-length record.
   */
  public class BookStoreSection(
    banner_section: BannerSection? = null,
    book_issue_section: BookIssueSection? = null,
    book_section: BookSection? = null,
    magazine_section: MagazineSection? = null,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookStoreSection, Nothing>(ADAPTER, unknownFields) {
    // oneofName groups tags 1 to 4 under "content" for Wire's schema metadata. jsonName gives the
    // camel-case key used when this message is converted to or from JSON.
    @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}BannerSection#ADAPTER",
      oneofName = "content",
      jsonName = "bannerSection",
      schemaIndex = 0,
    )
    public val banner_section: BannerSection? = banner_section

    @WireField(
      tag = 2,
      adapter =
          "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}BookIssueSection#ADAPTER",
      oneofName = "content",
      jsonName = "bookIssueSection",
      schemaIndex = 1,
    )
    public val book_issue_section: BookIssueSection? = book_issue_section

    @WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}BookSection#ADAPTER",
      oneofName = "content",
      jsonName = "bookSection",
      schemaIndex = 2,
    )
    public val book_section: BookSection? = book_section

    @WireField(
      tag = 4,
      adapter = "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}MagazineSection#ADAPTER",
      oneofName = "content",
      jsonName = "magazineSection",
      schemaIndex = 3,
    )
    public val magazine_section: MagazineSection? = magazine_section

    init {
      // The four sections form a oneof: at most one may be set.
      require(countNonNull(banner_section, book_issue_section, book_section, magazine_section) <= 1) {
        "At most one of banner_section, book_issue_section, book_section, magazine_section may be non-null"
      }
    }

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookStoreSection) return false
      if (unknownFields != other.unknownFields) return false
      if (banner_section != other.banner_section) return false
      if (book_issue_section != other.book_issue_section) return false
      if (book_section != other.book_section) return false
      if (magazine_section != other.magazine_section) return false
      return true
    }

    // A null member contributes 0 before the next multiply, so a section with only book_section
    // set and one with only magazine_section set still hash differently, because the value sits at
    // a different step of the chain.
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (banner_section?.hashCode() ?: 0)
        result = result * 37 + (book_issue_section?.hashCode() ?: 0)
        result = result * 37 + (book_section?.hashCode() ?: 0)
        result = result * 37 + (magazine_section?.hashCode() ?: 0)
        super.hashCode = result
      }
      return result
    }

    // Only the non-null member is printed. With the oneof rule enforced, the output has at most
    // one entry, for example BookStoreSection{book_section=...}.
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (banner_section != null) result += """banner_section=$banner_section"""
      if (book_issue_section != null) result += """book_issue_section=$book_issue_section"""
      if (book_section != null) result += """book_section=$book_section"""
      if (magazine_section != null) result += """magazine_section=$magazine_section"""
      return result.joinToString(prefix = "BookStoreSection{", separator = ", ", postfix = "}")
    }

    // The defaults keep the current members, so swapping content requires clearing the old one.
    // For example, copy(book_section = b) on a section whose banner_section is set leaves two
    // non-null members, and the constructor's require throws IllegalArgumentException. Use
    // copy(banner_section = null, book_section = b) instead.
    public fun copy(
      banner_section: BannerSection? = this.banner_section,
      book_issue_section: BookIssueSection? = this.book_issue_section,
      book_section: BookSection? = this.book_section,
      magazine_section: MagazineSection? = this.magazine_section,
      unknownFields: ByteString = this.unknownFields,
    ): BookStoreSection = BookStoreSection(banner_section, book_issue_section, book_section,
        magazine_section, unknownFields)

    public companion object {
      // LENGTH_DELIMITED is how this message is framed when it is nested in a parent. The type URL
      // and the schema path identify the message in Wire metadata. @JvmField exposes ADAPTER as a
      // static field for Java callers and for the adapter strings in WireField annotations.
      @JvmField
      public val ADAPTER: ProtoAdapter<BookStoreSection> = object :
          ProtoAdapter<BookStoreSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookStoreSection::class, 
        "type.googleapis.com/v1.BookStoreV2Response.BookStoreSection", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookStoreV2.proto"
      ) {
        // Null members cost nothing here, because encodedSizeWithTag returns 0 for null. The total
        // is the bytes of the one set member (tag, length and body) plus the raw unknownFields
        // bytes, and it must match exactly what encode writes.
        public override fun encodedSize(`value`: BookStoreSection): Int {
          var size = value.unknownFields.size
          size += BannerSection.ADAPTER.encodedSizeWithTag(1, value.banner_section)
          size += BookIssueSection.ADAPTER.encodedSizeWithTag(2, value.book_issue_section)
          size += BookSection.ADAPTER.encodedSizeWithTag(3, value.book_section)
          size += MagazineSection.ADAPTER.encodedSizeWithTag(4, value.magazine_section)
          return size
        }

        // Forward encoding writes known fields in ascending tag order and appends unknownFields
        // last. Null members are skipped by encodeWithTag.
        public override fun encode(writer: ProtoWriter, `value`: BookStoreSection) {
          BannerSection.ADAPTER.encodeWithTag(writer, 1, value.banner_section)
          BookIssueSection.ADAPTER.encodeWithTag(writer, 2, value.book_issue_section)
          BookSection.ADAPTER.encodeWithTag(writer, 3, value.book_section)
          MagazineSection.ADAPTER.encodeWithTag(writer, 4, value.magazine_section)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the end backward, so the steps run in the
        // opposite order. Writing unknownFields first and tag 1 last produces the same byte order
        // as the forward encoder.
        public override fun encode(writer: ReverseProtoWriter, `value`: BookStoreSection) {
          writer.writeBytes(value.unknownFields)
          MagazineSection.ADAPTER.encodeWithTag(writer, 4, value.magazine_section)
          BookSection.ADAPTER.encodeWithTag(writer, 3, value.book_section)
          BookIssueSection.ADAPTER.encodeWithTag(writer, 2, value.book_issue_section)
          BannerSection.ADAPTER.encodeWithTag(writer, 1, value.banner_section)
        }

        // Each member starts as null and is set only when its tag is read. A repeated tag replaces
        // the earlier value rather than merging into it.
        public override fun decode(reader: ProtoReader): BookStoreSection {
          var banner_section: BannerSection? = null
          var book_issue_section: BookIssueSection? = null
          var book_section: BookSection? = null
          var magazine_section: MagazineSection? = null
          // forEachTag handles the length prefix and the loop over fields, and it returns the
          // bytes collected by readUnknownField as this message's unknownFields. Each branch must
          // consume its field fully, or the next tag read would be misaligned.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> banner_section = BannerSection.ADAPTER.decode(reader)
              2 -> book_issue_section = BookIssueSection.ADAPTER.decode(reader)
              3 -> book_section = BookSection.ADAPTER.decode(reader)
              4 -> magazine_section = MagazineSection.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // If the input carries more than one of tags 1 to 4, more than one local variable is
          // non-null here, and the constructor's require throws IllegalArgumentException, so
          // decoding such bytes fails instead of picking one.
          return BookStoreSection(
            banner_section = banner_section,
            book_issue_section = book_issue_section,
            book_section = book_section,
            magazine_section = magazine_section,
            unknownFields = unknownFields
          )
        }

        // Redaction recurses into whichever member is set, using that member's own adapter, and
        // drops unknownFields. The oneof stays valid because null members stay null.
        public override fun redact(`value`: BookStoreSection): BookStoreSection =
            value.copy(
          banner_section = value.banner_section?.let(BannerSection.ADAPTER::redact),
          book_issue_section =
              value.book_issue_section?.let(BookIssueSection.ADAPTER::redact),
          book_section = value.book_section?.let(BookSection.ADAPTER::redact),
          magazine_section = value.magazine_section?.let(MagazineSection.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      // Android finds Parcelable creators through a static CREATOR field, which @JvmField
      // provides. The creator is built from ADAPTER, so parcel round-trips go through this
      // message's protobuf form.
      @JvmField
      public val CREATOR: Parcelable.Creator<BookStoreSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0
    }
  }

  /**
   * Wire enum whose value is the number written on the wire. NONE, at 0, is the proto3 default, so
   * OMIT_IDENTITY fields holding NONE are never written.
   */
  public enum class Destination(
    override val value: Int,
  ) : WireEnum {
    NONE(0),
    BOOK_RANKING_LIST(1),
    ;

    public companion object {
      /**
       * The third constructor argument, NONE, is the identity value the adapter uses as the
       * default. Decoding a number that fromValue does not know raises
       * EnumConstantNotFoundException, which callers must handle.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Destination> = object :
          EnumAdapter<BookStoreV2Response.Destination>(
        Destination::class, 
        Syntax.PROTO_3, 
        NONE 
      ) {
        // Delegates to the companion function, so the number-to-constant mapping is kept in a
        // single place.
        public override fun fromValue(`value`: Int): Destination? = Destination.fromValue(value)
      }

      /**
       * Returns null for any number other than 0 or 1. For example, fromValue(2) gives null rather
       * than throwing; adding a constant means adding both its entry above and a branch here.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): BookStoreV2Response.Destination? =
          when (value) {
            0 -> NONE
            1 -> BOOK_RANKING_LIST
            else -> null
          }
    }
  }

  /**
   * A titled list of book issues with a destination. An empty name, an empty list and NONE are the
   * proto3 defaults and are left out when encoding.
   */
  public class BookIssueSection(
    section_name: String = "",
    book_issues: List<BookIssue> = emptyList(),
    destination: Destination = Destination.NONE,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookIssueSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means the field is not written while it equals its identity value, here the
     * empty string.
     */
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 0,
    )
    public val section_name: String = section_name

    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "bookIssues",
      schemaIndex = 1,
    )
    /**
     * Holds the list returned by immutableCopyOf. The name argument is only a label for that
     * helper.
     */
    public val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

    @WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.BookStoreV2Response${'$'}Destination#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val destination: Destination = destination

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares the list by element equality, so order matters: the same issues in a different
     * order make the sections unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookIssueSection) return false
      if (unknownFields != other.unknownFields) return false
      if (section_name != other.section_name) return false
      if (book_issues != other.book_issues) return false
      if (destination != other.destination) return false
      return true
    }

    /**
     * Cached the same way as the other messages, with 0 meaning not yet computed. destination
     * contributes through the enum's hashCode.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + book_issues.hashCode()
        result = result * 37 + destination.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Unlike the list, section_name and destination are printed even at their defaults, so an
     * empty section prints section_name= and destination=NONE. sanitize handles characters that
     * could break the braces-and-commas layout.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """section_name=${sanitize(section_name)}"""
      if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
      result += """destination=$destination"""
      return result.joinToString(prefix = "BookIssueSection{", separator = ", ", postfix = "}")
    }

    public fun copy(
      section_name: String = this.section_name,
      book_issues: List<BookIssue> = this.book_issues,
      destination: Destination = this.destination,
      unknownFields: ByteString = this.unknownFields,
    ): BookIssueSection = BookIssueSection(section_name, book_issues, destination, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<BookIssueSection> = object : ProtoAdapter<BookIssueSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookIssueSection::class, 
        "type.googleapis.com/v1.BookStoreV2Response.BookIssueSection", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookStoreV2.proto"
      ) {
        // Identity values add nothing. As a worked example, section_name "Top" adds 5 bytes: 1 key
        // byte for field 1, 1 length byte and 3 UTF-8 bytes. The same checks appear in both
        // encoders, so the sizes agree.
        public override fun encodedSize(`value`: BookIssueSection): Int {
          var size = value.unknownFields.size
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.section_name)
          // asRepeated sizes each element as its own tag-2 record of key, length and body. An
          // empty list adds 0.
          size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.book_issues)
          if (value.destination != Destination.NONE) size += Destination.ADAPTER.encodedSizeWithTag(3,
              value.destination)
          return size
        }

        // Writes fields in ascending tag order with unknownFields last. Issues keep their list
        // order on the wire.
        public override fun encode(writer: ProtoWriter, `value`: BookIssueSection) {
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
          if (value.destination != Destination.NONE) Destination.ADAPTER.encodeWithTag(writer, 3,
              value.destination)
          writer.writeBytes(value.unknownFields)
        }

        // The order is the reverse of the forward encoder, because the reverse writer prepends.
        // The resulting bytes match field for field.
        public override fun encode(writer: ReverseProtoWriter, `value`: BookIssueSection) {
          writer.writeBytes(value.unknownFields)
          if (value.destination != Destination.NONE) Destination.ADAPTER.encodeWithTag(writer, 3,
              value.destination)
          BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
        }

        // The locals start at the proto3 defaults, so a field that is absent from the input
        // decodes to "", an empty list or NONE.
        public override fun decode(reader: ProtoReader): BookIssueSection {
          var section_name: String = ""
          // Every tag-2 record appends one decoded BookIssue, so the list order follows the wire
          // order.
          val book_issues = mutableListOf<BookIssue>()
          var destination: Destination = Destination.NONE
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> section_name = ProtoAdapter.STRING.decode(reader)
              2 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
              // An enum number this build does not know is not an error. The catch keeps
              // destination at its previous value, NONE unless an earlier tag 3 set it, and stores
              // the number as an unknown varint field. For example, a wire value of 7 leaves
              // destination as NONE and keeps 7 in unknownFields, so re-encoding writes it back
              // after the known fields.
              3 -> try {
                destination = Destination.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return BookIssueSection(
            section_name = section_name,
            book_issues = book_issues,
            destination = destination,
            unknownFields = unknownFields
          )
        }

        // Only nested issues are redacted through BookIssue.ADAPTER. section_name and destination
        // pass through unchanged, and unknownFields is cleared.
        public override fun redact(`value`: BookIssueSection): BookIssueSection =
            value.copy(
          book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<BookIssueSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0
    }
  }

  /**
   * A titled list of books with a numeric tag id and a thumbnail URL string, each left out on the
   * wire when it is at its default.
   */
  public class BookSection(
    section_name: String = "",
    books: List<Book> = emptyList(),
    tag_id: Int = 0,
    thumbnail_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookSection, Nothing>(ADAPTER, unknownFields) {
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 0,
    )
    public val section_name: String = section_name

    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val books: List<Book> = immutableCopyOf("books", books)

    /**
     * Carried in a Kotlin Int but marked UINT32, so wire values above Int.MAX_VALUE appear as
     * negative Ints after decoding.
     */
    @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId",
      schemaIndex = 2,
    )
    public val tag_id: Int = tag_id

    @WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "thumbnailUrl",
      schemaIndex = 3,
    )
    public val thumbnail_url: String = thumbnail_url

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every field takes part in equality, including both strings and tag_id, in addition to
     * unknownFields.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookSection) return false
      if (unknownFields != other.unknownFields) return false
      if (section_name != other.section_name) return false
      if (books != other.books) return false
      if (tag_id != other.tag_id) return false
      if (thumbnail_url != other.thumbnail_url) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + books.hashCode()
        result = result * 37 + tag_id.hashCode()
        result = result * 37 + thumbnail_url.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Strings and tag_id are always printed. books is printed only when non-empty.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """section_name=${sanitize(section_name)}"""
      if (books.isNotEmpty()) result += """books=$books"""
      result += """tag_id=$tag_id"""
      result += """thumbnail_url=${sanitize(thumbnail_url)}"""
      return result.joinToString(prefix = "BookSection{", separator = ", ", postfix = "}")
    }

    public fun copy(
      section_name: String = this.section_name,
      books: List<Book> = this.books,
      tag_id: Int = this.tag_id,
      thumbnail_url: String = this.thumbnail_url,
      unknownFields: ByteString = this.unknownFields,
    ): BookSection = BookSection(section_name, books, tag_id, thumbnail_url, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<BookSection> = object : ProtoAdapter<BookSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookSection::class, 
        "type.googleapis.com/v1.BookStoreV2Response.BookSection", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookStoreV2.proto"
      ) {
        // Each optional field adds its key plus value only when it is not at its default. The
        // sizes here must match the conditions used in both encode methods.
        public override fun encodedSize(`value`: BookSection): Int {
          var size = value.unknownFields.size
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.section_name)
          size += Book.ADAPTER.asRepeated().encodedSizeWithTag(2, value.books)
          // tag_id 0 adds nothing. tag_id 5 adds 2 bytes, 1 key byte for field 3 and 1 varint
          // byte, while 300 needs a 2-byte varint and so adds 3.
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
          if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
              value.thumbnail_url)
          return size
        }

        // Ascending tag order with unknownFields appended. The same non-default checks as
        // encodedSize keep the size and the bytes consistent.
        public override fun encode(writer: ProtoWriter, `value`: BookSection) {
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
              value.thumbnail_url)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror image of the forward encoder: unknownFields first, then tags 4 down to 1, which
        // yields forward order once the reverse buffer is read.
        public override fun encode(writer: ReverseProtoWriter, `value`: BookSection) {
          writer.writeBytes(value.unknownFields)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
              value.thumbnail_url)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
        }

        // Missing fields keep the defaults set here. A repeated scalar or string tag overwrites
        // the earlier value, so the last one wins.
        public override fun decode(reader: ProtoReader): BookSection {
          var section_name: String = ""
          val books = mutableListOf<Book>()
          var tag_id: Int = 0
          var thumbnail_url: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> section_name = ProtoAdapter.STRING.decode(reader)
              2 -> books.add(Book.ADAPTER.decode(reader))
              // The UINT32 adapter reads an unsigned 32-bit varint into an Int. See the note on
              // the field for how large values appear.
              3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              4 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BookSection(
            section_name = section_name,
            books = books,
            tag_id = tag_id,
            thumbnail_url = thumbnail_url,
            unknownFields = unknownFields
          )
        }

        // Only nested books are redacted. The name, tag id and thumbnail URL are kept, and
        // unknownFields is cleared.
        public override fun redact(`value`: BookSection): BookSection = value.copy(
          books = value.books.redactElements(Book.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<BookSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0
    }
  }

  /**
   * A section made only of banners. Its sole field is a repeated list, so an empty instance
   * encodes to just its unknownFields.
   */
  public class BannerSection(
    banners: List<Banner> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BannerSection, Nothing>(ADAPTER, unknownFields) {
    @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    public val banners: List<Banner> = immutableCopyOf("banners", banners)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality is list equality plus unknownFields, so banner order matters.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BannerSection) return false
      if (unknownFields != other.unknownFields) return false
      if (banners != other.banners) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + banners.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * An empty banner list prints as BannerSection{}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (banners.isNotEmpty()) result += """banners=$banners"""
      return result.joinToString(prefix = "BannerSection{", separator = ", ", postfix = "}")
    }

    public fun copy(banners: List<Banner> = this.banners, unknownFields: ByteString =
        this.unknownFields): BannerSection = BannerSection(banners, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<BannerSection> = object : ProtoAdapter<BannerSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BannerSection::class, 
        "type.googleapis.com/v1.BookStoreV2Response.BannerSection", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookStoreV2.proto"
      ) {
        // Sums one tag-1 record per banner plus the raw unknown bytes. No list means only the
        // unknown bytes count.
        public override fun encodedSize(`value`: BannerSection): Int {
          var size = value.unknownFields.size
          size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
          return size
        }

        // Banners are written first in list order, then the preserved unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: BannerSection) {
          Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
          writer.writeBytes(value.unknownFields)
        }

        // Unknown bytes first, so that they end up last once the reverse buffer is in forward
        // order.
        public override fun encode(writer: ReverseProtoWriter, `value`: BannerSection) {
          writer.writeBytes(value.unknownFields)
          Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
        }

        // Each tag-1 record appends one Banner. Any other tag, even a valid field from a newer
        // schema, goes to unknownFields.
        public override fun decode(reader: ProtoReader): BannerSection {
          val banners = mutableListOf<Banner>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> banners.add(Banner.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return BannerSection(
            banners = banners,
            unknownFields = unknownFields
          )
        }

        // Each banner is redacted by Banner.ADAPTER, and unknownFields is dropped.
        public override fun redact(`value`: BannerSection): BannerSection = value.copy(
          banners = value.banners.redactElements(Banner.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<BannerSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0
    }
  }

  /**
   * A titled group of magazine issues with an optional lead banner. A null banner means the field
   * is absent, not an empty banner.
   */
  public class MagazineSection(
    section_name: String = "",
    magazine_issue_banner: Banner? = null,
    magazine_issues: List<MagazineIssue> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MagazineSection, Nothing>(ADAPTER, unknownFields) {
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "sectionName",
      schemaIndex = 0,
    )
    public val section_name: String = section_name

    /**
     * For a message-typed field, OMIT_IDENTITY pairs with null: the banner is written only when it
     * is non-null.
     */
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "magazineIssueBanner",
      schemaIndex = 1,
    )
    public val magazine_issue_banner: Banner? = magazine_issue_banner

    @WireField(
      tag = 3,
      adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "magazineIssues",
      schemaIndex = 2,
    )
    public val magazine_issues: List<MagazineIssue> = immutableCopyOf("magazine_issues", magazine_issues)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The nullable banner compares with ==, so two nulls are equal and null never equals a present
     * banner.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MagazineSection) return false
      if (unknownFields != other.unknownFields) return false
      if (section_name != other.section_name) return false
      if (magazine_issue_banner != other.magazine_issue_banner) return false
      if (magazine_issues != other.magazine_issues) return false
      return true
    }

    /**
     * A missing banner folds in as 0, the same as in BookStoreSection.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + section_name.hashCode()
        result = result * 37 + (magazine_issue_banner?.hashCode() ?: 0)
        result = result * 37 + magazine_issues.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * section_name is always printed. The banner appears only when present and the issues only
     * when non-empty.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """section_name=${sanitize(section_name)}"""
      if (magazine_issue_banner != null) result += """magazine_issue_banner=$magazine_issue_banner"""
      if (magazine_issues.isNotEmpty()) result += """magazine_issues=$magazine_issues"""
      return result.joinToString(prefix = "MagazineSection{", separator = ", ", postfix = "}")
    }

    /**
     * Passing magazine_issue_banner = null in copy removes the banner. Omitting that argument
     * keeps the current one.
     */
    public fun copy(
      section_name: String = this.section_name,
      magazine_issue_banner: Banner? = this.magazine_issue_banner,
      magazine_issues: List<MagazineIssue> = this.magazine_issues,
      unknownFields: ByteString = this.unknownFields,
    ): MagazineSection = MagazineSection(section_name, magazine_issue_banner, magazine_issues,
        unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MagazineSection> = object :
          ProtoAdapter<MagazineSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        MagazineSection::class, 
        "type.googleapis.com/v1.BookStoreV2Response.MagazineSection", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookStoreV2.proto"
      ) {
        // The banner is measured only when present, so a null banner adds 0. Each issue is one
        // tag-3 record.
        public override fun encodedSize(`value`: MagazineSection): Int {
          var size = value.unknownFields.size
          if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.section_name)
          if (value.magazine_issue_banner != null) size += Banner.ADAPTER.encodedSizeWithTag(2,
              value.magazine_issue_banner)
          size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.magazine_issues)
          return size
        }

        // Writes tags 1, 2 and 3 in order, skipping an empty name and a null banner, and then the
        // unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MagazineSection) {
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
          if (value.magazine_issue_banner != null) Banner.ADAPTER.encodeWithTag(writer, 2,
              value.magazine_issue_banner)
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issues)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse of the forward order, with unknownFields first and tag 1 last, to give
        // identical output bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: MagazineSection) {
          writer.writeBytes(value.unknownFields)
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issues)
          if (value.magazine_issue_banner != null) Banner.ADAPTER.encodeWithTag(writer, 2,
              value.magazine_issue_banner)
          if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.section_name)
        }

        public override fun decode(reader: ProtoReader): MagazineSection {
          var section_name: String = ""
          var magazine_issue_banner: Banner? = null
          val magazine_issues = mutableListOf<MagazineIssue>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> section_name = ProtoAdapter.STRING.decode(reader)
              // A second tag-2 record replaces the first decoded banner rather than merging with
              // it.
              2 -> magazine_issue_banner = Banner.ADAPTER.decode(reader)
              3 -> magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return MagazineSection(
            section_name = section_name,
            magazine_issue_banner = magazine_issue_banner,
            magazine_issues = magazine_issues,
            unknownFields = unknownFields
          )
        }

        // Redacts the banner when present and every issue, keeps section_name, and clears
        // unknownFields.
        public override fun redact(`value`: MagazineSection): MagazineSection =
            value.copy(
          magazine_issue_banner =
              value.magazine_issue_banner?.let(Banner.ADAPTER::redact),
          magazine_issues = value.magazine_issues.redactElements(MagazineIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<MagazineSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0
    }
  }

  /**
   * Adapter for the root message, and the entry point for turning raw response bytes into the
   * nested section types.
   */
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookStoreV2Response> = object :
        ProtoAdapter<BookStoreV2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookStoreV2Response::class, 
      "type.googleapis.com/v1.BookStoreV2Response", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookStoreV2.proto"
    ) {
      // The size is the raw unknown bytes plus one framed record per section. Each record's length
      // comes from BookStoreSection.ADAPTER, which in turn sizes its one set member.
      public override fun encodedSize(`value`: BookStoreV2Response): Int {
        var size = value.unknownFields.size
        size += BookStoreSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
        return size
      }

      // Sections are written in list order, and then any unknown bytes kept from decoding.
      public override fun encode(writer: ProtoWriter, `value`: BookStoreV2Response) {
        BookStoreSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first because the reverse writer prepends, which leaves them at
      // the end of the final output.
      public override fun encode(writer: ReverseProtoWriter, `value`: BookStoreV2Response) {
        writer.writeBytes(value.unknownFields)
        BookStoreSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
      }

      // Decoding starts here and recurses: every tag-1 record is handed to
      // BookStoreSection.ADAPTER. A failure anywhere below, such as a section carrying two content
      // tags, propagates out of this call.
      public override fun decode(reader: ProtoReader): BookStoreV2Response {
        val sections = mutableListOf<BookStoreSection>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sections.add(BookStoreSection.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BookStoreV2Response(
          sections = sections,
          unknownFields = unknownFields
        )
      }

      // Redaction walks every section and the content inside it, and clears unknownFields at this
      // level.
      public override fun redact(`value`: BookStoreV2Response): BookStoreV2Response =
          value.copy(
        sections = value.sections.redactElements(BookStoreSection.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Static creator that Android uses to restore a parceled response, built from ADAPTER like the
     * nested types' creators.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BookStoreV2Response> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0
  }
}
