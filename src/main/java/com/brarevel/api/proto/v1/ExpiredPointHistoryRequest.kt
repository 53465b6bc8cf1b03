/*
 * Wraps an optional DeviceInfo at tag 1 in an immutable protobuf message that can also travel as
 * an Android Parcelable. The companion ADAPTER sizes, writes and reads the bytes, and CREATOR
 * routes parcels through that same adapter. Fields with unrecognized tags are kept as raw bytes
 * and take part in equality, hashing and re-encoding. A message with no device_info and no unknown
 * fields encodes to zero bytes.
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

class ExpiredPointHistoryRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ExpiredPointHistoryRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(message = "Builders are not supported")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Identity is checked first as a shortcut, and then each part is compared, so any mismatch
     * returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExpiredPointHistoryRequest) return false
        // Unknown fields are compared first, so messages carrying different unrecognized bytes are
        // never equal, even when device_info matches.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    // The hash is cached in the message once computed.
    override fun hashCode(): Int {
        // A cached hash of 0 means it has not been computed yet. With device_info null, the result
        // is just the unknownFields hash times 37.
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
        // An absent device_info gives the bare string ExpiredPointHistoryRequest{}.
        if (device_info != null) result += "device_info=$device_info"
        return result.joinToString(prefix = "ExpiredPointHistoryRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Builders are unavailable, so copy is the way to derive a changed message. It keeps
     * unknownFields unless they are replaced.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields
    ): ExpiredPointHistoryRequest = ExpiredPointHistoryRequest(device_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExpiredPointHistoryRequest> =
            object : ProtoAdapter<ExpiredPointHistoryRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ExpiredPointHistoryRequest::class,
                "type.googleapis.com/v1.ExpiredPointHistoryRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/PointHistory.proto"
            ) {
                // The size is the unknown bytes plus, when device_info is set, its tag, length
                // prefix and body as measured by DeviceInfo.ADAPTER.
                override fun encodedSize(value: ExpiredPointHistoryRequest): Int {
                    var size = 0
                    size += value.unknownFields.size
                    if (value.device_info != null) {
                        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    }
                    return size
                }

                override fun encode(writer: ProtoWriter, value: ExpiredPointHistoryRequest) {
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                    // Unknown bytes are appended after tag 1, in the same order that encodedSize
                    // counts them.
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: ExpiredPointHistoryRequest) {
                    // These are written first because the reverse writer prepends, which leaves
                    // them last in the output, as in the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                }

                override fun decode(reader: ProtoReader): ExpiredPointHistoryRequest {
                    var device_info: DeviceInfo? = null
                    // Any tag other than 1 is kept as unknown. When tag 1 appears more than once,
                    // the last decoded DeviceInfo wins.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return ExpiredPointHistoryRequest(
                        device_info = device_info,
                        unknownFields = unknownFields
                    )
                }

                // The nested DeviceInfo is redacted by its own adapter, and the unknown fields are
                // cleared, so no unrecognized bytes survive.
                override fun redact(value: ExpiredPointHistoryRequest): ExpiredPointHistoryRequest =
                    value.copy(
                        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY
                    )
            }

        // Parcel support encodes and decodes through ADAPTER, keeping parcels and the protobuf
        // bytes in one format.
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredPointHistoryRequest> =
            AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
