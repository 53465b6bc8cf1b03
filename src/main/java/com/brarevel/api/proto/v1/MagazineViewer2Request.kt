/*
 * Represents an immutable proto3 request with five fields: device info, magazine issue id,
 * purchase flag, paid-point count and viewer mode, plus any unrecognised bytes. ADAPTER leaves out
 * every field that holds its default (null, 0 or false), so an all-default request encodes to just
 * its unknown bytes, and decoding an absent field gives back that same default. The constructor
 * properties are read-only, copy derives changed instances, and equals and hashCode cover all five
 * fields plus the unknown bytes. encodedSize, the forward encoder and the reverse encoder must use
 * the same skip conditions and the same field set; otherwise the computed size would not match the
 * bytes written.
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
 * OMIT_IDENTITY marks a field that is skipped on the wire when it equals its default. The two Int
 * fields use the UINT32 adapter, so wire values above Int.MAX_VALUE appear here as negative Ints.
 */
class MagazineViewer2Request(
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
    jsonName = "magazineIssueId",
    schemaIndex = 1,
  )
  val magazine_issue_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "purchaseRequest",
    schemaIndex = 2,
  )
  val purchase_request: Boolean = false,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "consumePaidPoint",
    schemaIndex = 3,
  )
  val consume_paid_point: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerMode",
    schemaIndex = 4,
  )
  val viewer_mode: ViewerMode? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineViewer2Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message =
      "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; Kotlin callers cannot see it, and they should use copy to get a changed
   * request.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MagazineViewer2Request) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    if (purchase_request != other.purchase_request) return false
    if (consume_paid_point != other.consume_paid_point) return false
    if (viewer_mode != other.viewer_mode) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is computed lazily and stored in the base class, and 0 means not yet computed.
    // Because every field is a val, the cached value stays valid.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A missing nested message adds 0 before the next multiply by 37.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + magazine_issue_id.hashCode()
      result = result * 37 + purchase_request.hashCode()
      result = result * 37 + consume_paid_point.hashCode()
      result = result * 37 + (viewer_mode?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null message fields are omitted, but scalars always print. A default request prints as
    // MagazineViewer2Request{magazine_issue_id=0, purchase_request=false, consume_paid_point=0}.
    if (device_info != null) result += """device_info=$device_info"""
    result += """magazine_issue_id=$magazine_issue_id"""
    result += """purchase_request=$purchase_request"""
    result += """consume_paid_point=$consume_paid_point"""
    if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
    return result.joinToString(prefix = "MagazineViewer2Request{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    magazine_issue_id: Int = this.magazine_issue_id,
    purchase_request: Boolean = this.purchase_request,
    consume_paid_point: Int = this.consume_paid_point,
    viewer_mode: ViewerMode? = this.viewer_mode,
    unknownFields: ByteString = this.unknownFields,
  ): MagazineViewer2Request = MagazineViewer2Request(device_info, magazine_issue_id,
      purchase_request, consume_paid_point, viewer_mode, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L
    @JvmField
    val ADAPTER: ProtoAdapter<MagazineViewer2Request> = object :
        ProtoAdapter<MagazineViewer2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      MagazineViewer2Request::class, 
      "type.googleapis.com/v1.MagazineViewer2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MagazineViewer2.proto"
    ) {
      override fun encodedSize(value: MagazineViewer2Request): Int {
        var size = value.unknownFields.size
        // Each field adds its key plus its payload. For example, magazine_issue_id = 300 adds 3
        // bytes: one byte for the tag-2 varint key and two bytes for the varint 300.
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.magazine_issue_id != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
        // A true flag adds 2 bytes (key and one-byte value); false adds nothing, matching the
        // encoders.
        if (value.purchase_request != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.purchase_request)
        if (value.consume_paid_point != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(4, value.consume_paid_point)
        if (value.viewer_mode != null) size +=
            ViewerMode.ADAPTER.encodedSizeWithTag(5, value.viewer_mode)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MagazineViewer2Request) {
        // The forward writer emits fields in ascending tag order and puts the unknown bytes last.
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        if (value.purchase_request != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.purchase_request)
        if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.consume_paid_point)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: MagazineViewer2Request) {
        // The reverse writer builds its output from the end, so it writes in the opposite order
        // (unknown bytes, then tags 5 down to 1) to produce the same layout as the forward
        // encoder.
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
        if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.consume_paid_point)
        if (value.purchase_request != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
            value.purchase_request)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.magazine_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): MagazineViewer2Request {
        // Defaults are set first so any tag missing from the input keeps the value the encoder
        // would have skipped.
        var device_info: DeviceInfo? = null
        var magazine_issue_id: Int = 0
        var purchase_request: Boolean = false
        var consume_paid_point: Int = 0
        var viewer_mode: ViewerMode? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins; for the
            // nested device info, a later record replaces the earlier one instead of merging with
            // it.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            3 -> purchase_request = ProtoAdapter.BOOL.decode(reader)
            4 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
            5 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MagazineViewer2Request(
          device_info = device_info,
          magazine_issue_id = magazine_issue_id,
          purchase_request = purchase_request,
          consume_paid_point = consume_paid_point,
          viewer_mode = viewer_mode,
          unknownFields = unknownFields
        )
      }

      // Nested messages are redacted through their own adapters, the three scalars are kept
      // unchanged, and the unknown bytes are cleared.
      override fun redact(value: MagazineViewer2Request): MagazineViewer2Request =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MagazineViewer2Request> = AndroidMessage.newCreator(ADAPTER)
  }
}
