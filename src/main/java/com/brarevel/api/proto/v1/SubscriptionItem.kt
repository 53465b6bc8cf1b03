/*
 * Holds one subscription entry as an immutable proto3 message with eleven fields and two nested
 * enums, and converts it to and from protobuf bytes. Instances are built through the constructor
 * or copy, and the companion ADAPTER handles sizing, forward and reverse encoding, decoding and
 * redaction. CREATOR reuses that same adapter for Android parceling. A field equal to its proto3
 * default (empty string, 0, null, or the enum constant with value 0) is never written, so on
 * decode it cannot be told apart from an absent field. Unrecognised tags are kept in unknownFields
 * and written back on encode, so they survive a decode-encode round trip.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize

import okio.ByteString

/**
 * Each property's WireField tag is its field number on the wire, and jsonName, where given, is its
 * camelCase JSON key. monthly_price is UINT32 on the wire but a signed Kotlin Int, so a wire value
 * from 2^31 up to 2^32-1 reads as a negative number.
 */
class SubscriptionItem(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productId",
    schemaIndex = 0
  )
  val product_id: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val item: UserPoint? = null,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val label: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "imageUrl",
    schemaIndex = 4
  )
  val image_url: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem${'$'}Status#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val status: Status = Status.UNSUBSCRIBED,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "monthlyPrice",
    schemaIndex = 6
  )
  val monthly_price: Int = 0,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "nextUpdateTiming",
    schemaIndex = 7
  )
  val next_update_timing: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "buttonText",
    schemaIndex = 8
  )
  val button_text: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem${'$'}CancelButtonState#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cancelButtonState",
    schemaIndex = 9
  )
  val cancel_button_state: CancelButtonState = CancelButtonState.HIDDEN,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "subscribedStartTime",
    schemaIndex = 10
  )
  val subscribed_start_time: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SubscriptionItem, Nothing>(ADAPTER, unknownFields) {
  // Always throws AssertionError, so callers cannot get a builder here and should use copy to
  // derive changed instances.
  @Deprecated(message = "Builders are deprecated")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to this instance's current value. For example, copy(status =
  // Status.SUBSCRIBED) changes only the status and carries over the other ten fields and
  // unknownFields unchanged.
  fun copy(
    product_id: String = this.product_id,
    name: String = this.name,
    item: UserPoint? = this.item,
    label: String = this.label,
    image_url: String = this.image_url,
    status: Status = this.status,
    monthly_price: Int = this.monthly_price,
    next_update_timing: String = this.next_update_timing,
    button_text: String = this.button_text,
    cancel_button_state: CancelButtonState = this.cancel_button_state,
    subscribed_start_time: String = this.subscribed_start_time,
    unknownFields: ByteString = this.unknownFields
  ): SubscriptionItem = SubscriptionItem(product_id, name, item, label,
      image_url, status, monthly_price, next_update_timing, button_text, cancel_button_state,
      subscribed_start_time, unknownFields)

  // Two items that match on every declared field but carry different unknown bytes are not equal,
  // because unknownFields is compared first.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionItem) return false
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    if (name != other.name) return false
    if (item != other.item) return false
    if (label != other.label) return false
    if (image_url != other.image_url) return false
    if (status != other.status) return false
    if (monthly_price != other.monthly_price) return false
    if (next_update_timing != other.next_update_timing) return false
    if (button_text != other.button_text) return false
    if (cancel_button_state != other.cancel_button_state) return false
    if (subscribed_start_time != other.subscribed_start_time) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class stores the hash in super.hashCode, and 0 means "not yet computed". A hash
    // that happens to come out as 0 is therefore recomputed on every call, but the result stays
    // the same.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      result = result * 37 + name.hashCode()
      // A null item adds 0, so a missing item and an item whose hash is 0 are mixed in
      // identically.
      result = result * 37 + (item?.hashCode() ?: 0)
      result = result * 37 + label.hashCode()
      result = result * 37 + image_url.hashCode()
      result = result * 37 + status.hashCode()
      result = result * 37 + monthly_price.hashCode()
      result = result * 37 + next_update_timing.hashCode()
      result = result * 37 + button_text.hashCode()
      result = result * 37 + cancel_button_state.hashCode()
      result = result * 37 + subscribed_start_time.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields go through sanitize, a null item is left out entirely, and unknownFields never
  // appears. An example result is SubscriptionItem{product_id=..., name=..., status=UNSUBSCRIBED,
  // ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """product_id=${sanitize(product_id)}"""
    result += """name=${sanitize(name)}"""
    if (item != null) result += """item=$item"""
    result += """label=${sanitize(label)}"""
    result += """image_url=${sanitize(image_url)}"""
    result += """status=$status"""
    result += """monthly_price=$monthly_price"""
    result += """next_update_timing=${sanitize(next_update_timing)}"""
    result += """button_text=${sanitize(button_text)}"""
    result += """cancel_button_state=$cancel_button_state"""
    result += """subscribed_start_time=${sanitize(subscribed_start_time)}"""
    return result.joinToString(prefix = "SubscriptionItem{", separator = ", ", postfix = "}")
  }

  // Each constant's value is its wire number. UNSUBSCRIBED (0) is both the constructor default and
  // the value that encode skips.
  enum class Status(override val value: Int) : WireEnum {
    UNSUBSCRIBED(0),

    SUBSCRIBED(1),

    NOT_AVAILABLE(2),

    OTHER_PLATFORM(3);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
        Status::class,
        Syntax.PROTO_3,
        UNSUBSCRIBED
      ) {
        // A null result from fromValue makes the adapter's decode throw
        // EnumConstantNotFoundException, which the message decoder catches for tag 6.
        override fun fromValue(value: Int): Status? = Status.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Status? = when (value) {
        0 -> UNSUBSCRIBED
        1 -> SUBSCRIBED
        2 -> NOT_AVAILABLE
        3 -> OTHER_PLATFORM
        else -> null
      }
    }
  }

  // HIDDEN (0) is the default for cancel_button_state and is never written by encode.
  enum class CancelButtonState(override val value: Int) : WireEnum {
    HIDDEN(0),

    CANCELLABLE(1),

    RESUBSCRIBABLE(2);

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<CancelButtonState> = object : EnumAdapter<CancelButtonState>(
        CancelButtonState::class,
        Syntax.PROTO_3,
        HIDDEN
      ) {
        // As with Status, an unmapped number ends up as EnumConstantNotFoundException, which
        // decode catches for tag 10.
        override fun fromValue(value: Int): CancelButtonState? = CancelButtonState.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): CancelButtonState? = when (value) {
        0 -> HIDDEN
        1 -> CANCELLABLE
        2 -> RESUBSCRIBABLE
        else -> null
      }
    }
  }

  companion object {
    /**
     * LENGTH_DELIMITED means that when this message is nested in another, it is written as a
     * length prefix followed by the bytes that encode produces. The last argument names the schema
     * file that declares the message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<SubscriptionItem> = object : ProtoAdapter<SubscriptionItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionItem::class, 
      "type.googleapis.com/v1.SubscriptionItem", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // The skip conditions here must match encode exactly, field by field, or the length prefix a
      // parent writes would disagree with the bytes actually written. The total starts from the
      // raw size of unknownFields, because encode appends those bytes verbatim.
      override fun encodedSize(value: SubscriptionItem): Int {
        var size = value.unknownFields.size
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.item != null) size += UserPoint.ADAPTER.encodedSizeWithTag(3, value.item)
        if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.label)
        if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.image_url)
        if (value.status != SubscriptionItem.Status.UNSUBSCRIBED) size += SubscriptionItem.Status.ADAPTER.encodedSizeWithTag(6, value.status)
        if (value.monthly_price != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.monthly_price)
        if (value.next_update_timing != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.next_update_timing)
        if (value.button_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.button_text)
        if (value.cancel_button_state != SubscriptionItem.CancelButtonState.HIDDEN) size += SubscriptionItem.CancelButtonState.ADAPTER.encodedSizeWithTag(10, value.cancel_button_state)
        if (value.subscribed_start_time != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.subscribed_start_time)
        return size
      }

      // Writes the fields in ascending tag order and then appends the preserved unknown bytes
      // last.
      override fun encode(writer: ProtoWriter, value: SubscriptionItem) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 3, value.item)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url)
        if (value.status != SubscriptionItem.Status.UNSUBSCRIBED) SubscriptionItem.Status.ADAPTER.encodeWithTag(writer, 6, value.status)
        if (value.monthly_price != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.monthly_price)
        if (value.next_update_timing != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.next_update_timing)
        if (value.button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.button_text)
        if (value.cancel_button_state != SubscriptionItem.CancelButtonState.HIDDEN) SubscriptionItem.CancelButtonState.ADAPTER.encodeWithTag(writer, 10, value.cancel_button_state)
        if (value.subscribed_start_time != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.subscribed_start_time)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer builds its output from the end, so the unknown bytes go in first and tags
      // are visited from 11 down to 1. The final byte order then matches the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: SubscriptionItem) {
        writer.writeBytes(value.unknownFields)
        if (value.subscribed_start_time != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.subscribed_start_time)
        if (value.cancel_button_state != SubscriptionItem.CancelButtonState.HIDDEN) SubscriptionItem.CancelButtonState.ADAPTER.encodeWithTag(writer, 10, value.cancel_button_state)
        if (value.button_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.button_text)
        if (value.next_update_timing != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.next_update_timing)
        if (value.monthly_price != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.monthly_price)
        if (value.status != SubscriptionItem.Status.UNSUBSCRIBED) SubscriptionItem.Status.ADAPTER.encodeWithTag(writer, 6, value.status)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.label)
        if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 3, value.item)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      // Every local starts at its proto3 default, so an absent tag leaves the default in place. If
      // a tag repeats, the last occurrence wins, and that includes item at tag 3, which is
      // replaced rather than merged.
      override fun decode(reader: ProtoReader): SubscriptionItem {
        var product_id: String = ""
        var name: String = ""
        var item: UserPoint? = null
        var label: String = ""
        var image_url: String = ""
        var status: Status = Status.UNSUBSCRIBED
        var monthly_price: Int = 0
        var next_update_timing: String = ""
        var button_text: String = ""
        var cancel_button_state: CancelButtonState = CancelButtonState.HIDDEN
        var subscribed_start_time: String = ""
        // forEachTag runs the lambda once per field read and returns the bytes collected by
        // readUnknownField and addUnknownField as a ByteString.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> product_id = ProtoAdapter.STRING.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> item = UserPoint.ADAPTER.decode(reader)
            4 -> label = ProtoAdapter.STRING.decode(reader)
            5 -> image_url = ProtoAdapter.STRING.decode(reader)
            // Unrecognised enum values are kept as unknown varint fields.
            6 -> try {
              status = SubscriptionItem.Status.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // For example, tag 6 with value 9 leaves status at whatever it held before,
              // UNSUBSCRIBED if it was not set earlier. The 9 is stored as an unknown varint under
              // tag 6, so re-encoding writes it back unchanged.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> monthly_price = ProtoAdapter.UINT32.decode(reader)
            8 -> next_update_timing = ProtoAdapter.STRING.decode(reader)
            9 -> button_text = ProtoAdapter.STRING.decode(reader)
            10 -> try {
              cancel_button_state = SubscriptionItem.CancelButtonState.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Same recovery as for status: cancel_button_state keeps its earlier value and the
              // unmapped number is preserved under tag 10.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> subscribed_start_time = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionItem(
          product_id = product_id,
          name = name,
          item = item,
          label = label,
          image_url = image_url,
          status = status,
          monthly_price = monthly_price,
          next_update_timing = next_update_timing,
          button_text = button_text,
          cancel_button_state = cancel_button_state,
          subscribed_start_time = subscribed_start_time,
          unknownFields = unknownFields
        )
      }

      // Only item is redacted further, recursively through UserPoint.ADAPTER, and unknownFields is
      // dropped. The remaining scalar and string fields are copied unchanged.
      override fun redact(value: SubscriptionItem): SubscriptionItem = value.copy(
        item = value.item?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parcelled item carries the same bytes as encode
     * produces, unknown fields included.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<SubscriptionItem> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
