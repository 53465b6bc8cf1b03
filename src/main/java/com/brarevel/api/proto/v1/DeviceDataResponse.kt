/*
 * Defines a proto3 message that declares no fields, so its only state is the unknown-field bytes
 * it was decoded with. ADAPTER reads every tag as unknown and writes those bytes back unchanged,
 * so fields this class does not know survive a decode and re-encode. redact and a default instance
 * both give an empty message.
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

class DeviceDataResponse(
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeviceDataResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceDataResponse) return false
        // Equality depends only on the preserved bytes, so two decoded responses that carry
        // different extra fields are not equal.
        if (unknownFields != other.unknownFields) return false
        return true
    }

    /**
     * Unlike the request class, nothing is cached here; the hash is recomputed from the unknown
     * bytes on every call.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * Unknown fields are never printed, so unequal responses can print the same.
     */
    override fun toString(): String = "DeviceDataResponse{}"

    fun copy(unknownFields: ByteString = this.unknownFields): DeviceDataResponse =
        DeviceDataResponse(unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceDataResponse> = object :
            ProtoAdapter<DeviceDataResponse>(
                FieldEncoding.LENGTH_DELIMITED, 
                DeviceDataResponse::class, 
                "type.googleapis.com/v1.DeviceDataResponse", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/DeviceData.proto"
            ) {
            override fun encodedSize(value: DeviceDataResponse): Int {
                var size = value.unknownFields.size
                return size
            }

            override fun encode(writer: ProtoWriter, value: DeviceDataResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: DeviceDataResponse) {
                writer.writeBytes(value.unknownFields)
            }

            override fun decode(reader: ProtoReader): DeviceDataResponse {
                // Every tag goes to readUnknownField, so the returned bytes hold each field read
                // from the input.
                val unknownFields = reader.forEachTag(reader::readUnknownField)
                return DeviceDataResponse(
                    unknownFields = unknownFields
                )
            }

            override fun redact(value: DeviceDataResponse): DeviceDataResponse = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceDataResponse> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
