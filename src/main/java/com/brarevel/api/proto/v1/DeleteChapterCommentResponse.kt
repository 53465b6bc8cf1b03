/*
 * Models the empty reply to a comment deletion: no fields are declared, so an instance holds only
 * the unknown bytes it was decoded from. Decoding sends every tag to readUnknownField, and
 * encoding writes those bytes back unchanged, so fields from a newer schema pass through intact.
 * CREATOR uses the same ADAPTER to move instances through a Parcel. Two instances compare equal,
 * and hash alike, exactly when their unknown bytes match.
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

public class DeleteChapterCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteChapterCommentResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws AssertionError, so build instances with the constructor or
   * copy instead.
   */
  @Deprecated("Builders are deprecated and only available in a javaInterop build")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): DeleteChapterCommentResponse =
      DeleteChapterCommentResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChapterCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown fields are never shown, so every instance prints the same text whatever bytes it
   * holds.
   */
  override fun toString(): String = "DeleteChapterCommentResponse{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteChapterCommentResponse> = object :
        ProtoAdapter<DeleteChapterCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChapterCommentResponse::class, 
      "type.googleapis.com/v1.DeleteChapterCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: DeleteChapterCommentResponse): Int = value.unknownFields.size

      override fun encode(writer: ProtoWriter, `value`: DeleteChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Only one chunk is written, so the reverse writer yields the same bytes as the forward one.
      override fun encode(writer: ReverseProtoWriter, `value`: DeleteChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteChapterCommentResponse {
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteChapterCommentResponse(
          unknownFields = unknownFields
        )
      }

      // Clearing the unknown bytes removes all content, so a redacted instance equals a default
      // one.
      override fun redact(`value`: DeleteChapterCommentResponse): DeleteChapterCommentResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteChapterCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
