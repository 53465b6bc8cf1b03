/*
 * Holds one optional DeviceInfo as proto3 field 1 and converts it to and from protobuf bytes and
 * Android parcels. ADAPTER does all the byte work: encode writes field 1 only when device_info is
 * set, then appends any bytes it did not recognise on decode, so they survive a round trip.
 * CREATOR parcels through the same ADAPTER. equals, hashCode and toString all count unknownFields.
 * hashCode caches its result in the inherited hashCode slot.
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

class V3StoreSubscriptionButtonClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
      schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V3StoreSubscriptionButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError, and the HIDDEN level stops Kotlin code from calling it, so use
     * copy to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
        this.unknownFields): V3StoreSubscriptionButtonClickRequest =
        V3StoreSubscriptionButtonClickRequest(device_info, unknownFields)

    /**
     * Compares unknownFields first, so two requests with equal device_info but different leftover
     * bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreSubscriptionButtonClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    /**
     * A stored 0 means the value is not yet computed, so a hash that really works out to 0 is
     * recomputed on every call.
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

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info adds nothing, so an empty request prints as
        // V3StoreSubscriptionButtonClickRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix =
            "V3StoreSubscriptionButtonClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<V3StoreSubscriptionButtonClickRequest> = object :
            ProtoAdapter<V3StoreSubscriptionButtonClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            V3StoreSubscriptionButtonClickRequest::class,
            "type.googleapis.com/v1.V3StoreSubscriptionButtonClickRequest",
            PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // Must match exactly what encode writes: the unknown bytes plus, only when device_info
            // is set, its tagged length-delimited size.
            override fun encodedSize(value: V3StoreSubscriptionButtonClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                    value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: V3StoreSubscriptionButtonClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter,
                    value: V3StoreSubscriptionButtonClickRequest) {
                // The reverse writer fills the buffer from the end, so writing the unknown bytes
                // first puts them after field 1 in the output, as the forward encode does.
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): V3StoreSubscriptionButtonClickRequest {
                var device_info: DeviceInfo? = null
                // Any tag other than 1 is kept in unknownFields. If tag 1 appears more than once,
                // each decode replaces the last, so the final occurrence wins.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return V3StoreSubscriptionButtonClickRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Redacts device_info through its own adapter and drops every unknown byte, since
            // their content cannot be checked.
            override fun redact(value: V3StoreSubscriptionButtonClickRequest): V3StoreSubscriptionButtonClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<V3StoreSubscriptionButtonClickRequest> =
            AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
