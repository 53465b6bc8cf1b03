/*
 * Models a request holding an optional DeviceInfo and a list of unsigned manga ids, and converts
 * it to and from protobuf bytes through the companion ADAPTER. The constructor freezes manga_ids
 * into an immutable copy; equals and hashCode cover both fields plus the unknown bytes. On decode,
 * tag 1 becomes device_info, each element read under tag 2 is appended to manga_ids, and other
 * tags are kept as unknownFields so encode writes them back. Redaction recurses into DeviceInfo
 * and discards unknown bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import okio.ByteString

/**
 * 閲覧履歴の削除
 */
class DeleteMangaHistoryRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  manga_ids: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteMangaHistoryRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.PACKED,
    jsonName = "mangaIds",
    schemaIndex = 1,
  )
  /**
   * Copies the caller's list into an immutable one, so later changes to the passed list cannot
   * alter this message or its cached hash.
   */
  val manga_ids: List<Int> = immutableCopyOf("manga_ids", manga_ids)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMangaHistoryRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_ids != other.manga_ids) return false
    return true
  }

  /**
   * The hash is computed once and stored in the inherited hashCode field, with 0 meaning not yet
   * computed; caching is sound because every field is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // Null and empty fields are skipped, so a default request prints as
    // DeleteMangaHistoryRequest{}.
    if (manga_ids.isNotEmpty()) result += """manga_ids=$manga_ids"""
    return result.joinToString(prefix = "DeleteMangaHistoryRequest{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_ids: List<Int> = this.manga_ids,
    unknownFields: ByteString = this.unknownFields,
  ): DeleteMangaHistoryRequest = DeleteMangaHistoryRequest(device_info, manga_ids, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<DeleteMangaHistoryRequest> = object :
        ProtoAdapter<DeleteMangaHistoryRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMangaHistoryRequest::class, 
      "type.googleapis.com/v1.DeleteMangaHistoryRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaDeleteHistory.proto"
    ) {
      override fun encodedSize(value: DeleteMangaHistoryRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // Called even for an empty list, which adds zero bytes; ids [1, 300] give one tag byte,
        // one length byte and varints of 1 and 2 bytes, 5 in total.
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(2, value.manga_ids)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteMangaHistoryRequest) {
        // Forward order writes field 1, then field 2, then the unknown bytes, matching what the
        // reverse writer below produces.
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.manga_ids)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are emitted last-first to
      // yield the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: DeleteMangaHistoryRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.manga_ids)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): DeleteMangaHistoryRequest {
        var device_info: DeviceInfo? = null
        // Left null until the first tag 2 element, so a request without ids never allocates a
        // list.
        var manga_ids: MutableList<Int>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> {
              if (manga_ids == null) {
                // Presize from the remaining field length, one byte per element at least
                val minimumByteSize = 1
                // Each uint32 takes at least one byte, so the remaining byte length caps the
                // element count; a 5-byte packed payload presizes 5 slots even if it holds only
                // [1, 300]. Clamping to Int.MAX_VALUE keeps toInt from wrapping to a negative
                // capacity.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                manga_ids = ArrayList(initialCapacity)
              }
              // Non-null here because the block above created the list on the first element.
              manga_ids!!.add(ProtoAdapter.UINT32.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return DeleteMangaHistoryRequest(
          device_info = device_info,
          manga_ids = manga_ids ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      override fun redact(value: DeleteMangaHistoryRequest): DeleteMangaHistoryRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMangaHistoryRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
