/*
 * Holds an immutable proto3 message with optional device info and a link type, and serializes it
 * through the Wire ProtoAdapter in its companion object. Encoding skips each field at its proto3
 * default (null device info, MISSION_LIST). A message holding only defaults therefore encodes to
 * nothing but its unknown bytes. Decoding starts from those same defaults and overwrites them tag
 * by tag, and keeps bytes it cannot map, including link type numbers other than 0 and 1, in
 * unknownFields so that encoding writes them back. The Parcelable CREATOR is built from ADAPTER,
 * so parcelling uses the same wire format.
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

public class ItemShopLinkClickRequest(
        @field:WireField(adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", jsonName =
                "deviceInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
        public val device_info: DeviceInfo? = null,
        @field:WireField(adapter =
                "com.brarevel.api.proto.v1.ItemShopLinkClickRequest${'$'}LinkType#ADAPTER",
                jsonName = "linkType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag
                = 2)
        public val link_type: LinkType = LinkType.MISSION_LIST,
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ItemShopLinkClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must derive changed messages with copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopLinkClickRequest) return false
        // Preserved unknown bytes count toward equality, so two messages with equal fields but
        // different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (link_type != other.link_type) return false
        return true
    }

    public override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that really works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + link_type.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // Link type is printed even at its default, while device info appears only when non-null.
        result += """link_type=$link_type"""
        return result.joinToString(prefix = "ItemShopLinkClickRequest{", separator = ", ", postfix =
                "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(link_type = LinkType.REWARD_WALL)
     * keeps device info and unknown bytes unchanged.
     */
    public fun copy(
            device_info: DeviceInfo? = this.device_info,
            link_type: LinkType = this.link_type,
            unknownFields: ByteString = this.unknownFields
    ): ItemShopLinkClickRequest = ItemShopLinkClickRequest(device_info, link_type, unknownFields)

    /**
     * Each constant's value is the number written on the wire for field 2.
     */
    public enum class LinkType(
            public override val `value`: Int
    ) : WireEnum {
        MISSION_LIST(0),

        REWARD_WALL(1),
        ;

        public companion object {
            /**
             * MISSION_LIST is passed as the identity value, which matches the default that the
             * message encoder skips.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<LinkType> = object : EnumAdapter<LinkType>(
                LinkType::class,
                Syntax.PROTO_3,
                MISSION_LIST) {
                public override fun fromValue(`value`: Int): LinkType? = LinkType.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): LinkType? = when (value) {
                0 -> MISSION_LIST
                1 -> REWARD_WALL
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ItemShopLinkClickRequest> = object :
                ProtoAdapter<ItemShopLinkClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ItemShopLinkClickRequest::class,
                "type.googleapis.com/v1.ItemShopLinkClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
            // Must apply the same skip rules as both encode methods, because the sum becomes the
            // length prefix when this message is embedded in another.
            public override fun encodedSize(value: ItemShopLinkClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.link_type != LinkType.MISSION_LIST) size +=
                        LinkType.ADAPTER.encodedSizeWithTag(2, value.link_type)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: ItemShopLinkClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.link_type != LinkType.MISSION_LIST) LinkType.ADAPTER.encodeWithTag(writer,
                        2, value.link_type)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front: unknown bytes first, then tag 2, then tag 1, so the finished
            // output reads tag 1, tag 2, unknown bytes, just like the forward encoder.
            public override fun encode(writer: ReverseProtoWriter, value: ItemShopLinkClickRequest)
                    {
                writer.writeBytes(value.unknownFields)
                if (value.link_type != LinkType.MISSION_LIST) LinkType.ADAPTER.encodeWithTag(writer,
                        2, value.link_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override fun decode(reader: ProtoReader): ItemShopLinkClickRequest {
                var deviceInfo: DeviceInfo? = null
                var linkType: LinkType = LinkType.MISSION_LIST
                // Collects the bytes passed to readUnknownField and addUnknownField and returns
                // them as the new message's unknownFields. A repeated tag overwrites the earlier
                // value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> deviceInfo = DeviceInfo.ADAPTER.decode(reader)
                        // Example: tag 2 carrying 5 makes fromValue return null and the adapter
                        // throw, so 5 is stored as an unknown varint under tag 2 while linkType
                        // stays MISSION_LIST.
                        2 -> try {
                            linkType = LinkType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unrecognised enum values are kept as unknown fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemShopLinkClickRequest(
                  device_info = deviceInfo,
                  link_type = linkType,
                  unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts nested device info through its own adapter,
            // while link type is kept as is.
            public override fun redact(value: ItemShopLinkClickRequest): ItemShopLinkClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels by encoding with ADAPTER and unparcels by decoding with it.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ItemShopLinkClickRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
