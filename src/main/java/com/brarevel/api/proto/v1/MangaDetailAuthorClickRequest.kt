/*
 * Holds a proto3 request with optional device info and three unsigned 32-bit numbers, and converts
 * it to and from protobuf wire bytes through the companion ADAPTER, which CREATOR also uses for
 * Parcelable support. On encode, any field left at its default (null or 0) is skipped. Decode
 * starts from those same defaults, so an omitted field and a zero field read back identically.
 * Tags this class does not know are kept as unknownFields, written out again on encode and counted
 * in equals and hashCode. Instances are immutable, and copy produces altered versions.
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
 * The UINT32 fields live in a signed Int, so a wire value above Int.MAX_VALUE, such as 3000000000,
 * shows up here as a negative number.
 */
class MangaDetailAuthorClickRequest(
        @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceInfo", schemaIndex = 0)
        val device_info: DeviceInfo? = null,
        @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "mangaId", schemaIndex = 1)
        val manga_id: Int = 0,
        @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, jsonName = "authorId", schemaIndex = 2)
        val author_id: Int = 0,
        @field:WireField(tag = 4, adapter = "com.squareup.wire.ProtoAdapter#UINT32", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 3)
        val index: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MangaDetailAuthorClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and is hidden from Kotlin callers; use copy to build modified instances
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument defaults to the current value, so copy(index = 2) keeps device_info, both ids
     * and the retained unknownFields.
     */
    fun copy(
            device_info: DeviceInfo? = this.device_info,
            manga_id: Int = this.manga_id,
            author_id: Int = this.author_id,
            index: Int = this.index,
            unknownFields: ByteString = this.unknownFields
    ): MangaDetailAuthorClickRequest = MangaDetailAuthorClickRequest(device_info, manga_id, author_id, index,
            unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MangaDetailAuthorClickRequest) return false
        // Retained unknown bytes take part in equality, so two messages with the same known fields
        // but different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (author_id != other.author_id) return false
        if (index != other.index) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, and 0 means "not yet computed", so a
        // message whose hash really works out to 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info adds 0, and multiplying by 37 before each field makes the result
            // depend on field order.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + manga_id.hashCode()
            result = result * 37 + author_id.hashCode()
            result = result * 37 + index.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is left out of the text when null, while the numeric fields are printed even
        // when they are 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """author_id=$author_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "MangaDetailAuthorClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MangaDetailAuthorClickRequest> = object : ProtoAdapter<MangaDetailAuthorClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MangaDetailAuthorClickRequest::class, 
            "type.googleapis.com/v1.MangaDetailAuthorClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must use exactly the same skip-when-default conditions as both encode methods, or
            // the precomputed length will not match the bytes actually written.
            override fun encodedSize(value: MangaDetailAuthorClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.author_id != 0) size += UINT32.encodedSizeWithTag(3, value.author_id)
                if (value.index != 0) size += UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            // Writes the fields in ascending tag order, then appends the retained unknown bytes.
            override fun encode(writer: ProtoWriter, value: MangaDetailAuthorClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.author_id != 0) UINT32.encodeWithTag(writer, 3, value.author_id)
                if (value.index != 0) UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds output from back to front, so these steps run in the
            // opposite order to the forward encode and produce the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: MangaDetailAuthorClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) UINT32.encodeWithTag(writer, 4, value.index)
                if (value.author_id != 0) UINT32.encodeWithTag(writer, 3, value.author_id)
                if (value.manga_id != 0) UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): MangaDetailAuthorClickRequest {
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                var author_id: Int = 0
                var index: Int = 0
                val beginMessage = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        // A repeated tag simply overwrites the earlier value, so the last
                        // occurrence wins, and device_info is replaced rather than merged.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = UINT32.decode(reader)
                        3 -> author_id = UINT32.decode(reader)
                        4 -> index = UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Returns the bytes that readUnknownField gathered since beginMessage, so
                // unrecognised tags survive a decode and re-encode round trip.
                val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
                return MangaDetailAuthorClickRequest(
                        device_info = device_info,
                        manga_id = manga_id,
                        author_id = author_id,
                        index = index,
                        unknownFields = unknownFields
                )
            }

            // Passes device_info through its own adapter's redact and drops all unknown bytes,
            // while manga_id, author_id and index are kept unchanged.
            override fun redact(value: MangaDetailAuthorClickRequest): MangaDetailAuthorClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling reuses ADAPTER, so a parcel carries the same protobuf encoding as the wire
         * form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MangaDetailAuthorClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
