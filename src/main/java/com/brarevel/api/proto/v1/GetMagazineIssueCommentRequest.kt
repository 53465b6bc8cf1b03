/*
 * Holds a request for the comments on one magazine issue: device info, the issue's id and an
 * optional sort order, along with the raw bytes of fields this class has no property for. The
 * companion ADAPTER writes and reads it as protobuf. Its encodedSize and its two encode methods
 * have to agree on which fields are skipped, since the size is reserved before the bytes are
 * written. Equality, the hash and the text form use the same three fields plus the unknown bytes,
 * and CREATOR moves the request through a Parcel by encoding and decoding it with the ADAPTER.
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
 * コメントを取得する。(対象話数のみ)
 */
public class GetMagazineIssueCommentRequest(
  @WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0,
  )
  public val device_info: DeviceInfo? = null,
  @WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "magazineIssueId",
    schemaIndex = 1,
  )
  public val magazine_issue_id: Int = 0,
  @WireField(
    tag = 3,
    adapter = "com.brarevel.api.proto.v1.SortOrderType#ADAPTER",
    jsonName = "sortOrder",
    schemaIndex = 2,
  )
  public val sort_order: SortOrderType? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GetMagazineIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Hidden from Kotlin and always throws an AssertionError; copy is the way to build a changed
   * request.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GetMagazineIssueCommentRequest) return false
    // Unknown bytes count too, so requests that differ only in data this class can't read are
    // unequal.
    return unknownFields == other.unknownFields
        && device_info == other.device_info
        && magazine_issue_id == other.magazine_issue_id
        && sort_order == other.sort_order
  }

  override fun hashCode(): Int {
    var result = super.hashCode
    // super.hashCode holds the cached hash and 0 stands for not computed yet, so a hash that is
    // itself 0 is worked out again on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + magazine_issue_id.hashCode()
      result = result * 37 + (sort_order?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // device_info and sort_order are printed only when set, so a fresh request prints as
    // GetMagazineIssueCommentRequest{magazine_issue_id=0}.
    if (device_info != null) result += """device_info=$device_info"""
    // magazine_issue_id is always listed as its raw Int, so a large uint32 prints as a negative
    // number.
    result += """magazine_issue_id=$magazine_issue_id"""
    if (sort_order != null) result += """sort_order=$sort_order"""
    return result.joinToString(prefix = "GetMagazineIssueCommentRequest{", separator = ", ", postfix = "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    magazine_issue_id: Int = this.magazine_issue_id,
    sort_order: SortOrderType? = this.sort_order,
    unknownFields: ByteString = this.unknownFields,
  ): GetMagazineIssueCommentRequest = GetMagazineIssueCommentRequest(device_info, magazine_issue_id, sort_order, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<GetMagazineIssueCommentRequest> = object :
        ProtoAdapter<GetMagazineIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      GetMagazineIssueCommentRequest::class, 
      "type.googleapis.com/v1.GetMagazineIssueCommentRequest", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(`value`: GetMagazineIssueCommentRequest): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1, value.device_info)
        // magazine_issue_id holds a uint32 in an Int, so values above Int.MAX_VALUE read as negative;
        // for example, 4294967295 appears as -1. Only 0 is omitted, so negative values are still
        // written.
        if (value.magazine_issue_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.magazine_issue_id)
        // No null check here: Wire skips a null value in encodedSizeWithTag and encodeWithTag, so
        // an unset sort_order costs nothing, while any set value, the zero constant included, is
        // counted and written.
        size += SortOrderType.ADAPTER.encodedSizeWithTag(3, value.sort_order)
        // For example, with only magazine_issue_id 70000 set the size is four bytes: one for tag 2
        // as a varint and three for the value.
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: GetMagazineIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        // The write order is tag 1, tag 2, tag 3 and then the unknown bytes, matching encodedSize
        // field for field.
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
        SortOrderType.ADAPTER.encodeWithTag(writer, 3, value.sort_order)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: GetMagazineIssueCommentRequest) {
        // ReverseProtoWriter builds its output back to front, which is why the unknown bytes come
        // first here and device_info last; the bytes match the forward encode.
        writer.writeBytes(value.unknownFields)
        SortOrderType.ADAPTER.encodeWithTag(writer, 3, value.sort_order)
        if (value.magazine_issue_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.magazine_issue_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): GetMagazineIssueCommentRequest {
        var device_info: DeviceInfo? = null
        var magazine_issue_id: Int = 0
        var sort_order: SortOrderType? = null
        // Every tag not matched below is collected by readUnknownField into the returned
        // unknownFields; if a tag appears twice, its later value replaces the earlier one.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> magazine_issue_id = ProtoAdapter.UINT32.decode(reader)
            3 -> try {
              sort_order = SortOrderType.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // A sort order number outside SortOrderType is saved as an unknown varint instead of
              // failing, leaving sort_order null but keeping the number for re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return GetMagazineIssueCommentRequest(
          device_info = device_info,
          magazine_issue_id = magazine_issue_id,
          sort_order = sort_order,
          unknownFields = unknownFields
        )
      }

      // device_info goes through DeviceInfo's own redaction, the unknown bytes are dropped, and
      // magazine_issue_id and sort_order stay as they are.
      override fun redact(`value`: GetMagazineIssueCommentRequest): GetMagazineIssueCommentRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<GetMagazineIssueCommentRequest> = AndroidMessage.newCreator(ADAPTER)
  }
}
