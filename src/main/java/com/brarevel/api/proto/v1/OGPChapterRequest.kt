/*
 * Carries a single chapter id as a proto3 message and converts it to and from protobuf bytes
 * through the companion ADAPTER. The id is omitted from the bytes when it is 0, so a request for
 * chapter 0 encodes to nothing but its unknown fields, and decoding empty input gives chapter_id
 * 0. Unrecognised tags are kept in unknownFields, written back after the id, and counted in equals
 * and hashCode. The CREATOR parcels the message through the same adapter.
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
 * chapter_id is read and written as a protobuf uint32 but stored in a signed Int, so wire values
 * above Int.MAX_VALUE show up negative.
 */
class OGPChapterRequest(
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chapterId",
    schemaIndex = 0,
  )
  val chapter_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<OGPChapterRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(chapter_id: Int = this.chapter_id, unknownFields: ByteString = this.unknownFields):
      OGPChapterRequest = OGPChapterRequest(chapter_id, unknownFields)

  /**
   * Two requests are equal only when both the id and the unrecognised bytes match.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is OGPChapterRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (chapter_id != other.chapter_id) return false
    return true
  }

  /**
   * The hash is cached in the inherited slot with 0 as the not-yet-computed marker, so a result of
   * exactly 0 is recomputed each call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + chapter_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """chapter_id=$chapter_id"""
    return result.joinToString(prefix = "OGPChapterRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<OGPChapterRequest> = object :
        ProtoAdapter<OGPChapterRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      OGPChapterRequest::class, 
      "type.googleapis.com/v1.OGPChapterRequest", 
      Syntax.PROTO_3, 
      null,
      "v1/View/ChapterInfo.proto"
    ) {
      // Has to agree byte for byte with encode. Example: chapter_id 300 needs a 2-byte varint plus
      // 1 tag byte, so with no unknown fields the size is 3.
      public override fun encodedSize(`value`: OGPChapterRequest): Int {
        var size = value.unknownFields.size
        if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.chapter_id)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: OGPChapterRequest) {
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chapter_id)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front for the reverse writer, so unknownFields goes in first and still
      // ends up after the id in the output.
      public override fun encode(writer: ReverseProtoWriter, `value`: OGPChapterRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.chapter_id)
      }

      public override fun decode(reader: ProtoReader): OGPChapterRequest {
        var chapter_id: Int = 0
        // Tags other than 1 are collected into the returned unknownFields; a repeated tag 1 leaves
        // the last value read.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return OGPChapterRequest(chapter_id = chapter_id, unknownFields = unknownFields)
      }

      // Redaction only drops unknownFields and keeps chapter_id unchanged.
      public override fun redact(`value`: OGPChapterRequest): OGPChapterRequest =
          value.copy(unknownFields = ByteString.EMPTY)
    }

    /**
     * Parcelling goes through ADAPTER, so a parcel holds the same bytes as encode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<OGPChapterRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
