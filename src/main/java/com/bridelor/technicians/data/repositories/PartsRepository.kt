package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.entities.responses.GetPartsLinkResponse
import com.bridelor.technicians.data.model.requests.GetPartCalculatedPriceRequest
import com.bridelor.technicians.data.model.responses.GetPartCalculatedPriceResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.PartsService
import io.reactivex.rxjava3.core.Observable

object PartsRepository : BaseRepository() {
    /**
     * Fetches the parts links for a vertical and device
     *
     * @param verticalId ID of the vertical
     * @param deviceId ID of the device
     * @param invalidateCache flag that if true will invalidate cache before fetching data
     * @param onlyCacheIfExists flag passed on to the cache lookup
     *
     * @return an [Observable] of the parts links response
     */
    fun getPartsLinks(
        verticalId: Int,
        deviceId: Int,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetPartsLinkResponse> {
        val getPartsLinkResponse = PulsAPI().createService(PartsService::class.java)
            .getPartLinks(verticalId, deviceId)
        return getCachedResource(CacheType.PARTS_LINKS, "$verticalId-$deviceId",
            getPartsLinkResponse, invalidateCache, onlyCacheIfExists)
    }

    /**
     * Not cached, so each call requests a fresh price. partTechPrice is sent as given.
     */
    fun getPartCalculatedPrice(
        serviceId: Int,
        customerDeviceId: Int,
        partTechPrice: Float
    ): Observable<GetPartCalculatedPriceResponse> {
        return PulsAPI()
            .createService(PartsService::class.java)
            .getPartCalculatedPrice(GetPartCalculatedPriceRequest(serviceId, customerDeviceId, partTechPrice))
    }
}
