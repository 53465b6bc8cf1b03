/*
 * Defines an immutable proto3 request message with an optional DeviceInfo, an unsigned 32-bit
 * author_id and an optional ViewerMode, and it keeps any unrecognized wire bytes in unknownFields.
 * The companion ADAPTER does all the binary work. encodedSize and both encode overloads skip any
 * field that holds its default, decode rebuilds an instance tag by tag, and redact clears unknown
 * bytes while handing nested messages to their own adapters. equals, hashCode and toString cover
 * the same three fields plus unknownFields. CREATOR moves the message through Android Parcels
 * using that same ADAPTER.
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
 * author_id is held as a signed Int but read and written with the UINT32 adapter, so a wire value
 * above Int.MAX_VALUE appears here as a negative number.
 */
class YellBonusViewer2Request(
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
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "authorId",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val author_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        jsonName = "viewerMode",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellBonusViewer2Request, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; to derive a changed instance, call copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is YellBonusViewer2Request) return false
        // unknownFields are compared too, so two messages with equal known fields but different
        // preserved unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (author_id != other.author_id) return false
        if (viewer_mode != other.viewer_mode) return false
        return true
    }

    // The result is cached; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with a
            // null nested message adding 0; a mix that happens to equal 0 is recomputed on every
            // call.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + author_id.hashCode()
            result = result * 37 + (viewer_mode?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // author_id is always printed, even when it is 0, while null nested messages are left out.
        result += """author_id=$author_id"""
        if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
        return result.joinToString(prefix = "YellBonusViewer2Request{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments default to this instance's values, so copy(author_id = 5) keeps the device info,
     * mode and unknown bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        author_id: Int = this.author_id,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): YellBonusViewer2Request = YellBonusViewer2Request(device_info, author_id, viewer_mode, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<YellBonusViewer2Request> = object :
                ProtoAdapter<YellBonusViewer2Request>(
                    FieldEncoding.LENGTH_DELIMITED,
                    YellBonusViewer2Request::class,
                    "type.googleapis.com/v1.YellBonusViewer2Request",
                    Syntax.PROTO_3,
                    null,
                    "v1/View/YellBonusViewer2.proto"
                ) {
            override fun encodedSize(`value`: YellBonusViewer2Request): Int {
                // The skip conditions must match encode exactly, or the length prefix written for
                // this message will not match its body.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // 0 is the proto3 default and costs no bytes, so an instance with all defaults and
                // no unknown fields has size 0.
                if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.author_id)
                if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(3, value.viewer_mode)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: YellBonusViewer2Request) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 3, value.viewer_mode)
                // Unknown bytes go out last, so data from fields this schema lacks survives a
                // decode and re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer: fields go in descending tag order, unknown fields first.
            override fun encode(writer: ReverseProtoWriter, `value`: YellBonusViewer2Request) {
                // The reverse writer fills its buffer from the end, so writing the unknown bytes
                // first puts them last in the output, which matches the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 3, value.viewer_mode)
                if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Fields missing from the input keep their defaults; if a tag repeats, the last value
            // assigned wins; unrecognized tags are collected by forEachTag into unknownFields.
            override fun decode(reader: ProtoReader): YellBonusViewer2Request {
                var device_info: DeviceInfo? = null
                var author_id: Int = 0
                var viewer_mode: ViewerMode? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> author_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return YellBonusViewer2Request(
                    device_info = device_info,
                    author_id = author_id,
                    viewer_mode = viewer_mode,
                    unknownFields = unknownFields
                )
            }

            // author_id is kept as is, nested messages are redacted by their own adapters, and
            // unknown bytes are dropped, since their content cannot be inspected.
            override fun redact(`value`: YellBonusViewer2Request): YellBonusViewer2Request =
                value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<YellBonusViewer2Request> = AndroidMessage.newCreator(ADAPTER)
    }
}
