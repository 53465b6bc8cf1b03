/*
 * Models a proto3 request carrying device info, a book issue id, a purchase flag, a paid-point
 * count and a viewer mode, and moves it to and from protobuf bytes and Android parcels. The
 * companion ADAPTER does all wire work. encode writes only fields that differ from their proto3
 * defaults, then any unknown bytes kept from decoding; encodedSize follows the same rule, and
 * decode rebuilds an instance tag by tag. Instances are immutable and copy makes variants. CREATOR
 * parcels through ADAPTER, so the field list, encode, encodedSize and decode must change together.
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

import okio.ByteString

/**
 * Every field is OMIT_IDENTITY, so 0, false or null is never written and reads back as the same
 * default. The two uint32 fields are held in a signed Int, so wire values above Int.MAX_VALUE
 * appear negative.
 */
class BookViewer3Request(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "bookIssueId",
        schemaIndex = 1,
    )
    public val book_issue_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "purchaseRequest",
        schemaIndex = 2,
    )
    public val purchase_request: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "consumePaidPoint",
        schemaIndex = 3,
    )
    public val consume_paid_point: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerMode",
        schemaIndex = 4,
    )
    public val viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewer3Request, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws; create instances with the constructor or copy instead.
     */
    @Deprecated("Builders are not supported")
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookViewer3Request) return false
        // unknownFields count toward equality, so two requests with equal known fields but
        // different unrecognized bytes from decoding are unequal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        if (purchase_request != other.purchase_request) return false
        if (consume_paid_point != other.consume_paid_point) return false
        if (viewer_mode != other.viewer_mode) return false
        return true
    }

    public override fun hashCode(): Int {
        // Computed once and cached in the message.
        var result = super.hashCode
        // Zero marks the cache slot as empty, so a message whose hash happens to be exactly 0 is
        // recomputed on each call, with the same result.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies by 37 and adds the next field's hash, with a null message
            // counting as 0, over the same fields that equals compares.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + purchase_request.hashCode()
            result = result * 37 + consume_paid_point.hashCode()
            result = result * 37 + (viewer_mode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    /**
     * Null message fields are omitted but scalars always print; a request with only book_issue_id
     * = 7 prints BookViewer3Request{book_issue_id=7, purchase_request=false,
     * consume_paid_point=0}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += "device_info=$device_info"
        result += "book_issue_id=$book_issue_id"
        result += "purchase_request=$purchase_request"
        result += "consume_paid_point=$consume_paid_point"
        if (viewer_mode != null) result += "viewer_mode=$viewer_mode"
        return result.joinToString(prefix = "BookViewer3Request{", separator = ", ", postfix = "}")
    }

    /**
     * Omitted arguments keep this instance's values, unknownFields included, so a copy re-emits
     * unrecognized bytes unless ByteString.EMPTY is passed.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_id: Int = this.book_issue_id,
        purchase_request: Boolean = this.purchase_request,
        consume_paid_point: Int = this.consume_paid_point,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): BookViewer3Request = BookViewer3Request(device_info, book_issue_id, purchase_request, consume_paid_point,
        viewer_mode, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BookViewer3Request> = object : ProtoAdapter<BookViewer3Request>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookViewer3Request::class, 
            "type.googleapis.com/v1.BookViewer3Request", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/BookViewer3.proto"
        ) {
          // Tags are written in ascending order and defaults are skipped, e.g. purchase_request =
          // false adds no bytes; retained unknown bytes come last.
          public override fun encode(writer: ProtoWriter, value: BookViewer3Request): Unit {
            if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            if (value.book_issue_id != 0) UINT32.encodeWithTag(writer, 2, value.book_issue_id)
            if (value.purchase_request) BOOL.encodeWithTag(writer, 3, value.purchase_request)
            if (value.consume_paid_point != 0) UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
            if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
            writer.writeBytes(value.unknownFields)
          }

          // This writer fills from the end, so the steps run backwards (unknown bytes, then tags 5
          // down to 1) to give the same byte order as the forward encode.
          public override fun encode(writer: ReverseProtoWriter, value: BookViewer3Request): Unit {
            writer.writeBytes(value.unknownFields)
            if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
            if (value.consume_paid_point != 0) UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
            if (value.purchase_request) BOOL.encodeWithTag(writer, 3, value.purchase_request)
            if (value.book_issue_id != 0) UINT32.encodeWithTag(writer, 2, value.book_issue_id)
            if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
          }

          // The total must equal what encode writes, so each field needs the same skip condition
          // here as there.
          public override fun encodedSize(`value`: BookViewer3Request): Int {
            var size = value.unknownFields.size
            if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
            if (value.book_issue_id != 0) size += UINT32.encodedSizeWithTag(2, value.book_issue_id)
            if (value.purchase_request) size += BOOL.encodedSizeWithTag(3, value.purchase_request)
            if (value.consume_paid_point != 0) size += UINT32.encodedSizeWithTag(4, value.consume_paid_point)
            if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(5, value.viewer_mode)
            return size
          }

          // Locals start at proto3 defaults, so absent fields decode as 0, false or null. If a tag
          // repeats, the last value read wins, and a later device_info replaces the earlier one
          // rather than merging.
          public override fun decode(reader: ProtoReader): BookViewer3Request {
            var device_info: DeviceInfo? = null
            var book_issue_id: Int = 0
            var purchase_request: Boolean = false
            var consume_paid_point: Int = 0
            var viewer_mode: ViewerMode? = null
            // The token from beginMessage is handed back to endMessageAndGetUnknownFields after
            // the loop to close this message and collect what readUnknownField stored.
            val token = reader.beginMessage()
            while (true) {
              // nextTag gives -1 at the end of this message. Tags other than 1 to 5 are kept as
              // unknown fields, so they survive a decode and re-encode round trip.
              when (val tag = reader.nextTag()) {
                -1 -> break
                1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                2 -> book_issue_id = UINT32.decode(reader)
                3 -> purchase_request = BOOL.decode(reader)
                4 -> consume_paid_point = UINT32.decode(reader)
                5 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                else -> reader.readUnknownField(tag)
              }
            }
            return BookViewer3Request(
              device_info = device_info,
              book_issue_id = book_issue_id,
              purchase_request = purchase_request,
              consume_paid_point = consume_paid_point,
              viewer_mode = viewer_mode,
              unknownFields = reader.endMessageAndGetUnknownFields(token)
            )
          }

          // Nested messages are redacted by their own adapters and unknown bytes are dropped;
          // scalar fields pass through unchanged.
          public override fun redact(`value`: BookViewer3Request): BookViewer3Request = value.copy(
            device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
            viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
          )
        }

        // Parcels hold the bytes ADAPTER encodes, so defaults are skipped there too.
        @JvmField
        public val CREATOR: Parcelable.Creator<BookViewer3Request> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
