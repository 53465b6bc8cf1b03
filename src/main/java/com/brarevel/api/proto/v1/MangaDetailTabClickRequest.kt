/*
 * Carries one tab-selection event from a manga page as a protobuf message: an optional DeviceInfo,
 * a manga id and which of three tabs was chosen. The companion ADAPTER turns instances into proto3
 * bytes and back, and CREATOR reuses that adapter so the same bytes go through an Android Parcel.
 * A field left at its default (null, 0 or CHAPTERS) is left out of the output, and decode starts
 * from those same defaults, so an omitted field and a default field read back the same. Tags the
 * decoder does not know are kept in unknownFields and written back after the known fields.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * マンガページ閲覧アクションログ　→　チャプター、関連書籍、作品情報タブの遷移選択時に送信
 */
class MangaDetailTabClickRequest(
    device_info: DeviceInfo? = null,
    manga_id: Int = 0,
    type: TabType = TabType.CHAPTERS,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailTabClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Null means no device block is written; a present but empty DeviceInfo still writes its tag
     * with a zero length, so it decodes as non-null.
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
    /**
     * Written as uint32, so the Int's 32 bits are treated as unsigned on the wire; 0 is the
     * default and is never written.
     */
    val manga_id: Int = manga_id

    /**
     * @see TabType
     */
    @WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.MangaDetailTabClickRequest\$TabType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val type: TabType = type

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality also compares the unknownFields bytes, so a message decoded from bytes with an
     * unrecognised tag differs from one built with the same three fields.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailTabClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (type != other.type) return false
        return true
    }

    /**
     * The hash is cached in the base class field, with 0 meaning not yet computed; a combination
     * that happens to hash to 0 is simply recomputed on each call.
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
            result = result * 37 + type.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * device_info is skipped when null, while manga_id and type always appear, e.g.
     * MangaDetailTabClickRequest{manga_id=12, type=BOOKS}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """type=$type"""
        return result.joinToString(prefix = "MangaDetailTabClickRequest{", separator = ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        type: TabType = this.type,
        unknownFields: ByteString = this.unknownFields,
    ): MangaDetailTabClickRequest = MangaDetailTabClickRequest(device_info, manga_id, type, unknownFields)

    /**
     * @param value
     * 0: タブID = チャプター
     * 1: タブID = 関連書籍
     * 2: タブID = 作品情報
     */
    enum class TabType(
        override val value: Int,
    ) : WireEnum {
        // The numbers are the wire values; CHAPTERS as 0 is the proto3 default, which is why a
        // CHAPTERS selection is never written.
        CHAPTERS(0),
        BOOKS(1),
        INFO(2),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TabType> =
                object : EnumAdapter<TabType>(
                    TabType::class,
                    Syntax.PROTO_3,
                    CHAPTERS,
                ) {
                    // A null from fromValue for an unlisted number makes this adapter throw
                    // EnumConstantNotFoundException, which the message decoder catches.
                    override fun fromValue(value: Int) = TabType.fromValue(value)
                }

            @JvmStatic
            fun fromValue(value: Int): TabType? =
                when (value) {
                    0 -> CHAPTERS
                    1 -> BOOKS
                    2 -> INFO
                    else -> null
                }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetailTabClickRequest> = object : ProtoAdapter<MangaDetailTabClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            MangaDetailTabClickRequest::class,
            "type.googleapis.com/v1.MangaDetailTabClickRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // Must test exactly the same conditions as both encode overrides, because this size
            // becomes the length prefix when the message is nested; unknownFields are counted byte
            // for byte.
            override fun encodedSize(value: MangaDetailTabClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.type != TabType.CHAPTERS) size += TabType.ADAPTER.encodedSizeWithTag(3, value.type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaDetailTabClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.type != TabType.CHAPTERS) TabType.ADAPTER.encodeWithTag(writer, 3, value.type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in opposite order,
            // unknownFields first and tag 1 last, to give the same bytes as the forward encode.
            override fun encode(
                writer: ReverseProtoWriter,
                value: MangaDetailTabClickRequest,
            ) {
                writer.writeBytes(value.unknownFields)
                if (value.type != TabType.CHAPTERS) TabType.ADAPTER.encodeWithTag(writer, 3, value.type)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // A repeated tag overwrites the earlier value, so a second tag 1 replaces the first
            // DeviceInfo instead of merging with it.
            override fun decode(reader: ProtoReader): MangaDetailTabClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id = 0
                var type = TabType.CHAPTERS
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = UINT32.decode(reader)
                        3 ->
                            try {
                                type = TabType.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // An unlisted tab number such as 5 leaves type at its previous
                                // value (CHAPTERS if no valid tag 3 came before) and is kept as
                                // varint 5 under tag 3, so re-encoding still emits it.
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaDetailTabClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    type = type,
                    unknownFields = unknownFields,
                )
            }

            // Keeps the ids and tab, passes device_info through its own adapter's redact, and
            // drops every unknown field.
            override fun redact(value: MangaDetailTabClickRequest): MangaDetailTabClickRequest =
                value.copy(
                    device_info = value.device_info?.let { DeviceInfo.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY,
                )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetailTabClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID = 0L
    }
}
