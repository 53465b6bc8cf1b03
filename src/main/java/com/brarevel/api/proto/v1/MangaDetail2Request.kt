/*
 * Models the request for the MangaDetail2 call as an immutable proto3 message holding an optional
 * DeviceInfo, a manga id and any unknown fields read off the wire. The companion ADAPTER handles
 * serialisation: decode turns bytes into an instance, and encode and encodedSize turn it back.
 * redact returns a copy with DeviceInfo passed through its own adapter and the unknown bytes
 * dropped. equals, hashCode, toString and copy all work from the same three values.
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
 * Field 2 holds a proto3 uint32 in an Int. Under OMIT_IDENTITY a manga_id of 0 is not sent, so the
 * receiver cannot tell 0 from unset.
 */
class MangaDetail2Request(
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
    jsonName = "mangaId",
    schemaIndex = 1
  )
  val manga_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetail2Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaDetail2Request) return false
    // Unknown fields are compared byte for byte, so a message decoded from bytes with extra fields
    // differs from one built with only device_info and manga_id.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      // Caching works because every property is a read-only val, so the stored hash cannot go
      // stale.
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """manga_id=$manga_id"""
    return result.joinToString(prefix = "MangaDetail2Request{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    unknownFields: ByteString = this.unknownFields
  ): MangaDetail2Request = MangaDetail2Request(device_info, manga_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MangaDetail2Request> = object :
        ProtoAdapter<MangaDetail2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaDetail2Request::class, 
      "type.googleapis.com/v1.MangaDetail2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaDetail2.proto"
    ) {
      override fun encodedSize(`value`: MangaDetail2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // Worked size: manga_id 1 adds 2 bytes (tag plus a one-byte varint), while manga_id 200
        // adds 3, because 200 exceeds 127 and needs two varint bytes. device_info adds a tag, a
        // length prefix and its body.
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: MangaDetail2Request) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        // unknownFields are appended after the known fields, so bytes preserved from decode are
        // re-emitted unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse order because this writer prepends, leaving the
      // final bytes in the same order.
      override fun encode(writer: ReverseProtoWriter, `value`: MangaDetail2Request) {
        writer.writeBytes(value.unknownFields)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): MangaDetail2Request {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        // Unrecognised tags go through readUnknownField, and their bytes come back as the
        // forEachTag result. Values missing from the input keep the defaults set just above.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaDetail2Request(
          device_info = device_info,
          manga_id = manga_id,
          unknownFields = unknownFields
        )
      }

      // manga_id is kept as is; only device_info and the unknown bytes change.
      override fun redact(`value`: MangaDetail2Request): MangaDetail2Request = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MangaDetail2Request> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
