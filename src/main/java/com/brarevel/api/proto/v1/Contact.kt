/*
 * Defines an immutable proto3 contact message with a numeric id, a text body and a direction enum,
 * and the rules for turning it into protobuf bytes and back. ADAPTER holds all encoding logic:
 * encodedSize and the two encode methods skip fields at their default value, and decode restores
 * those defaults when a tag is absent. Tags this class does not know, and enum numbers it cannot
 * map, are kept in unknownFields and written back out on re-encode. CREATOR routes Android Parcel
 * transfer through the same adapter.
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
 * Each constructor property maps to a protobuf tag; OMIT_IDENTITY means 0, "" and FROM_USER are
 * treated as "not set" and never written, so a default Contact encodes to just its unknown bytes.
 */
class Contact(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0
    )
    val id: Int = 0,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1
    )
    val body: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.brarevel.api.proto.v1.Contact\$ContactType#ADAPTER",
        jsonName = "contactType",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2
    )
    val contact_type: ContactType = ContactType.FROM_USER,
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<Contact, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Builders are not available in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    /**
     * Always throws, and the HIDDEN level keeps it out of Kotlin code; build changed instances
     * with copy instead.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Contact) return false
        // Unknown bytes take part in equality, so two contacts with equal id, body and type but
        // different unknown fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (id != other.id) return false
        if (body != other.body) return false
        return contact_type == other.contact_type
    }

    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not computed yet.
        var result = super.hashCode
        // A computed hash that happens to be 0 is indistinguishable from "not cached" and is
        // simply recomputed on each call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field folds in with multiplier 37, so the same values in another field order
            // would give a different hash.
            result = result * 37 + id.hashCode()
            result = result * 37 + body.hashCode()
            result = result * 37 + contact_type.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        result += "id=$id"
        result += "body=${sanitize(body)}"
        result += "contact_type=$contact_type"
        return result.joinToString(separator = ", ", prefix = "Contact{", postfix = "}")
    }

    fun copy(
        id: Int = this.id,
        body: String = this.body,
        contact_type: ContactType = this.contact_type,
        unknownFields: ByteString = this.unknownFields
    ): Contact = Contact(id, body, contact_type, unknownFields)

    enum class ContactType(
        override val value: Int
    ) : WireEnum {
        FROM_USER(0),
        TO_USER(1);

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<ContactType> = object : EnumAdapter<ContactType>(
                ContactType::class,
                Syntax.PROTO_3,
                FROM_USER
            ) {
                // Returning null for an unmapped number lets EnumAdapter raise
                // EnumConstantNotFoundException, which Contact's decode catches for tag 3.
                public override fun fromValue(value: Int): ContactType? = ContactType.fromValue(value)
            }

            /**
             * Maps wire numbers to constants: 0 gives FROM_USER, 1 gives TO_USER, and any other
             * number such as 2 gives null.
             */
            @JvmStatic
            public fun fromValue(value: Int): ContactType? = when (value) {
                0 -> FROM_USER
                1 -> TO_USER
                else -> null
            }
        }
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<Contact> = object : ProtoAdapter<Contact>(
            FieldEncoding.LENGTH_DELIMITED, 
            Contact::class, 
            "type.googleapis.com/v1.Contact", 
            Syntax.PROTO_3, 
            null, 
            "v1/Model.proto"
        ) {
            // Must agree byte for byte with encode. Example: id 7, body "", FROM_USER adds only
            // the tag-1 varint to the unknown-field size, since the other two fields are skipped.
            public override fun encodedSize(`value`: Contact): Int {
                var size = value.unknownFields.size
                if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
                if (value.body != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.body)
                if (value.contact_type != ContactType.FROM_USER) size += ContactType.ADAPTER.encodedSizeWithTag(3, value.contact_type)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: Contact): Unit {
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
                if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
                if (value.contact_type != ContactType.FROM_USER) ContactType.ADAPTER.encodeWithTag(writer, 3, value.contact_type)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so fields go in reverse order
            // (unknown bytes first, then 3, 2, 1) to produce the same byte sequence as the forward
            // encode.
            public override fun encode(writer: ReverseProtoWriter, `value`: Contact): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.contact_type != ContactType.FROM_USER) ContactType.ADAPTER.encodeWithTag(writer, 3, value.contact_type)
                if (value.body != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.body)
                if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
            }

            public override fun decode(reader: ProtoReader): Contact {
                // Locals start at the proto3 defaults, because a field missing from the input
                // means its default; a tag seen twice keeps its last value.
                var id: Int = 0
                var body: String = ""
                var contact_type: ContactType = ContactType.FROM_USER
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        1 -> id = ProtoAdapter.UINT32.decode(reader)
                        2 -> body = ProtoAdapter.STRING.decode(reader)
                        // An unmapped enum number, say 5, is stored as an unknown varint under tag
                        // 3 and contact_type keeps its prior value, so re-encoding still emits the
                        // 5.
                        3 -> try {
                            contact_type = ContactType.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        else -> reader.readUnknownField(tag)
                    }
                }
                // endMessageAndGetUnknownFields must be called after the loop with the token from
                // beginMessage; it returns the bytes gathered by readUnknownField and
                // addUnknownField.
                return Contact(
                    id = id,
                    body = body,
                    contact_type = contact_type,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Only unknown fields are dropped; id, body and contact_type are kept as they are.
            public override fun redact(`value`: Contact): Contact = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Contact> = AndroidMessage.newCreator(ADAPTER)
    }
}
