/*
 * Represents a proto3 message with an optional DeviceInfo, two UINT32 fields (section_index and
 * koma_id) and raw bytes for any tags it does not recognize. The companion ADAPTER sizes, encodes
 * in both directions, decodes and redacts it, and CREATOR wraps that adapter for Android parcels.
 * Zero and null values are never written, so they read back as defaults and cannot be told apart
 * from values that were left unset.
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
 * フィールドの定義元 .proto ファイル：
 * - v1/View/ActionLog.proto
 */
class V2HomePickupKomaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sectionIndex",
  )
  val section_index: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "komaId",
  )
  val koma_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomePickupKomaClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * This method throws on every call and is invisible to Kotlin callers, so use the constructor or
   * copy instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * copy builds a fresh instance rather than mutating this one, which is what allows hashCode to
   * be cached safely.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    koma_id: Int = this.koma_id,
    unknownFields: ByteString = this.unknownFields,
  ): V2HomePickupKomaClickRequest = V2HomePickupKomaClickRequest(device_info, section_index,
      koma_id, unknownFields)

  /**
   * Identity is checked first as a shortcut. Unknown bytes count toward equality just as the
   * declared fields do.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomePickupKomaClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (koma_id != other.koma_id) return false
    return true
  }

  /**
   * With device_info null and an unknown-bytes hash of h, section_index 1 and koma_id 2 give
   * ((h*37+0)*37+1)*37+2. A computed 0 is not remembered, because 0 marks the cache as empty.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + koma_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only device_info is omitted when empty, and both numbers are printed even at 0.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=$section_index"""
    result += """koma_id=$koma_id"""
    return result.joinToString(prefix = "V2HomePickupKomaClickRequest{", separator = ", ", postfix =
        "}")
  }

  companion object {
    /**
     * This must be initialized before CREATOR, which is built from it.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<V2HomePickupKomaClickRequest> = object :
        ProtoAdapter<V2HomePickupKomaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomePickupKomaClickRequest::class, 
      "type.googleapis.com/v1.V2HomePickupKomaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // For example, section_index = 1 costs 2 bytes and koma_id = 150 costs 3 (one tag byte plus
      // a 2-byte varint), so with no unknown bytes the total is 5. The zero and null checks must
      // match those in both encode overloads.
      override fun encodedSize(value: V2HomePickupKomaClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size +=
            DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.section_index)
        if (value.koma_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.koma_id)
        return size
      }

      // Fields are written in ascending tag order with the unknown bytes last, which is the layout
      // the reverse overload must reproduce.
      override fun encode(writer: ProtoWriter, value: V2HomePickupKomaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.koma_id)
        writer.writeBytes(value.unknownFields)
      }

      // Because the writer prepends, writing in reverse order (unknown bytes, then tags 3, 2, 1)
      // yields the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: V2HomePickupKomaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.koma_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.koma_id)
        if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
            value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Locals start at proto3 defaults, so missing tags stay 0 or null. A later occurrence of a
      // tag replaces an earlier one, and unrecognized tags are kept as unknownFields.
      override fun decode(reader: ProtoReader): V2HomePickupKomaClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var koma_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = ProtoAdapter.UINT32.decode(reader)
            3 -> koma_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomePickupKomaClickRequest(
          device_info = device_info,
          section_index = section_index,
          koma_id = koma_id,
          unknownFields = unknownFields
        )
      }

      // section_index and koma_id are kept unchanged, device_info is redacted by its own adapter,
      // and all unknown bytes are removed.
      override fun redact(value: V2HomePickupKomaClickRequest): V2HomePickupKomaClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The parcel is written and read through ADAPTER, so it holds the encoded message bytes.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<V2HomePickupKomaClickRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
