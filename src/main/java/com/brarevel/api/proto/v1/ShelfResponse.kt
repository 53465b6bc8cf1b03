/*
 * Holds one protobuf message with seventeen fields (a nullable nested point object, seven repeated
 * lists of nested messages, a login flag, two unsigned counters and six strings) and converts it
 * to and from bytes through the Wire runtime. The constructor takes read-only copies of the list
 * arguments, so every instance is immutable and changes go through copy. ADAPTER is the single
 * codec: decode gathers tags into local variables and then calls the constructor, while
 * encodedSize, the forward encode and the reverse encode must all skip exactly the same
 * default-valued fields so that sizes and bytes agree. CREATOR reuses ADAPTER for Android
 * parceling, and hashCode caches its result in the base class after the first call.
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
 * Only the scalar and nested-message fields are declared as constructor properties; the repeated
 * parameters are plain arguments that the body copies into properties. A null user_point means the
 * field is absent, and unknownFields carries bytes for tags this class does not recognise, so they
 * can be written back out unchanged.
 */
class ShelfResponse(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "userPoint",
    schemaIndex = 0
  )
  val user_point: UserPoint? = null,
  history_mangas: List<Manga> = emptyList(),
  favorite_updated_mangas: List<Manga> = emptyList(),
  favorite_other_mangas: List<Manga> = emptyList(),
  purchased_magazines: List<Magazine> = emptyList(),
  purchased_books: List<Book> = emptyList(),
  wish_book_issues: List<BookIssue> = emptyList(),
  @field:WireField(
    tag = 8,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "hasAppLoggedin",
    schemaIndex = 7
  )
  val has_app_loggedin: Boolean = false,
  courses: List<SubscriptionCourse> = emptyList(),
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "annualPriceText",
    schemaIndex = 9
  )
  val annual_price_text: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "limitedTimePoint",
    schemaIndex = 10
  )
  val limited_time_point: Int = 0,
  @field:WireField(
    tag = 12,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expirationDate",
    schemaIndex = 11
  )
  val expiration_date: String = "",
  @field:WireField(
    tag = 13,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "expiringPoint",
    schemaIndex = 12
  )
  val expiring_point: Int = 0,
  @Deprecated(message = "mission_banner_image_url is deprecated")
  @field:WireField(
    tag = 14,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "missionBannerImageUrl",
    schemaIndex = 13
  )
  val mission_banner_image_url: String = "",
  @field:WireField(
    tag = 15,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "rewardUrl",
    schemaIndex = 14
  )
  val reward_url: String = "",
  @field:WireField(
    tag = 16,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bannerImageUrl",
    schemaIndex = 15
  )
  val banner_image_url: String = "",
  @field:WireField(
    tag = 17,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "bannerUrlScheme",
    schemaIndex = 16
  )
  val banner_url_scheme: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ShelfResponse, Nothing>(ADAPTER, unknownFields) {
  // Repeated fields are tagged REPEATED rather than OMIT_IDENTITY because an empty list is their
  // default and is simply not written.
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "historyMangas",
    schemaIndex = 1
  )
  // Copying the argument here means that later changes to the list the caller passed, such as the
  // mutable lists built in decode, cannot alter this message.
  val history_mangas: List<Manga> = immutableCopyOf("history_mangas", history_mangas)

  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "favoriteUpdatedMangas",
    schemaIndex = 2
  )
  val favorite_updated_mangas: List<Manga> = immutableCopyOf("favorite_updated_mangas",
      favorite_updated_mangas)

  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "favoriteOtherMangas",
    schemaIndex = 3
  )
  val favorite_other_mangas: List<Manga> = immutableCopyOf("favorite_other_mangas",
      favorite_other_mangas)

  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.Magazine#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "purchasedMagazines",
    schemaIndex = 4
  )
  val purchased_magazines: List<Magazine> = immutableCopyOf("purchased_magazines",
      purchased_magazines)

  @field:WireField(
    tag = 6,
    adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "purchasedBooks",
    schemaIndex = 5
  )
  val purchased_books: List<Book> = immutableCopyOf("purchased_books", purchased_books)

  // Still encoded and decoded under tag 7 like the other lists, so bytes that carry it keep
  // round-tripping even though the property is deprecated.
  @Deprecated(message = "wish_book_issues is deprecated")
  @field:WireField(
    tag = 7,
    adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "wishBookIssues",
    schemaIndex = 6
  )
  val wish_book_issues: List<BookIssue> = immutableCopyOf("wish_book_issues", wish_book_issues)

  // This annotation has no jsonName, unlike every other field here, and its schemaIndex of 8
  // matches tag 9 minus one, as for the other fields.
  @field:WireField(
    tag = 9,
    adapter = "com.brarevel.api.proto.v1.SubscriptionCourse#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 8
  )
  val courses: List<SubscriptionCourse> = immutableCopyOf("courses", courses)

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
  )
  // Always throws AssertionError, so code that needs a changed message must use copy.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Every parameter defaults to the current value, so callers name only what changes; the result
  // goes back through the constructor, which copies any lists passed in again.
  public fun copy(
    user_point: UserPoint? = this.user_point,
    history_mangas: List<Manga> = this.history_mangas,
    favorite_updated_mangas: List<Manga> = this.favorite_updated_mangas,
    favorite_other_mangas: List<Manga> = this.favorite_other_mangas,
    purchased_magazines: List<Magazine> = this.purchased_magazines,
    purchased_books: List<Book> = this.purchased_books,
    wish_book_issues: List<BookIssue> = this.wish_book_issues,
    has_app_loggedin: Boolean = this.has_app_loggedin,
    courses: List<SubscriptionCourse> = this.courses,
    annual_price_text: String = this.annual_price_text,
    limited_time_point: Int = this.limited_time_point,
    expiration_date: String = this.expiration_date,
    expiring_point: Int = this.expiring_point,
    mission_banner_image_url: String = this.mission_banner_image_url,
    reward_url: String = this.reward_url,
    banner_image_url: String = this.banner_image_url,
    banner_url_scheme: String = this.banner_url_scheme,
    unknownFields: ByteString = this.unknownFields
  ): ShelfResponse = ShelfResponse(
      user_point, history_mangas, favorite_updated_mangas, favorite_other_mangas,
      purchased_magazines, purchased_books, wish_book_issues, has_app_loggedin,
      courses, annual_price_text, limited_time_point, expiration_date,
      expiring_point, mission_banner_image_url, reward_url, banner_image_url,
      banner_url_scheme, unknownFields
      )

  // Compares unknownFields first, so two messages with identical known fields but different
  // preserved unknown bytes are not equal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ShelfResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (user_point != other.user_point) return false
    if (history_mangas != other.history_mangas) return false
    if (favorite_updated_mangas != other.favorite_updated_mangas) return false
    if (favorite_other_mangas != other.favorite_other_mangas) return false
    if (purchased_magazines != other.purchased_magazines) return false
    if (purchased_books != other.purchased_books) return false
    if (wish_book_issues != other.wish_book_issues) return false
    if (has_app_loggedin != other.has_app_loggedin) return false
    if (courses != other.courses) return false
    if (annual_price_text != other.annual_price_text) return false
    if (limited_time_point != other.limited_time_point) return false
    if (expiration_date != other.expiration_date) return false
    if (expiring_point != other.expiring_point) return false
    if (mission_banner_image_url != other.mission_banner_image_url) return false
    if (reward_url != other.reward_url) return false
    if (banner_image_url != other.banner_image_url) return false
    if (banner_url_scheme != other.banner_url_scheme) return false
    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // Zero doubles as the "not yet computed" marker, so a message whose hash really works out to 0
    // is recomputed on every call; the result is otherwise safe to cache because every field is
    // immutable.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies by 37 and adds the next field's hash; with unknownFields hashing to h
      // and user_point null, the value after this line is h*37+0, and the remaining sixteen fields
      // fold in the same way in declaration order.
      result = result * 37 + (user_point?.hashCode() ?: 0)
      result = result * 37 + history_mangas.hashCode()
      result = result * 37 + favorite_updated_mangas.hashCode()
      result = result * 37 + favorite_other_mangas.hashCode()
      result = result * 37 + purchased_magazines.hashCode()
      result = result * 37 + purchased_books.hashCode()
      result = result * 37 + wish_book_issues.hashCode()
      // Boolean.hashCode gives a fixed value for true and another for false, so the flag still
      // changes the result even though it is not numeric.
      result = result * 37 + has_app_loggedin.hashCode()
      result = result * 37 + courses.hashCode()
      result = result * 37 + annual_price_text.hashCode()
      result = result * 37 + limited_time_point.hashCode()
      result = result * 37 + expiration_date.hashCode()
      result = result * 37 + expiring_point.hashCode()
      result = result * 37 + mission_banner_image_url.hashCode()
      result = result * 37 + reward_url.hashCode()
      result = result * 37 + banner_image_url.hashCode()
      result = result * 37 + banner_url_scheme.hashCode()
      super.hashCode = result
    }
    return result
  }

  // Null user_point and empty lists are left out of the text, but every scalar and string is
  // printed even at its default, and strings pass through sanitize before being embedded.
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (user_point != null) result += """user_point=$user_point"""
    if (history_mangas.isNotEmpty()) result += """history_mangas=$history_mangas"""
    if (favorite_updated_mangas.isNotEmpty()) result +=
        """favorite_updated_mangas=$favorite_updated_mangas"""
    if (favorite_other_mangas.isNotEmpty()) result +=
        """favorite_other_mangas=$favorite_other_mangas"""
    if (purchased_magazines.isNotEmpty()) result +=
        """purchased_magazines=$purchased_magazines"""
    if (purchased_books.isNotEmpty()) result += """purchased_books=$purchased_books"""
    if (wish_book_issues.isNotEmpty()) result += """wish_book_issues=$wish_book_issues"""
    result += """has_app_loggedin=$has_app_loggedin"""
    if (courses.isNotEmpty()) result += """courses=$courses"""
    result += """annual_price_text=${sanitize(annual_price_text)}"""
    result += """limited_time_point=$limited_time_point"""
    result += """expiration_date=${sanitize(expiration_date)}"""
    result += """expiring_point=$expiring_point"""
    result += """mission_banner_image_url=${sanitize(mission_banner_image_url)}"""
    result += """reward_url=${sanitize(reward_url)}"""
    result += """banner_image_url=${sanitize(banner_image_url)}"""
    result += """banner_url_scheme=${sanitize(banner_url_scheme)}"""
    // For example, a message with only has_app_loggedin set still lists all eight scalar and
    // string entries, separated by commas inside ShelfResponse{ and }.
    return result.joinToString(prefix = "ShelfResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * A fixed serial version keeps Java serialization of the message class stable.
     */
    private const val serialVersionUID: Long = 0L

    /**
     * Declared with LENGTH_DELIMITED encoding, which is how a message is framed when it is nested
     * in another, under the proto3 syntax, with the type URL and source proto path given as
     * metadata.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<ShelfResponse> = object : ProtoAdapter<ShelfResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ShelfResponse::class, 
      "type.googleapis.com/v1.ShelfResponse", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Shelf.proto"
    ) {
      // Must count exactly the fields that encode writes. Tag 8 set to true costs 2 bytes (a
      // one-byte key of 64 plus a one-byte value), and limited_time_point 300 at tag 11 costs 3
      // bytes (a one-byte key of 88 plus a two-byte varint). Strings at tags 16 and 17 need a
      // two-byte key, because for example (16 shl 3) or 2 gives 130, which exceeds 127.
      public override fun encodedSize(`value`: ShelfResponse): Int {
        var size = value.unknownFields.size
        if (value.user_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(1,
            value.user_point)
        // asRepeated() sizes each list element as its own tagged, length-prefixed entry, so an
        // empty list adds 0 and needs no guard, unlike the scalars.
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.history_mangas)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(3, value.favorite_updated_mangas)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(4, value.favorite_other_mangas)
        size += Magazine.ADAPTER.asRepeated().encodedSizeWithTag(5, value.purchased_magazines)
        size += Book.ADAPTER.asRepeated().encodedSizeWithTag(6, value.purchased_books)
        size += BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(7, value.wish_book_issues)
        // Proto3 leaves a field out when it holds its default, so false, 0 and empty strings are
        // skipped both here and in both encode methods.
        if (value.has_app_loggedin != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(8,
            value.has_app_loggedin)
        size += SubscriptionCourse.ADAPTER.asRepeated().encodedSizeWithTag(9, value.courses)
        if (value.annual_price_text != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10,
            value.annual_price_text)
        if (value.limited_time_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(11,
            value.limited_time_point)
        if (value.expiration_date != "") size += ProtoAdapter.STRING.encodedSizeWithTag(12,
            value.expiration_date)
        if (value.expiring_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(13,
            value.expiring_point)
        if (value.mission_banner_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(14,
            value.mission_banner_image_url)
        if (value.reward_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(15,
            value.reward_url)
        if (value.banner_image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(16,
            value.banner_image_url)
        if (value.banner_url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(17,
            value.banner_url_scheme)
        return size
      }

      // Writes fields in ascending tag order, followed by the preserved unknown bytes.
      public override fun encode(writer: ProtoWriter, `value`: ShelfResponse) {
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.history_mangas)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.favorite_updated_mangas)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.favorite_other_mangas)
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.purchased_magazines)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.purchased_books)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.wish_book_issues)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.has_app_loggedin)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.courses)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.annual_price_text)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.limited_time_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.expiration_date)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
            value.expiring_point)
        if (value.mission_banner_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.mission_banner_image_url)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.reward_url)
        if (value.banner_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.banner_image_url)
        if (value.banner_url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
            value.banner_url_scheme)
        // Appending unknownFields last lets a message decoded from newer bytes write those bytes
        // back out without loss.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so the steps run in the
      // opposite order to the forward encode: unknown bytes first, then tags 17 down to 1. The
      // finished bytes therefore come out in the same layout as the forward encode. Keep the two
      // methods mirrored when adding a field.
      public override fun encode(writer: ReverseProtoWriter, `value`: ShelfResponse) {
        writer.writeBytes(value.unknownFields)
        if (value.banner_url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 17,
            value.banner_url_scheme)
        if (value.banner_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 16,
            value.banner_image_url)
        if (value.reward_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 15, value.reward_url)
        if (value.mission_banner_image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 14,
            value.mission_banner_image_url)
        if (value.expiring_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 13,
            value.expiring_point)
        if (value.expiration_date != "") ProtoAdapter.STRING.encodeWithTag(writer, 12,
            value.expiration_date)
        if (value.limited_time_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 11,
            value.limited_time_point)
        if (value.annual_price_text != "") ProtoAdapter.STRING.encodeWithTag(writer, 10,
            value.annual_price_text)
        SubscriptionCourse.ADAPTER.asRepeated().encodeWithTag(writer, 9, value.courses)
        if (value.has_app_loggedin != false) ProtoAdapter.BOOL.encodeWithTag(writer, 8,
            value.has_app_loggedin)
        BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 7, value.wish_book_issues)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.purchased_books)
        Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.purchased_magazines)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.favorite_other_mangas)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.favorite_updated_mangas)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.history_mangas)
        if (value.user_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 1, value.user_point)
      }

      // Starts every local at the same default the constructor uses, so tags that never appear in
      // the input leave those defaults in place.
      public override fun decode(reader: ProtoReader): ShelfResponse {
        var user_point: UserPoint? = null
        val history_mangas = mutableListOf<Manga>()
        val favorite_updated_mangas = mutableListOf<Manga>()
        val favorite_other_mangas = mutableListOf<Manga>()
        val purchased_magazines = mutableListOf<Magazine>()
        val purchased_books = mutableListOf<Book>()
        val wish_book_issues = mutableListOf<BookIssue>()
        var has_app_loggedin: Boolean = false
        val courses = mutableListOf<SubscriptionCourse>()
        var annual_price_text: String = ""
        var limited_time_point: Int = 0
        var expiration_date: String = ""
        var expiring_point: Int = 0
        var mission_banner_image_url: String = ""
        var reward_url: String = ""
        var banner_image_url: String = ""
        var banner_url_scheme: String = ""
        // forEachTag calls the lambda once for each field on the wire and returns the bytes that
        // readUnknownField collected. If a singular tag appears more than once, the later value
        // overwrites the earlier one, whereas repeated tags append in the order they arrive.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A second occurrence of tag 1 replaces the earlier user_point outright; the code does
            // not merge the two.
            1 -> user_point = UserPoint.ADAPTER.decode(reader)
            2 -> history_mangas.add(Manga.ADAPTER.decode(reader))
            3 -> favorite_updated_mangas.add(Manga.ADAPTER.decode(reader))
            4 -> favorite_other_mangas.add(Manga.ADAPTER.decode(reader))
            5 -> purchased_magazines.add(Magazine.ADAPTER.decode(reader))
            6 -> purchased_books.add(Book.ADAPTER.decode(reader))
            // Entries for the deprecated list are still decoded, so the data survives a decode and
            // re-encode round trip.
            7 -> wish_book_issues.add(BookIssue.ADAPTER.decode(reader))
            8 -> has_app_loggedin = ProtoAdapter.BOOL.decode(reader)
            9 -> courses.add(SubscriptionCourse.ADAPTER.decode(reader))
            10 -> annual_price_text = ProtoAdapter.STRING.decode(reader)
            // UINT32 decodes into a signed Int, so wire values above Int.MAX_VALUE come out
            // negative in Kotlin, and encode writes them back as the same unsigned value.
            11 -> limited_time_point = ProtoAdapter.UINT32.decode(reader)
            12 -> expiration_date = ProtoAdapter.STRING.decode(reader)
            13 -> expiring_point = ProtoAdapter.UINT32.decode(reader)
            14 -> mission_banner_image_url = ProtoAdapter.STRING.decode(reader)
            15 -> reward_url = ProtoAdapter.STRING.decode(reader)
            16 -> banner_image_url = ProtoAdapter.STRING.decode(reader)
            17 -> banner_url_scheme = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable lists built above are handed to the constructor, which takes read-only
        // copies of them.
        return ShelfResponse(
          user_point = user_point,
          history_mangas = history_mangas,
          favorite_updated_mangas = favorite_updated_mangas,
          favorite_other_mangas = favorite_other_mangas,
          purchased_magazines = purchased_magazines,
          purchased_books = purchased_books,
          wish_book_issues = wish_book_issues,
          has_app_loggedin = has_app_loggedin,
          courses = courses,
          annual_price_text = annual_price_text,
          limited_time_point = limited_time_point,
          expiration_date = expiration_date,
          expiring_point = expiring_point,
          mission_banner_image_url = mission_banner_image_url,
          reward_url = reward_url,
          banner_image_url = banner_image_url,
          banner_url_scheme = banner_url_scheme,
          unknownFields = unknownFields
        )
      }

      // Nested messages, including every element of each list, are redacted with their own
      // adapters, and the unknown bytes are dropped. The flag, the counters and the strings are
      // not named in this copy call, so they keep their values.
      public override fun redact(`value`: ShelfResponse): ShelfResponse = value.copy(
        user_point = value.user_point?.let(UserPoint.ADAPTER::redact),
        history_mangas = value.history_mangas.redactElements(Manga.ADAPTER),
        favorite_updated_mangas = value.favorite_updated_mangas.redactElements(Manga.ADAPTER),
        favorite_other_mangas = value.favorite_other_mangas.redactElements(Manga.ADAPTER),
        purchased_magazines = value.purchased_magazines.redactElements(Magazine.ADAPTER),
        purchased_books = value.purchased_books.redactElements(Book.ADAPTER),
        wish_book_issues = value.wish_book_issues.redactElements(BookIssue.ADAPTER),
        courses = value.courses.redactElements(SubscriptionCourse.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Builds the Parcelable creator from ADAPTER, so a parcel carries the same protobuf bytes that
     * encode would write.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<ShelfResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
