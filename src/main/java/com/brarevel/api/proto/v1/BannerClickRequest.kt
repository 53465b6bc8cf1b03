/*
 * Carries an optional DeviceInfo, a Location, a banner id and an index as an immutable proto3
 * message, and converts it to and from wire bytes through the companion ADAPTER. The nested
 * Location enum maps its constants to integers, and TOP (0) is the default, which is never
 * written. Encoding skips a null device_info and any field at its default, and it hands the nested
 * message to DeviceInfo.ADAPTER. Decoding restores those defaults for absent tags, and it keeps a
 * Location number it cannot map as an unknown field instead of failing. CREATOR reuses ADAPTER for
 * Android parcels.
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
 * Only device_info is nullable and is left out when null; location, banner_id and index are left
 * out when they equal TOP or 0.
 */
class BannerClickRequest (
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.BannerClickRequest${'$'}Location#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val location: Location = Location.TOP,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bannerId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val banner_id: Int = 0,

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BannerClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The first parameter is named info rather than device_info, so a named call reads copy(info =
     * ...). Arguments that are not given keep their current values, unknownFields included.
     */
    fun copy(
        info: DeviceInfo? = this.device_info,
        location: Location = this.location,
        banner_id: Int = this.banner_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields,
    ): BannerClickRequest = BannerClickRequest(info, location, banner_id, index, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BannerClickRequest) return false
        // Unknown bytes are compared first, and device_info is compared with DeviceInfo's own
        // equals, with two nulls counting as equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (location != other.location) return false
        if (banner_id != other.banner_id) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info hashes to 0 through Kotlin's nullable hashCode, so a request
            // without device info still hashes.
            result = result * 37 + device_info.hashCode()
            result = result * 37 + location.hashCode()
            result = result * 37 + banner_id.hashCode()
            result = result * 37 + index.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when present, while the other three always appear, e.g.
        // BannerClickRequest{location=TOP, banner_id=0, index=0}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """location=$location"""
        result += """banner_id=$banner_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "BannerClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Each constant's value is its wire number. fromValue is the only mapping from numbers back to
     * constants and returns null for anything outside 0..3.
     */
    public enum class Location(
        override val `value`: Int,
    ) : WireEnum {
        @Deprecated(message = "TOP is deprecated")
        TOP(0),

        @Deprecated(message = "TOP_SUB is deprecated")
        TOP_SUB(1),

        STORE_TOP(2),

        STORE_NEW_MAGAZINE(3),
        ;

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                Location::class, Syntax.PROTO_3, TOP) {
                override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): Location? = when (value) {
                0 -> TOP
                1 -> TOP_SUB
                2 -> STORE_TOP
                3 -> STORE_NEW_MAGAZINE
                else -> null
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BannerClickRequest> =
                object : ProtoAdapter<BannerClickRequest>(FieldEncoding.LENGTH_DELIMITED,
                BannerClickRequest::class, "type.googleapis.com/v1.BannerClickRequest", Syntax.PROTO_3,
                null, "v1/View/ActionLog.proto") {
            // Example: location = STORE_TOP, banner_id = 12, index = 0, no device_info and no
            // unknown bytes gives 2 bytes for tag 2 and 2 for tag 3, 4 in all. A present
            // device_info adds a key, a length prefix and its own encoded size.
            override fun encodedSize(`value`: BannerClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.location != Location.TOP) size += Location.ADAPTER.encodedSizeWithTag(2,
                        value.location)
                if (value.banner_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.banner_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            // Writes tags 1 to 4 in order and then the unknown bytes, under the same skip rules as
            // encodedSize.
            override fun encode(writer: ProtoWriter, `value`: BannerClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.location != Location.TOP) Location.ADAPTER.encodeWithTag(writer, 2,
                        value.location)
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.banner_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode in reverse (unknown bytes, then tags 4, 3, 2, 1) because
            // this writer builds its output back to front.
            override fun encode(writer: ReverseProtoWriter, `value`: BannerClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.banner_id)
                if (value.location != Location.TOP) Location.ADAPTER.encodeWithTag(writer, 2,
                        value.location)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Fields start at their defaults, so absent tags decode as null, TOP or 0. A repeated
            // tag 1 replaces the earlier DeviceInfo rather than merging with it.
            override fun decode(reader: ProtoReader): BannerClickRequest {
                var device_info: DeviceInfo? = null
                var location: Location = Location.TOP
                var banner_id: Int = 0
                var index: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            location = Location.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An unmapped Location number is stored as a varint unknown field
                            // under tag 2. location keeps its earlier value (TOP if none), and the
                            // number is written back out with unknownFields on re-encoding.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> banner_id = ProtoAdapter.UINT32.decode(reader)
                        4 -> index = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BannerClickRequest(
                    device_info = device_info,
                    location = location,
                    banner_id = banner_id,
                    index = index,
                    unknownFields = unknownFields
                )
            }

            // Redaction runs a present device_info through DeviceInfo.ADAPTER.redact, leaves a
            // null one null and drops the unknown bytes; location, banner_id and index are kept.
            override fun redact(`value`: BannerClickRequest): BannerClickRequest = value.copy(
                info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Built from ADAPTER, so parcel round trips follow the same rules as encode and decode.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<BannerClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
