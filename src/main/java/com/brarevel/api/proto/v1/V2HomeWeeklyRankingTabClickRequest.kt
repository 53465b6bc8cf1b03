/*
 * Holds a proto3 message with an optional DeviceInfo in field 1 and a DayOfWeek enum in field 2,
 * plus any unrecognised bytes kept in unknownFields. The companion ADAPTER does all wire work.
 * encodedSize and both encode paths skip fields left at their default, decode rebuilds an instance
 * tag by tag, and redact strips unknown bytes. Equality, hashing and copy cover the same three
 * values, and CREATOR parcels instances through ADAPTER. The nested DayOfWeek enum maps the
 * numbers 0 to 7 and has its own adapter for field 2.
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
 * Instances are immutable. A null device info and WEEKDAY_UNSPECIFIED are the proto3 defaults and
 * are left off the wire, so after decoding an explicit default cannot be told apart from a missing
 * field.
 */
class V2HomeWeeklyRankingTabClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.V2HomeWeeklyRankingTabClickRequest\u0024DayOfWeek#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dayOfWeek",
        schemaIndex = 1,
    )
    val day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeWeeklyRankingTabClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling newBuilder always throws AssertionError, and the hidden deprecation keeps it out of
     * Kotlin code, so copy is the way to derive a changed instance.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V2HomeWeeklyRankingTabClickRequest) return false
        // Unknown bytes take part in equality, so an instance decoded with an unrecognised day
        // number is not equal to one built with the same known fields.
        return unknownFields == other.unknownFields &&
            device_info == other.device_info &&
            day_of_week == other.day_of_week
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // real hash of 0 is simply recomputed on each call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field, so a null
            // device info contributes 0 and field order affects the result.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + day_of_week.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Null device info is left out of the text while day_of_week is always printed, so a
        // default message prints as
        // V2HomeWeeklyRankingTabClickRequest{day_of_week=WEEKDAY_UNSPECIFIED}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """day_of_week=$day_of_week"""
        return result.joinToString(prefix = "V2HomeWeeklyRankingTabClickRequest{", separator =
                ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(day_of_week = DayOfWeek.FRIDAY) keeps
     * device info and unknown bytes unchanged.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        day_of_week: DayOfWeek = this.day_of_week,
        unknownFields: ByteString = this.unknownFields,
    ): V2HomeWeeklyRankingTabClickRequest = V2HomeWeeklyRankingTabClickRequest(device_info,
            day_of_week, unknownFields)

    /**
     * The wire values run from 0 for WEEKDAY_UNSPECIFIED to 7 for SUNDAY. Value 0 is the proto3
     * default, and the message adapter never writes it.
     */
    enum class DayOfWeek(
        override val `value`: Int,
    ) : WireEnum {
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
                // Delegates to the companion lookup. A null result makes the enum adapter's decode
                // throw EnumConstantNotFoundException, which the message decoder catches.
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

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<V2HomeWeeklyRankingTabClickRequest> = object :
            ProtoAdapter<V2HomeWeeklyRankingTabClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V2HomeWeeklyRankingTabClickRequest::class, 
            "type.googleapis.com/v1.V2HomeWeeklyRankingTabClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Skips exactly the fields that encode skips, since writers use this size as the
            // length prefix. Unknown bytes are counted as they are.
            override fun encodedSize(`value`: V2HomeWeeklyRankingTabClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) size +=
                        DayOfWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: V2HomeWeeklyRankingTabClickRequest) {
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED)
                        DayOfWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week)
                // Unknown fields go last, so re-encoding a decoded message places any preserved
                // bytes after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end. Writing fields in the opposite
            // order therefore produces the same bytes as the forward encode: tag 1, then tag 2,
            // then unknown fields.
            override fun encode(writer: ReverseProtoWriter,
                    `value`: V2HomeWeeklyRankingTabClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED)
                        DayOfWeek.ADAPTER.encodeWithTag(writer, 2, value.day_of_week)
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): V2HomeWeeklyRankingTabClickRequest {
                var device_info: DeviceInfo? = null
                // Locals start at the proto3 defaults, so tags that never appear leave default
                // values in the result.
                var day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once this message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag 1 replaces the earlier value instead of merging into it.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            day_of_week = DayOfWeek.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // An unrecognised day number, such as 9, leaves day_of_week at its
                            // prior value. The number is kept as a varint unknown field under tag
                            // 2, so it is written back on re-encoding.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Bytes stashed by readUnknownField or addUnknownField are collected here, after
                // the loop has consumed every tag.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return V2HomeWeeklyRankingTabClickRequest(
                    device_info = device_info,
                    day_of_week = day_of_week,
                    unknownFields = unknownFields
                )
            }

            // Keeps day_of_week, redacts the nested device info through its own adapter, and drops
            // all unknown bytes, including preserved day numbers.
            override fun redact(`value`: V2HomeWeeklyRankingTabClickRequest):
                    V2HomeWeeklyRankingTabClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels the message using its protobuf encoding through ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<V2HomeWeeklyRankingTabClickRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
