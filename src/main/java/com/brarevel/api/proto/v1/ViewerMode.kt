/*
 * Models a proto3 message holding one enum setting, the image quality, with a Wire adapter that
 * sizes, encodes, decodes and redacts it, plus a Parcelable creator built on that adapter. The
 * field is written only when it differs from its default, NORMAL, and decode falls back to NORMAL
 * when the tag is absent. Unknown tags and unrecognized quality numbers are kept in unknownFields,
 * so a decode followed by an encode does not lose them.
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
 * NORMAL is both the constructor default and the identity value that OMIT_IDENTITY leaves off the
 * wire, so an empty message decodes to NORMAL.
 */
class ViewerMode(
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.ViewerMode${'$'}ImageQuality#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "imageQuality",
        schemaIndex = 0,
    )
    val image_quality: ViewerMode.ImageQuality = ViewerMode.ImageQuality.NORMAL,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ViewerMode, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError; use copy to change a field.
     */
    override fun newBuilder(): Nothing = throw AssertionError(
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin"
    )

    fun copy(image_quality: ViewerMode.ImageQuality = this.image_quality,
            unknownFields: ByteString = this.unknownFields): ViewerMode =
            ViewerMode(image_quality, unknownFields)

    /**
     * Unknown bytes take part in equality as well as image_quality.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ViewerMode) return false
        if (unknownFields != other.unknownFields) return false
        if (image_quality != other.image_quality) return false
        return true
    }

    override fun hashCode(): Int {
        // The cached value 0 means the hash is not computed yet; it is stored in the superclass
        // after the first calculation.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + image_quality.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """image_quality=$image_quality"""
        return result.joinToString(prefix = "ViewerMode{", separator = ", ", postfix = "}")
    }

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<ViewerMode> = object : ProtoAdapter<ViewerMode>(
            FieldEncoding.LENGTH_DELIMITED,
            ViewerMode::class,
            "type.googleapis.com/v1.ViewerMode",
            Syntax.PROTO_3,
            null,
            "v1/Model.proto"
        ) {
            // For HIGH this is one key byte (tag 1, varint) plus one value byte, 2 in all, on top
            // of the unknown bytes; NORMAL adds nothing.
            override fun encodedSize(value: ViewerMode): Int {
                var size = value.unknownFields.size
                if (value.image_quality != ImageQuality.NORMAL) {
                    size += ImageQuality.ADAPTER.encodedSizeWithTag(1, value.image_quality)
                }
                return size
            }

            override fun encode(writer: ProtoWriter, value: ViewerMode) {
                if (value.image_quality != ImageQuality.NORMAL) {
                    ImageQuality.ADAPTER.encodeWithTag(writer, 1, value.image_quality)
                }
                writer.writeBytes(value.unknownFields)
            }

            // The unknown bytes go first because a reverse writer fills its buffer from the end,
            // which leaves them after the field in the final output.
            override fun encode(writer: ReverseProtoWriter, value: ViewerMode) {
                writer.writeBytes(value.unknownFields)
                if (value.image_quality != ImageQuality.NORMAL) {
                    ImageQuality.ADAPTER.encodeWithTag(writer, 1, value.image_quality)
                }
            }

            // image_quality stays NORMAL unless tag 1 appears; if the tag repeats, the last valid
            // value wins.
            override fun decode(reader: ProtoReader): ViewerMode {
                var image_quality: ImageQuality = ImageQuality.NORMAL
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        // A number with no matching constant is kept as a varint unknown field
                        // under tag 1, so image_quality keeps its earlier value and the number
                        // still survives re-encoding.
                        1 -> try {
                            image_quality = ImageQuality.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            // Unknown enum values are kept as unknown fields
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // This must be called with the token from beginMessage, after every tag has been
                // read.
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return ViewerMode(
                    image_quality = image_quality,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown bytes are cleared; the quality setting is kept.
            override fun redact(value: ViewerMode): ViewerMode = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ViewerMode> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * value is the number written on the wire.
     */
    enum class ImageQuality(
        override val `value`: Int,
    ) : WireEnum {
        NORMAL(0),
        HIGH(1),
        ;

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ImageQuality> = object : EnumAdapter<ImageQuality>(
                ImageQuality::class,
                Syntax.PROTO_3,
                ImageQuality.NORMAL
            ) {
                override fun fromValue(`value`: Int): ImageQuality? = ImageQuality.fromValue(`value`)
            }

            @JvmStatic
            fun fromValue(`value`: Int): ImageQuality? = when (value) {
                0 -> NORMAL
                1 -> HIGH
                else -> null
            }
        }
    }
}
