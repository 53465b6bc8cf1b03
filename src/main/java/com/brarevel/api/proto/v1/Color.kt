/*
 * Holds three integer colour channels as an immutable proto3 message and converts it to and from
 * wire bytes through the companion ADAPTER. decode passes the channels and any unrecognised tags
 * into the constructor, and encodedSize, both encode paths and the parcel CREATOR read them back
 * off the instance. A channel of 0 is never written, so a decoded 0 and a missing channel look the
 * same.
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
 * An opaque RGB colour, each channel 0..255.
 */
class Color(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val red: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val green: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val blue: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Color, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; to change a channel, call copy with the new value.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Preserved unknown tags count too, so two colours with equal channels but different unknown
   * bytes are unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Color) return false
    if (unknownFields != other.unknownFields) return false
    if (red != other.red) return false
    if (green != other.green) return false
    if (blue != other.blue) return false
    return true
  }

  /**
   * Cached in the base class field, with 0 meaning not yet computed, so a hash of exactly 0 is
   * recomputed on each call. With u as the unknown-field hash the result is ((u*37 + red)*37 +
   * green)*37 + blue, wrapping on overflow.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + red.hashCode()
      result = result * 37 + green.hashCode()
      result = result * 37 + blue.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """red=$red"""
    result += """green=$green"""
    result += """blue=$blue"""
    return result.joinToString(prefix = "Color{", separator = ", ", postfix = "}")
  }

  fun copy(
    red: Int = this.red,
    green: Int = this.green,
    blue: Int = this.blue,
    unknownFields: ByteString = this.unknownFields,
  ): Color = Color(red, green, blue, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Color> = object : ProtoAdapter<Color>(
      FieldEncoding.LENGTH_DELIMITED, 
      Color::class, 
      "type.googleapis.com/v1.Color", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Must count exactly what encode writes, so it skips the same 0 channels; a uint32 above
      // Int.MAX_VALUE is held as a negative Int, which is not 0 and so is counted.
      override fun encodedSize(`value`: Color): Int {
        var size = value.unknownFields.size
        if (value.red != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.red)
        if (value.green != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.green)
        if (value.blue != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.blue)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Color) {
        if (value.red != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.red)
        if (value.green != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.green)
        if (value.blue != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.blue)
        writer.writeBytes(value.unknownFields)
      }

      // Runs backwards because this writer fills from the end; the finished bytes read tags 1, 2,
      // 3 then the unknown fields, as in the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Color) {
        writer.writeBytes(value.unknownFields)
        if (value.blue != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.blue)
        if (value.green != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.green)
        if (value.red != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.red)
      }

      // A repeated tag overwrites, so the last value wins; other tags go to readUnknownField and
      // come back from forEachTag as unknownFields.
      override fun decode(reader: ProtoReader): Color {
        var red: Int = 0
        var green: Int = 0
        var blue: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> red = ProtoAdapter.UINT32.decode(reader)
            2 -> green = ProtoAdapter.UINT32.decode(reader)
            3 -> blue = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Color(
          red = red,
          green = green,
          blue = blue,
          unknownFields = unknownFields
        )
      }

      // Clears only the unknown fields; the channels are kept.
      override fun redact(`value`: Color): Color = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Color> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
