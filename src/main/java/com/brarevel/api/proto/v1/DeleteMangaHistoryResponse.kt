/*
 * Represents an empty protobuf response message that carries nothing but unknown-field bytes,
 * preserving data from schema fields this code does not declare. The companion ADAPTER decodes
 * every tag as unknown, writes and sizes those bytes as they stand, and redacts by clearing them.
 * CREATOR reuses ADAPTER for Android parceling, which is why ADAPTER is declared before it in the
 * companion.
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

class DeleteMangaHistoryResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteMangaHistoryResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws; this message has no builder, and HIDDEN deprecation removes the method from
   * Kotlin callers.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * With no declared fields, two responses are equal exactly when their unknown bytes match.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMangaHistoryResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Uses only the unknown bytes, in line with equals.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "DeleteMangaHistoryResponse{}"

  /**
   * Replacing the unknown bytes is the only change a copy can make.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): DeleteMangaHistoryResponse =
      DeleteMangaHistoryResponse(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<DeleteMangaHistoryResponse> = object :
        ProtoAdapter<DeleteMangaHistoryResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMangaHistoryResponse::class, 
      "type.googleapis.com/v1.DeleteMangaHistoryResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaDeleteHistory.proto"
    ) {
      override fun encodedSize(value: DeleteMangaHistoryResponse): Int {
        // Size equals the unknown byte count, so a default response encodes to zero bytes.
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteMangaHistoryResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DeleteMangaHistoryResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteMangaHistoryResponse {
        // Every tag goes to readUnknownField, so all of the payload is kept as unknown bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteMangaHistoryResponse(
          unknownFields = unknownFields
        )
      }

      // Redacting yields an empty response with no unknown bytes.
      override fun redact(value: DeleteMangaHistoryResponse): DeleteMangaHistoryResponse =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling runs through ADAPTER, so a parcel holds the protobuf bytes.
    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMangaHistoryResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
