/*
 * Wraps AppointmentService calls for appointment data and adds in-memory caching to the reads.
 * Appointment lists, single appointments, close reasons, available and unclosed appointments go
 * through the inherited getCachedResource, each with a CacheType and a key. Parts, images and
 * services use three local ExpiringLruCache maps that hold replaying network Observables instead
 * of plain values. Write calls build request objects from entities or arguments and pass them to
 * the service with no caching. Most methods return RxJava Observables; getServiceCategories is a
 * suspend function that returns a raw Retrofit Response.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.Constants
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.requests.AddAppointmentImageRequest
import com.bridelor.technicians.data.model.requests.AddAppointmentNoteRequest
import com.bridelor.technicians.data.model.requests.AppointmentUpdatedCheckRequest
import com.bridelor.technicians.data.model.requests.RefuseClaimAppointmentRequest
import com.bridelor.technicians.data.model.requests.RefuseFollowUpAppointmentRequest
import com.bridelor.technicians.data.model.requests.SaveAppointmentSignatureRequest
import com.bridelor.technicians.data.model.requests.SaveFUDetailsRequest
import com.bridelor.technicians.data.model.requests.SaveQuoteFUDetailsRequest
import com.bridelor.technicians.data.model.requests.SetAppointmentStateRequest
import com.bridelor.technicians.data.model.requests.SimulatePriceRequest
import com.bridelor.technicians.data.model.requests.UnassignAppointmentRequest
import com.bridelor.technicians.data.model.requests.UpdateAppointmentServicesRequest
import com.bridelor.technicians.data.model.requests.UpdateAppointmentStatusRequest
import com.bridelor.technicians.data.model.responses.AddAppointmentImageResponse
import com.bridelor.technicians.data.model.responses.AppointmentNoteResponse
import com.bridelor.technicians.data.model.responses.AppointmentUpdateCheckResponse
import com.bridelor.technicians.data.model.responses.BaseDataResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentCloseReasonsResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentImageListResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentPartsResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentServicesResponse
import com.bridelor.technicians.data.model.responses.GetAppointmentsBetweenDatesResponse
import com.bridelor.technicians.data.model.responses.GetAvailableAppointmentsResponse
import com.bridelor.technicians.data.model.responses.GetServiceCategoriesResponse
import com.bridelor.technicians.data.model.responses.GetUnclosedAppointmentsResponse
import com.bridelor.technicians.data.model.responses.IsSuccessResponse
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.model.responses.UnassignAppointmentResponse
import com.bridelor.technicians.data.services.AppointmentService
import com.bridelor.technicians.data.util.ExpiringLruCache
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import retrofit2.Response
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Gets its only dependency, the Retrofit-style AppointmentService, by constructor injection. The
 * cache helpers and CacheType come from BaseRepository.
 */
