/*
 * Defines a proto3 request message holding a DeviceInfo, a chapter_id, a use_ticket flag, a
 * UserPoint and a ViewerMode, plus any unrecognized field bytes so they survive a round trip. The
 * companion ADAPTER does all wire work: encodedSize and either encode overload write only fields
 * that differ from their defaults, decode rebuilds an instance from tagged fields, and redact
 * strips nested data. equals, hashCode, toString and copy all read the same five fields and
 * unknownFields, and CREATOR reuses ADAPTER so the message can travel as an Android Parcelable.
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
import okio.ByteString

/**
 * Instances are immutable. Every field is labelled OMIT_IDENTITY, so a field holding its default
 * (null, 0 or false) is never written, and a receiver cannot tell an explicit default from an
 * absent field.
 */
class MangaViewer2Request(
  device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "chapterId",
    schemaIndex = 1
  )
  val chapter_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "useTicket",
    schemaIndex = 2
  )
  val use_ticket: Boolean = false,
  consume_point: UserPoint? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerMode",
    schemaIndex = 4
  )
  val viewer_mode: ViewerMode? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaViewer2Request, Nothing>(ADAPTER, unknownFields) {
  /**
   * Tag 1 holds a nested message; null means absent and is skipped by the encode steps and by
   * toString.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  public val device_info: DeviceInfo? = device_info

  /**
   * Tag 4; null keeps it off the wire, and redact replaces a present value with the output of
   * UserPoint.ADAPTER's redact.
   */
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "consumePoint",
    schemaIndex = 3
  )
  public val consume_point: UserPoint? = consume_point

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, because this class has no builder; make changed instances with copy or the
   * constructor. The HIDDEN level keeps Kotlin callers from seeing it.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equal only when unknownFields and all five fields match, so a decoded message carrying extra
   * unrecognized tags differs from a locally built one with the same values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaViewer2Request) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (chapter_id != other.chapter_id) return false
    if (use_ticket != other.use_ticket) return false
    if (consume_point != other.consume_point) return false
    if (viewer_mode != other.viewer_mode) return false
    return true
  }

  override fun hashCode(): Int {
    // The inherited hashCode field caches the result, with 0 meaning not yet computed, so a hash
    // that really comes out as 0 is recomputed on every call. Each field is folded in as result *
    // 37 plus its hash, and a null contributes 0.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + chapter_id.hashCode()
      result = result * 37 + use_ticket.hashCode()
      result = result * 37 + (consume_point?.hashCode() ?: 0)
      result = result * 37 + (viewer_mode?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null message fields are left out, but the two scalars are always listed, so a default instance
   * prints as MangaViewer2Request{chapter_id=0, use_ticket=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """chapter_id=$chapter_id"""
    result += """use_ticket=$use_ticket"""
    if (consume_point != null) result += """consume_point=$consume_point"""
    if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
    return result.joinToString(prefix = "MangaViewer2Request{", separator = ", ", postfix = "}")
  }

  /**
   * Returns a new instance; any argument left out keeps this object's value, unknownFields
   * included.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    chapter_id: Int = this.chapter_id,
    use_ticket: Boolean = this.use_ticket,
    consume_point: UserPoint? = this.consume_point,
    viewer_mode: ViewerMode? = this.viewer_mode,
    unknownFields: ByteString = this.unknownFields
  ): MangaViewer2Request = MangaViewer2Request(device_info, chapter_id, use_ticket, consume_point,
      viewer_mode, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MangaViewer2Request> = object :
        ProtoAdapter<MangaViewer2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaViewer2Request::class, 
      "type.googleapis.com/v1.MangaViewer2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MangaViewer2.proto"
    ) {
      // Adds the length of unknownFields to the tagged size of each non-default field, and the
      // skips match those in encode. For example, chapter_id 300 with use_ticket true gives 1 key
      // byte plus 2 varint bytes for tag 2, and 1 plus 1 for tag 3: 5 bytes in all.
      public override fun encodedSize(value: MangaViewer2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.chapter_id)
        if (value.use_ticket != false) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(3, value.use_ticket)
        if (value.consume_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(4,
            value.consume_point)
        if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(5,
            value.viewer_mode)
        return size
      }

      // Writes fields in ascending tag order and puts the preserved unknown bytes last.
      public override fun encode(writer: ProtoWriter, value: MangaViewer2Request): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.use_ticket)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4,
            value.consume_point)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end. To produce the same bytes as the forward
      // encode, the steps run in the opposite order: unknownFields first, then tags 5 down to 1.
      public override fun encode(writer: ReverseProtoWriter, value: MangaViewer2Request): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
        if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4,
            value.consume_point)
        if (value.use_ticket != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.use_ticket)
        if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.chapter_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // The locals start at proto3 defaults, so a tag missing from the input leaves its default.
      // When a tag repeats, the later value overwrites the earlier one. Tags outside 1 to 5 are
      // read as unknown, and forEachTag returns them for unknownFields.
      public override fun decode(reader: ProtoReader): MangaViewer2Request {
        var device_info: DeviceInfo? = null
        var chapter_id: Int = 0
        var use_ticket: Boolean = false
        var consume_point: UserPoint? = null
        var viewer_mode: ViewerMode? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
            3 -> use_ticket = ProtoAdapter.BOOL.decode(reader)
            4 -> consume_point = UserPoint.ADAPTER.decode(reader)
            5 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaViewer2Request(
          device_info = device_info,
          chapter_id = chapter_id,
          use_ticket = use_ticket,
          consume_point = consume_point,
          viewer_mode = viewer_mode,
          unknownFields = unknownFields
        )
      }

      // Keeps chapter_id and use_ticket as they are, passes each present nested value through its
      // own adapter's redact, and drops unknownFields.
      public override fun redact(value: MangaViewer2Request): MangaViewer2Request = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        consume_point = value.consume_point?.let(UserPoint.ADAPTER::redact),
        viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcels are written and read through ADAPTER, so the parcel carries the protobuf encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<MangaViewer2Request> = AndroidMessage.newCreator(ADAPTER)
  }
}
