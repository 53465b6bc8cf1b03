/*
 * Holds an immutable proto3 message with a single boolean result, along with the Wire ProtoAdapter
 * that sizes, encodes, decodes and redacts it. A false result is never written, so a default
 * message encodes to nothing but its unknown bytes, and decoding an empty payload gives result =
 * false. Unrecognised tags are kept in unknownFields and take part in equality, hashing and
 * re-encoding.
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

class SbpsSubscriptionCancelResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val result: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SbpsSubscriptionCancelResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed instance has to be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SbpsSubscriptionCancelResponse) return false
        // Unknown bytes count toward equality, not just the result flag.
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        return true
    }

    public override fun hashCode(): Int {
        // The cached hash uses 0 as "not computed". The local named result shadows the property,
        // which is why this.result is needed below to read the field.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // this.result refers to the property, because result here is the local list.
        result += """result=${this.result}"""
        return result.joinToString(prefix = "SbpsSubscriptionCancelResponse{", separator = ", ",
                postfix = "}")
    }

    public fun copy(
        result: Boolean = this.result,
        unknownFields: ByteString = this.unknownFields,
    ): SbpsSubscriptionCancelResponse = SbpsSubscriptionCancelResponse(result, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SbpsSubscriptionCancelResponse> = object :
                ProtoAdapter<SbpsSubscriptionCancelResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            SbpsSubscriptionCancelResponse::class, 
            "type.googleapis.com/v1.SbpsSubscriptionCancelResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SbpsSubscriptionCancel.proto"
        ) {
            public override fun encodedSize(value: SbpsSubscriptionCancelResponse): Int {
                var size = value.unknownFields.size
                // A true result adds 2 bytes: one key byte for tag 1 as a varint and one value
                // byte. False adds nothing.
                if (value.result != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1,
                        value.result)
                return size
            }

            public override fun encode(writer: ProtoWriter, value: SbpsSubscriptionCancelResponse) {
                if (value.result != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.result)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer works from the end of its buffer, so it writes the unknown bytes
            // first. The field then ends up before them, as in the forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: SbpsSubscriptionCancelResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.result != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.result)
            }

            public override fun decode(reader: ProtoReader): SbpsSubscriptionCancelResponse {
                var result: Boolean = false
                // The loop runs to the end of the message. A repeated tag 1 keeps its last value,
                // and other tags are collected into unknownFields.
                val unknownFields = reader.forEachTag{ tag -> when (tag) {
                    1 ->result = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return SbpsSubscriptionCancelResponse(
                    result = result, 
                    unknownFields = unknownFields
                )
            }

            // Redaction only drops the unknown bytes, because the boolean field is copied
            // unchanged.
            public override fun redact(value: SbpsSubscriptionCancelResponse):
                    SbpsSubscriptionCancelResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parceling reuses ADAPTER, so parcel contents follow the same rules as the encode and
        // decode above.
        @JvmField
        public val CREATOR: Parcelable.Creator<SbpsSubscriptionCancelResponse> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
