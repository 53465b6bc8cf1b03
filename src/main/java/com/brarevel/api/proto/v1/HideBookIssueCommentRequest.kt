/*
 * Holds a message with optional device info and an unsigned 32-bit comment id, and converts it to
 * and from the protobuf wire format and Android parcels. The companion ADAPTER handles encoding,
 * sizing, decoding and redaction, and CREATOR parcels through that same adapter. A null
 * device_info or a zero comment_id is left off the wire, and tags the decoder does not recognise
 * are kept in unknownFields and written back out on encode.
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
 * OMIT_IDENTITY means a field is written only when it differs from its default, so a message with
 * device_info null and comment_id 0 encodes to nothing beyond its unknown fields.
 */
class HideBookIssueCommentRequest(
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
) : AndroidMessage<HideBookIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Kotlin callers use copy instead; this builder hook is hidden and always throws.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideBookIssueCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode slot, with 0 meaning not yet computed, so a
    // message whose real hash is 0 is recomputed on every call.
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
    // comment_id is always listed, even at 0, while device_info appears only when set, giving for
    // example HideBookIssueCommentRequest{comment_id=0}.
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "HideBookIssueCommentRequest{", separator = ", ", postfix
        = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields,
  ): HideBookIssueCommentRequest = HideBookIssueCommentRequest(device_info, comment_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HideBookIssueCommentRequest> = object :
        ProtoAdapter<HideBookIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideBookIssueCommentRequest::class, 
      "type.googleapis.com/v1.HideBookIssueCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // Must match encode byte for byte by skipping the same default fields; with comment_id 5 and
      // no device info this returns 2 (one tag byte and one varint byte) plus any unknown bytes.
      override fun encodedSize(`value`: HideBookIssueCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HideBookIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the steps run opposite to the forward
      // encode to leave field 1, then field 2, then unknown fields in the output.
      override fun encode(writer: ReverseProtoWriter, `value`: HideBookIssueCommentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): HideBookIssueCommentRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // forEachTag reads until the message ends and returns the bytes of every tag handed to
        // readUnknownField; if a known tag appears twice, the later value replaces the earlier
        // one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // The unsigned value is held in a signed Int, so ids above 2147483647 read back as
            // negative numbers.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HideBookIssueCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Clears unknown fields and redacts the nested device info through its own adapter, but
      // keeps comment_id unchanged.
      override fun redact(`value`: HideBookIssueCommentRequest): HideBookIssueCommentRequest =
          value.copy(
        device_info = value.device_info?.let<DeviceInfo, DeviceInfo>(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling goes through ADAPTER, so a parcel carries the same bytes as the protobuf
    // encoding.
    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<HideBookIssueCommentRequest> = AndroidMessage.newCreator<HideBookIssueCommentRequest>(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
