/*
 * Models a proto3 request that names a comment by its unsigned ID and carries an optional
 * DeviceInfo. The companion ADAPTER carries it over the protobuf wire format, and CREATOR carries
 * it across Android Parcels. Values are immutable and are changed through copy. Equality, hashing
 * and text cover both fields plus the unknown bytes kept from decoding. Encoding skips fields left
 * at null or 0, and decoding restores those defaults for absent tags.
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
 * @param comment_id 対象のコメントの ID
 */
class PutBookIssueCommentLikeRequest(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", jsonName = "deviceInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", jsonName = "commentId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val comment_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PutBookIssueCommentLikeRequest, Nothing>(ADAPTER,
        unknownFields) {
    /**
     * Hidden from Kotlin and always throws AssertionError.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * copy(comment_id = 9) keeps device_info and the unknown bytes from this instance.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        comment_id: Int = this.comment_id,
        unknownFields: ByteString = this.unknownFields
    ): PutBookIssueCommentLikeRequest = PutBookIssueCommentLikeRequest(device_info, comment_id,
        unknownFields)

    /**
     * Equal only when device_info, comment_id and the unknown bytes all match.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PutBookIssueCommentLikeRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (comment_id != other.comment_id) return false
        return true
    }

    /**
     * Cached in the inherited hashCode field, with 0 meaning not computed. The hash is built as
     * (unknown-bytes hash * 37 + device_info hash, or 0 when null) * 37 + comment_id.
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

    /**
     * comment_id always prints, even at 0, while device_info is left out when null.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """comment_id=$comment_id"""
        return result.joinToString(prefix = "PutBookIssueCommentLikeRequest{", separator = ", ",
            postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PutBookIssueCommentLikeRequest> = object :
                ProtoAdapter<PutBookIssueCommentLikeRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PutBookIssueCommentLikeRequest::class, 
            "type.googleapis.com/v1.PutBookIssueCommentLikeRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/CommentLike.proto"
        ) {
            // A comment_id of 0 counts as unset and adds nothing. comment_id = 300 adds one key
            // byte and a two-byte varint, 3 in all. A negative Int is sized as a five-byte
            // unsigned value.
            public override fun encodedSize(value: PutBookIssueCommentLikeRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                    value.device_info)
                if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                    value.comment_id)
                return size
            }

            // Writes the tags in ascending order with the unknown bytes last, applying the same
            // skip rules as encodedSize.
            public override fun encode(writer: ProtoWriter,
                value: PutBookIssueCommentLikeRequest): Unit {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                    value.device_info)
                if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                    value.comment_id)
                writer.writeBytes(value.unknownFields)
            }

            // Writes back to front: the unknown bytes first, then tag 2, then tag 1. The finished
            // buffer therefore reads in the same order as the forward encode.
            public override fun encode(writer: ReverseProtoWriter,
                value: PutBookIssueCommentLikeRequest): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                    value.comment_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                    value.device_info)
            }

            // An absent comment_id decodes as 0, exactly like an explicit 0 on the wire. A
            // repeated tag keeps the last value read, and unknown tags land in unknownFields.
            public override fun decode(reader: ProtoReader): PutBookIssueCommentLikeRequest {
                var device_info: DeviceInfo? = null
                var comment_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PutBookIssueCommentLikeRequest(
                    device_info = device_info,
                    comment_id = comment_id,
                    unknownFields = unknownFields
                )
            }

            // Only device_info is redacted and the unknown bytes are dropped; comment_id is kept
            // as is.
            public override fun redact(value: PutBookIssueCommentLikeRequest):
                    PutBookIssueCommentLikeRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Unparcelling decodes through ADAPTER, so a parcelled request obeys the same default and
         * unknown-field rules.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PutBookIssueCommentLikeRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
