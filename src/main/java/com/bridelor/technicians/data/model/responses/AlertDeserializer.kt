/*
 * Turns an alert JSON value into an Alert by first reading the whole value as a tree. A bare
 * string becomes an untyped alert, and an object's fields become a typed one.
 */
package com.bridelor.technicians.data.model.responses

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.deser.std.StdDeserializer
import com.bridelor.technicians.data.model.entities.ChatMessageAttachment

class AlertDeserializer : StdDeserializer<Alert> {

    constructor(vc: Class<*>?) : super(vc)

    /**
     * No-argument constructor that Jackson uses to create the deserializer named in the
     * annotation.
     */
    constructor() : this(null)

    override fun deserialize(p: JsonParser, ctxt: DeserializationContext): Alert {
        val codec = p.codec
        val node = codec.readTree<JsonNode>(p)

        // A plain string is treated as the message of an untyped alert
        if (node.isTextual) {
            val text = node.asText()
            return Alert("", text)
        }
        else {
            val type = node.get("type").asText()
            val message = node.get("message").asText()
            // Attachments are optional; a missing or null array stays null.
            val attachments = node.get("attachments")?.let {
                // Reads the array as ChatMessageAttachment elements with the same codec, then
                // turns it into a List.
                codec.treeToValue(it, Array<ChatMessageAttachment>::class.java)
            }?.toList()
            return Alert(type, message, attachments)
        }
    }

}
