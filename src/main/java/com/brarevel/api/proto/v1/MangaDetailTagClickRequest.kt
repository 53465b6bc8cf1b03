/*
 * Carries one tag-selection event from a manga page as a protobuf message: an optional DeviceInfo
 * plus a manga id, a tag id and an index, all three written as uint32. The companion ADAPTER
 * converts between instances and proto3 bytes, and CREATOR sends those same bytes through an
 * Android Parcel. A field at its default (null or 0) is left out when encoding and restored by
 * decode's starting values. Unknown tags survive a decode and re-encode round trip through
 * unknownFields.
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
 * マンガページ閲覧アクションログ　→　タグの遷移選択時に送信
 */
class MangaDetailTagClickRequest(
    device_info: DeviceInfo? = null,
    manga_id: Int = 0,
    tag_id: Int = 0,
    index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailTagClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Null writes nothing; a non-null but empty DeviceInfo still writes tag 1 with zero length and
     * decodes as non-null.
     */
    @WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = device_info

    /**
     * マンガID
     */
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val manga_id: Int = manga_id

    /**
     * タグID
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "tagId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    /**
     * Zero is the default and is never written, so a tag id of 0 cannot be told apart from a
     * missing one.
     */
    val tag_id: Int = tag_id

    /**
     * インデックス
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    /**
     * Same rule as the ids: an index of 0 is omitted and a missing index decodes as 0.
     */
    val index: Int = index

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * The unknownFields bytes take part in equality, so two messages with equal visible fields can
     * still differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailTagClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (tag_id != other.tag_id) return false
        if (index != other.index) return false
        return true
    }

    /**
     * Cached in the base class field with 0 as not yet computed; each field is folded in with a
     * factor of 37 in declaration order.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result =
                result * 37 + (
                    device_info?.hashCode() ?: 0
                )
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + tag_id.hashCode()
            result = result * 37 + index.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only device_info is skipped when null, e.g. MangaDetailTagClickRequest{manga_id=7, tag_id=3,
     * index=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """tag_id=$tag_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "MangaDetailTagClickRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        tag_id: Int = this.tag_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields,
    ): MangaDetailTagClickRequest = MangaDetailTagClickRequest(device_info, manga_id, tag_id, index, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetailTagClickRequest> = object : ProtoAdapter<MangaDetailTagClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            MangaDetailTagClickRequest::class,
            "type.googleapis.com/v1.MangaDetailTagClickRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // Must mirror the encode conditions exactly. Example: manga_id 300 with all else
            // default gives 1 key byte for tag 2 plus 2 varint bytes for 300, so 3.
            override fun encodedSize(value: MangaDetailTagClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.tag_id != 0) size += UINT32.encodedSizeWithTag(3, value.tag_id)
                if (value.index != 0) size += UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaDetailTagClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.tag_id != 0) UINT32.encodeWithTag(writer, 3, value.tag_id)
                if (value.index != 0) UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // Filled from the end of the buffer, so unknownFields and then tags 4 to 1 are written
            // backwards to match the forward byte order.
            override fun encode(
                writer: ReverseProtoWriter,
                value: MangaDetailTagClickRequest,
            ) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) UINT32.encodeWithTag(writer, 4, value.index)
                if (value.tag_id != 0) UINT32.encodeWithTag(writer, 3, value.tag_id)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // A repeated tag keeps only its last value; a second tag 1 replaces the first
            // DeviceInfo instead of merging, and any other tag is stored in unknownFields.
            override fun decode(reader: ProtoReader): MangaDetailTagClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id = 0
                var tag_id = 0
                var index = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = UINT32.decode(reader)
                        3 -> tag_id = UINT32.decode(reader)
                        4 -> index = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaDetailTagClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    tag_id = tag_id,
                    index = index,
                    unknownFields = unknownFields,
                )
            }

            // Ids and index stay as they are; only device_info is redacted through its own
            // adapter, and unknown fields are dropped.
            override fun redact(value: MangaDetailTagClickRequest): MangaDetailTagClickRequest =
                value.copy(
                    device_info = value.device_info?.let { DeviceInfo.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY,
                )
        }

        // Parcels carry ADAPTER's encoded bytes, so the same omission and unknown-field rules
        // apply there.
        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetailTagClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID = 0L
    }
}
