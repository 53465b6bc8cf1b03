/*
 * Carries a chapter viewer dialog request as a protobuf message: an optional DeviceInfo under tag
 * 1 and a chapter id under tag 2, with unrecognised tags kept as raw bytes. Encoding, sizing,
 * decoding and redaction all go through the companion ADAPTER, and CREATOR reuses it for
 * parcelling. Default values, meaning a null device info and a chapter id of 0, are never written.
 * After a round trip they cannot be told apart from absent fields.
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
 * chapter_id holds an unsigned 32-bit value in a signed Int, so ids above Int.MAX_VALUE show up as
 * negatives; for example, 4294967295 becomes -1.
 */
class ChapterViewerDialogRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "chapterId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val chapter_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ChapterViewerDialogRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throws AssertionError; copy is the way to derive a changed
   * request.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    chapter_id: Int = this.chapter_id,
    unknownFields: ByteString = this.unknownFields
  ): ChapterViewerDialogRequest = ChapterViewerDialogRequest(device_info, chapter_id, unknownFields)

  /**
   * Device info is compared with its own equals and chapter ids by value, and the unknown bytes
   * must match as well.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChapterViewerDialogRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (chapter_id != other.chapter_id) return false
    return true
  }

  /**
   * 0 marks an uncomputed hash. With no device info the result works out to
   * unknownFields.hashCode() * 1369 + chapter_id, wrapping on Int overflow.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + chapter_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * chapter_id is always printed, even at 0, while a null device info is left out.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """chapter_id=$chapter_id"""
    return result.joinToString(prefix = "ChapterViewerDialogRequest{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChapterViewerDialogRequest> = object :
        ProtoAdapter<ChapterViewerDialogRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChapterViewerDialogRequest::class, 
      "type.googleapis.com/v1.ChapterViewerDialogRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ViewerDialog.proto"
    ) {
      // Example: chapter_id 5 with no device info and no unknown bytes costs 2 bytes, one for the
      // tag key (2 shl 3 = 16) and one for the varint 5. Id 300 needs a two-byte varint, so it
      // costs 3.
      public override fun encodedSize(value: ChapterViewerDialogRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.chapter_id)
        return size
      }

      // Field 1, then field 2, then the unknown bytes, skipping any field left at its default.
      public override fun encode(writer: ProtoWriter, value: ChapterViewerDialogRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
        writer.writeBytes(value.unknownFields)
      }

      // Runs in reverse because ReverseProtoWriter writes from the end backward, which yields the
      // same order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: ChapterViewerDialogRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // The locals start at the proto3 defaults, so tags missing from the input leave device_info
      // null and chapter_id 0.
      public override fun decode(reader: ProtoReader): ChapterViewerDialogRequest {
        var device_info: DeviceInfo? = null
        var chapter_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // A repeated tag 2 overwrites the earlier value, so the last one read wins.
            2 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChapterViewerDialogRequest(
          device_info = device_info,
          chapter_id = chapter_id,
          unknownFields = unknownFields
        )
      }

      // chapter_id is kept as is; only the device info is redacted through its adapter, and the
      // unknown bytes are dropped.
      public override fun redact(value: ChapterViewerDialogRequest): ChapterViewerDialogRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed Java serialization version id for this class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Parcelable entry point that decodes parcels with ADAPTER, so they carry the protobuf bytes.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ChapterViewerDialogRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
