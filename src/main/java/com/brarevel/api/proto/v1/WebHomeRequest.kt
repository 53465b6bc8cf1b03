/*
 * Models a request message with no declared fields: its whole content is whatever unknown bytes
 * were read, and ADAPTER converts it to and from protobuf bytes. Encoding writes those bytes back
 * unchanged, and an instance built with the default argument encodes to zero bytes.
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
import okio.ByteString

class WebHomeRequest(
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<WebHomeRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(unknownFields: ByteString = this.unknownFields): WebHomeRequest =
        WebHomeRequest(unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is WebHomeRequest) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * The hash is not cached here; it is recomputed from the unknown bytes on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Always gives "WebHomeRequest{}", because the list stays empty and unknown bytes are never
     * printed.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        return result.joinToString(prefix = "WebHomeRequest{", separator = ", ", postfix = "}")
    }

    companion object {

        @JvmField
        val ADAPTER: ProtoAdapter<WebHomeRequest> = object : ProtoAdapter<WebHomeRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            WebHomeRequest::class,
            "type.googleapis.com/v1.WebHomeRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/WebHome.proto"
        ) {
            // The size is exactly the length of the retained unknown bytes, 0 for a default
            // instance.
            override fun encodedSize(value: WebHomeRequest): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: WebHomeRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: WebHomeRequest) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): WebHomeRequest {
                // Every tag read goes to readUnknownField, so all input is kept; an empty input
                // gives an instance equal to the default one.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return WebHomeRequest(
                    unknownFields = unknownFields
                )
            }

            // With the unknown bytes cleared nothing remains, so the result equals a default
            // instance.
            override fun redact(value: WebHomeRequest): WebHomeRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WebHomeRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
