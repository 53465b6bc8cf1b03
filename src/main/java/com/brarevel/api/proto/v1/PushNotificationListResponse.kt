/*
 * Models a response holding flat notification items plus named groups of items, with protobuf and
 * Parcelable conversion handled by each type's companion ADAPTER and CREATOR. Decoding fills
 * mutable lists tag by tag and hands them to the constructor, which stores immutable copies;
 * encoding walks the lists in order, writing each element under its tag. The nested
 * NotificationItemGroup follows the same pattern with a header string. The outer adapter delegates
 * each group to the inner adapter, which in turn delegates each item to NotificationItem.ADAPTER.
 * Unknown tags survive a decode and re-encode through unknownFields, and redaction clears them at
 * every level.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class PushNotificationListResponse(
  items: List<NotificationItem> = emptyList(),
  item_group: List<NotificationItemGroup> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PushNotificationListResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.NotificationItem#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list is copied into an immutable list at construction, so later changes to the caller's
   * list cannot alter the message or its cached hash.
   */
  val items: List<NotificationItem> = immutableCopyOf("items", items)

  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.PushNotificationListResponse${'$'}NotificationItemGroup#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "itemGroup",
    schemaIndex = 1,
  )
  /**
   * An empty list encodes to zero bytes and decodes back as empty, so an empty list and an absent
   * field cannot be told apart.
   */
  val item_group: List<NotificationItemGroup> = immutableCopyOf("item_group", item_group)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    items: List<NotificationItem> = this.items,
    item_group: List<NotificationItemGroup> = this.item_group,
    unknownFields: ByteString = this.unknownFields,
  ): PushNotificationListResponse = PushNotificationListResponse(items, item_group, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PushNotificationListResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (items != other.items) return false
    if (item_group != other.item_group) return false
    return true
  }

  /**
   * Combines unknownFields, items and item_group with factor 37 in that order and caches the
   * result in the inherited field. List hashes depend on element order, so the same items in a
   * different order hash and compare differently.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + items.hashCode()
      result = result * 37 + item_group.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists are omitted, so a message with neither field set prints as
   * PushNotificationListResponse{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (items.isNotEmpty()) result += """items=$items"""
    if (item_group.isNotEmpty()) result += """item_group=$item_group"""
    return result.joinToString(prefix = "PushNotificationListResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * One titled section of items; header_name uses OMIT_IDENTITY, so an empty string is never
   * written and a missing tag 1 decodes as empty.
   */
  class NotificationItemGroup(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "headerName",
      schemaIndex = 0,
    )
    val header_name: String = "",
    items: List<NotificationItem> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<NotificationItemGroup, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.NotificationItem#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    val items: List<NotificationItem> = immutableCopyOf("items", items)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      header_name: String = this.header_name,
      items: List<NotificationItem> = this.items,
      unknownFields: ByteString = this.unknownFields,
    ): NotificationItemGroup = NotificationItemGroup(header_name, items, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is NotificationItemGroup) return false
      if (unknownFields != other.unknownFields) return false
      if (header_name != other.header_name) return false
      if (items != other.items) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + header_name.hashCode()
        result = result * 37 + items.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Unlike the lists, header_name is always printed, even when empty, after passing through
      // sanitize.
      result += """header_name=${sanitize(header_name)}"""
      if (items.isNotEmpty()) result += """items=$items"""
      return result.joinToString(prefix = "NotificationItemGroup{", separator = ", ", postfix = "}")
    }

    companion object {
      private const val serialVersionUID: Long = 0L

      @JvmField
      val ADAPTER: ProtoAdapter<NotificationItemGroup> = object :
          ProtoAdapter<NotificationItemGroup>(
        FieldEncoding.LENGTH_DELIMITED, 
        NotificationItemGroup::class, 
        "type.googleapis.com/v1.PushNotificationListResponse.NotificationItemGroup", 
        PROTO_3, 
        null, 
        "v1/View/PushNotificationList.proto"
      ) {
        // Worked example: header_name "ab" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in
        // all. Each item then adds its own tag, length prefix and body, and an empty items list
        // adds nothing.
        override fun encodedSize(`value`: NotificationItemGroup): Int {
          var size = value.unknownFields.size
          if (value.header_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
              value.header_name)
          size += NotificationItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.items)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: NotificationItemGroup) {
          if (value.header_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.header_name)
          NotificationItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
          writer.writeBytes(value.unknownFields)
        }

        // Writing in reverse tag order to the back-to-front writer yields tag 1, then the tag 2
        // elements, then unknown fields, the same layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: NotificationItemGroup) {
          writer.writeBytes(value.unknownFields)
          NotificationItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.items)
          if (value.header_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
              value.header_name)
        }

        override fun decode(reader: ProtoReader): NotificationItemGroup {
          var header_name: String = ""
          val items = mutableListOf<NotificationItem>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> header_name = ProtoAdapter.STRING.decode(reader)
              // Each tag 2 occurrence appends one item, so items keep their wire order; repeated
              // tag 1 values overwrite each other, leaving the last header.
              2 -> items.add(NotificationItem.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return NotificationItemGroup(
            header_name = header_name,
            items = items,
            unknownFields = unknownFields
          )
        }

        // Keeps header_name unchanged, redacts every item through NotificationItem.ADAPTER, and
        // drops unknown fields.
        override fun redact(`value`: NotificationItemGroup): NotificationItemGroup = value.copy(
          items = value.items.redactElements(NotificationItem.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels through ADAPTER, so a parcel holds the protobuf encoding of the group.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<NotificationItemGroup> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<PushNotificationListResponse> = object :
        ProtoAdapter<PushNotificationListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PushNotificationListResponse::class, 
      "type.googleapis.com/v1.PushNotificationListResponse", 
      PROTO_3, 
      null, 
      "v1/View/PushNotificationList.proto"
    ) {
      // Size is the sum of the unknown field bytes and both repeated fields. For example, one
      // group whose encoding is 4 bytes costs 1 tag byte, 1 length byte and 4 body bytes, 6 in
      // all.
      override fun encodedSize(`value`: PushNotificationListResponse): Int {
        var size = value.unknownFields.size
        size += NotificationItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
        size += NotificationItemGroup.ADAPTER.asRepeated().encodedSizeWithTag(2, value.item_group)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PushNotificationListResponse) {
        NotificationItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
        // Items are written before groups and unknown fields last, so the output follows tag order
        // whatever order the tags arrived in when decoded.
        NotificationItemGroup.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.item_group)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PushNotificationListResponse) {
        writer.writeBytes(value.unknownFields)
        NotificationItemGroup.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.item_group)
        NotificationItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
      }

      // Items and groups may arrive interleaved in any order. Each lands in its own list in
      // arrival order, and unrecognised tags are collected into the unknownFields bytes returned
      // by forEachTag.
      override fun decode(reader: ProtoReader): PushNotificationListResponse {
        val items = mutableListOf<NotificationItem>()
        val item_group = mutableListOf<NotificationItemGroup>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> items.add(NotificationItem.ADAPTER.decode(reader))
            2 -> item_group.add(NotificationItemGroup.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return PushNotificationListResponse(
          items = items,
          item_group = item_group,
          unknownFields = unknownFields
        )
      }

      // Redacts every item and every group, with each group in turn redacting its own items, and
      // clears unknownFields on the outer message.
      override fun redact(`value`: PushNotificationListResponse): PushNotificationListResponse =
          value.copy(
        items = value.items.redactElements(NotificationItem.ADAPTER),
        item_group = value.item_group.redactElements(NotificationItemGroup.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PushNotificationListResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
