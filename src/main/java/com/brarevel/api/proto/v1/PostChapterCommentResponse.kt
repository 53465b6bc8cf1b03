/*
 * Represents the reply to a chapter comment post, a Wire proto3 message with no known fields. All
 * it keeps is whatever bytes the reader meets, and those bytes alone decide its equality, hash and
 * encoded size. ADAPTER stores every tag as unknown bytes and writes them back unchanged. CREATOR
 * parcels the message through that adapter.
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
 * コメント投稿の際のレスポンスです。
 */
class PostChapterCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PostChapterCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostChapterCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * super.hashCode caches the hash of the unknown bytes, with 0 meaning not yet computed.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Always prints just "PostChapterCommentResponse{}", because there are no known fields and
   * unknown bytes are not shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "PostChapterCommentResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    unknownFields: ByteString = this.unknownFields,
  ): PostChapterCommentResponse = PostChapterCommentResponse(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostChapterCommentResponse> = object : ProtoAdapter<PostChapterCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostChapterCommentResponse::class, 
      "type.googleapis.com/v1.PostChapterCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // The size is just the length of the kept unknown bytes, so an ordinary empty reply encodes
      // to zero bytes.
      override fun encodedSize(`value`: PostChapterCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PostChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PostChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag falls to the else branch, so a reply with any fields still decodes, and those
      // fields are kept as raw bytes.
      override fun decode(reader: ProtoReader): PostChapterCommentResponse {
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PostChapterCommentResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping the unknown bytes removes all the data the message holds, so the result equals
      // PostChapterCommentResponse().
      override fun redact(`value`: PostChapterCommentResponse): PostChapterCommentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PostChapterCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
