/*
 * Models a proto3 mission-list response as immutable, parcelable Android messages. The top level
 * holds mission groups keyed by MissionType and a flat list of accomplished Mission entries. Each
 * group carries a badge flag and two nested lists: missions under a Tag, and missions under a
 * MissionCategory. Each class has a companion ProtoAdapter that sizes, encodes (forward or
 * reverse), decodes and redacts it, calling the nested adapters for child messages. Fields at
 * their proto3 default (DAILY, NORMAL, false, null, empty) are left off the wire and restored by
 * decode, and unrecognized tags or enum numbers are kept in unknownFields so they survive
 * re-encoding.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * Root message. Its two repeated fields decode independently, so their tags may arrive interleaved
 * and each list keeps its own arrival order.
 */
class MissionList2Response(
  missions_by_type: List<MissionsByType> = emptyList(),
  accomplished_missions: List<Mission> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MissionList2Response, Nothing>(
    ADAPTER,
    unknownFields
) {
  /**
   * Tag 1, repeated. Each MissionsByType is written as its own length-delimited record and is
   * never packed.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.MissionList2Response${'$'}MissionsByType#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "missionsByType",
    schemaIndex = 0,
  )
  /**
   * Routing the caller's list through immutableCopyOf stores it as read-only, including the
   * mutable list that decode builds.
   */
  val missions_by_type: List<MissionsByType> = immutableCopyOf("missions_by_type",
      missions_by_type)

  /**
   * 達成済みミッション
   */
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "accomplishedMissions",
    schemaIndex = 1,
  )
  /**
   * Tag 2. Its elements go through Mission.ADAPTER, so their size, encoding and redaction are
   * handled there.
   */
  val accomplished_missions: List<Mission> = immutableCopyOf("accomplished_missions",
      accomplished_missions)

  /**
   * Always throws. A changed instance is made with copy instead.
   */
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every argument defaults to the current value. For example, copy(accomplished_missions =
   * emptyList()) keeps missions_by_type and unknownFields as they are.
   */
  public fun copy(
    missions_by_type: List<MissionsByType> = this.missions_by_type,
    accomplished_missions: List<Mission> = this.accomplished_missions,
    unknownFields: ByteString = this.unknownFields,
  ): MissionList2Response = MissionList2Response(missions_by_type, accomplished_missions,
      unknownFields)

  /**
   * unknownFields count toward equality, so two responses with equal lists but different unread
   * wire data are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MissionList2Response) return false
    if (unknownFields != other.unknownFields) return false
    if (missions_by_type != other.missions_by_type) return false
    if (accomplished_missions != other.accomplished_missions) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means "not yet computed", so a
   * real hash of 0 is recomputed on every call. Each field is folded in as result * 37 +
   * fieldHash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + missions_by_type.hashCode()
      result = result * 37 + accomplished_missions.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, so a default instance prints as MissionList2Response{}.
   * unknownFields are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (missions_by_type.isNotEmpty()) result +=
        """missions_by_type=$missions_by_type"""
    if (accomplished_missions.isNotEmpty()) result +=
        """accomplished_missions=$accomplished_missions"""
    return result.joinToString(prefix = "MissionList2Response{", separator = ", ", postfix = "}")
  }

  /**
   * Wire values 0 to 2. DAILY is 0, so it is the proto3 default that encoders skip.
   */
  public enum class MissionCategory(
    override val `value`: Int,
  ) : WireEnum {
    DAILY(0),
    WEEK(1),
    NONE(2),
    ;

    public companion object {
      /**
       * DAILY is passed as the identity value, the one treated as "unset".
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MissionCategory> = object :
          EnumAdapter<MissionCategory>(
          MissionCategory::class, 
          Syntax.PROTO_3, 
          DAILY
      ) {
        // Returning null from here makes EnumAdapter reject the number with
        // EnumConstantNotFoundException, which the decoders catch.
        public override fun fromValue(`value`: Int): MissionCategory? =
            MissionCategory.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): MissionCategory? = when (value) {
        0 -> DAILY
        1 -> WEEK
        2 -> NONE
        else -> null
      }
    }
  }

  /**
   * Wire values 0 to 2. NORMAL is 0, so a group of that type is written without tag 1.
   */
  public enum class MissionType(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * 常設
     */
    NORMAL(0),
    /**
     * 期間限定
     */
    LIMITED_TIME(1),
    /**
     * 達成済み
     */
    COMPLETED(2),
    ;

    public companion object {
      /**
       * NORMAL is the identity value that MissionsByType's encoders compare against before
       * writing.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MissionType> = object : EnumAdapter<MissionType>(
          MissionType::class, 
          Syntax.PROTO_3, 
          NORMAL
      ) {
        // As in MissionCategory, a null result here causes the exception that
        // MissionsByType.decode catches.
        public override fun fromValue(`value`: Int): MissionType? = MissionType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): MissionType? = when (value) {
        0 -> NORMAL
        1 -> LIMITED_TIME
        2 -> COMPLETED
        else -> null
      }
    }
  }

  /**
   * missionCategoryとmissionが対応づいている
   */
  public class MissionWithoutTag(
    mission_category: MissionCategory = MissionCategory.DAILY,
    missions: List<Mission> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MissionWithoutTag, Nothing>(
      ADAPTER,
      unknownFields
  ) {
    /**
     * Tag 1 is OMIT_IDENTITY: the field is absent on the wire when it equals DAILY.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.MissionList2Response${'$'}MissionCategory#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "missionCategory",
      schemaIndex = 0,
    )
    /**
     * Never null. An absent or unreadable tag leaves it at DAILY or at the last value decoded.
     */
    val mission_category: MissionCategory = mission_category

    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    /**
     * Tag 2. Each occurrence on the wire appends one Mission in arrival order.
     */
    val missions: List<Mission> = immutableCopyOf("missions", missions)

    /**
     * Always throws. Use copy to derive an instance.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Passing only mission_category keeps the same missions list object and unknownFields.
     */
    public fun copy(
      mission_category: MissionCategory = this.mission_category,
      missions: List<Mission> = this.missions,
      unknownFields: ByteString = this.unknownFields,
    ): MissionWithoutTag = MissionWithoutTag(mission_category, missions, unknownFields)

    /**
     * Compares unknownFields, the category and the missions list, so identical fields with
     * different leftover bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MissionWithoutTag) return false
      if (unknownFields != other.unknownFields) return false
      if (mission_category != other.mission_category) return false
      if (missions != other.missions) return false
      return true
    }

    /**
     * Caches in the inherited hashCode field, with 0 meaning not computed. The enum's hash enters
     * as result * 37 + category hash.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mission_category.hashCode()
        result = result * 37 + missions.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * The category is always printed, even when it is DAILY, while an empty missions list is
     * skipped.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """mission_category=$mission_category"""
      if (missions.isNotEmpty()) result += """missions=$missions"""
      return result.joinToString(prefix = "MissionWithoutTag{", separator = ", ", postfix = "}")
    }

    public companion object {
      /**
       * A constant serialization id for the Java-serializable message base.
       */
      private const val serialVersionUID: Long = 0L

      /**
       * The type URL and .proto path identify this type, and LENGTH_DELIMITED means it nests as a
       * length-prefixed field.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MissionWithoutTag> = object : ProtoAdapter<MissionWithoutTag>(
        FieldEncoding.LENGTH_DELIMITED, 
        MissionWithoutTag::class, 
        "type.googleapis.com/v1.MissionList2Response.MissionWithoutTag", 
        PROTO_3, 
        null, 
        "v1/View/MissionList2.proto"
      ) {
        // This must follow the same skip rule as encode, or enclosing length prefixes will be
        // wrong. For example, with WEEK (value 1) tag 1 adds 2 bytes: one key byte plus one varint
        // byte; DAILY adds nothing.
        public override fun encodedSize(`value`: MissionWithoutTag): Int {
          var size = value.unknownFields.size
          if (value.mission_category != MissionCategory.DAILY) size +=
              MissionCategory.ADAPTER.encodedSizeWithTag(1, value.mission_category)
          size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(2, value.missions)
          return size
        }

        // Writes in tag order 1 then 2, and copies unknownFields last, byte for byte.
        public override fun encode(writer: ProtoWriter, `value`: MissionWithoutTag) {
          if (value.mission_category != MissionCategory.DAILY) 
              MissionCategory.ADAPTER.encodeWithTag(writer, 1, value.mission_category)
          Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds output from the end backward, so the steps run in mirror
        // order: unknownFields, then tag 2, then tag 1. The bytes match the forward encoder.
        public override fun encode(writer: ReverseProtoWriter, `value`: MissionWithoutTag) {
          writer.writeBytes(value.unknownFields)
          Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
          if (value.mission_category != MissionCategory.DAILY) 
              MissionCategory.ADAPTER.encodeWithTag(writer, 1, value.mission_category)
        }

        // Starts from the defaults, so fields missing from the input keep DAILY and an empty list.
        public override fun decode(reader: ProtoReader): MissionWithoutTag {
          var mission_category: MissionCategory = MissionCategory.DAILY
          val missions = mutableListOf<Mission>()
          // forEachTag runs the block once per field and returns the bytes of every field handed
          // to readUnknownField or addUnknownField.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // An unrecognized number, such as 7, does not fail the decode. It is kept as an
              // unknown VARINT field on tag 1, and mission_category keeps its earlier value.
              1 -> try {
                mission_category = MissionCategory.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // Each tag-2 record is decoded as one complete Mission and appended.
              2 -> missions.add(Mission.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          // The mutable list goes into the constructor, which stores it through immutableCopyOf.
          return MissionWithoutTag(
            mission_category = mission_category,
            missions = missions,
            unknownFields = unknownFields
          )
        }

        // Redacts each Mission through its adapter and drops unknownFields. The category is left
        // unchanged.
        public override fun redact(`value`: MissionWithoutTag): MissionWithoutTag =
            value.copy(
          missions = value.missions.redactElements(Mission.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels by encoding with ADAPTER and rebuilds instances by decoding with it.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MissionWithoutTag> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  /**
   * Groups missions under an optional Tag message. A null tag means tag 1 was absent.
   */
  public class MissionsByTag(
    tag: Tag? = null,
    missions: List<Mission> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MissionsByTag, Nothing>(
      ADAPTER,
      unknownFields
  ) {
    /**
     * OMIT_IDENTITY on a message field means it is written only when the field is non-null.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    /**
     * Stays null unless tag 1 is decoded or passed in.
     */
    val tag: Tag? = tag

    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    /**
     * Tag 2. Order follows arrival on the wire or the caller's list.
     */
    val missions: List<Mission> = immutableCopyOf("missions", missions)

    /**
     * Always throws. copy is the way to change fields.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Omitting tag keeps the current Tag. Passing null explicitly removes it.
     */
    public fun copy(
      tag: Tag? = this.tag,
      missions: List<Mission> = this.missions,
      unknownFields: ByteString = this.unknownFields,
    ): MissionsByTag = MissionsByTag(tag, missions, unknownFields)

    /**
     * Tags are compared with Tag's own equals, and a null tag equals only null.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MissionsByTag) return false
      if (unknownFields != other.unknownFields) return false
      if (tag != other.tag) return false
      if (missions != other.missions) return false
      return true
    }

    /**
     * A null tag adds 0 before the multiply step. The result is cached in the inherited field,
     * with 0 meaning not yet computed.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (tag?.hashCode() ?: 0)
        result = result * 37 + missions.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * A null tag and an empty missions list are omitted, giving MissionsByTag{} for a default
     * instance.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (tag != null) result += """tag=$tag"""
      if (missions.isNotEmpty()) result += """missions=$missions"""
      return result.joinToString(prefix = "MissionsByTag{", separator = ", ", postfix = "}")
    }

    public companion object {
      private const val serialVersionUID: Long = 0L

      /**
       * Identifies this nested type by its type URL and the .proto file it comes from.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MissionsByTag> = object : ProtoAdapter<MissionsByTag>(
        FieldEncoding.LENGTH_DELIMITED, 
        MissionsByTag::class, 
        "type.googleapis.com/v1.MissionList2Response.MissionsByTag", 
        PROTO_3, 
        null, 
        "v1/View/MissionList2.proto"
      ) {
        // Tag 1 counts only when tag is non-null, matching both encode methods.
        public override fun encodedSize(`value`: MissionsByTag): Int {
          var size = value.unknownFields.size
          if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
          size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(2, value.missions)
          return size
        }

        // Tag first, then missions, then the preserved unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MissionsByTag) {
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
          Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
          writer.writeBytes(value.unknownFields)
        }

        // Mirror order for the back-to-front writer: unknownFields, missions, then tag.
        public override fun encode(writer: ReverseProtoWriter, `value`: MissionsByTag) {
          writer.writeBytes(value.unknownFields)
          Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
        }

        // The local var named tag holds the decoded Tag message, so the lambda's field number is
        // named tag_ to keep the two apart.
        public override fun decode(reader: ProtoReader): MissionsByTag {
          var tag: Tag? = null
          val missions = mutableListOf<Mission>()
          val unknownFields = reader.forEachTag { tag_ ->
            when (tag_) {
              // If tag 1 appears more than once, the later Tag replaces the earlier one instead of
              // being merged with it.
              1 -> tag = Tag.ADAPTER.decode(reader)
              2 -> missions.add(Mission.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag_)
            }
          }
          // Passes the decoded values and collected unknown bytes to the constructor.
          return MissionsByTag(
            tag = tag,
            missions = missions,
            unknownFields = unknownFields
          )
        }

        // The Tag is redacted through its adapter when present, each Mission is redacted, and
        // unknownFields are cleared.
        public override fun redact(`value`: MissionsByTag): MissionsByTag = value.copy(
          tag = value.tag?.let(Tag.ADAPTER::redact),
          missions = value.missions.redactElements(Mission.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable support that encodes and decodes through ADAPTER.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MissionsByTag> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  /**
   * One section of the list: a MissionType, a badge flag, and missions grouped either by Tag or by
   * MissionCategory.
   */
  public class MissionsByType(
    mission_type: MissionType = MissionType.NORMAL,
    badge: Boolean = false,
    missions_by_tag: List<MissionsByTag> = emptyList(),
    missions_without_tag: List<MissionWithoutTag> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MissionsByType, Nothing>(
      ADAPTER,
      unknownFields
  ) {
    /**
     * Tag 1, omitted on the wire when it equals NORMAL.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.MissionList2Response${'$'}MissionType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "missionType",
      schemaIndex = 0,
    )
    /**
     * Never null. It defaults to NORMAL when tag 1 is absent or holds an unknown number.
     */
    val mission_type: MissionType = mission_type

    /**
     * バッジを出すかどうか
     */
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    /**
     * Tag 2, written only when true.
     */
    val badge: Boolean = badge

    @field:WireField(
      tag = 3,
      adapter =
          "com.brarevel.api.proto.v1.MissionList2Response${'$'}MissionsByTag#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "missionsByTag",
      schemaIndex = 2,
    )
    /**
     * Tag 3. Each element is a separate length-delimited MissionsByTag record.
     */
    val missions_by_tag: List<MissionsByTag> = immutableCopyOf("missions_by_tag", missions_by_tag)

    @field:WireField(
      tag = 4,
      adapter =
          "com.brarevel.api.proto.v1.MissionList2Response${'$'}MissionWithoutTag#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "missionsWithoutTag",
      schemaIndex = 3,
    )
    /**
     * Tag 4. Each element is a separate length-delimited MissionWithoutTag record.
     */
    val missions_without_tag: List<MissionWithoutTag> = immutableCopyOf("missions_without_tag",
        missions_without_tag)

    /**
     * Always throws. New values are built with copy.
     */
    public override fun newBuilder(): Nothing =
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any subset of fields can be replaced. The rest, including unknownFields, carry over.
     */
    public fun copy(
      mission_type: MissionType = this.mission_type,
      badge: Boolean = this.badge,
      missions_by_tag: List<MissionsByTag> = this.missions_by_tag,
      missions_without_tag: List<MissionWithoutTag> = this.missions_without_tag,
      unknownFields: ByteString = this.unknownFields,
    ): MissionsByType = MissionsByType(mission_type, badge, missions_by_tag, missions_without_tag,
        unknownFields)

    /**
     * Checks unknownFields first and then each of the four fields in declaration order.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MissionsByType) return false
      if (unknownFields != other.unknownFields) return false
      if (mission_type != other.mission_type) return false
      if (badge != other.badge) return false
      if (missions_by_tag != other.missions_by_tag) return false
      if (missions_without_tag != other.missions_without_tag) return false
      return true
    }

    /**
     * Folds five hashes with multiplier 37. Boolean.hashCode gives 1231 for true and 1237 for
     * false. The result is cached, with 0 meaning not computed.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + mission_type.hashCode()
        result = result * 37 + badge.hashCode()
        result = result * 37 + missions_by_tag.hashCode()
        result = result * 37 + missions_without_tag.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * mission_type and badge always print, even at their defaults. Only empty lists are dropped.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """mission_type=$mission_type"""
      result += """badge=$badge"""
      if (missions_by_tag.isNotEmpty()) result +=
          """missions_by_tag=$missions_by_tag"""
      if (missions_without_tag.isNotEmpty()) result +=
          """missions_without_tag=$missions_without_tag"""
      return result.joinToString(prefix = "MissionsByType{", separator = ", ", postfix = "}")
    }

    public companion object {
      private const val serialVersionUID: Long = 0L

      /**
       * Adapter for the per-type section. It is registered under the type URL shown.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<MissionsByType> = object : ProtoAdapter<MissionsByType>(
        FieldEncoding.LENGTH_DELIMITED, 
        MissionsByType::class, 
        "type.googleapis.com/v1.MissionList2Response.MissionsByType", 
        PROTO_3, 
        null, 
        "v1/View/MissionList2.proto"
      ) {
        // Default scalars add nothing. For example, badge = true adds 2 bytes (key 0x10 and value
        // 1), and LIMITED_TIME adds 2 bytes on tag 1.
        public override fun encodedSize(`value`: MissionsByType): Int {
          var size = value.unknownFields.size
          if (value.mission_type != MissionType.NORMAL) size +=
              MissionType.ADAPTER.encodedSizeWithTag(1, value.mission_type)
          if (value.badge != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.badge)
          size += MissionsByTag.ADAPTER.asRepeated().encodedSizeWithTag(3, value.missions_by_tag)
          size += MissionWithoutTag.ADAPTER.asRepeated().encodedSizeWithTag(4,
              value.missions_without_tag)
          return size
        }

        // Writes fields in ascending tag order 1 to 4, then the unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MissionsByType) {
          if (value.mission_type != MissionType.NORMAL) 
              MissionType.ADAPTER.encodeWithTag(writer, 1, value.mission_type)
          if (value.badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.badge)
          MissionsByTag.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.missions_by_tag)
          MissionWithoutTag.ADAPTER.asRepeated().encodeWithTag(writer, 4,
              value.missions_without_tag)
          writer.writeBytes(value.unknownFields)
        }

        // Reverse order for the back-to-front writer: unknownFields, 4, 3, 2, 1.
        public override fun encode(writer: ReverseProtoWriter, `value`: MissionsByType) {
          writer.writeBytes(value.unknownFields)
          MissionWithoutTag.ADAPTER.asRepeated().encodeWithTag(writer, 4,
              value.missions_without_tag)
          MissionsByTag.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.missions_by_tag)
          if (value.badge != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.badge)
          if (value.mission_type != MissionType.NORMAL) 
              MissionType.ADAPTER.encodeWithTag(writer, 1, value.mission_type)
        }

        // Scalars start at their defaults and lists start empty, so a zero-length record decodes
        // to the default instance.
        public override fun decode(reader: ProtoReader): MissionsByType {
          var mission_type: MissionType = MissionType.NORMAL
          var badge: Boolean = false
          val missions_by_tag = mutableListOf<MissionsByTag>()
          val missions_without_tag = mutableListOf<MissionWithoutTag>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // An unknown MissionType number is kept as a raw VARINT unknown field, and
              // mission_type stays at NORMAL or its last decoded value.
              1 -> try {
                mission_type = MissionType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              // A later occurrence of tag 2 overwrites the earlier one.
              2 -> badge = ProtoAdapter.BOOL.decode(reader)
              // Tags 3 and 4 each append one nested record per occurrence.
              3 -> missions_by_tag.add(MissionsByTag.ADAPTER.decode(reader))
              4 -> missions_without_tag.add(MissionWithoutTag.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          // Builds the immutable result from the collected lists and the unknown bytes.
          return MissionsByType(
            mission_type = mission_type,
            badge = badge,
            missions_by_tag = missions_by_tag,
            missions_without_tag = missions_without_tag,
            unknownFields = unknownFields
          )
        }

        // Recursively redacts both nested lists and clears unknownFields, while mission_type and
        // badge are kept.
        public override fun redact(`value`: MissionsByType): MissionsByType = value.copy(
          missions_by_tag = value.missions_by_tag.redactElements(MissionsByTag.ADAPTER),
          missions_without_tag =
              value.missions_without_tag.redactElements(MissionWithoutTag.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable creator backed by ADAPTER.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MissionsByType> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  /**
   * Holds the root adapter and parcel creator. The nested classes reach the root only through
   * their own adapters.
   */
  public companion object {
    private const val serialVersionUID: Long = 0L

    /**
     * Entry point for encoding or decoding a whole response.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<MissionList2Response> = object :
        ProtoAdapter<MissionList2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      MissionList2Response::class, 
      "type.googleapis.com/v1.MissionList2Response", 
      PROTO_3, 
      null, 
      "v1/View/MissionList2.proto"
    ) {
      // Sums the unknown bytes and both repeated fields. For example, two empty lists and no
      // unknown bytes give 0.
      public override fun encodedSize(`value`: MissionList2Response): Int {
        var size = value.unknownFields.size
        size += MissionsByType.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.missions_by_type)
        size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(2, value.accomplished_missions)
        return size
      }

      // Writes tag 1 records before tag 2 records, then the unknown bytes, so any original
      // interleaving is not kept.
      public override fun encode(writer: ProtoWriter, `value`: MissionList2Response) {
        MissionsByType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.missions_by_type)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.accomplished_missions)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror order for ReverseProtoWriter, giving the same layout as the forward encoder.
      public override fun encode(writer: ReverseProtoWriter, `value`: MissionList2Response) {
        writer.writeBytes(value.unknownFields)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.accomplished_missions)
        MissionsByType.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.missions_by_type)
      }

      // Both lists start empty and grow as their tags are met.
      public override fun decode(reader: ProtoReader): MissionList2Response {
        val missions_by_type = mutableListOf<MissionsByType>()
        val accomplished_missions = mutableListOf<Mission>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record is decoded through MissionsByType.ADAPTER, which recurses into the
            // nested lists.
            1 -> missions_by_type.add(MissionsByType.ADAPTER.decode(reader))
            // Tag-2 records decode as whole Mission messages.
            2 -> accomplished_missions.add(Mission.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are stored through immutableCopyOf in the constructor.
        return MissionList2Response(
          missions_by_type = missions_by_type,
          accomplished_missions = accomplished_missions,
          unknownFields = unknownFields
        )
      }

      // Redacts both lists element by element through their adapters and drops unknownFields.
      public override fun redact(`value`: MissionList2Response): MissionList2Response =
          value.copy(
        missions_by_type = value.missions_by_type.redactElements(MissionsByType.ADAPTER),
        accomplished_missions = value.accomplished_missions.redactElements(Mission.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets a whole response cross Android parcels by reusing the protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<MissionList2Response> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
