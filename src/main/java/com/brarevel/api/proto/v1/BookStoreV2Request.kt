/*
 * Defines a proto3 message whose only field is an optional DeviceInfo at tag 1, and converts it
 * between objects, wire bytes and Android parcels. The companion ADAPTER handles the conversions.
 * encodedSize and both encode overloads emit tag 1 and then the stored unknown bytes, decode
 * rebuilds an instance from whatever tags arrive, and redact produces a scrubbed copy. equals,
 * hashCode and toString all work from the same pair of values, device_info and unknownFields.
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

@Deprecated(message = "BookStoreV2Request is deprecated")
public class BookStoreV2Request(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookStoreV2Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so instances come only from the constructor or copy. DeprecationLevel.HIDDEN
   * keeps Kotlin callers from seeing it.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookStoreV2Request) return false
    // Unknown bytes count toward equality, so two requests with the same device_info but different
    // unread fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // super.hashCode caches the result and zero means not yet computed, so a hash that really is
    // zero is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null device_info adds 0, so a request without it hashes to unknownFields.hashCode() *
      // 37.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Null fields are left out, so an empty request prints as BookStoreV2Request{}.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "BookStoreV2Request{", separator = ", ", postfix = "}")
  }

  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): BookStoreV2Request = BookStoreV2Request(device_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookStoreV2Request> = object : ProtoAdapter<BookStoreV2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookStoreV2Request::class, 
      "type.googleapis.com/v1.BookStoreV2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookStoreV2.proto"
    ) {
      public override fun encodedSize(`value`: BookStoreV2Request): Int {
        // Starts from the size of the unknown bytes and adds tag, length prefix and body of
        // device_info only when it is set, matching what encode writes.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BookStoreV2Request) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BookStoreV2Request) {
        // The reverse writer fills its buffer from the end, so writing the unknown bytes first
        // places them after tag 1 in the output, the same order as the forward overload.
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): BookStoreV2Request {
        var device_info: DeviceInfo? = null
        // forEachTag reads until the message ends and returns the bytes collected by
        // readUnknownField; if tag 1 appears twice, the later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookStoreV2Request(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Redacts the nested DeviceInfo through its own adapter and discards all unknown bytes,
      // whose contents this adapter cannot examine.
      public override fun redact(`value`: BookStoreV2Request): BookStoreV2Request = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcelable entry point; newCreator reads parcels back through ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<BookStoreV2Request> = AndroidMessage.newCreator(ADAPTER)
  }
}
