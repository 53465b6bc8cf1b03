/*
 * Holds one manga's listing data as an immutable proto3 message and converts it to and from the
 * protobuf wire format and Android parcels. The companion ADAPTER is the one codec: encodedSize,
 * both encode overloads and decode agree on tags 1 to 10, and authors are nested through
 * Author.ADAPTER. Fields holding their default value (0 or an empty string) are skipped on write
 * and come back as defaults on read, so a zero and an absent value cannot be told apart. Tags this
 * class does not know are kept in unknownFields across a decode and re-encode, take part in
 * equals, hashCode and copy, and are dropped only by redact.
 */
package com.brarevel.api.proto.v0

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
 * マンガ
 *
 * @param id マンガID
 * @param title マンガタイトル
 * @param title_kana マンガタイトル（ふりがな）
 * @param authors 作者
 * @param single_list_thumbnail_url 画像URL
 * @param spread_list_thumbnail_url 画像URL (見開き)
 * @param short_description 説明
 * @param campaign キャンペーンテキスト
 * @param number_of_likes いいね！総数
 * @param last_updated マンガ更新日
 */
class Manga(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val title: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "titleKana",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val title_kana: String = "",
  authors: List<Author> = emptyList(),
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "singleListThumbnailUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val single_list_thumbnail_url: String = "",
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "spreadListThumbnailUrl",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  val spread_list_thumbnail_url: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "shortDescription",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val short_description: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val campaign: String = "",
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "numberOfLikes",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val number_of_likes: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "lastUpdated",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  val last_updated: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Manga, Nothing>(ADAPTER, unknownFields) {
  // The field annotation sits on this property rather than on the constructor parameter because
  // the stored list is the result of immutableCopyOf, not the caller's argument; REPEATED means
  // every element goes out as its own tag 4 entry.
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v0.Author#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  // The label "authors" is passed to immutableCopyOf together with the list, and this property
  // keeps the returned list, not the argument it was given.
  val authors: List<Author> = immutableCopyOf("authors", authors)

  // HIDDEN keeps Kotlin callers from seeing this override at all, so they use the constructor or
  // copy instead.
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Calling it always fails with AssertionError and never returns a builder.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Any argument left out keeps this instance's value, and the result goes back through the
  // constructor, so authors is passed through immutableCopyOf again.
  fun copy(
    id: Int = this.id,
    title: String = this.title,
    title_kana: String = this.title_kana,
    authors: List<Author> = this.authors,
    single_list_thumbnail_url: String = this.single_list_thumbnail_url,
    spread_list_thumbnail_url: String = this.spread_list_thumbnail_url,
    short_description: String = this.short_description,
    campaign: String = this.campaign,
    number_of_likes: Int = this.number_of_likes,
    last_updated: String = this.last_updated,
    unknownFields: ByteString = this.unknownFields,
  ): Manga = Manga(id, title, title_kana, authors, single_list_thumbnail_url,
      spread_list_thumbnail_url, short_description, campaign, number_of_likes, last_updated,
      unknownFields)

  // Two messages are equal only if every field and the raw unknownFields bytes match, so the same
  // known data with different unknown tags compares unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Manga) return false
    // Compared first, before the named fields; any mismatch ends the check with false.
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (title != other.title) return false
    if (title_kana != other.title_kana) return false
    if (authors != other.authors) return false
    if (single_list_thumbnail_url != other.single_list_thumbnail_url) return false
    if (spread_list_thumbnail_url != other.spread_list_thumbnail_url) return false
    if (short_description != other.short_description) return false
    if (campaign != other.campaign) return false
    if (number_of_likes != other.number_of_likes) return false
    if (last_updated != other.last_updated) return false
    return true
  }

  // The hash is cached in the base message's hashCode slot, where 0 means not computed yet.
  override fun hashCode(): Int {
    var result = super.hashCode
    // If the combined hash really is 0, it is never cached and gets recomputed on every call; the
    // result is still correct, only slower.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, so changing the field order
      // changes the hash.
      result = result * 37 + id.hashCode()
      result = result * 37 + title.hashCode()
      result = result * 37 + title_kana.hashCode()
      result = result * 37 + authors.hashCode()
      result = result * 37 + single_list_thumbnail_url.hashCode()
      result = result * 37 + spread_list_thumbnail_url.hashCode()
      result = result * 37 + short_description.hashCode()
      result = result * 37 + campaign.hashCode()
      result = result * 37 + number_of_likes.hashCode()
      result = result * 37 + last_updated.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Numbers are always printed even when 0, while authors appears only when the list has entries.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    // Each string goes through sanitize before it is placed in the output.
    result += """title=${sanitize(title)}"""
    result += """title_kana=${sanitize(title_kana)}"""
    if (authors.isNotEmpty()) result += """authors=$authors"""
    result += """single_list_thumbnail_url=${sanitize(single_list_thumbnail_url)}"""
    result += """spread_list_thumbnail_url=${sanitize(spread_list_thumbnail_url)}"""
    result += """short_description=${sanitize(short_description)}"""
    result += """campaign=${sanitize(campaign)}"""
    result += """number_of_likes=$number_of_likes"""
    result += """last_updated=${sanitize(last_updated)}"""
    return result.joinToString(prefix = "Manga{", separator = ", ", postfix = "}")
  }

  // serialVersionUID is fixed at 0 for the serialized class.
  companion object {
    private const val serialVersionUID: Long = 0

    /**
     * The adapter is registered with the type URL "type.googleapis.com/v0.Manga", proto3 syntax
     * and the schema file "v0/Model.proto"; LENGTH_DELIMITED means a Manga nested in another
     * message is written as a length prefix followed by these bytes.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Manga> = object : ProtoAdapter<Manga>(
      FieldEncoding.LENGTH_DELIMITED, 
      Manga::class, 
      "type.googleapis.com/v0.Manga", 
      Syntax.PROTO_3, 
      null, 
      "v0/Model.proto"
    ) {
      // The size must match exactly what encode writes, because a parent message writes this
      // number as the length prefix. Example: id = 5 and title = "abc" give 2 bytes for tag 1 (key
      // plus one varint byte) and 5 bytes for tag 2 (key, length 3, three bytes), 7 in total.
      override fun encodedSize(value: Manga): Int {
        // Unknown fields are counted at their raw byte length, since encode copies them back
        // unchanged.
        var size = value.unknownFields.size
        // The same default checks as encode apply here; if the two ever differed, the length
        // prefix would not match the bytes.
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
        if (value.title_kana != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.title_kana)
        // Not guarded: an empty list adds 0, and each author adds its tag, a length varint and its
        // own encoded size.
        size += Author.ADAPTER.asRepeated().encodedSizeWithTag(4, value.authors)
        if (value.single_list_thumbnail_url != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.single_list_thumbnail_url)
        if (value.spread_list_thumbnail_url != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(6, value.spread_list_thumbnail_url)
        if (value.short_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.short_description)
        if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.campaign)
        if (value.number_of_likes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9,
            value.number_of_likes)
        if (value.last_updated != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.last_updated)
        return size
      }

      // Writes known fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: Manga) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.title_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title_kana)
        // Each author is written as a separate tag 4 entry, in list order, which decode rebuilds
        // by appending.
        Author.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authors)
        if (value.single_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.single_list_thumbnail_url)
        if (value.spread_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.spread_list_thumbnail_url)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.short_description)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.campaign)
        if (value.number_of_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.number_of_likes)
        if (value.last_updated != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.last_updated)
        // Unknown tags go last, after all known fields, so they come back unchanged in a round
        // trip.
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter builds output from the end backwards, so steps run in the opposite
      // order to the forward encode and yield the same byte sequence.
      override fun encode(writer: ReverseProtoWriter, value: Manga) {
        // Written first here so that it ends up last in the output, as in the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.last_updated != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.last_updated)
        if (value.number_of_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.number_of_likes)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.campaign)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.short_description)
        if (value.spread_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.spread_list_thumbnail_url)
        if (value.single_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.single_list_thumbnail_url)
        Author.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.authors)
        if (value.title_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.title_kana)
        if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      // Every field starts at its proto3 default, so a tag missing from the input leaves 0 or an
      // empty string in place.
      override fun decode(reader: ProtoReader): Manga {
        var id: Int = 0
        var title: String = ""
        var title_kana: String = ""
        // Authors gather in the order their tag 4 entries arrive, even when other tags come
        // between them.
        val authors = mutableListOf<Author>()
        var single_list_thumbnail_url: String = ""
        var spread_list_thumbnail_url: String = ""
        var short_description: String = ""
        var campaign: String = ""
        var number_of_likes: Int = 0
        var last_updated: String = ""
        // forEachTag returns the bytes collected by readUnknownField, which become the new
        // message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a scalar tag appears more than once, the later value replaces the earlier one. A
            // uint32 above 2147483647 does not fit a positive Int and reads back as a negative
            // number.
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> title = ProtoAdapter.STRING.decode(reader)
            3 -> title_kana = ProtoAdapter.STRING.decode(reader)
            4 -> authors.add(Author.ADAPTER.decode(reader))
            5 -> single_list_thumbnail_url = ProtoAdapter.STRING.decode(reader)
            6 -> spread_list_thumbnail_url = ProtoAdapter.STRING.decode(reader)
            7 -> short_description = ProtoAdapter.STRING.decode(reader)
            8 -> campaign = ProtoAdapter.STRING.decode(reader)
            9 -> number_of_likes = ProtoAdapter.UINT32.decode(reader)
            10 -> last_updated = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building through the constructor sends the mutable authors list through immutableCopyOf,
        // and the message does not keep that list.
        return Manga(
          id = id,
          title = title,
          title_kana = title_kana,
          authors = authors,
          single_list_thumbnail_url = single_list_thumbnail_url,
          spread_list_thumbnail_url = spread_list_thumbnail_url,
          short_description = short_description,
          campaign = campaign,
          number_of_likes = number_of_likes,
          last_updated = last_updated,
          unknownFields = unknownFields
        )
      }

      // Each author is redacted by its own adapter and unknown bytes are dropped, while every
      // scalar and string field is kept as it is.
      override fun redact(value: Manga): Manga = value.copy(
        authors = value.authors.redactElements(Author.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Android parceling is built on ADAPTER, so a parcel carries this message's protobuf bytes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Manga> = AndroidMessage.newCreator(ADAPTER)
  }
}
