/*
 * Defines a protocol-buffer response that holds a repeated list of ViewerPage messages, a
 * viewer_title string and an is_screenshotable flag, and keeps unrecognized bytes in
 * unknownFields. The companion ADAPTER measures, encodes and decodes it. The scalar fields are
 * written only when they differ from "" and false, and each page becomes its own tag-1 entry.
 * decode gathers the pages into a list, which the constructor copies into an immutable list.
 * redact passes each page through ViewerPage's redaction, and CREATOR carries instances across
 * Android parcels using ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * pages is a plain constructor parameter rather than a property, so the list can be copied before
 * it is stored.
 */
class YellBonusViewerResponse(
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerTitle",
        schemaIndex = 1,
    )
    val viewer_title: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isScreenshotable",
        schemaIndex = 2,
    )
    val is_screenshotable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellBonusViewerResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Stores an immutable copy, so later changes to the caller's list cannot alter this message or
     * its cached hash.
     */
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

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
        if (other !is YellBonusViewerResponse) return false
        // Unknown bytes count toward equality, so responses with matching known fields but
        // different unrecognized data are not equal.
        if (unknownFields != other.unknownFields) return false
        // List equality compares elements in order, so the same pages in a different order make
        // two responses unequal.
        if (pages != other.pages) return false
        if (viewer_title != other.viewer_title) return false
        if (is_screenshotable != other.is_screenshotable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The cached hash is reused, but a response whose hash works out to 0 recomputes it on
        // every call.
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + pages.hashCode()
        result = result * 37 + viewer_title.hashCode()
        result = result * 37 + is_screenshotable.hashCode()
        super.hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty page list is left out, but viewer_title and is_screenshotable are always
        // printed, and the title passes through sanitize before it is embedded.
        if (pages.isNotEmpty()) result += """pages=$pages"""
        result += """viewer_title=${sanitize(viewer_title)}"""
        result += """is_screenshotable=$is_screenshotable"""
        return result.joinToString(prefix = "YellBonusViewerResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Any pages list passed here goes through the constructor, so it is copied again into an
     * immutable list.
     */
    fun copy(
        pages: List<ViewerPage> = this.pages,
        viewer_title: String = this.viewer_title,
        is_screenshotable: Boolean = this.is_screenshotable,
        unknownFields: ByteString = this.unknownFields,
    ): YellBonusViewerResponse = YellBonusViewerResponse(pages, viewer_title, is_screenshotable, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<YellBonusViewerResponse> = object : ProtoAdapter<YellBonusViewerResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            YellBonusViewerResponse::class, 
            "type.googleapis.com/v1.YellBonusViewerResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/YellBonusViewer.proto"
        ) {
            override fun encodedSize(value: YellBonusViewerResponse): Int {
                var size = value.unknownFields.size
                // Repeated messages are never packed: each page adds its own key and length
                // prefix, and an empty list adds nothing.
                size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
                // For example, viewer_title "abc" adds 5 bytes (key, length 3 and three UTF-8
                // bytes) and is_screenshotable true adds 2. An all-default response with no
                // unknown bytes therefore encodes to zero bytes.
                if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.viewer_title)
                if (value.is_screenshotable != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_screenshotable)
                return size
            }

            override fun encode(writer: ProtoWriter, value: YellBonusViewerResponse) {
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
                if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
                if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_screenshotable)
                // Unknown bytes are written last, so re-encoding a decoded response keeps fields
                // this code does not recognize.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: YellBonusViewerResponse) {
        // The reverse writer fills its buffer from the end, so this order gives the same layout as
        // the forward encode: pages, title, flag, then unknown bytes.
        writer.writeBytes(value.unknownFields)
        if (value.is_screenshotable != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_screenshotable)
        if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
            }

            override fun decode(reader: ProtoReader): YellBonusViewerResponse {
                val pages = mutableListOf<ViewerPage>()
                var viewer_title: String = ""
                var is_screenshotable: Boolean = false
                // forEachTag reads until the message ends and returns the bytes from unrecognized
                // tags. Fields missing from the input keep the defaults set above.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each tag-1 entry is appended, so pages keep their wire order. Repeated
                        // tags 2 or 3 overwrite the earlier value instead, so the last one wins.
                        1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                        2 -> viewer_title = ProtoAdapter.STRING.decode(reader)
                        3 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return YellBonusViewerResponse(
                    pages = pages,
                    viewer_title = viewer_title,
                    is_screenshotable = is_screenshotable,
                    unknownFields = unknownFields
                )
            }

            // Only pages and the unknown bytes change: each page is redacted through
            // ViewerPage.ADAPTER, while viewer_title and is_screenshotable are kept as they are.
            override fun redact(value: YellBonusViewerResponse): YellBonusViewerResponse = value.copy(
                pages = value.pages.redactElements(ViewerPage.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER's byte encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<YellBonusViewerResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
