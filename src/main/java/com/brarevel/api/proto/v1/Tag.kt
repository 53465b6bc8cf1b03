/*
 * Holds a tag's numeric id and display name as a Wire proto3 message that keeps any unrecognised
 * bytes. ADAPTER skips an id of 0 and an empty name when encoding and restores those defaults when
 * they are missing on decode. Equality, hash and copy include the unknown bytes. CREATOR lets
 * Android parcel it through ADAPTER.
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
 * A label that groups mangas, books or missions; tag_id is what MangaListRequest and the
 * *TagClickRequest logs carry.
 */
class Tag(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
    schemaIndex = 0,
  )
  val tag_id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagName",
    schemaIndex = 1,
  )
  val tag_name: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Tag, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Both known fields and the unknown bytes must match for two tags to be equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Tag) return false
    if (unknownFields != other.unknownFields) return false
    if (tag_id != other.tag_id) return false
    if (tag_name != other.tag_name) return false
    return true
  }

  /**
   * super.hashCode holds the cached hash, and 0 triggers a recompute; tag_id is folded in before
   * tag_name.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tag_id.hashCode()
      result = result * 37 + tag_name.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Always lists both fields; tag_name is passed through Wire's sanitize.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tag_id=$tag_id"""
    result += """tag_name=${sanitize(tag_name)}"""
    return result.joinToString(prefix = "Tag{", separator = ", ", postfix = "}")
  }

  fun copy(
    tag_id: Int = this.tag_id,
    tag_name: String = this.tag_name,
    unknownFields: ByteString = this.unknownFields,
  ): Tag = Tag(tag_id, tag_name, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Tag> = object : ProtoAdapter<Tag>(
      FieldEncoding.LENGTH_DELIMITED, 
      Tag::class, 
      "type.googleapis.com/v1.Tag", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Example: tag_id 1 and tag_name "x" give 2 bytes (tag, varint) plus 3 (tag, length, one
      // character), 5 in all.
      override fun encodedSize(`value`: Tag): Int {
        var size = value.unknownFields.size
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.tag_id)
        if (value.tag_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.tag_name)
        return size
      }

      // tag_id is written before tag_name, and the unknown bytes come last.
      override fun encode(writer: ProtoWriter, `value`: Tag) {
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag_name)
        writer.writeBytes(value.unknownFields)
      }

      // The calls go in reverse because ReverseProtoWriter prepends, so the bytes come out in the
      // same order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, `value`: Tag) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.tag_name)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
      }

      override fun decode(reader: ProtoReader): Tag {
        var tag_id: Int = 0
        var tag_name: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Read as uint32 into an Int, so ids above Int.MAX_VALUE become negative; a repeated
            // tag keeps the last value.
            1 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            2 -> tag_name = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Tag(
          tag_id = tag_id,
          tag_name = tag_name,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped.
      override fun redact(`value`: Tag): Tag = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Tag> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
