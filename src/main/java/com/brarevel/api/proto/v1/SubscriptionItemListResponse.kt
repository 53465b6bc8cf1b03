/*
 * Defines the immutable protobuf (proto3) message for a subscription item list and the
 * ProtoAdapter that sizes, writes, reads and redacts it with the Wire library. Decoding goes
 * through ADAPTER.decode, which gathers fields into locals and builds the class through its
 * constructor. Encoding runs the other way through encodedSize and either encode method. The field
 * checks that decide what is written must stay the same across those methods. Fields the reader
 * does not know are kept in unknownFields, which are written back on encode and compared in
 * equals.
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
 * Every property is read-only, so copy is the way to change a field; null message fields and an
 * empty annual_price_text mean the field is absent on the wire.
 */
public class SubscriptionItemListResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    jsonName = "topBanner",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val top_banner: Banner? = null,
  courses: List<SubscriptionCourse> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    jsonName = "webTopBannerSp",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val web_top_banner_sp: Banner? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "annualPriceText",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val annual_price_text: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SubscriptionItemListResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Declared in the body rather than as a constructor property because the courses parameter is
   * first passed through immutableCopyOf, so the stored list is not the caller's list object.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.SubscriptionCourse#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val courses: List<SubscriptionCourse> = immutableCopyOf("courses", courses)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError and is hidden from Kotlin callers, so use copy to derive a
   * changed message.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value, including unknownFields, so a copy
   * re-encodes the same unknown bytes.
   */
  public fun copy(
    user_point: UserPoint? = this.user_point,
    top_banner: Banner? = this.top_banner,
    courses: List<SubscriptionCourse> = this.courses,
    web_top_banner_sp: Banner? = this.web_top_banner_sp,
    annual_price_text: String = this.annual_price_text,
    unknownFields: ByteString = this.unknownFields,
  ): SubscriptionItemListResponse = SubscriptionItemListResponse(user_point, top_banner, courses,
      web_top_banner_sp, annual_price_text, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SubscriptionItemListResponse) return false
    // Two messages with equal known fields but different retained unknown bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (top_banner != other.top_banner) return false
    if (courses != other.courses) return false
    if (web_top_banner_sp != other.web_top_banner_sp) return false
    if (annual_price_text != other.annual_price_text) return false
    return true
  }

  /**
   * Caches the result in the inherited hashCode field; a computed value of 0 is not cached and is
   * worked out again on every call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds in as result * 37 + fieldHash, with 0 for a null field, so field order
      // changes the result.
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + (top_banner?.hashCode() ?: 0)
      result = result * 37 + courses.hashCode()
      result = result * 37 + (web_top_banner_sp?.hashCode() ?: 0)
      result = result * 37 + annual_price_text.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null message fields and an empty courses list are left out, but annual_price_text is always
   * listed, even when empty.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    if (top_banner != null) result += """top_banner=$top_banner"""
    if (courses.isNotEmpty()) result += """courses=$courses"""
    if (web_top_banner_sp != null) result += """web_top_banner_sp=$web_top_banner_sp"""
    result +=
        """annual_price_text=${sanitize(annual_price_text)}"""
    return result.joinToString(prefix = "SubscriptionItemListResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<SubscriptionItemListResponse> = object :
        ProtoAdapter<SubscriptionItemListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SubscriptionItemListResponse::class, 
      "type.googleapis.com/v1.SubscriptionItemListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SubscriptionItemList.proto"
    ) {
      // Must match byte for byte what encode writes, since the writer relies on this size for
      // length prefixes: unknown bytes plus each present field with its tag.
      public override fun encodedSize(`value`: SubscriptionItemListResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
        if (value.top_banner != null) size += Banner.ADAPTER.encodedSizeWithTag(2, value.top_banner)
        // Each course is sized separately under tag 3, so an empty list adds nothing.
        size += SubscriptionCourse.ADAPTER.asRepeated().encodedSizeWithTag(3, value.courses)
        if (value.web_top_banner_sp != null) size +=
            Banner.ADAPTER.encodedSizeWithTag(4, value.web_top_banner_sp)
        // An empty string is the proto3 default and is neither counted nor written.
        if (value.annual_price_text != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(5, value.annual_price_text)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: SubscriptionItemListResponse): Unit {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.top_banner != null) Banner.ADAPTER.encodeWithTag(writer, 2, value.top_banner)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.courses)
        if (value.web_top_banner_sp != null) Banner.ADAPTER.encodeWithTag(writer, 4,
            value.web_top_banner_sp)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.annual_price_text)
        // Unknown fields go last, after the known fields in ascending tag order.
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer back to front, so the steps run in the opposite order
      // to produce the same layout as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: SubscriptionItemListResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 5,
            value.annual_price_text)
        if (value.web_top_banner_sp != null) Banner.ADAPTER.encodeWithTag(writer, 4,
            value.web_top_banner_sp)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.courses)
        if (value.top_banner != null) Banner.ADAPTER.encodeWithTag(writer, 2, value.top_banner)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      public override fun decode(reader: ProtoReader): SubscriptionItemListResponse {
        var user_point: UserPoint? = null
        var top_banner: Banner? = null
        val courses = mutableListOf<SubscriptionCourse>()
        var web_top_banner_sp: Banner? = null
        var annual_price_text: String = ""
        // Loops over every tag in the message and returns the bytes collected for unknown tags;
        // for tags 1, 2, 4 and 5 a later occurrence overwrites an earlier one, while tag 3
        // appends.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> top_banner = Banner.ADAPTER.decode(reader)
            3 -> courses.add(SubscriptionCourse.ADAPTER.decode(reader))
            4 -> web_top_banner_sp = Banner.ADAPTER.decode(reader)
            5 -> annual_price_text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SubscriptionItemListResponse(
          user_point = user_point,
          top_banner = top_banner,
          courses = courses,
          web_top_banner_sp = web_top_banner_sp,
          annual_price_text = annual_price_text,
          unknownFields = unknownFields
        )
      }

      // Redacts nested messages through their own adapters and drops unknown fields;
      // annual_price_text is carried over unchanged.
      public override fun redact(`value`: SubscriptionItemListResponse): SubscriptionItemListResponse = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        top_banner = value.top_banner?.let(Banner.ADAPTER::redact),
        courses = value.courses.redactElements(SubscriptionCourse.ADAPTER),
        web_top_banner_sp = value.web_top_banner_sp?.let(Banner.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets instances cross an Android Parcel, using ADAPTER to turn them into bytes and back.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SubscriptionItemListResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
