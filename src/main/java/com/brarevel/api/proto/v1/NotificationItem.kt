/*
 * Holds one notification entry with a numeric id, a title and an on/off status, and converts it to
 * and from protobuf bytes in proto3 form. The companion ADAPTER does all encoding, decoding,
 * sizing and redaction, and copy, equals, hashCode and the Parcelable CREATOR work on the same
 * three fields plus unknownFields. unknownFields carries tags this class does not recognise, so
 * they survive a decode-then-encode round trip. A field equal to its default (0, empty string,
 * false) is left out of the bytes, and decoding fills any missing field with that same default.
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
 * Immutable; push_id travels as a protobuf uint32 but is held in a signed Int, so wire values
 * above Int.MAX_VALUE appear here as negative numbers.
 */
class NotificationItem(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pushId",
    schemaIndex = 0,
  )
  val push_id: Int = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val title: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pushStatus",
    schemaIndex = 2,
  )
  val push_status: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<NotificationItem, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so the only way to get a changed instance is copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    push_id: Int = this.push_id,
    title: String = this.title,
    push_status: Boolean = this.push_status,
    unknownFields: ByteString = this.unknownFields,
  ): NotificationItem = NotificationItem(push_id, title, push_status, unknownFields)

  /**
   * unknownFields is compared too, so two items with equal id, title and status but different
   * unrecognised tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is NotificationItem) return false
    if (unknownFields != other.unknownFields) return false
    if (push_id != other.push_id) return false
    if (title != other.title) return false
    if (push_status != other.push_status) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode slot, with 0 meaning not yet computed; a
    // message whose computed hash is exactly 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + push_id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + push_status.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """push_id=$push_id"""
    // The title goes through sanitize before it is placed in the text.
    result += """title=${sanitize(title)}"""
    result += """push_status=$push_status"""
    return result.joinToString(prefix = "NotificationItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<NotificationItem> = object :
        ProtoAdapter<NotificationItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      NotificationItem::class, 
      "type.googleapis.com/v1.NotificationItem", 
      Syntax.PROTO_3, 
      null,
      "v1/Model.proto"
    ) {
      // Must count exactly the bytes encode writes: the unknown bytes plus each non-default field
      // with its tag. Example: push_id 5 with an empty title and false status gives 1 tag byte
      // plus 1 varint byte, so a size of 2.
      public override fun encodedSize(`value`: NotificationItem): Int {
        var size = value.unknownFields.size
        if (value.push_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.push_id)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.title)
        if (value.push_status != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
            value.push_status)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: NotificationItem) {
        if (value.push_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.push_id)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.push_status != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.push_status)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in last-to-first and
      // unknownFields first; the finished bytes come out in the same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: NotificationItem) {
        writer.writeBytes(value.unknownFields)
        if (value.push_status != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.push_status)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.push_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.push_id)
      }

      public override fun decode(reader: ProtoReader): NotificationItem {
        var push_id: Int = 0
        var title: String = ""
        var push_status: Boolean = false
        // forEachTag visits every tag and returns the bytes of those passed to readUnknownField;
        // if a known tag repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> push_id = ProtoAdapter.UINT32.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            3 -> push_status = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return NotificationItem(
          push_id = push_id,
          title = title,
          push_status = push_status,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; no field here is marked for redaction, so all three values
      // are kept.
      public override fun redact(`value`: NotificationItem): NotificationItem = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the item through ADAPTER's byte encoding and rebuilds it by decoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<NotificationItem> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
