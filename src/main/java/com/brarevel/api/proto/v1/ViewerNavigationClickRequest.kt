/*
 * Holds one click on the next or previous button in a horizontal viewer as a proto3 Wire message:
 * optional device info, a viewer Location, a Direction and two unsigned 32-bit page or episode
 * IDs. The companion ADAPTER turns instances into protobuf bytes and back. On encode it skips any
 * field equal to its default (null, MANGA_VIEWER, NEXT or 0), and on decode it starts from those
 * same defaults, so a skipped field reads back unchanged. Unknown tags and unrecognized enum
 * numbers are kept in unknownFields, which count in equals and hashCode and are written back on
 * encode. CREATOR passes the message through an Android Parcel using the same adapter.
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
 * 横スクロールビュワーのしおりアイコン内の前後ボタンのクリックログを格納するメッセージ。
 *
 * @param id 画面表示時のページ、または話を認識するID。
 *
 * [ページ番号]をそのままセットする。
 * @param target_id 画面遷移により取得した移動先のページ、または話を認識するID。
 *
 * [ページ番号]をそのままセットする。
 */
class ViewerNavigationClickRequest(
  device_info: DeviceInfo? = null,
  location: Location = Location.MANGA_VIEWER,
  direction: Direction = Direction.NEXT,
  id: Int = 0,
  target_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerNavigationClickRequest, Nothing>(ADAPTER,
    unknownFields) {
  /**
   * Only nullable field; when it is null, the adapter writes no tag 1 and adds nothing to the
   * encoded size.
   */
  @WireField(
    tag = 1,
    adapter =
        "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = device_info

  /**
   * Kept off the wire while it equals MANGA_VIEWER (number 0), so a decoder that sees no tag 2
   * rebuilds the same value.
   */
  @WireField(
    tag = 2,
    adapter =
        "com.brarevel.api.proto.v1.ViewerNavigationClickRequest${'$'}Location#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val location: Location = location

  /**
   * Kept off the wire while it equals NEXT (number 0), so only PREVIOUS ever produces a tag 3
   * field.
   */
  @WireField(
    tag = 3,
    adapter =
        "com.brarevel.api.proto.v1.ViewerNavigationClickRequest${'$'}Direction#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val direction: Direction = direction

  /**
   *  画面表示時のページ、または話を認識するID。
   *
   *  [ページ番号]をそのままセットする。
   */
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  /**
   * Held as a Kotlin Int but coded as UINT32, so wire values above Int.MAX_VALUE come back
   * negative; for example 4294967295 decodes to -1.
   */
  val id: Int = id

  /**
   *  画面遷移により取得した移動先のページ、または話を認識するID。
   *
   *  [ページ番号]をそのままセットする。
   */
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "targetId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4
  )
  val target_id: Int = target_id

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws AssertionError; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ViewerNavigationClickRequest) return false
    // Retained unknown bytes count too, so two messages with equal fields but different unknown
    // data are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (location != other.location) return false
    if (direction != other.direction) return false
    if (id != other.id) return false
    if (target_id != other.target_id) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in super.hashCode, with 0 meaning not yet computed; a hash that works
    // out to 0 is computed again on every call. Caching holds because every field is a val.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + location.hashCode()
      result = result * 37 + direction.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + target_id.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is printed only when present, but the other four fields are always printed, even
    // at their defaults; unknownFields never appear.
    if (device_info != null) result += """device_info=$device_info"""
    result += """location=$location"""
    result += """direction=$direction"""
    result += """id=$id"""
    result += """target_id=$target_id"""
    return result.joinToString(prefix = "ViewerNavigationClickRequest{", separator = ", ", postfix =
        "}")
  }

  /**
   * Each parameter defaults to the current value, unknownFields included, so copy(id = 3) keeps
   * any retained unknown data.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    location: Location = this.location,
    direction: Direction = this.direction,
    id: Int = this.id,
    target_id: Int = this.target_id,
    unknownFields: ByteString = this.unknownFields,
  ): ViewerNavigationClickRequest = ViewerNavigationClickRequest(device_info, location, direction,
      id, target_id, unknownFields)

  /**
   * value is the protobuf enum number written to and read from the wire.
   */
  enum class Direction(
    override val value: Int,
  ) : WireEnum {
    NEXT(0),
    PREVIOUS(1),
    ;

    companion object {
      /**
       * NEXT is given to EnumAdapter as the proto3 identity value.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Direction> = object : EnumAdapter<Direction>(
          Direction::class,
          Syntax.PROTO_3,
          NEXT
      ) {
        override fun fromValue(`value`: Int): Direction? = Direction.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Direction? = when(value) {
        0 -> NEXT
        1 -> PREVIOUS
        else -> null
      }
    }
  }

  enum class Location(
    override val value: Int,
  ) : WireEnum {
    /**
     * 横目漫画ビュワー。
     */
    MANGA_VIEWER(0),
    /**
     * 横目本ビュワー。
     */
    BOOK_VIEWER(1),
    ;

    companion object {
      /**
       * MANGA_VIEWER is given to EnumAdapter as the proto3 identity value.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
          Location::class,
          Syntax.PROTO_3,
          MANGA_VIEWER
      ) {
        override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
      }

      @JvmStatic
      fun fromValue(`value`: Int): Location? = when(value) {
        0 -> MANGA_VIEWER
        1 -> BOOK_VIEWER
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ViewerNavigationClickRequest> = object :
        ProtoAdapter<ViewerNavigationClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ViewerNavigationClickRequest::class, 
      "type.googleapis.com/v1.ViewerNavigationClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Must skip exactly the fields that encode skips, or the computed length will not match the
      // bytes written. A message with only id = 5 and nothing else set measures 2: one tag byte
      // and one varint byte.
      override fun encodedSize(value: ViewerNavigationClickRequest): Int {
        var size = value.unknownFields.size
        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.location != ViewerNavigationClickRequest.Location.MANGA_VIEWER)
            size += ViewerNavigationClickRequest.Location.ADAPTER.encodedSizeWithTag(2,
                value.location)
        if (value.direction != ViewerNavigationClickRequest.Direction.NEXT)
            size += ViewerNavigationClickRequest.Direction.ADAPTER.encodedSizeWithTag(3,
                value.direction)
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.id)
        if (value.target_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.target_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: ViewerNavigationClickRequest) {
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.location != ViewerNavigationClickRequest.Location.MANGA_VIEWER)
            ViewerNavigationClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
        if (value.direction != ViewerNavigationClickRequest.Direction.NEXT)
            ViewerNavigationClickRequest.Direction.ADAPTER.encodeWithTag(writer, 3, value.direction)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.id)
        if (value.target_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.target_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output from the end backward, so unknownFields come first and
      // tags run from 5 down to 1; the final bytes match the forward encode's order.
      override fun encode(writer: ReverseProtoWriter, value: ViewerNavigationClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.target_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.target_id)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.id)
        if (value.direction != ViewerNavigationClickRequest.Direction.NEXT)
            ViewerNavigationClickRequest.Direction.ADAPTER.encodeWithTag(writer, 3, value.direction)
        if (value.location != ViewerNavigationClickRequest.Location.MANGA_VIEWER)
            ViewerNavigationClickRequest.Location.ADAPTER.encodeWithTag(writer, 2, value.location)
        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): ViewerNavigationClickRequest {
        var device_info: DeviceInfo? = null
        var location: Location = ViewerNavigationClickRequest.Location.MANGA_VIEWER
        var direction: Direction = ViewerNavigationClickRequest.Direction.NEXT
        var id: Int = 0
        var target_id: Int = 0
        // forEachTag runs the block once per field read and returns the bytes gathered by
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              location = ViewerNavigationClickRequest.Location.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number this build doesn't recognize is stored as a varint unknown field,
              // so re-encoding keeps it, while location keeps its earlier value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              direction = ViewerNavigationClickRequest.Direction.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // If a tag appears more than once, the last value read wins.
            4 -> id = ProtoAdapter.UINT32.decode(reader)
            5 -> target_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ViewerNavigationClickRequest(
          device_info = device_info,
          location = location,
          direction = direction,
          id = id,
          target_id = target_id,
          unknownFields = unknownFields
        )
      }

      // Empties unknownFields and redacts device_info through its own adapter; location, direction
      // and both IDs pass through unchanged.
      override fun redact(value: ViewerNavigationClickRequest): ViewerNavigationClickRequest {
        var result1 = value
        return result1.copy(
          device_info = result1.device_info?.let(DeviceInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }
    }

    /**
     * Parcel support goes through ADAPTER, so a parceled message carries the same bytes as a
     * normal encode.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ViewerNavigationClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
