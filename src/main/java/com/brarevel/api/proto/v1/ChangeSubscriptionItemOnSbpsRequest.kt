/*
 * Holds a proto3 request with three strings (item_id, token, token_key) and one Boolean
 * (cust_manage_flg), each marked deprecated, plus the ProtoAdapter that encodes and decodes it.
 * The constructor, copy and decode all create instances through the primary constructor, and the
 * ADAPTER in the companion also backs the Parcelable CREATOR. encode and encodedSize leave out any
 * field still at its default (the empty string or false), so a request with every field at its
 * default encodes to only its unknown bytes. Tags that decode does not recognise are kept in
 * unknownFields and written back on encode. hashCode caches its value in the base class.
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
 * All four fields use OMIT_IDENTITY, so the empty string and false are never written. A request
 * with unset fields therefore reads back with exactly those defaults.
 */
class ChangeSubscriptionItemOnSbpsRequest(
    @Deprecated("item_id is deprecated")
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "itemId",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val item_id: String = "",
    @Deprecated("token is deprecated")
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val token: String = "",
    @Deprecated("token_key is deprecated")
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "tokenKey",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val token_key: String = "",
    @Deprecated("cust_manage_flg is deprecated")
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "custManageFlg",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3
    )
    val cust_manage_flg: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChangeSubscriptionItemOnSbpsRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws an AssertionError, so callers use the constructor or copy instead.
     */
    @Deprecated("Builders are not available for this message")
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * unknownFields is compared before the declared fields, so a difference in retained unknown
     * bytes alone makes two requests unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ChangeSubscriptionItemOnSbpsRequest) return false
        if (unknownFields != other.unknownFields) return false
        if (item_id != other.item_id) return false
        if (token != other.token) return false
        if (token_key != other.token_key) return false
        if (cust_manage_flg != other.cust_manage_flg) return false
        return true
    }

    /**
     * A cached value of 0 means the hash has not been computed yet. Each field is folded in with a
     * multiplier of 37, in declaration order, starting from the hash of unknownFields.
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
     * The three strings pass through sanitize, while the Boolean is printed directly. Field order
     * here matches declaration order.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """item_id=${sanitize(item_id)}"""
        result += """token=${sanitize(token)}"""
        result += """token_key=${sanitize(token_key)}"""
        result += """cust_manage_flg=$cust_manage_flg"""
        return result.joinToString(prefix = "ChangeSubscriptionItemOnSbpsRequest{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so copy(token = "x") changes only token and
     * keeps unknownFields.
     */
    fun copy(
        item_id: String = this.item_id,
        token: String = this.token,
        token_key: String = this.token_key,
        cust_manage_flg: Boolean = this.cust_manage_flg,
        unknownFields: ByteString = this.unknownFields,
    ): ChangeSubscriptionItemOnSbpsRequest = ChangeSubscriptionItemOnSbpsRequest(item_id, token, token_key, cust_manage_flg, unknownFields)

    /**
     * ADAPTER is declared first because CREATOR, further down, is built from it during the
     * companion's in-order initialisation.
     */
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ChangeSubscriptionItemOnSbpsRequest> = object : ProtoAdapter<ChangeSubscriptionItemOnSbpsRequest>(
          FieldEncoding.LENGTH_DELIMITED, 
          ChangeSubscriptionItemOnSbpsRequest::class, 
          "type.googleapis.com/v1.ChangeSubscriptionItemOnSbpsRequest", 
          Syntax.PROTO_3,
          null, 
          "v1/View/SbpsOrder.proto"
        ) {
            // Must use the same skip rules as both encode methods, or the writers will size their
            // buffers wrongly. For example, item_id "abc" adds 5 bytes: 1 tag byte, 1 length byte
            // and 3 data bytes.
            override fun encodedSize(value: ChangeSubscriptionItemOnSbpsRequest): Int {
                var size = value.unknownFields.size
                if (value.item_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.item_id)
                if (value.token != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.token)
                if (value.token_key != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.token_key)
                // A true flag adds 2 bytes, one for tag 4 with varint type and one for the value,
                // while false adds nothing.
                if (value.cust_manage_flg != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.cust_manage_flg)
                return size
            }

            // Fields are written in tag order 1 to 4, followed by the retained unknown bytes.
            override fun encode(writer: ProtoWriter, value: ChangeSubscriptionItemOnSbpsRequest) {
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer builds the output back to front, so unknown bytes go in first and
            // tags run from 4 down to 1, giving the same layout as the forward encode.
            override fun encode(writer: ReverseProtoWriter, value: ChangeSubscriptionItemOnSbpsRequest) {
                writer.writeBytes(value.unknownFields)
                if (value.cust_manage_flg != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.cust_manage_flg)
                if (value.token_key != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.token_key)
                if (value.token != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.token)
                if (value.item_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.item_id)
            }

            // Each local starts at its proto3 default, so an empty input decodes to the same
            // request as the no-argument constructor.
            override fun decode(reader: ProtoReader): ChangeSubscriptionItemOnSbpsRequest {
                var item_id: String = ""
                var token: String = ""
                var token_key: String = ""
                var cust_manage_flg: Boolean = false
                // forEachTag returns the bytes collected by readUnknownField for tags other than 1
                // to 4, and these become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> item_id = ProtoAdapter.STRING.decode(reader)
                        2 -> token = ProtoAdapter.STRING.decode(reader)
                        3 -> token_key = ProtoAdapter.STRING.decode(reader)
                        // If a tag appears more than once, the later value overwrites the earlier
                        // one.
                        4 -> cust_manage_flg = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ChangeSubscriptionItemOnSbpsRequest(
                    item_id = item_id,
                    token = token,
                    token_key = token_key,
                    cust_manage_flg = cust_manage_flg,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared. item_id, token, token_key and cust_manage_flg are
            // copied unchanged.
            override fun redact(value: ChangeSubscriptionItemOnSbpsRequest): ChangeSubscriptionItemOnSbpsRequest = value.copy(
              unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcelling and unparcelling go through ADAPTER, so a parcel holds the proto encoding of
        // the request.
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeSubscriptionItemOnSbpsRequest> = AndroidMessage.newCreator(ADAPTER)
    }
}
