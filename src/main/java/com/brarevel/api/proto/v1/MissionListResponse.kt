/*
 * Holds a proto3 response that sorts missions into groups, each under an optional Tag, plus a flat
 * list of missions that belong to no group. Both message classes take their field values only
 * through the constructor, compare and hash by every field including unknownFields, and offer copy
 * for changed versions. Each companion ADAPTER turns bytes into a message and back. The outer
 * adapter hands every group to MissionsByTag.ADAPTER and every mission to Mission.ADAPTER, so one
 * decode call walks the whole tree. CREATOR lets either class travel in an Android Parcel through
 * its ADAPTER.
 */
package com.brarevel.api.proto.v1

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * unknownFields keeps the raw bytes of field numbers the decoder did not recognise, so a decode
 * followed by an encode writes them out again.
 */
class MissionListResponse(
    missions_by_tag: List<MissionListResponse.MissionsByTag> = emptyList(),
    other_missions: List<Mission> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MissionListResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.MissionListResponse${'$'}MissionsByTag#ADAPTER",
        jsonName = "missionsByTag",
        label = WireField.Label.REPEATED,
        schemaIndex = 0,
    )
    /**
     * Repeated field number 1; in proto3 an empty list is not written at all, so empty and absent
     * read back the same.
     */
    public val missions_by_tag: List<MissionsByTag> = immutableCopyOf("missions_by_tag", missions_by_tag)

    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
        jsonName = "otherMissions",
        label = WireField.Label.REPEATED,
        schemaIndex = 1,
    )
    /**
     * Repeated field number 2; decode keeps these missions in wire order.
     */
    public val other_missions: List<Mission> = immutableCopyOf("other_missions", other_missions)

    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Hidden from Kotlin callers and always throws; use copy to build a changed message.
     */
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Every parameter defaults to the current value, so only the named ones change:
     * copy(other_missions = emptyList()) keeps missions_by_tag and unknownFields as they were.
     */
    public fun copy(
        missions_by_tag: List<MissionListResponse.MissionsByTag> = this.missions_by_tag,
        other_missions: List<Mission> = this.other_missions,
        unknownFields: ByteString = this.unknownFields,
    ): MissionListResponse = MissionListResponse(missions_by_tag, other_missions, unknownFields)

    /**
     * After the identity and type checks, the fields are compared in turn; list equality is
     * element by element in order, so the same missions in a different order are not equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is MissionListResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (missions_by_tag != other.missions_by_tag) return false
        if (other_missions != other.other_missions) return false
        return true
    }

    /**
     * The hash is cached in super.hashCode, and 0 means not yet computed, so a message whose real
     * hash is 0 is computed again on every call. Each field is folded in as result * 37 + hash:
     * with unknownFields hash 0, missions_by_tag hash 1 and other_missions hash 2 the result is (0
     * * 37 + 1) * 37 + 2 = 39.
     */
    public override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + missions_by_tag.hashCode()
            result = result * 37 + other_missions.hashCode()
            super.hashCode = result
        }
        return result
    }

    /**
     * Only non-empty fields are shown and unknownFields never is, so an empty message prints
     * MissionListResponse{}.
     */
    public override fun toString(): String {
        val result = mutableListOf<String>()
        if (missions_by_tag.isNotEmpty()) result += """missions_by_tag=$missions_by_tag"""
        if (other_missions.isNotEmpty()) result += """other_missions=$other_missions"""
        return result.joinToString(prefix = "MissionListResponse{", separator = ", ", postfix = "}")
    }

    /**
     * One group: a single optional Tag and the missions filed under it.
     */
    public class MissionsByTag(
        tag: Tag? = null,
        missions: List<Mission> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<MissionListResponse.MissionsByTag, Nothing>(ADAPTER,
            unknownFields) {
        @field:WireField(
            tag = 1,
            adapter = "com.brarevel.api.proto.v1.Tag#ADAPTER",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        /**
         * Field 1; null means unset, and the encoders then write nothing for it.
         */
        public val tag: Tag? = tag

        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.Mission#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        public val missions: List<Mission> = immutableCopyOf("missions", missions)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        public fun copy(
            tag: Tag? = this.tag,
            missions: List<Mission> = this.missions,
            unknownFields: ByteString = this.unknownFields,
        ): MissionsByTag = MissionsByTag(tag, missions, unknownFields)

        /**
         * A null tag equals only another null tag; the order of missions matters here as well.
         */
        public override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is MissionsByTag) return false
            if (unknownFields != other.unknownFields) return false
            if (tag != other.tag) return false
            if (missions != other.missions) return false
            return true
        }

        public override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                // A null tag adds 0, so it is folded in as if its hash were 0.
                result = result * 37 + (tag?.hashCode() ?: 0)
                result = result * 37 + missions.hashCode()
                super.hashCode = result
            }
            return result
        }

        public override fun toString(): String {
            val result = mutableListOf<String>()
            if (tag != null) result += """tag=$tag"""
            if (missions.isNotEmpty()) result += """missions=$missions"""
            return result.joinToString(prefix = "MissionsByTag{", separator = ", ", postfix = "}")
        }

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<MissionListResponse.MissionsByTag> = object :
                    ProtoAdapter<MissionListResponse.MissionsByTag>(
                FieldEncoding.LENGTH_DELIMITED,
                MissionListResponse.MissionsByTag::class,
                "type.googleapis.com/v1.MissionListResponse.MissionsByTag",
                PROTO_3,
                null,
                "v1/View/MissionList.proto"
            ) {
                // forEachTag reads field after field until the message ends and returns the bytes
                // of any field it skipped. If field 1 appears more than once, each decode
                // overwrites tag, so the last one wins; each field 2 appends one Mission.
                public override fun decode(reader: ProtoReader): MissionListResponse.MissionsByTag {
                    var tag: Tag? = null
                    val missions = mutableListOf<Mission>()
                    val unknownFields = reader.forEachTag { nextTag ->
                        when (nextTag) {
                            1 -> tag = Tag.ADAPTER.decode(reader)
                            2 -> missions.add(Mission.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(nextTag)
                        }
                    }
                    return MissionListResponse.MissionsByTag(
                        tag = tag,
                        missions = missions,
                        unknownFields = unknownFields
                    )
                }

                // Writes field 1, then field 2, then the unknown bytes, so the encoding matches
                // what encodedSize counts.
                public override fun encode(writer: ProtoWriter, `value`: MissionListResponse.MissionsByTag): Unit {
                    if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
                    Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its buffer from the back, so the steps run in the
                // opposite order (unknown bytes, field 2, field 1) to give the same byte layout as
                // the forward encode.
                public override fun encode(writer: ReverseProtoWriter, `value`: MissionListResponse.MissionsByTag):
                        Unit {
                    writer.writeBytes(value.unknownFields)
                    Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.missions)
                    if (value.tag != null) Tag.ADAPTER.encodeWithTag(writer, 1, value.tag)
                }

                // The total is the unknown bytes plus each field with its tag and length prefix;
                // it must agree with what encode writes, or length-delimited parents would be
                // framed wrongly.
                public override fun encodedSize(`value`: MissionListResponse.MissionsByTag): Int {
                    var size = value.unknownFields.size
                    if (value.tag != null) size += Tag.ADAPTER.encodedSizeWithTag(1, value.tag)
                    size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(2, value.missions)
                    return size
                }

                // Redacts the tag and each mission with their own adapters and drops
                // unknownFields, whose content cannot be inspected.
                public override fun redact(`value`: MissionListResponse.MissionsByTag):
                        MissionListResponse.MissionsByTag = value.copy(
                    tag = value.tag?.let(Tag.ADAPTER::redact),
                    missions = value.missions.redactElements(Mission.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            private const val serialVersionUID: Long = 0L

            /**
             * Builds Parcelable support from ADAPTER, so a parcelled MissionsByTag is read back by
             * decoding with that adapter.
             */
            @JvmField
            public val CREATOR: Parcelable.Creator<MissionListResponse.MissionsByTag> =
                    AndroidMessage.newCreator(ADAPTER)
        }
    }

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<MissionListResponse> = object : ProtoAdapter<MissionListResponse>(
            FieldEncoding.LENGTH_DELIMITED,
            MissionListResponse::class,
            "type.googleapis.com/v1.MissionListResponse",
            PROTO_3,
            null,
            "v1/View/MissionList.proto"
        ) {
            // Each field 1 adds one group and each field 2 one mission, both in arrival order;
            // field numbers not listed here go to unknownFields instead of failing.
            public override fun decode(reader: ProtoReader): MissionListResponse {
                val missions_by_tag = mutableListOf<MissionListResponse.MissionsByTag>()
                val other_missions = mutableListOf<Mission>()
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> missions_by_tag.add(MissionListResponse.MissionsByTag.ADAPTER.decode(reader))
                        2 -> other_missions.add(Mission.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return MissionListResponse(
                    missions_by_tag = missions_by_tag,
                    other_missions = other_missions,
                    unknownFields = unknownFields
                )
            }

            // Groups are written before other missions, and unknown bytes last; empty lists add
            // nothing.
            public override fun encode(writer: ProtoWriter, `value`: MissionListResponse): Unit {
                MissionListResponse.MissionsByTag.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.missions_by_tag)
                Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.other_missions)
                writer.writeBytes(value.unknownFields)
            }

            // The mirror of the forward encode: the last part is written first, so the final bytes
            // match.
            public override fun encode(writer: ReverseProtoWriter, `value`: MissionListResponse): Unit {
                writer.writeBytes(value.unknownFields)
                Mission.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.other_missions)
                MissionListResponse.MissionsByTag.ADAPTER.asRepeated().encodeWithTag(writer, 1,
                        value.missions_by_tag)
            }

            // Adds the tagged, length-prefixed size of every group and every mission to the
            // unknown bytes' length.
            public override fun encodedSize(`value`: MissionListResponse): Int {
                var size = value.unknownFields.size
                size += MissionListResponse.MissionsByTag.ADAPTER.asRepeated().encodedSizeWithTag(1,
                        value.missions_by_tag)
                size += Mission.ADAPTER.asRepeated().encodedSizeWithTag(2, value.other_missions)
                return size
            }

            // Passes each group and each other mission through its adapter's redact and clears
            // unknownFields; the list order is unchanged.
            public override fun redact(`value`: MissionListResponse): MissionListResponse = value.copy(
                missions_by_tag = value.missions_by_tag.redactElements(MissionListResponse.MissionsByTag.ADAPTER),
                other_missions = value.other_missions.redactElements(Mission.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        /**
         * The Parcelable creator for the whole response, built on the same ADAPTER as the nested
         * class uses for its own type.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<MissionListResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
