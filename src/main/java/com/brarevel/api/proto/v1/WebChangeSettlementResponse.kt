/*
 * Models a proto3 response message with an optional SubscriptionItem, a Settlement enum and the
 * string cc_number, plus any unrecognised wire bytes, and converts it to and from protobuf bytes
 * through the companion ADAPTER. While a field holds its default (null item, the zero-valued
 * Settlement constant, empty cc_number), it is left out of the encoding. decode starts from those
 * same defaults, so an omitted field and a default field read back alike. The nested item is
 * sized, written, read and redacted by SubscriptionItem.ADAPTER. A Settlement number the enum does
 * not know is kept as unknown bytes and does not fail the decode.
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
 * Only item is nullable; a non-null item is always written, even with empty content, so a null
 * item and an empty one stay distinct after a round trip.
 */
class WebChangeSettlementResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.SubscriptionItem#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val item: SubscriptionItem? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.WebChangeSettlementResponse${'$'}Settlement#ADAPTER",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val settlement: Settlement = Settlement.AU,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "ccNumber"
    )
    val cc_number: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebChangeSettlementResponse, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Omitted arguments keep their current values, unknownFields included; redact relies on this
     * to replace only item and the unknown bytes.
     */
    fun copy(
        item: SubscriptionItem? = this.item,
        settlement: Settlement = this.settlement,
        cc_number: String = this.cc_number,
        unknownFields: ByteString = this.unknownFields
    ): WebChangeSettlementResponse =
        WebChangeSettlementResponse(item, settlement, cc_number, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WebChangeSettlementResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (item != other.item) return false
        if (settlement != other.settlement) return false
        if (cc_number != other.cc_number) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null item adds 0; after the unknown bytes, each field is folded in with multiplier
            // 37 in declaration order.
            result = result * 37 + (item?.hashCode() ?: 0)
            result = result * 37 + settlement.hashCode()
            result = result * 37 + cc_number.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null item is left out of the text, while settlement and the sanitized cc_number are
        // always shown, even at their defaults.
        if (item != null) result += """item=$item"""
        result += """settlement=$settlement"""
        result += """cc_number=${sanitize(cc_number)}"""
        return result.joinToString(
            prefix = "WebChangeSettlementResponse{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Each constant carries its wire number; the constant with value 0 is also the proto3 default
     * used by the adapter and by decode.
     */
    enum class Settlement(
        override val value: Int
    ) : WireEnum {
        AU(0),
        DOCOMO(1),
        SOFTBANK(2),
        CREDIT(3),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Settlement> = object : EnumAdapter<Settlement>(
                Settlement::class,
                Syntax.PROTO_3,
                AU
            ) {
                // Delegates to the companion lookup; a null result makes the enum adapter throw
                // EnumConstantNotFoundException, which decode catches.
                override fun fromValue(value: Int): Settlement? = Settlement.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Settlement? = when (value) {
                0 -> AU
                1 -> DOCOMO
                2 -> SOFTBANK
                3 -> CREDIT
                else -> null
            }
        }
    }

    companion object {

        @JvmField
        val ADAPTER: ProtoAdapter<WebChangeSettlementResponse> = object :
            ProtoAdapter<WebChangeSettlementResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                WebChangeSettlementResponse::class,
                "type.googleapis.com/v1.WebChangeSettlementResponse",
                Syntax.PROTO_3,
                null,
                "v1/View/WebChangeSettlement.proto"
            ) {
            override fun encodedSize(value: WebChangeSettlementResponse): Int {
                var size = value.unknownFields.size
                if (value.item != null) size += SubscriptionItem.ADAPTER.encodedSizeWithTag(
                    1,
                    value.item
                )
                // Example: a settlement with wire value 2 adds two bytes, one key byte for tag 2
                // and one varint byte for the value.
                if (value.settlement != WebChangeSettlementResponse.Settlement.AU) size +=
                    WebChangeSettlementResponse.Settlement.ADAPTER.encodedSizeWithTag(
                        2,
                        value.settlement
                    )
                if (value.cc_number != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(3, value.cc_number)
                return size
            }

            override fun encode(writer: ProtoWriter, value: WebChangeSettlementResponse) {
                // Fields are written in ascending tag order, with the unknown bytes last.
                if (value.item != null) SubscriptionItem.ADAPTER.encodeWithTag(writer, 1, value.item)
                if (value.settlement != WebChangeSettlementResponse.Settlement.AU)
                    WebChangeSettlementResponse.Settlement.ADAPTER.encodeWithTag(
                        writer,
                        2,
                        value.settlement
                    )
                if (value.cc_number != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    3,
                    value.cc_number
                )
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(
                writer: ReverseProtoWriter,
                value: WebChangeSettlementResponse
            ) {
                // Writing unknown bytes first, then tags 3, 2 and 1, leaves the finished buffer in
                // the same tag-1-first order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.cc_number != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    3,
                    value.cc_number
                )
                if (value.settlement != WebChangeSettlementResponse.Settlement.AU)
                    WebChangeSettlementResponse.Settlement.ADAPTER.encodeWithTag(
                        writer,
                        2,
                        value.settlement
                    )
                if (value.item != null) SubscriptionItem.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.item
                )
            }

            override fun decode(reader: ProtoReader): WebChangeSettlementResponse {
                var item: SubscriptionItem? = null
                var settlement: Settlement = WebChangeSettlementResponse.Settlement.AU
                var cc_number: String = ""
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // If tag 1 repeats, the item read last replaces the earlier one and is not
                    // merged with it.
                    1 -> item = SubscriptionItem.ADAPTER.decode(reader)
                    // For an unknown number such as 7, settlement keeps its default and 7 is
                    // stored as an unknown varint under tag 2, so re-encoding still emits it.
                    2 -> try {
                        settlement = WebChangeSettlementResponse.Settlement.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    3 -> cc_number = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return WebChangeSettlementResponse(
                    item = item,
                    settlement = settlement,
                    cc_number = cc_number,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into item through its own adapter and clears the unknown bytes;
            // settlement and cc_number are kept as they are.
            override fun redact(value: WebChangeSettlementResponse): WebChangeSettlementResponse =
                value.copy(
                    item = value.item?.let(SubscriptionItem.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Parcel support reuses ADAPTER, so parcelled messages go through the same encode and
         * decode paths.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WebChangeSettlementResponse> =
            AndroidMessage.newCreator(ADAPTER)
    }
}
