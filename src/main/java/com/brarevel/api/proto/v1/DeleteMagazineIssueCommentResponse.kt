/*
 * Represents an empty protobuf response message whose only state is the unknown-field bytes it was
 * read with, so data from a newer schema survives a decode and re-encode round trip. The companion
 * ADAPTER does all the wire work: decode gathers every tag into unknownFields, encode and
 * encodedSize write or count those bytes unchanged, and redact drops them. CREATOR builds Android
 * Parcelable support on the same adapter, so ADAPTER must be initialized first, which the
 * declaration order inside the companion ensures.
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

class DeleteMagazineIssueCommentResponse(
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DeleteMagazineIssueCommentResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, because this message offers no builder; the HIDDEN deprecation keeps Kotlin
   * callers from seeing the method at all.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality rests only on the unknown-field bytes, since the message has no declared fields; two
   * instances built with the default EMPTY bytes compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DeleteMagazineIssueCommentResponse) return false
    if (unknownFields != other.unknownFields) return false
    return true
  }

  /**
   * Consistent with equals, the hash comes from the unknown-field bytes alone.
   */
  override fun hashCode(): Int = unknownFields.hashCode()

  override fun toString(): String = "DeleteMagazineIssueCommentResponse{}"

  /**
   * Only the unknown bytes can be replaced, which is how redact produces a stripped copy.
   */
  fun copy(unknownFields: ByteString = this.unknownFields): DeleteMagazineIssueCommentResponse =
      DeleteMagazineIssueCommentResponse(unknownFields)

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    val ADAPTER: ProtoAdapter<DeleteMagazineIssueCommentResponse> = object :
        ProtoAdapter<DeleteMagazineIssueCommentResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      DeleteMagazineIssueCommentResponse::class, 
      "type.googleapis.com/v1.DeleteMagazineIssueCommentResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(value: DeleteMagazineIssueCommentResponse): Int {
        var size = value.unknownFields.size
        return size
      }

      override fun encode(writer: ProtoWriter, value: DeleteMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: DeleteMagazineIssueCommentResponse) {
        writer.writeBytes(value.unknownFields)
      }

      override fun decode(reader: ProtoReader): DeleteMagazineIssueCommentResponse {
        // Every tag is routed to readUnknownField, so none is treated as known and all of them end
        // up in the returned bytes.
        val unknownFields = reader.forEachTag(reader::readUnknownField)
        return DeleteMagazineIssueCommentResponse(
          unknownFields = unknownFields
        )
      }

      // Redaction leaves an empty message, because unknown bytes cannot be inspected for sensitive
      // content.
      override fun redact(value: DeleteMagazineIssueCommentResponse): DeleteMagazineIssueCommentResponse = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels are written and read through ADAPTER, so the parcel form matches the protobuf
    // encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<DeleteMagazineIssueCommentResponse> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
