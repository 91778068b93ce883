/*
 * Reads and saves customer-device attributes through AttributesService. Reads go through
 * BaseRepository's cache, keyed by DEVICE_ATTRIBUTES and the appointment id. Saves go straight to
 * the service.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceAttributesRequest
import com.bridelor.technicians.data.model.responses.GetCustomerDeviceAttributesResponse
import com.bridelor.technicians.data.services.AttributesService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject
import okhttp3.ResponseBody

class AttributesRepository @Inject constructor(private val attributesService: AttributesService) :
    BaseRepository() {

    fun getCustomerDevicesAttributes(appointmentId: Int, invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false): Observable<GetCustomerDeviceAttributesResponse> {
        // Retrofit's Rx observables are cold, so nothing is sent unless getCachedResource
        // subscribes. It doesn't subscribe when it returns an existing cached entry.
        val remoteData = attributesService.getCustomerDevicesAttributes(appointmentId)
        return getCachedResource(
            CacheType.DEVICE_ATTRIBUTES,
            appointmentId,
            remoteData,
            invalidateCache,
        onlyCacheIfExists)
    }

    fun saveCustomerDeviceAttributes(customerDeviceId: Int, attributes: List<SaveCustomerDeviceAttributesRequest.Attribute>): Observable<ResponseBody> {
        val body = SaveCustomerDeviceAttributesRequest(attributes)
        // The cached attribute read is left in place. Passing invalidateCache to the read skips
        // merging in the old value.
        return attributesService.saveCustomerDeviceAttributes(customerDeviceId, body)
    }
}
