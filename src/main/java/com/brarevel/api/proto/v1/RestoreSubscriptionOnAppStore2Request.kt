/*
 * Carries a request made of an optional device description and a jws string, plus any unrecognised
 * bytes, in proto3 form, where default values are left off the wire. ADAPTER turns instances into
 * bytes and back, and it skips a null device_info and an empty jws both when sizing and when
 * writing. equals, hashCode and toString read the same three properties, and hashCode stores its
 * result in the base class after the first call. CREATOR hands parcelling to ADAPTER, so a
 * parcelled instance takes the same encode and decode path as network bytes.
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

public class RestoreSubscriptionOnAppStore2Request(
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
    public val jws: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<RestoreSubscriptionOnAppStore2Request, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RestoreSubscriptionOnAppStore2Request) return false
        if (unknownFields != other.unknownFields) return false
        if (device_info != other.device_info) return false
        if (jws != other.jws) return false
        return true
    }

    public override fun hashCode(): Int {
        // A stored 0 means the hash is not yet computed, and a hash that really is 0 is simply
        // recomputed on each call. Storing it holds because every property is a val and the
        // unknown bytes are an immutable ByteString.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for a null device_info. For example, empty unknown bytes (hash h) and null
            // device_info give h*37, and then h*37*37 plus jws.hashCode().
            result = result * 37 + (device_info?.hashCode() ?: 0)
            result = result * 37 + jws.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
      val result = mutableListOf<String>()
      if (device_info != null) result += """device_info=$device_info"""
      // device_info appears only when it is non-null, while jws is always listed, even when empty,
      // and always passes through sanitize before it is printed.
      result += """jws=${sanitize(jws)}"""
      return result.joinToString(prefix = "RestoreSubscriptionOnAppStore2Request{", separator = ", ", postfix = "}")
    }

    public fun copy(
        device_info: DeviceInfo? = this.device_info,
        jws: String = this.jws,
        unknownFields: ByteString = this.unknownFields,
    ): RestoreSubscriptionOnAppStore2Request = RestoreSubscriptionOnAppStore2Request(device_info, jws,
            unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<RestoreSubscriptionOnAppStore2Request> = object :
                ProtoAdapter<RestoreSubscriptionOnAppStore2Request>(
            FieldEncoding.LENGTH_DELIMITED, 
            RestoreSubscriptionOnAppStore2Request::class, 
            "type.googleapis.com/v1.RestoreSubscriptionOnAppStore2Request", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/AppStoreOrder2.proto"
        ) {
            public override fun encodedSize(value: RestoreSubscriptionOnAppStore2Request): Int {
                var size = value.unknownFields.size
                if (value.device_info != null) size += DeviceInfo.ADAPTER.encodedSizeWithTag(1,
                        value.device_info)
                // These conditions must match the ones in both encode methods, or the declared
                // size would disagree with the bytes actually written.
                if (value.jws != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.jws)
                return size
            }

            public override fun encode(writer: ProtoWriter,
                    value: RestoreSubscriptionOnAppStore2Request) {
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
                if (value.jws != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.jws)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter,
                    value: RestoreSubscriptionOnAppStore2Request) {
                // The reverse writer fills its output from the end backwards, so the steps run in
                // the opposite order (unknown bytes, then tag 2, then tag 1), which yields the
                // same byte layout as the forward encode.
                writer.writeBytes(value.unknownFields)
                if (value.jws != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.jws)
                if (value.device_info != null) DeviceInfo.ADAPTER.encodeWithTag(writer, 1,
                        value.device_info)
            }

            public override fun decode(reader: ProtoReader): RestoreSubscriptionOnAppStore2Request {
                var device_info: DeviceInfo? = null
                var jws: String = ""
                // The fields start at their defaults, so a missing tag leaves device_info null and
                // jws empty, and a tag seen twice keeps the value read last.
                var unknownFields = reader
                      .forEachTag{ tag ->
                        when (tag) {
                          1 -> device_info = DeviceInfo.ADAPTER.decode(reader)
                          2 -> jws = ProtoAdapter.STRING.decode(reader)
                          else -> reader.readUnknownField(tag)
                        }
                      }
                return RestoreSubscriptionOnAppStore2Request(
                    device_info = device_info,
                    jws = jws,
                    unknownFields = unknownFields
                )
            }

            // device_info is redacted by its own adapter and the unknown bytes are dropped, while
            // jws is kept as it is.
            public override fun redact(value: RestoreSubscriptionOnAppStore2Request):
                    RestoreSubscriptionOnAppStore2Request = value.copy(
            device_info = value.device_info?.let(DeviceInfo.ADAPTER::redact),
            unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        public val CREATOR: Parcelable.Creator<RestoreSubscriptionOnAppStore2Request> =
                AndroidMessage.newCreator(ADAPTER)
    }
}
