/*
 * Models a proto3 message with an optional DeviceInfo under tag 1 and a DayOfWeek enum under tag
 * 2. It comes with a Wire adapter that sizes, encodes, decodes and redacts it, and a Parcelable
 * creator built on that adapter. Instances are immutable, so changed values come from copy. A
 * field equal to its proto3 default (null device info, or the day ALL) is left out of the wire
 * bytes. The decoder keeps tags it does not recognise in unknownFields, and encode writes them
 * back out.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField

import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY. Their defaults here (null, and ALL, whose number is 0) are the
 * values the adapter skips when encoding and restores when a tag is absent on decode.
 */
public class MangasByDayOfWeekRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.MangasByDayOfWeekRequest${'$'}DayOfWeek#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "dayOfWeek",
  )
  public val day_of_week: DayOfWeek = DayOfWeek.ALL,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangasByDayOfWeekRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws. The ERROR-level deprecation makes Kotlin calls fail at compile time, so build
   * new values with the constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument left out keeps this instance's value, including unknownFields, so a copy
   * re-encodes the same unrecognised tags.
   */
  public fun copy(device_info: DeviceInfo? = this.device_info, day_of_week: DayOfWeek =
      this.day_of_week, unknownFields: ByteString = this.unknownFields):
      MangasByDayOfWeekRequest = MangasByDayOfWeekRequest(device_info, day_of_week, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangasByDayOfWeekRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (day_of_week != other.day_of_week) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode slot, where 0 means "not yet computed", so a hash
   * that really works out to 0 is recomputed on every call. With unknownFields hash u, device hash
   * d (0 when null) and enum hash e, the result is (u*37 + d)*37 + e.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + day_of_week.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * day_of_week is always listed but device_info only when set, so a default request prints as
   * MangasByDayOfWeekRequest{day_of_week=ALL}.
   */
  override fun toString(): String = buildList(2) {
      if (device_info != null) add("device_info=$device_info")
      add("day_of_week=$day_of_week")
    }.joinToString(prefix = "MangasByDayOfWeekRequest{", separator = ", ", postfix = "}")

  /**
   * Each constant carries the number written on the wire, from 0 to 7.
   */
  public enum class DayOfWeek(
    public override val `value`: Int,
  ) : WireEnum {
    ALL(0),
    MONDAY(1),
    TUESDAY(2),
    WEDNESDAY(3),
    THURSDAY(4),
    FRIDAY(5),
    SATURDAY(6),
    SUNDAY(7),
    ;

    public companion object {
      /**
       * ALL is passed as the identity value, the one proto3 leaves off the wire.
       */
      @JvmField
      public val ADAPTER: ProtoAdapter<DayOfWeek> = object : EnumAdapter<DayOfWeek>(
        DayOfWeek::class,
        PROTO_3,
        ALL
      ) {
        protected override fun fromValue(`value`: Int): DayOfWeek? = DayOfWeek.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): DayOfWeek? = when (value) {
        0 -> ALL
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

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<MangasByDayOfWeekRequest> = object :
        ProtoAdapter<MangasByDayOfWeekRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangasByDayOfWeekRequest::class, 
      "type.googleapis.com/v1.MangasByDayOfWeekRequest", 
      PROTO_3, 
      null, 
      "v1/View/MangasByDayOfWeek.proto"
    ) {
      // Counts the same fields under the same conditions as encode, plus the raw unknownFields
      // length. A size that disagreed with the written bytes would corrupt any length prefix built
      // from it.
      public override fun encodedSize(`value`: MangasByDayOfWeekRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.day_of_week != DayOfWeek.ALL) size +=
            DayOfWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MangasByDayOfWeekRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
            value.day_of_week)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its output from the end backwards. The steps therefore run in the
      // opposite order to the forward encode, which yields the same bytes: tag 1, then tag 2, then
      // unknown fields.
      public override fun encode(writer: ReverseProtoWriter, `value`: MangasByDayOfWeekRequest):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
            value.day_of_week)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Starts from the proto3 defaults, so an absent tag leaves null or ALL. If tag 1 appears
      // more than once, the last decoded value replaces the earlier ones.
      public override fun decode(reader: ProtoReader): MangasByDayOfWeekRequest {
        var device_info: DeviceInfo? = null
        var day_of_week: DayOfWeek = DayOfWeek.ALL
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              day_of_week = DayOfWeek.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unknown enum number such as 9 is kept as an unknown varint under tag 2 while
              // day_of_week stays ALL. Encode then skips the field itself, but the 9 is still sent
              // through unknownFields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return MangasByDayOfWeekRequest(
          device_info = device_info,
          day_of_week = day_of_week,
          unknownFields = unknownFields
        )
      }

      // Keeps day_of_week and passes device_info through DeviceInfo's own redaction. It drops
      // every unknown field, including unknown enum numbers kept by decode.
      public override fun redact(`value`: MangasByDayOfWeekRequest): MangasByDayOfWeekRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Built from ADAPTER, so reading a message back from a Parcel goes through the decode logic
     * above.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<MangasByDayOfWeekRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
