/*
 * YellListResponse is a proto3 message that holds a repeated list of Yell messages, an optional
 * Author, a packed list of unsigned yell point values, an optional UserPoint and a release end
 * date string. Both lists are copied into read-only lists at construction, so equals and the
 * cached hashCode stay stable after creation. The companion ADAPTER writes the fields in ascending
 * tag order and then the preserved unknown bytes, decodes them back with defaults for absent
 * fields, and produces redacted copies. CREATOR parcels instances through that adapter.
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

class YellListResponse(
  yell: List<Yell> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Author#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val author: Author? = null,
  yell_points: List<Int> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "releaseEndDate",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val release_end_date: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellListResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Yell#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Copies the caller's list, so later changes to that list don't reach this message.
   */
  val yell: List<Yell> = immutableCopyOf("yell", yell)

  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "yellPoints",
    label = WireField.Label.PACKED,
    schemaIndex = 2,
  )
  /**
   * Packed on the wire: one tag and length prefix followed by the raw varints, rather than one tag
   * per value.
   */
  val yell_points: List<Int> = immutableCopyOf("yell_points", yell_points)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    yell: List<Yell> = this.yell,
    author: Author? = this.author,
    yell_points: List<Int> = this.yell_points,
    user_point: UserPoint? = this.user_point,
    release_end_date: String = this.release_end_date,
    unknownFields: ByteString = this.unknownFields,
  ): YellListResponse = YellListResponse(yell, author, yell_points, user_point, release_end_date,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is YellListResponse) return false
    // List comparisons are element by element and depend on order, so the same yells in a
    // different order are not equal.
    if (unknownFields != other.unknownFields) return false
    if (yell != other.yell) return false
    if (author != other.author) return false
    if (yell_points != other.yell_points) return false
    if (user_point != other.user_point) return false
    if (release_end_date != other.release_end_date) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the base class with 0 meaning not computed, the same as in the request message.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + yell.hashCode()
      result = result * 37 + (author?.hashCode() ?: 0)
      result = result * 37 + yell_points.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + release_end_date.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Empty lists and null messages are left out of the text, but release_end_date is always shown
    // and goes through sanitize first.
    if (yell.isNotEmpty()) result += """yell=$yell"""
    if (author != null) result += """author=$author"""
    if (yell_points.isNotEmpty()) result += """yell_points=$yell_points"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """release_end_date=${sanitize(release_end_date)}"""
    return result.joinToString(prefix = "YellListResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<YellListResponse> = object :
        ProtoAdapter<YellListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      YellListResponse::class, 
      "type.googleapis.com/v1.YellListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Yell.proto"
    ) {
      override fun encodedSize(value: YellListResponse): Int {
        var size = value.unknownFields.size
        // Each Yell is sized with its own tag and length prefix; an empty list adds nothing.
        size += Yell.ADAPTER.asRepeated().encodedSizeWithTag(1, value.yell)
        if (value.author != null) size += Author.ADAPTER.encodedSizeWithTag(2, value.author)
        // For example, [1, 300] takes 1 + 2 value bytes, plus one length byte and one key byte
        // (tag 3, length-delimited), so 5 bytes in all.
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(3, value.yell_points)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(4,
            value.user_point)
        // An empty string is the proto3 default and is not written.
        if (value.release_end_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.release_end_date)
        return size
      }

      override fun encode(writer: ProtoWriter, value: YellListResponse) {
        Yell.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.yell)
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 2, value.author)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 3, value.yell_points)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4, value.user_point)
        if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.release_end_date)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse tag order because the reverse writer builds the message from its end
      // toward its start.
      override fun encode(writer: ReverseProtoWriter, value: YellListResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.release_end_date)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4, value.user_point)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 3, value.yell_points)
        if (value.author != null) Author.ADAPTER.encodeWithTag(writer, 2, value.author)
        Yell.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.yell)
      }

      override fun decode(reader: ProtoReader): YellListResponse {
        val yell = mutableListOf<Yell>()
        var author: Author? = null
        // Stays null until the first tag 3 arrives, so no list is allocated when the field is
        // absent.
        var yell_points: MutableList<Int>? = null
        var user_point: UserPoint? = null
        var release_end_date: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Yells are appended in the order they appear on the wire.
            1 -> yell.add(Yell.ADAPTER.decode(reader))
            2 -> author = Author.ADAPTER.decode(reader)
            // The reader hands over each packed value as its own tag 3, so this branch runs once
            // per value and only sizes the list on the first call.
            3 -> {
              // Presize the packed list from the remaining field length
              if (yell_points == null) {
                // Every varint takes at least one byte, so the remaining byte count bounds the
                // element count; a 10-byte region gives capacity 10 even if it holds fewer values.
                // Clamped to fit an Int.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                yell_points = ArrayList(initialCapacity)
              }
              // Not null here because the block above assigns it on first use.
              yell_points!!.add(ProtoAdapter.UINT32.decode(reader))
            }
            4 -> user_point = UserPoint.ADAPTER.decode(reader)
            5 -> release_end_date = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return YellListResponse(
          yell = yell,
          author = author,
          yell_points = yell_points ?: emptyList(),
          user_point = user_point,
          release_end_date = release_end_date,
          unknownFields = unknownFields
        )
      }

      // yell_points and release_end_date are kept as they are; the nested messages are redacted by
      // their own adapters and the unknown bytes are dropped.
      override fun redact(value: YellListResponse): YellListResponse = value.copy(
        yell = value.yell.redactElements(Yell.ADAPTER),
        author = value.author?.let(Author.ADAPTER::redact),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<YellListResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
