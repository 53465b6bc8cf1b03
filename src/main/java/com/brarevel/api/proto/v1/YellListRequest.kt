/*
 * YellListRequest is a proto3 message that carries an optional DeviceInfo and an author id sent as
 * an unsigned 32-bit varint. The companion ADAPTER does all the sizing, encoding, decoding and
 * redaction, and CREATOR lets instances cross Android Parcels through that same adapter. A field
 * at its identity value (null device_info, author_id 0) is left off the wire and comes back as
 * that default on decode. Tags this class does not know are kept in unknownFields, so they survive
 * a decode and re-encode.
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

class YellListRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "authorId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val author_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellListRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so Kotlin callers change fields through copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    author_id: Int = this.author_id,
    unknownFields: ByteString = this.unknownFields,
  ): YellListRequest = YellListRequest(device_info, author_id, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is YellListRequest) return false
    // Unknown field bytes count toward equality, so two requests with the same known fields but
    // different unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (author_id != other.author_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed; a message whose real
    // hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + author_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // author_id is always printed, even when 0, while device_info only appears when it is set.
    result += """author_id=$author_id"""
    return result.joinToString(prefix = "YellListRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<YellListRequest> = object :
        ProtoAdapter<YellListRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      YellListRequest::class, 
      "type.googleapis.com/v1.YellListRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Yell.proto"
    ) {
      // Must agree byte for byte with encode, which writers use to size length prefixes; for
      // example author_id 5 adds one key byte (tag 2, varint) plus one value byte, so 2 bytes.
      override fun encodedSize(value: YellListRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.author_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: YellListRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in descending
      // order, unknown bytes first, and the final output still reads tag 1, tag 2, then the
      // unknown bytes.
      override fun encode(writer: ReverseProtoWriter, value: YellListRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): YellListRequest {
        var device_info: DeviceInfo? = null
        var author_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second tag 1 in the input replaces the earlier DeviceInfo rather than merging with
            // it.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> author_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return YellListRequest(
          device_info = device_info,
          author_id = author_id,
          unknownFields = unknownFields
        )
      }

      // Keeps author_id as it is, redacts the nested DeviceInfo through its own adapter, and drops
      // the unknown bytes, since their contents can't be inspected.
      override fun redact(value: YellListRequest): YellListRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<YellListRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
