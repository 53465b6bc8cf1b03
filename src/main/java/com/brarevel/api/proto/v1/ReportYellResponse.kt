/*
 * Models an empty protobuf reply that declares no fields and keeps only the bytes of fields it did
 * not recognise. It can also be stored in an Android Parcel. The companion ADAPTER does all
 * reading and writing: decode gathers every tag into unknownFields, and both encode methods write
 * those bytes back unchanged. CREATOR sends parcelling through that same adapter, so equality,
 * hashing and encoded size all depend on unknownFields alone.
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
import okio.ByteString

public class ReportYellResponse(
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ReportYellResponse, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws, so Kotlin callers create instances with the constructor or copy instead.
     */
    public override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ReportYellResponse) return false
        // With no declared fields, two replies are equal exactly when their unknown bytes match,
        // so a reply decoded from input with extra tags is not equal to ReportYellResponse().
        if (unknownFields != other.unknownFields) return false
        return true
    }

    public override fun hashCode(): Int = unknownFields.hashCode()

    /**
     * The text is fixed and never shows unknown bytes, so two unequal instances can print the
     * same.
     */
    public override fun toString(): String = "ReportYellResponse{}"

    public fun copy(unknownFields: ByteString = this.unknownFields): ReportYellResponse =
            ReportYellResponse(unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ReportYellResponse> = object :
                ProtoAdapter<ReportYellResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            ReportYellResponse::class, 
            "type.googleapis.com/v1.ReportYellResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Yell.proto"
        ) {
            public override fun encodedSize(value: ReportYellResponse): Int {
                // The size is just the byte count of unknownFields, for example 0 for a default
                // instance.
                var size = value.unknownFields.size
                return size
            }

            public override fun encode(writer: ProtoWriter, value: ReportYellResponse) {
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, value: ReportYellResponse) {
                writer.writeBytes(value.unknownFields)
            }

            public override fun decode(reader: ProtoReader): ReportYellResponse {
                // Every tag, whatever its number, is kept as unknown, so nothing read is dropped
                // and re-encoding reproduces those fields.
                var unknownFields = reader
                      .forEachTag{ tag ->
                        when (tag) {
                          else -> reader.readUnknownField(tag)
                        }
                      }
                return ReportYellResponse(
                    unknownFields = unknownFields
                )
            }

            // Redaction discards the unknown bytes, which leaves an instance equal to the default
            // one.
            public override fun redact(value: ReportYellResponse): ReportYellResponse = value.copy(
            unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        @JvmField
        public val CREATOR: Parcelable.Creator<ReportYellResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
