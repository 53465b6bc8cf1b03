/*
 * Holds one image record (a numeric id, width, height and two text values) and converts it to and
 * from proto3 wire bytes through the companion ADAPTER. CREATOR reuses that same adapter for
 * Android Parcelable. Fields equal to 0 or "" are neither written nor counted in the size, and
 * decode starts from those same defaults, so an omitted field reads back unchanged. Tags the
 * decoder does not know are kept as unknownFields bytes and written out again on encode. Instances
 * are immutable, and every change goes through copy.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The UINT32 fields are carried in a signed Kotlin Int, so a wire value of 2^31 or more reads back
 * as a negative number.
 */
class SpecialImage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  public val id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageWidth",
    schemaIndex = 1
  )
  public val image_width: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageHeight",
    schemaIndex = 2
  )
  public val image_height: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageUrl",
    schemaIndex = 3
  )
  public val image_url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "urlScheme",
    schemaIndex = 4
  )
  public val url_scheme: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SpecialImage, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This is hidden from Kotlin callers, and any call throws AssertionError; use copy to derive a
   * changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(image_url = "x") changes that one field
   * and keeps the other four and the unknown bytes.
   */
  public fun copy(
    id: Int = this.id,
    image_width: Int = this.image_width,
    image_height: Int = this.image_height,
    image_url: String = this.image_url,
    url_scheme: String = this.url_scheme,
    unknownFields: ByteString = this.unknownFields,
  ): SpecialImage = SpecialImage(id, image_width, image_height, image_url, url_scheme,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpecialImage) return false
    // Unknown bytes take part in equality, so two images with the same five fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (image_width != other.image_width) return false
    if (image_height != other.image_height) return false
    if (image_url != other.image_url) return false
    if (url_scheme != other.url_scheme) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // Zero marks the cached hash as not yet computed, so a message whose real hash is 0 recomputes
    // it on every call and still gets the same value.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + image_width.hashCode()
      result = result * 37 + image_height.hashCode()
      result = result * 37 + image_url.hashCode()
      result = result * 37 + url_scheme.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=${id}"""
    result += """image_width=${image_width}"""
    result += """image_height=${image_height}"""
    // The string values pass through Wire's sanitize before joining, while the numbers are printed
    // as is.
    result += """image_url=${sanitize(image_url)}"""
    result += """url_scheme=${sanitize(url_scheme)}"""
    return result.joinToString(prefix = "SpecialImage{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SpecialImage> = object : ProtoAdapter<SpecialImage>(
      FieldEncoding.LENGTH_DELIMITED, 
      SpecialImage::class, 
      "type.googleapis.com/v1.SpecialImage", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // This must apply exactly the same skip rules as encode, or a length prefix written for this
      // message would be wrong. For example, with only id = 5 set, the result is one key byte plus
      // one varint byte, which is 2, plus unknownFields.size.
      public override fun encodedSize(value: SpecialImage): Int {
        var size = value.unknownFields.size
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        if (value.image_width != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.image_width)
        if (value.image_height != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.image_height)
        if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.image_url)
        if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.url_scheme)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last.
      public override fun encode(writer: ProtoWriter, value: SpecialImage) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        if (value.image_width != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.image_width)
        if (value.image_height != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.image_height)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url_scheme)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in exact reverse
      // (unknown bytes first, then tags 5 down to 1). This yields the same byte order as the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: SpecialImage) {
        writer.writeBytes(value.unknownFields)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.url_scheme)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.image_height != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.image_height)
        if (value.image_width != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.image_width)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      public override fun decode(reader: ProtoReader): SpecialImage {
        var id: Int = 0
        var image_width: Int = 0
        var image_height: Int = 0
        var image_url: String = ""
        var url_scheme: String = ""
        // forEachTag returns the bytes collected by readUnknownField. If a tag repeats, plain
        // assignment keeps the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> image_width = ProtoAdapter.UINT32.decode(reader)
            3 -> image_height = ProtoAdapter.UINT32.decode(reader)
            4 -> image_url = ProtoAdapter.STRING.decode(reader)
            5 -> url_scheme = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SpecialImage(
          id = id,
          image_width = image_width,
          image_height = image_height,
          image_url = image_url,
          url_scheme = url_scheme,
          unknownFields = unknownFields
        )
      }

      // No field here is marked redacted, so redaction keeps all five values and drops only the
      // unknown bytes.
      public override fun redact(value: SpecialImage): SpecialImage = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * This is a constant 0L for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * The Parcelable creator rebuilds instances from parcel data using ADAPTER, so parceling
     * follows the same wire format as encode and decode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SpecialImage> = AndroidMessage.newCreator(ADAPTER)
  }
}
