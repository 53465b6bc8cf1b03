/*
 * Defines a protocol-buffer request message that carries an optional DeviceInfo, an unsigned
 * 32-bit author_id and an optional ViewerMode, and keeps any unrecognized bytes in unknownFields.
 * The companion ADAPTER turns instances into bytes and back. encodedSize and both encode overloads
 * write only fields that differ from their proto3 defaults, and decode rebuilds an instance from
 * the tagged fields. equals, hashCode and copy treat the three fields plus unknownFields as the
 * whole value, and CREATOR moves the message across Android parcels through ADAPTER.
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
 * author_id is a Kotlin Int but is sent as UINT32, so wire values above 2147483647 show up here as
 * negative numbers.
 */
class YellBonusViewerRequest(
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
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "authorId",
        schemaIndex = 1,
    )
    val author_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerMode",
        schemaIndex = 2,
    )
    val viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellBonusViewerRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This only throws AssertionError, so build instances with the constructor or with copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is YellBonusViewerRequest) return false
        // Unknown bytes count toward equality, so two requests with the same known fields but
        // different unrecognized data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (author_id != other.author_id) return false
        if (viewer_mode != other.viewer_mode) return false
        return true
    }

    override fun hashCode(): Int {
        // A nonzero cached hash is reused. A hash that works out to 0 looks the same as "not yet
        // computed", so it is recomputed on every call.
        var result = super.hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        // Each step multiplies by 37 before adding the next field's hash, and a null message field
        // adds 0.
        result = result * 37 + (device_info?.hashCode() ?: 0)
        result = result * 37 + author_id.hashCode()
        result = result * 37 + (viewer_mode?.hashCode() ?: 0)
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        // author_id is printed even when it is 0, while null message fields are left out, so a
        // default request prints as YellBonusViewerRequest{author_id=0}.
        result += """author_id=$author_id"""
        if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
        return result.joinToString(prefix = "YellBonusViewerRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new request that replaces only the named fields and carries over unknownFields
     * unless a new value is given.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        author_id: Int = this.author_id,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): YellBonusViewerRequest = YellBonusViewerRequest(device_info, author_id, viewer_mode, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<YellBonusViewerRequest> = object : ProtoAdapter<YellBonusViewerRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            YellBonusViewerRequest::class, 
            "type.googleapis.com/v1.YellBonusViewerRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/YellBonusViewer.proto"
        ) {
            override fun encodedSize(value: YellBonusViewerRequest): Int {
                // Starts from the raw unknown bytes and adds each present field with its key. For
                // example, author_id 300 adds 3 bytes (one key byte and a two-byte varint), and
                // author_id 0 adds nothing.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.author_id)
                if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(3, value.viewer_mode)
                return size
            }

            override fun encode(writer: ProtoWriter, value: YellBonusViewerRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 3, value.viewer_mode)
                // Unknown bytes are written after the known fields, so re-encoding a decoded
                // request keeps data this code does not recognize.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: YellBonusViewerRequest) {
        // A ReverseProtoWriter builds its output back to front, so fields are written here in the
        // opposite order. This gives the same byte layout as the forward encode: tags 1, 2 and 3,
        // then the unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 3, value.viewer_mode)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): YellBonusViewerRequest {
                var device_info: DeviceInfo? = null
                var author_id: Int = 0
                var viewer_mode: ViewerMode? = null
                // forEachTag reads until the message ends and returns the bytes that
                // readUnknownField gathered for unrecognized tags. Fields missing from the input
                // keep the defaults set above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If a tag appears more than once, each assignment replaces the earlier
                        // value, so the last occurrence wins.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> author_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return YellBonusViewerRequest(
                    device_info = device_info,
                    author_id = author_id,
                    viewer_mode = viewer_mode,
                    unknownFields = unknownFields
                )
            }

            // Redaction recurses into both nested messages, leaves author_id unchanged and drops
            // all unknown bytes.
            override fun redact(value: YellBonusViewerRequest): YellBonusViewerRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER's byte encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<YellBonusViewerRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
