/*
 * Models a protobuf request carrying an optional DeviceInfo message under tag 1 and an unsigned
 * 32-bit comment id under tag 2, plus any unknown field bytes kept for round-tripping. The
 * companion ADAPTER applies proto3 rules. A field holding its default, null or 0, is skipped on
 * write and restored as that default on read, so an absent field and a default one look the same.
 * encodedSize, both encode methods and decode must agree on tag numbers and skip conditions.
 * CREATOR reuses ADAPTER, so parceling produces the same bytes.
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

@JvmSuppressWildcards
public class PutChapterCommentLikeRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "commentId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val comment_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PutChapterCommentLikeRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unknown bytes take part in equality, so two requests with the same device_info and comment_id
   * but different retained unknown fields are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PutChapterCommentLikeRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed; a hash that really comes
    // out as 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field's hash, and a
      // null device_info adds 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + comment_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is printed only when set, while comment_id is always printed, even when it is 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "PutChapterCommentLikeRequest{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields,
  ): PutChapterCommentLikeRequest = PutChapterCommentLikeRequest(device_info, comment_id,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PutChapterCommentLikeRequest> = object :
        ProtoAdapter<PutChapterCommentLikeRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PutChapterCommentLikeRequest::class, 
      "type.googleapis.com/v1.PutChapterCommentLikeRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      public override fun encodedSize(`value`: PutChapterCommentLikeRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // A comment_id of 0 adds no bytes, matching both encode methods, which skip it.
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.comment_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PutChapterCommentLikeRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so fields go in reverse: unknown bytes
      // first, then tag 2, then tag 1. The result has the same byte order as the forward encode:
      // tag 1, tag 2, then unknown bytes.
      public override fun encode(writer: ReverseProtoWriter, `value`: PutChapterCommentLikeRequest):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): PutChapterCommentLikeRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // forEachTag runs the tag loop and returns the unknown fields it collected; if a tag
        // repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // The unsigned value is held in a Kotlin Int, so ids above 2147483647 read as
            // negative; for example 4294967295 decodes as -1.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PutChapterCommentLikeRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into device_info through its own adapter and drops unknown bytes, but
      // comment_id is kept unchanged.
      public override fun redact(`value`: PutChapterCommentLikeRequest):
          PutChapterCommentLikeRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PutChapterCommentLikeRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
