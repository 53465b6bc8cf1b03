/*
 * Holds a four-field proto3 request (item id, token, token key and a management flag) and converts
 * it to and from the protobuf wire format through the companion ADAPTER. Encoding skips any field
 * still at its default, meaning an empty string or false, so encodedSize and both encode methods
 * must apply the same checks to agree on the byte count. Decoding starts from those defaults and
 * overwrites only the fields present on the wire. Unrecognized tags are kept as unknownFields,
 * which are written again on encode and count in equals and hashCode, and CREATOR sends Parcel
 * transfer through the same ADAPTER.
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
import java.util.ArrayList
import okio.ByteString

/**
 * TDS認証起動リクエスト
 */
class PurchaseAuthSubscriptionItemOnSbpsRequest(
    /**
     * 商品ID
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
     * パラメータ暗号化トークン
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val token: String = "",
    /**
     * パラメータ暗号化トークンキー
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tokenKey",
        schemaIndex = 2
    )
    val token_key: String = "",
    /**
     * 顧客情報管理フラグ
     */
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "custManageFlg",
        schemaIndex = 3
    )
    val cust_manage_flg: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseAuthSubscriptionItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {

    /**
     * Kotlin callers cannot see this method, and it always throws, so a changed instance can only
     * be made through copy.
     */
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        // Shared by encoding, decoding, redact and CREATOR; the proto3 syntax is why absent scalar
        // fields come back as defaults instead of null.
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseAuthSubscriptionItemOnSbpsRequest> =
            object : ProtoAdapter<PurchaseAuthSubscriptionItemOnSbpsRequest>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseAuthSubscriptionItemOnSbpsRequest::class,
                "type.googleapis.com/v1.PurchaseAuthSubscriptionItemOnSbpsRequest",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsTdsAuth.proto"
            ) {
                // Sums the tagged size of each non-default field plus the kept unknown bytes; for
                // example an item_id of "ab" with all else at default gives 1 key byte + 1 length
                // byte + 2 data bytes = 4. The default checks must match encode, or a length
                // prefix computed from this size would not fit the body.
                override fun encodedSize(value: PurchaseAuthSubscriptionItemOnSbpsRequest): Int {
                    var size = value.unknownFields.size
                    if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
                    if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                    if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token_key)
                    // A false flag adds nothing, so false and an absent field cannot be told apart
                    // after a round trip.
                    if (value.cust_manage_flg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cust_manage_flg)
                    return size
                }

                // Writes fields in ascending tag order and appends unknown fields after them.
                override fun encode(writer: ProtoWriter, value: PurchaseAuthSubscriptionItemOnSbpsRequest) {
                    if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                    if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                    if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                    if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end, so fields go in descending tag
                // order with unknown fields first, which yields the same byte order as the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, value: PurchaseAuthSubscriptionItemOnSbpsRequest) {
                    writer.writeBytes(value.unknownFields)
                    if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                    if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                    if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                    if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                }

                // Every field starts at its proto3 default, so a missing tag leaves an empty
                // string or false.
                override fun decode(reader: ProtoReader): PurchaseAuthSubscriptionItemOnSbpsRequest {
                    var item_id: String = ""
                    var token: String = ""
                    var token_key: String = ""
                    var cust_manage_flg: Boolean = false
                    // The endpoint from beginMessage must be handed to
                    // endMessageAndGetUnknownFields to close this message and collect the bytes of
                    // skipped tags.
                    val endpoint = reader.beginMessage()
                    while (true) {
                        // nextTag returns -1 at the end of this message; tags other than 1 to 4
                        // are read and buffered as unknown fields instead of being dropped.
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            // A repeated tag overwrites the earlier value, so the last occurrence
                            // wins.
                            1 -> item_id = ProtoAdapter.STRING.decode(reader)
                            2 -> token = ProtoAdapter.STRING.decode(reader)
                            3 -> token_key = ProtoAdapter.STRING.decode(reader)
                            4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val value = PurchaseAuthSubscriptionItemOnSbpsRequest(
                        item_id = item_id,
                        token = token,
                        token_key = token_key,
                        cust_manage_flg = cust_manage_flg,
                        unknownFields = reader.endMessageAndGetUnknownFields(endpoint)
                    )
                    return value
                }

                // Clears only unknownFields; all four declared fields, including token and
                // token_key, are copied unchanged.
                override fun redact(value: PurchaseAuthSubscriptionItemOnSbpsRequest): PurchaseAuthSubscriptionItemOnSbpsRequest = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        // Writes and reads the message for a Parcel through ADAPTER, so parcel content follows the
        // same encoding rules as the wire.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseAuthSubscriptionItemOnSbpsRequest> =
            AndroidMessage.newCreator(ADAPTER)
    }

    /**
     * Arguments left out keep the current values, unknownFields included.
     */
    fun copy(
        item_id: String = this.item_id,
        token: String = this.token,
        token_key: String = this.token_key,
        cust_manage_flg: Boolean = this.cust_manage_flg,
        unknownFields: ByteString = this.unknownFields,
    ): PurchaseAuthSubscriptionItemOnSbpsRequest =
        PurchaseAuthSubscriptionItemOnSbpsRequest(item_id, token, token_key, cust_manage_flg, unknownFields)

    /**
     * unknownFields are compared as well, so two messages with equal declared fields but different
     * extra wire data are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseAuthSubscriptionItemOnSbpsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (item_id != other.item_id) return false
        if (token != other.token) return false
        if (token_key != other.token_key) return false
        if (cust_manage_flg != other.cust_manage_flg) return false
        return true
    }

    /**
     * Caches the hash in the base class field, with 0 meaning not yet computed; fields are
     * combined in tag order with multiplier 37. If the combined value is itself 0 it is simply
     * recomputed on each call, giving the same result.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode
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
     * Each string field passes through sanitize before joining; the flag is printed as is.
     */
    override fun toString(): String = ArrayList<String>().apply {
        add("item_id=${sanitize(item_id)}")
        add("token=${sanitize(token)}")
        add("token_key=${sanitize(token_key)}")
        add("cust_manage_flg=$cust_manage_flg")
    }.joinToString(prefix = "PurchaseAuthSubscriptionItemOnSbpsRequest{", separator = ", ", postfix = "}")
}
