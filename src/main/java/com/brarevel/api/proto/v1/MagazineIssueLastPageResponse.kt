/*
 * Holds a proto3 response with an optional UserPoint, a comment flag and count, an optional next
 * MagazineIssue, a repeated list of Manga and a logged-in flag, and converts it to and from bytes
 * with Wire. The companion ADAPTER writes each singular field only when it differs from its proto3
 * default and writes one tag-5 entry per Manga. It decodes by collecting fields tag by tag and
 * keeps unrecognized tags in unknownFields. encodedSize, the forward and reverse encoders and
 * decode all repeat the same tag numbers and default checks, so a change to one field has to be
 * made in each of them. CREATOR parcels through ADAPTER, and equals, hashCode and toString cover
 * all six fields plus unknownFields.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * The singular fields use OMIT_IDENTITY: null messages, false flags and a zero count are left off
 * the wire and come back as those same defaults after decoding.
 */
class MagazineIssueLastPageResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 0
    )
    val user_point: UserPoint? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 1
    )
    val is_comment_enabled: Boolean = false,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfComments",
        schemaIndex = 2
    )
    val number_of_comments: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nextMagazineIssue",
        schemaIndex = 3
    )
    val next_magazine_issue: MagazineIssue? = null,
    mangas: List<Manga> = emptyList(),
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppLoggedin",
        schemaIndex = 5
    )
    val has_app_loggedin: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineIssueLastPageResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * The annotation sits on the body property, not on the constructor parameter, because the
     * stored value is the result of immutableCopyOf. schemaIndex 4 places mangas between
     * next_magazine_issue and has_app_loggedin in schema order, even though it is declared after
     * them.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 4
    )
    /**
     * Every way of building an instance, including decode and copy, passes the list through
     * immutableCopyOf under the name "mangas".
     */
    val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueLastPageResponse> = object :
                ProtoAdapter<MagazineIssueLastPageResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            MagazineIssueLastPageResponse::class,
            "type.googleapis.com/v1.MagazineIssueLastPageResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/MagazineIssueLastPage.proto"
        ) {
            // The result must equal the byte count that encode produces, because it becomes the
            // length prefix when this response is nested. The default checks mirror those in
            // encode.
            override fun encodedSize(value: MagazineIssueLastPageResponse): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size +=
                        UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                if (value.is_comment_enabled) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_comment_enabled)
                if (value.number_of_comments != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(3, value.number_of_comments)
                if (value.next_magazine_issue != null) size +=
                        MagazineIssue.ADAPTER.encodedSizeWithTag(4, value.next_magazine_issue)
                // No emptiness check is needed here: the repeated adapter adds one tagged entry
                // per Manga, so an empty list adds 0 bytes.
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(5, value.mangas)
                if (value.has_app_loggedin) size +=
                        ProtoAdapter.BOOL.encodedSizeWithTag(6, value.has_app_loggedin)
                return size
            }

            // Fields are written in ascending tag order, 1 through 6, with unknownFields appended
            // last.
            override fun encode(writer: ProtoWriter, value: MagazineIssueLastPageResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                    value.is_comment_enabled)
                // number_of_comments is a uint32 held in a Kotlin Int, so a count of 2147483648 is
                // held as -2147483648. The != 0 test still writes it.
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                    value.number_of_comments)
                if (value.next_magazine_issue != null)
                        MagazineIssue.ADAPTER.encodeWithTag(writer, 4, value.next_magazine_issue)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mangas)
                if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                    value.has_app_loggedin)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the end, so it takes unknownFields first
            // and then tags 6 down to 1. The resulting bytes come out in the same order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MagazineIssueLastPageResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                    value.has_app_loggedin)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mangas)
                if (value.next_magazine_issue != null)
                        MagazineIssue.ADAPTER.encodeWithTag(writer, 4, value.next_magazine_issue)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                    value.number_of_comments)
                if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
                    value.is_comment_enabled)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
            }

            override fun decode(reader: ProtoReader): MagazineIssueLastPageResponse {
                var user_point: UserPoint? = null
                var is_comment_enabled: Boolean = false
                var number_of_comments: Int = 0
                var next_magazine_issue: MagazineIssue? = null
                // Each tag-5 occurrence appends one Manga, so the list keeps wire order even when
                // its entries are interleaved with other tags.
                val mangas = mutableListOf<Manga>()
                var has_app_loggedin: Boolean = false
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields once
                // the loop exits.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // For a singular field, a tag seen twice keeps its last value. Message
                        // fields are not merged here, so a second user_point replaces the first
                        // one whole.
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        2 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        3 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
                        4 -> next_magazine_issue = MagazineIssue.ADAPTER.decode(reader)
                        5 -> mangas.add(Manga.ADAPTER.decode(reader))
                        6 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Gathers the bytes of every tag skipped by readUnknownField, so re-encoding this
                // instance writes them back.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // The mutable decode list goes to the constructor, which stores the result of
                // immutableCopyOf rather than this list.
                return MagazineIssueLastPageResponse(
                    user_point = user_point,
                    is_comment_enabled = is_comment_enabled,
                    number_of_comments = number_of_comments,
                    next_magazine_issue = next_magazine_issue,
                    mangas = mangas,
                    has_app_loggedin = has_app_loggedin,
                    unknownFields = unknownFields
                )
            }

            // Nested messages and every Manga are redacted through their own adapters, and
            // unknownFields is reset to ByteString.EMPTY. The flags and the comment count are kept as is.
            override fun redact(value: MagazineIssueLastPageResponse):
                    MagazineIssueLastPageResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                next_magazine_issue = value.next_magazine_issue?.let(MagazineIssue.ADAPTER::redact),
                mangas = value.mangas.redactElements(Manga.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel writing and reading go through ADAPTER, the same encoder used for the wire
        // format.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueLastPageResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Hidden from Kotlin callers, and it always throws. Instances are changed through copy
     * instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueLastPageResponse) return false
        // unknownFields count toward equality, so two responses that differ only in unknown bytes
        // are not equal.
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (number_of_comments != other.number_of_comments) return false
        if (next_magazine_issue != other.next_magazine_issue) return false
        // List equality compares each Manga by position, so the same mangas in a different order
        // make two responses unequal.
        if (mangas != other.mangas) return false
        if (has_app_loggedin != other.has_app_loggedin) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that comes out as 0 is recomputed on each call. Null message fields add 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + user_point.hashCode()
            result = result * 37 + is_comment_enabled.hashCode()
            result = result * 37 + number_of_comments.hashCode()
            result = result * 37 + next_magazine_issue.hashCode()
            result = result * 37 + mangas.hashCode()
            result = result * 37 + has_app_loggedin.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null messages and an empty mangas list are left out, while the three scalar fields are
        // always printed, even at their defaults.
        if (user_point != null) result += """user_point=$user_point"""
        result += """is_comment_enabled=$is_comment_enabled"""
        result += """number_of_comments=$number_of_comments"""
        if (next_magazine_issue != null) result += """next_magazine_issue=$next_magazine_issue"""
        if (mangas.isNotEmpty()) result += """mangas=$mangas"""
        result += """has_app_loggedin=$has_app_loggedin"""
        return result.joinToString(prefix = "MagazineIssueLastPageResponse{", separator = ", ", postfix
            = "}")
    }

    /**
     * A mangas argument goes back through the constructor's immutableCopyOf. redact relies on this
     * method to swap in redacted nested values and clear unknownFields.
     */
    fun copy(
        user_point: UserPoint? = this.user_point,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        number_of_comments: Int = this.number_of_comments,
        next_magazine_issue: MagazineIssue? = this.next_magazine_issue,
        mangas: List<Manga> = this.mangas,
        has_app_loggedin: Boolean = this.has_app_loggedin,
        unknownFields: ByteString = this.unknownFields
    ): MagazineIssueLastPageResponse = MagazineIssueLastPageResponse(user_point, is_comment_enabled,
        number_of_comments, next_magazine_issue, mangas, has_app_loggedin, unknownFields)
}
