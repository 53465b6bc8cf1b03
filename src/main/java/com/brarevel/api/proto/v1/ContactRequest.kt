/*
 * Wraps an optional DeviceInfo in a proto3 request message whose adapter writes the device info as
 * nested tag 1 only when it is present. A null device_info means "not sent": encodedSize, encode,
 * toString and hashCode each treat it as absent, and decode leaves it null when tag 1 never
 * appears. Unknown tags are carried through unknownFields, redact delegates to DeviceInfo's own
 * adapter, and CREATOR lets the message cross Android Parcels through ADAPTER.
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
 * Unlike scalar fields, a message field uses null rather than an empty value as its default, so
 * callers must handle null.
 */
class ContactRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ContactRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are not available in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; the hidden deprecation leaves copy as the way to derive a changed request.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContactRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Null contributes 0, so the hash of an empty request depends only on unknownFields.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty request prints as ContactRequest{}.
        if (device_info != null) result += "device_info=$device_info"
        return result.joinToString(separator = ", ", prefix = "ContactRequest{", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields
    ): ContactRequest = ContactRequest(device_info, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ContactRequest> = object : ProtoAdapter<ContactRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ContactRequest::class, 
            "type.googleapis.com/v1.ContactRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Contact.proto"
        ) {
            public override fun encodedSize(`value`: ContactRequest): Int {
                var size = value.unknownFields.size
                // Size counts tag 1 plus the nested message's length-prefixed encoding, and must
                // match what encode writes.
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: ContactRequest): Unit {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: ContactRequest): Unit {
                writer.writeBytes(value.unknownFields)
                // Reverse writer order: unknown bytes first so they end up after tag 1 in the
                // final output.
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            public override fun decode(reader: ProtoReader): ContactRequest {
                var device_info: DeviceInfo? = null
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // If tag 1 appears more than once, the later DeviceInfo replaces the
                        // earlier one rather than being combined with it.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ContactRequest(
                    device_info = device_info,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Redaction recurses into DeviceInfo through its adapter; a null device_info stays
            // null, and this request's unknown fields are cleared.
            public override fun redact(`value`: ContactRequest): ContactRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<ContactRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
