/*
 * Describes a proto3 message with no declared fields. Every tag it receives is kept as unknown
 * bytes, and those bytes are all it stores. ADAPTER copies those bytes in on decode and out on
 * encode, so whatever a sender included survives a decode–encode round trip. Equality and hashing
 * depend on those bytes alone.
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
import okio.ByteString

public class YellResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is YellResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Unlike messages that cache their hash, this one is computed from the unknown bytes on every
   * call.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  /**
   * The list stays empty, so the output is always "YellResponse{}" and unknown bytes are never
   * shown.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    return result.joinToString(prefix = "YellResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(unknownFields: ByteString = this.unknownFields): YellResponse = YellResponse(unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<YellResponse> = object : ProtoAdapter<YellResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      YellResponse::class, 
      "type.googleapis.com/v1.YellResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Yell.proto"
    ) {
      // The size equals the unknown byte count, so an empty response encodes to 0 bytes.
      public override fun encodedSize(`value`: YellResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: YellResponse) {
        writer.writeBytes(value.unknownFields)
      }

      // With only one block of bytes to write, the reverse writer needs no reordering.
      public override fun encode(writer: ReverseProtoWriter, `value`: YellResponse) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): YellResponse {
        // Every tag is routed to readUnknownField, so all incoming content ends up in
        // unknownFields.
        return YellResponse(unknownFields = reader.forEachTag(reader::readUnknownField)
)
      }

      // Drops every unknown byte, so a redacted response equals YellResponse().
      public override fun redact(`value`: YellResponse): YellResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<YellResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
