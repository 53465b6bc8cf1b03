/*
 * Carries the comments list returned for a magazine issue as a protobuf message. The constructor
 * copies the list into comments. The companion ADAPTER computes the size, encodes forward or in
 * reverse, decodes and redacts, and CREATOR builds parcel support from that same adapter. Any tag
 * other than 1 is stored as raw bytes in unknownFields and written back out after the comments, so
 * fields this class does not model survive a decode and re-encode.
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
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * コメント一覧のレスポンス
 */
class GetMagazineIssueCommentResponse(
  comments: List<Comment> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetMagazineIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Comment#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The field holds a copy made by immutableCopyOf, not the caller's list, so mutating the
   * original list afterwards leaves this response unchanged.
   */
  val comments: List<Comment> = immutableCopyOf("comments", comments)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws AssertionError; copy is the way to build a modified
   * response.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMagazineIssueCommentResponse) return false
    // Unknown bytes are compared first, so responses holding the same comments but different
    // preserved fields compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (comments != other.comments) return false
    return true
  }

  override fun hashCode(): Int {
    // The value is cached in super.hashCode with 0 standing for not yet computed, so a computed
    // hash of 0 is worked out again on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + comments.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The comments entry is left out when the list is empty, giving
    // GetMagazineIssueCommentResponse{}.
    if (comments.isNotEmpty()) result += """comments=$comments"""
    return result.joinToString(prefix = "GetMagazineIssueCommentResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    comments: List<Comment> = this.comments,
    unknownFields: ByteString = this.unknownFields,
  ): GetMagazineIssueCommentResponse = GetMagazineIssueCommentResponse(comments, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<GetMagazineIssueCommentResponse> = object : ProtoAdapter<GetMagazineIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMagazineIssueCommentResponse::class, 
      "type.googleapis.com/v1.GetMagazineIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: GetMagazineIssueCommentResponse): Int {
        var size = value.unknownFields.size
        // The size is the sum of one tagged, length-prefixed record per comment; with no comments
        // only the unknown-field bytes count.
        size += Comment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.comments)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetMagazineIssueCommentResponse) {
        Comment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.comments)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetMagazineIssueCommentResponse) {
        // Backward filling means these bytes end up last in the output, after every comment
        // record.
        writer.writeBytes(value.unknownFields)
        Comment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.comments)
      }

      override fun decode(reader: ProtoReader): GetMagazineIssueCommentResponse {
        val comments = mutableListOf<Comment>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 record adds one entry in arrival order, and duplicates are all kept.
            1 -> comments.add(Comment.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMagazineIssueCommentResponse(
          comments = comments,
          unknownFields = unknownFields
        )
      }

      // Redaction runs per element through Comment.ADAPTER and clears unknownFields.
      override fun redact(`value`: GetMagazineIssueCommentResponse): GetMagazineIssueCommentResponse = value.copy(
        comments = value.comments.redactElements(Comment.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<GetMagazineIssueCommentResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
