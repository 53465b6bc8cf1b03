/*
 * Defines the request that names a chapter comment to delete, pairing an optional DeviceInfo with
 * the comment's numeric id. On decode, the companion ADAPTER fills both fields from tags 1 and 2
 * and keeps any other tags as unknown bytes. Both encode paths skip fields still at their default
 * (null or 0), matching proto3 identity omission. CREATOR wraps that adapter for Parcelable use,
 * and the cached hashCode depends on every field being a val.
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
 * comment_id carries an unsigned 32-bit value in a Kotlin Int, so ids above Int.MAX_VALUE show up
 * negative; for example the wire value 4294967295 reads as -1.
 */
public class DeleteChapterCommentRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "commentId",
    schemaIndex = 1,
  )
  public val comment_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteChapterCommentRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated("Builders are deprecated and only available in a javaInterop build")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields,
  ): DeleteChapterCommentRequest = DeleteChapterCommentRequest(device_info, comment_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChapterCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  /**
   * The hash is stored in the base class field, with 0 meaning not yet computed, so a message
   * whose computed hash is itself 0 is recomputed on every call.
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
    if (device_info != null) result += """device_info=$device_info"""
    // comment_id is printed even when it is 0, while a null device_info is left out.
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteChapterCommentRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteChapterCommentRequest> = object :
        ProtoAdapter<DeleteChapterCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChapterCommentRequest::class, 
      "type.googleapis.com/v1.DeleteChapterCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // Example: with no device_info and a comment_id of 5, the message takes one tag byte (field
      // 2, varint) plus one value byte, so 2 bytes; a comment_id of 300 needs a two-byte varint,
      // giving 3.
      override fun encodedSize(`value`: DeleteChapterCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteChapterCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in last-to-first here to
      // produce the same byte order as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, `value`: DeleteChapterCommentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteChapterCommentRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // Absent tags leave the defaults above in place, and if a tag appears more than once, the
        // later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteChapterCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into device_info through its own adapter and clears the unknown bytes,
      // while comment_id is kept as is.
      override fun redact(`value`: DeleteChapterCommentRequest): DeleteChapterCommentRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteChapterCommentRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
