/*
 * Models the reply to a magazine-issue comment hide request; it declares no fields, so an instance
 * holds only the unknown-field bytes it was decoded with. ADAPTER reads every tag into that buffer
 * and writes the buffer back verbatim, keeping fields added by a newer sender intact across decode
 * and encode. The Parcelable CREATOR relies on ADAPTER, and equals, hashCode and redact look at
 * nothing but unknownFields.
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

class HideMagazineIssueCommentResponse(unknownFields: ByteString = EMPTY) : AndroidMessage<HideMagazineIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError; use the constructor or copy to get instances.
   */
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(unknownFields: ByteString = this.unknownFields): HideMagazineIssueCommentResponse =
      HideMagazineIssueCommentResponse(unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideMagazineIssueCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * The hash matches equals by using only the unknown-field bytes, and it is computed anew on each
   * call rather than cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * Prints no content, even when unknown fields are present.
   */
  override fun toString(): String = "HideMagazineIssueCommentResponse{}"

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HideMagazineIssueCommentResponse> = object :
        ProtoAdapter<HideMagazineIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideMagazineIssueCommentResponse::class, 
      "type.googleapis.com/v1.HideMagazineIssueCommentResponse",
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // Only the unknown bytes count toward the size, matching what both encode methods write.
      override fun encodedSize(value: HideMagazineIssueCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: HideMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // With a single buffer to write, the reverse writer needs no change of order.
      override fun encode(writer: ReverseProtoWriter, value: HideMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // No tag is recognized, so each one is stored as unknown until nextTag reports -1 at the end
      // of the message.
      override fun decode(reader: ProtoReader): HideMagazineIssueCommentResponse {
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          reader.readUnknownField(tag)
        }
        return HideMagazineIssueCommentResponse(reader.endMessageAndGetUnknownFields(token))
      }

      // Redaction clears the unknown bytes, leaving a response equal to
      // HideMagazineIssueCommentResponse().
      override fun redact(value: HideMagazineIssueCommentResponse): HideMagazineIssueCommentResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * CREATOR parcels through ADAPTER, so a parceled response carries its encoded bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<HideMagazineIssueCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
