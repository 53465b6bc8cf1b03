/*
 * Holds a proto3 registration message with an optional DeviceInfo and two strings, and converts it
 * to and from the protobuf wire format through the ADAPTER in its companion object. Encoding,
 * decoding, size calculation and redaction all go through that adapter, which hands the nested
 * message to DeviceInfo.ADAPTER. Instances are immutable, so changed values come from copy.
 * Android parceling reuses the same adapter through CREATOR. Tags the adapter does not handle are
 * kept in unknownFields, so a decode followed by an encode still writes them out.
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

/**
 * Each field uses its proto3 identity value, null or the empty string, as both its default and its
 * absent marker. A field left at that value is not written and decodes back to the same value.
 * unknownFields holds the raw bytes of any tag other than 1, 2 and 3.
 */
@Suppress("DEPRECATION")
class RegisterRequest(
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
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceToken",
        schemaIndex = 1
    )
    val device_token: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "securityKey",
        schemaIndex = 2
    )
    val security_key: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RegisterRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages are equal only when all three fields and the preserved unknown bytes match. A
     * message decoded with extra tags is therefore not equal to one built with the same three
     * fields alone.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RegisterRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (device_token != other.device_token) return false
        if (security_key != other.security_key) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means not yet computed. A
        // message whose hash really comes out as 0 is recomputed on every call, and it gets the
        // same value each time because all fields are val.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + device_token.hashCode()
            result = result * 37 + security_key.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out of the string entirely. Both strings are always listed,
        // even when empty, after passing through sanitize.
        device_info?.let { result += """device_info=$it""" }
        result += """device_token=${sanitize(device_token)}"""
        result += """security_key=${sanitize(security_key)}"""
        return result.joinToString(prefix = "RegisterRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps the current value; redact relies on this to replace only
     * device_info and unknownFields.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        device_token: String = this.device_token,
        security_key: String = this.security_key,
        unknownFields: ByteString = this.unknownFields
    ): RegisterRequest = RegisterRequest(device_info, device_token, security_key, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<RegisterRequest> = object : ProtoAdapter<RegisterRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            RegisterRequest::class, 
            "type.googleapis.com/v1.RegisterRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Register.proto"
        ) {
            // Must agree with the bytes encode writes, so a field at its identity value adds
            // nothing. For example, device_token "abc" with no other fields and no unknown bytes
            // gives 1 key byte + 1 length byte + 3 = 5.
            override fun encodedSize(value: RegisterRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.device_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.device_token)
                if (value.security_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.security_key)
                return size
            }

            // Fields go out in ascending tag order with the unknown bytes last, and any field at
            // its identity value is skipped.
            override fun encode(writer: ProtoWriter, value: RegisterRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.device_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_token)
                if (value.security_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.security_key)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Writing the unknown bytes first
            // and then tags 3, 2, 1 therefore yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RegisterRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.security_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.security_key)
                if (value.device_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.device_token)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): RegisterRequest {
                var device_info: DeviceInfo? = null
                var device_token: String = ""
                var security_key: String = ""
                // forEachTag visits each tag in the input and returns the bytes that
                // readUnknownField collected for tags the when does not handle. If a tag appears
                // more than once, the last value read replaces the earlier ones. A tag that never
                // appears leaves its proto3 default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> device_token = ProtoAdapter.STRING.decode(reader)
                        3 -> security_key = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RegisterRequest(
                    device_info = device_info,
                    device_token = device_token,
                    security_key = security_key,
                    unknownFields = unknownFields
                )
            }

            // Only the nested DeviceInfo goes through its own redaction, and the unknown bytes are
            // dropped; both strings are copied unchanged.
            override fun redact(value: RegisterRequest): RegisterRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parceling goes through ADAPTER, so a parceled message is rebuilt by the same decode path
        // as one read from the wire.
        @JvmField 

        val CREATOR: Parcelable.Creator<RegisterRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
