/*
 * Holds a request with an optional DeviceInfo and an unsigned tag_id, and converts it to and from
 * protobuf bytes and Android Parcels through the shared ADAPTER. There is no builder, so instances
 * come only from the constructor, copy or decode. encode and encodedSize skip fields that hold
 * their default value (null or 0), and decode starts from those same defaults. Any unrecognised
 * fields that decode reads are kept in unknownFields and written back out, so a round trip keeps
 * them.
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
 * Tags 1 and 2 here match the numbers ADAPTER uses. tag_id travels as UINT32 but is held in a
 * signed Int, so a wire value of 4294967295 reads back as -1.
 */
class MangaListRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "tagId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaListRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaListRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    /**
     * The hash is cached in the base class field, with 0 meaning not yet computed, so a message
     * whose hash is exactly 0 is recomputed on every call. A null device_info adds 0 at its step.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + tag_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // tag_id is printed even when it is 0, unlike device_info, which is left out when null.
        result += """tag_id=$tag_id"""
        return result.joinToString(prefix = "MangaListRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        tag_id: Int = this.tag_id,
        unknownFields: ByteString = this.unknownFields,
    ): MangaListRequest = MangaListRequest(device_info, tag_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaListRequest> = object : ProtoAdapter<MangaListRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaListRequest::class, 
            "type.googleapis.com/v1.MangaListRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MangaList.proto"
        ) {
            // This must agree with encode, since both skip a null device_info and a zero tag_id.
            // For example, MangaListRequest() sizes to 0 bytes.
            override fun encodedSize(value: MangaListRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tag_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaListRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer fills its buffer from the end, so fields go in the reverse of the
            // forward encoder's order and the final bytes come out the same.
            override fun encode(writer: ReverseProtoWriter, value: MangaListRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): MangaListRequest {
                var device_info: DeviceInfo? = null
                var tag_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 or 2 appears more than once, the later value overwrites the
                        // earlier one.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaListRequest(
                    device_info = device_info,
                    tag_id = tag_id,
                    unknownFields = unknownFields
                )
            }

            // tag_id is kept as it is, device_info goes through its own adapter's redact, and
            // unknown fields are dropped.
            override fun redact(value: MangaListRequest): MangaListRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are built by encoding through ADAPTER, so they follow the same field rules as
        // the byte form.
        @JvmField
        val CREATOR: Parcelable.Creator<MangaListRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
