/*
 * Defines an immutable request message holding a device description, a chapter number, a ticket
 * flag, a point amount and a viewer mode, with proto3 binary encoding, decoding and redaction in
 * its companion ADAPTER. Callers build instances through the constructor or copy and hand them to
 * ADAPTER or CREATOR. Encoding and decoding agree on one rule: a field at its default value (null,
 * 0 or false) is never written, and a field absent from the input decodes to that same default.
 * Unknown tags read during decoding are kept in unknownFields and written back out on encode.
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
 * Each property maps to a fixed proto tag from 1 to 5, and those tags must stay unchanged for
 * existing encoded data to keep decoding. OMIT_IDENTITY means that a default value and a missing
 * field cannot be told apart on the wire.
 */
class MangaViewerRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "chapterId",
        schemaIndex = 1,
    )
    val chapter_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "useTicket",
        schemaIndex = 2,
    )
    val use_ticket: Boolean = false,
    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "consumePoint",
        schemaIndex = 3,
    )
    val consume_point: UserPoint? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "viewerMode",
        schemaIndex = 4,
    )
    val viewer_mode: ViewerMode? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaViewerRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Calling this always throws an AssertionError, so a modified instance has to be made with
     * copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        chapter_id: Int = this.chapter_id,
        use_ticket: Boolean = this.use_ticket,
        consume_point: UserPoint? = this.consume_point,
        viewer_mode: ViewerMode? = this.viewer_mode,
        unknownFields: ByteString = this.unknownFields,
    ): MangaViewerRequest = MangaViewerRequest(device_info, chapter_id, use_ticket, consume_point,
        viewer_mode, unknownFields)

    override fun equals(other: Any?): Boolean = other === this || (other is
        MangaViewerRequest && unknownFields == other.unknownFields && device_info ==
        other.device_info && chapter_id == other.chapter_id && use_ticket == other.use_ticket &&
        consume_point == other.consume_point && viewer_mode == other.viewer_mode)

    override fun hashCode(): Int {
        // A cached value of 0 means the hash has not been computed yet. A message whose real hash
        // comes out as 0 is therefore recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            // Worked example: if the running result is 10 and chapter_id is 5, the running result
            // becomes 10*37+5 = 375. Int overflow just wraps around.
            result = result * 37 + chapter_id
            result = result * 37 + use_ticket.hashCode()
            result = result * 37 + (consume_point?.hashCode() ?: 0)
            result = result * 37 + (viewer_mode?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """chapter_id=$chapter_id"""
        result += """use_ticket=$use_ticket"""
        if (consume_point != null) result += """consume_point=$consume_point"""
        if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
        // Null message fields are left out, but the two scalar fields always appear. For example,
        // a request with only chapter_id=7 set prints as MangaViewerRequest{chapter_id=7,
        // use_ticket=false}.
        return result.joinToString(prefix = "MangaViewerRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaViewerRequest> = object :
            ProtoAdapter<MangaViewerRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaViewerRequest::class, 
            "type.googleapis.com/v1.MangaViewerRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MangaViewer.proto"
        ) {
            // This must skip exactly the fields that encode skips, or the length prefixes written
            // for nested messages would not match the bytes that follow.
            override fun encodedSize(value: MangaViewerRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                // UINT32 treats the Int as unsigned. A negative chapter_id such as -1 is therefore
                // sent as 4294967295, which takes five varint bytes plus the tag.
                if (value.chapter_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.chapter_id)
                if (value.use_ticket) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                        value.use_ticket)
                if (value.consume_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(4,
                        value.consume_point)
                if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(5,
                        value.viewer_mode)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MangaViewerRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.chapter_id)
                if (value.use_ticket) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.use_ticket)
                if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4,
                        value.consume_point)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5,
                        value.viewer_mode)
                // Unknown fields are appended after all known fields, so tags that could not be
                // read on decode survive a re-encode unchanged.
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end backwards. Writing unknownFields
            // first and then the tags from 5 down to 1 produces the same byte order as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: MangaViewerRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5,
                        value.viewer_mode)
                if (value.consume_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 4,
                        value.consume_point)
                if (value.use_ticket) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.use_ticket)
                if (value.chapter_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.chapter_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            override fun decode(reader: ProtoReader): MangaViewerRequest {
                var device_info: DeviceInfo? = null
                // These defaults match the values that encode omits, so a field missing from the
                // input yields the same object that produced it.
                var chapter_id: Int = 0
                var use_ticket: Boolean = false
                var consume_point: UserPoint? = null
                var viewer_mode: ViewerMode? = null
                // forEachTag runs the block once for each tag it reads and returns the bytes
                // gathered by readUnknownField. If a tag appears more than once, the local
                // variable keeps the value read last.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> chapter_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> use_ticket = ProtoAdapter.BOOL.decode(reader)
                        4 -> consume_point = UserPoint.ADAPTER.decode(reader)
                        5 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MangaViewerRequest(
                    device_info = device_info,
                    chapter_id = chapter_id,
                    use_ticket = use_ticket,
                    consume_point = consume_point,
                    viewer_mode = viewer_mode,
                    unknownFields = unknownFields
                )
            }

            // The scalar fields chapter_id and use_ticket are kept unchanged. Each nested message
            // is redacted through its own adapter, and unknown fields are dropped because their
            // meaning cannot be checked.
            override fun redact(value: MangaViewerRequest): MangaViewerRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                consume_point = value.consume_point?.let(UserPoint.ADAPTER::redact),
                viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MangaViewerRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
