/*
 * Carries the outcome of a subscription restore as one RestoreResult enum, encoded as proto3 by
 * the companion ADAPTER and parcelled through CREATOR. VALID is wire value 0, the proto3 identity,
 * so it is never written, and a missing field decodes as VALID. A result number outside the known
 * constants does not fail decoding: it is stored as an unknown varint field and written back out
 * later. Every method that reads the message reads both result and unknownFields.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField

import okio.ByteString

/**
 * The default VALID means an empty payload reads as VALID.
 */
class RestoreSubscriptionOnAppStoreResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.RestoreSubscriptionOnAppStoreResponse${'$'}RestoreResult#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY
  )
  val result: RestoreResult = RestoreResult.VALID,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RestoreSubscriptionOnAppStoreResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Unchanged parameters default to the current values.
   */
  fun copy(result: RestoreResult = this.result, unknownFields: ByteString = this.unknownFields):
      RestoreSubscriptionOnAppStoreResponse =
      RestoreSubscriptionOnAppStoreResponse(result, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RestoreSubscriptionOnAppStoreResponse) return false
    // Unknown bytes count toward equality, just as in the request type.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    return true
  }

  override fun hashCode(): Int {
    // The local result shadows the property, so the field is read as this.result. The value is
    // cached in the inherited hashCode field, where 0 means not yet computed.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // result is always printed, including VALID, even though VALID is never encoded.
    result += """result=${this.result}"""
    return result.joinToString(prefix = "RestoreSubscriptionOnAppStoreResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * Each constant's value is its wire number, and fromValue maps numbers back to constants.
   */
  enum class RestoreResult(
    override val value: Int
  ) : WireEnum {
    VALID(0),

    INVALID(1),

    NO_TARGE(2);

    companion object {
      /**
       * VALID is passed to EnumAdapter as the default constant. Numbers that fromValue cannot map
       * make decode throw EnumConstantNotFoundException.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<RestoreResult> = object : EnumAdapter<RestoreResult>(
          RestoreResult::class, 
          Syntax.PROTO_3, 
          RestoreResult.VALID
        ) {
        override fun fromValue(value: Int): RestoreResult? = RestoreResult.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): RestoreResult? = when (value) {
        0 -> VALID
        1 -> INVALID
        2 -> NO_TARGE
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<RestoreSubscriptionOnAppStoreResponse> = object :
        ProtoAdapter<RestoreSubscriptionOnAppStoreResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      RestoreSubscriptionOnAppStoreResponse::class, 
      "type.googleapis.com/v1.RestoreSubscriptionOnAppStoreResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AppStoreOrder.proto"
    ) {
      override fun encodedSize(value: RestoreSubscriptionOnAppStoreResponse): Int {
        var size = value.unknownFields.size
        // For example, INVALID with tag 1 costs 1 tag byte plus 1 varint byte, which is 2.
        if (value.result != RestoreSubscriptionOnAppStoreResponse.RestoreResult.VALID)
            size += RestoreSubscriptionOnAppStoreResponse.RestoreResult.ADAPTER.encodedSizeWithTag(1,
            value.result)
        return size
      }

      override fun encode(writer: ProtoWriter, value: RestoreSubscriptionOnAppStoreResponse) {
        // This skip must match encodedSize, so both leave VALID out.
        if (value.result != RestoreSubscriptionOnAppStoreResponse.RestoreResult.VALID)
            RestoreSubscriptionOnAppStoreResponse.RestoreResult.ADAPTER.encodeWithTag(writer, 1, value.result)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: RestoreSubscriptionOnAppStoreResponse) {
        // Unknown bytes go first because the reverse writer builds the output back to front.
        writer.writeBytes(value.unknownFields)
        if (value.result != RestoreSubscriptionOnAppStoreResponse.RestoreResult.VALID)
            RestoreSubscriptionOnAppStoreResponse.RestoreResult.ADAPTER.encodeWithTag(writer, 1, value.result)
      }

      override fun decode(reader: ProtoReader): RestoreSubscriptionOnAppStoreResponse {
        // Decoding starts at VALID, so an absent tag leaves VALID.
        var result: RestoreSubscriptionOnAppStoreResponse.RestoreResult =
            RestoreSubscriptionOnAppStoreResponse.RestoreResult.VALID
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              result = RestoreSubscriptionOnAppStoreResponse.RestoreResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // The raw number is kept as a varint unknown field and result stays at its previous
              // value. For example, a 7 is re-emitted on the next encode.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return RestoreSubscriptionOnAppStoreResponse(
          result = result,
          unknownFields = unknownFields
        )
      }

      // result is kept as is and only the unknown fields are dropped.
      override fun redact(value: RestoreSubscriptionOnAppStoreResponse): RestoreSubscriptionOnAppStoreResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels go through ADAPTER's encode and decode.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RestoreSubscriptionOnAppStoreResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
