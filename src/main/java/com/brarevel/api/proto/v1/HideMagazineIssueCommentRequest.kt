/*
 * Models a proto3 request that names a magazine-issue comment by an unsigned 32-bit id and may
 * carry a DeviceInfo. Values flow through the companion ADAPTER: decode fills fields by tag and
 * keeps unrecognized tags as unknownFields, while both encode paths and encodedSize skip any field
 * holding its default (null or 0). CREATOR parcels through the same adapter, and equals, hashCode
 * and copy cover both fields plus the unknown bytes.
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
import okio.ByteString.Companion.EMPTY

/**
 * Tag 1 holds device_info and tag 2 holds comment_id; OMIT_IDENTITY means a null DeviceInfo or a
 * zero id is left off the wire, so after decoding they cannot be told apart from values never set.
 */
class HideMagazineIssueCommentRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.brarevel.api.proto.v1.DeviceInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "deviceInfo",
    schemaIndex = 0
  )
  val device_info: DeviceInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "commentId",
    schemaIndex = 1
  )
  val comment_id: Int = 0,
  unknownFields: ByteString = EMPTY
) : AndroidMessage<HideMagazineIssueCommentRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws an AssertionError; build instances with the constructor or copy.
   */
  @Deprecated(message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so copy(comment_id = 7) keeps device_info and
   * unknownFields as they are.
   */
  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    comment_id: Int = this.comment_id,
    unknownFields: ByteString = this.unknownFields
  ): HideMagazineIssueCommentRequest = HideMagazineIssueCommentRequest(device_info, comment_id,
      unknownFields)

  /**
   * device_info is listed only when non-null, but comment_id always appears, even when it is 0.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    device_info?.let { result.add("""device_info=$it""") }
    result += """comment_id=$comment_id"""
    return result.joinToString(prefix = "HideMagazineIssueCommentRequest{", separator = ", ",
        postfix = "}")
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is HideMagazineIssueCommentRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (comment_id != other.comment_id) return false
    return true
  }

  /**
   * The hash is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * result that is itself 0 is recomputed on every call. Example: an unknown-field hash of 1, no
   * device and comment_id 5 give (1*37+0)*37+5 = 1374.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + comment_id.hashCode()
      hashCode = result
    }
    return result
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<HideMagazineIssueCommentRequest> = object :
        ProtoAdapter<HideMagazineIssueCommentRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      HideMagazineIssueCommentRequest::class, 
      "type.googleapis.com/v1.HideMagazineIssueCommentRequest",
      Syntax.PROTO_3, 
      null, 
      "v1/View/Comment.proto"
    ) {
      override fun encodedSize(value: HideMagazineIssueCommentRequest): Int {
        var size = value.unknownFields.size
        // These checks must mirror the encode methods, or a length written ahead of an embedded
        // message would not match its bytes. For comment_id 5, field 2 costs one key byte plus one
        // varint byte, 2 in all.
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.comment_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
            value.comment_id)
        return size
      }

      // Fields go out in tag order, followed by the preserved unknown bytes.
      override fun encode(writer: ProtoWriter, value: HideMagazineIssueCommentRequest) {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter builds its output from the end backwards, so writing unknown fields,
      // then tag 2, then tag 1 yields the same byte order as the forward encoder.
      override fun encode(writer: ReverseProtoWriter, value: HideMagazineIssueCommentRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.comment_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.comment_id)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      override fun decode(reader: ProtoReader): HideMagazineIssueCommentRequest {
        // Starting from the proto3 defaults makes absent tags decode as null and 0.
        var device_info: DeviceInfo? = null
        var comment_id: Int = 0

        val token = reader.beginMessage()
        while (true) {
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            // A repeated tag 1 replaces any DeviceInfo read earlier rather than merging into it; a
            // repeated tag 2 likewise keeps the last value.
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            // UINT32 comes back as an Int, so ids above Int.MAX_VALUE appear as negative numbers.
            2 -> comment_id = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return HideMagazineIssueCommentRequest(
          device_info = device_info,
          comment_id = comment_id,
          unknownFields = reader.endMessageAndGetUnknownFields(token)
        )
      }

      // Only the nested DeviceInfo is redacted, by its own adapter; comment_id is kept as is and
      // the unknown fields are dropped.
      override fun redact(value: HideMagazineIssueCommentRequest): HideMagazineIssueCommentRequest = value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcels via ADAPTER, so the parceled form is the encoded message.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<HideMagazineIssueCommentRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
