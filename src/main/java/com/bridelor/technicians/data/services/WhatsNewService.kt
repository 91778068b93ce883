/*
 * Fetches what's-new content as a raw ResponseBody from a URL the caller supplies, with no fixed
 * endpoint path.
 */
package com.bridelor.technicians.data.services

import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Url

interface WhatsNewService {
    @GET
    fun getWhatsNew(@Url url: String): Observable<ResponseBody>
}
