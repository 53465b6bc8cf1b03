/*
 * Holds one magazine issue record as an immutable proto3 message and converts it to and from the
 * protobuf wire format through the ADAPTER in its companion. Decoding runs ADAPTER.decode, which
 * reads tags into local variables and then builds the object. Encoding sizes the message with
 * encodedSize and then writes it with one of the two encode methods. Both skip each field that
 * still holds its default value, so decode restores that default from its absence. Bytes under
 * tags this type does not know are kept in unknownFields and written back out, and equals,
 * hashCode and copy all carry them along. The hash is cached in the base class, and CREATOR sends
 * Android parcels through the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Each constructor parameter is one proto field, and its WireField tag fixes its number on the
 * wire. OMIT_IDENTITY means a field equal to its default (0, "", false or null) is left out of the
 * output, so the defaults here must match the literals checked in encodedSize, both encode methods
 * and decode. cash_back is the only nested message and the only nullable field; null stands for
 * "not present". unknownFields holds raw bytes for tags outside 1..20 and is passed to the base
 * class.
 */
class MagazineIssue(
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 0,
    )
    val magazine_issue_id: Int = 0,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueName",
        schemaIndex = 1,
    )
    val magazine_issue_name: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thumbnailUrl",
        schemaIndex = 2,
    )
    val thumbnail_url: String = "",
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "paidPoint",
        schemaIndex = 3,
    )
    val paid_point: Int = 0,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "campaignPaidPoint",
        schemaIndex = 4,
    )
    val campaign_paid_point: Int = 0,
    @WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isDiscountCampaign",
        schemaIndex = 5,
    )
    val is_discount_campaign: Boolean = false,
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isFreeCampaign",
        schemaIndex = 6,
    )
    val is_free_campaign: Boolean = false,
    @WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfSamplePages",
        schemaIndex = 7,
    )
    val number_of_sample_pages: Int = 0,
    @WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "numberOfComments",
        schemaIndex = 8,
    )
    val number_of_comments: Int = 0,
    @WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "updatedDate",
        schemaIndex = 9,
    )
    val updated_date: String = "",
    @WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "endDate",
        schemaIndex = 10,
    )
    val end_date: String = "",
    @WireField(
        tag = 12,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isPurchased",
        schemaIndex = 11,
    )
    val is_purchased: Boolean = false,
    @WireField(
        tag = 13,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isSubscribed",
        schemaIndex = 12,
    )
    val is_subscribed: Boolean = false,
    @WireField(
        tag = 14,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "firstPageImageUrl",
        schemaIndex = 13,
    )
    val first_page_image_url: String = "",
    @WireField(
        tag = 15,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 14,
    )
    val campaign: String = "",
    @WireField(
        tag = 16,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "longDescription",
        schemaIndex = 15,
    )
    val long_description: String = "",
    @WireField(
        tag = 17,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineName",
        schemaIndex = 16,
    )
    val magazine_name: String = "",
    @WireField(
        tag = 18,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "cashBack",
        schemaIndex = 17,
    )
    val cash_back: UserPoint? = null,
    @WireField(
        tag = 19,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isRead",
        schemaIndex = 18,
    )
    val is_read: Boolean = false,
    @WireField(
        tag = 20,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "releaseEndDate",
        schemaIndex = 19,
    )
    val release_end_date: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssue, Nothing>(ADAPTER, unknownFields) {
    // Builders are not supported for this class: the call throws AssertionError and is hidden from
    // Kotlin callers. Use copy to derive a changed instance instead.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so copy(is_read = true) changes only that
    // field. unknownFields is carried over by default, so re-encoding a copy keeps the
    // unrecognized tags that came from the original bytes. redact in ADAPTER relies on this to
    // swap out just two fields.
    public fun copy(
        magazine_issue_id: Int = this.magazine_issue_id,
        magazine_issue_name: String = this.magazine_issue_name,
        thumbnail_url: String = this.thumbnail_url,
        paid_point: Int = this.paid_point,
        campaign_paid_point: Int = this.campaign_paid_point,
        is_discount_campaign: Boolean = this.is_discount_campaign,
        is_free_campaign: Boolean = this.is_free_campaign,
        number_of_sample_pages: Int = this.number_of_sample_pages,
        number_of_comments: Int = this.number_of_comments,
        updated_date: String = this.updated_date,
        end_date: String = this.end_date,
        is_purchased: Boolean = this.is_purchased,
        is_subscribed: Boolean = this.is_subscribed,
        first_page_image_url: String = this.first_page_image_url,
        campaign: String = this.campaign,
        long_description: String = this.long_description,
        magazine_name: String = this.magazine_name,
        cash_back: UserPoint? = this.cash_back,
        is_read: Boolean = this.is_read,
        release_end_date: String = this.release_end_date,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineIssue = MagazineIssue(magazine_issue_id, magazine_issue_name, thumbnail_url,
        paid_point, campaign_paid_point, is_discount_campaign, is_free_campaign,
        number_of_sample_pages, number_of_comments, updated_date, end_date, is_purchased,
        is_subscribed, first_page_image_url, campaign, long_description, magazine_name, cash_back,
        is_read, release_end_date, unknownFields)

    // Value equality across all twenty fields plus unknownFields, so two issues that decoded from
    // bytes differing only in unknown tags are not equal. Any change to the field list has to be
    // mirrored here, in hashCode and in copy, or equal objects could hash differently.
    override fun equals(other: Any?): Boolean {
        // Identity shortcut: the same instance is equal without any field checks.
        if (other === this) return true
        if (other !is MagazineIssue) return false
        // Unknown bytes are compared before the known fields, as a ByteString content comparison
        // rather than a reference check.
        if (unknownFields != other.unknownFields) return false
        if (magazine_issue_id != other.magazine_issue_id) return false
        if (magazine_issue_name != other.magazine_issue_name) return false
        if (thumbnail_url != other.thumbnail_url) return false
        if (paid_point != other.paid_point) return false
        if (campaign_paid_point != other.campaign_paid_point) return false
        if (is_discount_campaign != other.is_discount_campaign) return false
        if (is_free_campaign != other.is_free_campaign) return false
        if (number_of_sample_pages != other.number_of_sample_pages) return false
        if (number_of_comments != other.number_of_comments) return false
        if (updated_date != other.updated_date) return false
        if (end_date != other.end_date) return false
        if (is_purchased != other.is_purchased) return false
        if (is_subscribed != other.is_subscribed) return false
        if (first_page_image_url != other.first_page_image_url) return false
        if (campaign != other.campaign) return false
        if (long_description != other.long_description) return false
        if (magazine_name != other.magazine_name) return false
        // Kotlin's != on a nullable type handles null on either side, so two null cash_back values
        // count as equal and null against non-null does not.
        if (cash_back != other.cash_back) return false
        if (is_read != other.is_read) return false
        if (release_end_date != other.release_end_date) return false
        return true
    }

    // Computes the hash once and stores it in the base class's hashCode slot, where 0 means "not
    // computed yet". If the combined value happens to be 0 it is recomputed on each call, which
    // costs time but gives the same result. Fields are folded in declaration order as result * 37
    // + field hash, and Int overflow simply wraps. Example: if the running value is 10 and
    // magazine_issue_id is 5, the next value is 10 * 37 + 5 = 375.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            // Unknown fields seed the hash, matching equals, which compares them first.
            result = unknownFields.hashCode()
            result = result * 37 + magazine_issue_id.hashCode()
            result = result * 37 + magazine_issue_name.hashCode()
            result = result * 37 + thumbnail_url.hashCode()
            result = result * 37 + paid_point.hashCode()
            result = result * 37 + campaign_paid_point.hashCode()
            result = result * 37 + is_discount_campaign.hashCode()
            result = result * 37 + is_free_campaign.hashCode()
            result = result * 37 + number_of_sample_pages.hashCode()
            result = result * 37 + number_of_comments.hashCode()
            result = result * 37 + updated_date.hashCode()
            result = result * 37 + end_date.hashCode()
            result = result * 37 + is_purchased.hashCode()
            result = result * 37 + is_subscribed.hashCode()
            result = result * 37 + first_page_image_url.hashCode()
            result = result * 37 + campaign.hashCode()
            result = result * 37 + long_description.hashCode()
            result = result * 37 + magazine_name.hashCode()
            // A missing cash_back contributes 0 rather than throwing.
            result = result * 37 + (cash_back?.hashCode() ?: 0)
            result = result * 37 + is_read.hashCode()
            result = result * 37 + release_end_date.hashCode()
            // Writing the result back is safe because every field is a val, so the hash cannot go
            // stale.
            super.hashCode = result
        }
        return result
    }

    // Builds a readable dump such as MagazineIssue{magazine_issue_id=5, magazine_issue_name=...,
    // ...}. String fields go through Wire's sanitize helper before they are inserted, while
    // numbers and booleans are printed as they are. Fields at their default are still listed, so
    // the output does not show which fields were present on the wire.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "magazine_issue_id=$magazine_issue_id"
        result += """magazine_issue_name=${sanitize(magazine_issue_name)}"""
        result += """thumbnail_url=${sanitize(thumbnail_url)}"""
        result += "paid_point=$paid_point"
        result += "campaign_paid_point=$campaign_paid_point"
        result += "is_discount_campaign=$is_discount_campaign"
        result += "is_free_campaign=$is_free_campaign"
        result += "number_of_sample_pages=$number_of_sample_pages"
        result += "number_of_comments=$number_of_comments"
        result += """updated_date=${sanitize(updated_date)}"""
        result += """end_date=${sanitize(end_date)}"""
        result += "is_purchased=$is_purchased"
        result += "is_subscribed=$is_subscribed"
        result += """first_page_image_url=${sanitize(first_page_image_url)}"""
        result += """campaign=${sanitize(campaign)}"""
        result += """long_description=${sanitize(long_description)}"""
        result += """magazine_name=${sanitize(magazine_name)}"""
        // cash_back is the only entry left out when it is null, and a present value is printed
        // with UserPoint's own toString.
        if (cash_back != null) result += """cash_back=$cash_back"""
        result += "is_read=$is_read"
        result += """release_end_date=${sanitize(release_end_date)}"""
        // Entries are joined with ", " inside the MagazineIssue{ } wrapper, in declaration order.
        return result.joinToString(prefix = "MagazineIssue{", separator = ", ", postfix = "}")
    }

    // Holds the shared adapter, the parcel creator and the serialization id. Other message types
    // reach this type only through ADAPTER.
    public companion object {
        /**
         * Length-delimited because this is a message type, so when it is nested elsewhere it is
         * written with a length prefix. The constructor also gets the type URL, proto3 syntax, no
         * identity value (null) and the source proto path.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<MagazineIssue> = object :
                ProtoAdapter<MagazineIssue>(
                    FieldEncoding.LENGTH_DELIMITED, 
                    MagazineIssue::class, 
                    "type.googleapis.com/v1.MagazineIssue", 
                    Syntax.PROTO_3, 
                    null, 
                    "v1/Model.proto"
                ) {
            // The byte count must equal what encode writes, because enclosing messages use it as
            // their length prefix. So each skip condition here mirrors the one in encode. It
            // starts from the raw unknownFields size and adds key bytes plus value bytes for each
            // non-default field. Example: magazine_issue_id = 300 adds 1 key byte and 2 varint
            // bytes, so 3 in total. A UINT32 stored as a negative Int counts as a 5-byte varint.
            override fun encodedSize(value: MagazineIssue): Int {
                var size = value.unknownFields.size
                if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                        value.magazine_issue_id)
                if (value.magazine_issue_name != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.magazine_issue_name)
                if (value.thumbnail_url != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnail_url)
                if (value.paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
                        value.paid_point)
                if (value.campaign_paid_point != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(5, value.campaign_paid_point)
                // BOOL is added only when true. For tag 6 that is 1 key byte plus 1 value byte.
                if (value.is_discount_campaign) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
                        value.is_discount_campaign)
                if (value.is_free_campaign) size += ProtoAdapter.BOOL.encodedSizeWithTag(7,
                        value.is_free_campaign)
                if (value.number_of_sample_pages != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(8, value.number_of_sample_pages)
                if (value.number_of_comments != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(9, value.number_of_comments)
                if (value.updated_date != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(10, value.updated_date)
                if (value.end_date != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(11, value.end_date)
                if (value.is_purchased) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
                        value.is_purchased)
                if (value.is_subscribed) size += ProtoAdapter.BOOL.encodedSizeWithTag(13,
                        value.is_subscribed)
                if (value.first_page_image_url != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(14, value.first_page_image_url)
                if (value.campaign != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(15, value.campaign)
                // From tag 16 onward the key itself takes 2 bytes. Example: tag 16 with wire type
                // 2 gives key 16 * 8 + 2 = 130, which is over 127, so a 16-character description
                // costs 2 + 1 + 16 = 19 bytes.
                if (value.long_description != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(16, value.long_description)
                if (value.magazine_name != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(17, value.magazine_name)
                // The nested message's size includes its own length prefix, which comes from
                // UserPoint.ADAPTER. A null cash_back adds nothing.
                if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(18,
                        value.cash_back)
                if (value.is_read) size += ProtoAdapter.BOOL.encodedSizeWithTag(19, value.is_read)
                if (value.release_end_date != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(20, value.release_end_date)
                return size
            }

            // Writes the present fields in ascending tag order, then appends the preserved unknown
            // bytes after them. Changing a skip condition here without changing encodedSize would
            // put a wrong length prefix in any enclosing message.
            override fun encode(writer: ProtoWriter, value: MagazineIssue) {
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.magazine_issue_id)
                if (value.magazine_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.magazine_issue_name)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.thumbnail_url)
                if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.paid_point)
                if (value.campaign_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.campaign_paid_point)
                if (value.is_discount_campaign) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                        value.is_discount_campaign)
                if (value.is_free_campaign) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
                        value.is_free_campaign)
                if (value.number_of_sample_pages != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
                        value.number_of_sample_pages)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
                        value.number_of_comments)
                if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
                        value.updated_date)
                if (value.end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                        value.end_date)
                if (value.is_purchased) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                        value.is_purchased)
                if (value.is_subscribed) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_subscribed)
                if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
                        value.first_page_image_url)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
                        value.campaign)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
                        value.long_description)
                if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
                        value.magazine_name)
                // The nested UserPoint is written by its own adapter under tag 18, as a
                // length-delimited block.
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 18,
                        value.cash_back)
                if (value.is_read) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_read)
                if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
                        value.release_end_date)
                // Unknown fields go out last and as raw bytes, so a decode and re-encode round
                // trip keeps them, though after the known fields rather than where they first
                // appeared.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backwards, so every step runs in
            // mirror order. Unknown bytes are written first so they land last, and then tags 20
            // down to 1, so the final bytes match the forward encode. Any new field must be added
            // at the matching reversed position.
            override fun encode(writer: ReverseProtoWriter, value: MagazineIssue) {
                // Written first because it must come out at the very end of the encoded message.
                writer.writeBytes(value.unknownFields)
                if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 20,
                        value.release_end_date)
                if (value.is_read) ProtoAdapter.BOOL.encodeWithTag(writer, 19, value.is_read)
                if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 18,
                        value.cash_back)
                if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
                        value.magazine_name)
                if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
                        value.long_description)
                if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
                        value.campaign)
                if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
                        value.first_page_image_url)
                if (value.is_subscribed) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
                        value.is_subscribed)
                if (value.is_purchased) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
                        value.is_purchased)
                if (value.end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
                        value.end_date)
                if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
                        value.updated_date)
                if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
                        value.number_of_comments)
                if (value.number_of_sample_pages != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
                        value.number_of_sample_pages)
                if (value.is_free_campaign) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
                        value.is_free_campaign)
                if (value.is_discount_campaign) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
                        value.is_discount_campaign)
                if (value.campaign_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.campaign_paid_point)
                if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.paid_point)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.thumbnail_url)
                if (value.magazine_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.magazine_issue_name)
                // Tag 1 is written last here so that it ends up first in the output.
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.magazine_issue_id)
            }

            // Starts each local at its proto3 default, so a tag missing from the input leaves the
            // default, and an empty input yields an issue equal to MagazineIssue(). Each tag found
            // overwrites its local. If a tag repeats, the later value replaces the earlier one,
            // and for cash_back that means replacement, not merging.
            override fun decode(reader: ProtoReader): MagazineIssue {
                var magazine_issue_id: Int = 0
                var magazine_issue_name: String = ""
                var thumbnail_url: String = ""
                var paid_point: Int = 0
                var campaign_paid_point: Int = 0
                var is_discount_campaign: Boolean = false
                var is_free_campaign: Boolean = false
                var number_of_sample_pages: Int = 0
                var number_of_comments: Int = 0
                var updated_date: String = ""
                var end_date: String = ""
                var is_purchased: Boolean = false
                var is_subscribed: Boolean = false
                var first_page_image_url: String = ""
                var campaign: String = ""
                var long_description: String = ""
                var magazine_name: String = ""
                var cash_back: UserPoint? = null
                var is_read: Boolean = false
                var release_end_date: String = ""
                // forEachTag loops over every field in the input and calls the lambda with its tag
                // number. It returns the bytes of the fields handed to readUnknownField, and these
                // become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // UINT32 values are held in a signed Int, so wire values above 2147483647
                        // appear here as negative numbers. The same applies to tags 4, 5, 8 and 9.
                        1 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        2 -> magazine_issue_name = ProtoAdapter.STRING.decode(reader)
                        3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
                        4 -> paid_point = ProtoAdapter.UINT32.decode(reader)
                        5 -> campaign_paid_point = ProtoAdapter.UINT32.decode(reader)
                        6 -> is_discount_campaign = ProtoAdapter.BOOL.decode(reader)
                        7 -> is_free_campaign = ProtoAdapter.BOOL.decode(reader)
                        8 -> number_of_sample_pages = ProtoAdapter.UINT32.decode(reader)
                        9 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
                        10 -> updated_date = ProtoAdapter.STRING.decode(reader)
                        11 -> end_date = ProtoAdapter.STRING.decode(reader)
                        12 -> is_purchased = ProtoAdapter.BOOL.decode(reader)
                        13 -> is_subscribed = ProtoAdapter.BOOL.decode(reader)
                        14 -> first_page_image_url = ProtoAdapter.STRING.decode(reader)
                        15 -> campaign = ProtoAdapter.STRING.decode(reader)
                        16 -> long_description = ProtoAdapter.STRING.decode(reader)
                        17 -> magazine_name = ProtoAdapter.STRING.decode(reader)
                        // Decodes the nested UserPoint through its own adapter, which reads the
                        // length-prefixed block. An input with no tag 18 leaves cash_back null.
                        18 -> cash_back = UserPoint.ADAPTER.decode(reader)
                        19 -> is_read = ProtoAdapter.BOOL.decode(reader)
                        20 -> release_end_date = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Arguments are positional and must follow the constructor's declaration order.
                // Swapping two fields of the same type, such as the String dates, would still
                // compile but would silently mix up their values.
                return MagazineIssue(magazine_issue_id, magazine_issue_name, thumbnail_url,
                        paid_point, campaign_paid_point, is_discount_campaign, is_free_campaign,
                        number_of_sample_pages, number_of_comments, updated_date, end_date,
                        is_purchased, is_subscribed, first_page_image_url, campaign,
                        long_description, magazine_name, cash_back, is_read, release_end_date,
                        unknownFields)
            }

            // Returns a copy with cash_back passed through UserPoint's own redact and with the
            // unknown bytes removed. No field of this class carries a redaction flag, so all other
            // values pass through unchanged. A null cash_back stays null because of the safe call.
            override fun redact(value: MagazineIssue): MagazineIssue = value.copy(
                cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Android parcel support: the creator reads a parcel by decoding its bytes with ADAPTER,
         * so parceling follows the same wire format and round-trips unknown fields.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MagazineIssue> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed id for Java serialization of this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
