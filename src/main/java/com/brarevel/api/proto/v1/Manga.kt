/*
 * Holds one manga record as an immutable protocol buffer message and converts it to and from the
 * proto3 wire format, Android parcels and readable text. The ADAPTER in the companion object does
 * all the conversion: encodedSize and encode write only fields that differ from their defaults,
 * and decode rebuilds an instance field by field. CREATOR reuses the same adapter for Parcelable.
 * Tags the adapter does not recognise, and badge numbers outside Badge, are kept in unknownFields,
 * so they survive a decode and re-encode round trip. Instances are never modified in place; copy
 * builds a new one, and equals and hashCode cover every field plus unknownFields.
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
 * マンガの情報
 */
public class Manga(
  /**
   * マンガのID
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
    schemaIndex = 0,
  )
  public val manga_id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaName",
    schemaIndex = 1,
  )
  public val manga_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaNameKana",
    schemaIndex = 2,
  )
  public val manga_name_kana: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mainThumbnailUrl",
    schemaIndex = 3,
  )
  public val main_thumbnail_url: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "singleListThumbnailUrl",
    schemaIndex = 4,
  )
  public val single_list_thumbnail_url: String = "",
  /**
   * 短い説明文
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "shortDescription",
    schemaIndex = 5,
  )
  public val short_description: String = "",
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val campaign: String = "",
  /**
   * いいね合計
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfTotalChapterLikes",
    schemaIndex = 7,
  )
  public val number_of_total_chapter_likes: Int = 0,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfFavorites",
    schemaIndex = 8,
  )
  public val number_of_favorites: Int = 0,
  @field:WireField(
    tag = 10,
    adapter = "com.brarevel.api.proto.v1.Manga${'$'}Badge#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 9,
  )
  public val badge: Manga.Badge = Manga.Badge.NONE,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isTicketAvailable",
    schemaIndex = 10,
  )
  public val is_ticket_available: Boolean = false,
  /**
   * 作品に課金が発生するかどうかのフラグ
   */
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isChargeNeeded",
    schemaIndex = 11,
  )
  public val is_charge_needed: Boolean = false,
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "longDescription",
    schemaIndex = 12,
  )
  public val long_description: String = "",
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "latestUpdatedDate",
    schemaIndex = 13,
  )
  public val latest_updated_date: String = "",
  /**
   * お気に入り登録済みかどうか
   */
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFavorite",
    schemaIndex = 14,
  )
  public val is_favorite: Boolean = false,
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isOriginal",
    schemaIndex = 15,
  )
  public val is_original: Boolean = false,
  /**
   * 作品の課金状況を示すテキスト
   */
  @field:WireField(
    tag = 18,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chargeStatus",
    schemaIndex = 16,
  )
  public val charge_status: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Manga, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Hidden from Kotlin and always throws AssertionError because this message has no builder;
  // derive changed values with copy instead.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every argument defaults to the current value, so copy(is_favorite = true) returns a new Manga
  // identical to this one except for that flag. It keeps unknownFields unless a new ByteString is
  // passed, and the receiver is unchanged because every property is a val.
  public fun copy(
    manga_id: Int = this.manga_id,
    manga_name: String = this.manga_name,
    manga_name_kana: String = this.manga_name_kana,
    main_thumbnail_url: String = this.main_thumbnail_url,
    single_list_thumbnail_url: String = this.single_list_thumbnail_url,
    short_description: String = this.short_description,
    campaign: String = this.campaign,
    number_of_total_chapter_likes: Int = this.number_of_total_chapter_likes,
    number_of_favorites: Int = this.number_of_favorites,
    badge: Manga.Badge = this.badge,
    is_ticket_available: Boolean = this.is_ticket_available,
    is_charge_needed: Boolean = this.is_charge_needed,
    long_description: String = this.long_description,
    latest_updated_date: String = this.latest_updated_date,
    is_favorite: Boolean = this.is_favorite,
    is_original: Boolean = this.is_original,
    charge_status: String = this.charge_status,
    unknownFields: ByteString = this.unknownFields,
  ): Manga = Manga(manga_id, manga_name, manga_name_kana, main_thumbnail_url,
      single_list_thumbnail_url, short_description, campaign, number_of_total_chapter_likes,
      number_of_favorites, badge, is_ticket_available, is_charge_needed, long_description,
      latest_updated_date, is_favorite, is_original, charge_status, unknownFields)

  // Two messages are equal only when every declared field and the preserved unknownFields bytes
  // match. A message decoded from bytes with an unrecognised tag therefore differs from one built
  // with the same field values.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Manga) return false
    // unknownFields is a ByteString, so this compares its byte contents rather than object
    // identity.
    if (unknownFields != other.unknownFields) return false
    if (manga_id != other.manga_id) return false
    if (manga_name != other.manga_name) return false
    if (manga_name_kana != other.manga_name_kana) return false
    if (main_thumbnail_url != other.main_thumbnail_url) return false
    if (single_list_thumbnail_url != other.single_list_thumbnail_url) return false
    if (short_description != other.short_description) return false
    if (campaign != other.campaign) return false
    if (number_of_total_chapter_likes != other.number_of_total_chapter_likes) return false
    if (number_of_favorites != other.number_of_favorites) return false
    // Badge constants are singletons, so this comparison is by constant.
    if (badge != other.badge) return false
    if (is_ticket_available != other.is_ticket_available) return false
    if (is_charge_needed != other.is_charge_needed) return false
    if (long_description != other.long_description) return false
    if (latest_updated_date != other.latest_updated_date) return false
    if (is_favorite != other.is_favorite) return false
    if (is_original != other.is_original) return false
    if (charge_status != other.charge_status) return false
    return true
  }

  // Computes the hash once and stores it in the inherited hashCode field. Zero doubles as the
  // not-yet-computed marker, so a message whose hash really is zero is recomputed on every call,
  // with the same result each time.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      // Starting from unknownFields keeps hashCode consistent with equals, which also compares
      // those bytes.
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash, wrapping on Int overflow; Int
      // fields are added directly, so if result is 2 and manga_id is 5 this step gives 2 * 37 + 5
      // = 79.
      result = result * 37 + manga_id
      result = result * 37 + manga_name.hashCode()
      result = result * 37 + manga_name_kana.hashCode()
      result = result * 37 + main_thumbnail_url.hashCode()
      result = result * 37 + single_list_thumbnail_url.hashCode()
      result = result * 37 + short_description.hashCode()
      result = result * 37 + campaign.hashCode()
      result = result * 37 + number_of_total_chapter_likes
      result = result * 37 + number_of_favorites
      result = result * 37 + badge.hashCode()
      // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag still changes the
      // result.
      result = result * 37 + is_ticket_available.hashCode()
      result = result * 37 + is_charge_needed.hashCode()
      result = result * 37 + long_description.hashCode()
      result = result * 37 + latest_updated_date.hashCode()
      result = result * 37 + is_favorite.hashCode()
      result = result * 37 + is_original.hashCode()
      result = result * 37 + charge_status.hashCode()
      // The cache never goes stale because every input is a val.
      hashCode = result
    }
    return result
  }

  // Lists every declared field in tag order, defaults included, as Manga{manga_id=1,
  // manga_name=..., ...}. unknownFields is not shown.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """manga_id=$manga_id"""
    // sanitize escapes separator characters in string values, so a comma or brace inside text is
    // not mistaken for the joinToString separators below.
    result += """manga_name=${sanitize(manga_name)}"""
    result += """manga_name_kana=${sanitize(manga_name_kana)}"""
    result += """main_thumbnail_url=${sanitize(main_thumbnail_url)}"""
    result += """single_list_thumbnail_url=${sanitize(single_list_thumbnail_url)}"""
    result += """short_description=${sanitize(short_description)}"""
    result += """campaign=${sanitize(campaign)}"""
    result += """number_of_total_chapter_likes=$number_of_total_chapter_likes"""
    result += """number_of_favorites=$number_of_favorites"""
    // Enums print by constant name, for example badge=NEW.
    result += """badge=$badge"""
    result += """is_ticket_available=$is_ticket_available"""
    result += """is_charge_needed=$is_charge_needed"""
    result += """long_description=${sanitize(long_description)}"""
    result += """latest_updated_date=${sanitize(latest_updated_date)}"""
    result += """is_favorite=$is_favorite"""
    result += """is_original=$is_original"""
    result += """charge_status=${sanitize(charge_status)}"""
    return result.joinToString(prefix = "Manga{", separator = ", ", postfix = "}")
  }

  /**
   * タグ
   */
  public enum class Badge(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * NONE, value 0, is the proto3 default: an absent badge tag decodes to it, and encode never
     * writes it.
     */
    NONE(0),
    NEW(1),
    UPDATE(2),
    ;

    public companion object {
      /**
       * EnumAdapter reads and writes the constant's number as a varint. NONE is passed as the
       * identity value, which stands for an absent field.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<Badge> = object : EnumAdapter<Badge>(
        Badge::class,
        Syntax.PROTO_3,
        Badge.NONE
      ) {
        // Delegates to the lookup below; a null result makes the adapter throw
        // EnumConstantNotFoundException, which Manga's decode catches.
        public override fun fromValue(`value`: Int): Badge? = Badge.fromValue(value)
      }

      /**
       * Returns null for values that have no matching constant.
       */
      @JvmStatic
      public fun fromValue(`value`: Int): Badge? = when (value) {
        // Maps wire numbers one to one: 2 gives UPDATE, and any other number such as 7 gives null.
        0 -> NONE
        1 -> NEW
        2 -> UPDATE
        else -> null
      }
    }
  }

  public companion object {
    /**
     * One shared adapter performs every Manga conversion. It is declared length-delimited because
     * a Manga nested in another message is written as a length-prefixed byte string.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<Manga> = object : ProtoAdapter<Manga>(
      FieldEncoding.LENGTH_DELIMITED, 
      Manga::class, 
      "type.googleapis.com/v1.Manga", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Must return exactly the byte count encode produces, because writers use it as the length
      // prefix when a Manga is nested; any guard changed in encode needs the same change here.
      // Example: manga_id = 300 with everything else default costs one key byte plus a two-byte
      // varint, so 3 bytes. Adding manga_name = "ab" costs key, length and two bytes, for 7 in
      // all.
      public override fun encodedSize(`value`: Manga): Int {
        var size = value.unknownFields.size
        // Each guard mirrors OMIT_IDENTITY: zero, empty strings, false and NONE add nothing.
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.manga_id)
        if (value.manga_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.manga_name)
        if (value.manga_name_kana != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.manga_name_kana)
        if (value.main_thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4,
            value.main_thumbnail_url)
        if (value.single_list_thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
            value.single_list_thumbnail_url)
        if (value.short_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
            value.short_description)
        if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.campaign)
        // UINT32 reads the Int as unsigned, so a negative value is still counted and is sized as a
        // large unsigned varint.
        if (value.number_of_total_chapter_likes != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(8, value.number_of_total_chapter_likes)
        if (value.number_of_favorites != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(9,
            value.number_of_favorites)
        if (value.badge != Manga.Badge.NONE) size += Manga.Badge.ADAPTER.encodedSizeWithTag(10,
            value.badge)
        if (value.is_ticket_available) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
            value.is_ticket_available)
        if (value.is_charge_needed) size += ProtoAdapter.BOOL.encodedSizeWithTag(13,
            value.is_charge_needed)
        if (value.long_description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14,
            value.long_description)
        if (value.latest_updated_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15,
            value.latest_updated_date)
        if (value.is_favorite) size += ProtoAdapter.BOOL.encodedSizeWithTag(16, value.is_favorite)
        if (value.is_original) size += ProtoAdapter.BOOL.encodedSizeWithTag(17, value.is_original)
        if (value.charge_status != "") size += ProtoAdapter.STRING.encodedSizeWithTag(18,
            value.charge_status)
        return size
      }

      // Writes present fields in ascending tag order and appends unknownFields last. A decoded and
      // re-encoded message keeps its unrecognised data, but after the known fields rather than
      // where it originally appeared.
      public override fun encode(writer: ProtoWriter, `value`: Manga) {
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
        if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.manga_name)
        if (value.manga_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.manga_name_kana)
        if (value.main_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.main_thumbnail_url)
        if (value.single_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.single_list_thumbnail_url)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.short_description)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.campaign)
        if (value.number_of_total_chapter_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.number_of_total_chapter_likes)
        if (value.number_of_favorites != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.number_of_favorites)
        // Omitting NONE is lossless, since a message with no tag 10 decodes back to NONE.
        if (value.badge != Manga.Badge.NONE) Manga.Badge.ADAPTER.encodeWithTag(writer, 10,
            value.badge)
        if (value.is_ticket_available) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.is_ticket_available)
        if (value.is_charge_needed) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.is_charge_needed)
        if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.long_description)
        if (value.latest_updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.latest_updated_date)
        if (value.is_favorite) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_favorite)
        if (value.is_original) ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.is_original)
        if (value.charge_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
            value.charge_status)
        writer.writeBytes(value.unknownFields)
      }

      // Variant for ReverseProtoWriter, which fills its buffer from the end. Fields go in
      // descending tag order and unknownFields go first, so the finished bytes come out in the
      // same order as the forward encode above.
      public override fun encode(writer: ReverseProtoWriter, `value`: Manga) {
        writer.writeBytes(value.unknownFields)
        if (value.charge_status != "") ProtoAdapter.STRING.encodeWithTag(writer, 18,
            value.charge_status)
        if (value.is_original) ProtoAdapter.BOOL.encodeWithTag(writer, 17, value.is_original)
        if (value.is_favorite) ProtoAdapter.BOOL.encodeWithTag(writer, 16, value.is_favorite)
        if (value.latest_updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 15,
            value.latest_updated_date)
        if (value.long_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.long_description)
        if (value.is_charge_needed) ProtoAdapter.BOOL.encodeWithTag(writer, 13,
            value.is_charge_needed)
        if (value.is_ticket_available) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.is_ticket_available)
        if (value.badge != Manga.Badge.NONE) Manga.Badge.ADAPTER.encodeWithTag(writer, 10,
            value.badge)
        if (value.number_of_favorites != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 9,
            value.number_of_favorites)
        if (value.number_of_total_chapter_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.number_of_total_chapter_likes)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.campaign)
        if (value.short_description != "") ProtoAdapter.STRING.encodeWithTag(writer, 6,
            value.short_description)
        if (value.single_list_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.single_list_thumbnail_url)
        if (value.main_thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4,
            value.main_thumbnail_url)
        if (value.manga_name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.manga_name_kana)
        if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.manga_name)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
      }

      // Every local starts at its proto3 default, so a field absent from the input keeps that
      // default, and an empty input decodes to an all-default Manga.
      public override fun decode(reader: ProtoReader): Manga {
        var manga_id: Int = 0
        var manga_name: String = ""
        var manga_name_kana: String = ""
        var main_thumbnail_url: String = ""
        var single_list_thumbnail_url: String = ""
        var short_description: String = ""
        var campaign: String = ""
        var number_of_total_chapter_likes: Int = 0
        var number_of_favorites: Int = 0
        var badge: Manga.Badge = Manga.Badge.NONE
        var is_ticket_available: Boolean = false
        var is_charge_needed: Boolean = false
        var long_description: String = ""
        var latest_updated_date: String = ""
        var is_favorite: Boolean = false
        var is_original: Boolean = false
        var charge_status: String = ""
        // forEachTag visits fields in input order and returns the bytes collected by
        // readUnknownField and addUnknownField. A tag that appears twice is simply assigned twice,
        // so its last occurrence wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 decodes into an Int, so wire values of 2^31 or more come back negative.
            1 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            2 -> manga_name = ProtoAdapter.STRING.decode(reader)
            3 -> manga_name_kana = ProtoAdapter.STRING.decode(reader)
            4 -> main_thumbnail_url = ProtoAdapter.STRING.decode(reader)
            5 -> single_list_thumbnail_url = ProtoAdapter.STRING.decode(reader)
            6 -> short_description = ProtoAdapter.STRING.decode(reader)
            7 -> campaign = ProtoAdapter.STRING.decode(reader)
            8 -> number_of_total_chapter_likes = ProtoAdapter.UINT32.decode(reader)
            9 -> number_of_favorites = ProtoAdapter.UINT32.decode(reader)
            // A badge number with no constant, such as 5, leaves badge at its previous value. The
            // number is stored as an unknown field instead, so encode writes it back out rather
            // than losing it.
            10 -> try {
              badge = Manga.Badge.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // e.value is the raw number the enum adapter rejected; VARINT matches how enum
              // numbers are encoded.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            12 -> is_ticket_available = ProtoAdapter.BOOL.decode(reader)
            13 -> is_charge_needed = ProtoAdapter.BOOL.decode(reader)
            14 -> long_description = ProtoAdapter.STRING.decode(reader)
            15 -> latest_updated_date = ProtoAdapter.STRING.decode(reader)
            16 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            17 -> is_original = ProtoAdapter.BOOL.decode(reader)
            18 -> charge_status = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknownFields collected above go in with the known values, so equals, hashCode and
        // encode all see them.
        return Manga(
          manga_id = manga_id,
          manga_name = manga_name,
          manga_name_kana = manga_name_kana,
          main_thumbnail_url = main_thumbnail_url,
          single_list_thumbnail_url = single_list_thumbnail_url,
          short_description = short_description,
          campaign = campaign,
          number_of_total_chapter_likes = number_of_total_chapter_likes,
          number_of_favorites = number_of_favorites,
          badge = badge,
          is_ticket_available = is_ticket_available,
          is_charge_needed = is_charge_needed,
          long_description = long_description,
          latest_updated_date = latest_updated_date,
          is_favorite = is_favorite,
          is_original = is_original,
          charge_status = charge_status,
          unknownFields = unknownFields
        )
      }

      // Keeps every declared field and drops only unknownFields, since no field here is marked as
      // redacted.
      public override fun redact(`value`: Manga): Manga = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed at zero, so Java serialization of this class uses a constant version id rather than
     * one computed from the class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Parcels carry the message as bytes encoded by ADAPTER. Fields omitted as defaults come back
     * as the same defaults when the receiving side decodes them.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<Manga> = AndroidMessage.newCreator(ADAPTER)
  }
}
