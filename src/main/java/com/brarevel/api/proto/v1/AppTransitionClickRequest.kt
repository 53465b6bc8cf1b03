/*
 * Represents a proto3 request that carries an optional DeviceInfo under tag 1, an AppType enum
 * under tag 2 and a Location enum under tag 3. The two nested enums map wire numbers to constants.
 * ADAPTER skips a null device_info and any enum equal to its zero default, IOS or FOOTER, so a
 * message that holds only defaults encodes to its unknown bytes alone. When decoding meets an enum
 * number with no constant, it keeps that number as an unknown varint instead of failing, and
 * re-encoding writes it back. Redaction clears unknown bytes here and passes device_info through
 * DeviceInfo.ADAPTER.redact.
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
import okio.ByteString

public class AppTransitionClickRequest(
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
    adapter = "com.brarevel.api.proto.v1.AppTransitionClickRequest${'$'}AppType#ADAPTER",
    jsonName = "appType",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val app_type: AppType = AppType.IOS,
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.AppTransitionClickRequest${'$'}Location#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val location: Location = Location.FOOTER,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<AppTransitionClickRequest, Nothing>(ADAPTER,
    unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * The first parameter is named info but fills device_info, so named callers such as redact must
   * write info = ....
   */
  public fun copy(
    info: DeviceInfo? = this.device_info,
    app_type: AppType = this.app_type,
    location: Location = this.location,
    unknownFields: ByteString = this.unknownFields,
  ): AppTransitionClickRequest = AppTransitionClickRequest(info, app_type, location, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is AppTransitionClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    // A null device_info equals only another null.
    if (device_info != other.device_info) return false
    if (app_type != other.app_type) return false
    if (location != other.location) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A null device_info adds 0 before the next multiply by 37.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + app_type.hashCode()
      result = result * 37 + location.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is left out of the text when null, while both enums are always printed by name.
    if (device_info != null) result += """device_info=$device_info"""
    result += """app_type=$app_type"""
    result += """location=$location"""
    return result.joinToString(prefix = "AppTransitionClickRequest{", separator = ", ", postfix =
        "}")
  }

  /**
   * value is the number on the wire, and IOS at 0 is the proto3 default.
   */
  public enum class AppType(
    override val `value`: Int,
  ) : WireEnum {
    IOS(0),
    ANDROID(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<AppType> = object : EnumAdapter<AppType>(
          AppType::class, PROTO_3, IOS) {
        // A null from fromValue is what makes decode throw EnumConstantNotFoundException, which
        // the message decoder catches.
        override fun fromValue(`value`: Int): AppType? = AppType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): AppType? = when (value) {
        0 -> IOS
        1 -> ANDROID
        else -> null
      }
    }
  }

  /**
   * value is the number on the wire, and FOOTER at 0 is the default left out of the encoding.
   */
  public enum class Location(
    override val `value`: Int,
  ) : WireEnum {
    FOOTER(0),
    MOBILE_PAGE(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
          Location::class, PROTO_3, FOOTER) {
        override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): Location? = when (value) {
        0 -> FOOTER
        1 -> MOBILE_PAGE
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<AppTransitionClickRequest> = object :
        ProtoAdapter<AppTransitionClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      AppTransitionClickRequest::class, 
      "type.googleapis.com/v1.AppTransitionClickRequest", 
      PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      override fun encodedSize(`value`: AppTransitionClickRequest): Int {
        // Each field counts only when it would be written; app_type ANDROID adds 2 bytes (one tag
        // byte and one varint byte for 1), and IOS adds nothing.
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.app_type != AppTransitionClickRequest.AppType.IOS) size +=
            AppTransitionClickRequest.AppType.ADAPTER.encodedSizeWithTag(2, value.app_type)
        if (value.location != AppTransitionClickRequest.Location.FOOTER) size +=
            AppTransitionClickRequest.Location.ADAPTER.encodedSizeWithTag(3, value.location)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: AppTransitionClickRequest) {
        // The order is tag 1, 2, 3 and then the unknown bytes, and this matches encodedSize and
        // the reverse encoder.
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.app_type != AppTransitionClickRequest.AppType.IOS)
            AppTransitionClickRequest.AppType.ADAPTER.encodeWithTag(writer, 2, value.app_type)
        if (value.location != AppTransitionClickRequest.Location.FOOTER)
            AppTransitionClickRequest.Location.ADAPTER.encodeWithTag(writer, 3, value.location)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: AppTransitionClickRequest) {
        // Written back to front, so the resulting bytes match the forward encode order.
        writer.writeBytes(value.unknownFields)
        if (value.location != AppTransitionClickRequest.Location.FOOTER)
            AppTransitionClickRequest.Location.ADAPTER.encodeWithTag(writer, 3, value.location)
        if (value.app_type != AppTransitionClickRequest.AppType.IOS)
            AppTransitionClickRequest.AppType.ADAPTER.encodeWithTag(writer, 2, value.app_type)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): AppTransitionClickRequest {
        var device_info: DeviceInfo? = null
        // Defaults are set before the loop, so tags missing from the input leave IOS and FOOTER in
        // place.
        var app_type: AppType = AppTransitionClickRequest.AppType.IOS
        var location: Location = AppTransitionClickRequest.Location.FOOTER
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // If app_type arrives as 7, app_type stays IOS and 7 is saved as an unknown varint
            // under tag 2, so a later encode sends 7 again through unknownFields.
            2 -> try {
              app_type = AppTransitionClickRequest.AppType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            3 -> try {
              location = AppTransitionClickRequest.Location.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return AppTransitionClickRequest(
          device_info = device_info,
          app_type = app_type,
          location = location,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into a non-null device_info and drops this message's unknown bytes; the
      // enums stay as they are.
      override fun redact(`value`: AppTransitionClickRequest): AppTransitionClickRequest = value.copy(
        info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcelable creator is built on ADAPTER, so parceling uses the same encode and decode
     * rules.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<AppTransitionClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
