/*
 * Defines an immutable message with two fields: a PurchaseResult enum, result, and a string,
 * error_message. Its companion ADAPTER handles proto3 sizing, encoding, decoding and redaction,
 * and CREATOR builds Android parcels from the same adapter. A field equal to its default (VALID or
 * an empty string) is not written, so defaults and missing fields decode to the same value.
 * Unrecognised tags and unrecognised enum numbers are stored in unknownFields, so re-encoding
 * writes them back.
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
 * Both fields are OMIT_IDENTITY, so PurchaseResult.VALID and "" are left out of the wire form.
 */
class PurchaseConfirmBillingItemOnSbpsResponse(
        @field:WireField(
                tag = 1,
                adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 0
        )
        val result: PurchaseResult = PurchaseResult.VALID,
        @field:WireField(
                tag = 2,
                adapter = "com.squareup.wire.ProtoAdapter#STRING",
                label = WireField.Label.OMIT_IDENTITY,
                jsonName = "errorMessage",
                schemaIndex = 1
        )
        val error_message: String = "",
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseConfirmBillingItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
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
    fun copy(
        result: PurchaseResult = this.result,
        error_message: String = this.error_message,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseConfirmBillingItemOnSbpsResponse = PurchaseConfirmBillingItemOnSbpsResponse(result,
            error_message, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseConfirmBillingItemOnSbpsResponse) return false
        // Unknown bytes are part of equality, so responses that differ only in preserved unknown
        // fields are not equal.
        return unknownFields == other.unknownFields &&
        result == other.result &&
        error_message == other.error_message
    }

    override fun hashCode(): Int {
        // The hash is cached in super.hashCode, and 0 means not yet computed. The local variable
        // shadows the property, so the property is read as this.result below.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + error_message.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The enum is printed directly, while the message passes through sanitize, and
        // unknownFields are not shown.
        result += """result=${this.result}"""
        result += """error_message=${sanitize(error_message)}"""
        return result.joinToString(prefix = "PurchaseConfirmBillingItemOnSbpsResponse{", separator
        = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseConfirmBillingItemOnSbpsResponse> = object :
                ProtoAdapter<PurchaseConfirmBillingItemOnSbpsResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseConfirmBillingItemOnSbpsResponse::class,
                "type.googleapis.com/v1.PurchaseConfirmBillingItemOnSbpsResponse",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsOrder2.proto"
        ) {
            override fun encodedSize(value: PurchaseConfirmBillingItemOnSbpsResponse): Int {
                var size = value.unknownFields.size
                // VALID is the omitted default, so it adds no bytes. Any other constant adds a key
                // byte and its varint.
                if (value.result != PurchaseResult.VALID) size +=
                        PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                if (value.error_message != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
                return size
            }

            override fun encode(writer: ProtoWriter,
                    value: PurchaseConfirmBillingItemOnSbpsResponse) {
                // Fields go out in tag order, 1 then 2, followed by the unknown bytes.
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer,
                        1, value.result)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.error_message)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter,
                    value: PurchaseConfirmBillingItemOnSbpsResponse) {
                // The reverse writer builds from the end, so writing the fields in the order
                // unknown bytes, tag 2, tag 1 gives output in the order tag 1, tag 2, unknown
                // bytes.
                writer.writeBytes(value.unknownFields)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.error_message)
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer,
                        1, value.result)
            }

            override fun decode(reader: ProtoReader):
                    PurchaseConfirmBillingItemOnSbpsResponse {
                // The defaults stand in for any tag that never appears.
                var result: PurchaseResult = PurchaseResult.VALID
                var error_message = ""
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // An enum number that PurchaseResult does not define throws here. For
                        // example, 7 would leave result at its earlier value (VALID if this is the
                        // first tag 1).
                        1 -> try {
                            result = PurchaseResult.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // The unrecognised number is kept as a varint unknown field under tag
                            // 1, so it is written back when the message is re-encoded.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // A repeated tag 2 keeps the last string read.
                        2 -> error_message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Has to receive the token from beginMessage so that it collects both the skipped
                // fields and the ones added by addUnknownField.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return PurchaseConfirmBillingItemOnSbpsResponse(
                        result = result,
                        error_message = error_message,
                        unknownFields = unknownFields
                )
            }

            override fun redact(value: PurchaseConfirmBillingItemOnSbpsResponse):
                    PurchaseConfirmBillingItemOnSbpsResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels are written and read through ADAPTER's encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseConfirmBillingItemOnSbpsResponse> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
