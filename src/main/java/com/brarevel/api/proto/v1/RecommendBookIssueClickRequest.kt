/*
 * Holds one proto3 message with device info, a location, an index, two book issue ids, an action
 * type and a version, and converts it to and from protobuf bytes and Android parcels through the
 * Wire library. The companion ADAPTER does all encoding, decoding, sizing and redaction, and
 * CREATOR builds parcels on top of it. Fields equal to their proto3 default are left out when
 * writing, and decoding fills them back in from the same defaults. Tags the decoder does not know
 * are kept in unknownFields and written back after the known fields. The hash is computed once and
 * cached.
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
 * Each UINT32 field is held in a Kotlin Int, so a wire value of 2^31 or more reads back as a
 * negative number. OMIT_IDENTITY means a field equal to its default (0, the first enum constant,
 * or null) is not written at all.
 */
class RecommendBookIssueClickRequest(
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
                adapter = "com.brarevel.api.proto.v1.RecommendBookIssueClickRequest${'$'}Location#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 1
        )
    val location: Location = Location.BOOK_ISSUE_DETAIL,
        @field:WireField(
                tag = 3,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 2
        )
    val index: Int = 0,
        @field:WireField(
                tag = 4,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                jsonName = "bookIssueId",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 3
        )
    val book_issue_id: Int = 0,
        @field:WireField(
                tag = 5,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                jsonName = "viewedBookIssueId",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 4
        )
    val viewed_book_issue_id: Int = 0,
        @field:WireField(
                tag = 6,
                adapter = "com.brarevel.api.proto.v1.RecommendBookIssueClickRequest${'$'}ActionType#ADAPTER",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 5
        )
    val type: ActionType = ActionType.CLICK,
        @field:WireField(
                tag = 7,
                adapter = "com.squareup.wire.ProtoAdapter#UINT32",
                label = WireField.Label.OMIT_IDENTITY,
                schemaIndex = 6
        )
    val version: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<RecommendBookIssueClickRequest, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so callers must use copy to derive a changed instance.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Preserved unknownFields take part in equality, so two messages with the same known fields
    // but different unrecognised bytes are not equal.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecommendBookIssueClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (location != other.location) return false
        if (index != other.index) return false
        if (book_issue_id != other.book_issue_id) return false
        if (viewed_book_issue_id != other.viewed_book_issue_id) return false
        if (type != other.type) return false
        if (version != other.version) return false
        return true
    }

    override fun hashCode(): Int {
        // The inherited hashCode field holds 0 until computed, so a message whose real hash is 0
        // is recomputed on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info contributes 0, which keeps null and absent the same for hashing.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + location.hashCode()
            result = result * 37 + index.hashCode()
            result = result * 37 + book_issue_id.hashCode()
            result = result * 37 + viewed_book_issue_id.hashCode()
            result = result * 37 + type.hashCode()
            result = result * 37 + version.hashCode()
            hashCode = result
        }
        return result
    }

    // Only device_info is skipped when unset; every other field is printed even at its default.
    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        result += """location=$location"""
        result += """index=$index"""
        result += """book_issue_id=$book_issue_id"""
        result += """viewed_book_issue_id=$viewed_book_issue_id"""
        result += """type=$type"""
        result += """version=$version"""
        return result.joinToString(prefix = "RecommendBookIssueClickRequest{", separator = ", ", postfix = "}")
    }

    // Stands in for a data-class copy: each argument defaults to the current value, and
    // unknownFields is carried over unless replaced.
    fun copy(
            device_info: DeviceInfo? = this.device_info,
            location: Location = this.location,
            index: Int = this.index,
            book_issue_id: Int = this.book_issue_id,
            viewed_book_issue_id: Int = this.viewed_book_issue_id,
            type: ActionType = this.type,
            version: Int = this.version,
            unknownFields: ByteString = this.unknownFields
    ): RecommendBookIssueClickRequest = RecommendBookIssueClickRequest(device_info, location, index, book_issue_id,
            viewed_book_issue_id, type, version, unknownFields)

    // Has only one constant, with wire number 0, which is also the proto3 default for this field.
    enum class Location(
            override val value: Int
    ) : WireEnum {
        BOOK_ISSUE_DETAIL(0);

        companion object {
            /**
             * Proto3 enum adapter whose identity is BOOK_ISSUE_DETAIL; a number that fromValue
             * maps to null makes decode throw EnumConstantNotFoundException.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Location> = object : EnumAdapter<Location>(
                    Location::class,
                    Syntax.PROTO_3,
                    BOOK_ISSUE_DETAIL
            ) {
                override fun fromValue(value: Int): Location? = Location.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): Location? = when (value) {
                0 -> BOOK_ISSUE_DETAIL
                else -> null
            }
        }
    }

    // Has a single constant, CLICK, with wire number 0, the default for tag 6.
    enum class ActionType(
            override val value: Int
    ) : WireEnum {
        CLICK(0);

        companion object {
            /**
             * Same pattern as the Location adapter, with CLICK as the identity value.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<ActionType> = object : EnumAdapter<ActionType>(
                    ActionType::class,
                    Syntax.PROTO_3,
                    CLICK
            ) {
                override fun fromValue(value: Int): ActionType? = ActionType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ActionType? = when (value) {
                0 -> CLICK
                else -> null
            }
        }
    }

    companion object {
        /**
         * Fixed at 0 so Java serialisation of the message keeps a stable version id.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * Messages are length-delimited when nested; the type URL and the proto path identify this
         * message to tools that inspect schemas.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<RecommendBookIssueClickRequest> = object : ProtoAdapter<RecommendBookIssueClickRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                RecommendBookIssueClickRequest::class, 
                "type.googleapis.com/v1.RecommendBookIssueClickRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/ActionLog.proto"
        ) {
            // Must skip exactly the fields encode skips, or length prefixes written by enclosing
            // messages would be wrong. For example, with only index = 5 set, the key byte (3 << 3
            // | 0 = 24) and the varint 5 each take one byte, giving 2.
            override fun encodedSize(value: RecommendBookIssueClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.location != Location.BOOK_ISSUE_DETAIL) size += Location.ADAPTER.encodedSizeWithTag(2, value.location)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.index)
                if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.book_issue_id)
                if (value.viewed_book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.viewed_book_issue_id)
                if (value.type != ActionType.CLICK) size += ActionType.ADAPTER.encodedSizeWithTag(6, value.type)
                if (value.version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(7, value.version)
                return size
            }

            // Writes the known fields in ascending tag order, then appends the preserved unknown
            // bytes unchanged.
            override fun encode(writer: ProtoWriter, value: RecommendBookIssueClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.location != Location.BOOK_ISSUE_DETAIL) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.book_issue_id)
                if (value.viewed_book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.viewed_book_issue_id)
                if (value.type != ActionType.CLICK) ActionType.ADAPTER.encodeWithTag(writer, 6, value.type)
                if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.version)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so the steps run in reverse
            // (unknown bytes first, then tags 7 down to 1) and yield the same byte order as the
            // forward encode.
            override fun encode(writer: ReverseProtoWriter, value: RecommendBookIssueClickRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7, value.version)
                if (value.type != ActionType.CLICK) ActionType.ADAPTER.encodeWithTag(writer, 6, value.type)
                if (value.viewed_book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.viewed_book_issue_id)
                if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.book_issue_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.index)
                if (value.location != Location.BOOK_ISSUE_DETAIL) Location.ADAPTER.encodeWithTag(writer, 2, value.location)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Each local starts at the field's default, so a tag absent from the input leaves that
            // default in place. A tag seen twice keeps only the last value, and that includes
            // device_info, which is replaced rather than merged.
            override fun decode(reader: ProtoReader): RecommendBookIssueClickRequest {
                var device_info: DeviceInfo? = null
                var location: Location = Location.BOOK_ISSUE_DETAIL
                var index: Int = 0
                var book_issue_id: Int = 0
                var viewed_book_issue_id: Int = 0
                var type: ActionType = ActionType.CLICK
                var version: Int = 0
                // forEachTag loops until the message ends and returns the bytes recorded for any
                // tag that was not consumed.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        // An unrecognised number such as 3 leaves location at its default. The raw
                        // number is saved as an unknown varint under tag 2, so re-encoding still
                        // emits it.
                        2 -> try {
                            location = Location.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        3 -> index = ProtoAdapter.UINT32.decode(reader)
                        4 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        5 -> viewed_book_issue_id = ProtoAdapter.UINT32.decode(reader)
                        // Same fallback as tag 2: an unknown action number is kept in
                        // unknownFields, not dropped.
                        6 -> try {
                            type = ActionType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        7 -> version = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Passes the collected unknown bytes along so that a decode then encode round trip
                // keeps fields this schema does not define.
                return RecommendBookIssueClickRequest(
                        device_info = device_info,
                        location = location,
                        index = index,
                        book_issue_id = book_issue_id,
                        viewed_book_issue_id = viewed_book_issue_id,
                        type = type,
                        version = version,
                        unknownFields = unknownFields
                )
            }

            // Only the nested device_info is redacted through its own adapter, and unknownFields
            // is cleared. The scalar and enum fields pass through unchanged because none of them
            // is marked as redacted.
            override fun redact(value: RecommendBookIssueClickRequest): RecommendBookIssueClickRequest = value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Builds instances from parcels with ADAPTER, so parcel contents follow the same protobuf
         * encoding.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendBookIssueClickRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
