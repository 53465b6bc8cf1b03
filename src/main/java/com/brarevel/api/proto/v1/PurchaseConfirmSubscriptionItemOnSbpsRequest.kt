/*
 * Holds a transaction token for confirming a subscription item purchase and converts it to and
 * from protobuf bytes with the Wire library. The companion ADAPTER does sizing, encoding, decoding
 * and redaction, and CREATOR reuses it to carry the message through an Android Parcel.
 * Unrecognized tags read on decode are kept in unknownFields and written back on encode.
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

/**
 * An empty token is the proto3 default, so it is not written, and decoding a message without tag 1
 * gives the same empty token.
 */
public class PurchaseConfirmSubscriptionItemOnSbpsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "transactionToken",
    schemaIndex = 0,
  )
  public val transaction_token: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseConfirmSubscriptionItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * unknownFields take part, so two requests with equal tokens but different retained bytes are
   * not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseConfirmSubscriptionItemOnSbpsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (transaction_token != other.transaction_token) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, where 0 means not yet computed; with an
   * unknownFields hash of 2 and a token hash of 5 the result is 2 * 37 + 5 = 79.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + transaction_token.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """transaction_token=${sanitize(transaction_token)}"""
    return result.joinToString(prefix =
        "PurchaseConfirmSubscriptionItemOnSbpsRequest{", separator = ", ", postfix = "}")
  }

  @Deprecated(message =
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  /**
   * Always throws, so changed messages must be derived with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(transaction_token: String = this.transaction_token, unknownFields: ByteString =
      this.unknownFields): PurchaseConfirmSubscriptionItemOnSbpsRequest =
      PurchaseConfirmSubscriptionItemOnSbpsRequest(transaction_token, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseConfirmSubscriptionItemOnSbpsRequest> = object : ProtoAdapter<PurchaseConfirmSubscriptionItemOnSbpsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseConfirmSubscriptionItemOnSbpsRequest::class, 
      "type.googleapis.com/v1.PurchaseConfirmSubscriptionItemOnSbpsRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SbpsOrder2.proto"
    ) {
      // Must match encode exactly, since writers use this size for length prefixes.
      override fun encodedSize(`value`: PurchaseConfirmSubscriptionItemOnSbpsRequest): Int {
        var size = value.unknownFields.size
        if (value.transaction_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.transaction_token)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: PurchaseConfirmSubscriptionItemOnSbpsRequest) {
        if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.transaction_token)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so unknownFields go first here to end up after tag 1, as in
      // the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseConfirmSubscriptionItemOnSbpsRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.transaction_token)
      }

      // A missing tag 1 leaves the empty default, a repeated one keeps the last value, and other
      // tags are gathered by readUnknownField into the ByteString that forEachTag returns.
      override fun decode(reader: ProtoReader): PurchaseConfirmSubscriptionItemOnSbpsRequest {
        var transaction_token: String = ""
        val unknownFields = reader.forEachTag { tag -> when (tag) {
          1 -> transaction_token = ProtoAdapter.STRING.decode(reader)
          else -> reader.readUnknownField(tag)
        } }
        return PurchaseConfirmSubscriptionItemOnSbpsRequest(
          transaction_token = transaction_token,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are stripped; the token is kept.
      override fun redact(`value`: PurchaseConfirmSubscriptionItemOnSbpsRequest): PurchaseConfirmSubscriptionItemOnSbpsRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseConfirmSubscriptionItemOnSbpsRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
