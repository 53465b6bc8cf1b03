/*
 * Holds a password reset request made of an optional DeviceInfo and an email string, and converts
 * it to and from proto3 bytes through ADAPTER. decode fills the two fields from a ProtoReader and
 * keeps unrecognised tags in unknownFields. Both encode paths write those bytes back, so unknown
 * data survives a round trip. Fields at their defaults (null device_info, empty email) are left
 * out of the bytes, and encodedSize skips them the same way so its size matches what encode
 * writes. Instances are immutable, so copy is the way to change a field, and CREATOR carries the
 * message across Android Parcels through the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class PasswordResetRequest(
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
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val email: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PasswordResetRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError because the message has no builder in Kotlin, so callers use
     * the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(device_info: DeviceInfo? = this.device_info, email: String = this.email,
            unknownFields: ByteString = this.unknownFields): PasswordResetRequest =
        PasswordResetRequest(device_info, email, unknownFields)

    /**
     * Two requests are equal only when unknownFields, device_info and email all match, so messages
     * carrying different unrecognised bytes differ even when their known fields are identical.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PasswordResetRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (email != other.email) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash
        // that really works out to 0 is simply recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + email.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // email is listed even when empty, after passing through sanitize, while device_info
        // appears only when set.
        result += """email=${sanitize(email)}"""
        return result.joinToString(prefix = "PasswordResetRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PasswordResetRequest> = object :
            ProtoAdapter<PasswordResetRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PasswordResetRequest::class, 
            "type.googleapis.com/v1.PasswordResetRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PasswordReset.proto"
        ) {
            override fun encodedSize(value: PasswordResetRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.email)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PasswordResetRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first and
            // tag 1 last yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PasswordResetRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): PasswordResetRequest {
                var device_info: DeviceInfo? = null
                var email: String = ""
                // If a tag appears more than once, the later value overwrites the earlier one;
                // absent tags leave the defaults above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> email = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PasswordResetRequest(
                    device_info = device_info,
                    email = email,
                    unknownFields = unknownFields
                )
            }

            // Nested device_info is redacted by its own adapter and unknown bytes are dropped, but
            // email is kept unchanged.
            override fun redact(value: PasswordResetRequest): PasswordResetRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<PasswordResetRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
