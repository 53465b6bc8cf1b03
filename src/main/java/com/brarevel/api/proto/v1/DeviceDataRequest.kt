/*
 * Defines an immutable proto3 message that holds an optional nested DeviceInfo and two identifier
 * strings, together with the ProtoAdapter that turns it into bytes and back. encodedSize and both
 * encode overloads skip any field still at its default (null or empty string), so a default
 * instance encodes to nothing but its unknown-field bytes. decode starts each field at that same
 * default and overwrites it for each recognized tag. Unrecognized tags go into unknownFields,
 * which equals, hashCode and both encoders carry along. Changed instances come only from copy, and
 * the Parcelable CREATOR is built on the same adapter.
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
 * Tags 1 to 3 here must match encodedSize, encode and decode below; OMIT_IDENTITY is why the
 * adapter leaves null and empty-string values out instead of writing them.
 */
class DeviceDataRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "advertisingId",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val advertising_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "appsflyerId",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val appsflyer_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeviceDataRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and the HIDDEN level keeps it out of Kotlin code entirely; use copy to get a
     * changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceDataRequest) return false
        // Unknown fields count toward equality, so requests with the same three fields but
        // different preserved bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (advertising_id != other.advertising_id) return false
        if (appsflyer_id != other.appsflyer_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // set of values whose combined hash really is 0 is recomputed on every call; a null
        // device_info contributes 0 to the sum.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_info.hashCode()
            result = result * 37 + advertising_id.hashCode()
            result = result * 37 + appsflyer_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is dropped when absent; both strings are always listed, even when
        // empty.
        if (device_info != null) result += """device_info=$device_info"""
        result += """advertising_id=${sanitize(advertising_id)}"""
        result += """appsflyer_id=${sanitize(appsflyer_id)}"""
        return result.joinToString(prefix = "DeviceDataRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        advertising_id: String = this.advertising_id,
        appsflyer_id: String = this.appsflyer_id,
        unknownFields: ByteString = this.unknownFields
    ): DeviceDataRequest = DeviceDataRequest(device_info, advertising_id, appsflyer_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceDataRequest> = object :
            ProtoAdapter<DeviceDataRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                DeviceDataRequest::class, 
                "type.googleapis.com/v1.DeviceDataRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/DeviceData.proto"
            ) {
            override fun encodedSize(value: DeviceDataRequest): Int {
                // Example: with only advertising_id set to "abc" and no unknown fields, size is 0
                // + 1 key byte + 1 length byte + 3 bytes = 5.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.advertising_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.advertising_id)
                if (value.appsflyer_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.appsflyer_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: DeviceDataRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.advertising_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.advertising_id)
                if (value.appsflyer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appsflyer_id)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DeviceDataRequest) {
                // The reverse writer fills its output from the end backwards, so writing unknown
                // fields first and tags in 3, 2, 1 order gives the same byte layout as the forward
                // encode.
                writer.writeBytes(value.unknownFields)
                if (value.appsflyer_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.appsflyer_id)
                if (value.advertising_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.advertising_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): DeviceDataRequest {
                var device_info: DeviceInfo? = null
                var advertising_id: String = ""
                var appsflyer_id: String = ""
                // Each recognized tag overwrites its variable, so when a tag appears more than
                // once the last value read wins; any other tag is kept in the returned
                // unknown-field bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> advertising_id = ProtoAdapter.STRING.decode(reader)
                        3 -> appsflyer_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return DeviceDataRequest(
                    device_info = device_info,
                    advertising_id = advertising_id,
                    appsflyer_id = appsflyer_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into device_info and drops unknown fields, but keeps both
            // identifier strings unchanged.
            override fun redact(value: DeviceDataRequest): DeviceDataRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDataRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
