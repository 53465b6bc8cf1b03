/*
 * Models one immutable proto3 message and its nested Content entry with the Wire runtime, and
 * converts them to and from the protobuf wire format and Android Parcels. Each value class holds
 * read-only fields, while the companion ADAPTER sizes, encodes forward or in reverse, decodes tag
 * by tag, and redacts; CREATOR hands that same adapter to the Parcel machinery. A field equal to
 * its proto3 default (empty string, 0, false, LEFT, null or an empty list) is left off the wire
 * and comes back as that default on decode, so unset and default cannot be told apart. Tags the
 * decoder does not recognise are kept as raw unknownFields bytes and written out again on every
 * encode.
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
 * Scalar and nested-message fields are constructor properties, but the two repeated fields arrive
 * as plain parameters and are stored in body properties, so the caller's list is never held
 * directly; unknownFields goes to the AndroidMessage base, which exposes it and the cached
 * hashCode slot.
 */
class MagazineViewerResponse(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerTitle",
        schemaIndex = 0,
    )
    val viewer_title: String = "",
    pages: List<ViewerPage> = emptyList(),
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 2,
    )
    val is_comment_enabled: Boolean = false,
    @WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val sns: Sns? = null,
    table_of_contents: List<Content> = emptyList(),
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shioriPage",
        schemaIndex = 5,
    )
    val shiori_page: Int = 0,
    @WireField(
        tag = 7,
        adapter = "com.brarevel.api.proto.v1.MagazineViewerResponse${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val scroll: ScrollDirection = ScrollDirection.LEFT,
    @WireField(
        tag = 8,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 7,
    )
    val user_point: UserPoint? = null,
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFirstPageBlank",
        schemaIndex = 8,
    )
    val is_first_page_blank: Boolean = false,
    @WireField(
        tag = 10,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shownMagazineIssue",
        schemaIndex = 9,
    )
    val shown_magazine_issue: MagazineIssue? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineViewerResponse, Nothing>(ADAPTER, unknownFields) {
    @WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    // immutableCopyOf turns the caller's list into a read-only one, which lets decode pass its
    // mutable accumulator straight in without the message seeing later changes.
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    @WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.MagazineViewerResponse${'$'}Content#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "tableOfContents",
        schemaIndex = 4,
    )
    val table_of_contents: List<Content> = immutableCopyOf("table_of_contents", table_of_contents)

    // Builders are not available here, so any call fails with AssertionError; use copy to derive a
    // changed message.
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared before the declared fields, so two messages whose known fields
    // match but that kept different unrecognised bytes are unequal; list fields compare element by
    // element.
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineViewerResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (viewer_title != other.viewer_title) return false
        if (pages != other.pages) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (sns != other.sns) return false
        if (table_of_contents != other.table_of_contents) return false
        if (shiori_page != other.shiori_page) return false
        if (scroll != other.scroll) return false
        if (user_point != other.user_point) return false
        if (is_first_page_blank != other.is_first_page_blank) return false
        if (shown_magazine_issue != other.shown_magazine_issue) return false
        return true
    }

    // The result is cached in the inherited hashCode slot, which is safe only because every field
    // is immutable; a computed hash of exactly 0 looks uncached and is recomputed on each call.
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + viewer_title.hashCode()
            result = result * 37 + pages.hashCode()
            result = result * 37 +
                    is_comment_enabled.hashCode()
            // A null nested message contributes 0, so absent and default-valued fields still shift
            // the running total by the multiplier 37.
            result = result * 37 + (sns?.hashCode() ?:
            0)
            result = result * 37 + table_of_contents.hashCode()
            result = result * 37 + shiori_page.hashCode()
            // scroll hashes as an enum constant, so this total is meant for in-process use and not
            // as a value to store.
            result = result * 37 + scroll.hashCode()
            result = result * 37 + (user_point?.hashCode() ?:
            0)
            result = result * 37 +
                    is_first_page_blank.hashCode()
            result = result * 37 +
                    (shown_magazine_issue?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Scalar fields always appear, while list and nested-message fields are skipped when empty or
    // null; unknownFields is never printed, and strings pass through sanitize first.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """viewer_title=${sanitize(viewer_title)}"""
        if (pages.isNotEmpty()) result += """pages=$pages"""
        result +=
                """is_comment_enabled=$is_comment_enabled"""
        if (sns != null) result += """sns=$sns"""
        if (table_of_contents.isNotEmpty()) result += """table_of_contents=$table_of_contents"""
        result += """shiori_page=$shiori_page"""
        result += """scroll=$scroll"""
        if (user_point != null) result += """user_point=$user_point"""
        result +=
                """is_first_page_blank=$is_first_page_blank"""
        if (shown_magazine_issue != null) result +=
                """shown_magazine_issue=$shown_magazine_issue"""
        // For example, a default message prints viewer_title, is_comment_enabled=false,
        // shiori_page=0, scroll=LEFT and is_first_page_blank=false inside
        // MagazineViewerResponse{...}, and nothing for the other five fields.
        return result.joinToString(prefix = "MagazineViewerResponse{", separator = ", ", postfix = "}")
    }

    // Every parameter defaults to the current value, and lists go back through the constructor, so
    // they are wrapped read-only again and unknownFields is carried over unless replaced.
    public fun copy(
        viewer_title: String = this.viewer_title,
        pages: List<ViewerPage> = this.pages,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        sns: Sns? = this.sns,
        table_of_contents: List<Content> = this.table_of_contents,
        shiori_page: Int = this.shiori_page,
        scroll: ScrollDirection = this.scroll,
        user_point: UserPoint? = this.user_point,
        is_first_page_blank: Boolean = this.is_first_page_blank,
        shown_magazine_issue: MagazineIssue? = this.shown_magazine_issue,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineViewerResponse = MagazineViewerResponse(viewer_title, pages, is_comment_enabled, sns,
            table_of_contents, shiori_page, scroll, user_point, is_first_page_blank, shown_magazine_issue,
            unknownFields)

    // Holds one entry of table_of_contents: an unsigned start page and a name string, built and
    // compared the same way as the outer message.
    public class Content(
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "startPage",
            schemaIndex = 0,
        )
        val start_page: Int = 0,
        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "mangaName",
            schemaIndex = 1,
        )
        val manga_name: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Content, Nothing>(ADAPTER, unknownFields) {
        // Same as the outer message: there is no builder, so copy is the way to change a field.
        public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // unknownFields is checked first, then start_page, then manga_name.
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Content) return false
            if (unknownFields != other.unknownFields) return false
            if (start_page != other.start_page) return false
            if (manga_name != other.manga_name) return false
            return true
        }

        // Computed as (unknownFields hash times 37 plus start_page hash) times 37 plus manga_name
        // hash, then cached in the inherited slot.
        public override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + start_page.hashCode()
                result = result * 37 +
                        manga_name.hashCode()
                hashCode = result
            }
            return result
        }

        // Both fields always print, even at defaults, and manga_name is sanitized so its text
        // cannot break the brace-and-comma layout.
        public override fun toString(): String {
            val result = mutableListOf<String>()
            result += """start_page=$start_page"""
            result += """manga_name=${sanitize(manga_name)}"""
            return result.joinToString(prefix = "Content{", separator = ", ", postfix = "}")
        }

        // Calling with no arguments yields an equal message, since every default is the current
        // value, unknownFields included.
        public fun copy(
            start_page: Int = this.start_page,
            manga_name: String = this.manga_name,
            unknownFields: ByteString = this.unknownFields,
        ): Content = Content(start_page, manga_name, unknownFields)

        public companion object {
            private const val serialVersionUID: Long = 0L

            // LENGTH_DELIMITED marks this as an embedded message whose body is written behind a
            // length prefix; the type URL and proto file path identify the schema, and null means
            // there is no identity value to skip.
            @JvmField
            public val ADAPTER: ProtoAdapter<Content> =
                    object : ProtoAdapter<Content>(
                        FieldEncoding.LENGTH_DELIMITED,
                        Content::class,
                        "type.googleapis.com/v1.MagazineViewerResponse.Content",
                        PROTO_3,
                        null,
                        "v1/View/MagazineViewer.proto"
                    ) {
                        // Sizes must match what encode writes, field for field, because the outer
                        // adapter uses this number as the length prefix; e.g. start_page 5 with an
                        // empty name gives 1 key byte plus 1 varint byte, so 2 plus the unknown
                        // bytes.
                        public override fun encodedSize(value: Content): Int {
                            var size = value.unknownFields.size
                            if (value.start_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                                    value.start_page)
                            if (value.manga_name != "") size +=
                                    ProtoAdapter.STRING.encodedSizeWithTag(2, value.manga_name)
                            return size
                        }

                        // Known fields are written in ascending tag order, each only when
                        // non-default, and the kept unknown bytes are appended last.
                        public override fun encode(writer: ProtoWriter, value: Content) {
                            if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer,
                                    1, value.start_page)
                            if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                                    value.manga_name)
                            writer.writeBytes(value.unknownFields)
                        }

                        // ReverseProtoWriter builds its output back to front, so writing
                        // unknownFields first and then tags 2 and 1 yields the same byte layout as
                        // the forward encode.
                        public override fun encode(writer: ReverseProtoWriter, value: Content) {
                            writer.writeBytes(value.unknownFields)
                            if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                                    value.manga_name)
                            if (value.start_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                                    value.start_page)
                        }

                        // Locals start at proto3 defaults, so a missing tag leaves its default; if
                        // a tag repeats, the last value read wins.
                        public override fun decode(reader: ProtoReader): Content {
                            var start_page: Int = 0
                            var manga_name: String = ""
                            // forEachTag returns the bytes gathered by readUnknownField for every
                            // tag not matched here.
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

                        // Only unknownFields is cleared; start_page and manga_name are kept, since
                        // neither field's annotation asks for redaction.
                        public override fun redact(value: Content): Content = value.copy(
                            unknownFields = ByteString.EMPTY
                        )
                    }

            // Parcels carry the adapter's protobuf bytes, so Parcel round trips obey the same
            // default-omission and unknown-field rules.
            @JvmField
            public val CREATOR: Parcelable.Creator<Content> = AndroidMessage.newCreator(ADAPTER)
        }
    }

    // value is the number written on the wire; LEFT at 0 is the proto3 default that decode yields
    // when tag 7 is absent.
    public enum class ScrollDirection(
        override val `value`: Int,
    ) : WireEnum {
        LEFT(0),
        RIGHT(1),
        ;

        public companion object {
            /**
             * LEFT is passed as the identity value, so encoding a LEFT alone writes nothing; a
             * number fromValue does not know makes decode throw, and the outer decoder catches
             * that.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<ScrollDirection> =
                    object : EnumAdapter<ScrollDirection>(
                        ScrollDirection::class,
                        PROTO_3,
                        LEFT
                    ) {
                        public override fun fromValue(`value`: Int): ScrollDirection? =
                                ScrollDirection.fromValue(value)
                    }

            /**
             * Maps wire numbers to constants: 0 gives LEFT, 1 gives RIGHT, and any other number,
             * such as 2, gives null.
             */
            @JvmStatic
            public fun fromValue(`value`: Int): ScrollDirection? = when (value) {
                0 -> LEFT
                1 -> RIGHT
                else -> null
            }
        }
    }

    public companion object {
        /**
         * Pins the Java serialization id to a constant so the class can be read back after it
         * changes.
         */
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<MagazineViewerResponse> =
                object : ProtoAdapter<MagazineViewerResponse>(
                    FieldEncoding.LENGTH_DELIMITED,
                    MagazineViewerResponse::class,
                    "type.googleapis.com/v1.MagazineViewerResponse",
                    PROTO_3,
                    null,
                    "v1/View/MagazineViewer.proto"
                ) {
                    // Must agree with both encode functions condition by condition, since a
                    // mismatch gives a wrong length prefix when this message is embedded in
                    // another.
                    public override fun encodedSize(value: MagazineViewerResponse): Int {
                        var size = value.unknownFields.size
                        if (value.viewer_title != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.viewer_title)
                        // The repeated adapter sums one tagged, length-prefixed record per page,
                        // so an empty list adds 0.
                        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(2, value.pages)
                        // A bool is written only when true, because false is the proto3 default.
                        if (value.is_comment_enabled)
                        size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                            value.is_comment_enabled)
                        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(4,
                                value.sns)
                        size += Content.ADAPTER.asRepeated().encodedSizeWithTag(5,
                                value.table_of_contents)
                        // UINT32 treats the Int's 32 bits as unsigned, so values above
                        // Int.MAX_VALUE show up negative in Kotlin but still encode as one
                        // unsigned varint.
                        if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(
                                6, value.shiori_page)
                        // scroll is skipped when LEFT because 0 is its default; RIGHT costs one
                        // key byte and one varint byte.
                        if (value.scroll != ScrollDirection.LEFT) size +=
                                ScrollDirection.ADAPTER.encodedSizeWithTag(7, value.scroll)
                        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(8,
                                value.user_point)
                        if (value.is_first_page_blank)
                        size += ProtoAdapter.BOOL.encodedSizeWithTag(9,
                            value.is_first_page_blank)
                        if (value.shown_magazine_issue != null) size +=
                                MagazineIssue.ADAPTER.encodedSizeWithTag(10,
                                    value.shown_magazine_issue)
                        return size
                    }

                    // Writes known fields in ascending tag order, skipping defaults, then appends
                    // the kept unknown bytes.
                    public override fun encode(writer: ProtoWriter, value: MagazineViewerResponse) {
                        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                                value.viewer_title)
                        // Each page becomes its own tag-2 record, in list order, which decode
                        // relies on to rebuild the same order.
                        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
                        if (value.is_comment_enabled)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_comment_enabled)
                        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
                        Content.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.table_of_contents)
                        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
                                value.shiori_page)
                        if (value.scroll != ScrollDirection.LEFT)
                            ScrollDirection.ADAPTER.encodeWithTag(writer, 7, value.scroll)
                        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 8,
                                value.user_point)
                        if (value.is_first_page_blank)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_first_page_blank)
                        if (value.shown_magazine_issue != null)
                            MagazineIssue.ADAPTER.encodeWithTag(writer, 10, value.shown_magazine_issue)
                        // Unknown fields go last so bytes kept from an earlier decode are passed
                        // on unchanged.
                        writer.writeBytes(value.unknownFields)
                    }

                    // Writes fields from tag 10 down to 1, with unknownFields first, because the
                    // reverse writer prepends; the finished bytes match the forward encode.
                    public override fun encode(writer: ReverseProtoWriter,
                            value: MagazineViewerResponse) {
                        writer.writeBytes(value.unknownFields)
                        if (value.shown_magazine_issue != null)
                            MagazineIssue.ADAPTER.encodeWithTag(writer, 10, value.shown_magazine_issue)
                        if (value.is_first_page_blank)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_first_page_blank)
                        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 8,
                                value.user_point)
                        if (value.scroll != ScrollDirection.LEFT)
                            ScrollDirection.ADAPTER.encodeWithTag(writer, 7, value.scroll)
                        if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
                                value.shiori_page)
                        Content.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.table_of_contents)
                        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 4, value.sns)
                        if (value.is_comment_enabled)
                            ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_comment_enabled)
                        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.pages)
                        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                                value.viewer_title)
                    }

                    // All fields start at proto3 defaults and the two lists start empty, so an
                    // empty input decodes to a message equal to the no-argument constructor.
                    public override fun decode(reader: ProtoReader): MagazineViewerResponse {
                        var viewer_title: String = ""
                        val pages = mutableListOf<ViewerPage>()
                        var is_comment_enabled: Boolean = false
                        var sns: Sns? = null
                        val table_of_contents = mutableListOf<Content>()
                        var shiori_page: Int = 0
                        var scroll: ScrollDirection = ScrollDirection.LEFT
                        var user_point: UserPoint? = null
                        var is_first_page_blank: Boolean = false
                        var shown_magazine_issue: MagazineIssue? = null
                        val unknownFields = reader.forEachTag { tag ->
                            when (tag) {
                                1 -> viewer_title = ProtoAdapter.STRING.decode(reader)
                                // Repeated tags add to the list instead of replacing it, so pages
                                // and table_of_contents keep wire order and accept interleaved
                                // records.
                                2 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                                3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                                4 -> sns = Sns.ADAPTER.decode(reader)
                                5 -> table_of_contents.add(Content.ADAPTER.decode(reader))
                                6 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
                                // An unknown enum number does not fail the decode: e.g. 2 on tag 7
                                // makes fromValue return null, the adapter throws, and the number
                                // is stored as a VARINT unknown field, so scroll keeps its earlier
                                // value and re-encoding writes 2 back.
                                7 -> try {
                                    scroll = ScrollDirection.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                                8 -> user_point = UserPoint.ADAPTER.decode(reader)
                                9 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
                                10 -> shown_magazine_issue = MagazineIssue.ADAPTER.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                        // The mutable lists go to the constructor, which wraps them read-only
                        // before the message is returned.
                        return MagazineViewerResponse(
                            viewer_title = viewer_title,
                            pages = pages,
                            is_comment_enabled = is_comment_enabled,
                            sns = sns,
                            table_of_contents = table_of_contents,
                            shiori_page = shiori_page,
                            scroll = scroll,
                            user_point = user_point,
                            is_first_page_blank = is_first_page_blank,
                            shown_magazine_issue = shown_magazine_issue,
                            unknownFields = unknownFields
                        )
                    }

                    // Nested messages and list elements are redacted through their own adapters,
                    // null messages stay null, and unknownFields is cleared; scalar fields keep
                    // their values, since none of their annotations asks for redaction.
                    public override fun redact(value: MagazineViewerResponse): MagazineViewerResponse =
                            value.copy(
                        pages = value.pages.redactElements(ViewerPage.ADAPTER),
                        sns = value.sns?.let(Sns.ADAPTER::redact),
                        table_of_contents = value.table_of_contents.redactElements(Content.ADAPTER),
                        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                        shown_magazine_issue = value.shown_magazine_issue?.let(MagazineIssue.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY
                    )
                }

        /**
         * Builds messages from Parcels by decoding the adapter's bytes, so a Parcel copy equals
         * the original, unknownFields included.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MagazineViewerResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
