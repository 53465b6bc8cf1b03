/*
 * Defines the prefetch reply as an ordered list of viewer pages under repeated tag 1, plus unknown
 * field bytes. Decoding appends each tag-1 element in the order it arrives. Encoding, sizing and
 * redaction all go through the repeated form of the page adapter, so an empty list writes nothing
 * and costs no bytes.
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
import okio.ByteString

class PrefetchMangaViewerResponse(
  pages: List<ViewerPage> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PrefetchMangaViewerResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Stores an immutable copy, so later changes to the list passed to the constructor do not reach
   * the message.
   */
  val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(pages: List<ViewerPage> = this.pages, unknownFields: ByteString =
      this.unknownFields): PrefetchMangaViewerResponse = PrefetchMangaViewerResponse(pages,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrefetchMangaViewerResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (pages != other.pages) return false
    return true
  }

  /**
   * The hash is computed once and cached in the base field, where 0 marks a hash not yet computed,
   * so a real result of 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pages.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty page list is left out, so a reply with no pages prints as
    // PrefetchMangaViewerResponse{}.
    if (pages.isNotEmpty()) result += """pages=$pages"""
    return result.joinToString(prefix = "PrefetchMangaViewerResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PrefetchMangaViewerResponse> = object :
        ProtoAdapter<PrefetchMangaViewerResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrefetchMangaViewerResponse::class, 
      "type.googleapis.com/v1.PrefetchMangaViewerResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PrefetchMangaViewer.proto"
    ) {
      override fun encodedSize(`value`: PrefetchMangaViewerResponse): Int {
        var size = value.unknownFields.size
        // Each page is written as its own tag-1 record; with length-delimited pages of 5 and 7
        // bytes, the size is (1 + 1 + 5) + (1 + 1 + 7) = 16 bytes.
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PrefetchMangaViewerResponse) {
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes go first here because the reverse writer builds from the end, which keeps
      // the output identical to the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PrefetchMangaViewerResponse) {
        writer.writeBytes(value.unknownFields)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
      }

      override fun decode(reader: ProtoReader): PrefetchMangaViewerResponse {
        val pages = mutableListOf<ViewerPage>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Pages are appended in the order their records arrive, so the decoded list keeps wire
            // order even when the records are not contiguous.
            1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PrefetchMangaViewerResponse(
          pages = pages,
          unknownFields = unknownFields
        )
      }

      // Every page is redacted through the page adapter, and the unknown bytes are dropped.
      override fun redact(`value`: PrefetchMangaViewerResponse): PrefetchMangaViewerResponse =
          value.copy(
        pages = value.pages.redactElements(ViewerPage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<PrefetchMangaViewerResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
