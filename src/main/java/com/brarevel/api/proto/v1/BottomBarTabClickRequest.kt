/*
 * Represents a click on one bottom-bar tab, made of optional device info and a tab choice, and
 * converts it to and from proto3 bytes. The companion ADAPTER handles every byte path: encodedSize
 * and both encode methods skip fields left at their defaults, so a HOME click with no device info
 * encodes to just the retained unknown bytes. decode starts from those same defaults, fills in the
 * tags it finds and keeps unrecognized tags in unknownFields. Equality, hashing, copy and
 * re-encoding all carry those unknown bytes along. CREATOR parcels through the same ADAPTER.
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
 * Both fields are vals, and their defaults (null and HOME) are the values the adapter leaves off
 * the wire. A default-built instance therefore equals one decoded from empty input.
 */
class BottomBarTabClickRequest(
    /**
     * デバイス情報
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    /**
     * タブ種別
     */
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.BottomBarTabClickRequest${'$'}TabType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabType",
        schemaIndex = 1
    )
    val tab_type: BottomBarTabClickRequest.TabType = BottomBarTabClickRequest.TabType.HOME,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<BottomBarTabClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and throws AssertionError when called, so instances come from the
     * constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields takes part in the comparison, so two messages with the same known fields but
     * different unrecognized bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is BottomBarTabClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (tab_type != other.tab_type) return false
        return true
    }

    /**
     * The result is cached in the base class's hashCode slot, and 0 means not yet computed. For
     * SHELF with no device info, the result is (unknownFields.hashCode() * 37 + 0) * 37 +
     * SHELF.hashCode().
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + tab_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * device_info appears only when set, but tab_type is printed every time, e.g.
     * BottomBarTabClickRequest{tab_type=HOME} for a default instance.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += "device_info=$device_info"
        result += "tab_type=$tab_type"
        return result.joinToString(prefix = "BottomBarTabClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carry over unless overridden, so the copy re-encodes the same unrecognized
     * bytes.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        tab_type: BottomBarTabClickRequest.TabType = this.tab_type,
        unknownFields: ByteString = this.unknownFields
    ): BottomBarTabClickRequest = BottomBarTabClickRequest(device_info, tab_type, unknownFields)

    /**
     * value is the wire number. HOME at 0 is the proto3 default, which is why encodedSize and
     * encode skip it.
     */
    enum class TabType(override val value: Int) : WireEnum {
        HOME(0),
        MANGAS_BY_DAY_OF_WEEK(1),
        BOOK_STORE(2),
        ITEM_SHOP(3),
        SHELF(4);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<TabType> = object : EnumAdapter<TabType>(
                TabType::class,
                Syntax.PROTO_3,
                HOME
            ) {
                // A null from fromValue makes EnumAdapter raise EnumConstantNotFoundException,
                // which decode catches for tag 2.
                override fun fromValue(`value`: Int): TabType? = TabType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(`value`: Int): TabType? = when (value) {
                0 -> HOME
                1 -> MANGAS_BY_DAY_OF_WEEK
                2 -> BOOK_STORE
                3 -> ITEM_SHOP
                4 -> SHELF
                else -> null
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<BottomBarTabClickRequest> = object :
            ProtoAdapter<BottomBarTabClickRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                BottomBarTabClickRequest::class, 
                "type.googleapis.com/v1.BottomBarTabClickRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/ActionLog.proto"
            ) {
            // This must count exactly what encode writes. For ITEM_SHOP, the total is 1 tag byte
            // plus 1 varint byte for 3, so 2 bytes on top of unknownFields.
            override fun encodedSize(`value`: BottomBarTabClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.tab_type != BottomBarTabClickRequest.TabType.HOME) size +=
                        BottomBarTabClickRequest.TabType.ADAPTER.encodedSizeWithTag(2,
                            value.tab_type)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: BottomBarTabClickRequest) {
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.tab_type != BottomBarTabClickRequest.TabType.HOME)
                        BottomBarTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2,
                            value.tab_type)
                // In the forward writer, unknown bytes go after the known fields.
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so the steps run in mirror order
            // (unknownFields, then tag 2, then tag 1) to give the same byte layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: BottomBarTabClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tab_type != BottomBarTabClickRequest.TabType.HOME)
                        BottomBarTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2,
                            value.tab_type)
                if (value.device_info != null)
                        DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): BottomBarTabClickRequest {
                var device_info: DeviceInfo? = null
                var tab_type: BottomBarTabClickRequest.TabType = BottomBarTabClickRequest.TabType.HOME
                // Reads every tag until the message ends and returns the bytes of fields sent to
                // readUnknownField or addUnknownField. A repeated tag overwrites the earlier
                // value.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> try {
                            tab_type = BottomBarTabClickRequest.TabType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // A tab number with no TabType leaves tab_type unchanged and keeps the
                            // raw number as an unknown varint, so a value such as 9 is written
                            // back under tag 2 on re-encode.
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return BottomBarTabClickRequest(
                    device_info = device_info,
                    tab_type = tab_type,
                    unknownFields = unknownFields
                )
            }

            // Drops unknownFields and redacts the nested device_info through its own adapter,
            // while tab_type is kept as is.
            override fun redact(`value`: BottomBarTabClickRequest): BottomBarTabClickRequest =
                    value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels by writing and reading the ADAPTER's byte form.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BottomBarTabClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
