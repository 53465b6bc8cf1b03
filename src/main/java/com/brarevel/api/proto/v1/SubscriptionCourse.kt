/*
 * Models a proto3 subscription course message: header text, a list of subscription items, a list
 * of magazines, three descriptive texts and an unsigned id, plus any unrecognised bytes carried in
 * unknownFields. The companion ADAPTER is the single codec: it sizes, writes, reads and redacts
 * instances, and CREATOR reuses it so Android parcelling goes through the same byte encoding.
 * Instances are immutable, so changes are made with copy, which rebuilds through the constructor.
 * equals and hashCode cover every field including unknownFields, and the hash is cached after
 * first use.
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
 * コース
 */
public class SubscriptionCourse(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "headerText",
    schemaIndex = 0,
  )
  public val header_text: String = "",
  items: List<SubscriptionItem> = emptyList(),
  magazines: List<Magazine> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "courseDescription",
    schemaIndex = 3,
  )
  public val course_description: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "noteDescription1",
    schemaIndex = 4,
  )
  public val note_description_1: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "noteDescription2",
    schemaIndex = 5,
  )
  public val note_description_2: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscriptionCourse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  /**
   * Holds an immutable copy, so later changes to the list the caller passed in do not alter this
   * message; the string names the field in any error the copy reports.
   */
  public val items: List<SubscriptionItem> = immutableCopyOf("items", items)

  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Magazine#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * Copied the same way as items, so a decoder's mutable list can be handed in directly.
   */
  public val magazines: List<Magazine> = immutableCopyOf("magazines", magazines)

  @Deprecated(
    message = "Not available in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and always throws; build modified instances with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build;" +
      " see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionCourse) return false
    // Unknown bytes take part in equality, so two courses with identical known fields but
    // different unrecognised data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (header_text != other.header_text) return false
    if (items != other.items) return false
    if (magazines != other.magazines) return false
    if (course_description != other.course_description) return false
    if (note_description_1 != other.note_description_1) return false
    if (note_description_2 != other.note_description_2) return false
    if (id != other.id) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed; a hash that
    // genuinely comes out as 0 is recomputed on every call, which is correct but not cached.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, so field order affects the
      // result.
      result = result * 37 + header_text.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + magazines.hashCode()
      result = result * 37 + course_description.hashCode()
      result = result * 37 + note_description_1.hashCode()
      result = result * 37 + note_description_2.hashCode()
      result = result * 37 + id.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Strings go through sanitize, and the text and id entries appear even when empty or 0, while
    // the lists are shown only when non-empty.
    result += """header_text=${sanitize(header_text)}"""
    if (items.isNotEmpty()) result += """items=$items"""
    if (magazines.isNotEmpty()) result += """magazines=$magazines"""
    result += """course_description=${sanitize(course_description)}"""
    result += """note_description_1=${sanitize(note_description_1)}"""
    result += """note_description_2=${sanitize(note_description_2)}"""
    result += """id=$id"""
    return result.joinToString(prefix = "SubscriptionCourse{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, so naming one field changes only that field; the
   * constructor call re-copies the lists.
   */
  public fun copy(
    header_text: String = this.header_text,
    items: List<SubscriptionItem> = this.items,
    magazines: List<Magazine> = this.magazines,
    course_description: String = this.course_description,
    note_description_1: String = this.note_description_1,
    note_description_2: String = this.note_description_2,
    id: Int = this.id,
    unknownFields: ByteString = this.unknownFields,
  ): SubscriptionCourse =
      SubscriptionCourse(header_text, items, magazines, course_description, note_description_1,
      note_description_2, id, unknownFields)

  public companion object {
    // Declared length-delimited with the type URL, proto3 syntax and source proto path; no default
    // is given.
    @JvmField
    public val ADAPTER: ProtoAdapter<SubscriptionCourse> = object :
        ProtoAdapter<SubscriptionCourse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionCourse::class, 
      "type.googleapis.com/v1.SubscriptionCourse", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Must agree byte for byte with encode: proto3 identity values (empty string, id 0) are
      // skipped in both, and repeated adapters add nothing for empty lists. Example: header_text
      // "ab" adds one key byte (tag 1, wire type 2 gives 10), one length byte and two data bytes,
      // 4 in all.
      public override fun encodedSize(`value`: SubscriptionCourse): Int {
        var size = value.unknownFields.size
        if (value.header_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.header_text)
        size += SubscriptionItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
        size += Magazine.ADAPTER.asRepeated().encodedSizeWithTag(3, value.magazines)
        if (value.course_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.course_description)
        if (value.note_description_1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.note_description_1)
        if (value.note_description_2 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.note_description_2)
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.id)
        return size
      }

      // Writes tags in ascending order, then appends the preserved unknown bytes last.
      public override fun encode(writer: ProtoWriter, `value`: SubscriptionCourse) {
        if (value.header_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.header_text)
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazines)
        if (value.course_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.course_description)
        if (value.note_description_1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.note_description_1)
        if (value.note_description_2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.note_description_2)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.id)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds output from the end backwards, so fields are written from tag 7
      // down to 1 after the unknown bytes; the finished bytes then read in the same order as the
      // forward encoder produces.
      public override fun encode(writer: ReverseProtoWriter, `value`: SubscriptionCourse) {
        writer.writeBytes(value.unknownFields)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.id)
        if (value.note_description_2 != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.note_description_2)
        if (value.note_description_1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.note_description_1)
        if (value.course_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.course_description)
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.magazines)
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
        if (value.header_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.header_text)
      }

      // Fields absent from the input keep their proto3 defaults; a repeated scalar tag overwrites
      // the earlier value, while tags 2 and 3 append one element per occurrence.
      public override fun decode(reader: ProtoReader): SubscriptionCourse {
        var header_text: String = ""
        val items = mutableListOf<SubscriptionItem>()
        val magazines = mutableListOf<Magazine>()
        var course_description: String = ""
        var note_description_1: String = ""
        var note_description_2: String = ""
        var id: Int = 0
        // forEachTag loops over every tag until the message ends and returns the bytes collected
        // by readUnknownField, so unrecognised fields survive a decode and encode round trip.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> header_text = ProtoAdapter.STRING.decode(reader)
            2 -> items.add(SubscriptionItem.ADAPTER.decode(reader))
            3 -> magazines.add(Magazine.ADAPTER.decode(reader))
            4 -> course_description = ProtoAdapter.STRING.decode(reader)
            5 -> note_description_1 = ProtoAdapter.STRING.decode(reader)
            6 -> note_description_2 = ProtoAdapter.STRING.decode(reader)
            // UINT32 is read into a signed Int, so ids above Int.MAX_VALUE come out negative; the
            // bit pattern is kept and writes back unchanged.
            7 -> id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionCourse(
          header_text = header_text,
          items = items,
          magazines = magazines,
          course_description = course_description,
          note_description_1 = note_description_1,
          note_description_2 = note_description_2,
          id = id,
          unknownFields = unknownFields
        )
      }

      // Redacts each nested item and magazine through its own adapter and drops unknown bytes; the
      // string fields and id are kept as they are.
      public override fun redact(`value`: SubscriptionCourse): SubscriptionCourse =
          value.copy(
        items = value.items.redactElements(SubscriptionItem.ADAPTER),
        magazines = value.magazines.redactElements(Magazine.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<SubscriptionCourse> = AndroidMessage.newCreator(ADAPTER)
  }
}
