/*
 * Holds an immutable proto3 request made of an optional DeviceInfo, a magazine issue id and a
 * paid-point count, and converts it to and from protobuf bytes through the Wire ProtoAdapter
 * stored in ADAPTER. Encoding leaves out any field still at its default (null message or zero
 * number) and keeps the unknownFields bytes, so a decoded message that is encoded again still
 * carries the tags it did not recognize. decode builds a new instance from a ProtoReader, and
 * redact strips unknown bytes and redacts the nested DeviceInfo. CREATOR is built from ADAPTER, so
 * Android Parcelable transport uses the same byte form.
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
 * OMIT_IDENTITY means a value equal to its default is never written, so after decoding an explicit
 * 0 cannot be told apart from an absent field; UINT32 values are held in a Kotlin Int, so wire
 * values above Int.MAX_VALUE come back negative.
 */
class PurchaseMagazineIssueRequest(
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
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "consumePaidPoint",
        schemaIndex = 2
    )
    val consume_paid_point: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseMagazineIssueRequest, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError, and the hidden deprecation keeps Kotlin callers from reaching
     * it; derive changed instances with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields take part in the comparison, so two requests with the same three fields but
     * different retained unknown bytes are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseMagazineIssueRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (magazine_issue_id != other.magazine_issue_id) return false
        if (consume_paid_point != other.consume_paid_point) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed, so a
     * message whose hash really is 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + magazine_issue_id.hashCode()
            result = result * 37 + consume_paid_point.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Only device_info is dropped when null, while both numbers always print, e.g.
     * "PurchaseMagazineIssueRequest{magazine_issue_id=5, consume_paid_point=0}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (device_info != null) result += """device_info=$device_info"""
        result += """magazine_issue_id=$magazine_issue_id"""
        result += """consume_paid_point=$consume_paid_point"""
        return result.joinToString(prefix = "PurchaseMagazineIssueRequest{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carry over unless a new value is passed, which is how redact clears them while
     * keeping the other fields.
     */
    fun copy(
        device_info: DeviceInfo? = this.device_info,
        magazine_issue_id: Int = this.magazine_issue_id,
        consume_paid_point: Int = this.consume_paid_point,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseMagazineIssueRequest = PurchaseMagazineIssueRequest(device_info, magazine_issue_id, consume_paid_point, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseMagazineIssueRequest> = object : ProtoAdapter<PurchaseMagazineIssueRequest>(
            FieldEncoding.LENGTH_DELIMITED,
            PurchaseMagazineIssueRequest::class,
            "type.googleapis.com/v1.PurchaseMagazineIssueRequest",
            Syntax.PROTO_3,
            null,
            "v1/View/PurchaseMagazineIssue.proto"
        ) {
            // The byte count must equal what encode writes, so it uses the same skip-if-default
            // checks; e.g. magazine_issue_id=5 adds one tag byte and one varint byte.
            override fun encodedSize(`value`: PurchaseMagazineIssueRequest): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
                if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
                if (value.consume_paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.consume_paid_point)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PurchaseMagazineIssueRequest) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.consume_paid_point)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its buffer from the end, so writing unknownFields first and
            // then tags 3, 2, 1 gives the same byte order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, `value`: PurchaseMagazineIssueRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.consume_paid_point)
                if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
            }

            // Locals start at the proto3 defaults, so tags missing from the input leave null or 0;
            // if a tag repeats, the later value overwrites the earlier one, including a whole
            // DeviceInfo for tag 1.
            override fun decode(reader: ProtoReader): PurchaseMagazineIssueRequest {
                var device_info: DeviceInfo? = null
                var magazine_issue_id: Int = 0
                var consume_paid_point: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // forEachTag collects every tag that reaches readUnknownField into the
                        // returned ByteString, which becomes unknownFields.
                        1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                        2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
                        3 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseMagazineIssueRequest(
                    device_info = device_info,
                    magazine_issue_id = magazine_issue_id,
                    consume_paid_point = consume_paid_point,
                    unknownFields = unknownFields
                )
            }

            // The two numeric fields pass through unchanged; only the nested message is redacted
            // and unknown bytes are dropped.
            override fun redact(`value`: PurchaseMagazineIssueRequest): PurchaseMagazineIssueRequest = value.copy(
                device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseMagazineIssueRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
