/*
 * Carries a list of Contact messages as a proto3 response, encoding each element as its own tag-1
 * record. The constructor argument is stored through immutableCopyOf, and equality, hashing,
 * toString and the adapter all read that stored list. decode appends contacts in the order they
 * arrive, keeping unknown tags in unknownFields. redact applies Contact's adapter to every
 * element, and CREATOR passes the message through Android Parcels with ADAPTER.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

/**
 * contacts here is a plain constructor parameter; the property below is what the rest of the class
 * uses.
 */
class ContactResponse(
    contacts: List<Contact> = emptyList(),
    unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<ContactResponse, Nothing>(ADAPTER, unknownFields) {
    @field:WireField(
        tag = 1,
        adapter = "com.brarevel.api.proto.v1.Contact#ADAPTER",
        label = WireField.Label.REPEATED,
        schemaIndex = 0
    )
    /**
     * The name "contacts" is passed to immutableCopyOf alongside the list it stores.
     */
    val contacts: List<Contact> = immutableCopyOf("contacts", contacts)

    @Deprecated(
        message = "Builders are not available in Kotlin",
        level = DeprecationLevel.HIDDEN
    )
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ContactResponse) return false
        if (unknownFields != other.unknownFields) return false
        if (contacts != other.contacts) return false
        return true
    }

    override fun hashCode(): Int {
        // Cached in the message's hashCode field; 0 means not computed yet.
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // List hashCode depends on element order, so the same contacts in another order give a
            // different hash, matching list equality above.
            result = result * 37 + contacts.hashCode()
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String {
        val result = mutableListOf<String>()
        // An empty list is left out, so a response with no contacts prints as ContactResponse{}.
        if (contacts.isNotEmpty()) result += "contacts=$contacts"
        return result.joinToString(separator = ", ", prefix = "ContactResponse{", postfix = "}")
    }

    fun copy(
        contacts: List<Contact> = this.contacts,
        unknownFields: ByteString = this.unknownFields
    ): ContactResponse = ContactResponse(contacts, unknownFields)

    public companion object {
        private const val serialVersionUID: Long = 0L

        @JvmField
        public val ADAPTER: ProtoAdapter<ContactResponse> = object : ProtoAdapter<ContactResponse>(
            FieldEncoding.LENGTH_DELIMITED, 
            ContactResponse::class, 
            "type.googleapis.com/v1.ContactResponse", 
            Syntax.PROTO_3, 
            null, 
            "v1/View/Contact.proto"
        ) {
            public override fun encodedSize(`value`: ContactResponse): Int {
                var size = value.unknownFields.size
                // asRepeated sizes each Contact as a separate tag-1 entry with its own length
                // prefix; an empty list adds 0.
                size += Contact.ADAPTER.asRepeated().encodedSizeWithTag(1, value.contacts)
                return size
            }

            public override fun encode(writer: ProtoWriter, `value`: ContactResponse): Unit {
                // Elements are written in list order, which decode relies on to rebuild the same
                // order.
                Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contacts)
                writer.writeBytes(value.unknownFields)
            }

            public override fun encode(writer: ReverseProtoWriter, `value`: ContactResponse): Unit {
                writer.writeBytes(value.unknownFields)
                // Unknown bytes go first here because the reverse writer builds output back to
                // front, giving the same bytes as the forward encode.
                Contact.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.contacts)
            }

            public override fun decode(reader: ProtoReader): ContactResponse {
                val contacts = mutableListOf<Contact>()
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // Each tag-1 record becomes one more element; input with no tag 1 yields
                        // an empty list.
                        1 -> contacts.add(Contact.ADAPTER.decode(reader))
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ContactResponse(
                    contacts = contacts,
                    unknownFields = reader.endMessageAndGetUnknownFields(token)
                )
            }

            // Each element is redacted by Contact's adapter, which clears that contact's unknown
            // fields; the response's own unknown fields are cleared too.
            public override fun redact(`value`: ContactResponse): ContactResponse = value.copy(
                contacts = value.contacts.redactElements(Contact.ADAPTER),
                unknownFields = ByteString.EMPTY
            )
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<ContactResponse> = AndroidMessage.newCreator(ADAPTER)
    }
}
