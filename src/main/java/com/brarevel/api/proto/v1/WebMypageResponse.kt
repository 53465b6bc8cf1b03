/*
 * Carries the user's mail address returned by the Webマイページ fetch, encoded with Wire under proto3
 * rules. ADAPTER reads tag 1 into mail_address and keeps any other tag in unknownFields. Both
 * writers skip the field when the address is empty, so an empty address and a missing field look
 * the same on the wire. equals, hashCode and copy all cover both properties, and CREATOR parcels
 * the message through ADAPTER.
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
 * Webマイページ 取得レスポンス
 */
class WebMypageResponse(
  mail_address: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebMypageResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * ユーザーのメールアドレス
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mailAddress",
    schemaIndex = 0,
  )
  val mail_address: String = mail_address

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMypageResponse) return false
    if (unknownFields != other.unknownFields) return false
    // unknownFields is compared first, so two responses with the same address but different extra
    // tags are not equal.
    if (mail_address != other.mail_address) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 marks it as not yet computed, so a hash that happens
    // to be 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mail_address.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """mail_address=${sanitize(mail_address)}"""
    return result.joinToString(prefix = "WebMypageResponse{", separator = ", ", postfix = "}")
  }

  fun copy(mail_address: String = this.mail_address, unknownFields: ByteString = this.unknownFields):
      WebMypageResponse = WebMypageResponse(mail_address, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebMypageResponse> = object :
        ProtoAdapter<WebMypageResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMypageResponse::class, 
      "type.googleapis.com/v1.WebMypageResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebMypage.proto"
    ) {
      override fun encodedSize(`value`: WebMypageResponse): Int {
        var size = value.unknownFields.size
        // For example, "a@b" costs 1 tag byte (field 1, length-delimited), 1 length byte and 3
        // data bytes, so 5 is added, while an empty address adds nothing.
        if (value.mail_address != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.mail_address)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: WebMypageResponse) {
        if (value.mail_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.mail_address)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: WebMypageResponse) {
        // The reverse writer fills from the end, so unknown bytes written first land after tag 1,
        // which gives the same byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.mail_address != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.mail_address)
      }

      override fun decode(reader: ProtoReader): WebMypageResponse {
        var mail_address: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A repeated tag 1 overwrites the earlier value, so the last one read wins.
            1 -> mail_address = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebMypageResponse(
          mail_address = mail_address,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are dropped, and mail_address is kept unchanged.
      override fun redact(`value`: WebMypageResponse): WebMypageResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    val CREATOR: Parcelable.Creator<WebMypageResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
