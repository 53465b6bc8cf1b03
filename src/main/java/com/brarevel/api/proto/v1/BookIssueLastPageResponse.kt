/*
 * Models a response message as an immutable proto3 value that Wire's ProtoAdapter turns into and
 * out of protobuf bytes, and that Android can pass in a Parcel. The outer class holds sixteen
 * known fields plus the raw bytes of any unrecognised fields. Two nested message classes,
 * RecommendedMangas and MangaWithRecommendVersion, follow the same pattern, and the outer adapter
 * reaches them through their own adapters for tags 7 and 12. Data comes in through ADAPTER.decode,
 * which collects field values and calls the constructor. It goes out through encode, whose byte
 * count encodedSize must match. The constructor allows at most one of next_book_issue,
 * latest_magazine_issue and recommended_mangas to be set, and copy, decode and redact all pass
 * through it.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Constructor fields marked OMIT_IDENTITY are left off the wire when they hold their default
 * (null, false or 0), so a decoded message cannot tell an absent field from one set to its
 * default. Tags 5, 6 and 7 instead share the oneof last_page_content and carry no such label: a
 * non-null member is written even if its own contents are all defaults. The three list parameters
 * are plain constructor arguments here and become properties in the body below.
 */
class BookIssueLastPageResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 0,
    )
    val user_point: UserPoint? = null,
    authorships: List<Authorship> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isCommentEnabled",
        schemaIndex = 2,
    )
    val is_comment_enabled: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfComments",
        schemaIndex = 3,
    )
    val number_of_comments: Int = 0,
    @Deprecated(message = "next_book_issue is deprecated")
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
        jsonName = "nextBookIssue",
        oneofName = "last_page_content",
        schemaIndex = 4,
    )
    val next_book_issue: BookIssue? = null,
    @Deprecated(message = "latest_magazine_issue is deprecated")
    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        jsonName = "latestMagazineIssue",
        oneofName = "last_page_content",
        schemaIndex = 5,
    )
    val latest_magazine_issue: MagazineIssue? = null,
    @Deprecated(message = "recommended_mangas is deprecated")
    @field:WireField(
        tag = 7,
        adapter = "com.brarevel.api.proto.v1.BookIssueLastPageResponse${'$'}RecommendedMangas#ADAPTER",
        jsonName = "recommendedMangas",
        oneofName = "last_page_content",
        schemaIndex = 6,
    )
    val recommended_mangas: RecommendedMangas? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nextBookIssueV2",
        schemaIndex = 7,
    )
    val next_book_issue_v2: BookIssue? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "latestMagazineIssueV2",
        schemaIndex = 8,
    )
    val latest_magazine_issue_v2: MagazineIssue? = null,
    recommended_mangas_v2: List<Manga> = emptyList(),
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 10,
    )
    val manga_id: Int = 0,
    recommended_mangas_v3: List<MangaWithRecommendVersion> = emptyList(),
    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "hasAppLoggedin",
        schemaIndex = 12,
    )
    val has_app_loggedin: Boolean = false,
    @field:WireField(
        tag = 14,
        adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "billingItem",
        schemaIndex = 13,
    )
    val billing_item: BillingItem? = null,
    @field:WireField(
        tag = 15,
        adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssue",
        schemaIndex = 14,
    )
    val book_issue: BookIssue? = null,
    @field:WireField(
        tag = 16,
        adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "trialBillingItem",
        schemaIndex = 15,
    )
    val trial_billing_item: BillingItem? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookIssueLastPageResponse, Nothing>(ADAPTER, unknownFields) {
    // Tag 2 is repeated: each Authorship is its own tagged entry on the wire, and an empty list
    // writes nothing. The property holds the argument passed through immutableCopyOf, so the
    // message exposes a read-only list.
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

    // Tag 10 carries Manga entries directly as repeated elements outside the oneof, while tag 7
    // wraps a Manga list in RecommendedMangas inside it; both can be filled in the same message.
    @Deprecated(message = "recommended_mangas_v2 is deprecated")
    @field:WireField(
        tag = 10,
        adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "recommendedMangasV2",
        schemaIndex = 9,
    )
    val recommended_mangas_v2: List<Manga> = immutableCopyOf("recommended_mangas_v2", recommended_mangas_v2)

    // Tag 12 pairs each Manga with a uint32 version through the nested MangaWithRecommendVersion
    // message; decode appends one element per tag-12 entry in the order the entries arrive.
    @field:WireField(
        tag = 12,
        adapter = "com.brarevel.api.proto.v1.BookIssueLastPageResponse${'$'}MangaWithRecommendVersion#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "recommendedMangasV3",
        schemaIndex = 11,
    )
    val recommended_mangas_v3: List<MangaWithRecommendVersion> = immutableCopyOf("recommended_mangas_v3", recommended_mangas_v3)

    // The check runs on every construction, including those made by copy, decode and redact, and
    // throws IllegalArgumentException when two or more oneof members are non-null. For example,
    // bytes that contain both tag 5 and tag 6 fill both variables in decode, so the constructor
    // rejects the result instead of choosing one.
    init {
        require(countNonNull(next_book_issue, latest_magazine_issue, recommended_mangas) <= 1) { "At most one of next_book_issue, latest_magazine_issue, recommended_mangas may be non-null" }
    }

    // No builder exists for this class; any call throws AssertionError, so new values come from
    // the constructor or from copy.
    @Deprecated(message = "Builders are not available for this message")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so copy(manga_id = 3) changes one field and
    // keeps the rest. The result is built through the constructor, so the lists are wrapped again
    // and the oneof check runs again. Setting latest_magazine_issue on a copy of a message that
    // already has next_book_issue throws, so switching cases needs the old member set to null in
    // the same call.
    fun copy(
        user_point: UserPoint? = this.user_point,
        authorships: List<Authorship> = this.authorships,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        number_of_comments: Int = this.number_of_comments,
        next_book_issue: BookIssue? = this.next_book_issue,
        latest_magazine_issue: MagazineIssue? = this.latest_magazine_issue,
        recommended_mangas: RecommendedMangas? = this.recommended_mangas,
        next_book_issue_v2: BookIssue? = this.next_book_issue_v2,
        latest_magazine_issue_v2: MagazineIssue? = this.latest_magazine_issue_v2,
        recommended_mangas_v2: List<Manga> = this.recommended_mangas_v2,
        manga_id: Int = this.manga_id,
        recommended_mangas_v3: List<MangaWithRecommendVersion> = this.recommended_mangas_v3,
        has_app_loggedin: Boolean = this.has_app_loggedin,
        billing_item: BillingItem? = this.billing_item,
        book_issue: BookIssue? = this.book_issue,
        trial_billing_item: BillingItem? = this.trial_billing_item,
        unknownFields: ByteString = this.unknownFields
    ): BookIssueLastPageResponse = BookIssueLastPageResponse(user_point, authorships, is_comment_enabled,
            number_of_comments, next_book_issue, latest_magazine_issue, recommended_mangas,
            next_book_issue_v2, latest_magazine_issue_v2, recommended_mangas_v2, manga_id,
            recommended_mangas_v3, has_app_loggedin, billing_item, book_issue, trial_billing_item,
            unknownFields)

    // Equality is field by field over all sixteen fields plus unknownFields, which are compared
    // first; two messages with equal known fields but different retained unknown bytes are
    // unequal. Lists compare by contents in order and nested messages by their own equals.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIssueLastPageResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        if (authorships != other.authorships) return false
        if (is_comment_enabled != other.is_comment_enabled) return false
        if (number_of_comments != other.number_of_comments) return false
        if (next_book_issue != other.next_book_issue) return false
        if (latest_magazine_issue != other.latest_magazine_issue) return false
        if (recommended_mangas != other.recommended_mangas) return false
        if (next_book_issue_v2 != other.next_book_issue_v2) return false
        if (latest_magazine_issue_v2 != other.latest_magazine_issue_v2) return false
        if (recommended_mangas_v2 != other.recommended_mangas_v2) return false
        if (manga_id != other.manga_id) return false
        if (recommended_mangas_v3 != other.recommended_mangas_v3) return false
        if (has_app_loggedin != other.has_app_loggedin) return false
        if (billing_item != other.billing_item) return false
        if (book_issue != other.book_issue) return false
        if (trial_billing_item != other.trial_billing_item) return false
        return true
    }

    // The hash is cached in the hashCode field inherited from the message base class, where 0
    // means not yet computed. Each step multiplies by 37 and adds the next field's hash, with 0
    // for a null field, in the same order that equals checks them. A result that happens to be 0
    // is never treated as cached and is recomputed on every call, giving the same value each time.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + authorships.hashCode()
            result = result * 37 + is_comment_enabled.hashCode()
            result = result * 37 + number_of_comments.hashCode()
            result = result * 37 + (next_book_issue?.hashCode() ?: 0)
            result = result * 37 + (latest_magazine_issue?.hashCode() ?: 0)
            result = result * 37 + (recommended_mangas?.hashCode() ?: 0)
            result = result * 37 + (next_book_issue_v2?.hashCode() ?: 0)
            result = result * 37 + (latest_magazine_issue_v2?.hashCode() ?: 0)
            result = result * 37 + recommended_mangas_v2.hashCode()
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + recommended_mangas_v3.hashCode()
            result = result * 37 + has_app_loggedin.hashCode()
            result = result * 37 + (billing_item?.hashCode() ?: 0)
            result = result * 37 + (book_issue?.hashCode() ?: 0)
            result = result * 37 + (trial_billing_item?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    // Null message fields and empty lists are left out, while the four scalar fields are always
    // printed, even at false or 0. A message with only manga_id = 7 prints as
    // BookIssueLastPageResponse{is_comment_enabled=false, number_of_comments=0, manga_id=7,
    // has_app_loggedin=false}.
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += """user_point=$user_point"""
        if (authorships.isNotEmpty()) result += """authorships=$authorships"""
        result += """is_comment_enabled=$is_comment_enabled"""
        result += """number_of_comments=$number_of_comments"""
        if (next_book_issue != null) result += """next_book_issue=$next_book_issue"""
        if (latest_magazine_issue != null) result += """latest_magazine_issue=$latest_magazine_issue"""
        if (recommended_mangas != null) result += """recommended_mangas=$recommended_mangas"""
        if (next_book_issue_v2 != null) result += """next_book_issue_v2=$next_book_issue_v2"""
        if (latest_magazine_issue_v2 != null) result += """latest_magazine_issue_v2=$latest_magazine_issue_v2"""
        if (recommended_mangas_v2.isNotEmpty()) result += """recommended_mangas_v2=$recommended_mangas_v2"""
        result += """manga_id=$manga_id"""
        if (recommended_mangas_v3.isNotEmpty()) result += """recommended_mangas_v3=$recommended_mangas_v3"""
        result += """has_app_loggedin=$has_app_loggedin"""
        if (billing_item != null) result += """billing_item=$billing_item"""
        if (book_issue != null) result += """book_issue=$book_issue"""
        if (trial_billing_item != null) result += """trial_billing_item=$trial_billing_item"""
        return result.joinToString(prefix = "BookIssueLastPageResponse{", separator = ", ", postfix = "}")
    }

    // Wraps a list of Manga in its own message so that a list can sit inside the last_page_content
    // oneof, where a bare repeated field cannot appear; the outer message holds it under tag 7.
    class RecommendedMangas(
        recommended_mangas: List<Manga> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<RecommendedMangas, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
            jsonName = "recommendedMangas",
            label = WireField.Label.REPEATED,
            schemaIndex = 0,
        )
        /**
         * The wrapper's only field, tag 1, repeated. An empty list is a valid value and still
         * marks the oneof case when the wrapper itself is non-null in the outer message.
         */
        val recommended_mangas: List<Manga> = immutableCopyOf("recommended_mangas", recommended_mangas)

        @Deprecated(message = "Builders are not available for this message")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Rebuilds through the constructor, so the list passes through immutableCopyOf again.
         */
        fun copy(recommended_mangas: List<Manga> = this.recommended_mangas, unknownFields: ByteString = this.unknownFields): RecommendedMangas = RecommendedMangas(recommended_mangas, unknownFields)

        /**
         * Unknown bytes are compared before the list, and two lists match when their elements are
         * equal in order.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is RecommendedMangas) return false
            if (unknownFields != other.unknownFields) return false
            if (recommended_mangas != other.recommended_mangas) return false
            return true
        }

        /**
         * Uses the same cached scheme as the outer message. With h for the unknownFields hash and
         * L for the list hash the result is h * 37 + L, so h = 1 and L = 1 caches 38.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + recommended_mangas.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Prints RecommendedMangas{} when the list is empty, since the list is the only field.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (recommended_mangas.isNotEmpty()) result += """recommended_mangas=$recommended_mangas"""
            return result.joinToString(prefix = "RecommendedMangas{", separator = ", ", postfix = "}")
        }

        companion object {
            /**
             * Adapter for the wrapper; the outer adapter calls it for tag 7, and CREATOR below
             * uses it to move values through a Parcel.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<RecommendedMangas> = object : ProtoAdapter<RecommendedMangas>(
                FieldEncoding.LENGTH_DELIMITED,
                RecommendedMangas::class,
                "type.googleapis.com/v1.BookIssueLastPageResponse.RecommendedMangas",
                Syntax.PROTO_3,
                null,
                "v1/View/BookIssueLastPage.proto"
            ) {
                // Returns the byte count that encode writes: each list element's tagged size plus
                // the retained unknown bytes. An empty list adds 0.
                override fun encodedSize(value: RecommendedMangas): Int {
                    var size = value.unknownFields.size + Manga.ADAPTER.asRepeated().encodedSizeWithTag(1, value.recommended_mangas)
                    return size
                }

                // Writes the elements under tag 1 in list order, then appends the unknown bytes
                // unchanged, so fields this code does not know survive a decode and re-encode.
                override fun encode(writer: ProtoWriter, value: RecommendedMangas) {
                    Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recommended_mangas)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter places the last write first in its output, so the calls run
                // in the opposite order to the forward encode and the same bytes result: elements
                // first, unknown bytes last.
                override fun encode(writer: ReverseProtoWriter, value: RecommendedMangas) {
                    writer.writeBytes(value.unknownFields)
                    Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.recommended_mangas)
                }

                // Reads tags until the enclosing length runs out. Each tag-1 entry appends one
                // Manga, and forEachTag returns the bytes of every other tag it passed to
                // readUnknownField.
                override fun decode(reader: ProtoReader): RecommendedMangas {
                    val recommended_mangas = mutableListOf<Manga>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // Each entry is a length-delimited Manga decoded by its own adapter
                            // and appended in arrival order.
                            1 -> recommended_mangas.add(Manga.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return RecommendedMangas(
                        recommended_mangas = recommended_mangas,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each Manga through its own adapter and replaces unknown bytes with an
                // empty ByteString, so nothing unrecognised passes through.
                override fun redact(value: RecommendedMangas): RecommendedMangas = value.copy(
                    recommended_mangas = value.recommended_mangas.redactElements(Manga.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcelable creator that rebuilds a RecommendedMangas from a Parcel through ADAPTER,
             * so a parcel holds the protobuf encoding.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<RecommendedMangas> = AndroidMessage.newCreator(ADAPTER)

            /**
             * Serialization version identifier, held at 0.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    // Pairs one optional Manga (tag 1) with an unsigned 32-bit version (tag 2). Both fields are
    // omitted on the wire at their defaults, so a null manga with version 0 encodes as zero known
    // bytes.
    class MangaWithRecommendVersion(
        @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val manga: Manga? = null,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 1,
        )
        val version: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<MangaWithRecommendVersion, Nothing>(ADAPTER, unknownFields) {
        /**
         * No builder exists; any call throws AssertionError.
         */
        @Deprecated(message = "Builders are not available for this message")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Keeps the fields that are not given, so copy(version = 2) replaces only the version.
         */
        fun copy(
            manga: Manga? = this.manga,
            version: Int = this.version,
            unknownFields: ByteString = this.unknownFields
        ): MangaWithRecommendVersion = MangaWithRecommendVersion(manga, version, unknownFields)

        /**
         * Compares unknown bytes first, then manga by its own equals (two nulls match), then
         * version.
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
         * Cached hash: with u for the unknownFields hash and m for manga's hash (0 when null), the
         * result is (u * 37 + m) * 37 + version. With u = 1, no manga and version 5, that gives
         * (37 + 0) * 37 + 5 = 1374.
         */
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + (manga?.hashCode() ?: 0)
                result = result * 37 + version.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * Omits manga when it is null but always prints version, so an empty value prints
         * MangaWithRecommendVersion{version=0}.
         */
        override fun toString(): String {
            val result = mutableListOf<String>()
            if (manga != null) result += """manga=$manga"""
            result += """version=$version"""
            return result.joinToString(prefix = "MangaWithRecommendVersion{", separator = ", ", postfix = "}")
        }

        companion object {
            /**
             * Adapter used by the outer message for each tag-12 element and by CREATOR for
             * parcels.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<MangaWithRecommendVersion> = object : ProtoAdapter<MangaWithRecommendVersion>(
                FieldEncoding.LENGTH_DELIMITED,
                MangaWithRecommendVersion::class,
                "type.googleapis.com/v1.BookIssueLastPageResponse.MangaWithRecommendVersion",
                Syntax.PROTO_3,
                null,
                "v1/View/BookIssueLastPage.proto"
            ) {
                // Counts manga and version only when they differ from null and 0, the same
                // conditions encode uses to write them; a version of 0 costs no bytes.
                override fun encodedSize(value: MangaWithRecommendVersion): Int {
                    var size = value.unknownFields.size
                    if (value.manga != null) size += Manga.ADAPTER.encodedSizeWithTag(1, value.manga)
                    // version is an Int but travels as uint32. A value above Int.MAX_VALUE is held
                    // as a negative Int, is still non-zero and so is written.
                    if (value.version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.version)
                    return size
                }

                // Writes manga, then version, in tag order, skipping defaults, then the retained
                // unknown bytes.
                override fun encode(writer: ProtoWriter, value: MangaWithRecommendVersion) {
                    if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
                    if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirrors the forward encode in reverse so the finished bytes match it: the
                // unknown bytes are written first here and land last.
                override fun encode(writer: ReverseProtoWriter, value: MangaWithRecommendVersion) {
                    writer.writeBytes(value.unknownFields)
                    if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
                    if (value.manga != null) Manga.ADAPTER.encodeWithTag(writer, 1, value.manga)
                }

                // Starts from the defaults, so missing tags leave manga null and version 0. A
                // repeated tag overwrites the earlier value, so the last one read is kept.
                override fun decode(reader: ProtoReader): MangaWithRecommendVersion {
                    var manga: Manga? = null
                    var version: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> manga = Manga.ADAPTER.decode(reader)
                            2 -> version = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // Stores the unknown tags collected by forEachTag, so a later encode writes
                    // them back.
                    return MangaWithRecommendVersion(
                        manga = manga,
                        version = version,
                        unknownFields = unknownFields
                    )
                }

                // Redacts the nested manga when present, keeps version as it is, and drops the
                // unknown bytes.
                override fun redact(value: MangaWithRecommendVersion): MangaWithRecommendVersion = value.copy(
                    manga = value.manga?.let(Manga.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcelable creator built from ADAPTER that decodes a parcel's protobuf bytes back
             * into a MangaWithRecommendVersion.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<MangaWithRecommendVersion> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * Main adapter for the response. decode builds instances, the forward and reverse encode
         * must emit identical bytes, encodedSize must equal the length either one writes, and
         * redact strips nested content. A field added here needs matching changes in all five
         * methods and in copy, equals, hashCode and toString.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BookIssueLastPageResponse> = object : ProtoAdapter<BookIssueLastPageResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            BookIssueLastPageResponse::class,
            "type.googleapis.com/v1.BookIssueLastPageResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/BookIssueLastPage.proto"
        ) {
            // Adds each field's tagged size only under the condition encode uses to write it.
            // Scalars at their default and null non-oneof messages add 0, and each repeated list
            // adds the sum over its elements.
            override fun encodedSize(value: BookIssueLastPageResponse): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                // Repeated fields need no guard, because an empty list contributes 0 bytes.
                size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(2, value.authorships)
                // A boolean counts only when true, its one non-default value.
                if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_comment_enabled)
                if (value.number_of_comments != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.number_of_comments)
                // Oneof members 5, 6 and 7 are passed without a null check. The tagged size of a
                // null value is 0, while a non-null member counts even when its contents are
                // empty, so the chosen case survives encoding.
                size += BookIssue.ADAPTER.encodedSizeWithTag(5, value.next_book_issue)
                size += MagazineIssue.ADAPTER.encodedSizeWithTag(6, value.latest_magazine_issue)
                size += RecommendedMangas.ADAPTER.encodedSizeWithTag(7, value.recommended_mangas)
                if (value.next_book_issue_v2 != null) size += BookIssue.ADAPTER.encodedSizeWithTag(8, value.next_book_issue_v2)
                if (value.latest_magazine_issue_v2 != null) size += MagazineIssue.ADAPTER.encodedSizeWithTag(9, value.latest_magazine_issue_v2)
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(10, value.recommended_mangas_v2)
                // manga_id follows OMIT_IDENTITY: 0 is not written, so after a decode an id of 0
                // and an absent id look the same.
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.manga_id)
                size += MangaWithRecommendVersion.ADAPTER.asRepeated().encodedSizeWithTag(12, value.recommended_mangas_v3)
                if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(13, value.has_app_loggedin)
                if (value.billing_item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(14, value.billing_item)
                if (value.book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(15, value.book_issue)
                if (value.trial_billing_item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(16, value.trial_billing_item)
                return size
            }

            // Writes the known fields, then the unknown bytes. The non-oneof fields go in tag
            // order 1 to 4 and 8 to 16, and the oneof members 5, 6 and 7 follow them. A protobuf
            // reader accepts fields in any order, so this order differs from tag order without
            // effect on decoding. At most one of the last three calls writes anything, because the
            // constructor allows only one non-null member.
            override fun encode(writer: ProtoWriter, value: BookIssueLastPageResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.authorships)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_comment_enabled)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_comments)
                if (value.next_book_issue_v2 != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.next_book_issue_v2)
                if (value.latest_magazine_issue_v2 != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9, value.latest_magazine_issue_v2)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.recommended_mangas_v2)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
                MangaWithRecommendVersion.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.recommended_mangas_v3)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.has_app_loggedin)
                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 14, value.billing_item)
                if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 15, value.book_issue)
                if (value.trial_billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 16, value.trial_billing_item)
                // A null member writes nothing here, so these three calls carry no guard.
                BookIssue.ADAPTER.encodeWithTag(writer, 5, value.next_book_issue)
                MagazineIssue.ADAPTER.encodeWithTag(writer, 6, value.latest_magazine_issue)
                RecommendedMangas.ADAPTER.encodeWithTag(writer, 7, value.recommended_mangas)
                // Unknown bytes go last, after every known field.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so this method makes the forward
            // calls in reverse: unknown bytes first, then 7, 6 and 5, then 16 down to 8, then 4
            // down to 1. The output therefore matches the forward encode byte for byte, and
            // reordering either method alone breaks that match.
            override fun encode(writer: ReverseProtoWriter, value: BookIssueLastPageResponse) {
                writer.writeBytes(value.unknownFields)
                RecommendedMangas.ADAPTER.encodeWithTag(writer, 7, value.recommended_mangas)
                MagazineIssue.ADAPTER.encodeWithTag(writer, 6, value.latest_magazine_issue)
                BookIssue.ADAPTER.encodeWithTag(writer, 5, value.next_book_issue)
                if (value.trial_billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 16, value.trial_billing_item)
                if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 15, value.book_issue)
                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 14, value.billing_item)
                if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.has_app_loggedin)
                MangaWithRecommendVersion.ADAPTER.asRepeated().encodeWithTag(writer, 12, value.recommended_mangas_v3)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 10, value.recommended_mangas_v2)
                if (value.latest_magazine_issue_v2 != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 9, value.latest_magazine_issue_v2)
                if (value.next_book_issue_v2 != null) BookIssue.ADAPTER.encodeWithTag(writer, 8, value.next_book_issue_v2)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.number_of_comments)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_comment_enabled)
                Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.authorships)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
            }

            // Every local starts at the proto3 default, so tags absent from the input keep their
            // defaults. Lists start empty and grow by one element per entry.
            override fun decode(reader: ProtoReader): BookIssueLastPageResponse {
                var user_point: UserPoint? = null
                val authorships = mutableListOf<Authorship>()
                var is_comment_enabled: Boolean = false
                var number_of_comments: Int = 0
                var next_book_issue: BookIssue? = null
                var latest_magazine_issue: MagazineIssue? = null
                var recommended_mangas: RecommendedMangas? = null
                var next_book_issue_v2: BookIssue? = null
                var latest_magazine_issue_v2: MagazineIssue? = null
                val recommended_mangas_v2 = mutableListOf<Manga>()
                var manga_id: Int = 0
                val recommended_mangas_v3 = mutableListOf<MangaWithRecommendVersion>()
                var has_app_loggedin: Boolean = false
                var billing_item: BillingItem? = null
                var book_issue: BookIssue? = null
                var trial_billing_item: BillingItem? = null
                // forEachTag reads tags in the order they appear and returns the bytes of the tags
                // handed to readUnknownField. For a singular field a later occurrence of the same
                // tag replaces the earlier value; for a repeated field each occurrence appends one
                // element.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        // Authorship entries are appended in arrival order, whether or not other
                        // tags come between them.
                        2 -> authorships.add(Authorship.ADAPTER.decode(reader))
                        3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        4 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
                        // Oneof members are read into separate variables. Input holding more than
                        // one of tags 5, 6 and 7 leaves several of them non-null, and the
                        // constructor call below then throws IllegalArgumentException.
                        5 -> next_book_issue = BookIssue.ADAPTER.decode(reader)
                        6 -> latest_magazine_issue = MagazineIssue.ADAPTER.decode(reader)
                        7 -> recommended_mangas = RecommendedMangas.ADAPTER.decode(reader)
                        8 -> next_book_issue_v2 = BookIssue.ADAPTER.decode(reader)
                        9 -> latest_magazine_issue_v2 = MagazineIssue.ADAPTER.decode(reader)
                        10 -> recommended_mangas_v2.add(Manga.ADAPTER.decode(reader))
                        // UINT32 is read into a signed Int, so ids above Int.MAX_VALUE come out
                        // negative.
                        11 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        12 -> recommended_mangas_v3.add(MangaWithRecommendVersion.ADAPTER.decode(reader))
                        13 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
                        14 -> billing_item = BillingItem.ADAPTER.decode(reader)
                        15 -> book_issue = BookIssue.ADAPTER.decode(reader)
                        16 -> trial_billing_item = BillingItem.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Construction applies the list wrapping and the oneof check to the decoded
                // values.
                return BookIssueLastPageResponse(
                    user_point = user_point,
                    authorships = authorships,
                    is_comment_enabled = is_comment_enabled,
                    number_of_comments = number_of_comments,
                    next_book_issue = next_book_issue,
                    latest_magazine_issue = latest_magazine_issue,
                    recommended_mangas = recommended_mangas,
                    next_book_issue_v2 = next_book_issue_v2,
                    latest_magazine_issue_v2 = latest_magazine_issue_v2,
                    recommended_mangas_v2 = recommended_mangas_v2,
                    manga_id = manga_id,
                    recommended_mangas_v3 = recommended_mangas_v3,
                    has_app_loggedin = has_app_loggedin,
                    billing_item = billing_item,
                    book_issue = book_issue,
                    trial_billing_item = trial_billing_item,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy in which each nested message and list element is redacted by its own
            // adapter. The scalars (the two flags, number_of_comments and manga_id) stay unchanged
            // and unknownFields is emptied. Because the result goes through copy, a redacted oneof
            // member stays in its case, and no member becomes non-null here, so the oneof check
            // still holds.
            override fun redact(value: BookIssueLastPageResponse): BookIssueLastPageResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                authorships = value.authorships.redactElements(Authorship.ADAPTER),
                next_book_issue = value.next_book_issue?.let(BookIssue.ADAPTER::redact),
                latest_magazine_issue = value.latest_magazine_issue?.let(MagazineIssue.ADAPTER::redact),
                recommended_mangas = value.recommended_mangas?.let(RecommendedMangas.ADAPTER::redact),
                next_book_issue_v2 = value.next_book_issue_v2?.let(BookIssue.ADAPTER::redact),
                latest_magazine_issue_v2 = value.latest_magazine_issue_v2?.let(MagazineIssue.ADAPTER::redact),
                recommended_mangas_v2 = value.recommended_mangas_v2.redactElements(Manga.ADAPTER),
                recommended_mangas_v3 = value.recommended_mangas_v3.redactElements(MangaWithRecommendVersion.ADAPTER),
                billing_item = value.billing_item?.let(BillingItem.ADAPTER::redact),
                book_issue = value.book_issue?.let(BookIssue.ADAPTER::redact),
                trial_billing_item = value.trial_billing_item?.let(BillingItem.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelable creator built from ADAPTER. Writing to a Parcel stores the protobuf encoding,
         * and reading decodes it through ADAPTER.decode, so parceling runs the same oneof check as
         * any other decode.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookIssueLastPageResponse> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Serialization version identifier for the class, held at 0.
         */
        private const val serialVersionUID: Long = 0L
    }
}
