/*
 * Defines an immutable protocol-buffer message, built on the Wire runtime, that holds a device
 * info block, a manga id, a book issue id and a wish type of add or remove. The companion ADAPTER
 * does all the binary work. Sizing and both encode paths skip any field still at its proto3
 * default. Decoding rebuilds a message tag by tag and keeps unrecognized tags as unknownFields
 * bytes, so they are written back on re-encode. equals, hashCode and copy all take unknownFields
 * into account, and CREATOR reuses ADAPTER so a Parcel carries the same bytes.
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
 * Every field defaults to its proto3 identity (null, 0 or ADD), and with OMIT_IDENTITY that value
 * is never written, so a decoded message missing a field equals one built with the default.
 */
class MangaDetailBookWishClickRequest(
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
        jsonName = "bookIssueId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    public val book_issue_id: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.MangaDetailBookWishClickRequest${'$'}WishType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    public val type: WishType = WishType.ADD,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetailBookWishClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Calling this always throws; use copy to derive a changed message.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this message's value, so copy(type = WishType.REMOVE) changes
     * only the wish type and carries unknownFields over unchanged.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        book_issue_id: Int = this.book_issue_id,
        type: WishType = this.type,
        unknownFields: ByteString = this.unknownFields
    ): MangaDetailBookWishClickRequest = MangaDetailBookWishClickRequest(device_info, manga_id,
        book_issue_id, type, unknownFields)

    /**
     * Two messages with the same four fields but different preserved unknown bytes compare
     * unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailBookWishClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (book_issue_id != other.book_issue_id) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, with 0 meaning not yet computed, so it is built at
        // most once per instance unless it truly comes out 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 before adding the next field, so field order matters; a
            // null device_info adds 0.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // Only device_info is omitted when null; the other three always print, e.g.
        // MangaDetailBookWishClickRequest{manga_id=0, book_issue_id=0, type=ADD}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """book_issue_id=$book_issue_id"""
        result += """type=$type"""
        return result.joinToString(prefix = "MangaDetailBookWishClickRequest{", separator = ", ",
            postfix = "}")
    }

    /**
     * value is the number written on the wire for each constant.
     */
    public enum class WishType(
        override val value: Int
    ) : WireEnum {
        ADD(0),
        REMOVE(1);

        public companion object {
            /**
             * ADD is given as the identity value, the constant a missing tag 4 decodes to.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<WishType> = object : EnumAdapter<WishType>(
                WishType::class,
                Syntax.PROTO_3,
                ADD
            ) {
                public override fun fromValue(value: Int): WishType? = WishType.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(value: Int): WishType? = when (value) {
                0 -> ADD
                1 -> REMOVE
                else -> null
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MangaDetailBookWishClickRequest> = object :
                ProtoAdapter<MangaDetailBookWishClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetailBookWishClickRequest::class, 
            "type.googleapis.com/v1.MangaDetailBookWishClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // This must add up exactly what encode writes: unknown bytes plus tag and value for
            // each non-default field, so an all-default message with no unknown bytes sizes to 0.
            public override fun encodedSize(value: MangaDetailBookWishClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.book_issue_id)
                if (value.type != WishType.ADD) size += WishType.ADAPTER.encodedSizeWithTag(4, value.type)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: MangaDetailBookWishClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
                if (value.type != WishType.ADD) WishType.ADAPTER.encodeWithTag(writer, 4, value.type)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backward, so the steps run opposite
            // to the forward encode, unknown bytes first and then tag 4 down to tag 1, giving the
            // same final byte order.
            public override fun encode(writer: ReverseProtoWriter, value: MangaDetailBookWishClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.type != WishType.ADD) WishType.ADAPTER.encodeWithTag(writer, 4,
                        value.type)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.book_issue_id)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override fun decode(reader: ProtoReader): MangaDetailBookWishClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                var book_issue_id: Int = 0
                var type: WishType = WishType.ADD
                // forEachTag visits every tag in the input and returns the bytes gathered by
                // readUnknownField and addUnknownField, which become unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                    3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                    // An out-of-range value such as 5 leaves type at ADD, but because the value is
                    // kept as a varint on tag 4, re-encoding writes 5 again.
                    4 -> try {
                        type = WishType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        // An unrecognized enum value is kept as an unknown field
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                }
                }
                return MangaDetailBookWishClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    book_issue_id = book_issue_id,
                    type = type,
                    unknownFields = unknownFields
                )
            }

            // device_info goes through its own adapter's redact and all unknown bytes are dropped;
            // manga_id, book_issue_id and type are kept as they are.
            public override fun redact(value: MangaDetailBookWishClickRequest): 
                    MangaDetailBookWishClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling goes through ADAPTER's encode and decode, so a parceled copy equals the
         * original, unknown bytes included.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MangaDetailBookWishClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
