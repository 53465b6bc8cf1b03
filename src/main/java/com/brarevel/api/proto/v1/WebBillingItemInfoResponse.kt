/*
 * Defines a proto3 response that holds two optional nested messages, a BillingItem under tag 1 and
 * a CreditCard under tag 2, along with the Wire adapters that encode, decode and redact them.
 * CreditCard is itself a message with two string fields and its own adapter. The outer adapter
 * delegates tag 2 to that adapter and tag 1 to BillingItem.ADAPTER. Nested fields use null to mean
 * absent, so a present but empty nested message still reaches the wire. The strings inside
 * CreditCard, by contrast, are omitted when empty.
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
 * Both nested fields default to null. unknownFields keeps unrecognised tags from a decode, so
 * re-encoding writes them back unchanged.
 */
class WebBillingItemInfoResponse(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val item: BillingItem? = null,
    @field:WireField(tag = 2, adapter = "com.brarevel.api.proto.v1.WebBillingItemInfoResponse${'$'}CreditCard#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "creditCard", schemaIndex = 1)
    val credit_card: CreditCard? = null,
    unknownFields: ByteString = ByteString.EMPTY,
): AndroidMessage<WebBillingItemInfoResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and always throws AssertionError; use copy instead.
     */
    @Deprecated("Builders are deprecated", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WebBillingItemInfoResponse) return false
        // Nested messages compare with their own equals, so equality is deep. The unknown bytes
        // must also match.
        if (unknownFields != other.unknownFields) return false
        if (item != other.item) return false
        if (credit_card != other.credit_card) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in super.hashCode, with 0 meaning "not computed yet", so a genuine
        // 0 hash is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null nested field contributes 0. For example, an unknown-fields hash of 1, a null
            // item and a credit_card hash of 5 give (1*37+0)*37+5 = 1374.
            result = result * 37 + (item?.hashCode() ?: 0)
            result = result * 37 + (credit_card?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null fields are left out entirely, so a message with neither field prints as
        // WebBillingItemInfoResponse{}.
        if (item != null) result += """item=$item"""
        if (credit_card != null) result += """credit_card=$credit_card"""
        return result.joinToString(prefix = "WebBillingItemInfoResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Unless they are replaced, the nested messages are passed to the new instance as the same
     * references.
     */
    fun copy(
        item: BillingItem? = this.item,
        credit_card: CreditCard? = this.credit_card,
        unknownFields: ByteString = this.unknownFields,
    ): WebBillingItemInfoResponse = WebBillingItemInfoResponse(item, credit_card, unknownFields)

    /**
     * Two strings, each defaulting to empty, which proto3 treats as unset. Its tags 1 and 2 are
     * numbered within this nested message and do not clash with the outer message's tags.
     */
    class CreditCard(
        @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "cardNumber", schemaIndex = 0)
        val card_number: String = "",
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "cardExpiration", schemaIndex = 1)
        val card_expiration: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ): AndroidMessage<CreditCard, Nothing>(ADAPTER, unknownFields) {
        @Deprecated("Builders are deprecated", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is CreditCard) return false
            // Unknown bytes are compared first, then each string field.
            if (unknownFields != other.unknownFields) return false
            if (card_number != other.card_number) return false
            if (card_expiration != other.card_expiration) return false
            return true
        }

        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                // The fields are mixed in a fixed order, so swapping the values of card_number and
                // card_expiration generally changes the hash.
                result = result * 37 + card_number.hashCode()
                result = result * 37 + card_expiration.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """card_number=${sanitize(card_number)}"""
            result += """card_expiration=${sanitize(card_expiration)}"""
            return result.joinToString(prefix = "CreditCard{", separator = ", ", postfix = "}")
        }

        fun copy(
            card_number: String = this.card_number,
            card_expiration: String = this.card_expiration,
            unknownFields: ByteString = this.unknownFields,
        ): CreditCard = CreditCard(card_number, card_expiration, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<CreditCard> = object : ProtoAdapter<CreditCard>(
                FieldEncoding.LENGTH_DELIMITED,
                CreditCard::class,
                "type.googleapis.com/v1.WebBillingItemInfoResponse.CreditCard",
                Syntax.PROTO_3,
                null,
                "v1/View/WebBillingItemInfo.proto"
            ) {
                override fun encodedSize(`value`: CreditCard): Int {
                    var size = value.unknownFields.size
                    // Each non-empty string costs one key byte, a varint length and its UTF-8
                    // bytes. For example, a 4-character ASCII number and a 5-character ASCII
                    // expiration give 6 + 7 = 13 bytes, plus the unknown fields. The length stays
                    // one byte while a string is under 128 bytes.
                    if (value.card_number != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_number)
                    if (value.card_expiration != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.card_expiration)
                    return size
                }

                // Fields are written in tag order, followed by the preserved unknown bytes.
                override fun encode(writer: ProtoWriter, `value`: CreditCard) {
                    if (value.card_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_number)
                    if (value.card_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_expiration)
                    writer.writeBytes(value.unknownFields)
                }

                // Calls run in reverse (unknown fields, tag 2, tag 1) because this writer
                // prepends. The finished bytes therefore match the forward encoder: tag 1, tag 2,
                // then unknown fields.
                override fun encode(writer: ReverseProtoWriter, `value`: CreditCard) {
                    writer.writeBytes(value.unknownFields)
                    if (value.card_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_expiration)
                    if (value.card_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_number)
                }

                override fun decode(reader: ProtoReader): CreditCard {
                    var card_number: String = ""
                    var card_expiration: String = ""
                    // Tags are accepted in any order. A repeated tag overwrites the earlier value,
                    // and an absent one keeps the empty default.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> card_number = ProtoAdapter.STRING.decode(reader)
                            2 -> card_expiration = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return CreditCard(
                        card_number = card_number,
                        card_expiration = card_expiration,
                        unknownFields = unknownFields
                    )
                }

                override fun redact(`value`: CreditCard): CreditCard = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // Parcelling for the nested message also goes through its ADAPTER.
            @JvmField
            val CREATOR: Parcelable.Creator<CreditCard> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * LENGTH_DELIMITED is how this message is framed when nested or sent. The type URL and the
         * source path identify the schema, and Syntax.PROTO_3 selects proto3 default handling.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<WebBillingItemInfoResponse> = object : ProtoAdapter<WebBillingItemInfoResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            WebBillingItemInfoResponse::class,
            "type.googleapis.com/v1.WebBillingItemInfoResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/WebBillingItemInfo.proto"
        ) {
            override fun encodedSize(`value`: WebBillingItemInfoResponse): Int {
                var size = value.unknownFields.size
                // A nested message costs a key byte, a length varint and its own encodedSize. The
                // 13-byte CreditCard above therefore adds 1 + 1 + 13 = 15. A non-null but empty
                // CreditCard still adds 2 bytes, unlike an empty string field.
                if (value.item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(1, value.item)
                if (value.credit_card != null) size += CreditCard.ADAPTER.encodedSizeWithTag(2, value.credit_card)
                return size
            }

            // The nested adapters write each message's length prefix before its contents, and the
            // unknown bytes come last.
            override fun encode(writer: ProtoWriter, `value`: WebBillingItemInfoResponse) {
                if (value.item != null) BillingItem.ADAPTER.encodeWithTag(writer, 1, value.item)
                if (value.credit_card != null) CreditCard.ADAPTER.encodeWithTag(writer, 2, value.credit_card)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse (unknown fields, tag 2, tag 1), so both
            // writers produce the same byte order.
            override fun encode(writer: ReverseProtoWriter, `value`: WebBillingItemInfoResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.credit_card != null) CreditCard.ADAPTER.encodeWithTag(writer, 2, value.credit_card)
                if (value.item != null) BillingItem.ADAPTER.encodeWithTag(writer, 1, value.item)
            }

            override fun decode(reader: ProtoReader): WebBillingItemInfoResponse {
                var item: BillingItem? = null
                var credit_card: CreditCard? = null
                // Each nested payload is handed to its adapter, which reads just that
                // length-delimited span. A repeated tag replaces the earlier message instead of
                // merging with it, and an absent tag leaves the field null.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> item = BillingItem.ADAPTER.decode(reader)
                        2 -> credit_card = CreditCard.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return WebBillingItemInfoResponse(
                    item = item,
                    credit_card = credit_card,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses: each non-null nested message goes through its own adapter's
            // redact, null fields stay null, and this message's unknown fields are dropped.
            override fun redact(`value`: WebBillingItemInfoResponse): WebBillingItemInfoResponse = value.copy(
                item = value.item?.let(BillingItem.ADAPTER::redact),
                credit_card = value.credit_card?.let(CreditCard.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are encoded and decoded through ADAPTER, so the nested messages are parcelled by
         * their own adapters as part of the same bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebBillingItemInfoResponse> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed serial version used if the message goes through Java serialization.
         */
        private const val serialVersionUID: Long = 0L
    }
}
