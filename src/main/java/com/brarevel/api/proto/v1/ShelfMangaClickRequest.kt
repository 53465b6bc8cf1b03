/*
 * Defines an immutable Wire protobuf message with four fields: optional device info, a Location
 * enum, and two unsigned 32-bit numbers. Its companion ADAPTER sizes, encodes, decodes and redacts
 * it. Encoding skips any field that holds its proto3 default, so an all-default message encodes to
 * just its unknown-field bytes. Decoding starts each field at that default and overwrites it per
 * tag, keeping unrecognised tags as unknown fields so they are written back out on re-encoding.
 * CREATOR sends Android parcelling through the same adapter.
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
 * The defaults are null, HISTORY, 0 and 0. A field holding its default is never written, so on the
 * wire it looks the same as a missing field.
 */
class ShelfMangaClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ShelfMangaClickRequest${'$'}Location#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val location: Location = Location.HISTORY,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 2,
    )
    public val manga_id: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ShelfMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build changed instances with copy instead.
     */
    public override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so copy(index = 5) changes only index and
     * keeps device_info, location, manga_id and unknownFields.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        location: Location = this.location,
        manga_id: Int = this.manga_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields,
    ): ShelfMangaClickRequest = ShelfMangaClickRequest(device_info, location, manga_id, index,
            unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShelfMangaClickRequest) return false
        // Unknown fields count toward equality, so two messages with identical declared fields but
        // different unknown bytes are not equal.
        return unknownFields == other.unknownFields
                && device_info == other.device_info
                && location == other.location
                && manga_id == other.manga_id
                && index == other.index
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A zero in the cached super.hashCode means not yet computed. A message whose real hash is
        // 0 is recomputed on every call, with the same result because all fields are immutable.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + location.hashCode()
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + index.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is left out when unset; the other three are always printed, e.g.
        // ShelfMangaClickRequest{location=HISTORY, manga_id=0, index=0}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """location=$location"""
        result += """manga_id=$manga_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "ShelfMangaClickRequest{", separator = ", ", postfix =
                "}")
    }

    /**
     * HISTORY carries wire value 0, which makes it the proto3 default that the encoder omits.
     */
    public enum class Location(
        public override val `value`: Int,
    ) : WireEnum {
        HISTORY(0),
        FAVORITE(1),
        ;

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                Location::class, Syntax.PROTO_3, HISTORY) {
                override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): Location? = when (value) {
                0 -> HISTORY
                1 -> FAVORITE
                else -> null
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ShelfMangaClickRequest> = object :
                ProtoAdapter<ShelfMangaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShelfMangaClickRequest::class, 
            "type.googleapis.com/v1.ShelfMangaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // The skip conditions must match encode exactly, or a length prefix computed from this
            // size will disagree with the bytes written. For example, manga_id = 7 with all else
            // default gives a 1-byte key plus a 1-byte varint, so 2 bytes plus the unknown fields.
            override fun encodedSize(`value`: ShelfMangaClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.location != ShelfMangaClickRequest.Location.HISTORY) size += ShelfMangaClickRequest.Location.ADAPTER.encodedSizeWithTag(2, value.location)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.manga_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: ShelfMangaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                // Only FAVORITE reaches the wire, under tag 2.
                if (value.location != ShelfMangaClickRequest.Location.HISTORY) ShelfMangaClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.manga_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                // Unknown fields go last, after every declared field.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer back to front, so the steps run in reverse
            // order. That puts unknown fields first here and tag 1 last, giving the same final
            // byte order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter, `value`: ShelfMangaClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.manga_id)
                if (value.location != ShelfMangaClickRequest.Location.HISTORY) ShelfMangaClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): ShelfMangaClickRequest {
                var device_info: DeviceInfo? = null
                var location: ShelfMangaClickRequest.Location = ShelfMangaClickRequest.Location.HISTORY
                var manga_id: Int = 0
                var index: Int = 0
                // forEachTag visits each field and returns the unknown ones it collected. If a tag
                // repeats, the later value replaces the earlier one, including a whole
                // device_info.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            location = ShelfMangaClickRequest.Location.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            // An unlisted location number, such as 5, leaves location at HISTORY
                            // and keeps the raw varint as an unknown field, so re-encoding still
                            // emits it.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // uint32 is held in a signed Int, so a wire value of 4294967295 reads back
                        // as -1.
                        3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        4 -> index = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShelfMangaClickRequest(
                    device_info = device_info,
                    location = location,
                    manga_id = manga_id,
                    index = index,
                    unknownFields = unknownFields
                )
            }

            // Drops unknown fields and redacts device_info through its own adapter; location,
            // manga_id and index are kept unchanged.
            override fun redact(`value`: ShelfMangaClickRequest): ShelfMangaClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcelling uses ADAPTER's encode and decode, so a parcel round trip behaves like a
         * protobuf round trip.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ShelfMangaClickRequest> =
                newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
