/*
 * Holds one proto3 record of eleven fields as an immutable value and converts it to and from
 * protobuf bytes and Android parcels. The companion ADAPTER does all byte work: encodedSize and
 * both encode methods skip fields left at their zero or empty default, and decode rebuilds a Koma
 * while keeping unrecognized tags in unknownFields. The normal and special strings form the
 * pickup_detail oneof, whose one-member rule is checked in init on every construction, including
 * decode and copy. CREATOR routes parceling through ADAPTER, and copy stands in for the disabled
 * builder.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every property is a val and each default equals its proto3 default, so Koma() with no arguments
 * encodes to zero bytes. koma_id and manga_id are uint32 on the wire but held as Int, so a wire
 * value above 2147483647 reads back negative; for example 4294967295 becomes -1.
 */
class Koma(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "komaId",
        schemaIndex = 0,
    )
    val koma_id: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 1,
    )
    val manga_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaName",
        schemaIndex = 2,
    )
    val manga_name: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "imageUrl",
        schemaIndex = 3,
    )
    val image_url: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shortDescription",
        schemaIndex = 4,
    )
    val short_description: String = "",
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "longDescription",
        schemaIndex = 5,
    )
    val long_description: String = "",
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val campaign: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "pickupName",
        schemaIndex = 7,
    )
    val pickup_name: String = "",
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        oneofName = "pickup_detail",
        schemaIndex = 8,
    )
    val normal: String? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        oneofName = "pickup_detail",
        schemaIndex = 9,
    )
    val special: String? = null,
    @field:WireField(
        tag = 11,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "urlScheme",
        schemaIndex = 10,
    )
    val url_scheme: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Koma, Nothing>(ADAPTER, unknownFields) {
  // Runs for direct construction, copy and decode alike, so a copy that sets one member must clear
  // the other, and decoding input that carries both tag 9 and tag 10 throws
  // IllegalArgumentException here.
  init {
    require(normal == null || special == null) {
      "At most one of normal, special may be non-null"
    }
  }

  // Always throws; callers derive changed values with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // unknownFields takes part in equality, so two messages with identical declared fields are
  // unequal if only one kept extra tags from decoding.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Koma) return false
    if (unknownFields != other.unknownFields) return false
    if (koma_id != other.koma_id) return false
    if (manga_id != other.manga_id) return false
    if (manga_name != other.manga_name) return false
    if (image_url != other.image_url) return false
    if (short_description != other.short_description) return false
    if (long_description != other.long_description) return false
    if (campaign != other.campaign) return false
    if (pickup_name != other.pickup_name) return false
    if (normal != other.normal) return false
    if (special != other.special) return false
    if (url_scheme != other.url_scheme) return false
    return true
  }

  // Caches the result in the inherited hashCode field with 0 meaning not yet computed, so a value
  // whose hash comes out as 0 is recomputed on each call; caching relies on every property being a
  // val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + koma_id.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + manga_name.hashCode()
      result = result * 37 + image_url.hashCode()
      result = result * 37 + short_description.hashCode()
      result = result * 37 + long_description.hashCode()
      result = result * 37 + campaign.hashCode()
      result = result * 37 + pickup_name.hashCode()
      // "".hashCode() is also 0, so normal = null and normal = "" hash the same even though equals
      // tells them apart.
      result = result * 37 + (normal?.hashCode() ?: 0)
      result = result * 37 + (special?.hashCode() ?: 0)
      result = result * 37 + url_scheme.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """koma_id=$koma_id"""
    result += """manga_id=$manga_id"""
    result += """manga_name=${sanitize(manga_name)}"""
    result += """image_url=${sanitize(image_url)}"""
    result += """short_description=${sanitize(short_description)}"""
    result += """long_description=${sanitize(long_description)}"""
    result += """campaign=${sanitize(campaign)}"""
    result += """pickup_name=${sanitize(pickup_name)}"""
    // Oneof members are printed only when set, while the other nine fields always print, even at
    // their defaults.
    if (normal != null) result += """normal=${sanitize(normal)}"""
    if (special != null) result += """special=${sanitize(special)}"""
    result += """url_scheme=${sanitize(url_scheme)}"""
    return result.joinToString(prefix = "Koma{", separator = ", ", postfix = "}")
  }

  // Each parameter defaults to the current value, so copy(campaign = "x") changes one field and
  // keeps unknownFields; the result still passes through the init check.
  fun copy(
    koma_id: Int = this.koma_id,
    manga_id: Int = this.manga_id,
    manga_name: String = this.manga_name,
    image_url: String = this.image_url,
    short_description: String = this.short_description,
    long_description: String = this.long_description,
    campaign: String = this.campaign,
    pickup_name: String = this.pickup_name,
    normal: String? = this.normal,
    special: String? = this.special,
    url_scheme: String = this.url_scheme,
    unknownFields: ByteString = this.unknownFields,
  ): Koma = Koma(koma_id, manga_id, manga_name, image_url, short_description, long_description,
      campaign, pickup_name, normal, special, url_scheme, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    // One shared adapter: messages are length-delimited, carry this type URL for Any packing, and
    // follow proto3 rules.
    @JvmField
    public val ADAPTER: ProtoAdapter<Koma> = object : ProtoAdapter<Koma>(
      FieldEncoding.LENGTH_DELIMITED, 
      Koma::class, 
      "type.googleapis.com/v1.Koma", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Must match what encode writes byte for byte, because a forward writer uses this size as
      // the length prefix when a Koma is nested. Example: koma_id = 5 costs 2 bytes (key plus one
      // varint byte) and manga_name = "ab" costs 4 (key, length, two bytes), so with nothing else
      // set the total is 6.
      override fun encodedSize(value: Koma): Int {
        var size = value.unknownFields.size
        if (value.koma_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.koma_id)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        if (value.manga_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.manga_name)
        if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.image_url)
        if (value.short_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.short_description)
        if (value.long_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.long_description)
        if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.campaign)
        if (value.pickup_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8,
            value.pickup_name)
        // No default check here: a null member adds nothing because the adapter skips null, but a
        // member set to "" still costs 2 bytes (key plus zero length), which lets a set-but-empty
        // oneof survive a round trip.
        size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.normal)
        size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.special)
        if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11,
            value.url_scheme)
        return size
      }

      // Emits tags 1 to 8, then 11, then 9 and 10, then unknown bytes; decode dispatches on tag
      // number, so this order does not affect reading.
      override fun encode(writer: ProtoWriter, value: Koma) {
        if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.koma_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.manga_name)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.short_description)
        if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.long_description)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.campaign)
        if (value.pickup_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pickup_name)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.url_scheme)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.normal)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.special)
        // Writing back the bytes decode captured lets tags unknown to this class survive a decode
        // and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end, so steps run in the opposite order to
      // the forward encode to produce the same bytes: unknownFields, written first, lands last,
      // and koma_id, written last, lands first.
      override fun encode(writer: ReverseProtoWriter, value: Koma) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.STRING.encodeWithTag(writer, 10, value.special)
        ProtoAdapter.STRING.encodeWithTag(writer, 9, value.normal)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.url_scheme)
        if (value.pickup_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.pickup_name)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.campaign)
        if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.long_description)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.short_description)
        if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.image_url)
        if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.manga_name)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.koma_id)
      }

      // Each local starts at its proto3 default, so an absent tag leaves the default, and a tag
      // seen twice keeps the later value.
      override fun decode(reader: ProtoReader): Koma {
        var koma_id: Int = 0
        var manga_id: Int = 0
        var manga_name: String = ""
        var image_url: String = ""
        var short_description: String = ""
        var long_description: String = ""
        var campaign: String = ""
        var pickup_name: String = ""
        var normal: String? = null
        var special: String? = null
        var url_scheme: String = ""
        // forEachTag walks every tag of this message and returns the bytes collected by
        // readUnknownField, which become the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> koma_id = ProtoAdapter.UINT32.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            3 -> manga_name = ProtoAdapter.STRING.decode(reader)
            4 -> image_url = ProtoAdapter.STRING.decode(reader)
            5 -> short_description = ProtoAdapter.STRING.decode(reader)
            6 -> long_description = ProtoAdapter.STRING.decode(reader)
            7 -> campaign = ProtoAdapter.STRING.decode(reader)
            8 -> pickup_name = ProtoAdapter.STRING.decode(reader)
            9 -> normal = ProtoAdapter.STRING.decode(reader)
            10 -> special = ProtoAdapter.STRING.decode(reader)
            11 -> url_scheme = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Koma(
          koma_id = koma_id,
          manga_id = manga_id,
          manga_name = manga_name,
          image_url = image_url,
          short_description = short_description,
          long_description = long_description,
          campaign = campaign,
          pickup_name = pickup_name,
          normal = normal,
          special = special,
          url_scheme = url_scheme,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields is cleared; no declared field is redacted.
      override fun redact(value: Koma): Koma = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels hold the bytes ADAPTER encodes and are read back with ADAPTER's decode, so parceling
    // keeps the same default-skipping and unknown-field behaviour.
    @JvmField
    public val CREATOR: Parcelable.Creator<Koma> = AndroidMessage.newCreator(ADAPTER)
  }
}
