/*
 * Represents the sign-in request message, which carries optional device info, an email and a
 * password, and converts it to and from proto3 bytes through the companion ADAPTER. encodedSize
 * and both encode overloads apply the same default checks, so the size computed up front matches
 * the bytes written. decode rebuilds an instance field by field and keeps unrecognized tags in
 * unknownFields. Instances are immutable and changed only through copy, and CREATOR reuses ADAPTER
 * so Android parceling uses the same byte form.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * When a field is absent it keeps its proto3 default, null for device_info and empty strings for
 * email and password, and OMIT_IDENTITY leaves these defaults out of the encoded bytes.
 */
class SignInRequest(
  @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", jsonName = "deviceInfo", schemaIndex = 0, label = WireField.Label.OMIT_IDENTITY)
  val device_info: DeviceInfo? = null,
  @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 1, label = WireField.Label.OMIT_IDENTITY)
  val email: String = "",
  @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#STRING", schemaIndex = 2, label = WireField.Label.OMIT_IDENTITY)
  val password: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SignInRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * This is hidden from Kotlin and always throws, so callers change a message through copy
   * instead.
   */
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    device_info: DeviceInfo? = this.device_info,
    email: String = this.email,
    password: String = this.password,
    unknownFields: ByteString = this.unknownFields,
  ): SignInRequest = SignInRequest(device_info, email, password, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SignInRequest) return false
    // unknownFields take part in equality, so two requests with equal fields but different
    // unrecognized bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (email != other.email) return false
    if (password != other.password) return false
    return true
  }

  override fun hashCode(): Int {
    // The hash is cached in the base class field, where 0 means not yet computed, so a result that
    // happens to be 0 is recomputed on each call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + email.hashCode()
      result = result * 37 + password.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is listed only when present, and the strings pass through sanitize so that
    // characters used as separators in this output are escaped.
    device_info?.let { result += """device_info=$it""" }
    result += """email=${sanitize(email)}"""
    result += """password=${sanitize(password)}"""
    return result.joinToString(prefix = "SignInRequest{", separator = ", ", postfix = "}")
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<SignInRequest> = object : ProtoAdapter<SignInRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SignInRequest::class, 
      "type.googleapis.com/v1.SignInRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/SignIn.proto"
    ) {
      override fun encodedSize(value: SignInRequest): Int {
        var size = value.unknownFields.size
        // A field counts only when it differs from its default, as in encode. An email of "a@b"
        // adds 5 bytes: one key byte for tag 2, one length byte and three content bytes.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.email != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.email)
        if (value.password != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.password)
        return size
      }

      override fun encode(writer: ProtoWriter, value: SignInRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.password)
        writer.writeBytes(value.unknownFields)
      }

      // This writes from the back of the buffer, so it puts unknownFields first and the fields in
      // reverse tag order, which gives the same final byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: SignInRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.password != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.password)
        if (value.email != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.email)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): SignInRequest {
        var device_info: DeviceInfo? = null
        var email: String = ""
        var password: String = ""
        // forEachTag walks every tag and returns the bytes collected by readUnknownField. If a tag
        // appears more than once, the later value overwrites the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> email = ProtoAdapter.STRING.decode(reader)
            3 -> password = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SignInRequest(
          device_info = device_info,
          email = email,
          password = password,
          unknownFields = unknownFields
        )
      }

      // Only device_info goes through its own redact, and the unknown bytes are dropped; email and
      // password keep their values.
      override fun redact(value: SignInRequest): SignInRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    @Suppress("DEPRECATION")
    val CREATOR: Parcelable.Creator<SignInRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
