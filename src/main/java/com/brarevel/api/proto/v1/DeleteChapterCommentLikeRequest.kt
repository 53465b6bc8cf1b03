/*
 * Represents a request to remove a like from a chapter comment as a proto3 message holding an
 * optional device info and an unsigned comment id, with the companion ADAPTER converting it to and
 * from protobuf bytes. A field is written only when it is non-null or non-zero, and decode
 * restores null and 0 for any field that is absent. Unrecognised tags are kept in unknownFields
 * and re-emitted after the known fields, so they survive a round trip. CREATOR uses the same
 * adapter to pass the message through Android Parcels.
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
 * comment_id is sent as an unsigned varint, so a negative Int such as -1 goes on the wire as
 * 4294967295 and takes five bytes.
 */
class DeleteChapterCommentLikeRequest(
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
) : AndroidMessage<DeleteChapterCommentLikeRequest, Nothing>(ADAPTER, unknownFields) {

  @Suppress("WRONG_ORDER_IN_CLASS_LIKE_STRUCTURES")
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DeleteChapterCommentLikeRequest> = object :
        ProtoAdapter<DeleteChapterCommentLikeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteChapterCommentLikeRequest::class, 
      "type.googleapis.com/v1.DeleteChapterCommentLikeRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      // Adds the tagged sizes of the non-default fields to the length of the unknown bytes; this
      // must stay in step with both encode methods.
      override fun encodedSize(`value`: DeleteChapterCommentLikeRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteChapterCommentLikeRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes back to front, so the unknown bytes come first here and device_info last, giving
      // the same layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: DeleteChapterCommentLikeRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteChapterCommentLikeRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // Loops until the message ends; later occurrences of tag 1 or 2 overwrite earlier ones,
        // and every other tag is collected into the returned unknown field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteChapterCommentLikeRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Removes the unknown bytes and redacts device_info through its own adapter, but keeps
      // comment_id.
      override fun redact(`value`: DeleteChapterCommentLikeRequest):
          DeleteChapterCommentLikeRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the message by encoding it with ADAPTER and rebuilds it by decoding with the same
     * adapter.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<DeleteChapterCommentLikeRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("""Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin""")

  /**
   * Each parameter defaults to the current value, so a caller can replace one field and keep the
   * others, including unknownFields.
   */
  fun copy(device_info: DeviceInfo? = this.device_info, comment_id: Int = this.comment_id,
      unknownFields: ByteString = this.unknownFields): DeleteChapterCommentLikeRequest =
      DeleteChapterCommentLikeRequest(device_info, comment_id, unknownFields)

  /**
   * Two messages that differ only in their unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteChapterCommentLikeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  /**
   * Memoised in super.hashCode, with 0 meaning not yet computed; for example, unknown field hash
   * h, null device_info and comment_id 3 give (h * 37) * 37 + 3, with Int overflow wrapping.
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
    // device_info is printed in full, even though redact would clear it, while comment_id appears
    // even when it is 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteChapterCommentLikeRequest{", separator = ", ",
        postfix = "}")
  }
}
