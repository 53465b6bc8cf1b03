/*
 * Models the empty reply to posting a comment: it declares no fields, so the only data it carries
 * is whatever unknown field bytes were read off the wire. The companion ADAPTER encodes and
 * decodes the message and passes those bytes through unchanged. CREATOR is built on the same
 * adapter, so the message can also travel in an Android Parcel.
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
class PostMagazineIssueCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PostMagazineIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Since unknownFields is the only state, copying just rebuilds the message around the same byte
   * string or a given one.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): PostMagazineIssueCommentResponse =
      PostMagazineIssueCommentResponse(unknownFields)

  /**
   * With no declared fields, two instances are equal only when their unknown field bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostMagazineIssueCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "PostMagazineIssueCommentResponse{}"

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostMagazineIssueCommentResponse> = object :
        ProtoAdapter<PostMagazineIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostMagazineIssueCommentResponse::class, 
      "type.googleapis.com/v1.PostMagazineIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: PostMagazineIssueCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PostMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PostMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // Every tag read is unknown to this message, so each one is kept in unknownFields; decoding
      // an empty input yields an instance with an empty byte string.
      override fun decode(reader: ProtoReader): PostMagazineIssueCommentResponse {
        val unknownFields = reader.forEachTag { tag ->
          reader.readUnknownField(tag)
        }
        return PostMagazineIssueCommentResponse(
          unknownFields = unknownFields
        )
      }

      // Redacting discards the unknown bytes, leaving an instance equal to one built with all
      // defaults.
      override fun redact(`value`: PostMagazineIssueCommentResponse):
          PostMagazineIssueCommentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<PostMagazineIssueCommentResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
