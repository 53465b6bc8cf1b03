/*
 * Represents the reply to a book issue comment deletion as a proto3 message with no declared
 * fields, and converts it to and from protobuf bytes through the companion ADAPTER. On decode,
 * every tag counts as unknown and is kept as raw bytes. Encode writes those bytes back unchanged,
 * so the encoded size is just their length. Equality and hashing depend only on those bytes.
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

class DeleteBookIssueCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteBookIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {

  @Suppress("WRONG_ORDER_IN_CLASS_LIKE_STRUCTURES")
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteBookIssueCommentResponse> = object :
        ProtoAdapter<DeleteBookIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteBookIssueCommentResponse::class, 
      "type.googleapis.com/v1.DeleteBookIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: DeleteBookIssueCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteBookIssueCommentResponse {
        // Hands every tag to readUnknownField, so empty input gives a message with empty
        // unknownFields, and any other input keeps all of its bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteBookIssueCommentResponse(
          unknownFields = unknownFields
        )
      }

      // With the unknown bytes removed nothing is left, so every redacted response equals a
      // default-constructed one.
      override fun redact(`value`: DeleteBookIssueCommentResponse): DeleteBookIssueCommentResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeleteBookIssueCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("""Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin""")

  fun copy(unknownFields: ByteString = this.unknownFields): DeleteBookIssueCommentResponse =
      DeleteBookIssueCommentResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteBookIssueCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached in super.hashCode; this is simply the hash of the unknown bytes, computed on each
   * call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Always yields DeleteBookIssueCommentResponse{}, because the unknown bytes are never printed.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "DeleteBookIssueCommentResponse{", separator = ", ",
        postfix = "}")
  }
}
