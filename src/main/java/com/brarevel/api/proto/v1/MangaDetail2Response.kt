/*
 * Holds the detail-screen payload for one manga as an immutable proto3 message, with a nested
 * ViewButton message and its ReadButtonType enum. Each type's companion ADAPTER is the single
 * place that computes byte sizes, writes fields forward or in reverse, reads them back, and builds
 * redacted copies, while CREATOR routes Android parceling through that same adapter. Fields equal
 * to their proto3 default (null, empty string, false, empty list, FIRST) are left off the wire and
 * restored as defaults on decode. Bytes for tags this code does not know are kept in unknownFields
 * so they survive a decode and re-encode round trip.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Singular fields are constructor properties directly, while the four repeated fields arrive as
 * plain parameters and are re-exposed below as copied properties; OMIT_IDENTITY marks fields that
 * are not written when they hold their default value.
 */
class MangaDetail2Response(

    @field:WireField(
        tag = 1,
        schemaIndex = 0,
        adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val manga: Manga? = null,
    chapters: List<ChapterGroup> = emptyList(),
    book_issues: List<BookIssue> = emptyList(),
    authorships: List<Authorship> = emptyList(),

    @field:WireField(
        tag = 5,
        jsonName = "nextUpdateInfo",
        schemaIndex = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY
    )
    val next_update_info: String = "",

    @field:WireField(
        tag = 6,
        jsonName = "isFavorite",
        schemaIndex = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
    )
    val is_favorite: Boolean = false,
    tags: List<Tag> = emptyList(),

    @field:WireField(
        tag = 8,
        schemaIndex = 7,
        adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val sns: Sns? = null,

    @field:WireField(
        tag = 9,
        jsonName = "viewButton",
        schemaIndex = 8,
        adapter = "com.brarevel.api.proto.v1.MangaDetail2Response${'$'}ViewButton#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY
    )
    val view_button: MangaDetail2Response.ViewButton? = null,

    @field:WireField(
        tag = 10,
        jsonName = "isCommentEnabled",
        schemaIndex = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY
    )
    val is_comment_enabled: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetail2Response, Nothing>(ADAPTER, unknownFields) {
    // Repeated field on tag 2; every ChapterGroup in the list is written as its own tag-2 record,
    // in list order.
    @field:WireField(
        tag = 2,
        schemaIndex = 1,
        adapter = "com.brarevel.api.proto.v1.ChapterGroup#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // immutableCopyOf stores a copy of the caller's list, so a caller changing its own list
    // afterward does not change this message; the string names the field in any error it reports.
    val chapters: List<ChapterGroup> = immutableCopyOf("chapters", chapters)

    // jsonName gives the camelCase key used for JSON, while the Kotlin property keeps the
    // snake_case proto name.
    @field:WireField(
        tag = 3,
        jsonName = "bookIssues",
        schemaIndex = 2,
        adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // Copied the same way as chapters so the message stays immutable after construction.
    val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

    @field:WireField(
        tag = 4,
        schemaIndex = 3,
        adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // Copied the same way; an empty list here encodes to zero bytes.
    val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

    @field:WireField(
        tag = 7,
        schemaIndex = 6,
        adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
        label = WireField.Label.REPEATED
    )
    // Tags sit on wire tag 7 between the scalar fields, which is why encode and decode handle them
    // in that position.
    val tags: List<Tag> = immutableCopyOf("tags", tags)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Always throws, and is hidden from Kotlin callers; create changed instances with copy
    // instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Every parameter defaults to this instance's current value, so naming one argument changes
    // only that field; the result goes through the constructor, so any lists passed in are copied
    // again.
    fun copy(
        manga: Manga? = this.manga,
        chapters: List<ChapterGroup> = this.chapters,
        book_issues: List<BookIssue> = this.book_issues,
        authorships: List<Authorship> = this.authorships,
        next_update_info: String = this.next_update_info,
        is_favorite: Boolean = this.is_favorite,
        tags: List<Tag> = this.tags,
        sns: Sns? = this.sns,
        view_button: MangaDetail2Response.ViewButton? = this.view_button,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        unknownFields: ByteString = this.unknownFields
    ): MangaDetail2Response = MangaDetail2Response(manga, chapters, book_issues, authorships,
        next_update_info, is_favorite, tags, sns, view_button, is_comment_enabled, unknownFields)

    // unknownFields take part in equality, so two messages whose known fields match but that were
    // decoded from bytes carrying different unrecognized tags compare unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetail2Response) return false
        if (unknownFields != other.unknownFields) return false
        if (manga != other.manga) return false
        if (chapters != other.chapters) return false
        if (book_issues != other.book_issues) return false
        if (authorships != other.authorships) return false
        if (next_update_info != other.next_update_info) return false
        if (is_favorite != other.is_favorite) return false
        if (tags != other.tags) return false
        if (sns != other.sns) return false
        if (view_button != other.view_button) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        return true
    }

    // The result is cached in the inherited hashCode field, with 0 meaning not computed yet; a
    // message whose combined hash is exactly 0 is therefore recomputed on every call. Each field
    // is folded in with a factor of 37, and null message fields count as 0.
    override fun hashCode(): Int {
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + (manga?.hashCode() ?: 0)
        result = result * 37 + chapters.hashCode()
        result = result * 37 + book_issues.hashCode()
        result = result * 37 + authorships.hashCode()
        result = result * 37 + next_update_info.hashCode()
        result = result * 37 + is_favorite.hashCode()
        result = result * 37 + tags.hashCode()
        result = result * 37 + (sns?.hashCode() ?: 0)
        result = result * 37 + (view_button?.hashCode() ?: 0)
        result = result * 37 + is_comment_enabled.hashCode()
        hashCode = result
        return result
    }

    // Null message fields and empty lists are skipped, but the three scalars are always printed,
    // so a default instance still shows next_update_info, is_favorite=false and
    // is_comment_enabled=false. Strings go through sanitize before being embedded.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (manga != null) result += """manga=$manga"""
        if (chapters.isNotEmpty()) result += """chapters=$chapters"""
        if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
        if (authorships.isNotEmpty()) result += """authorships=$authorships"""
        result += """next_update_info=${sanitize(next_update_info)}"""
        result += """is_favorite=$is_favorite"""
        if (tags.isNotEmpty()) result += """tags=$tags"""
        if (sns != null) result += """sns=$sns"""
        if (view_button != null) result += """view_button=$view_button"""
        result += """is_comment_enabled=$is_comment_enabled"""
        return result.joinToString(prefix = "MangaDetail2Response{", separator = ", ", postfix =
            "}")
    }

    // Nested message carried on tag 9 of the response; it pairs an optional chapter with a title
    // and a ReadButtonType, which defaults to FIRST and is then omitted from the wire.
    class ViewButton(
        @field:WireField(
            tag = 1,
            schemaIndex = 0,
            adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val chapter: Chapter? = null,

        @field:WireField(
            tag = 2,
            jsonName = "buttonTitle",
            schemaIndex = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY
        )
        val button_title: String = "",

        @field:WireField(
            tag = 3,
            schemaIndex = 2,
            adapter =
                "com.brarevel.api.proto.v1.MangaDetail2Response${'$'}ViewButton${'$'}ReadButtonType#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY
        )
        val type: MangaDetail2Response.ViewButton.ReadButtonType =
                MangaDetail2Response.ViewButton.ReadButtonType.FIRST,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<MangaDetail2Response.ViewButton, Nothing>(ADAPTER,
        unknownFields) {
        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
        )
        /**
         * Always throws, and is hidden from Kotlin callers; use copy to get a modified ViewButton.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Unnamed arguments keep their current value; the new instance carries over unknownFields
         * unless they are replaced.
         */
        fun copy(
            chapter: Chapter? = this.chapter,
            button_title: String = this.button_title,
            type: MangaDetail2Response.ViewButton.ReadButtonType = this.type,
            unknownFields: ByteString = this.unknownFields
        ): MangaDetail2Response.ViewButton = ViewButton(chapter, button_title, type, unknownFields)

        /**
         * As in the outer class, unknownFields are compared first, and then each of the three
         * fields.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is MangaDetail2Response.ViewButton) return false
            if (unknownFields != other.unknownFields) return false
            if (chapter != other.chapter) return false
            if (button_title != other.button_title) return false
            if (type != other.type) return false
            return true
        }

        /**
         * Cached the same way as the outer hashCode, with 0 meaning not yet computed; the enum's
         * own hash is folded in for type.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result != 0) return result
            result = unknownFields.hashCode()
            result = result * 37 + (chapter?.hashCode() ?: 0)
            result = result * 37 + button_title.hashCode()
            result = result * 37 + type.hashCode()
            hashCode = result
            return result
        }

        /**
         * chapter appears only when non-null, while button_title and type always appear, type by
         * its enum name.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (chapter != null) result += """chapter=$chapter"""
            result += """button_title=${sanitize(button_title)}"""
            result += """type=$type"""
            return result.joinToString(prefix = "ViewButton{", separator = ", ", postfix = "}")
        }

        /**
         * The wire numbers 0, 1 and 2 are held in value; FIRST is 0, the proto3 default, so a
         * FIRST button never writes tag 3.
         */
        enum class ReadButtonType(
            override val value: Int
        ) : WireEnum {
            FIRST(0),

            NEXT(1),

            LAST(2);

            companion object {
                @JvmField
                val ADAPTER: ProtoAdapter<MangaDetail2Response.ViewButton.ReadButtonType> =
                        object : EnumAdapter<MangaDetail2Response.ViewButton.ReadButtonType>(
                    MangaDetail2Response.ViewButton.ReadButtonType::class, 
                    Syntax.PROTO_3, 
                    FIRST
                ) {
                    // Delegates to fromValue; a null result makes the EnumAdapter raise
                    // EnumConstantNotFoundException, which ViewButton's decode catches.
                    override fun fromValue(value: Int): MangaDetail2Response.ViewButton.ReadButtonType? = ReadButtonType.fromValue(value)
                }

                @JvmStatic
                fun fromValue(value: Int): MangaDetail2Response.ViewButton.ReadButtonType? = when (value) {
                    0 -> FIRST
                    1 -> NEXT
                    2 -> LAST
                    else -> null
                }
            }
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<MangaDetail2Response.ViewButton> = object : ProtoAdapter<MangaDetail2Response.ViewButton>(
                FieldEncoding.LENGTH_DELIMITED, 
                MangaDetail2Response.ViewButton::class, 
                "type.googleapis.com/v1.MangaDetail2Response.ViewButton", 
                PROTO_3, 
                null, 
                "v1/View/MangaDetail2.proto"
            ) {
                // This has to agree byte for byte with encode, since callers use it to size
                // buffers and length prefixes. For example, type NEXT adds 2 bytes: one key byte
                // (3 shl 3 = 24, a single varint byte) and one varint byte for the value 1, while
                // FIRST adds nothing.
                override fun encodedSize(value: MangaDetail2Response.ViewButton): Int {
                    var size = value.unknownFields.size
                    if (value.chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(1,
                        value.chapter)
                    if (value.button_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.button_title)
                    if (value.type != MangaDetail2Response.ViewButton.ReadButtonType.FIRST) size +=
                            MangaDetail2Response.ViewButton.ReadButtonType.ADAPTER.encodedSizeWithTag(3, value.type)
                    return size
                }

                // Writes the known fields in ascending tag order, each only when it differs from
                // its default, and then appends the saved unknown bytes unchanged.
                override fun encode(writer: ProtoWriter, value: MangaDetail2Response.ViewButton) {
                    if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1,
                        value.chapter)
                    if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.button_title)
                    if (value.type != MangaDetail2Response.ViewButton.ReadButtonType.FIRST) MangaDetail2Response.ViewButton.ReadButtonType.ADAPTER.encodeWithTag(writer, 3, value.type)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter builds the output from back to front, so the steps run in the
                // opposite order; unknown fields go first here and end up last, matching the
                // forward encoder's layout.
                override fun encode(writer: ReverseProtoWriter, value: MangaDetail2Response.ViewButton) {
                    writer.writeBytes(value.unknownFields)
                    if (value.type != MangaDetail2Response.ViewButton.ReadButtonType.FIRST) MangaDetail2Response.ViewButton.ReadButtonType.ADAPTER.encodeWithTag(writer, 3, value.type)
                    if (value.button_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.button_title)
                    if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1,
                        value.chapter)
                }

                // Locals start at the proto3 defaults, so a field absent from the input stays at
                // its default; forEachTag calls the lambda once for each field record and returns
                // the bytes of any records sent to readUnknownField.
                override fun decode(reader: ProtoReader): MangaDetail2Response.ViewButton {
                    var type: MangaDetail2Response.ViewButton.ReadButtonType = MangaDetail2Response.ViewButton.ReadButtonType.FIRST
                    var chapter: Chapter? = null
                    var button_title: String = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> chapter = Chapter.ADAPTER.decode(reader)
                            2 -> button_title = ProtoAdapter.STRING.decode(reader)
                            // An enum number this code does not know, such as 5, is not an error:
                            // it is kept as a varint unknown field so re-encoding preserves it,
                            // and type keeps whatever it held before, which is FIRST unless an
                            // earlier tag-3 record was read.
                            3 -> try {
                                type =
                                        MangaDetail2Response.ViewButton.ReadButtonType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // A repeated singular tag in the input simply overwrites the earlier local, so
                    // the last occurrence wins.
                    return MangaDetail2Response.ViewButton(
                        chapter = chapter,
                        button_title = button_title,
                        type = type,
                        unknownFields = unknownFields
                    )
                }

                // Redaction recurses into the chapter and clears unknownFields; button_title and
                // type are copied over unchanged.
                override fun redact(value: MangaDetail2Response.ViewButton): MangaDetail2Response.ViewButton = value.copy(
                    chapter = value.chapter?.let(Chapter.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcels are produced by encoding through ADAPTER and read back by decoding with it,
             * so parceling follows the same wire rules as the network format.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MangaDetail2Response.ViewButton> =
                    AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Adapter for the outer message; it refers to the adapters of Manga, ChapterGroup, BookIssue,
    // Authorship, Tag, Sns and ViewButton, which the methods below need for every nested field.
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetail2Response> = object :
                ProtoAdapter<MangaDetail2Response>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetail2Response::class, 
            "type.googleapis.com/v1.MangaDetail2Response", 
            PROTO_3, 
            null, 
            "v1/View/MangaDetail2.proto"
        ) {
            // Repeated fields are always passed to asRepeated, and an empty list adds 0 bytes.
            // Example: is_favorite true adds 2 bytes, a key byte (6 shl 3 = 48) and the value byte
            // 1, while false adds nothing.
            override fun encodedSize(value: MangaDetail2Response): Int {
                var size = value.unknownFields.size
                if (value.manga != null) size += Manga.ADAPTER.encodedSizeWithTag(1, value.manga)
                size += ChapterGroup.ADAPTER.asRepeated().encodedSizeWithTag(2, value.chapters)
                size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(3, value.book_issues)
                size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(4, value.authorships)
                if (value.next_update_info != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(5, value.next_update_info)
                if (value.is_favorite != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_favorite)
                size += Tag.ADAPTER.asRepeated().encodedSizeWithTag(7, value.tags)
                if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(8, value.sns)
                if (value.view_button != null) size +=
                        MangaDetail2Response.ViewButton.ADAPTER.encodedSizeWithTag(9,
                        value.view_button)
                if (value.is_comment_enabled != false) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_comment_enabled)
                return size
            }

            // Fields go out in ascending tag order, with defaults skipped and the unknown bytes
            // written last, which is the layout encodedSize measures.
            override fun encode(writer: ProtoWriter, value: MangaDetail2Response) {
                if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
                ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.chapters)
                BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.book_issues)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authorships)
                if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                    value.next_update_info)
                if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                    value.is_favorite)
                Tag.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tags)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 8, value.sns)
                if (value.view_button != null)
                        MangaDetail2Response.ViewButton.ADAPTER.encodeWithTag(writer, 9,
                        value.view_button)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
                    value.is_comment_enabled)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encoder in reverse, writing tag 10 down to tag 1 after the
            // unknown bytes, so the finished buffer has the same field order as the forward path.
            override fun encode(writer: ReverseProtoWriter, value: MangaDetail2Response) {
                writer.writeBytes(value.unknownFields)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10,
                    value.is_comment_enabled)
                if (value.view_button != null)
                        MangaDetail2Response.ViewButton.ADAPTER.encodeWithTag(writer, 9,
                        value.view_button)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 8, value.sns)
                Tag.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.tags)
                if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                    value.is_favorite)
                if (value.next_update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
                    value.next_update_info)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authorships)
                BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.book_issues)
                ChapterGroup.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.chapters)
                if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
            }

            // Singular fields start at their defaults and repeated ones at empty mutable lists;
            // any tag other than 1..10 is routed to readUnknownField and ends up in the returned
            // unknownFields.
            override fun decode(reader: ProtoReader): MangaDetail2Response {
                var manga: Manga? = null
                val chapters = mutableListOf<ChapterGroup>()
                val book_issues = mutableListOf<BookIssue>()
                val authorships = mutableListOf<Authorship>()
                var next_update_info: String = ""
                var is_favorite: Boolean = false
                val tags = mutableListOf<Tag>()
                var sns: Sns? = null
                var view_button: MangaDetail2Response.ViewButton? = null
                var is_comment_enabled: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> manga = Manga.ADAPTER.decode(reader)
                        // Each tag-2 record appends one group, so chapters keep the order in which
                        // they arrive; the same applies to tags 3, 4 and 7.
                        2 -> chapters.add(ChapterGroup.ADAPTER.decode(reader))
                        3 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
                        4 -> authorships.add(Authorship.ADAPTER.decode(reader))
                        5 -> next_update_info = ProtoAdapter.STRING.decode(reader)
                        6 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
                        7 -> tags.add(Tag.ADAPTER.decode(reader))
                        // For message fields such as sns and view_button, a later record replaces
                        // the earlier decoded value rather than merging into it.
                        8 -> sns = Sns.ADAPTER.decode(reader)
                        9 -> view_button =
                                MangaDetail2Response.ViewButton.ADAPTER.decode(reader)
                        10 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are handed to the constructor, which copies them,
                // so the returned message does not share them.
                return MangaDetail2Response(
                    manga = manga,
                    chapters = chapters,
                    book_issues = book_issues,
                    authorships = authorships,
                    next_update_info = next_update_info,
                    is_favorite = is_favorite,
                    tags = tags,
                    sns = sns,
                    view_button = view_button,
                    is_comment_enabled = is_comment_enabled,
                    unknownFields = unknownFields
                )
            }

            // Every nested message and every element of every list is redacted through its own
            // adapter, and unknownFields are dropped; next_update_info and both booleans are
            // carried over as they are.
            override fun redact(value: MangaDetail2Response): MangaDetail2Response = value.copy(
                manga = value.manga?.let(Manga.ADAPTER::redact),
                chapters = value.chapters.redactElements(ChapterGroup.ADAPTER),
                book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
                authorships = value.authorships.redactElements(Authorship.ADAPTER),
                tags = value.tags.redactElements(Tag.ADAPTER),
                sns = value.sns?.let(Sns.ADAPTER::redact),
                view_button = value.view_button?.let(MangaDetail2Response.ViewButton.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable entry point for the outer message, built from ADAPTER in the same way as the
         * ViewButton CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetail2Response> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
