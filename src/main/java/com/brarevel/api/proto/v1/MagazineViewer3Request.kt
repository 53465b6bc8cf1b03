/*
 * Defines the immutable proto3 request message "MagazineViewer3Request" with five optional fields
 * and its ADAPTER, which turns instances into wire bytes and back. Encoding sizes the message with
 * encodedSize and writes fields with either a forward or a reverse writer; both skip fields left
 * at their default value. Decoding rebuilds an instance and keeps unrecognised fields in
 * unknownFields so they survive a re-encode. Equality, hashing, copy and redact all work from the
 * same five fields plus the unknown bytes, and CREATOR reuses ADAPTER to move instances through an
 * Android Parcel.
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
import okio.ByteString

/**
 * OMIT_IDENTITY on every field means null, 0 and false are never written. A decoded message cannot
 * tell "absent" from "set to the default". The UINT32 fields are held in a signed Int, so a wire
 * value above 2147483647 reads back as negative.
 */
class MagazineViewer3Request(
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
		jsonName = "magazineIssueId",
		schemaIndex = 1,
	)
	val magazine_issue_id: Int = 0,
	@field:WireField(
		tag = 3,
		adapter = "com.squareup.wire.ProtoAdapter#BOOL",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "purchaseRequest",
		schemaIndex = 2,
	)
	val purchase_request: Boolean = false,
	@field:WireField(
		tag = 4,
		adapter = "com.squareup.wire.ProtoAdapter#UINT32",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "consumePaidPoint",
		schemaIndex = 3,
	)
	val consume_paid_point: Int = 0,
	@field:WireField(
		tag = 5,
		adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
		label = WireField.Label.OMIT_IDENTITY,
		jsonName = "viewerMode",
		schemaIndex = 4,
	)
	val viewer_mode: ViewerMode? = null,
	unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MagazineViewer3Request, Nothing>(ADAPTER, unknownFields) {

	/**
	 * Any argument left out keeps this instance's value, including unknownFields, so copies still
	 * carry fields this class does not recognise.
	 */
	fun copy(
		device_info: DeviceInfo? = this.device_info,
		magazine_issue_id: Int = this.magazine_issue_id,
		purchase_request: Boolean = this.purchase_request,
		consume_paid_point: Int = this.consume_paid_point,
		viewer_mode: ViewerMode? = this.viewer_mode,
		unknownFields: ByteString = this.unknownFields,
	): MagazineViewer3Request = MagazineViewer3Request(
		device_info, magazine_issue_id, purchase_request, consume_paid_point,
		viewer_mode, unknownFields,
	)

	override fun equals(other: Any?): Boolean {
		if (other === this) return true
		if (other !is MagazineViewer3Request) return false
		// Unknown bytes count toward equality, so two messages with identical known fields but
		// different unrecognised fields are not equal.
		if (unknownFields != other.unknownFields) return false
		if (device_info != other.device_info) return false
		if (magazine_issue_id != other.magazine_issue_id) return false
		if (purchase_request != other.purchase_request) return false
		if (consume_paid_point != other.consume_paid_point) return false
		if (viewer_mode != other.viewer_mode) return false
		return true
	}

	override fun hashCode(): Int {
		// The hashCode property inherited from the message base class caches the result, with 0
		// meaning "not yet computed"; a message whose hash really is 0 is recomputed on every
		// call.
		var result = hashCode
		if (result == 0) {
			result = unknownFields.hashCode()
			result = result * 37 + (device_info?.hashCode() ?: 0)
			result = result * 37 + magazine_issue_id.hashCode()
			result = result * 37 + purchase_request.hashCode()
			result = result * 37 + consume_paid_point.hashCode()
			result = result * 37 + (viewer_mode?.hashCode() ?: 0)
			hashCode = result
		}
		return result
	}

	/**
	 * Hidden from Kotlin callers; calling it always throws AssertionError, so use copy instead.
	 */
	@Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
	override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

	override fun toString(): String {
		val result = ArrayList<String>()
		// Nullable message fields are printed only when set, while scalars always appear; an empty
		// request prints as MagazineViewer3Request{magazine_issue_id=0, purchase_request=false,
		// consume_paid_point=0}.
		if (device_info != null) result += "device_info=$device_info"
		result += "magazine_issue_id=$magazine_issue_id"
		result += "purchase_request=$purchase_request"
		result += "consume_paid_point=$consume_paid_point"
		if (viewer_mode != null) result += "viewer_mode=$viewer_mode"
		return result.joinToString(prefix = "MagazineViewer3Request{", separator = ", ", postfix = "}")
	}

	companion object {
		@JvmField
		val ADAPTER: ProtoAdapter<MagazineViewer3Request> = object : ProtoAdapter<MagazineViewer3Request>(
			FieldEncoding.LENGTH_DELIMITED, MagazineViewer3Request::class,
			"type.googleapis.com/v1.MagazineViewer3Request", Syntax.PROTO_3, null, "v1/View/MagazineViewer3.proto",
		) {
			// Must count exactly the bytes that encode writes, using the same default-value
			// checks, or length prefixes written by an enclosing message would be wrong.
			override fun encodedSize(value: MagazineViewer3Request): Int {
				var size = value.unknownFields.size
				if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
				// For example, magazine_issue_id = 300 adds 3 bytes: one byte for the tag-2 key
				// and two for the varint 300.
				if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
				// Only true is sized and written, because false is the proto3 default.
				if (value.purchase_request) size += ProtoAdapter.BOOL.encodedSizeWithTag(3, value.purchase_request)
				if (value.consume_paid_point != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.consume_paid_point)
				if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(5, value.viewer_mode)
				return size
			}

			override fun encode(writer: ProtoWriter, value: MagazineViewer3Request) {
				if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
				if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
				if (value.purchase_request) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.purchase_request)
				if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
				if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
				// Unknown fields go last, after the known tags in ascending order 1 to 5.
				writer.writeBytes(value.unknownFields)
			}

			// A reverse writer fills its buffer from the end, so fields are emitted in the
			// opposite order to produce the same byte layout as the forward encode.
			override fun encode(writer: ReverseProtoWriter, value: MagazineViewer3Request) {
				writer.writeBytes(value.unknownFields)
				if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 5, value.viewer_mode)
				if (value.consume_paid_point != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.consume_paid_point)
				if (value.purchase_request) ProtoAdapter.BOOL.encodeWithTag(writer, 3, value.purchase_request)
				if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
				if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
			}

			override fun decode(reader: ProtoReader): MagazineViewer3Request {
				val beginMessage = reader.beginMessage()
				var deviceInfo: DeviceInfo? = null
				var magazineIssueId = 0
				var purchaseRequest = false
				var consumePaidPoint = 0
				var viewerMode: ViewerMode? = null
				// If a tag repeats, the later value replaces the earlier one, including for the
				// nested message fields, which are not merged.
				while (true) {
					val tag = reader.nextTag()
					when {
						// -1 from nextTag marks the end of this message's bytes.
						tag == -1 -> break
						tag == 1 -> deviceInfo = DeviceInfo.ADAPTER.decode(reader)
						tag == 2 -> magazineIssueId = ProtoAdapter.UINT32.decode(reader)
						tag == 3 -> purchaseRequest = ProtoAdapter.BOOL.decode(reader)
						tag == 4 -> consumePaidPoint = ProtoAdapter.UINT32.decode(reader)
						tag == 5 -> viewerMode = ViewerMode.ADAPTER.decode(reader)
						else -> reader.readUnknownField(tag)
					}
				}
				return MagazineViewer3Request(
					device_info = deviceInfo,
					magazine_issue_id = magazineIssueId,
					purchase_request = purchaseRequest,
					consume_paid_point = consumePaidPoint,
					viewer_mode = viewerMode,
					unknownFields = reader.endMessageAndGetUnknownFields(beginMessage),
				)
			}

			// Keeps the scalar fields, passes nested messages through their own redact, and drops
			// all unknown bytes.
			override fun redact(value: MagazineViewer3Request): MagazineViewer3Request = value.copy(
				device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
				viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
				unknownFields = ByteString.EMPTY,
			)
		}

		/**
		 * Parcel support serialises through ADAPTER, so a parcelled instance round-trips with the
		 * same bytes as a normal encode.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<MagazineViewer3Request> = AndroidMessage.newCreator(ADAPTER)

		private const val serialVersionUID = 0L
	}
}
