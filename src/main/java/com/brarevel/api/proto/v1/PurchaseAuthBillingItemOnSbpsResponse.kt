/*
 * Carries a reply made of a PurchaseResult enum, a redirect URL and an error message as an
 * immutable Android message whose companion ADAPTER reads and writes the protobuf wire format.
 * Fields equal to their defaults (PurchaseResult.VALID or an empty string) are skipped when sizing
 * and encoding, and decode restores them when absent. An enum number that has no PurchaseResult
 * constant is kept in unknownFields instead of failing the decode. Unknown bytes take part in
 * equals and hashCode and are written back on encode. CREATOR adds Parcelable support over the
 * same ADAPTER.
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
 * result defaults to VALID, the same value the adapter treats as the wire default, so a VALID
 * result is never written and a reader finding no tag 1 gets VALID.
 */
public class PurchaseAuthBillingItemOnSbpsResponse(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val result: PurchaseResult = PurchaseResult.VALID,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "redirectUrl",
    schemaIndex = 1,
  )
  public val redirect_url: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "errorMessage",
    schemaIndex = 2,
  )
  public val error_message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseAuthBillingItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and throws if reached; use the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseAuthBillingItemOnSbpsResponse) return false
    // Retained unknown bytes count, so replies with equal fields but different unknown data are
    // not equal.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (redirect_url != other.redirect_url) return false
    if (error_message != other.error_message) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field with 0 as "not computed"; the local named
    // result shadows the property, hence this.result below.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      result = result * 37 + redirect_url.hashCode()
      result = result * 37 + error_message.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // this.result is needed because the local list is also called result.
    result += """result=${this.result}"""
    result += """redirect_url=${sanitize(redirect_url)}"""
    result += """error_message=${sanitize(error_message)}"""
    return result.joinToString(prefix = "PurchaseAuthBillingItemOnSbpsResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance with the named values replaced; unknownFields carries over unless
   * given, which redact uses.
   */
  public fun copy(
    result: PurchaseResult = this.result,
    redirect_url: String = this.redirect_url,
    error_message: String = this.error_message,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseAuthBillingItemOnSbpsResponse = PurchaseAuthBillingItemOnSbpsResponse(result,
      redirect_url, error_message, unknownFields)

  public companion object {
    // Declared before CREATOR, which wraps it; the type URL and PROTO_3 syntax identify the
    // message and set its default rules.
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseAuthBillingItemOnSbpsResponse> =
        object : ProtoAdapter<PurchaseAuthBillingItemOnSbpsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseAuthBillingItemOnSbpsResponse::class, 
      "type.googleapis.com/v1.PurchaseAuthBillingItemOnSbpsResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SbpsTdsAuth.proto"
    ) {
      public override fun encodedSize(`value`: PurchaseAuthBillingItemOnSbpsResponse): Int {
        // Must mirror encode's skip tests; for example, a 10-character ASCII redirect_url alone
        // adds 1 key byte + 1 length byte + 10 bytes = 12.
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.redirect_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.redirect_url)
        if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.error_message)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PurchaseAuthBillingItemOnSbpsResponse): Unit {
        // Fields go out in tag order 1, 2, 3, followed by the retained unknown bytes.
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.redirect_url)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.error_message)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PurchaseAuthBillingItemOnSbpsResponse): Unit {
        // The reverse writer builds from the end, so unknown bytes come first and tags descend to
        // give the same layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.error_message)
        if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.redirect_url)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      public override fun decode(reader: ProtoReader): PurchaseAuthBillingItemOnSbpsResponse {
        // Locals start at the defaults, so absent tags leave VALID or empty strings; a repeated
        // tag keeps the last value read.
        var result: PurchaseResult = PurchaseResult.VALID
        var redirect_url: String = ""
        var error_message: String = ""
        // forEachTag returns the unknown bytes collected during the loop, including enum numbers
        // stored by the catch below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no matching PurchaseResult throws EnumConstantNotFoundException; the
            // catch stores the raw number as a VARINT unknown field, so result stays VALID and the
            // number is written again on encode.
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> redirect_url = ProtoAdapter.STRING.decode(reader)
            3 -> error_message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseAuthBillingItemOnSbpsResponse(
          result = result,
          redirect_url = redirect_url,
          error_message = error_message,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are removed; result, redirect_url and error_message are kept.
      public override fun redact(`value`: PurchaseAuthBillingItemOnSbpsResponse): PurchaseAuthBillingItemOnSbpsResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Lets the reply travel in a Parcel by encoding and decoding through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseAuthBillingItemOnSbpsResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
