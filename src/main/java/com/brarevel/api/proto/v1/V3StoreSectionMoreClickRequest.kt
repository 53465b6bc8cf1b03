/*
 * Holds an immutable proto3 message with an optional device info submessage, a section kind drawn
 * from the nested SectionType enum, and an unsigned 32-bit number, together with ADAPTER, which
 * encodes and decodes it. A field is left out of the bytes when it is at its default: null, 0, or
 * RANKING, whose wire number is 0. On decode, a section number with no matching enum constant is
 * not lost. It is stored as an unknown varint field, section_type keeps its default, and a later
 * encode writes the number back out among the unknown bytes. equals, hashCode and toString cover
 * the three fields plus unknownFields, and CREATOR moves instances through a Parcel by way of
 * ADAPTER.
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
 * All properties are vals, so instances cannot change after construction. tag_id holds a UINT32 in
 * a signed Int, so wire values above Int.MAX_VALUE appear as negative numbers.
 */
class V3StoreSectionMoreClickRequest(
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
        adapter =
            "com.brarevel.api.proto.v1.V3StoreSectionMoreClickRequest${'$'}SectionType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sectionType",
        schemaIndex = 1,
    )
    val section_type: SectionType = SectionType.RANKING,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagId",
        schemaIndex = 2,
    )
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V3StoreSectionMoreClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and throws on any call; use copy instead.
     */
    @Deprecated(message = "Builders are not supported", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Every argument defaults to the current value, so a call changes only the fields it names and
     * keeps unknownFields unless one is given.
     */
    public fun copy(
        deviceInfo: DeviceInfo? = device_info,
        section_type: SectionType = this.section_type,
        tagId: Int = tag_id,
        unknownFields: ByteString = this.unknownFields,
    ): V3StoreSectionMoreClickRequest = V3StoreSectionMoreClickRequest(deviceInfo, section_type,
        tagId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreSectionMoreClickRequest) return false
        // Unknown bytes take part in equality, so a request that kept an unrecognised section
        // number is not equal to one that never had it.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_type != other.section_type) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in super.hashCode, with 0 meaning not yet computed. With
        // unknownFields hash h, no device_info, BOOK_SECTION hash s and tag_id 3, it is
        // ((h*37+0)*37+s)*37+3, wrapping on overflow.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_type.hashCode()
            result = result * 37 + tag_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when present; section_type and tag_id are printed even at
        // their defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_type=$section_type"""
        result += """tag_id=$tag_id"""
        return result.joinToString(
            prefix = "V3StoreSectionMoreClickRequest{",
            separator = ", ",
            postfix = "}",
        )
    }

    /**
     * value is the number written on the wire for each constant.
     */
    public enum class SectionType(
        override val `value`: Int,
    ) : WireEnum {
        RANKING(0),
        BOOK_SECTION(1),
        ;

        public companion object {
            /**
             * RANKING is passed as the default, the value used when the field is absent.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<SectionType> =
                object : EnumAdapter<SectionType>(
                    SectionType::class,
                    Syntax.PROTO_3,
                    RANKING,
                ) {
                    // Delegates to fromValue; a null result makes the adapter's decode throw
                    // EnumConstantNotFoundException.
                    override fun fromValue(`value`: Int): SectionType? = SectionType.fromValue(value)
                }

            @JvmStatic
            public fun fromValue(`value`: Int): SectionType? = when (value) {
                0 -> RANKING
                1 -> BOOK_SECTION
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<V3StoreSectionMoreClickRequest> =
            object : ProtoAdapter<V3StoreSectionMoreClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                V3StoreSectionMoreClickRequest::class,
                "type.googleapis.com/v1.V3StoreSectionMoreClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto",
            ) {
                override fun encodedSize(value: V3StoreSectionMoreClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    // Uses the same skip rules as encode so the computed size matches the bytes
                    // written. For example, BOOK_SECTION with tag_id 0 and no device_info takes
                    // one tag byte plus one value byte, so 2 bytes plus any unknown bytes.
                    if (value.section_type != SectionType.RANKING) size +=
                        SectionType.ADAPTER.encodedSizeWithTag(2, value.section_type)
                    if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.tag_id)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: V3StoreSectionMoreClickRequest) {
                    // Writes fields in ascending tag order, with the preserved unknown bytes last.
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    if (value.section_type != SectionType.RANKING) SectionType.ADAPTER.encodeWithTag(writer, 2,
                        value.section_type)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: V3StoreSectionMoreClickRequest) {
                    // The reverse writer builds from the end, so the unknown bytes go first and
                    // tags 3 down to 1 follow. This yields the same layout as the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                    if (value.section_type != SectionType.RANKING) SectionType.ADAPTER.encodeWithTag(writer, 2,
                        value.section_type)
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                }

                override fun decode(reader: ProtoReader): V3StoreSectionMoreClickRequest {
                    var device_info: DeviceInfo? = null
                    var section_type: SectionType = SectionType.RANKING
                    var tag_id: Int = 0
                    // Reads tags until the message ends; a repeated tag replaces the earlier
                    // value.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            // For an unrecognised number such as 7, section_type keeps its current
                            // value, which is RANKING if tag 2 has not appeared before. The 7 is
                            // recorded as an unknown varint under tag 2, so the bytes still hold
                            // it on the next encode.
                            2 -> try {
                                section_type = SectionType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return V3StoreSectionMoreClickRequest(
                        device_info = device_info,
                        section_type = section_type,
                        tag_id = tag_id,
                        unknownFields = unknownFields
                    )
                }

                // Redacts device_info through its own adapter and clears the unknown bytes.
                // section_type and tag_id are left as they are.
                override fun redact(value: V3StoreSectionMoreClickRequest): V3StoreSectionMoreClickRequest = value.copy(
                    deviceInfo =
                        value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY,
                )
            }

        /**
         * Parcels instances as ADAPTER-encoded bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<V3StoreSectionMoreClickRequest> =
            AndroidMessage.newCreator(ADAPTER)
    }
}
