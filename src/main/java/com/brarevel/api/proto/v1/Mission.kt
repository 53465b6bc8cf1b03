/*
 * Defines `Mission`, an immutable protobuf message for a mission entry, and its nested `Progress`
 * message, both handled by Wire. Each class's companion `ADAPTER` turns it into wire bytes and
 * back: `encodedSize` and `encode` write fields by tag, `decode` rebuilds an instance from a
 * `ProtoReader`, and `redact` strips data before logging. `Mission`'s adapter hands its
 * `reward_point` and `progress` fields to `UserPoint.ADAPTER` and `Progress.ADAPTER`, so nested
 * messages are sized, written, read and redacted by their own adapters. Tags the adapters do not
 * recognise are kept as `unknownFields` bytes, so they survive a decode and re-encode. The
 * `CREATOR` fields build Android `Parcelable` support from the same adapters.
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

/**
 * Fields use tags 1, 2, 3, 5, 6, 7 and 8, and no field here reads tag 4, so bytes with tag 4 end
 * up in `unknownFields`. With `OMIT_IDENTITY`, a field left at its default (an empty string, zero
 * or null) is not written to the wire, so a decoded message cannot tell a default from an absent
 * field.
 */
class Mission(
    /**
     * ミッションタイトル
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val title: String = "",
    /**
     * ポイント報酬
     */
    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.UserPoint#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "rewardPoint",
        schemaIndex = 1,
    )
    val reward_point: UserPoint? = null,
    /**
     * 説明文
     */
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val description: String = "",
    /**
     * 進捗情報
     */
    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.Mission${'$'}Progress#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val progress: Progress? = null,
    /**
     * ミッションの URL Scheme
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "urlScheme",
        schemaIndex = 4,
    )
    val url_scheme: String = "",
    /**
     * 期限
     */
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    val expiration: String = "",
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "missionId",
        schemaIndex = 6,
    )
    val mission_id: Int = 0,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Mission, Nothing>(ADAPTER, unknownFields) {
    // Builders are not available here, and calling `newBuilder` always throws; use `copy` to
    // derive a changed instance.
    @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only if their retained unknown bytes match too, so a message that
    // carried extra tags is not equal to one built with the same fields but no extra bytes. Nested
    // `reward_point` and `progress` are compared through their own `equals`.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Mission) return false
        if (unknownFields != other.unknownFields) return false
        if (title != other.title) return false
        if (reward_point != other.reward_point) return false
        if (description != other.description) return false
        if (progress != other.progress) return false
        if (url_scheme != other.url_scheme) return false
        if (expiration != other.expiration) return false
        return mission_id == other.mission_id
    }

    // Cached in the message's hashCode field; 0 means not yet computed
    override fun hashCode(): Int {
        // Each step multiplies the running value by 37 and adds the next field's hash, in
        // declaration order, with `Int` overflow wrapping silently. If the final value happens to
        // be 0, it is recomputed on every call, because 0 is the not-yet-computed marker.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + title.hashCode()
            result = result * 37 + (reward_point?.hashCode() ?: 0)
            result = result * 37 + description.hashCode()
            result = result * 37 + (progress?.hashCode() ?: 0)
            result = result * 37 + url_scheme.hashCode()
            result = result * 37 + expiration.hashCode()
            result = result * 37 + mission_id.hashCode()
            super.hashCode = result
        }
        return result
    }

    // String fields pass through `sanitize` before being joined. Null nested messages are left out
    // entirely, while `mission_id` is always printed, even when it is 0.
    override fun toString(): String {
        val result = ArrayList<String>()
        result += "title=${sanitize(title)}"
        if (reward_point != null) result += "reward_point=$reward_point"
        result += "description=${sanitize(description)}"
        if (progress != null) result += "progress=$progress"
        result += "url_scheme=${sanitize(url_scheme)}"
        result += "expiration=${sanitize(expiration)}"
        result += "mission_id=$mission_id"
        return result.joinToString(separator = ", ", prefix = "Mission{", postfix = "}")
    }

    // Any argument left out keeps this instance's value, including `unknownFields`, so a copy
    // keeps any unrecognised tags unless they are passed in explicitly.
    fun copy(
        title: String = this.title,
        reward_point: UserPoint? = this.reward_point,
        description: String = this.description,
        progress: Progress? = this.progress,
        url_scheme: String = this.url_scheme,
        expiration: String = this.expiration,
        mission_id: Int = this.mission_id,
        unknownFields: ByteString = this.unknownFields
    ): Mission = Mission(title, reward_point, description, progress, url_scheme, expiration, mission_id, unknownFields)

    // Holds a pair of counters sent as protobuf `uint32`. Kotlin stores them in a signed `Int`, so
    // wire values above `Int.MAX_VALUE` show up here as negative numbers. A negative `Int` passed
    // in is encoded as its unsigned 32-bit pattern.
    class Progress(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "currentValue",
            schemaIndex = 0,
        )
        val current_value: Int = 0,
        @field:WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            label = WireField.Label.OMIT_IDENTITY,
            jsonName = "maxValue",
            schemaIndex = 1,
        )
        val max_value: Int = 0,
        unknownFields: ByteString = ByteString.EMPTY
    ) : AndroidMessage<Progress, Nothing>(ADAPTER, unknownFields) {
        // Always throws, like `Mission.newBuilder`; use `copy` to get a changed instance.
        @Deprecated(message = "Shouldn't be used in Kotlin", level = DeprecationLevel.HIDDEN)
        override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        // Equality also requires matching `unknownFields`, not just matching counters.
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Progress) return false
            if (unknownFields != other.unknownFields) return false
            if (current_value != other.current_value) return false
            return max_value == other.max_value
        }

        // Cached in the message's hashCode field; 0 means not yet computed
        override fun hashCode(): Int {
            // Uses the same 37-multiplier chain as `Mission.hashCode`, over `unknownFields` first
            // and then both counters.
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + current_value.hashCode()
                result = result * 37 + max_value.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = ArrayList<String>()
            result += "current_value=$current_value"
            result += "max_value=$max_value"
            return result.joinToString(separator = ", ", prefix = "Progress{", postfix = "}")
        }

        fun copy(
            current_value: Int = this.current_value,
            max_value: Int = this.max_value,
            unknownFields: ByteString = this.unknownFields
        ): Progress = Progress(current_value, max_value, unknownFields)

        companion object {
            // Fixes the Java serialization version of `Progress`.
            private const val serialVersionUID: Long = 0L

            // `LENGTH_DELIMITED` is the encoding used when a `Progress` is embedded in another
            // message: a tag, a byte length, and then the body.
            @JvmField
            val ADAPTER: ProtoAdapter<Progress> = object : ProtoAdapter<Progress>(
                FieldEncoding.LENGTH_DELIMITED, 
                Progress::class, 
                "type.googleapis.com/v1.Mission.Progress", 
                Syntax.PROTO_3, 
                null, 
                "v1/Model.proto"
            ) {
                // Must skip exactly the fields that `encode` skips, or the length prefix a parent
                // writes would not match the body. For example, `current_value` 3 and `max_value`
                // 0 gives 2 bytes (one key byte and one varint byte), plus the size of
                // `unknownFields`.
                override fun encodedSize(value: Progress): Int {
                    var size = value.unknownFields.size
                    if (value.current_value != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.current_value)
                    if (value.max_value != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.max_value)
                    return size
                }

                // Writes fields in ascending tag order, then appends the retained unknown bytes
                // after them.
                override fun encode(writer: ProtoWriter, value: Progress) {
                    if (value.current_value != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.current_value)
                    if (value.max_value != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.max_value)
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer builds its output from the end backwards. Calls are made in
                // the opposite order from the forward `encode`, so the final bytes come out the
                // same: tag 1, then tag 2, then unknown bytes.
                override fun encode(writer: ReverseProtoWriter, value: Progress) {
                    writer.writeBytes(value.unknownFields)
                    if (value.max_value != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.max_value)
                    if (value.current_value != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.current_value)
                }

                // Both counters start at 0, so a field missing from the input decodes as 0. If a
                // tag appears more than once, the last value read wins. Any other tag is copied
                // into `unknownFields` rather than dropped.
                override fun decode(reader: ProtoReader): Progress {
                    var current_value: Int = 0
                    var max_value: Int = 0
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            1 -> current_value = ProtoAdapter.UINT32.decode(reader)
                            2 -> max_value = ProtoAdapter.UINT32.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Progress(
                        current_value = current_value,
                        max_value = max_value,
                        unknownFields = unknownFields
                    )
                }

                // Only the unknown bytes are removed; both counters are kept as they are.
                override fun redact(value: Progress): Progress = value.copy(
                    unknownFields = ByteString.EMPTY
                )
            }

            // The `Parcelable` creator reads a parcel by decoding it with `ADAPTER`, so parcels
            // use the same protobuf bytes as the wire format.
            @JvmField
            val CREATOR: Parcelable.Creator<Progress> = AndroidMessage.newCreator(ADAPTER)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * Nested fields are delegated to the `UserPoint` and `Progress` adapters, so any change to
         * their encoding changes `Mission`'s byte layout too.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<Mission> = object : ProtoAdapter<Mission>(
            FieldEncoding.LENGTH_DELIMITED, 
            Mission::class, 
            "type.googleapis.com/v1.Mission", 
            Syntax.PROTO_3, 
            null, 
            "v1/Model.proto"
        ) {
            // Each nested message counts as its key, its length prefix and its body. For example,
            // a `progress` whose body is 2 bytes adds 4 bytes, and a `title` of "ab" adds 1 + 1 +
            // 2 = 4 bytes. The checks must mirror `encode` field by field, or the size will not
            // match the bytes written.
            override fun encodedSize(value: Mission): Int {
                var size = value.unknownFields.size
                if (value.title != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.title)
                if (value.reward_point != null) size += UserPoint.ADAPTER.encodedSizeWithTag(2, value.reward_point)
                if (value.description != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.description)
                if (value.progress != null) size += Progress.ADAPTER.encodedSizeWithTag(5, value.progress)
                if (value.url_scheme != "") size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.url_scheme)
                if (value.expiration != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.expiration)
                if (value.mission_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(8, value.mission_id)
                return size
            }

            // Fields are written in ascending tag order and skip default values, using the same
            // tests as `encodedSize`. Unknown bytes are appended last, so on re-encoding they come
            // after the known fields.
            override fun encode(writer: ProtoWriter, value: Mission) {
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
                if (value.reward_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.reward_point)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
                if (value.progress != null) Progress.ADAPTER.encodeWithTag(writer, 5, value.progress)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url_scheme)
                if (value.expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.expiration)
                if (value.mission_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.mission_id)
                writer.writeBytes(value.unknownFields)
            }

            // Tags are emitted from 8 down to 1, after the unknown bytes, because the reverse
            // writer prepends each write. The finished output then matches the forward `encode`.
            override fun encode(writer: ReverseProtoWriter, value: Mission) {
                writer.writeBytes(value.unknownFields)
                if (value.mission_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 8, value.mission_id)
                if (value.expiration != "") ProtoAdapter.STRING.encodeWithTag(writer, 7, value.expiration)
                if (value.url_scheme != "") ProtoAdapter.STRING.encodeWithTag(writer, 6, value.url_scheme)
                if (value.progress != null) Progress.ADAPTER.encodeWithTag(writer, 5, value.progress)
                if (value.description != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.description)
                if (value.reward_point != null) UserPoint.ADAPTER.encodeWithTag(writer, 2, value.reward_point)
                if (value.title != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.title)
            }

            // Every field starts at its default, so absent tags leave empty strings, 0 or null. A
            // repeated tag is simply reassigned, so its last occurrence wins. Tag 4 and any other
            // unlisted tag are collected into `unknownFields`.
            override fun decode(reader: ProtoReader): Mission {
                var title: String = ""
                var reward_point: UserPoint? = null
                var description: String = ""
                var progress: Progress? = null
                var url_scheme: String = ""
                var expiration: String = ""
                var mission_id: Int = 0
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> title = ProtoAdapter.STRING.decode(reader)
                        2 -> reward_point = UserPoint.ADAPTER.decode(reader)
                        3 -> description = ProtoAdapter.STRING.decode(reader)
                        5 -> progress = Progress.ADAPTER.decode(reader)
                        6 -> url_scheme = ProtoAdapter.STRING.decode(reader)
                        7 -> expiration = ProtoAdapter.STRING.decode(reader)
                        8 -> mission_id = ProtoAdapter.UINT32.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return Mission(
                    title = title,
                    reward_point = reward_point,
                    description = description,
                    progress = progress,
                    url_scheme = url_scheme,
                    expiration = expiration,
                    mission_id = mission_id,
                    unknownFields = unknownFields
                )
            }

            // Redacts nested messages through their own adapters and drops `unknownFields`.
            // `title`, `description`, `url_scheme`, `expiration` and `mission_id` are left
            // unchanged.
            override fun redact(value: Mission): Mission = value.copy(
                reward_point = value.reward_point?.let(UserPoint.ADAPTER::redact),
                progress = value.progress?.let(Progress.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcels a `Mission` by encoding it with `ADAPTER` and rebuilds it by decoding those
         * bytes.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Mission> = AndroidMessage.newCreator(ADAPTER)
    }
}
