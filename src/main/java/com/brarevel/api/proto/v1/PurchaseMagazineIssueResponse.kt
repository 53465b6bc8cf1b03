/*
 * Holds a proto3 message with one optional UserPoint field plus retained unknown bytes, and
 * converts it to and from protobuf bytes through the Wire ProtoAdapter in ADAPTER. A null
 * user_point is never written and decodes back as null, while tags the decoder does not recognize
 * are kept in unknownFields and written again on encode. redact drops those bytes and redacts the
 * nested UserPoint, and CREATOR reuses ADAPTER for Android Parcelable transport.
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
 * user_point defaults to null, and with OMIT_IDENTITY a null value produces no bytes for tag 1.
 */
class PurchaseMagazineIssueResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 0
    )
    val user_point: UserPoint? = null,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PurchaseMagazineIssueResponse, Nothing>(ADAPTER, unknownFields) {
    // Builders are not generated for this message
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws AssertionError and is hidden from Kotlin callers; use copy to derive a changed
     * response.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality needs both matching unknownFields and an equal user_point, so the same UserPoint
     * with different retained unknown bytes compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseMagazineIssueResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field and 0 marks not yet computed, so a true
     * hash of 0 is recomputed on every call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * With user_point null the list stays empty and the result is just
     * "PurchaseMagazineIssueResponse{}".
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += """user_point=$user_point"""
        return result.joinToString(prefix = "PurchaseMagazineIssueResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        user_point: UserPoint? = this.user_point,
        unknownFields: ByteString = this.unknownFields
    ): PurchaseMagazineIssueResponse = PurchaseMagazineIssueResponse(user_point, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseMagazineIssueResponse> = object : ProtoAdapter<PurchaseMagazineIssueResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            PurchaseMagazineIssueResponse::class,
            "type.googleapis.com/v1.PurchaseMagazineIssueResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/PurchaseMagazineIssue.proto"
        ) {
            // Counts unknownFields plus the tagged UserPoint only when present, matching exactly
            // what encode writes.
            override fun encodedSize(`value`: PurchaseMagazineIssueResponse): Int {
                var size = value.unknownFields.size
                if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: PurchaseMagazineIssueResponse) {
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds bytes from the end, so unknownFields go in first to land
            // after tag 1 in the final output.
            override fun encode(writer: ReverseProtoWriter, `value`: PurchaseMagazineIssueResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
            }

            // A missing tag 1 leaves user_point null; if tag 1 appears more than once, the last
            // decoded UserPoint replaces earlier ones rather than merging.
            override fun decode(reader: ProtoReader): PurchaseMagazineIssueResponse {
                var user_point: UserPoint? = null
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> user_point = UserPoint.ADAPTER.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseMagazineIssueResponse(
                    user_point = user_point,
                    unknownFields = unknownFields
                )
            }

            // Passes user_point through UserPoint's own redact when present and clears
            // unknownFields through copy.
            override fun redact(`value`: PurchaseMagazineIssueResponse): PurchaseMagazineIssueResponse = value.copy(
                user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcelable support writes and reads the same encoded bytes that ADAPTER produces.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseMagazineIssueResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
