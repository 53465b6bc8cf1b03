/*
 * Holds one book issue record as an immutable protobuf message and converts it to and from the
 * proto3 wire format with the Wire library. Values enter through the constructor or through
 * ADAPTER.decode, which reads tags 1 to 20 into locals and then builds the instance. They leave
 * through ADAPTER's size pass and its two encode passes, and all three must skip exactly the same
 * default-valued fields. Tags the class does not know, and enum numbers PurchaseStatus cannot
 * name, are kept in unknownFields so they survive a decode-then-encode round trip. equals,
 * hashCode, toString and copy cover the same twenty fields plus unknownFields, and CREATOR reuses
 * ADAPTER for Parcelable support.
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
 * Every field defaults to its proto3 identity value (0, empty string, false, NONE or null), and
 * OMIT_IDENTITY means a field holding that value is not written at all, so after a round trip an
 * explicit zero cannot be told apart from an absent field. Fields using the UINT32 adapter are
 * stored in a signed Int, so a wire value above 2147483647 shows up here as a negative number. The
 * tag numbers in these annotations must match the ones used in ADAPTER. campaign and title carry
 * no jsonName, so JSON falls back to the field name. book_name is deprecated but is still encoded,
 * decoded, compared and printed like the rest.
 */
class BookIssue(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssueId",
        schemaIndex = 0
    )
    val book_issue_id: Int = 0,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssueName",
        schemaIndex = 1
    )
    val book_issue_name: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thumbnailUrl",
        schemaIndex = 2
    )
    val thumbnail_url: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "paidPoint",
        schemaIndex = 3
    )
    val paid_point: Int = 0,

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "campaignPaidPoint",
        schemaIndex = 4
    )
    val campaign_paid_point: Int = 0,

    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isDiscountCampaign",
        schemaIndex = 5
    )
    val is_discount_campaign: Boolean = false,

    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFreeCampaign",
        schemaIndex = 6
    )
    val is_free_campaign: Boolean = false,

    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfSamplePages",
        schemaIndex = 7
    )
    val number_of_sample_pages: Int = 0,

    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfComments",
        schemaIndex = 8
    )
    val number_of_comments: Int = 0,

    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "updatedDate",
        schemaIndex = 9
    )
    val updated_date: String = "",

    @field:WireField(
        tag = 11,
        adapter = "com.brarevel.api.proto.v1.BookIssue${'$'}PurchaseStatus#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "purchaseStatus",
        schemaIndex = 10
    )
    val purchase_status: PurchaseStatus = PurchaseStatus.NONE,

    @field:WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expirationDateOfFreeCampaign",
        schemaIndex = 11
    )
    val expiration_date_of_free_campaign: String = "",

    @field:WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "firstPageImageUrl",
        schemaIndex = 12
    )
    val first_page_image_url: String = "",

    @field:WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 13
    )
    val campaign: String = "",

    @field:WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "longDescription",
        schemaIndex = 14
    )
    val long_description: String = "",

    @Deprecated("deprecated")
    @field:WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookName",
        schemaIndex = 15
    )
    val book_name: String = "",

    @field:WireField(
        tag = 17,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cashBack",
        schemaIndex = 16
    )
    val cash_back: UserPoint? = null,

    @field:WireField(
        tag = 18,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isRead",
        schemaIndex = 17
    )
    val is_read: Boolean = false,

    @field:WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "releaseEndDate",
        schemaIndex = 18
    )
    val release_end_date: String = "",

    @field:WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 19
    )
    val title: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BookIssue, Nothing>(ADAPTER, unknownFields) {
    // Maps purchase_status numbers to constants. value is the number written on the wire, so
    // reordering the constants changes nothing, but changing a number changes the encoding and the
    // meaning of already stored data.
    enum class PurchaseStatus(
        override val value: Int
    ) : WireEnum {
        /**
         * NONE, numbered 0, is the proto3 identity. It is the field default, it is omitted on
         * encode, and the enum adapter below is told to treat it as the identity value.
         */
        NONE(0),
        WISHED(1),
        PURCHASED(2);

        companion object {
            /**
             * Built with PROTO_3 and NONE. When decoding a number that fromValue maps to null, it
             * throws EnumConstantNotFoundException, which BookIssue's decode catches to keep the
             * raw number.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<PurchaseStatus> = object : EnumAdapter<PurchaseStatus>(PurchaseStatus::class, Syntax.PROTO_3, NONE) {
                // Delegates to the companion fromValue, so a new constant only needs to be added
                // to that when and to the entry list above.
                override fun fromValue(value: Int): PurchaseStatus? = PurchaseStatus.fromValue(value)
            }

            /**
             * Returns null for any number other than 0, 1 or 2, for example 3 or -1. Callers get
             * null here rather than a fallback to NONE.
             */
            @JvmStatic
            fun fromValue(value: Int): PurchaseStatus? = when (value) {
                0 -> NONE
                1 -> WISHED
                2 -> PURCHASED
                else -> null
            }
        }
    }

    // Always throws AssertionError. To derive a changed instance, use copy instead.
    @Deprecated("Builders are not available for this message")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Structural equality over all twenty fields plus the raw unknown bytes. It checks the same
    // set of values that hashCode mixes in, which keeps the two consistent.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookIssue) return false
        // Unknown bytes are compared first. Two messages with equal known fields but different
        // unrecognised data, such as an unknown purchase_status number kept by decode, are
        // therefore not equal.
        if (unknownFields != other.unknownFields) return false
        if (book_issue_id != other.book_issue_id) return false
        if (book_issue_name != other.book_issue_name) return false
        if (thumbnail_url != other.thumbnail_url) return false
        if (paid_point != other.paid_point) return false
        if (campaign_paid_point != other.campaign_paid_point) return false
        if (is_discount_campaign != other.is_discount_campaign) return false
        if (is_free_campaign != other.is_free_campaign) return false
        if (number_of_sample_pages != other.number_of_sample_pages) return false
        if (number_of_comments != other.number_of_comments) return false
        if (updated_date != other.updated_date) return false
        if (purchase_status != other.purchase_status) return false
        if (expiration_date_of_free_campaign != other.expiration_date_of_free_campaign) return false
        if (first_page_image_url != other.first_page_image_url) return false
        if (campaign != other.campaign) return false
        if (long_description != other.long_description) return false
        if (book_name != other.book_name) return false
        // For the nullable cash_back, two nulls count as equal. Otherwise the comparison defers to
        // UserPoint's own equals.
        if (cash_back != other.cash_back) return false
        if (is_read != other.is_read) return false
        if (release_end_date != other.release_end_date) return false
        if (title != other.title) return false
        return true
    }

    // Computes the hash once and caches it in the inherited hashCode field. The cache stays valid
    // because every property of this class is a val.
    override fun hashCode(): Int {
        var result = hashCode
        // Zero means "not computed yet". A message whose hash really comes out as 0 is simply
        // recomputed on every call and yields the same value each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, and Int
            // overflow just wraps. For example, if the running value were 10 after unknownFields,
            // a book_issue_id of 5 would make it 10*37+5 = 375 before the name is mixed in.
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + book_issue_name.hashCode()
            result = result * 37 + thumbnail_url.hashCode()
            result = result * 37 + paid_point.hashCode()
            result = result * 37 + campaign_paid_point.hashCode()
            result = result * 37 + is_discount_campaign.hashCode()
            result = result * 37 + is_free_campaign.hashCode()
            result = result * 37 + number_of_sample_pages.hashCode()
            result = result * 37 + number_of_comments.hashCode()
            result = result * 37 + updated_date.hashCode()
            result = result * 37 + purchase_status.hashCode()
            result = result * 37 + expiration_date_of_free_campaign.hashCode()
            result = result * 37 + first_page_image_url.hashCode()
            result = result * 37 + campaign.hashCode()
            result = result * 37 + long_description.hashCode()
            result = result * 37 + book_name.hashCode()
            // An absent cash_back contributes 0, matching equals, where two nulls are equal.
            result = result * 37 + (cash_back?.hashCode() ?: 0)
            result = result * 37 + is_read.hashCode()
            result = result * 37 + release_end_date.hashCode()
            result = result * 37 + title.hashCode()
            // Stored only after the full computation, so a concurrent caller at worst computes the
            // same value a second time.
            hashCode = result
        }
        return result
    }

    // Builds a one-line text dump that lists every field, including ones at their default, unlike
    // the wire form, which drops defaults.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """book_issue_id=$book_issue_id"""
        result += """book_issue_name=${sanitize(book_issue_name)}"""
        result += """thumbnail_url=${sanitize(thumbnail_url)}"""
        result += """paid_point=$paid_point"""
        result += """campaign_paid_point=$campaign_paid_point"""
        result += """is_discount_campaign=$is_discount_campaign"""
        result += """is_free_campaign=$is_free_campaign"""
        result += """number_of_sample_pages=$number_of_sample_pages"""
        result += """number_of_comments=$number_of_comments"""
        result += """updated_date=${sanitize(updated_date)}"""
        // The enum prints by constant name, for example purchase_status=WISHED, not by its wire
        // number.
        result += """purchase_status=$purchase_status"""
        result += """expiration_date_of_free_campaign=${sanitize(expiration_date_of_free_campaign)}"""
        result += """first_page_image_url=${sanitize(first_page_image_url)}"""
        result += """campaign=${sanitize(campaign)}"""
        result += """long_description=${sanitize(long_description)}"""
        result += """book_name=${sanitize(book_name)}"""
        // cash_back is listed only when present. The string fields go through sanitize
        // before they are joined into the text.
        if (cash_back != null) result += """cash_back=$cash_back"""
        result += """is_read=$is_read"""
        result += """release_end_date=${sanitize(release_end_date)}"""
        result += """title=${sanitize(title)}"""
        // Produces text shaped like BookIssue{book_issue_id=5, book_issue_name=..., ...}, with
        // fields in declaration order.
        return result.joinToString(prefix = "BookIssue{", separator = ", ", postfix = "}")
    }

    // Returns a new instance in which each omitted argument keeps the current value. unknownFields
    // is carried over as well unless it is passed explicitly, which is how redact drops it.
    fun copy(
        book_issue_id: Int = this.book_issue_id,
        book_issue_name: String = this.book_issue_name,
        thumbnail_url: String = this.thumbnail_url,
        paid_point: Int = this.paid_point,
        campaign_paid_point: Int = this.campaign_paid_point,
        is_discount_campaign: Boolean = this.is_discount_campaign,
        is_free_campaign: Boolean = this.is_free_campaign,
        number_of_sample_pages: Int = this.number_of_sample_pages,
        number_of_comments: Int = this.number_of_comments,
        updated_date: String = this.updated_date,
        purchase_status: PurchaseStatus = this.purchase_status,
        expiration_date_of_free_campaign: String = this.expiration_date_of_free_campaign,
        first_page_image_url: String = this.first_page_image_url,
        campaign: String = this.campaign,
        long_description: String = this.long_description,
        book_name: String = this.book_name,
        cash_back: UserPoint? = this.cash_back,
        is_read: Boolean = this.is_read,
        release_end_date: String = this.release_end_date,
        title: String = this.title,
        unknownFields: ByteString = this.unknownFields
    ): BookIssue = BookIssue(book_issue_id, book_issue_name, thumbnail_url, paid_point, campaign_paid_point, is_discount_campaign, is_free_campaign, number_of_sample_pages, number_of_comments, updated_date, purchase_status, expiration_date_of_free_campaign, first_page_image_url, campaign, long_description, book_name, cash_back, is_read, release_end_date, title, unknownFields)

    companion object {
        // The one adapter shared by the superclass constructor and CREATOR. LENGTH_DELIMITED is
        // used because a message embedded in another is written as a length-prefixed run of bytes.
        // The remaining arguments give the type URL, the syntax, no identity instance (null) and
        // the path of the source proto file.
        @JvmField
        val ADAPTER: ProtoAdapter<BookIssue> = object : ProtoAdapter<BookIssue>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookIssue::class, 
            "type.googleapis.com/v1.BookIssue", 
            Syntax.PROTO_3, 
            null, 
            "v1/Model.proto"
        ) {
            // Must return exactly the number of bytes the encoders write, because an embedded
            // message's size becomes its length prefix. For that reason each condition mirrors the
            // one in both encode methods. Worked case: book_issue_id 5 costs one key byte (1 shl 3
            // = 8) plus one value byte, 2 in all, while 300 needs a two-byte varint, so 3. title
            // "abc" under tag 20 needs a two-byte key (20 shl 3 or 2 = 162, above 127), one length
            // byte and three data bytes, 6 in all.
            override fun encodedSize(value: BookIssue): Int {
                // Unrecognised bytes are counted verbatim, since both encoders copy them out
                // unchanged.
                var size = value.unknownFields.size
                // Identity values add nothing, so a default instance with no unknown bytes has
                // size 0 and encodes to an empty byte sequence.
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.book_issue_id)
                if (value.book_issue_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.book_issue_name)
                if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnail_url)
                if (value.paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.paid_point)
                if (value.campaign_paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.campaign_paid_point)
                if (value.is_discount_campaign != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_discount_campaign)
                if (value.is_free_campaign != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_free_campaign)
                if (value.number_of_sample_pages != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.number_of_sample_pages)
                if (value.number_of_comments != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.number_of_comments)
                if (value.updated_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.updated_date)
                // An enum is sized as a varint of its number. NONE is skipped like any other
                // identity value.
                if (value.purchase_status != PurchaseStatus.NONE) size += PurchaseStatus.ADAPTER.encodedSizeWithTag(11, value.purchase_status)
                if (value.expiration_date_of_free_campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12, value.expiration_date_of_free_campaign)
                if (value.first_page_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.first_page_image_url)
                if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.campaign)
                if (value.long_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15, value.long_description)
                if (value.book_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16, value.book_name)
                // Only null counts as absent here. An empty UserPoint is still written, costing 3
                // bytes: a two-byte key for tag 17, plus a length byte of 0.
                if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(17, value.cash_back)
                if (value.is_read != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(18, value.is_read)
                if (value.release_end_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(19, value.release_end_date)
                if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(20, value.title)
                return size
            }

            // The forward encoder writes present fields in ascending tag order and appends the
            // unknown bytes last.
            override fun encode(writer: ProtoWriter, value: BookIssue) {
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.book_issue_id)
                if (value.book_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.book_issue_name)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.paid_point)
                if (value.campaign_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.campaign_paid_point)
                if (value.is_discount_campaign != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_discount_campaign)
                if (value.is_free_campaign != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_free_campaign)
                if (value.number_of_sample_pages != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.number_of_sample_pages)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.number_of_comments)
                if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.updated_date)
                if (value.purchase_status != PurchaseStatus.NONE) PurchaseStatus.ADAPTER.encodeWithTag(writer, 11, value.purchase_status)
                if (value.expiration_date_of_free_campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.expiration_date_of_free_campaign)
                if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.first_page_image_url)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.campaign)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.long_description)
                if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.book_name)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 17, value.cash_back)
                if (value.is_read != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_read)
                if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.release_end_date)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.title)
                // Unknown fields, including a purchase_status number that decode could not map,
                // are emitted after the known ones. Data this class cannot name is therefore not
                // lost when a decoded message is written again.
                writer.writeBytes(value.unknownFields)
            }

            // Gives the same bytes as the forward encoder. ReverseProtoWriter fills its buffer
            // from the end, so every step here runs in the opposite order: unknownFields first,
            // then tags 20 down to 1. A new field must be inserted at the mirrored position in
            // both methods and in encodedSize.
            override fun encode(writer: ReverseProtoWriter, value: BookIssue) {
                writer.writeBytes(value.unknownFields)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 20, value.title)
                if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 19, value.release_end_date)
                if (value.is_read != false) ProtoAdapter.BOOL.encodeWithTag(writer, 18, value.is_read)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 17, value.cash_back)
                if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 16, value.book_name)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.long_description)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.campaign)
                if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 13, value.first_page_image_url)
                if (value.expiration_date_of_free_campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 12, value.expiration_date_of_free_campaign)
                if (value.purchase_status != PurchaseStatus.NONE) PurchaseStatus.ADAPTER.encodeWithTag(writer, 11, value.purchase_status)
                if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.updated_date)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.number_of_comments)
                if (value.number_of_sample_pages != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.number_of_sample_pages)
                if (value.is_free_campaign != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_free_campaign)
                if (value.is_discount_campaign != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_discount_campaign)
                if (value.campaign_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.campaign_paid_point)
                if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.paid_point)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.book_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.book_issue_name)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.book_issue_id)
            }

            // Every local starts at its identity value, so any tag missing from the input leaves
            // that field at its default. Reading an empty byte sequence yields all-default fields.
            override fun decode(reader: ProtoReader): BookIssue {
                var book_issue_id: Int = 0
                var book_issue_name: String = ""
                var thumbnail_url: String = ""
                var paid_point: Int = 0
                var campaign_paid_point: Int = 0
                var is_discount_campaign: Boolean = false
                var is_free_campaign: Boolean = false
                var number_of_sample_pages: Int = 0
                var number_of_comments: Int = 0
                var updated_date: String = ""
                var purchase_status: PurchaseStatus = PurchaseStatus.NONE
                var expiration_date_of_free_campaign: String = ""
                var first_page_image_url: String = ""
                var campaign: String = ""
                var long_description: String = ""
                var book_name: String = ""
                var cash_back: UserPoint? = null
                var is_read: Boolean = false
                var release_end_date: String = ""
                var title: String = ""
                // The token marks where this message's bytes begin and end. It must be handed back
                // to endMessageAndGetUnknownFields once the loop finishes.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 when this message's bytes are used up, and this is the
                    // only exit from the loop.
                    if (tag == -1) break
                    // A tag that appears more than once is reassigned, so the last occurrence
                    // wins. For cash_back, a later copy replaces the earlier one rather than
                    // merging with it.
                    when (tag) {
                        1 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        2 -> book_issue_name = ProtoAdapter.STRING.decode(reader)
                        3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
                        4 -> paid_point = ProtoAdapter.UINT32.decode(reader)
                        5 -> campaign_paid_point = ProtoAdapter.UINT32.decode(reader)
                        6 -> is_discount_campaign = ProtoAdapter.BOOL.decode(reader)
                        7 -> is_free_campaign = ProtoAdapter.BOOL.decode(reader)
                        8 -> number_of_sample_pages = ProtoAdapter.UINT32.decode(reader)
                        9 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
                        10 -> updated_date = ProtoAdapter.STRING.decode(reader)
                        // An unmapped enum number, for example 3, makes the adapter throw. The
                        // catch keeps the number as an unknown varint under tag 11 and leaves
                        // purchase_status at its previous value, which is NONE unless an earlier
                        // tag 11 set it.
                        11 -> try {
                            purchase_status = PurchaseStatus.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        12 -> expiration_date_of_free_campaign = ProtoAdapter.STRING.decode(reader)
                        13 -> first_page_image_url = ProtoAdapter.STRING.decode(reader)
                        14 -> campaign = ProtoAdapter.STRING.decode(reader)
                        15 -> long_description = ProtoAdapter.STRING.decode(reader)
                        16 -> book_name = ProtoAdapter.STRING.decode(reader)
                        17 -> cash_back = UserPoint.ADAPTER.decode(reader)
                        18 -> is_read = ProtoAdapter.BOOL.decode(reader)
                        19 -> release_end_date = ProtoAdapter.STRING.decode(reader)
                        20 -> title = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns, as raw bytes, everything passed to readUnknownField or addUnknownField
                // during the loop. These bytes become the instance's unknownFields.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                // Named arguments keep each local paired with its property, whatever the
                // constructor's parameter order.
                return BookIssue(
                    book_issue_id = book_issue_id,
                    book_issue_name = book_issue_name,
                    thumbnail_url = thumbnail_url,
                    paid_point = paid_point,
                    campaign_paid_point = campaign_paid_point,
                    is_discount_campaign = is_discount_campaign,
                    is_free_campaign = is_free_campaign,
                    number_of_sample_pages = number_of_sample_pages,
                    number_of_comments = number_of_comments,
                    updated_date = updated_date,
                    purchase_status = purchase_status,
                    expiration_date_of_free_campaign = expiration_date_of_free_campaign,
                    first_page_image_url = first_page_image_url,
                    campaign = campaign,
                    long_description = long_description,
                    book_name = book_name,
                    cash_back = cash_back,
                    is_read = is_read,
                    release_end_date = release_end_date,
                    title = title,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy suitable for logging. cash_back is redacted through UserPoint's
            // adapter and unknownFields is emptied. The other fields, none of which is marked for
            // redaction in its annotation, are kept unchanged.
            override fun redact(value: BookIssue): BookIssue = value.copy(
                cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Fixed Java serialization version id for this message class.
        private const val serialVersionUID: Long = 0L

        // Parcelable support built from ADAPTER, so a parcelled BookIssue is written and read back
        // through the same encode and decode paths shown above.
        @JvmField
        val CREATOR: Parcelable.Creator<BookIssue> = AndroidMessage.newCreator(ADAPTER)
    }
}
