/*
 * Retrofit endpoints for reading and saving customer-device attributes. Both return cold RxJava
 * Observables, and their paths begin with a slash, so they resolve from the host root.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceAttributesRequest
import com.bridelor.technicians.data.model.responses.GetCustomerDeviceAttributesResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface AttributesService {

    /**
     * Saving is keyed by customer device id, and the reply comes back as an unparsed ResponseBody
     * for the subscriber to read or close.
     */
    @POST("/api/mobile/attribute/customer_device/{customerDeviceId}")
    fun saveCustomerDeviceAttributes(
        @Path("customerDeviceId") customerDeviceId: Int,
        @Body request: SaveCustomerDeviceAttributesRequest
    ): Observable<ResponseBody>

    /**
     * Reading is keyed by appointment id instead, so one call covers the devices of that
     * appointment.
     */
    @GET("/api/mobile/attribute/appointment/{appointmentId}")
    fun getCustomerDevicesAttributes(@Path("appointmentId") appointmentId: Int):
            Observable<GetCustomerDeviceAttributesResponse>

}
