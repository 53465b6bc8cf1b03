/*
 * Holds a proto3 request that pairs an optional DeviceInfo with a list of unsigned 32-bit book
 * issue ids, and converts it to and from the wire format through the ADAPTER in its companion. The
 * constructor, copy, decode and redact all build instances through the same primary constructor,
 * so the list always passes through immutableCopyOf. Encoding writes field 1, then the packed
 * field 2, then any unknown bytes kept from decoding; decode accepts the same fields in whatever
 * order they arrive. CREATOR reuses ADAPTER, so Android parceling goes through the same encoding.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import java.util.ArrayList
import okio.ByteString

/**
 * Field 1 is nullable and is left out of the output when null; unknownFields keeps the bytes of
 * tags the decoder did not recognise, so they survive a decode and re-encode.
 */
class ItemShopBulkClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    val device_info: DeviceInfo? = null,
    book_issue_ids: List<Int> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ItemShopBulkClickRequest, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.PACKED,
        jsonName = "bookIssueIds",
        schemaIndex = 1,
    )
    /**
     * The property shadows the constructor parameter of the same name and holds the result of
     * immutableCopyOf. PACKED means all the values go into one length-delimited field 2.
     */
    val book_issue_ids: List<Int> = immutableCopyOf("book_issue_ids", book_issue_ids)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * This always throws, and the HIDDEN level keeps Kotlin callers from seeing it; copy below is
     * the way to derive a changed instance.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        book_issue_ids: List<Int> = this.book_issue_ids,
        unknownFields: ByteString = this.unknownFields,
    ): ItemShopBulkClickRequest = ItemShopBulkClickRequest(device_info, book_issue_ids, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ItemShopBulkClickRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (book_issue_ids != other.book_issue_ids) return false
        return true
    }

    /**
     * The value is computed once and cached in super.hashCode, with 0 standing for not yet
     * computed. Each field is added after a multiply by 37, and a null device info adds 0.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + book_issue_ids.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * A null device info and an empty list are left out, so a request holding only the ids [3, 7]
     * prints as ItemShopBulkClickRequest{book_issue_ids=[3, 7]}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        device_info?.let { result += """device_info=$it""" }
        if (book_issue_ids.isNotEmpty()) result += """book_issue_ids=$book_issue_ids"""
        return result.joinToString(prefix = "ItemShopBulkClickRequest{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ItemShopBulkClickRequest> = object : ProtoAdapter<ItemShopBulkClickRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            ItemShopBulkClickRequest::class,
            "type.googleapis.com/v1.ItemShopBulkClickRequest",
            PROTO_3,
            null,
            "v1/View/ActionLog.proto"
        ) {
            // This must agree byte for byte with encode: the kept unknown bytes, plus field 1 when
            // present, plus the packed list.
            override fun encodedSize(value: ItemShopBulkClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                size += UINT32.asPacked().encodedSizeWithTag(2, value.book_issue_ids)
                return size
            }

            override fun encode(writer: ProtoWriter, value: ItemShopBulkClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so the fields are written in reverse here to
            // give the same byte layout as the forward encode above.
            override fun encode(writer: ReverseProtoWriter, value: ItemShopBulkClickRequest) {
                writer.writeBytes(value.unknownFields)
                UINT32.asPacked().encodeWithTag(writer, 2, value.book_issue_ids)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): ItemShopBulkClickRequest {
                var device_info: DeviceInfo? = null
                var book_issue_ids: MutableList<Int>? = null
                // forEachTag returns the bytes that readUnknownField collected for unrecognised
                // tags, and these become unknownFields. A repeated tag 1 overwrites the earlier
                // DeviceInfo.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> {
                            // The list is created only on the first tag 2 and is appended to
                            // afterwards. Values spread across several tag 2 entries therefore end
                            // up in one list, in the order they arrive.
                            if (book_issue_ids == null) {
                                // Presize from the remaining field length; each uint32 takes at least one byte.
                                val minimumByteSize = 1
                                // For a 5-byte packed payload this presizes the list to 5 slots.
                                // The cap stops a very large length from overflowing in toInt().
                                val initialCapacity = (reader.nextFieldMinLengthInBytes() / minimumByteSize)
                                    .coerceAtMost(Int.MAX_VALUE.toLong())
                                    .toInt()
                                book_issue_ids = ArrayList(initialCapacity)
                            }
                            book_issue_ids!!.add(UINT32.decode(reader))
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ItemShopBulkClickRequest(
                    device_info = device_info,
                    book_issue_ids = book_issue_ids ?: emptyList(),
                    unknownFields = unknownFields
                )
            }

            // Unknown fields are cleared and device info is redacted through its own adapter, but
            // the ids are kept unchanged.
            override fun redact(value: ItemShopBulkClickRequest): ItemShopBulkClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ItemShopBulkClickRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
