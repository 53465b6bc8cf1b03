/*
 * Carries one PurchaseResult enum reply and moves it to and from proto3 bytes and Android Parcels,
 * with VALID as the default that is never written to the wire. The companion ADAPTER sizes,
 * encodes and decodes the single tag-1 field. On decode, an enum number this code does not know is
 * kept as an unknown varint field instead of failing, so re-encoding writes it back. CREATOR
 * parcels through the same ADAPTER.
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

class RestoreSubscriptionOnPlayStoreResponse(
  result: PurchaseResult = PurchaseResult.VALID,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RestoreSubscriptionOnPlayStoreResponse,
    Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  /**
   * The annotation on this backing field lets the enum field be handled by reflection while the
   * constructor supplies its value.
   */
  public val result: PurchaseResult = result

  /**
   * Always throws, so code that needs a changed value must call copy instead of a builder.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(result: PurchaseResult = this.result, unknownFields: ByteString =
      this.unknownFields): RestoreSubscriptionOnPlayStoreResponse =
      RestoreSubscriptionOnPlayStoreResponse(result, unknownFields)

  /**
   * Retained unknown bytes count toward equality, including enum numbers that decode could not
   * map.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RestoreSubscriptionOnPlayStoreResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    return true
  }

  /**
   * The local variable result shadows the property, so the property is read as this.result. A
   * cached value of 0 is treated as not yet computed.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * result is listed even when it holds the default VALID.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    return result.joinToString(prefix = "RestoreSubscriptionOnPlayStoreResponse{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<RestoreSubscriptionOnPlayStoreResponse> =
        object : ProtoAdapter<RestoreSubscriptionOnPlayStoreResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RestoreSubscriptionOnPlayStoreResponse::class, 
      "type.googleapis.com/v1.RestoreSubscriptionOnPlayStoreResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PlayStoreOrder.proto"
    ) {
      // VALID adds no bytes, so a response whose result is VALID and which has no unknown data
      // measures 0.
      public override fun encodedSize(value: RestoreSubscriptionOnPlayStoreResponse): Int {
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        return size
      }

      public override fun encode(writer: ProtoWriter,
          value: RestoreSubscriptionOnPlayStoreResponse) {
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so unknown bytes go first here and tag 1 goes
      // before them in the finished output.
      public override fun encode(writer: ReverseProtoWriter,
          value: RestoreSubscriptionOnPlayStoreResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      public override fun decode(reader: ProtoReader): RestoreSubscriptionOnPlayStoreResponse {
        var result: PurchaseResult = PurchaseResult.VALID
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // When the number has no matching constant, result keeps VALID (or an earlier tag-1
            // value). The raw number is stored as an unknown varint under tag 1, and since VALID
            // is never encoded, re-encoding emits only that stored number.
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return RestoreSubscriptionOnPlayStoreResponse(
          result = result,
          unknownFields = unknownFields
        )
      }

      // Only unknown data is dropped, which also drops any unmapped enum numbers kept by decode.
      public override fun redact(value: RestoreSubscriptionOnPlayStoreResponse):
          RestoreSubscriptionOnPlayStoreResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcel support runs through ADAPTER, so a parceled response follows the same wire rules as
     * encode and decode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<RestoreSubscriptionOnPlayStoreResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
