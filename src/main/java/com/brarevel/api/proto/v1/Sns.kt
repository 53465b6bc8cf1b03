/*
 * Holds the two strings that a social-network share carries, as a Wire proto3 message with the
 * unknown bytes kept alongside. ADAPTER writes body and url only when they are non-empty, and
 * decoding turns any missing one back into "". Equality, hash and copy go through both strings and
 * the unknown bytes. CREATOR parcels it with the same adapter.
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
 * What a share to a social network posts: the text and the link.
 */
class Sns(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val body: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val url: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Sns, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Sns) return false
    // Unknown bytes are compared first, so differing unrecognised fields make two otherwise equal
    // values unequal.
    if (unknownFields != other.unknownFields) return false
    if (body != other.body) return false
    if (url != other.url) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, with 0 meaning not yet computed; body is folded in
   * before url, each step multiplying by 37.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + body.hashCode()
      result = result * 37 + url.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Both strings are always printed, even when empty, and each passes through Wire's sanitize
   * first.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """body=${sanitize(body)}"""
    result += """url=${sanitize(url)}"""
    return result.joinToString(prefix = "Sns{", separator = ", ", postfix = "}")
  }

  fun copy(
    body: String = this.body,
    url: String = this.url,
    unknownFields: ByteString = this.unknownFields,
  ): Sns = Sns(body, url, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Sns> = object : ProtoAdapter<Sns>(
      FieldEncoding.LENGTH_DELIMITED, 
      Sns::class, 
      "type.googleapis.com/v1.Sns", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Example: body "" and url "ab" give 0 + (1 tag + 1 length + 2 text) = 4 bytes plus any
      // unknown bytes.
      override fun encodedSize(`value`: Sns): Int {
        var size = value.unknownFields.size
        if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.body)
        if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Sns) {
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.body)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order (unknown bytes, url, body) because this writer builds the output from the
      // end.
      override fun encode(writer: ReverseProtoWriter, `value`: Sns) {
        writer.writeBytes(value.unknownFields)
        if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url)
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.body)
      }

      // A repeated tag keeps its last value, and other tags become unknown bytes.
      override fun decode(reader: ProtoReader): Sns {
        var body: String = ""
        var url: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> body = ProtoAdapter.STRING.decode(reader)
            2 -> url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Sns(
          body = body,
          url = url,
          unknownFields = unknownFields
        )
      }

      // Nothing but the unknown bytes is dropped; body and url are kept.
      override fun redact(`value`: Sns): Sns = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Sns> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
