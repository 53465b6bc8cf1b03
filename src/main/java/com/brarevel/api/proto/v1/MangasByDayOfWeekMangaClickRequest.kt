/*
 * Models a proto3 action-log message for a click on a manga in a list filtered by day of week, and
 * serializes it through the Wire runtime. The constructor holds device info, day, manga id, list
 * position and any unrecognized bytes. The companion ADAPTER sizes, encodes (forward and reverse),
 * decodes and redacts instances, and the Parcelable CREATOR reuses that adapter. A field left at
 * its default (null, ALL or 0) is not written, and decoding restores that default when its tag is
 * absent.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import okio.ByteString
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

/**
Action log request sent when a manga is clicked on a list filtered by day of week
 */
class MangasByDayOfWeekMangaClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.MangasByDayOfWeekMangaClickRequest${'$'}DayOfWeek#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "dayOfWeek",
        schemaIndex = 1,
    )
    val day_of_week: DayOfWeek = DayOfWeek.ALL,
    manga_id: Int = 0,
    index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangasByDayOfWeekMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
    Clicked manga ID
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 2,
    )
    /**
     * Sent as an unsigned 32-bit varint but held in a signed Int; the value 0 counts as unset and
     * is left out of the encoding.
     */
    val manga_id: Int = manga_id

    /**
    Position of the clicked manga in the list
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    /**
     * No jsonName is given, so the JSON form uses the field name as declared.
     */
    val index: Int = index

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Kotlin callers build new instances with the constructor or copy instead; calling this always
     * throws, and the HIDDEN level keeps it out of Kotlin source.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangasByDayOfWeekMangaClickRequest) return false
        // Preserved unknown bytes take part in equality, so two messages with the same known
        // fields but different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (day_of_week != other.day_of_week) return false
        if (manga_id != other.manga_id) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning not yet computed; a message whose
        // hash really is 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding, so swapping two field values usually
            // changes the hash.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + day_of_week.hashCode()
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + index.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is skipped when unset; the other three fields are printed even at their
        // defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """day_of_week=$day_of_week"""
        result += """manga_id=$manga_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "MangasByDayOfWeekMangaClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Any field not passed keeps its current value, including the unknown bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        day_of_week: DayOfWeek = this.day_of_week,
        manga_id: Int = this.manga_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields,
    ): MangasByDayOfWeekMangaClickRequest = MangasByDayOfWeekMangaClickRequest(device_info, day_of_week,
            manga_id, index, unknownFields)

    enum class DayOfWeek(
        override val `value`: Int,
    ) : WireEnum {
        // ALL is the zero default, so a message with ALL carries no day field on the wire.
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
            val ADAPTER: ProtoAdapter<DayOfWeek> = object : EnumAdapter<DayOfWeek>(DayOfWeek::class,
                    Syntax.PROTO_3, ALL) {
                // A null here makes the enum adapter throw EnumConstantNotFoundException, which
                // decode catches.
                override fun fromValue(`value`: Int): DayOfWeek? = DayOfWeek.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): DayOfWeek? = when (value) {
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
        val ADAPTER: ProtoAdapter<MangasByDayOfWeekMangaClickRequest> = object :
                ProtoAdapter<MangasByDayOfWeekMangaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangasByDayOfWeekMangaClickRequest::class, 
            "type.googleapis.com/v1.MangasByDayOfWeekMangaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must skip exactly the same default fields as encode, or the size will not match the
            // bytes written. For manga_id = 5 this adds 2 bytes: one for the tag and one for the
            // varint.
            override fun encodedSize(value: MangasByDayOfWeekMangaClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.day_of_week != DayOfWeek.ALL) size += DayOfWeek.ADAPTER.encodedSizeWithTag(2,
                        value.day_of_week)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.manga_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            // Writes known fields in ascending tag order, then appends the preserved unknown
            // bytes.
            override fun encode(writer: ProtoWriter, value: MangasByDayOfWeekMangaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
                        value.day_of_week)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the back, so the steps run in the opposite
            // order. This yields the same byte layout as the forward encoder, with unknown bytes
            // still at the end.
            override fun encode(writer: ReverseProtoWriter, value: MangasByDayOfWeekMangaClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.manga_id)
                if (value.day_of_week != DayOfWeek.ALL) DayOfWeek.ADAPTER.encodeWithTag(writer, 2,
                        value.day_of_week)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Locals start at the field defaults, so an absent tag decodes to its default; if a
            // tag repeats, the later value replaces the earlier one.
            override fun decode(reader: ProtoReader): MangasByDayOfWeekMangaClickRequest {
                var device_info: DeviceInfo? = null
                var day_of_week: DayOfWeek = DayOfWeek.ALL
                var manga_id: Int = 0
                var index: Int = 0
                // Returns the bytes of every field routed to readUnknownField or addUnknownField,
                // which are kept so they survive re-encoding.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            day_of_week = DayOfWeek.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unrecognized day number is stored as a raw unknown varint rather
                            // than failing. day_of_week then stays at its prior value (ALL unless
                            // set earlier), and the number is written back out unchanged.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        4 -> index = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangasByDayOfWeekMangaClickRequest(
                    device_info = device_info,
                    day_of_week = day_of_week,
                    manga_id = manga_id,
                    index = index,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown bytes and redacts the nested device info through its own adapter;
            // the other fields pass through unchanged.
            override fun redact(value: MangasByDayOfWeekMangaClickRequest): MangasByDayOfWeekMangaClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<MangasByDayOfWeekMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
