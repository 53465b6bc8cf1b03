/*
 * Defines an immutable proto3 message with an optional DeviceInfo, a list of uint32 issue ids and
 * a uint32 paid-point amount, plus the unknownFields bytes of any tags it does not recognise. The
 * companion ADAPTER converts it to and from wire bytes. encodedSize must report exactly the byte
 * count that the two encode methods write. decode walks the tags with forEachTag and keeps
 * unrecognised ones, so they survive a decode and encode round trip. equals, hashCode and toString
 * all cover the same values, and CREATOR parcels the message through the same adapter.
 */
package com.brarevel.api.proto.v1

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
import java.util.ArrayList

/**
 * book_issue_ids and consume_paid_point are plain constructor parameters copied into the annotated
 * properties below. device_info is declared as a property directly.
 */
public class PurchaseBookIssueRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  book_issue_ids: List<Int> = emptyList(),
  consume_paid_point: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseBookIssueRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "consumePaidPoint",
    schemaIndex = 2,
  )
  /**
   * Zero is the proto3 default and OMIT_IDENTITY leaves it off the wire, so after decoding an
   * explicit 0 cannot be told apart from an absent field.
   */
  public val consume_paid_point: Int = consume_paid_point

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.PACKED,
    jsonName = "bookIssueIds",
    schemaIndex = 1,
  )
  /**
   * PACKED means the ids are written as one length-delimited tag-2 field rather than one entry per
   * id.
   */
  public val book_issue_ids: List<Int> = immutableCopyOf("book_issue_ids", book_issue_ids)

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so the only way to derive a changed message is copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    book_issue_ids: List<Int> = this.book_issue_ids,
    consume_paid_point: Int = this.consume_paid_point,
    unknownFields: ByteString = this.unknownFields
  ): PurchaseBookIssueRequest = PurchaseBookIssueRequest(device_info, book_issue_ids,
      consume_paid_point, unknownFields)

  /**
   * unknownFields takes part in the comparison, so two messages with equal known fields but
   * different preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseBookIssueRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (book_issue_ids != other.book_issue_ids) return false
    if (consume_paid_point != other.consume_paid_point) return false
    return true
  }

  override fun hashCode(): Int {
    // The hashCode value is cached in a field held by the base class, and 0 means "not computed
    // yet". A message whose real hash is 0 therefore recomputes it on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + book_issue_ids.hashCode()
      result = result * 37 + consume_paid_point.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // A null device_info and an empty id list are left out, but consume_paid_point is always
    // printed, even when it is 0.
    if (book_issue_ids.isNotEmpty()) result += """book_issue_ids=$book_issue_ids"""
    result += """consume_paid_point=$consume_paid_point"""
    return result.joinToString(prefix = "PurchaseBookIssueRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseBookIssueRequest> = object :
        ProtoAdapter<PurchaseBookIssueRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseBookIssueRequest::class, 
      "type.googleapis.com/v1.PurchaseBookIssueRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PurchaseBookIssue.proto"
    ) {
      override fun encodedSize(value: PurchaseBookIssueRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // Unlike the other fields there is no null or empty check here; the packed adapter handles
        // an empty list itself.
        size += ProtoAdapter.UINT32.asPacked().encodedSizeWithTag(2, value.book_issue_ids)
        if (value.consume_paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.consume_paid_point)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PurchaseBookIssueRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.consume_paid_point)
        // unknownFields goes after all known fields, so preserved bytes end up at the tail of the
        // output.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so the steps run in the opposite order
      // to the forward encode. This yields the same layout, with unknownFields written first here
      // and landing last.
      override fun encode(writer: ReverseProtoWriter, value: PurchaseBookIssueRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.consume_paid_point)
        ProtoAdapter.UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): PurchaseBookIssueRequest {
        var device_info: DeviceInfo? = null
        var book_issue_ids: MutableList<Int>? = null
        var consume_paid_point: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> {
              if (book_issue_ids == null) {
                // Pre-size the list from the remaining field length, capped at Int.MAX_VALUE
                val initialCapacity = (reader.nextFieldMinLengthInBytes() / 1)
                  .coerceAtMost(Int.MAX_VALUE.toLong())
                  .toInt()
                // Every uint32 varint takes at least one byte, so the field's byte length bounds
                // the element count. For example, the 5 bytes 01 02 03 80 01 hold four ids, and a
                // capacity of 5 is enough.
                book_issue_ids = ArrayList(initialCapacity)
              }
              // This runs once per id whether the ids arrive packed or as separate tag-2 entries,
              // and it appends them in wire order. The list is non-null here because it was
              // created just above.
              book_issue_ids!!.add(ProtoAdapter.UINT32.decode(reader))
            }
            // A repeated tag 3 replaces the earlier value, as does a repeated tag 1 for
            // device_info.
            3 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // If tag 2 never appeared, the list stays null and becomes an empty list.
        return PurchaseBookIssueRequest(
          device_info = device_info,
          book_issue_ids = book_issue_ids ?: emptyList(),
          consume_paid_point = consume_paid_point,
          unknownFields = unknownFields
        )
      }

      // Redaction drops unknownFields and redacts the nested DeviceInfo. The ids and the point
      // amount are kept unchanged.
      override fun redact(value: PurchaseBookIssueRequest): PurchaseBookIssueRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parcelling goes through ADAPTER, so a parcel carries the same protobuf bytes as encode.
     */
    @JvmField
    public val CREATOR: android.os.Parcelable.Creator<PurchaseBookIssueRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
