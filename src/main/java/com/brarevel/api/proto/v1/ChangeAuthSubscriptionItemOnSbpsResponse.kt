/*
 * Carries a PurchaseResult, a redirect URL and an error message, plus any unrecognized wire fields
 * kept as raw bytes, as one immutable value. The companion ADAPTER converts it to and from proto3
 * bytes, and CREATOR moves it across Android Parcels through that same ADAPTER. A field equal to
 * its default (VALID or an empty string) is never written, so a default-valued field and an absent
 * one decode to the same object. equals, hashCode and copy all include unknownFields, so two
 * values that differ only in unrecognized bytes are unequal.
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

public class ChangeAuthSubscriptionItemOnSbpsResponse(
  @WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
      label = OMIT_IDENTITY,
      schemaIndex = 0,
  )
  public val result: PurchaseResult = PurchaseResult.VALID,
  @WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      jsonName = "redirectUrl",
      schemaIndex = 1,
  )
  public val redirect_url: String = "",
  @WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = OMIT_IDENTITY,
      jsonName = "errorMessage",
      schemaIndex = 2,
  )
  public val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChangeAuthSubscriptionItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Hidden from Kotlin callers and always throws; build instances with the constructor or copy
   * instead.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChangeAuthSubscriptionItemOnSbpsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (redirect_url != other.redirect_url) return false
    if (error_message != other.error_message) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the hash, with 0 meaning "not yet computed", so a value whose hash
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // this.result names the enum field, because the local accumulator shadows it.
      result = result * 37 + this.result.hashCode()
      result = result * 37 + redirect_url.hashCode()
      result = result * 37 + error_message.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """result=${this.result}"""
    // Both strings pass through sanitize before joining; result is printed with the enum's own
    // toString.
    result += """redirect_url=${sanitize(redirect_url)}"""
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix =
        "ChangeAuthSubscriptionItemOnSbpsResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value, unknownFields included; redact relies on this
   * to replace only the unknown bytes.
   */
  public fun copy(
    result: PurchaseResult = this.result,
    redirect_url: String = this.redirect_url,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): ChangeAuthSubscriptionItemOnSbpsResponse = ChangeAuthSubscriptionItemOnSbpsResponse(result,
      redirect_url, error_message, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChangeAuthSubscriptionItemOnSbpsResponse> = object :
        ProtoAdapter<ChangeAuthSubscriptionItemOnSbpsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChangeAuthSubscriptionItemOnSbpsResponse::class, 
      "type.googleapis.com/v1.ChangeAuthSubscriptionItemOnSbpsResponse", 
      PROTO_3, 
      null, 
      "v1/View/SbpsTdsAuth.proto"
    ) {
      override fun encodedSize(`value`: ChangeAuthSubscriptionItemOnSbpsResponse): Int {
        // Starts from the raw unknown-byte length and adds the tagged size of each non-default
        // field; it must skip the same fields that encode skips, or a length prefix written from
        // it would not match the bytes.
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.redirect_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.redirect_url)
        if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.error_message)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ChangeAuthSubscriptionItemOnSbpsResponse)
          {
        // Forward writing puts the known fields in tag order 1, 2, 3 and appends the unknown bytes
        // last.
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(
            writer, 1, value.result)
        if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.redirect_url)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter,
          `value`: ChangeAuthSubscriptionItemOnSbpsResponse) {
        // ReverseProtoWriter fills its buffer from the end, so these steps run in the opposite
        // order to produce the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.error_message)
        if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.redirect_url)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(
            writer, 1, value.result)
      }

      override fun decode(reader: ProtoReader): ChangeAuthSubscriptionItemOnSbpsResponse {
        // Locals start at the proto3 defaults, so a field missing from the input keeps its
        // default; if a tag repeats, the last occurrence wins.
        var result: PurchaseResult = PurchaseResult.VALID
        var redirect_url: String = ""
        var error_message: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number that PurchaseResult does not know is kept as a VARINT unknown field
              // instead of failing the decode; result keeps its earlier value (VALID if none), and
              // re-encoding writes the number back after the known fields.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> redirect_url = ProtoAdapter.STRING.decode(reader)
            3 -> error_message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChangeAuthSubscriptionItemOnSbpsResponse(
          result = result,
          redirect_url = redirect_url,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes; result, redirect_url and error_message are kept
      // unchanged.
      override fun redact(`value`: ChangeAuthSubscriptionItemOnSbpsResponse) =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    // Parcel writes and reads go through ADAPTER, so a parcel holds the same bytes as a normal
    // encode.
    @JvmField
    public val CREATOR: Parcelable.Creator<ChangeAuthSubscriptionItemOnSbpsResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
