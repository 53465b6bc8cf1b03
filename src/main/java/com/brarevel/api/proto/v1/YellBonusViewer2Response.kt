/*
 * Defines an immutable proto3 response message holding a repeated list of ViewerPage, a
 * viewer_title string and an is_screenshotable flag, plus preserved unknown wire bytes. The
 * constructor copies the pages argument into an immutable list, so later changes to the caller's
 * list do not affect the message. The companion ADAPTER sizes, encodes, decodes and redacts
 * instances. It skips an empty title and a false flag, and it writes one tagged entry per page.
 * equals and hashCode cover all three fields plus unknownFields, and CREATOR carries the message
 * across Android Parcels through ADAPTER.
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
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * pages is a plain constructor parameter here; the stored property is declared in the class body
 * so the incoming list can be copied first.
 */
class YellBonusViewer2Response(
    pages: List<ViewerPage> = emptyList(),
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "viewerTitle",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY
    )
    val viewer_title: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isScreenshotable",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY
    )
    val is_screenshotable: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellBonusViewer2Response, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * immutableCopyOf takes a copy, so the stored list cannot be changed through the reference
     * that was passed in.
     */
    val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is YellBonusViewer2Response) return false
        // unknownFields take part in equality, so two otherwise equal responses decoded from
        // different bytes may differ.
        if (unknownFields != other.unknownFields) return false
        if (pages != other.pages) return false
        if (viewer_title != other.viewer_title) return false
        if (is_screenshotable != other.is_screenshotable) return false
        return true
    }

    // The result is cached; 0 means it has not been computed yet.
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The list hash depends on element order, so the same pages in a different order
            // usually hash differently.
            result = result * 37 + pages.hashCode()
            result = result * 37 + viewer_title.hashCode()
            result = result * 37 + is_screenshotable.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty page list is left out, but the title and flag are always printed; the title
        // goes through sanitize before it is printed.
        if (pages.isNotEmpty()) result += """pages=$pages"""
        result += """viewer_title=${sanitize(viewer_title)}"""
        result += """is_screenshotable=$is_screenshotable"""
        return result.joinToString(prefix = "YellBonusViewer2Response{", separator = ", ", postfix = "}")
    }

    fun copy(
        pages: List<ViewerPage> = this.pages,
        viewer_title: String = this.viewer_title,
        is_screenshotable: Boolean = this.is_screenshotable,
        unknownFields: ByteString = this.unknownFields,
    ): YellBonusViewer2Response = YellBonusViewer2Response(pages, viewer_title, is_screenshotable, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<YellBonusViewer2Response> = object :
                ProtoAdapter<YellBonusViewer2Response>(
                    FieldEncoding.LENGTH_DELIMITED,
                    YellBonusViewer2Response::class,
                    "type.googleapis.com/v1.YellBonusViewer2Response",
                    Syntax.PROTO_3,
                    null,
                    "v1/View/YellBonusViewer2.proto"
                ) {
            override fun encodedSize(`value`: YellBonusViewer2Response): Int {
                var size = value.unknownFields.size
                // The repeated adapter writes one tag and length prefix per page; an empty list
                // adds 0 bytes.
                size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
                // An empty title and a false flag are proto3 defaults and are never written, so
                // the size and encode steps must skip them in the same cases.
                if (value.viewer_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.viewer_title)
                if (value.is_screenshotable) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_screenshotable)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: YellBonusViewer2Response) {
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
                if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_screenshotable)
                // Unknown bytes come last, so fields this schema lacks are written out again on
                // re-encode.
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer: fields go in descending tag order, unknown fields first.
            override fun encode(writer: ReverseProtoWriter, `value`: YellBonusViewer2Response) {
                // Writing unknown bytes first into the back-to-front writer puts them at the end
                // of the final output.
                writer.writeBytes(value.unknownFields)
                if (value.is_screenshotable) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.is_screenshotable)
                if (value.viewer_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.viewer_title)
                // Pages are written last here, so they come first in the output, as in the forward
                // encode.
                ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
            }

            override fun decode(reader: ProtoReader): YellBonusViewer2Response {
                // Each tag 1 occurrence adds one page, so the wire order is kept; an absent tag
                // leaves the list empty.
                val pages = mutableListOf<ViewerPage>()
                var viewer_title: String = ""
                var is_screenshotable: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
                        // For the title and the flag, a repeated tag overwrites the earlier value,
                        // so the last one wins.
                        2 -> viewer_title = ProtoAdapter.STRING.decode(reader)
                        3 -> is_screenshotable = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return YellBonusViewer2Response(
                    pages = pages,
                    viewer_title = viewer_title,
                    is_screenshotable = is_screenshotable,
                    unknownFields = unknownFields
                )
            }

            // Only the pages are redacted, element by element; the title and flag are kept, and
            // unknown bytes are dropped.
            override fun redact(`value`: YellBonusViewer2Response): YellBonusViewer2Response = value.copy(
                pages = value.pages.redactElements(ViewerPage.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        // The Parcelable creator decodes through ADAPTER, so parcelling and network encoding share
        // one format.
        @JvmField
        val CREATOR: Parcelable.Creator<YellBonusViewer2Response> = AndroidMessage.newCreator(ADAPTER)
    }
}
