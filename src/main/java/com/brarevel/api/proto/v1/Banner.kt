/*
 * Holds one banner record (an id, an image URL and a URL scheme) as an immutable proto3 message,
 * and converts it to and from the protobuf wire format through the companion ADAPTER. encodedSize
 * and both encode overloads skip any field that is at its default of 0 or the empty string. decode
 * rebuilds a Banner, using those defaults for absent tags and keeping unrecognized tags as
 * unknownFields bytes. CREATOR moves instances through Android parcels by way of the same adapter.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Every field is marked OMIT_IDENTITY, so a value equal to its default counts as absent and is
 * never written; Banner(banner_id = 0) produces no bytes for tag 1.
 */
class Banner (
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "bannerId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val banner_id: Int = 0,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "imageUrl",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val image_url: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "urlScheme",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val url_scheme: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Banner, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers; new values come from copy
     * instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Builds a new Banner with the named arguments replaced and the rest carried over,
     * unknownFields included; copy(banner_id = 7) keeps both strings.
     */
    fun copy(
        banner_id: Int = this.banner_id,
        image_url: String = this.image_url,
        url_scheme: String = this.url_scheme,
        unknownFields: ByteString = this.unknownFields,
    ): Banner = Banner(banner_id, image_url, url_scheme, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Banner) return false
        // Retained unknown bytes take part in equality, so two banners with the same three fields
        // but different unknown tags are not equal.
        if (unknownFields != other.unknownFields) return false
        if (banner_id != other.banner_id) return false
        if (image_url != other.image_url) return false
        if (url_scheme != other.url_scheme) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed; a hash
     * that really comes out as 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + banner_id.hashCode()
            result = result * 37 + image_url.hashCode()
            result = result * 37 + url_scheme.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """banner_id=$banner_id"""
        result += """image_url=${sanitize(image_url)}"""
        result += """url_scheme=${sanitize(url_scheme)}"""
        return result.joinToString(prefix = "Banner{", separator = ", ", postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Banner> =
                object : ProtoAdapter<Banner>(FieldEncoding.LENGTH_DELIMITED, Banner::class,
                "type.googleapis.com/v1.Banner", Syntax.PROTO_3, null, "v1/Model.proto") {
            // Example: banner_id = 5, image_url = "abc", empty url_scheme and no unknown bytes
            // gives 2 bytes for tag 1 (key plus a one-byte varint) and 5 for tag 2 (key, length,
            // three bytes), 7 in all.
            override fun encodedSize(`value`: Banner): Int {
                var size = value.unknownFields.size
                if (value.banner_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                        value.banner_id)
                if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.image_url)
                if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.url_scheme)
                return size
            }

            // Writes tags 1, 2, 3 in order, then the unknown bytes, using the same default checks
            // as encodedSize so the two agree.
            override fun encode(writer: ProtoWriter, `value`: Banner) {
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.banner_id)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.image_url)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.url_scheme)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end toward the start, so this overload
            // writes in the opposite order (unknown bytes first, then tags 3, 2, 1) to end up with
            // the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: Banner) {
                writer.writeBytes(value.unknownFields)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.url_scheme)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.image_url)
                if (value.banner_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
                        value.banner_id)
            }

            // Each field starts at its default, so an absent tag decodes as 0 or empty. A repeated
            // tag overwrites the earlier value, and any other tag goes into the unknownFields that
            // forEachTag returns.
            override fun decode(reader: ProtoReader): Banner {
                var banner_id: Int = 0
                var image_url: String = ""
                var url_scheme: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> banner_id = ProtoAdapter.UINT32.decode(reader)
                        2 -> image_url = ProtoAdapter.STRING.decode(reader)
                        3 -> url_scheme = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Banner(
                    banner_id = banner_id,
                    image_url = image_url,
                    url_scheme = url_scheme,
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown bytes; all three fields are kept.
            override fun redact(`value`: Banner): Banner = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Built from ADAPTER, so an instance read from a Parcel follows the same rules as decode.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Banner> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
