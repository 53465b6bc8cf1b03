/*
 * Defines the reply message holding two optional UserPoint values, user_point under tag 1 and
 * cash_back under tag 2, plus unknownFields for unrecognised tags. Its companion ADAPTER sizes,
 * encodes and decodes these as proto3, writing nothing for a null field. The forward and reverse
 * encoders produce the same layout with their steps in opposite order. equals and hashCode cover
 * both fields and unknownFields. redact passes each present UserPoint through UserPoint's own
 * redact, and CREATOR parcels the message through the adapter.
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
import okio.ByteString

/**
 * Both fields are nullable: null means the tag was absent on the wire, and a null field is not
 * encoded.
 */
public class PurchaseBookIssueResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0,
  )
  public val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cashBack",
    schemaIndex = 1,
  )
  public val cash_back: UserPoint? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseBookIssueResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so changed messages must be made with copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    user_point: UserPoint? = this.user_point,
    cash_back: UserPoint? = this.cash_back,
    unknownFields: ByteString = this.unknownFields
  ): PurchaseBookIssueResponse = PurchaseBookIssueResponse(user_point, cash_back, unknownFields)

  /**
   * Preserved unknownFields count toward equality, so equal points with different extra bytes
   * still compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseBookIssueResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (cash_back != other.cash_back) return false
    return true
  }

  override fun hashCode(): Int {
    // The cached hash lives in a base-class field, with 0 meaning not yet computed, so a true hash
    // of 0 is recomputed on each call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + (cash_back?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // With both fields null the output is just "PurchaseBookIssueResponse{}".
    if (user_point != null) result += """user_point=$user_point"""
    if (cash_back != null) result += """cash_back=$cash_back"""
    return result.joinToString(prefix = "PurchaseBookIssueResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseBookIssueResponse> = object :
        ProtoAdapter<PurchaseBookIssueResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseBookIssueResponse::class, 
      "type.googleapis.com/v1.PurchaseBookIssueResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PurchaseBookIssue.proto"
    ) {
      // The result must match what encode writes. Each null field adds nothing, and each present
      // one adds its tag, length prefix and nested size.
      override fun encodedSize(value: PurchaseBookIssueResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        if (value.cash_back != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2,
            value.cash_back)
        return size
      }

      override fun encode(writer: ProtoWriter, value: PurchaseBookIssueResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.cash_back)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so writing unknownFields, then tag 2, then
      // tag 1 gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: PurchaseBookIssueResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.cash_back != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.cash_back)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      override fun decode(reader: ProtoReader): PurchaseBookIssueResponse {
        var user_point: UserPoint? = null
        var cash_back: UserPoint? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 or tag 2 appears more than once, the later value replaces the earlier one
            // rather than being merged.
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> cash_back = UserPoint.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields whose tags never appeared stay null.
        return PurchaseBookIssueResponse(
          user_point = user_point,
          cash_back = cash_back,
          unknownFields = unknownFields
        )
      }

      // Each present UserPoint is redacted by UserPoint's adapter, and unknownFields is cleared
      // because its contents cannot be inspected.
      override fun redact(value: PurchaseBookIssueResponse): PurchaseBookIssueResponse = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        cash_back = value.cash_back?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * The Parcelable creator decodes with ADAPTER, so parcels hold the same protobuf encoding as
     * encode.
     */
    @JvmField
    public val CREATOR: android.os.Parcelable.Creator<PurchaseBookIssueResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
