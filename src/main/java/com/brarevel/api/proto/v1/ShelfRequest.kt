/*
 * Defines a proto3 request holding optional device information and an optional sort order for
 * purchased items, usable as an immutable Kotlin value and as an Android Parcelable. The companion
 * ADAPTER does all wire work. encodedSize and both encode methods emit field 1, then field 2, then
 * any retained unknown bytes, and decode rebuilds an instance from the same tags. Unrecognised
 * tags and unrecognised enum numbers are stored in unknownFields, so a decode followed by an
 * encode writes them back. copy and redact build new instances rather than changing the existing
 * one.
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
import okio.ByteString

/**
 * device_info is skipped on output when null. purchased_sort_order carries no identity label, so a
 * non-null PURCHASE_DATE_ASC (number 0) is still written and decodes back as PURCHASE_DATE_ASC,
 * distinct from null.
 */
class ShelfRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ShelfRequest${'$'}PurchasedSortOrderType#ADAPTER",
        jsonName = "purchasedSortOrder",
        schemaIndex = 1
    )
    val purchased_sort_order: PurchasedSortOrderType? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ShelfRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws; build instances with the constructor or copy instead.
     */
    @Deprecated(message = "Builders are not available in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each constant's value is the number written on the wire, so renumbering one changes the
     * encoded bytes.
     */
    enum class PurchasedSortOrderType(override val value: Int) : WireEnum {
        PURCHASE_DATE_ASC(0),
        PURCHASE_DATE_DESC(1),
        TITLE_ASC(2),
        TITLE_DESC(3),
        AUTHOR_ASC(4),
        AUTHOR_DESC(5);

        companion object {
            /**
             * Adapter for field 2, with PURCHASE_DATE_ASC as its identity value. When fromValue
             * maps a number to null, decode throws EnumConstantNotFoundException, which the
             * message decode below catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<PurchasedSortOrderType> = object : EnumAdapter<PurchasedSortOrderType>(
                PurchasedSortOrderType::class,
                Syntax.PROTO_3,
                PURCHASE_DATE_ASC
            ) {
                override fun fromValue(value: Int): PurchasedSortOrderType? = PurchasedSortOrderType.fromValue(value)
            }

            /**
             * Any number outside 0 to 5, such as 7, gives null instead of throwing.
             */
            @JvmStatic
            fun fromValue(value: Int): PurchasedSortOrderType? = when (value) {
                0 -> PURCHASE_DATE_ASC
                1 -> PURCHASE_DATE_DESC
                2 -> TITLE_ASC
                3 -> TITLE_DESC
                4 -> AUTHOR_ASC
                5 -> AUTHOR_DESC
                else -> null
            }
        }
}

    /**
     * Retained unknown bytes count toward equality, so two requests with the same fields differ if
     * only one of them carried an unrecognised tag.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShelfRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (purchased_sort_order != other.purchased_sort_order) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode slot, where 0 means not yet computed, so a
     * hash that really equals 0 is recomputed on each call. The value is the unknownFields hash
     * times 37 squared, plus the device hash times 37, plus the sort hash, with null counting as
     * 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + (purchased_sort_order?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Null fields are left out, so a request with only a sort order prints as
     * ShelfRequest{purchased_sort_order=TITLE_ASC}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        if (purchased_sort_order != null) result += """purchased_sort_order=$purchased_sort_order"""
        return result.joinToString(prefix = "ShelfRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(purchased_sort_order = null) clears
     * only that field and keeps the unknown bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        purchased_sort_order: PurchasedSortOrderType? = this.purchased_sort_order,
        unknownFields: ByteString = this.unknownFields
    ): ShelfRequest = ShelfRequest(device_info, purchased_sort_order, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        // Registered under a type URL and a proto source path; LENGTH_DELIMITED is the framing
        // used when this message is nested inside another.
        @JvmField
        val ADAPTER: ProtoAdapter<ShelfRequest> = object : ProtoAdapter<ShelfRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShelfRequest::class,
            "type.googleapis.com/v1.ShelfRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/Shelf.proto"
        ) {
            // Must match what encode writes byte for byte. For example, TITLE_DESC (3) adds two
            // bytes, key 0x10 and value 0x03, while a null order adds nothing.
            override fun encodedSize(value: ShelfRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                size += PurchasedSortOrderType.ADAPTER.encodedSizeWithTag(2, value.purchased_sort_order)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ShelfRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                PurchasedSortOrderType.ADAPTER.encodeWithTag(writer, 2, value.purchased_sort_order)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end, so the steps run backwards to give
            // the same field 1, field 2, unknown bytes order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ShelfRequest) {
                writer.writeBytes(value.unknownFields)
                PurchasedSortOrderType.ADAPTER.encodeWithTag(writer, 2, value.purchased_sort_order)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Fields missing from the input stay null. forEachTag returns whatever
            // readUnknownField and addUnknownField recorded, and that becomes the unknown bytes.
            override fun decode(reader: ProtoReader): ShelfRequest {
                var device_info: DeviceInfo? = null
                var purchased_sort_order: PurchasedSortOrderType? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An unrecognised number such as 9 leaves the order null but is stored as
                        // an unknown varint on tag 2, so re-encoding writes 9 back.
                        2 -> try { purchased_sort_order = PurchasedSortOrderType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShelfRequest(
                    device_info = device_info,
                    purchased_sort_order = purchased_sort_order,
                    unknownFields = unknownFields
                )
            }

            // Clears the unknown bytes and redacts the nested device info; the sort order passes
            // through unchanged.
            override fun redact(value: ShelfRequest): ShelfRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel creator that writes and rebuilds instances through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<ShelfRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
