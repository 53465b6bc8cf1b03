/*
 * Holds the reply shown on a chapter's last page and converts it to and from protobuf bytes.
 * ChapterLastPageResponse carries flags, counters, strings, nested messages and lists, plus two
 * nested message types, RecommendedMangas and MangaWithRecommendVersion. The companion ADAPTER of
 * each type is the single path for bytes: decode reads tags into local variables and then calls
 * the constructor, and encodedSize and the two encode methods walk the same fields in a matching
 * order. next_chapter and recommended_mangas form the oneof last_page_content, and the init block
 * rejects any instance with both set. Values are immutable, so any change goes through copy, which
 * calls the constructor again and so repeats every check.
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
 * ラストページ
 *
 * @param is_ticket_available 閲覧チケットが使用可能か
 * @param authorships 作者一覧
 * @param is_comment_enabled コメントが有効になっているか
 * @param number_of_comments コメント数
 * @param manga_id 該当の漫画ID
 */
class ChapterLastPageResponse(
    user_point: UserPoint? = null,
    is_ticket_available: Boolean = false,
    authorships: List<Authorship> = listOf(),
    is_comment_enabled: Boolean = false,
    number_of_comments: Int = 0,
    is_favorite: Boolean = false,
    number_of_favorites: Int = 0,
    is_liked: Boolean = false,
    number_of_like: Int = 0,
    manga_id: Int = 0,
    reward_url: String = "",
    next_chapter: Chapter? = null,
    recommended_mangas: RecommendedMangas? = null,
    update_info: String = "",
    next_chapter_v2: Chapter? = null,
    recommended_mangas_v2: List<Manga> = listOf(),
    recommended_mangas_v3: List<MangaWithRecommendVersion> = listOf(),
    billing_item: BillingItem? = null,
    sns: Sns? = null,
    recharged_mangas: List<Manga> = listOf(),
    has_app_loggedin: Boolean = false,
    dialog_alert: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ChapterLastPageResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Nested message at tag 1; OMIT_IDENTITY means a null value is left off the wire rather than
     * written as an empty message, which is why the encoders test it for null.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        jsonName = "userPoint",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val user_point: UserPoint? = user_point

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isTicketAvailable",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val is_ticket_available: Boolean = is_ticket_available

    /**
     * Repeated field at tag 3; immutableCopyOf stores an unmodifiable copy, so later changes to
     * the caller's list, or to the mutable list built in decode, do not reach this message. No
     * jsonName is given, so the JSON key is the field name itself.
     */
    @field:WireField(tag = 3, adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER", label = WireField.Label.REPEATED, schemaIndex = 2)
    val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isCommentEnabled",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val is_comment_enabled: Boolean = is_comment_enabled

    /**
     * Declared UINT32 on the wire but held as a signed Int, so a wire value above Int.MAX_VALUE
     * reads back negative, for example 4294967295 becomes -1; zero is the default and is not
     * encoded.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfComments",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val number_of_comments: Int = number_of_comments

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isFavorite",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val is_favorite: Boolean = is_favorite

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfFavorites",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val number_of_favorites: Int = number_of_favorites

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isLiked",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7
    )
    val is_liked: Boolean = is_liked

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "numberOfLike",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8
    )
    val number_of_like: Int = number_of_like

    /**
     * 該当の漫画ID
     */
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 9
    )
    val manga_id: Int = manga_id

    /**
     * Declared before next_chapter although its tag is 14; schemaIndex follows the declaration
     * order, not the tag, so tags and indexes do not line up from here on.
     */
    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "rewardUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 10
    )
    val reward_url: String = reward_url

    /**
     * First member of the oneof last_page_content. It has no OMIT_IDENTITY label, so when set it
     * is written even if the Chapter holds only default values, and the init block allows at most
     * one member of the oneof to be non-null.
     */
    @field:WireField(tag = 11, adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER", jsonName = "nextChapter", oneofName = "last_page_content", schemaIndex = 11)
    val next_chapter: Chapter? = next_chapter

    /**
     * Second member of the oneof last_page_content, exclusive with next_chapter; the adapter
     * string escapes the nested class name with a dollar sign.
     */
    @field:WireField(tag = 13, adapter = "com.brarevel.api.proto.v1.ChapterLastPageResponse${'$'}RecommendedMangas#ADAPTER", jsonName = "recommendedMangas", oneofName = "last_page_content", schemaIndex = 12)
    val recommended_mangas: RecommendedMangas? = recommended_mangas

    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "updateInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13
    )
    val update_info: String = update_info

    /**
     * Same type as next_chapter but outside the oneof, so it may be set together with either oneof
     * member. Its tag 16 needs a two-byte key on the wire, since 16 shifted left by three is 128.
     */
    @field:WireField(tag = 16, adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER", jsonName = "nextChapterV2", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 14)
    val next_chapter_v2: Chapter? = next_chapter_v2

    @field:WireField(tag = 17, adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER", jsonName = "recommendedMangasV2", label = WireField.Label.REPEATED, schemaIndex = 15)
    val recommended_mangas_v2: List<Manga> = immutableCopyOf("recommended_mangas_v2", recommended_mangas_v2)

    /**
     * Repeated nested messages at tag 18; each element pairs a Manga with a version number, as
     * defined in MangaWithRecommendVersion below.
     */
    @field:WireField(tag = 18, adapter = "com.brarevel.api.proto.v1.ChapterLastPageResponse${'$'}MangaWithRecommendVersion#ADAPTER", jsonName = "recommendedMangasV3", label = WireField.Label.REPEATED, schemaIndex = 16)
    val recommended_mangas_v3: List<ChapterLastPageResponse.MangaWithRecommendVersion> = immutableCopyOf("recommended_mangas_v3", recommended_mangas_v3)

    @field:WireField(tag = 19, adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER", jsonName = "billingItem", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 17)
    val billing_item: BillingItem? = billing_item

    /**
     * No jsonName is given, so the JSON key is the field name as written.
     */
    @field:WireField(tag = 20, adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 18)
    val sns: Sns? = sns

    @field:WireField(tag = 21, adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER", jsonName = "rechargedMangas", label = WireField.Label.REPEATED, schemaIndex = 19)
    val recharged_mangas: List<Manga> = immutableCopyOf("recharged_mangas", recharged_mangas)

    @field:WireField(
        tag = 22,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "hasAppLoggedin",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 20
    )
    val has_app_loggedin: Boolean = has_app_loggedin

    @field:WireField(
        tag = 23,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "dialogAlert",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 21
    )
    val dialog_alert: String = dialog_alert

    /**
     * Runs on every construction, including decode and copy, so no instance can hold both oneof
     * members. Decoding input that carries both tag 11 and tag 13 throws IllegalArgumentException
     * from here instead of keeping one of them.
     */
    init {
        require(countNonNull(next_chapter, recommended_mangas) <= 1) {
            "At most one of next_chapter, recommended_mangas may be non-null"
        }
    }

    /**
     * Builders are not available for this class, so calling newBuilder always throws
     * AssertionError; use copy with named arguments to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields before the known fields, so two messages with the same known values
     * but different unrecognised bytes are not equal. Lists are compared by content and order.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChapterLastPageResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        if (is_ticket_available != other.is_ticket_available) return false
        if (authorships != other.authorships) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (number_of_comments != other.number_of_comments) return false
        if (is_favorite != other.is_favorite) return false
        if (number_of_favorites != other.number_of_favorites) return false
        if (is_liked != other.is_liked) return false
        if (number_of_like != other.number_of_like) return false
        if (manga_id != other.manga_id) return false
        if (reward_url != other.reward_url) return false
        if (next_chapter != other.next_chapter) return false
        if (recommended_mangas != other.recommended_mangas) return false
        if (update_info != other.update_info) return false
        if (next_chapter_v2 != other.next_chapter_v2) return false
        if (recommended_mangas_v2 != other.recommended_mangas_v2) return false
        if (recommended_mangas_v3 != other.recommended_mangas_v3) return false
        if (billing_item != other.billing_item) return false
        if (sns != other.sns) return false
        if (recharged_mangas != other.recharged_mangas) return false
        if (has_app_loggedin != other.has_app_loggedin) return false
        if (dialog_alert != other.dialog_alert) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, which starts at 0. Zero means "not
     * computed yet", so a message whose hash really is 0 is recomputed on every call, which gives
     * the same answer, only slower.
     */
    override fun hashCode(): Int {
        val cached = hashCode
        if (cached != 0) return cached
        // Each field is folded in as result * 37 + fieldHash in declaration order, so swapping two
        // field values changes the hash. Null message fields add 0.
        var result = unknownFields.hashCode()
        result = result * 37 + (user_point?.hashCode() ?: 0)
        result = result * 37 + is_ticket_available.hashCode()
        result = result * 37 + authorships.hashCode()
        result = result * 37 + is_comment_enabled.hashCode()
        result = result * 37 + number_of_comments.hashCode()
        result = result * 37 + is_favorite.hashCode()
        result = result * 37 + number_of_favorites.hashCode()
        result = result * 37 + is_liked.hashCode()
        result = result * 37 + number_of_like.hashCode()
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + reward_url.hashCode()
        result = result * 37 + (next_chapter?.hashCode() ?: 0)
        result = result * 37 + (recommended_mangas?.hashCode() ?: 0)
        result = result * 37 + update_info.hashCode()
        result = result * 37 + (next_chapter_v2?.hashCode() ?: 0)
        result = result * 37 + recommended_mangas_v2.hashCode()
        result = result * 37 + recommended_mangas_v3.hashCode()
        result = result * 37 + (billing_item?.hashCode() ?: 0)
        result = result * 37 + (sns?.hashCode() ?: 0)
        result = result * 37 + recharged_mangas.hashCode()
        result = result * 37 + has_app_loggedin.hashCode()
        result = result * 37 + dialog_alert.hashCode()
        // Caching is safe only because every field is a val and every list is an immutable copy.
        hashCode = result
        return result
    }

    /**
     * Message fields appear only when non-null and lists only when non-empty, while scalars and
     * strings are always listed even at their defaults. So a default instance still prints
     * is_ticket_available=false and the other scalars.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += """user_point=$user_point"""
        result += """is_ticket_available=$is_ticket_available"""
        if (authorships.isNotEmpty()) result += """authorships=$authorships"""
        result += """is_comment_enabled=$is_comment_enabled"""
        result += """number_of_comments=$number_of_comments"""
        result += """is_favorite=$is_favorite"""
        result += """number_of_favorites=$number_of_favorites"""
        result += """is_liked=$is_liked"""
        result += """number_of_like=$number_of_like"""
        result += """manga_id=$manga_id"""
        // sanitize is used for every string here, so commas and braces inside the text do not
        // break the comma-separated layout.
        result += """reward_url=${sanitize(reward_url)}"""
        if (next_chapter != null) result += """next_chapter=$next_chapter"""
        if (recommended_mangas != null) result += """recommended_mangas=$recommended_mangas"""
        result += """update_info=${sanitize(update_info)}"""
        if (next_chapter_v2 != null) result += """next_chapter_v2=$next_chapter_v2"""
        if (recommended_mangas_v2.isNotEmpty()) result += """recommended_mangas_v2=$recommended_mangas_v2"""
        if (recommended_mangas_v3.isNotEmpty()) result += """recommended_mangas_v3=$recommended_mangas_v3"""
        if (billing_item != null) result += """billing_item=$billing_item"""
        if (sns != null) result += """sns=$sns"""
        if (recharged_mangas.isNotEmpty()) result += """recharged_mangas=$recharged_mangas"""
        result += """has_app_loggedin=$has_app_loggedin"""
        result += """dialog_alert=${sanitize(dialog_alert)}"""
        return result.joinToString(prefix = "ChapterLastPageResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so callers name only what changes. Because it
     * calls the constructor, setting next_chapter on a copy whose recommended_mangas is non-null
     * throws unless recommended_mangas is also passed as null.
     */
    fun copy(
        user_point: UserPoint? = this.user_point,
        is_ticket_available: Boolean = this.is_ticket_available,
        authorships: List<Authorship> = this.authorships,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        number_of_comments: Int = this.number_of_comments,
        is_favorite: Boolean = this.is_favorite,
        number_of_favorites: Int = this.number_of_favorites,
        is_liked: Boolean = this.is_liked,
        number_of_like: Int = this.number_of_like,
        manga_id: Int = this.manga_id,
        reward_url: String = this.reward_url,
        next_chapter: Chapter? = this.next_chapter,
        recommended_mangas: RecommendedMangas? = this.recommended_mangas,
        update_info: String = this.update_info,
        next_chapter_v2: Chapter? = this.next_chapter_v2,
        recommended_mangas_v2: List<Manga> = this.recommended_mangas_v2,
        recommended_mangas_v3: List<MangaWithRecommendVersion> = this.recommended_mangas_v3,
        billing_item: BillingItem? = this.billing_item,
        sns: Sns? = this.sns,
        recharged_mangas: List<Manga> = this.recharged_mangas,
        has_app_loggedin: Boolean = this.has_app_loggedin,
        dialog_alert: String = this.dialog_alert,
        unknownFields: ByteString = this.unknownFields
    ): ChapterLastPageResponse = ChapterLastPageResponse(
        user_point, is_ticket_available, authorships, is_comment_enabled, number_of_comments, is_favorite,
        number_of_favorites, is_liked, number_of_like, manga_id, reward_url, next_chapter, recommended_mangas,
        update_info, next_chapter_v2, recommended_mangas_v2, recommended_mangas_v3, billing_item, sns,
        recharged_mangas, has_app_loggedin, dialog_alert, unknownFields
    )

    /**
     * Message used as the recommended_mangas member of the oneof: an update text plus a list of
     * Manga. It has no oneof of its own, so it has no init check.
     */
    class RecommendedMangas(
        update_info: String = "",
        recommended_mangas: List<Manga> = listOf(),
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<ChapterLastPageResponse.RecommendedMangas, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            jsonName = "updateInfo",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0
        )
        val update_info: String = update_info

        // Stored as an immutable copy, like the outer lists, so the mutable list used while
        // decoding is not shared.
        @field:WireField(tag = 2, adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER", jsonName = "recommendedMangas", label = WireField.Label.REPEATED, schemaIndex = 1)
        val recommended_mangas: List<Manga> = immutableCopyOf("recommended_mangas", recommended_mangas)

        // Always throws AssertionError; use copy instead.
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // unknownFields takes part in equality here as in the outer message.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is RecommendedMangas) return false
            if (unknownFields != other.unknownFields) return false
            if (update_info != other.update_info) return false
            if (recommended_mangas != other.recommended_mangas) return false
            return true
        }

        // Same cached 37-multiplier scheme as the outer hashCode, seeded with the hash of
        // unknownFields.
        override fun hashCode(): Int {
            val cached = hashCode
            if (cached != 0) return cached
            var result = unknownFields.hashCode()
            result = result * 37 + update_info.hashCode()
            result = result * 37 + recommended_mangas.hashCode()
            hashCode = result
            return result
        }

        // update_info is always printed, even when empty, while the list appears only when it has
        // entries.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """update_info=${sanitize(update_info)}"""
            if (recommended_mangas.isNotEmpty()) result += """recommended_mangas=$recommended_mangas"""
            return result.joinToString(prefix = "RecommendedMangas{", separator = ", ", postfix = "}")
        }

        fun copy(
            update_info: String = this.update_info,
            recommended_mangas: List<Manga> = this.recommended_mangas,
            unknownFields: ByteString = this.unknownFields
        ): RecommendedMangas = RecommendedMangas(update_info, recommended_mangas, unknownFields)

        // The type URL and proto path given to the adapter name this as the nested type
        // ChapterLastPageResponse.RecommendedMangas for Any packing and for reflection.
        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<RecommendedMangas> = object : ProtoAdapter<RecommendedMangas>(
                FieldEncoding.LENGTH_DELIMITED,
                RecommendedMangas::class,
                "type.googleapis.com/v1.ChapterLastPageResponse.RecommendedMangas",
                PROTO_3,
                null,
                "v1/View/ChapterLastPage.proto"
            ) {
                // Must match encode byte for byte, because writers reserve length prefixes from
                // this number. Example: update_info "abc" adds 1 key byte, 1 length byte and 3
                // data bytes, which is 5.
                override fun encodedSize(value: RecommendedMangas): Int {
                    var size = value.unknownFields.size
                    if (value.update_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.update_info)
                    // No emptiness check is needed, because the repeated adapter adds nothing for
                    // an empty list.
                    size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.recommended_mangas)
                    return size
                }

                // Forward writer: fields in tag order, then the unknown bytes copied through
                // unchanged.
                override fun encode(writer: ProtoWriter, value: RecommendedMangas) {
                    if (value.update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.update_info)
                    Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.recommended_mangas)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end, so calls run in the opposite
                // order to the forward encode; the resulting bytes come out the same as from the
                // forward encode.
                override fun encode(writer: ReverseProtoWriter, value: RecommendedMangas) {
                    writer.writeBytes(value.unknownFields)
                    Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.recommended_mangas)
                    if (value.update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.update_info)
                }

                // Starts every field at its proto3 default, so a field absent from the input keeps
                // that default.
                override fun decode(reader: ProtoReader): RecommendedMangas {
                    var update_info: String = ""
                    val recommended_mangas = mutableListOf<Manga>()
                    val token = reader.beginMessage()
                    while (true) {
                        // nextTag returns -1 at the end of this message. A repeated scalar tag
                        // overwrites the earlier value, so the last one wins, while repeated list
                        // tags append.
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            1 -> update_info = ProtoAdapter.STRING.decode(reader)
                            // Each tag-2 occurrence decodes one Manga and appends it, keeping the
                            // input order.
                            2 -> recommended_mangas.add(Manga.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // endMessageAndGetUnknownFields returns the bytes of any tags skipped by
                    // readUnknownField, so re-encoding keeps them.
                    return RecommendedMangas(
                        update_info = update_info,
                        recommended_mangas = recommended_mangas,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                    )
                }

                // Redacts each Manga through its own adapter and drops the unknown bytes;
                // update_info is copied unchanged, because no field here is marked redacted.
                override fun redact(value: RecommendedMangas): RecommendedMangas = value.copy(
                    recommended_mangas = value.recommended_mangas.redactElements(Manga.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcels this message as its protobuf bytes, going through ADAPTER in both
            // directions.
            @JvmField
            val CREATOR: Parcelable.Creator<RecommendedMangas> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Element type of recommended_mangas_v3, pairing an optional Manga with an unsigned version
     * number.
     */
    class MangaWithRecommendVersion(
        manga: Manga? = null,
        version: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<ChapterLastPageResponse.MangaWithRecommendVersion, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
        val manga: Manga? = manga

        /**
         * UINT32 stored in a signed Int, with the same wrap above Int.MAX_VALUE as the outer
         * counters; 0 is not encoded.
         */
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 1
        )
        val version: Int = version

        /**
         * Always throws AssertionError; use copy instead.
         */
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Equality covers unknownFields, manga and version.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is MangaWithRecommendVersion) return false
            if (unknownFields != other.unknownFields) return false
            if (manga != other.manga) return false
            if (version != other.version) return false
            return true
        }

        /**
         * Cached like the outer hash; a null manga contributes 0.
         */
        override fun hashCode(): Int {
            val cached = hashCode
            if (cached != 0) return cached
            var result = unknownFields.hashCode()
            result = result * 37 + (manga?.hashCode() ?: 0)
            result = result * 37 + version.hashCode()
            hashCode = result
            return result
        }

        /**
         * version is always printed; manga only when non-null.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (manga != null) result += """manga=$manga"""
            result += """version=$version"""
            return result.joinToString(prefix = "MangaWithRecommendVersion{", separator = ", ", postfix = "}")
        }

        fun copy(
            manga: Manga? = this.manga,
            version: Int = this.version,
            unknownFields: ByteString = this.unknownFields
        ): MangaWithRecommendVersion = MangaWithRecommendVersion(manga, version, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<MangaWithRecommendVersion> = object : ProtoAdapter<MangaWithRecommendVersion>(
                FieldEncoding.LENGTH_DELIMITED,
                MangaWithRecommendVersion::class,
                "type.googleapis.com/v1.ChapterLastPageResponse.MangaWithRecommendVersion",
                PROTO_3,
                null,
                "v1/View/ChapterLastPage.proto"
            ) {
                // Example: manga null and version 300 give 1 key byte plus 2 varint bytes, which
                // is 3, plus any unknown bytes.
                override fun encodedSize(value: MangaWithRecommendVersion): Int {
                    var size = value.unknownFields.size
                    if (value.manga != null) size += Manga.ADAPTER.encodedSizeWithTag(1, value.manga)
                    if (value.version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.version)
                    return size
                }

                // Tag order 1 then 2, then the unknown bytes.
                override fun encode(writer: ProtoWriter, value: MangaWithRecommendVersion) {
                    if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
                    if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
                    writer.writeBytes(value.unknownFields)
                }

                // Reverse order of the forward encode, so both encoders produce the same bytes.
                override fun encode(writer: ReverseProtoWriter, value: MangaWithRecommendVersion) {
                    writer.writeBytes(value.unknownFields)
                    if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
                    if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
                }

                // Missing tags leave manga null and version 0; unknown tags are kept through the
                // reader.
                override fun decode(reader: ProtoReader): MangaWithRecommendVersion {
                    var manga: Manga? = null
                    var version: Int = 0
                    val token = reader.beginMessage()
                    while (true) {
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            1 -> manga = Manga.ADAPTER.decode(reader)
                            2 -> version = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // No invariant is checked here, so any combination of decoded values is
                    // accepted.
                    return MangaWithRecommendVersion(
                        manga = manga,
                        version = version,
                        unknownFields = reader.endMessageAndGetUnknownFields(token)
                    )
                }

                // Only the nested Manga is redacted; version is kept and the unknown bytes are
                // dropped.
                override fun redact(value: MangaWithRecommendVersion): MangaWithRecommendVersion = value.copy(
                    manga = value.manga?.let(Manga.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcels through ADAPTER as protobuf bytes.
            @JvmField
            val CREATOR: Parcelable.Creator<MangaWithRecommendVersion> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Adapter for the outer message; the other adapters here and CREATOR depend on it, and so does
     * the constructor, which passes it to AndroidMessage.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChapterLastPageResponse> = object : ProtoAdapter<ChapterLastPageResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            ChapterLastPageResponse::class,
            "type.googleapis.com/v1.ChapterLastPageResponse",
            PROTO_3,
            null,
            "v1/View/ChapterLastPage.proto"
        ) {
            // Must agree with both encode methods field for field, or the length prefixes written
            // around this message will be wrong. A default instance with no unknown bytes has size
            // 0.
            override fun encodedSize(value: ChapterLastPageResponse): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                // A BOOL with a one-byte key costs 2 bytes when true; false is the proto3 default
                // and costs nothing.
                if (value.is_ticket_available != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.is_ticket_available)
                size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(3, value.authorships)
                if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(
                    4,
                    value.is_comment_enabled
                )

                // UINT32 treats the Int as unsigned, so 300 costs 1 key byte plus 2 varint bytes,
                // 3 in all, while a negative Int such as -1 costs 1 plus 5.
                if (value.number_of_comments != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.number_of_comments)
                if (value.is_favorite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_favorite)
                if (value.number_of_favorites != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.number_of_favorites)
                if (value.is_liked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8, value.is_liked)
                if (value.number_of_like != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.number_of_like)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.manga_id)
                if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.reward_url)
                // The oneof members skip the null and default checks used elsewhere and rely on
                // the adapter's nullable overload; a null member adds nothing, and a set member
                // counts even when its message is empty.
                size += Chapter.ADAPTER.encodedSizeWithTag(11, value.next_chapter)
                size += ChapterLastPageResponse.RecommendedMangas.ADAPTER.encodedSizeWithTag(13, value.recommended_mangas)
                if (value.update_info != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.update_info)
                // Tag 16 and above take a 2-byte key, so a present next_chapter_v2 costs at least
                // 3 bytes, the key plus a zero length byte for an empty Chapter.
                if (value.next_chapter_v2 != null) size += Chapter.ADAPTER.encodedSizeWithTag(16, value.next_chapter_v2)

                // Empty lists add nothing; each element adds its own key and length prefix.
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(17, value.recommended_mangas_v2)
                size += ChapterLastPageResponse.MangaWithRecommendVersion.ADAPTER.asRepeated().encodedSizeWithTag(
                    18,
                    value.recommended_mangas_v3
                )

                if (value.billing_item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(19, value.billing_item)
                if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(20, value.sns)

                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(21, value.recharged_mangas)
                if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(22, value.has_app_loggedin)
                if (value.dialog_alert != "") size += ProtoAdapter.STRING.encodedSizeWithTag(23, value.dialog_alert)
                return size
            }

            // Writes the regular fields in declaration order, then the two oneof members, then the
            // unknown bytes. The oneof placement has to stay matched with the reverse encode
            // below.
            override fun encode(writer: ProtoWriter, value: ChapterLastPageResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                if (value.is_ticket_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_ticket_available)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.authorships)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_comments)
                if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_favorite)
                if (value.number_of_favorites != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.number_of_favorites)

                if (value.is_liked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_liked)
                if (value.number_of_like != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.number_of_like)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)
                if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.reward_url)
                if (value.update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.update_info)
                if (value.next_chapter_v2 != null) Chapter.ADAPTER.encodeWithTag(writer, 16, value.next_chapter_v2)

                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.recommended_mangas_v2)
                ChapterLastPageResponse.MangaWithRecommendVersion.ADAPTER.asRepeated()
                    .encodeWithTag(writer, 18, value.recommended_mangas_v3)

                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 19, value.billing_item)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 20, value.sns)

                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.recharged_mangas)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.has_app_loggedin)
                if (value.dialog_alert != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.dialog_alert)
                // Oneof members go last among known fields; like encodedSize, they are handed to
                // the adapter without a null check.
                Chapter.ADAPTER.encodeWithTag(writer, 11, value.next_chapter)
                ChapterLastPageResponse.RecommendedMangas.ADAPTER.encodeWithTag(writer, 13, value.recommended_mangas)
                // Unknown bytes saved by decode are written back at the end, so fields this code
                // does not know about survive a round trip.
                writer.writeBytes(value.unknownFields)
            }

            // Builds the message backwards: unknown bytes first, then the oneof members, then the
            // rest from tag 23 down to tag 1. Reading the calls from the bottom up gives the
            // forward order exactly.
            override fun encode(writer: ReverseProtoWriter, value: ChapterLastPageResponse) {
                // Written first here so that they land last in the finished bytes, as in the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                // Called before next_chapter so that, once reversed, tag 11 precedes tag 13 as in
                // the forward encode.
                ChapterLastPageResponse.RecommendedMangas.ADAPTER.encodeWithTag(writer, 13, value.recommended_mangas)
                Chapter.ADAPTER.encodeWithTag(writer, 11, value.next_chapter)
                if (value.dialog_alert != "") ProtoAdapter.STRING.encodeWithTag(writer, 23, value.dialog_alert)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 22, value.has_app_loggedin)

                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 21, value.recharged_mangas)
                if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 20, value.sns)
                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 19, value.billing_item)
                ChapterLastPageResponse.MangaWithRecommendVersion.ADAPTER.asRepeated().encodeWithTag(
                    writer,
                    18,
                    value.recommended_mangas_v3
                )

                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 17, value.recommended_mangas_v2)
                if (value.next_chapter_v2 != null) Chapter.ADAPTER.encodeWithTag(writer, 16, value.next_chapter_v2)
                if (value.update_info != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.update_info)
                if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.reward_url)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.manga_id)

                if (value.number_of_like != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.number_of_like)
                if (value.is_liked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8, value.is_liked)
                if (value.number_of_favorites != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.number_of_favorites)
                if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_favorite)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.number_of_comments)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_comment_enabled)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.authorships)
                if (value.is_ticket_available != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.is_ticket_available)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
            }

            // Reads fields in whatever order they arrive and builds the message once at the end,
            // so the invariants are checked only on the final set of values.
            @Suppress("DEPRECATION")
            override fun decode(reader: ProtoReader): ChapterLastPageResponse {
                var user_point: UserPoint? = null
                var is_ticket_available: Boolean = false
                val authorships = mutableListOf<Authorship>()
                var is_comment_enabled: Boolean = false
                var number_of_comments: Int = 0
                var is_favorite: Boolean = false
                var number_of_favorites: Int = 0
                var is_liked: Boolean = false
                var number_of_like: Int = 0
                var manga_id: Int = 0
                var reward_url: String = ""
                var next_chapter: Chapter? = null
                var recommended_mangas: ChapterLastPageResponse.RecommendedMangas? = null
                var update_info: String = ""
                var next_chapter_v2: Chapter? = null
                val recommended_mangas_v2 = mutableListOf<Manga>()
                val recommended_mangas_v3 = mutableListOf<ChapterLastPageResponse.MangaWithRecommendVersion>()
                var billing_item: BillingItem? = null
                var sns: Sns? = null
                val recharged_mangas = mutableListOf<Manga>()
                var has_app_loggedin: Boolean = false
                var dialog_alert: String = ""
                // beginMessage starts a frame that endMessageAndGetUnknownFields later closes with
                // the returned token, so the two calls must stay paired.
                val token = reader.beginMessage()
                while (true) {
                    // Scalars and single messages take the last occurrence of their tag, while
                    // tags 3, 17, 18 and 21 append to their lists; tag 12 and any tag not listed
                    // fall to readUnknownField.
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        2 -> is_ticket_available = ProtoAdapter.BOOL.decode(reader)
                        3 -> authorships.add(Authorship.ADAPTER.decode(reader))
                        4 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        5 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
                        6 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
                        7 -> number_of_favorites = ProtoAdapter.UINT32.decode(reader)
                        8 -> is_liked = ProtoAdapter.BOOL.decode(reader)
                        9 -> number_of_like = ProtoAdapter.UINT32.decode(reader)
                        10 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        // The branches follow declaration order rather than tag order, which does
                        // not matter for a when on distinct constants.
                        14 -> reward_url = ProtoAdapter.STRING.decode(reader)
                        // Tags 11 and 13 are stored independently; if the input carries both, the
                        // constructor call below throws.
                        11 -> next_chapter = Chapter.ADAPTER.decode(reader)
                        13 -> recommended_mangas = ChapterLastPageResponse.RecommendedMangas.ADAPTER.decode(reader)
                        15 -> update_info = ProtoAdapter.STRING.decode(reader)
                        16 -> next_chapter_v2 = Chapter.ADAPTER.decode(reader)
                        17 -> recommended_mangas_v2.add(Manga.ADAPTER.decode(reader))
                        // Each occurrence decodes one MangaWithRecommendVersion, through the
                        // nested adapter, and appends it.
                        18 -> recommended_mangas_v3.add(ChapterLastPageResponse.MangaWithRecommendVersion.ADAPTER.decode(reader))
                        19 -> billing_item = BillingItem.ADAPTER.decode(reader)
                        20 -> sns = Sns.ADAPTER.decode(reader)
                        21 -> recharged_mangas.add(Manga.ADAPTER.decode(reader))
                        22 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
                        23 -> dialog_alert = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Passing the mutable lists is fine because the constructor stores immutable
                // copies of them; this is also the point where the oneof check can fail.
                return ChapterLastPageResponse(
                    user_point = user_point,
                    is_ticket_available = is_ticket_available,
                    authorships = authorships,
                    is_comment_enabled = is_comment_enabled,
                    number_of_comments = number_of_comments,
                    is_favorite = is_favorite,
                    number_of_favorites = number_of_favorites,
                    is_liked = is_liked,
                    number_of_like = number_of_like,
                    manga_id = manga_id,
                    reward_url = reward_url,
                    next_chapter = next_chapter,
                    recommended_mangas = recommended_mangas,
                    update_info = update_info,
                    next_chapter_v2 = next_chapter_v2,
                    recommended_mangas_v2 = recommended_mangas_v2,
                    recommended_mangas_v3 = recommended_mangas_v3,
                    billing_item = billing_item,
                    sns = sns,
                    recharged_mangas = recharged_mangas,
                    has_app_loggedin = has_app_loggedin,
                    dialog_alert = dialog_alert,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Each nested message and each list element is redacted through its own adapter, and
            // the unknown bytes are dropped. Scalars and strings such as reward_url and
            // dialog_alert are copied as they are, because no field is marked redacted. The oneof
            // stays valid because each member is redacted only when it is non-null.
            override fun redact(value: ChapterLastPageResponse): ChapterLastPageResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                authorships = value.authorships.redactElements(Authorship.ADAPTER),
                next_chapter = value.next_chapter?.let(Chapter.ADAPTER::redact),
                recommended_mangas = value.recommended_mangas?.let(ChapterLastPageResponse.RecommendedMangas.ADAPTER::redact),
                next_chapter_v2 = value.next_chapter_v2?.let(Chapter.ADAPTER::redact),
                recommended_mangas_v2 = value.recommended_mangas_v2.redactElements(Manga.ADAPTER),
                recommended_mangas_v3 = value.recommended_mangas_v3.redactElements(ChapterLastPageResponse.MangaWithRecommendVersion.ADAPTER),
                billing_item = value.billing_item?.let(BillingItem.ADAPTER::redact),
                sns = value.sns?.let(Sns.ADAPTER::redact),
                recharged_mangas = value.recharged_mangas.redactElements(Manga.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels the whole response as protobuf bytes through ADAPTER, so it can be passed in a
         * Bundle or Intent.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterLastPageResponse> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed serial version for Java serialization of this message.
         */
        private const val serialVersionUID: Long = 0L
    }
}
