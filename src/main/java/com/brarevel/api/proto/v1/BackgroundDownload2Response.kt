/*
 * Defines a Wire protobuf response that lists image URLs as a repeated string field (tag 1)
 * together with any unrecognised bytes. The constructor stores the list through immutableCopyOf.
 * The companion ADAPTER sizes, encodes, decodes and redacts the message, and CREATOR uses that
 * adapter for Android parcelling. Equality and a cached hash cover the list and the unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * バックグラウンドダウンロード用の画像URL一覧
 */
class BackgroundDownload2Response(
    image_urls: List<String> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BackgroundDownload2Response, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "imageUrls",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stored through Wire's immutableCopyOf, so the message does not keep the caller's list, such
     * as the mutable list that decode builds.
     */
    val image_urls: List<String> = immutableCopyOf("image_urls", image_urls)

    /**
     * Hidden from Kotlin callers, and a call from Java throws AssertionError, so construct the
     * message directly or through copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        image_urls: List<String> = this.image_urls,
        unknownFields: ByteString = this.unknownFields,
    ): BackgroundDownload2Response = BackgroundDownload2Response(image_urls, unknownFields)

    /**
     * List equality is element by element and depends on order, so the same URLs in a different
     * order are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BackgroundDownload2Response) return false
        if (unknownFields != other.unknownFields) return false
        if (image_urls != other.image_urls) return false
        return true
    }

    override fun hashCode(): Int {
        // A cached value of zero means "not computed yet", so a hash that comes out as exactly 0
        // is recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + image_urls.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is omitted and prints as BackgroundDownload2Response{}, and the list
        // passes through sanitize before it is printed.
        if (image_urls.isNotEmpty()) result += """image_urls=${sanitize(image_urls)}"""
        return result.joinToString(prefix = "BackgroundDownload2Response{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<BackgroundDownload2Response> =
            object : ProtoAdapter<BackgroundDownload2Response>(
                FieldEncoding.LENGTH_DELIMITED,
                BackgroundDownload2Response::class,
                "type.googleapis.com/v1.BackgroundDownload2Response",
                Syntax.PROTO_3,
                null,
                "v1/View/BackgroundDownload2.proto",
            ) {
                override fun encodedSize(`value`: BackgroundDownload2Response): Int {
                    var size = value.unknownFields.size
                    // Strings cannot be packed, so each URL is a separate tag-1 entry and an empty
                    // list adds 0. For example, two 10-byte ASCII URLs cost 2*(1 tag byte + 1
                    // length byte + 10) = 24 bytes.
                    size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.image_urls)
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    `value`: BackgroundDownload2Response,
                ) {
                    // The forward writer emits the URLs in list order and appends the unknown
                    // bytes after them.
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.image_urls)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    `value`: BackgroundDownload2Response,
                ) {
                    // The reverse writer builds from the end, so the unknown bytes are written
                    // first to end up last.
                    writer.writeBytes(value.unknownFields)
                    ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.image_urls)
                }

                override fun decode(reader: ProtoReader): BackgroundDownload2Response {
                    // Each tag-1 occurrence appends one URL, which keeps the input order; an input
                    // with no occurrences leaves the list empty.
                    val image_urls = mutableListOf<String>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> image_urls.add(ProtoAdapter.STRING.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return BackgroundDownload2Response(
                        image_urls = image_urls,
                        unknownFields = unknownFields,
                    )
                }

                // Only the unknown bytes are removed, and the URLs are kept unchanged.
                override fun redact(`value`: BackgroundDownload2Response): BackgroundDownload2Response =
                    value.copy(unknownFields = ByteString.EMPTY)
            }

        /**
         * Parcels the response by round-tripping it through ADAPTER's protobuf bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundDownload2Response> = AndroidMessage.Companion.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
