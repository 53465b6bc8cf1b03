/*
 * Holds a message with optional device info and an unsigned 32-bit comment id, and moves it
 * between Kotlin objects, protobuf bytes and Android parcels. The companion ADAPTER encodes,
 * sizes, decodes and redacts it, and CREATOR builds parcels from the same encoding. Default values
 * (a null device_info, a zero comment_id) are never written, and tags the decoder does not know
 * are carried in unknownFields so that re-encoding keeps them.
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
 * OMIT_IDENTITY makes both fields optional on the wire: a default value is skipped when encoding,
 * and when the tag is absent, decoding yields that default.
 */
class HideChapterCommentRequest(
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
) : AndroidMessage<HideChapterCommentRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throws; new values are made with the constructor or copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideChapterCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  /**
   * Computed once and stored in the inherited hashCode slot; the 0 check means a message whose
   * real hash is 0 is recomputed each time.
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
    // comment_id is printed even at its default of 0, but device_info is printed only when
    // present.
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "HideChapterCommentRequest{", separator = ", ", postfix
        = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields,
  ): HideChapterCommentRequest = HideChapterCommentRequest(device_info, comment_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<HideChapterCommentRequest> = object :
        ProtoAdapter<HideChapterCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideChapterCommentRequest::class, 
      "type.googleapis.com/v1.HideChapterCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      // Skips the same fields encode skips so the sizes agree; for comment_id 300 and no device
      // info this gives 3 bytes (one tag byte and two varint bytes) plus any unknown bytes.
      override fun encodedSize(`value`: HideChapterCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.comment_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: HideChapterCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse because this writer prepends, so the finished bytes read field 1, field
      // 2, then unknown fields, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: HideChapterCommentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): HideChapterCommentRequest {
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0
        // The loop ends at the end of the message; a repeated known tag overwrites the earlier
        // value, and any other tag is read and returned in the unknown-field bytes.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // Unsigned values above 2147483647 come back as negative Ints.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HideChapterCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = unknownFields
        )
      }

      // Drops unknown fields and redacts the nested device info via its adapter, while comment_id
      // passes through untouched.
      override fun redact(`value`: HideChapterCommentRequest): HideChapterCommentRequest =
          value.copy(
        device_info = value.device_info?.let<DeviceInfo,
            DeviceInfo>(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so they hold the protobuf encoding.
    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<HideChapterCommentRequest> =
        AndroidMessage.newCreator<HideChapterCommentRequest>(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
