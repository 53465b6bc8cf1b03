/*
 * Holds a proto3 request with an optional DeviceInfo and two unsigned 32-bit counters,
 * magazine_issue_id and shiori_page, and converts it to and from protobuf bytes through the
 * companion ADAPTER. encodedSize and both encode overloads skip any field still at its default
 * (null or 0), and decode puts absent fields back to those same defaults, so tags 1, 2 and 3 must
 * stay in step across all four methods. Tags the adapter does not recognise are kept as raw bytes
 * in unknownFields. Those bytes are written back on encode, count in equality and hashing, and are
 * dropped by redact. CREATOR builds Parcelables from the same adapter.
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
 * MagazineIssueShioriRequest
 *
 * @param magazine_issue_id 雑誌号ID
 */
class MagazineIssueShioriRequest(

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
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1,
    )
    val magazine_issue_id: Int = 0,

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "shioriPage",
        schemaIndex = 2,
    )
    val shiori_page: Int = 0,

    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssueShioriRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * @suppress
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared as well as the declared fields, so two requests that differ only
     * in unrecognised tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueShioriRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (magazine_issue_id != other.magazine_issue_id) return false
        if (shiori_page != other.shiori_page) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed; this
     * holds because every field is an immutable val, and a hash that works out to 0 is simply
     * recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null device_info adds 0, and multiplying by 37 before each step makes the result
            // depend on field order as well as values.
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + magazine_issue_id.hashCode()
            result = result * 37 + shiori_page.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Both integers are printed even when 0, device_info only when present, and unknownFields
     * never; an empty request prints as MagazineIssueShioriRequest{magazine_issue_id=0,
     * shiori_page=0}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        result += """shiori_page=$shiori_page"""
        return result.joinToString(prefix = "MagazineIssueShioriRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Unless overridden, unknownFields is carried into the copy, so unrecognised tags survive a
     * copy and are encoded again.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        shiori_page: Int = this.shiori_page,
        unknownFields: ByteString = this.unknownFields,
    ): MagazineIssueShioriRequest = MagazineIssueShioriRequest(device_info, magazine_issue_id, shiori_page, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueShioriRequest> = object : ProtoAdapter<MagazineIssueShioriRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MagazineIssueShioriRequest::class, 
            "type.googleapis.com/v1.MagazineIssueShioriRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/MagazineIssueShiori.proto"
        ) {
            // Must use the same skip conditions as encode: the unknown bytes are already encoded,
            // so their length is added as is, and a fully default request with no unknown bytes
            // sizes to 0.
            override fun encodedSize(value: MagazineIssueShioriRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // Only exactly 0 is skipped, so any non-zero Int, including a negative one read as
                // a large unsigned value, takes up space under tag 2.
                if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                if (value.shiori_page != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.shiori_page)
                return size
            }

            // Writes the known fields in ascending tag order and then appends the unknown bytes.
            override fun encode(writer: ProtoWriter, value: MagazineIssueShioriRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.shiori_page)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backwards, so the steps run in
            // reverse order and produce the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: MagazineIssueShioriRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.shiori_page != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.shiori_page)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Each local starts at its proto3 default, so a tag missing from the input leaves that
            // default; if a tag appears more than once, the last occurrence replaces the earlier
            // ones.
            override fun decode(reader: ProtoReader): MagazineIssueShioriRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id: Int = 0
                var shiori_page: Int = 0
                // forEachTag returns the bytes collected by readUnknownField for every tag not
                // matched below.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> shiori_page = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineIssueShioriRequest(
                    unknownFields = unknownFields,
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    shiori_page = shiori_page,
                )
            }

            // Clears unknownFields and passes device_info through DeviceInfo's own redact; both
            // integers are kept unchanged.
            override fun redact(value: MagazineIssueShioriRequest): MagazineIssueShioriRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // The Parcelable round trip goes through ADAPTER, so it follows the same encoding and
        // decoding rules as above.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueShioriRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
