/*
 * Represents a reply with no known fields, whose only state is the raw bytes of any tags the
 * sender included; the adapter keeps these so they can be written back unchanged. Decoding routes
 * every tag to readUnknownField, and encoding and encodedSize deal only with those bytes, so an
 * empty reply encodes to zero bytes. Equality and hashing follow the same bytes.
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

public class DeleteMagazineIssueCommentLikeResponse(
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeleteMagazineIssueCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMagazineIssueCommentLikeResponse) return false
    return unknownFields == other.unknownFields
  }

  /**
   * Computed on each call rather than cached, since it is just the hash of the unknown bytes.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is constant and leaves out unknown fields, so two unequal instances print the same.
   */
  override fun toString(): String = "DeleteMagazineIssueCommentLikeResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields):
      DeleteMagazineIssueCommentLikeResponse = DeleteMagazineIssueCommentLikeResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteMagazineIssueCommentLikeResponse> =
        object : ProtoAdapter<DeleteMagazineIssueCommentLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMagazineIssueCommentLikeResponse::class, 
      "type.googleapis.com/v1.DeleteMagazineIssueCommentLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      override fun encodedSize(`value`: DeleteMagazineIssueCommentLikeResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteMagazineIssueCommentLikeResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteMagazineIssueCommentLikeResponse) {
        // This is the same single write as the forward encode, since there is only one piece to
        // order.
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteMagazineIssueCommentLikeResponse {
        // Passing readUnknownField as the handler for each tag keeps every field, whatever its
        // tag, in the returned bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteMagazineIssueCommentLikeResponse(
          unknownFields = unknownFields
        )
      }

      // With no known fields, redaction leaves an instance equal to a freshly constructed empty
      // response.
      override fun redact(`value`: DeleteMagazineIssueCommentLikeResponse): DeleteMagazineIssueCommentLikeResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMagazineIssueCommentLikeResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
