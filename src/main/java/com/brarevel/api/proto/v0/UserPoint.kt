/*
 * Holds two unsigned counters, free and paid, as an immutable proto3 message, along with the Wire
 * ProtoAdapter that sizes, writes, reads and redacts it. StreamedResponseHeader embeds it as field
 * 1 and calls this ADAPTER for it. Zero counters are never written, so a default instance encodes
 * to no bytes apart from any unknown fields it keeps.
 */
package com.brarevel.api.proto.v0

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

class UserPoint(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val free: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val paid: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<UserPoint, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Builds a new instance and never mutates this one. Fields that are not passed keep their
     * current values, unknownFields included.
     */
    fun copy(
        free: Int = this.free,
        paid: Int = this.paid,
        unknownFields: ByteString = this.unknownFields
    ): UserPoint = UserPoint(free, paid, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is UserPoint) return false
        if (unknownFields != other.unknownFields) return false
        if (free != other.free) return false
        if (paid != other.paid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // The hash is cached in the base class, with 0 meaning "not computed". It combines
        // unknownFields, free and paid with multiplier 37, in that order.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + free.hashCode()
            result = result * 37 + paid.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Both counters are always printed, even when 0.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """free=$free"""
        result += """paid=$paid"""
        return result.joinToString(prefix = "UserPoint{", separator = ", ", postfix = "}")
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        val ADAPTER: ProtoAdapter<UserPoint> = object : ProtoAdapter<UserPoint>(
            FieldEncoding.LENGTH_DELIMITED, 
            UserPoint::class, 
            "type.googleapis.com/v0.UserPoint", 
            PROTO_3, 
            null, 
            "v0/Model.proto"
        ) {
            // A counter adds its key plus varint bytes only when it is non-zero. For example, free
            // = 300 and paid = 0 gives 3 bytes: one key byte for tag 1 and two varint bytes for
            // 300.
            override fun encodedSize(value: UserPoint): Int {
                var size = value.unknownFields.size
                if (value.free != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.free)
                if (value.paid != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.paid)
                return size
            }

            override fun encode(writer: ProtoWriter, value: UserPoint) {
                if (value.free != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.free)
                if (value.paid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.paid)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds its output from the end backwards, so paid is written
            // before free. The final bytes still read free, then paid, then the unknown fields.
            override fun encode(writer: ReverseProtoWriter, value: UserPoint) {
                writer.writeBytes(value.unknownFields)
                if (value.paid != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.paid)
                if (value.free != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.free)
            }

            override fun decode(reader: ProtoReader): UserPoint {
                var free: Int = 0
                var paid: Int = 0
                // Any tag other than 1 or 2 is kept by readUnknownField and comes back as the
                // unknownFields result. If a counter appears more than once, the last value wins.
                // A counter that is missing stays 0.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> free = ProtoAdapter.UINT32.decode(reader)
                        2 -> paid = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return UserPoint(
                    free = free,
                    paid = paid,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are dropped. free and paid are kept as they are, since
            // neither field carries a redaction mark.
            override fun redact(value: UserPoint): UserPoint = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<UserPoint> = AndroidMessage.newCreator(ADAPTER)
    }
}
