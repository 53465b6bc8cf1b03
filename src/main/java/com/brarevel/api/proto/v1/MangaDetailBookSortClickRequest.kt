/*
 * Holds one sort-button press on the manga detail screen as an immutable proto3 message: an
 * optional device info, a manga id, a sort direction and any unrecognized bytes. The companion
 * ADAPTER turns the message into wire bytes and back. Its encode steps skip each field that holds
 * its proto3 default, and decode fills those defaults back in for absent tags. CREATOR builds
 * parceling on the same ADAPTER, so a parcel carries the same byte form. equals and hashCode cover
 * all four properties, unknownFields included.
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
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import okio.ByteString

/**
 * 漫画詳細 並び替え押下ログ
 */
class MangaDetailBookSortClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "mangaId",
    schemaIndex = 1,
  )
  val manga_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.MangaDetailBookSortClickRequest${'$'}SortType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val type: SortType = SortType.ASCENDING,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailBookSortClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Calling newBuilder always throws; use copy to derive a changed message instead.
   */
  @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    type: SortType = this.type,
    unknownFields: ByteString = this.unknownFields,
  ): MangaDetailBookSortClickRequest = MangaDetailBookSortClickRequest(device_info, manga_id, type,
      unknownFields)

  /**
   * unknownFields is compared first, so two messages that differ only in unrecognized bytes are
   * unequal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaDetailBookSortClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    if (type != other.type) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
   * message whose real hash is 0 is recomputed on every call. With manga_id 5 and no device info,
   * the steps give ((u*37 + 0)*37 + 5)*37 + t, where u and t are the unknownFields and type
   * hashes.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id
      result = result * 37 + type.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // Only device_info is left out when at its default (null); manga_id and type are printed even
    // when 0 or ASCENDING.
    if (device_info != null) result += """device_info=$device_info"""
    result += """manga_id=$manga_id"""
    result += """type=$type"""
    return result.joinToString(prefix = "MangaDetailBookSortClickRequest{", separator = ", ",
        postfix = "}")
  }

  /**
   * Each constant carries its wire number; ASCENDING (0) is the proto3 default that the encoders
   * omit.
   */
  public enum class SortType(
    override val `value`: Int,
  ) : WireEnum {
    ASCENDING(0),
    DESCENDING(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<SortType> = object : EnumAdapter<SortType>(
        SortType::class,
        Syntax.PROTO_3,
        ASCENDING
      ) {
        public override fun fromValue(`value`: Int): SortType? = SortType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): SortType? = when (value) {
        0 -> ASCENDING
        1 -> DESCENDING
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MangaDetailBookSortClickRequest> = object :
        ProtoAdapter<MangaDetailBookSortClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaDetailBookSortClickRequest::class, 
      "type.googleapis.com/v1.MangaDetailBookSortClickRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // This must apply exactly the skip conditions of both encode methods, or the computed length
      // will not match the bytes written.
      public override fun encodedSize(`value`: MangaDetailBookSortClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        if (value.type != SortType.ASCENDING) size += SortType.ADAPTER.encodedSizeWithTag(3,
            value.type)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MangaDetailBookSortClickRequest):
          Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.type != SortType.ASCENDING) SortType.ADAPTER.encodeWithTag(writer, 3, value.type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so fields are written last-to-first
      // (unknownFields, then tags 3, 2, 1), giving the same byte order as the forward encode.
      public override fun encode(writer: ReverseProtoWriter, `value`:
          MangaDetailBookSortClickRequest): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.type != SortType.ASCENDING) SortType.ADAPTER.encodeWithTag(writer, 3, value.type)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
            value.device_info)
      }

      public override fun decode(reader: ProtoReader): MangaDetailBookSortClickRequest {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        var type: SortType = SortType.ASCENDING
        // forEachTag runs this block once per tag read and returns the bytes collected through
        // readUnknownField and addUnknownField.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            // If an unrecognized number such as 7 arrives, type stays ASCENDING and 7 is kept as a
            // varint unknown field under tag 3, so re-encoding still carries it.
            3 -> try {
              type = SortType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaDetailBookSortClickRequest(
          device_info = device_info,
          manga_id = manga_id,
          type = type,
          unknownFields = unknownFields
        )
      }

      // Redaction recurses into device_info through its own adapter and drops unknownFields, while
      // manga_id and type are kept as they are.
      @Throws(IllegalAccessException::class)
      public override fun redact(`value`: MangaDetailBookSortClickRequest):
          MangaDetailBookSortClickRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    /**
     * Parcelable support reuses ADAPTER, so a parcel round trip behaves like an encode and decode.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<MangaDetailBookSortClickRequest> =
        AndroidMessage.Companion.newCreator(ADAPTER)
  }
}
