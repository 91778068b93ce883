/*
 * Declares the Retrofit calls for parts: fetching part links for a vertical and device, and asking
 * the server to price a part.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.entities.responses.GetPartsLinkResponse
import com.bridelor.technicians.data.model.requests.GetPartCalculatedPriceRequest
import com.bridelor.technicians.data.model.responses.GetPartCalculatedPriceResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface PartsService {

    /**
     * Both ids fill path segments, so 3 and 17 give /api/mobile/services/part/3/17/links.
     */
    @GET("/api/mobile/services/part/{verticalId}/{deviceId}/links")
    fun getPartLinks(
            @Path("verticalId") verticalId: Int,
            @Path("deviceId") deviceId: Int
    ): Observable<GetPartsLinkResponse>

    @POST("/api/mobile/services/part/calculate")
    fun getPartCalculatedPrice(@Body request: GetPartCalculatedPriceRequest): Observable<GetPartCalculatedPriceResponse>

}
