/*
 * Holds one purchasable item (product id, optional UserPoint, label, price and two promotional
 * strings) as an immutable proto3 message, and converts it to and from protobuf bytes through the
 * ADAPTER in its companion. Decoding starts every field at its default and overwrites it for each
 * tag read, while both encode paths skip fields still at their default, so a default field and a
 * missing field look the same. Tags the decoder does not know are kept in unknownFields and
 * written back on encode. CREATOR reuses ADAPTER, so parceling goes through the same byte form.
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
 * 課金アイテムの情報
 */
public class BillingItem(
  product_id: String = "",
  item: UserPoint? = null,
  label: String = "",
  price: Int = 0,
  promotional_text: String = "",
  promotional_label: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BillingItem, Nothing>(ADAPTER, unknownFields) {
  /**
   * 商品のID
   */
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "productId",
    schemaIndex = 0
  )
  public val product_id: String = product_id

  @WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  /**
   * Null means the item was absent; it is the only field with a null default, and toString, the
   * encoders and redact all test it for null before using it.
   */
  public val item: UserPoint? = item

  /**
   * 課金での表記
   */
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  public val label: String = label

  /**
   * 価格
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  /**
   * Written on the wire as a uint32 but held in an Int; zero is never written, so after decoding a
   * price of 0 cannot be told apart from an unset price.
   */
  public val price: Int = price

  /**
   * プロモーション用テキスト
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "promotionalText",
    schemaIndex = 4
  )
  public val promotional_text: String = promotional_text

  /**
   * プロモーションラベル
   */
  @WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "promotionalLabel",
    schemaIndex = 5
  )
  public val promotional_label: String = promotional_label

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so no builder can be obtained; use copy to get a changed instance.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to this instance's value, so copy(price = 500) keeps the other five
   * fields and unknownFields and changes only price.
   */
  public fun copy(
    product_id: String = this.product_id,
    item: UserPoint? = this.item,
    label: String = this.label,
    price: Int = this.price,
    promotional_text: String = this.promotional_text,
    promotional_label: String = this.promotional_label,
    unknownFields: ByteString = this.unknownFields
  ): BillingItem =
      BillingItem(product_id, item, label, price, promotional_text, promotional_label, unknownFields)

  /**
   * unknownFields take part, so two items with equal known fields still differ if one of them
   * carried extra tags from the wire.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BillingItem) return false
    if (unknownFields != other.unknownFields) return false
    if (product_id != other.product_id) return false
    if (item != other.item) return false
    if (label != other.label) return false
    if (price != other.price) return false
    if (promotional_text != other.promotional_text) return false
    if (promotional_label != other.promotional_label) return false
    return true
  }

  /**
   * The result is cached in hashCode, where 0 means not yet computed. Each field is folded in with
   * a factor of 37, and a null item adds 0. A total that comes out as exactly 0 is recomputed on
   * every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + product_id.hashCode()
      result = result * 37 + item.hashCode()
      result = result * 37 + label.hashCode()
      result = result * 37 + price.hashCode()
      result = result * 37 + promotional_text.hashCode()
      result = result * 37 + promotional_label.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * String fields pass through sanitize and are listed even when empty; item is listed only when
   * non-null, and unknownFields are never shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """product_id=${sanitize(product_id)}"""
    if (item != null) result += """item=$item"""
    result += """label=${sanitize(label)}"""
    result += """price=$price"""
    result += """promotional_text=${sanitize(promotional_text)}"""
    result += """promotional_label=${sanitize(promotional_label)}"""
    return result.joinToString(prefix = "BillingItem{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BillingItem> = object : ProtoAdapter<BillingItem>(
      FieldEncoding.LENGTH_DELIMITED, 
      BillingItem::class, 
      "type.googleapis.com/v1.BillingItem", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Counts the bytes the ProtoWriter encode below produces, so it must use the same skip
      // conditions. For example, a product_id of "abc" adds one key byte, one length byte and
      // three data bytes, which is 5.
      public override fun encodedSize(`value`: BillingItem): Int {
        var size = value.unknownFields.size
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
        if (value.item != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2, value.item)
        if (value.label != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.label)
        if (value.price != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.price)
        if (value.promotional_text != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.promotional_text)
        if (value.promotional_label != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.promotional_label)
        return size
      }

      // Writes known fields in ascending tag order, then appends the unknown-field bytes
      // unchanged.
      public override fun encode(writer: ProtoWriter, `value`: BillingItem) {
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
        if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.item)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.label)
        if (value.price != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.price)
        if (value.promotional_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.promotional_text)
        if (value.promotional_label != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.promotional_label)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backward, so this writes unknownFields
      // first and tags from 6 down to 1 to give the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: BillingItem) {
        writer.writeBytes(value.unknownFields)
        if (value.promotional_label != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.promotional_label)
        if (value.promotional_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.promotional_text)
        if (value.price != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.price)
        if (value.label != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.label)
        if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.item)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
      }

      // Each local starts at its proto3 default, so a tag missing from the input leaves that
      // default in the result; if a tag occurs more than once, the last value read replaces the
      // earlier ones.
      public override fun decode(reader: ProtoReader): BillingItem {
        var productId: String = ""
        var item: UserPoint? = null
        var label: String = ""
        var price: Int = 0
        var promotionalText: String = ""
        var promotionalLabel: String = ""
        // forEachTag runs the lambda once per tag and returns the bytes gathered by
        // readUnknownField for any tag outside 1 to 6.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> productId = ProtoAdapter.STRING.decode(reader)
            2 -> item = UserPoint.ADAPTER.decode(reader)
            3 -> label = ProtoAdapter.STRING.decode(reader)
            4 -> price = ProtoAdapter.UINT32.decode(reader)
            5 -> promotionalText = ProtoAdapter.STRING.decode(reader)
            6 -> promotionalLabel = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BillingItem(
          product_id = productId,
          item = item,
          label = label,
          price = price,
          promotional_text = promotionalText,
          promotional_label = promotionalLabel,
          unknownFields = unknownFields
        )
      }

      // Only item is redacted, through its own adapter, and unknown tags are dropped; the strings
      // and price pass through unchanged.
      public override fun redact(`value`: BillingItem): BillingItem = value.copy(
        item = value.item?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels are written and read through ADAPTER, so a parceled BillingItem holds its protobuf
     * encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BillingItem> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
