/*
 * Defines a proto3 response message and its nested section messages as Wire AndroidMessage classes
 * that can be encoded, decoded, redacted and parcelled. The top-level response holds a repeated
 * list of sections, an optional UserPoint, several scalar fields, and lists of BookIssue and
 * SubscriptionCourse. Each section is a oneof holding at most one of a NormalBillingItemSection, a
 * MissionSection or a LimitedBillingSection. Every class pairs val properties with a companion
 * ADAPTER that computes sizes, writes forward or in reverse, and decodes tag by tag. decode always
 * builds instances through the constructors, so list copying and the oneof check also apply to
 * parsed data, and CREATOR passes the same ADAPTER to Android parcelling.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Scalar fields use proto3 identity defaults (null, 0, ""), and the adapter never writes those
 * defaults, so a decoded message cannot tell an absent field from one explicitly set to its
 * default. The three list parameters are not stored as given; the properties below hold copies of
 * them. limited_time_point and expiring_point are UINT32 on the wire but Kotlin Int here, so a
 * wire value of 4294967295 reads back as -1.
 */
class BillingItemList2Response(
  sections: List<BillingItemSection> = listOf(),
  /**
   * ユーザーのポイント情報
   */
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 1
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "limitedTimePoint",
    schemaIndex = 2
  )
  val limited_time_point: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expirationDate",
    schemaIndex = 3
  )
  val expiration_date: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expiringPoint",
    schemaIndex = 4
  )
  val expiring_point: Int = 0,
  wish_book_issues: List<BookIssue> = listOf(),
  courses: List<SubscriptionCourse> = listOf(),
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "annualPriceText",
    schemaIndex = 7
  )
  val annual_price_text: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BillingItemList2Response, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 is REPEATED with message elements, so each section travels as its own length-delimited
   * tag-1 entry. An empty list writes nothing, and there is no identity default to omit.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.BillingItemList2Response${'$'}BillingItemSection#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0
  )
  /**
   * Holds an immutable copy of the argument. The name string labels the field in any error the
   * copy raises. Because this is a copy, later changes to the caller's list do not reach this
   * message, including the mutable list that decode fills.
   */
  val sections: List<BillingItemSection> = immutableCopyOf("sections", sections)

  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "wishBookIssues",
    schemaIndex = 5
  )
  /**
   * Follows the same copying rule as sections. decode appends one BookIssue for each tag-6 entry,
   * in stream order.
   */
  val wish_book_issues: List<BookIssue> = immutableCopyOf("wish_book_issues", wish_book_issues)

  @field:WireField(
    tag = 7,
    adapter = "com.brarevel.api.proto.v1.SubscriptionCourse#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 6
  )
  /**
   * Element order is the order of the tag-7 entries in the input, and copy() copies the list again
   * when it builds the new instance.
   */
  val courses: List<SubscriptionCourse> = immutableCopyOf("courses", courses)

  @Suppress("DEPRECATION")
  @Deprecated(message =
      "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  /**
   * Always throws AssertionError and is hidden from Kotlin callers, so changed values have to be
   * produced with copy() instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Builds a new message through the primary constructor, so the lists are copied again.
   * unknownFields carry over unless replaced; redact passes ByteString.EMPTY here to drop them.
   */
  fun copy(
    sections: List<BillingItemSection> = this.sections,
    user_point: UserPoint? = this.user_point,
    limited_time_point: Int = this.limited_time_point,
    expiration_date: String = this.expiration_date,
    expiring_point: Int = this.expiring_point,
    wish_book_issues: List<BookIssue> = this.wish_book_issues,
    courses: List<SubscriptionCourse> = this.courses,
    annual_price_text: String = this.annual_price_text,
    unknownFields: ByteString = this.unknownFields
  ): BillingItemList2Response = BillingItemList2Response(sections, user_point, limited_time_point,
      expiration_date, expiring_point, wish_book_issues, courses, annual_price_text, unknownFields)

  /**
   * Structural equality over every known field plus the raw unknown bytes, and the unknown bytes
   * are compared first. Two responses whose known fields match but that were decoded from inputs
   * with different unrecognised tags are therefore not equal. Lists compare element by element, in
   * order.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BillingItemList2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (sections != other.sections) return false
    if (user_point != other.user_point) return false
    if (limited_time_point != other.limited_time_point) return false
    if (expiration_date != other.expiration_date) return false
    if (expiring_point != other.expiring_point) return false
    if (wish_book_issues != other.wish_book_issues) return false
    if (courses != other.courses) return false
    if (annual_price_text != other.annual_price_text) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field and uses 0 to mean "not computed yet". The
   * cache stays valid because every property is a val. Fields are folded in declaration order with
   * multiplier 37. For example, if unknownFields hashes to 1 and sections hashes to 2, result is 1
   * * 37 + 2 = 39 before user_point is added. A hash that really comes out as 0 is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = this.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + sections.hashCode()
      // A null user_point contributes 0 at this position, and the multiplication still shifts the
      // fields that follow it.
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + limited_time_point.hashCode()
      result = result * 37 + expiration_date.hashCode()
      result = result * 37 + expiring_point.hashCode()
      result = result * 37 + wish_book_issues.hashCode()
      result = result * 37 + courses.hashCode()
      result = result * 37 + annual_price_text.hashCode()
      this.hashCode = result
    }
    return result
  }

  /**
   * Lists and the nullable user_point are printed only when non-empty or non-null. The scalar
   * fields are always printed, so a default instance still shows limited_time_point=0 and
   * expiring_point=0. String values go through sanitize before they are joined.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (sections.isNotEmpty()) result += """sections=$sections"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """limited_time_point=$limited_time_point"""
    result += """expiration_date=${sanitize(expiration_date)}"""
    result += """expiring_point=$expiring_point"""
    if (wish_book_issues.isNotEmpty()) result += """wish_book_issues=$wish_book_issues"""
    if (courses.isNotEmpty()) result += """courses=$courses"""
    result += """annual_price_text=${sanitize(annual_price_text)}"""
    return result.joinToString(prefix = "BillingItemList2Response{", separator = ", ", postfix = "}")
  }

  /**
   * One entry of the sections list, holding at most one alternative of the oneof "content". All
   * three may be null, which gives an empty section. The set alternative is found by looking for
   * the non-null property, and encode, hashCode and toString all rely on that.
   */
  class BillingItemSection(
    normal_item: NormalBillingItemSection? = null,
    missions: MissionSection? = null,
    limited_item: LimitedBillingSection? = null,
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<BillingItemSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * There is no OMIT_IDENTITY label here because presence is tracked by null. A non-null but
     * empty NormalBillingItemSection is still written as tag 1 with length 0, and it survives a
     * round trip.
     */
    @field:WireField(
      tag = 1,
      adapter =
          "com.brarevel.api.proto.v1.BillingItemList2Response${'$'}NormalBillingItemSection#ADAPTER",
      oneofName = "content",
      jsonName = "normalItem",
      schemaIndex = 0
    )
    val normal_item: NormalBillingItemSection? = normal_item

    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.BillingItemList2Response${'$'}MissionSection#ADAPTER",
      oneofName = "content",
      schemaIndex = 1
    )
    /**
     * This property holds a MissionSection, and the ItemMission list itself is that object's own
     * missions property, so the list is reached as section.missions?.missions.
     */
    val missions: MissionSection? = missions

    @field:WireField(
      tag = 3,
      adapter =
          "com.brarevel.api.proto.v1.BillingItemList2Response${'$'}LimitedBillingSection#ADAPTER",
      oneofName = "content",
      jsonName = "limitedItem",
      schemaIndex = 2
    )
    val limited_item: LimitedBillingSection? = limited_item

    /**
     * Enforces the oneof rule on every construction path, including copy() and decode. For
     * example, copy(missions = m) on a section that already has normal_item keeps normal_item,
     * counts 2 non-null values, and throws IllegalArgumentException. To switch alternatives, pass
     * the old one as null in the same call.
     */
    init {
      require(countNonNull(normal_item, missions, limited_item) <= 1) {
        "At most one of normal_item, missions, limited_item may be non-null"
      }
    }

    @Suppress("DEPRECATION")
    @Deprecated(message =
        "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      normal_item: NormalBillingItemSection? = this.normal_item,
      missions: MissionSection? = this.missions,
      limited_item: LimitedBillingSection? = this.limited_item,
      unknownFields: ByteString = this.unknownFields
    ): BillingItemSection = BillingItemSection(normal_item, missions, limited_item, unknownFields)

    /**
     * Equality requires the same alternative with equal contents, and also equal unknown bytes.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BillingItemSection) return false
      if (unknownFields != other.unknownFields) return false
      if (normal_item != other.normal_item) return false
      if (missions != other.missions) return false
      if (limited_item != other.limited_item) return false
      return true
    }

    /**
     * Uses the same cached fold with multiplier 37. An unset alternative adds 0 at its position,
     * so the slot that holds the value still affects the result.
     */
    override fun hashCode(): Int {
      var result = this.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (normal_item?.hashCode() ?: 0)
        result = result * 37 + (missions?.hashCode() ?: 0)
        result = result * 37 + (limited_item?.hashCode() ?: 0)
        this.hashCode = result
      }
      return result
    }

    /**
     * Prints only the alternative that is set, so an empty section prints as BillingItemSection{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (normal_item != null) result += """normal_item=$normal_item"""
      if (missions != null) result += """missions=$missions"""
      if (limited_item != null) result += """limited_item=$limited_item"""
      return result.joinToString(prefix = "BillingItemSection{", separator = ", ", postfix = "}")
    }

    companion object {
      /**
       * Adapter for a section. It is LENGTH_DELIMITED because the section is always nested inside
       * a parent message, and it passes the type URL, proto3 syntax and proto source path to the
       * ProtoAdapter base.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<BillingItemSection> = object : ProtoAdapter<BillingItemSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        BillingItemSection::class, 
        "type.googleapis.com/v1.BillingItemList2Response.BillingItemSection", 
        PROTO_3, 
        null, 
        "v1/View/BillingItemList2.proto"
      ) {
        // Must count exactly the bytes that both encode methods write, because the parent uses
        // this size as the length prefix. A null alternative adds 0 through encodedSizeWithTag.
        override fun encodedSize(value: BillingItemSection): Int {
          var size = value.unknownFields.size
          size += NormalBillingItemSection.ADAPTER.encodedSizeWithTag(1, value.normal_item)
          size += MissionSection.ADAPTER.encodedSizeWithTag(2, value.missions)
          size += LimitedBillingSection.ADAPTER.encodedSizeWithTag(3, value.limited_item)
          return size
        }

        // Writes known tags in ascending order and then the preserved unknown bytes. A re-encoded
        // section keeps fields it did not recognise, but they move to the end.
        override fun encode(writer: ProtoWriter, value: BillingItemSection) {
          NormalBillingItemSection.ADAPTER.encodeWithTag(writer, 1, value.normal_item)
          MissionSection.ADAPTER.encodeWithTag(writer, 2, value.missions)
          LimitedBillingSection.ADAPTER.encodeWithTag(writer, 3, value.limited_item)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror image of the forward encoder. ReverseProtoWriter fills its output from the back,
        // so writing unknownFields first and tag 1 last gives the same byte layout as the forward
        // path.
        override fun encode(writer: ReverseProtoWriter, value: BillingItemSection) {
          writer.writeBytes(value.unknownFields)
          LimitedBillingSection.ADAPTER.encodeWithTag(writer, 3, value.limited_item)
          MissionSection.ADAPTER.encodeWithTag(writer, 2, value.missions)
          NormalBillingItemSection.ADAPTER.encodeWithTag(writer, 1, value.normal_item)
        }

        // Reads tags until this message ends; forEachTag returns the bytes of every tag sent to
        // readUnknownField. If one alternative's tag repeats, the last value wins. Input that
        // carries two different alternatives sets both variables, and the constructor then throws
        // IllegalArgumentException.
        override fun decode(reader: ProtoReader): BillingItemSection {
          var normal_item: NormalBillingItemSection? = null
          var missions: MissionSection? = null
          var limited_item: LimitedBillingSection? = null
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> normal_item = NormalBillingItemSection.ADAPTER.decode(reader)
              2 -> missions = MissionSection.ADAPTER.decode(reader)
              3 -> limited_item = LimitedBillingSection.ADAPTER.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BillingItemSection(
            normal_item = normal_item,
            missions = missions,
            limited_item = limited_item,
            unknownFields = unknownFields
          )
        }

        // Redacts whichever alternative is present through its own adapter and drops the unknown
        // bytes. Null alternatives stay null, so the non-null count does not change and the init
        // check still passes.
        override fun redact(value: BillingItemSection): BillingItemSection =
            value.copy(
          normal_item = value.normal_item?.let(NormalBillingItemSection.ADAPTER::redact),
          missions = value.missions?.let(MissionSection.ADAPTER::redact),
          limited_item = value.limited_item?.let(LimitedBillingSection.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator built on ADAPTER, so a section read back from a Parcel is rebuilt by
       * decoding and goes through the same constructor checks.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<BillingItemSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Holds only a list of BillingItem and serves as the normal_item alternative of a section. An
   * instance with an empty list and no unknown bytes equals a default instance.
   */
  class NormalBillingItemSection(
    billing_items: List<BillingItem> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<NormalBillingItemSection, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "billingItems",
      schemaIndex = 0
    )
    /**
     * Element order follows the order of the tag-1 entries in the input, and the list is copied
     * just as the response lists are.
     */
    val billing_items: List<BillingItem> = immutableCopyOf("billing_items", billing_items)

    @Suppress("DEPRECATION")
    @Deprecated(message =
        "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(billing_items: List<BillingItem> = this.billing_items, unknownFields: ByteString =
        this.unknownFields): NormalBillingItemSection = NormalBillingItemSection(billing_items,
        unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is NormalBillingItemSection) return false
      if (unknownFields != other.unknownFields) return false
      if (billing_items != other.billing_items) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + billing_items.hashCode()
        this.hashCode = result
      }
      return result
    }

    /**
     * When the list is empty the output is just NormalBillingItemSection{}.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (billing_items.isNotEmpty()) result += """billing_items=$billing_items"""
      return result.joinToString(prefix = "NormalBillingItemSection{", separator = ", ", postfix =
          "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<NormalBillingItemSection> = object :
          ProtoAdapter<NormalBillingItemSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        NormalBillingItemSection::class, 
        "type.googleapis.com/v1.BillingItemList2Response.NormalBillingItemSection", 
        PROTO_3, 
        null, 
        "v1/View/BillingItemList2.proto"
      ) {
        // asRepeated counts one tag, one length prefix and one body for each BillingItem, so an
        // empty list adds nothing.
        override fun encodedSize(value: NormalBillingItemSection): Int {
          var size = value.unknownFields.size
          size += BillingItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.billing_items)
          return size
        }

        override fun encode(writer: ProtoWriter, value: NormalBillingItemSection) {
          BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.billing_items)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: NormalBillingItemSection) {
          writer.writeBytes(value.unknownFields)
          BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.billing_items)
        }

        // Appends each tag-1 BillingItem as it arrives. The constructor copies this mutable list,
        // so the result does not share it.
        override fun decode(reader: ProtoReader): NormalBillingItemSection {
          val billing_items = mutableListOf<BillingItem>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> billing_items.add(BillingItem.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return NormalBillingItemSection(
            billing_items = billing_items,
            unknownFields = unknownFields
          )
        }

        // redactElements applies BillingItem's redact to each element and keeps their order and
        // count.
        override fun redact(value: NormalBillingItemSection): NormalBillingItemSection =
            value.copy(
          billing_items = value.billing_items.redactElements(BillingItem.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<NormalBillingItemSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * 期間限定セクション
   */
  class LimitedBillingSection(
    billing_items: List<BillingItem> = listOf(),
    title: String = "",
    endOfTime: String = "",
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<LimitedBillingSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Carries the same tag-1 BillingItem list as NormalBillingItemSection, plus two strings, title
     * and endOfTime. The adapter writes each string only when it is non-empty.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "billingItems",
      schemaIndex = 0
    )
    val billing_items: List<BillingItem> = immutableCopyOf("billing_items", billing_items)

    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    val title: String = title

    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
    )
    /**
     * endOfTime is kept as an uninterpreted string: nothing here parses or checks it, and ""
     * stands for both "empty" and "not sent".
     */
    val endOfTime: String = endOfTime

    @Suppress("DEPRECATION")
    @Deprecated(message =
        "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      billing_items: List<BillingItem> = this.billing_items,
      title: String = this.title,
      endOfTime: String = this.endOfTime,
      unknownFields: ByteString = this.unknownFields
    ): LimitedBillingSection = LimitedBillingSection(billing_items, title, endOfTime, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is LimitedBillingSection) return false
      if (unknownFields != other.unknownFields) return false
      if (billing_items != other.billing_items) return false
      if (title != other.title) return false
      if (endOfTime != other.endOfTime) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + billing_items.hashCode()
        result = result * 37 + title.hashCode()
        result = result * 37 + endOfTime.hashCode()
        this.hashCode = result
      }
      return result
    }

    /**
     * Unlike the list, title and endOfTime are always printed, after sanitize, even when they are
     * empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (billing_items.isNotEmpty()) result += """billing_items=$billing_items"""
      result += """title=${sanitize(title)}"""
      result += """endOfTime=${sanitize(endOfTime)}"""
      return result.joinToString(prefix = "LimitedBillingSection{", separator = ", ", postfix =
          "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<LimitedBillingSection> = object : ProtoAdapter<LimitedBillingSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        LimitedBillingSection::class, 
        "type.googleapis.com/v1.BillingItemList2Response.LimitedBillingSection", 
        PROTO_3, 
        null, 
        "v1/View/BillingItemList2.proto"
      ) {
        // Applies the same non-empty tests as both encode paths. If those tests were changed in
        // only one place, the length prefix the parent writes would disagree with the bytes that
        // follow.
        override fun encodedSize(value: LimitedBillingSection): Int {
          var size = value.unknownFields.size
          size += BillingItem.ADAPTER.asRepeated().encodedSizeWithTag(1, value.billing_items)
          if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.title)
          if (value.endOfTime != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.endOfTime)
          return size
        }

        override fun encode(writer: ProtoWriter, value: LimitedBillingSection) {
          BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.billing_items)
          if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
          if (value.endOfTime != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.endOfTime)
          writer.writeBytes(value.unknownFields)
        }

        // Writes tag 3, then 2, then the list after the unknown bytes, so the final output reads
        // list, title, endOfTime and then the unknown bytes, the same as the forward path.
        override fun encode(writer: ReverseProtoWriter, value: LimitedBillingSection) {
          writer.writeBytes(value.unknownFields)
          if (value.endOfTime != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.endOfTime)
          if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.title)
          BillingItem.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.billing_items)
        }

        // A missing string tag leaves the "" default, so an absent title and an explicitly empty
        // title decode alike. A repeated string tag keeps its last value.
        override fun decode(reader: ProtoReader): LimitedBillingSection {
          val billing_items = mutableListOf<BillingItem>()
          var title: String = ""
          var endOfTime: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> billing_items.add(BillingItem.ADAPTER.decode(reader))
              2 -> title = ProtoAdapter.STRING.decode(reader)
              3 -> endOfTime = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return LimitedBillingSection(
            billing_items = billing_items,
            title = title,
            endOfTime = endOfTime,
            unknownFields = unknownFields
          )
        }

        // Only the list and the unknown bytes change; title and endOfTime are copied through
        // unaltered.
        override fun redact(value: LimitedBillingSection): LimitedBillingSection = 
            value.copy(
          billing_items = value.billing_items.redactElements(BillingItem.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<LimitedBillingSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * ミッションセクション
   */
  class MissionSection(
    missions: List<ItemMission> = listOf(),
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<MissionSection, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 holds the ItemMission list. It carries no jsonName, so its JSON name is the field name
     * itself.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BillingItemList2Response${'$'}MissionSection${'$'}ItemMission#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0
    )
    val missions: List<ItemMission> = immutableCopyOf("missions", missions)

    @Suppress("DEPRECATION")
    @Deprecated(message =
        "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(missions: List<ItemMission> = this.missions, unknownFields: ByteString =
        this.unknownFields): MissionSection = MissionSection(missions, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MissionSection) return false
      if (unknownFields != other.unknownFields) return false
      if (missions != other.missions) return false
      return true
    }

    override fun hashCode(): Int {
      var result = this.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + missions.hashCode()
        this.hashCode = result
      }
      return result
    }

    /**
     * Prints MissionSection{} when the list is empty.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (missions.isNotEmpty()) result += """missions=$missions"""
      return result.joinToString(prefix = "MissionSection{", separator = ", ", postfix = "}")
    }

    /**
     * Leaf message of three strings, each written only when non-empty. It contains no nested
     * messages, so redacting it can only clear its unknown bytes.
     */
    class ItemMission(
      disc: String = "",
      url_sheme: String = "",
      mission_type: String = "",
      unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<ItemMission, Nothing>(ADAPTER, unknownFields) {
      @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
      )
      val disc: String = disc

      @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "urlSheme",
        schemaIndex = 1
      )
      val url_sheme: String = url_sheme

      @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "missionType",
        schemaIndex = 2
      )
      val mission_type: String = mission_type

      @Suppress("DEPRECATION")
      @Deprecated(message =
          "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
      override fun newBuilder(): Nothing = throw
          AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

      fun copy(
        disc: String = this.disc,
        url_sheme: String = this.url_sheme,
        mission_type: String = this.mission_type,
        unknownFields: ByteString = this.unknownFields
      ): ItemMission = ItemMission(disc, url_sheme, mission_type, unknownFields)

      override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemMission) return false
        if (unknownFields != other.unknownFields) return false
        if (disc != other.disc) return false
        if (url_sheme != other.url_sheme) return false
        if (mission_type != other.mission_type) return false
        return true
      }

      /**
       * With hashes u, d, s and m for unknownFields, disc, url_sheme and mission_type, the result
       * is ((u * 37 + d) * 37 + s) * 37 + m. This uses Int arithmetic, which wraps on overflow.
       */
      override fun hashCode(): Int {
        var result = this.hashCode
        if (result == 0) {
          result = unknownFields.hashCode()
          result = result * 37 + disc.hashCode()
          result = result * 37 + url_sheme.hashCode()
          result = result * 37 + mission_type.hashCode()
          this.hashCode = result
        }
        return result
      }

      /**
       * All three strings are always printed, after sanitize, even when empty.
       */
      override fun toString(): String {
        val result = mutableListOf<String>()
        result += """disc=${sanitize(disc)}"""
        result += """url_sheme=${sanitize(url_sheme)}"""
        result += """mission_type=${sanitize(mission_type)}"""
        return result.joinToString(prefix = "ItemMission{", separator = ", ", postfix = "}")
      }

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ItemMission> = object : ProtoAdapter<ItemMission>(
          FieldEncoding.LENGTH_DELIMITED, 
          ItemMission::class, 
          "type.googleapis.com/v1.BillingItemList2Response.MissionSection.ItemMission", 
          PROTO_3, 
          null, 
          "v1/View/BillingItemList2.proto"
        ) {
          // Each non-empty string costs a key byte, a varint length and its UTF-8 bytes. For
          // example, mission_type "ab" alone adds 1 + 1 + 2 = 4 bytes to the size of the unknown
          // bytes.
          override fun encodedSize(value: ItemMission): Int {
            var size = value.unknownFields.size
            if (value.disc != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.disc)
            if (value.url_sheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url_sheme)
            if (value.mission_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.mission_type)
            return size
          }

          override fun encode(writer: ProtoWriter, value: ItemMission) {
            if (value.disc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.disc)
            if (value.url_sheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url_sheme)
            if (value.mission_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mission_type)
            writer.writeBytes(value.unknownFields)
          }

          // Writes descending tags after the unknown bytes so the reversed output matches the
          // forward encode byte for byte.
          override fun encode(writer: ReverseProtoWriter, value: ItemMission) {
            writer.writeBytes(value.unknownFields)
            if (value.mission_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.mission_type)
            if (value.url_sheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url_sheme)
            if (value.disc != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.disc)
          }

          // A repeated string tag keeps the last value. For example, two tag-1 entries leave disc
          // holding the second one.
          override fun decode(reader: ProtoReader): ItemMission {
            var disc: String = ""
            var url_sheme: String = ""
            var mission_type: String = ""
            val unknownFields = reader.forEachTag { tag ->
              when (tag) {
                1 -> disc = ProtoAdapter.STRING.decode(reader)
                2 -> url_sheme = ProtoAdapter.STRING.decode(reader)
                3 -> mission_type = ProtoAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return ItemMission(
              disc = disc,
              url_sheme = url_sheme,
              mission_type = mission_type,
              unknownFields = unknownFields
            )
          }

          // No field is marked for redaction, so this only drops the unknown bytes.
          override fun redact(value: ItemMission): ItemMission = value.copy(
            unknownFields = ByteString.EMPTY
          )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ItemMission> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
      }
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MissionSection> = object : ProtoAdapter<MissionSection>(
        FieldEncoding.LENGTH_DELIMITED, 
        MissionSection::class, 
        "type.googleapis.com/v1.BillingItemList2Response.MissionSection", 
        PROTO_3, 
        null, 
        "v1/View/BillingItemList2.proto"
      ) {
        // Each ItemMission contributes its key, a length prefix derived from its own encodedSize,
        // and its body; an empty list adds 0.
        override fun encodedSize(value: MissionSection): Int {
          var size = value.unknownFields.size
          size += ItemMission.ADAPTER.asRepeated().encodedSizeWithTag(1, value.missions)
          return size
        }

        override fun encode(writer: ProtoWriter, value: MissionSection) {
          ItemMission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.missions)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: MissionSection) {
          writer.writeBytes(value.unknownFields)
          ItemMission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.missions)
        }

        // Appends missions in input order and keeps unrecognised tags so they can be written out
        // again.
        override fun decode(reader: ProtoReader): MissionSection {
          val missions = mutableListOf<ItemMission>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> missions.add(ItemMission.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return MissionSection(
            missions = missions,
            unknownFields = unknownFields
          )
        }

        // Redacts each ItemMission, which clears their unknown bytes, and then clears this
        // message's own unknown bytes.
        override fun redact(value: MissionSection): MissionSection = value.copy(
          missions = value.missions.redactElements(ItemMission.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<MissionSection> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    /**
     * Entry point for reading and writing the whole response. encode, decode and redact recurse
     * into the section adapters above and into the UserPoint, BookIssue and SubscriptionCourse
     * adapters.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<BillingItemList2Response> = object :
        ProtoAdapter<BillingItemList2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      BillingItemList2Response::class, 
      "type.googleapis.com/v1.BillingItemList2Response", 
      PROTO_3, 
      null, 
      "v1/View/BillingItemList2.proto"
    ) {
      // Follows encode's skip rules field by field: user_point only when non-null, integers only
      // when non-zero, strings only when non-empty. For example, limited_time_point = 300 with
      // nothing else set adds a one-byte key and a two-byte varint, 3 bytes in all plus the
      // unknown bytes.
      override fun encodedSize(value: BillingItemList2Response): Int {
        var size = value.unknownFields.size
        size += BillingItemSection.ADAPTER.asRepeated().encodedSizeWithTag(1, value.sections)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2, value.user_point)
        if (value.limited_time_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.limited_time_point)
        if (value.expiration_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.expiration_date)
        if (value.expiring_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.expiring_point)
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(6, value.wish_book_issues)
        size += SubscriptionCourse.ADAPTER.asRepeated().encodedSizeWithTag(7, value.courses)
        if (value.annual_price_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.annual_price_text)
        return size
      }

      // Writes known fields in ascending tag order and then the preserved unknown bytes. A
      // non-null user_point whose contents are all defaults is still written, as tag 2 with length
      // 0, because presence is checked by null.
      override fun encode(writer: ProtoWriter, value: BillingItemList2Response) {
        BillingItemSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.limited_time_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.expiration_date)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.expiring_point)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.wish_book_issues)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.courses)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.annual_price_text)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in descending tag order after the unknown bytes, so the reverse writer's output
      // matches encode's layout. Any field added to one path needs its mirrored position in the
      // other.
      override fun encode(writer: ReverseProtoWriter, value: BillingItemList2Response) {
        writer.writeBytes(value.unknownFields)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 8, value.annual_price_text)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.courses)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.wish_book_issues)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.expiring_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.expiration_date)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.limited_time_point)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        BillingItemSection.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.sections)
      }

      // Every local starts at its proto3 default, so tags missing from the input leave those
      // defaults in place. Repeated tags 1, 6 and 7 accumulate, while tag 2 and the scalar tags
      // keep the last value, so a second user_point replaces the first.
      override fun decode(reader: ProtoReader): BillingItemList2Response {
        val sections = mutableListOf<BillingItemSection>()
        var user_point: UserPoint? = null
        var limited_time_point: Int = 0
        var expiration_date: String = ""
        var expiring_point: Int = 0
        val wish_book_issues = mutableListOf<BookIssue>()
        val courses = mutableListOf<SubscriptionCourse>()
        var annual_price_text: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> sections.add(BillingItemSection.ADAPTER.decode(reader))
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            // UINT32 fills a Kotlin Int, so a wire value above Int.MAX_VALUE arrives negative; for
            // example, 3000000000 becomes -1294967296.
            3 -> limited_time_point = ProtoAdapter.UINT32.decode(reader)
            4 -> expiration_date = ProtoAdapter.STRING.decode(reader)
            5 -> expiring_point = ProtoAdapter.UINT32.decode(reader)
            6 -> wish_book_issues.add(BookIssue.ADAPTER.decode(reader))
            7 -> courses.add(SubscriptionCourse.ADAPTER.decode(reader))
            8 -> annual_price_text = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BillingItemList2Response(
          sections = sections,
          user_point = user_point,
          limited_time_point = limited_time_point,
          expiration_date = expiration_date,
          expiring_point = expiring_point,
          wish_book_issues = wish_book_issues,
          courses = courses,
          annual_price_text = annual_price_text,
          unknownFields = unknownFields
        )
      }

      // Redacts nested messages through their adapters and drops the unknown bytes. The integer
      // and string fields pass through unchanged because none of them is marked for redaction.
      override fun redact(value: BillingItemList2Response): BillingItemList2Response =
          value.copy(
        sections = value.sections.redactElements(BillingItemSection.ADAPTER),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        wish_book_issues = value.wish_book_issues.redactElements(BookIssue.ADAPTER),
        courses = value.courses.redactElements(SubscriptionCourse.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets the response cross Android Parcel boundaries: it is written with ADAPTER and rebuilt by
     * decoding on the reading side.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BillingItemList2Response> = AndroidMessage.newCreator(ADAPTER)

    /**
     * Fixed serial version used when the message class is serialized with Java serialization.
     */
    private const val serialVersionUID: Long = 0L
  }
}
