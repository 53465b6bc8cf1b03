/*
 * Book is an immutable proto3 message with ten scalar fields, a nested ShelfBadge enum and a byte
 * string of unknown fields. The companion ADAPTER encodes and decodes it. encodedSize and both
 * encode methods skip any field that equals its default, so default values never reach the wire.
 * decode starts every field at that same default and overwrites only the tags it reads. Unknown
 * tags and unrecognized badge numbers are kept in unknownFields, so re-encoding writes them back
 * unchanged, and CREATOR carries a Book through Android Parcels by way of ADAPTER.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each WireField tag is the field's number on the wire, and schemaIndex only gives declaration
 * order. Tags run from 1 to 11, but no field uses 7, so a tag 7 read from the wire goes to the
 * unknown-field branch of decode. OMIT_IDENTITY means an empty string, 0 or NONE is not written at
 * all.
 */
class Book(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookName",
        schemaIndex = 0,
    )
    val book_name: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "latestBookIssueId",
        schemaIndex = 1,
    )
    val latest_book_issue_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thumbnailUrl",
        schemaIndex = 2,
    )
    val thumbnail_url: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val campaign: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.Book${'$'}ShelfBadge#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shelfBadge",
        schemaIndex = 4,
    )
    val shelf_badge: ShelfBadge = ShelfBadge.NONE,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookNameKana",
        schemaIndex = 5,
    )
    val book_name_kana: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "publishedDate",
        schemaIndex = 6,
    )
    val published_date: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "latestBookIssueName",
        schemaIndex = 7,
    )
    val latest_book_issue_name: String = "",
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "longDescription",
        schemaIndex = 8,
    )
    val long_description: String = "",
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9,
    )
    val id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Book, Nothing>(ADAPTER, unknownFields) {
    // This always throws AssertionError, and its return type is Nothing, so callers must use copy
    // to derive a changed Book.
    @Deprecated("Builders are deprecated")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every argument defaults to the current value, so naming only the changed fields keeps the
    // rest. For example, book.copy(id = 5) keeps all other fields and the same unknownFields.
    fun copy(
        book_name: String = this.book_name,
        latest_book_issue_id: Int = this.latest_book_issue_id,
        thumbnail_url: String = this.thumbnail_url,
        campaign: String = this.campaign,
        shelf_badge: ShelfBadge = this.shelf_badge,
        book_name_kana: String = this.book_name_kana,
        published_date: String = this.published_date,
        latest_book_issue_name: String = this.latest_book_issue_name,
        long_description: String = this.long_description,
        id: Int = this.id,
        unknownFields: ByteString = this.unknownFields,
    ): Book = Book(book_name, latest_book_issue_id, thumbnail_url, campaign, shelf_badge, book_name_kana, published_date, latest_book_issue_name, long_description, id, unknownFields)

    // unknownFields are compared first, so two Books with identical known fields but different
    // unknown bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Book) return false
        if (unknownFields != other.unknownFields) return false
        if (book_name != other.book_name) return false
        if (latest_book_issue_id != other.latest_book_issue_id) return false
        if (thumbnail_url != other.thumbnail_url) return false
        if (campaign != other.campaign) return false
        if (shelf_badge != other.shelf_badge) return false
        if (book_name_kana != other.book_name_kana) return false
        if (published_date != other.published_date) return false
        if (latest_book_issue_name != other.latest_book_issue_name) return false
        if (long_description != other.long_description) return false
        if (id != other.id) return false
        return true
    }

    // The hash is cached in super.hashCode, with 0 meaning not yet computed. A hash that really
    // works out to 0 is therefore recomputed on every call. Fields are folded in declaration order
    // with multiplier 37, starting from the unknownFields hash, and Int overflow simply wraps.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + book_name.hashCode()
            result = result * 37 + latest_book_issue_id.hashCode()
            result = result * 37 + thumbnail_url.hashCode()
            result = result * 37 + campaign.hashCode()
            result = result * 37 + shelf_badge.hashCode()
            result = result * 37 + book_name_kana.hashCode()
            result = result * 37 + published_date.hashCode()
            result = result * 37 + latest_book_issue_name.hashCode()
            result = result * 37 + long_description.hashCode()
            result = result * 37 + id.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields go through Wire's sanitize helper, while numbers and the badge are printed as
    // they are. unknownFields are left out, so the output has the form Book{book_name=...,
    // latest_book_issue_id=0, ..., id=0}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """book_name=${sanitize(book_name)}"""
        result += """latest_book_issue_id=$latest_book_issue_id"""
        result += """thumbnail_url=${sanitize(thumbnail_url)}"""
        result += """campaign=${sanitize(campaign)}"""
        result += """shelf_badge=$shelf_badge"""
        result += """book_name_kana=${sanitize(book_name_kana)}"""
        result += """published_date=${sanitize(published_date)}"""
        result += """latest_book_issue_name=${sanitize(latest_book_issue_name)}"""
        result += """long_description=${sanitize(long_description)}"""
        result += """id=$id"""
        return result.joinToString(prefix = "Book{", separator = ", ", postfix = "}")
    }

    // value is the number written on the wire. NONE(0) is the default and is never encoded.
    enum class ShelfBadge(
        override val `value`: Int,
    ) : WireEnum {
        NONE(0),
        LIMITED(1),
        ENDED(2),
        NOT_PURCHASED_ALL(3),
        ;

        companion object {
            /**
             * This is an EnumAdapter for proto3 with NONE as its identity value. Number lookup is
             * delegated to the companion fromValue.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ShelfBadge> = object : EnumAdapter<ShelfBadge>(
                ShelfBadge::class,
                Syntax.PROTO_3,
                ShelfBadge.NONE,
            ) {
                override fun fromValue(`value`: Int): ShelfBadge? = ShelfBadge.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): ShelfBadge? = when (value) {
                0 -> NONE
                1 -> LIMITED
                2 -> ENDED
                3 -> NOT_PURCHASED_ALL
                else -> null
            }
        }
    }

    companion object {
        /**
         * Messages are LENGTH_DELIMITED, so an enclosing message writes a length prefix before
         * Book's bytes. The type URL and "v1/Model.proto" identify the schema. This adapter is
         * also what the superclass constructor and CREATOR receive.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Book> = object : ProtoAdapter<Book>(
            FieldEncoding.LENGTH_DELIMITED,
            Book::class,
            "type.googleapis.com/v1.Book",
            Syntax.PROTO_3,
            null,
            "v1/Model.proto"
        ) {
            // The size is the unknownFields length plus tag and value sizes for each non-default
            // field. The skip conditions must match those in both encode methods, or a length
            // prefix would disagree with the bytes written. For example, Book(id = 300) gives 0
            // unknown bytes, plus one byte for tag 11 as a varint key, plus two bytes for 300, for
            // a total of 3.
            override fun encodedSize(`value`: Book): Int {
                var result = value.unknownFields.size
                if (value.book_name != "") result += ProtoAdapter.STRING.encodedSizeWithTag(1, value.book_name)
                if (value.latest_book_issue_id != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.latest_book_issue_id)
                if (value.thumbnail_url != "") result += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnail_url)
                if (value.campaign != "") result += ProtoAdapter.STRING.encodedSizeWithTag(4, value.campaign)
                // The badge is compared with NONE rather than with 0, matching the default in the
                // constructor.
                if (value.shelf_badge != Book.ShelfBadge.NONE) result += Book.ShelfBadge.ADAPTER.encodedSizeWithTag(5, value.shelf_badge)
                if (value.book_name_kana != "") result += ProtoAdapter.STRING.encodedSizeWithTag(6, value.book_name_kana)
                if (value.published_date != "") result += ProtoAdapter.STRING.encodedSizeWithTag(8, value.published_date)
                if (value.latest_book_issue_name != "") result += ProtoAdapter.STRING.encodedSizeWithTag(9, value.latest_book_issue_name)
                if (value.long_description != "") result += ProtoAdapter.STRING.encodedSizeWithTag(10, value.long_description)
                if (value.id != 0) result += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.id)
                return result
            }

            // Fields are written in ascending tag order, and the kept unknown bytes are appended
            // after them.
            override fun encode(writer: ProtoWriter, `value`: Book) {
                if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.book_name)
                if (value.latest_book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.latest_book_issue_id)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.campaign)
                if (value.shelf_badge != Book.ShelfBadge.NONE) Book.ShelfBadge.ADAPTER.encodeWithTag(writer, 5, value.shelf_badge)
                if (value.book_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.book_name_kana)
                if (value.published_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.published_date)
                if (value.latest_book_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.latest_book_issue_name)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.long_description)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the end backward, so the calls run in the
            // reverse order of the forward encode: unknownFields first, then tags 11 down to 1.
            // Both writers therefore produce the same byte layout.
            override fun encode(writer: ReverseProtoWriter, `value`: Book) {
                writer.writeBytes(value.unknownFields)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.id)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.long_description)
                if (value.latest_book_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.latest_book_issue_name)
                if (value.published_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.published_date)
                if (value.book_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.book_name_kana)
                if (value.shelf_badge != Book.ShelfBadge.NONE) Book.ShelfBadge.ADAPTER.encodeWithTag(writer, 5, value.shelf_badge)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.campaign)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.latest_book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.latest_book_issue_id)
                if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.book_name)
            }

            // Locals start at the defaults, so any field absent from the input stays at its
            // default. forEachTag calls the block once per tag and returns the bytes gathered for
            // unknown tags. If a tag appears more than once, the last value wins because each read
            // overwrites the local.
            override fun decode(reader: ProtoReader): Book {
                var book_name: String = ""
                var latest_book_issue_id: Int = 0
                var thumbnail_url: String = ""
                var campaign: String = ""
                var shelf_badge: Book.ShelfBadge = Book.ShelfBadge.NONE
                var book_name_kana: String = ""
                var published_date: String = ""
                var latest_book_issue_name: String = ""
                var long_description: String = ""
                var id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> book_name = ProtoAdapter.STRING.decode(reader)
                        // uint32 is held in a Kotlin Int, so wire values at or above 2^31 come
                        // back as negative numbers.
                        2 -> latest_book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
                        4 -> campaign = ProtoAdapter.STRING.decode(reader)
                        // An unrecognized badge number such as 7 leaves shelf_badge at its
                        // previous value, NONE if no earlier tag 5 was read. The number is stored
                        // as a VARINT unknown field under tag 5, so encoding the result writes it
                        // back.
                        5 -> try {
                            shelf_badge = Book.ShelfBadge.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Keep unrecognized enum values as unknown fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> book_name_kana = ProtoAdapter.STRING.decode(reader)
                        8 -> published_date = ProtoAdapter.STRING.decode(reader)
                        9 -> latest_book_issue_name = ProtoAdapter.STRING.decode(reader)
                        10 -> long_description = ProtoAdapter.STRING.decode(reader)
                        11 -> id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Book(
                    book_name = book_name,
                    latest_book_issue_id = latest_book_issue_id,
                    thumbnail_url = thumbnail_url,
                    campaign = campaign,
                    shelf_badge = shelf_badge,
                    book_name_kana = book_name_kana,
                    published_date = published_date,
                    latest_book_issue_name = latest_book_issue_name,
                    long_description = long_description,
                    id = id,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only unknownFields are cleared and every known
            // field is copied as it is.
            override fun redact(`value`: Book): Book = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel support is built from ADAPTER, so a parcel carries the message's encoded bytes,
         * including unknownFields.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Book> = AndroidMessage.newCreator(ADAPTER)

        /**
         * This is fixed at 0 for Java serialization of the message.
         */
        private const val serialVersionUID: Long = 0L
    }
}
