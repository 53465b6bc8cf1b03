/*
 * Represents a proto3 message with two strings, message under tag 1 and url_scheme under tag 2,
 * which ADAPTER turns into bytes and back and which CREATOR lets Android pass as a Parcelable. The
 * adapter writes no field that holds the empty string, so such a field decodes back to its empty
 * default. Tags the adapter does not know are kept as unknownFields and are written back after the
 * known fields. equals and hashCode cover both strings plus unknownFields, while toString prints
 * only the two strings.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class Alert(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val message: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "urlScheme",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val url_scheme: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Alert, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so Kotlin callers change values through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    message: String = this.message,
    url_scheme: String = this.url_scheme,
    unknownFields: ByteString = this.unknownFields,
  ): Alert = Alert(message, url_scheme, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Alert) return false
    // Unknown bytes take part in equality, so two messages with the same strings but different
    // unknown tags are unequal.
    if (unknownFields != other.unknownFields) return false
    if (message != other.message) return false
    if (url_scheme != other.url_scheme) return false
    return true
  }

  override fun hashCode(): Int {
    // The base class holds 0 until the first call, so the hash is computed once and cached; a hash
    // that comes out as 0 is recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + message.hashCode()
      result = result * 37 + url_scheme.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """message=${sanitize(message)}"""
    result += """url_scheme=${sanitize(url_scheme)}"""
    return result.joinToString(prefix = "Alert{", separator = ", ", postfix = "}")
  }

  public companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<Alert> = object : ProtoAdapter<Alert>(
      FieldEncoding.LENGTH_DELIMITED, 
      Alert::class, 
      "type.googleapis.com/v1.Alert", 
      PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      override fun encodedSize(`value`: Alert): Int {
        // Size starts from the raw unknown bytes, and each non-empty string adds its tag, length
        // and content; message "hi" adds 1 + 1 + 2 = 4 bytes.
        var size = value.unknownFields.size
        if (value.message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.message)
        if (value.url_scheme != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(2, value.url_scheme)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Alert) {
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.message)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.url_scheme)
        // Unknown tags go after the known fields, so bytes read and written again keep them.
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: Alert) {
        // The reverse writer fills the buffer from the back, so the steps run in reverse to yield
        // the same byte order as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.url_scheme)
        if (value.message != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.message)
      }

      override fun decode(reader: ProtoReader): Alert {
        var message: String = ""
        var url_scheme: String = ""
        // Fields left out of the input keep their empty defaults, and a tag that repeats keeps its
        // last value.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> message = ProtoAdapter.STRING.decode(reader)
            2 -> url_scheme = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Alert(
          message = message,
          url_scheme = url_scheme,
          unknownFields = unknownFields
        )
      }

      // Redacting keeps both strings and drops only the unknown bytes.
      override fun redact(`value`: Alert): Alert = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<Alert> = AndroidMessage.newCreator(ADAPTER)
  }
}
