/*
 * Defines a response message with a repeated list of Mission entries, an optional UserPoint
 * submessage and any unrecognized bytes, together with the Wire ProtoAdapter that converts it to
 * and from protobuf bytes. The list is taken as a constructor argument and stored through
 * immutableCopyOf, and equals, hashCode, toString and the adapter all read that stored property.
 * Encoding writes one tag-1 record per mission and then user_point when it is non-null. Decoding
 * appends the missions in the order they arrive. CREATOR lets Android Parcels carry instances
 * through ADAPTER.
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

/**
 * accomplished_missions is a plain parameter here rather than a property, because the stored
 * property is declared in the body after passing through immutableCopyOf.
 */
class MangaFavoriteResponse(
  accomplished_missions: List<Mission> = emptyList(),
  @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "userPoint",
      schemaIndex = 1
  )
  val user_point: UserPoint? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaFavoriteResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "accomplishedMissions",
      schemaIndex = 0
  )
  /**
   * The first argument names the field for immutableCopyOf, and the result is the list that every
   * other member reads.
   */
  val accomplished_missions: List<Mission> =
      immutableCopyOf("accomplished_missions", accomplished_missions)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, so new instances come from the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    accomplished_missions: List<Mission> = this.accomplished_missions,
    user_point: UserPoint? = this.user_point,
    unknownFields: ByteString = this.unknownFields
  ): MangaFavoriteResponse = MangaFavoriteResponse(accomplished_missions, user_point, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaFavoriteResponse) return false
    if (unknownFields != other.unknownFields) return false
    // Lists compare element by element in order, so the same missions in a different order make
    // two responses unequal.
    if (accomplished_missions != other.accomplished_missions) return false
    if (user_point != other.user_point) return false
    return true
  }

  override fun hashCode(): Int {
    // A cached value of 0 is treated as not yet computed, so a real hash of 0 is recomputed on
    // every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accomplished_missions.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list and a null user_point are both left out, so a default response prints as
    // MangaFavoriteResponse{}.
    if (accomplished_missions.isNotEmpty()) result +=
        """accomplished_missions=$accomplished_missions"""
    if (user_point != null) result += """user_point=$user_point"""
    return result.joinToString(prefix = "MangaFavoriteResponse{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<MangaFavoriteResponse> = object : ProtoAdapter<MangaFavoriteResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaFavoriteResponse::class, 
      "type.googleapis.com/v1.MangaFavoriteResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaFavorite.proto"
    ) {
      override fun encodedSize(value: MangaFavoriteResponse): Int {
        var size = value.unknownFields.size
        // Each mission gets its own tag-1 key and length prefix, and an empty list adds 0 bytes.
        // For example, two missions of 3 bytes each cost (1 + 1 + 3) × 2, which is 10 bytes.
        size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accomplished_missions)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2, value.user_point)
        return size
      }

      override fun encode(writer: ProtoWriter, value: MangaFavoriteResponse) {
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accomplished_missions)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        writer.writeBytes(value.unknownFields)
      }

      // The writes go in reverse of the forward encode because this writer prepends each one, and
      // the list adapter emits its elements back to front so the decoded order is preserved.
      override fun encode(writer: ReverseProtoWriter, value: MangaFavoriteResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accomplished_missions)
      }

      override fun decode(reader: ProtoReader): MangaFavoriteResponse {
        val accomplished_missions = mutableListOf<Mission>()
        var user_point: UserPoint? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-1 record appends one element, so repeated or interleaved occurrences keep
            // the order they had on the wire.
            1 -> accomplished_missions.add(Mission.ADAPTER.decode(reader))
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaFavoriteResponse(
          accomplished_missions = accomplished_missions,
          user_point = user_point,
          unknownFields = unknownFields
        )
      }

      // Every mission and the user_point are redacted through their own adapters, and unrecognized
      // bytes are dropped, so the redacted copy keeps only known fields.
      override fun redact(value: MangaFavoriteResponse): MangaFavoriteResponse = value.copy(
        accomplished_missions = value.accomplished_missions.redactElements(Mission.ADAPTER),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MangaFavoriteResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
