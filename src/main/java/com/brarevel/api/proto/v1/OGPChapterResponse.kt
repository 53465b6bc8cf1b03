/*
 * Holds a proto3 message with four strings and one unsigned 32-bit id, plus the raw bytes of any
 * fields it did not recognize, and converts it to and from the protobuf wire format through the
 * companion ADAPTER. The adapter skips any field still at its default (empty string or zero). So
 * encodedSize and both encode methods must test the same conditions, or the precomputed size will
 * not match the bytes written. decode starts every field at its default, fills in whatever tags
 * appear, and collects all other tags into unknownFields. equals, hashCode, copy and both encoders
 * carry unknownFields along, so unknown tags survive a decode and re-encode round trip.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * manga_id travels as UINT32 but is held in a signed Int, so an id above 2147483647 shows up
 * negative here while keeping the same bits on the wire.
 */
class OGPChapterResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "chapterMainName"
    )
    val chapter_main_name: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "chapterSubName"
    )
    val chapter_sub_name: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "thumbnailUrl"
    )
    val thumbnail_url: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId"
    )
    val manga_id: Int = 0,

    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaName"
    )
    val manga_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<OGPChapterResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, and is hidden from Kotlin callers; build changed values with the constructor
     * or copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages are equal only when every declared field and the unknownFields bytes all match,
     * so a message that kept an unrecognized tag never equals one that did not.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OGPChapterResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (chapter_main_name != other.chapter_main_name) return false
        if (chapter_sub_name != other.chapter_sub_name) return false
        if (thumbnail_url != other.thumbnail_url) return false
        if (manga_id != other.manga_id) return false
        if (manga_name != other.manga_name) return false
        return true
    }

    /**
     * Mixes the fields in declaration order, multiplying the running value by 37 before adding
     * each field's hash. A message whose hash really comes out as 0 is recomputed on every call,
     * but the result stays the same.
     */
    override fun hashCode(): Int {
        // Cached in the message; 0 means not computed yet
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + chapter_main_name.hashCode()
            result = result * 37 + chapter_sub_name.hashCode()
            result = result * 37 + thumbnail_url.hashCode()
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + manga_name.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Every field is listed even when empty, and the strings pass through sanitize while manga_id
     * is printed as is, giving OGPChapterResponse{chapter_main_name=..., ..., manga_name=...}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "chapter_main_name=${sanitize(chapter_main_name)}"
        result += "chapter_sub_name=${sanitize(chapter_sub_name)}"
        result += "thumbnail_url=${sanitize(thumbnail_url)}"
        result += "manga_id=$manga_id"
        result += "manga_name=${sanitize(manga_name)}"
        return result.joinToString(prefix = "OGPChapterResponse{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is kept by default, so an edited copy still re-emits tags this class does not
     * know.
     */
    fun copy(
        chapter_main_name: String = this.chapter_main_name,
        chapter_sub_name: String = this.chapter_sub_name,
        thumbnail_url: String = this.thumbnail_url,
        manga_id: Int = this.manga_id,
        manga_name: String = this.manga_name,
        unknownFields: ByteString = this.unknownFields
    ): OGPChapterResponse = OGPChapterResponse(chapter_main_name, chapter_sub_name, thumbnail_url, manga_id, manga_name, unknownFields)

    companion object {
        // Shared by encoding, decoding, equality-free size checks and the parcel CREATOR; the type
        // URL string identifies the message when it is packed into a google.protobuf.Any.
        @JvmField
        val ADAPTER: ProtoAdapter<OGPChapterResponse> = object : ProtoAdapter<OGPChapterResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            OGPChapterResponse::class, 
            "type.googleapis.com/v1.OGPChapterResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ChapterInfo.proto"
        ) {
            // Sums the unknown bytes plus tag, length and payload for each non-default field. For
            // example, with only chapter_main_name = "ab" set: 1 tag byte + 1 length byte + 2
            // bytes = 4.
            override fun encodedSize(value: OGPChapterResponse): Int {
                var size = value.unknownFields.size
                if (value.chapter_main_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.chapter_main_name)
                if (value.chapter_sub_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.chapter_sub_name)
                if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.thumbnail_url)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.manga_id)
                if (value.manga_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.manga_name)
                return size
            }

            // Writes the fields in ascending tag order and appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: OGPChapterResponse) {
                if (value.chapter_main_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chapter_main_name)
                if (value.chapter_sub_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chapter_sub_name)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
                if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.manga_name)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order. Writing unknownFields first here still places them last in the output,
            // matching the forward encode byte for byte.
            override fun encode(writer: ReverseProtoWriter, value: OGPChapterResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.manga_name)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
                if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.thumbnail_url)
                if (value.chapter_sub_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.chapter_sub_name)
                if (value.chapter_main_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.chapter_main_name)
            }

            // If a tag occurs more than once, the later value overwrites the earlier one; tags
            // that never appear leave their defaults in place.
            override fun decode(reader: ProtoReader): OGPChapterResponse {
                var chapter_main_name: String = ""
                var chapter_sub_name: String = ""
                var thumbnail_url: String = ""
                var manga_id: Int = 0
                var manga_name: String = ""
                // forEachTag returns the bytes that readUnknownField saved for any tag other than
                // 1 to 5.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> chapter_main_name = ProtoAdapter.STRING.decode(reader)
                        2 -> chapter_sub_name = ProtoAdapter.STRING.decode(reader)
                        3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
                        4 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        5 -> manga_name = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return OGPChapterResponse(
                    chapter_main_name = chapter_main_name,
                    chapter_sub_name = chapter_sub_name,
                    thumbnail_url = thumbnail_url,
                    manga_id = manga_id,
                    manga_name = manga_name,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared; all five declared fields are returned with their
            // values unchanged.
            override fun redact(value: OGPChapterResponse): OGPChapterResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parceling goes through ADAPTER, so a parcel holds the same protobuf encoding as the
        // wire.
        @JvmField
        val CREATOR: Parcelable.Creator<OGPChapterResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
