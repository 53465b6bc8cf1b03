/*
 * Carries one comment's id, author handle, text, creation date string, like count and two flags as
 * an immutable proto3 message, with the companion ADAPTER turning it to and from wire bytes.
 * decode builds an instance from the tags it reads, and encodedSize, both encode paths and the
 * parcel CREATOR read the fields back off that instance. Every field uses identity omission, so 0,
 * an empty string and false are never written and come back as defaults on decode. Tags this code
 * does not know are held in unknownFields and written back unchanged.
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
 * A reader comment on a chapter, book issue or magazine issue. comment_id is what the
 * Put/Delete*CommentLike, Hide*Comment and Delete*Comment requests name; is_mine tells a
 * comment that may be deleted from one that may be hidden.
 */
class Comment(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "commentId",
    schemaIndex = 0,
  )
  val comment_id: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "handleName",
    schemaIndex = 1,
  )
  val handle_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val body: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "createdDate",
    schemaIndex = 3,
  )
  val created_date: String = "",
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "likeCount",
    schemaIndex = 4,
  )
  val like_count: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isLiked",
    schemaIndex = 5,
  )
  val is_liked: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isMine",
    schemaIndex = 6,
  )
  val is_mine: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Comment, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError and is hidden from Kotlin callers; use copy to derive a changed
  // comment.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // All seven fields and the preserved unknown tags must match; equality is not decided by
  // comment_id alone, so two snapshots of one comment with different like counts are unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Comment) return false
    if (unknownFields != other.unknownFields) return false
    if (comment_id != other.comment_id) return false
    if (handle_name != other.handle_name) return false
    if (body != other.body) return false
    if (created_date != other.created_date) return false
    if (like_count != other.like_count) return false
    if (is_liked != other.is_liked) return false
    if (is_mine != other.is_mine) return false
    return true
  }

  // Cached in the base class field, with 0 meaning not yet computed, so a hash that lands on 0 is
  // recomputed every call. Each field is folded in as result*37 + field hash with Int overflow
  // wrapping; the flags add 1231 for true and 1237 for false, per Boolean.hashCode.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + comment_id.hashCode()
      result = result * 37 + handle_name.hashCode()
      result = result * 37 + body.hashCode()
      result = result * 37 + created_date.hashCode()
      result = result * 37 + like_count.hashCode()
      result = result * 37 + is_liked.hashCode()
      result = result * 37 + is_mine.hashCode()
      super.hashCode = result
    }
    return result
  }

  // String fields go through sanitize before printing while numbers and flags print raw;
  // comment_id and like_count are Int, so a uint32 above Int.MAX_VALUE appears negative here.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """comment_id=$comment_id"""
    result += """handle_name=${sanitize(handle_name)}"""
    result += """body=${sanitize(body)}"""
    result += """created_date=${sanitize(created_date)}"""
    result += """like_count=$like_count"""
    result += """is_liked=$is_liked"""
    result += """is_mine=$is_mine"""
    return result.joinToString(prefix = "Comment{", separator = ", ", postfix = "}")
  }

  // Keeps unknownFields by default, so a modified copy still re-encodes the tags this class did
  // not recognise.
  fun copy(
    comment_id: Int = this.comment_id,
    handle_name: String = this.handle_name,
    body: String = this.body,
    created_date: String = this.created_date,
    like_count: Int = this.like_count,
    is_liked: Boolean = this.is_liked,
    is_mine: Boolean = this.is_mine,
    unknownFields: ByteString = this.unknownFields,
  ): Comment = Comment(comment_id, handle_name, body, created_date, like_count, is_liked, is_mine, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Comment> = object : ProtoAdapter<Comment>(
      FieldEncoding.LENGTH_DELIMITED, 
      Comment::class, 
      "type.googleapis.com/v1.Comment", 
      Syntax.PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // Sums the tagged sizes of exactly the fields encode writes plus the raw unknown bytes; the
      // skip rules here and in both encode paths must stay identical, or any length prefix
      // computed from this value would not match the bytes written.
      override fun encodedSize(`value`: Comment): Int {
        var size = value.unknownFields.size
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.comment_id)
        // Strings are compared with the empty string, so an empty handle, body or date adds
        // nothing; a non-empty one adds its tag, a length varint and its UTF-8 bytes.
        if (value.handle_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.handle_name)
        if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.body)
        if (value.created_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.created_date)
        if (value.like_count != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5, value.like_count)
        if (value.is_liked != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(6, value.is_liked)
        if (value.is_mine != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_mine)
        return size
      }

      // Writes set fields in tag order 1 to 7, then appends the unknown fields as raw bytes after
      // them.
      override fun encode(writer: ProtoWriter, `value`: Comment) {
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.comment_id)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.handle_name)
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.body)
        if (value.created_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.created_date)
        if (value.like_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.like_count)
        if (value.is_liked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_liked)
        if (value.is_mine != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_mine)
        writer.writeBytes(value.unknownFields)
      }

      // This writer builds from the end, so unknown fields go first and tags run 7 down to 1; the
      // finished bytes match the forward encode order.
      override fun encode(writer: ReverseProtoWriter, `value`: Comment) {
        writer.writeBytes(value.unknownFields)
        if (value.is_mine != false) ProtoAdapter.BOOL.encodeWithTag(writer, 7, value.is_mine)
        if (value.is_liked != false) ProtoAdapter.BOOL.encodeWithTag(writer, 6, value.is_liked)
        if (value.like_count != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.like_count)
        if (value.created_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.created_date)
        if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.body)
        if (value.handle_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.handle_name)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.comment_id)
      }

      override fun decode(reader: ProtoReader): Comment {
        var comment_id: Int = 0
        var handle_name: String = ""
        var body: String = ""
        var created_date: String = ""
        var like_count: Int = 0
        var is_liked: Boolean = false
        var is_mine: Boolean = false
        // For each tag read, the matching local is overwritten, so a repeated tag keeps its last
        // value; unmatched tags are handed to readUnknownField and collected into the ByteString
        // that forEachTag returns.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            2 -> handle_name = ProtoAdapter.STRING.decode(reader)
            3 -> body = ProtoAdapter.STRING.decode(reader)
            4 -> created_date = ProtoAdapter.STRING.decode(reader)
            5 -> like_count = ProtoAdapter.UINT32.decode(reader)
            6 -> is_liked = ProtoAdapter.BOOL.decode(reader)
            7 -> is_mine = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Fields whose tags never appeared keep the defaults set above, matching what encode
        // omits.
        return Comment(
          comment_id = comment_id,
          handle_name = handle_name,
          body = body,
          created_date = created_date,
          like_count = like_count,
          is_liked = is_liked,
          is_mine = is_mine,
          unknownFields = unknownFields
        )
      }

      // Only unknown fields are cleared; the handle, body and other fields stay in the redacted
      // copy.
      override fun redact(`value`: Comment): Comment = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelable support built on ADAPTER, so a comment can be put into an Android Parcel.
    @JvmField
    val CREATOR: Parcelable.Creator<Comment> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
