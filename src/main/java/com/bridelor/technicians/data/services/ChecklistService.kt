/*
 * Retrofit endpoints for loading an appointment's checklist and saving the checklist of one
 * customer device. Both return cold RxJava Observables, and both paths are relative to the base
 * URL.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.annotations.OfflineSupport
import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceChecklistRequest
import com.bridelor.technicians.data.model.responses.BaseResponse
import com.bridelor.technicians.data.model.responses.GetChecklistResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ChecklistService {

    /**
     * The checklist is fetched per appointment, while saving below is keyed by customer device id.
     */
    @GET("api/mobile/checklist/appointment/{appointmentId}")
    fun getChecklist(@Path("appointmentId") appointmentId: Int): Observable<GetChecklistResponse>

    /**
     * Carries the OfflineSupport annotation, and its reply is parsed into BaseResponse instead of
     * being left raw.
     */
    @OfflineSupport
    @POST("api/mobile/checklist/customer_device/{customerDeviceId}")
    fun saveCustomerDeviceChecklist(
        @Path("customerDeviceId") customerDeviceId: Int,
        @Body request: SaveCustomerDeviceChecklistRequest
    ): Observable<BaseResponse>

}
