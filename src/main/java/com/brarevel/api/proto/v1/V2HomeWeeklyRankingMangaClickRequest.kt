/*
 * Holds one log record for a click on a manga in the weekly ranking: device info, day of week,
 * section index, manga id and rank, with a nested DayOfWeek enum. The companion ADAPTER is the
 * single path for size, encode and decode, and each of these skips a field at its default (null,
 * WEEKDAY_UNSPECIFIED or 0), so such a field never reaches the wire and reads back as that
 * default. Tags that decode does not recognise are kept in unknownFields and written back on
 * encode; redact drops them. CREATOR sends Android Parcel handling through the same ADAPTER, and
 * copy is the way to derive a changed instance.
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
 * 週間ランキング作品クリック ログ記録
 */
class V2HomeWeeklyRankingMangaClickRequest(
	/**
	 * デバイス情報
	 */
	@WireField(
		adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
		jsonName = "deviceInfo",
		label = WireField.Label.OMIT_IDENTITY,
		schemaIndex = 0,
		tag = 1
	)
	val device_info: DeviceInfo? = null,
	/**
	 * 曜日
	 */
	@WireField(
		adapter = "com.brarevel.api.proto.v1.V2HomeWeeklyRankingMangaClickRequest${'$'}DayOfWeek#ADAPTER",
		jsonName = "dayOfWeek",
		label = WireField.Label.OMIT_IDENTITY,
		schemaIndex = 1,
		tag = 2
	)
	val day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED,
	/**
	 * リソースセクション
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT32",
		jsonName = "sectionIndex",
		label = WireField.Label.OMIT_IDENTITY,
		schemaIndex = 2,
		tag = 3
	)
	val section_index: Int = 0,
	/**
	 * 作品ID
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT32",
		jsonName = "mangaId",
		label = WireField.Label.OMIT_IDENTITY,
		schemaIndex = 3,
		tag = 4
	)
	val manga_id: Int = 0,
	/**
	 * 作品順位
	 */
	@WireField(
		adapter = "com.squareup.wire.ProtoAdapter#UINT32",
		jsonName = "mangaRank",
		label = WireField.Label.OMIT_IDENTITY,
		schemaIndex = 4,
		tag = 5
	)
	val manga_rank: Int = 0,
	unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<V2HomeWeeklyRankingMangaClickRequest, Nothing>(ADAPTER, unknownFields) {
	/**
	 * Each constant carries its wire number; WEEKDAY_UNSPECIFIED (0) is the proto3 default and is
	 * never written.
	 */
	enum class DayOfWeek(
		override val value: Int,
	) : WireEnum {
		/**
		 * 未指定
		 */
		WEEKDAY_UNSPECIFIED(0),
		/**
		 * 月曜
		 */
		MONDAY(1),
		/**
		 * 火曜
		 */
		TUESDAY(2),
		/**
		 * 水曜
		 */
		WEDNESDAY(3),
		/**
		 * 木曜
		 */
		THURSDAY(4),
		/**
		 * 金曜
		 */
		FRIDAY(5),
		/**
		 * 土曜
		 */
		SATURDAY(6),
		/**
		 * 日曜
		 */
		SUNDAY(7),
		;

		companion object {
			@JvmField
			val ADAPTER: ProtoAdapter<DayOfWeek> = object : EnumAdapter<DayOfWeek>(
				DayOfWeek::class,
				Syntax.PROTO_3,
				WEEKDAY_UNSPECIFIED
			) {
				// Returning null here makes EnumAdapter throw EnumConstantNotFoundException, which
				// decode catches for tag 2.
				override fun fromValue(`value`: Int): DayOfWeek? = DayOfWeek.fromValue(value)
			}

			/**
			 * Maps only 0 to 7; any other number, such as 8, gives null.
			 */
			@JvmStatic
			fun fromValue(`value`: Int): DayOfWeek? =
					when (value) {
						0 -> WEEKDAY_UNSPECIFIED
						1 -> MONDAY
						2 -> TUESDAY
						3 -> WEDNESDAY
						4 -> THURSDAY
						5 -> FRIDAY
						6 -> SATURDAY
						7 -> SUNDAY
						else -> null
					}
		}
	}

	/**
	 * Always throws; build a changed message with copy instead.
	 */
	@Deprecated(message = "Builders are deprecated")
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	/**
	 * unknownFields take part in the comparison, so two messages with the same known fields but
	 * different retained unknown bytes are not equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is V2HomeWeeklyRankingMangaClickRequest) return false
		if (unknownFields != other.unknownFields) return false
		if (device_info != other.device_info) return false
		if (day_of_week != other.day_of_week) return false
		if (section_index != other.section_index) return false
		if (manga_id != other.manga_id) return false
		if (manga_rank != other.manga_rank) return false
		return true
	}

	override fun hashCode(): Int {
		// A stored 0 means the hash has not been computed yet, so a hash that really works out to
		// 0 is recomputed on each call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (device_info?.hashCode() ?: 0)
			result = result * 37 + day_of_week.hashCode()
			result = result * 37 + section_index.hashCode()
			result = result * 37 + manga_id.hashCode()
			result = result * 37 + manga_rank.hashCode()
			hashCode = result
		}
		return result
	}

	override fun toString(): String {
		val result = mutableListOf<String>()
		// device_info is left out when null, while the other fields are always printed, for
		// example V2HomeWeeklyRankingMangaClickRequest{day_of_week=MONDAY, section_index=0,
		// manga_id=12, manga_rank=3}.
		if (device_info != null) result += """device_info=$device_info"""
		result += """day_of_week=$day_of_week"""
		result += """section_index=$section_index"""
		result += """manga_id=$manga_id"""
		result += """manga_rank=$manga_rank"""
		return result.joinToString(prefix = "V2HomeWeeklyRankingMangaClickRequest{", separator =
				", ", postfix = "}")
	}

	/**
	 * Each argument defaults to the current value, so only the named fields change.
	 */
	fun copy(
		device_info: DeviceInfo? = this.device_info,
		day_of_week: DayOfWeek = this.day_of_week,
		section_index: Int = this.section_index,
		manga_id: Int = this.manga_id,
		manga_rank: Int = this.manga_rank,
		unknownFields: ByteString = this.unknownFields,
	): V2HomeWeeklyRankingMangaClickRequest = V2HomeWeeklyRankingMangaClickRequest(device_info,
			day_of_week, section_index, manga_id, manga_rank, unknownFields)

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<V2HomeWeeklyRankingMangaClickRequest> = object :
				ProtoAdapter<V2HomeWeeklyRankingMangaClickRequest>(
			FieldEncoding.LENGTH_DELIMITED, 
			V2HomeWeeklyRankingMangaClickRequest::class, 
			"type.googleapis.com/v1.V2HomeWeeklyRankingMangaClickRequest", 
			Syntax.PROTO_3, 
			null, 
			"v1/View/ActionLog.proto"
		) {
			// Adds tag plus value bytes for each non-default field. For example, manga_id=300 adds
			// 3: one tag byte for tag 4 and two varint bytes for 300.
			override fun encodedSize(`value`: V2HomeWeeklyRankingMangaClickRequest): Int {
				var size = value.unknownFields.size
				if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
						value.device_info)
				// The default enum value is skipped here, as in both encode methods, so the size
				// matches the bytes actually written.
				if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) size +=
						DayOfWeek.ADAPTER.encodedSizeWithTag(2, value.day_of_week)
				if (value.section_index != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3,
						value.section_index)
				if (value.manga_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4,
						value.manga_id)
				if (value.manga_rank != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(5,
						value.manga_rank)
				return size
			}

			// Writes known fields in tag order from 1 to 5, then appends the retained unknown
			// bytes unchanged.
			override fun encode(writer: ProtoWriter, `value`: V2HomeWeeklyRankingMangaClickRequest) {
				if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
						value.device_info)
				if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) DayOfWeek.ADAPTER.encodeWithTag(writer,
						2, value.day_of_week)
				if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
						value.section_index)
				if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
				if (value.manga_rank != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
						value.manga_rank)
				writer.writeBytes(value.unknownFields)
			}

			// The reverse writer builds its output from the end backward, so the steps run in the
			// opposite order and the final bytes match the forward encode.
			override fun encode(writer: ReverseProtoWriter,
					`value`: V2HomeWeeklyRankingMangaClickRequest) {
				writer.writeBytes(value.unknownFields)
				if (value.manga_rank != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 5,
						value.manga_rank)
				if (value.manga_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.manga_id)
				if (value.section_index != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3,
						value.section_index)
				if (value.day_of_week != DayOfWeek.WEEKDAY_UNSPECIFIED) DayOfWeek.ADAPTER.encodeWithTag(writer,
						2, value.day_of_week)
				if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
						value.device_info)
			}

			// The locals start at their defaults, so an absent tag leaves the default in place.
			// For a repeated tag the last occurrence wins, and device_info is replaced rather than
			// merged.
			override fun decode(reader: ProtoReader): V2HomeWeeklyRankingMangaClickRequest {
				var device_info: DeviceInfo? = null
				var day_of_week: DayOfWeek = DayOfWeek.WEEKDAY_UNSPECIFIED
				var section_index: Int = 0
				var manga_id: Int = 0
				var manga_rank: Int = 0
				val unknownFields = reader.forEachTag { tag ->
					when (tag) {
						1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
						// A number outside 0 to 7 is not dropped: it is kept as an unknown varint
						// under tag 2 and written back on the next encode.
						2 -> try {
							day_of_week = DayOfWeek.ADAPTER.decode(reader)
						} catch (e: EnumConstantNotFoundException) {
							reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
						}
						// UINT32 values above Int.MAX_VALUE arrive here as negative Ints.
						3 -> section_index = ProtoAdapter.UINT32.decode(reader)
						4 -> manga_id = ProtoAdapter.UINT32.decode(reader)
						5 -> manga_rank = ProtoAdapter.UINT32.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				// forEachTag returns the unknown bytes collected while reading, which are passed
				// here as unknownFields.
				return V2HomeWeeklyRankingMangaClickRequest(
					device_info = device_info,
					day_of_week = day_of_week,
					section_index = section_index,
					manga_id = manga_id,
					manga_rank = manga_rank,
					unknownFields = unknownFields
				)
			}

			// Redacts the nested device info through its own adapter and clears the unknown bytes,
			// while the numeric fields and the day are kept.
			override fun redact(`value`: V2HomeWeeklyRankingMangaClickRequest):
					V2HomeWeeklyRankingMangaClickRequest = value.copy(
				device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
				unknownFields = ByteString.EMPTY
			)
		}

		// Parcel writes and reads go through ADAPTER, so a parcelled message has the same bytes as
		// its proto encoding.
		@JvmField
		val CREATOR: Parcelable.Creator<V2HomeWeeklyRankingMangaClickRequest> =
				AndroidMessage.newCreator(ADAPTER)

		private const val serialVersionUID: Long = 0L
	}
}
