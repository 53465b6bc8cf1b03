/*
 * Defines an empty proto3 request message with no declared fields, whose only content is the
 * unknown-field bytes carried through decode and encode. Every operation on the wire form goes
 * through the companion ADAPTER: encodedSize, both encode variants, decode and redact. The
 * Parcelable CREATOR reuses that adapter. Because unknownFields is the only state, equals,
 * hashCode and copy all depend on it alone, and toString always prints the same empty braces.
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

public class WebMangaRankingRequest(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebMangaRankingRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin and always throwing AssertionError, so callers must not expect a builder
   * for this type.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(unknownFields: ByteString = this.unknownFields): WebMangaRankingRequest =
      WebMangaRankingRequest(unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaRankingRequest) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Not cached: with only unknownFields to hash, the value is taken straight from the ByteString
   * each time.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "WebMangaRankingRequest{}"

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WebMangaRankingRequest> = object :
        ProtoAdapter<WebMangaRankingRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaRankingRequest::class, 
      "type.googleapis.com/v1.WebMangaRankingRequest", 
      PROTO_3, 
      null, 
      "v1/View/WebMangaRanking.proto"
    ) {
      // encodedSize must match what encode writes. Both count only the unknown bytes, so an
      // instance built with the default empty ByteString has size 0.
      public override fun encodedSize(`value`: WebMangaRankingRequest): Int {
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WebMangaRankingRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WebMangaRankingRequest) {
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): WebMangaRankingRequest {
        // Each field read is treated as unknown and appended to the buffer that forEachTag
        // returns. Input with tags still yields a message, just one holding those bytes.
        val unknownFields = reader.forEachTag { tag -> reader.readUnknownField(tag) }
        return WebMangaRankingRequest(
          unknownFields = unknownFields,
        )
      }

      // Stripping unknownFields leaves nothing to redact further, so the result equals a
      // default-constructed instance.
      public override fun redact(`value`: WebMangaRankingRequest): WebMangaRankingRequest =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcelling goes through ADAPTER, so the parcel holds the same bytes that encode produces.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<WebMangaRankingRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
