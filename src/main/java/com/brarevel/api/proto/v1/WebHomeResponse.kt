/*
 * Models a home-screen payload of banners and manga lists as immutable proto3 messages, and turns
 * them into protobuf wire bytes and back through the companion ADAPTER objects. Decoding collects
 * repeated fields into mutable lists and then hands them to the constructor, which exposes them as
 * read-only lists. Tags the adapter does not recognise are kept in unknownFields and written back
 * out on encode, so a decode/encode round trip keeps them. The nested MangasByTag message groups
 * mangas under an optional Tag and a thumbnail URL, and is encoded as each element of field 4
 * through its own adapter. Both classes are Parcelable through CREATOR, which is built from the
 * same adapter.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * With every argument left at its default, this builds an empty message that encodes to zero
 * bytes.
 */
public class WebHomeResponse(
  top_banners: List<Banner> = emptyList(),
  updated_mangas: List<Manga> = emptyList(),
  rankings: List<Manga> = emptyList(),
  mangas_by_tag_list: List<MangasByTag> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WebHomeResponse, Nothing>(ADAPTER, unknownFields) {
  /**
   * Field number 1 on the wire; jsonName gives the camel-case key used for JSON, and schemaIndex
   * gives the field's position in schema order.
   */
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "topBanners",
    schemaIndex = 0,
  )
  public val top_banners: List<Banner> = immutableCopyOf("top_banners", top_banners)

  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "updatedMangas",
    schemaIndex = 1,
  )
  public val updated_mangas: List<Manga> = immutableCopyOf("updated_mangas", updated_mangas)

  /**
   * There is no jsonName here because the camel-case form of rankings is the same as the field
   * name.
   */
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val rankings: List<Manga> = immutableCopyOf("rankings", rankings)

  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.WebHomeResponse${'$'}MangasByTag#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "mangasByTagList",
    schemaIndex = 3,
  )
  public val mangas_by_tag_list: List<MangasByTag> = immutableCopyOf("mangas_by_tag_list", mangas_by_tag_list)

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws, so new instances with changed fields must come from copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Any argument not passed keeps the current value, unknownFields included; for example,
   * copy(rankings = emptyList()) keeps the banners and the preserved unknown bytes.
   */
  public fun copy(
    top_banners: List<Banner> = this.top_banners,
    updated_mangas: List<Manga> = this.updated_mangas,
    rankings: List<Manga> = this.rankings,
    mangas_by_tag_list: List<MangasByTag> = this.mangas_by_tag_list,
    unknownFields: ByteString = this.unknownFields,
  ): WebHomeResponse = WebHomeResponse(top_banners, updated_mangas, rankings, mangas_by_tag_list,
      unknownFields)

  /**
   * unknownFields takes part in the comparison, so two messages with equal known fields but
   * different preserved unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WebHomeResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (top_banners != other.top_banners) return false
    if (updated_mangas != other.updated_mangas) return false
    if (rankings != other.rankings) return false
    if (mangas_by_tag_list != other.mangas_by_tag_list) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the base class, and 0 means not yet computed; a hash that really works
    // out to 0 is simply recomputed on each call, which is harmless because the fields never
    // change.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + top_banners.hashCode()
      result = result * 37 + updated_mangas.hashCode()
      result = result * 37 + rankings.hashCode()
      result = result * 37 + mangas_by_tag_list.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists are left out, so an empty message prints as WebHomeResponse{}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (top_banners.isNotEmpty()) result += """top_banners=$top_banners"""
    if (updated_mangas.isNotEmpty()) result += """updated_mangas=$updated_mangas"""
    if (rankings.isNotEmpty()) result += """rankings=$rankings"""
    if (mangas_by_tag_list.isNotEmpty()) result += """mangas_by_tag_list=$mangas_by_tag_list"""
    return result.joinToString(prefix = "WebHomeResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Holds one group of mangas for an optional tag, together with a thumbnail URL.
   */
  public class MangasByTag(
    tag: Tag? = null,
    mangas: List<Manga> = emptyList(),
    thumbnail_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MangasByTag, Nothing>(ADAPTER, unknownFields) {
    /**
     * OMIT_IDENTITY means a null tag is not written at all.
     */
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val tag: Tag? = tag

    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    /**
     * The proto3 default of an empty string is treated as absent and is not written; encodedSize
     * and both encode methods check for "" to match this.
     */
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      jsonName = "thumbnailUrl",
      schemaIndex = 2,
    )
    public val thumbnail_url: String = thumbnail_url

    @Deprecated(
      message = "Shouldn't be used in Kotlin",
      level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      tag: Tag? = this.tag,
      mangas: List<Manga> = this.mangas,
      thumbnail_url: String = this.thumbnail_url,
      unknownFields: ByteString = this.unknownFields,
    ): MangasByTag = MangasByTag(tag, mangas, thumbnail_url, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangasByTag) return false
      if (unknownFields != other.unknownFields) return false
      if (tag != other.tag) return false
      if (mangas != other.mangas) return false
      if (thumbnail_url != other.thumbnail_url) return false
      return true
    }

    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        // A null tag adds 0 to the hash.
        result = result * 37 + (tag?.hashCode() ?: 0)
        result = result * 37 + mangas.hashCode()
        result = result * 37 + thumbnail_url.hashCode()
        super.hashCode = result
      }
      return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (tag != null) result += """tag=$tag"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      // Unlike the other fields, thumbnail_url is always printed, even when it is empty, after
      // passing through sanitize.
      result += """thumbnail_url=${sanitize(thumbnail_url)}"""
      return result.joinToString(prefix = "MangasByTag{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MangasByTag> = object : ProtoAdapter<MangasByTag>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangasByTag::class, 
        "type.googleapis.com/v1.WebHomeResponse.MangasByTag", 
        PROTO_3, 
        null, 
        "v1/View/WebHome.proto"
      ) {
        // This must equal the byte count that encode produces, because the writer depends on the
        // size to frame this message when it is nested as element 4 of the outer list.
        public override fun encodedSize(`value`: MangasByTag): Int {
          var size = value.unknownFields.size
          size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
          if (value.thumbnail_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
              value.thumbnail_url)
          return size
        }

        public override fun encode(writer: ProtoWriter, `value`: MangasByTag) {
          Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
              value.thumbnail_url)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer from the end toward the front, so the steps run in
        // the opposite order of the forward encode, unknownFields first, and the bytes come out in
        // the same layout.
        public override fun encode(writer: ReverseProtoWriter, `value`: MangasByTag) {
          writer.writeBytes(value.unknownFields)
          if (value.thumbnail_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
              value.thumbnail_url)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
        }

        // Fields that never appear keep their defaults; if tag 1 or 3 appears more than once, the
        // later value replaces the earlier one.
        public override fun decode(reader: ProtoReader): MangasByTag {
          var tag: Tag? = null
          val mangas = mutableListOf<Manga>()
          var thumbnail_url: String = ""
          // forEachTag returns the bytes that readUnknownField collected for tags not matched
          // below.
          val unknownFields = reader.forEachTag { nextTag ->
            when (nextTag) {
              1 -> tag = Tag.ADAPTER.decode(reader)
              2 -> mangas.add(Manga.ADAPTER.decode(reader))
              3 -> thumbnail_url = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(nextTag)
            }
          }
          return MangasByTag(
            tag = tag,
            mangas = mangas,
            thumbnail_url = thumbnail_url,
            unknownFields = unknownFields
          )
        }

        // Clears unknownFields and redacts the nested tag and each manga through their own
        // adapters, while thumbnail_url is kept as it is.
        public override fun redact(`value`: MangasByTag): MangasByTag = value.copy(
          tag = value.tag?.let(Tag.ADAPTER::redact),
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Lets instances pass through an Android Parcel, using ADAPTER to write and read the bytes.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MangasByTag> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WebHomeResponse> = object : ProtoAdapter<WebHomeResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      WebHomeResponse::class, 
      "type.googleapis.com/v1.WebHomeResponse", 
      PROTO_3, 
      null, 
      "v1/View/WebHome.proto"
    ) {
      // Starts from the preserved unknown bytes and adds each repeated field; empty lists add
      // nothing, so an empty message has size 0.
      public override fun encodedSize(`value`: WebHomeResponse): Int {
        var size = value.unknownFields.size
        size += Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.top_banners)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.updated_mangas)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(3, value.rankings)
        size += MangasByTag.ADAPTER.asRepeated().encodedSizeWithTag(4, value.mangas_by_tag_list)
        return size
      }

      // Fields are written in ascending tag order, and the unknown bytes are appended last.
      public override fun encode(writer: ProtoWriter, `value`: WebHomeResponse) {
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_mangas)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rankings)
        MangasByTag.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mangas_by_tag_list)
        writer.writeBytes(value.unknownFields)
      }

      // This mirrors the forward encode in reverse so that the resulting bytes are the same.
      public override fun encode(writer: ReverseProtoWriter, `value`: WebHomeResponse) {
        writer.writeBytes(value.unknownFields)
        MangasByTag.ADAPTER.asRepeated().encodeWithTag(writer, 4, value.mangas_by_tag_list)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.rankings)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.updated_mangas)
        Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
      }

      // Repeated entries are appended in the order they arrive, so two tag-3 records on the wire
      // give a rankings list of size 2 in that same order, even if other tags come between them.
      public override fun decode(reader: ProtoReader): WebHomeResponse {
        val top_banners = mutableListOf<Banner>()
        val updated_mangas = mutableListOf<Manga>()
        val rankings = mutableListOf<Manga>()
        val mangas_by_tag_list = mutableListOf<MangasByTag>()
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> top_banners.add(Banner.ADAPTER.decode(reader))
            2 -> updated_mangas.add(Manga.ADAPTER.decode(reader))
            3 -> rankings.add(Manga.ADAPTER.decode(reader))
            // Each element is a complete MangasByTag, decoded by the nested adapter.
            4 -> mangas_by_tag_list.add(MangasByTag.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return WebHomeResponse(
          top_banners = top_banners,
          updated_mangas = updated_mangas,
          rankings = rankings,
          mangas_by_tag_list = mangas_by_tag_list,
          unknownFields = unknownFields
        )
      }

      // Redaction goes through every list element with the matching adapter and drops the unknown
      // bytes, so no unrecognised data survives in the result.
      public override fun redact(`value`: WebHomeResponse): WebHomeResponse = value.copy(
        top_banners = value.top_banners.redactElements(Banner.ADAPTER),
        updated_mangas = value.updated_mangas.redactElements(Manga.ADAPTER),
        rankings = value.rankings.redactElements(Manga.ADAPTER),
        mangas_by_tag_list = value.mangas_by_tag_list.redactElements(MangasByTag.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Built from the outer ADAPTER, so parceling uses the same encoding as the wire format.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<WebHomeResponse> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
