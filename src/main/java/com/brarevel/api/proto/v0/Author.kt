/*
 * Holds an author record as an immutable proto3 message and converts it to and from protobuf bytes
 * through the ADAPTER in its companion, which CREATOR reuses so the same bytes can travel in
 * Android Parcels. Fields left at their defaults (0 or an empty string) are omitted when encoding
 * and restored to those defaults when decoding, so a missing field and a default one look the
 * same. Tags the adapter does not recognise are kept in unknownFields, written back on encode and
 * counted by equals and hashCode, while redact strips them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * 作者の情報
 */
class Author(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: Int = 0,
    /**
     * 作者名
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val name: String = "",
    /**
     * 作者名カナ
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "nameKana",
        schemaIndex = 2,
    )
    val name_kana: String = "",
    /**
     * 作者ロール
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val role: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Author, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Throws AssertionError on every call; the HIDDEN deprecation keeps it out of Kotlin code,
     * where copy is the way to build a changed instance.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields is compared along with the four declared fields, so two authors that print the
     * same can still be unequal if they carried different unrecognised tags.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Author) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (name_kana != other.name_kana) return false
        if (role != other.role) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode serves as a cache where 0 means not yet computed; the fields never
        // change, so the stored value stays valid, and a hash that really is 0 is simply
        // recomputed on each call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Multiplying by 37 before each addition makes field order matter; the Int arithmetic
            // wraps silently on overflow.
            result = result * 37 + id.hashCode()
            result = result * 37 + name.hashCode()
            result = result * 37 + name_kana.hashCode()
            result = result * 37 + role.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        result += """name=${sanitize(name)}"""
        result += """name_kana=${sanitize(name_kana)}"""
        result += """role=${sanitize(role)}"""
        // unknownFields is not included, so the output shows only the four declared fields.
        return result.joinToString(prefix = "Author{", separator = ", ", postfix = "}")
    }

    /**
     * Returns a new Author instead of mutating; any argument left out keeps this instance's value,
     * unknownFields included.
     */
    fun copy(
        id: Int = this.id,
        name: String = this.name,
        name_kana: String = this.name_kana,
        role: String = this.role,
        unknownFields: ByteString = this.unknownFields,
    ): Author = Author(id, name, name_kana, role, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Author> = object : ProtoAdapter<Author>(
            FieldEncoding.LENGTH_DELIMITED,
            Author::class,
            "type.googleapis.com/v0.Author",
            Syntax.PROTO_3,
            null,
            "v0/Model.proto"
        ) {
            // Must add up to exactly what encode writes: it starts from the preserved unknown byte
            // count and adds tag plus value size only for non-default fields. Example: id 5 alone
            // gives 2 bytes, one tag byte for field 1 and one varint byte for 5.
            override fun encodedSize(value: Author): Int {
                var size = value.unknownFields.size
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
                if (value.name_kana != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name_kana)
                if (value.role != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.role)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Author) {
                // Fields go out in ascending tag order, with the preserved unknown bytes appended
                // last.
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name_kana)
                if (value.role != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.role)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Author) {
                // ReverseProtoWriter fills its buffer from the end, so the steps run backwards
                // (unknown bytes first, then tags 4 down to 1) to give the same byte layout as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.role != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.role)
                if (value.name_kana != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name_kana)
                if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            }

            override fun decode(reader: ProtoReader): Author {
                // Starting at the proto3 defaults means a tag missing from the input leaves its
                // field at 0 or empty.
                var id: Int = 0
                var name: String = ""
                var name_kana: String = ""
                var role: String = ""
                // forEachTag visits every tag and returns the bytes collected by readUnknownField;
                // if a known tag appears twice, the later value wins because each branch just
                // reassigns.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // UINT32 decodes into a signed Int, so ids above Int.MAX_VALUE show up
                        // negative here but are written back with the same bits.
                        1 -> id = ProtoAdapter.UINT32.decode(reader)
                        2 -> name = ProtoAdapter.STRING.decode(reader)
                        3 -> name_kana = ProtoAdapter.STRING.decode(reader)
                        4 -> role = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Author(
                    id = id,
                    name = name,
                    name_kana = name_kana,
                    role = role,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is dropped; name, name_kana, role and id pass through unchanged.
            override fun redact(value: Author): Author = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Author> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
