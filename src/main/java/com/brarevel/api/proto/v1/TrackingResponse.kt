/*
 * TrackingResponse carries a repeated list of TrackingEvent messages at tag 1, each holding two
 * booleans and a name, plus any unknown fields seen while decoding. Each type has its own
 * companion ADAPTER. The outer adapter sizes, encodes, decodes and redacts the list by handing
 * every element to TrackingEvent.ADAPTER. CREATOR on each type sends it through an Android Parcel
 * by way of that adapter. Neither type supports builders, so copy is the way to derive changed
 * instances.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

public class TrackingResponse(
  events: List<TrackingEvent> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TrackingResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.TrackingResponse${'$'}TrackingEvent#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * The list is stored through immutableCopyOf rather than as the caller's list. The default is an
   * empty list, which encodes to no bytes.
   */
  public val events: List<TrackingEvent> = immutableCopyOf("events", events)

  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TrackingResponse) return false
    if (unknownFields != other.unknownFields) return false
    // List equality goes element by element, so the same events in a different order make two
    // responses unequal.
    if (events != other.events) return false
    return true
  }

  /**
   * The hash folds in the unknown fields and then the event list, using a factor of 37. A result
   * of 0 doubles as the not-yet-computed marker in super.hashCode.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + events.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty event list is omitted, which gives TrackingResponse{}.
    if (events.isNotEmpty()) result += """events=$events"""
    return result.joinToString(prefix = "TrackingResponse{", separator = ", ", postfix = "}")
  }

  public fun copy(
    events: List<TrackingEvent> = this.events,
    unknownFields: ByteString = this.unknownFields,
  ): TrackingResponse = TrackingResponse(events, unknownFields)

  /**
   * Each event holds the appsflyer and firebase flags and a name. An absent field decodes to its
   * proto3 default: false, false or the empty string.
   */
  public class TrackingEvent(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val appsflyer: Boolean = false,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#BOOL",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val firebase: Boolean = false,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<TrackingEvent, Nothing>(ADAPTER, unknownFields) {
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is TrackingEvent) return false
      if (unknownFields != other.unknownFields) return false
      if (appsflyer != other.appsflyer) return false
      if (firebase != other.firebase) return false
      if (name != other.name) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + appsflyer.hashCode()
        result = result * 37 + firebase.hashCode()
        result = result * 37 + name.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      // Unlike the outer message, all three fields are printed even at their defaults, and name
      // passes through sanitize before it is joined.
      result += """appsflyer=$appsflyer"""
      result += """firebase=$firebase"""
      result += """name=${sanitize(name)}"""
      return result.joinToString(prefix = "TrackingEvent{", separator = ", ", postfix = "}")
    }

    public fun copy(
      appsflyer: Boolean = this.appsflyer,
      firebase: Boolean = this.firebase,
      name: String = this.name,
      unknownFields: ByteString = this.unknownFields,
    ): TrackingEvent = TrackingEvent(appsflyer, firebase, name, unknownFields)

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<TrackingEvent> = object : ProtoAdapter<TrackingEvent>(
        FieldEncoding.LENGTH_DELIMITED, 
        TrackingEvent::class, 
        "type.googleapis.com/v1.TrackingResponse.TrackingEvent", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/Tracking.proto"
      ) {
        // Default values are not encoded, so they add no size. For example, appsflyer true and
        // name "ab" give 2 bytes for tag 1 and its value, plus 4 for tag 3, the length and two
        // chars, for a total of 6.
        public override fun encodedSize(`value`: TrackingEvent): Int {
          var size = value.unknownFields.size
          if (value.appsflyer != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
              value.appsflyer)
          if (value.firebase != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
              value.firebase)
          if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.name)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: TrackingEvent) {
          if (value.appsflyer != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
              value.appsflyer)
          if (value.firebase != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.firebase)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
          writer.writeBytes(value.unknownFields)
        }

        // The forward encode writes tags 1, 2 and 3, then the unknown fields. This runs in reverse
        // because ReverseProtoWriter builds its output from the back.
        public override fun encode(writer: ReverseProtoWriter, `value`: TrackingEvent) {
          writer.writeBytes(value.unknownFields)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.name)
          if (value.firebase != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2, value.firebase)
          if (value.appsflyer != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1,
              value.appsflyer)
        }

        public override fun decode(reader: ProtoReader): TrackingEvent {
          // These start at the proto3 defaults. A flag written as false and one never written
          // decode the same way, which is why encode can omit them.
          var appsflyer: Boolean = false
          var firebase: Boolean = false
          var name: String = ""
          val beginMessage = reader.beginMessage()
          while (true) {
            val tag = reader.nextTag()
            if (tag == -1) break
            // A repeated tag overwrites the earlier value, and unrecognised tags are kept as
            // unknown fields.
            when (tag) {
              1 -> appsflyer = ProtoAdapter.BOOL.decode(reader)
              2 -> firebase = ProtoAdapter.BOOL.decode(reader)
              3 -> name = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
          return TrackingEvent(
            appsflyer = appsflyer,
            firebase = firebase,
            name = name,
            unknownFields = unknownFields
          )
        }

        // Only the unknown fields are cleared; the flags and name pass through unchanged.
        public override fun redact(`value`: TrackingEvent): TrackingEvent = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      @JvmField
      public val CREATOR: Parcelable.Creator<TrackingEvent> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TrackingResponse> = object :
        ProtoAdapter<TrackingResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      TrackingResponse::class, 
      "type.googleapis.com/v1.TrackingResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Tracking.proto"
    ) {
      // asRepeated sizes each event as its own tagged, length-prefixed entry, so an empty list
      // adds 0. The 6-byte event above costs 1 tag byte, plus 1 length byte, plus 6, which is 8
      // bytes.
      public override fun encodedSize(`value`: TrackingResponse): Int {
        var size = value.unknownFields.size + TrackingEvent.ADAPTER.asRepeated().encodedSizeWithTag(1,
            value.events)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: TrackingResponse) {
        // Events are written in list order, each under tag 1, before the unknown fields.
        TrackingEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
        writer.writeBytes(value.unknownFields)
      }

      // This mirrors the forward encode: the unknown fields are written first so that they end up
      // last in the reversed output.
      public override fun encode(writer: ReverseProtoWriter, `value`: TrackingResponse) {
        writer.writeBytes(value.unknownFields)
        TrackingEvent.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.events)
      }

      public override fun decode(reader: ProtoReader): TrackingResponse {
        // Each tag-1 occurrence appends one event, which keeps wire order. The mutable list then
        // goes to the constructor, which runs it through immutableCopyOf.
        val events = mutableListOf<TrackingEvent>()
        val beginMessage = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> events.add(TrackingEvent.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
        return TrackingResponse(
          events = events,
          unknownFields = unknownFields
        )
      }

      // Each event is redacted with TrackingEvent.ADAPTER, and the outer unknown fields are
      // dropped.
      public override fun redact(`value`: TrackingResponse): TrackingResponse = value.copy(
        events = value.events.redactElements(TrackingEvent.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<TrackingResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
