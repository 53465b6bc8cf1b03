/*
 * Carries an FCM token plus optional device info, and its ADAPTER converts it to and from proto3
 * bytes. Encoding and sizing skip a null device_info and an empty fcm_token, so a default instance
 * encodes to its unknown fields only. Decoding keeps unrecognised tags in unknownFields, and
 * CREATOR parcels instances through the same ADAPTER.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * FCMトークン通知用リクエスト
 */
public class FcmTokenRequest(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fcmToken",
    schemaIndex = 1,
  )
  public val fcm_token: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FcmTokenRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Hidden from Kotlin callers; calling newBuilder always throws, so changed instances have to
   * come from copy instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FcmTokenRequest) return false
    return unknownFields == other.unknownFields
        && device_info == other.device_info
        && fcm_token == other.fcm_token
  }

  /**
   * The result is cached in super.hashCode, where 0 means not yet computed, so a message whose
   * hash works out to 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each field folds in as result * 37 plus its own hash, with 0 standing in for a null
      // device_info.
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + fcm_token.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // fcm_token is always listed, even when empty, and goes through sanitize first; device_info
    // appears only when it is non-null.
    result += """fcm_token=${sanitize(fcm_token)}"""
    return result.joinToString(prefix = "FcmTokenRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    fcm_token: String = this.fcm_token,
    unknownFields: ByteString = this.unknownFields,
  ): FcmTokenRequest = FcmTokenRequest(device_info, fcm_token, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FcmTokenRequest> = object :
        ProtoAdapter<FcmTokenRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      FcmTokenRequest::class, 
      "type.googleapis.com/v1.FcmTokenRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/FcmToken.proto"
    ) {
      // Must apply the same skip conditions as encode, or the length prefix written for this
      // message would not match the bytes that follow it.
      override fun encodedSize(`value`: FcmTokenRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.fcm_token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.fcm_token)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FcmTokenRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.fcm_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fcm_token)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer prepends, so writing unknownFields first and the fields in descending
      // tag order yields the same bytes as the forward encode: field 1, field 2, then unknown
      // fields.
      override fun encode(writer: ReverseProtoWriter, `value`: FcmTokenRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.fcm_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.fcm_token)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): FcmTokenRequest {
        var device_info: DeviceInfo? = null
        var fcm_token: String = ""
        // A tag that appears more than once overwrites the earlier value; tags other than 1 and 2
        // are stored and returned as unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> fcm_token = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return FcmTokenRequest(
          device_info = device_info,
          fcm_token = fcm_token,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts device_info through its own adapter; fcm_token is copied
      // over unchanged.
      override fun redact(`value`: FcmTokenRequest): FcmTokenRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<FcmTokenRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
