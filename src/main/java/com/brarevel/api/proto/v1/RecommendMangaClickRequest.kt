/*
 * Holds one recommendation action log entry: a click or view-later on a recommended manga, with
 * device info, the reader location, an index, two manga ids and a version. The companion ADAPTER
 * converts it to and from proto3 bytes. encodedSize, both encode paths and decode skip any field
 * that holds its default (null, zero, or the enum's zero constant), so a default costs no bytes
 * and decodes back unchanged. Unknown tags and unrecognized enum numbers are kept in unknownFields
 * and written back out, so they survive a decode and re-encode. CREATOR reuses the same adapter to
 * pass instances through an Android Parcel.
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
import okio.ByteString

/**
 * Instances are immutable. Each UINT32 field is a Kotlin Int carrying all 32 bits, so a wire value
 * of 2^31 or more reads back as a negative Int.
 */
class RecommendMangaClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.RecommendMangaClickRequest${'$'}Location#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val location: Location = RecommendMangaClickRequest.Location.CHAPTER_LAST_PAGE,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val index: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "mangaId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val manga_id: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "viewedMangaId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val viewed_manga_id: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.RecommendMangaClickRequest${'$'}ActionType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5
  )
  val type: ActionType = ActionType.CLICK,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6
  )
  val version: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RecommendMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
  // This always throws, so build changed instances with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecommendMangaClickRequest) return false
    // Preserved unknown bytes take part in equality, so two messages with identical known fields
    // but different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (location != other.location) return false
    if (index != other.index) return false
    if (manga_id != other.manga_id) return false
    if (viewed_manga_id != other.viewed_manga_id) return false
    if (type != other.type) return false
    if (version != other.version) return false
    return true
  }

  override fun hashCode(): Int {
    // The computed hash is cached; 0 means not yet computed.
    var result = super.hashCode
    // Because every field is immutable, the cached value stays valid. A hash that happens to come
    // out as 0 is recomputed on each call; the result is the same, just not cached.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + location.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + viewed_manga_id.hashCode()
      result = result * 37 + type.hashCode()
      result = result * 37 + version.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is left out when absent; every other field is printed even when it holds
    // its default.
    if (device_info != null) result += """device_info=$device_info"""
    result += """location=$location"""
    result += """index=$index"""
    result += """manga_id=$manga_id"""
    result += """viewed_manga_id=$viewed_manga_id"""
    result += """type=$type"""
    result += """version=$version"""
    return result.joinToString(prefix = "RecommendMangaClickRequest{", separator = ", ", postfix =
        "}")
  }

  // Any argument not passed keeps this instance's value, including unknownFields, so a copy still
  // carries the preserved unknown bytes.
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    location: Location = this.location,
    index: Int = this.index,
    manga_id: Int = this.manga_id,
    viewed_manga_id: Int = this.viewed_manga_id,
    type: ActionType = this.type,
    version: Int = this.version,
    unknownFields: ByteString = this.unknownFields,
  ): RecommendMangaClickRequest = RecommendMangaClickRequest(device_info, location, index, manga_id,
      viewed_manga_id, type, version, unknownFields)

  // Wire numbers are fixed per constant. CLICK is 0, so it is the proto3 default and is never
  // written to the wire.
  enum class ActionType(
    override val value: Int,
  ) : WireEnum {
    CLICK(0),
    VIEW_LATER(1),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ActionType> = object : EnumAdapter<ActionType>(
        ActionType::class,
        Syntax.PROTO_3,
        CLICK
      ) {
        // A null from fromValue makes EnumAdapter.decode throw EnumConstantNotFoundException,
        // which the message decoder catches for tag 6.
        override fun fromValue(`value`: Int): ActionType? = ActionType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): ActionType? = when (value) {
        0 -> CLICK
        1 -> VIEW_LATER
        else -> null
      }
    }
  }

  // CHAPTER_LAST_PAGE is number 0 and so is the default, which encode skips and decode assumes
  // when tag 2 is absent.
  enum class Location(
    override val value: Int,
  ) : WireEnum {
    CHAPTER_LAST_PAGE(0),
    BOOK_ISSUE_LAST_PAGE(1),
    ;

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
        Location::class,
        Syntax.PROTO_3,
        CHAPTER_LAST_PAGE
      ) {
        // Returning null for an unlisted number makes decode of tag 2 fall into its catch branch.
        override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Location? = when (value) {
        0 -> CHAPTER_LAST_PAGE
        1 -> BOOK_ISSUE_LAST_PAGE
        else -> null
      }
    }
  }

  companion object {
    private const val serialVersionUID: Long = 0

    /**
     * LENGTH_DELIMITED encoding lets this message sit inside another as a length-prefixed field.
     * The type URL and proto path name its schema.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<RecommendMangaClickRequest> = object :
        ProtoAdapter<RecommendMangaClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      RecommendMangaClickRequest::class, 
      "type.googleapis.com/v1.RecommendMangaClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: RecommendMangaClickRequest): Int {
        // The count starts with the raw unknown bytes, which encode appends verbatim. For example,
        // with only manga_id = 5 set and no unknown bytes, the total is one key byte plus one
        // varint byte, giving 2.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.location != RecommendMangaClickRequest.Location.CHAPTER_LAST_PAGE) size +=
            RecommendMangaClickRequest.Location.ADAPTER.encodedSizeWithTag(2, value.location)
        // Each condition here must match the one in both encode methods. Otherwise a length prefix
        // written by an enclosing message would not match the bytes actually written.
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.manga_id)
        if (value.viewed_manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.viewed_manga_id)
        if (value.type != RecommendMangaClickRequest.ActionType.CLICK) size +=
            RecommendMangaClickRequest.ActionType.ADAPTER.encodedSizeWithTag(6, value.type)
        if (value.version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.version)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: RecommendMangaClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.location != RecommendMangaClickRequest.Location.CHAPTER_LAST_PAGE)
            RecommendMangaClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
        if (value.viewed_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.viewed_manga_id)
        if (value.type != RecommendMangaClickRequest.ActionType.CLICK)
            RecommendMangaClickRequest.ActionType.ADAPTER.encodeWithTag(writer, 6, value.type)
        if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.version)
        // Unknown bytes go last, after the known fields in ascending tag order.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes first and tag
      // 1 last therefore gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: RecommendMangaClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.version)
        if (value.type != RecommendMangaClickRequest.ActionType.CLICK)
            RecommendMangaClickRequest.ActionType.ADAPTER.encodeWithTag(writer, 6, value.type)
        if (value.viewed_manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.viewed_manga_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
        if (value.location != RecommendMangaClickRequest.Location.CHAPTER_LAST_PAGE)
            RecommendMangaClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): RecommendMangaClickRequest {
        // Each local starts at its default, so a tag missing from the input leaves that default in
        // the result.
        var device_info: DeviceInfo? = null
        var location: RecommendMangaClickRequest.Location = RecommendMangaClickRequest.Location.CHAPTER_LAST_PAGE
        var index: Int = 0
        var manga_id: Int = 0
        var viewed_manga_id: Int = 0
        var type: RecommendMangaClickRequest.ActionType = RecommendMangaClickRequest.ActionType.CLICK
        var version: Int = 0
        // forEachTag calls the block once per tag read and returns the bytes of every field
        // recorded as unknown during the loop.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // Suppose a location number of 5 arrives. It is stored as an unknown varint under tag
            // 2 while location stays CHAPTER_LAST_PAGE, and re-encoding writes the 5 back through
            // unknownFields.
            2 -> try {
              location = RecommendMangaClickRequest.Location.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> index = ProtoAdapter.UINT32.decode(reader)
            4 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            5 -> viewed_manga_id = ProtoAdapter.UINT32.decode(reader)
            // Handled the same way as tag 2: an unlisted type number is kept as an unknown varint,
            // and type stays CLICK.
            6 -> try {
              type = RecommendMangaClickRequest.ActionType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            7 -> version = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The unknown bytes collected by forEachTag are stored on the message so both encode paths
        // can write them out again.
        return RecommendMangaClickRequest(
          device_info = device_info,
          location = location,
          index = index,
          manga_id = manga_id,
          viewed_manga_id = viewed_manga_id,
          type = type,
          version = version,
          unknownFields = unknownFields
        )
      }

      // Only the nested device_info is redacted, through its own adapter, and unknownFields are
      // dropped. Every other field keeps its value, since none of them is marked for redaction
      // here.
      override fun redact(`value`: RecommendMangaClickRequest): RecommendMangaClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling goes through ADAPTER, so a parcelled instance carries the same bytes as a normal
     * encode.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<RecommendMangaClickRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
