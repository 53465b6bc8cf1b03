/*
 * Holds a four-field proto3 request (an item id, a token, a token key and a boolean flag) as an
 * immutable Android message, and converts it to and from the protobuf wire format through the
 * companion ADAPTER. A field still holding its identity value (an empty string or false) is left
 * out when sizing and writing. decode puts the same defaults back for absent tags, so an
 * all-default message encodes to nothing but its unknown-field bytes. Tags the decoder does not
 * recognise are kept in unknownFields, written back out on encode, and counted by equals and
 * hashCode. CREATOR builds Parcelable support on the same ADAPTER.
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
 * Tags 1 to 4 are the wire identifiers both sides must agree on, so renumbering one breaks reading
 * bytes written elsewhere; jsonName sets the key used in JSON form.
 */
public class PurchaseAuthBillingItemOnSbpsRequest(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "itemId",
    schemaIndex = 0,
  )
  public val item_id: String = "",
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val token: String = "",
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "tokenKey",
    schemaIndex = 2,
  )
  public val token_key: String = "",
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "custManageFlg",
    schemaIndex = 3,
  )
  public val cust_manage_flg: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseAuthBillingItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin callers and throws if reached; instances are made with the constructor or
   * copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseAuthBillingItemOnSbpsRequest) return false
    // Unknown bytes are compared too, so two requests with equal fields but different retained
    // unknown data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (item_id != other.item_id) return false
    if (token != other.token) return false
    if (token_key != other.token_key) return false
    if (cust_manage_flg != other.cust_manage_flg) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; all
    // fields are vals, so recomputing gives the same value.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field, so the same
      // values placed in different fields give different hashes.
      result = result * 37 + item_id.hashCode()
      result = result * 37 + token.hashCode()
      result = result * 37 + token_key.hashCode()
      result = result * 37 + cust_manage_flg.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // String fields pass through sanitize while the boolean is printed directly; token and
    // token_key appear in the returned text.
    result += """item_id=${sanitize(item_id)}"""
    result += """token=${sanitize(token)}"""
    result += """token_key=${sanitize(token_key)}"""
    result += """cust_manage_flg=$cust_manage_flg"""
    return result.joinToString(prefix = "PurchaseAuthBillingItemOnSbpsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new instance with any named argument replaced; unknownFields carries over unless
   * overridden, which redact relies on.
   */
  public fun copy(
    item_id: String = this.item_id,
    token: String = this.token,
    token_key: String = this.token_key,
    cust_manage_flg: Boolean = this.cust_manage_flg,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseAuthBillingItemOnSbpsRequest = PurchaseAuthBillingItemOnSbpsRequest(item_id, token,
      token_key, cust_manage_flg, unknownFields)

  public companion object {
    // Declared before CREATOR, which wraps it; the type URL and PROTO_3 syntax tell Wire how to
    // identify the message and which default rules apply.
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseAuthBillingItemOnSbpsRequest> =
        object : ProtoAdapter<PurchaseAuthBillingItemOnSbpsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseAuthBillingItemOnSbpsRequest::class, 
      "type.googleapis.com/v1.PurchaseAuthBillingItemOnSbpsRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SbpsTdsAuth.proto"
    ) {
      public override fun encodedSize(`value`: PurchaseAuthBillingItemOnSbpsRequest): Int {
        // Must count exactly what encode writes, using the same skip-on-default tests; for
        // example, item_id "ab" alone gives 1 key byte + 1 length byte + 2 bytes = 4, plus any
        // unknown bytes.
        var size = value.unknownFields.size
        if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
        if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
        if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token_key)
        // A false flag adds nothing; true adds 2 bytes, one key byte and one varint byte.
        if (value.cust_manage_flg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.cust_manage_flg)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PurchaseAuthBillingItemOnSbpsRequest): Unit {
        // Writes fields in ascending tag order, then appends the retained unknown bytes at the
        // end.
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
        if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
        if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
        if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.cust_manage_flg)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PurchaseAuthBillingItemOnSbpsRequest): Unit {
        // The reverse writer fills its buffer from the end, so steps run in the opposite order to
        // give the same byte layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.cust_manage_flg)
        if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
        if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
        if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
      }

      public override fun decode(reader: ProtoReader): PurchaseAuthBillingItemOnSbpsRequest {
        // Locals start at the proto3 defaults, so a tag missing from the input leaves its default
        // in place; if a tag repeats, the last value read wins.
        var item_id: String = ""
        var token: String = ""
        var token_key: String = ""
        var cust_manage_flg: Boolean = false
        // forEachTag visits every tag in the input and returns the bytes gathered by
        // readUnknownField for unmatched tags, which become the message's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item_id = ProtoAdapter.STRING.decode(reader)
            2 -> token = ProtoAdapter.STRING.decode(reader)
            3 -> token_key = ProtoAdapter.STRING.decode(reader)
            4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseAuthBillingItemOnSbpsRequest(
          item_id = item_id,
          token = token,
          token_key = token_key,
          cust_manage_flg = cust_manage_flg,
          unknownFields = unknownFields
        )
      }

      // Only the unknown bytes are dropped; item_id, token, token_key and the flag are kept as
      // they are.
      public override fun redact(`value`: PurchaseAuthBillingItemOnSbpsRequest): PurchaseAuthBillingItemOnSbpsRequest = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Lets the message travel in a Parcel by encoding and decoding through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseAuthBillingItemOnSbpsRequest> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
