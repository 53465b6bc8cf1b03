/*
 * SignUpRequest is an immutable proto3 message with an optional nested DeviceInfo at tag 1 and an
 * email string at tag 2, plus any unrecognised bytes kept in unknownFields. The companion ADAPTER
 * sizes, encodes, decodes and redacts it, and CREATOR reuses that adapter for Android parcelling.
 * Fields holding their default value (null or empty string) are skipped on the wire, and decoding
 * restores those same defaults, so a round trip returns an equal message.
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

class SignUpRequest(
    @field:WireField(
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        tag = 1
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
        tag = 2
    )
    val email: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SignUpRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so a changed message must be made with copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SignUpRequest) return false
        // Unknown bytes count toward equality, so two requests with the same device_info and email
        // but different retained unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (email != other.email) return false
        return true
    }

    // Cached in the message's hashCode field once computed
    override fun hashCode(): Int {
        // The hash is cached in the base field, with 0 meaning "not yet computed"; a message whose
        // real hash is 0 is recomputed on each call. The cache stays valid only because every
        // field is a val.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info adds 0, so the hash is unknownFields.hashCode() * 37 * 37 plus 37
            // * 0 plus email.hashCode().
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + email.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = ArrayList<String>()
        if (device_info != null) result += "device_info=$device_info"
        // Email is always listed and passed through sanitize, while device_info is listed only
        // when present.
        result += "email=${sanitize(email)}"
        return result.joinToString(prefix = "SignUpRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Retained unknownFields carry over to the copy unless a new value is passed.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        email: String = this.email,
        unknownFields: ByteString = this.unknownFields
    ): SignUpRequest = SignUpRequest(device_info, email, unknownFields)
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<SignUpRequest> = object : ProtoAdapter<SignUpRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            SignUpRequest::class, 
            "type.googleapis.com/v1.SignUpRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SignUp.proto"
        ) {
            // This must match what encode writes: with no device_info and email "", the size is
            // just unknownFields.size.
            override fun encodedSize(`value`: SignUpRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.email)
                return size
            }
            override fun encode(writer: ProtoWriter, `value`: SignUpRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
                writer.writeBytes(value.unknownFields)
            }
            // The reverse writer fills the buffer from the end, so the steps run in the opposite
            // order to produce the same byte layout as the forward encode: tag 1, tag 2, then
            // unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: SignUpRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }
            override fun decode(reader: ProtoReader): SignUpRequest {
                var device_info: DeviceInfo? = null
                var email = ""
                // Unmatched tags are read into the returned unknownFields; if tag 1 or 2 repeats,
                // the later value overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> email = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return SignUpRequest(
                    device_info = device_info,
                    email = email,
                    unknownFields = unknownFields
                )
            }
            // Redaction redacts the nested device_info through its own adapter and drops unknown
            // bytes, but email is copied unchanged.
            override fun redact(`value`: SignUpRequest): SignUpRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpRequest> = AndroidMessage.newCreator(ADAPTER)
        private const val serialVersionUID: Long = 0
    }
}
