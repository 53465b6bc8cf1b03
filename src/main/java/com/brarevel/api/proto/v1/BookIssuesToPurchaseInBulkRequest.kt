/*
 * A request message that carries an optional DeviceInfo under tag 1 and a list of book issue ids
 * under tag 2, written as a packed run of unsigned 32-bit varints. The constructor stores an
 * immutable copy of the id list, so the caller's list can change afterwards without affecting the
 * message. ADAPTER converts between the message and protobuf bytes: it sizes and writes fields in
 * tag order, decodes them back, and redacts nested data. Unknown tags are kept as raw bytes and
 * written after the known fields, so a decode followed by an encode does not lose them.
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
 * A null device_info means the field is absent, and the encoder then writes nothing for tag 1.
 */
class BookIssuesToPurchaseInBulkRequest(
  @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
      jsonName = "deviceInfo",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  book_issue_ids: List<Int> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssuesToPurchaseInBulkRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * PACKED puts all ids in one length-delimited field, one varint each, instead of a key per id.
   */
  @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "bookIssueIds",
      label = WireField.Label.PACKED,
      schemaIndex = 1
  )
  val book_issue_ids: List<Int> = immutableCopyOf("book_issue_ids", book_issue_ids)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssuesToPurchaseInBulkRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_ids != other.book_issue_ids) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 means not yet computed. A null device_info adds 0,
   * and a result that is itself 0 is recomputed on every call. The cache is only valid because
   * every field is immutable.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + book_issue_ids.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Null and empty fields are left out. For example, ids [3, 7] with no device give
   * BookIssuesToPurchaseInBulkRequest{book_issue_ids=[3, 7]}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    if (book_issue_ids.isNotEmpty()) result += """book_issue_ids=$book_issue_ids"""
    return result.joinToString(prefix = "BookIssuesToPurchaseInBulkRequest{", separator = ", ",
        postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_ids: List<Int> = this.book_issue_ids,
    unknownFields: ByteString = this.unknownFields,
  ): BookIssuesToPurchaseInBulkRequest = BookIssuesToPurchaseInBulkRequest(device_info,
      book_issue_ids, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<BookIssuesToPurchaseInBulkRequest> = object :
        ProtoAdapter<BookIssuesToPurchaseInBulkRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssuesToPurchaseInBulkRequest::class, 
      "type.googleapis.com/v1.BookIssuesToPurchaseInBulkRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssuesToPurchaseInBulk.proto"
    ) {
      // Must match what encode writes, or the length prefixes of any enclosing message would be
      // wrong. Worked example: ids [1, 300] take 1 + 2 varint bytes, plus one key byte and one
      // length byte, which is 5 bytes for tag 2.
      override fun encodedSize(value: BookIssuesToPurchaseInBulkRequest): Int {
        var size = value.unknownFields.size
        size += if (value.device_info != null) DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info) else 0
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(2, value.book_issue_ids)
        return size
      }

      // Fields go out in tag order and the preserved unknown bytes go last.
      override fun encode(writer: ProtoWriter, value: BookIssuesToPurchaseInBulkRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        writer.writeBytes(value.unknownFields)
      }

      // A reverse writer fills its buffer from the end, so the steps run backwards: unknown bytes,
      // then tag 2, then tag 1. The final byte order matches the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: BookIssuesToPurchaseInBulkRequest) {
        writer.writeBytes(value.unknownFields)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): BookIssuesToPurchaseInBulkRequest {
        var device_info: DeviceInfo? = null
        var book_issue_ids: MutableList<Int>? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last occurrence replaces the earlier ones.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // This branch runs once per decoded id, so the list is created only on the first id
            // and appended to afterwards.
            2 -> {
              if (book_issue_ids == null) {
                // Pre-size the list from the remaining field bytes, capped at Int.MAX_VALUE
                val minimumByteSize = 1
                // Each varint takes at least one byte, so the remaining byte length bounds the
                // count from above. A 10-byte payload reserves 10 slots even if it holds only four
                // ids.
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                    .coerceAtMost(Int.MAX_VALUE.toLong())
                    .toInt()
                book_issue_ids = ArrayList(initialCapacity)
              }
              book_issue_ids!!.add(ProtoAdapter.UINT32.decode(reader))
            }
            else -> reader.readUnknownField(tag)
          }
        }
        // When no tag 2 was seen, the list is still null and becomes an empty list.
        return BookIssuesToPurchaseInBulkRequest(
          device_info = device_info,
          book_issue_ids = book_issue_ids ?: emptyList(),
          unknownFields = unknownFields
        )
      }

      // The ids are kept as they are, the nested device_info is redacted through its own adapter,
      // and the unknown bytes are discarded.
      override fun redact(value: BookIssuesToPurchaseInBulkRequest): BookIssuesToPurchaseInBulkRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<BookIssuesToPurchaseInBulkRequest> =
        AndroidMessage.newCreator(ADAPTER)
    }
}
