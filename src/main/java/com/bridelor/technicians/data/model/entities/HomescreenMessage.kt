/*
 * Turns a chat message into a home-screen row that carries a preformatted time label. The
 * secondary constructor substitutes an empty body and the epoch for nulls, and diffing keys items
 * by id and compares content plus position.
 */
package com.bridelor.technicians.data.model.entities

import android.text.format.DateUtils
import com.bridelor.technicians.data.extensions.simpleFormatToString
import java.util.Calendar
import java.util.Date

data class HomescreenMessage(
    val dateString: String,
    val msg: String,
    val id: Long?,
    val date: Date,
) : HomescreenCell, Wrapable {
    /**
     * This is outside the data-class equals because it is declared in the body, and it must be set
     * before isContentEqual runs.
     */
    override lateinit var position: Wrapable.Position

    constructor(messageSchema: ChatMessage): this(
        parseDate(messageSchema),
        messageSchema.body ?: "",
        messageSchema.id,
        messageSchema.created ?: Date(0)
    )

    companion object {
        private fun parseDate(messageSchema: ChatMessage): String {
            val calendar: Calendar = Calendar.getInstance()
            calendar.time = messageSchema.created ?: Date(0)

            val date = messageSchema.created
            val answer = kotlin.text.StringBuilder()

            // A null created date checks time 0, which is never today, so it takes the
            // month-prefixed pattern.
            if (DateUtils.isToday(date?.time ?: 0)) {
                answer.append("TODAY").append(" ")
                answer.append(calendar.simpleFormatToString("dd - HH:mm a"))
            } else {
                answer.append(calendar.simpleFormatToString("MMM dd - HH:mm a"))
            }

            return answer.toString()
        }
    }

    override fun isContentEqual(other: HomescreenCell): Boolean {
        // The cast only runs after equality has passed, when other is already a HomescreenMessage.
        return (this == other) && (this.position == (other as Wrapable).position)
    }

    override fun isSameItem(other: HomescreenCell): Boolean {
        return this.id == (other as HomescreenMessage).id
    }
}
