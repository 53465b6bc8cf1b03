/*
 * Models a proto3 request that sets or clears a like on a chapter, carrying optional device info,
 * an unsigned chapter id and a boolean flag. The companion ADAPTER turns it into protobuf bytes
 * and back. It omits any field at its default (null, 0 or false) and keeps unrecognised tags as
 * raw bytes so they survive a round trip. equals, hashCode, copy and the Parcelable CREATOR all
 * build on the same three fields plus those unknown bytes, and the cached hash is the only state
 * written after construction.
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

public class ChapterLikeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "chapterId",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val chapter_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
    )
    public val like: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChapterLikeRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see " +
            "https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Throws on every call; the HIDDEN level removes it from Kotlin code, so callers use the
     * constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChapterLikeRequest) return false
        // Preserved unknown bytes are compared as well, so messages decoded from different wire
        // data can differ even when like, chapter_id and device_info match.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (chapter_id != other.chapter_id) return false
        if (like != other.like) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the hashCode field inherited from Message
        var result = super.hashCode
        // The inherited field doubles as a cache with 0 meaning not yet computed. A message whose
        // hash really is 0 therefore pays for the computation each time.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + chapter_id.hashCode()
            result = result * 37 + like.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info appears only when non-null, but chapter_id and like are printed even at 0
        // and false.
        if (device_info != null) result += """device_info=$device_info"""
        result += """chapter_id=$chapter_id"""
        result += """like=$like"""
        return result.joinToString(prefix = "ChapterLikeRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        chapter_id: Int = this.chapter_id,
        like: Boolean = this.like,
        unknownFields: ByteString = this.unknownFields,
    ): ChapterLikeRequest = ChapterLikeRequest(device_info, chapter_id, like, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ChapterLikeRequest> = object : ProtoAdapter<ChapterLikeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ChapterLikeRequest::class, 
            "type.googleapis.com/v1.ChapterLikeRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ChapterLike.proto"
        ) {
            // Sizes must agree with encode, field by field. Example: like = true and chapter_id =
            // 5 with nothing else gives 1 key byte plus 1 value byte for tag 3, and 1 key plus 1
            // varint byte for tag 2, 4 in all. like = false contributes 0.
            override fun encodedSize(value: ChapterLikeRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.chapter_id)
                // A false flag is the proto3 default, so it is not written, and a decoder sees the
                // same false from its absence.
                if (value.like != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.like)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChapterLikeRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
                if (value.like != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.like)
                writer.writeBytes(value.unknownFields)
            }

            // Written back to front, so unknown bytes go in first and tag 1 last. The resulting
            // byte order matches the forward encode: tags 1, 2, 3, then unknown bytes.
            override fun encode(writer: ReverseProtoWriter, value: ChapterLikeRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.like != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.like)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Starts from the defaults null, 0 and false, so a missing tag leaves its default in
            // place. A later copy of the same tag replaces the earlier value, and unmatched tags
            // end up in the returned unknownFields.
            override fun decode(reader: ProtoReader): ChapterLikeRequest {
                var device_info: DeviceInfo? = null
                var chapter_id: Int = 0
                var like: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> like = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChapterLikeRequest(
                    device_info = device_info,
                    chapter_id = chapter_id,
                    like = like,
                    unknownFields = unknownFields
                )
            }

            // Only device_info is redacted, through its own adapter. chapter_id and like pass
            // through, and unknown bytes are discarded.
            override fun redact(value: ChapterLikeRequest): ChapterLikeRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // The creator encodes to and decodes from a parcel using ADAPTER, so parcelled copies keep
        // the unknown bytes as well.
        @JvmField
        public val CREATOR: Parcelable.Creator<ChapterLikeRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
