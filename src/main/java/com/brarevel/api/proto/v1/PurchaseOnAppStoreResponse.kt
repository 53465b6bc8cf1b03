/*
 * Defines a proto3 response message holding a purchase result and an optional alert with subject
 * and body text, plus the Wire adapters that size, encode, decode and redact both messages.
 * Encoding goes through ADAPTER, which skips any field still at its default (VALID result, null
 * alert, empty strings). It hands the nested Alert to Alert.ADAPTER and writes any retained
 * unknownFields bytes back out. Decoding starts from those defaults and overwrites a field each
 * time its tag is read, so a repeated tag keeps its last value. CREATOR lets either message travel
 * through an Android Parcel using the same adapters.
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

/**
 * AppStoreOrder に対するレスポンス
 */
class PurchaseOnAppStoreResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val result: PurchaseResult = PurchaseResult.VALID,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.PurchaseOnAppStoreResponse${'$'}Alert#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  val alert: PurchaseOnAppStoreResponse.Alert? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseOnAppStoreResponse, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = """
      Builders are deprecated and only available in a javaInterop build; see
      https://square.github.io/wire/wire_compiler/#kotlin
    """,
  )
  /**
   * Calling this throws AssertionError every time, so a changed message has to be made with copy
   * instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Retained unknownFields take part in the comparison, so two messages with the same result and
   * alert but different unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PurchaseOnAppStoreResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (result != other.result) return false
    if (alert != other.alert) return false
    return true
  }

  /**
   * The hash is cached in super.hashCode, and 0 stands for not yet computed, so a message whose
   * hash really comes out as 0 recomputes it on every call; with no alert the value is
   * (unknownFields hash * 37 + result hash) * 37 + 0.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + this.result.hashCode()
      result = result * 37 + (alert?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  /**
   * result is always printed, while alert appears only when it is non-null, so a message without
   * an alert prints just "result=" and its value inside the braces.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += "result=${this.result}"
    if (alert != null) result += "alert=$alert"
    return result.joinToString(prefix = "PurchaseOnAppStoreResponse{", separator = ", ",
        postfix = "}")
  }

  /**
   * unknownFields carries over unless it is passed explicitly, which is how redact clears it while
   * keeping the other fields.
   */
  fun copy(
    result: PurchaseResult = this.result,
    alert: PurchaseOnAppStoreResponse.Alert? = this.alert,
    unknownFields: ByteString = this.unknownFields,
  ): PurchaseOnAppStoreResponse = PurchaseOnAppStoreResponse(result, alert, unknownFields)

  /**
   * Both text fields default to the empty string, and an empty value is treated as absent on the
   * wire.
   */
  class Alert(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 0,
      label = WireField.Label.OMIT_IDENTITY,
    )
    val subject: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      schemaIndex = 1,
      label = WireField.Label.OMIT_IDENTITY,
    )
    val body: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<PurchaseOnAppStoreResponse.Alert, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = """
        Builders are deprecated and only available in a javaInterop build; see
        https://square.github.io/wire/wire_compiler/#kotlin
      """,
    )
    // This throws AssertionError on every call, as the outer message's builder does, so use copy
    // here as well.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // unknownFields is compared along with subject and body, so equal text alone does not make two
    // alerts equal.
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Alert) return false
      if (unknownFields != other.unknownFields) return false
      if (subject != other.subject) return false
      if (body != other.body) return false
      return true
    }

    // The same zero-means-uncomputed caching applies, mixing unknownFields, subject and body with
    // the multiplier 37.
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + subject.hashCode()
        result = result * 37 + body.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // The text goes through sanitize before it is joined into the output.
      result += """subject=${sanitize(subject)}"""
      result += """body=${sanitize(body)}"""
      return result.joinToString(prefix = "Alert{", separator = ", ",
          postfix = "}")
    }

    fun copy(
      subject: String = this.subject,
      body: String = this.body,
      unknownFields: ByteString = this.unknownFields,
    ): Alert = Alert(subject, body, unknownFields)

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<Alert> = object : ProtoAdapter<Alert>(
        FieldEncoding.LENGTH_DELIMITED, 
        Alert::class, 
        "type.googleapis.com/v1.PurchaseOnAppStoreResponse.Alert", 
        PROTO_3, 
        null, 
        "v1/View/AppStoreOrder.proto"
      ) {
        // The conditions here mirror encode exactly, because the reported size must equal the
        // bytes encode writes; an empty subject or body adds nothing.
        override fun encodedSize(`value`: Alert): Int {
          var size = value.unknownFields.size
          if (value.subject != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.subject)
          if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.body)
          return size
        }

        // Tag 1 comes before tag 2, and retained unknown bytes follow the known fields.
        override fun encode(writer: ProtoWriter, `value`: Alert) {
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subject)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
          writer.writeBytes(value.unknownFields)
        }

        // A ReverseProtoWriter fills its output from the back, so the steps run in reverse:
        // unknownFields is written first so it lands last, and subject still ends up ahead of
        // body, giving the same layout as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: Alert) {
          writer.writeBytes(value.unknownFields)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.subject)
        }

        override fun decode(reader: ProtoReader): Alert {
          var subject: String = ""
          var body: String = ""
          // forEachTag returns the raw bytes of every tag handed to readUnknownField, and those
          // become the new message's unknownFields.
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

        // Only the unknown bytes are dropped, so subject and body stay unchanged in the redacted
        // copy.
        override fun redact(`value`: Alert): Alert = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      val CREATOR: Parcelable.Creator<Alert> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<PurchaseOnAppStoreResponse> = object :
        ProtoAdapter<PurchaseOnAppStoreResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      PurchaseOnAppStoreResponse::class, 
      "type.googleapis.com/v1.PurchaseOnAppStoreResponse", 
      PROTO_3, 
      null, 
      "v1/View/AppStoreOrder.proto"
    ) {
      // With result VALID, a null alert and empty unknownFields, every branch is skipped and the
      // size is 0, an empty message.
      override fun encodedSize(`value`: PurchaseOnAppStoreResponse): Int {
        var size = value.unknownFields.size
        if (value.result != PurchaseResult.VALID) size +=
            PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
        if (value.alert != null) size +=
            PurchaseOnAppStoreResponse.Alert.ADAPTER.encodedSizeWithTag(2, value.alert)
        return size
      }

      // An alert is written whenever it is non-null, even if both its strings are empty, because
      // only null counts as absent for this field.
      override fun encode(writer: ProtoWriter, `value`: PurchaseOnAppStoreResponse) {
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
        if (value.alert != null) PurchaseOnAppStoreResponse.Alert.ADAPTER.encodeWithTag(writer, 2,
            value.alert)
        writer.writeBytes(value.unknownFields)
      }

      // The order is reversed here for the same reason as in Alert, so result still precedes alert
      // in the finished bytes.
      override fun encode(writer: ReverseProtoWriter, `value`: PurchaseOnAppStoreResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.alert != null) PurchaseOnAppStoreResponse.Alert.ADAPTER.encodeWithTag(writer, 2,
            value.alert)
        if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1,
            value.result)
      }

      override fun decode(reader: ProtoReader): PurchaseOnAppStoreResponse {
        var result: PurchaseResult = PurchaseResult.VALID
        var alert: PurchaseOnAppStoreResponse.Alert? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number that PurchaseResult does not know does not abort decoding: it is stored as
            // a varint unknown field under tag 1 and result keeps its earlier value, so
            // re-encoding writes the number back out through unknownFields.
            1 -> try {
              result = PurchaseResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // A second tag 2 replaces the earlier alert entirely rather than merging into it.
            2 -> alert = PurchaseOnAppStoreResponse.Alert.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PurchaseOnAppStoreResponse(
          result = result,
          alert = alert,
          unknownFields = unknownFields
        )
      }

      // The alert is redacted recursively, so the nested unknown bytes are cleared too, while
      // result is kept.
      override fun redact(`value`: PurchaseOnAppStoreResponse): PurchaseOnAppStoreResponse =
          value.copy(
        alert = value.alert?.let(PurchaseOnAppStoreResponse.Alert.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PurchaseOnAppStoreResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
