/*
 * An immutable proto3 message carrying five request fields (a nested DeviceInfo, an issue id, a
 * purchase flag, a paid-point amount and a ViewerMode) plus any unrecognised wire bytes kept in
 * unknownFields. The companion ADAPTER converts between instances and the protobuf wire format.
 * encodedSize and both encode methods skip fields that still hold their proto3 default, and decode
 * rebuilds an instance from tags 1 to 5. equals, hashCode and toString cover the same five fields,
 * and hashCode caches its result. CREATOR lets instances cross Android Parcels through the same
 * adapter.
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
 * 電子書籍ビューア 2 参照リクエスト
 */
public class BookViewer2Request(
    device_info: DeviceInfo? = null,
    book_issue_id: Int = 0,
    purchase_request: Boolean = false,
    consume_paid_point: Int = 0,
    viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookViewer2Request, Nothing>(ADAPTER, unknownFields) {
    /**
     * With OMIT_IDENTITY a null device_info is simply not written, and an absent tag 1 decodes
     * back to null.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val device_info: DeviceInfo? = device_info

    /**
     * Wire's uint32 is held in a Kotlin Int, so an id above Int.MAX_VALUE reads here as a negative
     * number. Zero is never sent, so zero and absent cannot be told apart.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bookIssueId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val book_issue_id: Int = book_issue_id

    /**
     * Only true reaches the wire; false is the default and is omitted.
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "purchaseRequest",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val purchase_request: Boolean = purchase_request

    /**
     * Same uint32-in-Int mapping as book_issue_id, with zero omitted on the wire.
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "consumePaidPoint",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val consume_paid_point: Int = consume_paid_point

    /**
     * Null means tag 5 is absent; decode leaves it null when the tag is missing.
     */
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        jsonName = "viewerMode",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val viewer_mode: ViewerMode? = viewer_mode

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, so callers must build changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument defaults to the current value, so copy(book_issue_id = 7) changes only that
     * field and keeps unknownFields.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_id: Int = this.book_issue_id,
        purchase_request: Boolean = this.purchase_request,
        consume_paid_point: Int = this.consume_paid_point,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): BookViewer2Request = BookViewer2Request(device_info, book_issue_id, purchase_request,
        consume_paid_point, viewer_mode, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BookViewer2Request) return false
        // Two requests that differ only in unrecognised bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_id != other.book_issue_id) return false
        if (purchase_request != other.purchase_request) return false
        if (consume_paid_point != other.consume_paid_point) return false
        if (viewer_mode != other.viewer_mode) return false
        return true
    }

    /**
     * hashCode is a cache from the message base class where 0 means "not yet computed". A result
     * that happens to be 0 is therefore recomputed on every call, but it is never wrong. Mutating
     * nothing keeps the cache valid because all fields are vals.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_id
            result = result * 37 + purchase_request.hashCode()
            result = result * 37 + consume_paid_point
            result = result * 37 + (viewer_mode?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Null message fields are left out, but the three scalars are always printed, even at their
     * defaults. An example is BookViewer2Request{book_issue_id=0, purchase_request=false,
     * consume_paid_point=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """book_issue_id=$book_issue_id"""
        result += """purchase_request=$purchase_request"""
        result += """consume_paid_point=$consume_paid_point"""
        if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
        return result.joinToString(prefix = "BookViewer2Request{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<BookViewer2Request> = object :
            ProtoAdapter<BookViewer2Request>(
            FieldEncoding.LENGTH_DELIMITED, 
            BookViewer2Request::class, 
            "type.googleapis.com/v1.BookViewer2Request", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/BookViewer2.proto"
        ) {
            // The total must match exactly what encode writes: the unknown bytes plus each
            // non-default field with its tag. For example, book_issue_id=5 alone adds one tag byte
            // and one varint byte, giving 2.
            override fun encodedSize(value: BookViewer2Request): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.book_issue_id)
                if (value.purchase_request != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                        value.purchase_request)
                if (value.consume_paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
                        value.consume_paid_point)
                if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(5,
                        value.viewer_mode)
                return size
            }

            // Known fields go out in ascending tag order, and the preserved unknown bytes are
            // appended last.
            override fun encode(writer: ProtoWriter, value: BookViewer2Request) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.book_issue_id)
                if (value.purchase_request != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                        value.purchase_request)
                if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.consume_paid_point)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5,
                        value.viewer_mode)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer builds the output back to front, so writing unknownFields first and
            // tags from 5 down to 1 yields the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: BookViewer2Request) {
                writer.writeBytes(value.unknownFields)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5,
                        value.viewer_mode)
                if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.consume_paid_point)
                if (value.purchase_request != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                        value.purchase_request)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.book_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Locals start at the proto3 defaults, so missing tags produce the same values the
            // constructor defaults would.
            override fun decode(reader: ProtoReader): BookViewer2Request {
                var device_info: DeviceInfo? = null
                var book_issue_id: Int = 0
                var purchase_request: Boolean = false
                var consume_paid_point: Int = 0
                var viewer_mode: ViewerMode? = null
                // forEachTag collects the bytes of unmatched tags through readUnknownField and
                // returns them. Re-encoding therefore keeps fields this class does not know about.
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                  // A repeated tag is assigned again, so the last occurrence wins.
                  1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                  2 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                  3 -> purchase_request = ProtoAdapter.BOOL.decode(reader)
                  4 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
                  5 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                  else -> reader.readUnknownField(tag)
                }
                }
                return BookViewer2Request(
                  device_info = device_info,
                  book_issue_id = book_issue_id,
                  purchase_request = purchase_request,
                  consume_paid_point = consume_paid_point,
                  viewer_mode = viewer_mode,
                  unknownFields = unknownFields
                )
            }

            // Strips all unknown bytes and lets the nested message adapters redact their own
            // contents. The scalar fields are copied unchanged because none of them is marked for
            // redaction.
            override fun redact(value: BookViewer2Request): BookViewer2Request = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Fixed at 0 so the serialized form stays compatible with Java serialization regardless of
         * class changes.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Parcels are written and read through ADAPTER, so parcelled data uses the same wire
         * encoding as the network form.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<BookViewer2Request> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
