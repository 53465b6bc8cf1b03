/*
 * An immutable protobuf message holding a repeated list of SpecialImage entries and a name string,
 * serialized through the Wire ProtoAdapter in its companion. The constructor takes an immutable
 * copy of images, and encode, equality and redaction all work on that copy. Decoding collects
 * images in wire order into a mutable list, keeps unrecognised tags in unknownFields and passes
 * both to the constructor. The parcel creator reuses the same adapter.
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
 * An empty images list and an empty name both encode to zero bytes, so they are indistinguishable
 * from absent fields once decoded.
 */
class SpecialResponse(
  images: List<SpecialImage> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val name: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SpecialResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.SpecialImage#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.REPEATED
  )
  /**
   * Copying into an unmodifiable list means later changes to the caller's list, including the
   * mutable list built in decode, cannot alter this message.
   */
  val images: List<SpecialImage> = immutableCopyOf("images", images)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpecialResponse) return false
    // The preserved unknown bytes make two otherwise identical responses unequal.
    if (unknownFields != other.unknownFields) return false
    if (images != other.images) return false
    if (name != other.name) return false
    return true
  }

  override fun hashCode(): Int {
    // 0 marks the cached hash as not yet computed. Because List.hashCode depends on element order,
    // the same images in a different order usually hash differently.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + images.hashCode()
      result = result * 37 + name.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (images.isNotEmpty()) result += """images=$images"""
    // sanitize escapes the name for display. Images are shown only when the list is non-empty,
    // while name is always shown, even when it is empty.
    result += """name=${sanitize(name)}"""
    return result.joinToString(prefix = "SpecialResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    images: List<SpecialImage> = this.images,
    name: String = this.name,
    unknownFields: ByteString = this.unknownFields
  ): SpecialResponse = SpecialResponse(images, name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SpecialResponse> = object : ProtoAdapter<SpecialResponse>(
      FieldEncoding.LENGTH_DELIMITED,
      SpecialResponse::class,
      "type.googleapis.com/v1.SpecialResponse",
      Syntax.PROTO_3,
      null,
      "v1/View/Special.proto"
    ) {
      override fun encodedSize(value: SpecialResponse): Int {
        var size = value.unknownFields.size
        // The repeated adapter sizes each element with its own key and length prefix, and an empty
        // list adds 0, so no emptiness check is needed here, unlike for name.
        size += SpecialImage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.images)
        // A string costs a key byte, a length varint and its UTF-8 bytes. For example, "ab" takes
        // 1 + 1 + 2 = 4 bytes.
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SpecialResponse) {
        SpecialImage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, unknownFields first and images last, so the final bytes match the
      // forward encoder's layout.
      override fun encode(writer: ReverseProtoWriter, value: SpecialResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        SpecialImage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.images)
      }

      override fun decode(reader: ProtoReader): SpecialResponse {
        val images = mutableListOf<SpecialImage>()
        var name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends, which keeps images in wire order. A repeated tag 2
            // overwrites, so the last name wins.
            1 -> images.add(SpecialImage.ADAPTER.decode(reader))
            2 -> name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SpecialResponse(
          images = images,
          name = name,
          unknownFields = unknownFields
        )
      }

      // Every image is redacted through SpecialImage's adapter and the unknown bytes are dropped.
      // name is kept unchanged.
      override fun redact(value: SpecialResponse): SpecialResponse = value.copy(
        images = value.images.redactElements(SpecialImage.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SpecialResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
