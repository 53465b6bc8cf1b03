/*
 * Holds one proto3 response for a magazine viewer as an immutable Wire message, with a nested
 * Content entry type and a ScrollDirection enum. Data comes in through ADAPTER.decode, which reads
 * tags in any order into locals that start at proto3 defaults and then calls the constructor. Data
 * goes out through encodedSize and then one of the two encode methods, which skip every field
 * still at its default. Tags the code does not know are kept as raw bytes in unknownFields and
 * written back out on encode. hashCode caches its result in the base class, and CREATOR lets the
 * message cross Android parcels by way of the same adapter.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Scalar and nested-message fields are plain constructor properties, while the two repeated fields
 * are taken as parameters and declared in the body so they can be copied first; OMIT_IDENTITY
 * means a field equal to its default (false, 0, null, LEFT) is never written to the wire.
 */
class MagazineViewer3Response(
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 1,
    )
    val is_comment_enabled: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val sns: Sns? = null,
    table_of_contents: List<Content> = emptyList(),
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shioriPage",
        schemaIndex = 4,
    )
    val shiori_page: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.MagazineViewer3Response${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val scroll: ScrollDirection = ScrollDirection.LEFT,
    @field:WireField(
        tag = 7,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 6,
    )
    val user_point: UserPoint? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFirstPageBlank",
        schemaIndex = 7,
    )
    val is_first_page_blank: Boolean = false,
    @field:WireField(
        tag = 9,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssue",
        schemaIndex = 8,
    )
    val magazine_issue: MagazineIssue? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cashBack",
        schemaIndex = 9,
    )
    val cash_back: UserPoint? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isScreenshotable",
        schemaIndex = 10,
    )
    val is_screenshotable: Boolean = false,
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppLoggedin",
        schemaIndex = 11,
    )
    val has_app_loggedin: Boolean = false,
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "commentCount",
        schemaIndex = 12,
    )
    val comment_count: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineViewer3Response, Nothing>(ADAPTER, unknownFields) {
    // Tag 1: each ViewerPage is written as its own tag-1 record, and wire order is kept as list
    // order.
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    // Copies the caller's list into an immutable one, so changing the list passed in afterwards,
    // such as the mutable list built in decode, cannot change this message.
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.MagazineViewer3Response${'$'}Content#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "tableOfContents",
        schemaIndex = 3,
    )
    // Same copy rule as pages, for the tag-4 table of contents.
    val table_of_contents: List<Content> = immutableCopyOf("table_of_contents", table_of_contents)

    // One table-of-contents entry that pairs a start page with a name; a zero page or an empty
    // name counts as absent and takes no bytes on the wire.
    class Content(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "startPage",
            schemaIndex = 0,
        )
        val start_page: Int = 0,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "mangaName",
            schemaIndex = 1,
        )
        val manga_name: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Content, Nothing>(ADAPTER, unknownFields) {
        @Deprecated(
            message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
            level = DeprecationLevel.WARNING,
        )
        // Always throws AssertionError, because this build has no builders; copy is the way to
        // derive a changed instance.
        override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Checks unknownFields before the known fields, so two entries with equal fields but
        // different unread bytes are not equal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Content) return false
            if (unknownFields != other.unknownFields) return false
            if (start_page != other.start_page) return false
            if (manga_name != other.manga_name) return false
            return true
        }

        // super.hashCode is 0 until the first call, which then computes and stores the value; this
        // caching is sound only because every field is immutable. Each step multiplies by 37 and
        // adds the next field's hash, and an Int hashes to itself, so start_page 5 adds exactly 5
        // after the multiply.
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + start_page.hashCode()
                result = result * 37 + manga_name.hashCode()
                super.hashCode = result
            }
            return result
        }

        // Both fields are printed even at their defaults, unlike the outer toString, and
        // manga_name goes through sanitize before it is joined into the text.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += "start_page=$start_page"
            result += """manga_name=${sanitize(manga_name)}"""
            return result.joinToString(prefix = "Content{", separator = ", ", postfix = "}")
        }

        // Returns a new Content and keeps the current unknownFields unless the caller replaces
        // them.
        fun copy(
            start_page: Int = this.start_page,
            manga_name: String = this.manga_name,
            unknownFields: ByteString = this.unknownFields,
        ): Content = Content(start_page, manga_name, unknownFields)

        companion object {
            // Adapter for Content: length-delimited when nested, proto3 rules, and identified by
            // the type URL and proto path given here.
            @JvmField
            val ADAPTER: ProtoAdapter<Content> = object : ProtoAdapter<Content>(
                FieldEncoding.LENGTH_DELIMITED,
                Content::class,
                "type.googleapis.com/v1.MagazineViewer3Response.Content",
                Syntax.PROTO_3,
                null,
                "v1/View/MagazineViewer3.proto"
            ) {
                // Starts from the byte count of the kept unknown fields and adds tag plus value
                // only for fields off their default. For example, start_page 3 with an empty name
                // costs one tag byte (field 1, varint) plus one value byte, so 2 bytes.
                override fun encodedSize(value: Content): Int {
                    var size = value.unknownFields.size
                    if (value.start_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                        value.start_page)
                    if (value.manga_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.manga_name)
                    return size
                }

                // Writes tag 1 then tag 2, then the raw unknown bytes; the skip conditions must
                // match encodedSize exactly, or the length prefix written for a nested Content
                // would not match its body.
                override fun encode(writer: ProtoWriter, value: Content) {
                    if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.start_page)
                    if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.manga_name)
                    writer.writeBytes(value.unknownFields)
                }

                // A ReverseProtoWriter fills its buffer from the end, so the calls run in the
                // opposite order (unknown bytes, tag 2, tag 1) to give the same byte layout as the
                // forward encode.
                override fun encode(writer: ReverseProtoWriter, value: Content) {
                    writer.writeBytes(value.unknownFields)
                    if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.manga_name)
                    if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.start_page)
                }

                // Fields absent from the input keep the defaults set here; if a tag repeats, the
                // last value read wins.
                override fun decode(reader: ProtoReader): Content {
                    var start_page: Int = 0
                    var manga_name: String = ""
                    // forEachTag loops over every tag in the message and returns the bytes
                    // gathered by readUnknownField for tags other than 1 and 2.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> start_page = ProtoAdapter.UINT32.decode(reader)
                            2 -> manga_name = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Content(
                        start_page = start_page,
                        manga_name = manga_name,
                        unknownFields = unknownFields
                    )
                }

                // Neither field is marked for redaction, so redact keeps both and drops only the
                // unknown bytes.
                override fun redact(value: Content): Content = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcels carry this entry as its protobuf encoding, made and read by ADAPTER.
            @JvmField
            val CREATOR: Parcelable.Creator<Content> = newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    // Wire numbers for the scroll field; LEFT has 0, which makes it the proto3 default that is
    // never written.
    enum class ScrollDirection(
        override val `value`: Int,
    ) : WireEnum {
        LEFT(0),
        RIGHT(1),
        ;

        companion object {
            /**
             * LEFT is passed as the identity value, the one the adapter treats as the default.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ScrollDirection> = object : EnumAdapter<ScrollDirection>(
                ScrollDirection::class,
                Syntax.PROTO_3,
                LEFT
            ) {
                // Maps a wire number to a constant by delegating to the companion fromValue below.
                override fun fromValue(`value`: Int): ScrollDirection? = ScrollDirection.fromValue(value)
            }

            /**
             * Returns null for any number other than 0 or 1; for example 2 gives null, and the
             * enum adapter then reports it as an unknown constant, which decode catches.
             */
            @JvmStatic
            fun fromValue(`value`: Int): ScrollDirection? = when (value) {
                0 -> LEFT
                1 -> RIGHT
                else -> null
            }
        }
    }

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.WARNING,
    )
    // Always throws AssertionError, just as Content.newBuilder does; use copy to change fields.
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Lists are compared with List.equals, so the same pages in another order make two responses
    // unequal; unknownFields are compared first here too.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineViewer3Response) return false
        if (unknownFields != other.unknownFields) return false
        if (pages != other.pages) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (sns != other.sns) return false
        if (table_of_contents != other.table_of_contents) return false
        if (shiori_page != other.shiori_page) return false
        if (scroll != other.scroll) return false
        if (user_point != other.user_point) return false
        if (is_first_page_blank != other.is_first_page_blank) return false
        if (magazine_issue != other.magazine_issue) return false
        if (cash_back != other.cash_back) return false
        if (is_screenshotable != other.is_screenshotable) return false
        if (has_app_loggedin != other.has_app_loggedin) return false
        if (comment_count != other.comment_count) return false
        return true
    }

    // Cached in super.hashCode with 0 meaning not yet computed, so a response whose hash really
    // comes out as 0 is recomputed on every call. A null nested message adds 0 before the next
    // multiply by 37.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pages.hashCode()
            result = result * 37 + is_comment_enabled.hashCode()
            result = result * 37 + (sns?.hashCode() ?: 0)
            result = result * 37 + table_of_contents.hashCode()
            result = result * 37 + shiori_page.hashCode()
            result = result * 37 + scroll.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + is_first_page_blank.hashCode()
            result = result * 37 + (magazine_issue?.hashCode() ?: 0)
            result = result * 37 + (cash_back?.hashCode() ?: 0)
            result = result * 37 + is_screenshotable.hashCode()
            result = result * 37 + has_app_loggedin.hashCode()
            result = result * 37 + comment_count.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Empty lists and null nested messages are left out, while scalars and the enum always appear;
    // a default instance prints "MagazineViewer3Response{is_comment_enabled=false, shiori_page=0,
    // scroll=LEFT, is_first_page_blank=false, is_screenshotable=false, has_app_loggedin=false,
    // comment_count=0}".
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (pages.isNotEmpty()) result += """pages=$pages"""
        result += """is_comment_enabled=$is_comment_enabled"""
        if (sns != null) result += """sns=$sns"""
        if (table_of_contents.isNotEmpty()) result += """table_of_contents=$table_of_contents"""
        result += """shiori_page=$shiori_page"""
        result += """scroll=$scroll"""
        if (user_point != null) result += """user_point=$user_point"""
        result += """is_first_page_blank=$is_first_page_blank"""
        if (magazine_issue != null) result += """magazine_issue=$magazine_issue"""
        if (cash_back != null) result += """cash_back=$cash_back"""
        result += """is_screenshotable=$is_screenshotable"""
        result += """has_app_loggedin=$has_app_loggedin"""
        result += """comment_count=$comment_count"""
        return result.joinToString(prefix = "MagazineViewer3Response{", separator = ", ", postfix =
            "}")
    }

    // Passes the lists back through the constructor, which copies them again with immutableCopyOf;
    // unknownFields carry over unless replaced.
    fun copy(
        pages: List<ViewerPage> = this.pages,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        sns: Sns? = this.sns,
        table_of_contents: List<Content> = this.table_of_contents,
        shiori_page: Int = this.shiori_page,
        scroll: ScrollDirection = this.scroll,
        user_point: UserPoint? = this.user_point,
        is_first_page_blank: Boolean = this.is_first_page_blank,
        magazine_issue: MagazineIssue? = this.magazine_issue,
        cash_back: UserPoint? = this.cash_back,
        is_screenshotable: Boolean = this.is_screenshotable,
        has_app_loggedin: Boolean = this.has_app_loggedin,
        comment_count: Int = this.comment_count,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineViewer3Response = MagazineViewer3Response(pages, is_comment_enabled, sns,
        table_of_contents, shiori_page, scroll, user_point, is_first_page_blank, magazine_issue,
        cash_back, is_screenshotable, has_app_loggedin, comment_count, unknownFields)

    companion object {
        // Top-level adapter used by decode, both encode paths, redact and CREATOR; it shares the
        // proto path with the Content adapter.
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineViewer3Response> = object :
            ProtoAdapter<MagazineViewer3Response>(
            FieldEncoding.LENGTH_DELIMITED,
            MagazineViewer3Response::class,
            "type.googleapis.com/v1.MagazineViewer3Response",
            Syntax.PROTO_3,
            null,
            "v1/View/MagazineViewer3.proto"
        ) {
            // The repeated adapters add one tag and length prefix per element and nothing for an
            // empty list. shiori_page and comment_count are uint32 held in an Int, so values of
            // 2^31 or more show up as negative Ints. A RIGHT scroll costs 2 bytes (tag 6 varint,
            // value 1), and LEFT costs none.
            override fun encodedSize(value: MagazineViewer3Response): Int {
                var size = value.unknownFields.size
                size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
                if (value.is_comment_enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
                    value.is_comment_enabled)
                if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(3, value.sns)
                size += Content.ADAPTER.asRepeated().encodedSizeWithTag(4, value.table_of_contents)
                if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
                    value.shiori_page)
                if (value.scroll != ScrollDirection.LEFT) size +=
                    ScrollDirection.ADAPTER.encodedSizeWithTag(6, value.scroll)
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(7,
                    value.user_point)
                if (value.is_first_page_blank) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
                    value.is_first_page_blank)
                if (value.magazine_issue != null) size += MagazineIssue.ADAPTER.encodedSizeWithTag(9,
                    value.magazine_issue)
                if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(10,
                    value.cash_back)
                if (value.is_screenshotable) size += ProtoAdapter.BOOL.encodedSizeWithTag(11,
                    value.is_screenshotable)
                if (value.has_app_loggedin) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
                    value.has_app_loggedin)
                if (value.comment_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(13,
                    value.comment_count)
                return size
            }

            // Writes fields in ascending tag order and puts unknown bytes last; each skip test
            // must stay identical to encodedSize, or a nested copy of this message would carry a
            // wrong length prefix.
            override fun encode(writer: ProtoWriter, value: MagazineViewer3Response) {
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                    value.is_comment_enabled)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.table_of_contents)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                    value.shiori_page)
                if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(
                    writer, 6, value.scroll)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7,
                    value.user_point)
                if (value.is_first_page_blank) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                    value.is_first_page_blank)
                if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9,
                    value.magazine_issue)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 10,
                    value.cash_back)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
                    value.is_screenshotable)
                if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                    value.has_app_loggedin)
                if (value.comment_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
                    value.comment_count)
                writer.writeBytes(value.unknownFields)
            }

            // Exact mirror of the forward encode: unknown bytes first, then tags 13 down to 1, so
            // the finished buffer reads in the same order as the ProtoWriter output.
            override fun encode(writer: ReverseProtoWriter, value: MagazineViewer3Response) {
                writer.writeBytes(value.unknownFields)
                if (value.comment_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
                    value.comment_count)
                if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                    value.has_app_loggedin)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
                    value.is_screenshotable)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 10,
                    value.cash_back)
                if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9,
                    value.magazine_issue)
                if (value.is_first_page_blank) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
                    value.is_first_page_blank)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 7,
                    value.user_point)
                if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(
                    writer, 6, value.scroll)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                    value.shiori_page)
                Content.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.table_of_contents)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                    value.is_comment_enabled)
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
            }

            // Repeated fields gather into mutable locals, one element per tag occurrence, so pages
            // keep their wire order even if other tags sit between them. A singular nested message
            // that appears twice keeps only the last one decoded.
            override fun decode(reader: ProtoReader): MagazineViewer3Response {
                var pages: MutableList<ViewerPage> = mutableListOf()
                var is_comment_enabled: Boolean = false
                var sns: Sns? = null
                var table_of_contents: MutableList<Content> = mutableListOf()
                var shiori_page: Int = 0
                var scroll: ScrollDirection = ScrollDirection.LEFT
                var user_point: UserPoint? = null
                var is_first_page_blank: Boolean = false
                var magazine_issue: MagazineIssue? = null
                var cash_back: UserPoint? = null
                var is_screenshotable: Boolean = false
                var has_app_loggedin: Boolean = false
                var comment_count: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                        2 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        3 -> sns = Sns.ADAPTER.decode(reader)
                        4 -> table_of_contents.add(Content.ADAPTER.decode(reader))
                        5 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
                        // A scroll number that fromValue does not know is not an error: it is
                        // stored as a raw varint under tag 6 in unknownFields, scroll keeps its
                        // earlier value (LEFT if none), and encode writes the number back out
                        // unchanged.
                        6 -> try {
                            scroll = ScrollDirection.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
                        }
                        7 -> user_point = UserPoint.ADAPTER.decode(reader)
                        8 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
                        9 -> magazine_issue = MagazineIssue.ADAPTER.decode(reader)
                        10 -> cash_back = UserPoint.ADAPTER.decode(reader)
                        11 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
                        12 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
                        13 -> comment_count = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are handed to the constructor, which copies them
                // into immutable ones.
                return MagazineViewer3Response(
                    pages = pages,
                    is_comment_enabled = is_comment_enabled,
                    sns = sns,
                    table_of_contents = table_of_contents,
                    shiori_page = shiori_page,
                    scroll = scroll,
                    user_point = user_point,
                    is_first_page_blank = is_first_page_blank,
                    magazine_issue = magazine_issue,
                    cash_back = cash_back,
                    is_screenshotable = is_screenshotable,
                    has_app_loggedin = has_app_loggedin,
                    comment_count = comment_count,
                    unknownFields = unknownFields
                )
            }

            // Recurses into every nested message and list element through that type's own adapter
            // and clears unknown bytes; scalars and the enum have no redaction marking and pass
            // through as they are.
            override fun redact(value: MagazineViewer3Response): MagazineViewer3Response {
                return value.copy(
                    pages = value.pages.redactElements(ViewerPage.ADAPTER),
                    sns = value.sns?.let(Sns.ADAPTER::redact),
                    table_of_contents = value.table_of_contents.redactElements(Content.ADAPTER),
                    user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                    magazine_issue = value.magazine_issue?.let(MagazineIssue.ADAPTER::redact),
                    cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }
        }

        // Parcels carry the whole response as the protobuf bytes that ADAPTER produces, and the
        // creator decodes them back with ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineViewer3Response> = newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
