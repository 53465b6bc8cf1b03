/*
 * Models a proto3 message holding a repeated list of Manga under tag 1. It comes with a Wire
 * adapter for sizing, encoding, decoding and redaction, and a Parcelable creator built on that
 * adapter. Decoding appends one Manga per tag-1 record, in wire order. Any other tag is collected
 * into unknownFields, which both encoders write back unchanged. The list is set once at
 * construction and read by equals, hashCode, toString and the adapter.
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
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements

import okio.ByteString

public class MangasByDayOfWeekResponse(
  mangas: List<Manga> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangasByDayOfWeekResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.REPEATED,
  )
  /**
   * Holds the result of immutableCopyOf for the constructor argument, labelled "mangas". Both copy
   * and the decoder pass their lists through this same path.
   */
  public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep the current list and unknown bytes. A list that is passed in goes
   * through the same immutableCopyOf step as the constructor.
   */
  public fun copy(mangas: List<Manga> = this.mangas, unknownFields: ByteString =
      this.unknownFields): MangasByDayOfWeekResponse = MangasByDayOfWeekResponse(mangas,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangasByDayOfWeekResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (mangas != other.mangas) return false
    return true
  }

  /**
   * Caches the hash the same way as the request: 0 in the inherited slot means "not computed". The
   * result is the unknownFields hash times 37 plus the list hash, and a true result of 0 is
   * recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + mangas.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * An empty list is left out, so a default response prints as MangasByDayOfWeekResponse{}.
   */
  override fun toString(): String = buildList(1) {
      if (mangas.isNotEmpty()) add("mangas=$mangas")
    }.joinToString(prefix = "MangasByDayOfWeekResponse{", separator = ", ", postfix = "}")

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<MangasByDayOfWeekResponse> = object :
        ProtoAdapter<MangasByDayOfWeekResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangasByDayOfWeekResponse::class, 
      "type.googleapis.com/v1.MangasByDayOfWeekResponse", 
      PROTO_3, 
      null, 
      "v1/View/MangasByDayOfWeek.proto"
    ) {
      // Each element contributes its own tagged, length-prefixed record. An empty list adds 0, and
      // a list of n mangas adds n records.
      public override fun encodedSize(`value`: MangasByDayOfWeekResponse): Int {
        var size = value.unknownFields.size
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(1, value.mangas)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MangasByDayOfWeekResponse): Unit {
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
        writer.writeBytes(value.unknownFields)
      }

      // Unknown bytes are written first so that they land after the mangas in the final output,
      // matching the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: MangasByDayOfWeekResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.mangas)
      }

      // A fresh mutable list collects elements as tags arrive. Input with no tag 1 yields an empty
      // list, never null.
      public override fun decode(reader: ProtoReader): MangasByDayOfWeekResponse {
        val mangas = mutableListOf<Manga>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> mangas.add(Manga.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return MangasByDayOfWeekResponse(
          mangas = mangas,
          unknownFields = unknownFields
        )
      }

      // Each element is redacted with Manga's adapter and the unknown fields are dropped. The list
      // keeps its length.
      public override fun redact(`value`: MangasByDayOfWeekResponse): MangasByDayOfWeekResponse =
          value.copy(
        mangas = value.mangas.redactElements(Manga.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Built from ADAPTER, so a response read back from a Parcel is rebuilt by the decode logic
    // above.
    @JvmField
    public val CREATOR: Parcelable.Creator<MangasByDayOfWeekResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
