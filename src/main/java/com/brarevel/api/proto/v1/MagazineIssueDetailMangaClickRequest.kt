/*
 * Holds a proto3 message with an optional DeviceInfo and three uint32 values (magazine_issue_id,
 * manga_id, index), declared in v1/View/ActionLog.proto. The companion ADAPTER turns instances
 * into Wire protobuf bytes and back, and CREATOR reuses it to pass instances through an Android
 * Parcel. Decoding gathers each field into a local variable and then builds one immutable
 * instance. Encoding writes only fields that differ from their proto3 default, in tag order,
 * followed by any unknown bytes. Equality and the cached hash cover both the known fields and the
 * unknown bytes.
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
 * Each field defaults to its proto3 identity value (null or 0), and OMIT_IDENTITY means such a
 * value is never written. unknownFields keeps the bytes of tags this class does not recognize, so
 * they survive a decode and re-encode.
 */
class MagazineIssueDetailMangaClickRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0)
    val device_info: DeviceInfo? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1)
    val magazine_issue_id: Int = 0,
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 2)
    val manga_id: Int = 0,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val index: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineIssueDetailMangaClickRequest, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(
    message = "Shouldn't be used in Kotlin", replaceWith =
        ReplaceWith("copy(device_info, magazine_issue_id, manga_id, index, unknownFields)"))
    /**
     * Always throws; in Kotlin, use copy() to derive a changed instance.
     */
    @Suppress("DEPRECATION_ERROR")
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueDetailMangaClickRequest) return false
        // Two messages whose known fields match but whose unrecognized bytes differ are not equal.
        return unknownFields == other.unknownFields &&
                device_info == other.device_info &&
                magazine_issue_id == other.magazine_issue_id &&
                manga_id == other.manga_id &&
                index == other.index
    }

    override fun hashCode(): Int {
        // The result is cached in the inherited hashCode field, where 0 means "not yet computed".
        // This is sound because every field is a val, but a hash that truly equals 0 is recomputed
        // on each call.
        var result = hashCode
        if (result != 0) return result
        result = unknownFields.hashCode()
        result = result * 37 + device_info.hashCode()
        result = result * 37 + magazine_issue_id.hashCode()
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + index.hashCode()
        hashCode = result
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // A null device_info is left out, but zero ints are still printed, e.g.
        // "MagazineIssueDetailMangaClickRequest{magazine_issue_id=5, manga_id=0, index=0}".
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        result += """manga_id=$manga_id"""
        result += """index=$index"""
        return result.joinToString(prefix = "MagazineIssueDetailMangaClickRequest{", separator =
                ", ", postfix = "}")
    }

    fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        manga_id: Int = this.manga_id,
        index: Int = this.index,
        unknownFields: ByteString = this.unknownFields
    ): MagazineIssueDetailMangaClickRequest =
            MagazineIssueDetailMangaClickRequest(device_info, magazine_issue_id, manga_id, index,
            unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueDetailMangaClickRequest> = object :
                ProtoAdapter<MagazineIssueDetailMangaClickRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            MagazineIssueDetailMangaClickRequest::class, 
            "type.googleapis.com/v1.MagazineIssueDetailMangaClickRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/ActionLog.proto"
        ) {
            // Must skip exactly the same default values that encode skips, or the length prefix
            // written for this message will not match its body.
            override fun encodedSize(value: MagazineIssueDetailMangaClickRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                if (value.magazine_issue_id != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
                        value.manga_id)
                if (value.index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.index)
                return size
            }

            override fun encode(writer: ProtoWriter,
                    value: MagazineIssueDetailMangaClickRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.manga_id)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter,
                    value: MagazineIssueDetailMangaClickRequest) {
                // The reverse writer fills its buffer from the end, so writing the unknown bytes
                // first and the tags in descending order gives the same final byte order as the
                // forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.index)
                if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
                        value.manga_id)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            // Absent tags keep their defaults, and a repeated tag replaces the earlier value.
            // UINT32 is read into a signed Int, so the wire value 4294967295 comes back as -1.
            override fun decode(reader: ProtoReader): MagazineIssueDetailMangaClickRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id = 0
                var manga_id = 0
                var index = 0
                // forEachTag returns the raw bytes that readUnknownField collected for
                // unrecognized tags.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> manga_id = ProtoAdapter.UINT32.decode(reader)
                        4 -> index = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineIssueDetailMangaClickRequest(
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    manga_id = manga_id,
                    index = index,
                    unknownFields = unknownFields
                )
            }

            // Clears the unknown bytes and redacts the nested DeviceInfo, but leaves the three
            // integers unchanged.
            override fun redact(value: MagazineIssueDetailMangaClickRequest):
                    MagazineIssueDetailMangaClickRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels by encoding through ADAPTER, and rebuilds instances from a Parcel by decoding
        // through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueDetailMangaClickRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
