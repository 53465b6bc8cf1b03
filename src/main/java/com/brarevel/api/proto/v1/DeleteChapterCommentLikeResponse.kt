/*
 * Represents a reply message that declares no fields of its own, so its whole content is whatever
 * unknown fields arrive on the wire. On decode, the companion ADAPTER gathers every incoming tag
 * into unknownFields. On encode, it writes those bytes back unchanged, so data added by a newer
 * schema survives a round trip. CREATOR reuses the same adapter for Parcelable transport, and
 * equality and hashing depend on those bytes alone.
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

public class DeleteChapterCommentLikeResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteChapterCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are unsupported here: calling newBuilder always throws, so create instances with the
   * constructor or copy.
   */
  @Deprecated("Builders are deprecated and only available in a javaInterop build")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): DeleteChapterCommentLikeResponse
      = DeleteChapterCommentLikeResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChapterCommentLikeResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "DeleteChapterCommentLikeResponse{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteChapterCommentLikeResponse> = object :
        ProtoAdapter<DeleteChapterCommentLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChapterCommentLikeResponse::class, 
      "type.googleapis.com/v1.DeleteChapterCommentLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      // With no declared fields, the size is just the retained unknown bytes, so a default
      // instance encodes to zero bytes.
      override fun encodedSize(`value`: DeleteChapterCommentLikeResponse): Int =
          value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: DeleteChapterCommentLikeResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteChapterCommentLikeResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteChapterCommentLikeResponse {
        // Each tag is routed to readUnknownField, and forEachTag returns the bytes it collected.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteChapterCommentLikeResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes leaves nothing, so a redacted value equals a default instance.
      override fun redact(`value`: DeleteChapterCommentLikeResponse): DeleteChapterCommentLikeResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteChapterCommentLikeResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
