/*
 * Holds a list response with two repeated message fields, manga_with_chapter and
 * manga_with_book_issue, plus an optional Tag, and serialises it through the shared ADAPTER for
 * both protobuf bytes and Android Parcels. The constructor turns both incoming lists into
 * unmodifiable copies, which lets decode collect into mutable lists and hand them over. Encoding
 * writes each list element as its own tagged record and skips empty lists and a null tag. Decode
 * appends elements in arrival order and keeps unknown fields so they are written back unchanged.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * Only tag is a constructor property. The two list parameters are plain parameters that the body
 * stores as copies.
 */
class MangaListResponse(
    manga_with_chapter: List<Manga> = emptyList(),
    manga_with_book_issue: List<Book> = emptyList(),
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val tag: Tag? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaListResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
        jsonName = "mangaWithChapter",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Later changes to the list passed in do not reach this property.
     */
    val manga_with_chapter: List<Manga> = immutableCopyOf("manga_with_chapter", manga_with_chapter)

    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
        jsonName = "mangaWithBookIssue",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    val manga_with_book_issue: List<Book> = immutableCopyOf("manga_with_book_issue", manga_with_book_issue)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Lists are compared element by element in order, so the same items in a different order make
     * two messages unequal. Differing unknown bytes also make them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaListResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (manga_with_chapter != other.manga_with_chapter) return false
        if (manga_with_book_issue != other.manga_with_book_issue) return false
        if (tag != other.tag) return false
        return true
    }

    /**
     * Once computed, the hash is kept in the base class field, with 0 meaning not yet computed.
     * List hashes depend on element order, which matches equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + manga_with_chapter.hashCode()
            result = result * 37 + manga_with_book_issue.hashCode()
            result = result * 37 + (tag?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists and a null tag are left out, so an empty response prints as
        // MangaListResponse{}.
        if (manga_with_chapter.isNotEmpty()) result += """manga_with_chapter=$manga_with_chapter"""
        if (manga_with_book_issue.isNotEmpty()) result += """manga_with_book_issue=$manga_with_book_issue"""
        if (tag != null) result += """tag=$tag"""
        return result.joinToString(prefix = "MangaListResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Lists passed here go back through the constructor and are copied again.
     */
    fun copy(
        manga_with_chapter: List<Manga> = this.manga_with_chapter,
        manga_with_book_issue: List<Book> = this.manga_with_book_issue,
        tag: Tag? = this.tag,
        unknownFields: ByteString = this.unknownFields,
    ): MangaListResponse = MangaListResponse(manga_with_chapter, manga_with_book_issue, tag, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaListResponse> = object : ProtoAdapter<MangaListResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaListResponse::class, 
            "type.googleapis.com/v1.MangaListResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MangaList.proto"
        ) {
            // asRepeated sizes each element as its own tag-plus-length record. A list of three
            // Manga adds three tag-1 entries, and an empty list adds 0.
            override fun encodedSize(value: MangaListResponse): Int {
                var size = value.unknownFields.size
                size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(1, value.manga_with_chapter)
                size += Book.ADAPTER.asRepeated().encodedSizeWithTag(2, value.manga_with_book_issue)
                if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(3, value.tag)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaListResponse) {
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.manga_with_chapter)
                Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.manga_with_book_issue)
                if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 3, value.tag)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written last to first because this writer builds its output from the end,
            // so the resulting bytes match the forward encoder.
            override fun encode(writer: ReverseProtoWriter, value: MangaListResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 3, value.tag)
                Book.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.manga_with_book_issue)
                Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.manga_with_chapter)
            }

            override fun decode(reader: ProtoReader): MangaListResponse {
                // Mutable accumulators are fine here because the constructor copies them into
                // unmodifiable lists.
                val manga_with_chapter = mutableListOf<Manga>()
                val manga_with_book_issue = mutableListOf<Book>()
                var tag: Tag? = null
                val unknownFields = reader.forEachTag { nextTag ->
                    when (nextTag) {
                        // Each occurrence of tag 1 or 2 appends one decoded element, so repeated
                        // records build the list in wire order. A repeated tag 3 instead replaces
                        // the earlier Tag.
                        1 -> manga_with_chapter.add(Manga.ADAPTER.decode(reader))
                        2 -> manga_with_book_issue.add(Book.ADAPTER.decode(reader))
                        3 -> tag = Tag.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(nextTag)
                    }
                }
                return MangaListResponse(
                    manga_with_chapter = manga_with_chapter,
                    manga_with_book_issue = manga_with_book_issue,
                    tag = tag,
                    unknownFields = unknownFields
                )
            }

            // Every element of both lists is redacted with its own adapter, and so is the tag when
            // present. Unknown bytes are dropped.
            override fun redact(value: MangaListResponse): MangaListResponse = value.copy(
                manga_with_chapter = value.manga_with_chapter.redactElements(Manga.ADAPTER),
                manga_with_book_issue = value.manga_with_book_issue.redactElements(Book.ADAPTER),
                tag = value.tag?.let(Tag.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelling encodes through ADAPTER, so a parcel carries the same fields as the byte
        // form.
        @JvmField
        val CREATOR: Parcelable.Creator<MangaListResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
