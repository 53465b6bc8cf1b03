/*
 * Models a proto3 request with optional device info and a web section type string, and converts it
 * through the companion ADAPTER for protobuf bytes and CREATOR for Android parcels. encode skips a
 * null device_info and an empty websection_type, then appends unknown bytes kept from decoding.
 * decode starts from those same defaults and fills in whichever tags appear. equals and hashCode
 * cover both fields plus unknownFields. New variants come from copy, since newBuilder throws.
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

class ItemShopWebSectionClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "websectionType",
        schemaIndex = 1,
    )
    public val websection_type: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopWebSectionClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws; use the constructor or copy.
     */
    @Deprecated("Builders are not supported")
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopWebSectionClickRequest) return false
        // Unrecognized bytes kept from decoding take part in equality, so otherwise equal requests
        // can differ here.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (websection_type != other.websection_type) return false
        return true
    }

    public override fun hashCode(): Int {
        // Computed once and cached in the message.
        var result = super.hashCode
        // Zero means not yet computed, so a hash that works out to 0 is recomputed each call but
        // stays the same.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            // Multiply-by-37 accumulation over the fields equals compares, so equal messages get
            // equal hashes.
            result = result * 37 + websection_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += "device_info=$device_info"
        // websection_type always appears, passed through sanitize, while device_info shows only
        // when non-null.
        result += "websection_type=${sanitize(websection_type)}"
        return result.joinToString(prefix = "ItemShopWebSectionClickRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        websection_type: String = this.websection_type,
        unknownFields: ByteString = this.unknownFields,
    ): ItemShopWebSectionClickRequest = ItemShopWebSectionClickRequest(device_info, websection_type, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ItemShopWebSectionClickRequest> = object : ProtoAdapter<ItemShopWebSectionClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ItemShopWebSectionClickRequest::class, 
            "type.googleapis.com/v1.ItemShopWebSectionClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
          public override fun encode(writer: ProtoWriter, value: ItemShopWebSectionClickRequest): Unit {
            if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            // The empty string is the proto3 default, so "" is never written and a missing tag 2
            // decodes back to "".
            if (value.websection_type != "") STRING.encodeWithTag(writer, 2, value.websection_type)
            writer.writeBytes(value.unknownFields)
          }

          // The reverse writer builds output from the end, so unknown bytes go in first and tag 1
          // last, matching the forward encode's final order.
          public override fun encode(writer: ReverseProtoWriter, value: ItemShopWebSectionClickRequest): Unit {
            writer.writeBytes(value.unknownFields)
            if (value.websection_type != "") STRING.encodeWithTag(writer, 2, value.websection_type)
            if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
          }

          // Must use the same skip conditions as encode, or the computed size will not match the
          // bytes written.
          public override fun encodedSize(`value`: ItemShopWebSectionClickRequest): Int {
            var size = value.unknownFields.size
            if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
            if (value.websection_type != "") size += STRING.encodedSizeWithTag(2, value.websection_type)
            return size
          }

          // A repeated tag 2 keeps the last string read, and a repeated tag 1 replaces device_info
          // instead of merging it.
          public override fun decode(reader: ProtoReader): ItemShopWebSectionClickRequest {
            var device_info: DeviceInfo? = null
            var websection_type: String = ""
            val token = reader.beginMessage()
            while (true) {
              // -1 ends the loop at the message boundary. Any other unrecognized tag is stored by
              // readUnknownField and returned when the token closes the message.
              when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                2 -> websection_type = STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return ItemShopWebSectionClickRequest(
              device_info = device_info,
              websection_type = websection_type,
              unknownFields = reader.endMessageAndGetUnknownFields(token)
            )
          }

          // device_info is redacted by its own adapter and unknown bytes are cleared;
          // websection_type is kept as is.
          public override fun redact(`value`: ItemShopWebSectionClickRequest): ItemShopWebSectionClickRequest =
              value.copy(device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact), unknownFields =
              ByteString.EMPTY)
        }

        // Parceling reuses ADAPTER, so a parcel round trip keeps the same fields and unknown bytes
        // as a byte-level round trip.
        @JvmField
        public val CREATOR: Parcelable.Creator<ItemShopWebSectionClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
