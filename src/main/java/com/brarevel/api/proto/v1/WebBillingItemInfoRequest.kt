/*
 * Defines a proto3 request message that carries one string, product_id, plus any unrecognised
 * bytes, together with the Wire ProtoAdapter that converts it to and from the protobuf wire
 * format. Instances are immutable, and copy makes changed variants. The companion's ADAPTER
 * handles encoding, sizing, decoding and redaction, and CREATOR reuses it for Android parceling.
 * An empty product_id is the proto3 default and is never written.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * product_id defaults to empty, which the wire format treats as absent. unknownFields holds tags
 * this schema does not know, so they survive a decode followed by an encode.
 */
class WebBillingItemInfoRequest(
    @field:WireField(tag = 1, adapter = "com.squareup.wire.ProtoAdapter#STRING", label = WireField.Label.OMIT_IDENTITY, jsonName = "productId", schemaIndex = 0)
    val product_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
): AndroidMessage<WebBillingItemInfoRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin callers and always throws AssertionError, so copy is the way to derive a
     * changed message.
     */
    @Deprecated("Builders are deprecated", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WebBillingItemInfoRequest) return false
        // Unknown bytes take part in equality, so two messages with the same product_id but
        // different unrecognised fields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (product_id != other.product_id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result, with 0 meaning "not computed yet". A hash that really
        // comes out as 0 is therefore recomputed on every call. The mix is the unknownFields hash
        // times 37 plus the field hash, so 1 and 2 give 39.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + product_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """product_id=${sanitize(product_id)}"""
        return result.joinToString(prefix = "WebBillingItemInfoRequest{", separator = ", ", postfix = "}")
    }

    fun copy(product_id: String = this.product_id, unknownFields: ByteString = this.unknownFields): WebBillingItemInfoRequest =
        WebBillingItemInfoRequest(product_id, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<WebBillingItemInfoRequest> = object : ProtoAdapter<WebBillingItemInfoRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            WebBillingItemInfoRequest::class,
            "type.googleapis.com/v1.WebBillingItemInfoRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/WebBillingItemInfo.proto"
        ) {
            override fun encodedSize(`value`: WebBillingItemInfoRequest): Int {
                var size = value.unknownFields.size
                // Proto3 omits the default, so an empty id adds nothing. A 3-character ASCII id
                // adds 5 bytes: one key byte for tag 1 as length-delimited, one length byte and
                // three payload bytes.
                if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: WebBillingItemInfoRequest) {
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in the opposite
            // order to the forward encode. That way the finished bytes are the same: product_id
            // first, then unknown fields.
            override fun encode(writer: ReverseProtoWriter, `value`: WebBillingItemInfoRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.product_id)
            }

            override fun decode(reader: ProtoReader): WebBillingItemInfoRequest {
                var product_id: String = ""
                // forEachTag reads until the message ends and returns the bytes of every tag
                // passed to readUnknownField. If tag 1 appears more than once, the last value
                // wins, and a missing tag leaves the empty default.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> product_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return WebBillingItemInfoRequest(
                    product_id = product_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped; product_id is kept.
            override fun redact(`value`: WebBillingItemInfoRequest): WebBillingItemInfoRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel writes and reads go through ADAPTER, so a parcelled message uses the same
        // protobuf encoding as the methods above.
        @JvmField
        val CREATOR: Parcelable.Creator<WebBillingItemInfoRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
