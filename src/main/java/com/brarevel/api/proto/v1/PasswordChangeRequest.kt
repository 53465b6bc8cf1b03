/*
 * Holds a proto3 request made of an optional nested DeviceInfo message and two strings, plus the
 * bytes of unrecognized fields, and converts it through the companion ADAPTER. The nested message
 * is sized, written, read and redacted by DeviceInfo.ADAPTER, so its layout rules come from that
 * class. A null device_info or an empty string counts as absent and is neither sized nor written.
 * decode restores those same defaults when a tag is missing. unknownFields flows through decode,
 * equals, hashCode, copy and both encoders.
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
 * device_info is nullable rather than defaulted, so absence is represented as null instead of an
 * empty DeviceInfo.
 */
class PasswordChangeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo"
    )
    val device_info: DeviceInfo? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "currentPassword"
    )
    val current_password: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "newPassword"
    )
    val new_password: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PasswordChangeRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * device_info is compared with DeviceInfo's own equals, and null equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PasswordChangeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (current_password != other.current_password) return false
        if (new_password != other.new_password) return false
        return true
    }

    /**
     * A null device_info contributes 0 at its position in the 37-based mix; the result is cached
     * the same way as in the other message types.
     */
    override fun hashCode(): Int {
        // Cached in the message; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + current_password.hashCode()
            result = result * 37 + new_password.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * device_info is omitted entirely when null, while both string fields always appear, even when
     * empty.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += "device_info=$device_info"
        result += "current_password=${sanitize(current_password)}"
        result += "new_password=${sanitize(new_password)}"
        return result.joinToString(prefix = "PasswordChangeRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps unknownFields by default, so a copy re-emits tags this class does not recognize.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        current_password: String = this.current_password,
        new_password: String = this.new_password,
        unknownFields: ByteString = this.unknownFields
    ): PasswordChangeRequest = PasswordChangeRequest(device_info, current_password, new_password, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PasswordChangeRequest> = object : ProtoAdapter<PasswordChangeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PasswordChangeRequest::class, 
            "type.googleapis.com/v1.PasswordChangeRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PasswordChange.proto"
        ) {
            // encodedSizeWithTag for the nested message counts its tag, its length prefix and
            // DeviceInfo's own encoded size.
            override fun encodedSize(value: PasswordChangeRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.current_password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.current_password)
                if (value.new_password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.new_password)
                return size
            }

            // Fields go out in ascending tag order 1, 2, 3, then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: PasswordChangeRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.current_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_password)
                if (value.new_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.new_password)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so unknownFields is written first and the
            // tags run 3, 2, 1 to yield the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PasswordChangeRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.new_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.new_password)
                if (value.current_password != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.current_password)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // If tag 1 appears twice, the second decoded DeviceInfo replaces the first instead of
            // being merged with it.
            override fun decode(reader: ProtoReader): PasswordChangeRequest {
                var device_info: DeviceInfo? = null
                var current_password: String = ""
                var new_password: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> current_password = ProtoAdapter.STRING.decode(reader)
                        3 -> new_password = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PasswordChangeRequest(
                    device_info = device_info,
                    current_password = current_password,
                    new_password = new_password,
                    unknownFields = unknownFields
                )
            }

            // device_info is replaced by DeviceInfo.ADAPTER's redacted form, and the unknown bytes
            // are dropped. The remaining fields keep their values through copy.
            override fun redact(value: PasswordChangeRequest): PasswordChangeRequest = value.copy(
                device_info = value.device_info?.let { DeviceInfo.ADAPTER.redact(it) },
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<PasswordChangeRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
