/*
 * Holds a chapter-like reply as a protobuf message: a list of Mission values under tag 1 and an
 * optional UserPoint under tag 2, with any unrecognised tags kept as raw bytes. The companion
 * ADAPTER is the one path to and from wire bytes. Its encode, encodedSize, decode and redact
 * methods all work on the three constructor values, and CREATOR reuses it, so parcelling writes
 * the same bytes. Instances cannot be changed: copy builds a new one, and hashCode caches its
 * result in the inherited hashCode field.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

/**
 * user_point is not written when null, so a missing tag 2 and an explicit null decode to the same
 * message.
 */
class ChapterLikeResponse(
  accomplished_missions: List<Mission> = emptyList(),
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  val user_point: UserPoint? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ChapterLikeResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "accomplishedMissions",
    schemaIndex = 0
  )
  /**
   * Wire's immutableCopyOf stores a read-only copy, so later changes to the list passed in do not
   * reach this message.
   */
  val accomplished_missions: List<Mission> = immutableCopyOf("accomplished_missions",
      accomplished_missions)

  /**
   * Hidden from Kotlin and always throws AssertionError; use copy to derive a changed message.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    accomplished_missions: List<Mission> = this.accomplished_missions,
    user_point: UserPoint? = this.user_point,
    unknownFields: ByteString = this.unknownFields
  ): ChapterLikeResponse = ChapterLikeResponse(accomplished_missions, user_point, unknownFields)

  /**
   * unknownFields count too, so two messages with the same missions and user point but different
   * unrecognised tags are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChapterLikeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (accomplished_missions != other.accomplished_missions) return false
    if (user_point != other.user_point) return false
    return true
  }

  /**
   * Zero means not yet computed, so a message whose hash really is 0 recomputes it on every call.
   * The cached value stays valid because no field can change after construction.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + accomplished_missions.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Only non-default fields are listed, so an empty message prints as ChapterLikeResponse{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (accomplished_missions.isNotEmpty()) result +=
        """accomplished_missions=$accomplished_missions"""
    if (user_point != null) result += """user_point=$user_point"""
    return result.joinToString(prefix = "ChapterLikeResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChapterLikeResponse> = object :
        ProtoAdapter<ChapterLikeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChapterLikeResponse::class, 
      "type.googleapis.com/v1.ChapterLikeResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ChapterLike.proto"
    ) {
      // Must match what encode writes: an empty mission list adds 0 bytes and a null user point
      // adds nothing, which leaves only the unknown bytes.
      public override fun encodedSize(value: ChapterLikeResponse): Int {
        var size = value.unknownFields.size
        size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(1, value.accomplished_missions)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2,
            value.user_point)
        return size
      }

      // Writes tag 1 entries in list order, then tag 2, and the preserved unknown bytes last.
      public override fun encode(writer: ProtoWriter, value: ChapterLikeResponse) {
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accomplished_missions)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite order
      // to the forward encode to produce the same byte layout.
      public override fun encode(writer: ReverseProtoWriter, value: ChapterLikeResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        Mission.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.accomplished_missions)
      }

      // Reads tags until the message ends; forEachTag returns the bytes of every tag passed to
      // readUnknownField.
      public override fun decode(reader: ProtoReader): ChapterLikeResponse {
        val accomplished_missions = mutableListOf<Mission>()
        var user_point: UserPoint? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each occurrence of tag 1 appends one mission, keeping arrival order.
            1 -> accomplished_missions.add(Mission.ADAPTER.decode(reader))
            // If tag 2 appears more than once, the last value read replaces the earlier ones.
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChapterLikeResponse(
          accomplished_missions = accomplished_missions,
          user_point = user_point,
          unknownFields = unknownFields
        )
      }

      // Redacts every mission and the user point through their own adapters and drops the unknown
      // bytes, whose content cannot be checked field by field.
      public override fun redact(value: ChapterLikeResponse): ChapterLikeResponse = value.copy(
        accomplished_missions = value.accomplished_missions.redactElements(Mission.ADAPTER),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed Java serialization version id for this class.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Parcelable entry point built on ADAPTER, so parcel contents use the protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ChapterLikeResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
