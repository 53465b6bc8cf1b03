/*
 * Models a proto3 request message that holds one string, product_id, plus any wire bytes it does
 * not recognise, and converts it to and from the protobuf binary form through the companion
 * ADAPTER. The size computation, both encoders and the decoder all treat an empty product_id as
 * absent, so the empty string and a missing field read back the same. CREATOR hands the same
 * adapter to Android Parcel handling.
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
 * Instances are immutable; unknownFields keeps the tags decode read but did not understand, so
 * re-encoding passes them on unchanged.
 */
class WebChangeSettlementRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "productId"
    )
    val product_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebChangeSettlementRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin; any caller that still reaches it gets an AssertionError, so changes must
     * go through copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(
        product_id: String = this.product_id,
        unknownFields: ByteString = this.unknownFields
    ): WebChangeSettlementRequest = WebChangeSettlementRequest(product_id, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WebChangeSettlementRequest) return false
        // Unknown bytes count toward equality, so two messages with the same product_id but
        // different unrecognised fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (product_id != other.product_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero means the cached hash is not yet computed, so a message whose hash really is 0
        // recomputes it on every call.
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
        return result.joinToString(
            prefix = "WebChangeSettlementRequest{", separator = ", ", postfix =
            "}"
        )
    }

    companion object {

        @JvmField
        val ADAPTER: ProtoAdapter<WebChangeSettlementRequest> = object :
            ProtoAdapter<WebChangeSettlementRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                WebChangeSettlementRequest::class,
                "type.googleapis.com/v1.WebChangeSettlementRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/WebChangeSettlement.proto"
            ) {
            // Must agree byte for byte with encode: a product_id of "abc" costs one key byte, one
            // length byte and three data bytes, 5 in all, on top of the unknown bytes.
            override fun encodedSize(value: WebChangeSettlementRequest): Int {
                var size = value.unknownFields.size
                if (value.product_id != "") size +=
                    ProtoAdapter.STRING.encodedSizeWithTag(1, value.product_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: WebChangeSettlementRequest) {
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.product_id
                )
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to the
            // forward encode to give the same byte layout.
            override fun encode(writer: ReverseProtoWriter, value: WebChangeSettlementRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(
                    writer,
                    1,
                    value.product_id
                )
            }

            override fun decode(reader: ProtoReader): WebChangeSettlementRequest {
                var product_id: String = ""
                // If tag 1 appears more than once, the last value wins; forEachTag collects every
                // other tag into the returned unknown bytes.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> product_id = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return WebChangeSettlementRequest(
                    product_id = product_id,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are dropped; product_id has no redaction marker and is kept.
            override fun redact(value: WebChangeSettlementRequest): WebChangeSettlementRequest =
                value.copy(
                    unknownFields = ByteString.EMPTY
                )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WebChangeSettlementRequest> =
            AndroidMessage.newCreator(ADAPTER)
    }
}
