/*
 * Holds the reply to a chapter viewer dialog as an immutable protobuf message, and converts it
 * between Kotlin values, protobuf bytes and Android Parcels. The companion ADAPTER does all the
 * wire work. decode reads tags into locals that start at their defaults and then builds an
 * instance. encodedSize and both encode overloads apply the same per-field tests, so a field equal
 * to its default adds no bytes. redact returns a copy with nested messages redacted and unknown
 * bytes dropped. Changed versions come from copy, since newBuilder always throws, and hashCode
 * caches its result in the inherited hashCode field.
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
 * Ten of the twelve fields carry OMIT_IDENTITY: an empty string, false, 0 or a null message counts
 * as unset and is never written. use_ticket and consume_point lack that label, so null is their
 * only unset state, and a use_ticket of false is still passed to the writer. unknownFields keeps
 * the bytes of tags this class does not handle, so they survive a decode followed by an encode.
 */
public class ChapterViewerDialogResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Chapter#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val chapter: Chapter? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 1,
  )
  public val user_point: UserPoint? = null,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardUrl",
    schemaIndex = 2,
  )
  public val reward_url: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCommentEnabled",
    schemaIndex = 3,
  )
  public val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 4,
    jsonName = "useTicket",
  )
  public val use_ticket: Boolean? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    schemaIndex = 5,
    jsonName = "consumePoint",
  )
  public val consume_point: UserPoint? = null,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val dialogAlert: String = "",
  @field:WireField(
    tag = 8,
    adapter = "com.brarevel.api.proto.v1.BillingItem#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "billingItem",
    schemaIndex = 7,
  )
  public val billing_item: BillingItem? = null,
  @field:WireField(
    tag = 9,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "saleCaption",
    schemaIndex = 8,
  )
  public val sale_caption: String = "",
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaTitle",
    schemaIndex = 9,
  )
  public val manga_title: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
    schemaIndex = 10,
  )
  public val manga_id: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isFavorite",
    schemaIndex = 11,
  )
  public val is_favorite: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ChapterViewerDialogResponse, Nothing>(ADAPTER, unknownFields) {
  // This always throws AssertionError, so callers must use copy or the constructor with named
  // arguments.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Named arguments replace only the fields they name, and the rest, unknownFields included, come
  // from this instance. So copy(manga_id = 5) still re-encodes any unknown tags from the source.
  public fun copy(
    chapter: Chapter? = this.chapter,
    user_point: UserPoint? = this.user_point,
    reward_url: String = this.reward_url,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    use_ticket: Boolean? = this.use_ticket,
    consume_point: UserPoint? = this.consume_point,
    dialogAlert: String = this.dialogAlert,
    billing_item: BillingItem? = this.billing_item,
    sale_caption: String = this.sale_caption,
    manga_title: String = this.manga_title,
    manga_id: Int = this.manga_id,
    is_favorite: Boolean = this.is_favorite,
    unknownFields: ByteString = this.unknownFields,
  ): ChapterViewerDialogResponse = ChapterViewerDialogResponse(chapter, user_point, reward_url,
      is_comment_enabled, use_ticket, consume_point, dialogAlert, billing_item, sale_caption,
      manga_title, manga_id, is_favorite, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ChapterViewerDialogResponse) return false
    // unknownFields is compared too, so two messages with equal known fields but different unknown
    // bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (chapter != other.chapter) return false
    if (user_point != other.user_point) return false
    if (reward_url != other.reward_url) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (use_ticket != other.use_ticket) return false
    if (consume_point != other.consume_point) return false
    if (dialogAlert != other.dialogAlert) return false
    if (billing_item != other.billing_item) return false
    if (sale_caption != other.sale_caption) return false
    if (manga_title != other.manga_title) return false
    if (manga_id != other.manga_id) return false
    if (is_favorite != other.is_favorite) return false
    return true
  }

  public override fun hashCode(): Int {
    // The inherited hashCode field is 0 until first computed. A hash whose true value is 0 is
    // recomputed on every call, though the result stays the same.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 and adds the next field's hash, with a null
      // field adding 0. For example, a running value of 2 with chapter null becomes 74.
      result = result * 37 + (chapter?.hashCode() ?: 0)
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + reward_url.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (use_ticket?.hashCode() ?: 0)
      result = result * 37 + (consume_point?.hashCode() ?: 0)
      result = result * 37 + dialogAlert.hashCode()
      result = result * 37 + (billing_item?.hashCode() ?: 0)
      result = result * 37 + sale_caption.hashCode()
      result = result * 37 + manga_title.hashCode()
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + is_favorite.hashCode()
      // The field is written without locking; threads that race here each compute and store the
      // same value.
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Nested messages are printed only when non-null, and each string goes through sanitize. A
    // default instance still lists reward_url, is_comment_enabled=false, dialogAlert,
    // sale_caption, manga_title, manga_id=0 and is_favorite=false.
    if (chapter != null) result += """chapter=$chapter"""
    if (user_point != null) result += """user_point=$user_point"""
    result += """reward_url=${sanitize(reward_url)}"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (use_ticket != null) result += """use_ticket=$use_ticket"""
    if (consume_point != null) result += """consume_point=$consume_point"""
    result += """dialogAlert=${sanitize(dialogAlert)}"""
    if (billing_item != null) result += """billing_item=$billing_item"""
    result += """sale_caption=${sanitize(sale_caption)}"""
    result += """manga_title=${sanitize(manga_title)}"""
    result += """manga_id=$manga_id"""
    result += """is_favorite=$is_favorite"""
    return result.joinToString(prefix = "ChapterViewerDialogResponse{", separator = ", ", postfix =
        "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ChapterViewerDialogResponse> = object :
        ProtoAdapter<ChapterViewerDialogResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ChapterViewerDialogResponse::class, 
      "type.googleapis.com/v1.ChapterViewerDialogResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ViewerDialog.proto"
    ) {
      // This must apply exactly the tests that encode applies, or a length prefix written for this
      // message would disagree with the bytes that follow it. For example, is_favorite true adds 2
      // bytes, one for tag 12 and one for the value, while manga_id 0 adds none.
      public override fun encodedSize(value: ChapterViewerDialogResponse): Int {
        var size = value.unknownFields.size
        if (value.chapter != null) size += Chapter.ADAPTER.encodedSizeWithTag(1, value.chapter)
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2,
            value.user_point)
        if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.reward_url)
        if (value.is_comment_enabled != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4,
            value.is_comment_enabled)
        // Neither use_ticket nor consume_point has a guard, which mirrors encode so that size and
        // output stay in step whether the value is null or set.
        size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.use_ticket)
        size += UserPoint.ADAPTER.encodedSizeWithTag(6, value.consume_point)
        if (value.dialogAlert != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.dialogAlert)
        if (value.billing_item != null) size += BillingItem.ADAPTER.encodedSizeWithTag(8,
            value.billing_item)
        if (value.sale_caption != "") size += ProtoAdapter.STRING.encodedSizeWithTag(9,
            value.sale_caption)
        if (value.manga_title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.manga_title)
        // manga_id 300 adds 3 bytes: one for tag 11 and two for the varint 300.
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.manga_id)
        if (value.is_favorite != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
            value.is_favorite)
        return size
      }

      // Fields go out in ascending tag order, and the preserved unknown bytes go last.
      public override fun encode(writer: ProtoWriter, value: ChapterViewerDialogResponse): Unit {
        if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reward_url)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.is_comment_enabled)
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.use_ticket)
        UserPoint.ADAPTER.encodeWithTag(writer, 6, value.consume_point)
        if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dialogAlert)
        if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 8,
            value.billing_item)
        if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sale_caption)
        if (value.manga_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.manga_title)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_favorite)
        writer.writeBytes(value.unknownFields)
      }

      // A ReverseProtoWriter fills its buffer from the end, so the steps run in the reverse order
      // of the forward encode. The finished bytes then match it: ascending tags first, unknown
      // bytes last.
      public override fun encode(writer: ReverseProtoWriter, value: ChapterViewerDialogResponse):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.is_favorite != false) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.is_favorite)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
        if (value.manga_title != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.manga_title)
        if (value.sale_caption != "") ProtoAdapter.STRING.encodeWithTag(writer, 9, value.sale_caption)
        if (value.billing_item != null) BillingItem.ADAPTER.encodeWithTag(writer, 8,
            value.billing_item)
        if (value.dialogAlert != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.dialogAlert)
        UserPoint.ADAPTER.encodeWithTag(writer, 6, value.consume_point)
        // This stays unconditional, as in the forward encode, so an explicit false is not treated
        // as unset.
        ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.use_ticket)
        if (value.is_comment_enabled != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4,
            value.is_comment_enabled)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.reward_url)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.user_point)
        if (value.chapter != null) Chapter.ADAPTER.encodeWithTag(writer, 1, value.chapter)
      }

      public override fun decode(reader: ProtoReader): ChapterViewerDialogResponse {
        // Every local starts at the same default the constructor uses, so a tag missing from the
        // input leaves that field at its default.
        var chapter: Chapter? = null
        var user_point: UserPoint? = null
        var reward_url: String = ""
        var is_comment_enabled: Boolean = false
        var use_ticket: Boolean? = null
        var consume_point: UserPoint? = null
        var dialogAlert: String = ""
        var billing_item: BillingItem? = null
        var sale_caption: String = ""
        var manga_title: String = ""
        var manga_id: Int = 0
        var is_favorite: Boolean = false
        // forEachTag walks every tag in the message and returns the bytes that readUnknownField
        // collected for tags not matched below.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag occurs more than once, the later value replaces the earlier one by plain
            // assignment; nested messages are not merged.
            1 -> chapter = Chapter.ADAPTER.decode(reader)
            2 -> user_point = UserPoint.ADAPTER.decode(reader)
            3 -> reward_url = ProtoAdapter.STRING.decode(reader)
            4 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            5 -> use_ticket = ProtoAdapter.BOOL.decode(reader)
            6 -> consume_point = UserPoint.ADAPTER.decode(reader)
            7 -> dialogAlert = ProtoAdapter.STRING.decode(reader)
            8 -> billing_item = BillingItem.ADAPTER.decode(reader)
            9 -> sale_caption = ProtoAdapter.STRING.decode(reader)
            10 -> manga_title = ProtoAdapter.STRING.decode(reader)
            // The unsigned 32-bit value is stored in a Kotlin Int, so an id above 2147483647 reads
            // back as a negative number.
            11 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            12 -> is_favorite = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ChapterViewerDialogResponse(
          chapter = chapter,
          user_point = user_point,
          reward_url = reward_url,
          is_comment_enabled = is_comment_enabled,
          use_ticket = use_ticket,
          consume_point = consume_point,
          dialogAlert = dialogAlert,
          billing_item = billing_item,
          sale_caption = sale_caption,
          manga_title = manga_title,
          manga_id = manga_id,
          is_favorite = is_favorite,
          unknownFields = unknownFields
        )
      }

      // Only the four nested messages are redacted, each through its own adapter, and a null one
      // stays null. Strings and booleans are copied unchanged, and unknownFields is emptied.
      public override fun redact(value: ChapterViewerDialogResponse): ChapterViewerDialogResponse =
          value.copy(
        chapter = value.chapter?.let(Chapter.ADAPTER::redact),
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        consume_point = value.consume_point?.let(UserPoint.ADAPTER::redact),
        billing_item = value.billing_item?.let(BillingItem.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcelable creator is built from ADAPTER, so Parcel reads and writes go through the same
     * adapter as the protobuf methods above.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ChapterViewerDialogResponse> = 
        AndroidMessage.newCreator(ADAPTER)

    /**
     * A fixed serialVersionUID of 0 keeps the Java serialization identity stable when this class
     * changes.
     */
    private const val serialVersionUID: Long = 0L
  }
}
