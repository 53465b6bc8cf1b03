/*
 * Holds a list of rankings, each a named, tagged list of BookIssue messages, and converts them to
 * and from protobuf wire format through Wire ProtoAdapters in the companion objects. The outer
 * adapter handles each Ranking by passing it to Ranking.ADAPTER as repeated tag 1, and
 * Ranking.ADAPTER passes its book issues to BookIssue.ADAPTER as repeated tag 2. Fields the
 * decoder does not recognise are kept as unknownFields bytes and written back on encode, so they
 * survive a round trip. CREATOR lets both types travel through Android Parcels by way of the same
 * adapters.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class BookIssueRankingResponse(
  rankings: List<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<com.brarevel.api.proto.v1.BookIssueRankingResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.BookIssueRankingResponse${'$'}Ranking#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf gives this message a read-only copy, so later changes to the list passed in,
   * such as the mutable list the decoder builds, do not alter it.
   */
  val rankings: List<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking> =
      immutableCopyOf("rankings", rankings)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, because this type has no builder; change a value with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Omitted arguments keep this message's values, including its unknownFields.
   */
  fun copy(
    rankings: List<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking> = this.rankings,
    unknownFields: ByteString = this.unknownFields,
  ): com.brarevel.api.proto.v1.BookIssueRankingResponse =
      com.brarevel.api.proto.v1.BookIssueRankingResponse(rankings, unknownFields)

  /**
   * Equality needs matching unknown bytes as well as matching rankings, so identical rankings
   * decoded from inputs with different unknown fields compare unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is com.brarevel.api.proto.v1.BookIssueRankingResponse)
        return false
    if (unknownFields != other.unknownFields) return false
    if (rankings != other.rankings) return false
    return true
  }

  /**
   * Caches the hash in the inherited hashCode field and treats 0 as not yet computed, so a real
   * hash of 0 is recomputed on each call with the same result. Example: an unknownFields hash of 5
   * and a rankings hash of 2 give 5 * 37 + 2 = 187.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + rankings.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so an empty response prints as BookIssueRankingResponse{}.
    if (rankings.isNotEmpty()) result += """rankings=$rankings"""
    return result.joinToString(prefix = "BookIssueRankingResponse{", separator = ", ", postfix =
        "}")
  }

  /**
   * Under proto3, each field is optional and defaults to "", an empty list or 0.
   */
  class Ranking(
    name: String = "",
    book_issues: List<com.brarevel.api.proto.v1.BookIssue> = emptyList(),
    tag_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking, Nothing>(ADAPTER,
        unknownFields) {
    /**
     * OMIT_IDENTITY means the default empty string is never written to the wire.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val name: String = name

    /**
     * Declared before book_issues but carries tag 3, because the adapter sets the wire order by
     * tag, not by declaration order. UINT32 values above Int.MAX_VALUE show up here as negative
     * Ints.
     */
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "tagId",
      schemaIndex = 2,
    )
    val tag_id: Int = tag_id

    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "bookIssues",
      schemaIndex = 1,
    )
    val book_issues: List<com.brarevel.api.proto.v1.BookIssue> =
        immutableCopyOf("book_issues", book_issues)

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      name: String = this.name,
      book_issues: List<com.brarevel.api.proto.v1.BookIssue> = this.book_issues,
      tag_id: Int = this.tag_id,
      unknownFields: ByteString = this.unknownFields,
    ): com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking =
        com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking(name, book_issues, tag_id,
        unknownFields)

    /**
     * A difference in the unknown bytes or in any one declared field makes two rankings unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking)
          return false
      if (unknownFields != other.unknownFields) return false
      if (name != other.name) return false
      if (book_issues != other.book_issues) return false
      if (tag_id != other.tag_id) return false
      return true
    }

    /**
     * Uses the same lazy cache as the outer hashCode and folds in name, book_issues and tag_id in
     * turn with multiplier 37.
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + name.hashCode()
        result = result * 37 + book_issues.hashCode()
        result = result * 37 + tag_id.hashCode()
        hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // sanitize escapes the name before printing. Name and tag_id are printed even at their
      // defaults, but an empty book_issues list is left out.
      result += """name=${sanitize(name)}"""
      if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
      result += """tag_id=$tag_id"""
      return result.joinToString(prefix = "Ranking{", separator = ", ", postfix = "}")
    }

    companion object {
      /**
       * Used on its own and by the outer adapter for each element of repeated tag 1.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking> = object :
          ProtoAdapter<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking>(
        FieldEncoding.LENGTH_DELIMITED, 
        com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking::class, 
        "type.googleapis.com/v1.BookIssueRankingResponse.Ranking", 
        PROTO_3, 
        null, 
        "v1/View/BookIssueRanking.proto"
      ) {
        // Must count exactly the bytes that encode writes, so a default name and a zero tag_id are
        // skipped here too, and an empty book_issues list adds nothing. Example: the name "ab"
        // alone costs 1 key byte, 1 length byte and 2 data bytes, 4 in all.
        override fun encodedSize(`value`: com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking): Int {
          var size = value.unknownFields.size
          if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          size += com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(2,
              value.book_issues)
          if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.tag_id)
          return size
        }

        // Writes fields in tag order 1, 2, 3 and appends the preserved unknown bytes last.
        override fun encode(writer: ProtoWriter,
            `value`: com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking) {
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
          com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2,
              value.book_issues)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds the output from the end backwards. Writing the fields in
        // reverse order here therefore gives the same byte layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter,
            `value`: com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking) {
          writer.writeBytes(value.unknownFields)
          if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.tag_id)
          com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 2,
              value.book_issues)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
        }

        // Locals start at proto3 defaults, so absent fields decode as "", 0 and an empty list. If
        // name or tag_id appears twice, the last value wins, and each tag 2 appends one more book
        // issue.
        override fun decode(reader: ProtoReader): com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking {
          var name: String = ""
          val book_issues = mutableListOf<com.brarevel.api.proto.v1.BookIssue>()
          var tag_id: Int = 0
          // forEachTag runs the block once per field and returns the bytes of every field sent to
          // readUnknownField.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> name = ProtoAdapter.STRING.decode(reader)
              2 -> book_issues.add(com.brarevel.api.proto.v1.BookIssue.ADAPTER.decode(reader))
              3 -> tag_id = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking(
            name = name,
            book_issues = book_issues,
            tag_id = tag_id,
            unknownFields = unknownFields
          )
        }

        // Drops the unknown bytes and redacts each book issue through its own adapter, leaving
        // name and tag_id unchanged.
        override fun redact(`value`: com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking): com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking = value.copy(
          book_issues = value.book_issues.redactElements(com.brarevel.api.proto.v1.BookIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Rebuilds a Ranking from a Parcel by means of ADAPTER.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<com.brarevel.api.proto.v1.BookIssueRankingResponse> =
        object : ProtoAdapter<com.brarevel.api.proto.v1.BookIssueRankingResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      com.brarevel.api.proto.v1.BookIssueRankingResponse::class, 
      "type.googleapis.com/v1.BookIssueRankingResponse", 
      PROTO_3, 
      null, 
      "v1/View/BookIssueRanking.proto"
    ) {
      // Each ranking adds its tag, its length prefix and its own encodedSize, and an empty list
      // adds nothing.
      override fun encodedSize(`value`: com.brarevel.api.proto.v1.BookIssueRankingResponse): Int {
        var size = value.unknownFields.size
        size += com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.rankings)
        return size
      }

      // Writes rankings in list order, then the unknown bytes, matching encodedSize.
      override fun encode(writer: ProtoWriter,
          `value`: com.brarevel.api.proto.v1.BookIssueRankingResponse) {
        com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking.ADAPTER.asRepeated().encodeWithTag(writer,
            1, value.rankings)
        writer.writeBytes(value.unknownFields)
      }

      // As in the reverse Ranking encoder, the unknown bytes come first so the finished bytes
      // match the forward encode.
      override fun encode(writer: ReverseProtoWriter,
          `value`: com.brarevel.api.proto.v1.BookIssueRankingResponse) {
        writer.writeBytes(value.unknownFields)
        com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking.ADAPTER.asRepeated().encodeWithTag(writer,
            1, value.rankings)
      }

      // Each tag 1 field adds one Ranking in the order it appears, and other tags are kept as
      // unknown bytes. Input with no fields gives an empty rankings list.
      override fun decode(reader: ProtoReader): com.brarevel.api.proto.v1.BookIssueRankingResponse {
        val rankings = mutableListOf<com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> rankings.add(com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return com.brarevel.api.proto.v1.BookIssueRankingResponse(
          rankings = rankings,
          unknownFields = unknownFields
        )
      }

      // Clears the unknown bytes and applies Ranking.ADAPTER.redact to each ranking.
      override fun redact(`value`: com.brarevel.api.proto.v1.BookIssueRankingResponse): com.brarevel.api.proto.v1.BookIssueRankingResponse = value.copy(
        rankings = value.rankings.redactElements(com.brarevel.api.proto.v1.BookIssueRankingResponse.Ranking.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Rebuilds the whole response from a Parcel through the same ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<com.brarevel.api.proto.v1.BookIssueRankingResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
