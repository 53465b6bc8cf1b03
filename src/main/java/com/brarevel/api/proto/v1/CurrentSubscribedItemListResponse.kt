/*
 * Holds a proto3 response made of a list of SubscriptionItem messages and a note string, and turns
 * it into protobuf bytes and back through the Wire ADAPTER in its companion. Decoding appends
 * every tag-1 entry to the list, keeps the last tag-2 string, and stores tags it does not know as
 * unknownFields, which both encode methods write back out. equals, hashCode and copy all take
 * unknownFields into account. CREATOR reuses ADAPTER, so the same encoding carries the message
 * across Android Parcels.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

public class CurrentSubscribedItemListResponse(
  item: List<SubscriptionItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "noteDescription",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val note_description: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CurrentSubscribedItemListResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list goes through immutableCopyOf under the field name "item" instead of being stored as
   * the caller passed it.
   */
  public val item: List<SubscriptionItem> = immutableCopyOf("item", item)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws. The message is built only through its constructor or copy, and the HIDDEN level
   * stops Kotlin code from calling this at all.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CurrentSubscribedItemListResponse) return false
    // Unknown fields are compared first, so two messages with equal known fields still differ if
    // only one carried unrecognised tags.
    if (unknownFields != other.unknownFields) return false
    if (item != other.item) return false
    if (note_description != other.note_description) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class slot, and zero means not yet computed, so a message
    // whose real hash is 0 is recomputed on each call. Multiplying by 37 mixes unknownFields, item
    // and note_description in that order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item.hashCode()
      result = result * 37 + note_description.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out of the text, but note_description always appears after passing
    // through sanitize. For example, no items and the note "x" print only a note_description
    // entry.
    if (item.isNotEmpty()) result += """item=$item"""
    result += """note_description=${sanitize(note_description)}"""
    return result.joinToString(prefix = "CurrentSubscribedItemListResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * Any argument left out keeps this message's value, so copy(note_description = "") changes only
   * the note and keeps the same items and unknown bytes.
   */
  public fun copy(
    item: List<SubscriptionItem> = this.item,
    note_description: String = this.note_description,
    unknownFields: ByteString = this.unknownFields,
  ): CurrentSubscribedItemListResponse = CurrentSubscribedItemListResponse(item, note_description,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CurrentSubscribedItemListResponse> = object :
        ProtoAdapter<CurrentSubscribedItemListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      CurrentSubscribedItemListResponse::class, 
      "type.googleapis.com/v1.CurrentSubscribedItemListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CurrentSubscribedItemList.proto"
    ) {
      override fun encodedSize(value: CurrentSubscribedItemListResponse): Int {
        var size = value.unknownFields.size
        // Adds up the bytes that encode will write: the unknown bytes, every item with its tag-1
        // key, and the tag-2 string only when it is non-empty, matching the check in both encode
        // methods.
        size += SubscriptionItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item)
        if (value.note_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.note_description)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CurrentSubscribedItemListResponse) {
        // Fields are written in tag order, and the unknown bytes are appended after them.
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item)
        if (value.note_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.note_description)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CurrentSubscribedItemListResponse) {
        // ReverseProtoWriter fills its buffer from the end, so these steps run backwards (unknown
        // bytes, tag 2, tag 1) to give the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.note_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.note_description)
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item)
      }

      override fun decode(reader: ProtoReader): CurrentSubscribedItemListResponse {
        // Starts from proto3 defaults, so absent fields decode as an empty list and an empty
        // string.
        val item = mutableListOf<SubscriptionItem>()
        var note_description: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one item, so the list keeps the order the entries had
            // on the wire.
            1 -> item.add(SubscriptionItem.ADAPTER.decode(reader))
            // A repeated tag 2 overwrites the earlier value, so the last one wins.
            2 -> note_description = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return CurrentSubscribedItemListResponse(
          item = item,
          note_description = note_description,
          unknownFields = unknownFields
        )
      }

      // Each item is redacted through SubscriptionItem.ADAPTER and unknownFields is cleared, while
      // note_description is kept as it is.
      override fun redact(value: CurrentSubscribedItemListResponse):
          CurrentSubscribedItemListResponse = value.copy(
        item = value.item.redactElements(SubscriptionItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Lets Android rebuild the message from a Parcel, using ADAPTER's byte encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<CurrentSubscribedItemListResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
