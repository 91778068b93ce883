/*
 * Retrofit endpoints for the technician's availability and working areas. Weeks are listed, read
 * and set by week, single hours are set, and areas are listed and activated. Each call returns a
 * cold RxJava Observable that sends its request on subscription. Setting calls return a raw
 * ResponseBody, while reading calls parse their replies into response types.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.requests.SetAvailabilityHourRequest
import com.bridelor.technicians.data.model.requests.SetAvailabilityWeekRequest
import com.bridelor.technicians.data.model.requests.SetWorkingAreaActiveResquest
import com.bridelor.technicians.data.model.responses.GetAvailabilityByWeekResponse
import com.bridelor.technicians.data.model.responses.GetAvailabilityWeeksResponse
import com.bridelor.technicians.data.model.responses.GetWorkingAreasResponse

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Service for calls related to availability weeks
 */
interface AvailabilityService {

    /**
     * A null startDate drops start_date from the URL, while limit is always sent. For example,
     * null and 4 give /api/mobile/availability?limit=4.
     */
    @GET("/api/mobile/availability")
    fun getAvailabilityWeeks(
        @Query("start_date") startDate: String?,
        @Query("limit") limit: Int
    ): Observable<GetAvailabilityWeeksResponse>

    @PUT("/api/mobile/availability/week")
    fun setAvailabilityByWeek(@Body request: SetAvailabilityWeekRequest): Observable<ResponseBody>

    /**
     * This path has no leading slash, unlike its siblings, so it is appended to any path in the
     * base URL.
     */
    @PUT("api/mobile/availability/hour")
    fun setAvailabilityByHour(@Body request: SetAvailabilityHourRequest): Observable<ResponseBody>

    /**
     * Same path as setAvailabilityByWeek. GET reads the week, PUT writes it, and here start_date
     * is required.
     */
    @GET("/api/mobile/availability/week")
    fun getAvailabilityByWeek(@Query("start_date") startDate: String): Observable<GetAvailabilityByWeekResponse>

    @GET("/api/mobile/market/areas")
    fun getWorkingAreas(): Observable<GetWorkingAreasResponse>

    /**
     * Which area to activate, and whether, is carried only in the request body.
     */
    @PUT("/api/mobile/market/areas/active")
    fun setWorkingAreaActive(@Body request: SetWorkingAreaActiveResquest): Observable<ResponseBody>

}
