/*
 * Holds the request for the magazine viewer call: an optional DeviceInfo, a magazine issue id, and
 * any unrecognised wire fields kept as raw bytes. The companion ADAPTER does all the protobuf
 * work: sizing, forward and reverse writing, decoding and redaction. equals, hashCode, toString
 * and the Parcelable CREATOR all build on the same two fields plus unknownFields. Instances are
 * immutable, and copy is how a changed one is derived.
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
 * Both fields use proto3 identity omission, so a null device_info or a magazine_issue_id of 0 is
 * never written and reads back the same as absent.
 */
class MagazineViewerRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "magazineIssueId",
    schemaIndex = 1
  )
  val magazine_issue_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineViewerRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MagazineViewerRequest) return false
    // unknownFields take part in equality, so two requests with equal fields but different
    // preserved extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // hash that works out to 0 is recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + magazine_issue_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """magazine_issue_id=$magazine_issue_id"""
    return result.joinToString(prefix = "MagazineViewerRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    magazine_issue_id: Int = this.magazine_issue_id,
    unknownFields: ByteString = this.unknownFields
  ): MagazineViewerRequest = MagazineViewerRequest(device_info, magazine_issue_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MagazineViewerRequest> = object :
        ProtoAdapter<MagazineViewerRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MagazineViewerRequest::class, 
      "type.googleapis.com/v1.MagazineViewerRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MagazineViewer.proto"
    ) {
      override fun encodedSize(`value`: MagazineViewerRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Example: issue id 5 costs one tag byte plus one varint byte, 2 in all; id 300 needs a
        // two-byte varint, so 3.
        if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MagazineViewerRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
        writer.writeBytes(value.unknownFields)
      }

      // This writer fills its buffer from the end, so unknownFields and then the fields are
      // written backwards to give the same byte order as the forward encode: field 1, field 2,
      // then the unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: MagazineViewerRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): MagazineViewerRequest {
        var device_info: DeviceInfo? = null
        var magazine_issue_id: Int = 0
        // forEachTag reads until the message ends and returns the bytes captured by
        // readUnknownField; if a tag repeats, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // The unsigned value sits in a signed Int, so ids above 2147483647 come back negative.
            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MagazineViewerRequest(
          device_info = device_info,
          magazine_issue_id = magazine_issue_id,
          unknownFields = unknownFields
        )
      }

      // Keeps the issue id, redacts device_info through its own adapter, and drops unknownFields.
      override fun redact(`value`: MagazineViewerRequest): MagazineViewerRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable support comes from ADAPTER, so a parcel carries the message in its protobuf
    // encoding.
    @JvmField
    val CREATOR: Parcelable.Creator<MagazineViewerRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
