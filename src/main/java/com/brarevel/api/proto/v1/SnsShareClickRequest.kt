/*
 * Holds a proto3 message with an optional DeviceInfo, an IdType saying what kind of item the
 * number refers to, and an unsigned 32-bit id, and converts it to and from protobuf bytes through
 * the companion ADAPTER. Fields equal to their proto3 default (null, CHAPTER, 0) are skipped on
 * encode and come back from the constructor defaults on decode. Instances are immutable, and
 * changes go through copy. CREATOR builds its parcel support from ADAPTER. Unrecognised tags and
 * enum numbers are kept in unknownFields, so they survive a decode and re-encode.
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

/**
 * unknownFields keeps the bytes of fields this class does not model, and equals and hashCode
 * include them. Two messages with the same modelled fields but different unknown bytes are
 * therefore not equal.
 */
class SnsShareClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.SnsShareClickRequest${'$'}IdType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val type: IdType = IdType.CHAPTER,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SnsShareClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Each value is the number written for field 2; CHAPTER (0) is the proto3 default and is never
     * written.
     */
    enum class IdType(
        override val value: Int,
    ) : WireEnum {
        CHAPTER(0),
        MANGA(1),
        BOOK_ISSUE(2),
        MAGAZINE_ISSUE(3),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<IdType> =
                object : EnumAdapter<IdType>(
                    IdType::class,
                    Syntax.PROTO_3,
                    CHAPTER,
                ) {
                    // Delegating here means a number outside 0..3 gets null from fromValue, which
                    // makes decoding throw EnumConstantNotFoundException; decode below catches
                    // that.
                    override fun fromValue(value: Int) = IdType.fromValue(value)
                }

            @JvmStatic
            fun fromValue(value: Int): IdType? =
                when (value) {
                    0 -> CHAPTER
                    1 -> MANGA
                    2 -> BOOK_ISSUE
                    3 -> MAGAZINE_ISSUE
                    else -> null
                }
        }
    }

    /**
     * Builders are not available; use [copy] instead.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws; build modified instances with copy.
     */
    override fun newBuilder(): Nothing =
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is SnsShareClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (type != other.type) return false
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // super.hashCode caches the result and 0 means not yet computed, so a message whose hash
        // works out to 0 is recomputed on every call. unknownFields is folded in first, then each
        // field with multiplier 37.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + type.hashCode()
            result = result * 37 + id.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is left out when null, but type and id are always listed, for example
        // SnsShareClickRequest{type=MANGA, id=42}.
        if (device_info != null) result += """device_info=$device_info"""
        result += """type=$type"""
        result += """id=$id"""
        return result.joinToString(prefix = "SnsShareClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to this instance's value, so copy(id = 5) changes only id and keeps
     * unknownFields.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        type: IdType = this.type,
        id: Int = this.id,
        unknownFields: ByteString = this.unknownFields,
    ): SnsShareClickRequest =
        SnsShareClickRequest(
            device_info = device_info,
            type = type,
            id = id,
            unknownFields = unknownFields,
        )

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<SnsShareClickRequest> =
            object : ProtoAdapter<SnsShareClickRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                SnsShareClickRequest::class,
                "type.googleapis.com/v1.SnsShareClickRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/ActionLog.proto",
            ) {
                // This must count exactly what encode writes, using the same default-skipping
                // checks. For example, type MANGA and id 1 with no other data gives 2 bytes for
                // tag 2 plus 2 bytes for tag 3, so 4 in total.
                override fun encodedSize(value: SnsShareClickRequest): Int {
                    var size = value.unknownFields.size
                    if (value.device_info != null) {
                        size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                    }
                    if (value.type != IdType.CHAPTER) {
                        size += IdType.ADAPTER.encodedSizeWithTag(2, value.type)
                    }
                    if (value.id != 0) {
                        size += UINT32.encodedSizeWithTag(3, value.id)
                    }
                    return size
                }

                // Writes fields in tag order 1, 2, 3, then appends the unknown bytes unchanged.
                override fun encode(
                    writer: ProtoWriter,
                    value: SnsShareClickRequest,
                ) {
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                    if (value.type != IdType.CHAPTER) {
                        IdType.ADAPTER.encodeWithTag(writer, 2, value.type)
                    }
                    if (value.id != 0) {
                        UINT32.encodeWithTag(writer, 3, value.id)
                    }
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills from the end, so writing unknown bytes, then 3, 2 and 1
                // gives the same byte layout as the forward encode.
                override fun encode(
                    writer: ReverseProtoWriter,
                    value: SnsShareClickRequest,
                ) {
                    writer.writeBytes(value.unknownFields)
                    if (value.id != 0) {
                        UINT32.encodeWithTag(writer, 3, value.id)
                    }
                    if (value.type != IdType.CHAPTER) {
                        IdType.ADAPTER.encodeWithTag(writer, 2, value.type)
                    }
                    if (value.device_info != null) {
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                    }
                }

                // Each local starts at its proto3 default, so absent tags give the constructor's
                // values; a repeated tag overwrites the earlier one.
                override fun decode(reader: ProtoReader): SnsShareClickRequest {
                    var device_info: DeviceInfo? = null
                    var type: IdType = IdType.CHAPTER
                    var id: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                            2 ->
                                try {
                                    type = IdType.ADAPTER.decode(reader)
                                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                    // An enum number outside 0..3 leaves type at CHAPTER and
                                    // stores the raw number as a varint unknown field under tag 2,
                                    // so re-encoding keeps it.
                                    reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                                }
                            // UINT32 reads into a signed Int, so wire values above 2147483647 come
                            // back negative.
                            3 -> id = UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return SnsShareClickRequest(
                        device_info = device_info,
                        type = type,
                        id = id,
                        unknownFields = unknownFields,
                    )
                }

                // Redaction drops unknownFields and redacts the nested DeviceInfo with its own
                // adapter, while type and id stay as they are.
                override fun redact(value: SnsShareClickRequest): SnsShareClickRequest =
                    value.copy(
                        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                        unknownFields = ByteString.EMPTY,
                    )
            }

        @JvmField
        val CREATOR: Parcelable.Creator<SnsShareClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
