/*
 * Models one expired-points record as an immutable protobuf message holding an optional UserPoint
 * at tag 1, an expiration date string at tag 2, and any unrecognized fields kept as raw bytes. The
 * companion ADAPTER does all the binary work. Its encodedSize, its two encode paths and decode
 * must agree on the same tags and defaults, and CREATOR reuses it to move the message through
 * Android parcels. equals, hashCode and copy all treat unknownFields as part of the value, so
 * messages with equal known fields but different unknown bytes are unequal.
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
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Both fields use OMIT_IDENTITY, so a null item or an empty expiration_date is the proto3 default:
 * it is left out of the encoded bytes, and decode restores it when the tag is absent.
 */
class ExpiredPointHistory(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val item: UserPoint? = null,

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "expirationDate",
        schemaIndex = 1
    )
    val expiration_date: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ExpiredPointHistory, Nothing>(ADAPTER, unknownFields) {

    /**
     * This always throws, so changed instances must come from copy.
     */
    @Deprecated(message = "Builders are not supported")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ExpiredPointHistory) return false
        if (unknownFields != other.unknownFields) return false
        if (item != other.item) return false
        if (expiration_date != other.expiration_date) return false
        return true
    }

    // The hash is cached in the message once computed.
    override fun hashCode(): Int {
        // super.hashCode stays 0 until the hash is first computed, so a message whose real hash is
        // 0 recomputes it on every call.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in as result * 37 + its hash, and a null item adds 0. With item
            // null the final value is the unknownFields hash times 1369 plus the expiration_date
            // hash.
            result = result * 37 + (item?.hashCode() ?: 0)
            result = result * 37 + expiration_date.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        if (item != null) result += "item=$item"
        // expiration_date is always listed, even when empty, and passes through sanitize; item
        // appears only when set.
        result += "expiration_date=${sanitize(expiration_date)}"
        return result.joinToString(prefix = "ExpiredPointHistory{", separator = ", ", postfix = "}")
    }

    fun copy(
        item: UserPoint? = this.item,
        expiration_date: String = this.expiration_date,
        unknownFields: ByteString = this.unknownFields
    ): ExpiredPointHistory = ExpiredPointHistory(item, expiration_date, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ExpiredPointHistory> =
            object : ProtoAdapter<ExpiredPointHistory>(
                FieldEncoding.LENGTH_DELIMITED,
                ExpiredPointHistory::class,
                "type.googleapis.com/v1.ExpiredPointHistory",
                Syntax.PROTO_3,
                null,
                "v1/Model.proto"
            ) {
                // This must count exactly what encode writes: the raw unknown bytes, plus each
                // field only when it differs from its default.
                override fun encodedSize(value: ExpiredPointHistory): Int {
                    var size = 0
                    size += value.unknownFields.size
                    if (value.item != null) {
                        size += UserPoint.ADAPTER.encodedSizeWithTag(1, value.item)
                    }
                    if (value.expiration_date != "") {
                        size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.expiration_date)
                    }
                    return size
                }

                override fun encode(writer: ProtoWriter, value: ExpiredPointHistory) {
                    if (value.item != null) {
                        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.item)
                    }
                    if (value.expiration_date != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expiration_date)
                    }
                    // Unknown fields go after the known ones, so bytes from fields this schema
                    // does not know are passed back out unchanged.
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the end, so the steps run opposite to
                // the forward encode to give the same layout: tag 1, then tag 2, then the unknown
                // bytes.
                override fun encode(writer: ReverseProtoWriter, value: ExpiredPointHistory) {
                    writer.writeBytes(value.unknownFields)
                    if (value.expiration_date != "") {
                        ProtoAdapter.STRING.encodeWithTag(writer, 2, value.expiration_date)
                    }
                    if (value.item != null) {
                        UserPoint.ADAPTER.encodeWithTag(writer, 1, value.item)
                    }
                }

                override fun decode(reader: ProtoReader): ExpiredPointHistory {
                    var item: UserPoint? = null
                    var expiration_date: String = ""
                    // forEachTag loops over every field in the message and returns the bytes of
                    // the fields passed to readUnknownField. A repeated tag 1 or 2 overwrites the
                    // value decoded earlier.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> item = UserPoint.ADAPTER.decode(reader)
                            2 -> expiration_date = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return ExpiredPointHistory(
                        item = item,
                        expiration_date = expiration_date,
                        unknownFields = unknownFields
                    )
                }

                // Redaction recurses into item and drops the unknown fields, while expiration_date
                // is copied unchanged.
                override fun redact(value: ExpiredPointHistory): ExpiredPointHistory = value.copy(
                    item = value.item?.let(UserPoint.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY
                )
            }

        // Parcels are written and read through ADAPTER, so they carry the same protobuf bytes as
        // the encode path.
        @JvmField
        val CREATOR: Parcelable.Creator<ExpiredPointHistory> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
