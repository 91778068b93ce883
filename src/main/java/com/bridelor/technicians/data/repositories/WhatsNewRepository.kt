/*
 * Fetches a what's-new document from a URL the caller supplies, building a new PulsAPI and
 * WhatsNewService on each call and returning the raw response body.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.WhatsNewService

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

object WhatsNewRepository:BaseRepository() {
    fun getWhatsNew(url:String): Observable<ResponseBody> {
        return PulsAPI().createService(WhatsNewService::class.java)
            .getWhatsNew(url)
    }

}
