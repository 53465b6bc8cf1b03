/*
 * Holds a proto3 sort-click request made of an optional DeviceInfo, an unsigned 32-bit manga id
 * and a SortType direction, and converts it to and from protobuf bytes through the companion
 * ADAPTER. Each field is written only when it differs from its default (null, 0, ASCENDING), so a
 * default request encodes to just its unknown bytes. Decoding keeps unrecognized tags, and also
 * keeps enum numbers that SortType cannot map, in unknownFields, so re-encoding writes them out
 * again. Equality, hashing and copying all include those unknown bytes, and the hash is cached
 * after first use.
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
 * manga_id carries a UINT32 in a signed Int, so ids above 2147483647 appear negative.
 */
class MangaDetailSortClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY    )
    val device_info: DeviceInfo? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY    )
    val manga_id: Int = 0,

    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.MangaDetailSortClickRequest${'$'}SortType#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY    )
    val type: SortType = SortType.ASCENDING,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetailSortClickRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws and is hidden from Kotlin; copy is the way to derive a changed request.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
                    "see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailSortClickRequest) return false
        // Unknown bytes count toward equality, so a request holding an unmapped sort number
        // differs from one without it.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // Zero stands for "not yet computed"; a true hash of 0 is simply recomputed each call,
        // which is harmless because the fields never change.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        // Unlike device_info, type and manga_id are printed even at their defaults.
        result += """type=$type"""
        return result.joinToString(prefix = "MangaDetailSortClickRequest{", separator =
                ", ", postfix = "}")
    }

    /**
     * Unknown fields, including any unmapped sort number, carry over unless replaced.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        type: SortType = this.type,
        unknownFields: ByteString = this.unknownFields
    ): MangaDetailSortClickRequest = MangaDetailSortClickRequest(device_info, manga_id, type, unknownFields)

    /**
     * Each constant's value is its wire number, and ASCENDING is 0, so it is the proto3 default
     * that is never written.
     */
    enum class SortType(
        override val value: Int
    ) : WireEnum {
        ASCENDING(0),
        DESCENDING(1);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<SortType> = object : EnumAdapter<SortType>(
                SortType::class,
                PROTO_3,
                ASCENDING
            ) {
                // A null result makes the adapter throw EnumConstantNotFoundException, which
                // decode below catches.
                override fun fromValue(value: Int): SortType? = SortType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): SortType? = when (value) {
                // Only 0 and 1 map to constants; any other number yields null.
                0 -> ASCENDING
                1 -> DESCENDING
                else -> null
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetailSortClickRequest> = object :
            ProtoAdapter<MangaDetailSortClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetailSortClickRequest::class, 
            "type.googleapis.com/v1.MangaDetailSortClickRequest", 
            PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            override fun encodedSize(value: MangaDetailSortClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
                // DESCENDING adds 2 bytes, one key byte for tag 3 and one varint byte for the
                // value 1; ASCENDING adds nothing.
                if (value.type != SortType.ASCENDING) size +=
                        SortType.ADAPTER.encodedSizeWithTag(3, value.type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaDetailSortClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.type != SortType.ASCENDING) SortType.ADAPTER.encodeWithTag(writer, 3, value.type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so tags are emitted 3, 2, 1 after the unknown
            // bytes to match the forward layout.
            override fun encode(writer: ReverseProtoWriter, value: MangaDetailSortClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.type != SortType.ASCENDING) SortType.ADAPTER.encodeWithTag(writer, 3, value.type)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): MangaDetailSortClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                // Stays ASCENDING when tag 3 is absent or holds an unmapped number.
                var type: SortType = SortType.ASCENDING
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        // An unmapped number such as 5 is stored as an unknown varint under tag 3
                        // instead of failing, so it is written back on re-encoding while type
                        // keeps its earlier value.
                        3 -> try {
                            type = SortType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaDetailSortClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    type = type,
                    unknownFields = unknownFields
                )
            }

            // Only device info is redacted, and unknown bytes are dropped, while manga_id and type
            // are kept unchanged.
            override fun redact(value: MangaDetailSortClickRequest): MangaDetailSortClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels by way of ADAPTER, so the parceled form is the encoded bytes and unknown fields
         * survive it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetailSortClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
