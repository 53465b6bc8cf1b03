/*
 * Holds the reply to a subscription-item change as an immutable proto3 message with a purchase
 * result and an error text, and converts it to and from the protobuf wire format and Android
 * parcels. The companion ADAPTER does all binary work: its size, encode and decode methods share
 * the rule that a field equal to its default (VALID result, empty text) is left off the wire and
 * read back as that default. Tags the decoder does not know, and enum numbers it cannot map, are
 * kept in unknownFields, which take part in equality, hashing and re-encoding.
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

public class ChangeSubscriptionItemOnSbpsResponse(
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
    jsonName = "errorMessage",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChangeSubscriptionItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so copy() is the only way to derive a changed instance in Kotlin.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeSubscriptionItemOnSbpsResponse) return false
    // Two messages with the same declared fields still differ if they carried different unknown
    // bytes.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (error_message != other.error_message) return false
    return true
  }

  public override fun hashCode(): Int {
    // A cached value of zero means not yet computed, so a message whose real hash is zero
    // recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      result = result * 37 + error_message.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    // The error text goes through sanitize before it is shown, while result is printed as is.
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix = "ChangeSubscriptionItemOnSbpsResponse{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    result: PurchaseResult = this.result,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): ChangeSubscriptionItemOnSbpsResponse =
      ChangeSubscriptionItemOnSbpsResponse(result, error_message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangeSubscriptionItemOnSbpsResponse> = object :
        ProtoAdapter<ChangeSubscriptionItemOnSbpsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeSubscriptionItemOnSbpsResponse::class, 
      "type.googleapis.com/v1.ChangeSubscriptionItemOnSbpsResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SbpsOrder.proto"
    ) {
      public override fun encodedSize(`value`: ChangeSubscriptionItemOnSbpsResponse): Int {
        // Starts from the raw unknown bytes and adds each declared field only when it would
        // actually be written, so the total matches what encode emits.
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.error_message)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          `value`: ChangeSubscriptionItemOnSbpsResponse) {
        // Writes tag 1, then tag 2, then the preserved unknown bytes; a message with both defaults
        // and no unknown fields encodes to zero bytes.
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter,
          `value`: ChangeSubscriptionItemOnSbpsResponse) {
        // This writer fills from the end, so the steps run in reverse of the forward encode to
        // give the same byte order.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.error_message)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      public override fun decode(reader: ProtoReader): ChangeSubscriptionItemOnSbpsResponse {
        var result: PurchaseResult = PurchaseResult.VALID
        var error_message: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no matching constant is stored as an unknown varint, so it
            // survives re-encoding while result stays VALID.
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If tag 2 appears more than once, the last value read wins.
            2 -> error_message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeSubscriptionItemOnSbpsResponse(
          result = result,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Redaction only drops unknown fields; the result and the error text are kept.
      public override fun redact(`value`: ChangeSubscriptionItemOnSbpsResponse):
          ChangeSubscriptionItemOnSbpsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so they use the same wire format as the binary
    // encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeSubscriptionItemOnSbpsResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
