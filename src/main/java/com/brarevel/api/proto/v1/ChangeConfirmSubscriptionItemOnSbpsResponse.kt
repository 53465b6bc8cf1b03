/*
 * Holds a proto3 response made of a PurchaseResult and an error message, plus the ProtoAdapter
 * that turns it into wire bytes and back. ADAPTER also backs the Parcelable CREATOR. The
 * constructor, copy and decode all build instances through the primary constructor. encode and
 * encodedSize skip any field that still holds its default (VALID or the empty string), so a
 * default message encodes to only its unknown bytes. Tags that decode does not recognise are kept
 * in unknownFields and written back on encode, so they survive a round trip.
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
 * Both fields use OMIT_IDENTITY, meaning their default values are never put on the wire, and a
 * missing field decodes back to that default.
 */
class ChangeConfirmSubscriptionItemOnSbpsResponse(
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
        jsonName = "errorMessage",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val error_message: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChangeConfirmSubscriptionItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so instances are made with the constructor or changed with copy.
     */
    @Deprecated("Builders are not available for this message")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is part of equality, so two messages with equal fields but different retained
     * unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangeConfirmSubscriptionItemOnSbpsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (error_message != other.error_message) return false
        return true
    }

    /**
     * The base class caches the hash in its hashCode field, and 0 means not yet computed. A hash
     * that really works out to 0 is recomputed on every call, with the same result.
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
     * error_message goes through sanitize before joining, and result is printed with its own
     * toString.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """result=${this.result}"""
        result += """error_message=${sanitize(error_message)}"""
        return result.joinToString(prefix = "ChangeConfirmSubscriptionItemOnSbpsResponse{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carries over unless it is overridden, which is how redact clears only those
     * bytes.
     */
    fun copy(
        result: PurchaseResult = this.result,
        error_message: String = this.error_message,
        unknownFields: ByteString = this.unknownFields,
    ): ChangeConfirmSubscriptionItemOnSbpsResponse = ChangeConfirmSubscriptionItemOnSbpsResponse(result, error_message, unknownFields)

    /**
     * ADAPTER must be declared before CREATOR, because the companion initialises in order and
     * CREATOR reads ADAPTER.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChangeConfirmSubscriptionItemOnSbpsResponse> = object : ProtoAdapter<ChangeConfirmSubscriptionItemOnSbpsResponse>(
          FieldEncoding.LENGTH_DELIMITED, 
          ChangeConfirmSubscriptionItemOnSbpsResponse::class, 
          "type.googleapis.com/v1.ChangeConfirmSubscriptionItemOnSbpsResponse", 
          Syntax.PROTO_3,
          null, 
          "v1/View/SbpsOrder2.proto"
        ) {
            // Must use the same skip conditions as both encode methods. For example, error_message
            // "oops" adds 1 tag byte, 1 length byte and 4 data bytes, which makes 6.
            override fun encodedSize(value: ChangeConfirmSubscriptionItemOnSbpsResponse): Int {
                var size = value.unknownFields.size
                if (value.result != PurchaseResult.VALID) size += PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.error_message)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ChangeConfirmSubscriptionItemOnSbpsResponse) {
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills the buffer from back to front, so the steps run in the
            // opposite order to give the same byte layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ChangeConfirmSubscriptionItemOnSbpsResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.error_message)
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            // Each field starts at its default, so a field that is absent from the input stays at
            // that default. If a tag repeats, the last value wins.
            override fun decode(reader: ProtoReader): ChangeConfirmSubscriptionItemOnSbpsResponse {
                var result: PurchaseResult = PurchaseResult.VALID
                var error_message: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> try {
                            result = PurchaseResult.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // An enum number with no PurchaseResult constant is not dropped. It is
                            // stored as an unknown varint under tag 1, result keeps its earlier
                            // value (VALID if none), and encode writes the number back out from
                            // unknownFields.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> error_message = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChangeConfirmSubscriptionItemOnSbpsResponse(
                    result = result,
                    error_message = error_message,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; result and error_message are kept as they are.
            override fun redact(value: ChangeConfirmSubscriptionItemOnSbpsResponse): ChangeConfirmSubscriptionItemOnSbpsResponse = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Unparcelling goes through ADAPTER, so a parcel holds the same encoding that encode
        // produces.
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeConfirmSubscriptionItemOnSbpsResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
