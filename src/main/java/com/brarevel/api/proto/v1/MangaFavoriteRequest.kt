/*
 * Defines a request message with an optional device-info submessage, an unsigned manga id, a
 * favorite flag and any unrecognized bytes, together with the Wire ProtoAdapter that serializes
 * it. Callers build instances through the constructor or copy. ADAPTER writes only the fields that
 * differ from their proto3 defaults, and decode collects tags into locals before building one
 * immutable object. equals and hashCode cover every field, including unknownFields. CREATOR lets
 * Android Parcels carry instances through the same adapter.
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
 * All defaults equal the proto3 identity values, so a request built with no arguments encodes to
 * zero bytes.
 */
class MangaFavoriteRequest(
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
  @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2
  )
  val favorite: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaFavoriteRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so Kotlin callers must use copy to derive changed instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields carries over by default, so tags this class does not recognize survive a decode,
   * copy and re-encode.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    favorite: Boolean = this.favorite,
    unknownFields: ByteString = this.unknownFields
  ): MangaFavoriteRequest = MangaFavoriteRequest(device_info, manga_id, favorite, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaFavoriteRequest) return false
    // Two requests with equal known fields but different unrecognized bytes compare unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    if (favorite != other.favorite) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed, so a combination whose
    // hash really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + favorite.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null device_info is left out, but manga_id and favorite are always printed, even at 0 and
    // false.
    if (device_info != null) result += """device_info=$device_info"""
    result += """manga_id=$manga_id"""
    result += """favorite=$favorite"""
    return result.joinToString(prefix = "MangaFavoriteRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MangaFavoriteRequest> = object : ProtoAdapter<MangaFavoriteRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaFavoriteRequest::class, 
      "type.googleapis.com/v1.MangaFavoriteRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaFavorite.proto"
    ) {
      // This must equal the byte count that encode produces. For example, manga_id 5 and favorite
      // true with no device_info give 1 key byte plus 1 varint byte for tag 2, and the same for
      // tag 3, for 4 bytes in total.
      override fun encodedSize(value: MangaFavoriteRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // UINT32 reads the Int's bits as unsigned, so a negative id still encodes, taking five
        // varint bytes.
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        if (value.favorite) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.favorite)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MangaFavoriteRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.favorite) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.favorite)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so unknownFields and the fields go in
      // descending tag order to produce the same byte sequence as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: MangaFavoriteRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.favorite) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.favorite)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Absent tags leave their defaults. If tag 1 appears more than once, each decode replaces
      // device_info, so the last occurrence wins.
      override fun decode(reader: ProtoReader): MangaFavoriteRequest {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        var favorite: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            3 -> favorite = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaFavoriteRequest(
          device_info = device_info,
          manga_id = manga_id,
          favorite = favorite,
          unknownFields = unknownFields
        )
      }

      // Nested device_info is redacted through its own adapter and unrecognized bytes are dropped,
      // while manga_id and favorite are kept as they are.
      override fun redact(value: MangaFavoriteRequest): MangaFavoriteRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MangaFavoriteRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
