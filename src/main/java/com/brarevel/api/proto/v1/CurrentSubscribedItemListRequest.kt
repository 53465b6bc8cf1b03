/*
 * Defines an immutable proto3 message that carries one optional DeviceInfo at tag 1, plus
 * unrecognised bytes kept in unknownFields so re-encoding preserves them. Its schema source is the
 * CurrentSubscribedItemList proto file. ADAPTER is the single path for sizing, writing, reading
 * and redacting, and every path skips tag 1 when device_info is null. equals and the cached
 * hashCode both cover unknownFields and device_info. CREATOR lets Android parcel instances through
 * ADAPTER.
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

class CurrentSubscribedItemListRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
    )
    val device_info: com.brarevel.api.proto.v1.DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CurrentSubscribedItemListRequest, Nothing>(
        ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin and throws if called, so copy and the constructor are the ways to derive
     * or build instances.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: com.brarevel.api.proto.v1.DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields,
    ): CurrentSubscribedItemListRequest = CurrentSubscribedItemListRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CurrentSubscribedItemListRequest) return false
        // Including unknownFields keeps equality consistent with what encode writes, since those
        // bytes are emitted too.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is stored in the inherited hashCode slot; 0 is read as not yet cached, so a
        // real hash of 0 is recomputed each time.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info contributes 0; for example, an unknownFields hash h gives h * 37
            // when device_info is absent.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out entirely, so an empty message prints as
        // CurrentSubscribedItemListRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "CurrentSubscribedItemListRequest{", separator = ", ",
                postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<CurrentSubscribedItemListRequest> = object : ProtoAdapter<CurrentSubscribedItemListRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            CurrentSubscribedItemListRequest::class,
            "type.googleapis.com/v1.CurrentSubscribedItemListRequest",
            PROTO_3,
            null,
            "v1/View/CurrentSubscribedItemList.proto"
        ) {
            override fun encodedSize(`value`: CurrentSubscribedItemListRequest): Int {
                // The unknown bytes are counted at their raw length, because encode writes them
                // back unchanged; device_info adds its tag, length prefix and body.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: CurrentSubscribedItemListRequest) {
                // Known field first, then unknown bytes; this order must match encodedSize and the
                // reverse overload.
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: CurrentSubscribedItemListRequest) {
                // Reverse order is needed because ReverseProtoWriter prepends, so the bytes come
                // out with device_info before the unknown fields.
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): CurrentSubscribedItemListRequest {
                // Stays null if tag 1 never appears, which matches the constructor default.
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Unlisted tags are captured by readUnknownField and returned by
                        // forEachTag as the unknownFields bytes.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CurrentSubscribedItemListRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears all unknown bytes and delegates the nested DeviceInfo to its
            // adapter's redact; a null device_info stays null.
            override fun redact(`value`: CurrentSubscribedItemListRequest): CurrentSubscribedItemListRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CurrentSubscribedItemListRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
