/*
 * Holds one request message: optional device and point sub-messages, a ticket flag, and a chapter
 * picked either by plain id or by a nested ChapterArgument (manga id plus position), never both.
 * Each message class keeps its wire logic in a companion ADAPTER, which sizes, encodes with either
 * writer, decodes and redacts, while the class itself supplies copy, equals, hashCode and toString
 * from the same fields. Decoding gathers fields into locals, keeps tags it does not recognise as
 * unknownFields, and builds through the primary constructor, so the at-most-one check in init also
 * covers bytes read off the wire. CREATOR reuses ADAPTER for Parcelable.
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
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import okio.ByteString

/**
 * Fields marked OMIT_IDENTITY are left out on the wire when they hold their default (null, false),
 * which is why encode and encodedSize test them before writing.
 */
public class WebMangaViewerRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "useTicket",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val use_ticket: Boolean = false,
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "consumePoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val consume_point: UserPoint? = null,
  chapter_id: Int? = null,
  chapter_argument: ChapterArgument? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebMangaViewerRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * chapter_id and chapter_argument form the chapter_interface oneof, so they are plain properties
   * checked in init rather than constructor vals.
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "chapterId",
    oneofName = "chapter_interface",
    schemaIndex = 3,
  )
  public val chapter_id: Int? = chapter_id

  @WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.WebMangaViewerRequest${'$'}ChapterArgument#ADAPTER",
    jsonName = "chapterArgument",
    oneofName = "chapter_interface",
    schemaIndex = 4,
  )
  public val chapter_argument: ChapterArgument? = chapter_argument

  /**
   * Rejects a request that sets both chapter fields with IllegalArgumentException; both null is
   * allowed, meaning no chapter was chosen.
   */
  init {
    require(countNonNull(chapter_id, chapter_argument) <= 1) {
      "At most one of chapter_id, chapter_argument may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Kotlin callers use copy instead; calling this always throws.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Goes through the constructor, so a copy that sets the other chapter field without clearing the
   * first one fails the init check.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    use_ticket: Boolean = this.use_ticket,
    consume_point: UserPoint? = this.consume_point,
    chapter_id: Int? = this.chapter_id,
    chapter_argument: ChapterArgument? = this.chapter_argument,
    unknownFields: ByteString = this.unknownFields,
  ): WebMangaViewerRequest = WebMangaViewerRequest(device_info, use_ticket, consume_point, chapter_id, chapter_argument,
      unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebMangaViewerRequest) return false
    // unknownFields count toward equality, so two messages with the same known fields but
    // different extra bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (use_ticket != other.use_ticket) return false
    if (consume_point != other.consume_point) return false
    if (chapter_id != other.chapter_id) return false
    if (chapter_argument != other.chapter_argument) return false
    return true
  }

  /**
   * The result is cached in super.hashCode, and 0 means not yet computed; a message whose hash
   * really is 0 recomputes it on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + use_ticket.hashCode()
      result = result * 37 + (consume_point?.hashCode() ?: 0)
      result = result * 37 + (chapter_id?.hashCode() ?: 0)
      result = result * 37 + (chapter_argument?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * use_ticket is always printed, even when false, while nullable fields appear only when set.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """use_ticket=$use_ticket"""
    if (consume_point != null) result += """consume_point=$consume_point"""
    if (chapter_id != null) result += """chapter_id=$chapter_id"""
    if (chapter_argument != null) result += """chapter_argument=$chapter_argument"""
    return result.joinToString(prefix = "WebMangaViewerRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Selects a chapter by manga and position instead of by id; both fields fall back to defaults
   * (0, FIRST), which are also the values left off the wire.
   */
  public class ChapterArgument(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "mangaId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val manga_id: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.WebMangaViewerRequest${'$'}ChapterArgument${'$'}Position#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val position: Position = Position.FIRST,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<ChapterArgument, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      manga_id: Int = this.manga_id,
      position: Position = this.position,
      unknownFields: ByteString = this.unknownFields,
    ): ChapterArgument = ChapterArgument(manga_id, position, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ChapterArgument) return false
      if (unknownFields != other.unknownFields) return false
      if (manga_id != other.manga_id) return false
      if (position != other.position) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + position.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """manga_id=$manga_id"""
      result += """position=$position"""
      return result.joinToString(prefix = "ChapterArgument{", separator = ", ", postfix = "}")
    }

    /**
     * Each constant's value is its wire number, and FIRST at 0 is the proto3 default.
     */
    public enum class Position(
      override val `value`: Int,
    ) : WireEnum {
      FIRST(0),
      LAST(1),
      DETAIL(2),
      ;

      public companion object {
        /**
         * Passes FIRST as the identity value, so a position of FIRST is treated as unset when
         * encoding.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<Position> = object : EnumAdapter<Position>(
          Position::class,
          Syntax.PROTO_3,
          Position.FIRST
        ) {
          public override fun fromValue(`value`: Int): Position? = Position.fromValue(value)
        }

        /**
         * Returns null for any number other than 0, 1 or 2, which is how decode detects a value it
         * cannot map.
         */
        @JvmStatic
        public fun fromValue(`value`: Int): Position? = when (value) {
          0 -> FIRST
          1 -> LAST
          2 -> DETAIL
          else -> null
        }
      }
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ChapterArgument> = object : ProtoAdapter<ChapterArgument>(
        FieldEncoding.LENGTH_DELIMITED, 
        ChapterArgument::class, 
        "type.googleapis.com/v1.WebMangaViewerRequest.ChapterArgument", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/WebMangaViewer.proto"
      ) {
        // Adds only the non-default fields: for manga_id 5 and position LAST that is 2 bytes (key
        // plus varint) for each, so 4 plus the unknownFields length; a manga_id of 300 needs a
        // 2-byte varint and costs 3.
        public override fun encodedSize(`value`: ChapterArgument): Int {
          var size = value.unknownFields.size
          if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.manga_id)
          if (value.position != Position.FIRST) size += Position.ADAPTER.encodedSizeWithTag(2,
              value.position)
          return size
        }

        // Strips only the retained unknown bytes; manga_id and position hold no nested messages to
        // redact.
        public override fun redact(`value`: ChapterArgument): ChapterArgument = value.copy(
          unknownFields = ByteString.EMPTY
        )

        // Writes tag 1, then tag 2, then the unknown bytes, skipping defaults so this matches
        // encodedSize.
        public override fun encode(writer: ProtoWriter, `value`: ChapterArgument): Unit {
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
          if (value.position != Position.FIRST) Position.ADAPTER.encodeWithTag(writer, 2, value.position)
          writer.writeBytes(value.unknownFields)
        }

        // Runs the forward steps in mirror order, unknown bytes first, so that the output built
        // from the end reads tag 1, tag 2, unknown bytes, the same as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: ChapterArgument): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.position != Position.FIRST) Position.ADAPTER.encodeWithTag(writer, 2, value.position)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.manga_id)
        }

        // Locals start at the defaults, so a field missing from the input keeps 0 or FIRST; if a
        // tag appears twice, the last value read wins.
        public override fun decode(reader: ProtoReader): ChapterArgument {
          var manga_id: Int = 0
          var position: Position = Position.FIRST
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> manga_id = ProtoAdapter.UINT32.decode(reader)
              // An out-of-range number such as 7 is not an error here: position stays as it was,
              // and the raw number is kept as an unknown varint on tag 2 so re-encoding does not
              // lose it.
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
      }

      private const val serialVersionUID: Long = 0L

      /**
       * Parcels ChapterArgument by way of ADAPTER, so a parcel round trip has the same meaning as
       * a wire round trip.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<ChapterArgument> = AndroidMessage.newCreator(ADAPTER)
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WebMangaViewerRequest> = object :
        ProtoAdapter<WebMangaViewerRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebMangaViewerRequest::class, 
      "type.googleapis.com/v1.WebMangaViewerRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/WebMangaViewer.proto"
    ) {
      // Must add exactly what encode writes, field for field, or the length prefixes written for
      // this message will be wrong.
      public override fun encodedSize(`value`: WebMangaViewerRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.use_ticket != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.use_ticket)
        if (value.consume_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(3,
            value.consume_point)
        // The oneof fields have no default-value guard, unlike manga_id above, so a chapter_id of
        // 0 that was set is not dropped by this code.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.chapter_id)
        size += ChapterArgument.ADAPTER.encodedSizeWithTag(5, value.chapter_argument)
        return size
      }

      // Redacts nested messages through their own adapters and drops unknown bytes; use_ticket and
      // chapter_id are kept as they are.
      public override fun redact(`value`: WebMangaViewerRequest): WebMangaViewerRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        consume_point = value.consume_point?.let(UserPoint.ADAPTER::redact),
        chapter_argument = value.chapter_argument?.let(ChapterArgument.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )

      // Tag order 1 to 5, then unknown bytes; the reverse encode below has to stay the exact
      // mirror of this sequence.
      public override fun encode(writer: ProtoWriter, `value`: WebMangaViewerRequest): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_ticket)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 3,
            value.consume_point)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.chapter_id)
        ChapterArgument.ADAPTER.encodeWithTag(writer, 5, value.chapter_argument)
        writer.writeBytes(value.unknownFields)
      }

      // Mirror of the forward encode: unknown bytes first, then tags 5 down to 1.
      public override fun encode(writer: ReverseProtoWriter, `value`: WebMangaViewerRequest): Unit {
        writer.writeBytes(value.unknownFields)
        ChapterArgument.ADAPTER.encodeWithTag(writer, 5, value.chapter_argument)
        ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.chapter_id)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 3,
            value.consume_point)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.use_ticket)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Each local starts as null or false, so a field missing from the input comes back unset.
      public override fun decode(reader: ProtoReader): WebMangaViewerRequest {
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
            // Tags 4 and 5 are stored on their own, so input carrying both chapter fields reaches
            // the constructor with both set.
            4 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            5 -> chapter_argument = ChapterArgument.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building through the constructor runs the init check, so such input makes decode throw
        // IllegalArgumentException rather than return a message that breaks the oneof rule.
        return WebMangaViewerRequest(
          device_info = device_info,
          use_ticket = use_ticket,
          consume_point = consume_point,
          chapter_id = chapter_id,
          chapter_argument = chapter_argument,
          unknownFields = unknownFields
        )
      }
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<WebMangaViewerRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
