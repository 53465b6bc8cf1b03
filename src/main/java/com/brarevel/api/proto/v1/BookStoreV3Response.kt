/*
 * Defines the immutable proto3 message tree for a book-store response: a top-level ordered list of
 * sections plus one boolean flag, where each section holds at most one of five content kinds
 * (banner carousel, new book issues, latest magazine issues, ranking, or a plain book list). Every
 * class pairs val fields with a companion ProtoAdapter that sizes, encodes forward and in reverse,
 * decodes and redacts it. Each adapter hands nested fields to the child type's ADAPTER, so bytes
 * flow from BookStoreV3Response.ADAPTER through BookStoreSection.ADAPTER into the section adapters
 * and on to Book, BookIssue, MagazineIssue, Banner and Color. Tags no adapter recognises are kept
 * as unknownFields bytes and written back after the known fields, so a decode followed by an
 * encode keeps them. Changed instances are made with copy, and hashCode is cached in the base
 * message's hashCode slot after its first call.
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
import com.squareup.wire.`internal`.countNonNull
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Root message with an ordered list of sections and one flag. equals, hashCode, toString, copy and
 * every ADAPTER method all cover exactly these two fields plus unknownFields. A new field must be
 * added to all of them, or comparisons and round trips will disregard it. is_mission_updated
 * carries OMIT_IDENTITY, so false is never written; a payload without tag 2 and one with an
 * explicit false decode to equal objects.
 */
