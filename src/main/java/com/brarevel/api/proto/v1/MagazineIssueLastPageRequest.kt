/*
 * Holds a proto3 request made of an optional nested DeviceInfo and a uint32 magazine issue id, and
 * converts it to and from bytes with Wire. The companion ADAPTER does all the wire work.
 * encodedSize and both encode overloads skip fields that hold their proto3 defaults. decode
 * rebuilds an instance and keeps any unrecognized tags in unknownFields. CREATOR sends Android
 * parceling through that same ADAPTER, while equals, hashCode and toString cover both fields plus
 * unknownFields.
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
 * Both fields use OMIT_IDENTITY, so a null device_info or a zero magazine_issue_id is never
 * written, and a missing field decodes back to that same default.
 */
class MagazineIssueLastPageRequest(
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
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "magazineIssueId",
        schemaIndex = 1
    )
    val magazine_issue_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineIssueLastPageRequest, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineIssueLastPageRequest> = object :
                ProtoAdapter<MagazineIssueLastPageRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            MagazineIssueLastPageRequest::class,
            "type.googleapis.com/v1.MagazineIssueLastPageRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/MagazineIssueLastPage.proto"
        ) {
            // The result must match exactly the bytes that encode writes, because it becomes the
            // length prefix when this message is nested. It uses the same default checks as encode
            // to stay in step.
            override fun encodedSize(value: MagazineIssueLastPageRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size +=
                        DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                // The id is a uint32 held in a Kotlin Int, so ids above Int.MAX_VALUE appear
                // negative (3000000000 is held as -1294967296). The != 0 test still writes them.
                if (value.magazine_issue_id != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                return size
            }

            override fun encode(writer: ProtoWriter, value: MagazineIssueLastPageRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                    value.magazine_issue_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end backward, so unknownFields goes in
            // first and the tags run 2 then 1. The finished bytes therefore match the forward
            // encode: tag 1 first and unknown fields last.
            override fun encode(writer: ReverseProtoWriter, value: MagazineIssueLastPageRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                    value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            override fun decode(reader: ProtoReader): MagazineIssueLastPageRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id: Int = 0
                // The token from beginMessage must be passed to endMessageAndGetUnknownFields
                // after the loop ends.
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // -1 marks the end of the message
                    if (tag == -1) break
                    when (tag) {
                        // If a tag appears twice on the wire, the later value overwrites the
                        // earlier one.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Gathers the bytes of every tag that readUnknownField skipped, so re-encoding
                // this instance writes them back out.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return MagazineIssueLastPageRequest(
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    unknownFields = unknownFields
                )
            }

            // The nested device info is redacted through its own adapter and unknownFields is
            // reset to ByteString.EMPTY. magazine_issue_id is kept as is.
            override fun redact(value: MagazineIssueLastPageRequest): MagazineIssueLastPageRequest =
                value.copy(
                    device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
        }

        /**
         * Parcel writing and reading go through ADAPTER, the same encoder used for the wire
         * format.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineIssueLastPageRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * Hidden from Kotlin callers, and it always throws. Instances are changed through copy
     * instead.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineIssueLastPageRequest) return false
        // unknownFields count toward equality, so two requests with equal fields but different
        // unknown bytes are not equal.
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (magazine_issue_id != other.magazine_issue_id) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
        // hash that itself comes out as 0 is recomputed on every call. A null device_info adds 0.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + device_info.hashCode()
            result = result * 37 + magazine_issue_id.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // device_info appears only when set, while magazine_issue_id is always printed, even when
        // it is 0.
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        return result.joinToString(prefix = "MagazineIssueLastPageRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Builds a new instance through the constructor and keeps unknownFields unless a replacement
     * is given.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        unknownFields: ByteString = this.unknownFields
    ): MagazineIssueLastPageRequest = MagazineIssueLastPageRequest(device_info, magazine_issue_id, unknownFields)
}
