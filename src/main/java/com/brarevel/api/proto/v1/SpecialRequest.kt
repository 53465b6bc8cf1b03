/*
 * An immutable protobuf message that carries an optional DeviceInfo and an unsigned 32-bit
 * special_id. The Wire ProtoAdapter in its companion does all wire-format work. Encoding is sized
 * first and then written either forward through ProtoWriter or backward through
 * ReverseProtoWriter. Decoding rebuilds an instance tag by tag and keeps unrecognised tags as
 * unknownFields, so they are written back out on the next encode. The Parcelable creator is built
 * from the same adapter.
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
 * Both fields use proto3 identity omission: a null device_info and a special_id of 0 are left out
 * of the encoded bytes, so after decoding they cannot be told apart from fields that were never
 * sent.
 */
class SpecialRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo"
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "specialId"
  )
  val special_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<SpecialRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws, so copy is the only way to derive a changed instance.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SpecialRequest) return false
    // The preserved unknown bytes take part in equality, so two messages with the same declared
    // fields but different unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (special_id != other.special_id) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means "not computed yet". A message whose hash
    // really is 0 is recomputed on each call, which still gives the same value because every field
    // is immutable.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + special_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // special_id is always printed, even when 0, while device_info appears only when it is
    // non-null.
    result += """special_id=$special_id"""
    return result.joinToString(prefix = "SpecialRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    special_id: Int = this.special_id,
    unknownFields: ByteString = this.unknownFields
  ): SpecialRequest = SpecialRequest(device_info, special_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SpecialRequest> = object : ProtoAdapter<SpecialRequest>(
      FieldEncoding.LENGTH_DELIMITED,
      SpecialRequest::class,
      "type.googleapis.com/v1.SpecialRequest",
      Syntax.PROTO_3,
      null,
      "v1/View/Special.proto"
    ) {
      // This must match exactly the bytes that encode writes, because a parent message uses it as
      // this message's length prefix.
      override fun encodedSize(value: SpecialRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // UINT32 writes a varint. For example, special_id 300 costs one key byte plus two varint
        // bytes, 3 in total. A negative Int is treated as unsigned and takes five varint bytes.
        if (value.special_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.special_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SpecialRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.special_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.special_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields go in the opposite order,
      // unknownFields first and tag 1 last, to give the same byte layout as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: SpecialRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.special_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.special_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): SpecialRequest {
        var device_info: DeviceInfo? = null
        var special_id: Int = 0
        // forEachTag reads to the end of this message and returns the bytes of every unrecognised
        // tag. If tag 1 or tag 2 repeats, the last occurrence overwrites the earlier value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> special_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SpecialRequest(
          device_info = device_info,
          special_id = special_id,
          unknownFields = unknownFields
        )
      }

      // device_info is redacted through its own adapter and the unknown bytes are dropped, while
      // special_id is kept unchanged.
      override fun redact(value: SpecialRequest): SpecialRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel transport goes through ADAPTER, so parcelled bytes are the same protobuf encoding.
    @JvmField
    val CREATOR: Parcelable.Creator<SpecialRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
