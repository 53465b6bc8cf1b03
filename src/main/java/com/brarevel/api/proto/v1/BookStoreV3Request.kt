/*
 * Models a proto3 request carrying one optional DeviceInfo under tag 1, and moves it between
 * Kotlin objects, protobuf bytes and Android parcels. All conversion runs through the companion
 * ADAPTER. Size and encode account for device_info and then the preserved unknown bytes, decode
 * collects tags into a new instance, and redact clears anything sensitive. Equality, hashing and
 * printing all depend only on device_info and unknownFields, and copy is the only way to derive a
 * changed instance.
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

public class BookStoreV3Request(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookStoreV3Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws an AssertionError, and DeprecationLevel.HIDDEN hides it from Kotlin, so use the
   * constructor or copy.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookStoreV3Request) return false
    // Raw unread fields take part in the comparison, so requests that differ only in unknown bytes
    // are unequal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    return true
  }

  public override fun hashCode(): Int {
    // The computed hash is memoised in super.hashCode; a stored 0 is treated as empty, so a
    // genuine 0 result is computed again each time.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // For example, with device_info null and unknown bytes hashing to h, the result is h * 37 +
      // 0.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An absent device_info produces no entry, giving BookStoreV3Request{} for an empty request.
    if (device_info != null) result += """device_info=$device_info"""
    return result.joinToString(prefix = "BookStoreV3Request{", separator = ", ", postfix = "}")
  }

  /**
   * @param device_info deviceInfo
   */
  public fun copy(device_info: DeviceInfo? = this.device_info, unknownFields: ByteString =
      this.unknownFields): BookStoreV3Request = BookStoreV3Request(device_info, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<BookStoreV3Request> = object : ProtoAdapter<BookStoreV3Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookStoreV3Request::class, 
      "type.googleapis.com/v1.BookStoreV3Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookStoreV3.proto"
    ) {
      public override fun encodedSize(`value`: BookStoreV3Request): Int {
        // Must agree with encode. It counts the unknown bytes plus the tagged, length-prefixed
        // device_info when present, and nothing for a null field.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: BookStoreV3Request) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: BookStoreV3Request) {
        // Reverse writing builds the output from the back, so the unknown bytes go in first to end
        // up last, after tag 1.
        writer.writeBytes(value.unknownFields)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): BookStoreV3Request {
        var device_info: DeviceInfo? = null
        // Consumes tags until the end of the message. Any tag other than 1 is kept in the returned
        // unknown bytes, and a repeated tag 1 keeps only its last decoded value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return BookStoreV3Request(
          device_info = device_info,
          unknownFields = unknownFields
        )
      }

      // Nested DeviceInfo is redacted by its own adapter, and unknown bytes are emptied because
      // their fields are not known here.
      public override fun redact(`value`: BookStoreV3Request): BookStoreV3Request =
          value.copy(device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY)
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<BookStoreV3Request> = AndroidMessage.newCreator(ADAPTER)
  }
}
