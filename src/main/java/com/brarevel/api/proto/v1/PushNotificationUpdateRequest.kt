/*
 * Models a proto3 request that holds an optional DeviceInfo, an unsigned push identifier and an
 * on/off push flag. The companion ADAPTER moves it in and out of the protobuf wire format, and
 * CREATOR moves it across Android Parcels through that same adapter. Instances are immutable and
 * are changed through copy. Equality, hashing and text all cover the three fields plus any unknown
 * bytes kept from decoding.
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
 * All three fields use OMIT_IDENTITY, so null, 0 and false are never written, and an absent tag
 * decodes back to those values; a receiver cannot tell an unset field from one set to its default.
 * push_id is a Kotlin Int carried as UINT32, so a negative Int stands for a value above 2^31-1.
 */
class PushNotificationUpdateRequest(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", jsonName = "deviceInfo", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(tag = 2, adapter = "com.squareup.wire.ProtoAdapter#UINT32", jsonName = "pushId", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 1)
    val push_id: Int = 0,
    @field:WireField(tag = 3, adapter = "com.squareup.wire.ProtoAdapter#BOOL", jsonName = "pushStatus", label = WireField.Label.OMIT_IDENTITY, schemaIndex = 2)
    val push_status: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PushNotificationUpdateRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Hidden from Kotlin and always throws AssertionError; change values with copy instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Any argument that is not given keeps this instance's value, so copy(push_status = true)
     * leaves device_info, push_id and the unknown bytes untouched.
     */
    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        push_id: Int = this.push_id,
        push_status: Boolean = this.push_status,
        unknownFields: ByteString = this.unknownFields
    ): PushNotificationUpdateRequest = PushNotificationUpdateRequest(device_info, push_id,
        push_status, unknownFields)

    /**
     * The same field values decoded from inputs that carry different unknown tags compare unequal,
     * because unknownFields is part of the comparison.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PushNotificationUpdateRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (push_id != other.push_id) return false
        if (push_status != other.push_status) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
     * real result of 0 is recomputed on each call. It chains unknownFields, device_info (0 when
     * null), push_id and push_status with factors of 37.
     */
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + push_id.hashCode()
            result = result * 37 + push_status.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * device_info appears only when set, while the other two always appear, e.g.
     * PushNotificationUpdateRequest{push_id=5, push_status=true}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """push_id=$push_id"""
        result += """push_status=$push_status"""
        return result.joinToString(prefix = "PushNotificationUpdateRequest{", separator = ", ",
            postfix = "}")
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<PushNotificationUpdateRequest> = object :
                ProtoAdapter<PushNotificationUpdateRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PushNotificationUpdateRequest::class, 
            "type.googleapis.com/v1.PushNotificationUpdateRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/PushNotificationUpdate.proto"
        ) {
            // Counts only the fields that encode will write, plus the unknown bytes. With no
            // unknown bytes, push_id = 5 and push_status = true cost two bytes each (one key byte
            // and one value byte), for 4 in total; an all-default request sizes to 0.
            public override fun encodedSize(value: PushNotificationUpdateRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                    value.device_info)
                if (value.push_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                    value.push_id)
                if (value.push_status != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(3,
                    value.push_status)
                return size
            }

            // Writes the tags in ascending order and appends the preserved unknown bytes last,
            // using the same skip checks as encodedSize so that both stay in step.
            public override fun encode(writer: ProtoWriter, value: PushNotificationUpdateRequest):
                    Unit {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                    value.device_info)
                if (value.push_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.push_id)
                if (value.push_status != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                    value.push_status)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the unknown bytes go first and
            // tags 3, 2 and 1 follow; the finished bytes match the order of the forward encode.
            public override fun encode(writer: ReverseProtoWriter,
                value: PushNotificationUpdateRequest): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.push_status != false) ProtoAdapter.BOOL.encodeWithTag(writer, 3,
                    value.push_status)
                if (value.push_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.push_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                    value.device_info)
            }

            // Starts from the proto3 defaults. A repeated tag overwrites the earlier value, and
            // forEachTag collects unrecognised tags into unknownFields rather than dropping them.
            public override fun decode(reader: ProtoReader): PushNotificationUpdateRequest {
                var device_info: DeviceInfo? = null
                var push_id: Int = 0
                var push_status: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> push_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> push_status = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PushNotificationUpdateRequest(
                    device_info = device_info,
                    push_id = push_id,
                    push_status = push_status,
                    unknownFields = unknownFields
                )
            }

            // Redacts the nested DeviceInfo through its own adapter and drops the unknown bytes;
            // push_id and push_status pass through unchanged.
            public override fun redact(value: PushNotificationUpdateRequest):
                    PushNotificationUpdateRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<PushNotificationUpdateRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
