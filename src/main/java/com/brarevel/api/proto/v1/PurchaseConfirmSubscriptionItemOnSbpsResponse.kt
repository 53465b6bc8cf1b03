/*
 * Carries the outcome of confirming a subscription item purchase, a PurchaseResult plus an error
 * message, and converts it to and from protobuf bytes with the Wire library. The companion ADAPTER
 * handles sizing, encoding, decoding and redaction, and CREATOR routes Parcel transport through
 * it. Fields holding their proto3 defaults, PurchaseResult.VALID and an empty message, are left
 * off the wire and restored by decode. Enum numbers PurchaseResult does not know, and any
 * unrecognized tags, are kept in unknownFields so re-encoding writes them back.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class PurchaseConfirmSubscriptionItemOnSbpsResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val result: PurchaseResult = PurchaseResult.VALID,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 1,
  )
  public val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseConfirmSubscriptionItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * unknownFields count too, so a response carrying a preserved unknown enum number differs from
   * one that does not.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseConfirmSubscriptionItemOnSbpsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (error_message != other.error_message) return false
    return true
  }

  /**
   * Folds unknownFields, result and error_message in that order, multiplying by 37 each step; with
   * hashes 1, 2 and 3 that is (1 * 37 + 2) * 37 + 3 = 1446. The local result shadows the property,
   * hence this.result.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      result = result * 37 + error_message.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only error_message goes through sanitize; the enum prints with its own toString.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix =
        "PurchaseConfirmSubscriptionItemOnSbpsResponse{", separator = ", ", postfix = "}")
  }

  @Deprecated(message =
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    result: PurchaseResult = this.result,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseConfirmSubscriptionItemOnSbpsResponse =
      PurchaseConfirmSubscriptionItemOnSbpsResponse(result, error_message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseConfirmSubscriptionItemOnSbpsResponse> = object : ProtoAdapter<PurchaseConfirmSubscriptionItemOnSbpsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseConfirmSubscriptionItemOnSbpsResponse::class, 
      "type.googleapis.com/v1.PurchaseConfirmSubscriptionItemOnSbpsResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SbpsOrder2.proto"
    ) {
      // Counts a field only when it differs from its default, mirroring encode, so a VALID
      // response with an empty message sizes to just its unknownFields.
      override fun encodedSize(`value`: PurchaseConfirmSubscriptionItemOnSbpsResponse): Int {
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.error_message)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PurchaseConfirmSubscriptionItemOnSbpsResponse) {
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so unknownFields come first and tags follow in descending
      // order, giving tag 1, tag 2, then unknown bytes in the output, the same as the forward
      // encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseConfirmSubscriptionItemOnSbpsResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.error_message)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      // Locals start at the defaults, so absent tags decode as VALID and an empty message.
      override fun decode(reader: ProtoReader): PurchaseConfirmSubscriptionItemOnSbpsResponse {
        var result: PurchaseResult = PurchaseResult.VALID
        var error_message: String = ""
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          // A number with no PurchaseResult constant throws EnumConstantNotFoundException; the raw
          // number is then stored as an unknown varint under tag 1 while result keeps its prior
          // value, so a later encode writes that number back.
          1 -> try {
            result = PurchaseResult.ADAPTER.decode(reader)
          } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
          }
          2 -> error_message = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return PurchaseConfirmSubscriptionItemOnSbpsResponse(
          result = result,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Clearing unknownFields also drops any preserved unknown enum number; result and
      // error_message stay.
      override fun redact(`value`: PurchaseConfirmSubscriptionItemOnSbpsResponse): PurchaseConfirmSubscriptionItemOnSbpsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Lets Android rebuild a response from a Parcel by decoding its bytes through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseConfirmSubscriptionItemOnSbpsResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
