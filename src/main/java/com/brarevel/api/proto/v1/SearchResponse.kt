/*
 * Defines the search result message and four nested messages, each an immutable value that the
 * Wire protobuf runtime turns to and from bytes through the ADAPTER in its companion. Decoding
 * reads the input's tags once, appends repeated tags to lists, keeps the last value seen for
 * singular tags, and carries unrecognized tags along as unknownFields. Encoding writes the fields
 * back, leaves out zero or empty scalars and null messages, and puts the unknown bytes last.
 * magazine_list and magazine_issue_list form a oneof that the constructor checks. Each CREATOR
 * builds Android Parcelables on the same ADAPTER, and copy, equals and hashCode all include
 * unknownFields.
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
import com.squareup.wire.internal.countNonNull
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Repeated fields come in as plain constructor parameters and are stored by the body properties
 * below, while the oneof members and page counts are stored directly. The page counts use UINT32
 * held in a Kotlin Int. On the wire 0 means absent, so a count of 0 and a count never sent decode
 * to the same value.
 */
public class SearchResponse(
  suggests: List<Suggest> = emptyList(),
  mangas: List<Manga> = emptyList(),
  books: List<Book> = emptyList(),
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.SearchResponse${'$'}MagazineList#ADAPTER",
    jsonName = "magazineList",
    oneofName = "search_results_for_magazines",
    schemaIndex = 3,
  )
  public val magazine_list: MagazineList? = null,
  @field:WireField(
    tag = 5,
    adapter = "com.brarevel.api.proto.v1.SearchResponse${'$'}MagazineIssueList#ADAPTER",
    jsonName = "magazineIssueList",
    oneofName = "search_results_for_magazines",
    schemaIndex = 4,
  )
  public val magazine_issue_list: MagazineIssueList? = null,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageCountOfMangas",
    schemaIndex = 5,
  )
  public val page_count_of_mangas: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageCountOfBooks",
    schemaIndex = 6,
  )
  public val page_count_of_books: Int = 0,
  mangas_by_tags: List<MangasByTag> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SearchResponse, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.SearchResponse${'$'}Suggest#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 0,
  )
  /**
   * Decode appends one element per tag-1 record in stream order, so the list keeps the order the
   * records arrived in.
   */
  public val suggests: List<Suggest> = immutableCopyOf("suggests", suggests)

  @field:WireField(
    tag = 2,
    adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.Book#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  public val books: List<Book> = immutableCopyOf("books", books)

  @field:WireField(
    tag = 8,
    adapter = "com.brarevel.api.proto.v1.SearchResponse${'$'}MangasByTag#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "mangasByTags",
    schemaIndex = 7,
  )
  /**
   * Tag 8 is numbered after the oneof tags 4 and 5 but is stored with the other lists. Each
   * element pairs one Tag with its mangas.
   */
  public val mangas_by_tags: List<MangasByTag> = immutableCopyOf("mangas_by_tags", mangas_by_tags)

  init {
    // Enforces the oneof because countNonNull counts the arguments that are set. Passing both
    // throws IllegalArgumentException, whether the call comes from the constructor, copy or
    // decode. For example, copy(magazine_list = x) on a value whose magazine_issue_list is set
    // fails unless the same call also passes magazine_issue_list = null.
    require(countNonNull(magazine_list, magazine_issue_list) <= 1) {
      "At most one of magazine_list, magazine_issue_list may be non-null"
    }
  }

  /**
   * Always throws AssertionError, so derive changed values with copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Goes back through the primary constructor, so the oneof check and immutableCopyOf run again on
   * the result. Arguments left out keep this instance's values.
   */
  public fun copy(
    suggests: List<Suggest> = this.suggests,
    mangas: List<Manga> = this.mangas,
    books: List<Book> = this.books,
    magazine_list: MagazineList? = this.magazine_list,
    magazine_issue_list: MagazineIssueList? = this.magazine_issue_list,
    page_count_of_mangas: Int = this.page_count_of_mangas,
    page_count_of_books: Int = this.page_count_of_books,
    mangas_by_tags: List<MangasByTag> = this.mangas_by_tags,
    unknownFields: ByteString = this.unknownFields,
  ): SearchResponse = SearchResponse(suggests, mangas, books, magazine_list, magazine_issue_list,
      page_count_of_mangas, page_count_of_books, mangas_by_tags, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchResponse) return false
    // unknownFields take part in equality, so two responses with the same known fields but
    // different unrecognized tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (suggests != other.suggests) return false
    if (mangas != other.mangas) return false
    if (books != other.books) return false
    if (magazine_list != other.magazine_list) return false
    if (magazine_issue_list != other.magazine_issue_list) return false
    if (page_count_of_mangas != other.page_count_of_mangas) return false
    if (page_count_of_books != other.page_count_of_books) return false
    if (mangas_by_tags != other.mangas_by_tags) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode caches the result, and 0 there means not yet computed, so a hash that works
    // out to exactly 0 is recomputed on every call. Fields fold in as result * 37 + next and wrap
    // on Int overflow. For example, a running value of 2 followed by a field hash of 5 gives 79.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + suggests.hashCode()
      result = result * 37 + mangas.hashCode()
      result = result * 37 + books.hashCode()
      // A null oneof member adds 0, the same as a member whose hashCode is 0.
      result = result * 37 + (magazine_list?.hashCode() ?: 0)
      result = result * 37 + (magazine_issue_list?.hashCode() ?: 0)
      result = result * 37 + page_count_of_mangas.hashCode()
      result = result * 37 + page_count_of_books.hashCode()
      result = result * 37 + mangas_by_tags.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Empty lists and null oneof members are left out, but both page counts are always printed. A
   * default SearchResponse() prints SearchResponse{page_count_of_mangas=0, page_count_of_books=0}.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (suggests.isNotEmpty()) result += """suggests=$suggests"""
    if (mangas.isNotEmpty()) result += """mangas=$mangas"""
    if (books.isNotEmpty()) result += """books=$books"""
    if (magazine_list != null) result += """magazine_list=$magazine_list"""
    if (magazine_issue_list != null) result += """magazine_issue_list=$magazine_issue_list"""
    result += """page_count_of_mangas=$page_count_of_mangas"""
    result += """page_count_of_books=$page_count_of_books"""
    if (mangas_by_tags.isNotEmpty()) result += """mangas_by_tags=$mangas_by_tags"""
    return result.joinToString(prefix = "SearchResponse{", separator = ", ", postfix = "}")
  }

  /**
   * Pairs one Tag message with a list of mangas and appears as each element of mangas_by_tags (tag
   * 8). The tag field is a nullable message, and null means it is absent on the wire.
   */
  public class MangasByTag(
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val tag: Tag? = null,
    mangas: List<Manga> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MangasByTag, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 2,
      adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 1,
    )
    public val mangas: List<Manga> = immutableCopyOf("mangas", mangas)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      tag: Tag? = this.tag,
      mangas: List<Manga> = this.mangas,
      unknownFields: ByteString = this.unknownFields,
    ): MangasByTag = MangasByTag(tag, mangas, unknownFields)

    /**
     * Compares unknownFields first, then tag and mangas, and it is equal only when all three
     * match.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangasByTag) return false
      if (unknownFields != other.unknownFields) return false
      if (tag != other.tag) return false
      if (mangas != other.mangas) return false
      return true
    }

    /**
     * Uses the same cached 37-multiplier fold as the outer hashCode, and a null tag adds 0.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (tag?.hashCode() ?: 0)
        result = result * 37 + mangas.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * A null tag and an empty list are both left out, so MangasByTag() prints MangasByTag{}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (tag != null) result += """tag=$tag"""
      if (mangas.isNotEmpty()) result += """mangas=$mangas"""
      return result.joinToString(prefix = "MangasByTag{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MangasByTag> = object : ProtoAdapter<MangasByTag>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangasByTag::class, 
        "type.googleapis.com/v1.SearchResponse.MangasByTag", 
        PROTO_3, 
        null, 
        "v1/View/Search.proto"
      ) {
        // The size is the unknown bytes, plus the tag record when tag is set, plus one
        // length-delimited record per manga. It must agree with both encode methods so the parent
        // can write a correct length prefix.
        public override fun encodedSize(`value`: MangasByTag): Int {
          var size = value.unknownFields.size
          if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
          size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
          return size
        }

        // Writes fields in tag order 1 then 2, then the unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MangasByTag) {
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          writer.writeBytes(value.unknownFields)
        }

        // ReverseProtoWriter builds the output back to front, so the calls run in the opposite
        // order to the ProtoWriter encode: unknown, then 2, then 1. Both encoders then produce the
        // same byte order of 1, 2, unknown.
        public override fun encode(writer: ReverseProtoWriter, `value`: MangasByTag) {
          writer.writeBytes(value.unknownFields)
          Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
          if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
        }

        // Starts from the defaults, so a record with no tag-1 field decodes with tag = null.
        // forEachTag returns the bytes of any tags it did not recognize.
        public override fun decode(reader: ProtoReader): MangasByTag {
          var tag: Tag? = null
          val mangas = mutableListOf<Manga>()
          val unknownFields = reader.forEachTag { tagTag ->
            when (tagTag) {
              // A second tag-1 record replaces the first one; the two are not merged.
              1 -> tag = Tag.ADAPTER.decode(reader)
              2 -> mangas.add(Manga.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tagTag)
            }
          }
          // Passes the mutable list to the constructor, which stores it through immutableCopyOf.
          return MangasByTag(
            tag = tag,
            mangas = mangas,
            unknownFields = unknownFields
          )
        }

        // Redacts the nested Tag and each Manga through their own adapters and drops
        // unknownFields. A null tag stays null.
        public override fun redact(`value`: MangasByTag): MangasByTag = value.copy(
          tag = value.tag?.let(Tag.ADAPTER::redact),
          mangas = value.mangas.redactElements(Manga.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels this message by way of the same ADAPTER used for wire encoding.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MangasByTag> = AndroidMessage.newCreator(ADAPTER)

      /**
       * Serialization version id for the Java serialization that AndroidMessage supports.
       */
      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * A single search suggestion made of three scalars. Because of OMIT_IDENTITY, an empty keyword
   * or manga_name and a manga_id of 0 are not written and decode back to the same defaults.
   */
  public class Suggest(
    @field:WireField(
      tag = 1,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 0,
    )
    public val keyword: String = "",
    @field:WireField(
      tag = 2,
      adapter = "com.squareup.wire.ProtoAdapter#UINT32",
      jsonName = "mangaId",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 1,
    )
    public val manga_id: Int = 0,
    @field:WireField(
      tag = 3,
      adapter = "com.squareup.wire.ProtoAdapter#STRING",
      jsonName = "mangaName",
      label = WireField.Label.OMIT_IDENTITY,
      schemaIndex = 2,
    )
    public val manga_name: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<Suggest, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws AssertionError, so use copy to change fields.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public fun copy(
      keyword: String = this.keyword,
      manga_id: Int = this.manga_id,
      manga_name: String = this.manga_name,
      unknownFields: ByteString = this.unknownFields,
    ): Suggest = Suggest(keyword, manga_id, manga_name, unknownFields)

    /**
     * unknownFields take part, so identical scalars with different unrecognized tags compare as
     * unequal.
     */
    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is Suggest) return false
      if (unknownFields != other.unknownFields) return false
      if (keyword != other.keyword) return false
      if (manga_id != other.manga_id) return false
      if (manga_name != other.manga_name) return false
      return true
    }

    /**
     * Uses the same lazy 37-multiplier fold as the other messages, cached in super.hashCode.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + keyword.hashCode()
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + manga_name.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * Always lists all three fields, even at their defaults, and passes both strings through
     * sanitize before printing.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      result += """keyword=${sanitize(keyword)}"""
      result += """manga_id=$manga_id"""
      result += """manga_name=${sanitize(manga_name)}"""
      return result.joinToString(prefix = "Suggest{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<Suggest> = object : ProtoAdapter<Suggest>(
        FieldEncoding.LENGTH_DELIMITED, 
        Suggest::class, 
        "type.googleapis.com/v1.SearchResponse.Suggest", 
        PROTO_3, 
        null, 
        "v1/View/Search.proto"
      ) {
        // Each field counts only when it differs from its default. For example, keyword "ab" costs
        // 4 bytes (a 1-byte key, a 1-byte length and 2 UTF-8 bytes), and manga_id 300 costs 3
        // bytes (a 1-byte key and a 2-byte varint).
        public override fun encodedSize(`value`: Suggest): Int {
          var size = value.unknownFields.size
          if (value.keyword != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.keyword)
          if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
          if (value.manga_name != "") size +=
              ProtoAdapter.STRING.encodedSizeWithTag(3, value.manga_name)
          return size
        }

        // Writes tags 1, 2 and 3 in order, then the unknown bytes, and skips each default value as
        // encodedSize does.
        public override fun encode(writer: ProtoWriter, `value`: Suggest) {
          if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.manga_name)
          writer.writeBytes(value.unknownFields)
        }

        // Calls run in reverse (unknown, 3, 2, 1) so the back-to-front writer produces the same 1,
        // 2, 3, unknown layout as the forward encoder.
        public override fun encode(writer: ReverseProtoWriter, `value`: Suggest) {
          writer.writeBytes(value.unknownFields)
          if (value.manga_name != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
              value.manga_name)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.keyword != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.keyword)
        }

        // Missing tags leave "" and 0, matching what encode leaves out, so default values survive
        // a round trip.
        public override fun decode(reader: ProtoReader): Suggest {
          var keyword: String = ""
          var manga_id: Int = 0
          var manga_name: String = ""
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> keyword = ProtoAdapter.STRING.decode(reader)
              2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
              3 -> manga_name = ProtoAdapter.STRING.decode(reader)
              else -> reader.readUnknownField(tag)
            }
          }
          // A repeated tag keeps only its last value, because each match overwrites the local
          // variable.
          return Suggest(
            keyword = keyword,
            manga_id = manga_id,
            manga_name = manga_name,
            unknownFields = unknownFields
          )
        }

        // No field here carries the redacted flag in its WireField annotation, so keyword,
        // manga_id and manga_name pass through and only unknownFields are cleared.
        public override fun redact(`value`: Suggest): Suggest = value.copy(
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels a Suggest by way of its wire encoding through ADAPTER.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<Suggest> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Wraps the magazine results for tag 4 of SearchResponse. As a message it can be a oneof member,
   * which a bare repeated field cannot be in protobuf.
   */
  public class MagazineList(
    magazines: List<Magazine> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MagazineList, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.Magazine#ADAPTER",
      label = WireField.Label.REPEATED,
      schemaIndex = 0,
    )
    public val magazines: List<Magazine> = immutableCopyOf("magazines", magazines)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Returns a new instance built by the constructor, and the magazines list goes through
     * immutableCopyOf again.
     */
    public fun copy(magazines: List<Magazine> = this.magazines, unknownFields: ByteString =
        this.unknownFields): MagazineList = MagazineList(magazines, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MagazineList) return false
      if (unknownFields != other.unknownFields) return false
      if (magazines != other.magazines) return false
      return true
    }

    /**
     * An empty magazines list still contributes its list hashCode to the fold.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + magazines.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * An empty list prints as MagazineList{}, which looks the same as a default instance.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (magazines.isNotEmpty()) result += """magazines=$magazines"""
      return result.joinToString(prefix = "MagazineList{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MagazineList> = object : ProtoAdapter<MagazineList>(
        FieldEncoding.LENGTH_DELIMITED, 
        MagazineList::class, 
        "type.googleapis.com/v1.SearchResponse.MagazineList", 
        PROTO_3, 
        null, 
        "v1/View/Search.proto"
      ) {
        // With an empty list and no unknown bytes the size is 0, and the parent still writes a key
        // and a zero length for it.
        public override fun encodedSize(`value`: MagazineList): Int {
          var size = value.unknownFields.size
          size += Magazine.ADAPTER.asRepeated().encodedSizeWithTag(1, value.magazines)
          return size
        }

        // Writes one tag-1 record per magazine, then the unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MagazineList) {
          Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazines)
          writer.writeBytes(value.unknownFields)
        }

        // The reverse order (unknown, then the records) gives the same bytes as the forward
        // encoder.
        public override fun encode(writer: ReverseProtoWriter, `value`: MagazineList) {
          writer.writeBytes(value.unknownFields)
          Magazine.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazines)
        }

        // Each tag-1 record appends one Magazine in stream order, and every other tag is kept as
        // unknown bytes.
        public override fun decode(reader: ProtoReader): MagazineList {
          val magazines = mutableListOf<Magazine>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> magazines.add(Magazine.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return MagazineList(
            magazines = magazines,
            unknownFields = unknownFields
          )
        }

        // Redacts every Magazine through Magazine.ADAPTER and drops unknownFields.
        public override fun redact(`value`: MagazineList): MagazineList = value.copy(
          magazines = value.magazines.redactElements(Magazine.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels a MagazineList through its ADAPTER.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MagazineList> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  /**
   * Wraps the magazine-issue results for tag 5 of SearchResponse, the other member of the oneof
   * with MagazineList.
   */
  public class MagazineIssueList(
    magazine_issues: List<MagazineIssue> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
  ) : AndroidMessage<MagazineIssueList, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
      tag = 1,
      adapter = "com.brarevel.api.proto.v1.MagazineIssue#ADAPTER",
      label = WireField.Label.REPEATED,
      jsonName = "magazineIssues",
      schemaIndex = 0,
    )
    public val magazine_issues: List<MagazineIssue> = immutableCopyOf("magazine_issues",
        magazine_issues)

    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Rebuilds through the constructor, so magazine_issues goes through immutableCopyOf again.
     */
    public fun copy(magazine_issues: List<MagazineIssue> = this.magazine_issues, unknownFields:
        ByteString = this.unknownFields): MagazineIssueList =
        MagazineIssueList(magazine_issues, unknownFields)

    public override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MagazineIssueList) return false
      if (unknownFields != other.unknownFields) return false
      if (magazine_issues != other.magazine_issues) return false
      return true
    }

    /**
     * Same cached fold as MagazineList, over unknownFields and magazine_issues.
     */
    public override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + magazine_issues.hashCode()
        super.hashCode = result
      }
      return result
    }

    /**
     * An empty list prints as MagazineIssueList{}.
     */
    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (magazine_issues.isNotEmpty()) result += """magazine_issues=$magazine_issues"""
      return result.joinToString(prefix = "MagazineIssueList{", separator = ", ", postfix = "}")
    }

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<MagazineIssueList> = object : ProtoAdapter<MagazineIssueList>(
        FieldEncoding.LENGTH_DELIMITED, 
        MagazineIssueList::class, 
        "type.googleapis.com/v1.SearchResponse.MagazineIssueList", 
        PROTO_3, 
        null, 
        "v1/View/Search.proto"
      ) {
        // The size is the unknown bytes plus one length-delimited tag-1 record for each issue, and
        // 0 when both are empty.
        public override fun encodedSize(`value`: MagazineIssueList): Int {
          var size = value.unknownFields.size
          size += MagazineIssue.ADAPTER.asRepeated().encodedSizeWithTag(1, value.magazine_issues)
          return size
        }

        // Writes the issue records, then the unknown bytes.
        public override fun encode(writer: ProtoWriter, `value`: MagazineIssueList) {
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazine_issues)
          writer.writeBytes(value.unknownFields)
        }

        // Unknown bytes go in first here because the reverse writer puts them last in the final
        // output.
        public override fun encode(writer: ReverseProtoWriter, `value`: MagazineIssueList) {
          writer.writeBytes(value.unknownFields)
          MagazineIssue.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.magazine_issues)
        }

        // Appends one MagazineIssue per tag-1 record, and other tags go to unknownFields.
        public override fun decode(reader: ProtoReader): MagazineIssueList {
          val magazine_issues = mutableListOf<MagazineIssue>()
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> magazine_issues.add(MagazineIssue.ADAPTER.decode(reader))
              else -> reader.readUnknownField(tag)
            }
          }
          return MagazineIssueList(
            magazine_issues = magazine_issues,
            unknownFields = unknownFields
          )
        }

        // Redacts each MagazineIssue through its adapter and clears unknownFields.
        public override fun redact(`value`: MagazineIssueList): MagazineIssueList = value.copy(
          magazine_issues = value.magazine_issues.redactElements(MagazineIssue.ADAPTER),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels a MagazineIssueList through its ADAPTER.
       */
      @JvmField
      public val CREATOR: Parcelable.Creator<MagazineIssueList> = AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
  }

  public companion object {
    /**
     * Encodes and decodes the whole response. The type URL and the proto path given here identify
     * the message and its schema file.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchResponse> = object : ProtoAdapter<SearchResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchResponse::class, 
      "type.googleapis.com/v1.SearchResponse", 
      PROTO_3, 
      null, 
      "v1/View/Search.proto"
    ) {
      // Repeated fields add one record per element, and a null oneof member adds 0. A page count
      // adds nothing when 0; a count of 3 adds 2 bytes (key plus a 1-byte varint), and 200 adds 3
      // bytes (key plus a 2-byte varint).
      public override fun encodedSize(`value`: SearchResponse): Int {
        var size = value.unknownFields.size
        size += Suggest.ADAPTER.asRepeated().encodedSizeWithTag(1, value.suggests)
        size += Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
        size += Book.ADAPTER.asRepeated().encodedSizeWithTag(3, value.books)
        // A non-null MagazineList with nothing in it still costs 2 bytes (key and zero length).
        // Decode then reads tag 4 and rebuilds a non-null empty list, so the member that was set
        // survives a round trip.
        size += MagazineList.ADAPTER.encodedSizeWithTag(4, value.magazine_list)
        size += MagazineIssueList.ADAPTER.encodedSizeWithTag(5, value.magazine_issue_list)
        if (value.page_count_of_mangas != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(6, value.page_count_of_mangas)
        if (value.page_count_of_books != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(7, value.page_count_of_books)
        size += MangasByTag.ADAPTER.asRepeated().encodedSizeWithTag(8, value.mangas_by_tags)
        return size
      }

      // Output order is 1, 2, 3, 6, 7, 8, then the oneof tags 4 and 5, then the unknown bytes. The
      // reverse encoder below yields the same order, so a change to one needs the same change to
      // the other.
      public override fun encode(writer: ProtoWriter, `value`: SearchResponse) {
        Suggest.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.suggests)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.books)
        if (value.page_count_of_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.page_count_of_mangas)
        if (value.page_count_of_books != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.page_count_of_books)
        MangasByTag.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.mangas_by_tags)
        // encodeWithTag writes nothing for a null member, so at most one of these two calls emits
        // bytes.
        MagazineList.ADAPTER.encodeWithTag(writer, 4, value.magazine_list)
        MagazineIssueList.ADAPTER.encodeWithTag(writer, 5, value.magazine_issue_list)
        writer.writeBytes(value.unknownFields)
      }

      // Calls run exactly opposite to the forward encoder (unknown, 5, 4, 8, 7, 6, 3, 2, 1)
      // because ReverseProtoWriter prepends. The result is the same 1, 2, 3, 6, 7, 8, 4, 5,
      // unknown layout.
      public override fun encode(writer: ReverseProtoWriter, `value`: SearchResponse) {
        writer.writeBytes(value.unknownFields)
        MagazineIssueList.ADAPTER.encodeWithTag(writer, 5, value.magazine_issue_list)
        MagazineList.ADAPTER.encodeWithTag(writer, 4, value.magazine_list)
        MangasByTag.ADAPTER.asRepeated().encodeWithTag(writer, 8, value.mangas_by_tags)
        if (value.page_count_of_books != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
            value.page_count_of_books)
        if (value.page_count_of_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 6,
            value.page_count_of_mangas)
        Book.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.books)
        Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
        Suggest.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.suggests)
      }

      // Locals start at the same defaults encode leaves out, so absent tags decode as empty lists,
      // null members and zero counts.
      public override fun decode(reader: ProtoReader): SearchResponse {
        val suggests = mutableListOf<Suggest>()
        val mangas = mutableListOf<Manga>()
        val books = mutableListOf<Book>()
        var magazine_list: MagazineList? = null
        var magazine_issue_list: MagazineIssueList? = null
        var page_count_of_mangas: Int = 0
        var page_count_of_books: Int = 0
        val mangas_by_tags = mutableListOf<MangasByTag>()
        // forEachTag reads records until the message ends and returns the bytes of every tag that
        // fell to readUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> suggests.add(Suggest.ADAPTER.decode(reader))
            2 -> mangas.add(Manga.ADAPTER.decode(reader))
            3 -> books.add(Book.ADAPTER.decode(reader))
            // A later tag-4 record replaces an earlier one. If the input has both tag 4 and tag 5,
            // both locals end up set and the constructor's oneof check throws.
            4 -> magazine_list = MagazineList.ADAPTER.decode(reader)
            5 -> magazine_issue_list = MagazineIssueList.ADAPTER.decode(reader)
            // Decodes into a Kotlin Int, the same type the UINT32 encoder takes.
            6 -> page_count_of_mangas = ProtoAdapter.UINT32.decode(reader)
            7 -> page_count_of_books = ProtoAdapter.UINT32.decode(reader)
            8 -> mangas_by_tags.add(MangasByTag.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments send each local to its own field, and the constructor applies the oneof
        // check to the decoded values.
        return SearchResponse(
          suggests = suggests,
          mangas = mangas,
          books = books,
          magazine_list = magazine_list,
          magazine_issue_list = magazine_issue_list,
          page_count_of_mangas = page_count_of_mangas,
          page_count_of_books = page_count_of_books,
          mangas_by_tags = mangas_by_tags,
          unknownFields = unknownFields
        )
      }

      // Redacts every nested message through its own adapter and keeps whichever oneof member is
      // set. Both page counts pass through unchanged, and unknownFields are cleared.
      public override fun redact(`value`: SearchResponse): SearchResponse = value.copy(
        suggests = value.suggests.redactElements(Suggest.ADAPTER),
        mangas = value.mangas.redactElements(Manga.ADAPTER),
        books = value.books.redactElements(Book.ADAPTER),
        magazine_list = value.magazine_list?.let(MagazineList.ADAPTER::redact),
        magazine_issue_list = value.magazine_issue_list?.let(MagazineIssueList.ADAPTER::redact),
        mangas_by_tags = value.mangas_by_tags.redactElements(MangasByTag.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels a SearchResponse by way of ADAPTER, so a parcel holds the same bytes as the wire
     * form.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<SearchResponse> = AndroidMessage.newCreator(ADAPTER)

    /**
     * Serialization version id for the Java serialization that AndroidMessage supports.
     */
    private const val serialVersionUID: Long = 0L
  }
}
