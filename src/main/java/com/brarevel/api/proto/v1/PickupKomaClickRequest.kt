/*
 * Records a click event as an optional DeviceInfo plus a numeric koma_id, and converts it to and
 * from proto3 bytes through ADAPTER. Both fields are omitted from the bytes when at their defaults
 * (null and 0), and encodedSize follows the same rule so it agrees with encode. Unrecognised tags
 * read by decode are kept in unknownFields and written back by both encode paths. The class is
 * marked deprecated; copy stands in for field updates, and CREATOR parcels it through the same
 * adapter.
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
 * Pickup Koma Click Event
 */
@Suppress("DEPRECATION")
@Deprecated(message = "PickupKomaClickRequest is deprecated")
class PickupKomaClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "komaId",
        schemaIndex = 1,
    )
    val koma_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PickupKomaClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError, so instances are built with the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(device_info: DeviceInfo? = this.device_info, koma_id: Int = this.koma_id,
            unknownFields: ByteString = this.unknownFields): PickupKomaClickRequest =
        PickupKomaClickRequest(device_info, koma_id, unknownFields)

    /**
     * unknownFields, device_info and koma_id must all match for two requests to be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PickupKomaClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (koma_id != other.koma_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the inherited hashCode field, with 0 meaning not yet computed; each step
        // multiplies by 37 before adding the next field's hash.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + koma_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // koma_id is always shown, including 0, while device_info is shown only when present.
        result += """koma_id=$koma_id"""
        return result.joinToString(prefix = "PickupKomaClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PickupKomaClickRequest> = object :
            ProtoAdapter<PickupKomaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PickupKomaClickRequest::class, 
            "type.googleapis.com/v1.PickupKomaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            override fun encodedSize(value: PickupKomaClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // koma_id is a uint32 on the wire held in a Kotlin Int. A value of 5 adds 2 bytes,
                // one tag byte and one varint byte, while 0 adds none, matching encode.
                if (value.koma_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.koma_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PickupKomaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.koma_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so unknownFields written first end up last and tag 1
            // written last ends up first, giving the same bytes as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PickupKomaClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.koma_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): PickupKomaClickRequest {
                var device_info: DeviceInfo? = null
                var koma_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // A repeated tag 2 keeps only the last value read; a missing one leaves
                        // koma_id at 0.
                        2 -> koma_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PickupKomaClickRequest(
                    device_info = device_info,
                    koma_id = koma_id,
                    unknownFields = unknownFields
                )
            }

            // device_info is redacted by its own adapter and unknown bytes are dropped, while
            // koma_id is copied unchanged.
            override fun redact(value: PickupKomaClickRequest): PickupKomaClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Parcels are written and read through ADAPTER, so parceled data takes the same encode and
         * decode path.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PickupKomaClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
