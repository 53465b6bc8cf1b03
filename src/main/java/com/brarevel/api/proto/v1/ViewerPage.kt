/*
 * Defines a protobuf message for one viewer page and the ProtoAdapter objects that turn it into
 * protobuf bytes and back. A page holds at most one of four nested messages (Image, WebView,
 * LastPage or GoogleAds) and may hold none. ViewerPage's own ADAPTER sizes, writes and reads tags
 * 1 to 4, and it hands the body of each tag to the nested type's ADAPTER. Every class keeps the
 * bytes of tags it does not recognise in unknownFields, so they survive a decode followed by an
 * encode; redact drops them. Each CREATOR is built from its ADAPTER, so passing an instance
 * through an Android Parcel runs the same encode and decode. Properties are read-only, and changes
 * go through copy, which rebuilds the object through the constructor and its checks.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Holds the page content as four nullable properties that share the oneof named content. Each
 * WireField annotation gives a property its tag, the adapter found by name, and the camel-case
 * JSON name where it differs. unknownFields passes the undecoded bytes up to the base message.
 */
class ViewerPage(
    @WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.ViewerPage${'$'}Image#ADAPTER",
        oneofName = "content",
        schemaIndex = 0,
    )
    val image: Image? = null,
    @WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ViewerPage${'$'}WebView#ADAPTER",
        oneofName = "content",
        schemaIndex = 1,
    )
    val webview: WebView? = null,
    @WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ViewerPage${'$'}LastPage#ADAPTER",
        jsonName = "lastPage",
        oneofName = "content",
        schemaIndex = 2,
    )
    val last_page: LastPage? = null,
    @WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.ViewerPage${'$'}GoogleAds#ADAPTER",
        jsonName = "googleAds",
        oneofName = "content",
        schemaIndex = 3,
    )
    val google_ads: GoogleAds? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerPage, Nothing>(ADAPTER, unknownFields) {
    /**
     * Enforces the oneof: building a page with two or more branches set throws
     * IllegalArgumentException. The check also runs for decode and copy, so input holding both tag
     * 1 and tag 2 makes decode throw here. Likewise, copy(webview = w) on a page with an image
     * fails unless image = null is passed as well. All four null is allowed and encodes with no
     * content tag.
     */
    init {
        require(countNonNull(image, webview, last_page, google_ads) <= 1) {
            "At most one of image, webview, last_page, google_ads may be non-null"
        }
    }

    /**
     * Always throws AssertionError, and the return type Nothing marks that no builder exists, so
     * new values are made with the constructor or copy.
     */
    @Deprecated("Builders are deprecated")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes are compared first, so two pages decoded from inputs with different extra tags
     * are unequal even when their branches match. Branches compare with their own equals, so a
     * page holding an empty LastPage differs from a page with no content.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerPage) return false
        if (unknownFields != other.unknownFields) return false
        if (image != other.image) return false
        if (webview != other.webview) return false
        if (last_page != other.last_page) return false
        if (google_ads != other.google_ads) return false
        return true
    }

    /**
     * Caches the result in the inherited hashCode field, where 0 means not yet computed, so a hash
     * that really comes out 0 is recomputed on every call. Each step multiplies by 37 and adds the
     * next field, with a null field adding 0. For example, unknown hash u and only an image of
     * hash h give ((u*37+h)*37*37*37).
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (image?.hashCode() ?: 0)
            result = result * 37 + (webview?.hashCode() ?: 0)
            result = result * 37 + (last_page?.hashCode() ?: 0)
            result = result * 37 + (google_ads?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Lists only the branches that are set, so an empty page prints ViewerPage{}; unknownFields is
     * never shown.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (image != null) result += """image=$image"""
        if (webview != null) result += """webview=$webview"""
        if (last_page != null) result += """last_page=$last_page"""
        if (google_ads != null) result += """google_ads=$google_ads"""
        return result.joinToString(prefix = "ViewerPage{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value and the result goes through the constructor, so
     * the oneof check applies to the combination passed in.
     */
    fun copy(
        image: Image? = this.image,
        webview: WebView? = this.webview,
        last_page: LastPage? = this.last_page,
        google_ads: GoogleAds? = this.google_ads,
        unknownFields: ByteString = this.unknownFields,
    ): ViewerPage = ViewerPage(image, webview, last_page, google_ads, unknownFields)

    /**
     * Content branch holding one string, url, at tag 1. The empty string is the default and is
     * left off the wire.
     */
    class WebView(
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val url: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<WebView, Nothing>(ADAPTER, unknownFields) {
        @Deprecated("Builders are deprecated")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Two instances are equal only when both url and the unknown bytes match.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is WebView) return false
            if (unknownFields != other.unknownFields) return false
            if (url != other.url) return false
            return true
        }

        // Uses the same caching as the outer hashCode: the unknown-bytes hash times 37 plus the
        // String hash of url, stored unless the result is 0.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + url.hashCode()
                hashCode = result
            }
            return result
        }

        // The url goes through sanitize before printing, and unknownFields is left out.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """url=${sanitize(url)}"""
            return result.joinToString(prefix = "WebView{", separator = ", ", postfix = "}")
        }

        fun copy(
            url: String = this.url,
            unknownFields: ByteString = this.unknownFields,
        ): WebView = WebView(url, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<WebView> = object : ProtoAdapter<WebView>(
                FieldEncoding.LENGTH_DELIMITED,
                WebView::class,
                "type.googleapis.com/v1.ViewerPage.WebView",
                Syntax.PROTO_3,
                null,
                "v1/Model.proto",
            ) {
                // Counts the unknown bytes plus tag 1, and counts tag 1 only when url is
                // non-empty. For url "ab" that is 1 key byte, 1 length byte and 2 data bytes, 4 in
                // all; an empty url adds nothing.
                override fun encodedSize(`value`: WebView): Int {
                    var size = value.unknownFields.size
                    if (value.url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.url)
                    return size
                }

                // Writes url first and the unknown bytes last, which are the same parts
                // encodedSize counted; the two methods must stay in agreement.
                override fun encode(writer: ProtoWriter, `value`: WebView) {
                    if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the calls run opposite to
                // the forward encode and still leave url first and the unknown bytes last. A new
                // field has to be added to both methods in mirrored positions.
                override fun encode(writer: ReverseProtoWriter, `value`: WebView) {
                    writer.writeBytes(value.unknownFields)
                    if (value.url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.url)
                }

                // forEachTag walks every field of the body and returns the bytes set aside by
                // readUnknownField. url stays empty when tag 1 is missing, and a repeated tag 1
                // keeps its last value.
                override fun decode(reader: ProtoReader): WebView {
                    var url: String = ""
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> url = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return WebView(
                        url = url,
                        unknownFields = unknownFields,
                    )
                }

                // Clears only unknownFields and keeps url as it is.
                override fun redact(`value`: WebView): WebView = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }

            // Parcelable creator built from ADAPTER, so a parcel carries the encoded bytes and
            // reading it decodes them again.
            @JvmField
            val CREATOR: Parcelable.Creator<WebView> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Content branch with four strings at tags 1 to 4, a Boolean at tag 7, and five uint32 values
     * held in Int at tags 5, 6, 8, 9 and 10. Under OMIT_IDENTITY, "", 0 and false are the defaults
     * and are never written. As a result, a field set to its default cannot be told apart from a
     * missing one after a round trip.
     */
    class Image(
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "imageUrl",
            schemaIndex = 0,
        )
        val image_url: String = "",
        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "urlScheme",
            schemaIndex = 1,
        )
        val url_scheme: String = "",
        @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 2,
        )
        val iv: String = "",
        @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "encryptionKey",
            schemaIndex = 3,
        )
        val encryption_key: String = "",
        @WireField(
            tag = 5,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "imageWidth",
            schemaIndex = 4,
        )
        val image_width: Int = 0,
        @WireField(
            tag = 6,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "imageHeight",
            schemaIndex = 5,
        )
        val image_height: Int = 0,
        @WireField(
            tag = 7,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "isExtraPage",
            schemaIndex = 6,
        )
        val is_extra_page: Boolean = false,
        @WireField(
            tag = 8,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "extraId",
            schemaIndex = 7,
        )
        val extra_id: Int = 0,
        @WireField(
            tag = 9,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "extraIndex",
            schemaIndex = 8,
        )
        val extra_index: Int = 0,
        @WireField(
            tag = 10,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "extraSlotId",
            schemaIndex = 9,
        )
        val extra_slot_id: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Image, Nothing>(ADAPTER, unknownFields) {
        @Deprecated("Builders are deprecated")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Compares the unknown bytes and then the ten fields in tag order; any single difference
        // makes the instances unequal.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Image) return false
            if (unknownFields != other.unknownFields) return false
            if (image_url != other.image_url) return false
            if (url_scheme != other.url_scheme) return false
            if (iv != other.iv) return false
            if (encryption_key != other.encryption_key) return false
            if (image_width != other.image_width) return false
            if (image_height != other.image_height) return false
            if (is_extra_page != other.is_extra_page) return false
            if (extra_id != other.extra_id) return false
            if (extra_index != other.extra_index) return false
            if (extra_slot_id != other.extra_slot_id) return false
            return true
        }

        // Folds the unknown bytes and the ten fields in tag order with the factor 37, and caches
        // the result unless it is 0. Int fields add their own value and Boolean adds 1231 for true
        // or 1237 for false.
        override fun hashCode(): Int {
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + image_url.hashCode()
                result = result * 37 + url_scheme.hashCode()
                result = result * 37 + iv.hashCode()
                result = result * 37 + encryption_key.hashCode()
                result = result * 37 + image_width.hashCode()
                result = result * 37 + image_height.hashCode()
                result = result * 37 + is_extra_page.hashCode()
                result = result * 37 + extra_id.hashCode()
                result = result * 37 + extra_index.hashCode()
                result = result * 37 + extra_slot_id.hashCode()
                hashCode = result
            }
            return result
        }

        // Always prints all ten fields, defaults included. Strings go through sanitize, numbers
        // and the flag print as they are, and unknownFields is omitted.
        override fun toString(): String {
            val result = mutableListOf<String>()
            result += """image_url=${sanitize(image_url)}"""
            result += """url_scheme=${sanitize(url_scheme)}"""
            result += """iv=${sanitize(iv)}"""
            result += """encryption_key=${sanitize(encryption_key)}"""
            result += """image_width=$image_width"""
            result += """image_height=$image_height"""
            result += """is_extra_page=$is_extra_page"""
            result += """extra_id=$extra_id"""
            result += """extra_index=$extra_index"""
            result += """extra_slot_id=$extra_slot_id"""
            return result.joinToString(prefix = "Image{", separator = ", ", postfix = "}")
        }

        // Named arguments override fields, while everything else, unknownFields included, carries
        // over. The positional call must keep the constructor's parameter order.
        fun copy(
            image_url: String = this.image_url,
            url_scheme: String = this.url_scheme,
            iv: String = this.iv,
            encryption_key: String = this.encryption_key,
            image_width: Int = this.image_width,
            image_height: Int = this.image_height,
            is_extra_page: Boolean = this.is_extra_page,
            extra_id: Int = this.extra_id,
            extra_index: Int = this.extra_index,
            extra_slot_id: Int = this.extra_slot_id,
            unknownFields: ByteString = this.unknownFields,
        ): Image = Image(
            image_url, url_scheme, iv, encryption_key, image_width, image_height, is_extra_page,
            extra_id, extra_index, extra_slot_id, unknownFields,
        )

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Image> = object : ProtoAdapter<Image>(
                FieldEncoding.LENGTH_DELIMITED,
                Image::class,
                "type.googleapis.com/v1.ViewerPage.Image",
                Syntax.PROTO_3,
                null,
                "v1/Model.proto",
            ) {
                // Adds one tagged size per non-default field. For image_width = 300, the key for
                // tag 5 is 40 (5 shifted left 3, wire type 0) and takes 1 byte, and 300 takes 2
                // varint bytes, so 3 bytes in all. The key for tag 10 is 80, still one byte.
                // UINT32 reads a negative Int as a large unsigned value, which costs 5 varint
                // bytes.
                override fun encodedSize(`value`: Image): Int {
                    var size = value.unknownFields.size
                    if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.image_url)
                    if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.url_scheme)
                    if (value.iv != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.iv)
                    if (value.encryption_key != "")
                        size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.encryption_key)
                    if (value.image_width != 0)
                        size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.image_width)
                    if (value.image_height != 0)
                        size += ProtoAdapter.UINT32.encodedSizeWithTag(6, value.image_height)
                    if (value.is_extra_page != false)
                        size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_extra_page)
                    if (value.extra_id != 0)
                        size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.extra_id)
                    if (value.extra_index != 0)
                        size += ProtoAdapter.UINT32.encodedSizeWithTag(9, value.extra_index)
                    if (value.extra_slot_id != 0)
                        size += ProtoAdapter.UINT32.encodedSizeWithTag(10, value.extra_slot_id)
                    return size
                }

                // Writes non-default fields in tag order 1 to 10 and then appends the unknown
                // bytes, matching what encodedSize counted.
                override fun encode(writer: ProtoWriter, `value`: Image) {
                    if (value.image_url != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url)
                    if (value.url_scheme != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url_scheme)
                    if (value.iv != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.iv)
                    if (value.encryption_key != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.encryption_key)
                    if (value.image_width != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.image_width)
                    if (value.image_height != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.image_height)
                    if (value.is_extra_page != false)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_extra_page)
                    if (value.extra_id != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.extra_id)
                    if (value.extra_index != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.extra_index)
                    if (value.extra_slot_id != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.extra_slot_id)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirrors the forward encode: the calls go from the unknown bytes down to tag 1
                // because the reverse writer prepends. The final bytes are therefore again tags 1
                // to 10 followed by the unknown fields.
                override fun encode(writer: ReverseProtoWriter, `value`: Image) {
                    writer.writeBytes(value.unknownFields)
                    if (value.extra_slot_id != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 10, value.extra_slot_id)
                    if (value.extra_index != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 9, value.extra_index)
                    if (value.extra_id != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.extra_id)
                    if (value.is_extra_page != false)
                        ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_extra_page)
                    if (value.image_height != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.image_height)
                    if (value.image_width != 0)
                        ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.image_width)
                    if (value.encryption_key != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 4, value.encryption_key)
                    if (value.iv != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.iv)
                    if (value.url_scheme != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.url_scheme)
                    if (value.image_url != "")
                        ProtoAdapter.STRING.encodeWithTag(writer, 1, value.image_url)
                }

                // Starts every field at its default, so absent tags leave defaults in place. Each
                // known tag overwrites its variable, so a repeated tag keeps the last value. Any
                // other tag is kept as raw bytes in the returned unknownFields.
                override fun decode(reader: ProtoReader): Image {
                    var image_url: String = ""
                    var url_scheme: String = ""
                    var iv: String = ""
                    var encryption_key: String = ""
                    var image_width: Int = 0
                    var image_height: Int = 0
                    var is_extra_page: Boolean = false
                    var extra_id: Int = 0
                    var extra_index: Int = 0
                    var extra_slot_id: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> image_url = ProtoAdapter.STRING.decode(reader)
                            2 -> url_scheme = ProtoAdapter.STRING.decode(reader)
                            3 -> iv = ProtoAdapter.STRING.decode(reader)
                            4 -> encryption_key = ProtoAdapter.STRING.decode(reader)
                            5 -> image_width = ProtoAdapter.UINT32.decode(reader)
                            6 -> image_height = ProtoAdapter.UINT32.decode(reader)
                            7 -> is_extra_page = ProtoAdapter.BOOL.decode(reader)
                            8 -> extra_id = ProtoAdapter.UINT32.decode(reader)
                            9 -> extra_index = ProtoAdapter.UINT32.decode(reader)
                            10 -> extra_slot_id = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Image(
                        image_url = image_url,
                        url_scheme = url_scheme,
                        iv = iv,
                        encryption_key = encryption_key,
                        image_width = image_width,
                        image_height = image_height,
                        is_extra_page = is_extra_page,
                        extra_id = extra_id,
                        extra_index = extra_index,
                        extra_slot_id = extra_slot_id,
                        unknownFields = unknownFields,
                    )
                }

                // Clears only unknownFields; all ten fields, the four strings included, come back
                // unchanged.
                override fun redact(`value`: Image): Image = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Image> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Content branch with no fields of its own; a set but empty LastPage still marks which branch
     * the page holds.
     */
    class LastPage(
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<LastPage, Nothing>(ADAPTER, unknownFields) {
        @Deprecated("Builders are deprecated")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * With no fields, two instances are equal exactly when their unknown bytes are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is LastPage) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        /**
         * Not cached, because it is only the hash of the unknown bytes.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        /**
         * Prints the same text whatever unknownFields holds.
         */
        override fun toString(): String = "LastPage{}"

        fun copy(
            unknownFields: ByteString = this.unknownFields,
        ): LastPage = LastPage(unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<LastPage> = object : ProtoAdapter<LastPage>(
                FieldEncoding.LENGTH_DELIMITED,
                LastPage::class,
                "type.googleapis.com/v1.ViewerPage.LastPage",
                Syntax.PROTO_3,
                null,
                "v1/Model.proto",
            ) {
                // The size is just the unknown bytes, which is 0 for LastPage(). The key and
                // length that place it inside a page are added by the outer encodedSizeWithTag.
                override fun encodedSize(`value`: LastPage): Int {
                    var size = value.unknownFields.size
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: LastPage) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: LastPage) {
                    writer.writeBytes(value.unknownFields)
                }

                // No tag is known here, so the whole body ends up in unknownFields.
                override fun decode(reader: ProtoReader): LastPage {
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return LastPage(
                        unknownFields = unknownFields,
                    )
                }

                // Emptying the only content gives an instance equal to LastPage().
                override fun redact(`value`: LastPage): LastPage = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<LastPage> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Has the same shape as LastPage: no fields, only unknown bytes, and it serves as the page's
     * marker at tag 4.
     */
    class GoogleAds(
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<GoogleAds, Nothing>(ADAPTER, unknownFields) {
        @Deprecated("Builders are deprecated")
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is GoogleAds) return false
            if (unknownFields != other.unknownFields) return false
            return true
        }

        /**
         * Not cached; it is the hash of the unknown bytes alone.
         */
        override fun hashCode(): Int = unknownFields.hashCode()

        override fun toString(): String = "GoogleAds{}"

        fun copy(
            unknownFields: ByteString = this.unknownFields,
        ): GoogleAds = GoogleAds(unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<GoogleAds> = object : ProtoAdapter<GoogleAds>(
                FieldEncoding.LENGTH_DELIMITED,
                GoogleAds::class,
                "type.googleapis.com/v1.ViewerPage.GoogleAds",
                Syntax.PROTO_3,
                null,
                "v1/Model.proto",
            ) {
                // An empty GoogleAds has size 0; the outer adapter supplies its tag and length
                // byte.
                override fun encodedSize(`value`: GoogleAds): Int {
                    var size = value.unknownFields.size
                    return size
                }

                override fun encode(writer: ProtoWriter, `value`: GoogleAds) {
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(writer: ReverseProtoWriter, `value`: GoogleAds) {
                    writer.writeBytes(value.unknownFields)
                }

                // Every tag falls through to readUnknownField, so nothing is dropped.
                override fun decode(reader: ProtoReader): GoogleAds {
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return GoogleAds(
                        unknownFields = unknownFields,
                    )
                }

                // Returns an instance equal to GoogleAds().
                override fun redact(`value`: GoogleAds): GoogleAds = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }

            @JvmField
            val CREATOR: Parcelable.Creator<GoogleAds> = AndroidMessage.newCreator(ADAPTER)

            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Adapter for the page itself; it delegates each branch body to the nested type's ADAPTER.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ViewerPage> = object : ProtoAdapter<ViewerPage>(
            FieldEncoding.LENGTH_DELIMITED,
            ViewerPage::class,
            "type.googleapis.com/v1.ViewerPage",
            Syntax.PROTO_3,
            null,
            "v1/Model.proto",
        ) {
            // encodedSizeWithTag returns 0 for a null value, so only the branch that is set
            // counts. An empty LastPage at tag 3 costs 2 bytes: key 26 (3 shifted left 3, wire
            // type 2) and a length byte of 0.
            override fun encodedSize(`value`: ViewerPage): Int {
                var size = value.unknownFields.size
                size += Image.ADAPTER.encodedSizeWithTag(1, value.image)
                size += WebView.ADAPTER.encodedSizeWithTag(2, value.webview)
                size += LastPage.ADAPTER.encodedSizeWithTag(3, value.last_page)
                size += GoogleAds.ADAPTER.encodedSizeWithTag(4, value.google_ads)
                return size
            }

            // encodeWithTag writes nothing for null, so only the branch that is set appears, as
            // its key, a length and the nested adapter's bytes. The unknown bytes follow it.
            override fun encode(writer: ProtoWriter, `value`: ViewerPage) {
                Image.ADAPTER.encodeWithTag(writer, 1, value.image)
                WebView.ADAPTER.encodeWithTag(writer, 2, value.webview)
                LastPage.ADAPTER.encodeWithTag(writer, 3, value.last_page)
                GoogleAds.ADAPTER.encodeWithTag(writer, 4, value.google_ads)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse-writer counterpart: tags 4 down to 1 are written after the unknown bytes,
            // giving the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: ViewerPage) {
                writer.writeBytes(value.unknownFields)
                GoogleAds.ADAPTER.encodeWithTag(writer, 4, value.google_ads)
                LastPage.ADAPTER.encodeWithTag(writer, 3, value.last_page)
                WebView.ADAPTER.encodeWithTag(writer, 2, value.webview)
                Image.ADAPTER.encodeWithTag(writer, 1, value.image)
            }

            // Each branch tag is decoded with that type's ADAPTER. A later occurrence of the same
            // tag replaces the earlier value instead of merging with it. Two different branch tags
            // are rejected by the constructor below.
            override fun decode(reader: ProtoReader): ViewerPage {
                var image: Image? = null
                var webview: WebView? = null
                var last_page: LastPage? = null
                var google_ads: GoogleAds? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> image = Image.ADAPTER.decode(reader)
                        2 -> webview = WebView.ADAPTER.decode(reader)
                        3 -> last_page = LastPage.ADAPTER.decode(reader)
                        4 -> google_ads = GoogleAds.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The oneof check in init runs here, on the decoded values.
                return ViewerPage(
                    image = image,
                    webview = webview,
                    last_page = last_page,
                    google_ads = google_ads,
                    unknownFields = unknownFields,
                )
            }

            // Redacts whichever branch is set with its own adapter and drops the page's unknown
            // bytes. Null branches stay null, so the oneof check still passes.
            override fun redact(`value`: ViewerPage): ViewerPage = value.copy(
                image = value.image?.let(Image.ADAPTER::redact),
                webview = value.webview?.let(WebView.ADAPTER::redact),
                last_page = value.last_page?.let(LastPage.ADAPTER::redact),
                google_ads = value.google_ads?.let(GoogleAds.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }

        /**
         * Lets ViewerPage travel as a Parcelable through its ADAPTER, as the nested types do.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViewerPage> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed Java serialization version for the page class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
