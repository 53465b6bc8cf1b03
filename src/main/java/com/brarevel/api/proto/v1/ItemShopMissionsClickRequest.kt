/*
 * Holds an immutable proto3 message with optional device info and a mission type string, and
 * serializes it through the Wire ProtoAdapter in its companion object. The string defaults to
 * empty and the device info to null. Encoding skips either field while it holds that default, and
 * decoding starts from the same defaults. Tags other than 1 and 2 are kept in unknownFields and
 * written back on encode. The Parcelable CREATOR reuses ADAPTER, so parcelling follows the same
 * wire format.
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

public class ItemShopMissionsClickRequest(
        @field:WireField(adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", jsonName =
                "deviceInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0, tag = 1)
        public val device_info: DeviceInfo? = null,
        @field:WireField(adapter = "com.squareup.wire.ProtoAdapter#STRING", jsonName =
                "missionType", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1, tag = 2)
        public val mission_type: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ItemShopMissionsClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so callers must derive changed messages with copy.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopMissionsClickRequest) return false
        // Preserved unknown bytes count toward equality as well as the two declared fields.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (mission_type != other.mission_type) return false
        return true
    }

    public override fun hashCode(): Int {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a hash
        // that truly equals 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + mission_type.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // mission_type goes through sanitize before printing and is shown even when
        // empty.
        result += """mission_type=${sanitize(mission_type)}"""
        return result.joinToString(prefix = "ItemShopMissionsClickRequest{", separator = ", ",
                postfix = "}")
    }

    /**
     * Unspecified parameters keep the current values, so copy(mission_type = "x") keeps device
     * info and unknown bytes.
     */
    public fun copy(
            device_info: DeviceInfo? = this.device_info,
            mission_type: String = this.mission_type,
            unknownFields: ByteString = this.unknownFields
    ): ItemShopMissionsClickRequest = ItemShopMissionsClickRequest(device_info, mission_type,
            unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ItemShopMissionsClickRequest> =
                object : ProtoAdapter<ItemShopMissionsClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ItemShopMissionsClickRequest::class,
                "type.googleapis.com/v1.ItemShopMissionsClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
            // Must follow the same skip rules as both encoders, because this size becomes the
            // length prefix when the message is nested.
            public override fun encodedSize(value: ItemShopMissionsClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                // An empty mission type adds no bytes, so "" and an absent field encode the same
                // way and both decode back to "".
                if (value.mission_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.mission_type)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: ItemShopMissionsClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.mission_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.mission_type)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front: unknown bytes, then tag 2, then tag 1, so the output reads in
            // the same order the forward encoder produces.
            public override fun encode(writer: ReverseProtoWriter,
                    value: ItemShopMissionsClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.mission_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.mission_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override fun decode(reader: ProtoReader): ItemShopMissionsClickRequest {
                var deviceInfo: DeviceInfo? = null
                var missionType: String = ""
                // Returns the bytes skipped by readUnknownField as unknownFields. If a tag
                // repeats, the later occurrence overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> deviceInfo = DeviceInfo.ADAPTER.decode(reader)
                        2 -> missionType = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemShopMissionsClickRequest(
                  device_info = deviceInfo,
                  mission_type = missionType,
                  unknownFields = unknownFields
                )
            }

            // Clears unknown bytes and redacts nested device info, while mission type is left
            // unchanged.
            public override fun redact(value: ItemShopMissionsClickRequest):
                    ItemShopMissionsClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels by encoding with ADAPTER and unparcels by decoding with it.
        @JvmField
        public val CREATOR: Parcelable.Creator<ItemShopMissionsClickRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
