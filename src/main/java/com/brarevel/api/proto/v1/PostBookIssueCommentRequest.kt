/*
 * Builds the comment-posting request as a protobuf message with three known fields: device info, a
 * uint32 book issue id held in an Int, and the comment body text. The companion ADAPTER skips each
 * field while it holds its default (null, 0 or ""), writes the rest in tag order, and appends
 * unknownFields. Decoding starts from those same defaults and overwrites each field as its tag
 * arrives. So a field that was at its default comes back at its default after a round trip.
 * CREATOR wraps ADAPTER for parcel transport.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * コメントを投稿する。
 */
class PostBookIssueCommentRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bookIssueId",
    schemaIndex = 1,
  )
  val book_issue_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val body: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PostBookIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PostBookIssueCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    // Id and body compare by value, after unknownFields and device info, and all of them must
    // match.
    if (book_issue_id != other.book_issue_id) return false
    if (body != other.body) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      // Each field is folded in with a multiplier of 37, and a null device info contributes 0. The
      // result is cached in super.hashCode, where 0 means not yet computed.
      result = result * 37 + book_issue_id.hashCode()
      result = result * 37 + body.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // Id and body are always listed, even at 0 or "", while device info appears only when
    // non-null.
    result += """book_issue_id=$book_issue_id"""
    // The body is passed through sanitize before it is added to the output.
    result += """body=${sanitize(body)}"""
    return result.joinToString(prefix = "PostBookIssueCommentRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_id: Int = this.book_issue_id,
    body: String = this.body,
    unknownFields: ByteString = this.unknownFields,
  ): PostBookIssueCommentRequest = PostBookIssueCommentRequest(device_info, book_issue_id, body, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PostBookIssueCommentRequest> = object : ProtoAdapter<PostBookIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PostBookIssueCommentRequest::class, 
      "type.googleapis.com/v1.PostBookIssueCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: PostBookIssueCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // The uint32 value is stored in an Int, so 3000000000 is held as -1294967296. Only 0 is
        // skipped, so that negative value is still sized and written as a varint.
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.book_issue_id)
        // An empty body costs 0 bytes. A body of "hi" costs 1 tag byte, 1 length byte and 2 UTF-8
        // bytes, 4 in all.
        if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.body)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PostBookIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.body)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: PostBookIssueCommentRequest) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills from the end, so writing body before the id and device info
        // gives the forward order 1, 2, 3, followed by the unknown fields.
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.body)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.book_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): PostBookIssueCommentRequest {
        var device_info: DeviceInfo? = null
        var book_issue_id: Int = 0
        var body: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // A repeated tag replaces the earlier value, so the last id on the wire wins.
            2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            // The same applies to the body: only the last tag-3 string is kept.
            3 -> body = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PostBookIssueCommentRequest(
          device_info = device_info,
          book_issue_id = book_issue_id,
          body = body,
          unknownFields = unknownFields
        )
      }

      // Device info is redacted through its adapter and unknownFields are cleared, while
      // book_issue_id and body are copied unchanged.
      override fun redact(`value`: PostBookIssueCommentRequest): PostBookIssueCommentRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PostBookIssueCommentRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
