/*
 * Defines a proto3 message reporting a tab click in a manga list: optional device info, a tab type
 * enum and an unsigned tag id, plus any unknown fields kept from decoding. The companion ADAPTER
 * holds the wire logic, and its size, forward-encode and reverse-encode paths all skip fields at
 * their proto3 defaults (null, MANGA, 0). decode restores those same defaults for absent fields.
 * Equality and the cached hash both include the unknown bytes, and CREATOR parcels instances
 * through ADAPTER.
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
 * tag_id is read and written as UINT32 but held in a Kotlin Int, so wire values of 2^31 or more
 * show up here as negative numbers.
 */
class MangaListTabClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.MangaListTabClickRequest${'$'}TabType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabType",
        schemaIndex = 1,
    )
    val tab_type: TabType = TabType.MANGA,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagId",
        schemaIndex = 2,
    )
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaListTabClickRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws an AssertionError, so callers change values with copy instead.
     */
    @Suppress("DEPRECATION")
    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared too, so two messages with equal known fields but different
     * leftover bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaListTabClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (tab_type != other.tab_type) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    override fun hashCode(): Int {
        // The hashCode property inherited from the message base works as a cache where 0 means not
        // yet computed; a hash that really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + tab_type.hashCode()
            result = result * 37 + tag_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is left out when null, but tab_type and tag_id are always printed, even at
        // their defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """tab_type=$tab_type"""
        result += """tag_id=$tag_id"""
        return result.joinToString(prefix = "MangaListTabClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Keeps the current unknownFields unless a new value is passed, so they carry over into the
     * copy.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        tab_type: TabType = this.tab_type,
        tag_id: Int = this.tag_id,
        unknownFields: ByteString = this.unknownFields,
    ): MangaListTabClickRequest = MangaListTabClickRequest(device_info, tab_type, tag_id, unknownFields)

    /**
     * Each constant's value is its number on the wire, and MANGA at 0 is the proto3 default.
     */
    enum class TabType(
        override val `value`: Int,
    ) : WireEnum {
        MANGA(0),
        BOOK(1),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TabType> = object : EnumAdapter<TabType>(
                TabType::class,
                Syntax.PROTO_3,
                MANGA
            ) {
                // A null from fromValue makes the EnumAdapter raise EnumConstantNotFoundException,
                // which decode catches.
                override fun fromValue(`value`: Int): TabType? = TabType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): TabType? = when (value) {
                0 -> MANGA
                1 -> BOOK
                else -> null
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaListTabClickRequest> = object :
            ProtoAdapter<MangaListTabClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaListTabClickRequest::class,
            "type.googleapis.com/v1.MangaListTabClickRequest",
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // This must skip exactly the fields that encode skips. Example: no device info, BOOK
            // and tag_id 5 gives 1 key byte plus 1 varint byte for tag 2 and the same for tag 3,
            // so 4 bytes plus the unknown bytes.
            override fun encodedSize(`value`: MangaListTabClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.tab_type != MangaListTabClickRequest.TabType.MANGA) size += MangaListTabClickRequest.TabType.ADAPTER.encodedSizeWithTag(2, value.tab_type)
                if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: MangaListTabClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.tab_type != MangaListTabClickRequest.TabType.MANGA) MangaListTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so fields are written in reverse
            // order to yield the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: MangaListTabClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
                if (value.tab_type != MangaListTabClickRequest.TabType.MANGA) MangaListTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): MangaListTabClickRequest {
                var device_info: DeviceInfo? = null
                var tab_type: MangaListTabClickRequest.TabType = MangaListTabClickRequest.TabType.MANGA
                var tag_id: Int = 0
                // forEachTag gathers the unknown fields. If a tag repeats, the later value
                // replaces the earlier one, device_info included.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            tab_type = MangaListTabClickRequest.TabType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unrecognised tab number is kept as an unknown varint, so
                            // re-encoding sends it back out, while tab_type stays MANGA.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaListTabClickRequest(
                    device_info = device_info,
                    tab_type = tab_type,
                    tag_id = tag_id,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested device info with its own adapter and drops unknown fields.
            // tab_type and tag_id are kept as they are.
            override fun redact(`value`: MangaListTabClickRequest): MangaListTabClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Parceling goes through ADAPTER, so a parcel carries the same bytes that encode writes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangaListTabClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
