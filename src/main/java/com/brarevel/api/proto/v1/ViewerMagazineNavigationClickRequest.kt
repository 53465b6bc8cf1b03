/*
 * Defines a proto3 request message with an optional DeviceInfo, a navigation Direction and three
 * uint32 indices, plus a Wire ADAPTER that turns it into protobuf bytes and back, and a Parcelable
 * CREATOR built on that adapter. A scalar field is left off the wire when it holds its default
 * (NEXT or 0), and device_info is left off when it is null, so decode fills absent tags with those
 * same defaults. Tags the decoder does not know, and direction numbers outside the enum, are kept
 * in unknownFields and written back after the known fields. equals, hashCode and toString all read
 * the same five fields, and equals and hashCode also read unknownFields.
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
 * The three index fields are uint32 on the wire but held as Kotlin Int, so a wire value above
 * 2147483647 reads back as a negative Int, and a negative Int is encoded as its unsigned 32-bit
 * value.
 */
public class ViewerMagazineNavigationClickRequest(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
  )
  public val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.ViewerMagazineNavigationClickRequest${'$'}Direction#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val direction: Direction = Direction.NEXT,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "magazineIssueId",
  )
  public val magazine_issue_id: Int = 0,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "currentIndex",
  )
  public val current_index: Int = 0,
  @WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    schemaIndex = 4,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "targetIndex",
  )
  public val target_index: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerMagazineNavigationClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * value is the protobuf enum number. NEXT is 0, so it is the proto3 default, and the adapter
   * never writes it.
   */
  public enum class Direction(
    override val `value`: Int,
  ) : WireEnum {
    NEXT(0),
    PREVIOUS(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Direction> = object : EnumAdapter<Direction>(
        Direction::class,
        Syntax.PROTO_3,
        NEXT
      ) {
        // A null from the lookup makes EnumAdapter throw EnumConstantNotFoundException, which
        // decode catches for tag 2.
        override fun fromValue(`value`: Int): Direction? = Direction.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Direction? = when (value) {
        0 -> NEXT
        1 -> PREVIOUS
        else -> null
      }
    }
  }

  /**
   * This always throws AssertionError. Use copy to derive a changed instance.
   */
  @Deprecated("Builders are deprecated")
  public override fun newBuilder(): Nothing = throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each parameter defaults to the current value, so copy(target_index = 3) changes only that
   * index and keeps unknownFields.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    direction: Direction = this.direction,
    magazine_issue_id: Int = this.magazine_issue_id,
    current_index: Int = this.current_index,
    target_index: Int = this.target_index,
    unknownFields: ByteString = this.unknownFields,
  ): ViewerMagazineNavigationClickRequest = ViewerMagazineNavigationClickRequest(device_info,
      direction, magazine_issue_id, current_index, target_index, unknownFields)

  /**
   * unknownFields is compared first, so two messages with equal fields but different unknown bytes
   * are unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ViewerMagazineNavigationClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (direction != other.direction) return false
    if (magazine_issue_id != other.magazine_issue_id) return false
    if (current_index != other.current_index) return false
    if (target_index != other.target_index) return false
    return true
  }

  public override fun hashCode(): Int {
    // The result is cached in the inherited field; 0 means it has not been computed yet.
    var result = super.hashCode
    // If the computed hash is 0, it is rebuilt on each call. The fields never change, so the
    // result stays the same.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + direction.hashCode()
      result = result * 37 + magazine_issue_id.hashCode()
      result = result * 37 + current_index.hashCode()
      result = result * 37 + target_index.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is skipped when null. The other four fields are always listed, so a default
    // instance prints its direction as NEXT and all three indices as 0. unknownFields is never
    // printed.
    if (device_info != null) result += """device_info=$device_info"""
    result += """direction=$direction"""
    result += """magazine_issue_id=$magazine_issue_id"""
    result += """current_index=$current_index"""
    result += """target_index=$target_index"""
    return result.joinToString(prefix = "ViewerMagazineNavigationClickRequest{", separator = ", ",
        postfix = "}")
  }

  public companion object {
    /**
     * The adapter reports LENGTH_DELIMITED encoding, so this message is written with a length
     * prefix when nested in another message.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ViewerMagazineNavigationClickRequest> = object :
        ProtoAdapter<ViewerMagazineNavigationClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ViewerMagazineNavigationClickRequest::class, 
      "type.googleapis.com/v1.ViewerMagazineNavigationClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Each condition here must match the ones in encode, because this size becomes the length
      // prefix. For example, magazine_issue_id = 300 adds 1 tag byte and 2 varint bytes, which is
      // 3.
      public override fun encodedSize(value: ViewerMagazineNavigationClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.direction != Direction.NEXT) size += Direction.ADAPTER.encodedSizeWithTag(2,
            value.direction)
        if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.magazine_issue_id)
        if (value.current_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
            value.current_index)
        if (value.target_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.target_index)
        return size
      }

      // Fields are written in ascending tag order, and unknownFields comes last.
      public override fun encode(writer: ProtoWriter, value: ViewerMagazineNavigationClickRequest):
          Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.direction != Direction.NEXT) Direction.ADAPTER.encodeWithTag(writer, 2,
            value.direction)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.magazine_issue_id)
        if (value.current_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.current_index)
        if (value.target_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.target_index)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written in the opposite
      // order, starting with unknownFields and then tag 5 down to tag 1. The bytes come out the
      // same as from the forward encode.
      public override fun encode(writer: ReverseProtoWriter,
          value: ViewerMagazineNavigationClickRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.target_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.target_index)
        if (value.current_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.current_index)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.magazine_issue_id)
        if (value.direction != Direction.NEXT) Direction.ADAPTER.encodeWithTag(writer, 2,
            value.direction)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // Every local starts at its proto3 default, so a tag missing from the input keeps NEXT, 0 or
      // null. A tag that appears twice overwrites the earlier value.
      public override fun decode(reader: ProtoReader): ViewerMagazineNavigationClickRequest {
        var device_info: DeviceInfo? = null
        var direction: Direction = Direction.NEXT
        var magazine_issue_id: Int = 0
        var current_index: Int = 0
        var target_index: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> try {
              direction = Direction.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unknown direction number, such as 7, is kept as a varint unknown field under
              // tag 2, and direction keeps its earlier value.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            4 -> current_index = ProtoAdapter.UINT32.decode(reader)
            5 -> target_index = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // unknownFields holds what forEachTag collected from readUnknownField and addUnknownField.
        return ViewerMagazineNavigationClickRequest(
          device_info = device_info,
          direction = direction,
          magazine_issue_id = magazine_issue_id,
          current_index = current_index,
          target_index = target_index,
          unknownFields = unknownFields
        )
      }

      // device_info is redacted through its own adapter and unknown bytes are dropped. direction
      // and the three indices pass through unchanged.
      public override fun redact(value: ViewerMagazineNavigationClickRequest):
          ViewerMagazineNavigationClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Instances are rebuilt from a Parcel through ADAPTER, so parcelling follows the same encoding
     * and default rules as above.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ViewerMagazineNavigationClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
