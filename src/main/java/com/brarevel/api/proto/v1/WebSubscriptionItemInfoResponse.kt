/*
 * Defines an immutable proto3 message that holds an optional SubscriptionItem and an optional
 * nested CreditCard message, along with the Wire ProtoAdapter objects that size, write, read and
 * redact both. When encoding, the outer adapter writes its own tags and hands the item to
 * SubscriptionItem.ADAPTER and the card to CreditCard.ADAPTER, which writes two string tags.
 * Decoding follows the same path in reverse and keeps any unrecognized tags as raw unknownFields
 * bytes. Each class caches its hash in the base message after the first call, and Android
 * parceling reuses the same adapters through CREATOR. New values come only from copy, because the
 * builder path throws.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY, so a null message is never written and a missing tag decodes back
 * to null. unknownFields carries the bytes of tags this class does not know, so they survive a
 * decode and re-encode.
 */
class WebSubscriptionItemInfoResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.SubscriptionItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val item: SubscriptionItem? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.WebSubscriptionItemInfoResponse${'$'}CreditCard#ADAPTER",
    jsonName = "creditCard",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val credit_card: CreditCard? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebSubscriptionItemInfoResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws AssertionError, and the HIDDEN deprecation keeps Kotlin callers from
   * reaching it, so changed values must be made with copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(item: SubscriptionItem? = this.item, credit_card: CreditCard? = this.credit_card,
      unknownFields: ByteString = this.unknownFields): WebSubscriptionItemInfoResponse =
      WebSubscriptionItemInfoResponse(item, credit_card, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebSubscriptionItemInfoResponse) return false
    // Unknown bytes count toward equality, so two messages with the same item and card but
    // different unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (item != other.item) return false
    if (credit_card != other.credit_card) return false
    return true
  }

  override fun hashCode(): Int {
    // The base message stores the computed hash, and 0 means not yet computed, so a message whose
    // hash really comes out as 0 is recomputed on every call. With unknown-field hash u, a null
    // item and card hash c, the result is (u*37 + 0)*37 + c = 1369u + c.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (item?.hashCode() ?: 0)
      result = result * 37 + (credit_card?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so a message with neither field prints as
    // WebSubscriptionItemInfoResponse{}.
    if (item != null) result += """item=$item"""
    if (credit_card != null) result += """credit_card=$credit_card"""
    return result.joinToString(prefix = "WebSubscriptionItemInfoResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * Both strings default to empty, and OMIT_IDENTITY skips empty strings on the wire, so after
   * decoding an empty value cannot be told apart from an absent one.
   */
  class CreditCard(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "cardNumber",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val card_number: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "cardExpiration",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val card_expiration: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<CreditCard, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(card_number: String = this.card_number, card_expiration: String =
        this.card_expiration, unknownFields: ByteString = this.unknownFields): CreditCard =
        CreditCard(card_number, card_expiration, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is CreditCard) return false
      if (unknownFields != other.unknownFields) return false
      if (card_number != other.card_number) return false
      if (card_expiration != other.card_expiration) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + card_number.hashCode()
        result = result * 37 + card_expiration.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Unlike the outer class, both fields are always printed, even when empty, after passing
      // through sanitize.
      result += """card_number=${sanitize(card_number)}"""
      result += """card_expiration=${sanitize(card_expiration)}"""
      return result.joinToString(prefix = "CreditCard{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<CreditCard> = object : ProtoAdapter<CreditCard>(
        FieldEncoding.LENGTH_DELIMITED, 
        CreditCard::class, 
        "type.googleapis.com/v1.WebSubscriptionItemInfoResponse.CreditCard", 
        PROTO_3, 
        null, 
        "v1/View/WebSubscriptionItemInfo.proto"
      ) {
        // These checks must match encode, because the outer adapter uses this size as the length
        // prefix of tag 2. For example, a 16-character ASCII card_number adds 1 tag byte, 1 length
        // byte and 16 data bytes, 18 in all.
        override fun encodedSize(`value`: CreditCard): Int {
          var size = value.unknownFields.size
          if (value.card_number != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_number)
          if (value.card_expiration != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.card_expiration)
          return size
        }

        override fun encode(writer: ProtoWriter, `value`: CreditCard) {
          if (value.card_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_number)
          if (value.card_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_expiration)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end, so the parts go in backwards:
        // unknownFields, then tag 2, then tag 1. The resulting bytes are in the same order as the
        // forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: CreditCard) {
          writer.writeBytes(value.unknownFields)
          if (value.card_expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.card_expiration)
          if (value.card_number != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_number)
        }

        override fun decode(reader: ProtoReader): CreditCard {
          var card_number: String = ""
          var card_expiration: String = ""
          // forEachTag reads to the end of the message and returns the bytes of every tag passed
          // to readUnknownField. A repeated tag 1 or 2 overwrites the earlier value, so the last
          // one wins.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> card_number = ProtoAdapter.STRING.decode(reader)
              2 -> card_expiration = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return CreditCard(
            card_number = card_number,
            card_expiration = card_expiration,
            unknownFields = unknownFields
          )
        }

        // Returns a copy with unknownFields cleared and both strings kept as they are.
        override fun redact(`value`: CreditCard): CreditCard = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcel support is built on ADAPTER, so a parceled CreditCard goes through its protobuf
       * encoding.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<CreditCard> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebSubscriptionItemInfoResponse> =
        object : ProtoAdapter<WebSubscriptionItemInfoResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebSubscriptionItemInfoResponse::class, 
      "type.googleapis.com/v1.WebSubscriptionItemInfoResponse", 
      PROTO_3, 
      null, 
      "v1/View/WebSubscriptionItemInfo.proto"
    ) {
      // The child adapters size each nested message together with its tag and length prefix. The
      // null checks match encode, so the total equals the bytes actually written.
      override fun encodedSize(`value`: WebSubscriptionItemInfoResponse): Int {
        var size = value.unknownFields.size
        if (value.item != null) size += SubscriptionItem.ADAPTER.encodedSizeWithTag(1, value.item)
        if (value.credit_card != null) size += CreditCard.ADAPTER.encodedSizeWithTag(2, value.credit_card)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: WebSubscriptionItemInfoResponse) {
        if (value.item != null) SubscriptionItem.ADAPTER.encodeWithTag(writer, 1, value.item)
        if (value.credit_card != null) CreditCard.ADAPTER.encodeWithTag(writer, 2, value.credit_card)
        writer.writeBytes(value.unknownFields)
      }

      // Written in reverse order for the same reason as in CreditCard, so the output still reads
      // tag 1, tag 2, then unknown bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: WebSubscriptionItemInfoResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.credit_card != null) CreditCard.ADAPTER.encodeWithTag(writer, 2, value.credit_card)
        if (value.item != null) SubscriptionItem.ADAPTER.encodeWithTag(writer, 1, value.item)
      }

      override fun decode(reader: ProtoReader): WebSubscriptionItemInfoResponse {
        var item: SubscriptionItem? = null
        var credit_card: CreditCard? = null
        // A later tag 1 or 2 replaces the earlier nested message rather than merging into it. Any
        // other tag is collected into unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> item = SubscriptionItem.ADAPTER.decode(reader)
            2 -> credit_card = CreditCard.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebSubscriptionItemInfoResponse(
          item = item,
          credit_card = credit_card,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into both nested messages through their own adapters and clears
      // unknownFields at each level.
      override fun redact(`value`: WebSubscriptionItemInfoResponse): WebSubscriptionItemInfoResponse = value.copy(
        item = value.item?.let(SubscriptionItem.ADAPTER::redact),
        credit_card = value.credit_card?.let(CreditCard.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Android Parcelable support that reads and writes through ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<WebSubscriptionItemInfoResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
