/*
 * Holds the header of a streamed response: an optional UserPoint, a list of Manga entries and
 * three unsigned counters, with a Wire ProtoAdapter that sizes, writes, reads and redacts it as
 * proto3. encodedSize and both encode overloads apply the same skip rules, so the size they report
 * matches the bytes written. decode builds a new immutable instance through the primary
 * constructor. The adapter is also passed to AndroidMessage and to CREATOR, so parcelling goes
 * through the same protobuf encoding. Tags not listed here are kept as unknownFields, so they take
 * part in equality and are written out again.
 */
package com.brarevel.api.proto.v0

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class StreamedResponseHeader(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v0.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
        jsonName = "userPoint"
    )
    val user_point: UserPoint? = null,
    updated_mangas: List<Manga> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
        jsonName = "numFirstBanners"
    )
    val num_first_banners: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
        jsonName = "numSecondBanners"
    )
    val num_second_banners: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
        jsonName = "numMangas"
    )
    val num_mangas: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<StreamedResponseHeader, Nothing>(ADAPTER, unknownFields) {
    /**
     * Repeated field 2 is taken as a plain constructor parameter and stored here through
     * immutableCopyOf, so the message holds its own unmodifiable list; decode hands in a mutable
     * list.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v0.Manga#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
        jsonName = "updatedMangas"
    )
    val updated_mangas: List<Manga> = immutableCopyOf("updated_mangas", updated_mangas)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin callers and always throws, so changes must go through copy instead of a
     * builder.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance and never mutates this one; any argument left out keeps the current
     * value, including unknownFields.
     */
    fun copy(
        user_point: UserPoint? = this.user_point,
        updated_mangas: List<Manga> = this.updated_mangas,
        num_first_banners: Int = this.num_first_banners,
        num_second_banners: Int = this.num_second_banners,
        num_mangas: Int = this.num_mangas,
        unknownFields: ByteString = this.unknownFields
    ): StreamedResponseHeader = StreamedResponseHeader(user_point, updated_mangas, num_first_banners,
            num_second_banners, num_mangas, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StreamedResponseHeader) return false
        // unknownFields is compared too, so two headers with the same known fields but different
        // unrecognised tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        if (updated_mangas != other.updated_mangas) return false
        if (num_first_banners != other.num_first_banners) return false
        if (num_second_banners != other.num_second_banners) return false
        if (num_mangas != other.num_mangas) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class field, with 0 meaning "not computed yet"; a hash
        // that really comes out as 0 is recomputed on every call, which stays correct because the
        // fields never change.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + updated_mangas.hashCode()
            result = result * 37 + num_first_banners.hashCode()
            result = result * 37 + num_second_banners.hashCode()
            result = result * 37 + num_mangas.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * A null user_point and an empty list are left out of the text, while the three counters are
     * printed even when they are 0.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += """user_point=$user_point"""
        if (updated_mangas.isNotEmpty()) result += """updated_mangas=$updated_mangas"""
        result += """num_first_banners=$num_first_banners"""
        result += """num_second_banners=$num_second_banners"""
        result += """num_mangas=$num_mangas"""
        return result.joinToString(prefix = "StreamedResponseHeader{", separator = ", ", postfix =
                "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<StreamedResponseHeader> = object :
            ProtoAdapter<StreamedResponseHeader>(
            FieldEncoding.LENGTH_DELIMITED, 
            StreamedResponseHeader::class, 
            "type.googleapis.com/v0.StreamedResponseHeader", 
            PROTO_3, 
            null, 
            "v0/Home.proto"
        ) {
            // Mirrors encode: a null user_point and zero counters add nothing, and an empty list
            // adds 0 bytes. For example, with only num_mangas = 3 set and no unknown fields, the
            // size is 2: one key byte for tag 5 plus one varint byte.
            override fun encodedSize(value: StreamedResponseHeader): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
                        value.user_point)
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.updated_mangas)
                if (value.num_first_banners != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(3, value.num_first_banners)
                if (value.num_second_banners != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(4, value.num_second_banners)
                if (value.num_mangas != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(5, value.num_mangas)
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter, value: StreamedResponseHeader) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1,
                        value.user_point)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_mangas)
                if (value.num_first_banners != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.num_first_banners)
                if (value.num_second_banners != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.num_second_banners)
                if (value.num_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.num_mangas)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in the
            // opposite order to the forward encode. The finished bytes come out in the same order:
            // tags 1 to 5, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: StreamedResponseHeader) {
                writer.writeBytes(value.unknownFields)
                if (value.num_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
                        value.num_mangas)
                if (value.num_second_banners != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.num_second_banners)
                if (value.num_first_banners != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.num_first_banners)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_mangas)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1,
                        value.user_point)
            }

            override fun decode(reader: ProtoReader): StreamedResponseHeader {
                var user_point: UserPoint? = null
                val updated_mangas = mutableListOf<Manga>()
                var num_first_banners: Int = 0
                var num_second_banners: Int = 0
                var num_mangas: Int = 0
                // forEachTag reads until the message ends and returns every unmatched tag as
                // unknownFields. Each tag-2 entry is appended to the list. A repeated scalar or
                // user_point tag replaces the earlier value, so the last one wins. Any counter or
                // user_point that never arrives keeps its proto3 default, 0 or null. UINT32 values
                // are held in a signed Int, so anything at or above 2^31 reads back as a negative
                // number.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        2 -> updated_mangas.add(Manga.ADAPTER.decode(reader))
                        3 -> num_first_banners = ProtoAdapter.UINT32.decode(reader)
                        4 -> num_second_banners = ProtoAdapter.UINT32.decode(reader)
                        5 -> num_mangas = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return StreamedResponseHeader(
                    user_point = user_point,
                    updated_mangas = updated_mangas,
                    num_first_banners = num_first_banners,
                    num_second_banners = num_second_banners,
                    num_mangas = num_mangas,
                    unknownFields = unknownFields
                )
            }

            // Redacts nested messages through their own adapters and drops unknownFields, while
            // the three counters are kept unchanged.
            override fun redact(value: StreamedResponseHeader): StreamedResponseHeader =
                    value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                updated_mangas = value.updated_mangas.redactElements(Manga.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are written and read through ADAPTER, so a Parcel holds the protobuf bytes of
         * the message.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<StreamedResponseHeader> = AndroidMessage.newCreator(ADAPTER)
    }
}
