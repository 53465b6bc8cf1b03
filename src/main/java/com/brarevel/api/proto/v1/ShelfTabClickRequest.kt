/*
 * Defines a proto3 request reporting which shelf tab was clicked, together with optional device
 * information, usable as an immutable Kotlin value and as an Android Parcelable. The companion
 * ADAPTER emits field 1 when present, field 2 only when the tab is not HISTORY, and then any
 * retained unknown bytes. decode reverses this and falls back to HISTORY when tag 2 is absent.
 * Because HISTORY is the identity value, an explicit HISTORY and a missing field decode to the
 * same instance. Unrecognised tags and enum numbers are kept in unknownFields, so they survive a
 * decode and re-encode.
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
 * tab_type is never null. Its HISTORY default matches what decode produces when tag 2 is missing,
 * and OMIT_IDENTITY keeps HISTORY off the wire.
 */
class ShelfTabClickRequest(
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
        adapter = "com.brarevel.api.proto.v1.ShelfTabClickRequest${'$'}TabType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tabType",
        schemaIndex = 1
    )
    val tab_type: TabType = TabType.HISTORY,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ShelfTabClickRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Always throws; use the constructor or copy instead.
     */
    @Deprecated(message = "Builders are not available in Kotlin")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * WISH_LIST is deprecated but still maps to and from number 3 like the others.
     */
    enum class TabType(override val value: Int) : WireEnum {
        HISTORY(0),
        FAVORITE(1),
        PURCHASED(2),
        @Deprecated(message = "Marked as deprecated in .proto.")
        WISH_LIST(3),
        SUBSCRIPTION(4);

        companion object {
            /**
             * HISTORY is the identity value. A number that fromValue cannot map makes decode throw
             * EnumConstantNotFoundException, which the message decode catches.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<TabType> = object : EnumAdapter<TabType>(
                TabType::class,
                Syntax.PROTO_3,
                HISTORY
            ) {
                override fun fromValue(value: Int): TabType? = TabType.fromValue(value)
            }

            /**
             * Anything outside 0 to 4 gives null.
             */
            @JvmStatic
            fun fromValue(value: Int): TabType? = when (value) {
                0 -> HISTORY
                1 -> FAVORITE
                2 -> PURCHASED
                3 -> WISH_LIST
                4 -> SUBSCRIPTION
                else -> null
            }
        }
}

    /**
     * Unknown bytes take part in the comparison, so equal tab and device values are not enough for
     * two requests to be equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ShelfTabClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (tab_type != other.tab_type) return false
        return true
    }

    /**
     * Cached in the inherited slot, with 0 meaning not computed. tab_type always contributes
     * because it cannot be null, while a null device_info counts as 0.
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
     * Unlike device_info, tab_type is always printed, so a default instance shows
     * ShelfTabClickRequest{tab_type=HISTORY}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """tab_type=$tab_type"""
        return result.joinToString(prefix = "ShelfTabClickRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Unnamed arguments keep their current values, so copy(tab_type = TabType.FAVORITE) changes
     * only the tab.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        tab_type: TabType = this.tab_type,
        unknownFields: ByteString = this.unknownFields
    ): ShelfTabClickRequest = ShelfTabClickRequest(device_info, tab_type, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L
        // Same framing and syntax as the other request adapters, but registered with the ActionLog
        // proto path and its own type URL.
        @JvmField
        val ADAPTER: ProtoAdapter<ShelfTabClickRequest> = object : ProtoAdapter<ShelfTabClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ShelfTabClickRequest::class,
            "type.googleapis.com/v1.ShelfTabClickRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // HISTORY is skipped here, as it is in encode, so the size matches the bytes written.
            // FAVORITE (1) adds two bytes, key 0x10 and value 0x01.
            override fun encodedSize(value: ShelfTabClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.tab_type != ShelfTabClickRequest.TabType.HISTORY) size += ShelfTabClickRequest.TabType.ADAPTER.encodedSizeWithTag(2, value.tab_type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ShelfTabClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.tab_type != ShelfTabClickRequest.TabType.HISTORY) ShelfTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                writer.writeBytes(value.unknownFields)
            }

            // Steps run in reverse because this writer builds its output from the end, giving the
            // same final byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ShelfTabClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.tab_type != ShelfTabClickRequest.TabType.HISTORY) ShelfTabClickRequest.TabType.ADAPTER.encodeWithTag(writer, 2, value.tab_type)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Starts from HISTORY so that input without tag 2 yields the same value the
            // constructor default gives.
            override fun decode(reader: ProtoReader): ShelfTabClickRequest {
                var device_info: DeviceInfo? = null
                var tab_type: ShelfTabClickRequest.TabType = ShelfTabClickRequest.TabType.HISTORY
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An unrecognised number such as 9 leaves tab_type at HISTORY and keeps 9
                        // as an unknown varint on tag 2. Re-encoding skips HISTORY but writes the
                        // unknown bytes, so 9 reaches the next reader.
                        2 -> try { tab_type = ShelfTabClickRequest.TabType.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ShelfTabClickRequest(
                    device_info = device_info,
                    tab_type = tab_type,
                    unknownFields = unknownFields
                )
            }

            // Only the nested device info is redacted and the unknown bytes dropped; tab_type is
            // kept as is.
            override fun redact(value: ShelfTabClickRequest): ShelfTabClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcel creator that serialises and rebuilds instances through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<ShelfTabClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
