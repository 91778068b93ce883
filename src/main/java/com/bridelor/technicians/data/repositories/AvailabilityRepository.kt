/*
 * A singleton for technician availability and working areas, built on BaseRepository's cache. Each
 * method creates a new PulsAPI and AvailabilityService, so each request has its own OkHttp client.
 * Reads are cached per CacheType, with keys built from the start date formatted as yyyy-MM-dd in
 * the default time zone. Writes go straight to the service and leave the cache untouched.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.requests.SetAvailabilityHourRequest
import com.bridelor.technicians.data.model.requests.SetAvailabilityWeekRequest
import com.bridelor.technicians.data.model.requests.SetWorkingAreaActiveResquest
import com.bridelor.technicians.data.model.responses.GetAvailabilityByWeekResponse
import com.bridelor.technicians.data.model.responses.GetAvailabilityWeeksResponse
import com.bridelor.technicians.data.model.responses.GetWorkingAreasResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.AvailabilityService
import io.reactivex.rxjava3.core.Observable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import okhttp3.ResponseBody

object AvailabilityRepository : BaseRepository() {

    /**
     * Removes only the AVAILABILITY_BY_WEEK entry for this date. AVAILABILITY_WEEKS entries, keyed
     * by date and limit, stay cached.
     */
    fun invalidateAvailabilityWeeksCache(startDate: Date) {
        // Same pattern and default time zone as getAvailabilityByWeek, so both produce the same
        // key for the same Date.
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatter.format(startDate)
        invalidateCache(CacheType.AVAILABILITY_BY_WEEK, formattedDate)
    }

    fun getAvailabilityWeeks(startDate: Date, limit: Int, invalidateCache: Boolean = false): Observable<GetAvailabilityWeeksResponse> {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatter.format(startDate)
        // The date and limit together form the key: a formatted date D with limit 4 gives "D#4",
        // so each limit is cached separately.
        val extraParams = "$formattedDate#$limit"
        val service = PulsAPI().createService(AvailabilityService::class.java)
        val request = service.getAvailabilityWeeks(formattedDate, limit)
        return getCachedResource(CacheType.AVAILABILITY_WEEKS, extraParams, request, invalidateCache)
    }

    fun getAvailabilityByWeek(startDate: Date, invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false): Observable<GetAvailabilityByWeekResponse> {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatter.format(startDate)
        val service = PulsAPI().createService(AvailabilityService::class.java)
        val request = service.getAvailabilityByWeek(formattedDate)
        // With onlyCacheIfExists, any stored observable is returned as is, whether pending or
        // finished, and no new request starts.
        return getCachedResource(CacheType.AVAILABILITY_BY_WEEK, formattedDate, request, invalidateCache, onlyCacheIfExists)
    }

    fun getWorkingAreas(invalidateCache: Boolean = false): Observable<GetWorkingAreasResponse> {
        val service = PulsAPI().createService(AvailabilityService::class.java)
        val request = service.getWorkingAreas()
        // The request has no parameters, so one fixed key covers it.
        return getCachedResource(CacheType.AVAILABILITY_WORKING_AREAS, "working-areas", request, invalidateCache)
    }

    fun setWorkingAreaActive(workingAreaId: Int, active: Boolean): Observable<ResponseBody> {
        val request = SetWorkingAreaActiveResquest(
            active,
            workingAreaId
        )
        val service = PulsAPI().createService(AvailabilityService::class.java)
        return service.setWorkingAreaActive(request)
    }

    fun setAvailability(startDate: Calendar, availabilityMatrix: String): Observable<ResponseBody> {
        val formatter = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = formatter.format(startDate.time)
        // The matrix string is sent unchanged. The cached week for this date stays until
        // invalidateAvailabilityWeeksCache removes it.
        val request = SetAvailabilityWeekRequest(formattedDate, availabilityMatrix)
        val service = PulsAPI().createService(AvailabilityService::class.java)
        return service.setAvailabilityByWeek(request)
    }

    fun setAvailablityForHour(time: Calendar, isAvailable: Boolean): Observable<ResponseBody> {
        val formattedDate = time.simpleFormatToString("yyyy-MM-dd")
        // Sends minutes from midnight for the whole hour and drops the Calendar's minutes: 14:45
        // gives 14 * 60 = 840.
        val formattedTime = time.get(Calendar.HOUR_OF_DAY) * 60
        val request = SetAvailabilityHourRequest(formattedDate, formattedTime, isAvailable)
        val service = PulsAPI().createService(AvailabilityService::class.java)
        return service.setAvailabilityByHour(request)
    }
}
