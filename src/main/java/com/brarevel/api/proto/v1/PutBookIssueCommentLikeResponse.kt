/*
 * Models a protobuf response message that declares no fields, so its only content is the unknown
 * field bytes that arrived on the wire. The companion ADAPTER does all sizing, encoding, decoding
 * and redaction. The Android Parcelable CREATOR is built from ADAPTER, so parceling goes through
 * the same byte encoding. Equality, hashing and copying all reduce to the retained unknown-field
 * bytes.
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

@JvmSuppressWildcards
public class PutBookIssueCommentLikeResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PutBookIssueCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * The ERROR level turns any Kotlin call to newBuilder into a compile failure; a call that still
   * runs, for example from Java, throws AssertionError.
   */
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances are equal only when their retained unknown bytes match, so decoding the same
   * input twice gives equal objects.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PutBookIssueCommentLikeResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Unknown fields are left out, so every instance prints the same text whatever bytes it carries.
   */
  public override fun toString(): String = "PutBookIssueCommentLikeResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PutBookIssueCommentLikeResponse =
      PutBookIssueCommentLikeResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PutBookIssueCommentLikeResponse> = object :
        ProtoAdapter<PutBookIssueCommentLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PutBookIssueCommentLikeResponse::class, 
      "type.googleapis.com/v1.PutBookIssueCommentLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      public override fun encodedSize(`value`: PutBookIssueCommentLikeResponse): Int {
        // The encoded length is exactly the retained unknown bytes, so an instance built with the
        // default encodes to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PutBookIssueCommentLikeResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PutBookIssueCommentLikeResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PutBookIssueCommentLikeResponse {
        // The token from beginMessage must be passed back to endMessageAndGetUnknownFields to
        // close this message's bounds and collect what was buffered.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // No tag is known, so every field goes through readUnknownField, which keeps it for
          // re-encoding; the loop stops when nextTag returns -1.
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PutBookIssueCommentLikeResponse(
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redaction discards all unknown bytes, leaving a message equal to a default instance.
      public override fun redact(`value`: PutBookIssueCommentLikeResponse):
          PutBookIssueCommentLikeResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PutBookIssueCommentLikeResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
