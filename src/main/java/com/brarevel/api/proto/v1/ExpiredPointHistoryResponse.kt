/*
 * Carries an optional UserPoint and an ordered list of ExpiredPointHistory entries as one
 * immutable protobuf message, also usable as an Android Parcelable. At construction the list is
 * copied into an immutable list, so later changes to the caller's list do not reach the message.
 * The companion ADAPTER handles sizing, both write paths, decoding and redaction. It hands the
 * user point to UserPoint.ADAPTER and each entry to ExpiredPointHistory.ADAPTER, and CREATOR
 * reuses it for parcels.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import okio.ByteString

class ExpiredPointHistoryResponse(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "userPoint",
        schemaIndex = 0
    )
    val user_point: UserPoint? = null,
    logs: List<ExpiredPointHistory> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ExpiredPointHistoryResponse, Nothing>(ADAPTER, unknownFields) {

    /**
     * Tag 2 is REPEATED rather than OMIT_IDENTITY, so its default is an empty list instead of
     * null.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.ExpiredPointHistory#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 1
    )
    /**
     * The property is declared in the body so that the constructor argument goes through
     * immutableCopyOf before it is stored.
     */
    val logs: List<ExpiredPointHistory> = immutableCopyOf("logs", logs)

    @Deprecated(message = "Builders are not supported")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExpiredPointHistoryResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (user_point != other.user_point) return false
        // List equality goes element by element in order, so the same entries in a different order
        // compare unequal.
        if (logs != other.logs) return false
        return true
    }

    // The hash is cached in the message once computed.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (user_point?.hashCode() ?: 0)
            // The cached hash folds in unknownFields, user_point (0 when null) and the list hash,
            // multiplying the running value by 37 at each step.
            result = result * 37 + logs.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (user_point != null) result += "user_point=$user_point"
        // An empty list and a null user_point are both omitted, so a default message prints
        // ExpiredPointHistoryResponse{}.
        if (logs.isNotEmpty()) result += "logs=$logs"
        return result.joinToString(prefix = "ExpiredPointHistoryResponse{", separator = ", ", postfix = "}")
    }

    fun copy(
        user_point: UserPoint? = this.user_point,
        logs: List<ExpiredPointHistory> = this.logs,
        unknownFields: ByteString = this.unknownFields
    ): ExpiredPointHistoryResponse = ExpiredPointHistoryResponse(user_point, logs, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExpiredPointHistoryResponse> =
            object : ProtoAdapter<ExpiredPointHistoryResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                ExpiredPointHistoryResponse::class,
                "type.googleapis.com/v1.ExpiredPointHistoryResponse",
                Syntax.PROTO_3,
                null,
                "v1/View/PointHistory.proto"
            ) {
                override fun encodedSize(value: ExpiredPointHistoryResponse): Int {
                    var size = 0
                    size += value.unknownFields.size
                    if (value.user_point != null) {
                        size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.user_point)
                    }
                    // Message entries are not packed: each one costs its own tag-2 header and
                    // length prefix, and an empty list adds 0.
                    size += ExpiredPointHistory.ADAPTER.asRepeated().encodedSizeWithTag(
                        2,
                        value.logs
                    )
                    return size
                }

                override fun encode(writer: ProtoWriter, value: ExpiredPointHistoryResponse) {
                    if (value.user_point != null) {
                        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                    }
                    // Entries are written in list order, each as a separate tag-2 field, between
                    // tag 1 and the unknown bytes.
                    ExpiredPointHistory.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.logs)
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    value: ExpiredPointHistoryResponse
                ) {
                    // The steps run opposite to the forward encode because this writer prepends,
                    // so the output still reads tag 1, then the entries, then the unknown bytes.
                    writer.writeBytes(value.unknownFields)
                    ExpiredPointHistory.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.logs)
                    if (value.user_point != null) {
                        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
                    }
                }

                override fun decode(reader: ProtoReader): ExpiredPointHistoryResponse {
                    var user_point: UserPoint? = null
                    // Entries accumulate in stream order. For example, three tag-2 records decode
                    // to a three-element list, while a repeated tag 1 keeps only the last
                    // UserPoint.
                    val logs = mutableListOf<ExpiredPointHistory>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> user_point = UserPoint.ADAPTER.decode(reader)
                            2 -> logs.add(ExpiredPointHistory.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The mutable list is handed to the constructor, which copies it into an
                    // immutable one.
                    return ExpiredPointHistoryResponse(
                        user_point = user_point,
                        logs = logs,
                        unknownFields = unknownFields
                    )
                }

                // The user point and each list element are redacted by their own adapters, and
                // unknownFields is emptied.
                override fun redact(value: ExpiredPointHistoryResponse): ExpiredPointHistoryResponse =
                    value.copy(
                        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
                        logs = value.logs.redactElements(ExpiredPointHistory.ADAPTER),
                        unknownFields = ByteString.EMPTY
                    )
            }

        // Parcels go through ADAPTER, so a parcelled response keeps its list order and its unknown
        // fields.
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredPointHistoryResponse> =
            AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
