/*
 * Carries a request to change a subscription item: an item ID, a token, a token key and
 * cust_manage_flg, converted to and from proto3 bytes through ADAPTER. Each string field is left
 * off the wire when empty, and the flag when false, so an all-default message encodes only its
 * unknown bytes. decode rebuilds the four fields from their defaults plus whatever tags are
 * present, keeping unrecognized tags in unknownFields. equals, hashCode, copy and both encoders
 * carry those unknown bytes along, and CREATOR parcels through the same adapter.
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
 * The defaults (empty strings and false) are the proto3 identity values that OMIT_IDENTITY keeps
 * off the wire. token has no jsonName here, unlike the other three fields.
 */
class ChangeAuthSubscriptionItemOnSbpsRequest(
    /**
     * 変更するアイテムのID
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "itemId",
        schemaIndex = 0
    )
    val item_id: String = "",
    /**
     * トークン
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val token: String = "",
    /**
     * トークンキー
     */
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
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ChangeAuthSubscriptionItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Hidden from Kotlin and throws AssertionError when called, so instances come from the
     * constructor or copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * All four fields and unknownFields must match, so messages that differ only in unrecognized
     * bytes are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangeAuthSubscriptionItemOnSbpsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (item_id != other.item_id) return false
        if (token != other.token) return false
        if (token_key != other.token_key) return false
        if (cust_manage_flg != other.cust_manage_flg) return false
        return true
    }

    /**
     * Cached like the other messages, with 0 meaning not computed. Fields fold in declaration
     * order as result * 37 + field hash, so swapping the item_id and token values changes the
     * result.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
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
     * Every field is printed even when empty. Each string goes through sanitize before it is
     * joined, and cust_manage_flg prints as true or false.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "item_id=${sanitize(item_id)}"
        result += "token=${sanitize(token)}"
        result += "token_key=${sanitize(token_key)}"
        result += "cust_manage_flg=$cust_manage_flg"
        return result.joinToString(prefix = "ChangeAuthSubscriptionItemOnSbpsRequest{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields carry over unless overridden, so the copy re-encodes the same unrecognized
     * bytes.
     */
    fun copy(
        item_id: String = this.item_id,
        token: String = this.token,
        token_key: String = this.token_key,
        cust_manage_flg: Boolean = this.cust_manage_flg,
        unknownFields: ByteString = this.unknownFields
    ): ChangeAuthSubscriptionItemOnSbpsRequest = ChangeAuthSubscriptionItemOnSbpsRequest(item_id, token,
            token_key, cust_manage_flg, unknownFields)

    companion object {
        private const val serialVersionUID: Long = 0L

        // The type URL and the proto path name the schema. LENGTH_DELIMITED is used because an
        // embedded message is written with a length prefix.
        @JvmField
        val ADAPTER: ProtoAdapter<ChangeAuthSubscriptionItemOnSbpsRequest> = object :
            ProtoAdapter<ChangeAuthSubscriptionItemOnSbpsRequest>(
                FieldEncoding.LENGTH_DELIMITED, 
                ChangeAuthSubscriptionItemOnSbpsRequest::class, 
                "type.googleapis.com/v1.ChangeAuthSubscriptionItemOnSbpsRequest", 
                Syntax.PROTO_3, 
                null, 
                "v1/View/SbpsTdsAuth.proto"
            ) {
            // Must match encode field for field. For item_id "ab" with cust_manage_flg true, field
            // 1 costs 1 tag byte, 1 length byte and 2 data bytes, which is 4, and field 4 costs 2
            // more, giving 6 plus unknownFields.
            override fun encodedSize(`value`: ChangeAuthSubscriptionItemOnSbpsRequest): Int {
                var size = value.unknownFields.size
                if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.token_key)
                if (value.cust_manage_flg) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
                        value.cust_manage_flg)
                return size
            }

            // Fields are written in ascending tag order, each only when non-default, and the
            // unknown bytes go last.
            override fun encode(writer: ProtoWriter,
                    `value`: ChangeAuthSubscriptionItemOnSbpsRequest) {
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.token_key)
                if (value.cust_manage_flg) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.cust_manage_flg)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds from the end, so the order is unknownFields, then tags 4
            // down to 1. This gives the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter,
                    `value`: ChangeAuthSubscriptionItemOnSbpsRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.cust_manage_flg) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
                        value.cust_manage_flg)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.token_key)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
            }

            // Absent tags leave empty strings and false, and a repeated tag keeps its last value.
            // Tags other than 1 to 4 go through readUnknownField and come back in unknownFields.
            override fun decode(reader: ProtoReader): ChangeAuthSubscriptionItemOnSbpsRequest {
                var item_id: String = ""
                var token: String = ""
                var token_key: String = ""
                var cust_manage_flg: Boolean = false
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> token = ProtoAdapter.STRING.decode(reader)
                        3 -> token_key = ProtoAdapter.STRING.decode(reader)
                        4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChangeAuthSubscriptionItemOnSbpsRequest(
                    item_id = item_id,
                    token = token, 
                    token_key = token_key, 
                    cust_manage_flg = cust_manage_flg, 
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields are cleared. item_id, token, token_key and the flag stay in the
            // returned copy.
            override fun redact(`value`: ChangeAuthSubscriptionItemOnSbpsRequest):
                    ChangeAuthSubscriptionItemOnSbpsRequest = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Parcels by writing and reading the ADAPTER's byte form.
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeAuthSubscriptionItemOnSbpsRequest> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
