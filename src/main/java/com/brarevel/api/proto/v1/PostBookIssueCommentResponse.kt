/*
 * A protobuf message with no known fields, sent back after a comment is posted. Decoding routes
 * every tag into unknownFields. Both encoders write only those bytes, and equality, hashing and
 * copy rely on them alone. CREATOR uses ADAPTER to put the message into and read it from Android
 * parcels.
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
class PostBookIssueCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PostBookIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This override is hidden and always throws; build instances through the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostBookIssueCommentResponse) return false
    // Equality rests only on the preserved bytes, because the message declares no fields.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // The unknown-field hash is the entire hash, cached in super.hashCode with 0 meaning not
      // computed.
      result = unknownFields.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Always yields PostBookIssueCommentResponse{}, whatever unknown bytes are held.
    return result.joinToString(prefix = "PostBookIssueCommentResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    unknownFields: ByteString = this.unknownFields,
  ): PostBookIssueCommentResponse = PostBookIssueCommentResponse(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostBookIssueCommentResponse> = object : ProtoAdapter<PostBookIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostBookIssueCommentResponse::class, 
      "type.googleapis.com/v1.PostBookIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: PostBookIssueCommentResponse): Int {
        // The size is just the preserved byte count, so a response built with defaults encodes to
        // 0 bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PostBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PostBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): PostBookIssueCommentResponse {
        // No tag has a branch of its own, so every field read from the input is retained verbatim.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PostBookIssueCommentResponse(
          unknownFields = unknownFields
        )
      }

      // Dropping the preserved bytes leaves a response equal to PostBookIssueCommentResponse().
      override fun redact(`value`: PostBookIssueCommentResponse): PostBookIssueCommentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PostBookIssueCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
