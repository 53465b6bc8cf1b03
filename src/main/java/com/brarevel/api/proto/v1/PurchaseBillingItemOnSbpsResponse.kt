/*
 * Holds a reply message with a PurchaseResult on tag 1 and an error_message string on tag 2, and
 * converts it to and from protobuf bytes through the companion ADAPTER. Instances are immutable,
 * and copy is the only way to derive a changed one. A reply holding PurchaseResult.VALID and an
 * empty error_message encodes to no bytes beyond its unknown fields, because both defaults are
 * skipped. CREATOR reuses ADAPTER for Android parceling.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import okio.ByteString
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

class PurchaseBillingItemOnSbpsResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val result: PurchaseResult = PurchaseResult.VALID,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "errorMessage",
        schemaIndex = 1,
    )
    val error_message: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseBillingItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError; use copy to change fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseBillingItemOnSbpsResponse) return false
        // Unknown fields count toward equality, so replies that differ only in kept unknown bytes
        // are unequal.
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (error_message != other.error_message) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed.
     * this.result is needed because the local result shadows the property.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + error_message.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // The enum value is printed through its own toString, while error_message goes through
        // sanitize.
        result += """result=${this.result}"""
        result += """error_message=${sanitize(error_message)}"""
        return result.joinToString(prefix = "PurchaseBillingItemOnSbpsResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Arguments left out keep this instance's values, unknownFields included.
     */
    fun copy(result: PurchaseResult = this.result, error_message: String = this.error_message, unknownFields: ByteString = this.unknownFields): PurchaseBillingItemOnSbpsResponse = PurchaseBillingItemOnSbpsResponse(result, error_message, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseBillingItemOnSbpsResponse> = object : ProtoAdapter<PurchaseBillingItemOnSbpsResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseBillingItemOnSbpsResponse::class, 
            "type.googleapis.com/v1.PurchaseBillingItemOnSbpsResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SbpsOrder.proto"
        ) {
            // This must match encode exactly. For example, an error_message of four ASCII
            // characters adds one key byte, one length byte and four data bytes, six in all. A
            // result other than VALID adds its tag byte plus the varint size that
            // PurchaseResult.ADAPTER reports.
            override fun encodedSize(value: PurchaseBillingItemOnSbpsResponse): Int {
                var size = value.unknownFields.size
                if (value.result != PurchaseResult.VALID) size += PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
                return size
            }

            override fun encode(writer: ProtoWriter, value: PurchaseBillingItemOnSbpsResponse) {
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                writer.writeBytes(value.unknownFields)
            }

            // Fields are written in descending tag order, with unknown bytes first, because the
            // reverse writer builds the output from the end.
            override fun encode(writer: ReverseProtoWriter, value: PurchaseBillingItemOnSbpsResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PurchaseBillingItemOnSbpsResponse {
                // Starting from the defaults means an absent tag leaves VALID and an empty string.
                var result: PurchaseResult = PurchaseResult.VALID
                var error_message: String = ""
                // When tag 1 holds a number PurchaseResult does not define, result keeps its
                // earlier value, which is VALID unless tag 1 appeared before. The raw number then
                // ends up in the returned unknownFields, so encoding the reply again still writes
                // it.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Unrecognized enum values are kept as unknown fields.
                        1 -> try { result = PurchaseResult.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        2 -> error_message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseBillingItemOnSbpsResponse(
                    result = result,
                    error_message = error_message,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy that drops only unknownFields; result and error_message are kept as
            // they are.
            override fun redact(value: PurchaseBillingItemOnSbpsResponse): PurchaseBillingItemOnSbpsResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels use ADAPTER's encoding, so an unparceled reply is equal to the original.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseBillingItemOnSbpsResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
