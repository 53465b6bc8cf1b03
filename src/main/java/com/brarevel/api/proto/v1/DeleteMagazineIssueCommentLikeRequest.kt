/*
 * Holds an immutable request made of optional device info, a comment id and the raw bytes of any
 * unrecognized tags, and converts it to and from protobuf through the Wire library. ADAPTER's
 * decode builds instances from a ProtoReader, while encodedSize and both encode methods write them
 * back and skip default values. Changes go through copy, and CREATOR lets Android parcel the
 * message through the same adapter.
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

public class DeleteMagazineIssueCommentLikeRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
    jsonName = "commentId",
    label = WireField.Label.OMIT_IDENTITY
  )
  public val comment_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeleteMagazineIssueCommentLikeRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and throws AssertionError when reached; use copy to derive a
   * changed instance.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMagazineIssueCommentLikeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return comment_id == other.comment_id
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // hash that happens to equal 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      // Int.hashCode() is the value itself, so with no device info and comment_id 5 the result is
      // the unknownFields hash times 1369, plus 5.
      result = result * 37 + comment_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteMagazineIssueCommentLikeRequest{", separator =
        ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields
  ): DeleteMagazineIssueCommentLikeRequest = DeleteMagazineIssueCommentLikeRequest(device_info,
      comment_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteMagazineIssueCommentLikeRequest> =
        object : ProtoAdapter<DeleteMagazineIssueCommentLikeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMagazineIssueCommentLikeRequest::class, 
      "type.googleapis.com/v1.DeleteMagazineIssueCommentLikeRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      override fun encodedSize(`value`: DeleteMagazineIssueCommentLikeRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // Proto3 omits defaults, so an id of 0 adds nothing; these conditions must match encode or
        // the length prefix would disagree with the bytes written. For comment_id 300 the tag
        // takes one byte and the varint two, adding 3.
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteMagazineIssueCommentLikeRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        // Tags that decode did not recognize are written back after the known fields, so they
        // survive a decode and re-encode.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteMagazineIssueCommentLikeRequest) {
        // ReverseProtoWriter fills from the end, so the steps run opposite to the forward encode
        // to produce the same byte layout.
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteMagazineIssueCommentLikeRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // forEachTag reads until the message ends and returns the bytes gathered by
        // readUnknownField. Fields absent from the input keep the defaults above, and a tag seen
        // twice keeps its later value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteMagazineIssueCommentLikeRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // DeviceInfo's adapter redacts device_info and unknown bytes are dropped, while comment_id
      // is copied unchanged.
      override fun redact(`value`: DeleteMagazineIssueCommentLikeRequest): DeleteMagazineIssueCommentLikeRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMagazineIssueCommentLikeRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
