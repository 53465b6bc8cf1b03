/*
 * Holds one action-log record for an add-to or remove-from favourites action on a manga detail
 * screen, and converts it to and from the protobuf wire format. The class keeps three known fields
 * plus any bytes it did not recognise. The companion ADAPTER does all sizing, encoding, decoding
 * and redaction, and CREATOR reuses that adapter, so Parcel transport goes through the same bytes.
 * The nested ActionType enum has its own adapter, which the message adapter calls for field 3.
 * Fields left at their proto3 defaults (null, 0, ADD) are never written, so a decoded message
 * cannot tell an unset field from a default one.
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
 * 作品詳細 お気に入り登録アクションログ
 */
class MangaDetailFavoriteClickRequest(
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
    type: MangaDetailFavoriteClickRequest.ActionType = MangaDetailFavoriteClickRequest.ActionType.ADD,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MangaDetailFavoriteClickRequest, Nothing>(ADAPTER, unknownFields) {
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
     * Null means the field is absent, and encode, encodedSize and toString all skip it.
     */
    val device_info: DeviceInfo? = device_info

    /**
     * お気に入り登録の種別
     */
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.MangaDetailFavoriteClickRequest${'$'}ActionType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val type: ActionType = type

    @Deprecated(message =
      "Shouldn't be used in Kotlin")
    /**
     * This always throws, so an instance is changed only by building a new one, for example
     * through copy.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Two messages are equal only when their unknown bytes also match, so identical known fields
     * decoded from different payloads can compare unequal.
     */
    override fun equals(other: Any?): Boolean {
      if (other === this) return true
      if (other !is MangaDetailFavoriteClickRequest) return false
      if (unknownFields != other.unknownFields) return false
      if (device_info != other.device_info) return false
      if (manga_id != other.manga_id) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int {
      var result = super.hashCode
      // The hash is cached in the base class, with 0 meaning it has not been computed yet. A
      // result that itself comes out as 0 is therefore recomputed on every call.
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
      // Only device_info is left out when unset; manga_id and type are printed even at their
      // defaults.
      if (device_info != null) result += """device_info=$device_info"""
      result += """manga_id=$manga_id"""
      result += """type=$type"""
      return result.joinToString(prefix = "MangaDetailFavoriteClickRequest{", separator = ", ",
          postfix = "}")
    }

    /**
     * Unknown bytes carry over into the new instance unless the caller replaces them.
     */
    fun copy(
      device_info: DeviceInfo? = this.device_info,
      manga_id: Int = this.manga_id,
      type: ActionType = this.type,
      unknownFields: ByteString = this.unknownFields,
    ): MangaDetailFavoriteClickRequest = MangaDetailFavoriteClickRequest(device_info, manga_id, type,
        unknownFields)

    /**
     * お気に入りの追加・削除の種別
     */
    enum class ActionType(
      override val value: Int,
    ) : WireEnum {
      /**
       * お気に入り追加
       */
      ADD(0),
      /**
       * お気に入り削除
       */
      REMOVE(1),
      ;

      companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ActionType> = object : EnumAdapter<ActionType>(
          ActionType::class,
          Syntax.PROTO_3,
          ADD
        ) {
          // Any number other than 0 or 1 maps to null, which the enum adapter turns into
          // EnumConstantNotFoundException during decode.
          override fun fromValue(value: Int): ActionType? = ActionType.fromValue(value)
        }

        @JvmStatic
        fun fromValue(value: Int): ActionType? = when (value) {
          0 -> ADD
          1 -> REMOVE
          else -> null
        }
      }
    }

    companion object {
      @JvmField
      val ADAPTER: ProtoAdapter<MangaDetailFavoriteClickRequest> = object :
          ProtoAdapter<MangaDetailFavoriteClickRequest>(
        FieldEncoding.LENGTH_DELIMITED, 
        MangaDetailFavoriteClickRequest::class, 
        "type.googleapis.com/v1.MangaDetailFavoriteClickRequest", 
        Syntax.PROTO_3, 
        null, 
        "v1/View/ActionLog.proto"
      ) {
        // This must agree with encode field by field, skipping the same defaults. Example:
        // manga_id 5, type REMOVE and no device_info give 1 key byte plus 1 value byte for field 2
        // and the same for field 3, so the size is 4.
        override fun encodedSize(value: MangaDetailFavoriteClickRequest): Int {
          var size = value.unknownFields.size
          if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
              value.device_info)
          if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.manga_id)
          if (value.type != ActionType.ADD) size += ActionType.ADAPTER.encodedSizeWithTag(3,
              value.type)
          return size
        }

        override fun encode(writer: ProtoWriter, value: MangaDetailFavoriteClickRequest) {
          if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
              value.device_info)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.type != ActionType.ADD) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
          // Unknown bytes are appended last, after the known fields in ascending tag order.
          writer.writeBytes(value.unknownFields)
        }

        // The reverse writer fills its buffer back to front, so unknown bytes are written first
        // here and tags descend from 3 to 1. The finished bytes then match the forward encode.
        override fun encode(writer: ReverseProtoWriter, value: MangaDetailFavoriteClickRequest) {
          writer.writeBytes(value.unknownFields)
          if (value.type != ActionType.ADD) ActionType.ADAPTER.encodeWithTag(writer, 3, value.type)
          if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.manga_id)
          if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
              value.device_info)
        }

        override fun decode(reader: ProtoReader): MangaDetailFavoriteClickRequest {
          var device_info: DeviceInfo? = null
          var manga_id: Int = 0
          var type: ActionType = ActionType.ADD
          // forEachTag returns the bytes of every field passed to readUnknownField or
          // addUnknownField. A repeated tag overwrites its variable, so the last occurrence wins.
          val unknownFields = reader.forEachTag { tag ->
            when (tag) {
              1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
              2 -> manga_id = ProtoAdapter.UINT32.decode(reader)
              // An unrecognised number such as 7 leaves type at ADD and is kept as unknown varint
              // field 3, so re-encoding still emits 7.
              3 -> try {
                type = ActionType.ADAPTER.decode(reader)
              } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
              }
              else -> reader.readUnknownField(tag)
            }
          }
          return MangaDetailFavoriteClickRequest(
            device_info = device_info,
            manga_id = manga_id,
            type = type,
            unknownFields = unknownFields
          )
        }

        // This keeps manga_id and type, redacts the nested device info through its own adapter and
        // drops all unknown bytes.
        override fun redact(value: MangaDetailFavoriteClickRequest): MangaDetailFavoriteClickRequest = value.copy(
          device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
          unknownFields = ByteString.EMPTY
        )
      }

      /**
       * Parcels are written and read as the bytes produced by ADAPTER.
       */
      @JvmField
      val CREATOR: Parcelable.Creator<MangaDetailFavoriteClickRequest> =
          AndroidMessage.newCreator(ADAPTER)

      private const val serialVersionUID: Long = 0L
    }
}