class BookStoreV3Response(
    sections: List<BookStoreSection> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isMissionUpdated",
        schemaIndex = 1,
    )
    val is_mission_updated: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookStoreV3Response, Nothing>(ADAPTER, unknownFields) {
    /**
     * Annotation metadata for the sections property. ADAPTER does not read it and hard-codes tag 1
     * on its own, so a tag change has to be made in both places.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}BookStoreSection#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Declared in the body because its value is derived: the constructor parameter of the same
     * name is not a property, and the stored list is whatever immutableCopyOf returns for it. The
     * first argument names the field for that helper.
     */
    val sections: List<BookStoreSection> = immutableCopyOf("sections", sections)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers and always throws AssertionError if it is reached, for example
     * from Java. Kotlin code builds changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Structural equality that also compares unknownFields, so two responses with identical
     * sections but different preserved unknown bytes are unequal. List equality depends on order:
     * the same sections in a different order do not compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookStoreV3Response) return false
        if (unknownFields != other.unknownFields) return false
        if (sections != other.sections) return false
        if (is_mission_updated != other.is_mission_updated) return false
        return true
    }

    /**
     * Computes the hash lazily and stores it in the base message's hashCode slot. Caching works
     * because every field is a val holding immutable data. Zero means "not computed yet", so a
     * message whose combined hash is exactly 0 recomputes it on every call. Example: with an
     * unknownFields hash of 2, a sections hash of 10 and a true flag (Boolean hash 1231), the
     * result is (2*37+10)*37+1231 = 84*37+1231 = 4339.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + sections.hashCode()
            result = result * 37 + is_mission_updated.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * An empty sections list is left out, but the flag is always printed. A default instance
     * therefore prints as BookStoreV3Response{is_mission_updated=false}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (sections.isNotEmpty()) result += """sections=$sections"""
        result += """is_mission_updated=$is_mission_updated"""
        return result.joinToString(prefix = "BookStoreV3Response{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument that is omitted keeps its current value, including unknownFields. The result
     * goes through the primary constructor, so the sections list passes through immutableCopyOf
     * again.
     */
    fun copy(
        sections: List<BookStoreSection> = this.sections,
        is_mission_updated: Boolean = this.is_mission_updated,
        unknownFields: ByteString = this.unknownFields,
    ): BookStoreV3Response = BookStoreV3Response(sections, is_mission_updated, unknownFields)

    /**
     * A titled section of books with a tag id, a thumbnail_url string and an optional background
     * colour. section_name, tag_id and thumbnail_url have OMIT_IDENTITY, so an empty string or
     * zero is left off the wire, and decode restores those same defaults. background_color is a
     * nullable message and is written only when it is non-null. tag_id is read and written as
     * UINT32 but held in a signed Int, so wire values above 2147483647 appear as negative numbers.
     */
    class BookSection(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sectionName",
            schemaIndex = 0,
        )
        val section_name: String = "",
        books: List<Book> = emptyList(),
        @field:WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "tagId",
            schemaIndex = 2,
        )
        val tag_id: Int = 0,
        @field:WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "thumbnailUrl",
            schemaIndex = 3,
        )
        val thumbnail_url: String = "",
        @field:WireField(
            tag = 5,
            adapter = "com.brarevel.api.proto.v1.Color#ADAPTER",
            jsonName = "backgroundColor",
            schemaIndex = 4,
        )
        val background_color: Color? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<BookSection, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        // Follows the same pattern as the root's sections: the stored list comes from
        // immutableCopyOf. Decode passes in the mutable list it built, and copy passes in the
        // current list.
        val books: List<Book> = immutableCopyOf("books", books)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        // Always throws AssertionError; Kotlin code uses copy to change fields.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Compares unknownFields and all five fields. A null background_color equals only another
        // null, and the books comparison depends on element order.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is BookSection) return false
            if (unknownFields != other.unknownFields) return false
            if (section_name != other.section_name) return false
            if (books != other.books) return false
            if (tag_id != other.tag_id) return false
            if (thumbnail_url != other.thumbnail_url) return false
            if (background_color != other.background_color) return false
            return true
        }

        // Uses the same caching scheme as the root's hashCode, with the 37 multiplier applied once
        // per field in declaration order.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + section_name.hashCode()
                result = result * 37 + books.hashCode()
                result = result * 37 + tag_id.hashCode()
                result = result * 37 + thumbnail_url.hashCode()
                // A null colour contributes 0 to the hash. A hash collision with a real colour is
                // still resolved by equals.
                result = result * 37 + (background_color?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        // Builds the text from the fields in tag order.
        override fun toString(): String {
            val result = mutableListOf<String>()
            // Strings pass through sanitize before printing, and section_name, tag_id and
            // thumbnail_url are always listed, even when empty or zero. books and background_color
            // appear only when they are present.
            result += """section_name=${sanitize(section_name)}"""
            if (books.isNotEmpty()) result += """books=$books"""
            result += """tag_id=$tag_id"""
            result += """thumbnail_url=${sanitize(thumbnail_url)}"""
            if (background_color != null) result += """background_color=$background_color"""
            return result.joinToString(prefix = "BookSection{", separator = ", ", postfix = "}")
        }

        // Named arguments default to the current values, so copy(tag_id = 5) changes only the id
        // and keeps the same books list, colour and unknown bytes.
        fun copy(
            section_name: String = this.section_name,
            books: List<Book> = this.books,
            tag_id: Int = this.tag_id,
            thumbnail_url: String = this.thumbnail_url,
            background_color: Color? = this.background_color,
            unknownFields: ByteString = this.unknownFields,
        ): BookSection = BookSection(section_name, books, tag_id, thumbnail_url, background_color,
                unknownFields)

        companion object {
            // LENGTH_DELIMITED because the message is embedded in a parent as a length-prefixed
            // run of bytes. The type URL and proto path given here describe the schema for
            // type-URL lookups and tooling; they do not affect the bytes.
            @JvmField
            val ADAPTER: ProtoAdapter<BookSection> = object : ProtoAdapter<BookSection>(
                FieldEncoding.LENGTH_DELIMITED,
                BookSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.BookSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // Must predict exactly the bytes that both encode methods write, because a parent
                // uses this size for the length prefix. Every skip condition here therefore
                // mirrors one in encode. Example: section_name "abc", no books, tag_id 300, empty
                // thumbnail, null colour and no unknown bytes give 1 key + 1 length + 3 chars = 5,
                // plus 1 key + 2 varint bytes = 3, for 8 in total.
                override fun encodedSize(value: BookSection): Int {
                    var size = value.unknownFields.size
                    if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_name)
                    // The repeated adapter adds one tagged, length-prefixed entry per Book, so an
                    // empty list adds nothing.
                    size += Book.ADAPTER.asRepeated().encodedSizeWithTag(2, value.books)
                    // Zero is the proto3 default and is skipped, which keeps this in line with the
                    // condition in encode.
                    if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
                    if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumbnail_url)
                    // There is no null check because the WithTag helpers count a null value as 0
                    // bytes and write nothing for it.
                    size += Color.ADAPTER.encodedSizeWithTag(5, value.background_color)
                    return size
                }

                // Writes the known fields in ascending tag order and then the preserved unknown
                // bytes. Skipping empty strings and a zero id keeps identity values off the wire.
                override fun encode(writer: ProtoWriter, value: BookSection) {
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                    Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                    if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
                    Color.ADAPTER.encodeWithTag(writer, 5, value.background_color)
                    // Unknown bytes are appended after the known fields. Because each field
                    // carries its own tag, a reader can still decode them in any order.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so these calls run in exactly
                // the reverse order of the forward encode to produce the same layout. The unknown
                // bytes written first here end up last in the output, and tag 1, written last,
                // ends up first.
                override fun encode(writer: ReverseProtoWriter, value: BookSection) {
                    writer.writeBytes(value.unknownFields)
                    Color.ADAPTER.encodeWithTag(writer, 5, value.background_color)
                    if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                    Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.books)
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                }

                // Starts every field at its proto3 default and overwrites it as tags arrive, so
                // any tag missing from the input keeps its default. forEachTag runs until the
                // message ends and returns the bytes captured by readUnknownField for tags other
                // than 1 to 5.
                override fun decode(reader: ProtoReader): BookSection {
                    var section_name: String = ""
                    val books = mutableListOf<Book>()
                    var tag_id: Int = 0
                    var thumbnail_url: String = ""
                    var background_color: Color? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // If a singular tag appears more than once, the last value wins.
                            1 -> section_name = ProtoAdapter.STRING.decode(reader)
                            // Each occurrence of tag 2 appends one Book, which keeps the wire
                            // order in the list.
                            2 -> books.add(Book.ADAPTER.decode(reader))
                            // Reads an unsigned 32-bit varint into a signed Int, so the value is
                            // not range-checked.
                            3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                            4 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
                            // A second tag 5 replaces the earlier colour; the two nested messages
                            // are not merged.
                            5 -> background_color = Color.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The mutable list goes to the constructor, which stores the result of
                    // immutableCopyOf and not this builder list.
                    return BookSection(
                        section_name = section_name,
                        books = books,
                        tag_id = tag_id,
                        thumbnail_url = thumbnail_url,
                        background_color = background_color,
                        unknownFields = unknownFields
                    )
                }

                // Returns a copy whose nested messages are redacted by their own adapters and
                // whose unknown bytes are dropped. section_name, tag_id and thumbnail_url are kept
                // unchanged, because nothing in this adapter clears them.
                override fun redact(value: BookSection): BookSection = value.copy(
                    books = value.books.redactElements(Book.ADAPTER),
                    background_color = value.background_color?.let(Color.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator built from ADAPTER, so parcelling reuses the same encode and
            // decode logic.
            @JvmField
            val CREATOR: Parcelable.Creator<BookSection> = AndroidMessage.newCreator(ADAPTER)

            // Fixed serialization version for the message class.
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Holds one section's content in a oneof named content: five nullable slots, of which at most
     * one may be set. A section with no slot set is valid and encodes as an empty message. Readers
     * find the kind by checking which slot is non-null.
     */
    class BookStoreSection(
        @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}CarouselBannerSection#ADAPTER",
            jsonName = "carouselBanner",
            oneofName = "content",
            schemaIndex = 0,
        )
        val carousel_banner: CarouselBannerSection? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}NewBookIssueSection#ADAPTER",
            jsonName = "newBookIssue",
            oneofName = "content",
            schemaIndex = 1,
        )
        val new_book_issue: NewBookIssueSection? = null,
        @field:WireField(
            tag = 3,
            adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}LatestMagazineIssueSection#ADAPTER",
            jsonName = "latestMagazineIssue",
            oneofName = "content",
            schemaIndex = 2,
        )
        val latest_magazine_issue: LatestMagazineIssueSection? = null,
        @field:WireField(
            tag = 4,
            adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}RankingSection#ADAPTER",
            oneofName = "content",
            schemaIndex = 3,
        )
        val ranking: RankingSection? = null,
        @field:WireField(
            tag = 5,
            adapter = "com.brarevel.api.proto.v1.BookStoreV3Response${'$'}BookSection#ADAPTER",
            oneofName = "content",
            schemaIndex = 4,
        )
        val book: BookSection? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<BookStoreSection, Nothing>(ADAPTER, unknownFields) {
        // The check runs on every construction, and that includes decode and copy.
        init {
            // countNonNull counts the set slots; if more than one is set, require throws
            // IllegalArgumentException with this message.
            require(countNonNull(carousel_banner, new_book_issue, latest_magazine_issue,
                    ranking, book) <= 1) { "At most one of carousel_banner, new_book_issue, latest_magazine_issue, ranking, book may be non-null" }
        }

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        // Always throws AssertionError; Kotlin code uses copy.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Compares unknownFields and then each slot. Two sections holding equal content in
        // different slots are unequal, because each slot is compared separately.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is BookStoreSection) return false
            if (unknownFields != other.unknownFields) return false
            if (carousel_banner != other.carousel_banner) return false
            if (new_book_issue != other.new_book_issue) return false
            if (latest_magazine_issue != other.latest_magazine_issue) return false
            if (ranking != other.ranking) return false
            if (book != other.book) return false
            return true
        }

        // Each null slot contributes 0, so under the oneof rule only the set slot and
        // unknownFields change the hash.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (carousel_banner?.hashCode() ?: 0)
                result = result * 37 + (new_book_issue?.hashCode() ?: 0)
                result = result * 37 + (latest_magazine_issue?.hashCode() ?: 0)
                result = result * 37 + (ranking?.hashCode() ?: 0)
                result = result * 37 + (book?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        // Lists only the slots that are set, so an empty section prints as BookStoreSection{}.
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (carousel_banner != null) result += """carousel_banner=$carousel_banner"""
            if (new_book_issue != null) result += """new_book_issue=$new_book_issue"""
            if (latest_magazine_issue != null) result += """latest_magazine_issue=$latest_magazine_issue"""
            if (ranking != null) result += """ranking=$ranking"""
            if (book != null) result += """book=$book"""
            return result.joinToString(prefix = "BookStoreSection{", separator = ", ", postfix = "}")
        }

        // Every slot defaults to its current value, so switching the content kind means clearing
        // the old slot in the same call. For example, copy(ranking = r) on a section that holds
        // book throws from init unless book = null is also passed.
        fun copy(
            carousel_banner: CarouselBannerSection? = this.carousel_banner,
            new_book_issue: NewBookIssueSection? = this.new_book_issue,
            latest_magazine_issue: LatestMagazineIssueSection? = this.latest_magazine_issue,
            ranking: RankingSection? = this.ranking,
            book: BookSection? = this.book,
            unknownFields: ByteString = this.unknownFields,
        ): BookStoreSection = BookStoreSection(carousel_banner, new_book_issue, latest_magazine_issue, ranking, book,
                unknownFields)

        // Companion holding the adapter, the Parcelable creator and the serialization constant for
        // the oneof wrapper.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<BookStoreSection> = object : ProtoAdapter<BookStoreSection>(
                FieldEncoding.LENGTH_DELIMITED,
                BookStoreSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.BookStoreSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // No identity checks are needed because each null slot adds 0. Under the oneof
                // rule, the size is the unknown bytes plus at most one tagged nested message.
                override fun encodedSize(value: BookStoreSection): Int {
                    var size = value.unknownFields.size
                    size += CarouselBannerSection.ADAPTER.encodedSizeWithTag(1, value.carousel_banner)
                    size += NewBookIssueSection.ADAPTER.encodedSizeWithTag(2, value.new_book_issue)
                    size += LatestMagazineIssueSection.ADAPTER.encodedSizeWithTag(3, value.latest_magazine_issue)
                    size += RankingSection.ADAPTER.encodedSizeWithTag(4, value.ranking)
                    size += BookSection.ADAPTER.encodedSizeWithTag(5, value.book)
                    return size
                }

                // Writes whichever slot is set under its own tag, 1 to 5 in order, with the
                // unknown bytes last. Null slots produce nothing.
                override fun encode(writer: ProtoWriter, value: BookStoreSection) {
                    CarouselBannerSection.ADAPTER.encodeWithTag(writer, 1, value.carousel_banner)
                    NewBookIssueSection.ADAPTER.encodeWithTag(writer, 2, value.new_book_issue)
                    LatestMagazineIssueSection.ADAPTER.encodeWithTag(writer, 3, value.latest_magazine_issue)
                    RankingSection.ADAPTER.encodeWithTag(writer, 4, value.ranking)
                    BookSection.ADAPTER.encodeWithTag(writer, 5, value.book)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirrors the forward encode in reverse order so that ReverseProtoWriter produces
                // the same byte layout.
                override fun encode(writer: ReverseProtoWriter, value: BookStoreSection) {
                    writer.writeBytes(value.unknownFields)
                    BookSection.ADAPTER.encodeWithTag(writer, 5, value.book)
                    RankingSection.ADAPTER.encodeWithTag(writer, 4, value.ranking)
                    LatestMagazineIssueSection.ADAPTER.encodeWithTag(writer, 3, value.latest_magazine_issue)
                    NewBookIssueSection.ADAPTER.encodeWithTag(writer, 2, value.new_book_issue)
                    CarouselBannerSection.ADAPTER.encodeWithTag(writer, 1, value.carousel_banner)
                }

                // Every slot starts as null. Each content tag fills only its own slot, and a
                // repeated tag replaces the earlier value.
                override fun decode(reader: ProtoReader): BookStoreSection {
                    var carousel_banner: CarouselBannerSection? = null
                    var new_book_issue: NewBookIssueSection? = null
                    var latest_magazine_issue: LatestMagazineIssueSection? = null
                    var ranking: RankingSection? = null
                    var book: BookSection? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> carousel_banner = CarouselBannerSection.ADAPTER.decode(reader)
                            2 -> new_book_issue = NewBookIssueSection.ADAPTER.decode(reader)
                            3 -> latest_magazine_issue = LatestMagazineIssueSection.ADAPTER.decode(reader)
                            4 -> ranking = RankingSection.ADAPTER.decode(reader)
                            5 -> book = BookSection.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The init check runs here: a payload carrying two different content tags
                    // makes decode throw IllegalArgumentException, while the same tag repeated
                    // simply keeps its last value.
                    return BookStoreSection(
                        carousel_banner = carousel_banner,
                        new_book_issue = new_book_issue,
                        latest_magazine_issue = latest_magazine_issue,
                        ranking = ranking,
                        book = book,
                        unknownFields = unknownFields
                    )
                }

                // Redacts only the slot that is set, using that kind's adapter, leaves null slots
                // null and drops the unknown bytes. No empty slot becomes non-null, so the oneof
                // rule still holds for the copy.
                override fun redact(value: BookStoreSection): BookStoreSection = value.copy(
                    carousel_banner = value.carousel_banner?.let(CarouselBannerSection.ADAPTER::redact),
                    new_book_issue = value.new_book_issue?.let(NewBookIssueSection.ADAPTER::redact),
                    latest_magazine_issue = value.latest_magazine_issue?.let(LatestMagazineIssueSection.ADAPTER::redact),
                    ranking = value.ranking?.let(RankingSection.ADAPTER::redact),
                    book = value.book?.let(BookSection.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator built from ADAPTER, so parcelling reuses its encoding.
            @JvmField
            val CREATOR: Parcelable.Creator<BookStoreSection> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Carousel content: an ordered list of Banner messages under tag 1, and nothing else.
     */
    class CarouselBannerSection(
        banners: List<Banner> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<CarouselBannerSection, Nothing>(ADAPTER, unknownFields)
            {
        @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 0,
        )
        /**
         * Stored through immutableCopyOf, like every repeated field in this response.
         */
        val banners: List<Banner> = immutableCopyOf("banners", banners)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CarouselBannerSection) return false
            if (unknownFields != other.unknownFields) return false
            if (banners != other.banners) return false
            return true
        }

        /**
         * Example: with an unknownFields hash of 7 and a banners hash of 3, the cached value is
         * 7*37+3 = 262.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + banners.hashCode()
                super.hashCode = result
            }
            return result
        }

        /**
         * An empty banner list prints as CarouselBannerSection{}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (banners.isNotEmpty()) result += """banners=$banners"""
            return result.joinToString(prefix = "CarouselBannerSection{", separator = ", ", postfix =
                    "}")
        }

        /**
         * Keeps the current banners and unknown bytes unless new ones are passed.
         */
        fun copy(banners: List<Banner> = this.banners, unknownFields: ByteString =
                this.unknownFields): CarouselBannerSection = CarouselBannerSection(banners,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<CarouselBannerSection> = object : ProtoAdapter<CarouselBannerSection>(
                FieldEncoding.LENGTH_DELIMITED,
                CarouselBannerSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.CarouselBannerSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // Adds one tagged, length-prefixed entry per banner, so an empty list adds nothing
                // beyond the unknown bytes.
                override fun encodedSize(value: CarouselBannerSection): Int {
                    var size = value.unknownFields.size
                    size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.banners)
                    return size
                }

                // Banners are written first, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: CarouselBannerSection) {
                    Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
                    writer.writeBytes(value.unknownFields)
                }

                // There are only two writes, so the reverse order simply swaps them.
                override fun encode(writer: ReverseProtoWriter, value: CarouselBannerSection) {
                    writer.writeBytes(value.unknownFields)
                    Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.banners)
                }

                // Each tag 1 appends one decoded Banner; every other tag is kept as unknown bytes.
                override fun decode(reader: ProtoReader): CarouselBannerSection {
                    val banners = mutableListOf<Banner>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> banners.add(Banner.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return CarouselBannerSection(
                        banners = banners,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each banner through Banner.ADAPTER and drops the unknown bytes.
                override fun redact(value: CarouselBannerSection): CarouselBannerSection = value.copy(
                    banners = value.banners.redactElements(Banner.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<CarouselBannerSection> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * A titled list of BookIssue entries with an optional colour. It has the same fields, tags and
     * types as RankingSection, yet the two are separate classes: equals is false between them, and
     * each sits in a different oneof slot of BookStoreSection (2 and 4).
     */
    class NewBookIssueSection(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sectionName",
            schemaIndex = 0,
        )
        val section_name: String = "",
        book_issues: List<BookIssue> = emptyList(),
        @field:WireField(
            tag = 3,
            adapter = "com.brarevel.api.proto.v1.Color#ADAPTER",
            jsonName = "backgroundColor",
            schemaIndex = 2,
        )
        val background_color: Color? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<NewBookIssueSection, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "bookIssues",
            schemaIndex = 1,
        )
        /**
         * Stored through immutableCopyOf; the order follows the order of tag 2 entries on the
         * wire.
         */
        val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is NewBookIssueSection) return false
            if (unknownFields != other.unknownFields) return false
            if (section_name != other.section_name) return false
            if (book_issues != other.book_issues) return false
            if (background_color != other.background_color) return false
            return true
        }

        /**
         * Mixes unknownFields, section_name, book_issues and the colour in that order, with 0 for
         * a null colour.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + section_name.hashCode()
                result = result * 37 + book_issues.hashCode()
                result = result * 37 + (background_color?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * section_name is always printed, even when empty; the list and the colour are printed
         * only when present.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """section_name=${sanitize(section_name)}"""
            if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
            if (background_color != null) result += """background_color=$background_color"""
            return result.joinToString(prefix = "NewBookIssueSection{", separator = ", ", postfix =
                    "}")
        }

        fun copy(
            section_name: String = this.section_name,
            book_issues: List<BookIssue> = this.book_issues,
            background_color: Color? = this.background_color,
            unknownFields: ByteString = this.unknownFields,
        ): NewBookIssueSection = NewBookIssueSection(section_name, book_issues, background_color,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<NewBookIssueSection> = object : ProtoAdapter<NewBookIssueSection>(
                FieldEncoding.LENGTH_DELIMITED,
                NewBookIssueSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.NewBookIssueSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // Example: an empty name, no issues, a null colour and no unknown bytes give 0, so
                // such a section embeds as an empty message.
                override fun encodedSize(value: NewBookIssueSection): Int {
                    var size = value.unknownFields.size
                    if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_name)
                    size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.book_issues)
                    size += Color.ADAPTER.encodedSizeWithTag(3, value.background_color)
                    return size
                }

                // Ascending tag order, an empty name skipped, unknown bytes last.
                override fun encode(writer: ProtoWriter, value: NewBookIssueSection) {
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                    BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
                    Color.ADAPTER.encodeWithTag(writer, 3, value.background_color)
                    writer.writeBytes(value.unknownFields)
                }

                // The exact reverse of the forward encode, as ReverseProtoWriter requires.
                override fun encode(writer: ReverseProtoWriter, value: NewBookIssueSection) {
                    writer.writeBytes(value.unknownFields)
                    Color.ADAPTER.encodeWithTag(writer, 3, value.background_color)
                    BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                }

                // Missing tags keep their defaults, tag 2 appends one issue per occurrence, and a
                // repeated tag 3 keeps the last colour.
                override fun decode(reader: ProtoReader): NewBookIssueSection {
                    var section_name: String = ""
                    val book_issues = mutableListOf<BookIssue>()
                    var background_color: Color? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> section_name = ProtoAdapter.STRING.decode(reader)
                            2 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
                            3 -> background_color = Color.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return NewBookIssueSection(
                        section_name = section_name,
                        book_issues = book_issues,
                        background_color = background_color,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each issue and the colour through their own adapters, drops the unknown
                // bytes and keeps section_name unchanged.
                override fun redact(value: NewBookIssueSection): NewBookIssueSection = value.copy(
                    book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
                    background_color = value.background_color?.let(Color.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NewBookIssueSection> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * A magazine section with a title, two independent nullable banners (magazine_issue_banner at
     * tag 2 and magazine_issue_banner_sp at tag 4), the ordered issues at tag 3 and an optional
     * colour. Each banner is written only when it is non-null, and both banners go through the
     * same Banner adapter.
     */
    class LatestMagazineIssueSection(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sectionName",
            schemaIndex = 0,
        )
        val section_name: String = "",
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "magazineIssueBanner",
            schemaIndex = 1,
        )
        val magazine_issue_banner: Banner? = null,
        magazine_issues: List<MagazineIssue> = emptyList(),
        @field:WireField(
            tag = 4,
            adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "magazineIssueBannerSp",
            schemaIndex = 3,
        )
        val magazine_issue_banner_sp: Banner? = null,
        @field:WireField(
            tag = 5,
            adapter = "com.brarevel.api.proto.v1.Color#ADAPTER",
            jsonName = "backgroundColor",
            schemaIndex = 4,
        )
        val background_color: Color? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<LatestMagazineIssueSection, Nothing>(ADAPTER,
            unknownFields) {
        @field:WireField(
            tag = 3,
            adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "magazineIssues",
            schemaIndex = 2,
        )
        /**
         * Declared in the body and stored through immutableCopyOf, even though the tags on both
         * sides of it are constructor properties.
         */
        val magazine_issues: List<MagazineIssue> = immutableCopyOf("magazine_issues", magazine_issues)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Compares unknownFields and then all five fields; the two banners are compared
         * separately, so swapping them makes the objects unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is LatestMagazineIssueSection) return false
            if (unknownFields != other.unknownFields) return false
            if (section_name != other.section_name) return false
            if (magazine_issue_banner != other.magazine_issue_banner) return false
            if (magazine_issues != other.magazine_issues) return false
            if (magazine_issue_banner_sp != other.magazine_issue_banner_sp) return false
            if (background_color != other.background_color) return false
            return true
        }

        /**
         * Uses 0 for each null banner or colour; the list adds its own ordered hash.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + section_name.hashCode()
                result = result * 37 + (magazine_issue_banner?.hashCode() ?: 0)
                result = result * 37 + magazine_issues.hashCode()
                result = result * 37 + (magazine_issue_banner_sp?.hashCode() ?: 0)
                result = result * 37 + (background_color?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * section_name is always printed; each banner, the list and the colour appear only when
         * present.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """section_name=${sanitize(section_name)}"""
            if (magazine_issue_banner != null) result += """magazine_issue_banner=$magazine_issue_banner"""
            if (magazine_issues.isNotEmpty()) result += """magazine_issues=$magazine_issues"""
            if (magazine_issue_banner_sp != null) result += """magazine_issue_banner_sp=$magazine_issue_banner_sp"""
            if (background_color != null) result += """background_color=$background_color"""
            return result.joinToString(prefix = "LatestMagazineIssueSection{", separator = ", ",
                    postfix = "}")
        }

        /**
         * Positional arguments follow constructor order, with the list between the two banners; a
         * reordered call would put values into the wrong fields.
         */
        fun copy(
            section_name: String = this.section_name,
            magazine_issue_banner: Banner? = this.magazine_issue_banner,
            magazine_issues: List<MagazineIssue> = this.magazine_issues,
            magazine_issue_banner_sp: Banner? = this.magazine_issue_banner_sp,
            background_color: Color? = this.background_color,
            unknownFields: ByteString = this.unknownFields,
        ): LatestMagazineIssueSection = LatestMagazineIssueSection(section_name,
                magazine_issue_banner, magazine_issues, magazine_issue_banner_sp, background_color,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<LatestMagazineIssueSection> = object : ProtoAdapter<LatestMagazineIssueSection>(
                FieldEncoding.LENGTH_DELIMITED,
                LatestMagazineIssueSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.LatestMagazineIssueSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // Sizes the fields in tag order, 1 to 5; null banners and a null colour add
                // nothing through the WithTag helpers.
                override fun encodedSize(value: LatestMagazineIssueSection): Int {
                    var size = value.unknownFields.size
                    if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_name)
                    size += Banner.ADAPTER.encodedSizeWithTag(2, value.magazine_issue_banner)
                    size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.magazine_issues)
                    size += Banner.ADAPTER.encodedSizeWithTag(4, value.magazine_issue_banner_sp)
                    size += Color.ADAPTER.encodedSizeWithTag(5, value.background_color)
                    return size
                }

                // Writes tag 1 only when non-empty, then the two banners around the issue list,
                // then the colour, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: LatestMagazineIssueSection) {
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                    Banner.ADAPTER.encodeWithTag(writer, 2, value.magazine_issue_banner)
                    MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issues)
                    Banner.ADAPTER.encodeWithTag(writer, 4, value.magazine_issue_banner_sp)
                    Color.ADAPTER.encodeWithTag(writer, 5, value.background_color)
                    writer.writeBytes(value.unknownFields)
                }

                // The exact reverse of the forward encode, so ReverseProtoWriter produces the same
                // ascending-tag layout.
                override fun encode(writer: ReverseProtoWriter, value: LatestMagazineIssueSection) {
                    writer.writeBytes(value.unknownFields)
                    Color.ADAPTER.encodeWithTag(writer, 5, value.background_color)
                    Banner.ADAPTER.encodeWithTag(writer, 4, value.magazine_issue_banner_sp)
                    MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazine_issues)
                    Banner.ADAPTER.encodeWithTag(writer, 2, value.magazine_issue_banner)
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                }

                // Tags 2 and 4 both decode with Banner.ADAPTER but fill different fields, so the
                // tag alone decides which banner a value becomes.
                override fun decode(reader: ProtoReader): LatestMagazineIssueSection {
                    var section_name: String = ""
                    var magazine_issue_banner: Banner? = null
                    val magazine_issues = mutableListOf<MagazineIssue>()
                    var magazine_issue_banner_sp: Banner? = null
                    var background_color: Color? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> section_name = ProtoAdapter.STRING.decode(reader)
                            2 -> magazine_issue_banner = Banner.ADAPTER.decode(reader)
                            3 -> magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
                            4 -> magazine_issue_banner_sp = Banner.ADAPTER.decode(reader)
                            5 -> background_color = Color.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return LatestMagazineIssueSection(
                        section_name = section_name,
                        magazine_issue_banner = magazine_issue_banner,
                        magazine_issues = magazine_issues,
                        magazine_issue_banner_sp = magazine_issue_banner_sp,
                        background_color = background_color,
                        unknownFields = unknownFields
                    )
                }

                // Redacts both banners, every issue and the colour through their own adapters,
                // drops the unknown bytes and keeps section_name unchanged.
                override fun redact(value: LatestMagazineIssueSection): LatestMagazineIssueSection =
                        value.copy(
                    magazine_issue_banner = value.magazine_issue_banner?.let(Banner.ADAPTER::redact),
                    magazine_issues = value.magazine_issues.redactElements(MagazineIssue.ADAPTER),
                    magazine_issue_banner_sp = value.magazine_issue_banner_sp?.let(Banner.ADAPTER::redact),
                    background_color = value.background_color?.let(Color.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelable creator built from ADAPTER, so parcelling reuses the same encoding.
            @JvmField
            val CREATOR: Parcelable.Creator<LatestMagazineIssueSection> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * A titled ranking list of BookIssue entries with an optional colour. It has the same field
     * structure as NewBookIssueSection, but it is a separate class and fills oneof slot 4 of
     * BookStoreSection.
     */
    class RankingSection(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "sectionName",
            schemaIndex = 0,
        )
        val section_name: String = "",
        book_issues: List<BookIssue> = emptyList(),
        @field:WireField(
            tag = 3,
            adapter = "com.brarevel.api.proto.v1.Color#ADAPTER",
            jsonName = "backgroundColor",
            schemaIndex = 2,
        )
        val background_color: Color? = null,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<RankingSection, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
            label = WireField.Label.REPEATED,
            jsonName = "bookIssues",
            schemaIndex = 1,
        )
        /**
         * Stored through immutableCopyOf; the position in the list follows the wire order of tag 2
         * entries.
         */
        val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is RankingSection) return false
            if (unknownFields != other.unknownFields) return false
            if (section_name != other.section_name) return false
            if (book_issues != other.book_issues) return false
            if (background_color != other.background_color) return false
            return true
        }

        /**
         * Uses the same cached 37-multiplier scheme as the other messages, with 0 for a null
         * colour.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + section_name.hashCode()
                result = result * 37 + book_issues.hashCode()
                result = result * 37 + (background_color?.hashCode() ?: 0)
                super.hashCode = result
            }
            return result
        }

        /**
         * section_name is always printed; the issues and colour are printed only when present.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """section_name=${sanitize(section_name)}"""
            if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
            if (background_color != null) result += """background_color=$background_color"""
            return result.joinToString(prefix = "RankingSection{", separator = ", ", postfix = "}")
        }

        fun copy(
            section_name: String = this.section_name,
            book_issues: List<BookIssue> = this.book_issues,
            background_color: Color? = this.background_color,
            unknownFields: ByteString = this.unknownFields,
        ): RankingSection = RankingSection(section_name, book_issues, background_color,
                unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<RankingSection> = object : ProtoAdapter<RankingSection>(
                FieldEncoding.LENGTH_DELIMITED,
                RankingSection::class,
                "type.googleapis.com/v1.BookStoreV3Response.RankingSection",
                PROTO_3,
                null,
                "v1/View/BookStoreV3.proto"
            ) {
                // An empty name is skipped to match encode; the list and the colour each add 0
                // when empty or null.
                override fun encodedSize(value: RankingSection): Int {
                    var size = value.unknownFields.size
                    if (value.section_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.section_name)
                    size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.book_issues)
                    size += Color.ADAPTER.encodedSizeWithTag(3, value.background_color)
                    return size
                }

                // Ascending tag order with the unknown bytes last.
                override fun encode(writer: ProtoWriter, value: RankingSection) {
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                    BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
                    Color.ADAPTER.encodeWithTag(writer, 3, value.background_color)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse of the forward encode, for ReverseProtoWriter.
                override fun encode(writer: ReverseProtoWriter, value: RankingSection) {
                    writer.writeBytes(value.unknownFields)
                    Color.ADAPTER.encodeWithTag(writer, 3, value.background_color)
                    BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.book_issues)
                    if (value.section_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.section_name)
                }

                // Defaults are kept for missing tags, tag 2 appends one issue per occurrence, and
                // a repeated colour keeps the last one.
                override fun decode(reader: ProtoReader): RankingSection {
                    var section_name: String = ""
                    val book_issues = mutableListOf<BookIssue>()
                    var background_color: Color? = null
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> section_name = ProtoAdapter.STRING.decode(reader)
                            2 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
                            3 -> background_color = Color.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return RankingSection(
                        section_name = section_name,
                        book_issues = book_issues,
                        background_color = background_color,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the issues and the colour, drops the unknown bytes and leaves
                // section_name as it is.
                override fun redact(value: RankingSection): RankingSection = value.copy(
                    book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
                    background_color = value.background_color?.let(Color.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<RankingSection> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Companion of the root message; its ADAPTER is where parsing and serialising of a whole
     * response begins.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BookStoreV3Response> = object : ProtoAdapter<BookStoreV3Response>(
            FieldEncoding.LENGTH_DELIMITED,
            BookStoreV3Response::class,
            "type.googleapis.com/v1.BookStoreV3Response",
            PROTO_3,
            null,
            "v1/View/BookStoreV3.proto"
        ) {
            // Example: no sections, is_mission_updated true and no unknown bytes give 0 + 0 + (1
            // key byte + 1 value byte) = 2 bytes.
            override fun encodedSize(value: BookStoreV3Response): Int {
                var size = value.unknownFields.size
                size += BookStoreSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
                // Only true is sized, which matches both encode methods; false is the proto3
                // default and costs no bytes.
                if (value.is_mission_updated != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_mission_updated)
                return size
            }

            // Writes the sections in list order under tag 1, then the flag only if it is true,
            // then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: BookStoreV3Response) {
                BookStoreSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
                if (value.is_mission_updated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                        value.is_mission_updated)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse of the forward encode, so the flag is written before the sections in call
            // order but lands after them in the output.
            override fun encode(writer: ReverseProtoWriter, value: BookStoreV3Response) {
                writer.writeBytes(value.unknownFields)
                if (value.is_mission_updated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                        value.is_mission_updated)
                BookStoreSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
            }

            // The flag starts as false, so a payload without tag 2 yields false.
            override fun decode(reader: ProtoReader): BookStoreV3Response {
                val sections = mutableListOf<BookStoreSection>()
                var is_mission_updated: Boolean = false
                // Each tag 1 decodes one whole BookStoreSection. An exception from a section, such
                // as the oneof check, ends the decode of the whole response.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> sections.add(BookStoreSection.ADAPTER.decode(reader))
                        // If tag 2 appears more than once, the last value wins.
                        2 -> is_mission_updated = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Hands the built list to the constructor, which stores it through
                // immutableCopyOf.
                return BookStoreV3Response(
                    sections = sections,
                    is_mission_updated = is_mission_updated,
                    unknownFields = unknownFields
                )
            }

            // Keeps the flag, redacts each section through BookStoreSection.ADAPTER, which in turn
            // redacts whichever content slot is set, and drops the root's unknown bytes.
            override fun redact(value: BookStoreV3Response): BookStoreV3Response = value.copy(
                sections = value.sections.redactElements(BookStoreSection.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable creator built from ADAPTER, so the response can be put in a Parcel using its
         * proto encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookStoreV3Response> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed serialization version for the root message class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
