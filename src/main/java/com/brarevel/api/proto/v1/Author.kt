/*
 * Defines the `Author` message, an immutable six-field value that Wire turns into protobuf bytes
 * and back. The companion's `ADAPTER` does all the byte work: `encodedSize` and the two `encode`
 * overloads write only the fields that differ from their defaults, and `decode` rebuilds an
 * instance while keeping unrecognised tags. `equals`, `hashCode` and `copy` work on the same
 * fields plus `unknownFields`, so a decoded message compares equal to one built by hand only if
 * their unknown bytes also match. `CREATOR` parcels an instance through the same adapter.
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
 * Every field defaults to 0, "" or false, and under OMIT_IDENTITY those values are never written,
 * so a field left at its default and a field missing from the input decode to the same instance.
 */
class Author(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "authorId",
    schemaIndex = 0,
  )
  val author_id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "authorName",
    schemaIndex = 1,
  )
  val author_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "authorNameKana",
    schemaIndex = 2,
  )
  val author_name_kana: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageUrl",
    schemaIndex = 3,
  )
  val image_url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isYellEnabled",
    schemaIndex = 4,
  )
  val is_yell_enabled: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isYellBonusOffered",
    schemaIndex = 5,
  )
  val is_yell_bonus_offered: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Author, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers, and any Java call fails at once with AssertionError; build new
   * values with the constructor or `copy` instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * `unknownFields` is compared first, so two authors with identical known fields but different
   * leftover bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Author) return false
    if (unknownFields != other.unknownFields) return false
    if (author_id != other.author_id) return false
    if (author_name != other.author_name) return false
    if (author_name_kana != other.author_name_kana) return false
    if (image_url != other.image_url) return false
    if (is_yell_enabled != other.is_yell_enabled) return false
    if (is_yell_bonus_offered != other.is_yell_bonus_offered) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited `hashCode` property, with 0 meaning not yet computed; if
    // the real hash happens to be 0 it is recomputed on every call. Each field is folded in as
    // `result * 37 + next`, in declaration order.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + author_id.hashCode()
      result = result * 37 + author_name.hashCode()
      result = result * 37 + author_name_kana.hashCode()
      result = result * 37 + image_url.hashCode()
      result = result * 37 + is_yell_enabled.hashCode()
      result = result * 37 + is_yell_bonus_offered.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * String fields go through `sanitize` before printing, and `unknownFields` is left out of the
   * text.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """author_id=$author_id"""
    result += """author_name=${sanitize(author_name)}"""
    result += """author_name_kana=${sanitize(author_name_kana)}"""
    result += """image_url=${sanitize(image_url)}"""
    result += """is_yell_enabled=$is_yell_enabled"""
    result += """is_yell_bonus_offered=$is_yell_bonus_offered"""
    return result.joinToString(prefix = "Author{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, including `unknownFields`, so unknown bytes
   * carry over into the copy.
   */
  fun copy(
    author_id: Int = this.author_id,
    author_name: String = this.author_name,
    author_name_kana: String = this.author_name_kana,
    image_url: String = this.image_url,
    is_yell_enabled: Boolean = this.is_yell_enabled,
    is_yell_bonus_offered: Boolean = this.is_yell_bonus_offered,
    unknownFields: ByteString = this.unknownFields,
  ): Author = Author(author_id, author_name, author_name_kana, image_url, is_yell_enabled,
      is_yell_bonus_offered, unknownFields)

  companion object {
    // Reads and writes `Author` as proto3 under the type URL shown; LENGTH_DELIMITED is the
    // encoding used when an `Author` is nested inside another message.
    @JvmField
    val ADAPTER: ProtoAdapter<Author> = object : ProtoAdapter<Author>(
      FieldEncoding.LENGTH_DELIMITED, 
      Author::class, 
      "type.googleapis.com/v1.Author", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Must agree byte for byte with `encode`: for example, `author_id = 5` adds 2 bytes (key
      // plus one-byte varint), and `author_name = "abc"` adds 5 (key, length byte, three bytes),
      // giving 7 plus the size of `unknownFields`.
      override fun encodedSize(value: Author): Int {
        var size = value.unknownFields.size
        if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.author_id)
        if (value.author_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.author_name)
        if (value.author_name_kana != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.author_name_kana)
        if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url)
        if (value.is_yell_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_yell_enabled)
        if (value.is_yell_bonus_offered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_yell_bonus_offered)
        return size
      }

      // Writes tags in ascending order and appends the unknown bytes last, so fields this class
      // does not understand survive a decode/encode round trip.
      override fun encode(writer: ProtoWriter, value: Author) {
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.author_id)
        if (value.author_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.author_name)
        if (value.author_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.author_name_kana)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.is_yell_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_yell_enabled)
        if (value.is_yell_bonus_offered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_yell_bonus_offered)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the steps run in the opposite order:
      // unknown bytes first, then tags 6 down to 1. The resulting bytes are laid out the same way
      // as the forward `encode`.
      override fun encode(writer: ReverseProtoWriter, value: Author) {
        writer.writeBytes(value.unknownFields)
        if (value.is_yell_bonus_offered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_yell_bonus_offered)
        if (value.is_yell_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_yell_enabled)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.author_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.author_name_kana)
        if (value.author_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.author_name)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.author_id)
      }

      // Starts from the same defaults the constructor uses and overwrites a field only when its
      // tag appears. If a tag occurs twice, the later value wins. Any other tag is captured by
      // `readUnknownField` into the bytes that `forEachTag` returns.
      override fun decode(reader: ProtoReader): Author {
        var author_id: Int = 0
        var author_name: String = ""
        var author_name_kana: String = ""
        var image_url: String = ""
        var is_yell_enabled: Boolean = false
        var is_yell_bonus_offered: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 is held in a signed Int, so wire values above Int.MAX_VALUE come out
            // negative; for example, 4294967295 decodes as -1 and encodes back to the same bytes.
            1 -> author_id = ProtoAdapter.UINT32.decode(reader)
            2 -> author_name = ProtoAdapter.STRING.decode(reader)
            3 -> author_name_kana = ProtoAdapter.STRING.decode(reader)
            4 -> image_url = ProtoAdapter.STRING.decode(reader)
            5 -> is_yell_enabled = ProtoAdapter.BOOL.decode(reader)
            6 -> is_yell_bonus_offered = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Author(
          author_id = author_id,
          author_name = author_name,
          author_name_kana = author_name_kana,
          image_url = image_url,
          is_yell_enabled = is_yell_enabled,
          is_yell_bonus_offered = is_yell_bonus_offered,
          unknownFields = unknownFields
        )
      }

      // No field of `Author` is marked for redaction, so only the unknown bytes are dropped.
      override fun redact(value: Author): Author = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Writes a parcel as this message's protobuf bytes and rebuilds it through `ADAPTER.decode`.
    @JvmField
    val CREATOR: Parcelable.Creator<Author> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
