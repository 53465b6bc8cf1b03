/*
 * Holds a device info message and two strings, receipt and signature, and converts them to and
 * from protobuf bytes through the companion ADAPTER; CREATOR parcels instances through that same
 * adapter. Fields still at their proto3 defaults (null device info, empty strings) are left out of
 * the encoding, and decode puts the defaults back when a tag is absent. Tags the decoder does not
 * know are collected into unknownFields and written again on encode, so they survive a round trip.
 * encodedSize has to count exactly the bytes that either encode method writes.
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
 * Immutable; unknownFields goes to the base class, which exposes it back as the unknownFields
 * property used by every method below.
 */
class PurchaseOnPlayStoreRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val receipt: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val signature: String = "",

    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseOnPlayStoreRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; copy is the way to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument left out keeps this instance's value, including its unknown bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        receipt: String = this.receipt,
        signature: String = this.signature,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseOnPlayStoreRequest = PurchaseOnPlayStoreRequest(device_info,
            receipt, signature, unknownFields)

    /**
     * Unknown bytes count toward equality, so two requests with identical fields but different
     * preserved unknown tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseOnPlayStoreRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (receipt != other.receipt) return false
        if (signature != other.signature) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the base class, with 0 meaning not yet computed; a message whose
        // combined hash is exactly 0 is recomputed on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + receipt.hashCode()
            result = result * 37 + signature.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out of the text entirely, while the two strings always
        // appear, even when empty.
        device_info?.let { result += """device_info=$it""" }
        result += """receipt=${sanitize(receipt)}"""
        result += """signature=${sanitize(signature)}"""
        return result.joinToString(prefix = "PurchaseOnPlayStoreRequest{", separator = ", ",
                postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseOnPlayStoreRequest> = object :
                ProtoAdapter<PurchaseOnPlayStoreRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseOnPlayStoreRequest::class, 
            "type.googleapis.com/v1.PurchaseOnPlayStoreRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PlayStoreOrder.proto"
        ) {
            // Each present field costs a key, a length and its payload; for example, receipt "ab"
            // under tag 2 adds 1 key byte, 1 length byte and 2 data bytes, for 4.
            override fun encodedSize(value: PurchaseOnPlayStoreRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.receipt != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.receipt)
                if (value.signature != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.signature)
                return size
            }

            // Fields go out in tag order 1, 2, 3, followed by the preserved unknown bytes; the
            // skip conditions mirror encodedSize.
            override fun encode(writer: ProtoWriter, value: PurchaseOnPlayStoreRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
                if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.signature)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so the steps run backwards
            // (unknown bytes, then tags 3, 2, 1) to produce the same byte order as the forward
            // writer.
            override fun encode(writer: ReverseProtoWriter, value: PurchaseOnPlayStoreRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.signature != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.signature)
                if (value.receipt != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.receipt)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Starts from the defaults, so any tag missing from the input leaves that field empty
            // or null; if a tag repeats, the later value replaces the earlier one.
            override fun decode(reader: ProtoReader): PurchaseOnPlayStoreRequest {
                var device_info: DeviceInfo? = null
                var receipt: String = ""
                var signature: String = ""
                // forEachTag returns the bytes gathered by readUnknownField for tags other than 1
                // to 3.
                val unknownFields = reader.forEachTag { tag -> when (tag) {
                    1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 -> receipt = ProtoAdapter.STRING.decode(reader)
                    3 -> signature = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return PurchaseOnPlayStoreRequest(
                  device_info = device_info,
                  receipt = receipt,
                  signature = signature,
                  unknownFields = unknownFields
                )
            }

            // Redaction passes device_info through its own adapter's redact and drops unknown
            // bytes, but receipt and signature are copied unchanged.
            override fun redact(value: PurchaseOnPlayStoreRequest): PurchaseOnPlayStoreRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * Parcels by encoding with ADAPTER and rebuilds by decoding with it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseOnPlayStoreRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
