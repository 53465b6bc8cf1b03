/*
 * Holds a request message carrying an optional nested DeviceInfo at tag 1 plus bytes for any
 * unrecognised tags, and maps it to and from protobuf bytes and Android parcels. The companion
 * ADAPTER handles sizing, forward and reverse encoding, decoding and redaction, and CREATOR builds
 * parcel support from that same adapter. An absent device_info is simply not written, so a decoded
 * instance has it null whenever tag 1 was missing. Equality, hashing and copying all cover
 * device_info together with the unknown bytes, so two instances that differ only in unrecognised
 * data are not equal.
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

class HomeV2Request(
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
    AndroidMessage<HomeV2Request, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<HomeV2Request> = object : ProtoAdapter<HomeV2Request>(
            FieldEncoding.LENGTH_DELIMITED,
            HomeV2Request::class,
            "type.googleapis.com/v1.HomeV2Request",
            Syntax.PROTO_3,
            null,
            "v1/View/HomeV2.proto"
        ) {
            // Starts from the unknown bytes and adds tag 1's framed size only when device_info is
            // present; this must match what encode writes, or length prefixes computed by outer
            // messages would be wrong.
            override fun encodedSize(value: HomeV2Request): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(
                    1,
                    value.device_info
                )
                return size
            }

            override fun encode(writer: ProtoWriter, value: HomeV2Request) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
                writer.writeBytes(value.unknownFields)
            }

            // Reverse encoding writes the last part first: unknown bytes, then tag 1, which
            // produces the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: HomeV2Request) {
                writer.writeBytes(value.unknownFields)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(
                    writer,
                    1,
                    value.device_info
                )
            }

            override fun decode(reader: ProtoReader): HomeV2Request {
                var device_info: DeviceInfo? = null
                // Any tag other than 1 is read as unknown and kept, so re-encoding the result
                // preserves data from newer schema versions.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return HomeV2Request(
                    device_info = device_info,
                    unknownFields = unknownFields
                )
            }

            // Only the nested message is redacted through its adapter; unknown fields are cleared
            // because their contents cannot be checked.
            override fun redact(value: HomeV2Request): HomeV2Request = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HomeV2Request> = AndroidMessage.newCreator(ADAPTER)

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
    ): HomeV2Request = HomeV2Request(device_info, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeV2Request) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored value of 0 means not computed yet; otherwise the cached hash is returned
        // without recomputing. With unknownFields hashing to 3 and a null device_info, the result
        // is 3 * 37 + 0 = 111.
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
        // Only set fields are listed, so a message without device_info prints as HomeV2Request{}.
        if (device_info != null) result += """device_info=$device_info"""
        return result.joinToString(
            prefix = "HomeV2Request{",
            separator = ", ",
            postfix = "}"
        )
    }
}
