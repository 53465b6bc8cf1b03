/*
 * Defines the request message for a click on a manga in the home preview. It carries an optional
 * DeviceInfo and five unsigned 32-bit counters and ids, and it is serialized in protobuf with the
 * Wire runtime. The companion ADAPTER handles sizing, forward and reverse encoding, decoding and
 * redaction. copy, equals, hashCode and toString all cover the same seven values, including
 * unknown fields. Any new field has to be added to every one of these in the same tag order.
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
 * The five Int fields use the UINT32 adapter. Each is treated as an unsigned 32-bit number on the
 * wire, and 0 means unset, so a real 0 is indistinguishable from an absent field.
 */
class V2HomePreviewMangaClickRequest(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceInfo", schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "sectionIndex", schemaIndex = 1)
    val section_index: Int = 0,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "mangaId", schemaIndex = 2)
    val manga_id: Int = 0,
    @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "chapterId", schemaIndex = 3)
    val chapter_id: Int = 0,
    @field:WireField(tag = 5, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 4)
    val index: Int = 0,
    @field:WireField(tag = 6, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "tagId", schemaIndex = 5)
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V2HomePreviewMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        section_index: Int = this.section_index,
        manga_id: Int = this.manga_id,
        chapter_id: Int = this.chapter_id,
        index: Int = this.index,
        tag_id: Int = this.tag_id,
        unknownFields: ByteString = this.unknownFields
    ): V2HomePreviewMangaClickRequest = V2HomePreviewMangaClickRequest(device_info, section_index, manga_id, chapter_id, index, tag_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V2HomePreviewMangaClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (section_index != other.section_index) return false
        if (manga_id != other.manga_id) return false
        if (chapter_id != other.chapter_id) return false
        if (index != other.index) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field with 0 as the not-computed marker, so a
     * true hash of 0 is recomputed on each call. Each field is mixed in with a multiplier of 37 in
     * declaration order.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + section_index.hashCode()
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + chapter_id.hashCode()
            result = result * 37 + index.hashCode()
            result = result * 37 + tag_id.hashCode()
            hashCode = result
        }
        return result
    }

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Only device_info is skipped when null. The five numeric fields are always listed, zeros
     * included.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """section_index=$section_index"""
        result += """manga_id=$manga_id"""
        result += """chapter_id=$chapter_id"""
        result += """index=$index"""
        result += """tag_id=$tag_id"""
        return result.joinToString(prefix = "V2HomePreviewMangaClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<V2HomePreviewMangaClickRequest> =
            object : ProtoAdapter<V2HomePreviewMangaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            V2HomePreviewMangaClickRequest::class, 
            "type.googleapis.com/v1.V2HomePreviewMangaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Each numeric field costs nothing when 0. manga_id = 1 adds 2 bytes: key (3 shl 3) or
            // 0 = 24 in one byte, plus varint 1 in one byte. manga_id = 300 adds 3 bytes, because
            // 300 needs two varint bytes. Unknown fields are counted at their raw length.
            override fun encodedSize(value: V2HomePreviewMangaClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.section_index != 0) size += UINT32.encodedSizeWithTag(2, value.section_index)
                if (value.manga_id != 0) size += UINT32.encodedSizeWithTag(3, value.manga_id)
                if (value.chapter_id != 0) size += UINT32.encodedSizeWithTag(4, value.chapter_id)
                if (value.index != 0) size += UINT32.encodedSizeWithTag(5, value.index)
                if (value.tag_id != 0) size += UINT32.encodedSizeWithTag(6, value.tag_id)
                return size
            }

            // The order is tags 1 to 6, then unknown fields, with zero or null values skipped.
            // This order and the checks must match encodedSize, or the length prefix written for
            // this message would be wrong.
            override fun encode(writer: ProtoWriter, value: V2HomePreviewMangaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.section_index != 0) UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 3, value.manga_id)
                if (value.chapter_id != 0) UINT32.encodeWithTag(writer, 4, value.chapter_id)
                if (value.index != 0) UINT32.encodeWithTag(writer, 5, value.index)
                if (value.tag_id != 0) UINT32.encodeWithTag(writer, 6, value.tag_id)
                writer.writeBytes(value.unknownFields)
            }

            // This writer prepends, so the fields go in reverse, from unknown fields down to tag
            // 1. The resulting bytes match the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: V2HomePreviewMangaClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tag_id != 0) UINT32.encodeWithTag(writer, 6, value.tag_id)
                if (value.index != 0) UINT32.encodeWithTag(writer, 5, value.index)
                if (value.chapter_id != 0) UINT32.encodeWithTag(writer, 4, value.chapter_id)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 3, value.manga_id)
                if (value.section_index != 0) UINT32.encodeWithTag(writer, 2, value.section_index)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Every variable starts at its proto3 default, so a field missing from the input
            // decodes as 0 or null. A tag that appears more than once keeps its last value.
            override fun decode(reader: ProtoReader): V2HomePreviewMangaClickRequest {
                var device_info: DeviceInfo? = null
                var section_index: Int = 0
                var manga_id: Int = 0
                var chapter_id: Int = 0
                var index: Int = 0
                var tag_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> section_index = UINT32.decode(reader)
                        3 -> manga_id = UINT32.decode(reader)
                        4 -> chapter_id = UINT32.decode(reader)
                        5 -> index = UINT32.decode(reader)
                        6 -> tag_id = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return V2HomePreviewMangaClickRequest(
                    device_info = device_info,
                    section_index = section_index,
                    manga_id = manga_id,
                    chapter_id = chapter_id,
                    index = index,
                    tag_id = tag_id,
                    unknownFields = unknownFields
                )
            }

            // Clears unknown fields and redacts the nested DeviceInfo with its own adapter. The
            // five numeric ids and indexes are copied through unchanged.
            override fun redact(value: V2HomePreviewMangaClickRequest): V2HomePreviewMangaClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Makes the message Parcelable by encoding and decoding it through ADAPTER.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<V2HomePreviewMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
