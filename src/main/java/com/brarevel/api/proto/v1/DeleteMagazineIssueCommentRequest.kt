/*
 * Wraps optional device info and a comment id in an immutable message that the Wire adapter in the
 * companion reads from and writes to protobuf bytes. Decoding collects the two known tags and
 * keeps every other tag as raw bytes. Encoding first has encodedSize compute the matching length,
 * then writes the non-default fields in tag order followed by those raw bytes. Equality and
 * hashing cover both fields plus the raw bytes, and the Parcelable creator reuses the adapter.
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
 * コメントの削除
 */
public class DeleteMagazineIssueCommentRequest(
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
) : AndroidMessage<DeleteMagazineIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMagazineIssueCommentRequest) return false
    // Unknown bytes are compared first, so messages that differ only in unrecognized tags are
    // unequal; DeviceInfo is compared through its own equals.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return comment_id == other.comment_id
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + comment_id.hashCode()
      // This stores the hash in the base message's field so later calls skip the computation; both
      // value fields are immutable, so the cache stays valid.
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // The output leaves out device_info only when it is null and never shows unknown fields;
    // comment_id appears even at its default, as comment_id=0.
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "DeleteMagazineIssueCommentRequest{", separator = ", ",
        postfix = "}")
  }

  /**
   * Each parameter defaults to the current value, so copy(comment_id = 9) keeps device_info and
   * unknownFields and changes only the id.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields
  ): DeleteMagazineIssueCommentRequest = DeleteMagazineIssueCommentRequest(device_info, comment_id,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<DeleteMagazineIssueCommentRequest> =
        object : ProtoAdapter<DeleteMagazineIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMagazineIssueCommentRequest::class, 
      "type.googleapis.com/v1.DeleteMagazineIssueCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: DeleteMagazineIssueCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // The id is sized as unsigned 32-bit, so a negative Int takes a five-byte varint plus one
        // tag byte, six bytes in all.
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: DeleteMagazineIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: DeleteMagazineIssueCommentRequest) {
        writer.writeBytes(value.unknownFields)
        // This runs in the reverse order of the forward encode because ReverseProtoWriter
        // prepends, so the unknown bytes still end up last.
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteMagazineIssueCommentRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // The field is read as unsigned 32-bit into an Int, so values above Int.MAX_VALUE come
            // back negative, matching how encode writes them.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteMagazineIssueCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // DeviceInfo's adapter redacts the nested device info and the unknown bytes are cleared,
      // while comment_id stays unchanged.
      override fun redact(`value`: DeleteMagazineIssueCommentRequest): DeleteMagazineIssueCommentRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMagazineIssueCommentRequest> =
        AndroidMessage.newCreator(ADAPTER)

    // A fixed id for Java serialization, so serialized forms do not depend on an id derived from
    // the class shape.
    private const val serialVersionUID: Long = 0L
  }
}
