/*
 * Models one chapter entry as a proto3 message, with a nested PointConsumption message and a Badge
 * enum, and turns it into bytes and back through the Wire ProtoAdapter held in each companion.
 * Encoding leaves out every field that holds its default: 0, "", false, NONE, or a null
 * point_consumption. Decoding starts from those same defaults, so a field that was left out reads
 * back unchanged. Bytes with unrecognised tags, and enum numbers with no matching constant, are
 * kept in unknownFields and written out again on re-encode. Each CREATOR reuses the adapter for
 * Parcelable support, and equals, hashCode and copy all cover every field plus unknownFields.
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
 * 第01話 のクラス
 */
class Chapter(
  /** 話数ID */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chapterId",
    schemaIndex = 0,
  )
  val chapter_id: Int = 0,
  /** 話数・部数・巻数 */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chapterMainName",
    schemaIndex = 1,
  )
  val chapter_main_name: String = "",
  /** サブタイトル("最終回" など) */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chapterSubName",
    schemaIndex = 2,
  )
  val chapter_sub_name: String = "",
  /** サムネイルURL */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "thumbnailUrl",
    schemaIndex = 3,
  )
  val thumbnail_url: String = "",
  /** 消費ポイント */
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.Chapter${'$'}PointConsumption#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pointConsumption",
    schemaIndex = 4,
  )
  val point_consumption: PointConsumption? = null,
  /** コメント数 */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfComments",
    schemaIndex = 5,
  )
  val number_of_comments: Int = 0,
  /** いいね数 */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfLikes",
    schemaIndex = 6,
  )
  val number_of_likes: Int = 0,
  /** 更新日 */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "updatedDate",
    schemaIndex = 7,
  )
  val updated_date: String = "",
  /** 読了 */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isRead",
    schemaIndex = 8,
  )
  val is_read: Boolean = false,
  /** レンタル期限 */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "endOfRentalPeriod",
    schemaIndex = 9,
  )
  val end_of_rental_period: String = "",
  /** 話の最初のページの画像 */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "firstPageImageUrl",
    schemaIndex = 10,
  )
  val first_page_image_url: String = "",
  @field:WireField(
    tag = 12,
    adapter = "com.brarevel.api.proto.v1.Chapter${'$'}Badge#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val badge: Badge = Badge.NONE,
  /** 掲載終了日 */
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "releaseEndDate",
    schemaIndex = 12,
  )
  val release_end_date: String = "",
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 13,
  )
  val campaign: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Chapter, Nothing>(ADAPTER, unknownFields) {
  // Nested message carried in tag 5 of Chapter. It holds a consumption type (default ANY_ITEMS)
  // and an unsigned amount (default 0), and both are left out of the encoding while they hold
  // those defaults.
  class PointConsumption(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Chapter${'$'}PointConsumption${'$'}Type#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val type: Type = Type.ANY_ITEMS,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val amount: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<PointConsumption, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each constant carries its wire number in value. ANY_ITEMS is number 0, the proto3 identity,
     * so a PointConsumption with no type tag decodes as ANY_ITEMS.
     */
    enum class Type(
      override val value: Int,
    ) : WireEnum {
      ANY_ITEMS(0),
      EVENT_OR_PAID(1),
      PAID_ONLY(2),
      ;

      companion object {
        /**
         * EnumAdapter given PROTO_3 and ANY_ITEMS as the identity constant. It resolves numbers
         * through the fromValue below, and when that returns null the decode call throws
         * EnumConstantNotFoundException, which the message decoder catches.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Type> = object : EnumAdapter<Type>(
          Type::class,
          Syntax.PROTO_3,
          ANY_ITEMS
        ) {
          override fun fromValue(value: Int): Type? = Type.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): Type? = when (value) {
          0 -> ANY_ITEMS
          1 -> EVENT_OR_PAID
          2 -> PAID_ONLY
          else -> null
        }
      }
    }

    companion object {
      /**
       * Uses LENGTH_DELIMITED because PointConsumption is embedded as a message: inside Chapter it
       * is written as a key, then a byte length, then the body measured by encodedSize.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<PointConsumption> = object :
          ProtoAdapter<PointConsumption>(
        FieldEncoding.LENGTH_DELIMITED, 
        PointConsumption::class, 
        "type.googleapis.com/v1.Chapter.PointConsumption", 
        Syntax.PROTO_3, 
        null, 
        "v1/Model.proto"
      ) {
        override fun encodedSize(value: PointConsumption): Int {
          // Starts from the size of the preserved unknown bytes, then adds key plus payload only
          // for non-default fields. For example, type PAID_ONLY with amount 150 gives 2 bytes for
          // tag 1 plus 3 bytes for tag 2 (a 1-byte key and a 2-byte varint, since 150 ≥ 128), so 5
          // in total.
          var size = value.unknownFields.size
          if (value.type != PointConsumption.Type.ANY_ITEMS) size += PointConsumption.Type.ADAPTER.encodedSizeWithTag(1, value.type)
          if (value.amount != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.amount)
          return size
        }

        override fun encode(writer: ProtoWriter, value: PointConsumption) {
          // The skip conditions here must match encodedSize exactly, or the length prefix that the
          // outer Chapter writes would not match the bytes that follow it.
          if (value.type != PointConsumption.Type.ANY_ITEMS) PointConsumption.Type.ADAPTER.encodeWithTag(writer, 1, value.type)
          if (value.amount != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.amount)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter fills its buffer from the back, so the calls run in reverse: unknown
        // bytes first, then tag 2, then tag 1. The finished bytes come out in the same order as
        // the forward encoder's.
        override fun encode(writer: ReverseProtoWriter, value: PointConsumption) {
          writer.writeBytes(value.unknownFields)
          if (value.amount != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.amount)
          if (value.type != PointConsumption.Type.ANY_ITEMS) PointConsumption.Type.ADAPTER.encodeWithTag(writer, 1, value.type)
        }

        override fun decode(reader: ProtoReader): PointConsumption {
          // Locals start at the proto3 defaults, so a tag that never appears in the input leaves
          // its default in the result.
          var type: Type = PointConsumption.Type.ANY_ITEMS
          var amount: Int = 0
          // forEachTag calls the block once per tag read and returns the unknown bytes it
          // collected. If a tag appears twice, the later value overwrites the earlier one.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> try {
                type = PointConsumption.Type.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // When the type number has no constant (say 7), type stays ANY_ITEMS and the raw
                // number is stored as an unknown varint under tag 1. Re-encoding this message then
                // writes the 7 back out unchanged.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              2 -> amount = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return PointConsumption(
            type = type,
            amount = amount,
            unknownFields = unknownFields
          )
        }

        // Redaction only drops the unknown bytes; type and amount are returned unchanged.
        override fun redact(value: PointConsumption): PointConsumption = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator built from ADAPTER, so a parcelled PointConsumption passes through the
       * same wire encoding as the network form.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<PointConsumption> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }

    /**
     * Always throws AssertionError. To change a value, call copy with the fields you want
     * replaced.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is part of equality, so two instances with equal type and amount but different
     * preserved bytes compare unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is PointConsumption) return false
      if (unknownFields != other.unknownFields) return false
      if (type != other.type) return false
      if (amount != other.amount) return false
      return true
    }

    /**
     * Caches the hash in the inherited hashCode slot, where 0 means the hash has not been computed
     * yet. A hash that happens to equal 0 is therefore recomputed on every call. The cache stays
     * valid because every field is a val.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + type.hashCode()
        result = result * 37 + amount.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Both fields always appear, defaults included, and unknownFields is never printed.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """type=$type"""
      result += """amount=$amount"""
      return result.joinToString(prefix = "PointConsumption{", separator = ", ", postfix = "}")
    }

    /**
     * @param type 消費タイプ
     * @param amount 消費ポイント
     */
    fun copy(type: Type = this.type, amount: Int = this.amount, unknownFields: ByteString =
        this.unknownFields): PointConsumption = PointConsumption(type, amount, unknownFields)
  }

  /**
   *   NONE          = 0; // 何もなし
   *   UPDATE        = 1; //  更新
   *   ADVANCE       = 2; //  先行
   *   SPECIAL       = 3; //  特別
   */
  enum class Badge(
    override val value: Int,
  ) : WireEnum {
    /**
     * 何もなし
     */
    NONE(0),
    /**
     * The Badge block comment above lists these constants with their numbers; NONE (0) is the
     * proto3 identity and is never written to the wire.
     */
    UPDATE(1),
    ADVANCE(2),
    SPECIAL(3),
    ;

    companion object {
      /**
       * EnumAdapter for Badge with NONE as the identity. Numbers that fromValue cannot resolve
       * make decode throw EnumConstantNotFoundException, which Chapter's decoder catches.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Badge> = object : EnumAdapter<Badge>(
        Badge::class,
        Syntax.PROTO_3,
        NONE
      ) {
        override fun fromValue(value: Int): Badge? = Badge.fromValue(value)
      }

      /**
       * Accepts only 0 through 3. Any other number, such as 4, returns null, and the Chapter
       * decoder then keeps that number as an unknown field.
       */
      @JvmStatic
      fun fromValue(value: Int): Badge? = when (value) {
        0 -> NONE
        1 -> UPDATE
        2 -> ADVANCE
        3 -> SPECIAL
        else -> null
      }
    }
  }

  companion object {
    /**
     * Adapter for the whole Chapter message. Its size, both encoders and the decoder all use tags
     * 1 to 14, and these must match the WireField annotations on the constructor.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<Chapter> = object : ProtoAdapter<Chapter>(
      FieldEncoding.LENGTH_DELIMITED, 
      Chapter::class, 
      "type.googleapis.com/v1.Chapter", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      override fun encodedSize(value: Chapter): Int {
        // Same scheme as PointConsumption: begin with the unknown bytes and add only non-default
        // fields. For example, chapter_id 7 costs 2 bytes and chapter_main_name "abc" costs 5 (a
        // 1-byte key, a 1-byte length and 3 bytes of text), giving 7 with every other field at its
        // default.
        var size = value.unknownFields.size
        if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.chapter_id)
        if (value.chapter_main_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.chapter_main_name)
        if (value.chapter_sub_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.chapter_sub_name)
        if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.thumbnail_url)
        // The only test is non-null. A PointConsumption whose fields are all defaults is still
        // written, as a key plus a zero length (2 bytes), so after a round trip it decodes as
        // non-null rather than null.
        if (value.point_consumption != null) size += Chapter.PointConsumption.ADAPTER.encodedSizeWithTag(5, value.point_consumption)
        if (value.number_of_comments != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.number_of_comments)
        if (value.number_of_likes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.number_of_likes)
        if (value.updated_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.updated_date)
        // The comparison with false means only true is written; false is the proto3 default and
        // takes no bytes.
        if (value.is_read != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9, value.is_read)
        if (value.end_of_rental_period != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.end_of_rental_period)
        if (value.first_page_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.first_page_image_url)
        if (value.badge != Badge.NONE) size += Badge.ADAPTER.encodedSizeWithTag(12, value.badge)
        if (value.release_end_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(13, value.release_end_date)
        if (value.campaign != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14, value.campaign)
        return size
      }

      // Writes tags in ascending order and appends unknown bytes last. Every skip condition here
      // must agree with encodedSize.
      override fun encode(writer: ProtoWriter, value: Chapter) {
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chapter_id)
        if (value.chapter_main_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chapter_main_name)
        if (value.chapter_sub_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.chapter_sub_name)
        if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
        if (value.point_consumption != null) Chapter.PointConsumption.ADAPTER.encodeWithTag(writer,
            5, value.point_consumption)
        if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.number_of_comments)
        if (value.number_of_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.number_of_likes)
        if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.updated_date)
        if (value.is_read != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_read)
        if (value.end_of_rental_period != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.end_of_rental_period)
        if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.first_page_image_url)
        if (value.badge != Badge.NONE) Badge.ADAPTER.encodeWithTag(writer, 12, value.badge)
        if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.release_end_date)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.campaign)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Chapter) {
        // Mirror of the forward encoder for a writer that fills from the back: unknown bytes
        // first, then tags 14 down to 1, producing the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.campaign != "") ProtoAdapter.STRING.encodeWithTag(writer, 14, value.campaign)
        if (value.release_end_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 13,
            value.release_end_date)
        if (value.badge != Badge.NONE) Badge.ADAPTER.encodeWithTag(writer, 12, value.badge)
        if (value.first_page_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11,
            value.first_page_image_url)
        if (value.end_of_rental_period != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.end_of_rental_period)
        if (value.is_read != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9, value.is_read)
        if (value.updated_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.updated_date)
        if (value.number_of_likes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.number_of_likes)
        if (value.number_of_comments != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.number_of_comments)
        if (value.point_consumption != null) Chapter.PointConsumption.ADAPTER.encodeWithTag(writer,
            5, value.point_consumption)
        if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.thumbnail_url)
        if (value.chapter_sub_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.chapter_sub_name)
        if (value.chapter_main_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chapter_main_name)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chapter_id)
      }

      override fun decode(reader: ProtoReader): Chapter {
        // Every local starts at the default the encoder skips, so a message with no fields at all
        // (zero bytes) decodes to an instance equal to Chapter().
        var chapter_id: Int = 0
        var chapter_main_name: String = ""
        var chapter_sub_name: String = ""
        var thumbnail_url: String = ""
        var point_consumption: Chapter.PointConsumption? = null
        var number_of_comments: Int = 0
        var number_of_likes: Int = 0
        var updated_date: String = ""
        var is_read: Boolean = false
        var end_of_rental_period: String = ""
        var first_page_image_url: String = ""
        var badge: Badge = Badge.NONE
        var release_end_date: String = ""
        var campaign: String = ""
        // Each branch overwrites its local, so a repeated tag keeps the last value. For tag 5 this
        // replaces the whole earlier PointConsumption rather than merging into it.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            2 -> chapter_main_name = ProtoAdapter.STRING.decode(reader)
            3 -> chapter_sub_name = ProtoAdapter.STRING.decode(reader)
            4 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
            5 -> point_consumption = Chapter.PointConsumption.ADAPTER.decode(reader)
            6 -> number_of_comments = ProtoAdapter.UINT32.decode(reader)
            7 -> number_of_likes = ProtoAdapter.UINT32.decode(reader)
            8 -> updated_date = ProtoAdapter.STRING.decode(reader)
            9 -> is_read = ProtoAdapter.BOOL.decode(reader)
            10 -> end_of_rental_period = ProtoAdapter.STRING.decode(reader)
            11 -> first_page_image_url = ProtoAdapter.STRING.decode(reader)
            // For an unrecognised badge number, badge stays NONE and the raw varint is kept under
            // tag 12 in unknownFields.
            12 -> try {
              badge = Badge.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            13 -> release_end_date = ProtoAdapter.STRING.decode(reader)
            14 -> campaign = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Chapter(
          chapter_id = chapter_id,
          chapter_main_name = chapter_main_name,
          chapter_sub_name = chapter_sub_name,
          thumbnail_url = thumbnail_url,
          point_consumption = point_consumption,
          number_of_comments = number_of_comments,
          number_of_likes = number_of_likes,
          updated_date = updated_date,
          is_read = is_read,
          end_of_rental_period = end_of_rental_period,
          first_page_image_url = first_page_image_url,
          badge = badge,
          release_end_date = release_end_date,
          campaign = campaign,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields here and, through the nested adapter, in point_consumption too. All
      // other fields are returned as they were.
      override fun redact(value: Chapter): Chapter = value.copy(
        point_consumption = value.point_consumption?.let(Chapter.PointConsumption.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelable creator built from ADAPTER, so writing to and reading from a Parcel goes through
     * the encode and decode above.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Chapter> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  // Always throws AssertionError. Build changed instances through copy.
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields first, then each field in declaration order. point_consumption is
  // compared with PointConsumption.equals, which also includes that message's unknown bytes.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Chapter) return false
    if (unknownFields != other.unknownFields) return false
    if (chapter_id != other.chapter_id) return false
    if (chapter_main_name != other.chapter_main_name) return false
    if (chapter_sub_name != other.chapter_sub_name) return false
    if (thumbnail_url != other.thumbnail_url) return false
    if (point_consumption != other.point_consumption) return false
    if (number_of_comments != other.number_of_comments) return false
    if (number_of_likes != other.number_of_likes) return false
    if (updated_date != other.updated_date) return false
    if (is_read != other.is_read) return false
    if (end_of_rental_period != other.end_of_rental_period) return false
    if (first_page_image_url != other.first_page_image_url) return false
    if (badge != other.badge) return false
    if (release_end_date != other.release_end_date) return false
    if (campaign != other.campaign) return false
    return true
  }

  // Cached in the inherited hashCode slot, like PointConsumption. The fields are folded in
  // declaration order with multiplier 37, and a null point_consumption counts as 0.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + chapter_id.hashCode()
      result = result * 37 + chapter_main_name.hashCode()
      result = result * 37 + chapter_sub_name.hashCode()
      result = result * 37 + thumbnail_url.hashCode()
      result = result * 37 + (point_consumption?.hashCode() ?: 0)
      result = result * 37 + number_of_comments.hashCode()
      result = result * 37 + number_of_likes.hashCode()
      result = result * 37 + updated_date.hashCode()
      result = result * 37 + is_read.hashCode()
      result = result * 37 + end_of_rental_period.hashCode()
      result = result * 37 + first_page_image_url.hashCode()
      result = result * 37 + badge.hashCode()
      result = result * 37 + release_end_date.hashCode()
      result = result * 37 + campaign.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields pass through Wire's sanitize before printing. point_consumption is printed only
  // when non-null, and every other field is always shown, even at its default.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """chapter_id=$chapter_id"""
    result += """chapter_main_name=${sanitize(chapter_main_name)}"""
    result += """chapter_sub_name=${sanitize(chapter_sub_name)}"""
    result += """thumbnail_url=${sanitize(thumbnail_url)}"""
    if (point_consumption != null) result += """point_consumption=$point_consumption"""
    result += """number_of_comments=$number_of_comments"""
    result += """number_of_likes=$number_of_likes"""
    result += """updated_date=${sanitize(updated_date)}"""
    result += """is_read=$is_read"""
    result += """end_of_rental_period=${sanitize(end_of_rental_period)}"""
    result += """first_page_image_url=${sanitize(first_page_image_url)}"""
    result += """badge=$badge"""
    result += """release_end_date=${sanitize(release_end_date)}"""
    result += """campaign=${sanitize(campaign)}"""
    return result.joinToString(prefix = "Chapter{", separator = ", ", postfix = "}")
  }

  fun copy(
    chapter_id: Int = this.chapter_id,
    chapter_main_name: String = this.chapter_main_name,
    chapter_sub_name: String = this.chapter_sub_name,
    thumbnail_url: String = this.thumbnail_url,
    point_consumption: Chapter.PointConsumption? = this.point_consumption,
    number_of_comments: Int = this.number_of_comments,
    number_of_likes: Int = this.number_of_likes,
    updated_date: String = this.updated_date,
    is_read: Boolean = this.is_read,
    end_of_rental_period: String = this.end_of_rental_period,
    first_page_image_url: String = this.first_page_image_url,
    badge: Badge = this.badge,
    release_end_date: String = this.release_end_date,
    campaign: String = this.campaign,
    unknownFields: ByteString = this.unknownFields,
  ): Chapter = Chapter(
    chapter_id = chapter_id,
    chapter_main_name = chapter_main_name,
    chapter_sub_name = chapter_sub_name,
    thumbnail_url = thumbnail_url,
    point_consumption = point_consumption,
    number_of_comments = number_of_comments,
    number_of_likes = number_of_likes,
    updated_date = updated_date,
    is_read = is_read,
    end_of_rental_period = end_of_rental_period,
    first_page_image_url = first_page_image_url,
    badge = badge,
    release_end_date = release_end_date,
    campaign = campaign,
    unknownFields = unknownFields
  )
}
