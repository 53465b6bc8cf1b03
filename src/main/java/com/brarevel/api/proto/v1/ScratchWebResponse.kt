/*
 * Holds a proto3 scratch result (result image URL, an already-scratched flag, a recommended
 * manga's thumbnail, URL scheme, background, id and an effect type) along with any unrecognised
 * wire bytes. The companion ADAPTER converts it to and from protobuf bytes with Wire. Any field
 * equal to its proto3 default (empty string, false, NORMAL, 0) is skipped when writing and filled
 * back in when reading, so a default value and a missing field look the same. equals, hashCode and
 * toString all cover the seven fields, and CREATOR carries the message through Android Parcels by
 * way of ADAPTER. Instances are immutable, so changed values come from copy.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Every constructor parameter has a default, so ScratchWebResponse() is the empty message, which
 * encodes to zero bytes.
 */
class ScratchWebResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "resultImageUrl"
  )
  val result_image_url: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isAlreadyScratched"
  )
  val is_already_scratched: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recommendedMangaThumbnailUrl"
  )
  val recommended_manga_thumbnail_url: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recommendedMangaUrlScheme"
  )
  val recommended_manga_url_scheme: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recommendedMangaBackgroundUrl"
  )
  val recommended_manga_background_url: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.ScratchEffectType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "effectType"
  )
  val effect_type: ScratchEffectType = ScratchEffectType.NORMAL,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "recommendedMangaId"
  )
  val recommended_manga_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ScratchWebResponse, Nothing>(ADAPTER, unknownFields) {
  // Always throws, and it is hidden from Kotlin callers, so new values must come from the
  // constructor or copy.
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields are part of equality, so two messages that differ only in unrecognised tags
  // compare unequal even when every named field matches.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ScratchWebResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result_image_url != other.result_image_url) return false
    if (is_already_scratched != other.is_already_scratched) return false
    if (recommended_manga_thumbnail_url != other.recommended_manga_thumbnail_url) return false
    if (recommended_manga_url_scheme != other.recommended_manga_url_scheme) return false
    if (recommended_manga_background_url != other.recommended_manga_background_url) return false
    if (effect_type != other.effect_type) return false
    if (recommended_manga_id != other.recommended_manga_id) return false
    return true
  }

  // Caches into the inherited hashCode field, where 0 means not yet computed; a hash that truly
  // works out to 0 is just recomputed on every call, with the same result. Each step folds one
  // field in as result * 37 + fieldHash, in the same field order that equals uses.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + result_image_url.hashCode()
      result = result * 37 + is_already_scratched.hashCode()
      result = result * 37 + recommended_manga_thumbnail_url.hashCode()
      result = result * 37 + recommended_manga_url_scheme.hashCode()
      result = result * 37 + recommended_manga_background_url.hashCode()
      result = result * 37 + effect_type.hashCode()
      result = result * 37 + recommended_manga_id.hashCode()
      hashCode = result
    }
    return result
  }

  // String fields pass through sanitize before being joined into the text.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result_image_url=${sanitize(result_image_url)}"""
    result += """is_already_scratched=$is_already_scratched"""
    result += """recommended_manga_thumbnail_url=${sanitize(recommended_manga_thumbnail_url)}"""
    result += """recommended_manga_url_scheme=${sanitize(recommended_manga_url_scheme)}"""
    result += """recommended_manga_background_url=${sanitize(recommended_manga_background_url)}"""
    result += """effect_type=$effect_type"""
    result += """recommended_manga_id=$recommended_manga_id"""
    // Gives ScratchWebResponse{result_image_url=..., ..., recommended_manga_id=...}, always with
    // all seven fields even at their defaults; unknownFields are never shown.
    return result.joinToString(prefix = "ScratchWebResponse{", separator = ", ", postfix = "}")
  }

  // unknownFields carry over unless replaced, which is how redact clears only those bytes.
  fun copy(
    result_image_url: String = this.result_image_url,
    is_already_scratched: Boolean = this.is_already_scratched,
    recommended_manga_thumbnail_url: String = this.recommended_manga_thumbnail_url,
    recommended_manga_url_scheme: String = this.recommended_manga_url_scheme,
    recommended_manga_background_url: String = this.recommended_manga_background_url,
    effect_type: ScratchEffectType = this.effect_type,
    recommended_manga_id: Int = this.recommended_manga_id,
    unknownFields: ByteString = this.unknownFields
  ): ScratchWebResponse = ScratchWebResponse(result_image_url, is_already_scratched,
      recommended_manga_thumbnail_url, recommended_manga_url_scheme,
      recommended_manga_background_url, effect_type, recommended_manga_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ScratchWebResponse> = object : ProtoAdapter<ScratchWebResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ScratchWebResponse::class, 
      "type.googleapis.com/v1.ScratchWebResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ScratchWeb.proto"
    ) {
      // Must skip exactly the fields that encode skips, or length prefixes written by enclosing
      // messages would be wrong. For example, result_image_url "abc" adds 1 key byte + 1 length
      // byte + 3 = 5 bytes, and recommended_manga_id 300 adds 1 key byte + 2 varint bytes = 3.
      override fun encodedSize(value: ScratchWebResponse): Int {
        var size = value.unknownFields.size
        if (value.result_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.result_image_url)
        // A true flag costs 2 bytes, and false costs nothing.
        if (value.is_already_scratched != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_already_scratched)
        if (value.recommended_manga_thumbnail_url != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.recommended_manga_thumbnail_url)
        if (value.recommended_manga_url_scheme != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(4, value.recommended_manga_url_scheme)
        if (value.recommended_manga_background_url != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.recommended_manga_background_url)
        // NORMAL is the enum's zero default, so it is never written.
        if (value.effect_type != ScratchEffectType.NORMAL) size +=
            ScratchEffectType.ADAPTER.encodedSizeWithTag(6, value.effect_type)
        // Any nonzero value is written, including a negative Int, which UINT32 writes as its
        // unsigned 32-bit form.
        if (value.recommended_manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7,
            value.recommended_manga_id)
        return size
      }

      // Fields go out in ascending tag order, and the preserved unknown bytes are appended after
      // them.
      override fun encode(writer: ProtoWriter, value: ScratchWebResponse) {
        if (value.result_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.result_image_url)
        if (value.is_already_scratched != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_already_scratched)
        if (value.recommended_manga_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.recommended_manga_thumbnail_url)
        if (value.recommended_manga_url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.recommended_manga_url_scheme)
        if (value.recommended_manga_background_url != "") ProtoAdapter.STRING.encodeWithTag(writer,
            5, value.recommended_manga_background_url)
        if (value.effect_type != ScratchEffectType.NORMAL) ScratchEffectType.ADAPTER.encodeWithTag(writer, 6,
            value.effect_type)
        if (value.recommended_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.recommended_manga_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so the steps run in reverse:
      // unknownFields first and tag 1 last. This gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: ScratchWebResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.recommended_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.recommended_manga_id)
        if (value.effect_type != ScratchEffectType.NORMAL)
            ScratchEffectType.ADAPTER.encodeWithTag(writer, 6, value.effect_type)
        if (value.recommended_manga_background_url != "") ProtoAdapter.STRING.encodeWithTag(writer,
            5, value.recommended_manga_background_url)
        if (value.recommended_manga_url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.recommended_manga_url_scheme)
        if (value.recommended_manga_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.recommended_manga_thumbnail_url)
        if (value.is_already_scratched != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_already_scratched)
        if (value.result_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.result_image_url)
      }

      // Each local starts at its proto3 default, so absent tags leave defaults. A tag that repeats
      // overwrites the earlier value, so the last occurrence wins.
      override fun decode(reader: ProtoReader): ScratchWebResponse {
        var result_image_url: String = ""
        var is_already_scratched: Boolean = false
        var recommended_manga_thumbnail_url: String = ""
        var recommended_manga_url_scheme: String = ""
        var recommended_manga_background_url: String = ""
        var effect_type: ScratchEffectType = ScratchEffectType.NORMAL
        var recommended_manga_id: Int = 0
        // forEachTag returns the bytes of every tag routed to readUnknownField or addUnknownField,
        // and these become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> result_image_url = ProtoAdapter.STRING.decode(reader)
            2 -> is_already_scratched = ProtoAdapter.BOOL.decode(reader)
            3 -> recommended_manga_thumbnail_url = ProtoAdapter.STRING.decode(reader)
            4 -> recommended_manga_url_scheme = ProtoAdapter.STRING.decode(reader)
            5 -> recommended_manga_background_url = ProtoAdapter.STRING.decode(reader)
            // An enum number that this ScratchEffectType does not know is kept as an unknown
            // varint field instead of being dropped, so re-encoding still writes it. effect_type
            // then keeps whatever value it held before, NORMAL if nothing else was seen.
            6 -> try {
              effect_type = ScratchEffectType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Wire maps UINT32 onto a signed Int, so wire values of 2^31 and above come out
            // negative here.
            7 -> recommended_manga_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ScratchWebResponse(
          result_image_url = result_image_url,
          is_already_scratched = is_already_scratched,
          recommended_manga_thumbnail_url = recommended_manga_thumbnail_url,
          recommended_manga_url_scheme = recommended_manga_url_scheme,
          recommended_manga_background_url = recommended_manga_background_url,
          effect_type = effect_type,
          recommended_manga_id = recommended_manga_id,
          unknownFields = unknownFields
        )
      }

      // No field is marked as redacted, so every named value survives and only the unknown bytes
      // are removed.
      override fun redact(value: ScratchWebResponse): ScratchWebResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of the message.
    private const val serialVersionUID: Long = 0L

    // Parcels store the ADAPTER-encoded bytes, so unknownFields survive a trip through a Parcel as
    // well.
    @JvmField
    val CREATOR: Parcelable.Creator<ScratchWebResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
