/*
 * Holds an immutable proto3 message made of an optional DeviceInfo, a product_id string and a
 * continue_ flag, together with the Wire ProtoAdapter that sizes, encodes, decodes and redacts it.
 * Each field is left off the wire when it holds its identity value (null, empty string, false),
 * and decoding falls back to those same defaults, so an omitted field and a default field can't be
 * told apart. Any tag the adapter does not know is kept as raw bytes in unknownFields, written
 * back on encode, and counted in equality and hashing. Android parceling goes through the same
 * adapter via CREATOR.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * The Kotlin property is continue_ because continue is a keyword; the schema name stays continue
 * through declaredName, and the field's tag number is what goes on the wire.
 */
class SbpsSubscriptionCancelRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "productId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val product_id: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        declaredName = "continue",
        schemaIndex = 2,
    )
    val continue_: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SbpsSubscriptionCancelRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws, so a changed instance has to be made with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SbpsSubscriptionCancelRequest) return false
        // Unknown bytes count toward equality, so two messages with the same known fields but
        // different unrecognised data are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (product_id != other.product_id) return false
        if (continue_ != other.continue_) return false
        return true
    }

    public override fun hashCode(): Int {
        // The hash is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // message whose real hash is 0 is simply recomputed on each call, and the result stays the
        // same because every property is a val.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + product_id.hashCode()
            result = result * 37 + continue_.hashCode()
            hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when present, while product_id and continue_ are always
        // printed, even at their defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """product_id=${sanitize(product_id)}"""
        result += """continue_=$continue_"""
        return result.joinToString(prefix = "SbpsSubscriptionCancelRequest{", separator =
                ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        product_id: String = this.product_id,
        continue_: Boolean = this.continue_,
        unknownFields: ByteString = this.unknownFields,
    ): SbpsSubscriptionCancelRequest = SbpsSubscriptionCancelRequest(device_info, product_id,
            continue_, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<SbpsSubscriptionCancelRequest> = object :
                ProtoAdapter<SbpsSubscriptionCancelRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            SbpsSubscriptionCancelRequest::class, 
            "type.googleapis.com/v1.SbpsSubscriptionCancelRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SbpsSubscriptionCancel.proto"
        ) {
            public override fun encodedSize(value: SbpsSubscriptionCancelRequest): Int {
                // The size is the unknown bytes plus each present field with its tag. For example,
                // continue_ = true adds 2 bytes: one key byte for tag 3 as a varint and one value
                // byte. product_id = "abc" adds 5 bytes: a key byte, a length byte and 3
                // characters.
                var size = value.unknownFields.size + value.device_info.let{ v ->
                    if(v !== null) DeviceInfo.ADAPTER.encodedSizeWithTag(1, v) else 0 }
                if (value.product_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.product_id)
                if (value.continue_ != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                        value.continue_)
                return size
            }

            // The forward writer emits fields in ascending tag order and appends the unknown bytes
            // last. The conditions here must match encodedSize, or the declared length would
            // disagree with the bytes written.
            public override fun encode(writer: ProtoWriter, value: SbpsSubscriptionCancelRequest) {
                value.device_info.let{ v -> if(v !== null) DeviceInfo.ADAPTER.encodeWithTag(writer,
                        1, v) }
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.product_id)
                if (value.continue_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                        value.continue_)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so the steps run in the opposite
            // order (unknown bytes, then tags 3, 2, 1). This gives the same byte layout as the
            // forward encode.
            public override fun encode(writer: ReverseProtoWriter, value: SbpsSubscriptionCancelRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.continue_ != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                        value.continue_)
                if (value.product_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.product_id)
                value.device_info.let{ v -> if(v !== null) DeviceInfo.ADAPTER.encodeWithTag(writer,
                        1, v) }
            }

            public override fun decode(reader: ProtoReader): SbpsSubscriptionCancelRequest {
                var device_info: DeviceInfo? = null
                var product_id: String = ""
                var continue_: Boolean = false
                // forEachTag reads until the message ends and returns the skipped fields as
                // unknownFields. If a tag repeats, the later value replaces the earlier one,
                // including a repeated device_info.
                val unknownFields = reader.forEachTag{ tag -> when (tag) {
                    1 ->device_info = DeviceInfo.ADAPTER.decode(reader)
                    2 ->product_id = ProtoAdapter.STRING.decode(reader)
                    3 ->continue_ = ProtoAdapter.BOOL.decode(reader)
                    else -> reader.readUnknownField(tag)
                } }
                return SbpsSubscriptionCancelRequest(
                    device_info = device_info, 
                    product_id = product_id, 
                    continue_ = continue_, 
                    unknownFields = unknownFields
                )
            }

            // Only the nested device_info is redacted, and the unknown bytes are dropped.
            // product_id and continue_ are copied through unchanged.
            public override fun redact(value: SbpsSubscriptionCancelRequest):
                    SbpsSubscriptionCancelRequest = value.copy(
                device_info = value.device_info?.let{ v -> DeviceInfo.ADAPTER.redact(v) }, 
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<SbpsSubscriptionCancelRequest> =
                AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
