/*
 * Holds a request message with item_id, token, token_key and cust_manage_flg, and converts it to
 * and from protobuf bytes through the companion ADAPTER. Instances are immutable, and copy is the
 * only way to change a value because newBuilder always throws. ADAPTER handles encodedSize, both
 * encode paths, decode and redact. CREATOR reuses ADAPTER, so Android parceling writes the same
 * bytes. Fields left at their defaults (an empty string or false) are never written, and tags the
 * decoder does not know are kept in unknownFields and written back out.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import okio.ByteString
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

/**
 * Each property defaults to its proto3 zero value, so a message decoded with a tag absent is equal
 * to one built without that argument.
 */
class PurchaseBillingItemOnSbpsRequest(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "itemId",
        schemaIndex = 0,
    )
    val item_id: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val token: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tokenKey",
        schemaIndex = 2,
    )
    val token_key: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "custManageFlg",
        schemaIndex = 3,
    )
    val cust_manage_flg: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseBillingItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError; use copy to get an instance with changed fields.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseBillingItemOnSbpsRequest) return false
        // Unknown fields count toward equality, so two messages with the same declared fields but
        // different kept unknown bytes are unequal.
        if (unknownFields != other.unknownFields) return false
        if (item_id != other.item_id) return false
        if (token != other.token) return false
        if (token_key != other.token_key) return false
        if (cust_manage_flg != other.cust_manage_flg) return false
        return true
    }

    /**
     * The hash is cached in the inherited hashCode field, where 0 means not yet computed. A
     * message whose hash really comes out as 0 is therefore recomputed on every call. Each step
     * multiplies by 37 before adding the next field, so the field order affects the result.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + item_id.hashCode()
            result = result * 37 + token.hashCode()
            result = result * 37 + token_key.hashCode()
            result = result * 37 + cust_manage_flg.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // String fields pass through sanitize, while the boolean is printed as it is.
        result += """item_id=${sanitize(item_id)}"""
        result += """token=${sanitize(token)}"""
        result += """token_key=${sanitize(token_key)}"""
        result += """cust_manage_flg=$cust_manage_flg"""
        return result.joinToString(prefix = "PurchaseBillingItemOnSbpsRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Any argument left out keeps this instance's value, including unknownFields, so a copy still
     * carries the same unknown bytes when encoded.
     */
    fun copy(
        item_id: String = this.item_id,
        token: String = this.token,
        token_key: String = this.token_key,
        cust_manage_flg: Boolean = this.cust_manage_flg,
        unknownFields: ByteString = this.unknownFields,
    ): PurchaseBillingItemOnSbpsRequest = PurchaseBillingItemOnSbpsRequest(item_id, token, token_key, cust_manage_flg, unknownFields)

    companion object {
        // The adapter uses proto3 rules and LENGTH_DELIMITED encoding, so when this message is
        // nested inside another it is written as a length-prefixed field.
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseBillingItemOnSbpsRequest> = object : ProtoAdapter<PurchaseBillingItemOnSbpsRequest>(
            FieldEncoding.LENGTH_DELIMITED, 
            PurchaseBillingItemOnSbpsRequest::class, 
            "type.googleapis.com/v1.PurchaseBillingItemOnSbpsRequest", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/SbpsOrder.proto"
        ) {
            // This must match exactly what encode writes, so each default check here mirrors one
            // there. For example, an item_id of "abc" adds one key byte, one length byte and three
            // data bytes, five in all. A cust_manage_flg of true adds one key byte and one value
            // byte.
            override fun encodedSize(value: PurchaseBillingItemOnSbpsRequest): Int {
                var size = value.unknownFields.size
                if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token_key)
                if (value.cust_manage_flg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cust_manage_flg)
                return size
            }

            // Fields are written in ascending tag order, with the kept unknown bytes added after
            // them.
            override fun encode(writer: ProtoWriter, value: PurchaseBillingItemOnSbpsRequest) {
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in descending tag
            // order and the unknown bytes go first. The finished bytes then come out in the same
            // order as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: PurchaseBillingItemOnSbpsRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
            }

            override fun decode(reader: ProtoReader): PurchaseBillingItemOnSbpsRequest {
                var item_id: String = ""
                var token: String = ""
                var token_key: String = ""
                var cust_manage_flg: Boolean = false
                // forEachTag reads until the message ends and returns the bytes collected for tags
                // the when does not match. If a tag repeats, the last value read wins because each
                // branch simply reassigns its variable.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> token = ProtoAdapter.STRING.decode(reader)
                        3 -> token_key = ProtoAdapter.STRING.decode(reader)
                        4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return PurchaseBillingItemOnSbpsRequest(
                    item_id = item_id,
                    token = token,
                    token_key = token_key,
                    cust_manage_flg = cust_manage_flg,
                    unknownFields = unknownFields
                )
            }

            // Returns a copy that drops only unknownFields; all four declared fields are kept
            // unchanged.
            override fun redact(value: PurchaseBillingItemOnSbpsRequest): PurchaseBillingItemOnSbpsRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels are written and read through ADAPTER, so parceling and unparceling give back an
        // equal message, unknown fields included.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseBillingItemOnSbpsRequest> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
