/*
 * Holds a proto3 response message with an enum result and an error string, and the Wire adapter
 * that encodes and decodes it. PurchaseResult.VALID and the empty string are the defaults, so the
 * encoder leaves them out. Both encode paths and encodedSize apply the same checks. When decoding,
 * an enum number that PurchaseResult does not know is kept as an unknown varint field instead of
 * failing. The result field then stays VALID, and the raw number survives a re-encode. The
 * Parcelable creator reuses the same adapter.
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
 * An instance with result VALID, an empty error_message and no unknown bytes encodes to an empty
 * byte string.
 */
class PurchaseSubscriptionItemOnSbpsResponse(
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
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseSubscriptionItemOnSbpsResponse, Nothing>(
    ADAPTER,
    unknownFields
) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and is hidden from Kotlin callers, who build changed instances through copy.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Compares unknownFields first, then the enum by identity of its constant, then the error
     * text.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseSubscriptionItemOnSbpsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (error_message != other.error_message) return false
        return true
    }

    /**
     * The local variable shadows the property, so the enum is read through this.result. Zero means
     * "not cached", as in the request's hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + error_message.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Prints the enum constant directly and passes only the string through sanitize.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """result=${this.result}"""
        result += """error_message=${sanitize(error_message)}"""
        return result.joinToString(
            prefix = "PurchaseSubscriptionItemOnSbpsResponse{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Omitted arguments keep this instance's values, unknownFields included.
     */
    fun copy(
        result: PurchaseResult = this.result,
        error_message: String = this.error_message,
        unknownFields: ByteString = this.unknownFields,
    ): PurchaseSubscriptionItemOnSbpsResponse = PurchaseSubscriptionItemOnSbpsResponse(result, error_message,
        unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseSubscriptionItemOnSbpsResponse> = object :
            ProtoAdapter<PurchaseSubscriptionItemOnSbpsResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseSubscriptionItemOnSbpsResponse::class,
                "type.googleapis.com/v1.PurchaseSubscriptionItemOnSbpsResponse",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsOrder.proto"
            ) {
            override fun encodedSize(value: PurchaseSubscriptionItemOnSbpsResponse): Int {
                var size = value.unknownFields.size
                // The result field is written only when it differs from VALID, and its size comes
                // from the enum's own adapter.
                if (value.result != PurchaseResult.VALID) size += PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
                return size
            }

            // Writes tag 1, then tag 2, then the unknown bytes, in that order.
            override fun encode(writer: ProtoWriter,
                                value: PurchaseSubscriptionItemOnSbpsResponse) {
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                writer.writeBytes(value.unknownFields)
            }

            // Calls run in reverse tag order because the reverse writer prepends, so the final
            // layout matches the forward encoder.
            override fun encode(writer: ReverseProtoWriter,
                                value: PurchaseSubscriptionItemOnSbpsResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PurchaseSubscriptionItemOnSbpsResponse {
                var result: PurchaseResult = PurchaseResult.VALID
                var error_message: String = ""
                // The bytes gathered from unrecognised tags, plus any enum values added below, are
                // returned here as unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // If the input carries result number 99 and PurchaseResult has no constant
                        // for it, the decoder throws EnumConstantNotFoundException, which is
                        // caught here.
                        1 -> try {
                            result = PurchaseResult.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Stores the raw number as a varint under tag 1, so result stays VALID
                            // while re-encoding still writes 99.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> error_message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseSubscriptionItemOnSbpsResponse(
                    result = result,
                    error_message = error_message,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields, which also drops any unrecognised enum value kept there;
            // result and error_message are unchanged.
            override fun redact(value: PurchaseSubscriptionItemOnSbpsResponse): PurchaseSubscriptionItemOnSbpsResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Creates parcels through ADAPTER, so Parcelable round trips keep the same fields and
        // unknown bytes as protobuf encoding.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseSubscriptionItemOnSbpsResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
