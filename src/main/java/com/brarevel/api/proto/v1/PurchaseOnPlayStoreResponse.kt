/*
 * Carries one PurchaseResult, encoded as a varint under tag 1, and converts it through the
 * companion ADAPTER, with CREATOR parcelling through that same adapter. VALID is the proto3
 * default, so it is never written, and decode returns VALID whenever the tag is absent. An enum
 * number that PurchaseResult does not recognise does not fail decoding; it is kept in
 * unknownFields and written back on encode. encodedSize must agree with both encode methods on
 * when the field is skipped.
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
import okio.ByteString

/**
 * When no result is given, it is VALID, the same value decode yields for an empty input.
 */
class PurchaseOnPlayStoreResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: PurchaseResult = PurchaseResult.VALID,

    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseOnPlayStoreResponse, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; use copy to derive a changed response.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        result: PurchaseResult = this.result,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseOnPlayStoreResponse = PurchaseOnPlayStoreResponse(result, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseOnPlayStoreResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // The local variable shadows the property, so this.result is needed to reach the enum.
            result = result * 37 + this.result.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // this.result refers to the property here, not the list declared above it.
        result += """result=${this.result}"""
        return result.joinToString(prefix = "PurchaseOnPlayStoreResponse{", separator = ", ",
                postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseOnPlayStoreResponse> = object :
                ProtoAdapter<PurchaseOnPlayStoreResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseOnPlayStoreResponse::class, 
            "type.googleapis.com/v1.PurchaseOnPlayStoreResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PlayStoreOrder.proto"
        ) {
            // For INVALID, the field adds 2 bytes (key byte 8 for tag 1 as a varint, plus the
            // value 1); VALID adds nothing.
            override fun encodedSize(value: PurchaseOnPlayStoreResponse): Int {
                var size = value.unknownFields.size
                if (value.result != PurchaseResult.VALID) size +=
                        PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                return size
            }

            // The result goes out before the unknown bytes, matching the size computed above.
            override fun encode(writer: ProtoWriter, value: PurchaseOnPlayStoreResponse) {
                if (value.result != PurchaseResult.VALID) PurchaseResult.ADAPTER.encodeWithTag(
                        writer, 1, value.result)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills from the end, so the unknown bytes come first here but
            // still land after tag 1 in the output.
            override fun encode(writer: ReverseProtoWriter, value: PurchaseOnPlayStoreResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.result != PurchaseResult.VALID)
                        PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
            }

            override fun decode(reader: ProtoReader): PurchaseOnPlayStoreResponse {
                var result: PurchaseResult = PurchaseResult.VALID
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    // Given an unrecognised number such as 5, the adapter throws; the raw number
                    // is stored as a varint unknown field under tag 1, so it is re-encoded later,
                    // and result keeps its prior value, VALID if none came before.
                    1 -> try {
                        result = PurchaseResult.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                } }
                return PurchaseOnPlayStoreResponse(
                  result = result,
                  unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; the result is kept as it is.
            override fun redact(value: PurchaseOnPlayStoreResponse): PurchaseOnPlayStoreResponse =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseOnPlayStoreResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
