/*
 * Defines an immutable protocol buffer message carrying an optional device-info submessage and an
 * unsigned 32-bit issue id, with value equality, cached hashing and a readable string form. Its
 * companion ADAPTER converts between instances and wire bytes: it sizes, encodes with forward or
 * reverse writers, decodes, and redacts. Fields holding the proto3 default (null submessage, id 0)
 * are left out of the output. Bytes for unrecognised tags are kept in unknownFields and written
 * back after the known fields. CREATOR reuses ADAPTER so the message can travel as an Android
 * Parcelable.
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

class MagazineViewerDialogRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    public val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1
    )
    public val magazine_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineViewerDialogRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances are built through the constructor or copy instead of a builder.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineViewerDialogRequest) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different leftover bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (magazine_issue_id != other.magazine_issue_id) return false
        return true
    }

    public override fun hashCode(): Int {
        // The inherited hashCode field caches the result, with 0 meaning "not yet computed"; a
        // result that really is 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info contributes 0, so for empty unknown fields and id 5 the result is
            // (0 * 37 + 0) * 37 + 5 = 5.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + magazine_issue_id.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when present, while the id is always printed, even when it
        // is 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        return result.joinToString(prefix = "MagazineViewerDialogRequest{", separator = ", ", postfix =
                "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineViewerDialogRequest = MagazineViewerDialogRequest(device_info, magazine_issue_id,
            unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<MagazineViewerDialogRequest> = object :
                ProtoAdapter<MagazineViewerDialogRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                MagazineViewerDialogRequest::class, 
                "type.googleapis.com/v1.MagazineViewerDialogRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/ViewerDialog.proto"
            ) {
            public override fun encodedSize(`value`: MagazineViewerDialogRequest): Int {
                // Every message starts with the size of its retained unknown bytes; a default
                // message with none sizes to 0.
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                // Id 0 is omitted. A negative Int still holds the upper half of the uint32 range,
                // so it is encoded.
                if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.magazine_issue_id)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: MagazineViewerDialogRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                // Unknown bytes go last, after the known fields in tag order.
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    `value`: MagazineViewerDialogRequest) {
                // The reverse writer fills the buffer from the end, so steps run in the opposite
                // order to the forward encode to produce the same byte layout.
                writer.writeBytes(value.unknownFields)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override fun decode(reader: ProtoReader): MagazineViewerDialogRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id: Int = 0
                // forEachTag returns the bytes of every tag handled by readUnknownField. If a tag
                // repeats, the plain assignments below keep its last value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // The unsigned 32 bits are stored in an Int, so values above 2147483647
                        // read back as negative numbers.
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineViewerDialogRequest(
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    unknownFields = unknownFields
                )
            }

            // Redaction drops unknown bytes and redacts the nested device info through its own
            // adapter, but leaves the issue id unchanged.
            public override fun redact(`value`: MagazineViewerDialogRequest):
                    MagazineViewerDialogRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parceling writes the encoded proto bytes, so unknown fields survive the trip across a
        // Parcel.
        @JvmField
        public val CREATOR: Parcelable.Creator<MagazineViewerDialogRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
