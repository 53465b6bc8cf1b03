/*
 * Defines an immutable proto3 message that carries one optional DeviceInfo at tag 1, plus any
 * unrecognised bytes kept in unknownFields so they survive a decode and re-encode. The companion
 * ADAPTER does all wire work. encodedSize and both encode overloads write tag 1 only when
 * device_info is set. decode walks the tags and collects unknown ones, and redact clears
 * unknownFields while redacting the nested DeviceInfo through its own adapter. CREATOR lets
 * Android parcel the message by way of ADAPTER.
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

class ContactUsRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
    )
    val device_info: com.brarevel.api.proto.v1.DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ContactUsRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin and throws if reached, so instances come from the constructor or copy
     * rather than from a builder.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: com.brarevel.api.proto.v1.DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields,
    ): ContactUsRequest = ContactUsRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContactUsRequest) return false
        // Unknown bytes take part in equality, so two messages with the same device_info but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the value, and 0 means it is not computed yet, so a message whose
        // hash really is 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // An absent device_info adds 0; for example, an unknownFields hash h with no
            // device_info gives h * 37.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(prefix = "ContactUsRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ContactUsRequest> = object : ProtoAdapter<ContactUsRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ContactUsRequest::class,
            "type.googleapis.com/v1.ContactUsRequest",
            PROTO_3,
            null,
            "v1/View/ContactUs.proto"
        ) {
            override fun encodedSize(`value`: ContactUsRequest): Int {
                // Starts from the raw unknown bytes, which encode appends verbatim, then adds the
                // tag, length and body of device_info when it is present.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ContactUsRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: ContactUsRequest) {
                // ReverseProtoWriter fills its output from the end, so writing unknownFields first
                // and device_info second gives the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ContactUsRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If tag 1 appears more than once, each occurrence replaces the earlier
                        // value, so the last one wins.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ContactUsRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and passes device_info through DeviceInfo's own redact,
            // leaving a null device_info as null.
            override fun redact(`value`: ContactUsRequest): ContactUsRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ContactUsRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
