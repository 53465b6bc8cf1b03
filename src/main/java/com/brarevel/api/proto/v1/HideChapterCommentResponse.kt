/*
 * Models a response message with no declared fields, so its whole content is whatever unrecognized
 * fields arrived on the wire. The companion ADAPTER decodes by putting every tag into the
 * unknown-field buffer and encodes by writing that buffer back unchanged, so bytes from a sender
 * with a newer schema survive a round trip. CREATOR reuses ADAPTER for Parcelable, and equality,
 * hashing and redaction act on the unknown fields alone.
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
import okio.ByteString.Companion.EMPTY

class HideChapterCommentResponse(unknownFields: ByteString = EMPTY) : AndroidMessage<HideChapterCommentResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError; instances come from the constructor or copy instead.
   */
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): HideChapterCommentResponse =
      HideChapterCommentResponse(unknownFields)

  /**
   * Two responses are equal only when their preserved unknown-field bytes match, since there is
   * nothing else to compare.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideChapterCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash depends only on the unknown fields, in step with equals, and is computed again on
   * each call.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "HideChapterCommentResponse{}"

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HideChapterCommentResponse> = object : ProtoAdapter<HideChapterCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideChapterCommentResponse::class, 
      "type.googleapis.com/v1.HideChapterCommentResponse",
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // The size is just the unknown-field byte count, because no declared field is ever written.
      override fun encodedSize(value: HideChapterCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: HideChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: HideChapterCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag, whatever its number, goes to readUnknownField; the loop ends when nextTag
      // returns -1 at the end of the message, and the collected bytes become the new instance.
      override fun decode(reader: ProtoReader): HideChapterCommentResponse {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        return HideChapterCommentResponse(reader.endMessageAndGetUnknownFields(token))
      }

      // Redacting discards the unknown fields, so the result equals a freshly built empty
      // response.
      override fun redact(value: HideChapterCommentResponse): HideChapterCommentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parceled response carries the same bytes as its encoded
     * form.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<HideChapterCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
