/*
 * Holds one proto3 click event with an optional DeviceInfo, a Location, an index and two ids, and
 * keeps any unrecognised wire bytes in unknownFields so they survive a decode and re-encode. The
 * companion ADAPTER holds all of the wire logic: it sizes the message, encodes it in forward or
 * reverse order, decodes it and redacts it. Each of these paths skips a field that holds its
 * default value. The Parcelable CREATOR is built from the same ADAPTER, so a parcel carries the
 * same bytes. Instances never change; copy makes altered ones, and hashCode stores its result in
 * the inherited hashCode field after the first call.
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
 * With OMIT_IDENTITY, a field is left off the wire when it holds its default: null for
 * device_info, CHAPTER_LAST_PAGE for location, and 0 for the three Ints.
 */
class RechargedMangaClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.RechargedMangaClickRequest${'$'}Location#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val location: Location = Location.CHAPTER_LAST_PAGE,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val index: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 3
    )
    val manga_id: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewedMangaId",
        schemaIndex = 4
    )
    val viewed_manga_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RechargedMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * The enum's only constant is CHAPTER_LAST_PAGE, with wire value 0, which is also the proto3
     * default for location, so a non-default location can never be built from this enum.
     */
    enum class Location(
        override val value: Int,
    ) : WireEnum {
        CHAPTER_LAST_PAGE(0),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                Location::class,
                Syntax.PROTO_3,
                CHAPTER_LAST_PAGE
            ) {
                // Sends the adapter to the companion's mapping, so both use one table. A null
                // result makes EnumAdapter throw EnumConstantNotFoundException, which decode
                // catches.
                override fun fromValue(value: Int): Location? = Location.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Location? = when (value) {
                // Only 0 maps to a constant; any other number gives null.
                0 -> CHAPTER_LAST_PAGE
                else -> null
            }
        }
    }

    /**
     * Builders are not supported in this build, so this call always throws; use copy to get a
     * changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each parameter defaults to the current value, so unknownFields carry over unless the caller
     * replaces them, which is how redact drops them.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        location: Location = this.location,
        index: Int = this.index,
        manga_id: Int = this.manga_id,
        viewed_manga_id: Int = this.viewed_manga_id,
        unknownFields: ByteString = this.unknownFields,
    ): RechargedMangaClickRequest = RechargedMangaClickRequest(device_info, location, index,
            manga_id, viewed_manga_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RechargedMangaClickRequest) return false
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (location != other.location) return false
        if (index != other.index) return false
        if (manga_id != other.manga_id) return false
        if (viewed_manga_id != other.viewed_manga_id) return false
        return true
    }

    /**
     * A cached value of 0 means the hash has not been computed yet, so a message whose real hash
     * is 0 recomputes it on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + location.hashCode()
            // The Int fields are added directly, and overflow wraps silently.
            result = result * 37 + index
            result = result * 37 + manga_id
            result = result * 37 + viewed_manga_id
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when it is set, but the other fields are printed even when
        // they hold their defaults.
        device_info?.let { result += """device_info=$it""" }
        result += """location=$location"""
        result += """index=$index"""
        result += """manga_id=$manga_id"""
        result += """viewed_manga_id=$viewed_manga_id"""
        return result.joinToString(prefix = "RechargedMangaClickRequest{", separator = ", ",
                postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<RechargedMangaClickRequest> = object :
                ProtoAdapter<RechargedMangaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            RechargedMangaClickRequest::class, 
            "type.googleapis.com/v1.RechargedMangaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            override fun encodedSize(value: RechargedMangaClickRequest): Int {
                // The count starts at the raw unknown bytes because encode appends them unchanged.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.location != Location.CHAPTER_LAST_PAGE) size += Location.ADAPTER.encodedSizeWithTag(2, value.location)
                // For example, index 3 adds 2 bytes, one for the tag and one for the varint, while
                // index 0 adds nothing.
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.manga_id)
                if (value.viewed_manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.viewed_manga_id)
                return size
            }

            // Writes tags in ascending order and then the unknown bytes; the total must equal
            // encodedSize.
            override fun encode(writer: ProtoWriter, value: RechargedMangaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.location != Location.CHAPTER_LAST_PAGE) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
                if (value.viewed_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.viewed_manga_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so the steps run backwards,
            // unknown bytes first and then tags 5 down to 1, which gives the same byte order as
            // the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RechargedMangaClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.viewed_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.viewed_manga_id)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                if (value.location != Location.CHAPTER_LAST_PAGE) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Each local starts at its proto3 default, so a tag missing from the input leaves that
            // default. If a tag repeats, the last value read wins; a repeated device_info replaces
            // the earlier one instead of merging with it.
            override fun decode(reader: ProtoReader): RechargedMangaClickRequest {
                var device_info: DeviceInfo? = null
                var location: Location = Location.CHAPTER_LAST_PAGE
                var index: Int = 0
                var manga_id: Int = 0
                var viewed_manga_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            location = Location.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number this side does not know is kept as a VARINT unknown
                            // field instead of failing the decode, so re-encoding still writes it.
                            // In that case location stays CHAPTER_LAST_PAGE.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> index = ProtoAdapter.UINT32.decode(reader)
                        4 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        // Any other tag falls to the else branch, which reads it and adds it to
                        // the bytes that forEachTag returns as unknownFields.
                        5 -> viewed_manga_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return RechargedMangaClickRequest(
                    device_info = device_info,
                    location = location,
                    index = index,
                    manga_id = manga_id,
                    viewed_manga_id = viewed_manga_id,
                    unknownFields = unknownFields
                )
            }

            // Redacts device_info with its own adapter and drops unknownFields, whose contents
            // cannot be checked field by field here; location and the Int fields are kept.
            override fun redact(value: RechargedMangaClickRequest): RechargedMangaClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Writing to and reading from a parcel both go through ADAPTER, so parcel contents match
         * the protobuf encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RechargedMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
