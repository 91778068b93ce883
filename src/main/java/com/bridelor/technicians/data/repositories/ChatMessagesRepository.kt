package com.bridelor.technicians.data.repositories

import android.util.LruCache
import com.bridelor.technicians.data.model.responses.GetConversationsResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.MessagesService
import io.reactivex.rxjava3.core.Observable
import timber.log.Timber

object ChatMessagesRepository {
    /**
     * Last conversations request per technician, keyed by technician ID.
     */
    private val allMessagesCache = LruCache<Int, Observable<GetConversationsResponse>>(100)

    /**
     * Returns a single [Observable] that aggregates/combines any cached messages and new messages from api every time new data
     * is emitted.
     */
    fun getConversations(technicianId: Int, invalidateCache: Boolean = false): Observable<GetConversationsResponse> {
        // Read before the put below replaces the entry, so this is the previous call's request.
        val cachedMessages = allMessagesCache.get(technicianId)

        // Shared and replayed, so later subscribers get the last response without a new request
        val newMessagesRequest =
            PulsAPI().createService(MessagesService::class.java).getConversations(technicianId)
                .doOnError {
                    Timber.d("Caching: Removing messages cache")
                    // Drops the entry, so the next call fetches from the server instead of merging
                    // a failed request.
                    allMessagesCache.remove(technicianId)
                }
                .share()
                .replay()
                .autoConnect()

        // Stored even when invalidateCache is true, so the next call reuses this request.
        allMessagesCache.put(technicianId, newMessagesRequest)

        // The cached response replays first. An identical fresh response is then dropped.
        return if (cachedMessages != null && !invalidateCache) {
            Timber.d("Caching: We have cached messages and we use it.")
            Observable
                    .merge(cachedMessages, newMessagesRequest)
                    .distinctUntilChanged { t1, t2 -> t1 == t2 }
        } else {
            Timber.d("Caching: Loading messages from server only.")
            newMessagesRequest
        }
    }
}
