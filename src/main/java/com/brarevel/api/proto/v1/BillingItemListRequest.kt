/*
 * Defines a protobuf request message that carries one optional device description, plus Android
 * Parcelable support for it. The companion adapter turns it to and from the wire format, with
 * field number 1 for the device info. Any tags it does not know are kept as raw bytes in
 * unknownFields. This lets them be written back out and take part in equality and hashing.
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
import okio.ByteString

class BillingItemListRequest(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceInfo", schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BillingItemListRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    /**
     * Always throws; use copy to build a changed instance.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields
    ): BillingItemListRequest = BillingItemListRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BillingItemListRequest) return false
        // Two messages that differ only in preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached on the base message, and 0 means not yet computed. For example, an
        // unknownFields hash of 5 with no device info gives 5*37+0 = 185, which is then stored. A
        // real result of 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device info is left out, so an empty message prints as BillingItemListRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "BillingItemListRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BillingItemListRequest> = object : ProtoAdapter<BillingItemListRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            BillingItemListRequest::class,
            "type.googleapis.com/v1.BillingItemListRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/BillingItemList.proto"
        ) {
            // The size is the raw unknown bytes plus the tagged, length-prefixed device info when
            // present, matching what both encode methods write.
            override fun encodedSize(value: BillingItemListRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: BillingItemListRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output from the end backwards. Writing unknownFields
            // first places them after field 1, giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BillingItemListRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): BillingItemListRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each decode overwrites the last, so the
                        // final occurrence is kept.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BillingItemListRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Strips unknown bytes and redacts the nested device info through its own adapter; a
            // null device info stays null.
            override fun redact(value: BillingItemListRequest): BillingItemListRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels by encoding with ADAPTER, so parcel contents match the protobuf bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BillingItemListRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
