/*
 * Describes a click on a home banner as an immutable proto3 message: optional device info, three
 * unsigned counters for section index, banner id and banner index, a LayoutType, and any
 * unrecognized bytes. The companion ADAPTER writes a field only when it differs from its default
 * (null, 0 or LARGE). It writes forward in encode(ProtoWriter) and back to front in
 * encode(ReverseProtoWriter), and the two produce the same bytes. decode begins from those
 * defaults and keeps enum numbers it does not know as unknown fields rather than failing. equals,
 * hashCode and copy cover every field including unknownFields, and CREATOR parcels the message
 * through the same ADAPTER.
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

class V2HomeBannerClickRequest(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "sectionIndex",
    schemaIndex = 1,
  )
  val section_index: Int = 0,
  @WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bannerId",
    schemaIndex = 2,
  )
  val banner_id: Int = 0,
  @WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bannerIndex",
    schemaIndex = 3,
  )
  val banner_index: Int = 0,
  @WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.V2HomeBannerClickRequest${'$'}LayoutType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val type: LayoutType = LayoutType.LARGE,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<V2HomeBannerClickRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing =
      throw AssertionError(
      "Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is V2HomeBannerClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (section_index != other.section_index) return false
    if (banner_id != other.banner_id) return false
    if (banner_index != other.banner_index) return false
    if (type != other.type) return false
    return true
  }

  /**
   * A null device_info adds 0 here, which matches equals treating two null values as equal.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + section_index.hashCode()
      result = result * 37 + banner_id.hashCode()
      result = result * 37 + banner_index.hashCode()
      result = result * 37 + type.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is dropped from the text when absent. The counters and type are printed
    // even at their defaults.
    if (device_info != null) result += """device_info=$device_info"""
    result += """section_index=${section_index}"""
    result += """banner_id=${banner_id}"""
    result += """banner_index=${banner_index}"""
    result += """type=$type"""
    return result.joinToString(prefix = "V2HomeBannerClickRequest{", separator = ", ", postfix =
        "}")
  }

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    section_index: Int = this.section_index,
    banner_id: Int = this.banner_id,
    banner_index: Int = this.banner_index,
    type: LayoutType = this.type,
    unknownFields: ByteString = this.unknownFields
  ): V2HomeBannerClickRequest = V2HomeBannerClickRequest(device_info, section_index, banner_id,
      banner_index, type, unknownFields)

  /**
   * LARGE has value 0, the proto3 default. decode returns it when tag 5 is absent, and the size
   * and encode methods skip it.
   */
  enum class LayoutType(
    override val `value`: Int
  ) : WireEnum {
    LARGE(0),
    MEDIUM(1),
    ;

    companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<LayoutType> = object : EnumAdapter<LayoutType>(
          LayoutType::class, 
          Syntax.PROTO_3, 
          LayoutType.LARGE
        ) {
        // When this returns null, EnumAdapter raises EnumConstantNotFoundException, which the
        // message decode catches for tag 5.
        override fun fromValue(`value`: Int): LayoutType? = LayoutType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): LayoutType? = when (value) {
        0 -> LARGE
        1 -> MEDIUM
        else -> null
      }
    }
  }

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<V2HomeBannerClickRequest> = object : ProtoAdapter<V2HomeBannerClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      V2HomeBannerClickRequest::class, 
      "type.googleapis.com/v1.V2HomeBannerClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // Each condition mirrors the one in encode. A request with only banner_id=5 sizes to 2: one
      // byte for tag 3 as a varint key and one byte for the value 5.
      override fun encodedSize(`value`: V2HomeBannerClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.section_index != 0) size += UINT32.encodedSizeWithTag(2, value.section_index)
        if (value.banner_id != 0) size += UINT32.encodedSizeWithTag(3, value.banner_id)
        if (value.banner_index != 0) size += UINT32.encodedSizeWithTag(4, value.banner_index)
        if (value.type != V2HomeBannerClickRequest.LayoutType.LARGE) size +=
            V2HomeBannerClickRequest.LayoutType.ADAPTER.encodedSizeWithTag(5, value.type)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: V2HomeBannerClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.section_index != 0) UINT32.encodeWithTag(writer, 2, value.section_index)
        if (value.banner_id != 0) UINT32.encodeWithTag(writer, 3, value.banner_id)
        if (value.banner_index != 0) UINT32.encodeWithTag(writer, 4, value.banner_index)
        if (value.type != V2HomeBannerClickRequest.LayoutType.LARGE)
            V2HomeBannerClickRequest.LayoutType.ADAPTER.encodeWithTag(writer, 5, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // Fields go in descending tag order because this writer prepends. The resulting bytes equal
      // those of the forward encode, with device_info first and unknown bytes last.
      override fun encode(writer: ReverseProtoWriter, `value`: V2HomeBannerClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.type != V2HomeBannerClickRequest.LayoutType.LARGE)
            V2HomeBannerClickRequest.LayoutType.ADAPTER.encodeWithTag(writer, 5, value.type)
        if (value.banner_index != 0) UINT32.encodeWithTag(writer, 4, value.banner_index)
        if (value.banner_id != 0) UINT32.encodeWithTag(writer, 3, value.banner_id)
        if (value.section_index != 0) UINT32.encodeWithTag(writer, 2, value.section_index)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      override fun decode(reader: ProtoReader): V2HomeBannerClickRequest {
        var device_info: DeviceInfo? = null
        var section_index: Int = 0
        var banner_id: Int = 0
        var banner_index: Int = 0
        // Starting at LARGE means a message without tag 5, or with an unknown number there, reads
        // as LARGE.
        var type: V2HomeBannerClickRequest.LayoutType = V2HomeBannerClickRequest.LayoutType.LARGE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> section_index = UINT32.decode(reader)
            3 -> banner_id = UINT32.decode(reader)
            4 -> banner_index = UINT32.decode(reader)
            // An enum number outside LayoutType does not change type. It is kept as a varint
            // unknown field under tag 5, so a value of 7 still comes back out when the message is
            // re-encoded.
            5 -> try {
              type = V2HomeBannerClickRequest.LayoutType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return V2HomeBannerClickRequest(
          device_info = device_info,
          section_index = section_index,
          banner_id = banner_id,
          banner_index = banner_index,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into device_info through DeviceInfo's own redact and clears
      // unknownFields. The counters and type stay as they are.
      override fun redact(`value`: V2HomeBannerClickRequest): V2HomeBannerClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<V2HomeBannerClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
