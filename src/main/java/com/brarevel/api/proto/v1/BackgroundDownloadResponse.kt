/*
 * Carries a list of image URL strings as a proto3 message with repeated field 1, and converts it
 * to and from protobuf bytes through ADAPTER. Each URL is written as its own tag-1 entry in list
 * order, followed by the unknown bytes kept from decoding. Decoding appends the entries in the
 * order they arrive. CREATOR reuses ADAPTER for Parcel transport, and copy builds changed
 * instances because builders are unavailable.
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

class BackgroundDownloadResponse(
  image_urls: List<String> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BackgroundDownloadResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.REPEATED,
    jsonName = "imageUrls",
    schemaIndex = 0,
  )
  /**
   * The constructor argument passes through immutableCopyOf, so the property exposes a read-only
   * list.
   */
  val image_urls: List<String> = immutableCopyOf("image_urls", image_urls)

  /**
   * Always throws, so use copy to change the URL list.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BackgroundDownloadResponse) return false
    // Order matters: the same URLs in a different order, or differing unknown bytes, make two
    // responses unequal.
    if (unknownFields != other.unknownFields) return false
    if (image_urls != other.image_urls) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning not yet computed. An empty list hashes
    // to 1 under the List contract, so an empty response yields unknownFields.hashCode() * 37 + 1.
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
    // An empty list is omitted, giving BackgroundDownloadResponse{}, and sanitize escapes the URL
    // strings before they are joined.
    if (image_urls.isNotEmpty()) result += """image_urls=${sanitize(image_urls)}"""
    return result.joinToString(prefix = "BackgroundDownloadResponse{", separator = ", ", postfix = "}")
  }

  fun copy(image_urls: List<String> = this.image_urls, unknownFields: ByteString =
      this.unknownFields): BackgroundDownloadResponse = BackgroundDownloadResponse(image_urls,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BackgroundDownloadResponse> = object :
        ProtoAdapter<BackgroundDownloadResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BackgroundDownloadResponse::class, 
      "type.googleapis.com/v1.BackgroundDownloadResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BackgroundDownload.proto"
    ) {
      override fun encodedSize(value: BackgroundDownloadResponse): Int {
        var size = value.unknownFields.size
        // The repeated adapter counts a tag, a length prefix and the UTF-8 bytes for each URL, so
        // an empty list adds 0. For example, one 10-character ASCII URL adds 1 + 1 + 10 = 12
        // bytes.
        size += ProtoAdapter.STRING.asRepeated().encodedSizeWithTag(1, value.image_urls)
        return size
      }

      override fun encode(writer: ProtoWriter, value: BackgroundDownloadResponse) {
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.image_urls)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first here because the reverse writer prepends, which leaves
      // them last in the output, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: BackgroundDownloadResponse) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.asRepeated().encodeWithTag(writer, 1, value.image_urls)
      }

      override fun decode(reader: ProtoReader): BackgroundDownloadResponse {
        val image_urls = mutableListOf<String>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 entry appends one URL, so duplicates are kept and wire order becomes list
            // order.
            1 -> image_urls.add(ProtoAdapter.STRING.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return BackgroundDownloadResponse(
          image_urls = image_urls,
          unknownFields = unknownFields
        )
      }

      // The URLs are kept as they are, and only the unknown bytes are cleared.
      override fun redact(value: BackgroundDownloadResponse): BackgroundDownloadResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parceling round-trips through ADAPTER, so a parceled response keeps its URL order and
    // unknown bytes.
    @JvmField
    val CREATOR: Parcelable.Creator<BackgroundDownloadResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
