/*
 * Holds a proto3 message with optional device info, a day of week and an expand or collapse
 * action, and its ADAPTER turns it to and from protobuf bytes, redacts it and backs the Parcelable
 * CREATOR. Fields that hold their default (null device info, WEEKDAY_UNSPECIFIED, EXPAND) are not
 * written, and decoding fills missing fields with the same defaults. Tags the adapter does not
 * know, and enum numbers it cannot map, are kept in unknownFields and written back on encode. As a
 * result, a decode followed by an encode keeps them.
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

import okio.ByteString

/**
 * Instances cannot be changed, and the builder is unavailable, so a changed value is made with
 * copy or the constructor.
 */
class V2HomeWeeklyRankingMoreMangaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.V2HomeWeeklyRankingMoreMangaClickRequest${'$'}DayOfWeek#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "dayOfWeek",
    schemaIndex = 1,
  )
  val day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED,
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.V2HomeWeeklyRankingMoreMangaClickRequest${'$'}ActionType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val type: ActionType = ActionType.EXPAND,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeWeeklyRankingMoreMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are not available",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * The HIDDEN deprecation keeps Kotlin callers from seeing this, and any other caller gets an
   * AssertionError.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeWeeklyRankingMoreMangaClickRequest) return false
    // Preserved unknown bytes count toward equality, so two messages with the same three fields
    // but different unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (day_of_week != other.day_of_week) return false
    if (type != other.type) return false
    return true
  }

  override fun hashCode(): Int {
    // Cached in the message; 0 means not yet computed
    var result = super.hashCode
    // Zero marks the hash as not yet stored, so a hash that happens to compute to 0 is worked out
    // again on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field, and a null device_info adds 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + day_of_week.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is left out when null, the two enums always appear, and unknownFields is
    // never printed.
    if (device_info != null) result += """device_info=$device_info"""
    result += """day_of_week=$day_of_week"""
    result += """type=$type"""
    return result.joinToString(prefix = "V2HomeWeeklyRankingMoreMangaClickRequest{", separator = ", ", postfix = "}")
  }

  /**
   * unknownFields carries over unless a new value is passed, so a copy still round-trips the
   * unknown bytes.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    day_of_week: DayOfWeek = this.day_of_week,
    type: ActionType = this.type,
    unknownFields: ByteString = this.unknownFields,
  ): V2HomeWeeklyRankingMoreMangaClickRequest = V2HomeWeeklyRankingMoreMangaClickRequest(device_info, day_of_week, type, unknownFields)

  enum class DayOfWeek(
    override val `value`: Int,
  ) : WireEnum {
    // Number 0 is the proto3 default and is the value a decoded message gets when tag 2 is absent.
    WEEKDAY_UNSPECIFIED(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<DayOfWeek> = object : EnumAdapter<DayOfWeek>(
        DayOfWeek::class,
        Syntax.PROTO_3,
        WEEKDAY_UNSPECIFIED
      ) {
        // A null from fromValue makes EnumAdapter throw EnumConstantNotFoundException, which
        // decode catches.
        override fun fromValue(`value`: Int): DayOfWeek? = DayOfWeek.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): DayOfWeek? = when (value) {
        0 -> WEEKDAY_UNSPECIFIED
        1 -> MONDAY
        2 -> TUESDAY
        3 -> WEDNESDAY
        4 -> THURSDAY
        5 -> FRIDAY
        6 -> SATURDAY
        7 -> SUNDAY
        else -> null
      }
    }
  }

  enum class ActionType(
    override val `value`: Int,
  ) : WireEnum {
    /**
     * EXPAND is number 0, the default, so it is never written to the wire.
     */
    EXPAND(0),
    COLLAPSE(1),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ActionType> = object : EnumAdapter<ActionType>(
        ActionType::class,
        Syntax.PROTO_3,
        EXPAND
      ) {
        override fun fromValue(`value`: Int): ActionType? = ActionType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): ActionType? = when (value) {
        0 -> EXPAND
        1 -> COLLAPSE
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<V2HomeWeeklyRankingMoreMangaClickRequest> = object :
        ProtoAdapter<V2HomeWeeklyRankingMoreMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeWeeklyRankingMoreMangaClickRequest::class, 
      "type.googleapis.com/v1.V2HomeWeeklyRankingMoreMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // The skip conditions here must match those in both encode methods, otherwise the computed
      // length would differ from the bytes actually written.
      override fun encodedSize(`value`: V2HomeWeeklyRankingMoreMangaClickRequest): Int {
        var size = value.unknownFields.size
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) size +=
            DayOfWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week)
        // For example, a COLLAPSE message adds the size of tag 3 and its varint, while an EXPAND
        // message adds nothing.
        if (value.type != ActionType.EXPAND) size +=
            ActionType.ADAPTER.encodedSizeWithTag(3, value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: V2HomeWeeklyRankingMoreMangaClickRequest): Unit {
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) DayOfWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week)
        if (value.type != ActionType.EXPAND) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so the fields are written in reverse:
      // unknownFields first and tag 1 last. The result has the same byte order as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: V2HomeWeeklyRankingMoreMangaClickRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.type != ActionType.EXPAND) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
        if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) DayOfWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): V2HomeWeeklyRankingMoreMangaClickRequest {
        var device_info: DeviceInfo? = null
        var day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED
        var type: ActionType = ActionType.EXPAND
        // forEachTag visits each tag up to the end of the message and returns the bytes that were
        // recorded as unknown.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag repeats, the later value replaces the earlier one through plain assignment.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              day_of_week = DayOfWeek.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unmapped number, for example 9 for tag 2, is kept as a varint unknown field,
              // and day_of_week keeps its previous value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              type = ActionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeWeeklyRankingMoreMangaClickRequest(
          device_info = device_info,
          day_of_week = day_of_week,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Redaction applies DeviceInfo's own redact to a non-null device_info and drops
      // unknownFields, while the two enums are kept unchanged.
      override fun redact(`value`: V2HomeWeeklyRankingMoreMangaClickRequest):
          V2HomeWeeklyRankingMoreMangaClickRequest = with(value) { copy(
        device_info = device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      ) }
    }

    /**
     * Parcel support writes and reads through ADAPTER, so a parcel carries the same bytes as the
     * encoded message.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<V2HomeWeeklyRankingMoreMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
