/*
 * Models a viewer request message in proto3 form and converts it to and from protobuf bytes and
 * Android parcels. Each message class hands its fields to a companion ADAPTER, which sizes,
 * writes, reads and redacts it, and CREATOR wraps that same adapter for Parcelable. The nested
 * ChapterArgument and its Position enum travel as field 5 through their own adapters. chapter_id
 * and chapter_argument form a oneof that the constructor checks. Bytes for tags the decoder
 * doesn't know are kept in unknownFields and written back on encode, so they survive a read and
 * write round trip.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Immutable request. device_info, use_ticket and consume_point are plain proto3 fields left off
 * the wire at their defaults. chapter_id (tag 4) and chapter_argument (tag 5) are the two arms of
 * the chapter_interface oneof, so null in both means neither arm is set.
 */
class WebMangaViewer2Request(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "useTicket",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val use_ticket: Boolean = false,
  @WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "consumePoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val consume_point: UserPoint? = null,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "chapterId",
    oneofName = "chapter_interface",
    schemaIndex = 3
  )
  val chapter_id: Int? = null,
  @WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Request${'$'}ChapterArgument#ADAPTER",
    jsonName = "chapterArgument",
    oneofName = "chapter_interface",
    schemaIndex = 4
  )
  val chapter_argument: ChapterArgument? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebMangaViewer2Request, Nothing>(ADAPTER, unknownFields) {
  init {
    // Enforces the oneof, throwing IllegalArgumentException when both arms are set. This also runs
    // after decode, so input carrying both tag 4 and tag 5 fails instead of keeping one of them.
    require(countNonNull(chapter_id, chapter_argument) <= 1) {
      "At most one of chapter_id, chapter_argument may be non-null"
    }
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
  )
  /**
   * Builders are not offered, so use the constructor or copy instead; any call throws
   * AssertionError, which is why the return type is Nothing.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Two requests are equal only if every field and the raw unknownFields bytes match. A decoded
   * message with extra unknown tags therefore differs from one built by hand with the same values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaViewer2Request) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (use_ticket != other.use_ticket) return false
    if (consume_point != other.consume_point) return false
    if (chapter_id != other.chapter_id) return false
    if (chapter_argument != other.chapter_argument) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
   * message whose hash really comes out as 0 is recomputed on every call. Null fields hash as 0
   * through Kotlin's nullable hashCode.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + use_ticket.hashCode()
      result = result * 37 + consume_point.hashCode()
      result = result * 37 + chapter_id.hashCode()
      result = result * 37 + chapter_argument.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are left out but use_ticket is always printed, so an empty request renders as
   * WebMangaViewer2Request{use_ticket=false}; unknownFields are never shown.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """use_ticket=$use_ticket"""
    if (consume_point != null) result += """consume_point=$consume_point"""
    if (chapter_id != null) result += """chapter_id=$chapter_id"""
    if (chapter_argument != null) result += """chapter_argument=$chapter_argument"""
    return result.joinToString(prefix = "WebMangaViewer2Request{", separator = ", ", postfix = "}")
  }

  /**
   * Builds a new message, so the constructor's oneof check runs again. Copying with chapter_id set
   * onto a message that already has chapter_argument throws unless chapter_argument is also passed
   * as null.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    use_ticket: Boolean = this.use_ticket,
    consume_point: UserPoint? = this.consume_point,
    chapter_id: Int? = this.chapter_id,
    chapter_argument: ChapterArgument? = this.chapter_argument,
    unknownFields: ByteString = this.unknownFields
  ): WebMangaViewer2Request = WebMangaViewer2Request(device_info, use_ticket, consume_point, chapter_id,
      chapter_argument, unknownFields)

  /**
   * Chapter selection by manga and position, used as the tag 5 arm of the oneof. Both fields omit
   * their identity value, so manga_id 0 with position FIRST encodes to no field bytes at all.
   */
  class ChapterArgument(
    @WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "mangaId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0
    )
    val manga_id: Int = 0,
    @WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewer2Request${'$'}ChapterArgument${'$'}Position#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1
    )
    val position: Position = Position.FIRST,
    unknownFields: ByteString = ByteString.EMPTY
  ) : AndroidMessage<ChapterArgument, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ChapterArgument) return false
      if (unknownFields != other.unknownFields) return false
      if (manga_id != other.manga_id) return false
      if (position != other.position) return false
      return true
    }

    // Same caching scheme as the outer hashCode, with 0 marking a value not yet computed.
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + position.hashCode()
        hashCode = result
      }
      return result
    }

    // Unlike the outer message, both fields are always printed, even at their default values.
    override fun toString(): String {
      val result = mutableListOf<String>()
      result += """manga_id=$manga_id"""
      result += """position=$position"""
      return result.joinToString(prefix = "ChapterArgument{", separator = ", ", postfix = "}")
    }

    fun copy(
      manga_id: Int = this.manga_id,
      position: Position = this.position,
      unknownFields: ByteString = this.unknownFields
    ): ChapterArgument = ChapterArgument(manga_id, position, unknownFields)

    // Wire values are 0, 1 and 2; FIRST is the proto3 default and the value a missing field
    // decodes to.
    enum class Position(
      override val `value`: Int
    ) : WireEnum {
      FIRST(0),

      LAST(1),

      DETAIL(2),
      ;

      companion object {
        /**
         * Passes FIRST as the identity so the adapter knows the default, and delegates lookup to
         * fromValue. A number with no constant makes decode throw EnumConstantNotFoundException,
         * which the ChapterArgument decoder catches.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Position> = object : EnumAdapter<Position>(
          Position::class,
          PROTO_3,
          FIRST
        ) {
          override fun fromValue(`value`: Int): Position? = Position.fromValue(value)
        }

        @JvmStatic
        fun fromValue(`value`: Int): Position? = when (value) {
          0 -> FIRST
          1 -> LAST
          2 -> DETAIL
          else -> null
        }
      }
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ChapterArgument> = object : ProtoAdapter<ChapterArgument>(
        FieldEncoding.LENGTH_DELIMITED, 
        ChapterArgument::class, 
        "type.googleapis.com/v1.WebMangaViewer2Request.ChapterArgument", 
        PROTO_3, 
        null, 
        "v1/View/WebMangaViewer2.proto"
      ) {
        // Counts unknown bytes plus each non-default field with its key. Example: manga_id 300 and
        // position LAST give 1 key byte plus 2 varint bytes for field 1, and 1 key byte plus 1
        // byte for field 2, 5 bytes in total.
        override fun encodedSize(`value`: ChapterArgument): Int {
          var size = value.unknownFields.size
          if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.manga_id)
          if (value.position != Position.FIRST) size += Position.ADAPTER.encodedSizeWithTag(2, value.position)
          return size
        }

        // Writes fields in ascending tag order, then appends unknownFields. The skip conditions
        // must match encodedSize, because an enclosing length prefix is taken from that size.
        override fun encode(writer: ProtoWriter, `value`: ChapterArgument) {
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
          if (value.position != Position.FIRST) Position.ADAPTER.encodeWithTag(writer, 2, value.position)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end, so the steps run in the opposite
        // order. Writing unknownFields first and tag 1 last yields the same byte order as the
        // forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: ChapterArgument) {
          writer.writeBytes(value.unknownFields)
          if (value.position != Position.FIRST) Position.ADAPTER.encodeWithTag(writer, 2, value.position)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
        }

        // Starts from proto3 defaults, so absent fields stay 0 and FIRST, and a repeated tag
        // overwrites the earlier value. forEachTag returns the unknown bytes it collected.
        override fun decode(reader: ProtoReader): ChapterArgument {
          var manga_id: Int = 0
          var position: Position = Position.FIRST
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> manga_id = ProtoAdapter.UINT32.decode(reader)
              // An unrecognised position number is kept as a varint unknown field and re-emitted
              // on encode. position keeps its previous value, which is FIRST if none came before.
              2 -> try {
                position = Position.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return ChapterArgument(
            manga_id = manga_id,
            position = position,
            unknownFields = unknownFields
          )
        }

        // No field of ChapterArgument is redacted, so only the unknown bytes are dropped.
        override fun redact(`value`: ChapterArgument): ChapterArgument = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels carry the same protobuf bytes that ADAPTER produces.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<ChapterArgument> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<WebMangaViewer2Request> = object : ProtoAdapter<WebMangaViewer2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaViewer2Request::class, 
      "type.googleapis.com/v1.WebMangaViewer2Request", 
      PROTO_3, 
      null, 
      "v1/View/WebMangaViewer2.proto"
    ) {
      // Tags 1 to 3 are counted only when not at their default, but both oneof arms are always
      // passed in. The adapter yields 0 for a null value, while a set arm counts even at zero, so
      // chapter_id 0 still adds 2 bytes and stays distinct from unset.
      override fun encodedSize(`value`: WebMangaViewer2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.use_ticket != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2, value.use_ticket)
        if (value.consume_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(3, value.consume_point)
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.chapter_id)
        size += ChapterArgument.ADAPTER.encodedSizeWithTag(5, value.chapter_argument)
        return size
      }

      // Uses the same conditions as encodedSize, in tag order; passing a null oneof arm writes
      // nothing.
      override fun encode(writer: ProtoWriter, `value`: WebMangaViewer2Request) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_ticket)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 3, value.consume_point)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.chapter_id)
        ChapterArgument.ADAPTER.encodeWithTag(writer, 5, value.chapter_argument)
        writer.writeBytes(value.unknownFields)
      }

      // Mirrors the forward encode in reverse tag order, with unknownFields first, because
      // ReverseProtoWriter prepends.
      override fun encode(writer: ReverseProtoWriter, `value`: WebMangaViewer2Request) {
        writer.writeBytes(value.unknownFields)
        ChapterArgument.ADAPTER.encodeWithTag(writer, 5, value.chapter_argument)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.chapter_id)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 3, value.consume_point)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_ticket)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Nested messages at tags 1, 3 and 5 are decoded whole from their length-delimited bytes. If
      // a tag repeats, the last occurrence replaces the earlier one rather than being merged. Both
      // oneof arms are gathered independently, and the constructor check decides whether the pair
      // is valid.
      override fun decode(reader: ProtoReader): WebMangaViewer2Request {
        var device_info: DeviceInfo? = null
        var use_ticket: Boolean = false
        var consume_point: UserPoint? = null
        var chapter_id: Int? = null
        var chapter_argument: ChapterArgument? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> use_ticket = ProtoAdapter.BOOL.decode(reader)
            3 -> consume_point = UserPoint.ADAPTER.decode(reader)
            // uint32 is held in a signed Int, so wire values above 2147483647 come back negative.
            4 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            5 -> chapter_argument = ChapterArgument.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WebMangaViewer2Request(
          device_info = device_info,
          use_ticket = use_ticket,
          consume_point = consume_point,
          chapter_id = chapter_id,
          chapter_argument = chapter_argument,
          unknownFields = unknownFields
        )
      }

      // Clears unknown bytes here and recursively in each nested message through that message's
      // own adapter redact. use_ticket and chapter_id are kept as they are.
      override fun redact(`value`: WebMangaViewer2Request): WebMangaViewer2Request = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        consume_point = value.consume_point?.let(UserPoint.ADAPTER::redact),
        chapter_argument = value.chapter_argument?.let(ChapterArgument.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Lets the request travel in an Android Parcel by writing it as protobuf bytes through
     * ADAPTER.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<WebMangaViewer2Request> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
