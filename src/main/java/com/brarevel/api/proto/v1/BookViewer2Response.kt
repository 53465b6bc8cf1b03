/*
 * Holds one proto3 response message made of a list of viewer pages, several boolean and integer
 * flags, a scroll direction and optional nested messages, and carries the adapter that converts it
 * to and from wire bytes. Decoding reads each tag into local variables and then builds one
 * immutable instance, while encoding writes only the fields that differ from their default values.
 * The size, forward-encode and reverse-encode routines use the same skip conditions, so the
 * computed size matches the bytes written. Hashing caches its result on the base message, and the
 * Parcelable creator reuses the same adapter.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Each constructor default is the proto3 identity value (false, 0, null, LEFT), and OMIT_IDENTITY
 * means a field holding that value is left off the wire. pages is a plain parameter rather than a
 * property, so its annotation and stored copy sit in the class body.
 */
class BookViewer2Response(
        pages: List<ViewerPage> = emptyList(),
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                jsonName = "isCommentEnabled",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 1
        )
        val is_comment_enabled: Boolean = false,
        @field:WireField(
                tag = 3,
                adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 2
        )
        val sns: Sns? = null,
        @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                jsonName = "shioriPage",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 3
        )
        val shiori_page: Int = 0,
        @field:WireField(
                tag = 5,
                adapter = "com.brarevel.api.proto.v1.BookViewer2Response${'$'}ScrollDirection#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 4
        )
        val scroll: ScrollDirection = ScrollDirection.LEFT,
        @field:WireField(
                tag = 6,
                adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
                jsonName = "userPoint",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 5
        )
        val user_point: UserPoint? = null,
        @field:WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                jsonName = "isFirstPageBlank",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 6
        )
        val is_first_page_blank: Boolean = false,
        @field:WireField(
                tag = 8,
                adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
                jsonName = "bookIssue",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 7
        )
        val book_issue: BookIssue? = null,
        @field:WireField(
                tag = 9,
                adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
                jsonName = "cashBack",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 8
        )
        val cash_back: UserPoint? = null,
        @field:WireField(
                tag = 10,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                jsonName = "isScreenshotable",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 9
        )
        val is_screenshotable: Boolean = false,
        @field:WireField(
                tag = 11,
                adapter = "com.squareup.wire.ProtoAdapter#BOOL",
                jsonName = "hasAppLoggedin",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 10
        )
        val has_app_loggedin: Boolean = false,
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookViewer2Response, Nothing>(ADAPTER, unknownFields) {
    // The REPEATED label makes each list element travel as its own tag-1 record instead of one
    // packed value.
    @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 0
    )
    // immutableCopyOf turns the given list (for example the MutableList built in decode) into a
    // read-only list, so later changes to the caller's list do not change this message. The string
    // names the field in any error it raises.
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    // Building is not supported. The call always throws, so changed instances must come from copy.
    @Deprecated(message = "Builders are not available for this message", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields take part in equality, so two messages with equal known fields but different
    // leftover bytes compare as unequal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookViewer2Response) return false
        if (unknownFields != other.unknownFields) return false
        if (pages != other.pages) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (sns != other.sns) return false
        if (shiori_page != other.shiori_page) return false
        if (scroll != other.scroll) return false
        if (user_point != other.user_point) return false
        if (is_first_page_blank != other.is_first_page_blank) return false
        if (book_issue != other.book_issue) return false
        if (cash_back != other.cash_back) return false
        if (is_screenshotable != other.is_screenshotable) return false
        return has_app_loggedin == other.has_app_loggedin
    }

    // The value is memoized in the base class's hashCode slot, where 0 means "not yet computed".
    // Each field folds in as result*37+h, and absent nested messages contribute 0.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + pages.hashCode()
            result = result * 37 + is_comment_enabled.hashCode()
            result = result * 37 + (sns?.hashCode() ?: 0)
            result = result * 37 + shiori_page.hashCode()
            result = result * 37 + scroll.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + is_first_page_blank.hashCode()
            result = result * 37 + (book_issue?.hashCode() ?: 0)
            result = result * 37 + (cash_back?.hashCode() ?: 0)
            result = result * 37 + is_screenshotable.hashCode()
            result = result * 37 + has_app_loggedin.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Empty pages and null nested messages are left out, while scalars and scroll always print. A
    // default instance prints BookViewer2Response{is_comment_enabled=false, shiori_page=0,
    // scroll=LEFT, is_first_page_blank=false, is_screenshotable=false, has_app_loggedin=false}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (pages.isNotEmpty()) result += "pages=$pages"
        result += "is_comment_enabled=$is_comment_enabled"
        if (sns != null) result += "sns=$sns"
        result += "shiori_page=$shiori_page"
        result += "scroll=$scroll"
        if (user_point != null) result += "user_point=$user_point"
        result += "is_first_page_blank=$is_first_page_blank"
        if (book_issue != null) result += "book_issue=$book_issue"
        if (cash_back != null) result += "cash_back=$cash_back"
        result += "is_screenshotable=$is_screenshotable"
        result += "has_app_loggedin=$has_app_loggedin"
        return result.joinToString(prefix = "BookViewer2Response{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value, including unknownFields, so a copy
    // re-encodes the same leftover bytes unless they are replaced explicitly.
    fun copy(
            pages: List<ViewerPage> = this.pages,
            is_comment_enabled: Boolean = this.is_comment_enabled,
            sns: Sns? = this.sns,
            shiori_page: Int = this.shiori_page,
            scroll: ScrollDirection = this.scroll,
            user_point: UserPoint? = this.user_point,
            is_first_page_blank: Boolean = this.is_first_page_blank,
            book_issue: BookIssue? = this.book_issue,
            cash_back: UserPoint? = this.cash_back,
            is_screenshotable: Boolean = this.is_screenshotable,
            has_app_loggedin: Boolean = this.has_app_loggedin,
            unknownFields: ByteString = this.unknownFields
    ): BookViewer2Response = BookViewer2Response(pages, is_comment_enabled, sns, shiori_page, scroll, user_point,
            is_first_page_blank, book_issue, cash_back, is_screenshotable, has_app_loggedin, unknownFields)

    // Each constant carries the integer written on the wire, and LEFT(0) is the proto3 default.
    enum class ScrollDirection(
            override val value: Int
    ) : WireEnum {
        LEFT(0),

        RIGHT(1);

        companion object {
            /**
             * The adapter is built as proto3 with LEFT as its identity value, and it looks up
             * constants through fromValue.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ScrollDirection> = object : EnumAdapter<ScrollDirection>(
                    ScrollDirection::class, Syntax.PROTO_3, LEFT
            ) {
                // When fromValue returns null, the enum adapter raises
                // EnumConstantNotFoundException, which decode catches for tag 5.
                override fun fromValue(value: Int) = ScrollDirection.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ScrollDirection? = when (value) {
                0 -> LEFT
                1 -> RIGHT
                else -> null
            }
        }
    }

    companion object {
        /**
         * The adapter is length-delimited and proto3, with no identity instance, and names its
         * type URL and source schema file.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BookViewer2Response> = object : ProtoAdapter<BookViewer2Response>(
                FieldEncoding.LENGTH_DELIMITED, 
                BookViewer2Response::class, 
                "type.googleapis.com/v1.BookViewer2Response", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/BookViewer2.proto"
        ) {
            // Every condition here must match encode, or the length prefix would disagree with the
            // bytes written. For example, if only shiori_page=5 is set and there are no unknown
            // bytes, the size is 2: one key byte for tag 4 as a varint and one value byte.
            override fun encodedSize(value: BookViewer2Response): Int {
                var size = value.unknownFields.size
                // The repeated adapter adds a tag and length for every element, and an empty list
                // adds 0.
                size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
                if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_comment_enabled)
                if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(3, value.sns)
                // The Int is written as UINT32, so a negative value is read as a large unsigned
                // number. A value of 0 is skipped.
                if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.shiori_page)
                // LEFT is the identity value, so only RIGHT adds bytes.
                if (value.scroll != BookViewer2Response.ScrollDirection.LEFT) size += BookViewer2Response.ScrollDirection.ADAPTER.encodedSizeWithTag(5, value.scroll)
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(6, value.user_point)
                if (value.is_first_page_blank != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_first_page_blank)
                if (value.book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(8, value.book_issue)
                if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(9, value.cash_back)
                if (value.is_screenshotable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(10, value.is_screenshotable)
                if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11, value.has_app_loggedin)
                return size
            }

            // Fields are written in ascending tag order, and the preserved unknown bytes are
            // appended after them.
            override fun encode(writer: ProtoWriter, value: BookViewer2Response) {
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_comment_enabled)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.shiori_page)
                if (value.scroll != BookViewer2Response.ScrollDirection.LEFT) BookViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 5, value.scroll)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 6, value.user_point)
                if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_first_page_blank)
                if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.book_issue)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 9, value.cash_back)
                if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_screenshotable)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.has_app_loggedin)
                // Unknown bytes from decoding are written back unchanged, so fields that this
                // class does not model survive a round trip.
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end toward the front, so the steps run in
            // reverse: unknownFields first and tag 1 last. The result is the same byte order as
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BookViewer2Response) {
                writer.writeBytes(value.unknownFields)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.has_app_loggedin)
                if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 10, value.is_screenshotable)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 9, value.cash_back)
                if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.book_issue)
                if (value.is_first_page_blank != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_first_page_blank)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 6, value.user_point)
                if (value.scroll != BookViewer2Response.ScrollDirection.LEFT) BookViewer2Response.ScrollDirection.ADAPTER.encodeWithTag(writer, 5, value.scroll)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.shiori_page)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 3, value.sns)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_comment_enabled)
                // Because this is written last, tag 1 lands at the front of the output.
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
            }

            // Each local starts at its default, so a field absent from the input keeps the default
            // value.
            override fun decode(reader: ProtoReader): BookViewer2Response {
                val pages: MutableList<ViewerPage> = mutableListOf()
                var is_comment_enabled: Boolean = false
                var sns: Sns? = null
                var shiori_page: Int = 0
                var scroll: BookViewer2Response.ScrollDirection = BookViewer2Response.ScrollDirection.LEFT
                var user_point: UserPoint? = null
                var is_first_page_blank: Boolean = false
                var book_issue: BookIssue? = null
                var cash_back: UserPoint? = null
                var is_screenshotable: Boolean = false
                var has_app_loggedin: Boolean = false
                // forEachTag runs once per field read and returns the bytes collected for tags
                // that no branch recognised, which the else branch captures through
                // readUnknownField.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Every tag-1 record appends one page, in input order. Records that are
                        // not next to each other still join the same list.
                        1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                        // For scalar tags a repeated occurrence overwrites the earlier one, so the
                        // last value read wins.
                        2 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        // Nested message tags are assigned rather than merged, so a second tag-3
                        // record replaces the first completely.
                        3 -> sns = Sns.ADAPTER.decode(reader)
                        4 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
                        // An out-of-range number such as 2 leaves scroll at its previous value
                        // (LEFT if none was read) and stores the raw number as an unknown varint
                        // field 5. Re-encoding therefore still emits that 2.
                        5 -> try {
                            scroll = BookViewer2Response.ScrollDirection.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        6 -> user_point = UserPoint.ADAPTER.decode(reader)
                        7 -> is_first_page_blank = ProtoAdapter.BOOL.decode(reader)
                        8 -> book_issue = BookIssue.ADAPTER.decode(reader)
                        9 -> cash_back = UserPoint.ADAPTER.decode(reader)
                        10 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
                        11 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The mutable pages list is handed over here and turned into the stored read-only
                // list by the property initializer.
                return BookViewer2Response(
                        pages = pages,
                        is_comment_enabled = is_comment_enabled,
                        sns = sns,
                        shiori_page = shiori_page,
                        scroll = scroll,
                        user_point = user_point,
                        is_first_page_blank = is_first_page_blank,
                        book_issue = book_issue,
                        cash_back = cash_back,
                        is_screenshotable = is_screenshotable,
                        has_app_loggedin = has_app_loggedin,
                        unknownFields = unknownFields
                )
            }

            // Each page and each present nested message is redacted by its own adapter, and the
            // unknown bytes are dropped. The boolean, integer and enum fields are carried over
            // unchanged.
            override fun redact(value: BookViewer2Response): BookViewer2Response = value.copy(
                    pages = value.pages.redactElements(ViewerPage.ADAPTER),
                    sns = value.sns?.let(Sns.ADAPTER::redact),
                    user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                    book_issue = value.book_issue?.let(BookIssue.ADAPTER::redact),
                    cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel support for this message reuses the adapter, so parcelling writes the same wire
         * bytes as encode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookViewer2Response> = AndroidMessage.newCreator(ADAPTER)

        /**
         * The serialVersionUID is fixed at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
