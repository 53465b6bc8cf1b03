/*
 * Defines an immutable message with a single string field, transaction_token. Its companion
 * ADAPTER handles proto3 sizing, encoding, decoding and redaction, and CREATOR uses the same
 * adapter to turn instances into Android parcels and back. An empty token is never written, so an
 * empty token and a missing field decode to the same value. Tags the reader does not recognise are
 * kept as raw bytes in unknownFields and written back out, so they survive a decode and re-encode
 * round trip.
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
 * Tag 1 is marked OMIT_IDENTITY, so the empty-string default is left out of the wire form.
 */
class PurchaseConfirmBillingItemOnSbpsRequest(
        @field:WireField(
                tag = 1,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "transactionToken",
                schemaIndex = 0
        )
        val transaction_token: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseConfirmBillingItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and is hidden from Kotlin callers, so changed instances have to be built with
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance, and any argument left out keeps this instance's value.
     */
    fun copy(transaction_token: String = this.transaction_token, unknownFields: ByteString =
            this.unknownFields): PurchaseConfirmBillingItemOnSbpsRequest =
            PurchaseConfirmBillingItemOnSbpsRequest(transaction_token, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseConfirmBillingItemOnSbpsRequest) return false
        // Unknown bytes take part in equality, so two requests with the same token but different
        // unknown fields are not equal.
        return unknownFields == other.unknownFields &&
        transaction_token == other.transaction_token
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means not yet computed, so a hash that
        // really is 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + transaction_token.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The token passes through sanitize, and unknownFields are not printed.
        result += """transaction_token=${sanitize(transaction_token)}"""
        return result.joinToString(prefix = "PurchaseConfirmBillingItemOnSbpsRequest{", separator
        = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseConfirmBillingItemOnSbpsRequest> = object :
                ProtoAdapter<PurchaseConfirmBillingItemOnSbpsRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseConfirmBillingItemOnSbpsRequest::class,
                "type.googleapis.com/v1.PurchaseConfirmBillingItemOnSbpsRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsOrder2.proto"
        ) {
            override fun encodedSize(value: PurchaseConfirmBillingItemOnSbpsRequest): Int {
                // Starts from the raw unknown-field byte count. For example, token "abc" adds one
                // key byte, one length byte and three data bytes, giving 5.
                var size = value.unknownFields.size
                if (value.transaction_token != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(1, value.transaction_token)
                return size
            }

            override fun encode(writer: ProtoWriter,
                    value: PurchaseConfirmBillingItemOnSbpsRequest) {
                // The forward writer emits tag 1 first and then the preserved unknown bytes.
                if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.transaction_token)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter,
                    value: PurchaseConfirmBillingItemOnSbpsRequest) {
                // ReverseProtoWriter fills from the end, so writing unknown bytes first places
                // them after tag 1 in the output, which matches the forward encoder.
                writer.writeBytes(value.unknownFields)
                if (value.transaction_token != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.transaction_token)
            }

            override fun decode(reader: ProtoReader):
                    PurchaseConfirmBillingItemOnSbpsRequest {
                // Keeps the default when tag 1 is absent.
                var transaction_token = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the message's bytes are used up.
                    if (tag == -1) break
                    when (tag) {
                        // If tag 1 appears more than once, the last value wins.
                        1 -> transaction_token = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Has to receive the token from beginMessage so that it closes this message and
                // collects the fields skipped by readUnknownField.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PurchaseConfirmBillingItemOnSbpsRequest(
                        transaction_token = transaction_token,
                        unknownFields = unknownFields
                )
            }

            override fun redact(value: PurchaseConfirmBillingItemOnSbpsRequest):
                    PurchaseConfirmBillingItemOnSbpsRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are written and read through ADAPTER's encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseConfirmBillingItemOnSbpsRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
