/*
 * Represents a request to delete a book issue comment as a proto3 message with an optional device
 * info and an unsigned comment id, and converts it to and from protobuf bytes through the
 * companion ADAPTER. Encoding writes a field only when it differs from its default, and decoding
 * fills the defaults back in when a field is absent. Tags the adapter does not recognise are kept
 * as raw bytes in unknownFields and written back on encode, so they survive a decode and
 * re-encode. equals and hashCode take unknownFields into account, but toString prints only the two
 * known fields.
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
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY, so their proto3 defaults (null and 0) are never written, and a
 * decoded id of 0 cannot be told apart from one that was never set.
 */
class DeleteBookIssueCommentRequest(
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
    jsonName = "commentId",
    schemaIndex = 1,
  )
  val comment_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteBookIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {

  @Suppress("WRONG_ORDER_IN_CLASS_LIKE_STRUCTURES")
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteBookIssueCommentRequest> = object :
        ProtoAdapter<DeleteBookIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteBookIssueCommentRequest::class, 
      "type.googleapis.com/v1.DeleteBookIssueCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // Must return exactly the number of bytes encode writes, using the same skip rules; a
      // mismatch would break the length prefix when this message is nested inside another.
      override fun encodedSize(`value`: DeleteBookIssueCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteBookIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse to produce
      // the same bytes as the forward encode: field 1, then field 2, then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: DeleteBookIssueCommentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteBookIssueCommentRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // Reads tags until the message ends; a repeated tag replaces the earlier value, and any
        // other tag is appended to the returned unknown field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // UINT32 holds the unsigned value in a signed Int, so an id above Int.MAX_VALUE shows
            // up here as a negative number.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteBookIssueCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Drops the unknown bytes and redacts the nested device info, but leaves comment_id
      // unchanged.
      override fun redact(`value`: DeleteBookIssueCommentRequest): DeleteBookIssueCommentRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DeleteBookIssueCommentRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * Hidden from Kotlin and throws on every call; Kotlin callers change fields through copy
   * instead.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("""Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin""")

  fun copy(device_info: DeviceInfo? = this.device_info, comment_id: Int = this.comment_id,
      unknownFields: ByteString = this.unknownFields): DeleteBookIssueCommentRequest =
      DeleteBookIssueCommentRequest(device_info, comment_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteBookIssueCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  /**
   * Caches the hash in super.hashCode and treats 0 as not yet computed, so a message whose hash
   * comes out as 0 is recomputed on every call. With unknown field hash h, no device info and
   * comment_id 5, the result is (h * 37 + 0) * 37 + 5, wrapping on Int overflow.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + comment_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out, but comment_id is printed even when it is 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteBookIssueCommentRequest{", separator = ", ",
        postfix = "}")
  }
}
