/*
 * Represents the outcome of a subscription restore as a single enum field, result, plus any
 * unrecognised bytes, and makes it parcelable. RestoreResult maps its three constants to wire
 * integers and has its own ADAPTER for reading and writing them. The outer ADAPTER calls that enum
 * adapter for tag 1 and leaves the field out whenever it equals VALID, the zero value. When
 * decoding meets an integer that no constant matches, the number is kept among the unknown fields
 * instead of failing, so it survives re-encoding.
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
import okio.ByteString

public class RestoreSubscriptionOnAppStore2Response(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.RestoreSubscriptionOnAppStore2Response${'$'}RestoreResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val result: RestoreResult = RestoreResult.VALID,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RestoreSubscriptionOnAppStore2Response, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RestoreSubscriptionOnAppStore2Response) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is stored in the base class, with 0 meaning not yet computed. this.result is
        // needed below because the local variable named result hides the property.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """result=${this.result}"""
      return result.joinToString(prefix = "RestoreSubscriptionOnAppStore2Response{", separator = ", ", postfix = "}")
    }

    public fun copy(result: RestoreResult = this.result, unknownFields: ByteString =
            this.unknownFields): RestoreSubscriptionOnAppStore2Response =
            RestoreSubscriptionOnAppStore2Response(result, unknownFields)

    /**
     * Each constant carries the integer written on the wire, so the numbers 0, 1 and 2 must stay
     * fixed for data that is already encoded.
     */
    public enum class RestoreResult(
        value: Int,
    ) : WireEnum {
        VALID(0),
        INVALID(1),
        NO_TARGET(2),
        ;

        public override val `value`: Int

        init {
          this.value = value
        }

        public companion object {
            /**
             * Return the constant for `value` or null.
             */
            @JvmStatic
            public fun fromValue(`value`: Int): RestoreResult? = when (value) {
              0 -> VALID
              1 -> INVALID
              2 -> NO_TARGET
              else -> null
            }

            /**
             * VALID is passed to the enum adapter as the proto3 identity value, and fromValue
             * delegates to the companion mapping so that the two lookups cannot drift apart.
             */
            @JvmField
            public val ADAPTER: ProtoAdapter<RestoreResult> = object : EnumAdapter<RestoreResult>(
                RestoreResult::class, 
                Syntax.PROTO_3, 
                VALID
            ) {
                public override fun fromValue(`value`: Int): RestoreResult? = RestoreResult.fromValue(value)
            }
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RestoreSubscriptionOnAppStore2Response> = object :
                ProtoAdapter<RestoreSubscriptionOnAppStore2Response>(
            FieldEncoding.LENGTH_DELIMITED, 
            RestoreSubscriptionOnAppStore2Response::class, 
            "type.googleapis.com/v1.RestoreSubscriptionOnAppStore2Response", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/AppStoreOrder2.proto"
        ) {
            public override fun encodedSize(value: RestoreSubscriptionOnAppStore2Response): Int {
                var size = value.unknownFields.size
                // Skipping VALID here matches both encode methods, so a message holding only the
                // default has an encoded size equal to its unknown bytes alone.
                if (value.result != RestoreResult.VALID) size +=
                        RestoreResult.ADAPTER.encodedSizeWithTag(1, value.result)
                return size
            }

            public override fun encode(writer: ProtoWriter,
                    value: RestoreSubscriptionOnAppStore2Response) {
                if (value.result != RestoreResult.VALID) RestoreResult.ADAPTER.encodeWithTag(writer,
                        1, value.result)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    value: RestoreSubscriptionOnAppStore2Response) {
                // The reverse writer builds output backwards, so the unknown bytes are written
                // first in order to end up after tag 1.
                writer.writeBytes(value.unknownFields)
                if (value.result != RestoreResult.VALID) RestoreResult.ADAPTER.encodeWithTag(writer,
                        1, value.result)
            }

            public override fun decode(reader: ProtoReader): RestoreSubscriptionOnAppStore2Response {
                var result: RestoreResult = RestoreResult.VALID
                val unknownFields = reader.forEachTag { tag ->
                  when (tag) {
                    // An integer with no matching constant, such as 5, makes the enum adapter
                    // throw. That number is then stored as a varint unknown field under tag 1, and
                    // result keeps its earlier value, which is VALID if nothing else was read.
                    1 -> try {
                      result = RestoreResult.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                      reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
                    }
                    else -> reader.readUnknownField(tag)
                  }
                }
                return RestoreSubscriptionOnAppStore2Response(
                    result = result,
                    unknownFields = unknownFields
                )
            }

            // result is kept, and only the unknown bytes are removed, including any enum numbers
            // that decoding could not map.
            public override fun redact(value: RestoreSubscriptionOnAppStore2Response):
                    RestoreSubscriptionOnAppStore2Response = value.copy(
            unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        public val CREATOR: Parcelable.Creator<RestoreSubscriptionOnAppStore2Response> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
