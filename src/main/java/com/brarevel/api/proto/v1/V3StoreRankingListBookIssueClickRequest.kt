/*
 * Holds an immutable proto3 message made of an optional device info submessage and three unsigned
 * 32-bit numbers, and its companion ADAPTER turns it into wire bytes and back. On encode, any
 * field left at its default (null or 0) is skipped, so a request with every default writes only
 * its unknown fields. On decode, each field starts at that same default and is overwritten as its
 * tag arrives. Tags the adapter does not know are kept in unknownFields and written out again, so
 * they survive a decode-encode round trip. equals, hashCode and toString cover the same four
 * fields, and CREATOR reuses ADAPTER to pass instances through an Android Parcel.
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
 * Every property is a val, so an instance never changes after construction and copy is the only
 * way to vary it. The UINT32 values are held in a signed Int, so a wire value above Int.MAX_VALUE
 * reads back as a negative number.
 */
class V3StoreRankingListBookIssueClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssueId",
        schemaIndex = 1,
    )
    val book_issue_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val index: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tagId",
        schemaIndex = 3,
    )
    val tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V3StoreRankingListBookIssueClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and throws on any call; copy takes its place.
     */
    @Deprecated(message = "Builders are not supported", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Each parameter defaults to the current value, so naming one argument changes only that
     * field; unknownFields carry over unless one is passed in.
     */
    public fun copy(
        deviceInfo: DeviceInfo? = device_info,
        bookIssueId: Int = book_issue_id,
        index: Int = this.index,
        tagId: Int = tag_id,
        unknownFields: ByteString = this.unknownFields,
    ): V3StoreRankingListBookIssueClickRequest =
        V3StoreRankingListBookIssueClickRequest(deviceInfo, bookIssueId, index, tagId, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is V3StoreRankingListBookIssueClickRequest) return false
        // Unknown bytes count toward equality, so two requests with the same known fields but
        // different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        if (index != other.index) return false
        if (tag_id != other.tag_id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, and 0 means not computed yet. For unknownFields hash
        // h, no device_info, book_issue_id 5 and zeros elsewhere, the result is
        // (((h*37+0)*37+5)*37+0)*37+0, and overflow wraps silently. A hash that works out to
        // exactly 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + index.hashCode()
            result = result * 37 + tag_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is left out when null, but the three numbers are printed even when they are
        // 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """book_issue_id=$book_issue_id"""
        result += """index=$index"""
        result += """tag_id=$tag_id"""
        return result.joinToString(
            prefix = "V3StoreRankingListBookIssueClickRequest{",
            separator = ", ",
            postfix = "}",
        )
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<V3StoreRankingListBookIssueClickRequest> =
            object : ProtoAdapter<V3StoreRankingListBookIssueClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                V3StoreRankingListBookIssueClickRequest::class,
                "type.googleapis.com/v1.V3StoreRankingListBookIssueClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto",
            ) {
                // Must apply the same skip rules as encode, or the length prefix would not match
                // the bytes written. For example, book_issue_id 5 with everything else at default
                // costs one tag byte plus one varint byte, so 2 bytes plus the size of
                // unknownFields.
                override fun encodedSize(value: V3StoreRankingListBookIssueClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.book_issue_id)
                    if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
                    if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.tag_id)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: V3StoreRankingListBookIssueClickRequest) {
                    // Writes fields in ascending tag order, then appends the preserved unknown
                    // bytes.
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                    if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, value: V3StoreRankingListBookIssueClickRequest) {
                    // This writer fills its buffer from the back, so the steps run in reverse:
                    // unknown bytes first, then tags 4 down to 1. The result is the same byte
                    // order as the forward encode.
                    writer.writeBytes(value.unknownFields)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.tag_id)
                    if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                    if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
                    if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                }

                override fun decode(reader: ProtoReader): V3StoreRankingListBookIssueClickRequest {
                    var device_info: DeviceInfo? = null
                    var book_issue_id: Int = 0
                    var index: Int = 0
                    var tag_id: Int = 0
                    // forEachTag reads tags until the message ends and returns whatever
                    // readUnknownField collected. If a tag appears twice, the later value replaces
                    // the earlier one, including a whole device_info.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                            3 -> index = ProtoAdapter.UINT32.decode(reader)
                            4 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return V3StoreRankingListBookIssueClickRequest(
                        device_info = device_info,
                        book_issue_id = book_issue_id,
                        index = index,
                        tag_id = tag_id,
                        unknownFields = unknownFields
                    )
                }

                // Passes device_info through its own redactor and drops the unknown bytes. The
                // three numbers are kept unchanged.
                override fun redact(value: V3StoreRankingListBookIssueClickRequest): V3StoreRankingListBookIssueClickRequest = value.copy(
                    deviceInfo =
                        value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY,
                )
            }

        /**
         * Writes to and reads from a Parcel through ADAPTER's byte encoding.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<V3StoreRankingListBookIssueClickRequest> =
            AndroidMessage.newCreator(ADAPTER)
    }
}
