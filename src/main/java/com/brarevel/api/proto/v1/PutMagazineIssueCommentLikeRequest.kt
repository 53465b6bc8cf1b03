/*
 * Holds the request for updating a like on a comment: an optional device info message and a
 * comment id, carried as a proto3 message that Android can also parcel. The companion ADAPTER does
 * all sizing, encoding, decoding and redaction; both encode paths and encodedSize skip default
 * values (null device info, zero id), so a default request encodes to just its unknown bytes.
 * decode accepts tags in any order and keeps unrecognised ones in unknownFields, so re-encoding
 * passes them through. CREATOR builds parcel support from ADAPTER, so parcelling uses the same
 * proto bytes.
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
 * コメントのいいねを更新する API のリクエスト
 */
public class PutMagazineIssueCommentLikeRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "commentId",
        schemaIndex = 1,
    )
    public val comment_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PutMagazineIssueCommentLikeRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so changed instances must be made with copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared too, so two requests with the same id and device info but
     * different preserved unknown bytes are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PutMagazineIssueCommentLikeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (comment_id != other.comment_id) return false
        return true
    }

    /**
     * The inherited hashCode field caches the result, and 0 means not yet computed. The hash is
     * ((unknown * 37) + device) * 37 + comment_id, wrapping on Int overflow; a result that really
     * is 0 is just recomputed on each call.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + comment_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out, but comment_id is always shown, e.g.
        // "PutMagazineIssueCommentLikeRequest{comment_id=0}".
        if (device_info != null) result += """device_info=$device_info"""
        result += """comment_id=$comment_id"""
        return result.joinToString(prefix = "PutMagazineIssueCommentLikeRequest{", separator = ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        comment_id: Int = this.comment_id,
        unknownFields: ByteString = this.unknownFields,
    ): PutMagazineIssueCommentLikeRequest = PutMagazineIssueCommentLikeRequest(device_info, comment_id, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PutMagazineIssueCommentLikeRequest> =
                object : ProtoAdapter<PutMagazineIssueCommentLikeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PutMagazineIssueCommentLikeRequest::class, 
            "type.googleapis.com/v1.PutMagazineIssueCommentLikeRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/CommentLike.proto"
        ) {
            public override fun encodedSize(`value`: PutMagazineIssueCommentLikeRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // comment_id is an Int sent as UINT32, so a negative value counts as nonzero and
                // is written in its unsigned 32-bit form.
                if (value.comment_id != 0) size += UINT32.encodedSizeWithTag(2, value.comment_id)
                return size
            }

            // The forward writer emits tag 1, then tag 2, then the unknown bytes; the total must
            // match encodedSize.
            public override fun encode(writer: ProtoWriter, `value`: PutMagazineIssueCommentLikeRequest): Unit {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.comment_id != 0) UINT32.encodeWithTag(writer, 2, value.comment_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills the buffer from the end, so the steps run in the opposite
            // order to give the same byte layout as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: PutMagazineIssueCommentLikeRequest):
                    Unit {
                writer.writeBytes(value.unknownFields)
                if (value.comment_id != 0) UINT32.encodeWithTag(writer, 2, value.comment_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            public override fun decode(reader: ProtoReader): PutMagazineIssueCommentLikeRequest {
                // These defaults stand when a tag is absent, so a missing field decodes the same
                // as an explicit null or zero.
                var device_info: DeviceInfo? = null
                var comment_id: Int = 0
                // forEachTag returns the bytes collected by readUnknownField; if a known tag
                // appears twice, the later value replaces the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                      1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                      2 -> comment_id = UINT32.decode(reader)
                      else -> reader.readUnknownField(tag)
                    }
                }
                return PutMagazineIssueCommentLikeRequest(
                    device_info = device_info,
                    comment_id = comment_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction clears unknownFields and redacts the nested device info through its own
            // adapter, but keeps comment_id as it is.
            public override fun redact(`value`: PutMagazineIssueCommentLikeRequest):
                    PutMagazineIssueCommentLikeRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelling goes through ADAPTER's encode and decode, so any change to the wire format
        // also changes the parcel format.
        @JvmField
        public val CREATOR: Parcelable.Creator<PutMagazineIssueCommentLikeRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
