/*
 * A proto3 request message with three fields: an optional device info, a viewer location enum and
 * an unsigned id. Its companion ProtoAdapter is the single path to and from bytes: it computes the
 * size, encodes in forward or reverse order, decodes, and redacts. Encoding leaves out any field
 * that holds its default value. Decoding starts from those defaults and overwrites them as tags
 * arrive, while tags it does not recognise are kept in unknownFields and written back on the next
 * encode. The Parcelable CREATOR is built from the same adapter, so parcelling uses the same byte
 * format.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Each default matches the proto3 identity value (null, MANGA_VIEWER, 0), and OMIT_IDENTITY means
 * a field equal to that default produces no bytes at all.
 */
class ViewerFooterCommentClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo"
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        label = WireField.Label.OMIT_IDENTITY,
        adapter = "com.brarevel.api.proto.v1.ViewerFooterCommentClickRequest${'$'}Location#ADAPTER"
    )
    val location: Location = Location.MANGA_VIEWER,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY
    )
    val id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ViewerFooterCommentClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each constant's value is the number sent on the wire, so renumbering a constant changes how
     * existing bytes decode.
     */
    enum class Location(
        override val `value`: Int
    ) : WireEnum {
        MANGA_VIEWER(0),

        BOOK_VIEWER(1),

        MAGAZINE_VIEWER(2);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                Location::class,
                Syntax.PROTO_3,
                MANGA_VIEWER
            ) {
                // An unknown number yields null here, and the adapter then raises
                // EnumConstantNotFoundException, which decode catches.
                public override fun fromValue(`value`: Int): Location? = Location.fromValue(value)
            }

            @JvmStatic
            public fun fromValue(`value`: Int): Location? = when (value) {
                0 -> Location.MANGA_VIEWER
                1 -> Location.BOOK_VIEWER
                2 -> Location.MAGAZINE_VIEWER
                else -> null
            }
        }
    }

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * This always throws; Kotlin callers should use copy to make changed instances.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerFooterCommentClickRequest) return false
        // Retained unknown bytes count toward equality, so two messages with the same fields but
        // different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (location != other.location) return false
        if (id != other.id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means "not yet computed", so a hash that
        // really works out to 0 is recomputed on every call. A null device_info hashes to 0.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_info.hashCode()
            result = result * 37 + location.hashCode()
            result = result * 37 + id.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is shown only when it is set, but location and id always appear, even at
        // their defaults.
        device_info?.let { result += """device_info=$it""" }
        result += """location=$location"""
        result += """id=$id"""
        return result.joinToString(prefix = "ViewerFooterCommentClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Every argument defaults to the current value, so unknownFields carries over unless it is
     * overridden.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        location: Location = this.location,
        id: Int = this.id,
        unknownFields: ByteString = this.unknownFields
    ): ViewerFooterCommentClickRequest = ViewerFooterCommentClickRequest(device_info, location, id,
            unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ViewerFooterCommentClickRequest> = object :
                ProtoAdapter<ViewerFooterCommentClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ViewerFooterCommentClickRequest::class, 
            "type.googleapis.com/v1.ViewerFooterCommentClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Each field is counted only under the same condition encode uses. For example, id = 5
            // adds 2 bytes (a 1-byte tag key plus a 1-byte varint), and MANGA_VIEWER adds nothing.
            public override fun encodedSize(`value`: ViewerFooterCommentClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.location != Location.MANGA_VIEWER) size += Location.ADAPTER.encodedSizeWithTag(2, value.location)
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.id)
                return size
            }

            // Fields are written in tag order 1, 2, 3, followed by the raw unknown bytes.
            public override fun encode(writer: ProtoWriter, `value`: ViewerFooterCommentClickRequest): Unit {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.location != Location.MANGA_VIEWER) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.id)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the back, so the steps are mirrored to
            // produce the same byte layout as the forward encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: ViewerFooterCommentClickRequest): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.id)
                if (value.location != Location.MANGA_VIEWER) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            public override fun decode(reader: ProtoReader): ViewerFooterCommentClickRequest {
                var device_info: DeviceInfo? = null
                var location: Location = Location.MANGA_VIEWER
                var id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // A repeated tag 1 replaces the earlier value instead of merging with it.
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    // An unrecognised enum number is kept as a varint unknown field, so
                    // re-encoding preserves it. Meanwhile location keeps its earlier value, which
                    // is MANGA_VIEWER unless an earlier tag 2 set it.
                    2 -> try {
                      location = Location.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                      reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    // UINT32 values above Int.MAX_VALUE come back as negative Ints; they still
                    // count as non-zero and re-encode to the same bytes.
                    3 -> id = ProtoAdapter.UINT32.decode(reader)
                    else -> reader.readUnknownField(tag)
                  }
                }
                return ViewerFooterCommentClickRequest(
                  device_info = device_info,
                  location = location,
                  id = id,
                  unknownFields = unknownFields
                )
            }

            // device_info is redacted through its own adapter and unknown bytes are dropped, while
            // location and id are kept unchanged.
            public override fun redact(`value`: ViewerFooterCommentClickRequest):
                    ViewerFooterCommentClickRequest = value.copy(
              device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
              unknownFields = ByteString.EMPTY
            )
        }

        // Parcelling serialises through ADAPTER, so the parcel carries the same bytes as encode.
        @JvmField
        public val CREATOR: Parcelable.Creator<ViewerFooterCommentClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
