/*
 * Represents a request message with an optional nested DeviceInfo at tag 1 and a product_id string
 * at tag 2, keeping the bytes of any unrecognised tags, and converts it to and from protobuf bytes
 * and Android parcels. The companion ADAPTER does all binary work: sizing and both encode paths
 * skip fields at their default values (null or the empty string), and decode starts from those
 * same defaults, so an omitted field and an explicitly empty one read back identically. CREATOR
 * builds parcel support from ADAPTER. copy, equals, hashCode and toString each cover both fields
 * and the unknown bytes.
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

class ItemShopBillingItemClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo"
    )
    val device_info: DeviceInfo? = null,
    product_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) :
    AndroidMessage<ItemShopBillingItemClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * This property is declared in the class body and set from the constructor parameter of the
     * same name; the annotation gives tag 2, string encoding and the JSON name.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "productId"
    )
    val product_id: String = product_id

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ItemShopBillingItemClickRequest> = object :
            ProtoAdapter<ItemShopBillingItemClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ItemShopBillingItemClickRequest::class,
                "type.googleapis.com/v1.ItemShopBillingItemClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
            // Each present field adds its key, length and payload. For example, product_id "abc"
            // with no device_info adds one key byte, one length byte and three data bytes, for 5
            // bytes plus any unknown bytes.
            override fun encodedSize(value: ItemShopBillingItemClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(
                    1,
                    value.device_info
                )
                // An empty product_id is the proto3 default and is not written, so it costs no
                // bytes.
                if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(
                    2,
                    value.product_id
                )
                return size
            }

            override fun encode(writer: ProtoWriter, value: ItemShopBillingItemClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    2,
                    value.product_id
                )
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written in descending tag order after the unknown bytes because this
            // writer fills from the end; the resulting bytes match the forward encode's order of
            // tag 1, tag 2, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: ItemShopBillingItemClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    2,
                    value.product_id
                )
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
            }

            override fun decode(reader: ProtoReader): ItemShopBillingItemClickRequest {
                var device_info: DeviceInfo? = null
                var product_id: String = ""
                // Tags are handled as they arrive in any order; a repeated tag overwrites the
                // earlier value, and anything other than 1 or 2 goes into the returned unknown
                // bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> product_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemShopBillingItemClickRequest(
                    device_info = device_info,
                    product_id = product_id,
                    unknownFields = unknownFields
                )
            }

            // product_id passes through unchanged, device_info is redacted by its own adapter, and
            // unknown fields are dropped.
            override fun redact(value: ItemShopBillingItemClickRequest): ItemShopBillingItemClickRequest =
                value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ItemShopBillingItemClickRequest> =
            AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        product_id: String = this.product_id,
        unknownFields: ByteString = this.unknownFields
    ): ItemShopBillingItemClickRequest =
        ItemShopBillingItemClickRequest(device_info, product_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopBillingItemClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (product_id != other.product_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 triggers computation. If unknownFields
        // hashes to 1, device_info is null and product_id is empty (whose string hash is 0), the
        // result is (1 * 37 + 0) * 37 + 0 = 1369.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + product_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // product_id is always printed, even when empty, after passing through sanitize, whereas a
        // null device_info is omitted.
        result += """product_id=${sanitize(product_id)}"""
        return result.joinToString(
            prefix = "ItemShopBillingItemClickRequest{",
            separator = ", ",
            postfix = "}"
        )
    }
}
