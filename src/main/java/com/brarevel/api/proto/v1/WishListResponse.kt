/*
 * Holds a wish-list reply as an immutable protobuf message: an optional UserPoint under tag 1 and
 * a repeated list of BookIssue under tag 2, plus any unrecognized bytes kept as unknownFields. The
 * companion ADAPTER does all the wire work (sizing, forward and reverse encoding, decoding and
 * redacting) and hands each nested value to UserPoint.ADAPTER or BookIssue.ADAPTER. equals,
 * hashCode and toString read the same three values, and CREATOR lets Android pass instances as
 * Parcelables by going through ADAPTER.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

class WishListResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0,
  )
  val user_point: UserPoint? = null,
  wish_book_issues: List<BookIssue> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WishListResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "wishBookIssues",
    schemaIndex = 1,
  )
  /**
   * The constructor parameter of the same name is passed through immutableCopyOf rather than
   * stored as given, so from here on every other member reads this property, not the parameter.
   */
  val wish_book_issues: List<BookIssue> = immutableCopyOf("wish_book_issues", wish_book_issues)

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The first parameter is called point, not user_point, so named calls such as the one in redact
   * must use point =.
   */
  fun copy(
    point: UserPoint? = this.user_point,
    wish_book_issues: List<BookIssue> = this.wish_book_issues,
    unknownFields: ByteString = this.unknownFields,
  ): WishListResponse = WishListResponse(point, wish_book_issues, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WishListResponse) return false
    // unknownFields is compared too, so two responses with equal known fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (wish_book_issues != other.wish_book_issues) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
    // hash that itself comes out as 0 is recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + wish_book_issues.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    if (wish_book_issues.isNotEmpty()) result += """wish_book_issues=$wish_book_issues"""
    return result.joinToString(prefix = "WishListResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WishListResponse> = object :
        ProtoAdapter<WishListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WishListResponse::class, 
      "type.googleapis.com/v1.WishListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WishList.proto"
    ) {
      override fun encodedSize(value: WishListResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
        // No emptiness check is needed: the repeated adapter sums over the elements, so an empty
        // list adds 0 bytes.
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2, value.wish_book_issues)
        return size
      }

      override fun encode(writer: ProtoWriter, value: WishListResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.wish_book_issues)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards, so the steps run opposite to
      // the forward encode to give the same byte layout: tag 1, the tag 2 elements, then
      // unknownFields.
      override fun encode(writer: ReverseProtoWriter, value: WishListResponse) {
        writer.writeBytes(value.unknownFields)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.wish_book_issues)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      override fun decode(reader: ProtoReader): WishListResponse {
        var user_point: UserPoint? = null
        val wish_book_issues = mutableListOf<BookIssue>()
        // Each tag 2 occurrence appends one BookIssue, while a repeated tag 1 replaces the earlier
        // UserPoint, so the last one read wins; unrecognized tags are kept and returned as
        // unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> wish_book_issues.add(BookIssue.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return WishListResponse(
          user_point = user_point,
          wish_book_issues = wish_book_issues,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested UserPoint and into every BookIssue, and clears
      // unknownFields entirely.
      override fun redact(value: WishListResponse): WishListResponse = value.copy(
        point = value.user_point?.let(UserPoint.ADAPTER::redact),
        wish_book_issues = value.wish_book_issues.redactElements(BookIssue.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<WishListResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
