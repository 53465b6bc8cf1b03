/*
 * Defines an immutable Wire protocol-buffer message holding a device info block, a manga id and a
 * chapter id. Its companion ADAPTER sizes, encodes and decodes the message. Only fields that
 * differ from their proto3 defaults are written. Unrecognized tags are kept as unknownFields, so
 * they are written back on re-encode. equals, hashCode, copy and redact all handle unknownFields
 * explicitly, and CREATOR moves messages across a Parcel in the same byte form.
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
import okio.ByteString

/**
 * With OMIT_IDENTITY, a null device_info or a zero id is not written, so on the wire a 0 id cannot
 * be told apart from an absent one.
 */
class MangaDetailChapterClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    public val manga_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "chapterId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    public val chapter_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetailChapterClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling this always throws; copy is the way to change a field.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * copy(chapter_id = 12) gives a message like this one except that chapter_id is 12, with the
     * same unknownFields.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        chapter_id: Int = this.chapter_id,
        unknownFields: ByteString = this.unknownFields
    ): MangaDetailChapterClickRequest = MangaDetailChapterClickRequest(device_info, manga_id,
        chapter_id, unknownFields)

    /**
     * All three fields and unknownFields must match, so a message decoded from bytes with an extra
     * unknown tag differs from one built directly with the same values.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailChapterClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (chapter_id != other.chapter_id) return false
        return true
    }

    /**
     * The hash is computed once and cached in super.hashCode, with 0 meaning not yet computed;
     * fields are folded in with factor 37, and a null device_info counts as 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + chapter_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only device_info is omitted when null; both ids always print, e.g.
     * MangaDetailChapterClickRequest{manga_id=3, chapter_id=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """chapter_id=$chapter_id"""
        return result.joinToString(prefix = "MangaDetailChapterClickRequest{", separator = ", ",
            postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MangaDetailChapterClickRequest> = object :
                ProtoAdapter<MangaDetailChapterClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetailChapterClickRequest::class, 
            "type.googleapis.com/v1.MangaDetailChapterClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // This must match what encode writes; for example, manga_id 3 alone costs one tag byte
            // plus one varint byte, 2 bytes, plus any unknown bytes.
            public override fun encodedSize(value: MangaDetailChapterClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.chapter_id)
                return size
            }

            // Fields are written in ascending tag order, and the preserved unknown bytes go last.
            public override fun encode(writer: ProtoWriter, value: MangaDetailChapterClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.chapter_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from the end, so the steps run in the opposite
            // order to give the same bytes as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: MangaDetailChapterClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.chapter_id)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Tags absent from the input keep the defaults below, and a repeated tag overwrites
            // the earlier value.
            public override fun decode(reader: ProtoReader): MangaDetailChapterClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                var chapter_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    // UINT32 lands in a signed Int, so an id of 3000000000 reads as -1294967296
                    // but re-encodes to the same bytes.
                    2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                    3 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return MangaDetailChapterClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    chapter_id = chapter_id,
                    unknownFields = unknownFields
                )
            }

            // Only device_info is redacted, through DeviceInfo's adapter, and unknown bytes are
            // dropped; both ids are kept.
            public override fun redact(value: MangaDetailChapterClickRequest):
                    MangaDetailChapterClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel transport uses ADAPTER's byte form, so parceling round-trips through encode and
         * decode.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MangaDetailChapterClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
