/*
 * Defines a protobuf message with an optional device-info submessage and a day-of-week selection,
 * and a Wire ProtoAdapter that sizes, encodes, decodes and redacts it. The Parcelable creator is
 * built on the same adapter. Default values (null device info, DayOfWeek.ALL) are left off the
 * wire under proto3 identity rules, and decode restores them when those tags are absent.
 * Unrecognised tags and unrecognised enum numbers are kept in unknownFields, so re-encoding a
 * decoded message carries them along. Equality and the cached hash both include those preserved
 * bytes.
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
 * Immutable message; unknownFields holds raw bytes for tags this class does not model, so they
 * survive a decode and encode round trip.
 */
class MangasByDayOfWeekTabClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.MangasByDayOfWeekTabClickRequest${'$'}DayOfWeek#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dayOfWeek",
        schemaIndex = 1,
    )
    val day_of_week: DayOfWeek = DayOfWeek.ALL,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangasByDayOfWeekTabClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers; change values with copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(day_of_week = DayOfWeek.MONDAY) keeps
     * device_info and unknownFields unchanged.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        day_of_week: DayOfWeek = this.day_of_week,
        unknownFields: ByteString = this.unknownFields,
    ): MangasByDayOfWeekTabClickRequest =
        MangasByDayOfWeekTabClickRequest(device_info, day_of_week, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangasByDayOfWeekTabClickRequest) return false
        // Because preserved bytes are compared, two messages with identical known fields but
        // different unknown data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (day_of_week != other.day_of_week) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning not yet computed; a
        // message whose real hash is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info contributes 0, so the result is unknownFields.hashCode() * 37 +
            // 0, then multiplied by 37 again before day_of_week's hash is added.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + day_of_week.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info appears only when non-null, while day_of_week is always printed;
        // unknownFields never appear in the string.
        device_info?.let { result += """device_info=$it""" }
        result += """day_of_week=$day_of_week"""
        return result.joinToString(prefix = "MangasByDayOfWeekTabClickRequest{", separator =
                ", ",
        postfix = "}")
    }

    /**
     * Each constant's number is its wire value, and ALL (0) is the proto3 default that is never
     * written.
     */
    enum class DayOfWeek(
        override val value: Int,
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

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<DayOfWeek> = object : EnumAdapter<DayOfWeek>(
                    DayOfWeek::class,
                    Syntax.PROTO_3,
                    ALL
            ) {
                // Delegates to fromValue, so an unlisted number yields null instead of a constant.
                override fun fromValue(value: Int): DayOfWeek? = DayOfWeek.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): DayOfWeek? = when (value) {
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

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangasByDayOfWeekTabClickRequest> = object :
                ProtoAdapter<MangasByDayOfWeekTabClickRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                MangasByDayOfWeekTabClickRequest::class, 
                "type.googleapis.com/v1.MangasByDayOfWeekTabClickRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/ActionLog.proto"
            ) {
            override fun encodedSize(`value`: MangasByDayOfWeekTabClickRequest): Int {
                // Starts from the length of the preserved bytes and adds a tagged size only for
                // non-default fields. The skip conditions must match both encode methods, or the
                // length prefix will not match the bytes actually written.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.day_of_week != DayOfWeek.ALL) size +=
                        DayOfWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week)
                return size
            }

            override fun encode(writer: ProtoWriter,
                    `value`: MangasByDayOfWeekTabClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
                        value.day_of_week)
                // Preserved unknown bytes always follow the known fields.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, `value`: MangasByDayOfWeekTabClickRequest) {
                // The reverse writer fills its buffer from the end, so writing unknownFields, then
                // tag 2, then tag 1 produces the same byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
                        value.day_of_week)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): MangasByDayOfWeekTabClickRequest {
                var device_info: DeviceInfo? = null
                // These defaults are what an absent tag decodes to.
                var day_of_week: DayOfWeek = DayOfWeek.ALL
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // A repeated tag 1 simply overwrites, so the last occurrence wins.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            day_of_week = DayOfWeek.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unrecognised enum number, for example 9, is kept as a varint
                            // under tag 2 in unknownFields, and day_of_week keeps its earlier
                            // value.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangasByDayOfWeekTabClickRequest(
                    device_info = device_info,
                    day_of_week = day_of_week,
                    unknownFields = unknownFields
                )
            }

            // Redacts device_info through its own adapter, drops every preserved unknown byte and
            // keeps day_of_week as it is.
            override fun redact(`value`: MangasByDayOfWeekTabClickRequest):
                    MangasByDayOfWeekTabClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels write and read through the protobuf encoding of ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangasByDayOfWeekTabClickRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
