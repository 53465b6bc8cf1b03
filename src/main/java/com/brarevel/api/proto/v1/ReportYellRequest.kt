/*
 * Carries a proto3 message with an optional DeviceInfo and a numeric yell_id, and converts it to
 * and from the protobuf wire format through the companion ADAPTER. Size calculation, forward and
 * reverse encoding, decoding and redaction all go through that adapter, which hands the nested
 * message to DeviceInfo.ADAPTER. Instances are immutable, and copy produces changed values.
 * Android parceling reuses the same adapter through CREATOR. Unhandled tags survive a decode and
 * re-encode in unknownFields.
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
 * Defaults of null and 0 double as absent markers, so those values are never written and decode
 * back unchanged. yell_id is a Kotlin Int but travels as an unsigned 32-bit varint. A negative Int
 * is written as its unsigned bit pattern and reads back as the same Int.
 */
@Suppress("DEPRECATION")
class ReportYellRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "yellId",
        schemaIndex = 1
    )
    val yell_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ReportYellRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality needs the unknown bytes, device_info and yell_id all to match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportYellRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (yell_id != other.yell_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field with 0 as the not-yet-computed marker. A genuine
        // hash of 0 is recomputed on each call and gives the same value.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + yell_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        // yell_id is always printed, including 0, while a null device_info is omitted.
        result += """yell_id=$yell_id"""
        return result.joinToString(prefix = "ReportYellRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments not given keep the current values, which is what lets redact change just two of
     * them.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        yell_id: Int = this.yell_id,
        unknownFields: ByteString = this.unknownFields
    ): ReportYellRequest = ReportYellRequest(device_info, yell_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReportYellRequest> = object : ProtoAdapter<ReportYellRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReportYellRequest::class, 
            "type.googleapis.com/v1.ReportYellRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Yell.proto"
        ) {
            // Has to match what encode writes. With yell_id 300 and nothing else, the result is 1
            // key byte + 2 varint bytes = 3. With yell_id -1, it is 1 + 5 = 6, because a negative
            // value takes the full unsigned width.
            override fun encodedSize(value: ReportYellRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.yell_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.yell_id)
                return size
            }

            // Writes tag 1, then tag 2, then the unknown bytes, skipping any field at its default.
            override fun encode(writer: ProtoWriter, value: ReportYellRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.yell_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.yell_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output back to front, so this reversed sequence produces
            // the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ReportYellRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.yell_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.yell_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ReportYellRequest {
                var device_info: DeviceInfo? = null
                var yell_id: Int = 0
                // Unhandled tags are gathered by readUnknownField into the returned bytes. A
                // repeated tag keeps only its last value, and an absent tag leaves the default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> yell_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ReportYellRequest(
                    device_info = device_info,
                    yell_id = yell_id,
                    unknownFields = unknownFields
                )
            }

            // device_info goes through DeviceInfo's own redaction, yell_id is kept as it is, and
            // unknown bytes are cleared.
            override fun redact(value: ReportYellRequest): ReportYellRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // The Parcelable creator decodes through ADAPTER, so parceled and wire-read messages are
        // rebuilt the same way.
        @JvmField 

        val CREATOR: Parcelable.Creator<ReportYellRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
