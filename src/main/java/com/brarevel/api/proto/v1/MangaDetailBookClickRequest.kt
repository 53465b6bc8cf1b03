/*
 * Models a click on a book issue section in a manga detail view as an immutable protobuf message
 * with optional device info, a manga id and a book issue id. It also converts the message to and
 * from the wire format. The companion ADAPTER does the conversion, and its size, encode and decode
 * steps all handle the same three tags. Fields still at their defaults (null or 0) are never
 * written. The constructed message keeps whatever bytes decode could not match, and equals,
 * hashCode and toString read the same properties. CREATOR parcels the message through ADAPTER.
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
import okio.ByteString

/**
 * Each property's tag must match the tag used by ADAPTER. The uint32 ids are held in Kotlin Int,
 * so wire values above Int.MAX_VALUE appear negative. button_type defaults to SAMPLE, the enum's
 * zero value.
 */
class MangaDetailBookClickRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    jsonName = "deviceInfo",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "mangaId",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val manga_id: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "bookIssueId",
    schemaIndex = 2,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val book_issue_id: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.brarevel.api.proto.v1.MangaDetailBookClickRequest${'$'}ButtonType#ADAPTER",
    jsonName = "buttonType",
    schemaIndex = 3,
    label = WireField.Label.OMIT_IDENTITY,
  )
  public val button_type: ButtonType = ButtonType.SAMPLE,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailBookClickRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws AssertionError, so changed instances come only from copy or the constructor.
   */
  @Suppress("DEPRECATION")
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Every argument defaults to the current value. For example, copy(button_type =
   * ButtonType.PURCHASED) keeps the ids, device_info and unknown fields.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    manga_id: Int = this.manga_id,
    book_issue_id: Int = this.book_issue_id,
    button_type: ButtonType = this.button_type,
    unknownFields: ByteString = this.unknownFields,
  ): MangaDetailBookClickRequest = MangaDetailBookClickRequest(device_info, manga_id, book_issue_id,
      button_type, unknownFields)

  /**
   * Comparing unknownFields means two messages with identical known fields but different
   * unrecognized bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MangaDetailBookClickRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (manga_id != other.manga_id) return false
    if (book_issue_id != other.book_issue_id) return false
    if (button_type != other.button_type) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field, with 0 meaning "not yet computed". It
   * folds five parts as (((u*37+d)*37+m)*37+b)*37+t. A total that happens to be 0 is recomputed on
   * each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + manga_id.hashCode()
      result = result * 37 + book_issue_id.hashCode()
      result = result * 37 + button_type.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * Only device_info is skipped when null. Ids and button_type are printed even at their defaults,
   * and unknown fields never are.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    result += """manga_id=$manga_id"""
    result += """book_issue_id=$book_issue_id"""
    result += """button_type=$button_type"""
    return result.joinToString(prefix = "MangaDetailBookClickRequest{", separator = ", ", postfix =
        "}")
  }

  /**
   * value is the number sent on the wire. Because SAMPLE is 0, the proto3 default, the adapter
   * below never writes it.
   */
  public enum class ButtonType(
    override val `value`: Int,
  ) : WireEnum {
    SAMPLE(0),
    PURCHASED(1),
    ;

    public companion object {
      @JvmField
      public val ADAPTER: ProtoAdapter<ButtonType> = object : EnumAdapter<ButtonType>(
        ButtonType::class,
        PROTO_3,
        SAMPLE
      ) {
        override fun fromValue(`value`: Int): ButtonType? = ButtonType.fromValue(value)
      }

      @JvmStatic
      public fun fromValue(`value`: Int): ButtonType? = when (value) {
        0 -> SAMPLE
        1 -> PURCHASED
        else -> null
      }
    }
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MangaDetailBookClickRequest> = object :
        ProtoAdapter<MangaDetailBookClickRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      MangaDetailBookClickRequest::class, 
      "type.googleapis.com/v1.MangaDetailBookClickRequest", 
      PROTO_3, 
      null, 
      "v1/View/ActionLog.proto"
    ) {
      // This must agree byte for byte with both encode methods. Example: with only manga_id = 5
      // and no unknown fields, the size is 1 key byte plus 1 varint byte, giving 2.
      override fun encodedSize(`value`: MangaDetailBookClickRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
        if (value.book_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
            value.book_issue_id)
        if (value.button_type != ButtonType.SAMPLE) size += ButtonType.ADAPTER.encodedSizeWithTag(4,
            value.button_type)
        return size
      }

      // Writes tags 1 to 4 in ascending order, skipping defaults, then appends the retained
      // unknown bytes.
      override fun encode(writer: ProtoWriter, `value`: MangaDetailBookClickRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.book_issue_id)
        if (value.button_type != ButtonType.SAMPLE) ButtonType.ADAPTER.encodeWithTag(writer, 4, value.button_type)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so steps run in the opposite order (unknown bytes
      // first, then tags 4 down to 1) to yield the same bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: MangaDetailBookClickRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.button_type != ButtonType.SAMPLE) ButtonType.ADAPTER.encodeWithTag(writer, 4,
            value.button_type)
        if (value.book_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
            value.book_issue_id)
        if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // Absent tags keep the defaults set here. A repeated tag overwrites the earlier value.
      // Unmatched tags are collected into the ByteString that forEachTag returns.
      override fun decode(reader: ProtoReader): MangaDetailBookClickRequest {
        var device_info: DeviceInfo? = null
        var manga_id: Int = 0
        var book_issue_id: Int = 0
        var button_type: ButtonType = ButtonType.SAMPLE
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
            3 -> book_issue_id = ProtoAdapter.UINT32.decode(reader)
            // For an unrecognized number such as 7, button_type stays SAMPLE and 7 is stored as a
            // varint unknown field, so re-encoding still carries it.
            4 -> try {
              button_type = ButtonType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              // Unknown enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return MangaDetailBookClickRequest(
          device_info = device_info,
          manga_id = manga_id,
          book_issue_id = book_issue_id,
          button_type = button_type,
          unknownFields = unknownFields
        )
      }

      // Clears unknownFields and redacts the nested device_info. The ids and button_type are kept.
      override fun redact(`value`: MangaDetailBookClickRequest): MangaDetailBookClickRequest =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels the message by encoding and decoding it through ADAPTER.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<MangaDetailBookClickRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
