/*
 * Defines a Wire protobuf message for a background download request. It holds optional device info
 * (tag 1), an optional viewer mode (tag 2) and any bytes the decoder did not recognise. The
 * companion ADAPTER sizes, encodes, decodes and redacts the message, and CREATOR reuses that
 * adapter for Android parcelling. Equality and hashing cover both fields and the unknown bytes,
 * and the hash is cached on the base message after it is first computed.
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
 * バックグラウンドダウンロード用の画像取得リクエスト
 */
class BackgroundDownload2Request(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        jsonName = "viewerMode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BackgroundDownload2Request, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers, and a call from Java throws AssertionError, so build instances
     * with the constructor or copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new message with the chosen fields replaced. unknownFields is carried over by
     * default, so re-encoding keeps bytes that were not recognised on decode.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): BackgroundDownload2Request = BackgroundDownload2Request(device_info, viewer_mode, unknownFields)

    /**
     * Unknown bytes count toward equality, so two messages with the same known fields but
     * different unrecognised data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BackgroundDownload2Request) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (viewer_mode != other.viewer_mode) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero stands for "not computed yet", so a hash that works out to exactly 0 is not cached
        // and is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Combines the hashes with a multiplier of 37. For example, an unknown-bytes hash of
            // 1, a device hash of 5 and no viewer mode give (1*37+5)*37+0 = 1554.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + (viewer_mode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Null fields are left out and unknown bytes are never printed, so a message with neither
        // field prints BackgroundDownload2Request{}.
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        viewer_mode?.let { result += """viewer_mode=$it""" }
        return result.joinToString(prefix = "BackgroundDownload2Request{", separator = ", ", postfix = "}")
    }

    companion object {
        /**
         * The type URL and proto path identify the message as v1.BackgroundDownload2Request in
         * proto3 syntax. LENGTH_DELIMITED is used because the message is encoded as a nested,
         * length-prefixed value.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<BackgroundDownload2Request> =
            object : ProtoAdapter<BackgroundDownload2Request>(
                FieldEncoding.LENGTH_DELIMITED,
                BackgroundDownload2Request::class,
                "type.googleapis.com/v1.BackgroundDownload2Request",
                Syntax.PROTO_3,
                null,
                "v1/View/BackgroundDownload2.proto",
            ) {
                override fun encodedSize(`value`: BackgroundDownload2Request): Int {
                    // Starts from the raw byte count of the unknown fields and adds the tagged
                    // size of each field that is present. Null fields add nothing, which matches
                    // what encode writes.
                    var size = value.unknownFields.size
                    if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(2, value.viewer_mode)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: BackgroundDownload2Request,
                ) {
                    // The forward writer emits fields in ascending tag order and appends the
                    // unknown bytes last.
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: BackgroundDownload2Request,
                ) {
                    // The reverse writer fills its buffer from the end, so the steps run in the
                    // opposite order to give the same byte layout as the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                }

                override fun decode(reader: ProtoReader): BackgroundDownload2Request {
                    var device_info: DeviceInfo? = null
                    var viewer_mode: ViewerMode? = null
                    // forEachTag visits every field in the input and returns the bytes of
                    // unrecognised tags. If tag 1 or tag 2 appears more than once, the last value
                    // decoded overwrites the earlier ones.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            2 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return BackgroundDownload2Request(
                        device_info = device_info,
                        viewer_mode = viewer_mode,
                        unknownFields = unknownFields,
                    )
                }

                // Redacts each present nested message through its own adapter and drops the
                // unknown bytes entirely.
                override fun redact(`value`: BackgroundDownload2Request): BackgroundDownload2Request =
                    value.copy(
                        device_info = value.device_info?.let { DeviceInfo.ADAPTER.redact(it) },
                        viewer_mode = value.viewer_mode?.let { ViewerMode.ADAPTER.redact(it) },
                        unknownFields = ByteString.EMPTY
                    )
            }

        /**
         * Parcels the message by writing and reading it through ADAPTER's protobuf encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundDownload2Request> = AndroidMessage.Companion.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
