/*
 * Message update item built from a response schema; identity is its id, content is full data
 * equality.
 */
package com.bridelor.technicians.data.model.entities

import com.bridelor.technicians.data.model.responses.UpdateMessageSchema
import java.util.Date

data class UpdateMessage(
    val body: String,
    val date: Date,
    val id: Long,
    override val type: UpdateItem.Type,
    var isLastItem: Boolean = false,
    val attachments: List<ChatMessageAttachment>? = null,
) : UpdateItem {
    /**
     * The schema constructor always sets isLastItem to false.
     */
    constructor(
        type: UpdateItem.Type,
        schema: UpdateMessageSchema
    ) : this(
        schema.body,
        schema.dateCreated,
        schema.id,
        type,
        false,
        schema.attachments
    )

    /**
     * Short-circuit means the cast runs only once the types match; then other must be an
     * UpdateMessage, or a ClassCastException is thrown.
     */
    override fun isSameAs(other: UpdateItem): Boolean {
        return super.isSameAs(other) && id == (other as UpdateMessage).id
    }

    /**
     * Data equality already covers every constructor field, isLastItem and attachments included.
     */
    override fun isSameContentAs(other: UpdateItem): Boolean {
        return super.isSameContentAs(other) && this == (other as UpdateMessage) && this.isLastItem == other.isLastItem
    }
}
