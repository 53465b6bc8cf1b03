/*
 * Holds the reply for a manga viewer screen as an immutable proto3 message, and converts it to and
 * from the protobuf wire format and an Android Parcel. Callers build it through the constructor or
 * copy. The two list parameters are stored as separate properties in the class body. The companion
 * ADAPTER does the byte work: it sizes, encodes (forward and reverse), decodes and redacts.
 * CREATOR reuses that same adapter for Parcelable support. Scalar fields left at their default
 * (empty title, false, 0, LEFT, null) are not written, so decoding restores them to those same
 * defaults. Any tag that decode does not recognise is kept in unknownFields and written back out
 * on encode.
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
 * Every parameter has a default, so MangaViewerResponse() is a valid message. Its encodedSize is
 * just unknownFields.size, because every field is skipped or encodes as an empty list. Tag 7 is
 * not declared, so a field with that tag lands in unknownFields.
 */
class MangaViewerResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        jsonName = "userPoint",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val user_point: UserPoint? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "viewerTitle",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val viewer_title: String = "",
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isCommentEnabled",
        label = WireField.Label.OMIT_IDENTITY,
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
        adapter = "com.brarevel.api.proto.v1.MangaViewerResponse${'$'}ScrollDirection#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val scroll: ScrollDirection = ScrollDirection.LEFT,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isFirstPageBlank",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val is_first_page_blank: Boolean = false,
    @field:WireField(
        tag = 9,
        adapter = "com.brarevel.api.proto.v1.MangaViewerResponse${'$'}ScrollDirection#ADAPTER",
        jsonName = "scrollOption",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val scroll_option: ScrollDirection = ScrollDirection.LEFT,
    /**
     * 漫画のID
     */
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val manga_id: Int = 0,
    accomplished_missions: List<Mission> = emptyList(),
    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isScreenshotable",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10
    )
    val is_screenshotable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaViewerResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * ビューアページ一覧
     */
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 2
    )
    // The constructor parameter is stored through immutableCopyOf under the name "pages". Decode
    // hands in its own mutable list here, and this property is the read-only form the message
    // exposes.
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    @field:WireField(
        tag = 11,
        adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
        jsonName = "accomplishedMissions",
        label = WireField.Label.REPEATED,
        schemaIndex = 9
    )
    // Tag 11 is declared after the constructor fields, but its schemaIndex of 9 puts it between
    // manga_id (8) and is_screenshotable (10) in schema order. The same holds for pages with tag 3
    // and schemaIndex 2.
    val accomplished_missions: List<Mission> = immutableCopyOf("accomplished_missions", accomplished_missions)

    /**
     * 縦読み横読み設定
     */
    enum class ScrollDirection(
        override val value: Int
    ) : WireEnum {
        // LEFT(0) is the proto3 default for both scroll and scroll_option. A field holding LEFT is
        // never encoded, and a missing field decodes back to LEFT.
        LEFT(0),
        RIGHT(1),
        VERTICAL(2),
        NONE(3);

        companion object {
            /**
             * EnumAdapter is given LEFT as the identity value and resolves numbers through
             * fromValue below.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ScrollDirection> = object :
                EnumAdapter<ScrollDirection>(ScrollDirection::class, Syntax.PROTO_3, LEFT) {
                override fun fromValue(`value`: Int): ScrollDirection? = ScrollDirection.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): ScrollDirection? = when (value) {
                0 -> LEFT
                1 -> RIGHT
                2 -> VERTICAL
                3 -> NONE
                else -> null
            }
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    // Always throws AssertionError; the HIDDEN deprecation keeps it out of Kotlin callers. To get
    // a changed instance, use copy.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each argument defaults to the current value, so copy(manga_id = 42) changes only the ID. The
    // lists are passed back through the constructor and so go through immutableCopyOf again.
    fun copy(
        user_point: UserPoint? = this.user_point,
        viewer_title: String = this.viewer_title,
        pages: List<ViewerPage> = this.pages,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        sns: Sns? = this.sns,
        scroll: ScrollDirection = this.scroll,
        is_first_page_blank: Boolean = this.is_first_page_blank,
        scroll_option: ScrollDirection = this.scroll_option,
        manga_id: Int = this.manga_id,
        accomplished_missions: List<Mission> = this.accomplished_missions,
        is_screenshotable: Boolean = this.is_screenshotable,
        unknownFields: ByteString = this.unknownFields
    ): MangaViewerResponse = MangaViewerResponse(user_point, viewer_title, pages, is_comment_enabled, sns, scroll,
        is_first_page_blank, scroll_option, manga_id, accomplished_missions, is_screenshotable, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaViewerResponse) return false
        // unknownFields are compared first. Two messages with identical declared fields but
        // different retained unknown bytes are therefore not equal.
        if (unknownFields != other.unknownFields) return false
        if(user_point != other.user_point) return false
        if(viewer_title != other.viewer_title) return false
        if(pages != other.pages) return false
        if(is_comment_enabled != other.is_comment_enabled) return false
        if(sns != other.sns) return false
        if(scroll != other.scroll) return false
        if(is_first_page_blank != other.is_first_page_blank) return false
        if(scroll_option != other.scroll_option) return false
        if(manga_id != other.manga_id) return false
        if(accomplished_missions != other.accomplished_missions) return false
        // Every declared field is compared in declaration order. List equality relies on the
        // element types' own equals.
        return is_screenshotable == other.is_screenshotable
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, where 0 means "not yet computed". A message whose
        // computed hash really is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step folds in one field as result * 37 + fieldHash. A null nested message
            // contributes 0, the same as a field whose hash is 0.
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
            super.hashCode = result
        }
        return result
    }

    // Null nested messages and empty lists are left out, while every scalar is always printed.
    // Only viewer_title goes through sanitize before being joined.
    override fun toString(): String {
        val result = mutableListOf<String>()
        user_point?.let{ result += """user_point=$it"""}
        result += """viewer_title=${sanitize(viewer_title)}"""
        if (pages.isNotEmpty()) result += """pages=$pages"""
        result += """is_comment_enabled=$is_comment_enabled"""
        sns?.let{ result += """sns=$it"""}
        result += """scroll=$scroll"""
        result += """is_first_page_blank=$is_first_page_blank"""
        result += """scroll_option=$scroll_option"""
        result += """manga_id=$manga_id"""
        if (accomplished_missions.isNotEmpty()) result += """accomplished_missions=$accomplished_missions"""
        result += """is_screenshotable=$is_screenshotable"""
        return result.joinToString(prefix = "MangaViewerResponse{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * The adapter encodes this type as length-delimited, registered with the type URL and the
         * proto source path given here, in proto3 syntax. There is no identity instance, so null
         * is passed.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<MangaViewerResponse> = object : ProtoAdapter<MangaViewerResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            MangaViewerResponse::class,
            "type.googleapis.com/v1.MangaViewerResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/MangaViewer.proto"
        ) {
            // Each condition here must match both encode methods exactly; otherwise the announced
            // length differs from the bytes written. For example, with only manga_id = 1 set, the
            // key (10 shl 3 or 0 = 80) takes one varint byte and the value one more, giving 2
            // bytes. Repeated fields are always called, and an empty list adds 0.
            override fun encodedSize(value: MangaViewerResponse): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.viewer_title)
                size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(3, value.pages)
                if (value.is_comment_enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_comment_enabled)
                if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(5, value.sns)
                if (value.scroll != ScrollDirection.LEFT) size += ScrollDirection.ADAPTER.encodedSizeWithTag(6, value.scroll)
                if (value.is_first_page_blank) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_first_page_blank)
                if (value.scroll_option != ScrollDirection.LEFT) size += ScrollDirection.ADAPTER.encodedSizeWithTag(9, value.scroll_option)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.manga_id)
                size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(11, value.accomplished_missions)
                if (value.is_screenshotable) size += ProtoAdapter.BOOL.encodedSizeWithTag(12, value.is_screenshotable)
                return size
            }

            // Writes fields in ascending tag order and appends the retained unknown bytes last, so
            // they follow all known fields.
            override fun encode(writer: ProtoWriter, value: MangaViewerResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pages)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 5, value.sns)
                if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 6, value.scroll)
                if (value.is_first_page_blank) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_first_page_blank)
                if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 9, value.scroll_option)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)
                Mission.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.accomplished_missions)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_screenshotable)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backward. The calls therefore run
            // in descending tag order, with unknownFields first, and produce the same byte order
            // as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MangaViewerResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_screenshotable)
                Mission.ADAPTER.asRepeated().encodeWithTag(writer, 11, value.accomplished_missions)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)
                if (value.scroll_option != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 9, value.scroll_option)
                if (value.is_first_page_blank) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_first_page_blank)
                if (value.scroll != ScrollDirection.LEFT) ScrollDirection.ADAPTER.encodeWithTag(writer, 6, value.scroll)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 5, value.sns)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.pages)
                if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
            }

            override fun decode(reader: ProtoReader): MangaViewerResponse {
                // Every local starts at the value a missing field stands for, so absent tags need
                // no handling after the loop.
                var user_point: UserPoint? = null
                var viewer_title = ""
                val pages = mutableListOf<ViewerPage>()
                var is_comment_enabled = false
                var sns: Sns? = null
                var scroll: ScrollDirection = ScrollDirection.LEFT
                var is_first_page_blank = false
                var scroll_option: ScrollDirection = ScrollDirection.LEFT
                var manga_id = 0
                val accomplished_missions = mutableListOf<Mission>()
                var is_screenshotable = false
                // forEachTag reads tags until the message ends and returns the bytes collected by
                // readUnknownField and addUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // For singular fields, a tag that appears more than once simply overwrites
                        // the earlier value, so the last occurrence wins. Repeated tags 3 and 11
                        // append instead.
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        2 -> viewer_title = ProtoAdapter.STRING.decode(reader)
                        3 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                        4 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        5 -> sns = Sns.ADAPTER.decode(reader)
                        // An enum number outside 0 to 3, for example 7, does not fail the decode.
                        // It is stored as a varint unknown field under tag 6, and scroll keeps its
                        // previous value, which is LEFT unless an earlier tag 6 set it.
                        6 -> try {
                            scroll = ScrollDirection.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        8 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
                        // Same handling as tag 6, but for scroll_option.
                        9 -> try {
                            scroll_option = ScrollDirection.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // UINT32 is held in a signed Int, so values from 2^31 upward read as
                        // negative numbers.
                        10 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        11 -> accomplished_missions.add(Mission.ADAPTER.decode(reader))
                        12 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable lists built above are passed to the constructor, which stores them
                // through immutableCopyOf.
                return MangaViewerResponse(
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
                    unknownFields = unknownFields
                )
            }

            // Nested messages and list elements are redacted by their own adapters, and
            // unknownFields is dropped. Scalar fields pass through unchanged, since none of them
            // is marked as redacted here.
            override fun redact(value: MangaViewerResponse): MangaViewerResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                pages = value.pages.redactElements(ViewerPage.ADAPTER),
                sns = value.sns?.let(Sns.ADAPTER::redact),
                accomplished_missions = value.accomplished_missions.redactElements(Mission.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed serialization version for the message class.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * The Parcelable.Creator is built from ADAPTER, so parcelling and unparcelling go through
         * the same encode and decode paths as above.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangaViewerResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
