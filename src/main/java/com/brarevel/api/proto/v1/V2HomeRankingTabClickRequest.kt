/*
 * Defines a proto3 request message for a click on a ranking tab, carrying optional device details
 * and one unsigned 32-bit tag id, using the Wire library for Android. The companion ADAPTER sizes,
 * encodes, decodes and redacts it, and CREATOR parcels it through that same adapter. Instances are
 * immutable and keep bytes of unrecognised tags in unknownFields so a round trip does not lose
 * them.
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
 * Both fields default to proto3 zero values and OMIT_IDENTITY keeps those off the wire; with
 * device_info null and tag_id 0 the encoded size is just unknownFields.size, which is 0 for a
 * freshly built message.
 */
class V2HomeRankingTabClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tagId",
  )
  val tag_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeRankingTabClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * This always throws; use the constructor or copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    tag_id: Int = this.tag_id,
    unknownFields: ByteString = this.unknownFields,
  ): V2HomeRankingTabClickRequest = V2HomeRankingTabClickRequest(device_info, tag_id, unknownFields)

  /**
   * Unrecognised bytes count toward equality, so identical known fields alone do not make two
   * messages equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeRankingTabClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (tag_id != other.tag_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // A computed hash of 0 is indistinguishable from "not cached", so that case recomputes each
    // call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + tag_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """tag_id=$tag_id"""
    return result.joinToString(prefix = "V2HomeRankingTabClickRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<V2HomeRankingTabClickRequest> = object :
        ProtoAdapter<V2HomeRankingTabClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeRankingTabClickRequest::class, 
      "type.googleapis.com/v1.V2HomeRankingTabClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // For example tag_id = 5 adds 1 key byte and 1 varint byte, giving 2 plus any unknown bytes.
      override fun encodedSize(value: V2HomeRankingTabClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.tag_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: V2HomeRankingTabClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes are written first and tag 1 last
      // to match the forward layout.
      override fun encode(writer: ReverseProtoWriter, value: V2HomeRankingTabClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.tag_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): V2HomeRankingTabClickRequest {
        var device_info: DeviceInfo? = null
        var tag_id: Int = 0
        // A repeated tag overwrites the earlier value; an absent tag leaves null or 0.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> tag_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeRankingTabClickRequest(
          device_info = device_info,
          tag_id = tag_id,
          unknownFields = unknownFields
        )
      }

      // Only device_info is redacted, through its own adapter; tag_id is kept and unknown bytes
      // are discarded.
      override fun redact(value: V2HomeRankingTabClickRequest): V2HomeRankingTabClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<V2HomeRankingTabClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
