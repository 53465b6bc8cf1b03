/*
 * Holds one magazine record as an immutable proto3 message and converts it to and from the
 * protobuf wire format and Android Parcels. The companion ADAPTER does all the byte work.
 * encodedSize and the two encode overloads skip any field still at its identity value (0, "" or
 * NONE), except field 12, which is nullable and written whenever it is non-null. decode fills
 * local defaults and then builds one instance, keeping unrecognised tags and unknown badge numbers
 * as unknownFields so that re-encoding preserves them. equals, hashCode, toString and copy all
 * cover the same twelve fields plus unknownFields.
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
 * Field 12 is the only property without OMIT_IDENTITY and the only nullable one, so an absent open
 * issue (null) stays distinct from an explicit 0. The UINT32 fields are held in a signed Int, so a
 * wire value of 4294967295 reads as -1.
 */
class Magazine(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "magazineId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val magazine_id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "magazineName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val magazine_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "magazineNameKana",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val magazine_name_kana: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "thumbnailUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val thumbnail_url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "shortDescription",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val short_description: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val campaign: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastUpdatedDate",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val last_updated_date: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "productId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7
  )
  val product_id: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastUpdatedIssueName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8
  )
  val last_updated_issue_name: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.brarevel.api.proto.v1.Magazine${'$'}ShelfBadge#ADAPTER",
    jsonName = "shelfBadge",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9
  )
  val shelf_badge: ShelfBadge = ShelfBadge.NONE,
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "latestMagazineIssueId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 10
  )
  val latest_magazine_issue_id: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "openMagazineIssueId",
    schemaIndex = 11,
  )
  val open_magazine_issue_id: Int? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Magazine, Nothing>(ADAPTER, unknownFields) {
  // The builder is hidden from Kotlin callers; copy is the way to derive a changed instance.
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing {
    // Reaching this from Java always fails with an AssertionError instead of returning a builder.
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Magazine) return false
    // unknownFields take part in equality, so two messages with equal known fields but different
    // retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (magazine_id != other.magazine_id) return false
    if (magazine_name != other.magazine_name) return false
    if (magazine_name_kana != other.magazine_name_kana) return false
    if (thumbnail_url != other.thumbnail_url) return false
    if (short_description != other.short_description) return false
    if (campaign != other.campaign) return false
    if (last_updated_date != other.last_updated_date) return false
    if (product_id != other.product_id) return false
    if (last_updated_issue_name != other.last_updated_issue_name) return false
    if (shelf_badge != other.shelf_badge) return false
    if (latest_magazine_issue_id != other.latest_magazine_issue_id) return false
    // A null open_magazine_issue_id and a 0 compare as different here.
    if (open_magazine_issue_id != other.open_magazine_issue_id) return false
    return true
  }

  // The hash is memoised in the inherited hashCode field, where 0 means not yet computed; a
  // message whose real hash is 0 is recomputed on every call.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step folds one more field in as result * 37 + fieldHash, in declaration order; for
      // example, a running value of 2 and a field hash of 5 give 2 * 37 + 5 = 79.
      result = result * 37 + magazine_id.hashCode()
      result = result * 37 + magazine_name.hashCode()
      result = result * 37 + magazine_name_kana.hashCode()
      result = result * 37 + thumbnail_url.hashCode()
      result = result * 37 + short_description.hashCode()
      result = result * 37 + campaign.hashCode()
      result = result * 37 + last_updated_date.hashCode()
      result = result * 37 + product_id.hashCode()
      result = result * 37 + last_updated_issue_name.hashCode()
      result = result * 37 + shelf_badge.hashCode()
      result = result * 37 + latest_magazine_issue_id.hashCode()
      // A null open issue id contributes 0, the same as an id whose hash is 0.
      result = result * 37 + (open_magazine_issue_id?.hashCode() ?: 0)
      // Caching is safe because every property is a val, so the hash cannot change after
      // construction.
      hashCode = result
    }
    return result
  }

  // Joins each field into a string such as Magazine{magazine_id=5, magazine_name=..., ...}.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """magazine_id=$magazine_id"""
    // Strings pass through sanitize so separators inside values cannot be mistaken for
    // the list's own.
    result += """magazine_name=${sanitize(magazine_name)}"""
    result += """magazine_name_kana=${sanitize(magazine_name_kana)}"""
    result += """thumbnail_url=${sanitize(thumbnail_url)}"""
    result += """short_description=${sanitize(short_description)}"""
    result += """campaign=${sanitize(campaign)}"""
    result += """last_updated_date=${sanitize(last_updated_date)}"""
    result += """product_id=${sanitize(product_id)}"""
    result += """last_updated_issue_name=${sanitize(last_updated_issue_name)}"""
    result += """shelf_badge=$shelf_badge"""
    result += """latest_magazine_issue_id=$latest_magazine_issue_id"""
    // The open issue id is left out entirely when null, so its absence shows in the text.
    if (open_magazine_issue_id != null) {
      result += """open_magazine_issue_id=$open_magazine_issue_id"""
    }
    return result.joinToString(prefix = "Magazine{", separator = ", ", postfix = "}")
  }

  // Any argument left out keeps the current value, including unknownFields, so copies keep
  // retained unknown bytes unless they are replaced.
  fun copy(
    magazine_id: Int = this.magazine_id,
    magazine_name: String = this.magazine_name,
    magazine_name_kana: String = this.magazine_name_kana,
    thumbnail_url: String = this.thumbnail_url,
    short_description: String = this.short_description,
    campaign: String = this.campaign,
    last_updated_date: String = this.last_updated_date,
    product_id: String = this.product_id,
    last_updated_issue_name: String = this.last_updated_issue_name,
    shelf_badge: ShelfBadge = this.shelf_badge,
    latest_magazine_issue_id: Int = this.latest_magazine_issue_id,
    open_magazine_issue_id: Int? = this.open_magazine_issue_id,
    unknownFields: ByteString = this.unknownFields,
  ): Magazine = Magazine(magazine_id, magazine_name, magazine_name_kana, thumbnail_url, short_description,
      campaign, last_updated_date, product_id, last_updated_issue_name, shelf_badge, latest_magazine_issue_id,
      open_magazine_issue_id, unknownFields)

  // Each constant carries its wire number in value, which the adapter reads when writing field 10.
  enum class ShelfBadge(
    override val value: Int,
  ) : WireEnum {
    // NONE, number 0, is the proto3 default; a message carrying it omits field 10 on the wire.
    NONE(0),
    LIMITED(1),
    ENDED(2),
    NOT_PURCHASED_ALL(3),
    SUBSCRIBED(4),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ShelfBadge> = object : EnumAdapter<ShelfBadge>(
        ShelfBadge::class,
        Syntax.PROTO_3,
        NONE
      ) {
        // The adapter delegates to the companion lookup, so a number outside 0..4 yields null and
        // the adapter then raises EnumConstantNotFoundException.
        override fun fromValue(`value`: Int): ShelfBadge? = ShelfBadge.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): ShelfBadge? = when (value) {
        0 -> NONE
        1 -> LIMITED
        2 -> ENDED
        3 -> NOT_PURCHASED_ALL
        4 -> SUBSCRIBED
        else -> null
      }
    }
  }

  // ADAPTER is the single codec the constructor, CREATOR and the Parcel path all share.
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Magazine> = object : ProtoAdapter<Magazine>(
      FieldEncoding.LENGTH_DELIMITED, 
      Magazine::class, 
      "type.googleapis.com/v1.Magazine", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // The size must equal what encode writes byte for byte, so each condition here mirrors the
      // one in encode; for example, magazine_id = 5 adds 2 bytes (one key byte, one varint byte)
      // and magazine_name = "abc" adds 5 (key, length, three bytes).
      override fun encodedSize(`value`: Magazine): Int {
        var size = value.unknownFields.size
        if (value.magazine_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.magazine_id)
        if (value.magazine_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.magazine_name)
        if (value.magazine_name_kana != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.magazine_name_kana)
        if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumbnail_url)
        if (value.short_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.short_description)
        if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.campaign)
        if (value.last_updated_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.last_updated_date)
        if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.product_id)
        if (value.last_updated_issue_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.last_updated_issue_name)
        if (value.shelf_badge != ShelfBadge.NONE) size += ShelfBadge.ADAPTER.encodedSizeWithTag(10, value.shelf_badge)
        if (value.latest_magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.latest_magazine_issue_id)
        // No guard is needed: Wire's encodedSizeWithTag returns 0 for a null value, so an absent
        // open issue id adds nothing.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(12, value.open_magazine_issue_id)
        return size
      }

      // Fields go out in ascending tag order, followed by the retained unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: Magazine) {
        if (value.magazine_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.magazine_id)
        if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.magazine_name)
        if (value.magazine_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.magazine_name_kana)
        if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.short_description)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.campaign)
        if (value.last_updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.last_updated_date)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.product_id)
        if (value.last_updated_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.last_updated_issue_name)
        if (value.shelf_badge != ShelfBadge.NONE) ShelfBadge.ADAPTER.encodeWithTag(writer, 10, value.shelf_badge)
        if (value.latest_magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.latest_magazine_issue_id)
        // Wire's encodeWithTag writes nothing for null, so field 12 appears only when set, even
        // when it is 0.
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.open_magazine_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output back to front, so this overload writes unknown fields
      // first and tags from 12 down to 1; the final bytes then match the forward encode order.
      override fun encode(writer: ReverseProtoWriter, `value`: Magazine) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.encodeWithTag(writer, 12, value.open_magazine_issue_id)
        if (value.latest_magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.latest_magazine_issue_id)
        if (value.shelf_badge != ShelfBadge.NONE) ShelfBadge.ADAPTER.encodeWithTag(writer, 10, value.shelf_badge)
        if (value.last_updated_issue_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.last_updated_issue_name)
        if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.product_id)
        if (value.last_updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.last_updated_date)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.campaign)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.short_description)
        if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
        if (value.magazine_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.magazine_name_kana)
        if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.magazine_name)
        if (value.magazine_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.magazine_id)
      }

      // Each local starts at the proto3 default, so any tag missing from the input leaves that
      // default in the result.
      override fun decode(reader: ProtoReader): Magazine {
        var magazine_id: Int = 0
        var magazine_name: String = ""
        var magazine_name_kana: String = ""
        var thumbnail_url: String = ""
        var short_description: String = ""
        var campaign: String = ""
        var last_updated_date: String = ""
        var product_id: String = ""
        var last_updated_issue_name: String = ""
        var shelf_badge: ShelfBadge = ShelfBadge.NONE
        var latest_magazine_issue_id: Int = 0
        var open_magazine_issue_id: Int? = null
        // The token from beginMessage must be passed to endMessageAndGetUnknownFields to close
        // this message and collect what was skipped.
        val beginMessage = reader.beginMessage()
        while (true) {
          // nextTag returns -1 once the message's bytes are used up, which ends the loop.
          val tag = reader.nextTag()
          if (tag == -1) break
          // If a tag appears more than once, the later value overwrites the earlier, so the last
          // occurrence wins.
          when (tag) {
            1 -> magazine_id = ProtoAdapter.UINT32.decode(reader)
            2 -> magazine_name = ProtoAdapter.STRING.decode(reader)
            3 -> magazine_name_kana = ProtoAdapter.STRING.decode(reader)
            4 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
            5 -> short_description = ProtoAdapter.STRING.decode(reader)
            6 -> campaign = ProtoAdapter.STRING.decode(reader)
            7 -> last_updated_date = ProtoAdapter.STRING.decode(reader)
            8 -> product_id = ProtoAdapter.STRING.decode(reader)
            9 -> last_updated_issue_name = ProtoAdapter.STRING.decode(reader)
            // A badge number with no matching constant does not fail the decode; shelf_badge stays
            // NONE.
            10 -> try {
              shelf_badge = ShelfBadge.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is stored as a varint unknown field under tag 10, so re-encoding
              // this message writes the unrecognised badge back out.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            11 -> latest_magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            // Only this field can come out non-null here; if tag 12 is absent, the value stays
            // null.
            12 -> open_magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Unrecognised tags read by readUnknownField come back here as bytes and are kept in the
        // new message.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return Magazine(
          magazine_id = magazine_id,
          magazine_name = magazine_name,
          magazine_name_kana = magazine_name_kana,
          thumbnail_url = thumbnail_url,
          short_description = short_description,
          campaign = campaign,
          last_updated_date = last_updated_date,
          product_id = product_id,
          last_updated_issue_name = last_updated_issue_name,
          shelf_badge = shelf_badge,
          latest_magazine_issue_id = latest_magazine_issue_id,
          open_magazine_issue_id = open_magazine_issue_id,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are stripped; no field is marked for redaction, so every known
      // value is kept unchanged.
      override fun redact(`value`: Magazine): Magazine = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels built or read by this creator go through ADAPTER, so their contents follow the same
     * rules as the wire encoding.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Magazine> = AndroidMessage.newCreator(ADAPTER)

    /**
     * The constant is fixed at 0 for Java serialization of the message.
     */
    private const val serialVersionUID: Long = 0L
  }
}
