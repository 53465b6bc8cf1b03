/*
 * Holds one protobuf request message: an optional nested DeviceInfo, a section kind enum and an
 * unsigned 32-bit tag id, plus any unrecognised fields kept as raw bytes so they survive a decode
 * and re-encode. The companion ADAPTER does all wire work, and its size, forward encode, reverse
 * encode and decode paths all skip or default any field equal to its proto3 default (null,
 * MANGA_SECTION, 0). Fields are read-only vals, so changed versions come from copy. hashCode
 * caches its result in the inherited hashCode field, and CREATOR lets Android parcel the message
 * through the same ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.brarevel.api.proto.v1.V2HomeSectionMoreClickRequest.SectionType.MANGA_SECTION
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
 * v1.V2HomeSectionMoreClickRequest
 */
class V2HomeSectionMoreClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.V2HomeSectionMoreClickRequest${'$'}SectionType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "sectionType",
        schemaIndex = 1,
    )
    val section_type: V2HomeSectionMoreClickRequest.SectionType = MANGA_SECTION,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagId",
        schemaIndex = 2,
    )
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V2HomeSectionMoreClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * セクションの種類
     */
    enum class SectionType(
        override val value: Int
    ) : WireEnum {
        /**
         * Wire value 0 is the proto3 default, so this constant is never written and is what decode
         * yields when tag 2 is absent.
         */
        MANGA_SECTION(0);

        companion object {
            @JvmStatic
            fun fromValue(value: Int): SectionType? {
                return when (value) {
                    0 -> MANGA_SECTION
                    else -> null
                }
            }

            /**
             * MANGA_SECTION is passed as the identity value; a number that fromValue cannot map
             * makes decode throw EnumConstantNotFoundException, which the message decode below
             * catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<SectionType> = object : EnumAdapter<SectionType>(
                SectionType::class,
                Syntax.PROTO_3,
                MANGA_SECTION
            ) {
                override fun fromValue(value: Int): SectionType? {
                    return SectionType.fromValue(value)
                }
            }
        }
    }

    /**
     * Hidden from Kotlin callers and always throws AssertionError, so new values must come from
     * the constructor or copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(tag_id = 5) keeps device_info,
     * section_type and the unknown bytes unchanged.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_type: V2HomeSectionMoreClickRequest.SectionType = this.section_type,
        tag_id: Int = this.tag_id,
        unknownFields: ByteString = this.unknownFields
    ): V2HomeSectionMoreClickRequest = V2HomeSectionMoreClickRequest(device_info, section_type,
        tag_id, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with the same known values but
     * different unread bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V2HomeSectionMoreClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_type != other.section_type) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    override fun hashCode(): Int {
        // A stored 0 means not yet computed; a message whose real hash is 0 recomputes each call
        // but still returns the same value.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info adds 0 before the multiply-by-37 step that mixes in each
            // following field.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_type.hashCode()
            result = result * 37 + tag_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is dropped when unset, so a default message prints as
        // V2HomeSectionMoreClickRequest{section_type=MANGA_SECTION, tag_id=0}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_type=$section_type"""
        result += """tag_id=$tag_id"""
        return result.joinToString(prefix = "V2HomeSectionMoreClickRequest{", separator = ", ", postfix =
                "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<V2HomeSectionMoreClickRequest> = object :
                ProtoAdapter<V2HomeSectionMoreClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V2HomeSectionMoreClickRequest::class, 
            "type.googleapis.com/v1.V2HomeSectionMoreClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must count exactly the fields that encode writes. Example: tag_id = 300 adds one key
            // byte for tag 3 plus two varint bytes, 3 bytes in all.
            override fun encodedSize(value: V2HomeSectionMoreClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.section_type != MANGA_SECTION) size +=
                        V2HomeSectionMoreClickRequest.SectionType.ADAPTER.encodedSizeWithTag(2,
                        value.section_type)
                if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.tag_id)
                return size
            }

            // Writes known fields in ascending tag order, then the kept unknown bytes at the end.
            override fun encode(writer: ProtoWriter, value: V2HomeSectionMoreClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.section_type != MANGA_SECTION)
                        V2HomeSectionMoreClickRequest.SectionType.ADAPTER.encodeWithTag(writer, 2,
                        value.section_type)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter builds output from the back, so the steps run in reverse order to
            // produce the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: V2HomeSectionMoreClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                if (value.section_type != MANGA_SECTION)
                        V2HomeSectionMoreClickRequest.SectionType.ADAPTER.encodeWithTag(writer, 2,
                        value.section_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): V2HomeSectionMoreClickRequest {
                var device_info: DeviceInfo? = null
                var section_type: V2HomeSectionMoreClickRequest.SectionType = MANGA_SECTION
                var tag_id: Int = 0
                // forEachTag visits every field in the input; tags not handled here go through
                // readUnknownField and come back as the unknownFields ByteString. A repeated tag
                // simply overwrites the earlier value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An enum number with no constant, for example 7, is not an error: it is
                        // stored as an unknown VARINT field under tag 2 and written back through
                        // unknownFields on encode, while section_type keeps its previous value.
                        2 -> try {
                            section_type =
                                    V2HomeSectionMoreClickRequest.SectionType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // UINT32 reads into a signed Int, so wire values above Int.MAX_VALUE
                        // appear negative; 4294967295 reads as -1.
                        3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return V2HomeSectionMoreClickRequest(
                    device_info = device_info,
                    section_type = section_type,
                    tag_id = tag_id,
                    unknownFields = unknownFields
                )
            }

            // The nested DeviceInfo goes through its own redact and unknown bytes are dropped;
            // section_type and tag_id are kept as they are.
            override fun redact(value: V2HomeSectionMoreClickRequest):
                    V2HomeSectionMoreClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels the message by encoding it with ADAPTER and rebuilds it by decoding the same
         * bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<V2HomeSectionMoreClickRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
