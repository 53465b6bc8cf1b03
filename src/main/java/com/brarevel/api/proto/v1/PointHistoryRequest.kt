/*
 * Carries the request to fetch point history, which holds only an optional DeviceInfo plus
 * unrecognised bytes. The companion ADAPTER omits device_info when it is null. It decodes by
 * starting from null and replacing that on tag 1. Equality, hashing, copy and redaction each cover
 * both device_info and unknownFields. CREATOR routes Parcelable traffic through the same adapter.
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
 * ## ポイント履歴
 * ポイント履歴を取得する
 */
public class PointHistoryRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PointHistoryRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError. Build instances with the constructor or copy instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two requests are equal only when both device_info and the unrecognised bytes match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PointHistoryRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    /**
     * The hash is cached in the base class, and 0 marks "not computed", so a hash that is
     * genuinely 0 is recomputed every time.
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
     * With no device_info, this prints just "PointHistoryRequest{}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "PointHistoryRequest{", separator = ", ", postfix = "}")
    }

    /**
     * By default, unknownFields is retained, so a copy keeps data this schema does not know.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields,
    ): PointHistoryRequest = PointHistoryRequest(device_info, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        // The length-delimited proto3 adapter for v1.PointHistoryRequest, declared in
        // v1/View/PointHistory.proto.
        @JvmField
        public val ADAPTER: ProtoAdapter<PointHistoryRequest> = object : ProtoAdapter<PointHistoryRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PointHistoryRequest::class, 
            "type.googleapis.com/v1.PointHistoryRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PointHistory.proto"
        ) {
            // A request with null device_info and no unknown bytes encodes to 0 bytes.
            override fun encodedSize(value: PointHistoryRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PointHistoryRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so unknown bytes go first here to land after
            // device_info in the output.
            override fun encode(writer: ReverseProtoWriter, value: PointHistoryRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // A repeated tag 1 replaces device_info rather than merging into it. Other tags end up
            // in unknownFields.
            override fun decode(reader: ProtoReader): PointHistoryRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when(tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PointHistoryRequest( device_info = device_info, unknownFields = unknownFields)
            }

            // Redacts device_info through its own adapter and discards the unrecognised bytes.
            override fun redact(value: PointHistoryRequest): PointHistoryRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<PointHistoryRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
