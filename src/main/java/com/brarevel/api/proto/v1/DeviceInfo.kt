/*
 * Defines a proto3 message that carries a device's secret, app and OS versions, device type,
 * tablet flag and image quality, with Android Parcelable support. The static ADAPTER is the single
 * codec: encodedSize, both encode paths and decode all use the same field tags, and each skips a
 * field that holds its default value. Two nested enums supply their own adapters, which ADAPTER
 * calls for tags 3 and 6. Bytes with tags it does not recognise are kept in unknownFields, so they
 * survive a decode and re-encode round trip, and equals and hashCode take them into account.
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
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Immutable message. Each field is OMIT_IDENTITY, so its default ("", false, IOS or NORMAL) is
 * never written and reads back as that same default.
 */
class DeviceInfo(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        label = WireField.Label.OMIT_IDENTITY
    )
    val secret: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "appVer"
    )
    val app_ver: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo${'$'}DeviceType#ADAPTER",
        schemaIndex = 2,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "deviceType"
    )
    val device_type: DeviceInfo.DeviceType = DeviceInfo.DeviceType.IOS,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "osVer"
    )
    val os_ver: String = "",
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        schemaIndex = 4,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "isTablet"
    )
    val is_tablet: Boolean = false,
    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.DeviceInfo${'$'}ImageQuality#ADAPTER",
        schemaIndex = 5,
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "imageQuality"
    )
    val image_quality: DeviceInfo.ImageQuality = DeviceInfo.ImageQuality.NORMAL,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DeviceInfo, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        level = DeprecationLevel.ERROR
    )
    // Always throws, so a DeviceInfo cannot be changed through a builder; use copy instead.
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two instances are equal only if their unknownFields bytes and all six declared fields match.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DeviceInfo) return false
        if (unknownFields != other.unknownFields) return false
        if (secret != other.secret) return false
        if (app_ver != other.app_ver) return false
        if (device_type != other.device_type) return false
        if (os_ver != other.os_ver) return false
        if (is_tablet != other.is_tablet) return false
        if (image_quality != other.image_quality) return false
        return true
    }

    // The hash is cached in super.hashCode, and 0 means "not computed yet". If the computed hash
    // happens to be 0, it is recomputed on every call. The hash starts from unknownFields and, for
    // each field in tag order, multiplies the running value by 37 and adds that field's hash.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + secret.hashCode()
            result = result * 37 + app_ver.hashCode()
            result = result * 37 + device_type.hashCode()
            result = result * 37 + os_ver.hashCode()
            result = result * 37 + is_tablet.hashCode()
            result = result * 37 + image_quality.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String values pass through sanitize, while enums and the boolean are printed as they are.
    // unknownFields is left out, so two unequal messages can print the same text.
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """secret=${sanitize(secret)}"""
        result += """app_ver=${sanitize(app_ver)}"""
        result += """device_type=$device_type"""
        result += """os_ver=${sanitize(os_ver)}"""
        result += """is_tablet=$is_tablet"""
        result += """image_quality=$image_quality"""
        return result.joinToString(prefix = "DeviceInfo{", separator = ", ", postfix = "}")
    }

    // Any argument left out keeps this instance's value, so copy(is_tablet = true) changes only
    // that field and keeps unknownFields.
    fun copy(
        secret: String = this.secret,
        app_ver: String = this.app_ver,
        device_type: DeviceInfo.DeviceType = this.device_type,
        os_ver: String = this.os_ver,
        is_tablet: Boolean = this.is_tablet,
        image_quality: DeviceInfo.ImageQuality = this.image_quality,
        unknownFields: ByteString = this.unknownFields
    ): DeviceInfo = DeviceInfo(secret, app_ver, device_type, os_ver, is_tablet, image_quality, unknownFields)

    // Each value is the number used on the wire. IOS(0) is the default, so a device_type of IOS is
    // never encoded.
    enum class DeviceType(
        override val value: Int
    ) : WireEnum {
        IOS(0),
        ANDROID(1),
        BROWSER(2);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<DeviceType> = object : EnumAdapter<DeviceType>(
                DeviceType::class,
                Syntax.PROTO_3,
                IOS
            ) {
                // Returning null for an unmatched number makes EnumAdapter throw
                // EnumConstantNotFoundException, which decode catches.
                override fun fromValue(value: Int) = DeviceType.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): DeviceType? = when(value) {
                0 -> IOS
                1 -> ANDROID
                2 -> BROWSER
                else -> null
            }
        }
    }

    // NORMAL(0) is the default, so only HIGH is ever written for tag 6.
    enum class ImageQuality(
        override val value: Int
    ) : WireEnum {
        NORMAL(0),
        HIGH(1);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ImageQuality> = object : EnumAdapter<ImageQuality>(
                ImageQuality::class,
                Syntax.PROTO_3,
                NORMAL
            ) {
                override fun fromValue(value: Int) = ImageQuality.fromValue(value)
            }

            @JvmStatic
            fun fromValue(value: Int): ImageQuality? = when(value) {
                0 -> NORMAL
                1 -> HIGH
                else -> null
            }
        }
    }

    // The message is LENGTH_DELIMITED when nested, and it follows proto3 rules for omitting
    // defaults.
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DeviceInfo> = object : ProtoAdapter<DeviceInfo>(
            FieldEncoding.LENGTH_DELIMITED,
            DeviceInfo::class,
            "type.googleapis.com/v1.DeviceInfo",
            Syntax.PROTO_3,
            null,
            "v1/Model.proto"
        ) {
            // The result must match the bytes that encode writes, because the writer relies on it
            // for length prefixes. Example: is_tablet = true with every other field at its default
            // and no unknown fields gives 2 bytes (a one-byte key for tag 5 plus a one-byte
            // varint). An all-default message gives 0.
            override fun encodedSize(value: DeviceInfo): Int {
                var size = value.unknownFields.size
                if (value.secret != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.secret)
                if (value.app_ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.app_ver)
                if (value.device_type != DeviceType.IOS) size +=
                    DeviceInfo.DeviceType.ADAPTER.encodedSizeWithTag(3, value.device_type)
                if (value.os_ver != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.os_ver)
                if (value.is_tablet != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.is_tablet)
                if (value.image_quality != ImageQuality.NORMAL) size +=
                    DeviceInfo.ImageQuality.ADAPTER.encodedSizeWithTag(6, value.image_quality)
                return size
            }

            // Fields are written in ascending tag order, and any retained unknown bytes are
            // appended last.
            override fun encode(writer: ProtoWriter, value: DeviceInfo) {
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secret)
                if (value.app_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_ver)
                if (value.device_type != DeviceType.IOS) DeviceInfo.DeviceType.ADAPTER.encodeWithTag(writer, 3,
                    value.device_type)
                if (value.os_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.os_ver)
                if (value.is_tablet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_tablet)
                if (value.image_quality != ImageQuality.NORMAL) DeviceInfo.ImageQuality.ADAPTER.encodeWithTag(writer,
                    6, value.image_quality)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer prepends, so it writes the steps in the opposite order. Writing
            // unknownFields first and secret last produces the same byte order as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, value: DeviceInfo) {
                writer.writeBytes(value.unknownFields)
                if (value.image_quality != ImageQuality.NORMAL) DeviceInfo.ImageQuality.ADAPTER.encodeWithTag(writer,
                    6, value.image_quality)
                if (value.is_tablet != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.is_tablet)
                if (value.os_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.os_ver)
                if (value.device_type != DeviceType.IOS) DeviceInfo.DeviceType.ADAPTER.encodeWithTag(writer, 3,
                    value.device_type)
                if (value.app_ver != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.app_ver)
                if (value.secret != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.secret)
            }

            // Locals start at the defaults, so any tag missing from the input leaves its field at
            // the default. If a tag appears more than once, the last occurrence wins.
            override fun decode(reader: ProtoReader): DeviceInfo {
                var secret: String = ""
                var app_ver: String = ""
                var device_type: DeviceType = DeviceType.IOS
                var os_ver: String = ""
                var is_tablet: Boolean = false
                var image_quality: ImageQuality = ImageQuality.NORMAL
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> secret = ProtoAdapter.STRING.decode(reader)
                        2 -> app_ver = ProtoAdapter.STRING.decode(reader)
                        // If the enum number is unknown, device_type keeps its earlier value. The
                        // raw number is stored as an unknown varint field, so encoding the message
                        // again writes it back under tag 3.
                        3 ->try {
                            device_type = DeviceInfo.DeviceType.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        4 -> os_ver = ProtoAdapter.STRING.decode(reader)
                        5 -> is_tablet = ProtoAdapter.BOOL.decode(reader)
                        // Handled the same way as tag 3, so an unrecognised quality number is kept
                        // in unknownFields and image_quality is left as it was.
                        6 ->try {
                            image_quality = DeviceInfo.ImageQuality.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // unknownFields is the set of bytes that forEachTag collected from
                // readUnknownField and addUnknownField.
                return DeviceInfo(
                    secret = secret,
                    app_ver = app_ver,
                    device_type = device_type,
                    os_ver = os_ver,
                    is_tablet = is_tablet,
                    image_quality = image_quality,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared. The secret and every other declared field are carried
            // over unchanged.
            override fun redact(value: DeviceInfo): DeviceInfo = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * A fixed value for Java serialization.
         */
        private const val serialVersionUID: Long = 0L

        /**
         * The Parcelable creator is built from ADAPTER, so unparceling goes through the same proto
         * decode as above.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfo> = AndroidMessage.newCreator(ADAPTER)
    }
}
