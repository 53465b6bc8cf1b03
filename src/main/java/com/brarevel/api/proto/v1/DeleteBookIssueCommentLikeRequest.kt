/*
 * Holds a proto3 request with an optional DeviceInfo message and an unsigned 32-bit comment_id,
 * and converts it to and from protobuf bytes through the ADAPTER in its companion. decode fills
 * the fields from tags 1 and 2 and keeps unrecognised tags as unknownFields, which encoding writes
 * back after the known fields. A null device_info and a comment_id of 0 are never written, so
 * after a round trip they look the same as absent fields. CREATOR uses ADAPTER to move the request
 * through Android Parcels.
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
 * comment_id is a Kotlin Int that is read and written with the UINT32 adapter, so ids of 2^31 and
 * above appear here as negative numbers. For example, 4294967295 on the wire becomes -1.
 */
public class DeleteBookIssueCommentLikeRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "commentId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val comment_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteBookIssueCommentLikeRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws. Build requests with the constructor or copy, and HIDDEN keeps Kotlin callers
   * away from this method.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteBookIssueCommentLikeRequest) return false
    // Unknown bytes are compared first, then device_info through DeviceInfo's own equals, then
    // comment_id.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return comment_id == other.comment_id
  }

  override fun hashCode(): Int {
    // The result is cached in the base class slot, where zero means not computed. A null
    // device_info adds 0 to the mix, the same as a DeviceInfo whose hash is 0.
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
    // device_info appears only when set, but comment_id always appears, so a default request
    // prints DeleteBookIssueCommentLikeRequest{comment_id=0}.
    if (device_info != null) result += """device_info=$device_info"""
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteBookIssueCommentLikeRequest{", separator = ", ",
        postfix = "}")
  }

  /**
   * Omitted arguments keep the current values, so copy(comment_id = 5) keeps the same device_info
   * and unknown bytes.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields,
  ): DeleteBookIssueCommentLikeRequest = DeleteBookIssueCommentLikeRequest(device_info, comment_id,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteBookIssueCommentLikeRequest> = object :
        ProtoAdapter<DeleteBookIssueCommentLikeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteBookIssueCommentLikeRequest::class, 
      "type.googleapis.com/v1.DeleteBookIssueCommentLikeRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      override fun encodedSize(value: DeleteBookIssueCommentLikeRequest): Int {
        var size = value.unknownFields.size
        // Counts device_info only when it is non-null and comment_id only when it is non-zero,
        // using the same checks as both encode methods so the size matches the bytes written.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteBookIssueCommentLikeRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        // Writes tag 1 then tag 2, with the unknown bytes last.
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DeleteBookIssueCommentLikeRequest) {
        writer.writeBytes(value.unknownFields)
        // The reverse writer fills its buffer back to front, so the unknown bytes, then tag 2,
        // then tag 1 give the forward byte order.
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteBookIssueCommentLikeRequest {
        // Starts from null and 0, the values that are never written, so missing tags decode back
        // to the defaults.
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the later DeviceInfo replaces the earlier one
            // instead of being merged into it.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteBookIssueCommentLikeRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // device_info is redacted through DeviceInfo.ADAPTER only when it is present, and
      // unknownFields is cleared, while comment_id passes through unchanged.
      override fun redact(value: DeleteBookIssueCommentLikeRequest):
          DeleteBookIssueCommentLikeRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Builds the Parcelable creator from ADAPTER, so parcelling uses the same bytes as encode.
    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteBookIssueCommentLikeRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
