/*
 * Holds one proto3 message for a magazine issue detail view and converts it to and from bytes
 * through the companion ADAPTER. Decoding reads each tag into local variables and then builds an
 * instance. Encoding writes only singular fields that differ from their defaults, plus every list
 * element, and keeps the unrecognised bytes. The three list properties are wrapped when the object
 * is built, so equals, hashCode, toString and copy all read the same values. CREATOR is built from
 * the same ADAPTER.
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
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Singular fields are constructor properties with proto3 defaults: null for messages, an empty
 * string, and false. The three repeated fields come in as plain parameters and become properties
 * in the body, so they can be wrapped first. unknownFields holds the bytes of tags this class does
 * not know, so they survive a decode and re-encode.
 */
class MagazineIssueDetailResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0,
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "magazineName",
    schemaIndex = 1,
  )
  val magazine_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pickupMagazineIssue",
    schemaIndex = 2,
  )
  val pickup_magazine_issue: MagazineIssue? = null,
  magazine_issues: List<MagazineIssue> = emptyList(),
  ended_of_sale_magazine_issues: List<MagazineIssue> = emptyList(),
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "isCommentEnabled",
    schemaIndex = 5,
  )
  val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 7,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val sns: Sns? = null,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasAppLoggedin",
    schemaIndex = 7,
  )
  val has_app_loggedin: Boolean = false,
  mangas: List<Manga> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineIssueDetailResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "magazineIssues",
    schemaIndex = 3,
  )
  // The decoder passes in its own mutable list, so this immutableCopyOf call, not the caller,
  // keeps the exposed list read-only; the first argument is the field name used as its label.
  val magazine_issues: List<MagazineIssue> = immutableCopyOf("magazine_issues", magazine_issues)

  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "endedOfSaleMagazineIssues",
    schemaIndex = 4,
  )
  // Wrapped the same way as magazine_issues; tag 5 holds issues kept apart from tag 4 only by
  // their tag number.
  val ended_of_sale_magazine_issues: List<MagazineIssue> =
      immutableCopyOf("ended_of_sale_magazine_issues", ended_of_sale_magazine_issues)

  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8,
  )
  // The last repeated field; wrapped the same way, and with no jsonName set in its annotation.
  val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

  // Every call throws AssertionError, and HIDDEN stops Kotlin callers from seeing it; use copy to
  // derive a changed message.
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  // Each parameter defaults to the current value, so copy(is_comment_enabled = true) changes only
  // that flag. Because it goes through the constructor, the lists are wrapped again.
  fun copy(
    user_point: UserPoint? = this.user_point,
    magazine_name: String = this.magazine_name,
    pickup_magazine_issue: MagazineIssue? = this.pickup_magazine_issue,
    magazine_issues: List<MagazineIssue> = this.magazine_issues,
    ended_of_sale_magazine_issues: List<MagazineIssue> = this.ended_of_sale_magazine_issues,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    mangas: List<Manga> = this.mangas,
    unknownFields: ByteString = this.unknownFields,
  ): MagazineIssueDetailResponse = MagazineIssueDetailResponse(user_point, magazine_name,
      pickup_magazine_issue, magazine_issues, ended_of_sale_magazine_issues, is_comment_enabled,
      sns, has_app_loggedin, mangas, unknownFields)

  // Compares unknownFields first, then each field in tag order; lists compare element by element
  // in order. Two messages with equal fields but different unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MagazineIssueDetailResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (magazine_name != other.magazine_name) return false
    if (pickup_magazine_issue != other.pickup_magazine_issue) return false
    if (magazine_issues != other.magazine_issues) return false
    if (ended_of_sale_magazine_issues != other.ended_of_sale_magazine_issues) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    if (mangas != other.mangas) return false
    return true
  }

  // The result is cached in super.hashCode, with 0 meaning not yet computed. A message whose real
  // hash is 0 is recomputed on every call, which costs time but gives the same answer. Each field
  // is folded in as result * 37 + fieldHash, and null messages count as 0.
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + magazine_name.hashCode()
      result = result * 37 + (pickup_magazine_issue?.hashCode() ?: 0)
      result = result * 37 + magazine_issues.hashCode()
      result = result * 37 + ended_of_sale_magazine_issues.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + has_app_loggedin.hashCode()
      result = result * 37 + mangas.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Null messages and empty lists are left out, but magazine_name and both booleans are always
  // printed. A default instance still lists is_comment_enabled=false and has_app_loggedin=false.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    result += """magazine_name=${sanitize(magazine_name)}"""
    if (pickup_magazine_issue != null) result += """pickup_magazine_issue=$pickup_magazine_issue"""
    if (magazine_issues.isNotEmpty()) result += """magazine_issues=$magazine_issues"""
    if (ended_of_sale_magazine_issues.isNotEmpty()) result +=
        """ended_of_sale_magazine_issues=$ended_of_sale_magazine_issues"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    result += """has_app_loggedin=$has_app_loggedin"""
    if (mangas.isNotEmpty()) result += """mangas=$mangas"""
    return result.joinToString(prefix = "MagazineIssueDetailResponse{", separator = ", ", postfix =
        "}")
  }

  companion object {
    /**
     * One shared adapter does sizing, both encoders, decoding and redaction. It is
     * length-delimited proto3.
     */
    @JvmField
    val ADAPTER: ProtoAdapter<MagazineIssueDetailResponse> = object :
        ProtoAdapter<MagazineIssueDetailResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      MagazineIssueDetailResponse::class, 
      "type.googleapis.com/v1.MagazineIssueDetailResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/MagazineIssueDetail.proto"
    ) {
      // Must use exactly the skip rules of encode, or the length prefixes written by enclosing
      // messages would be wrong. Example: with only magazine_name = "ab" set and no unknown bytes,
      // tag 2 takes one key byte, one length byte and two data bytes, so 4.
      override fun encodedSize(value: MagazineIssueDetailResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        // proto3 identity values are not written: an empty string is left out, so on decode "" and
        // a missing field look the same.
        if (value.magazine_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.magazine_name)
        if (value.pickup_magazine_issue != null) size +=
            MagazineIssue.ADAPTER.encodedSizeWithTag(3, value.pickup_magazine_issue)
        // asRepeated adds one tagged entry per element; an empty list adds 0 bytes.
        size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.magazine_issues)
        size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(5,
            value.ended_of_sale_magazine_issues)
        // false is the BOOL identity, so only true costs bytes (one key byte plus one value byte).
        if (value.is_comment_enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(6,
            value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(7, value.sns)
        if (value.has_app_loggedin) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.has_app_loggedin)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(9, value.mangas)
        return size
      }

      // Writes fields in ascending tag order and appends the preserved unknown bytes last.
      override fun encode(writer: ProtoWriter, value: MagazineIssueDetailResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.magazine_name)
        if (value.pickup_magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 3,
            value.pickup_magazine_issue)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.magazine_issues)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 5,
            value.ended_of_sale_magazine_issues)
        if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 7, value.sns)
        if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.has_app_loggedin)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.mangas)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds output from the end backwards. The statements therefore run in
      // reverse: unknown bytes first, tag 1 last. The bytes come out in the same order as the
      // forward encode.
      override fun encode(writer: ReverseProtoWriter, value: MagazineIssueDetailResponse) {
        writer.writeBytes(value.unknownFields)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.mangas)
        if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.has_app_loggedin)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 7, value.sns)
        if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 6,
            value.is_comment_enabled)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 5,
            value.ended_of_sale_magazine_issues)
        MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.magazine_issues)
        if (value.pickup_magazine_issue != null) MagazineIssue.ADAPTER.encodeWithTag(writer, 3,
            value.pickup_magazine_issue)
        if (value.magazine_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
            value.magazine_name)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Locals start at the same defaults as the constructor, so tags missing from the input give
      // default values. forEachTag loops until the message ends and returns the bytes collected
      // for unknown tags.
      override fun decode(reader: ProtoReader): MagazineIssueDetailResponse {
        var user_point: UserPoint? = null
        var magazine_name: String = ""
        var pickup_magazine_issue: MagazineIssue? = null
        val magazine_issues = mutableListOf<MagazineIssue>()
        val ended_of_sale_magazine_issues = mutableListOf<MagazineIssue>()
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        var has_app_loggedin: Boolean = false
        val mangas = mutableListOf<Manga>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second occurrence of tag 1, 3 or 7 replaces the earlier message rather than
            // merging with it. A repeated scalar tag also keeps only its last value.
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> magazine_name = ProtoAdapter.STRING.decode(reader)
            3 -> pickup_magazine_issue = MagazineIssue.ADAPTER.decode(reader)
            // List tags append in the order they are read, so element order matches the input.
            4 -> magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
            5 -> ended_of_sale_magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
            6 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            7 -> sns = Sns.ADAPTER.decode(reader)
            8 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            9 -> mangas.add(Manga.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists are handed to the constructor, which wraps them before they are
        // exposed.
        return MagazineIssueDetailResponse(
          user_point = user_point,
          magazine_name = magazine_name,
          pickup_magazine_issue = pickup_magazine_issue,
          magazine_issues = magazine_issues,
          ended_of_sale_magazine_issues = ended_of_sale_magazine_issues,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          has_app_loggedin = has_app_loggedin,
          mangas = mangas,
          unknownFields = unknownFields
        )
      }

      // Nested messages and list elements are passed through their own adapters' redact, and
      // unknownFields is cleared. magazine_name and both booleans are copied unchanged, since this
      // adapter redacts none of them.
      override fun redact(value: MagazineIssueDetailResponse): MagazineIssueDetailResponse =
          value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        pickup_magazine_issue = value.pickup_magazine_issue?.let(MagazineIssue.ADAPTER::redact),
        magazine_issues = value.magazine_issues.redactElements(MagazineIssue.ADAPTER),
        ended_of_sale_magazine_issues =
            value.ended_of_sale_magazine_issues.redactElements(MagazineIssue.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        mangas = value.mangas.redactElements(Manga.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds Parcelable support from ADAPTER, so a parcel carries the same protobuf bytes that
     * encode produces.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<MagazineIssueDetailResponse> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
