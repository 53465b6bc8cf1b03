/*
 * Holds a request message whose only declared field is an optional nested DeviceInfo at tag 1,
 * plus the raw bytes of any tags it does not recognise, and converts it to and from protobuf wire
 * format and Android parcels. The companion ADAPTER does all binary work: encodedSize and both
 * encode methods write tag 1 only when device_info is set and then the retained unknown bytes,
 * while decode rebuilds an instance from a reader. CREATOR is built from ADAPTER, so parcelling
 * uses the same encoding. Instances are immutable, and copy, equals, hashCode and toString all
 * work from the same two values.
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

class HomeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo"
    )
    val device_info: DeviceInfo? = null,
    unknownFields: ByteString = ByteString.EMPTY
) :
    AndroidMessage<HomeRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HomeRequest> = object : ProtoAdapter<HomeRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            HomeRequest::class,
            "type.googleapis.com/v1.HomeRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/Home.proto"
        ) {
            // The size is the retained unknown bytes plus, only when device_info is non-null, the
            // key, length prefix and body of the nested message, so an instance with neither
            // encodes to zero bytes.
            override fun encodedSize(value: HomeRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(
                    1,
                    value.device_info
                )
                return size
            }

            override fun encode(writer: ProtoWriter, value: HomeRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so steps run opposite to the
            // forward encode; writing unknown bytes first still leaves tag 1 ahead of them in the
            // final output.
            override fun encode(writer: ReverseProtoWriter, value: HomeRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
            }

            // forEachTag reads tags until the message ends and returns the bytes kept by
            // readUnknownField; if tag 1 appears twice, the later value replaces the earlier one.
            override fun decode(reader: ProtoReader): HomeRequest {
                var device_info: DeviceInfo? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HomeRequest(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into device_info through its own adapter and drops every unknown
            // field.
            override fun redact(value: HomeRequest): HomeRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HomeRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        unknownFields: ByteString = this.unknownFields
    ): HomeRequest = HomeRequest(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that truly
        // is 0 is recomputed on each call. For example, an unknownFields hash of 5 and a
        // device_info hash of 2 give 5 * 37 + 2 = 187.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out, so an empty message prints as HomeRequest{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(
            prefix = "HomeRequest{",
            separator = ", ",
            postfix = "}"
        )
    }
}
