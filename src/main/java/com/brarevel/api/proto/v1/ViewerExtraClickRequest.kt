/*
 * Holds a proto3 request message with an optional DeviceInfo, four unsigned 32-bit counters and a
 * deprecated Location enum, plus the Wire adapter that sizes, encodes, decodes and redacts it.
 * Encoding skips every field still at its proto3 default. Decoding starts from those same defaults
 * and overwrites them tag by tag. Tags the adapter does not know are kept as raw bytes in
 * unknownFields and written back out, so the message survives a decode and re-encode. The hash is
 * cached in the inherited hashCode field. Android parceling goes through the same adapter.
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
 * Each constructor default equals the proto3 identity value for its field (null, 0 or
 * MANGA_VIEWER), and the adapter writes no bytes for a field holding that value.
 */
class ViewerExtraClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1
  )
  val id: Int = 0,
  @Deprecated(message = "location is deprecated")
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.ViewerExtraClickRequest${'$'}Location#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2
  )
  val location: ViewerExtraClickRequest.Location = ViewerExtraClickRequest.Location.MANGA_VIEWER,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3
  )
  val index: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "extraId",
    schemaIndex = 4
  )
  val extra_id: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "extraSlotId",
    schemaIndex = 5
  )
  val extra_slot_id: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ViewerExtraClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so use copy to derive a changed message.
   */
  @Deprecated(message = "Builders are not available for this message")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in the comparison, so two messages with equal known fields but
   * different preserved unknown bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ViewerExtraClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (id != other.id) return false
    if (location != other.location) return false
    if (index != other.index) return false
    if (extra_id != other.extra_id) return false
    if (extra_slot_id != other.extra_slot_id) return false
    return true
  }

  /**
   * Zero marks the cache as empty, so a message whose hash happens to compute to 0 is recomputed
   * on every call; each step multiplies by 37 and adds the next field's hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + id.hashCode()
      result = result * 37 + location.hashCode()
      result = result * 37 + index.hashCode()
      result = result * 37 + extra_id.hashCode()
      result = result * 37 + extra_slot_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only device_info is left out when absent; the numeric and enum fields are printed even at
   * their defaults.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """id=$id"""
    result += """location=$location"""
    result += """index=$index"""
    result += """extra_id=$extra_id"""
    result += """extra_slot_id=$extra_slot_id"""
    return result.joinToString(prefix = "ViewerExtraClickRequest{", separator = ", ", postfix =
        "}")
  }

  /**
   * Every parameter defaults to the current value, so copy() with no arguments gives an equal
   * message that keeps the same unknownFields.
   */
  fun copy(
    device_info: DeviceInfo? = this.device_info,
    id: Int = this.id,
    location: ViewerExtraClickRequest.Location = this.location,
    index: Int = this.index,
    extra_id: Int = this.extra_id,
    extra_slot_id: Int = this.extra_slot_id,
    unknownFields: ByteString = this.unknownFields
  ): ViewerExtraClickRequest = ViewerExtraClickRequest(device_info, id, location, index, extra_id,
      extra_slot_id, unknownFields)

  /**
   * value is the number written on the wire, and fromValue maps it back.
   */
  enum class Location(
    override val value: Int
  ) : WireEnum {
    MANGA_VIEWER(0),
    BOOK_VIEWER(1),
    MAGAZINE_VIEWER(2);

    companion object {
      /**
       * MANGA_VIEWER is given as the identity constant, matching the field default that the encode
       * methods skip.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
        Location::class,
        Syntax.PROTO_3,
        MANGA_VIEWER
      ) {
        override fun fromValue(value: Int): Location? = Location.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): Location? = when (value) {
        0 -> MANGA_VIEWER
        1 -> BOOK_VIEWER
        2 -> MAGAZINE_VIEWER
        else -> null
      }
    }
  }

  companion object {
    /**
     * Length-delimited encoding, with the type URL and the proto3 syntax used for this message.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<ViewerExtraClickRequest> = object :
        ProtoAdapter<ViewerExtraClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ViewerExtraClickRequest::class, 
      "type.googleapis.com/v1.ViewerExtraClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Must skip exactly the same default fields that encode skips, or the computed length prefix
      // will not match the bytes written. Example: id = 300 with all else default and no unknown
      // bytes gives 1 key byte plus a 2-byte varint, so size is 3.
      override fun encodedSize(`value`: ViewerExtraClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.id)
        if (value.location != ViewerExtraClickRequest.Location.MANGA_VIEWER) size +=
            ViewerExtraClickRequest.Location.ADAPTER.encodedSizeWithTag(3, value.location)
        if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
        if (value.extra_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.extra_id)
        if (value.extra_slot_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6,
            value.extra_slot_id)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, `value`: ViewerExtraClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.id)
        if (value.location != ViewerExtraClickRequest.Location.MANGA_VIEWER)
            ViewerExtraClickRequest.Location.ADAPTER.encodeWithTag(writer, 3, value.location)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        if (value.extra_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.extra_id)
        if (value.extra_slot_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.extra_slot_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds its output from the end backwards, so calling the steps in the
      // opposite order yields the same byte layout as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ViewerExtraClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.extra_slot_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.extra_slot_id)
        if (value.extra_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.extra_id)
        if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
        if (value.location != ViewerExtraClickRequest.Location.MANGA_VIEWER)
            ViewerExtraClickRequest.Location.ADAPTER.encodeWithTag(writer, 3, value.location)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      // A field missing from the input keeps its default. If a tag appears more than once, the
      // last value read wins.
      override fun decode(reader: ProtoReader): ViewerExtraClickRequest {
        var device_info: DeviceInfo? = null
        var id: Int = 0
        var location: ViewerExtraClickRequest.Location = ViewerExtraClickRequest.Location.MANGA_VIEWER
        var index: Int = 0
        var extra_id: Int = 0
        var extra_slot_id: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> id = ProtoAdapter.UINT32.decode(reader)
            // An unrecognised enum number, such as 7, is stored as a varint unknown field instead
            // of ending the decode. location stays MANGA_VIEWER, and the number is written back on
            // re-encode through unknownFields.
            3 -> try {
              location = ViewerExtraClickRequest.Location.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            4 -> index = ProtoAdapter.UINT32.decode(reader)
            5 -> extra_id = ProtoAdapter.UINT32.decode(reader)
            6 -> extra_slot_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ViewerExtraClickRequest(
          device_info = device_info,
          id = id,
          location = location,
          index = index,
          extra_id = extra_id,
          extra_slot_id = extra_slot_id,
          unknownFields = unknownFields
        )
      }

      // Only the nested DeviceInfo is redacted, by its own adapter, and the unknown bytes are
      // dropped. The integer and enum fields are copied unchanged.
      override fun redact(`value`: ViewerExtraClickRequest): ViewerExtraClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels by writing the adapter's encoded bytes and decodes them with the same adapter when
     * reading back.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<ViewerExtraClickRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
