/*
 * Holds a proto3 message with an optional DeviceInfo in field 1 and two unsigned 32-bit numbers,
 * section_index in field 2 and banner_id in field 3, plus unrecognised bytes in unknownFields. The
 * companion ADAPTER computes the size, writes forward or in reverse, reads tag by tag and redacts.
 * Every write path omits zero numbers and a null device info. Equality, hashing, toString and copy
 * work over the same four values, and CREATOR parcels instances through ADAPTER.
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
 * Both numbers are uint32 values held in a signed Int. A wire value above 2147483647 decodes as a
 * negative Int (4294967295 becomes -1) and encodes back to the same unsigned value. Zero is the
 * default and is never written.
 */
class V2HomeWideBannerClickRequest(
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
        jsonName = "sectionIndex",
        schemaIndex = 1,
    )
    val section_index: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bannerId",
        schemaIndex = 2,
    )
    val banner_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeWideBannerClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling newBuilder always throws AssertionError, and the hidden deprecation keeps it out of
     * Kotlin code, so copy is the way to derive a changed instance.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V2HomeWideBannerClickRequest) return false
        // Unknown bytes take part in equality, so two instances with the same known fields differ
        // if either carries preserved unrecognised tags.
        return unknownFields == other.unknownFields &&
            device_info == other.device_info &&
            section_index == other.section_index &&
            banner_id == other.banner_id
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // real hash of 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_index.hashCode()
            result = result * 37 + banner_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only a null device info is left out. Both numbers always print, even at 0, for example
        // V2HomeWideBannerClickRequest{section_index=0, banner_id=5}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """banner_id=$banner_id"""
        return result.joinToString(prefix = "V2HomeWideBannerClickRequest{", separator = ", ",
                postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(banner_id = 7) keeps device info,
     * section index and unknown bytes unchanged.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        banner_id: Int = this.banner_id,
        unknownFields: ByteString = this.unknownFields,
    ): V2HomeWideBannerClickRequest = V2HomeWideBannerClickRequest(device_info, section_index,
            banner_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<V2HomeWideBannerClickRequest> = object :
            ProtoAdapter<V2HomeWideBannerClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V2HomeWideBannerClickRequest::class, 
            "type.googleapis.com/v1.V2HomeWideBannerClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Skips exactly the fields that encode skips, since writers rely on this size as the
            // length prefix.
            override fun encodedSize(`value`: V2HomeWideBannerClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // A negative Int is nonzero, so it is written as a large unsigned value. It takes
                // a five-byte varint plus the tag byte.
                if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.section_index)
                if (value.banner_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.banner_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: V2HomeWideBannerClickRequest) {
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.banner_id)
                // Unknown fields go last, so re-encoding a decoded message places preserved bytes
                // after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so fields are written as tag 3, 2, 1 after
            // the unknown bytes. This yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: V2HomeWideBannerClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.banner_id)
                if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.section_index)
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): V2HomeWideBannerClickRequest {
                var device_info: DeviceInfo? = null
                // Locals start at the proto3 defaults, so any missing tag leaves 0 or null in the
                // result.
                var section_index: Int = 0
                var banner_id: Int = 0
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // A repeated tag keeps only the last value read. For tag 1, a later
                        // DeviceInfo replaces the earlier one rather than merging.
                        2 -> section_index = ProtoAdapter.UINT32.decode(reader)
                        3 -> banner_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Bytes stashed by readUnknownField are collected here, after the loop has
                // consumed every tag.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return V2HomeWideBannerClickRequest(
                    device_info = device_info,
                    section_index = section_index,
                    banner_id = banner_id,
                    unknownFields = unknownFields
                )
            }

            // Both numbers are kept as they are. Only the device info is redacted through its own
            // adapter, and all unknown bytes are dropped.
            override fun redact(`value`: V2HomeWideBannerClickRequest): V2HomeWideBannerClickRequest
                    = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels the message using its protobuf encoding through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<V2HomeWideBannerClickRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
