/*
 * Defines the request message for a click on a shelf header medal button. It carries an optional
 * DeviceInfo and a two-value button type, and it is serialized in protobuf with the Wire runtime.
 * The companion ADAPTER does all of the work: sizing, encoding in forward and reverse order,
 * decoding, and redaction. The message passes itself to its superclass, so every serialization
 * path and the Parcelable CREATOR run through that adapter. Tags 1 and 2 are fixed by the schema
 * and must agree in the field annotations, encode, encodedSize and decode.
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

class ShelfHeaderMedalButtonClickRequest(
    @field:WireField(tag = 1, adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "deviceInfo", schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(tag = 2, adapter = "com.brarevel.api.proto.v1.ShelfHeaderMedalButtonClickRequest${'$'}ButtonType#ADAPTER", label = WireField.Label.OMIT_IDENTITY, jsonName = "buttonType", schemaIndex = 1)
    val button_type: ButtonType = ButtonType.REWARD,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ShelfHeaderMedalButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Wire value 0 (REWARD) is the proto3 default, so it is never written on the wire and is what
     * a decoded message gets when tag 2 is absent.
     */
    enum class ButtonType(
        override val value: Int
    ) : WireEnum {
        REWARD(0),
        SHOP(1);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ButtonType> = object : EnumAdapter<ButtonType>(
                ButtonType::class,
                Syntax.PROTO_3,
                ButtonType.REWARD
            ) {
                override fun fromValue(value: Int): ButtonType? = ButtonType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ButtonType? = when (value) {
                0 -> REWARD
                1 -> SHOP
                else -> null
            }
        }
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        button_type: ButtonType = this.button_type,
        unknownFields: ByteString = this.unknownFields
    ): ShelfHeaderMedalButtonClickRequest = ShelfHeaderMedalButtonClickRequest(device_info, button_type, unknownFields)

    /**
     * Unknown fields take part in equality, so two messages with the same known fields but
     * different unrecognized bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShelfHeaderMedalButtonClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (button_type != other.button_type) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A hash
     * that really comes out as 0 is therefore recomputed on each call, which is harmless. Each
     * field is folded in with a multiplier of 37.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + button_type.hashCode()
            hashCode = result
        }
        return result
    }

    @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * device_info is left out when null, but button_type is always printed, even at its default.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """button_type=$button_type"""
        return result.joinToString(prefix = "ShelfHeaderMedalButtonClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ShelfHeaderMedalButtonClickRequest> =
            object : ProtoAdapter<ShelfHeaderMedalButtonClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShelfHeaderMedalButtonClickRequest::class, 
            "type.googleapis.com/v1.ShelfHeaderMedalButtonClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must count exactly the bytes that encode writes. With button_type SHOP, tag 2 adds 2
            // bytes: key (2 shl 3) or 0 = 16 in one varint byte, plus the value 1 in one byte.
            // With REWARD it adds 0.
            override fun encodedSize(value: ShelfHeaderMedalButtonClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.button_type != ButtonType.REWARD) size += ButtonType.ADAPTER.encodedSizeWithTag(2, value.button_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ShelfHeaderMedalButtonClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.button_type != ButtonType.REWARD) ButtonType.ADAPTER.encodeWithTag(writer, 2, value.button_type)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter fills its buffer from the end, so the fields are written in the
            // opposite order. The final bytes still read field 1, field 2, then unknown fields,
            // matching the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ShelfHeaderMedalButtonClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.button_type != ButtonType.REWARD) ButtonType.ADAPTER.encodeWithTag(writer, 2, value.button_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ShelfHeaderMedalButtonClickRequest {
                var device_info: DeviceInfo? = null
                var button_type: ButtonType = ButtonType.REWARD
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An enum number this code does not know is kept as an unknown varint
                        // field instead of failing, so re-encoding the message still carries it.
                        // button_type then stays REWARD.
                        2 -> try { button_type = ButtonType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShelfHeaderMedalButtonClickRequest(
                    device_info = device_info,
                    button_type = button_type,
                    unknownFields = unknownFields
                )
            }

            // Drops all unknown fields and redacts the nested DeviceInfo through its own adapter.
            // button_type is kept unchanged.
            override fun redact(value: ShelfHeaderMedalButtonClickRequest): ShelfHeaderMedalButtonClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ShelfHeaderMedalButtonClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
