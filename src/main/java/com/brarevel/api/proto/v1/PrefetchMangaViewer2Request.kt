/*
 * Defines a proto3 request message holding only a DeviceInfo and a ViewerMode, plus unrecognized
 * field bytes kept so they survive a round trip. The companion ADAPTER measures, encodes, decodes
 * and redacts it, writing a field only when it is non-null, and CREATOR reuses ADAPTER for Android
 * parcels. equals, hashCode, toString and copy all work over the same two fields and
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
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * Both fields are optional and omitted when null, so an instance with both null and no unknown
 * bytes encodes to zero bytes.
 */
class PrefetchMangaViewer2Request(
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
    adapter = "com.brarevel.api.proto.v1.ViewerMode#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "viewerMode",
    schemaIndex = 1
  )
  val viewer_mode: ViewerMode? = null,
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<PrefetchMangaViewer2Request, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN
  )
  /**
   * Always throws, because no builder exists here; make instances with the constructor or copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equal only when unknownFields, device_info and viewer_mode all match, so extra unrecognized
   * tags make two otherwise identical requests unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is PrefetchMangaViewer2Request) return false
    if (unknownFields != other.unknownFields) return false
    if (device_info != other.device_info) return false
    if (viewer_mode != other.viewer_mode) return false
    return true
  }

  override fun hashCode(): Int {
    // The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
    // real hash of 0 is recomputed on each call. A null field contributes 0 to result * 37 plus
    // its hash.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + (device_info?.hashCode() ?: 0)
      result = result * 37 + (viewer_mode?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Null fields are omitted, so an empty request prints as PrefetchMangaViewer2Request{}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (device_info != null) result += """device_info=$device_info"""
    if (viewer_mode != null) result += """viewer_mode=$viewer_mode"""
    return result.joinToString(prefix = "PrefetchMangaViewer2Request{", separator = ", ", postfix =
        "}")
  }

  public fun copy(
    device_info: DeviceInfo? = this.device_info,
    viewer_mode: ViewerMode? = this.viewer_mode,
    unknownFields: ByteString = this.unknownFields
  ): PrefetchMangaViewer2Request = PrefetchMangaViewer2Request(device_info, viewer_mode,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<PrefetchMangaViewer2Request> = object :
        ProtoAdapter<PrefetchMangaViewer2Request>(
      FieldEncoding.LENGTH_DELIMITED, 
      PrefetchMangaViewer2Request::class, 
      "type.googleapis.com/v1.PrefetchMangaViewer2Request", 
      Syntax.PROTO_3, 
      null, 
      "v1/View/PrefetchMangaViewer2.proto"
    ) {
      // Returns the length of unknownFields plus each non-null field with its tag key. It must
      // agree with what encode writes, because a length prefix written from this size is used when
      // the message is nested.
      public override fun encodedSize(value: PrefetchMangaViewer2Request): Int {
        var size = value.unknownFields.size
        if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
            value.device_info)
        if (value.viewer_mode != null) size += ViewerMode.ADAPTER.encodedSizeWithTag(2,
            value.viewer_mode)
        return size
      }

      // Writes tag 1, then tag 2, then the preserved unknown bytes.
      public override fun encode(writer: ProtoWriter, value: PrefetchMangaViewer2Request): Unit {
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its output from the end, so the steps run opposite to the forward
      // encode and produce the same byte layout.
      public override fun encode(writer: ReverseProtoWriter,
          value: PrefetchMangaViewer2Request): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.viewer_mode != null) ViewerMode.ADAPTER.encodeWithTag(writer, 2, value.viewer_mode)
        if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1, value.device_info)
      }

      // A tag absent from the input leaves its field null, and a repeated tag overwrites the
      // earlier value. Any tag other than 1 or 2 is kept in unknownFields rather than dropped.
      public override fun decode(reader: ProtoReader): PrefetchMangaViewer2Request {
        var device_info: DeviceInfo? = null
        var viewer_mode: ViewerMode? = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
            2 -> viewer_mode = ViewerMode.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return PrefetchMangaViewer2Request(
          device_info = device_info,
          viewer_mode = viewer_mode,
          unknownFields = unknownFields
        )
      }

      // Redacts each present field through its own adapter and drops unknownFields, leaving absent
      // fields null.
      public override fun redact(value: PrefetchMangaViewer2Request): PrefetchMangaViewer2Request =
          value.copy(
        device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
        viewer_mode = value.viewer_mode?.let(ViewerMode.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Parcel conversion goes through ADAPTER's encode and decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<PrefetchMangaViewer2Request> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
