/*
 * Represents a message with no declared fields that carries only the unknown-field bytes it was
 * built or decoded with. The companion ADAPTER writes those bytes out unchanged, reads every
 * incoming tag into them, and drops them when redacting, and CREATOR parcels through the same
 * adapter.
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

class HideBookIssueCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HideBookIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two instances are equal exactly when their preserved unknown bytes match, so any two freshly
   * built responses are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideBookIssueCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Derived only from unknownFields and, unlike the request types, recomputed on each call rather
   * than cached.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The text is fixed and never shows the preserved unknown fields.
   */
  override fun toString(): String = "HideBookIssueCommentResponse{}"

  fun copy(unknownFields: ByteString = this.unknownFields): HideBookIssueCommentResponse =
      HideBookIssueCommentResponse(unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HideBookIssueCommentResponse> = object :
        ProtoAdapter<HideBookIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideBookIssueCommentResponse::class, 
      "type.googleapis.com/v1.HideBookIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: HideBookIssueCommentResponse): Int {
        // The size is only the preserved unknown bytes, so a freshly built response encodes to 0
        // bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HideBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: HideBookIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): HideBookIssueCommentResponse {
        // Every tag counts as unknown here, so each is read into the returned byte string and
        // emitted again on encode.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return HideBookIssueCommentResponse(
          unknownFields = unknownFields
        )
      }

      // After redaction the response equals one built with no arguments.
      override fun redact(`value`: HideBookIssueCommentResponse): HideBookIssueCommentResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<HideBookIssueCommentResponse> =
        AndroidMessage.newCreator<HideBookIssueCommentResponse>(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
