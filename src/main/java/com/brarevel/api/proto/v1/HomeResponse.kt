/*
 * Represents a protobuf message as an immutable object that holds ordered lists of Banner, Manga,
 * Ranking and BookIssue messages, optional Koma, Popup and AdvertisingSection messages, one
 * boolean, and the raw bytes of any tags it does not recognize. Bytes come in through
 * ADAPTER.decode, which walks the tags, collects each field and then calls the constructor. Bytes
 * go out through encodedSize and the two encode overloads, which must agree on which fields they
 * skip. The nested AdvertisingSection and Ranking classes follow the same pattern, each pairing
 * one scalar with a list of Manga. Each class builds its Parcelable CREATOR from its adapter.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Singular fields are declared directly in the constructor. List parameters are plain constructor
 * arguments that are re-stored as properties in the class body. Fields labelled OMIT_IDENTITY are
 * not written when they hold their default (null, false), so a decoded message cannot tell an
 * absent field from one explicitly set to its default.
 */
class HomeResponse(
    top_banners: List<Banner> = emptyList(),
    top_sub_banners: List<Banner> = emptyList(),
    updated_mangas: List<com.brarevel.api.proto.v1.Manga> = emptyList(),
    @field:WireField(
        tag = 4,
        adapter = "com.brarevel.api.proto.v1.Koma#ADAPTER",
        jsonName = "pickupKoma",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val pickup_koma: Koma? = null,
    rankings: List<HomeResponse.Ranking> = emptyList(),
    new_book_issues: List<com.brarevel.api.proto.v1.BookIssue> = emptyList(),
    @field:WireField(
        tag = 7,
        adapter = "com.brarevel.api.proto.v1.Popup#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 6,
    )
    val popup: Popup? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.brarevel.api.proto.v1.HomeResponse${'$'}AdvertisingSection#ADAPTER",
        jsonName = "advertisingSection",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 7,
    )
    val advertising_section: HomeResponse.AdvertisingSection? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "isMissionUpdated",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 8,
    )
    val is_mission_updated: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<HomeResponse, Nothing>(ADAPTER, unknownFields) {
    /**
     * Tag 1 is repeated: each Banner is written as a separate tag-1 entry, in list order, and
     * decoding appends the entries in the order they arrive.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "topBanners",
        schemaIndex = 0,
    )
    /**
     * The constructor argument is passed through immutableCopyOf, labelled with the field name.
     * This property, not the raw argument, is what equals, hashCode, copy and the adapter read.
     */
    val top_banners: List<Banner> = immutableCopyOf("top_banners", top_banners)

    @field:WireField(
        tag = 2,
        adapter = "com.brarevel.api.proto.v1.Banner#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "topSubBanners",
        schemaIndex = 1,
    )
    val top_sub_banners: List<Banner> = immutableCopyOf("top_sub_banners", top_sub_banners)

    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "updatedMangas",
        schemaIndex = 2,
    )
    /**
     * Same handling as top_banners but under tag 3. An empty list writes nothing, and decoding a
     * message without tag 3 gives back an empty list rather than null.
     */
    val updated_mangas: List<com.brarevel.api.proto.v1.Manga> = immutableCopyOf("updated_mangas",
            updated_mangas)

    @field:WireField(
        tag = 5,
        adapter = "com.brarevel.api.proto.v1.HomeResponse${'$'}Ranking#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 4,
    )
    /**
     * Each Ranking is a nested message under tag 5, encoded and decoded by
     * HomeResponse.Ranking.ADAPTER.
     */
    val rankings: List<HomeResponse.Ranking> = immutableCopyOf("rankings", rankings)

    @field:WireField(
        tag = 6,
        adapter = "com.brarevel.api.proto.v1.BookIssue#ADAPTER",
        label = WireField.Label.REPEATED,
        jsonName = "newBookIssues",
        schemaIndex = 5,
    )
    /**
     * Last repeated field, under tag 6. Its position among the properties does not affect wire
     * order, which the adapter fixes by tag number.
     */
    val new_book_issues: List<com.brarevel.api.proto.v1.BookIssue> =
            immutableCopyOf("new_book_issues", new_book_issues)

    /**
     * HIDDEN removes this method from Kotlin callers entirely, so the class offers no builder path
     * here. Use copy to derive a changed instance.
     */
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Always throws AssertionError, so any caller that still reaches it, for example through Java
     * or reflection, fails at once instead of receiving a builder.
     */
    override fun newBuilder(): Nothing = throw
        AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Produces a new instance in which any argument left out keeps this message's current value.
     * Because it goes through the constructor, list arguments are again passed through
     * immutableCopyOf. The unknown bytes carry over unless replaced, which is how redact drops
     * them.
     */
    fun copy(
        top_banners: List<Banner> = this.top_banners,
        top_sub_banners: List<Banner> = this.top_sub_banners,
        updated_mangas: List<com.brarevel.api.proto.v1.Manga> = this.updated_mangas,
        pickup_koma: Koma? = this.pickup_koma,
        rankings: List<HomeResponse.Ranking> = this.rankings,
        new_book_issues: List<com.brarevel.api.proto.v1.BookIssue> = this.new_book_issues,
        popup: Popup? = this.popup,
        advertising_section: HomeResponse.AdvertisingSection? = this.advertising_section,
        is_mission_updated: Boolean = this.is_mission_updated,
        unknownFields: ByteString = this.unknownFields,
    ): HomeResponse = HomeResponse(top_banners, top_sub_banners, updated_mangas, pickup_koma,
            rankings, new_book_issues, popup, advertising_section, is_mission_updated, unknownFields)

    /**
     * Structural equality over every field plus the preserved unknown bytes. Two messages with
     * identical known fields but different unrecognized tags compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is HomeResponse) return false
        // Unknown bytes are compared first, so messages that carried different extra tags are told
        // apart before any list comparison.
        if (unknownFields != other.unknownFields) return false
        if (top_banners != other.top_banners) return false
        if (top_sub_banners != other.top_sub_banners) return false
        if (updated_mangas != other.updated_mangas) return false
        if (pickup_koma != other.pickup_koma) return false
        if (rankings != other.rankings) return false
        if (new_book_issues != other.new_book_issues) return false
        if (popup != other.popup) return false
        if (advertising_section != other.advertising_section) return false
        if (is_mission_updated != other.is_mission_updated) return false
        return true
    }

    /**
     * Computes the hash once and stores it in the superclass's hashCode slot. Zero in that slot
     * means not yet computed, so a message whose computed hash happens to be zero is recomputed on
     * every call.
     */
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 before adding the next field's hash.
            // The field order therefore matters: swapping the two Banner lists usually changes the
            // result.
            result = result * 37 + top_banners.hashCode()
            result = result * 37 + top_sub_banners.hashCode()
            result = result * 37 + updated_mangas.hashCode()
            // A null message field adds 0, so an absent Koma and a Koma whose hash is 0 contribute
            // the same amount.
            result = result * 37 + (pickup_koma?.hashCode() ?: 0)
            result = result * 37 + rankings.hashCode()
            result = result * 37 + new_book_issues.hashCode()
            result = result * 37 + (popup?.hashCode() ?: 0)
            result = result * 37 + (advertising_section?.hashCode() ?: 0)
            result = result * 37 + is_mission_updated.hashCode()
            // Caching is safe only because every field is read-only after construction.
            super.hashCode = result
        }
        return result
    }

    /**
     * Builds a list of "name=value" entries and joins them inside braces.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        // Empty lists and null messages are left out to keep the output short. For example, a
        // message with only is_mission_updated set prints as
        // HomeResponse{is_mission_updated=true}.
        if (top_banners.isNotEmpty()) result += "top_banners=$top_banners"
        if (top_sub_banners.isNotEmpty()) result += "top_sub_banners=$top_sub_banners"
        if (updated_mangas.isNotEmpty()) result += "updated_mangas=$updated_mangas"
        if (pickup_koma != null) result += "pickup_koma=$pickup_koma"
        if (rankings.isNotEmpty()) result += "rankings=$rankings"
        if (new_book_issues.isNotEmpty()) result += "new_book_issues=$new_book_issues"
        if (popup != null) result += "popup=$popup"
        if (advertising_section != null) result += "advertising_section=$advertising_section"
        // The boolean is always printed, even when false, unlike the lists and nullable messages
        // above.
        result += "is_mission_updated=$is_mission_updated"
        return result.joinToString(prefix = "HomeResponse{", separator = ", ", postfix = "}")
    }

    /**
     * Nested message that pairs an unsigned 32-bit tag_id with a list of Manga. It is stored in
     * HomeResponse under tag 8. The UINT32 value lives in a signed Int, so a wire value of
     * 4294967295 reads back as -1.
     */
    class AdvertisingSection(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#UINT32",
            jsonName = "tagId",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val tag_id: Int = 0,
        mangas: List<com.brarevel.api.proto.v1.Manga> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<AdvertisingSection, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        /**
         * Tag 2 is repeated; the argument goes through immutableCopyOf like the outer lists.
         */
        val mangas: List<com.brarevel.api.proto.v1.Manga> = immutableCopyOf("mangas", mangas)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        /**
         * Always throws; callers derive changed instances with copy.
         */
        override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Returns a new AdvertisingSection that keeps the current values for any argument that is
         * left out.
         */
        fun copy(tag_id: Int = this.tag_id, mangas: List<com.brarevel.api.proto.v1.Manga> =
                this.mangas, unknownFields: ByteString = this.unknownFields):
                HomeResponse.AdvertisingSection = AdvertisingSection(tag_id, mangas, unknownFields)

        /**
         * Equal only when the unknown bytes, tag_id and the Manga list all match.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is AdvertisingSection) return false
            if (unknownFields != other.unknownFields) return false
            if (tag_id != other.tag_id) return false
            if (mangas != other.mangas) return false
            return true
        }

        /**
         * The hash is cached in the superclass slot the same way as in HomeResponse.hashCode, with
         * unknownFields, tag_id and mangas folded in that order.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + tag_id.hashCode()
                result = result * 37 + mangas.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // tag_id is always shown, even when it is 0; mangas is shown only when it is not
            // empty.
            result += "tag_id=$tag_id"
            if (mangas.isNotEmpty()) result += "mangas=$mangas"
            return result.joinToString(prefix = "AdvertisingSection{", separator = ", ", postfix =
                    "}")
        }

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<AdvertisingSection> = object : ProtoAdapter<AdvertisingSection>(
                FieldEncoding.LENGTH_DELIMITED, 
                AdvertisingSection::class, 
                "type.googleapis.com/v1.HomeResponse.AdvertisingSection", 
                PROTO_3, 
                null, 
                "v1/View/Home.proto"
            ) {
                // Must count exactly the bytes that encode writes, because the size is used as the
                // length prefix when this message is nested. With tag_id = 300 and no mangas, the
                // total is 1 key byte plus a 2-byte varint, so 3 bytes.
                override fun encodedSize(value: AdvertisingSection): Int {
                    var size = value.unknownFields.size
                    // A zero tag_id adds nothing, matching encode, which also skips it.
                    if (value.tag_id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
                            value.tag_id)
                    size += com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
                    return size
                }

                override fun encode(writer: ProtoWriter, value: AdvertisingSection) {
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
                    com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
                    // Unknown tags are appended after the known fields, so bytes this code did not
                    // understand survive a decode–encode round trip.
                    writer.writeBytes(value.unknownFields)
                }

                // The reverse writer fills its buffer from the end backwards. Writing unknown
                // bytes first and tag 1 last therefore produces the same byte order as the forward
                // encode.
                override fun encode(writer: ReverseProtoWriter, value: AdvertisingSection) {
                    writer.writeBytes(value.unknownFields)
                    com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
                    if (value.tag_id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.tag_id)
                }

                // Starts from the proto3 defaults, so any tag missing from the input keeps the
                // value 0 or an empty list.
                override fun decode(reader: ProtoReader): AdvertisingSection {
                    var tag_id: Int = 0
                    val mangas = mutableListOf<com.brarevel.api.proto.v1.Manga>()
                    // forEachTag runs the lambda once for each tag it reads and returns the bytes
                    // collected by readUnknownField as a ByteString.
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A repeated tag 1 overwrites the earlier value, so the last
                            // occurrence wins.
                            1 -> tag_id = ProtoAdapter.UINT32.decode(reader)
                            // Each tag-2 entry decodes one Manga and appends it, preserving wire
                            // order.
                            2 -> mangas.add(com.brarevel.api.proto.v1.Manga.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    // The mutable list is passed to the constructor, which routes it through
                    // immutableCopyOf before storing it.
                    return AdvertisingSection(
                        tag_id = tag_id,
                        mangas = mangas,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each Manga through its own adapter and discards the unknown bytes;
                // tag_id is kept unchanged.
                override fun redact(value: AdvertisingSection): AdvertisingSection = value.copy(
                    mangas = value.mangas.redactElements(com.brarevel.api.proto.v1.Manga.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Lets Android rebuild the message from a Parcel by going through ADAPTER.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<AdvertisingSection> = AndroidMessage.newCreator(ADAPTER)

            /**
             * Fixed value for Java serialization of this message type.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Nested message that pairs a name string with a list of Manga. HomeResponse holds any number
     * of them under tag 5, in order.
     */
    class Ranking(
        @field:WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val name: String = "",
        mangas: List<com.brarevel.api.proto.v1.Manga> = emptyList(),
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Ranking, Nothing>(ADAPTER, unknownFields) {
        @field:WireField(
            tag = 2,
            adapter = "com.brarevel.api.proto.v1.Manga#ADAPTER",
            label = WireField.Label.REPEATED,
            schemaIndex = 1,
        )
        /**
         * Tag 2 is repeated, decoded and stored the same way as AdvertisingSection.mangas.
         */
        val mangas: List<com.brarevel.api.proto.v1.Manga> = immutableCopyOf("mangas", mangas)

        @Deprecated(
            message = "Shouldn't be used in Kotlin",
            level = DeprecationLevel.HIDDEN,
        )
        /**
         * Always throws; callers derive changed instances with copy.
         */
        override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

        /**
         * Returns a new Ranking that keeps the current values for any argument that is left out.
         */
        fun copy(
            name: String = this.name,
            mangas: List<com.brarevel.api.proto.v1.Manga> = this.mangas,
            unknownFields: ByteString = this.unknownFields,
        ): HomeResponse.Ranking = Ranking(name, mangas, unknownFields)

        /**
         * Equal only when the unknown bytes, the name and the Manga list all match.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Ranking) return false
            if (unknownFields != other.unknownFields) return false
            if (name != other.name) return false
            if (mangas != other.mangas) return false
            return true
        }

        /**
         * Same caching scheme as the other hashCode methods, with the name's hash folded in
         * second.
         */
        override fun hashCode(): Int {
            var result = super.hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                result = result * 37 + name.hashCode()
                result = result * 37 + mangas.hashCode()
                super.hashCode = result
            }
            return result
        }

        override fun toString(): String {
            val result = mutableListOf<String>()
            // The name is always printed, passed through sanitize first; the Manga list appears
            // only when it is not empty.
            result += """name=${sanitize(name)}"""
            if (mangas.isNotEmpty()) result += "mangas=$mangas"
            return result.joinToString(prefix = "Ranking{", separator = ", ", postfix = "}")
        }

        companion object {
            /**
             * Static adapter that HomeResponse.ADAPTER calls for every element of the rankings
             * list.
             */
            @JvmField
            val ADAPTER: ProtoAdapter<Ranking> = object : ProtoAdapter<Ranking>(
                FieldEncoding.LENGTH_DELIMITED, 
                Ranking::class, 
                "type.googleapis.com/v1.HomeResponse.Ranking", 
                PROTO_3, 
                null, 
                "v1/View/Home.proto"
            ) {
                // An empty name adds nothing. For example, the name "abc" adds 1 key byte, 1
                // length byte and 3 data bytes, 5 in total.
                override fun encodedSize(value: Ranking): Int {
                    var size = value.unknownFields.size
                    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                            value.name)
                    size += com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodedSizeWithTag(2, value.mangas)
                    return size
                }

                // Order of writes: name under tag 1 unless empty, then each Manga under tag 2,
                // then the preserved unknown bytes.
                override fun encode(writer: ProtoWriter, value: Ranking) {
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                    com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
                    writer.writeBytes(value.unknownFields)
                }

                // Mirror image of the forward encode, because the reverse writer places its output
                // back to front.
                override fun encode(writer: ReverseProtoWriter, value: Ranking) {
                    writer.writeBytes(value.unknownFields)
                    com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.mangas)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name)
                }

                // A missing tag 1 leaves name as "", which cannot be told apart from an explicitly
                // empty name.
                override fun decode(reader: ProtoReader): Ranking {
                    var name: String = ""
                    val mangas = mutableListOf<com.brarevel.api.proto.v1.Manga>()
                    val unknownFields = reader.forEachTag { tag ->
                        when (tag) {
                            // A repeated tag 1 overwrites the earlier name, so the last occurrence
                            // wins.
                            1 -> name = ProtoAdapter.STRING.decode(reader)
                            2 -> mangas.add(com.brarevel.api.proto.v1.Manga.ADAPTER.decode(reader))
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Ranking(
                        name = name,
                        mangas = mangas,
                        unknownFields = unknownFields
                    )
                }

                // Redacts each Manga and drops the unknown bytes; the name is kept unchanged.
                override fun redact(value: Ranking): Ranking = value.copy(
                    mangas = value.mangas.redactElements(com.brarevel.api.proto.v1.Manga.ADAPTER),
                    unknownFields = ByteString.EMPTY
                )
            }

            /**
             * Parcel support built from the same adapter.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<Ranking> = AndroidMessage.newCreator(ADAPTER)

            /**
             * Fixed value for Java serialization of this message type.
             */
            private const val serialVersionUID: Long = 0L
        }
    }

    companion object {
        /**
         * Entry point for reading and writing HomeResponse bytes. The adapters of the nested types
         * and of the other message types are all reached from here.
         */
        @JvmField
        val ADAPTER: ProtoAdapter<HomeResponse> = object : ProtoAdapter<HomeResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            HomeResponse::class, 
            "type.googleapis.com/v1.HomeResponse", 
            PROTO_3, 
            null, 
            "v1/View/Home.proto"
        ) {
            // Adds up the tagged size of every field that encode will write, plus the unknown
            // bytes. Skipping a field here but not in encode would leave this total wrong for
            // whatever relies on it.
            override fun encodedSize(value: HomeResponse): Int {
                var size = value.unknownFields.size
                size += com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodedSizeWithTag(1, value.top_banners)
                size += com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodedSizeWithTag(2, value.top_sub_banners)
                size += com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodedSizeWithTag(3, value.updated_mangas)
                // Singular message fields count only when they are not null, which mirrors the
                // null checks in both encode methods.
                if (value.pickup_koma != null) size += Koma.ADAPTER.encodedSizeWithTag(4,
                        value.pickup_koma)
                size += HomeResponse.Ranking.ADAPTER.asRepeated().encodedSizeWithTag(5, value.rankings)
                size += com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodedSizeWithTag(6, value.new_book_issues)
                if (value.popup != null) size += Popup.ADAPTER.encodedSizeWithTag(7, value.popup)
                if (value.advertising_section != null) size +=
                        HomeResponse.AdvertisingSection.ADAPTER.encodedSizeWithTag(8,
                        value.advertising_section)
                // Only true is counted: the tag-9 key and the one-byte value make 2 bytes. false
                // adds 0 because it is the proto3 default.
                if (value.is_mission_updated != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(9,
                        value.is_mission_updated)
                return size
            }

            // Writes the fields in ascending tag order, then the unknown bytes, skipping null
            // messages and a false boolean.
            override fun encode(writer: ProtoWriter, value: HomeResponse) {
                com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
                com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_sub_banners)
                com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.updated_mangas)
                if (value.pickup_koma != null) Koma.ADAPTER.encodeWithTag(writer, 4,
                        value.pickup_koma)
                HomeResponse.Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rankings)
                com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.new_book_issues)
                if (value.popup != null) Popup.ADAPTER.encodeWithTag(writer, 7, value.popup)
                if (value.advertising_section != null)
                        HomeResponse.AdvertisingSection.ADAPTER.encodeWithTag(writer, 8,
                        value.advertising_section)
                if (value.is_mission_updated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9,
                        value.is_mission_updated)
                // Preserved unknown tags go last, after every known field.
                writer.writeBytes(value.unknownFields)
            }

            // Exact reverse of the forward encode, starting with the unknown bytes and ending with
            // tag 1. Because the reverse writer fills back to front, the final bytes match the
            // forward output.
            override fun encode(writer: ReverseProtoWriter, value: HomeResponse) {
                writer.writeBytes(value.unknownFields)
                if (value.is_mission_updated != false) ProtoAdapter.BOOL.encodeWithTag(writer, 9,
                        value.is_mission_updated)
                if (value.advertising_section != null)
                        HomeResponse.AdvertisingSection.ADAPTER.encodeWithTag(writer, 8,
                        value.advertising_section)
                if (value.popup != null) Popup.ADAPTER.encodeWithTag(writer, 7, value.popup)
                com.brarevel.api.proto.v1.BookIssue.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.new_book_issues)
                HomeResponse.Ranking.ADAPTER.asRepeated().encodeWithTag(writer, 5, value.rankings)
                if (value.pickup_koma != null) Koma.ADAPTER.encodeWithTag(writer, 4,
                        value.pickup_koma)
                com.brarevel.api.proto.v1.Manga.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.updated_mangas)
                com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.top_sub_banners)
                com.brarevel.api.proto.v1.Banner.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.top_banners)
            }

            // Every list starts empty and every singular field starts at its default. Those
            // defaults are what the constructor receives for tags the input does not contain.
            override fun decode(reader: ProtoReader): HomeResponse {
                val top_banners = mutableListOf<com.brarevel.api.proto.v1.Banner>()
                val top_sub_banners = mutableListOf<com.brarevel.api.proto.v1.Banner>()
                val updated_mangas = mutableListOf<com.brarevel.api.proto.v1.Manga>()
                var pickup_koma: Koma? = null
                val rankings = mutableListOf<HomeResponse.Ranking>()
                val new_book_issues = mutableListOf<com.brarevel.api.proto.v1.BookIssue>()
                var popup: Popup? = null
                var advertising_section: HomeResponse.AdvertisingSection? = null
                var is_mission_updated: Boolean = false
                // Tags may arrive in any order; each branch decodes exactly one value for its tag,
                // and any other tag goes into the unknown bytes.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> top_banners.add(com.brarevel.api.proto.v1.Banner.ADAPTER.decode(reader))
                        2 -> top_sub_banners.add(com.brarevel.api.proto.v1.Banner.ADAPTER.decode(reader))
                        3 -> updated_mangas.add(com.brarevel.api.proto.v1.Manga.ADAPTER.decode(reader))
                        // Repeated occurrences of tag 4 replace the earlier Koma rather than
                        // merging with it; the same holds for tags 7 and 8.
                        4 -> pickup_koma = Koma.ADAPTER.decode(reader)
                        5 -> rankings.add(HomeResponse.Ranking.ADAPTER.decode(reader))
                        6 -> new_book_issues.add(com.brarevel.api.proto.v1.BookIssue.ADAPTER.decode(reader))
                        7 -> popup = Popup.ADAPTER.decode(reader)
                        8 -> advertising_section = HomeResponse.AdvertisingSection.ADAPTER.decode(reader)
                        // A repeated tag 9 overwrites the earlier value, so the last one read
                        // wins.
                        9 -> is_mission_updated = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // Hands the collected values to the constructor, which copies each list through
                // immutableCopyOf.
                return HomeResponse(
                    top_banners = top_banners,
                    top_sub_banners = top_sub_banners,
                    updated_mangas = updated_mangas,
                    pickup_koma = pickup_koma,
                    rankings = rankings,
                    new_book_issues = new_book_issues,
                    popup = popup,
                    advertising_section = advertising_section,
                    is_mission_updated = is_mission_updated,
                    unknownFields = unknownFields
                )
            }

            // Builds a redacted copy: each list element and each present nested message goes
            // through its own adapter's redact, null messages stay null, and the unknown bytes are
            // cleared. is_mission_updated is carried over unchanged.
            override fun redact(value: HomeResponse): HomeResponse = value.copy(
                top_banners = value.top_banners.redactElements(com.brarevel.api.proto.v1.Banner.ADAPTER),
                top_sub_banners = value.top_sub_banners.redactElements(com.brarevel.api.proto.v1.Banner.ADAPTER),
                updated_mangas = value.updated_mangas.redactElements(com.brarevel.api.proto.v1.Manga.ADAPTER),
                pickup_koma = value.pickup_koma?.let(Koma.ADAPTER::redact),
                rankings = value.rankings.redactElements(HomeResponse.Ranking.ADAPTER),
                new_book_issues = value.new_book_issues.redactElements(com.brarevel.api.proto.v1.BookIssue.ADAPTER),
                popup = value.popup?.let(Popup.ADAPTER::redact),
                advertising_section = value.advertising_section?.let
                    (HomeResponse.AdvertisingSection.ADAPTER::redact),
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parcel support for the top-level message, built from the same adapter as the nested
         * types use.
         */
        @JvmField
        val CREATOR: android.os.Parcelable.Creator<HomeResponse> = AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixed value for Java serialization of HomeResponse.
         */
        private const val serialVersionUID: Long = 0L
    }
}
