/*
 * Represents a response that declares no fields of its own, so every tag read from the wire lands
 * in unknownFields and is written back byte for byte. A decode followed by an encode therefore
 * preserves whatever the sender included. The companion ADAPTER and CREATOR provide protobuf and
 * Parcelable conversion the same way the request messages do.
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
import okio.ByteString

class MagazineIssueShioriResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssueShioriResponse, Nothing>(ADAPTER, unknownFields) {

    /**
     * @suppress
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality rests only on unknownFields: two empty responses are equal, and any differing
     * unrecognised bytes make them unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueShioriResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * No cache is kept here; the hash is taken from the ByteString on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The list is never filled, so the result is always MagazineIssueShioriResponse{}, even when
     * unknown bytes are present.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "MagazineIssueShioriResponse{", separator = ", ", postfix = "}")
    }

    fun copy(unknownFields: ByteString = this.unknownFields): MagazineIssueShioriResponse =
        MagazineIssueShioriResponse(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueShioriResponse> = object : ProtoAdapter<MagazineIssueShioriResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            MagazineIssueShioriResponse::class, 
            "type.googleapis.com/v1.MagazineIssueShioriResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MagazineIssueShiori.proto"
        ) {
            // The size is just the length of the unknown bytes, so an empty response encodes to
            // zero bytes.
            override fun encodedSize(value: MagazineIssueShioriResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: MagazineIssueShioriResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: MagazineIssueShioriResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): MagazineIssueShioriResponse {
                // Every tag is routed to readUnknownField, so no input field is dropped.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return MagazineIssueShioriResponse(
                    unknownFields = unknownFields,
                )
            }

            // Discarding unknownFields leaves nothing, so the redacted value equals a freshly
            // constructed MagazineIssueShioriResponse().
            override fun redact(value: MagazineIssueShioriResponse): MagazineIssueShioriResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueShioriResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
