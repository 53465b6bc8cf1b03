/*
 * Holds one proto3 search message as an immutable, Android-parcelable value: an optional
 * DeviceInfo, a query string and two unsigned 32-bit page numbers, plus unrecognized bytes. The
 * companion ADAPTER sizes, encodes and decodes it, and skips any field equal to its default (null,
 * "" or 0), so a default field and an absent one are indistinguishable after a round trip. decode
 * fills local defaults tag by tag before building the instance, and redact strips unknown bytes
 * and redacts the nested DeviceInfo. CREATOR parcels through the same adapter.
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

public class SearchRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val query: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageIndexOfMangas",
    schemaIndex = 2,
  )
  public val page_index_of_mangas: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "pageIndexOfBooks",
    schemaIndex = 3,
  )
  public val page_index_of_books: Int = 0,
  /**
   * Unrecognized fields parsed from the wire format.
   */
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<SearchRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws; build changed instances with copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields takes part in equality, so messages differing only in unrecognized bytes are
   * unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SearchRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (query != other.query) return false
    if (page_index_of_mangas != other.page_index_of_mangas) return false
    if (page_index_of_books != other.page_index_of_books) return false
    return true
  }

  override fun hashCode(): Int {
    // The value cached in super.hashCode is reused unless it is 0, which marks "not computed". The
    // fields are folded as result * 37 + next, in declaration order.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + query.hashCode()
      result = result * 37 + page_index_of_mangas.hashCode()
      result = result * 37 + page_index_of_books.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    // The query goes through sanitize before it is embedded in the braces-and-commas format.
    result += """query=${sanitize(query)}"""
    result += """page_index_of_mangas=$page_index_of_mangas"""
    result += """page_index_of_books=$page_index_of_books"""
    return result.joinToString(prefix = "SearchRequest{", separator = ", ", postfix = "}")
  }

  /**
   * Unnamed arguments keep the current values, unknownFields included.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    query: String = this.query,
    page_index_of_mangas: Int = this.page_index_of_mangas,
    page_index_of_books: Int = this.page_index_of_books,
    unknownFields: ByteString = this.unknownFields,
  ): SearchRequest = SearchRequest(device_info, query, page_index_of_mangas, page_index_of_books,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<SearchRequest> = object : ProtoAdapter<SearchRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      SearchRequest::class, 
      "type.googleapis.com/v1.SearchRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Search.proto"
    ) {
      // This must apply the same skip rules as encode, since the total serves as the length prefix
      // when the message is nested.
      override fun encodedSize(`value`: SearchRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        // An empty query counts as the default and adds nothing to the size.
        if (value.query != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.query)
        if (value.page_index_of_mangas != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
            value.page_index_of_mangas)
        if (value.page_index_of_books != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
            value.page_index_of_books)
        return size
      }

      // Tags are written ascending, 1, 2, 4, 5; the unknown bytes go last.
      override fun encode(writer: ProtoWriter, `value`: SearchRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.query != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query)
        if (value.page_index_of_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.page_index_of_mangas)
        if (value.page_index_of_books != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.page_index_of_books)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so the order is reversed here: unknown bytes first,
      // then tags 5, 4, 2, 1, giving the same output as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: SearchRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.page_index_of_books != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
            value.page_index_of_books)
        if (value.page_index_of_mangas != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
            value.page_index_of_mangas)
        if (value.query != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.query)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): SearchRequest {
        var device_info: DeviceInfo? = null
        var query: String = ""
        var page_index_of_mangas: Int = 0
        var page_index_of_books: Int = 0
        // A tag seen more than once overwrites the earlier value, so the last one wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> query = ProtoAdapter.STRING.decode(reader)
            4 -> page_index_of_mangas = ProtoAdapter.UINT32.decode(reader)
            5 -> page_index_of_books = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return SearchRequest(
          device_info = device_info,
          query = query,
          page_index_of_mangas = page_index_of_mangas,
          page_index_of_books = page_index_of_books,
          unknownFields = unknownFields
        )
      }

      // The query and page numbers are kept as they are; only device_info is redacted and the
      // unknown bytes are dropped.
      override fun redact(`value`: SearchRequest): SearchRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcel contents are produced and read back by ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<SearchRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
