/*
 * Carries one viewer action as a proto3 message: an optional DeviceInfo, an issue id and two
 * indices. The companion ADAPTER sizes, encodes, decodes and redacts it, and CREATOR reuses that
 * adapter so Android can parcel the message as its encoded bytes. Fields at their defaults (null
 * or zero) are left off the wire, and decoding fills those defaults back in, so a zero and an
 * absent value cannot be told apart. Tags the decoder does not know are kept in unknownFields and
 * written back out on every encode.
 */
package com.brarevel.api.proto.v1

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString

/**
 * The three UINT32 fields live in a signed Int, so a wire value above Int.MAX_VALUE shows up here
 * as a negative number.
 */
class ViewerTableOfContentsClickRequest(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "magazineIssueId",
    label = OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val magazine_issue_id: Int = 0,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "currentIndex",
    label = OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val current_index: Int = 0,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "targetIndex",
    label = OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val target_index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerTableOfContentsClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * unknownFields is carried over unless a caller replaces it, and redact relies on that parameter
   * to drop them.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    magazine_issue_id: Int = this.magazine_issue_id,
    current_index: Int = this.current_index,
    target_index: Int = this.target_index,
    unknownFields: ByteString = this.unknownFields,
  ): ViewerTableOfContentsClickRequest = ViewerTableOfContentsClickRequest(
    device_info,
    magazine_issue_id,
    current_index,
    target_index,
    unknownFields
  )

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ViewerTableOfContentsClickRequest) return false
    // Preserved unknown bytes take part in equality, so two messages with the same known fields
    // but different unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    if (current_index != other.current_index) return false
    if (target_index != other.target_index) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means the hash has not been computed yet. A message whose real hash is 0
    // therefore recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 before adding the next field. A null device_info adds 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + magazine_issue_id.hashCode()
      result = result * 37 + current_index.hashCode()
      result = result * 37 + target_index.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is skipped when unset. The integers are always printed, even when they are
    // 0.
    if (device_info != null) result += """device_info=$device_info"""
    result += """magazine_issue_id=$magazine_issue_id"""
    result += """current_index=$current_index"""
    result += """target_index=$target_index"""
    return result.joinToString(prefix = "ViewerTableOfContentsClickRequest{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * The method always throws and is hidden from Kotlin callers, so instances are made through the
   * constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ViewerTableOfContentsClickRequest> = object :
        ProtoAdapter<ViewerTableOfContentsClickRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      ViewerTableOfContentsClickRequest::class,
      "type.googleapis.com/v1.ViewerTableOfContentsClickRequest",
      PROTO_3,
      null,
      "v1/View/ActionLog.proto"
    ) {
      // Uses the same skip rules as encode, so the size matches the bytes written. For example,
      // magazine_issue_id = 5 adds 2 bytes: a one-byte key for tag 2 plus a one-byte varint.
      override fun encodedSize(value: ViewerTableOfContentsClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.magazine_issue_id)
        if (value.current_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.current_index)
        if (value.target_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
            value.target_index)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ViewerTableOfContentsClickRequest) {
        // Writes fields in ascending tag order, with the preserved unknown bytes last.
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        if (value.current_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.current_index)
        if (value.target_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.target_index)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: ViewerTableOfContentsClickRequest) {
        // ReverseProtoWriter fills its buffer back to front, so these steps run in the opposite
        // order to the forward encode and yield the same layout.
        writer.writeBytes(value.unknownFields)
        if (value.target_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.target_index)
        if (value.current_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.current_index)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): ViewerTableOfContentsClickRequest {
        // Each local starts at its proto3 default, so a tag missing from the input leaves that
        // default in place.
        var device_info: DeviceInfo? = null
        var magazine_issue_id: Int = 0
        var current_index: Int = 0
        var target_index: Int = 0
        val beginMessage = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          // nextTag returns -1 once the bytes of this message are used up.
          if (tag == -1) break
          when (tag) {
            // If a tag appears more than once, the later occurrence replaces the earlier value.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            3 -> current_index = ProtoAdapter.UINT32.decode(reader)
            4 -> target_index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Must receive the token from beginMessage. It returns the bytes that readUnknownField
        // stored for unrecognised tags.
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return ViewerTableOfContentsClickRequest(
          device_info = device_info,
          magazine_issue_id = magazine_issue_id,
          current_index = current_index,
          target_index = target_index,
          unknownFields = unknownFields
        )
      }

      // Redaction clears the unknown bytes and passes device_info through its own adapter's
      // redact. The three integers are copied unchanged.
      override fun redact(value: ViewerTableOfContentsClickRequest): ViewerTableOfContentsClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: android.os.Parcelable.Creator<ViewerTableOfContentsClickRequest> = AndroidMessage.newCreator(ViewerTableOfContentsClickRequest.ADAPTER)
  }
}
