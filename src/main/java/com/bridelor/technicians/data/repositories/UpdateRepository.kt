/*
 * Loads alerts, market messages and company messages from MessagesService, each through
 * getCachedResource from BaseRepository with its own cache type. Market and company messages are
 * paged by lastId and limit, and the page's lastId also serves as the cache key.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.responses.GetAlertsResponse
import com.bridelor.technicians.data.model.responses.GetCompanyMessages
import com.bridelor.technicians.data.model.responses.GetMarketMessagesResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.MessagesService
import io.reactivex.rxjava3.core.Observable

object UpdateRepository : BaseRepository() {

    fun getAlerts(
        invalidateCache: Boolean = false
    ): Observable<GetAlertsResponse> {
        val alerts = PulsAPI().createService(MessagesService::class.java).getAlerts()

        // A new Any() is a distinct key on every call because Any compares by identity.
        // onlyCacheIfExists is not passed, so getCachedResource uses its own default.
        return getCachedResource(
            type = CacheType.UPDATES_ALERTS,
            key = Any(),
            remoteResource = alerts,
            invalidateCache = invalidateCache
        )
    }

    fun getMarketMessages(
        lastId: Long? = null,
        limit: Int? = null,
        invalidateCache: Boolean = false
    ): Observable<GetMarketMessagesResponse> {
        val messages = PulsAPI().createService(MessagesService::class.java).getMarketMessages(
            lastId = lastId,
            limit = limit
        )

        // A null lastId and an explicit 0 both map to the key 0L. Limit is not part of the key, so
        // requests that differ only by limit share a key.
        return getCachedResource(
            type = CacheType.UPDATES_MARKET,
            key = lastId ?: 0L,
            remoteResource = messages,
            invalidateCache = invalidateCache
        )
    }

    fun getCompanyMessages(
        lastId: Long? = null,
        limit: Int? = null,
        invalidateCache: Boolean = false
    ): Observable<GetCompanyMessages> {
        val messages = PulsAPI().createService(MessagesService::class.java).getCompanyMessages(
            lastId = lastId,
            limit = limit
        )

        return getCachedResource(
            type = CacheType.UPDATES_COMPANY,
            key = lastId ?: 0L,
            remoteResource = messages,
            invalidateCache = invalidateCache
        )
    }
}
