/*
 * Holds one proto3 message that bundles a user's point balance, a list of billing items, a list of
 * subscription courses and several text, flag and count fields. Instances are immutable, so the
 * two lists are copied on construction and the hash is computed once and cached. The companion
 * ADAPTER does all the binary work: decode reads tags into locals and builds an instance, both
 * encode paths write only fields that differ from their proto3 default, and encodedSize must agree
 * with them. CREATOR routes Android parcels through the same ADAPTER, and copy plus redact produce
 * altered instances.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 購入アイテム一覧
 */
public class BillingItemListResponse(
  /**
   * ポイント
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0,
  )
  public val user_point: UserPoint? = null,
  billing_items: List<BillingItem> = emptyList(),
  courses: List<SubscriptionCourse> = emptyList(),
  /**
   * 報酬額のURL
   */
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardUrl",
    schemaIndex = 3,
  )
  public val reward_url: String = "",
  /**
   * プロフィールの登録状況 true: 登録済み, false: 未登録
   */
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isProfileRegistered",
    schemaIndex = 4,
  )
  public val is_profile_registered: Boolean = false,
  /**
   * メールアドレスの登録状況 true: 登録済み, false: 未登録
   */
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isMailAddressRegistered",
    schemaIndex = 5,
  )
  public val is_mail_address_registered: Boolean = false,
  /**
   * 年換算の表示値
   */
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "annualPriceText",
    schemaIndex = 6,
  )
  public val annual_price_text: String = "",
  /**
   * 期間限定ポイントの数
   */
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "limitedTimePoint",
    schemaIndex = 7,
  )
  public val limited_time_point: Int = 0,
  /**
   * 有効期限
   */
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expirationDate",
    schemaIndex = 8,
  )
  public val expiration_date: String = "",
  /**
   * 失効ポイントの数
   */
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expiringPoint",
    schemaIndex = 9,
  )
  public val expiring_point: Int = 0,
  /**
   * アプリにログインしているかどうか
   */
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasAppLoggedin",
    schemaIndex = 10,
  )
  public val has_app_loggedin: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BillingItemListResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * 購入アイテム一覧
   */
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "billingItems",
    schemaIndex = 1,
  )
  // immutableCopyOf turns the caller's list into an unmodifiable copy, so later changes to the
  // passed list cannot alter this message. The mutable list built by decode is one such list. This
  // matters because equals and the cached hashCode assume the contents never change. The string
  // argument only labels the list in any error the copy raises.
  public val billing_items: List<BillingItem> = immutableCopyOf("billing_items", billing_items)

  /**
   * サブスクリプションコース
   */
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.SubscriptionCourse#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  // Same copy rule as billing_items. Unlike the other fields this one carries no jsonName, so JSON
  // naming falls back to the default for the field name.
  public val courses: List<SubscriptionCourse> = immutableCopyOf("courses", courses)

  // Calling this always throws AssertionError, and the return type Nothing reflects that. Use copy
  // to derive a changed message instead.
  @Deprecated(message = "Builders are deprecated")
  public override fun newBuilder(): Nothing = throw
      // The message explains why the builder is unavailable; it carries no data.
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so naming only the fields you change keeps the
  // rest. The result goes through the constructor again, which means both lists are copied anew.
  // unknownFields carries over unless replaced, and redact relies on this to clear them.
  public fun copy(
    user_point: UserPoint? = this.user_point,
    billing_items: List<BillingItem> = this.billing_items,
    courses: List<SubscriptionCourse> = this.courses,
    reward_url: String = this.reward_url,
    is_profile_registered: Boolean = this.is_profile_registered,
    is_mail_address_registered: Boolean = this.is_mail_address_registered,
    annual_price_text: String = this.annual_price_text,
    limited_time_point: Int = this.limited_time_point,
    expiration_date: String = this.expiration_date,
    expiring_point: Int = this.expiring_point,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    unknownFields: ByteString = this.unknownFields,
  ): BillingItemListResponse = BillingItemListResponse(user_point, billing_items, courses,
      reward_url, is_profile_registered, is_mail_address_registered, annual_price_text,
      limited_time_point, expiration_date, expiring_point, has_app_loggedin, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BillingItemListResponse) return false
    // unknownFields are compared first, so two messages with equal known fields but different
    // unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    // List equality compares element by element in order, so the same items in a different order
    // make the messages unequal.
    if (billing_items != other.billing_items) return false
    if (courses != other.courses) return false
    if (reward_url != other.reward_url) return false
    if (is_profile_registered != other.is_profile_registered) return false
    if (is_mail_address_registered != other.is_mail_address_registered) return false
    if (annual_price_text != other.annual_price_text) return false
    if (limited_time_point != other.limited_time_point) return false
    if (expiration_date != other.expiration_date) return false
    if (expiring_point != other.expiring_point) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode is a cache slot in the message base class where 0 means not computed yet. If
    // the computed hash happens to be 0 it is recomputed on every call, with the same result.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash. A null
      // user_point adds 0, so h becomes h*37.
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + billing_items.hashCode()
      result = result * 37 + courses.hashCode()
      result = result * 37 + reward_url.hashCode()
      result = result * 37 + is_profile_registered.hashCode()
      result = result * 37 + is_mail_address_registered.hashCode()
      result = result * 37 + annual_price_text.hashCode()
      result = result * 37 + limited_time_point.hashCode()
      result = result * 37 + expiration_date.hashCode()
      result = result * 37 + expiring_point.hashCode()
      result = result * 37 + has_app_loggedin.hashCode()
      // Caching is safe only because every field is immutable after construction.
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null user_point and empty lists are left out, while every scalar is printed even at its
    // default. A message with only reward_url set still lists is_profile_registered=false and the
    // other scalars.
    if (user_point != null) result += """user_point=$user_point"""
    if (billing_items.isNotEmpty()) result += """billing_items=$billing_items"""
    if (courses.isNotEmpty()) result += """courses=$courses"""
    // String values go through sanitize before they are printed.
    result += """reward_url=${sanitize(reward_url)}"""
    result += """is_profile_registered=$is_profile_registered"""
    result += """is_mail_address_registered=$is_mail_address_registered"""
    result += """annual_price_text=${sanitize(annual_price_text)}"""
    result += """limited_time_point=$limited_time_point"""
    result += """expiration_date=${sanitize(expiration_date)}"""
    result += """expiring_point=$expiring_point"""
    result += """has_app_loggedin=$has_app_loggedin"""
    return result.joinToString(prefix = "BillingItemListResponse{", separator = ", ", postfix = "}")
  }

  // ADAPTER must be initialized before CREATOR because newCreator receives it. The constructor
  // also passes ADAPTER to the base class.
  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BillingItemListResponse> = object :
        ProtoAdapter<BillingItemListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BillingItemListResponse::class, 
      "type.googleapis.com/v1.BillingItemListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BillingItemList.proto"
    ) {
      // Must return exactly the byte count that encode writes, using the same default-skipping
      // tests. Empty strings, false, 0 and null add nothing. Empty repeated lists add 0. For
      // example, limited_time_point = 5 adds 2 bytes: one tag byte for field 8 plus a one-byte
      // varint.
      public override fun encodedSize(value: BillingItemListResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
        size += BillingItem.ADAPTER.asRepeated().encodedSizeWithTag(2, value.billing_items)
        size += SubscriptionCourse.ADAPTER.asRepeated().encodedSizeWithTag(3, value.courses)
        if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.reward_url)
        if (value.is_profile_registered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5,
            value.is_profile_registered)
        if (value.is_mail_address_registered != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.is_mail_address_registered)
        if (value.annual_price_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.annual_price_text)
        // UINT32 values are held in a Kotlin Int, so values above Int.MAX_VALUE appear as negative
        // numbers here but still encode as the same unsigned varint.
        if (value.limited_time_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8,
            value.limited_time_point)
        if (value.expiration_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.expiration_date)
        if (value.expiring_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(10,
            value.expiring_point)
        if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(11,
            value.has_app_loggedin)
        return size
      }

      // The forward writer emits fields in ascending tag order and appends the unrecognized bytes
      // last. A field at its proto3 default is omitted, so a receiver sees it as absent and falls
      // back to the same default.
      public override fun encode(writer: ProtoWriter, value: BillingItemListResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.billing_items)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.courses)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reward_url)
        if (value.is_profile_registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.is_profile_registered)
        if (value.is_mail_address_registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_mail_address_registered)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.annual_price_text)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.limited_time_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.expiration_date)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.expiring_point)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
            value.has_app_loggedin)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the start. The steps therefore run
      // mirrored: unknown fields first, then tags 11 down to 1. The finished bytes match the
      // forward encode's order.
      public override fun encode(writer: ReverseProtoWriter, value: BillingItemListResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 11,
            value.has_app_loggedin)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 10,
            value.expiring_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 9,
            value.expiration_date)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8,
            value.limited_time_point)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.annual_price_text)
        if (value.is_mail_address_registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_mail_address_registered)
        if (value.is_profile_registered != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5,
            value.is_profile_registered)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.reward_url)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.courses)
        BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.billing_items)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Locals start at the proto3 defaults, so any tag missing from the input leaves its field at
      // that default.
      public override fun decode(reader: ProtoReader): BillingItemListResponse {
        var user_point: UserPoint? = null
        val billing_items = mutableListOf<BillingItem>()
        val courses = mutableListOf<SubscriptionCourse>()
        var reward_url = ""
        var is_profile_registered = false
        var is_mail_address_registered = false
        var annual_price_text = ""
        var limited_time_point = 0
        var expiration_date = ""
        var expiring_point = 0
        var has_app_loggedin = false
        // forEachTag loops over every tag until the message ends and returns the bytes kept by
        // readUnknownField. Tags outside 1–11 are therefore preserved rather than dropped.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later decoded UserPoint replaces the earlier
            // one.
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            // Repeated tags append, so each occurrence of tag 2 adds one BillingItem in arrival
            // order.
            2 -> billing_items.add(BillingItem.ADAPTER.decode(reader))
            3 -> courses.add(SubscriptionCourse.ADAPTER.decode(reader))
            // For scalar tags that repeat, the last value read wins.
            4 -> reward_url = ProtoAdapter.STRING.decode(reader)
            5 -> is_profile_registered = ProtoAdapter.BOOL.decode(reader)
            6 -> is_mail_address_registered = ProtoAdapter.BOOL.decode(reader)
            7 -> annual_price_text = ProtoAdapter.STRING.decode(reader)
            8 -> limited_time_point = ProtoAdapter.UINT32.decode(reader)
            9 -> expiration_date = ProtoAdapter.STRING.decode(reader)
            10 -> expiring_point = ProtoAdapter.UINT32.decode(reader)
            11 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which copies them into immutable lists.
        return BillingItemListResponse(
          user_point = user_point,
          billing_items = billing_items,
          courses = courses,
          reward_url = reward_url,
          is_profile_registered = is_profile_registered,
          is_mail_address_registered = is_mail_address_registered,
          annual_price_text = annual_price_text,
          limited_time_point = limited_time_point,
          expiration_date = expiration_date,
          expiring_point = expiring_point,
          has_app_loggedin = has_app_loggedin,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, element by element for the lists.
      // Unknown fields are cleared. All scalar fields are copied unchanged.
      public override fun redact(value: BillingItemListResponse): BillingItemListResponse =
          value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        billing_items = value.billing_items.redactElements(BillingItem.ADAPTER),
        courses = value.courses.redactElements(SubscriptionCourse.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Version id used when this class is serialized with Java serialization.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Parcelable creator that reads and writes parcels through ADAPTER, so parcel contents use the
     * same binary form as encode and decode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<BillingItemListResponse> = AndroidMessage.newCreator(
        ADAPTER)
  }
}
