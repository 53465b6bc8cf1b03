/*
 * Holds a proto3 request message with three string fields and one boolean flag, and the Wire
 * adapter that converts it to and from protobuf bytes. When encoding, any field still at its
 * default (empty string or false) is left out. For that reason encodedSize and both encode paths
 * must test the same conditions, so the size they report matches the bytes they write. Decoding
 * starts from those defaults and overwrites each field as its tag arrives. Tags it does not
 * recognise are kept in unknownFields, so they are written back out on re-encode. The Parcelable
 * creator is built from the same adapter, so parceling uses these protobuf bytes.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Immutable message whose defaults match the values the adapter omits, so an all-default instance
 * encodes to zero bytes apart from unknownFields.
 */
class PurchaseSubscriptionItemOnSbpsRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "itemId",
        schemaIndex = 0
    )
    val item_id: String = "",

    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val token: String = "",

    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tokenKey",
        schemaIndex = 2
    )
    val token_key: String = "",

    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "custManageFlg",
        schemaIndex = 3
    )
    val cust_manage_flg: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseSubscriptionItemOnSbpsRequest, Nothing>(
    ADAPTER,
    unknownFields
) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws; Kotlin callers use copy instead, and the HIDDEN level keeps this out of
     * Kotlin code entirely.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes count toward equality, so two messages with the same four fields but different
     * unrecognised tags are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseSubscriptionItemOnSbpsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (item_id != other.item_id) return false
        if (token != other.token) return false
        if (token_key != other.token_key) return false
        if (cust_manage_flg != other.cust_manage_flg) return false
        return true
    }

    /**
     * Combines unknownFields and each field with a multiplier of 37 and caches the result in
     * super.hashCode.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks "not yet computed", so a combination that really is zero is recomputed on
        // every call, though the value stays the same.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + item_id.hashCode()
            result = result * 37 + token.hashCode()
            result = result * 37 + token_key.hashCode()
            result = result * 37 + cust_manage_flg.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * String fields go through sanitize, while the boolean is printed as is; the output looks like
     * PurchaseSubscriptionItemOnSbpsRequest{item_id=..., token=..., token_key=...,
     * cust_manage_flg=false}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """item_id=${sanitize(item_id)}"""
        result += """token=${sanitize(token)}"""
        result += """token_key=${sanitize(token_key)}"""
        result += """cust_manage_flg=$cust_manage_flg"""
        return result.joinToString(
            prefix = "PurchaseSubscriptionItemOnSbpsRequest{",
            separator = ", ",
            postfix = "}"
        )
    }

    /**
     * Each argument defaults to this instance's value, so copy(token = "x") changes only token and
     * keeps the existing unknownFields.
     */
    fun copy(
        item_id: String = this.item_id,
        token: String = this.token,
        token_key: String = this.token_key,
        cust_manage_flg: Boolean = this.cust_manage_flg,
        unknownFields: ByteString = this.unknownFields,
    ): PurchaseSubscriptionItemOnSbpsRequest = PurchaseSubscriptionItemOnSbpsRequest(item_id, token, token_key,
        cust_manage_flg, unknownFields)

    companion object {
        // Single codec for this message, used by the base class, by CREATOR and by callers that
        // serialize directly.
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseSubscriptionItemOnSbpsRequest> = object :
            ProtoAdapter<PurchaseSubscriptionItemOnSbpsRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseSubscriptionItemOnSbpsRequest::class,
                "type.googleapis.com/v1.PurchaseSubscriptionItemOnSbpsRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsOrder.proto"
            ) {
            // Worked example: item_id "ab" adds 1 tag byte, 1 length byte and 2 data bytes, so 4
            // bytes. A true flag adds 1 tag byte and 1 value byte, so 2 bytes. Empty strings and
            // false add nothing.
            override fun encodedSize(value: PurchaseSubscriptionItemOnSbpsRequest): Int {
                var size = value.unknownFields.size
                if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token_key)
                if (value.cust_manage_flg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cust_manage_flg)
                return size
            }

            // Writes fields in ascending tag order and appends the preserved unknown bytes last.
            override fun encode(writer: ProtoWriter,
                                value: PurchaseSubscriptionItemOnSbpsRequest) {
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                writer.writeBytes(value.unknownFields)
            }

            // A reverse writer fills its buffer from the end, so the calls run from unknownFields
            // back to tag 1 and the final bytes come out in the same order as the forward encoder.
            override fun encode(writer: ReverseProtoWriter,
                                value: PurchaseSubscriptionItemOnSbpsRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
            }

            // A field missing from the input keeps its default. If a tag appears more than once,
            // the last occurrence wins, because each one overwrites the variable.
            override fun decode(reader: ProtoReader): PurchaseSubscriptionItemOnSbpsRequest {
                var item_id: String = ""
                var token: String = ""
                var token_key: String = ""
                var cust_manage_flg: Boolean = false
                // forEachTag runs the block once per tag and returns the bytes that
                // readUnknownField collected, which become the message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> token = ProtoAdapter.STRING.decode(reader)
                        3 -> token_key = ProtoAdapter.STRING.decode(reader)
                        4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseSubscriptionItemOnSbpsRequest(
                    item_id = item_id,
                    token = token,
                    token_key = token_key,
                    cust_manage_flg = cust_manage_flg,
                    unknownFields = unknownFields
                )
            }

            // Only drops unknownFields; all four declared fields, token included, are copied
            // through unchanged.
            override fun redact(value: PurchaseSubscriptionItemOnSbpsRequest): PurchaseSubscriptionItemOnSbpsRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcelable support built on ADAPTER, so a parcel holds the protobuf encoding of the
        // message.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseSubscriptionItemOnSbpsRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
