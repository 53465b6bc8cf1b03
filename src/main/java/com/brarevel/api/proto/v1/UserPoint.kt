/*
 * Holds two unsigned 32-bit counters, event and paid, as an immutable proto3 message, and keeps
 * any unrecognized wire bytes in unknownFields. The companion ADAPTER does all the wire work. Its
 * size and encode methods skip counters equal to 0, decode starts both at 0 and overwrites them
 * tag by tag, and redact drops only the unknown bytes. equals, hashCode and copy all include
 * unknownFields, so two messages with equal counters but different kept bytes are not equal.
 * CREATOR moves the message through an Android Parcel by way of the same ADAPTER.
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

class UserPoint(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val `event`: Int = 0,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val paid: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UserPoint, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing =
      throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is UserPoint) return false
    if (unknownFields != other.unknownFields) return false
    if (`event` != other.`event`) return false
    if (paid != other.paid) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, and 0 means it has not been computed yet, so a message
    // whose real hash is 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next field, so the same
      // values in swapped fields give different hashes.
      result = result * 37 + `event`.hashCode()
      result = result * 37 + paid.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """event=${`event`}"""
    result += """paid=${paid}"""
    return result.joinToString(prefix = "UserPoint{", separator = ", ", postfix = "}")
  }

  fun copy(
    `event`: Int = this.`event`,
    paid: Int = this.paid,
    unknownFields: ByteString = this.unknownFields
  ): UserPoint = UserPoint(`event`, paid, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<UserPoint> = object : ProtoAdapter<UserPoint>(
      FieldEncoding.LENGTH_DELIMITED, 
      UserPoint::class, 
      "type.googleapis.com/v1.UserPoint", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // This must agree byte for byte with encode. For example, event=0, paid=0 and no unknown
      // bytes give a size of 0.
      override fun encodedSize(`value`: UserPoint): Int {
        var size = value.unknownFields.size
        if (value.`event` != 0) size += UINT32.encodedSizeWithTag(1, value.`event`)
        if (value.paid != 0) size += UINT32.encodedSizeWithTag(2, value.paid)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: UserPoint) {
        if (value.`event` != 0) UINT32.encodeWithTag(writer, 1, value.`event`)
        if (value.paid != 0) UINT32.encodeWithTag(writer, 2, value.paid)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so writing unknown bytes first, then tag
      // 2, then tag 1 yields the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: UserPoint) {
        writer.writeBytes(value.unknownFields)
        if (value.paid != 0) UINT32.encodeWithTag(writer, 2, value.paid)
        if (value.`event` != 0) UINT32.encodeWithTag(writer, 1, value.`event`)
      }

      // If tag 1 or tag 2 appears twice, the later value overwrites the earlier one.
      override fun decode(reader: ProtoReader): UserPoint {
        var `event`: Int = 0
        var paid: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> `event` = UINT32.decode(reader)
            2 -> paid = UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return UserPoint(
          `event` = `event`,
          paid = paid,
          unknownFields = unknownFields
        )
      }

      // Both counters are kept. Only the unknown bytes are dropped.
      override fun redact(`value`: UserPoint): UserPoint = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<UserPoint> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
