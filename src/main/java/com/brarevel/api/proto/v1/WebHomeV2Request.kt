/*
 * Defines a proto3 request message that declares no fields and keeps only the unknown fields it is
 * given, so bytes from a newer schema survive a decode and re-encode. The companion ADAPTER
 * handles sizing, encoding in both writer directions, decoding and redaction. The Parcelable
 * CREATOR is built from that same adapter. Equality and hashing rest on unknownFields alone, so
 * two instances decoded from different unrecognized bytes compare unequal.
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
import okio.ByteString

public class WebHomeV2Request(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebHomeV2Request, Nothing>(ADAPTER, unknownFields) {
  /**
   * Builders are not offered here. The method is hidden from Kotlin and throws if reached, so make
   * instances through the constructor or copy.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): WebHomeV2Request =
      WebHomeV2Request(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebHomeV2Request) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * With no declared fields, the hash is the unknownFields hash, worked out again on each call
   * rather than cached in the base class.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "WebHomeV2Request{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WebHomeV2Request> = object :
        ProtoAdapter<WebHomeV2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebHomeV2Request::class, 
      "type.googleapis.com/v1.WebHomeV2Request", 
      PROTO_3, 
      null, 
      "v1/View/WebHomeV2.proto"
    ) {
      // The size is only the retained unknown bytes, so an instance with none encodes to zero
      // bytes.
      public override fun encodedSize(`value`: WebHomeV2Request): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WebHomeV2Request) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeV2Request) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): WebHomeV2Request {
        // No tag is recognized, so each one goes into the unknown-field buffer that forEachTag
        // returns when the message ends.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return WebHomeV2Request(
          unknownFields = unknownFields,
        )
      }

      // Redaction keeps nothing: the copy has no unknown bytes and encodes as empty.
      public override fun redact(`value`: WebHomeV2Request): WebHomeV2Request = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WebHomeV2Request> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
