/*
 * Defines a proto3 response holding a repeated list of Ranking messages, each with a name and a
 * repeated list of Manga messages. Every message type has a companion ADAPTER that sizes, encodes,
 * decodes and redacts it. The outer adapter delegates each element to Ranking.ADAPTER, which in
 * turn delegates each element to Manga.ADAPTER. Decoding collects elements into mutable lists that
 * the constructors then pass through immutableCopyOf. Unknown tags are kept as raw bytes at both
 * levels and are dropped only by redact. hashCode results are cached in the base class's hashCode
 * slot, where 0 means not yet computed.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class WebMangaRankingResponse(
  rankings: List<Ranking> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebMangaRankingResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.WebMangaRankingResponse${'$'}Ranking#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The stored list is whatever immutableCopyOf returns for the constructor argument, labelled
   * "rankings". An empty list is the proto3 default and encodes to nothing.
   */
  public val rankings: List<Ranking> = immutableCopyOf("rankings", rankings)

  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Passing only one argument keeps the other value, so copy(unknownFields = ByteString.EMPTY)
   * keeps the same rankings.
   */
  public fun copy(rankings: List<Ranking> = this.rankings, unknownFields: ByteString =
      this.unknownFields): WebMangaRankingResponse = WebMangaRankingResponse(rankings, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaRankingResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (rankings != other.rankings) return false
    return true
  }

  /**
   * The computed hash is stored in super.hashCode and reused on later calls. A result that happens
   * to be 0 is indistinguishable from the unset state, so it is recomputed each time. Example:
   * result = unknownFields.hashCode() * 37 + rankings.hashCode().
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rankings.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so a default instance prints as "WebMangaRankingResponse{}".
    if (rankings.isNotEmpty()) result += """rankings=$rankings"""
    return result.joinToString(prefix = "WebMangaRankingResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WebMangaRankingResponse> = object :
        ProtoAdapter<WebMangaRankingResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaRankingResponse::class, 
      "type.googleapis.com/v1.WebMangaRankingResponse", 
      PROTO_3, 
      null, 
      "v1/View/WebMangaRanking.proto"
    ) {
      public override fun encodedSize(`value`: WebMangaRankingResponse): Int {
        var size = value.unknownFields.size
        // Each element becomes its own tag-1 record with its own length prefix, so two rankings
        // cost two keys plus two lengths on top of their bodies.
        size += Ranking.ADAPTER.asRepeated().encodedSizeWithTag(1, value.rankings)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WebMangaRankingResponse) {
        Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rankings)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode. That puts rankings first and unknown bytes last in the output, the
      // same as the forward writer.
      public override fun encode(writer: ReverseProtoWriter, `value`: WebMangaRankingResponse) {
        writer.writeBytes(value.unknownFields)
        Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.rankings)
      }

      public override fun decode(reader: ProtoReader): WebMangaRankingResponse {
        val rankings = mutableListOf<Ranking>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Every tag-1 occurrence appends one decoded Ranking, so elements keep their wire
            // order. Rankings split across several runs of the field are concatenated.
            1 -> rankings.add(Ranking.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return WebMangaRankingResponse(
          rankings = rankings,
          unknownFields = unknownFields,
        )
      }

      // Each element is redacted through Ranking.ADAPTER and unknown bytes are removed. Ranking
      // names survive, since Ranking's redact leaves name as it is.
      public override fun redact(`value`: WebMangaRankingResponse): WebMangaRankingResponse =
          value.copy(
        rankings = value.rankings.redactElements(Ranking.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WebMangaRankingResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }

  /**
   * A named group of Manga messages inside the response. The name follows proto3 identity rules:
   * an empty string is never written, and an absent field decodes to "", so the two cannot be told
   * apart.
   */
  public class Ranking(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val name: String = "",
    mangas: List<Manga> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Ranking, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    /**
     * Stored through immutableCopyOf under the label "mangas". Each element's encoding is left to
     * Manga.ADAPTER.
     */
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      name: String = this.name,
      mangas: List<Manga> = this.mangas,
      unknownFields: ByteString = this.unknownFields,
    ): Ranking = Ranking(name, mangas, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Ranking) return false
      if (unknownFields != other.unknownFields) return false
      if (name != other.name) return false
      if (mangas != other.mangas) return false
      return true
    }

    /**
     * Hashes are cached the same way as in the outer message, with name and mangas folded in after
     * unknownFields by multiplying by 37 each step.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + name.hashCode()
        result = result * 37 + mangas.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // name is always printed, even when empty, and goes through sanitize. mangas is printed only
      // when it has elements.
      result += """name=${sanitize(name)}"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      return result.joinToString(prefix = "Ranking{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Ranking> = object : ProtoAdapter<Ranking>(
        FieldEncoding.LENGTH_DELIMITED, 
        Ranking::class, 
        "type.googleapis.com/v1.WebMangaRankingResponse.Ranking", 
        PROTO_3, 
        null, 
        "v1/View/WebMangaRanking.proto"
      ) {
        public override fun encodedSize(`value`: Ranking): Int {
          var size = value.unknownFields.size
          // Example: name "ab" adds one key byte (tag 1, length-delimited), one length byte and
          // two data bytes, 4 in all. With no mangas and no unknown bytes, the Ranking's size is
          // 4.
          if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: Ranking) {
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          writer.writeBytes(value.unknownFields)
        }

        // Written in reverse of the forward encode so that, once the reverse buffer is read front
        // to back, name precedes mangas, which precede the unknown bytes.
        public override fun encode(writer: ReverseProtoWriter, `value`: Ranking) {
          writer.writeBytes(value.unknownFields)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }

        public override fun decode(reader: ProtoReader): Ranking {
          var name: String = ""
          val mangas = mutableListOf<Manga>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              // If tag 1 appears more than once, the later value overwrites the earlier, so the
              // last name wins.
              1 -> name = ProtoAdapter.STRING.decode(reader)
              2 -> mangas.add(Manga.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return Ranking(
            name = name,
            mangas = mangas,
            unknownFields = unknownFields,
          )
        }

        // Only mangas and unknown bytes change: each Manga is redacted by its own adapter, and
        // name is kept as decoded.
        public override fun redact(`value`: Ranking): Ranking = value.copy(
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels are produced and read through Ranking.ADAPTER, so a Ranking can also be parcelled
       * on its own, outside a response.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<Ranking> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }
}
