/*
 * Holds an immutable protobuf message whose only known field is a repeated list of Magazine
 * entries, along with any bytes the reader did not recognise. ADAPTER does all wire work: it
 * sizes, encodes, decodes and redacts the message. CREATOR reuses ADAPTER to move the message
 * through Android parcels. Decoding collects each tag-1 record into the list in the order read and
 * keeps every other tag as raw bytes. Both encoders write those raw bytes after the magazines, so
 * unrecognised fields survive a decode-then-encode round trip.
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

class MagazineListResponse(
  magazines: List<Magazine> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineListResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Magazine#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf stores a copy that cannot be modified, so later changes to the list the caller
   * passed in do not alter this message or its cached hash.
   */
  val magazines: List<Magazine> = immutableCopyOf("magazines", magazines)

  @Deprecated(
    message =
      "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; Kotlin callers cannot see it, and they should use copy to build changed
   * instances.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MagazineListResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (magazines != other.magazines) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means it has not been computed yet, so a message
    // whose real hash is 0 recomputes it on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + magazines.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a message with no magazines prints as MagazineListResponse{}.
    if (magazines.isNotEmpty()) result += """magazines=$magazines"""
    return result.joinToString(prefix = "MagazineListResponse{", separator = ", ", postfix = "}")
  }

  fun copy(
    magazines: List<Magazine> = this.magazines,
    unknownFields: ByteString = this.unknownFields,
  ): MagazineListResponse = MagazineListResponse(magazines, unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<MagazineListResponse> = object : ProtoAdapter<MagazineListResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      MagazineListResponse::class, 
      "type.googleapis.com/v1.MagazineListResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MagazineList.proto"
    ) {
      override fun encodedSize(value: MagazineListResponse): Int {
        var size = value.unknownFields.size
        // asRepeated adds a tag and length prefix for each element, so an empty list adds nothing
        // to the size.
        size += Magazine.ADAPTER.asRepeated().encodedSizeWithTag(1, value.magazines)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MagazineListResponse) {
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazines)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: MagazineListResponse) {
        // The reverse writer fills its buffer from the end, so the unknown bytes written first end
        // up last, which matches the byte order of the forward encoder.
        writer.writeBytes(value.unknownFields)
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazines)
      }

      override fun decode(reader: ProtoReader): MagazineListResponse {
        val magazines = mutableListOf<Magazine>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 occurrence appends one element, so duplicates are kept and the list
            // follows input order.
            1 -> magazines.add(Magazine.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return MagazineListResponse(
          magazines = magazines,
          unknownFields = unknownFields
        )
      }

      // Each magazine is redacted through its own adapter and the unknown bytes are dropped,
      // because their contents cannot be inspected.
      override fun redact(value: MagazineListResponse): MagazineListResponse = value.copy(
        magazines = value.magazines.redactElements(Magazine.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MagazineListResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
