/*
 * Carries a banner entry (numeric id, image URL and scheme string) as an immutable proto3 message;
 * ADAPTER turns it into protobuf bytes and back, and CREATOR reuses that adapter for Android
 * Parcels. encodedSize and both encode methods skip the same default values, so the size computed
 * up front matches the bytes written. Decoding keeps any unrecognised tags in unknownFields so
 * that re-encoding a Banner does not lose them.
 */
package com.brarevel.api.proto.v0

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * バナーの情報
 */
class Banner(
    /**
     * バナーのId
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val id: Int = 0,
    /**
     * バナー画像のURL
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "imageUrl",
        schemaIndex = 1,
    )
    val image_url: String = "",
    /**
     * URLスキーム
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "urlScheme",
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
     * Always throws; hidden from Kotlin callers, who use copy instead.
     */
    public override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Unrecognised tags count toward equality, so banners with identical id, image_url and
     * url_scheme can differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Banner) return false
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (image_url != other.image_url) return false
        if (url_scheme != other.url_scheme) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is computed once and stored in super.hashCode; a stored 0 is treated as not yet
        // computed.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + image_url.hashCode()
            result = result * 37 + url_scheme.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        result += """image_url=${sanitize(image_url)}"""
        result += """url_scheme=${sanitize(url_scheme)}"""
        // Only the three declared fields appear; unknownFields is left out of the text.
        return result.joinToString(prefix = "Banner{", separator = ", ", postfix = "}")
    }

    /**
     * Makes a new Banner with chosen fields replaced; the rest, unknownFields included, are taken
     * from this one.
     */
    fun copy(
        id: Int = this.id,
        image_url: String = this.image_url,
        url_scheme: String = this.url_scheme,
        unknownFields: ByteString = this.unknownFields,
    ): Banner = Banner(id, image_url, url_scheme, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Banner> = object : ProtoAdapter<Banner>(
            FieldEncoding.LENGTH_DELIMITED,
            Banner::class,
            "type.googleapis.com/v0.Banner",
            Syntax.PROTO_3,
            null,
            "v0/Model.proto"
        ) {
            // Counts the preserved unknown bytes plus tag and value size for each non-default
            // field. Example: image_url "ab" alone costs 4 bytes, one tag byte, one length byte
            // and two UTF-8 bytes.
            override fun encodedSize(value: Banner): Int {
                var size = value.unknownFields.size
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.image_url)
                if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.url_scheme)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Banner) {
                // Tags are written 1, 2, 3, followed by the unknown bytes.
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url_scheme)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: Banner) {
                // Because ReverseProtoWriter builds the output from the back, writing unknown
                // bytes first and tags 3 down to 1 yields the same order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.url_scheme)
                if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.image_url)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            }

            override fun decode(reader: ProtoReader): Banner {
                // Defaults stand in for any field absent from the input, matching what encode
                // leaves out.
                var id: Int = 0
                var image_url: String = ""
                var url_scheme: String = ""
                // Each known tag overwrites its local, so a repeated tag keeps its last value;
                // everything else goes to readUnknownField and ends up in the returned bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // The unsigned 32-bit id lands in a signed Int, so values past
                        // Int.MAX_VALUE read as negative yet round-trip unchanged.
                        1 -> id = ProtoAdapter.UINT32.decode(reader)
                        2 -> image_url = ProtoAdapter.STRING.decode(reader)
                        3 -> url_scheme = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Banner(
                    id = id,
                    image_url = image_url,
                    url_scheme = url_scheme,
                    unknownFields = unknownFields
                )
            }

            // Redaction removes only the unknown bytes; the image URL and scheme are kept as they
            // are.
            override fun redact(value: Banner): Banner = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Banner> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
