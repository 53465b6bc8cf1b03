/*
 * Defines an immutable Wire protobuf message whose only declared field is optional device info
 * under tag 1. Its companion ADAPTER sizes, encodes, decodes and redacts it. When device_info is
 * null, only the unknown-field bytes are written, so a default instance encodes to zero bytes.
 * Decoding keeps every tag other than 1 as an unknown field so it is written back out on
 * re-encoding. equals, hashCode and toString cover device_info and unknownFields, and CREATOR
 * routes Android parcelling through the adapter.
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

/**
 * Null is both the default and the absent state; because of OMIT_IDENTITY, a null device_info is
 * never written.
 */
class ShelfPurchasedSearchBarClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ShelfPurchasedSearchBarClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; use copy to derive modified instances.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Passing only device_info keeps the existing unknownFields, and passing nothing returns an
     * equal but separate instance.
     */
    public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
            this.unknownFields): ShelfPurchasedSearchBarClickRequest =
            ShelfPurchasedSearchBarClickRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShelfPurchasedSearchBarClickRequest) return false
        // Differing unknown bytes alone make two instances unequal.
        return unknownFields == other.unknownFields
                && device_info == other.device_info
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero stands for not yet cached, so a true hash of 0 is recomputed on every call without
        // changing the result.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // With device_info null, the output is ShelfPurchasedSearchBarClickRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "ShelfPurchasedSearchBarClickRequest{", separator =
                ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ShelfPurchasedSearchBarClickRequest> = object :
                ProtoAdapter<ShelfPurchasedSearchBarClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShelfPurchasedSearchBarClickRequest::class, 
            "type.googleapis.com/v1.ShelfPurchasedSearchBarClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // This must apply the same null check as encode so that length prefixes match the
            // written bytes. A null device_info gives a size equal to unknownFields.size, which is
            // 0 for a default instance.
            override fun encodedSize(`value`: ShelfPurchasedSearchBarClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ShelfPurchasedSearchBarClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                // Unknown fields follow tag 1.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter,
                    `value`: ShelfPurchasedSearchBarClickRequest) {
                // The reverse writer prepends, so unknown fields are written first here and still
                // end up after tag 1 in the output.
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): ShelfPurchasedSearchBarClickRequest {
                var device_info: DeviceInfo? = null
                // A repeated tag 1 replaces the previously decoded device_info rather than merging
                // with it. Any other tag is stored in the returned unknown fields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShelfPurchasedSearchBarClickRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            override
                    // Removes unknown fields and passes device_info through its own adapter's
                    // redact; null stays null.
                    fun redact(`value`: ShelfPurchasedSearchBarClickRequest): ShelfPurchasedSearchBarClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are built from ADAPTER's encoding, so parcelling round trips match protobuf
         * round trips.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ShelfPurchasedSearchBarClickRequest> =
                newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
