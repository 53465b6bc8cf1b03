/*
 * Models a proto3 request that carries optional device info, the viewer location and a product id,
 * and converts it to and from protobuf bytes and Android parcels through the Wire adapter in the
 * companion. Encoding goes through ADAPTER (forward or reverse writer), which writes only the
 * fields that differ from their proto3 defaults and then appends any unrecognized bytes the
 * message still holds. Decoding rebuilds an instance from those defaults, and it keeps both
 * unknown tags and unknown enum numbers in unknownFields, so re-encoding preserves them. Instances
 * are immutable: copy makes changed versions, and hashCode caches its result in the superclass
 * field.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * The defaults (null, MANGA_VIEWER, empty string) are the proto3 identity values, which
 * OMIT_IDENTITY keeps off the wire, so a default field and a missing field decode the same way.
 */
class ViewerLastBillingItemClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.ViewerLastBillingItemClickRequest${'$'}Location#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val location: ViewerLastBillingItemClickRequest.Location = ViewerLastBillingItemClickRequest.Location.MANGA_VIEWER,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "productId",
        schemaIndex = 2,
    )
    val product_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerLastBillingItemClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; Kotlin callers are hidden from it and should use copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * unknownFields is carried over by default, so a decoded message that is copied keeps the
     * bytes it could not read.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        location: ViewerLastBillingItemClickRequest.Location = this.location,
        product_id: String = this.product_id,
        unknownFields: ByteString = this.unknownFields,
    ): ViewerLastBillingItemClickRequest = ViewerLastBillingItemClickRequest(device_info, location, product_id,
        unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerLastBillingItemClickRequest) return false
        // Unknown fields count toward equality, so two messages with the same known fields but
        // different unrecognized bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (location != other.location) return false
        if (product_id != other.product_id) return false
        return true
    }

    override fun hashCode(): Int {
        // Zero means not yet computed; a hash that really comes out as 0 is recomputed on every
        // call, which is harmless because the fields never change.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + location.hashCode()
            result = result * 37 + product_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out of the text, while location and product_id always appear;
        // product_id passes through sanitize first.
        if (device_info != null) result += """device_info=$device_info"""
        result += """location=$location"""
        result += """product_id=${sanitize(product_id)}"""
        return result.joinToString(prefix = "ViewerLastBillingItemClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ViewerLastBillingItemClickRequest> =
            object : ProtoAdapter<ViewerLastBillingItemClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                ViewerLastBillingItemClickRequest::class,
                "type.googleapis.com/v1.ViewerLastBillingItemClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto"
            ) {
                // This must match exactly the bytes encode writes, because writers use it to size
                // length prefixes; for example, product_id "abc" adds one key byte, one length
                // byte and three data bytes, which makes 5.
                override fun encodedSize(value: ViewerLastBillingItemClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) {
                        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    }
                    // MANGA_VIEWER has number 0, the proto3 default, so it costs nothing and
                    // decode restores it when the tag is absent.
                    if (value.location != Location.MANGA_VIEWER) {
                        size += Location.ADAPTER.encodedSizeWithTag(2, value.location)
                    }
                    if (value.product_id != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.product_id)
                    }
                    return size
                }

                // Fields are written in tag order, then the preserved unknown bytes.
                override fun encode(writer: ProtoWriter, value: ViewerLastBillingItemClickRequest) {
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                    if (value.location != Location.MANGA_VIEWER) {
                        Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                    }
                    if (value.product_id != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.product_id)
                    }
                    writer.writeBytes(value.unknownFields)
                }

                // A reverse writer fills its buffer from the end, so the steps run backwards
                // (unknown bytes first, tag 1 last) to give the same byte order as the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, value: ViewerLastBillingItemClickRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.product_id != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 3, value.product_id)
                    }
                    if (value.location != Location.MANGA_VIEWER) {
                        Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                    }
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                }

                override fun decode(reader: ProtoReader): ViewerLastBillingItemClickRequest {
                    // Each local starts at its default, so a field that is absent from the input
                    // keeps its default.
                    var device_info: DeviceInfo? = null
                    var location: Location = Location.MANGA_VIEWER
                    var product_id: String = ""
                    val token = reader.beginMessage()
                    while (true) {
                        val tag = reader.nextTag()
                        // nextTag returns -1 once the message's bytes are used up.
                        if (tag == -1) break
                        when (tag) {
                            // A tag that appears more than once is simply assigned again, so the
                            // last occurrence wins.
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            // An unknown number such as 7 is stored as a varint unknown field
                            // under tag 2, and location keeps whatever value it already held.
                            2 -> try {
                                location = Location.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                // Unknown enum values are kept as unknown fields
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            3 -> product_id = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // This must follow the loop and use the token from beginMessage; it returns
                    // the bytes gathered by readUnknownField and addUnknownField.
                    val unknownFields = reader.endMessageAndGetUnknownFields(token)
                    return ViewerLastBillingItemClickRequest(
                        device_info = device_info,
                        location = location,
                        product_id = product_id,
                        unknownFields = unknownFields
                    )
                }

                // Redaction recurses into device_info and drops the unknown bytes; location and
                // product_id pass through unchanged.
                override fun redact(value: ViewerLastBillingItemClickRequest): ViewerLastBillingItemClickRequest =
                    value.copy(
                        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY
                    )
            }

        @JvmField
        val CREATOR: Parcelable.Creator<ViewerLastBillingItemClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Each constant's value is its wire number, and 0 (MANGA_VIEWER) is the proto3 default.
     */
    enum class Location(
        override val `value`: Int,
    ) : WireEnum {
        MANGA_VIEWER(0),
        BOOK_VIEWER(1),
        MAGAZINE_VIEWER(2),
        TRIAL_BOOK_VIEWER(3),
        TRIAL_MAGAZINE_VIEWER(4),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                Location::class,
                Syntax.PROTO_3,
                Location.MANGA_VIEWER
            ) {
                override fun fromValue(`value`: Int): Location? = Location.fromValue(`value`)
            }

            @JvmStatic
            fun fromValue(`value`: Int): Location? = when (value) {
                0 -> MANGA_VIEWER
                1 -> BOOK_VIEWER
                2 -> MAGAZINE_VIEWER
                3 -> TRIAL_BOOK_VIEWER
                4 -> TRIAL_MAGAZINE_VIEWER
                else -> null
            }
        }
    }
}
