/*
 * Defines the reply message, which holds a PurchaseResult and an optional nested Alert made of
 * subject and body strings. Each of the two message types has its own companion ProtoAdapter and
 * Parcelable CREATOR. The outer adapter hands the alert field to Alert.ADAPTER for sizing,
 * encoding, decoding and redaction. PurchaseResult.VALID is the default: it is never written, and
 * a missing tag 1 decodes to VALID, so a sent VALID cannot be told from an omitted result.
 * Unrecognised tags, and result numbers that PurchaseResult does not define, are kept in
 * unknownFields and written back out on encode.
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

class PurchaseOnAppStore2Response(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val result: PurchaseResult = PurchaseResult.VALID,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.PurchaseOnAppStore2Response${'$'}Alert#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val alert: Alert? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseOnAppStore2Response, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Builders are hidden from Kotlin and this always throws, so instances come from the
   * constructor, copy or decode.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    result: PurchaseResult = this.result,
    alert: Alert? = this.alert,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseOnAppStore2Response = PurchaseOnAppStore2Response(result, alert, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseOnAppStore2Response) return false
    // unknownFields takes part in equality, so responses that differ only in unrecognised data,
    // such as an undefined result number, are not equal.
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (alert != other.alert) return false
    return true
  }

  /**
   * The local result shadows the property, so the enum must be read as this.result. The cached
   * value of 0 means not yet computed, so a true hash of 0 is recomputed on every call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      result = result * 37 + (alert?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // result is printed even when it is VALID, although encode leaves VALID out of the bytes.
    result += """result=${this.result}"""
    if (alert != null) result += """alert=$alert"""
    return result.joinToString(prefix = "PurchaseOnAppStore2Response{", separator = ", ", postfix =
        "}")
  }

  /**
   * Nested message whose strings default to empty. An empty string is omitted on the wire, so an
   * empty subject or body and a missing one decode the same way.
   */
  public class Alert(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val subject: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val body: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Alert, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      subject: String = this.subject,
      body: String = this.body,
      unknownFields: ByteString = this.unknownFields,
    ): Alert = Alert(subject, body, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Alert) return false
      if (unknownFields != other.unknownFields) return false
      if (subject != other.subject) return false
      if (body != other.body) return false
      return true
    }

    public override fun hashCode(): Int {
      // The cache works as in the outer class: 0 is treated as unset, and subject and body are
      // folded in with multiplier 37 after unknownFields.
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + subject.hashCode()
        result = result * 37 + body.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // Both strings are always listed, even when empty, and each goes through sanitize.
      result += """subject=${sanitize(subject)}"""
      result += """body=${sanitize(body)}"""
      return result.joinToString(prefix = "Alert{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Alert> = object : ProtoAdapter<Alert>(
        FieldEncoding.LENGTH_DELIMITED, 
        Alert::class, 
        "type.googleapis.com/v1.PurchaseOnAppStore2Response.Alert", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/AppStoreOrder2.proto"
      ) {
        // Example: subject "Hi" with an empty body gives one key byte for tag 1 (wire type 2), one
        // length byte and two content bytes, so 4 bytes; body adds nothing.
        public override fun encodedSize(`value`: Alert): Int {
          var size = value.unknownFields.size
          if (value.subject != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.subject)
          if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.body)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: Alert): Unit {
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subject)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
          writer.writeBytes(value.unknownFields)
        }

        // The fields are written in reverse (unknownFields, body, subject) because the reverse
        // writer prepends, and this ends in the same layout as the forward encode.
        public override fun encode(writer: ReverseProtoWriter, `value`: Alert): Unit {
          writer.writeBytes(value.unknownFields)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subject)
        }

        // An absent tag leaves its string as "", and a repeated tag keeps its last value.
        public override fun decode(reader: ProtoReader): Alert {
          var subject: String = ""
          var body: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> subject = ProtoAdapter.STRING.decode(reader)
              2 -> body = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return Alert(
            subject = subject,
            body = body,
            unknownFields = unknownFields
          )
        }

        // Only unknownFields is dropped, and subject and body come through redaction unchanged.
        public override fun redact(`value`: Alert): Alert = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<Alert> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PurchaseOnAppStore2Response> = object :
        ProtoAdapter<PurchaseOnAppStore2Response>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseOnAppStore2Response::class, 
      "type.googleapis.com/v1.PurchaseOnAppStore2Response", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/AppStoreOrder2.proto"
    ) {
      public override fun encodedSize(`value`: PurchaseOnAppStore2Response): Int {
        var size = value.unknownFields.size
        // VALID adds no bytes here, matching both encode methods, which also skip it.
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.alert != null) size += Alert.ADAPTER.encodedSizeWithTag(2, value.alert)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: PurchaseOnAppStore2Response): Unit {
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        if (value.alert != null) Alert.ADAPTER.encodeWithTag(writer, 2, value.alert)
        writer.writeBytes(value.unknownFields)
      }

      // Reverse order again: unknownFields, then alert, then result, so the final bytes read tag
      // 1, tag 2, unknown data.
      public override fun encode(writer: ReverseProtoWriter,
          `value`: PurchaseOnAppStore2Response): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.alert != null) Alert.ADAPTER.encodeWithTag(writer, 2, value.alert)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      public override fun decode(reader: ProtoReader): PurchaseOnAppStore2Response {
        var result: PurchaseResult = PurchaseResult.VALID
        var alert: Alert? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If the number on the wire is not a PurchaseResult constant, decoding does not fail.
            // The number is stored as a varint under tag 1 in unknownFields and result keeps its
            // prior value, VALID unless an earlier tag 1 set it, so re-encoding still carries the
            // number.
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A repeated tag 2 replaces the earlier alert with the later one rather than merging
            // the two.
            2 -> alert = Alert.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseOnAppStore2Response(
          result = result,
          alert = alert,
          unknownFields = unknownFields
        )
      }

      // Redaction cascades into alert through Alert.ADAPTER, which strips only the nested
      // unknownFields. result is kept as is, and the outer unknownFields, including any undefined
      // result numbers, are dropped.
      public override fun redact(`value`: PurchaseOnAppStore2Response): PurchaseOnAppStore2Response =
          value.copy(
        alert = value.alert?.let(Alert.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcelable form is the ADAPTER encoding, so unknownFields survive parcelling just as
     * they survive encode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<PurchaseOnAppStore2Response> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
