/*
 * Retrofit declaration for sending a single analytics data event. As a suspend call returning the
 * raw Response, it throws no exception on HTTP error codes, so the caller checks the status and
 * body itself.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.SendDataEventRequest

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Represents an analytics service
 */
interface AnalyticsService {

    @POST("api/mobile/appointments/send_data_event")
    suspend fun sendDataEvent(@Body request: SendDataEventRequest): Response<ResponseBody>

}
