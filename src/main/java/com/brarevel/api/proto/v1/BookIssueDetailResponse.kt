/*
 * Defines an immutable proto3 message for a book issue detail view and a nested recommendation
 * entry, each with a ProtoAdapter that sizes, encodes, decodes and redacts it. Decoding runs
 * through the companion ADAPTER's decode, which collects tags into local variables and then calls
 * the constructor. Encoding reads the properties back, and encodedSize has to agree byte for byte
 * with both encode overloads. Unknown tags survive a round trip in unknownFields, and the
 * Parcelable CREATOR reuses the same adapter, so parcels and wire bytes share one format.
 * Instances change only through copy, because newBuilder always throws.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Singular fields marked OMIT_IDENTITY are left out of the encoding when they hold their default
 * (null, empty string or false). Decoding such a field therefore gives back the same default, so
 * an absent field and an explicit default cannot be told apart. manga_id has no such label and is
 * nullable, so null, not 0, is what marks it absent.
 */
class BookIssueDetailResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    jsonName = "userPoint",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val user_point: UserPoint? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "bookName",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val book_name: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "pickupBookIssue",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val pickup_book_issue: BookIssue? = null,
  book_issues: List<BookIssue> = emptyList(),
  authorships: List<Authorship> = emptyList(),
  tags: List<Tag> = emptyList(),
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isHideBulkPurchaseButton",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  val is_hide_bulk_purchase_button: Boolean = false,
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "isCommentEnabled",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 7,
  )
  val is_comment_enabled: Boolean = false,
  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.Sns#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 8,
  )
  val sns: Sns? = null,
  recommended_book_issues: List<BookIssueWithRecommendVersion> = emptyList(),
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "mangaId",
    schemaIndex = 10,
  )
  val manga_id: Int? = null,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    jsonName = "hasAppLoggedin",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 11,
  )
  val has_app_loggedin: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<BookIssueDetailResponse, Nothing>(ADAPTER, unknownFields) {
  // Tag 4 is repeated. Each element goes on the wire as its own tag-4 entry, and decode appends
  // them in arrival order, so order and duplicates are kept.
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    jsonName = "bookIssues",
    label = WireField.Label.REPEATED,
    schemaIndex = 3,
  )
  // The property is built from the constructor parameter of the same name through immutableCopyOf.
  // equals, hashCode, toString and the adapter all read this property, never the raw parameter.
  val book_issues: List<BookIssue> = immutableCopyOf("book_issues", book_issues)

  // Tag 5 holds one Authorship per entry. An empty list adds nothing to the encoded size or
  // output.
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.Authorship#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 4,
  )
  val authorships: List<Authorship> = immutableCopyOf("authorships", authorships)

  // Tag 6 repeats Tag messages. As with the other lists, decode rebuilds it by appending one
  // element per tag-6 entry.
  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 5,
  )
  val tags: List<Tag> = immutableCopyOf("tags", tags)

  // Tag 10 holds the nested BookIssueWithRecommendVersion entries. The adapter string uses ${'$'}
  // so the binary nested-class name keeps its dollar sign inside the Kotlin string.
  @field:WireField(
    tag = 10,
    adapter = "com.brarevel.api.proto.v1.BookIssueDetailResponse${'$'}BookIssueWithRecommendVersion#ADAPTER",
    jsonName = "recommendedBookIssues",
    label = WireField.Label.REPEATED,
    schemaIndex = 9,
  )
  val recommended_book_issues: List<BookIssueWithRecommendVersion> =
      immutableCopyOf("recommended_book_issues", recommended_book_issues)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Hidden from Kotlin callers and always throws AssertionError. Change a value with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so a call such as copy(book_name = "x") changes
  // one field and keeps the rest, unknownFields included. Lists go back through the constructor
  // and through immutableCopyOf again.
  fun copy(
    user_point: UserPoint? = this.user_point,
    book_name: String = this.book_name,
    pickup_book_issue: BookIssue? = this.pickup_book_issue,
    book_issues: List<BookIssue> = this.book_issues,
    authorships: List<Authorship> = this.authorships,
    tags: List<Tag> = this.tags,
    is_hide_bulk_purchase_button: Boolean = this.is_hide_bulk_purchase_button,
    is_comment_enabled: Boolean = this.is_comment_enabled,
    sns: Sns? = this.sns,
    recommended_book_issues: List<BookIssueWithRecommendVersion> = this.recommended_book_issues,
    manga_id: Int? = this.manga_id,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    unknownFields: ByteString = this.unknownFields,
  ): BookIssueDetailResponse = BookIssueDetailResponse(user_point, book_name, pickup_book_issue,
      book_issues, authorships, tags, is_hide_bulk_purchase_button, is_comment_enabled, sns,
      recommended_book_issues, manga_id, has_app_loggedin, unknownFields)

  // Two messages are equal only if every field and the preserved unknown bytes match. A message
  // decoded with extra unknown tags is therefore not equal to one built directly with the same
  // known fields.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is BookIssueDetailResponse) return false
    // unknownFields is compared first, ahead of the declared fields.
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (book_name != other.book_name) return false
    if (pickup_book_issue != other.pickup_book_issue) return false
    if (book_issues != other.book_issues) return false
    if (authorships != other.authorships) return false
    if (tags != other.tags) return false
    if (is_hide_bulk_purchase_button != other.is_hide_bulk_purchase_button) return false
    if (is_comment_enabled != other.is_comment_enabled) return false
    if (sns != other.sns) return false
    if (recommended_book_issues != other.recommended_book_issues) return false
    if (manga_id != other.manga_id) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    return true
  }

  // The hash is cached in the inherited hashCode field, which is safe only because all properties
  // are read-only. Each step multiplies the running value by 37 and adds the next field's hash,
  // with 0 for a null field. For example, a running value of 2 followed by a field hash of 5 gives
  // 2 * 37 + 5 = 79.
  override fun hashCode(): Int {
    var result = hashCode
    // 0 means the hash has not been computed yet. If the real hash happens to be 0, it is
    // recomputed on every call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + book_name.hashCode()
      result = result * 37 + (pickup_book_issue?.hashCode() ?: 0)
      result = result * 37 + book_issues.hashCode()
      result = result * 37 + authorships.hashCode()
      result = result * 37 + tags.hashCode()
      result = result * 37 + is_hide_bulk_purchase_button.hashCode()
      result = result * 37 + is_comment_enabled.hashCode()
      result = result * 37 + (sns?.hashCode() ?: 0)
      result = result * 37 + recommended_book_issues.hashCode()
      result = result * 37 + (manga_id?.hashCode() ?: 0)
      result = result * 37 + has_app_loggedin.hashCode()
      hashCode = result
    }
    return result
  }

  // Nullable fields and empty lists are printed only when set, while book_name and the three
  // booleans are always printed, even at their defaults.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    // book_name passes through sanitize before it is added to the text.
    result += """book_name=${sanitize(book_name)}"""
    if (pickup_book_issue != null) result += """pickup_book_issue=$pickup_book_issue"""
    if (book_issues.isNotEmpty()) result += """book_issues=$book_issues"""
    if (authorships.isNotEmpty()) result += """authorships=$authorships"""
    if (tags.isNotEmpty()) result += """tags=$tags"""
    result += """is_hide_bulk_purchase_button=$is_hide_bulk_purchase_button"""
    result += """is_comment_enabled=$is_comment_enabled"""
    if (sns != null) result += """sns=$sns"""
    if (recommended_book_issues.isNotEmpty()) result +=
        """recommended_book_issues=$recommended_book_issues"""
    if (manga_id != null) result += """manga_id=$manga_id"""
    result += """has_app_loggedin=$has_app_loggedin"""
    return result.joinToString(prefix = "BookIssueDetailResponse{", separator = ", ", postfix = "}")
  }

  // A single recommendation: an optional BookIssue plus a version number, both omitted from the
  // encoding when they hold their defaults. version is a uint32 on the wire but a signed Int here,
  // so 4294967295 reads back as -1.
  class BookIssueWithRecommendVersion(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
      jsonName = "bookIssue",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val book_issue: BookIssue? = null,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    val version: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<BookIssueWithRecommendVersion, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Same pattern as the outer copy: the unnamed fields keep their current values, unknownFields
     * included.
     */
    fun copy(book_issue: BookIssue? = this.book_issue, version: Int = this.version, unknownFields:
        ByteString = this.unknownFields): BookIssueWithRecommendVersion =
        BookIssueWithRecommendVersion(book_issue, version, unknownFields)

    /**
     * Compares unknownFields, then book_issue, then version. All three must match.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is BookIssueWithRecommendVersion) return false
      if (unknownFields != other.unknownFields) return false
      if (book_issue != other.book_issue) return false
      if (version != other.version) return false
      return true
    }

    /**
     * The same cached 37-multiplier scheme as the outer message. For example, with a null
     * book_issue and a running value r, the result is (r * 37 + 0) * 37 + version.hashCode().
     */
    override fun hashCode(): Int {
      var result = hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (book_issue?.hashCode() ?: 0)
        result = result * 37 + version.hashCode()
        hashCode = result
      }
      return result
    }

    /**
     * version is printed even when it is 0, while book_issue appears only when non-null.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      if (book_issue != null) result += """book_issue=$book_issue"""
      result += """version=$version"""
      return result.joinToString(prefix = "BookIssueWithRecommendVersion{", separator = ", ",
          postfix = "}")
    }

    /**
     * The adapter reads and writes this type as a length-delimited proto3 message. It is
     * registered under its type URL, with the .proto path given as its source.
     */
    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<BookIssueWithRecommendVersion> = object :
          ProtoAdapter<BookIssueWithRecommendVersion>(
        FieldEncoding.LENGTH_DELIMITED, 
        BookIssueWithRecommendVersion::class, 
        "type.googleapis.com/v1.BookIssueDetailResponse.BookIssueWithRecommendVersion", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/BookIssueDetail.proto"
      ) {
        // Must match encode exactly. For example, a book_issue whose body is 10 bytes adds 1 key
        // byte + 1 length byte + 10 = 12, and version 300 adds 1 key byte + 2 varint bytes = 3.
        override fun encodedSize(`value`: BookIssueWithRecommendVersion): Int {
          var size = value.unknownFields.size
          if (value.book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(1,
              value.book_issue)
          if (value.version != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.version)
          return size
        }

        // Fields are written in ascending tag order, and the preserved unknown bytes are appended
        // last.
        override fun encode(writer: ProtoWriter, `value`: BookIssueWithRecommendVersion) {
          if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 1, value.book_issue)
          if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds the output from the end backwards. Writing unknownFields first
        // and tag 1 last therefore yields the same byte order as the forward encode.
        override fun encode(writer: ReverseProtoWriter, `value`: BookIssueWithRecommendVersion) {
          writer.writeBytes(value.unknownFields)
          if (value.version != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.version)
          if (value.book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 1,
              value.book_issue)
        }

        // Fields start at their proto3 defaults and are overwritten as tags arrive. When a tag
        // appears twice, the later value replaces the earlier one.
        override fun decode(reader: ProtoReader): BookIssueWithRecommendVersion {
          var book_issue: BookIssue? = null
          var version: Int = 0
          // forEachTag runs the block once per field and returns the bytes that readUnknownField
          // kept for unrecognised tags.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> book_issue = BookIssue.ADAPTER.decode(reader)
              2 -> version = ProtoAdapter.UINT32.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          return BookIssueWithRecommendVersion(
            book_issue = book_issue,
            version = version,
            unknownFields = unknownFields
          )
        }

        // Redacts the nested BookIssue and drops the unknown bytes, leaving version as it is.
        override fun redact(`value`: BookIssueWithRecommendVersion): BookIssueWithRecommendVersion =
            value.copy(
          book_issue = value.book_issue?.let(BookIssue.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Builds Parcelable objects by decoding with ADAPTER, so a parcel carries the same bytes as
       * the wire encoding.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<BookIssueWithRecommendVersion> =
          AndroidMessage.newCreator(ADAPTER)

      /**
       * Fixed at 0 for Java serialization of the message.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  // Top-level adapter for the response, registered under its own type URL and the same .proto
  // source path as the nested type.
  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<BookIssueDetailResponse> = object :
        ProtoAdapter<BookIssueDetailResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      BookIssueDetailResponse::class, 
      "type.googleapis.com/v1.BookIssueDetailResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/BookIssueDetail.proto"
    ) {
      // Sums each field's tagged size plus the preserved unknown bytes, and has to give the same
      // total as encode writes. For example, book_name "abc" adds 1 key byte + 1 length byte + 3 =
      // 5, and each true boolean adds 2.
      override fun encodedSize(`value`: BookIssueDetailResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        // An empty string is skipped, matching the OMIT_IDENTITY rule that encode follows.
        if (value.book_name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
            value.book_name)
        if (value.pickup_book_issue != null) size += BookIssue.ADAPTER.encodedSizeWithTag(3,
            value.pickup_book_issue)
        // Repeated fields need no guard, because an empty list contributes zero bytes.
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(4, value.book_issues)
        size += Authorship.ADAPTER.asRepeated().encodedSizeWithTag(5, value.authorships)
        size += Tag.ADAPTER.asRepeated().encodedSizeWithTag(6, value.tags)
        if (value.is_hide_bulk_purchase_button) size +=
            ProtoAdapter.BOOL.encodedSizeWithTag(7, value.is_hide_bulk_purchase_button)
        if (value.is_comment_enabled) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.is_comment_enabled)
        if (value.sns != null) size += Sns.ADAPTER.encodedSizeWithTag(9, value.sns)
        size +=
            BookIssueWithRecommendVersion.ADAPTER.asRepeated().encodedSizeWithTag(10,
            value.recommended_book_issues)
        // manga_id is passed without a null check, so the adapter receives the nullable value.
        // Unlike the identity-omitted fields, a manga_id of 0 is not skipped here; for example,
        // 300 costs 1 key byte + 2 varint bytes = 3.
        size += ProtoAdapter.UINT32.encodedSizeWithTag(11, value.manga_id)
        if (value.has_app_loggedin) size += ProtoAdapter.BOOL.encodedSizeWithTag(12,
            value.has_app_loggedin)
        return size
      }

      // Writes tags 1 through 12 in order, with each guard mirroring the corresponding check in
      // encodedSize.
      override fun encode(writer: ProtoWriter, `value`: BookIssueDetailResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.book_name)
        if (value.pickup_book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 3,
            value.pickup_book_issue)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.book_issues)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.authorships)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tags)
        if (value.is_hide_bulk_purchase_button) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.is_hide_bulk_purchase_button)
        if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_comment_enabled)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 9, value.sns)
        BookIssueWithRecommendVersion.ADAPTER.asRepeated().encodeWithTag(writer, 10,
            value.recommended_book_issues)
        // Called even when manga_id is null, just as in encodedSize, so presence is decided by the
        // adapter call rather than a guard here.
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
        if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.has_app_loggedin)
        // Unknown fields go last, so bytes this adapter did not recognise keep their content on
        // re-encode, placed after the known fields.
        writer.writeBytes(value.unknownFields)
      }

      // Mirror image of the forward encode. Tags run from 12 down to 1 after the unknown bytes,
      // because this writer prepends.
      override fun encode(writer: ReverseProtoWriter, `value`: BookIssueDetailResponse) {
        // Written first so that, once the output is reversed, these bytes end up last, as in the
        // forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.has_app_loggedin) ProtoAdapter.BOOL.encodeWithTag(writer, 12,
            value.has_app_loggedin)
        ProtoAdapter.UINT32.encodeWithTag(writer, 11, value.manga_id)
        BookIssueWithRecommendVersion.ADAPTER.asRepeated().encodeWithTag(writer, 10,
            value.recommended_book_issues)
        if (value.sns != null) Sns.ADAPTER.encodeWithTag(writer, 9, value.sns)
        if (value.is_comment_enabled) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.is_comment_enabled)
        if (value.is_hide_bulk_purchase_button) ProtoAdapter.BOOL.encodeWithTag(writer, 7,
            value.is_hide_bulk_purchase_button)
        Tag.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.tags)
        Authorship.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.authorships)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.book_issues)
        if (value.pickup_book_issue != null) BookIssue.ADAPTER.encodeWithTag(writer, 3,
            value.pickup_book_issue)
        if (value.book_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.book_name)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Lists are mutable locals filled during the tag loop and handed to the constructor at the
      // end. Scalars start at the same defaults the constructor uses, so a message with no fields
      // decodes to one equal to BookIssueDetailResponse().
      override fun decode(reader: ProtoReader): BookIssueDetailResponse {
        var user_point: UserPoint? = null
        var book_name: String = ""
        var pickup_book_issue: BookIssue? = null
        val book_issues = mutableListOf<BookIssue>()
        val authorships = mutableListOf<Authorship>()
        val tags = mutableListOf<Tag>()
        var is_hide_bulk_purchase_button: Boolean = false
        var is_comment_enabled: Boolean = false
        var sns: Sns? = null
        val recommended_book_issues = mutableListOf<BookIssueWithRecommendVersion>()
        // Starts as null rather than 0, so the result tells a missing manga_id apart from one sent
        // as 0.
        var manga_id: Int? = null
        var has_app_loggedin: Boolean = false
        // Each branch consumes exactly one field value from the reader. Any tag outside 1 to 12 is
        // kept through readUnknownField instead of failing the decode.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // For singular message fields, a second occurrence of the tag replaces the first
            // decoded value rather than merging into it.
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> book_name = ProtoAdapter.STRING.decode(reader)
            3 -> pickup_book_issue = BookIssue.ADAPTER.decode(reader)
            // Repeated tags append, so a list interleaved with other tags on the wire is still
            // collected whole, in arrival order.
            4 -> book_issues.add(BookIssue.ADAPTER.decode(reader))
            5 -> authorships.add(Authorship.ADAPTER.decode(reader))
            6 -> tags.add(Tag.ADAPTER.decode(reader))
            7 -> is_hide_bulk_purchase_button = ProtoAdapter.BOOL.decode(reader)
            8 -> is_comment_enabled = ProtoAdapter.BOOL.decode(reader)
            9 -> sns = Sns.ADAPTER.decode(reader)
            10 -> recommended_book_issues.add(BookIssueWithRecommendVersion.ADAPTER.decode(reader))
            11 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            12 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments keep the mapping from local to field explicit, which matters because
        // several fields share a type.
        return BookIssueDetailResponse(
          user_point = user_point,
          book_name = book_name,
          pickup_book_issue = pickup_book_issue,
          book_issues = book_issues,
          authorships = authorships,
          tags = tags,
          is_hide_bulk_purchase_button = is_hide_bulk_purchase_button,
          is_comment_enabled = is_comment_enabled,
          sns = sns,
          recommended_book_issues = recommended_book_issues,
          manga_id = manga_id,
          has_app_loggedin = has_app_loggedin,
          unknownFields = unknownFields
        )
      }

      // Every nested message or list is passed through its own adapter's redact, and the unknown
      // bytes are cleared. book_name, manga_id and the booleans are copied unchanged.
      override fun redact(`value`: BookIssueDetailResponse): BookIssueDetailResponse = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        pickup_book_issue = value.pickup_book_issue?.let(BookIssue.ADAPTER::redact),
        book_issues = value.book_issues.redactElements(BookIssue.ADAPTER),
        authorships = value.authorships.redactElements(Authorship.ADAPTER),
        tags = value.tags.redactElements(Tag.ADAPTER),
        sns = value.sns?.let(Sns.ADAPTER::redact),
        recommended_book_issues =
            value.recommended_book_issues.redactElements(BookIssueWithRecommendVersion.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * The Parcelable creator decodes with this ADAPTER, so parceled instances keep unknown fields
     * exactly as a wire round trip does.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<BookIssueDetailResponse> =
        AndroidMessage.newCreator(ADAPTER)

    /**
     * Fixed serialization id for the outer message, separate from the nested type's.
     */
    private const val serialVersionUID: Long = 0L
  }
}
