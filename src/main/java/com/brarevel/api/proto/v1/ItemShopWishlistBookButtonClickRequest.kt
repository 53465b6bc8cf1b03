/*
 * Defines a proto3 request message, built on Wire, that records a click on a wishlist book button:
 * optional device info, a book issue id and which of three button kinds was pressed. The companion
 * ADAPTER does all binary work, including size, forward and reverse encoding, decoding and
 * redaction. Fields holding their default (null, 0, PURCHASED) are left off the wire and restored
 * on decode. Tags it does not recognise are kept in unknownFields so they survive a decode and
 * re-encode. CREATOR makes instances Parcelable by passing them through the same ADAPTER.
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

class ItemShopWishlistBookButtonClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bookIssueId",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val book_issue_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ItemShopWishlistBookButtonClickRequest${'$'}ButtonType#ADAPTER",
        jsonName = "buttonType",
        label = WireField.Label.OMIT_IDENTITY,
    )
    val button_type: ButtonType = ButtonType.PURCHASED,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopWishlistBookButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Wire numbers for the clicked button; PURCHASED is 0, so it is both the proto3 default and
     * the value that is never written.
     */
    enum class ButtonType(override val value: Int) : WireEnum {
        PURCHASED(0),
        WISH_REMOVE(1),
        SAMPLE(2),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ButtonType> = object : EnumAdapter<ButtonType>(
                ButtonType::class,
                Syntax.PROTO_3,
                PURCHASED
            ) {
                // Delegates to the companion lookup; a null result there makes the adapter throw
                // EnumConstantNotFoundException, which decode catches.
                override fun fromValue(value: Int): ButtonType? = ButtonType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ButtonType? = when (value) {
                0 -> PURCHASED
                1 -> WISH_REMOVE
                2 -> SAMPLE
                else -> null
            }
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers; any call fails with AssertionError, so new values are made with
     * the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown fields carry over by default, so a copy re-encodes any unrecognised tags the
     * original was decoded with.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_id: Int = this.book_issue_id,
        button_type: ButtonType = this.button_type,
        unknownFields: ByteString = this.unknownFields,
    ): ItemShopWishlistBookButtonClickRequest = ItemShopWishlistBookButtonClickRequest(device_info,
            book_issue_id, button_type, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopWishlistBookButtonClickRequest) return false
        // Two messages with equal fields but different preserved unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        if (button_type != other.button_type) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // message whose hash really works out to 0 is recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so field order matters; a
            // null device_info adds 0.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + button_type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is optional in the text form; the id and button type always appear,
        // even at their defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """book_issue_id=$book_issue_id"""
        result += """button_type=$button_type"""
        return result.joinToString(prefix = "ItemShopWishlistBookButtonClickRequest{", separator =
                ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ItemShopWishlistBookButtonClickRequest> =
                object : ProtoAdapter<ItemShopWishlistBookButtonClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ItemShopWishlistBookButtonClickRequest::class, 
            "type.googleapis.com/v1.ItemShopWishlistBookButtonClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must stay in step with both encode overloads: each field counted here is written
            // there under the same default check, and a mismatch would corrupt the length prefix
            // of any enclosing message.
            override fun encodedSize(`value`: ItemShopWishlistBookButtonClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.book_issue_id != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(2, value.book_issue_id)
                // A PURCHASED click adds nothing, so a message with no device, id 0 and PURCHASED
                // has just its unknown-field size.
                if (value.button_type != ButtonType.PURCHASED) size +=
                        ButtonType.ADAPTER.encodedSizeWithTag(3, value.button_type)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ItemShopWishlistBookButtonClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.book_issue_id)
                if (value.button_type != ButtonType.PURCHASED) ButtonType.ADAPTER.encodeWithTag(writer,
                        3, value.button_type)
                // Unknown fields go after the known ones, matching the reverse writer below.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields are written last-first
            // to come out in the same 1, 2, 3, unknown order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: ItemShopWishlistBookButtonClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.button_type != ButtonType.PURCHASED) ButtonType.ADAPTER.encodeWithTag(writer,
                        3, value.button_type)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.book_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): ItemShopWishlistBookButtonClickRequest {
                var device_info: DeviceInfo? = null
                var book_issue_id: Int = 0
                var button_type: ButtonType = ButtonType.PURCHASED
                // Fields absent from the input keep the defaults set above; if a tag repeats, the
                // later value overwrites the earlier one, even for device_info.
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                    3 -> try {
                        button_type = ButtonType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // An unrecognised button number is stored as a varint unknown field under
                        // tag 3, and button_type stays PURCHASED, so re-encoding still carries the
                        // original number.
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                  }
                }
                return ItemShopWishlistBookButtonClickRequest(
                  device_info = device_info,
                  book_issue_id = book_issue_id,
                  button_type = button_type,
                  unknownFields = unknownFields
                )
            }

            // Redaction passes device_info through its own adapter and drops every unknown field;
            // the id and button type are kept unchanged.
            override fun redact(`value`: ItemShopWishlistBookButtonClickRequest): ItemShopWishlistBookButtonClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels carry the ADAPTER encoding, so anything that does not survive encode and decode
         * is also lost across a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ItemShopWishlistBookButtonClickRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
