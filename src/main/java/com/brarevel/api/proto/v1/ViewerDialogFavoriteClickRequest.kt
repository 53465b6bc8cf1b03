/*
 * Models a request that says whether to add or remove a favorite for one manga, with optional
 * device info, and serializes it as a proto3 message through Wire. The companion ADAPTER does all
 * the work: encode, encodedSize, decode and redact. The Parcelable CREATOR and the AndroidMessage
 * base both rely on that adapter. Any field at its proto3 default (null device_info, manga_id 0,
 * type ADD) is left off the wire, and decode puts those same defaults back when a tag is absent.
 * Tags the decoder does not know are kept in unknownFields and written out again, so a decode then
 * encode round trip keeps them.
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

class ViewerDialogFavoriteClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        jsonName = "deviceInfo",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "mangaId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val manga_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.ViewerDialogFavoriteClickRequest${'$'}ActionType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val type: ActionType = ActionType.ADD,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ViewerDialogFavoriteClickRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError; Kotlin callers change values with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    /**
     * Each parameter defaults to the current value, so copy(type = ActionType.REMOVE) changes only
     * type and carries unknownFields over unchanged.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        manga_id: Int = this.manga_id,
        type: ActionType = this.type,
        unknownFields: ByteString = this.unknownFields
    ): ViewerDialogFavoriteClickRequest = ViewerDialogFavoriteClickRequest(device_info, manga_id, type,
        unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerDialogFavoriteClickRequest) return false
        // unknownFields takes part in equality, so two messages with the same three fields but
        // different retained unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (manga_id != other.manga_id) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed,
        // so a hash that really comes out as 0 is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            // For null device_info, manga_id 5 and unknown-fields hash h, the running value is
            // (h*37+0)*37+5 before type is folded in.
            result = result * 37 + manga_id
            result = result * 37 + type.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info is printed only when non-null, but manga_id and type are always printed,
        // even at their defaults.
        if (device_info != null) result += """device_info=$device_info"""
        result += """manga_id=$manga_id"""
        result += """type=$type"""
        return result.joinToString(prefix = "ViewerDialogFavoriteClickRequest{", separator = ", ", postfix = "}")
    }

    enum class ActionType(
        override val value: Int
    ) : WireEnum {
        /**
         * ADD has value 0, the proto3 default, which is why encode skips tag 3 when type is ADD.
         */
        ADD(0),
        REMOVE(1);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ActionType> = object : EnumAdapter<ActionType>(ActionType::class,
                Syntax.PROTO_3, ADD) {
                // If fromValue returns null, EnumAdapter throws EnumConstantNotFoundException,
                // which decode catches for tag 3.
                override fun fromValue(value: Int): ActionType? = ActionType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ActionType? = when (value) {
                0 -> ADD
                1 -> REMOVE
                else -> null
            }
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<ViewerDialogFavoriteClickRequest> = object : ProtoAdapter<ViewerDialogFavoriteClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            ViewerDialogFavoriteClickRequest::class, 
            "type.googleapis.com/v1.ViewerDialogFavoriteClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        )  {
            // The size has to follow the same skip rules as encode; for example, manga_id 0 adds
            // no bytes.
            override fun encodedSize(value: ViewerDialogFavoriteClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
                if (value.type != ActionType.ADD) size += ActionType.ADAPTER.encodedSizeWithTag(3, value.type)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ViewerDialogFavoriteClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.type != ActionType.ADD) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer puts the unknown bytes first and then tags 3, 2 and 1, so the
            // finished output has the same field order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ViewerDialogFavoriteClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.type != ActionType.ADD) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ViewerDialogFavoriteClickRequest {
                // Each local starts at its default, so a missing tag leaves the default in place.
                // A repeated tag overwrites the earlier value, so the last one wins.
                var device_info: DeviceInfo? = null
                var manga_id: Int = 0
                var type: ActionType = ActionType.ADD
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        // An unrecognized value, such as 7, leaves type at ADD and saves 7 as an
                        // unknown varint under tag 3, so it is written again on re-encode.
                        3 -> try {
                            type = ActionType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown varint fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ViewerDialogFavoriteClickRequest(
                    device_info = device_info,
                    manga_id = manga_id,
                    type = type,
                    unknownFields = unknownFields
                )
            }

            // Only device_info is passed through DeviceInfo's own redact. unknownFields are
            // dropped, and manga_id and type stay as they are.
            override fun redact(value: ViewerDialogFavoriteClickRequest): ViewerDialogFavoriteClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ViewerDialogFavoriteClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
