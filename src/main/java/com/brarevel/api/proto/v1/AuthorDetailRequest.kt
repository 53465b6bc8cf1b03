/*
 * Defines `AuthorDetailRequest`, a two-field message that pairs an optional nested `DeviceInfo`
 * with an author id. As in `Author`, the companion `ADAPTER` encodes only fields that differ from
 * their defaults, preserves unrecognised tags as `unknownFields`, and hands the nested message to
 * `DeviceInfo.ADAPTER` for sizing, writing, reading and redaction. Equality, hashing and `copy`
 * include both fields and the unknown bytes.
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

/**
 * A null `device_info` is simply not written, so it stays null after a round trip; `author_id` 0
 * is likewise omitted.
 */
class AuthorDetailRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "authorId",
    schemaIndex = 1,
  )
  val author_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AuthorDetailRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AuthorDetailRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (author_id != other.author_id) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Kotlin's `hashCode()` on a null receiver returns 0, so an absent `device_info` still
      // contributes a stable term.
      result = result * 37 + device_info.hashCode()
      result = result * 37 + author_id.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An absent `device_info` is omitted from the text entirely rather than printed as null.
    if (device_info != null) result += """device_info=$device_info"""
    result += """author_id=$author_id"""
    return result.joinToString(prefix = "AuthorDetailRequest{", separator = ", ", postfix = "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    author_id: Int = this.author_id,
    unknownFields: ByteString = this.unknownFields,
  ): AuthorDetailRequest = AuthorDetailRequest(device_info, author_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<AuthorDetailRequest> = object : ProtoAdapter<AuthorDetailRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AuthorDetailRequest::class, 
      "type.googleapis.com/v1.AuthorDetailRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AuthorDetail.proto"
    ) {
      // The nested message adds its key, a length prefix and its own encoded size as computed by
      // `DeviceInfo.ADAPTER`.
      override fun encodedSize(value: AuthorDetailRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.author_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: AuthorDetailRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer works from the end of the buffer, so tag 2 is written before tag 1 to
      // produce the same layout as the forward `encode`.
      override fun encode(writer: ReverseProtoWriter, value: AuthorDetailRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): AuthorDetailRequest {
        var device_info: DeviceInfo? = null
        var author_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second occurrence of tag 1 replaces the earlier `DeviceInfo` rather than merging
            // into it.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> author_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return AuthorDetailRequest(
          device_info = device_info,
          author_id = author_id,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into the nested message through `DeviceInfo.ADAPTER` and also clears
      // this message's unknown bytes; a null `device_info` stays null.
      override fun redact(value: AuthorDetailRequest): AuthorDetailRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<AuthorDetailRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