class AppointmentRepository @Inject constructor(private val appointmentService: AppointmentService) :
    BaseRepository() {


    /**
     * Maps an appointment id to a shared, replaying parts request, so later subscribers get the
     * last result without a new call. The maximum size of 100 and the expiry come from Constants.
     */
    private val appointmentPartsCache =
        ExpiringLruCache<Int, Observable<GetAppointmentPartsResponse>>(
            maxSize = 100, expirationMillis = Constants.MEMORY_CACHE_EXPIRE_MILLS
        )
    /**
     * The key is a Pair, but getAppointmentServices fills both halves with the same appointment
     * id, so each appointment has at most one entry.
     */
    private val deviceServicesCache =
        ExpiringLruCache<Pair<Int, Int>, Observable<List<GetAppointmentServicesResponse>>>(
            maxSize = 100, expirationMillis = Constants.MEMORY_CACHE_EXPIRE_MILLS
        )

    /**
     * Keyed by appointment id like the parts cache. clearAppointmentImagesCache can empty an entry
     * from outside.
     */
    private val appointmentImagesCache =
        ExpiringLruCache<Int, Observable<GetAppointmentImageListResponse>>(
            maxSize = 100, expirationMillis = Constants.MEMORY_CACHE_EXPIRE_MILLS
        )

    /**
     * The key is the two yyyy-MM-dd strings joined by '#', so any two calls with dates on the same
     * calendar days share one entry, whatever the time of day.
     */
    fun getAppointments(
        fromDate: Date, toDate: Date, invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetAppointmentsBetweenDatesResponse> {

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. It
        // uses the device's default locale and time zone, so the day strings follow local time.
        val format = SimpleDateFormat("yyyy-MM-dd")
        val startDateStr = format.format(fromDate)
        val endDateStr = format.format(toDate)
        val cacheKey = "$startDateStr#$endDateStr"

        return getCachedResource(
            type = CacheType.APPOINTMENTS_LIST,
            key = cacheKey,
            remoteResource = appointmentService.getAppointments(startDateStr, endDateStr),
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    /**
     * Uses the same CacheType as the range overload, but its key is the bare day string with no
     * '#'. The two overloads therefore never read each other's entries.
     */
    fun getAppointments(
        dateOffset: Date, invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetAppointmentsBetweenDatesResponse> {

        val dateStr = SimpleDateFormat("yyyy-MM-dd").format(dateOffset)
        val cacheKey = dateStr

        return getCachedResource(
            type = CacheType.APPOINTMENTS_LIST,
            key = cacheKey,
            remoteResource = appointmentService.getAppointments(dateStr),
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    /**
     * The cache key is only the id. deeplinkingSource reaches the service request, but two calls
     * with different sources share one cached entry.
     */
    fun getAppointment(
        id: Int,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        deeplinkingSource: String? = null,
    ): Observable<GetAppointmentResponse> {
        return getCachedResource(
            type = CacheType.APPOINTMENT,
            key = id,
            remoteResource = appointmentService.getAppointment(id, deeplinkingSource),
            onlyCacheIfExists = onlyCacheIfExists,
            invalidateCache = invalidateCache
        )
    }

    fun getAppointmentParts(
        appointmentId: Int,
        invalidateCache: Boolean = false
    ): Observable<GetAppointmentPartsResponse> {

        // The old entry is read before it is replaced, so that this call can still emit the
        // previous result.
        val cachedAppointmentParts = appointmentPartsCache[appointmentId]

        // share().replay().autoConnect() subscribes to the upstream once, on the first subscriber,
        // and replays every item to later subscribers. The call is therefore shared by this caller
        // and by whoever reads the cache next.
        val networkObservable = appointmentService.getAppointmentParts(appointmentId)
            .doOnError {
                // Drops the key on failure so that a failed request is not replayed from the
                // cache.
                appointmentPartsCache.remove(appointmentId)
            }
            .share()
            .replay()
            .autoConnect()

        // The new request always replaces the cache entry, even when invalidateCache is false, so
        // the next caller replays this fresh result.
        appointmentPartsCache.put(appointmentId, networkObservable)

        // With an earlier entry and no invalidation, the caller gets the replayed old result first
        // and then the network result. distinctUntilChanged uses equals, so if the network returns
        // the same parts, only one item is emitted. Otherwise the caller sees two.
        return if (cachedAppointmentParts != null && !invalidateCache) {
            Observable.merge(cachedAppointmentParts, networkObservable)
                .distinctUntilChanged { previous, current -> previous == current }
        } else {
            networkObservable
        }
    }

    fun getAppointmentImages(
        appointmentId: Int,
        invalidateCache: Boolean = false
    ): Observable<GetAppointmentImageListResponse> {

        // Same read-then-replace flow as getAppointmentParts, applied to the image list and its
        // own cache.
        val cachedAppointmentImages = appointmentImagesCache[appointmentId]

        val networkObservable = appointmentService.getAppointmentImageList(appointmentId)
            .doOnError {
                appointmentImagesCache.remove(appointmentId)
            }
            .share()
            .replay()
            .autoConnect()

        appointmentImagesCache.put(appointmentId, networkObservable)

        // Merging lets the screen show cached images at once and update when the network list
        // arrives. An identical list is emitted only once.
        return if (cachedAppointmentImages != null && !invalidateCache) {
            Observable.merge(cachedAppointmentImages, networkObservable)
                .distinctUntilChanged { previous, current -> previous == current }
        } else {
            networkObservable
        }
    }

    /**
     * Clears only the image cache. Use it after adding an image so the next getAppointmentImages
     * does not start from the old list. Parts and services caches are untouched.
     */
    fun clearAppointmentImagesCache(appointmentId: Int) {
        appointmentImagesCache.remove(appointmentId)
    }

    /**
     * Reloads the appointment with invalidateCache set to true (the second positional argument)
     * before changing state, so the status check uses fresh server data.
     */
    fun setAppointmentState(
        appointmentId: Int, state: String, properties: Map<String, String>?
    ): Observable<IsSuccessResponse> {

        return getAppointment(appointmentId, true).flatMap { it ->
            Timber.d("appointment state = ${it.status}")
            // The state request is sent only when the status code is not DONE. For a finished
            // appointment, the method emits an IsSuccessResponse with is_succeeded false and an
            // "already set for <id>" message instead of an error.
            if (it.status != AppointmentStatus.DONE.code) {
                appointmentService.setAppointmentState(
                    SetAppointmentStateRequest(
                        appointmentId = appointmentId, state = state, properties = properties
                    )
                )
            } else {
                Observable.just(
                    IsSuccessResponse(
                        is_succeeded = false,
                        data = IsSuccessResponse.Error(errorMessage = "already set for $appointmentId")
                    )
                )
            }
        }


    }

    /**
     * Converts Service entities into the request DTO and sends the full list for the appointment
     * id as a string. payment is always sent as 0.
     */
    fun updateAppointmentServices(appointment: Appointment, services: List<Service>): Observable<ResponseBody> {

        val updateAppointmentServicesRequest = UpdateAppointmentServicesRequest(
            subscriptionPlanId = if (appointment.containsSubscriptionService && !services.any { it.isSubscription() && it.amount > 0F }) 0 else appointment.subscriptionPlanId,
            services = services.map { service ->
                UpdateAppointmentServicesRequest.Service(
                    customer_device_id = service.customerDeviceId,
                    id = service.id,
                    title = service.title,
                    amount = service.amount,
                    payment = 0.0f,
                    price = service.priceToShow,
                    device_id = service.deviceId,
                    base_type_id = service.baseTypeId,
                    part_sku = service.partSku,
                    part_tech_price = service.partTechPrice,
                    appointment_service_id = service.appointmentServiceId
                )
            },
            estimatedHours = appointment.estimatedLaborHours,
            estimatedHoursReason = appointment.estimatedLaborReason
        )

        return appointmentService.updateAppointmentServices(appointment.id.toString(), updateAppointmentServicesRequest)
    }

    /**
     * Unlike parts and images, this method returns the cached Observable alone and makes no
     * network call when an entry exists and invalidateCache is false. Freshness depends on the
     * cache's expiry.
     */
    fun getAppointmentServices(
        apptId: Int,
        invalidateCache: Boolean = false,
    ): Observable<List<GetAppointmentServicesResponse>> {
        val cacheKey = Pair(apptId, apptId)
        val cachedServices = deviceServicesCache[cacheKey]

        if (cachedServices != null && !invalidateCache) {
            Timber.d("Caching: Using cached services")
            return cachedServices
        }

        // Only built on a miss or on invalidation. On error the entry is removed, so the next call
        // retries instead of replaying the failure.
        val networkObservable =
            appointmentService.getAppointmentServices(apptId.toString())
                .doOnError {
                    Timber.d("Caching: Removing services from cache because of error")
                    deviceServicesCache.remove(cacheKey)
                }.share().replay().autoConnect()

        deviceServicesCache.put(cacheKey, networkObservable)

        return networkObservable
    }

    /**
     * Registers an image that was already uploaded: imageUrl is sent as file_name, together with
     * the bucket type string of the S3BucketType.
     */
    fun addAppointmentImage(
        appointmentId: Int, imageUrl: String, type: S3BucketType
    ): Observable<AddAppointmentImageResponse> {

        return appointmentService.addAppointmentImage(
            appointmentId,
            AddAppointmentImageRequest(
                file_name = imageUrl, type = type.bucketType
            )
        )
    }

    /**
     * The service takes the appointment id as a string here, but getAppointment passes an Int.
     */
    fun addAppointmentNote(appointmentId: Int, note: String): Observable<AppointmentNoteResponse> {

        return appointmentService.addAppointmentNote(
            appointmentId = appointmentId.toString(), request = AddAppointmentNoteRequest(
                note = note
            )
        )
    }

    /**
     * Cached under the close type's value, so each close type keeps its own list of reasons.
     * onlyCacheIfExists is left at the helper's default.
     */
    fun getAppointmentCloseReasons(
        type: AppointmentCloseType, invalidateCache: Boolean = false
    ): Observable<GetAppointmentCloseReasonsResponse> {
        return getCachedResource(
            type = CacheType.APPOINTMENT_CLOSE_REASONS,
            key = type.value,
            remoteResource = appointmentService.getAppointmentCloseReasons(type.value),
            invalidateCache = invalidateCache,
        )
    }

    /**
     * Sends the chosen reason's id, the offered price and the note, with the appointment id passed
     * separately to the service.
     */
    fun refuseFollowUpAppointment(
        appointmentId: Int,
        reason: AppointmentCloseReason,
        offeredPrice: Float,
        appointmentNote: String
    ): Observable<ResponseBody> {

        val refuseFollowUpAppointmentRequest = RefuseFollowUpAppointmentRequest(
            reason_id = reason.id, offered_price = offeredPrice, appointment_note = appointmentNote
        )

        return appointmentService.refuseFollowUpAppointment(
            appointmentId = appointmentId, refuseFollowUpAppointmentRequest
        )
    }

    /**
     * Here the appointment id travels inside the request body, and the note is sent as the
     * reason's tech_input_answer.
     */
    fun refuseClaimAppointment(
        appointmentId: Int,
        reason: AppointmentCloseReason,
        appointmentNote: String
    ): Observable<ResponseBody> {

        val refuseClaimApptRequest = RefuseClaimAppointmentRequest(
            appointment_id = appointmentId, reason = RefuseClaimAppointmentRequest.Reason(
                id = reason.id, tech_input_answer = appointmentNote
            )
        )

        return appointmentService.refuseClaimAppointment(refuseClaimApptRequest)
    }

    /**
     * Passes straight through; the payload type is Any, so callers must interpret the data
     * themselves.
     */
    fun validateFollowUpAppointment(appointmentId: Int): Observable<BaseDataResponse<Any>> {

        return appointmentService.validateFollowUpAppointment(appointmentId = appointmentId)
    }

    /**
     * Only the request reaches the service; the result is not cached.
     */
    fun simulatePrice(
        appointmentId: Int,
        type: String,
        request: SimulatePriceRequest,
        invalidateCache:Boolean =false,
        onlyCacheIfExists:Boolean = false
    ): Observable<SimulatePriceResponse> {

        return appointmentService.getSimulatedPriceForAppointment(request)
    }

    /**
     * Same shape as simulatePrice but calls the follow-up creation simulation endpoint, again
     * sending only the request.
     */
    fun getSimulationForFUCreation(
        appointmentId: Int,
        type: String,
        request: SimulatePriceRequest,
        invalidateCache:Boolean =false,
        onlyCacheIfExists:Boolean = false
    ): Observable<SimulatePriceResponse> {

        return appointmentService.getSimulationForFUCreation(request)
    }

    /**
     * Saves details for an existing follow-up. createFollowupAppointment takes the same request
     * type but calls the creation endpoint.
     */
    fun saveFollowupAppointment(request: SaveFUDetailsRequest): Observable<ResponseBody> {

        return appointmentService.saveFollowupDetails(request)
    }

    fun createFollowupAppointment(request: SaveFUDetailsRequest): Observable<ResponseBody> {

        return appointmentService.createFollowupAppointment(request)
    }

    /**
     * Calls the same service method name as saveFollowupAppointment, selected by the quote request
     * type.
     */
    fun saveQuoteFollowupAppointment(request: SaveQuoteFUDetailsRequest): Observable<ResponseBody> {

        return appointmentService.saveFollowupDetails(request)
    }

    /**
     * other_reason may be null and is passed on unchanged, together with the chosen reason id.
     */
    fun unassignAppointment(
        appointment_id: Int,
        reason_id: Int,
        other_reason: String?
    ): Observable<UnassignAppointmentResponse> {

        val unassignRequest = UnassignAppointmentRequest(
            appointment_id = appointment_id,
            reason_id = reason_id,
            other_reason = other_reason
        )
        return appointmentService.unassignAppointment(unassignRequest)
    }

    fun getAvailableAppointments(
        loadDummyAppointments: Boolean,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetAvailableAppointmentsResponse> {

        // Real and dummy lists are cached under separate keys.
        return getCachedResource(
            type = CacheType.AVAILABLE_APPOINTMENTS,
            key = if (loadDummyAppointments) "available-appointments-dummy" else "available-appointments",
            remoteResource = appointmentService.getAvailableAppointments(loadDummyAppointments = loadDummyAppointments),
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists

        )
    }

    /**
     * Uses one fixed key, so there is only one cached unclosed list. The service method name is
     * spelled as shown.
     */
    fun getUnclosedAppointments(
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<GetUnclosedAppointmentsResponse> {

        return getCachedResource(
            type = CacheType.UNCLOSED_APPOINTMENTS,
            key = "unclosed-appointments",
            remoteResource = appointmentService.getUncloasedAppointments(),
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    /**
     * Sends the appointment id and the client's last known update Date. The response tells the
     * caller whether the appointment changed since then.
     */
    fun appointmentUpdateCheck(appointmentId: Int, lastUpdate: Date):
            Observable<AppointmentUpdateCheckResponse> {

        return appointmentService.appointmentUpdatedCheck(
            AppointmentUpdatedCheckRequest(appointmentId = appointmentId, lastUpdate = lastUpdate)
        )
    }

    /**
     * Stores a signature image by URL, like addAppointmentImage, but through its own endpoint with
     * the id passed separately.
     */
    fun saveAppointmentSignature(
        appointmentId: Int,
        signatureImageUrl: String,
    ): Observable<ResponseBody> {
        return appointmentService.saveAppointmentSignature(
            appointmentId = appointmentId, SaveAppointmentSignatureRequest(signatureImageUrl)
        )
    }

    /**
     * The arguments go into UpdateAppointmentStatusRequest by position, so their order must match
     * its constructor. technicianInput defaults to null.
     */
    fun updateAppointmentStatus(
        appointmentId: Int,
        reasonId: Int,
        technicianInput: String? = null
    ): Observable<ResponseBody> {
        return appointmentService.updateAppointmentStatus(
            UpdateAppointmentStatusRequest(appointmentId, reasonId, technicianInput)
        )
    }

    /**
     * A coroutine call with no Rx and no caching. The caller gets the Retrofit Response and must
     * check for success and a null body itself.
     */
    suspend fun getServiceCategories(appointmentId: Int): Response<GetServiceCategoriesResponse> {
        return appointmentService.getServiceCategories(appointmentId)
    }
}
