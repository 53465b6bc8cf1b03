/*
 * Holds a two-field proto3 message, a status enum and an end-date string, and converts it to and
 * from protobuf bytes through ADAPTER. encodedSize and encode skip fields that hold their
 * defaults, and decode starts from those same defaults. Tags the decoder does not recognise are
 * kept in unknownFields, so they survive a decode and re-encode. CREATOR parcels instances through
 * the same adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields default to their proto3 zero values, so an instance built with no arguments encodes
 * to zero bytes unless unknownFields carries data.
 */
class TabBarResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.TabBarResponse${'$'}ItemTabStatus#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemTabStatus",
  )
  val item_tab_status: ItemTabStatus = ItemTabStatus.NORMAL,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endDate",
  )
  val end_date: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TabBarResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TabBarResponse) return false
    // Preserved unknown bytes take part in equality, so two messages with the same visible fields
    // but different unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (item_tab_status != other.item_tab_status) return false
    if (end_date != other.end_date) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a message whose real
    // hash works out to 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + item_tab_status.hashCode()
      result = result * 37 + end_date.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """item_tab_status=$item_tab_status"""
    result += """end_date=${sanitize(end_date)}"""
    return result.joinToString(prefix = "TabBarResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    item_tab_status: ItemTabStatus = this.item_tab_status,
    end_date: String = this.end_date,
    unknownFields: ByteString = this.unknownFields,
  ): TabBarResponse = TabBarResponse(item_tab_status, end_date, unknownFields)

  enum class ItemTabStatus(
    override val value: Int,
  ) : WireEnum {
    /**
     * 通常表示
     */
    NORMAL(0),

    /**
     * セール期間中
     */
    ON_SALE(1),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ItemTabStatus> = object : EnumAdapter<ItemTabStatus>(
        ItemTabStatus::class,
        Syntax.PROTO_3,
        NORMAL
      ) {
        override fun fromValue(value: Int): ItemTabStatus? = ItemTabStatus.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): ItemTabStatus? = when (value) {
        0 -> NORMAL
        1 -> ON_SALE
        else -> null
      }
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<TabBarResponse> = object : ProtoAdapter<TabBarResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TabBarResponse::class, 
      "type.googleapis.com/v1.TabBarResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/TabbarView.proto"
    ) {
      // Counts only what encode writes. Example: ON_SALE with an empty end_date and no unknown
      // fields gives 2 bytes, one for the key of tag 1 and one for the varint 1.
      override fun encodedSize(value: TabBarResponse): Int {
        var size = value.unknownFields.size
        if (value.item_tab_status != ItemTabStatus.NORMAL) size += ItemTabStatus.ADAPTER.encodedSizeWithTag(1, value.item_tab_status)
        if (value.end_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.end_date)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TabBarResponse) {
        if (value.item_tab_status != ItemTabStatus.NORMAL) ItemTabStatus.ADAPTER.encodeWithTag(writer, 1, value.item_tab_status)
        if (value.end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_date)
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front, so the steps run in reverse to give the same byte order as the
      // forward encode: tag 1, tag 2, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: TabBarResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.end_date)
        if (value.item_tab_status != ItemTabStatus.NORMAL) ItemTabStatus.ADAPTER.encodeWithTag(writer, 1, value.item_tab_status)
      }

      override fun decode(reader: ProtoReader): TabBarResponse {
        var item_tab_status: ItemTabStatus = ItemTabStatus.NORMAL
        var end_date: String = ""
        // Reads every field to the end of the message and returns the bytes gathered by
        // readUnknownField and addUnknownField; a repeated tag overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              item_tab_status = ItemTabStatus.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unrecognised enum number is kept as an unknown varint field, so item_tab_status
              // stays NORMAL but the number is written back on re-encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> end_date = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TabBarResponse(
          item_tab_status = item_tab_status,
          end_date = end_date,
          unknownFields = unknownFields
        )
      }

      // Drops only unknownFields; the status and end_date are kept.
      override fun redact(value: TabBarResponse): TabBarResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<TabBarResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
