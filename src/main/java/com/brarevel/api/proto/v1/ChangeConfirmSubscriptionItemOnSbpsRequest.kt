/*
 * Wraps one transaction token string, plus any unrecognized wire fields kept as raw bytes, as an
 * immutable value. The companion ADAPTER turns it into proto3 bytes and back, and CREATOR makes it
 * Parcelable through that same ADAPTER. The token is written under tag 1 only when it is
 * non-empty, so an empty token encodes to the unknown bytes alone and decodes back to an empty
 * string. equals, hashCode and copy all take unknownFields into account.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class ChangeConfirmSubscriptionItemOnSbpsRequest(
  @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      jsonName = "transactionToken",
      schemaIndex = 0,
  )
  public val transaction_token: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChangeConfirmSubscriptionItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws; create instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeConfirmSubscriptionItemOnSbpsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (transaction_token != other.transaction_token) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in super.hashCode, with 0 meaning "not computed", so a true hash of 0 is
    // recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + transaction_token.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // The token passes through sanitize before it is printed.
    result += """transaction_token=${sanitize(transaction_token)}"""
    return result.joinToString(prefix =
        "ChangeConfirmSubscriptionItemOnSbpsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Arguments left out keep their current values; redact uses this to swap only unknownFields.
   */
  public fun copy(transaction_token: String = this.transaction_token,
      unknownFields: ByteString = this.unknownFields): ChangeConfirmSubscriptionItemOnSbpsRequest =
      ChangeConfirmSubscriptionItemOnSbpsRequest(transaction_token, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangeConfirmSubscriptionItemOnSbpsRequest> = object :
        ProtoAdapter<ChangeConfirmSubscriptionItemOnSbpsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeConfirmSubscriptionItemOnSbpsRequest::class, 
      "type.googleapis.com/v1.ChangeConfirmSubscriptionItemOnSbpsRequest", 
      PROTO_3, 
      null, 
      "v1/View/SbpsOrder2.proto"
    ) {
      override fun encodedSize(`value`: ChangeConfirmSubscriptionItemOnSbpsRequest): Int {
        // The empty-token check must match encode's check; for an empty token with no unknown
        // bytes the size is 0.
        var size = value.unknownFields.size
        if (value.transaction_token != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(1, value.transaction_token)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ChangeConfirmSubscriptionItemOnSbpsRequest)
          {
        // The token is written before the unknown bytes, so known data comes first in the output.
        if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.transaction_token)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter,
          `value`: ChangeConfirmSubscriptionItemOnSbpsRequest) {
        // The reverse writer builds from the end, so unknown bytes are written first here to land
        // after the token.
        writer.writeBytes(value.unknownFields)
        if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.transaction_token)
      }

      override fun decode(reader: ProtoReader): ChangeConfirmSubscriptionItemOnSbpsRequest {
        // Starts empty so a message without tag 1 yields an empty token; a repeated tag 1 keeps
        // the last value.
        var transaction_token: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Any tag other than 1 is read into the unknownFields returned by forEachTag, so it
            // survives a re-encode.
            1 -> transaction_token = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeConfirmSubscriptionItemOnSbpsRequest(
          transaction_token = transaction_token,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; the token itself is kept as is.
      override fun redact(`value`: ChangeConfirmSubscriptionItemOnSbpsRequest) =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    // Parcel transfer uses ADAPTER, so a parceled value round-trips with its unknown bytes intact.
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeConfirmSubscriptionItemOnSbpsRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
