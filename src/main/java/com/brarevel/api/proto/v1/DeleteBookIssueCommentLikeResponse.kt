/*
 * Represents a proto3 response with no declared fields, so all it carries is whatever tags the
 * decoder met. The ADAPTER in its companion passes those bytes through unchanged: decode gathers
 * every tag as unknownFields, and both encode methods write them straight back. equals, hashCode
 * and copy depend only on unknownFields, and CREATOR reuses ADAPTER for Android Parcels.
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

public class DeleteBookIssueCommentLikeResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteBookIssueCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws. The constructor and copy are the only ways to build this response, and HIDDEN
   * blocks Kotlin calls.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteBookIssueCommentLikeResponse) return false
    // Equality rests only on the unknown bytes, so any two responses decoded from empty input are
    // equal.
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Recomputed on each call rather than cached, and it uses the same single value that equals
   * compares.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always prints empty braces, even when unknownFields holds data.
   */
  override fun toString(): String = "DeleteBookIssueCommentLikeResponse{}"

  /**
   * With no argument this gives an equal response, and passing ByteString.EMPTY drops any
   * unrecognised data.
   */
  public fun copy(unknownFields: ByteString = this.unknownFields): DeleteBookIssueCommentLikeResponse =
      DeleteBookIssueCommentLikeResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteBookIssueCommentLikeResponse> = object :
        ProtoAdapter<DeleteBookIssueCommentLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteBookIssueCommentLikeResponse::class, 
      "type.googleapis.com/v1.DeleteBookIssueCommentLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      override fun encodedSize(value: DeleteBookIssueCommentLikeResponse): Int {
        // The size is just the unknown byte count, so a response decoded from empty input encodes
        // to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteBookIssueCommentLikeResponse) {
        // The forward and reverse writers do the same thing here, because the unknown bytes are
        // the only content.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DeleteBookIssueCommentLikeResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteBookIssueCommentLikeResponse {
        // Every tag is stored as unknown data, so a response that holds tags this class does not
        // declare keeps them through a decode and re-encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteBookIssueCommentLikeResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves nothing but a copy with unknown fields replaced by ByteString.EMPTY.
      override fun redact(value: DeleteBookIssueCommentLikeResponse):
          DeleteBookIssueCommentLikeResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels the response through ADAPTER, so only the unknown bytes cross the Parcel.
    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteBookIssueCommentLikeResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
