/*
 * Holds one proto3 point-history entry: detail text, an optional UserPoint item, an acquired time,
 * an expiration date, and any bytes this schema did not recognise. The companion ADAPTER does all
 * the binary work. Its size and encode methods skip every field still at its default (empty string
 * or null). Decode starts from those same defaults and overwrites them tag by tag, so an omitted
 * field and a default field read back the same. CREATOR passes Parcelable traffic through ADAPTER,
 * so parcels carry the same protobuf bytes.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * ポイントの履歴
 */
public class PointHistory(
    /**
     * 詳細
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val detail: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val item: UserPoint? = null,
    /**
     * 取得日時
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val acquiredTime: String = "",
    /**
     * 有効期限
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "expirationDate",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val expiration_date: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PointHistory, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so new values come from the constructor or copy.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes take part in equality, so two entries with identical known fields but
     * different unrecognised data are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PointHistory) return false
        if (unknownFields != other.unknownFields) return false
        if (detail != other.detail) return false
        if (item != other.item) return false
        if (acquiredTime != other.acquiredTime) return false
        if (expiration_date != other.expiration_date) return false
        return true
    }

    /**
     * The result is cached in the base class field, with 0 meaning "not yet computed", so a hash
     * that really is 0 is recomputed on each call. Fields fold in with multiplier 37,
     * unknownFields first, and a null item adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + detail.hashCode()
            result = result * 37 + (item?.hashCode() ?: 0)
            result = result * 37 + acquiredTime.hashCode()
            result = result * 37 + expiration_date.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Strings are passed through sanitize and printed even when empty, while item is left out
     * entirely when null.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """detail=${sanitize(detail)}"""
        if (item != null) result += """item=$item"""
        result += """acquiredTime=${sanitize(acquiredTime)}"""
        result += """expiration_date=${sanitize(expiration_date)}"""
        return result.joinToString(prefix = "PointHistory{", separator = ", ", postfix = "}")
    }

    /**
     * By default, unknownFields carries over, so editing a known field keeps unrecognised data for
     * re-encoding.
     */
    public fun copy(
        detail: String = this.detail,
        item: UserPoint? = this.item,
        acquiredTime: String = this.acquiredTime,
        expiration_date: String = this.expiration_date,
        unknownFields: ByteString = this.unknownFields,
    ): PointHistory = PointHistory(detail, item, acquiredTime, expiration_date, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        // A length-delimited proto3 adapter for the v1.PointHistory type, declared in
        // v1/Model.proto.
        @JvmField
        public val ADAPTER: ProtoAdapter<PointHistory> = object : ProtoAdapter<PointHistory>(
            FieldEncoding.LENGTH_DELIMITED, 
            PointHistory::class, 
            "type.googleapis.com/v1.PointHistory", 
            Syntax.PROTO_3, 
            null, 
            "v1/Model.proto"
        ) {
            // This must match encode byte for byte, because writers use it for length prefixes.
            // For example, detail "ab" costs 1 key byte + 1 length byte + 2 = 4 bytes, and an
            // empty detail costs nothing.
            override fun encodedSize(value: PointHistory): Int {
                var size = value.unknownFields.size
                if (value.detail != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.detail)
                if (value.item != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2, value.item)
                if (value.acquiredTime != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.acquiredTime)
                if (value.expiration_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.expiration_date)
                return size
            }

            // Writes known fields in ascending tag order and appends the unknown bytes last.
            override fun encode(writer: ProtoWriter, value: PointHistory) {
                if (value.detail != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.detail)
                if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.item)
                if (value.acquiredTime != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.acquiredTime)
                if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.expiration_date)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills the buffer from the end, so the steps run in the opposite
            // order to yield the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PointHistory) {
                writer.writeBytes(value.unknownFields)
                if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.expiration_date)
                if (value.acquiredTime != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.acquiredTime)
                if (value.item != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.item)
                if (value.detail != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.detail)
            }

            // If a tag repeats, the later value replaces the earlier one. Unmatched tags are
            // collected by forEachTag and returned as unknownFields.
            override fun decode(reader: ProtoReader): PointHistory {
                var detail: String = ""
                var item: UserPoint? = null
                var acquiredTime: String = ""
                var expiration_date: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> detail = ProtoAdapter.STRING.decode(reader)
                        2 -> item = UserPoint.ADAPTER.decode(reader)
                        3 -> acquiredTime = ProtoAdapter.STRING.decode(reader)
                        4 -> expiration_date = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PointHistory(
                    detail = detail,
                    item = item,
                    acquiredTime = acquiredTime,
                    expiration_date = expiration_date,
                    unknownFields = unknownFields
                )
            }

            // Keeps the strings as they are, redacts the nested item through its own adapter, and
            // drops the unknown bytes.
            override fun redact(value: PointHistory): PointHistory = value.copy(
                item = value.item?.let(UserPoint.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel writes and reads go through ADAPTER's encode and decode.
        @JvmField
        public val CREATOR: Parcelable.Creator<PointHistory> = AndroidMessage.newCreator(ADAPTER)
    }
}
