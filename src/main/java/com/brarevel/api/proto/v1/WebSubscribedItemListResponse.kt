/*
 * Holds a protobuf response that pairs a list of subscription items with one text field, and
 * converts it to and from wire bytes through the companion ADAPTER. decode collects every tag-1
 * record into the item list and keeps the last tag-2 string. It saves any other tags as
 * unknownFields so the encoders can write them back. The size, forward and reverse encoders all
 * skip an empty note_description_1, so an empty string and an absent field give the same bytes.
 * CREATOR reuses ADAPTER to move instances through Android parcels.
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

class WebSubscribedItemListResponse(
  item: List<SubscriptionItem> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "noteDescription1",
    schemaIndex = 1
  )
  val note_description_1: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebSubscribedItemListResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Repeated tag 1: every element becomes its own tag-1 record, and an empty list writes nothing.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  val item: List<SubscriptionItem> = immutableCopyOf("item", item)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebSubscribedItemListResponse) return false
    // Preserved unknown bytes take part in equality, so two messages with the same items and note
    // differ if only one carried extra fields.
    if (unknownFields != other.unknownFields) return false
    if (item != other.item) return false
    if (note_description_1 != other.note_description_1) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base field, with 0 meaning not yet computed, so a hash that really
    // equals 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item.hashCode()
      result = result * 37 + note_description_1.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty item list is left out of the text, while note_description_1 is always shown after
    // passing through sanitize.
    if (item.isNotEmpty()) result += """item=$item"""
    result += """note_description_1=${sanitize(note_description_1)}"""
    return result.joinToString(prefix = "WebSubscribedItemListResponse{", separator = ", ", postfix =
        "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    item: List<SubscriptionItem> = this.item,
    note_description_1: String = this.note_description_1,
    unknownFields: ByteString = this.unknownFields
  ): WebSubscribedItemListResponse = WebSubscribedItemListResponse(item, note_description_1,
      unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebSubscribedItemListResponse> = object :
        ProtoAdapter<WebSubscribedItemListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebSubscribedItemListResponse::class, 
      "type.googleapis.com/v1.WebSubscribedItemListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebSubscribedItemList.proto"
    ) {
      override fun encodedSize(value: WebSubscribedItemListResponse): Int {
        var size = value.unknownFields.size
        // For a note of "abc" with no items or unknown bytes the size is 5: one key byte for tag
        // 2, one length byte and three content bytes.
        size += SubscriptionItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.item)
        if (value.note_description_1 != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.note_description_1)
        return size
      }

      override fun encode(writer: ProtoWriter, value: WebSubscribedItemListResponse) {
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item)
        if (value.note_description_1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.note_description_1)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in opposite order (unknown
      // bytes, then tag 2, then tag 1). This yields the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: WebSubscribedItemListResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.note_description_1 != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.note_description_1)
        SubscriptionItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.item)
      }

      override fun decode(reader: ProtoReader): WebSubscribedItemListResponse {
        val item = mutableListOf<SubscriptionItem>()
        var note_description_1: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item.add(SubscriptionItem.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last value read wins.
            2 -> note_description_1 = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebSubscribedItemListResponse(
          item = item,
          note_description_1 = note_description_1,
          unknownFields = unknownFields
        )
      }

      // Redaction drops unknown bytes and redacts each item with its own adapter, but keeps
      // note_description_1 as is.
      override fun redact(value: WebSubscribedItemListResponse): WebSubscribedItemListResponse =
          value.copy(
        item = value.item.redactElements(SubscriptionItem.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WebSubscribedItemListResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
