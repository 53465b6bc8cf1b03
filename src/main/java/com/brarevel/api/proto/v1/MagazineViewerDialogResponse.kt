/*
 * Defines an immutable protocol buffer (proto3) message of seven optional fields, built on the
 * Wire library's AndroidMessage so that it can be sent as a Parcelable. Values are built through
 * the constructor or copy. The ADAPTER in the companion converts them to and from the wire format,
 * and CREATOR uses that same adapter for parceling. Fields marked OMIT_IDENTITY leave out their
 * default value (null, false or "") when encoding. Field 4 has no label, so it is nullable and is
 * written whenever it is set, zero included. equals, hashCode and toString cover all seven fields,
 * and the first two also include the unknown field bytes kept from decoding.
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
 * 雑誌ビューワーダイアログレスポンス
 */
class MagazineViewerDialogResponse(
    /**
     * 雑誌データ
     */
    @WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
        jsonName = "magazineIssue",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val magazine_issue: MagazineIssue? = null,
    /**
     * ユーザーポイント
     */
    @WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        jsonName = "userPoint",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val user_point: UserPoint? = null,
    /**
     * コメント可否
     */
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isCommentEnabled",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val is_comment_enabled: Boolean = false,
    /**
     * 有料ポイント消費
     */
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "consumePaidPoint",
        schemaIndex = 3
    )
    val consume_paid_point: Int? = null,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4
    )
    val dialogAlert: String = "",
    /**
     * 課金アイテム
     */
    @WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
        jsonName = "billingItem",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5
    )
    val billing_item: BillingItem? = null,
    /**
     * 販売文言
     */
    @WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "saleCaption",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6
    )
    val sale_caption: String = "",
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<MagazineViewerDialogResponse, Nothing>(ADAPTER, unknownFields) {
    // The builder type is Nothing, so this always throws AssertionError and no builder can ever be
    // obtained; use copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MagazineViewerDialogResponse) return false
        // Unknown field bytes take part in equality, so two messages with the same seven fields
        // are unequal if one of them carried unrecognized tags when decoded.
        if (unknownFields != other.unknownFields) return false
        return magazine_issue == other.magazine_issue
                && user_point == other.user_point
                && is_comment_enabled == other.is_comment_enabled
                && consume_paid_point == other.consume_paid_point
                && dialogAlert == other.dialogAlert
                && billing_item == other.billing_item
                && sale_caption == other.sale_caption
    }

    override fun hashCode(): Int {
        // hashCode is a field inherited from the Wire base message, and 0 marks it as not yet
        // computed. A hash that really works out to 0 is therefore computed again on every call,
        // but the result stays correct.
        var result = hashCode
        if (result == 0) {
            // Starting from the unknown bytes and folding in each field with multiplier 37 keeps
            // the hash consistent with equals, which compares the same eight values.
            result = unknownFields.hashCode()
            result = result * 37 + (magazine_issue?.hashCode() ?: 0)
            result = result * 37 + (user_point?.hashCode() ?: 0)
            result = result * 37 + is_comment_enabled.hashCode()
            result = result * 37 + (consume_paid_point?.hashCode() ?: 0)
            result = result * 37 + dialogAlert.hashCode()
            result = result * 37 + (billing_item?.hashCode() ?: 0)
            result = result * 37 + sale_caption.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        magazine_issue?.let { result += """magazine_issue=$it""" }
        user_point?.let { result += """user_point=$it""" }
        // The boolean is always printed, even when false, because it is not nullable; fields
        // appear in tag order.
        result += """is_comment_enabled=$is_comment_enabled"""
        consume_paid_point?.let { result += """consume_paid_point=$it""" }
        // String fields pass through sanitize before being joined into the text. Null
        // message fields and a null field 4 are left out entirely.
        result += """dialogAlert=${sanitize(dialogAlert)}"""
        billing_item?.let { result += """billing_item=$it""" }
        result += """sale_caption=${sanitize(sale_caption)}"""
        return result.joinToString(prefix = "MagazineViewerDialogResponse{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value. redact relies on this to replace only the
    // nested messages and the unknown bytes.
    fun copy(
        magazine_issue: MagazineIssue? = this.magazine_issue,
        user_point: UserPoint? = this.user_point,
        is_comment_enabled: Boolean = this.is_comment_enabled,
        consume_paid_point: Int? = this.consume_paid_point,
        dialogAlert: String = this.dialogAlert,
        billing_item: BillingItem? = this.billing_item,
        sale_caption: String = this.sale_caption,
        unknownFields: ByteString = this.unknownFields
    ): MagazineViewerDialogResponse = MagazineViewerDialogResponse(
        magazine_issue,
        user_point,
        is_comment_enabled,
        consume_paid_point,
        dialogAlert,
        billing_item,
        sale_caption,
        unknownFields
    )

    companion object {
        // @JvmField exposes ADAPTER as a static field, which is the form that WireField
        // annotations in other messages refer to by the string "...#ADAPTER". LENGTH_DELIMITED is
        // used because this message travels as an embedded, length-prefixed value.
        @JvmField
        val ADAPTER: ProtoAdapter<MagazineViewerDialogResponse> = object : ProtoAdapter<MagazineViewerDialogResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            MagazineViewerDialogResponse::class,
            "type.googleapis.com/v1.MagazineViewerDialogResponse",
            Syntax.PROTO_3,
            null,
            "v1/View/ViewerDialog.proto"
        ) {
            // This has to test exactly the same conditions as encode, or the length prefix written
            // for an embedded copy would not match the bytes that follow. For example,
            // is_comment_enabled = true adds 2 bytes (key 24 plus a one-byte value), while false
            // adds 0.
            override fun encodedSize(value: MagazineViewerDialogResponse): Int = 0 +
                    value.unknownFields.size +
                    (value.magazine_issue?.let { MagazineIssue.ADAPTER.encodedSizeWithTag(1, it) } ?: 0) +
                    (value.user_point?.let { UserPoint.ADAPTER.encodedSizeWithTag(2, it) } ?: 0) +
                    (if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodedSizeWithTag(3, value.is_comment_enabled) else 0) +
                    ProtoAdapter.UINT32.encodedSizeWithTag(4, value.consume_paid_point) +
                    (if (value.dialogAlert != "") ProtoAdapter.STRING.encodedSizeWithTag(5, value.dialogAlert) else 0) +
                    (value.billing_item?.let { BillingItem.ADAPTER.encodedSizeWithTag(6, it) } ?: 0) +
                    (if (value.sale_caption != "") ProtoAdapter.STRING.encodedSizeWithTag(7, value.sale_caption) else 0)

            override fun encode(writer: ProtoWriter, value: MagazineViewerDialogResponse) {
                if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 1, value.magazine_issue)
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    3,
                    value.is_comment_enabled
                )
                // The Wire WithTag methods write nothing for a null value, so null is left out.
                // Zero is written, though: 0 costs 2 bytes (key 32 and value 0) and decodes back
                // as 0, not as null.
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
                if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.dialogAlert)
                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 6, value.billing_item)
                if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sale_caption)
                // Unknown fields go last, after the known tags 1 to 7, so bytes kept from an
                // earlier decode travel through unchanged.
                writer.writeBytes(value.unknownFields)
            }

            override fun encode(writer: ReverseProtoWriter, value: MagazineViewerDialogResponse) {
                // ReverseProtoWriter builds output from the end backward, so the steps run in the
                // opposite order. Writing the unknown bytes first and tag 1 last gives the same
                // byte order as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.sale_caption)
                if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 6, value.billing_item)
                if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.dialogAlert)
                ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
                if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(
                    writer,
                    3,
                    value.is_comment_enabled
                )
                if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
                if (value.magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 1, value.magazine_issue)
            }

            override fun decode(reader: ProtoReader): MagazineViewerDialogResponse {
                // Locals start at the constructor defaults, so any tag missing from the input
                // decodes to the same value a default-built message would hold.
                var magazine_issue: MagazineIssue? = null
                var user_point: UserPoint? = null
                var is_comment_enabled: Boolean = false
                var consume_paid_point: Int? = null
                var dialogAlert: String = ""
                var billing_item: BillingItem? = null
                var sale_caption: String = ""
                // forEachTag collects the bytes read by readUnknownField for unrecognized tags and
                // returns them, so they can be stored and encoded again.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        // Each branch assigns its value, so if a tag appears more than once the
                        // last occurrence replaces earlier ones, for nested messages as well.
                        1 -> magazine_issue = MagazineIssue.ADAPTER.decode(reader)
                        2 -> user_point = UserPoint.ADAPTER.decode(reader)
                        3 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
                        // UINT32 is held in a signed Kotlin Int, so wire values above
                        // Int.MAX_VALUE show up here as negative numbers.
                        4 -> consume_paid_point = ProtoAdapter.UINT32.decode(reader)
                        5 -> dialogAlert = ProtoAdapter.STRING.decode(reader)
                        6 -> billing_item = BillingItem.ADAPTER.decode(reader)
                        7 -> sale_caption = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MagazineViewerDialogResponse(
                    magazine_issue = magazine_issue,
                    user_point = user_point,
                    is_comment_enabled = is_comment_enabled,
                    consume_paid_point = consume_paid_point,
                    dialogAlert = dialogAlert,
                    billing_item = billing_item,
                    sale_caption = sale_caption,
                    unknownFields = unknownFields
                )
            }

            // Only the three nested messages are passed through their own adapters' redact. The
            // boolean, field 4 and both strings are copied unchanged, and the unknown bytes are
            // dropped, since their content cannot be inspected.
            override fun redact(value: MagazineViewerDialogResponse): MagazineViewerDialogResponse =
                value.copy(
                    magazine_issue = value.magazine_issue?.let { MagazineIssue.ADAPTER.redact(it) },
                    user_point = value.user_point?.let { UserPoint.ADAPTER.redact(it) },
                    billing_item = value.billing_item?.let { BillingItem.ADAPTER.redact(it) },
                    unknownFields = ByteString.EMPTY
                )
        }

        // A fixed version id for the Java serialization supported by the Wire base message.
        private const val serialVersionUID: Long = 0L

        // Android finds the Parcelable factory through a static CREATOR field, and @JvmField
        // provides it. Parceling and unparceling go through ADAPTER, so they share the encode and
        // decode rules above.
        @JvmField
        val CREATOR: Parcelable.Creator<MagazineViewerDialogResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
