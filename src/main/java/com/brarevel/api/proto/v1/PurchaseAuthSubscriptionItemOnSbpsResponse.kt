/*
 * Holds a three-field proto3 response (a PurchaseResult, a redirect URL and an error message) and
 * converts it to and from protobuf bytes through the companion ADAPTER. A field at its default
 * (VALID, or an empty string) is never written, and decode starts from those same defaults, so
 * size, encode and decode must keep the same default rules. An enum number unknown to
 * PurchaseResult does not fail decoding; it is kept among unknownFields and so survives a decode
 * and re-encode. Equality and hashing cover unknownFields along with the declared fields.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.brarevel.api.proto.v1.PurchaseResult.VALID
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
 * TDS認証起動レスポンス
 */
class PurchaseAuthSubscriptionItemOnSbpsResponse(
    /**
     * 購入結果
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.PurchaseResult#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val result: PurchaseResult = VALID,
    /**
     * SBPSアクセス先URL
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "redirectUrl",
        schemaIndex = 1
    )
    val redirect_url: String = "",
    /**
     * サービス側エラーメッセージ
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "errorMessage",
        schemaIndex = 2
    )
    val error_message: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<PurchaseAuthSubscriptionItemOnSbpsResponse, Nothing>(ADAPTER, unknownFields) {

    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    companion object {
        private const val serialVersionUID: Long = 0L

        // Shared by encoding, decoding, redact and CREATOR; proto3 syntax means absent fields are
        // read back as defaults.
        @JvmField
        val ADAPTER: ProtoAdapter<PurchaseAuthSubscriptionItemOnSbpsResponse> =
            object : ProtoAdapter<PurchaseAuthSubscriptionItemOnSbpsResponse>(
                FieldEncoding.LENGTH_DELIMITED,
                PurchaseAuthSubscriptionItemOnSbpsResponse::class,
                "type.googleapis.com/v1.PurchaseAuthSubscriptionItemOnSbpsResponse",
                Syntax.PROTO_3,
                null,
                "v1/View/SbpsTdsAuth.proto"
            ) {
                // VALID counts as the default result; for example a response with result VALID,
                // both strings empty and no unknown bytes has size 0.
                override fun encodedSize(value: PurchaseAuthSubscriptionItemOnSbpsResponse): Int {
                    var size = value.unknownFields.size
                    if (value.result != VALID) size += PurchaseResult.ADAPTER.encodedSizeWithTag(1, value.result)
                    if (value.redirect_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.redirect_url)
                    if (value.error_message != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.error_message)
                    return size
                }

                // Writes tags 1 to 3 in ascending order with unknown fields appended last,
                // matching the sizes summed in encodedSize.
                override fun encode(writer: ProtoWriter, value: PurchaseAuthSubscriptionItemOnSbpsResponse) {
                    if (value.result != VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                    if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.redirect_url)
                    if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_message)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills from the end, so unknown fields come first and tags run
                // from 3 down to 1, giving the same bytes as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: PurchaseAuthSubscriptionItemOnSbpsResponse) {
                    writer.writeBytes(value.unknownFields)
                    if (value.error_message != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.error_message)
                    if (value.redirect_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.redirect_url)
                    if (value.result != VALID) PurchaseResult.ADAPTER.encodeWithTag(writer, 1, value.result)
                }

                override fun decode(reader: ProtoReader): PurchaseAuthSubscriptionItemOnSbpsResponse {
                    // Decoding starts at the defaults, so a message with no tag 1 reports VALID.
                    var result: PurchaseResult = VALID
                    var redirect_url: String = ""
                    var error_message: String = ""
                    // The endpoint must reach endMessageAndGetUnknownFields to end this message
                    // and collect skipped bytes.
                    val endpoint = reader.beginMessage()
                    while (true) {
                        // nextTag returns -1 when the message ends; other tags not listed are
                        // buffered as unknown fields.
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            // An unknown enum number is recorded as a varint unknown field under
                            // tag 1 while result keeps its earlier value; for example wire value
                            // 99 leaves result at VALID, and re-encoding emits tag 1 with 99 from
                            // unknownFields because VALID itself is not written.
                            1 -> try {
                                result = PurchaseResult.ADAPTER.decode(reader)
                            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                            }
                            // A repeated string tag overwrites the earlier value, so the last
                            // occurrence wins.
                            2 -> redirect_url = ProtoAdapter.STRING.decode(reader)
                            3 -> error_message = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    val value = PurchaseAuthSubscriptionItemOnSbpsResponse(
                        result = result,
                        redirect_url = redirect_url,
                        error_message = error_message,
                        unknownFields = reader.endMessageAndGetUnknownFields(endpoint)
                    )
                    return value
                }

                // Clears only unknownFields, which also drops any unknown enum number kept for
                // result; the declared fields are copied unchanged.
                override fun redact(value: PurchaseAuthSubscriptionItemOnSbpsResponse): PurchaseAuthSubscriptionItemOnSbpsResponse = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

        // Parcel transfer reads and writes through ADAPTER, so the same default and unknown field
        // rules apply.
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseAuthSubscriptionItemOnSbpsResponse> =
            AndroidMessage.newCreator(ADAPTER)
    }

    /**
     * Arguments left out keep the current values, unknownFields included.
     */
    fun copy(
        result: PurchaseResult = this.result,
        redirect_url: String = this.redirect_url,
        error_message: String = this.error_message,
        unknownFields: ByteString = this.unknownFields,
    ): PurchaseAuthSubscriptionItemOnSbpsResponse =
        PurchaseAuthSubscriptionItemOnSbpsResponse(result, redirect_url, error_message, unknownFields)

    /**
     * unknownFields take part in the comparison, so two responses with equal declared fields but
     * different unknown enum numbers are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PurchaseAuthSubscriptionItemOnSbpsResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (result != other.result) return false
        if (redirect_url != other.redirect_url) return false
        if (error_message != other.error_message) return false
        return true
    }

    /**
     * Caches the hash in the base class field, with 0 meaning not yet computed; this.result is
     * needed because the local variable shadows the property.
     */
    override fun hashCode(): Int {
        var result: Int = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + this.result.hashCode()
            result = result * 37 + redirect_url.hashCode()
            result = result * 37 + error_message.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * The string fields pass through sanitize while the enum is printed by its own toString.
     */
    override fun toString(): String = ArrayList<String>().apply {
        add("result=$result")
        add("redirect_url=${sanitize(redirect_url)}")
        add("error_message=${sanitize(error_message)}")
    }.joinToString(prefix = "PurchaseAuthSubscriptionItemOnSbpsResponse{", separator = ", ", postfix = "}")
}
