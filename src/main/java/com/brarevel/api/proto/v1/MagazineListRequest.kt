/*
 * Holds the magazine-list request, whose only declared field is an optional DeviceInfo under tag
 * 1, and converts it to and from protobuf bytes through the companion ADAPTER. A null device_info
 * is left out of the encoding entirely, and decode returns null when tag 1 is absent. Any other
 * tags are kept as unknownFields and written back after the known field. CREATOR exposes the same
 * conversion as a Parcelable.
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
 * MagazineListRequest
 * 雑誌一覧
 */
class MagazineListRequest(

    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,

    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineListRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * @suppress
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Requests match only when both device_info and the unrecognised bytes are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineListRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field once computed; a zero result is not
     * cached and is recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only device_info is shown, so a request without one prints as MagazineListRequest{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "MagazineListRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineListRequest = MagazineListRequest(device_info, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineListRequest> = object : ProtoAdapter<MagazineListRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MagazineListRequest::class, 
            "type.googleapis.com/v1.MagazineListRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MagazineList.proto"
        ) {
            // Must skip tag 1 under the same null check as encode; a request with neither a
            // DeviceInfo nor unknown bytes sizes to 0.
            override fun encodedSize(value: MagazineListRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MagazineListRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output from the end, so the unknown bytes go first
            // here to come out last, as in the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MagazineListRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // If tag 1 appears more than once, the last DeviceInfo decoded replaces any earlier
            // one; every other tag is kept as unknown bytes.
            override fun decode(reader: ProtoReader): MagazineListRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineListRequest(
                    unknownFields = unknownFields,
                    device_info = device_info,
                )
            }

            // Drops unknownFields and passes any DeviceInfo through its own adapter's redact, so
            // whatever DeviceInfo redacts is also hidden here.
            override fun redact(value: MagazineListRequest): MagazineListRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<MagazineListRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
