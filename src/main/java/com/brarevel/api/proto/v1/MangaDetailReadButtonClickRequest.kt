/*
 * Records one press of a read button on a manga detail screen, together with which button was
 * pressed, and converts the record to and from protobuf bytes. Construction stores the three
 * fields and any unrecognised bytes. ADAPTER in the companion is the single path for sizing,
 * writing, reading and redacting, and CREATOR wraps that adapter for Parcel use. The
 * ReadButtonType enum maps wire numbers 0 to 2 to its constants through its own adapter. Defaults
 * (null device info, id 0, FIRST) are omitted on write and restored on read.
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
 * 作品詳細 読むボタンクリックログ
 */
class MangaDetailReadButtonClickRequest(
    device_info: DeviceInfo? = null,
    /**
     * 表示された作品ID
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "mangaId",
        schemaIndex = 1,
    )
    val manga_id: Int = 0,
    type: MangaDetailReadButtonClickRequest.ReadButtonType = MangaDetailReadButtonClickRequest.ReadButtonType.FIRST,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailReadButtonClickRequest, Nothing>(ADAPTER, unknownFields) {
    /**
     * デバイス情報
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceInfo",
        schemaIndex = 0,
    )
    /**
     * Null marks the field as absent; the encoder then writes nothing for tag 1.
     */
    val device_info: DeviceInfo? = device_info

    /**
     * ボタンの種別
     */
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.MangaDetailReadButtonClickRequest${'$'}ReadButtonType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    /**
     * FIRST is the wire value 0, so it doubles as the unset state and is never serialised.
     */
    val type: ReadButtonType = type

    @Deprecated(message =
      "Shouldn't be used in Kotlin")
    /**
     * Calling this always raises AssertionError; use copy to derive a changed message instead.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Unknown bytes take part in the comparison, so messages carrying different unrecognised
     * fields are unequal even with the same known values.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangaDetailReadButtonClickRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (device_info != other.device_info) return false
      if (manga_id != other.manga_id) return false
      if (type != other.type) return false
      return true
    }

    /**
     * The hash combines the fields with factor 37 and is cached in the base class. A value of 0
     * counts as not cached, so a hash that really is 0 is computed again each time.
     */
    override fun hashCode(): Int {
      var result = super.hashCode
      if (result == 0) {
        result = unknownFields.hashCode()
        result = result * 37 + (device_info?.hashCode() ?: 0)
        result = result * 37 + manga_id.hashCode()
        result = result * 37 + type.hashCode()
        super.hashCode = result
      }
      return result
    }

    override fun toString(): String {
      val result = mutableListOf<String>()
      // A null device_info is omitted from the text, while manga_id and type always appear.
      if (device_info != null) result += """device_info=$device_info"""
      result += """manga_id=$manga_id"""
      result += """type=$type"""
      return result.joinToString(prefix = "MangaDetailReadButtonClickRequest{", separator = ", ",
          postfix = "}")
    }

    /**
     * Each parameter defaults to the current value, so copy(type = ReadButtonType.LAST) changes
     * only the button.
     */
    fun copy(
      device_info: DeviceInfo? = this.device_info,
      manga_id: Int = this.manga_id,
      type: ReadButtonType = this.type,
      unknownFields: ByteString = this.unknownFields,
    ): MangaDetailReadButtonClickRequest = MangaDetailReadButtonClickRequest(device_info, manga_id,
        type, unknownFields)

    /**
     * ボタンの種別
     */
    enum class ReadButtonType(
      override val value: Int,
    ) : WireEnum {
      /**
       * 初めから読む
       */
      FIRST(0),
      NEXT(1),
      LAST(2),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ReadButtonType> = object : EnumAdapter<ReadButtonType>(
          ReadButtonType::class,
          Syntax.PROTO_3,
          FIRST
        ) {
          // The fromValue below returns null for numbers outside 0 to 2, and the enum adapter then
          // throws EnumConstantNotFoundException for decode to handle.
          override fun fromValue(value: Int): ReadButtonType? = ReadButtonType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ReadButtonType? = when (value) {
          0 -> FIRST
          1 -> NEXT
          2 -> LAST
          else -> null
        }
      }
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MangaDetailReadButtonClickRequest> = object :
          ProtoAdapter<MangaDetailReadButtonClickRequest>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangaDetailReadButtonClickRequest::class, 
        "type.googleapis.com/v1.MangaDetailReadButtonClickRequest", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/ActionLog.proto"
      ) {
        // The sum must equal the byte count that encode writes. Example: manga_id 300 and type
        // NEXT give field 2 as 1 key byte plus a 2-byte varint, and field 3 as 2 bytes, so the
        // size is 5.
        override fun encodedSize(value: MangaDetailReadButtonClickRequest): Int {
          var size = value.unknownFields.size
          if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
              value.device_info)
          // The value is read as an unsigned 32-bit number stored in an Int, so ids above
          // Int.MAX_VALUE show up as negative numbers.
          if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
          if (value.type != ReadButtonType.FIRST) size += ReadButtonType.ADAPTER.encodedSizeWithTag(3,
              value.type)
          return size
        }

        override fun encode(writer: ProtoWriter, value: MangaDetailReadButtonClickRequest) {
          if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
              value.device_info)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.type != ReadButtonType.FIRST) ReadButtonType.ADAPTER.encodeWithTag(writer, 3,
              value.type)
          // Unrecognised bytes from an earlier decode are written back unchanged, after every
          // known field.
          writer.writeBytes(value.unknownFields)
        }

        // This writer builds its output from the end backwards, so fields are emitted in reverse:
        // unknown bytes first, then tags 3, 2 and 1. The result matches the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: MangaDetailReadButtonClickRequest) {
          writer.writeBytes(value.unknownFields)
          if (value.type != ReadButtonType.FIRST) ReadButtonType.ADAPTER.encodeWithTag(writer, 3,
              value.type)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
              value.device_info)
        }

        override fun decode(reader: ProtoReader): MangaDetailReadButtonClickRequest {
          var device_info: DeviceInfo? = null
          var manga_id: Int = 0
          var type: ReadButtonType = ReadButtonType.FIRST
          // forEachTag collects unhandled fields into the returned unknown bytes. A tag seen twice
          // is simply reassigned, so the later value replaces the earlier one.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
              2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
              // If the wire carries, for example, 9 for tag 3, type stays FIRST and 9 is saved as
              // an unknown varint field, so re-encoding keeps it.
              3 -> try {
                type = ReadButtonType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          // Fields absent from the input keep the defaults set above.
          return MangaDetailReadButtonClickRequest(
            device_info = device_info,
            manga_id = manga_id,
            type = type,
            unknownFields = unknownFields
          )
        }

        // The redacted copy passes device_info through its own adapter's redact, keeps the id and
        // button type, and discards unknown bytes.
        override fun redact(value: MangaDetailReadButtonClickRequest): MangaDetailReadButtonClickRequest = value.copy(
          device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcelable support serialises through ADAPTER, so Parcel contents use the same encoding as
       * the network bytes.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<MangaDetailReadButtonClickRequest> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
}
