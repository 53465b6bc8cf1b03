/*
 * Models one authorship link, an optional author paired with a role string, as an immutable proto3
 * message that also keeps unrecognised wire fields. The companion ADAPTER sizes, encodes forward
 * and in reverse, decodes and redacts it, and CREATOR hands the same adapter to Android
 * parcelling. Neither field is written when it holds its default, so a null author or an empty
 * role reads back the same as an absent field.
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

public class Authorship(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Author#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val author: Author? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val role: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Authorship, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws and is hidden from Kotlin, so changed instances come from copy.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Authorship) return false
    // Unrecognised bytes take part in equality along with author and role.
    if (unknownFields != other.unknownFields) return false
    if (author != other.author) return false
    if (role != other.role) return false
    return true
  }

  public override fun hashCode(): Int {
    // Computed once and cached in super.hashCode, where 0 marks the cache as empty; a null author
    // adds 0 to the sum.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + author.hashCode()
      result = result * 37 + role.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (author != null) result += """author=$author"""
    // Unlike author, role is always printed, even when empty, and passes through sanitize before
    // joining.
    result += """role=${sanitize(role)}"""
    return result.joinToString(prefix = "Authorship{", separator = ", ", postfix = "}")
  }

  public fun copy(
    author: Author? = this.author,
    role: String = this.role,
    unknownFields: ByteString = this.unknownFields,
  ): Authorship = Authorship(author, role, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<Authorship> = object : ProtoAdapter<Authorship>(
      FieldEncoding.LENGTH_DELIMITED, 
      Authorship::class, 
      "type.googleapis.com/v1.Authorship", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      public override fun encodedSize(`value`: Authorship): Int {
        var size = value.unknownFields.size
        if (value.author != null) size += Author.ADAPTER.encodedSizeWithTag(1, value.author)
        // An empty role writes nothing. For role "ab" this adds 4 bytes: a 0x12 key for tag 2
        // length-delimited, a length byte of 2, and the two characters.
        if (value.role != "") size += STRING.encodedSizeWithTag(2, value.role)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: Authorship) {
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 1, value.author)
        if (value.role != "") STRING.encodeWithTag(writer, 2, value.role)
        writer.writeBytes(value.unknownFields)
      }

      // The reversed order gives the same layout as the forward encode once the buffer is read
      // front to back: author, role, unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: Authorship) {
        writer.writeBytes(value.unknownFields)
        if (value.role != "") STRING.encodeWithTag(writer, 2, value.role)
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 1, value.author)
      }

      public override fun decode(reader: ProtoReader): Authorship {
        var author: Author? = null
        var role: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> author = Author.ADAPTER.decode(reader)
            // A repeated tag 2 overwrites the role, so the last value on the wire wins; with no
            // tag 2 the role stays empty.
            2 -> role = STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Authorship(
          author = author,
          role = role,
          unknownFields = unknownFields
        )
      }

      // Scrubs the author through its adapter and clears the unknown fields, but leaves role
      // unchanged.
      public override fun redact(`value`: Authorship): Authorship = value.copy(
        author = value.author?.let(Author.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels are built from ADAPTER, so parcelled data uses the protobuf encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<Authorship> = AndroidMessage.newCreator(ADAPTER)
  }
}
