/*
 * Represents a protobuf reply with no declared fields, so an instance holds only the unknown field
 * bytes seen while decoding. Its companion ADAPTER handles sizing, forward and reverse writing,
 * reading and redaction. CREATOR lets Android parcel the message through that adapter. equals,
 * hashCode and copy depend on those bytes alone.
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

@JvmSuppressWildcards
public class PutChapterCommentLikeResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PutChapterCommentLikeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * At ERROR level the deprecation stops Kotlin code from calling newBuilder at compile time; any
   * call that still runs throws AssertionError.
   */
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PutChapterCommentLikeResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Hashing only the unknown bytes keeps hashCode consistent with equals.
   */
  public override fun hashCode(): Int = unknownFields.hashCode()

  public override fun toString(): String = "PutChapterCommentLikeResponse{}"

  public fun copy(unknownFields: ByteString = this.unknownFields): PutChapterCommentLikeResponse =
      PutChapterCommentLikeResponse(unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PutChapterCommentLikeResponse> = object :
        ProtoAdapter<PutChapterCommentLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PutChapterCommentLikeResponse::class, 
      "type.googleapis.com/v1.PutChapterCommentLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/CommentLike.proto"
    ) {
      public override fun encodedSize(`value`: PutChapterCommentLikeResponse): Int {
        // The size is just the length of the retained unknown bytes, so a default instance encodes
        // to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PutChapterCommentLikeResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: PutChapterCommentLikeResponse):
          Unit {
        // With nothing else to write, the reverse writer emits the same bytes as the forward
        // encode.
        writer.writeBytes(value.unknownFields)
      }

      public override fun decode(reader: ProtoReader): PutChapterCommentLikeResponse {
        // beginMessage returns a token that endMessageAndGetUnknownFields needs later to close the
        // message and hand back the buffered unknown fields.
        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          // Every tag falls to readUnknownField, which consumes the value and keeps it; the loop
          // ends when nextTag returns -1.
          when (tag) {
            else -> reader.readUnknownField(tag)
          }
        }
        return PutChapterCommentLikeResponse(
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Redacting clears all unknown bytes, so the result equals a default instance.
      public override fun redact(`value`: PutChapterCommentLikeResponse):
          PutChapterCommentLikeResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<PutChapterCommentLikeResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
