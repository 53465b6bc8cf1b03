/*
 * Models a popup as a Wire protobuf message that holds at most one of two variants: an app-default
 * popup with two ids, several text fields, an image URL, a URL scheme, an OK label and an image
 * type, or a review popup with no declared fields. Each message class pairs immutable properties
 * with a companion ADAPTER. The outer adapter hands nested fields to AppDefaultPopup.ADAPTER and
 * ReviewPopup.ADAPTER, and AppDefaultPopup.ADAPTER uses ImageType.ADAPTER for its enum. Decoding
 * walks the tags, fills locals and then calls the constructor, so the one-of check in Popup's init
 * block also runs on decoded data. Unrecognised tags are kept as unknownFields bytes and are
 * written back out on encode.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Both properties share oneofName popup, so at most one may be set. Leaving both null is allowed
 * and encodes no known fields.
 */
class Popup(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Popup${'$'}AppDefaultPopup#ADAPTER",
    oneofName = "popup",
    jsonName = "appDefault",
    schemaIndex = 0,
  )
  val app_default: AppDefaultPopup? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Popup${'$'}ReviewPopup#ADAPTER",
    oneofName = "popup",
    jsonName = "reviewPopup",
    schemaIndex = 1,
  )
  val review_popup: ReviewPopup? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Popup, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull counts the non-null arguments. Passing both variants makes require throw
    // IllegalArgumentException, and this includes decoding a stream that carries both tag 1 and
    // tag 2.
    require(countNonNull(app_default, review_popup) <= 1) {
    "At most one of app_default, review_popup may be non-null"
    }
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * The deprecation level hides this from Kotlin callers, and any call throws AssertionError. Use
   * copy to derive a changed instance.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * copy goes through the constructor, so the one-of check runs again: calling copy(review_popup =
   * r) on an instance whose app_default is set throws.
   */
  fun copy(
    app_default: AppDefaultPopup? = this.app_default,
    review_popup: ReviewPopup? = this.review_popup,
    unknownFields: ByteString = this.unknownFields
  ): Popup = Popup(app_default, review_popup, unknownFields)

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Popup) return false
    // Retained unknown bytes take part in equality, so two messages with the same known fields but
    // different unknown bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (app_default != other.app_default) return false
    if (review_popup != other.review_popup) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode is a cache held by the message base class, and 0 means it has not been
    // computed yet. A hash that truly comes out as 0 is recomputed on every call but is still
    // correct.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Each step multiplies the running value by 37 before adding the next part, and an unset
      // variant adds 0.
      result = result * 37 + (app_default?.hashCode() ?: 0)
      result = result * 37 + (review_popup?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Unset variants are left out, so a Popup with neither variant prints Popup{}.
    if (app_default != null) result += """app_default=$app_default"""
    if (review_popup != null) result += """review_popup=$review_popup"""
    return result.joinToString(prefix = "Popup{", separator = ", ", postfix = "}")
  }

  /**
   * Every field uses OMIT_IDENTITY, so its proto3 default (0, the empty string or Normal) counts
   * as unset and is never written. After a round trip, a field set explicitly to its default
   * cannot be told apart from an absent one.
   */
  class AppDefaultPopup(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    val id: Int = 0,
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "personalPopupId",
      schemaIndex = 1,
    )
    val personal_popup_id: Int = 0,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    val subject: String = "",
    @field:WireField(
      tag = 4,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 3,
    )
    val body: String = "",
    @field:WireField(
      tag = 5,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imageUrl",
      schemaIndex = 4,
    )
    val image_url: String = "",
    @field:WireField(
      tag = 6,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "urlScheme",
      schemaIndex = 5,
    )
    val url_scheme: String = "",
    @field:WireField(
      tag = 7,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "okButton",
      schemaIndex = 6,
    )
    val ok_button: String = "",
    @field:WireField(
      tag = 8,
      adapter = "com.brarevel.api.proto.v1.Popup${'$'}ImageType#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "imageType",
      schemaIndex = 7,
    )
    val image_type: ImageType = ImageType.Normal,
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<AppDefaultPopup, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(
      id: Int = this.id,
      personal_popup_id: Int = this.personal_popup_id,
      subject: String = this.subject,
      body: String = this.body,
      image_url: String = this.image_url,
      url_scheme: String = this.url_scheme,
      ok_button: String = this.ok_button,
      image_type: ImageType = this.image_type,
      unknownFields: ByteString = this.unknownFields
    ): AppDefaultPopup = AppDefaultPopup(id, personal_popup_id, subject, body, image_url, url_scheme,
        ok_button, image_type, unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is AppDefaultPopup) return false
      if (unknownFields != other.unknownFields) return false
      if (id != other.id) return false
      if (personal_popup_id != other.personal_popup_id) return false
      if (subject != other.subject) return false
      if (body != other.body) return false
      if (image_url != other.image_url) return false
      if (url_scheme != other.url_scheme) return false
      if (ok_button != other.ok_button) return false
      if (image_type != other.image_type) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      // Same lazy cache as Popup.hashCode: the value is computed once and stored on the base
      // class, unless the result is 0.
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + id.hashCode()
        result = result * 37 + personal_popup_id.hashCode()
        result = result * 37 + subject.hashCode()
        result = result * 37 + body.hashCode()
        result = result * 37 + image_url.hashCode()
        result = result * 37 + url_scheme.hashCode()
        result = result * 37 + ok_button.hashCode()
        result = result * 37 + image_type.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // Every field is listed even when it holds its default. Numbers and the enum are printed as
      // they are.
      result += """id=$id"""
      result += """personal_popup_id=$personal_popup_id"""
      // Strings are passed through sanitize so that delimiter characters inside a value
      // do not break up the output.
      result += """subject=${sanitize(subject)}"""
      result += """body=${sanitize(body)}"""
      result += """image_url=${sanitize(image_url)}"""
      result += """url_scheme=${sanitize(url_scheme)}"""
      result += """ok_button=${sanitize(ok_button)}"""
      result += """image_type=$image_type"""
      return result.joinToString(prefix = "AppDefaultPopup{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<AppDefaultPopup> = object : ProtoAdapter<AppDefaultPopup>(
        FieldEncoding.LENGTH_DELIMITED, 
        AppDefaultPopup::class, 
        "type.googleapis.com/v1.Popup.AppDefaultPopup", 
        PROTO_3, 
        null, 
        "v1/Model.proto"
      ) {
        // Must skip exactly the same default-valued fields as both encode overloads, or the length
        // prefix that an enclosing writer puts before this message will not match the bytes that
        // follow it.
        override fun encodedSize(value: AppDefaultPopup): Int {
          var size = value.unknownFields.size
          // For example, an id of 300 under tag 1 adds one key byte plus two varint bytes, 3 in
          // all, while an id of 0 adds nothing.
          if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
          if (value.personal_popup_id != 0) size +=
              ProtoAdapter.UINT32.encodedSizeWithTag(2, value.personal_popup_id)
          // For example, a subject of "abc" costs one key byte, one length byte and 3 content
          // bytes, 5 in all.
          if (value.subject != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.subject)
          if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.body)
          if (value.image_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(5,
              value.image_url)
          if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6,
              value.url_scheme)
          if (value.ok_button != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
              value.ok_button)
          // Normal is the constant for 0, so only Book costs bytes here: the key for tag 8 and the
          // value 1 take one byte each, adding 2.
          if (value.image_type != ImageType.Normal) size +=
              ImageType.ADAPTER.encodedSizeWithTag(8, value.image_type)
          return size
        }

        override fun encode(writer: ProtoWriter, value: AppDefaultPopup) {
          // Writes fields in ascending tag order and then appends the retained unknown bytes
          // unchanged.
          if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
          if (value.personal_popup_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
              value.personal_popup_id)
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subject)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.body)
          if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url)
          if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url_scheme)
          if (value.ok_button != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ok_button)
          if (value.image_type != ImageType.Normal) ImageType.ADAPTER.encodeWithTag(writer, 8,
              value.image_type)
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: AppDefaultPopup) {
          // ReverseProtoWriter fills its buffer from the end. Writing the unknown bytes first and
          // the tags in descending order therefore gives the same byte layout as the forward
          // encoder.
          writer.writeBytes(value.unknownFields)
          if (value.image_type != ImageType.Normal) ImageType.ADAPTER.encodeWithTag(writer, 8,
              value.image_type)
          if (value.ok_button != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.ok_button)
          if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url_scheme)
          if (value.image_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 5, value.image_url)
          if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.body)
          if (value.subject != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.subject)
          if (value.personal_popup_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
              value.personal_popup_id)
          if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        }

        override fun decode(reader: ProtoReader): AppDefaultPopup {
          // The locals start at the proto3 defaults, so absent tags decode to the same values the
          // constructor would use. A repeated tag overwrites the earlier value, so the last one
          // wins.
          var id: Int = 0
          var personal_popup_id: Int = 0
          var subject: String = ""
          var body: String = ""
          var image_url: String = ""
          var url_scheme: String = ""
          var ok_button: String = ""
          var image_type: ImageType = ImageType.Normal
          // forEachTag loops to the end of this message's bytes and returns, as a ByteString,
          // whatever was passed to readUnknownField or addUnknownField.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> id = ProtoAdapter.UINT32.decode(reader)
              2 -> personal_popup_id = ProtoAdapter.UINT32.decode(reader)
              3 -> subject = ProtoAdapter.STRING.decode(reader)
              4 -> body = ProtoAdapter.STRING.decode(reader)
              5 -> image_url = ProtoAdapter.STRING.decode(reader)
              6 -> url_scheme = ProtoAdapter.STRING.decode(reader)
              7 -> ok_button = ProtoAdapter.STRING.decode(reader)
              8 -> try {
                image_type = ImageType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                // An enum number with no ImageType constant, such as 5, leaves image_type at
                // Normal and stores 5 again as a varint unknown field under tag 8. It is then
                // written back out when the message is re-encoded.
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return AppDefaultPopup(
            id = id,
            personal_popup_id = personal_popup_id,
            subject = subject,
            body = body,
            image_url = image_url,
            url_scheme = url_scheme,
            ok_button = ok_button,
            image_type = image_type,
            unknownFields = unknownFields
          )
        }

        // Only the unknown bytes are dropped. No field here is annotated as redacted, so every
        // declared value is kept.
        override fun redact(value: AppDefaultPopup): AppDefaultPopup = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * value is the number sent on the wire. fromValue returns null for any other number, and
   * EnumAdapter then throws EnumConstantNotFoundException, which AppDefaultPopup's decoder
   * catches.
   */
  enum class ImageType(
    override val value: Int
  ) : WireEnum {
    Normal(0),
    Book(1);

    companion object {
      /**
       * Normal is passed as the identity value, which is the same default that the OMIT_IDENTITY
       * field in AppDefaultPopup skips.
       */
      @JvmField
      val ADAPTER: ProtoAdapter<ImageType> = object : EnumAdapter<ImageType>(
        ImageType::class, 
        PROTO_3, 
        Normal
      ) {
        override fun fromValue(value: Int): ImageType? = ImageType.fromValue(value)
      }

      @JvmStatic
      fun fromValue(value: Int): ImageType? = when (value) {
        0 -> Normal
        1 -> Book
        else -> null
      }
    }
  }

  /**
   * Has no declared fields, so its only content is unknownFields. Inside Popup, an empty instance
   * still marks the review variant as the chosen one.
   */
  class ReviewPopup(
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<ReviewPopup, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    fun copy(unknownFields: ByteString = this.unknownFields): ReviewPopup =
        ReviewPopup(unknownFields)

    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is ReviewPopup) return false
      if (unknownFields != other.unknownFields) return false
      return true
    }

    /**
     * Unlike the other classes, this hash is not cached; it is simply the hash of the unknown
     * bytes.
     */
    override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The list is never filled, so this always prints ReviewPopup{}, and unknown bytes are not
     * shown.
     */
    override fun toString(): String {
      val result = mutableListOf<String>()
      return result.joinToString(prefix = "ReviewPopup{", separator = ", ", postfix = "}")
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<ReviewPopup> = object : ProtoAdapter<ReviewPopup>(
        FieldEncoding.LENGTH_DELIMITED, 
        ReviewPopup::class, 
        "type.googleapis.com/v1.Popup.ReviewPopup", 
        PROTO_3, 
        null, 
        "v1/Model.proto"
      ) {
        override fun encodedSize(value: ReviewPopup): Int {
          var size = value.unknownFields.size
          return size
        }

        override fun encode(writer: ProtoWriter, value: ReviewPopup) {
          writer.writeBytes(value.unknownFields)
        }

        override fun encode(writer: ReverseProtoWriter, value: ReviewPopup) {
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): ReviewPopup {
          // Every tag is unknown to this type, so each one is read into unknownFields.
          val unknownFields = reader.forEachTag(reader::readUnknownField)
          return ReviewPopup(
            unknownFields = unknownFields
          )
        }

        // Redaction leaves an empty ReviewPopup, which still counts as set once it is nested in a
        // Popup.
        override fun redact(value: ReviewPopup): ReviewPopup = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      private const val serialVersionUID: Long = 0L
    }
  }

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<Popup> = object : ProtoAdapter<Popup>(
      FieldEncoding.LENGTH_DELIMITED, 
      Popup::class, 
      "type.googleapis.com/v1.Popup", 
      PROTO_3, 
      null, 
      "v1/Model.proto"
    ) {
      // encodedSizeWithTag returns 0 for a null value, so an unset variant adds nothing. A set
      // ReviewPopup with no bytes still costs 2: one key byte for tag 2 and one length byte for 0.
      override fun encodedSize(value: Popup): Int {
        var size = value.unknownFields.size
        size += AppDefaultPopup.ADAPTER.encodedSizeWithTag(1, value.app_default)
        size += ReviewPopup.ADAPTER.encodedSizeWithTag(2, value.review_popup)
        return size
      }

      override fun encode(writer: ProtoWriter, value: Popup) {
        // encodeWithTag writes nothing for null, so given the init check, at most one of these two
        // calls produces bytes.
        AppDefaultPopup.ADAPTER.encodeWithTag(writer, 1, value.app_default)
        ReviewPopup.ADAPTER.encodeWithTag(writer, 2, value.review_popup)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: Popup) {
        // Reverse order of the forward encoder, for the same reason as AppDefaultPopup's reverse
        // encode.
        writer.writeBytes(value.unknownFields)
        ReviewPopup.ADAPTER.encodeWithTag(writer, 2, value.review_popup)
        AppDefaultPopup.ADAPTER.encodeWithTag(writer, 1, value.app_default)
      }

      // A repeated tag 1 replaces the earlier AppDefaultPopup rather than merging with it. If both
      // tags appear, both locals are set and the constructor's require throws.
      override fun decode(reader: ProtoReader): Popup {
        var app_default: AppDefaultPopup? = null
        var review_popup: ReviewPopup? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> app_default = AppDefaultPopup.ADAPTER.decode(reader)
            2 -> review_popup = ReviewPopup.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return Popup(
          app_default = app_default,
          review_popup = review_popup,
          unknownFields = unknownFields
        )
      }

      // Unlike the nested adapters, this one recurses: each set variant is redacted through its
      // own adapter, which drops that variant's unknown bytes, and the chosen variant stays the
      // same.
      override fun redact(value: Popup): Popup = value.copy(
        app_default = value.app_default?.let(AppDefaultPopup.ADAPTER::redact),
        review_popup = value.review_popup?.let(ReviewPopup.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L
  }
}
