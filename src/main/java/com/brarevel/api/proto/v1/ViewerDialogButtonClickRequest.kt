/*
 * Describes a click on a button in a viewer dialog as four proto3 fields: an optional DeviceInfo,
 * an IdType, an unsigned id and a ButtonType. Each field equal to its default (null, CHAPTER, 0,
 * BILLING) is left out of the bytes, and decode gives it back, so default and absent read alike.
 * ADAPTER handles size, forward and reverse encoding, decoding and redaction. The two enum
 * adapters map wire numbers to constants. Enum numbers with no constant are kept as unknown fields
 * rather than lost. CREATOR parcels through ADAPTER, and hashCode caches its result in the
 * inherited slot.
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
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The constructor defaults equal the values that encode skips, so new
 * ViewerDialogButtonClickRequest() encodes to zero bytes.
 */
class ViewerDialogButtonClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
      schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ViewerDialogButtonClickRequest${'$'}IdType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "idType",
      schemaIndex = 1,
    )
    val id_type: IdType = ViewerDialogButtonClickRequest.IdType.CHAPTER,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    val id: Int = 0,
    @field:WireField(
        tag = 4,
        adapter =
            "com.brarevel.api.proto.v1.ViewerDialogButtonClickRequest${'$'}ButtonType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "buttonType",
      schemaIndex = 3,
    )
    val button_type: ButtonType = ViewerDialogButtonClickRequest.ButtonType.BILLING,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerDialogButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError, and HIDDEN blocks Kotlin callers, so derive changed instances
     * with copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every argument not named keeps this instance's value. For example, copy(id = 5) changes only
     * id and carries unknownFields over unchanged.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        id_type: IdType = this.id_type,
        id: Int = this.id,
        button_type: ButtonType = this.button_type,
        unknownFields: ByteString = this.unknownFields
    ): ViewerDialogButtonClickRequest = ViewerDialogButtonClickRequest(device_info, id_type, id,
            button_type, unknownFields)

    /**
     * Unknown bytes count toward equality, so a request that kept an unrecognised enum number
     * differs from one decoded without it.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerDialogButtonClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (id_type != other.id_type) return false
        if (id != other.id) return false
        if (button_type != other.button_type) return false
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 37 after unknownFields. A result of 0
     * is taken as uncomputed and is rebuilt on each call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + id_type.hashCode()
            result = result * 37 + id.hashCode()
            result = result * 37 + button_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only device_info is skipped when empty. A default request prints as
     * ViewerDialogButtonClickRequest{id_type=CHAPTER, id=0, button_type=BILLING}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """id_type=$id_type"""
        result += """id=$id"""
        result += """button_type=$button_type"""
        return result.joinToString(prefix = "ViewerDialogButtonClickRequest{", separator = ", ",
                postfix = "}")
    }

    /**
     * Each constant's value is its wire number, and CHAPTER at 0 is the proto3 default that encode
     * never writes.
     */
    enum class IdType(
        override val `value`: Int,
    ) : WireEnum {
        CHAPTER(0),
        BOOK_ISSUE(1),
        MAGAZINE_ISSUE(2),
        ;

        companion object {
            /**
             * CHAPTER is the identity value, and fromValue returning null makes decode throw
             * EnumConstantNotFoundException, which the message decode below catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<IdType> = object : EnumAdapter<IdType>(
                IdType::class,
                PROTO_3,
                CHAPTER
            ) {
                override fun fromValue(`value`: Int): IdType? = IdType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): IdType? = when (value) {
                0 -> CHAPTER
                1 -> BOOK_ISSUE
                2 -> MAGAZINE_ISSUE
                else -> null
            }
        }
    }

    enum class ButtonType(
        override val `value`: Int,
    ) : WireEnum {
        BILLING(0),
        COMMENT(1),
        @Deprecated(
            message = "FAVORITE is deprecated"
        )
        /**
         * Still maps from wire number 2 in fromValue, so decoding 2 yields FAVORITE rather than an
         * unknown field.
         */
        FAVORITE(2),
        REWARD(3),
        ;

        companion object {
            /**
             * BILLING is the identity value that encode omits. Unknown numbers give null through
             * fromValue and so raise EnumConstantNotFoundException on decode.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ButtonType> = object : EnumAdapter<ButtonType>(
                ButtonType::class,
                PROTO_3,
                BILLING
            ) {
                override fun fromValue(`value`: Int): ButtonType? = ButtonType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): ButtonType? = when (value) {
                0 -> BILLING
                1 -> COMMENT
                2 -> FAVORITE
                3 -> REWARD
                else -> null
            }
        }
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ViewerDialogButtonClickRequest> = object :
            ProtoAdapter<ViewerDialogButtonClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ViewerDialogButtonClickRequest::class,
            "type.googleapis.com/v1.ViewerDialogButtonClickRequest",
            PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // Counts each field only when it differs from its default, mirroring encode. For id =
            // 300, field 3 costs one key byte plus a two-byte varint, 3 bytes in all. A negative
            // Int is written as an unsigned 32-bit varint and takes 5 bytes.
            override fun encodedSize(value: ViewerDialogButtonClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                    value.device_info)
                if (value.id_type != ViewerDialogButtonClickRequest.IdType.CHAPTER) size +=
                        ViewerDialogButtonClickRequest.IdType.ADAPTER.encodedSizeWithTag(2,
                        value.id_type)
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.id)
                if (value.button_type != ViewerDialogButtonClickRequest.ButtonType.BILLING) size +=
                        ViewerDialogButtonClickRequest.ButtonType.ADAPTER.encodedSizeWithTag(4,
                        value.button_type)
                return size
            }

            // Writes fields in tag order 1 to 4 and then the unknown bytes.
            override fun encode(writer: ProtoWriter, value: ViewerDialogButtonClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.id_type != ViewerDialogButtonClickRequest.IdType.CHAPTER)
                        ViewerDialogButtonClickRequest.IdType.ADAPTER.encodeWithTag(writer, 2,
                        value.id_type)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.id)
                if (value.button_type != ViewerDialogButtonClickRequest.ButtonType.BILLING)
                        ViewerDialogButtonClickRequest.ButtonType.ADAPTER.encodeWithTag(writer, 4,
                        value.button_type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so fields go in opposite order, unknown
            // bytes first and tag 1 last, to yield the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ViewerDialogButtonClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.button_type != ViewerDialogButtonClickRequest.ButtonType.BILLING)
                        ViewerDialogButtonClickRequest.ButtonType.ADAPTER.encodeWithTag(writer, 4,
                        value.button_type)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.id)
                if (value.id_type != ViewerDialogButtonClickRequest.IdType.CHAPTER)
                        ViewerDialogButtonClickRequest.IdType.ADAPTER.encodeWithTag(writer, 2,
                        value.id_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Each local starts at its default, so a field missing from the bytes keeps that
            // default.
            override fun decode(reader: ProtoReader): ViewerDialogButtonClickRequest {
                var device_info: DeviceInfo? = null
                var id_type: ViewerDialogButtonClickRequest.IdType =
                        ViewerDialogButtonClickRequest.IdType.CHAPTER
                var id: Int = 0
                var button_type: ViewerDialogButtonClickRequest.ButtonType =
                        ViewerDialogButtonClickRequest.ButtonType.BILLING
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An enum number with no constant leaves id_type as it was and is stored
                        // under tag 2 as a varint unknown field. For example, tag 2 with value 9
                        // gives id_type CHAPTER, and re-encoding writes 9 back.
                        2 -> try {
                            id_type = ViewerDialogButtonClickRequest.IdType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        // UINT32 fills a signed Int, so wire values above Int.MAX_VALUE come back
                        // negative.
                        3 -> id = ProtoAdapter.UINT32.decode(reader)
                        4 -> try {
                            button_type =
                                    ViewerDialogButtonClickRequest.ButtonType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ViewerDialogButtonClickRequest(
                    device_info = device_info,
                    id_type = id_type,
                    id = id,
                    button_type = button_type,
                    unknownFields = unknownFields
                )
            }

            // Keeps id_type, id and button_type, redacts device_info through its adapter and drops
            // unknownFields, including any kept enum numbers.
            override fun redact(value: ViewerDialogButtonClickRequest): ViewerDialogButtonClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels by encoding with ADAPTER, so a parcel holds the same fields and unknown bytes as
         * the protobuf form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ViewerDialogButtonClickRequest> =
            AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
