/*
 * Holds a proto3 request whose only declared field is an optional DeviceInfo at tag 1, and
 * converts it to and from the wire format through ADAPTER. Other tags met while decoding are kept
 * in unknownFields and written back after field 1 on encode, so they are not lost in a round trip.
 * equals, hashCode and toString look only at unknownFields and device_info. CREATOR builds Android
 * parceling on the same ADAPTER.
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
import okio.ByteString

class ItemShopHistoryClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopHistoryClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This always throws and is hidden from Kotlin; use copy to change a field.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString = this.unknownFields):
            ItemShopHistoryClickRequest = ItemShopHistoryClickRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopHistoryClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    /**
     * The value is computed once and cached in super.hashCode, with 0 standing for not yet
     * computed. A missing device info contributes 0 after the multiply by 37.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * A request without device info prints as ItemShopHistoryClickRequest{}, since unknown fields
     * are never listed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        return result.joinToString(prefix = "ItemShopHistoryClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ItemShopHistoryClickRequest> = object : ProtoAdapter<ItemShopHistoryClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ItemShopHistoryClickRequest::class,
            "type.googleapis.com/v1.ItemShopHistoryClickRequest",
            PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // This must match what encode writes: the kept unknown bytes, plus field 1 with its
            // tag and length when present.
            override fun encodedSize(value: ItemShopHistoryClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ItemShopHistoryClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            // The writer works back to front, so unknownFields is written first here in order to
            // land after field 1 in the final bytes, matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ItemShopHistoryClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ItemShopHistoryClickRequest {
                var device_info: DeviceInfo? = null
                // Any tag other than 1 is read through readUnknownField, and forEachTag returns
                // its bytes. If tag 1 appears twice, the later value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemShopHistoryClickRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // All unknown fields are dropped and device info is passed through DeviceInfo's
            // redaction; a null device info stays null.
            override fun redact(value: ItemShopHistoryClickRequest): ItemShopHistoryClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ItemShopHistoryClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
