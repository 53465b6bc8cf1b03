/*
 * Models a proto3 request that carries optional device info and an unsigned chapter id, and
 * converts it to and from protobuf bytes and Android parcels. The companion ADAPTER does all the
 * byte work. Its size, encode and decode methods agree that zero or null fields stay off the wire
 * and that unknown tags are kept as raw bytes. The constructor, copy and CREATOR all feed through
 * that one adapter, and the only state that changes after construction is the cached hash.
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

public class ChapterLastPageRequest(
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
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChapterLastPageRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see " +
            "https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, and the HIDDEN deprecation keeps Kotlin callers from seeing it, so new values
     * must come from the constructor or copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChapterLastPageRequest) return false
        // Unknown bytes count toward equality, so two requests with the same chapter_id and
        // device_info but different preserved unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (chapter_id != other.chapter_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the hashCode field inherited from Message
        var result = super.hashCode
        // Zero means the cache is empty, so a message whose real hash is zero recomputes it on
        // every call. Because the fields are immutable, a cached value never goes stale.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + chapter_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out of the text entirely, while chapter_id is always printed,
        // even when it is 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """chapter_id=$chapter_id"""
        return result.joinToString(prefix = "ChapterLastPageRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        chapter_id: Int = this.chapter_id,
        unknownFields: ByteString = this.unknownFields,
    ): ChapterLastPageRequest = ChapterLastPageRequest(device_info, chapter_id, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ChapterLastPageRequest> = object :
            ProtoAdapter<ChapterLastPageRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ChapterLastPageRequest::class, 
            "type.googleapis.com/v1.ChapterLastPageRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ChapterLastPage.proto"
        ) {
            // This must match the bytes that encode writes. Example: chapter_id = 300 with no
            // device_info and no unknown bytes gives 1 key byte for tag 2 plus 2 varint bytes, 3
            // in all, while chapter_id = 0 adds nothing.
            override fun encodedSize(value: ChapterLastPageRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.chapter_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChapterLastPageRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in descending order
            // with the unknown bytes first. The finished bytes then read tag 1, tag 2, unknown
            // bytes, the same as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ChapterLastPageRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Absent tags keep the proto3 defaults null and 0, and a repeated tag overwrites the
            // earlier value. Any other tag is skipped by readUnknownField and gathered into the
            // ByteString that forEachTag returns.
            override fun decode(reader: ProtoReader): ChapterLastPageRequest {
                var device_info: DeviceInfo? = null
                var chapter_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChapterLastPageRequest(
                    device_info = device_info,
                    chapter_id = chapter_id,
                    unknownFields = unknownFields
                )
            }

            // Drops the preserved unknown bytes and redacts the nested device info through its own
            // adapter, copying chapter_id unchanged.
            override fun redact(value: ChapterLastPageRequest): ChapterLastPageRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER, so a Parcelable round trip carries the
        // same protobuf bytes as encode.
        @JvmField
        public val CREATOR: Parcelable.Creator<ChapterLastPageRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
