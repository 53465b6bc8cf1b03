/*
 * Holds one proto3 message with five fields (a nested DeviceInfo, two unsigned 32-bit numbers and
 * two strings), plus the raw bytes of any tags it does not know, so those tags survive a round
 * trip. The companion ADAPTER does all reading and writing. Its size and encode methods skip every
 * field that still holds its default (null, 0 or empty), and decode starts each field at that same
 * default, so an omitted field reads back unchanged. CREATOR is built from ADAPTER.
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
 * author_id and paid_point travel as UINT32 but are held in a signed Int, so wire values above
 * 2147483647 show up as negative numbers. For example, the unsigned value 4294967295 decodes to
 * -1.
 */
public class YellRequest(
  /**
   * 端末情報
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  /**
   * 著者ID
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "authorId",
    schemaIndex = 1,
  )
  public val author_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "paidPoint",
    schemaIndex = 2,
  )
  public val paid_point: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "handleName",
    schemaIndex = 3,
  )
  public val handle_name: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val message: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<YellRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Builders are deprecated",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws. The hidden deprecation keeps Kotlin callers from reaching it, so use copy to
   * derive a changed message.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is YellRequest) return false
    // Unknown bytes take part in equality, so two messages with the same five fields but different
    // unknown tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (author_id != other.author_id) return false
    if (paid_point != other.paid_point) return false
    if (handle_name != other.handle_name) return false
    if (message != other.message) return false
    return true
  }

  public override fun hashCode(): Int {
    // The base class caches the hash, and 0 means "not yet computed", so a message whose hash
    // really is 0 is recomputed on every call. A null device_info adds 0 through Kotlin's nullable
    // hashCode.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + device_info.hashCode()
      result = result * 37 + author_id.hashCode()
      result = result * 37 + paid_point.hashCode()
      result = result * 37 + handle_name.hashCode()
      result = result * 37 + message.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info is left out when null. The numbers are always printed, and the strings pass
    // through sanitize first.
    if (device_info != null) result += """device_info=$device_info"""
    result += """author_id=$author_id"""
    result += """paid_point=$paid_point"""
    result += """handle_name=${sanitize(handle_name)}"""
    result += """message=${sanitize(message)}"""
    return result.joinToString(prefix = "YellRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, including unknownFields, so copied messages keep
   * unknown tags unless the caller replaces them.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    author_id: Int = this.author_id,
    paid_point: Int = this.paid_point,
    handle_name: String = this.handle_name,
    message: String = this.message,
    unknownFields: ByteString = this.unknownFields,
  ): YellRequest = YellRequest(device_info, author_id, paid_point, handle_name, message, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<YellRequest> = object : ProtoAdapter<YellRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      YellRequest::class, 
      "type.googleapis.com/v1.YellRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Yell.proto"
    ) {
      // Must match exactly what encode writes, so it applies the same default checks. For example,
      // author_id=5 with everything else at its default gives 2 bytes (1 tag byte and 1 varint
      // byte) plus the unknown bytes.
      public override fun encodedSize(`value`: YellRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        if (value.author_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.author_id)
        if (value.paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.paid_point)
        if (value.handle_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.handle_name)
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.message)
        return size
      }

      // Writes tags 1 to 5 in ascending order, then appends the unknown bytes after the known
      // fields.
      public override fun encode(writer: ProtoWriter, `value`: YellRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.paid_point)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.handle_name)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.message)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from back to front, so the steps run in reverse order.
      // The unknown bytes go first and tag 1 goes last, which yields the same byte order as the
      // forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`: YellRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.message)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.handle_name)
        if (value.paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.paid_point)
        if (value.author_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.author_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      public override fun decode(reader: ProtoReader): YellRequest {
        var device_info: DeviceInfo? = null
        var author_id: Int = 0
        var paid_point: Int = 0
        var handle_name: String = ""
        var message: String = ""
        // forEachTag runs the block once per tag read and returns the bytes gathered by
        // readUnknownField. If a tag appears twice, the later value overwrites the earlier one,
        // including for device_info.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> author_id = ProtoAdapter.UINT32.decode(reader)
            3 -> paid_point = ProtoAdapter.UINT32.decode(reader)
            4 -> handle_name = ProtoAdapter.STRING.decode(reader)
            5 -> message = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return YellRequest(
          device_info = device_info,
          author_id = author_id,
          paid_point = paid_point,
          handle_name = handle_name,
          message = message,
          unknownFields = unknownFields
        )
      }

      // Only device_info is passed to its own redact, and unknown bytes are dropped. The numbers
      // and strings are copied unchanged.
      public override fun redact(`value`: YellRequest): YellRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<YellRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
