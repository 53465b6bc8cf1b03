/*
 * Holds one protobuf message with an optional UserPoint and four repeated lists of Banner or
 * Manga, and converts it to and from the proto3 wire format through the companion ADAPTER, which
 * CREATOR also reuses for Parcelable. Decoding gathers each repeated tag into a mutable list and
 * hands the lists to the constructor, which keeps immutable copies of them. Encoding writes tags
 * in ascending order with unknown bytes last, and the reverse-writer path calls the same steps
 * backwards so both paths give the same bytes. equals and hashCode cover all five fields plus
 * unknownFields.
 */
package com.brarevel.api.proto.v0

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * unknownFields keeps the raw bytes of tags this class does not read, so a decoded message that is
 * encoded again still carries them. With OMIT_IDENTITY on user_point, a null value is simply left
 * out of the bytes.
 */
class PackedResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v0.UserPoint#ADAPTER",
        jsonName = "userPoint",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val user_point: UserPoint? = null,
    first_banners: List<Banner> = emptyList(),
    second_banners: List<Banner> = emptyList(),
    updated_mangas: List<Manga> = emptyList(),
    mangas: List<Manga> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PackedResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v0.Banner#ADAPTER",
        jsonName = "firstBanners",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * immutableCopyOf stores a copy that cannot be changed, so later changes to the caller's list,
     * such as the mutable lists built in decode, never reach this message; the name given labels
     * any error it raises.
     */
    public val first_banners: List<Banner> = immutableCopyOf("first_banners", first_banners)

    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v0.Banner#ADAPTER",
        jsonName = "secondBanners",
        label = WireField.Label.REPEATED,
        schemaIndex = 2,
    )
    public val second_banners: List<Banner> = immutableCopyOf("second_banners", second_banners)

    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v0.Manga#ADAPTER",
        jsonName = "updatedMangas",
        label = WireField.Label.REPEATED,
        schemaIndex = 3,
    )
    public val updated_mangas: List<Manga> = immutableCopyOf("updated_mangas", updated_mangas)

    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v0.Manga#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 4,
    )
    /**
     * No jsonName is set here, because the field name mangas is already the same in camelCase.
     */
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; Kotlin callers are meant to use copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Each argument defaults to this message's current value, and the lists go back through the
     * constructor, which copies them again.
     */
    public fun copy(
        user_point: UserPoint? = this.user_point,
        first_banners: List<Banner> = this.first_banners,
        second_banners: List<Banner> = this.second_banners,
        updated_mangas: List<Manga> = this.updated_mangas,
        mangas: List<Manga> = this.mangas,
        unknownFields: ByteString = this.unknownFields,
    ): PackedResponse = PackedResponse(user_point, first_banners, second_banners, updated_mangas, mangas,
            unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PackedResponse) return false
        // Comparing unknownFields first means two messages with equal known fields but different
        // unread bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        if (first_banners != other.first_banners) return false
        if (second_banners != other.second_banners) return false
        if (updated_mangas != other.updated_mangas) return false
        if (mangas != other.mangas) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode is a cached field where 0 means "not computed yet"; if the real hash happens to
        // be 0, it is recomputed on each call but stays correct. Int overflow in the
        // multiply-by-37 steps only wraps.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + first_banners.hashCode()
            result = result * 37 + second_banners.hashCode()
            result = result * 37 + updated_mangas.hashCode()
            result = result * 37 + mangas.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Fields that are null or empty are skipped and unknownFields is never printed, so a message
     * with nothing set prints PackedResponse{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += """user_point=$user_point"""
        if (first_banners.isNotEmpty()) result += """first_banners=$first_banners"""
        if (second_banners.isNotEmpty()) result += """second_banners=$second_banners"""
        if (updated_mangas.isNotEmpty()) result += """updated_mangas=$updated_mangas"""
        if (mangas.isNotEmpty()) result += """mangas=$mangas"""
        return result.joinToString(prefix = "PackedResponse{", separator = ", ", postfix = "}")
    }

    public companion object {
        /**
         * LENGTH_DELIMITED means that when this message is nested in another, it is written as a
         * length-prefixed field.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<PackedResponse> = object :
            ProtoAdapter<PackedResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PackedResponse::class, 
            "type.googleapis.com/v0.PackedResponse", 
            Syntax.PROTO_3, 
            null, 
            "v0/Home.proto"
        ) {
            // Each Banner or Manga element is counted with its own tag and length prefix, and an
            // empty list adds 0, so the total equals the byte count that encode writes.
            override fun encodedSize(`value`: PackedResponse): Int {
                var size = value.unknownFields.size
                size += if (value.user_point != null) UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point) else 0
                size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(2, value.first_banners)
                size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(3, value.second_banners)
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(4, value.updated_mangas)
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(5, value.mangas)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PackedResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1,
                        value.user_point)
                Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.first_banners)
                Banner.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.second_banners)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.updated_mangas)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mangas)
                // Unknown bytes go last, after every known tag.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
            // opposite order to the forward encode: unknown bytes first, then tags 5 down to 1.
            // The final bytes are the same.
            override fun encode(writer: ReverseProtoWriter, `value`: PackedResponse) {
                writer.writeBytes(value.unknownFields)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.mangas)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.updated_mangas)
                Banner.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.second_banners)
                Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.first_banners)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1,
                        value.user_point)
            }

            override fun decode(reader: ProtoReader): PackedResponse {
                var user_point: UserPoint? = null
                val first_banners = mutableListOf<Banner>()
                val second_banners = mutableListOf<Banner>()
                val updated_mangas = mutableListOf<Manga>()
                val mangas = mutableListOf<Manga>()
                // forEachTag reads tags until the message ends and returns the bytes that
                // readUnknownField collected for unmatched tags. A second tag 1 replaces the
                // earlier user_point, while repeated tags append in the order they appear.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        2 -> first_banners.add(Banner.ADAPTER.decode(reader))
                        3 -> second_banners.add(Banner.ADAPTER.decode(reader))
                        4 -> updated_mangas.add(Manga.ADAPTER.decode(reader))
                        5 -> mangas.add(Manga.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PackedResponse(
                    user_point = user_point,
                    first_banners = first_banners,
                    second_banners = second_banners,
                    updated_mangas = updated_mangas,
                    mangas = mangas,
                    unknownFields = unknownFields
                )
            }

            // Nested messages are replaced by their own redacted forms, a null user_point stays
            // null, and unknownFields is dropped.
            override fun redact(`value`: PackedResponse): PackedResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                first_banners = value.first_banners.redactElements(Banner.ADAPTER),
                second_banners = value.second_banners.redactElements(Banner.ADAPTER),
                updated_mangas = value.updated_mangas.redactElements(Manga.ADAPTER),
                mangas = value.mangas.redactElements(Manga.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0

        /**
         * The Parcelable creator is built from ADAPTER, so parcels use the same encoding rules as
         * the adapter.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PackedResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
