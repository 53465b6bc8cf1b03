/*
 * Holds the response to a comment-like update, which declares no fields, so its whole content is
 * unknownFields. The adapter's size, encode and decode all deal only with those bytes. decode
 * passes every tag to readUnknownField, so whatever the sender includes survives a decode and
 * re-encode. Equality and hash rest on those bytes alone, while toString prints the same text for
 * every instance. CREATOR gives parcel support through ADAPTER.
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
import okio.ByteString

/**
 * コメントのいいねを更新する API のレスポンス
 */
public class PutMagazineIssueCommentLikeResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PutMagazineIssueCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws; use copy to make a changed instance.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PutMagazineIssueCommentLikeResponse) return false
        // Two responses are equal only if their carried bytes match, so two default instances are
        // equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * This is computed on every call, unlike the request's cached hash.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The unknown bytes are not shown, so two unequal responses print the same text.
     */
    public override fun toString(): String = "PutMagazineIssueCommentLikeResponse{}"

    public fun copy(unknownFields: ByteString = this.unknownFields): PutMagazineIssueCommentLikeResponse =
            PutMagazineIssueCommentLikeResponse(unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PutMagazineIssueCommentLikeResponse> =
                object : ProtoAdapter<PutMagazineIssueCommentLikeResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PutMagazineIssueCommentLikeResponse::class, 
            "type.googleapis.com/v1.PutMagazineIssueCommentLikeResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/CommentLike.proto"
        ) {
            public override fun encodedSize(`value`: PutMagazineIssueCommentLikeResponse): Int {
                // The size is just the unknown byte count, so a default instance encodes to zero
                // bytes.
                var size = value.unknownFields.size
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: PutMagazineIssueCommentLikeResponse): Unit {
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: PutMagazineIssueCommentLikeResponse):
                    Unit {
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): PutMagazineIssueCommentLikeResponse {
                // There are no known tags, so every field read is kept as raw unknown bytes.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return PutMagazineIssueCommentLikeResponse(
                    unknownFields = unknownFields
                )
            }

            // Redaction drops all carried bytes and leaves an empty message.
            public override fun redact(`value`: PutMagazineIssueCommentLikeResponse):
                    PutMagazineIssueCommentLikeResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<PutMagazineIssueCommentLikeResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
