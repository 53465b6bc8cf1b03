/*
 * Defines an immutable proto3 message that holds an optional DeviceInfo and a jws string. The
 * companion ProtoAdapter does all binary sizing, encoding, decoding and redaction, and the
 * Parcelable CREATOR is built from that same adapter. A field left at its default (null
 * device_info, empty jws) is never written, and a missing tag decodes back to that default, so an
 * omitted field and a default field look the same on the wire. Tags the adapter does not recognise
 * are kept in unknownFields, written back out on encode, and counted by equals and hashCode.
 * Changed instances are made through copy.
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

class PurchaseOnAppStore2Request(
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
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val jws: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseOnAppStore2Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are hidden from Kotlin and this always throws, so instances come only from the
   * constructor, copy or ADAPTER.decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    jws: String = this.jws,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseOnAppStore2Request = PurchaseOnAppStore2Request(device_info, jws, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseOnAppStore2Request) return false
    // Comparing unknownFields makes two messages with the same known fields unequal if they carry
    // different unrecognised bytes.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (jws != other.jws) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class field, and 0 means not yet computed. A message whose
    // hash really comes out as 0 is therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + jws.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // jws is always listed and passed through sanitize, while device_info appears only when it is
    // non-null.
    result += """jws=${sanitize(jws)}"""
    return result.joinToString(prefix = "PurchaseOnAppStore2Request{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseOnAppStore2Request> = object :
        ProtoAdapter<PurchaseOnAppStore2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseOnAppStore2Request::class, 
      "type.googleapis.com/v1.PurchaseOnAppStore2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AppStoreOrder2.proto"
    ) {
      // This must skip exactly the fields that encode skips, or the length written before an
      // enclosing message will not match the bytes that follow.
      public override fun encodedSize(`value`: PurchaseOnAppStore2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.jws != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.jws)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PurchaseOnAppStore2Request): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.jws != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.jws)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so the fields are emitted last-to-first
      // (unknownFields, then tag 2, then tag 1). This yields the same byte order as the forward
      // encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: PurchaseOnAppStore2Request):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.jws != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.jws)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      public override fun decode(reader: ProtoReader): PurchaseOnAppStore2Request {
        var deviceInfo: DeviceInfo? = null
        var jws: String = ""
        // forEachTag visits every tag and returns the raw bytes of those passed to
        // readUnknownField. If tag 1 or 2 repeats, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> deviceInfo = DeviceInfo.ADAPTER.decode(reader)
            2 -> jws = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseOnAppStore2Request(
          device_info = deviceInfo,
          jws = jws,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into device_info through DeviceInfo's own adapter and drops
      // unknownFields, while jws is kept unchanged.
      public override fun redact(`value`: PurchaseOnAppStore2Request): PurchaseOnAppStore2Request =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling serialises through ADAPTER, so a parcel holds the same bytes as the proto
     * encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseOnAppStore2Request> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
