/*
 * Models a proto3 response that has no declared fields, so its only state is whatever unknown
 * field bytes arrive. Decoding keeps every tag as unknown, and encoding writes those bytes back
 * unchanged. Equality and hashing look only at those bytes. The companion ADAPTER carries the
 * response over the wire, and CREATOR carries it across Parcels.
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

/**
 * 空
 */
class PushNotificationUpdateResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PushNotificationUpdateResponse, Nothing>(ADAPTER,
        unknownFields) {
    /**
     * Hidden from Kotlin and always throws AssertionError; use copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(unknownFields: ByteString = this.unknownFields): PushNotificationUpdateResponse
            = PushNotificationUpdateResponse(unknownFields)

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PushNotificationUpdateResponse) return false
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the request types, this hash is not cached and is recomputed from unknownFields on
     * every call.
     */
    public override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The unknown bytes are left out of the text, so two unequal responses can print the same.
     */
    public override fun toString(): String = "PushNotificationUpdateResponse{}"

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PushNotificationUpdateResponse> = object :
                ProtoAdapter<PushNotificationUpdateResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            PushNotificationUpdateResponse::class, 
            "type.googleapis.com/v1.PushNotificationUpdateResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PushNotificationUpdate.proto"
        ) {
            // The size is exactly the unknown byte count, so a response that has no unknown bytes
            // encodes to zero bytes.
            public override fun encodedSize(value: PushNotificationUpdateResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            public override fun encode(writer: ProtoWriter, value: PushNotificationUpdateResponse):
                    Unit {
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                value: PushNotificationUpdateResponse): Unit {
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): PushNotificationUpdateResponse {
                // readUnknownField keeps each tag as unknown, so fields from a newer schema
                // survive a decode followed by a re-encode.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return PushNotificationUpdateResponse(
                    unknownFields = unknownFields
                )
            }

            // Dropping the unknown bytes makes any redacted response equal to
            // PushNotificationUpdateResponse().
            public override fun redact(value: PushNotificationUpdateResponse):
                    PushNotificationUpdateResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Unparcelling decodes through ADAPTER, so a parcelled response keeps its unknown bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<PushNotificationUpdateResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
