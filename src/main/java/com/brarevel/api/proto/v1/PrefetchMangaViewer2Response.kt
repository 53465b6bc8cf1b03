/*
 * PrefetchMangaViewer2Response is a protobuf message holding an ordered list of ViewerPage
 * entries, usable as an Android Parcelable. Its companion ADAPTER does all the byte conversion:
 * decode walks the tags into a list, and both encoders write the pages plus any unknown fields
 * kept from decoding. The hash value is cached in a field inherited from the Wire message base
 * class. Because it has no mutable state of its own, copy is the only way to derive a changed
 * instance.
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

public class PrefetchMangaViewer2Response(
  pages: List<ViewerPage> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PrefetchMangaViewer2Response, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.ViewerPage#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list is exposed through Wire's immutableCopyOf, so holders of the message read it rather
   * than modify it.
   */
  public val pages: List<ViewerPage> = immutableCopyOf("pages", pages)

  public fun copy(pages: List<ViewerPage> = this.pages, unknownFields: ByteString =
      this.unknownFields): PrefetchMangaViewer2Response = PrefetchMangaViewer2Response(pages,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrefetchMangaViewer2Response) return false
    // Unknown fields are compared too, so two messages with the same pages but different retained
    // unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (pages != other.pages) return false
    return true
  }

  /**
   * The hash is computed once and kept in the inherited hashCode field; 0 means "not computed
   * yet", so a message whose real hash is 0 recomputes on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + pages.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Hidden from Kotlin callers and always throws; build new values with the constructor or copy
   * instead.
   */
  @Deprecated(message = "Builders are not supported", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty page list is left out, so an empty message prints as
    // PrefetchMangaViewer2Response{}.
    if (pages.isNotEmpty()) result += """pages=$pages"""
    return result.joinToString(prefix = "PrefetchMangaViewer2Response{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrefetchMangaViewer2Response> = object :
        ProtoAdapter<PrefetchMangaViewer2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrefetchMangaViewer2Response::class, 
      "type.googleapis.com/v1.PrefetchMangaViewer2Response", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PrefetchMangaViewer2.proto"
    ) {
      override fun encodedSize(`value`: PrefetchMangaViewer2Response): Int {
        var size = value.unknownFields.size
        // The repeated adapter adds a tag and length prefix per page; an empty list adds nothing.
        size += ViewerPage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.pages)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PrefetchMangaViewer2Response) {
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
        // Unknown fields go last, after the known field.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds output from the end backwards, so writing unknown fields first
      // still leaves them at the end, giving the same bytes as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: PrefetchMangaViewer2Response) {
        writer.writeBytes(value.unknownFields)
        ViewerPage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.pages)
      }

      override fun decode(reader: ProtoReader): PrefetchMangaViewer2Response {
        var pages = mutableListOf<ViewerPage>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one page, so wire order is kept and repeated
            // entries accumulate rather than replace each other.
            1 -> pages.add(ViewerPage.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PrefetchMangaViewer2Response(
          pages = pages,
          unknownFields = unknownFields
        )
      }

      // Each page is redacted through ViewerPage's own adapter, and unknown fields are dropped
      // because their contents cannot be inspected.
      override fun redact(`value`: PrefetchMangaViewer2Response): PrefetchMangaViewer2Response =
          value.copy(
        pages = value.pages.redactElements(ViewerPage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The Parcelable creator is built from ADAPTER, so unparceling goes through the same protobuf
     * decoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PrefetchMangaViewer2Response> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
