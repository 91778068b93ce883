/*
 * Turns the server's conversation list for the logged-in user into sorted app conversation models,
 * and maps a vertical name to an icon resource name. getConversations fetches through
 * ChatMessagesRepository, converts each item with Conversation.from, and then hands the result to
 * sortConversations, so the ordering rule lives in one place.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.mappers.from
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.entities.Conversation
import com.bridelor.technicians.data.repositories.ChatMessagesRepository
import io.reactivex.rxjava3.core.Observable

class MessagesUseCase {

    fun getConversations(invalidateCache: Boolean = false): Observable<List<Conversation>> {
        // With no current user, no request is made and subscribers get an error. A missing
        // all_messages field becomes an empty list rather than an error.
        return UserUseCase().currentUser?.let { user ->
            ChatMessagesRepository.getConversations(user.id, invalidateCache)
                .map { conversationsResponse ->
                    conversationsResponse.all_messages?.map { Conversation.from(it) } ?: emptyList()
                } // convert received from server conversation models to app conversation models
                .map {
                    // without a conversation lacking an appointment id, a copy of the list is passed on
                    if (it.firstOrNull { conversation -> (conversation.appointmentId ?: 0) <= 0 } == null) {
                        it.toMutableList()
                    } else {
                        it
                    }
                }
                .map { sortConversations(it) ?: listOf() }

        } ?: Observable.error(Exception("User must be logged in"))
    }

    /**
     * Null in gives null out. Unread conversations come first, then the rest by newest date, and
     * sortedWith keeps ties in their received order. For example, A with 2 new messages and an old
     * date comes before B with none and today's date.
     */
    fun sortConversations(conversations: List<Conversation>?): List<Conversation>? {
        return conversations
            ?.sortedWith(compareByDescending<Conversation> { it.newMessagesCount > 0 } // first sort new messages to the top
                .thenByDescending { it.lastMessageDate?.time }) // then sort the rest by last message date
    }


    /**
     * Matching ignores case and returns a drawable name, not a resource id. A null or unknown
     * vertical gives null.
     */
    fun getIconResourceIdForVertical(vertical: String?): String? {
        vertical?.lowercase()?.let {name ->
            when (name) {
                Funnel.APR.verticalName.lowercase() -> return "ic_vertical_appliances"
                Funnel.HANDYMAN.verticalName.lowercase() -> return "ic_vertical_handyman"
                Funnel.MDR.verticalName.lowercase() -> return "ic_vertical_mdr"
                Funnel.TV.verticalName.lowercase() -> return "ic_vertical_tv"
                Funnel.DISINFECTION.verticalName.lowercase() -> return "ic_vertical_disinfect"
                Funnel.SMART_HOME.verticalName.lowercase() -> return "ic_vertical_smart_home"
                Funnel.GARAGE_DOORS.verticalName.lowercase() -> return "ic_vertical_garage"
                Funnel.HVAC.verticalName.lowercase() -> return "ic_vertical_hvac"
                Funnel.PLUMBING.verticalName.lowercase() -> return "ic_vertical_plumbing"
            }
        }
        return null
    }

}
