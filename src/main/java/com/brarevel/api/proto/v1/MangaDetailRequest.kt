/*
 * Holds a proto3 request made of an optional DeviceInfo and an unsigned 32-bit manga id, and
 * converts it to and from protobuf bytes through the ADAPTER in its companion. Encoding skips any
 * field at its default (null device info, id 0), so such values take no bytes and decode back to
 * the same defaults. Unrecognized tags met while decoding are kept in unknownFields and written
 * out again, so they survive a round trip. The hash is cached after first use, and CREATOR parcels
 * the message through the same adapter.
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

/**
 * manga_id carries a UINT32 in a signed Int, so ids above 2147483647 read back as negative
 * numbers.
 */
class MangaDetailRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY    )
    val device_info: DeviceInfo? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY    )
    val manga_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetailRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and is hidden from Kotlin callers; copy is the way to derive a changed
     * request.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailRequest) return false
        // Preserved unknown bytes take part in equality, so two requests with the same known
        // fields but different extra tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero means "not yet computed"; a message whose real hash is 0 just recomputes it on each
        // call, which stays correct because all fields are immutable.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + manga_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out of the text, while manga_id is printed even when it is 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        return result.joinToString(prefix = "MangaDetailRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Unknown fields carry over into the copy unless a new value is passed.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        unknownFields: ByteString = this.unknownFields
    ): MangaDetailRequest = MangaDetailRequest(device_info, manga_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetailRequest> = object :
            ProtoAdapter<MangaDetailRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetailRequest::class, 
            "type.googleapis.com/v1.MangaDetailRequest", 
            PROTO_3, 
            null, 
            "v1/View/MangaDetail.proto"
        ) {
            // Must make the same skip decisions as encode, or length prefixes written around this
            // message would be wrong; manga_id 1 with no device info gives 2 bytes, one key byte
            // and one value byte.
            override fun encodedSize(value: MangaDetailRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaDetailRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in the opposite order
            // to yield the same bytes as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: MangaDetailRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Absent tags leave the defaults in place; if a tag appears twice, the later value
            // replaces the earlier one.
            override fun decode(reader: ProtoReader): MangaDetailRequest {
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                // Tags not matched below are gathered by readUnknownField into the bytes that
                // forEachTag returns.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaDetailRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    unknownFields = unknownFields
                )
            }

            // Device info is redacted in turn and unknown bytes are dropped, while manga_id is
            // kept unchanged.
            override fun redact(value: MangaDetailRequest): MangaDetailRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetailRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
