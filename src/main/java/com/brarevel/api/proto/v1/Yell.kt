/*
 * Represents one Yell record as an immutable proto3 message of six scalar fields (two unsigned
 * 32-bit numbers, three strings and a flag), plus unknownFields for unrecognized bytes. Each field
 * defaults to 0, an empty string or false, and the companion ADAPTER skips any field equal to its
 * default when sizing or encoding. Decoding an absent field therefore restores the same default,
 * so an explicitly sent zero cannot be told apart from an omitted one. equals, hashCode, toString
 * and copy all cover the same seven values, and CREATOR routes Android parceling through ADAPTER.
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

class Yell(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "handleName",
    schemaIndex = 1,
  )
  val handle_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val message: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paidPoint",
    schemaIndex = 3,
  )
  val paid_point: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isMyYell",
    schemaIndex = 4,
  )
  val is_my_yell: Boolean = false,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "createdDate",
    schemaIndex = 5,
  )
  val created_date: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Yell, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Calling it always throws AssertionError; build instances with the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(message = "hi") returns a new Yell that
   * differs only in message and keeps unknownFields as well.
   */
  fun copy(
    id: Int = this.id,
    handle_name: String = this.handle_name,
    message: String = this.message,
    paid_point: Int = this.paid_point,
    is_my_yell: Boolean = this.is_my_yell,
    created_date: String = this.created_date,
    unknownFields: ByteString = this.unknownFields,
  ): Yell = Yell(id, handle_name, message, paid_point, is_my_yell, created_date, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Yell) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (handle_name != other.handle_name) return false
    if (message != other.message) return false
    if (paid_point != other.paid_point) return false
    if (is_my_yell != other.is_my_yell) return false
    if (created_date != other.created_date) return false
    return true
  }

  override fun hashCode(): Int {
    // Each step multiplies the running value by 37 before adding the next field's hash, so field
    // order matters; the total is cached in the inherited hashCode field, and a total of 0 is
    // recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + handle_name.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + paid_point.hashCode()
      result = result * 37 + is_my_yell.hashCode()
      result = result * 37 + created_date.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unlike WishListResponse, every field is listed even when it holds its default, and string
    // values go through sanitize before being joined.
    result += """id=$id"""
    result += """handle_name=${sanitize(handle_name)}"""
    result += """message=${sanitize(message)}"""
    result += """paid_point=$paid_point"""
    result += """is_my_yell=$is_my_yell"""
    result += """created_date=${sanitize(created_date)}"""
    return result.joinToString(prefix = "Yell{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Yell> = object : ProtoAdapter<Yell>(
      FieldEncoding.LENGTH_DELIMITED, 
      Yell::class, 
      "type.googleapis.com/v1.Yell", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      override fun encodedSize(value: Yell): Int {
        var size = value.unknownFields.size
        // UINT32 values are sized as unsigned varints: id = 150 costs one key byte (tag 1 shifted
        // left 3 bits gives 8) plus two varint bytes because 150 exceeds 127, for 3 bytes in all;
        // a negative Int, read as a large unsigned number, takes the maximum 5 varint bytes.
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        // A string costs a key byte, a length varint and its UTF-8 bytes, so handle_name = "abc"
        // adds 1 + 1 + 3 = 5.
        if (value.handle_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.handle_name)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.message)
        if (value.paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.paid_point)
        // The flag is written only when true, so false is carried by absence.
        if (value.is_my_yell != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_my_yell)
        if (value.created_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.created_date)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Yell) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.handle_name)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.paid_point)
        if (value.is_my_yell != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_my_yell)
        if (value.created_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.created_date)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so fields go in descending tag order after
      // unknownFields; this yields the same bytes as the forward encode, which writes tags 1 to 6
      // and then unknownFields.
      override fun encode(writer: ReverseProtoWriter, value: Yell) {
        writer.writeBytes(value.unknownFields)
        if (value.created_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.created_date)
        if (value.is_my_yell != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_my_yell)
        if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.paid_point)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.message)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.handle_name)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): Yell {
        // Locals start at the field defaults, so any tag missing from the input decodes to 0, an
        // empty string or false; a tag that appears twice keeps the last value read.
        var id: Int = 0
        var handle_name: String = ""
        var message: String = ""
        var paid_point: Int = 0
        var is_my_yell: Boolean = false
        var created_date: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> handle_name = ProtoAdapter.STRING.decode(reader)
            3 -> message = ProtoAdapter.STRING.decode(reader)
            // UINT32 decodes into a signed Int, so a wire value above Int.MAX_VALUE comes back
            // negative; for example, 4294967295 reads as -1.
            4 -> paid_point = ProtoAdapter.UINT32.decode(reader)
            5 -> is_my_yell = ProtoAdapter.BOOL.decode(reader)
            6 -> created_date = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Yell(
          id = id,
          handle_name = handle_name,
          message = message,
          paid_point = paid_point,
          is_my_yell = is_my_yell,
          created_date = created_date,
          unknownFields = unknownFields
        )
      }

      // No field of Yell is marked for redaction, so only unknownFields is cleared and every
      // declared value is kept as is.
      override fun redact(value: Yell): Yell = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<Yell> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
