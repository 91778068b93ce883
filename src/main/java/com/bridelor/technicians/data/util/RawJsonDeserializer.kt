/*
 * Lets a String field take any JSON value, objects and arrays included, by reading it as a tree
 * and writing it back out as JSON text.
 */
package com.bridelor.technicians.data.util

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.core.TreeNode
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.ObjectMapper

class RawJsonDeserializer : JsonDeserializer<String>() {
    override fun deserialize(jp: JsonParser, ctxt: DeserializationContext): String {
        // Requires the parser's codec to be an ObjectMapper; any other codec makes this cast throw
        // ClassCastException.
        val mapper = jp.codec as ObjectMapper
        val node: TreeNode = mapper.readTree(jp)
        return mapper.writeValueAsString(node)
    }
}
