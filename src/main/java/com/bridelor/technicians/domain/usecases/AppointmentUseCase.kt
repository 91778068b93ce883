/*
 * Serves the technician app's appointment screens by wrapping AppointmentRepository's RxJava
 * streams in mapper functions and adding local state. That local state lives in
 * SharedPrefsRepository (completion steps, follow-up details, edited copies, viewed flags) and in
 * a Room database (images saved while offline). A read goes through getAppointment, which maps the
 * response and hands it to processAppointment; there, delivery devices are grouped, saved
 * follow-up details are attached, and parts and images loaded in parallel are merged into the same
 * object. Pricing goes getAppointment, then SimulatePriceFetcher, then createSimulateRequest, then
 * the repository's simulate call; saveFollowupDetails chains FollowupDetailsSaver on that result.
 * Only the @Inject constructor sets database, so image methods need an injected instance.
 */
package com.bridelor.technicians.domain.usecases

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.removeMinutes
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep
import com.bridelor.technicians.data.model.entities.AppointmentNote
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Device
import com.bridelor.technicians.data.model.entities.FollowupAppointmentDetails
import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.model.entities.Part
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceCategory
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.data.model.entities.TechnicianRole
import com.bridelor.technicians.data.model.requests.RemoveStfsRequest
import com.bridelor.technicians.data.model.requests.SaveFUDetailsRequest
import com.bridelor.technicians.data.model.requests.SaveQuoteFUDetailsRequest
import com.bridelor.technicians.data.model.requests.ServiceSchema
import com.bridelor.technicians.data.model.requests.SimulatePriceRequest
import com.bridelor.technicians.data.model.requests.SuggestNewTimeRequest
import com.bridelor.technicians.data.model.responses.BaseDataResponse
import com.bridelor.technicians.data.model.responses.CalculatePriceResponse
import com.bridelor.technicians.data.model.responses.IsSuccessResponse
import com.bridelor.technicians.data.model.responses.SimulatePriceResponse
import com.bridelor.technicians.data.model.responses.UnassignAppointmentResponse
import com.bridelor.technicians.data.networking.ProgressResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.AppointmentRepository
import com.bridelor.technicians.data.repositories.MembershipRepository
import com.bridelor.technicians.data.repositories.S3Repository
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.room.AppDatabase
import com.bridelor.technicians.data.room.entities.OfflineAppointmentImageEntity
import com.bridelor.technicians.data.services.AppointmentService
import com.bridelor.technicians.data.services.S3Service
import com.bridelor.technicians.domain.DomainModule
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.prettyPrint
import com.bridelor.technicians.domain.extensions.printJson
import com.bridelor.technicians.domain.extensions.toTempFile
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function3
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.Pair
import kotlin.math.abs
import kotlin.math.max
import okhttp3.ResponseBody
import timber.log.Timber

/**
 * Can be built with no arguments, which creates its own S3 and appointment services, or through
 * the injected constructor, which replaces them.
 */
class AppointmentUseCase() : BaseUseCase() {

    /**
     * Filled in by init for every construction; the injected constructor then overwrites it with
     * its own argument.
     */
    lateinit var s3UseCase: S3UseCase
    /**
     * Created when the instance is built; createSimulateRequest reads the current user and
     * configurations through it.
     */
    val userUseCase = UserUseCase()
    val membershipUsecase = MembershipUseCase()

    lateinit var appointmentRepository: AppointmentRepository

    private val completionStepsUseCase = AppointmentCompletionStepsUseCase()

    /**
     * Assigned only in the injected constructor. getAppointmentImages and addAppointmentImage read
     * it, so on an instance made with the no-arg constructor they throw
     * UninitializedPropertyAccessException.
     */
    lateinit var database: AppDatabase

    /**
     * Runs before the injected constructor's body, so the checks here always find both properties
     * unset and build default instances from new PulsAPI services.
     */
    init {
        if (!::s3UseCase.isInitialized) {
            s3UseCase = S3UseCase(S3Repository(PulsAPI().createService(S3Service::class.java)))
        }
        if (!::appointmentRepository.isInitialized) {
            appointmentRepository = AppointmentRepository(PulsAPI().createService(AppointmentService::class.java))
        }
    }

    /**
     * Delegates to the primary constructor first, so the init defaults are built and then replaced
     * by these arguments.
     */
    @Inject
    constructor(
        s3UseCase: S3UseCase,
        appointmentRepository: AppointmentRepository,
        database: AppDatabase
    ) : this() {
        this.s3UseCase = s3UseCase
        this.appointmentRepository = appointmentRepository
        this.database = database
    }

    @JvmOverloads
    fun getAppointments(
    fromDate: Date,
    toDate: Date,
    invalidateCache: Boolean = false,
    onlyCacheIfExists: Boolean = false
    ): Observable<Pair<List<Appointment>, List<STF>>> =
        appointmentRepository.getAppointments(fromDate, toDate, invalidateCache, onlyCacheIfExists).map(SortedAppointmentsMapper)

    /**
     * Offset-based query; it uses AppointmentsWithStfMapper rather than the mapper the range
     * overload uses.
     */
    fun getAppointments(
        dateOffset: Date,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<Pair<List<Appointment>, List<STF>>> =
        appointmentRepository.getAppointments(dateOffset, invalidateCache, onlyCacheIfExists).map(AppointmentsWithStfMapper)

    /**
     * Parts and images are skipped unless asked for, so the result has empty requiredParts and
     * images by default.
     */
    fun getAppointment(
        id: Int,
        loadParts: Boolean = false,
        loadImages: Boolean = false,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        deeplinkingSource: String? = null
    ): Observable<Appointment> {
        // A zero id is only reported to Crashlytics, and the request is still made with it.
        if (id == 0) {
            FirebaseCrashlytics.getInstance().recordException(Exception("Appointment id should never be zero"))
        }
        // processAppointment has loadParts defaulting to true, but the value passed from here
        // always wins.
        return processAppointment(
            id,
            appointmentRepository.getAppointment(id, invalidateCache, onlyCacheIfExists, deeplinkingSource)
                .map(AppointmentResponseMapper),
            loadParts = loadParts, loadImages = loadImages, invalidateCache = invalidateCache
        )
    }

    /**
     * First pulls the appointment list out of the response, then converts each entry into an
     * Appointment.
     */
    fun getUnclosedAppointments(invalidateCache: Boolean = false): Observable<List<Appointment>> {
        return appointmentRepository.getUnclosedAppointments(invalidateCache)
            .map(UnclosedAppointmentsExtractor)
            .map(UnclosedAppointmentsMapper)
    }

    /**
     * Sends the state's code; SetAppointmentStateChecker turns a response without is_succeeded
     * into a thrown error, so subscribers get onError.
     */
    fun setAppointmentState(appointmentId: Int, state: AppointmentState, properties: Map<String, String>):
            Observable<IsSuccessResponse> =
        appointmentRepository.setAppointmentState(appointmentId, state.code, properties).map(SetAppointmentStateChecker)

    fun getAppointmentParts(appointmentId: Int, invalidateCache: Boolean): Observable<List<Part>> =
        appointmentRepository.getAppointmentParts(appointmentId, invalidateCache).map(AppointmentPartsMapper)

    /**
     * Appends images recorded in Room by addAppointmentImage while offline to the server list, so
     * offline uploads still show up.
     */
    fun getAppointmentImages(appointmentId: Int, invalidateCache: Boolean = false):
            Observable<List<Image>> =  appointmentRepository.getAppointmentImages(appointmentId, invalidateCache)
                .map(AppointmentImagesMapper)
                .map {
                    val newList = it.toMutableList()
                    // Rows are keyed by the appointment id as a string, which matches the
                    // imageIdentifier written in addAppointmentImage. The query runs inside map,
                    // on whatever thread the repository emits.
                    val offlineImages = database.offlineAppointmentImages().getByIdentifier(appointmentId.toString()).map { Image.from(it) }
                    if(offlineImages.isNotEmpty()) {
                        newList.addAll(offlineImages)
                    }
                    return@map newList
                }

    /**
     * A null id does nothing.
     */
    fun clearAppointmentImagesCache(appointmentId: Int?) {
        appointmentId?.let { appointmentRepository.clearAppointmentImagesCache(it) }
    }

    /**
     * Returns 0f when no assigned technician has the current user's id, including when there is no
     * current user.
     */
    fun getEarningsForCurrentUser(appointment: Appointment): Float {
        val currentUserUseCase = UserUseCase()
        val currentTechnician = appointment.assignedTechnicians.find { it.id == currentUserUseCase.currentUser?.id }
        return currentTechnician?.expectedEarnings ?: 0f
    }

    /**
     * Any role other than LEAD or ASSISTANT, and null, gives null. The two methods below follow
     * the same rule for estimated earnings and hourly rate.
     */
    fun getGuarateedEarningsForRole(appointment: Appointment, role: TechnicianRole?): Float? = when(role) {
        TechnicianRole.LEAD -> appointment.leadTechnicianRequired?.expectedEarnings
        TechnicianRole.ASSISTANT -> appointment.assistantTechnicianRequired?.expectedEarnings
        else -> null
    }

    fun getEstimatedEarningsForRole(appointment: Appointment, role: TechnicianRole?): Float? = when(role) {
        TechnicianRole.LEAD -> appointment.leadTechnicianRequired?.estimatedEarnings
        TechnicianRole.ASSISTANT -> appointment.assistantTechnicianRequired?.estimatedEarnings
        else -> null
    }

    fun getHourlyRateForRole(appointment: Appointment, role: TechnicianRole?): Float? = when(role) {
        TechnicianRole.LEAD -> appointment.leadTechnicianRequired?.payoutHourlyRate
        TechnicianRole.ASSISTANT -> appointment.assistantTechnicianRequired?.payoutHourlyRate
        else -> null
    }

    /**
     * combineLatest emits only once all three sources have emitted, and emits again whenever any
     * of them emits later. For example, a cached appointment and then a fresh one both produce
     * output. Each source is subscribed on its own new thread, and the combiner writes parts and
     * images into the same appointment object rather than a copy.
     */
    private fun processAppointment(
        appointmentId: Int,
        appointment: Observable<Appointment>,
        loadParts: Boolean = true,
        loadImages: Boolean = false,
        invalidateCache: Boolean = false
    ): Observable<Appointment> =
        Observable.combineLatest(
            appointment.map { it.apply {
                // Delivery devices are folded into the devices they belong to; see
                // groupTargetDevices.
                customerDevices = groupTargetDevices(customerDevices)
                // Follow-up details saved locally by setFollowupAppointmentDetails replace
                // whatever the response carried, and are set to null when nothing is stored.
                this.followupAppointmentDetails = SharedPrefsRepository.getFolloupAppointmentDetails(this.id)
            } }
                .doOnNext{setCrashlyticsInfo(it.id)}
                .subscribeOn(Schedulers.newThread()),
            if(loadParts) getAppointmentParts(appointmentId, invalidateCache).subscribeOn(Schedulers.newThread())
                else Observable.just(listOf<Part>()),
            if(loadImages) getAppointmentImages(appointmentId, invalidateCache).subscribeOn(Schedulers.newThread())
                else Observable.just(listOf<Image>()),
            Function3<Appointment, List<Part>, List<Image>, Appointment> { loadedAppointment, loadedParts, loadedImages ->
                    loadedAppointment.apply {
                        // When loading was not requested, these become empty lists from the
                        // Observable.just sources.
                        requiredParts = loadedParts
                        images = loadedImages
                    }
                }
        )

    /**
     * Keeps non-null appointments whose date is at or after the truncated start and strictly
     * before the truncated end. Both bounds are truncated the same way: removeTime when ignoreTime
     * is set, removeMinutes otherwise.
     */
    fun getAppointmentsStartingBetweenDates(appointmentsList: List<Appointment?>, startDate: Calendar,endDate: Calendar, ignoreTime: Boolean = false): List<Appointment> {
        // copy in order to not modify the original object.
        val startCal = startDate.clone() as Calendar
        // Without the clones, the truncation would change the caller's Calendars.
        val endCal = endDate.clone() as Calendar
        if (ignoreTime) {
            startCal.removeTime()
            endCal.removeTime()
        } else {
            startCal.removeMinutes()
            endCal.removeMinutes()
        }
        // The end is exclusive: with a window from 10:00 to 11:00, an appointment at 11:00 is not
        // counted.
        return appointmentsList.filterNotNull().filter { it.date >= startCal && it.date < endCal }
    }

    // Return all appointments that start within the time, ignoring it's duration
    fun getAppointmentsAtDate(appointmentsList: List<Appointment?>, date: Calendar, ignoreTime: Boolean = false): List<Appointment> {
        // The window is one day long when ignoring time, one hour otherwise. The end is built from
        // the untruncated date and then truncated along with the start.
        val endDate = date.cloneCal().apply {
            add(if (ignoreTime) Calendar.DAY_OF_MONTH else Calendar.HOUR_OF_DAY, 1)
        }
        return getAppointmentsStartingBetweenDates(appointmentsList, date, endDate, ignoreTime)
    }

    /**
     * Anchors a one-hour window at each appointment's own start and returns the largest count
     * found. For example, two appointments at 9:00 and one at 14:00 give 2, and an empty list
     * gives 0. The work is quadratic in the list size.
     */
    fun maxNumberOfAppointmentPerHour(appointmentsList: List<Appointment?>): Int {
        var maxAppointments: Int = 0;
        appointmentsList.forEach {
            // The window includes the anchoring appointment itself, so a non-empty list always
            // gives at least 1.
            maxAppointments = max(maxAppointments, getAppointmentsAtDate(appointmentsList, it!!.date).size)

        }
        return maxAppointments
    }

    fun markAsViewed(appointmentId: Int) {
        SharedPrefsRepository.markAppointmentAsViewed(appointmentId)
    }

    fun isViewed(appointmentId: Int) = SharedPrefsRepository.isAppointmentViewed(appointmentId)

    /**
     * Returns the same viewed flag as isViewed.
     */
    fun shouldShowNavigationDialog(appointmentId: Int) = SharedPrefsRepository.isAppointmentViewed(appointmentId)

    /**
     * Returns the stored per-appointment flag that displayedNavigationDialog sets to true.
     */
    fun shouldDisplayNavigationDialog(appointmentId: Int) = SharedPrefsRepository.navigationDialogDisplayedFor(appointmentId)

    fun displayedNavigationDialog(appointmentId: Int) {
        SharedPrefsRepository.navigationDialogDisplayedFor(appointmentId, true)
    }

    /**
     * Uses the cached appointment when one exists, then sends the new service list through the
     * overload below.
     */
    fun updateServicesFor(apptId: Int, services: List<Service>): Observable<ResponseBody> =
        getAppointment(apptId, onlyCacheIfExists = true)
            .flatMap { appointment ->
                updateServicesFor(appointment, services)
            }

    fun updateServicesFor(appointment: Appointment, services: List<Service>): Observable<ResponseBody> =
                appointmentRepository.updateAppointmentServices(appointment, services)

    /**
     * The appointment is passed to the mapper so that warranty coverage is kept only on warranty
     * appointments.
     */
    private fun getServicesFor(appointment: Appointment): Observable<List<Device>> {
        return appointmentRepository.getAppointmentServices(appointment.id).map(ServicesGroupedByDevice(appointment))
    }

    fun getAvailableServices(appointment: Appointment): Observable<List<Device>> = getServicesFor(appointment)

    /**
     * Reads the current user through a fresh UserUseCase. Returns false when there is no user or
     * no lead, and otherwise compares ids.
     */
    fun currentUserIsLeadForAppointment(appointment: Appointment): Boolean {
        val currentUser = UserUseCase().currentUser
        val lead = appointment?.leadTechnician

        if(currentUser == null || lead == null) { return false }
        return lead.id.let { it == currentUser.id }
    }

    fun currentUserIsAssistantForAppointment(appointment: Appointment): Boolean {
        val currentUser = UserUseCase().currentUser
        val assistant = appointment?.assistantTechnician

        if(currentUser == null || assistant == null) { return false }
        return assistant.id.let { it == currentUser.id }
    }

    fun currentUserIsAssignedToAppointment(appointment: Appointment): Boolean =
        currentUserIsLeadForAppointment(appointment) ||
            currentUserIsAssistantForAppointment(appointment)

    /**
     * Builds the step list lazily, when subscribed, and restores saved progress into it. As a side
     * effect it writes the persisted steps back to SharedPrefsRepository. Handyman appointments
     * get their list from AppointmentCompletionStepsUseCase, split by home checkup.
     */
    fun getCompletionSteps(appointment: Appointment): Observable<List<AppointmentCompletionStep>> {
        // Captured because inside the apply block below `this` is the list being built.
        val auc = this
        return Observable.fromCallable {
            val userCanAddParts = UserUseCase().currentUserCanAddPayout()
            val savedSteps = SharedPrefsRepository.getAppointmentCompletionSteps(appointment.id)
            mutableListOf<AppointmentCompletionStep>().apply {
                // Because supportsDigitalChecklist always returns true, the other list is
                // PRE_VISIT_CHECKLIST, OFFER_ADD_ONS, POST_VISIT_CHECKLIST, SCAN_PARTS when
                // allowed, then PAYMENT. REGULAR_CHECKLIST and REPAIR_PHOTOS are added only if
                // that method returns false.
                if(appointment.isHandymanAppointment()) {
                    if (appointment.isHomeCheckup()) {
                        addAll(auc.completionStepsUseCase.homeCheckupCompletionSteps(appointment))
                    } else {
                        addAll(auc.completionStepsUseCase.handymanCompletionSteps(appointment))
                    }
                } else {
                    if (auc.supportsDigitalChecklist(appointment)) {
                        add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PRE_VISIT_CHECKLIST.value))
                    }
                    val offerAddOns = AppointmentCompletionStep(AppointmentCompletionStep.Code.OFFER_ADD_ONS.value)
                    // If any device is diagnose-only, offering add-ons becomes mandatory.
                    if (appointment.containsDiagnoseOnlyDevice) {
                        offerAddOns.required = true
                    }
                    add(offerAddOns)
                    if(!auc.supportsDigitalChecklist(appointment))
                        add(AppointmentCompletionStep(AppointmentCompletionStep.Code.REGULAR_CHECKLIST.value))
                    if (auc.supportsDigitalChecklist(appointment)) {
                        add(AppointmentCompletionStep(AppointmentCompletionStep.Code.POST_VISIT_CHECKLIST.value))
                    }

                    if (!auc.supportsDigitalChecklist(appointment))
                        add(AppointmentCompletionStep(AppointmentCompletionStep.Code.REPAIR_PHOTOS.value,
                                                        persistState = true))

                    // Part scanning needs permission from the user's configuration and is excluded
                    // for APR, plumbing, smart home and TV appointments.
                    if (userCanAddParts && !appointment.isAPR() && !appointment.isPlumbing() && !appointment.isSmartHome() && !appointment.isTVAppointment()) {
                        add(AppointmentCompletionStep(AppointmentCompletionStep.Code.SCAN_PARTS.value,
                            persistState = true))
                    }
                    // Payment is always the last step, cannot be edited, and its state is
                    // persisted.
                    add(AppointmentCompletionStep(AppointmentCompletionStep.Code.PAYMENT.value,
                        editable = false,
                        persistState = true))
                }
                // Saved completed and editable values are copied back only onto steps marked
                // persistState. Saved codes with no matching step in the rebuilt list are ignored.
                savedSteps?.forEach { savedStep ->
                    find { it.code == savedStep.code }?.let {
                        if(it.persistState) {
                            it.completed = savedStep.completed
                            it.editable = savedStep.editable
                        }
                    }
                }
                // apply returns this list, and fromCallable emits it once the persisted subset has
                // been saved.
                auc.saveAppointmentCompletionStep(appointment, this)
            }
        }
    }

    /**
     * A null appointment emits Unit at once and saves nothing. Otherwise the steps are rebuilt and
     * StepCompletionSaver writes the given flags.
     */
    fun markStepsAsComplete(appointment: Appointment?, completionSteps: Map<AppointmentCompletionStep.Code, Boolean>): Observable<Unit> =
        if(appointment == null) {
            Observable.just(Unit)
        } else {
            getCompletionSteps(appointment)
                .map(StepCompletionSaver(completionSteps, this@AppointmentUseCase, appointment))
        }

    /**
     * Only persistState steps are stored; a null list is passed on as null.
     */
    fun saveAppointmentCompletionStep(appointment: Appointment, steps: List<AppointmentCompletionStep>?) {
        SharedPrefsRepository.saveAppointmentCompletionSteps(appointment.id,
            steps?.filter { it.persistState })
    }

    /**
     * Registers the image by its file name, the last path segment of imageUrl. When the repository
     * reports the upload as offline, the local path is recorded in Room under the response id, so
     * that getAppointmentImages can list it.
     */
    fun addAppointmentImage(appointmentId: Int, imageUrl: String, type: S3BucketType):
            Observable<Image> {
        val filename = File(imageUrl).name
        return appointmentRepository.addAppointmentImage(appointmentId, filename, type).doOnNext {response ->
            if(response.isOffline) {
                database.offlineAppointmentImages().insertAll(OfflineAppointmentImageEntity().apply {
                    id = response.id
                    absoluteUrl = imageUrl
                    this.fileName = filename
                    bucket = type.bucketType
                    imageIdentifier = appointmentId.toString()
                })
            }
        }.map(AddAppointmentImageMapper(imageUrl))
    }

    fun uploadImageToBucket(bucket: S3BucketType, file: File): Observable<ProgressResponse<String?>> {
        return s3UseCase.uploadImage(bucket, file)
    }

    /**
     * True when the last known location is within 100 metres of the appointment, since distanceTo
     * returns metres. The location is read when this method is called, not on subscription, and a
     * missing location gives an error stream.
     */
    fun userIsAtCustomerLocation(appointment: Appointment): Observable<Boolean> =
        UserUseCase().lastKnownUserLocation?.let { userLocation ->
            Observable.just(getDistanceFromAppointment(userLocation, appointment.gpsLocation) <= 100)
        } ?: Observable.error(Throwable("User location is unknown"))

    /**
     * Builds two android.location.Location objects only to use distanceTo; the provider strings
     * are just labels.
     */
    fun getDistanceFromAppointment(currentLocation: Location, apptLocation: Location): Float {
        val loc1 = android.location.Location("appointment-location").apply {
            latitude = apptLocation.latitude
            longitude = apptLocation.longitude
        }
        val loc2 = android.location.Location("user-location").apply {
            latitude = currentLocation.latitude
            longitude = currentLocation.longitude
        }
        return loc1.distanceTo(loc2)
    }

    fun getDistanceBetweenAppointments(appt1: Appointment, appt2: Appointment): Float {
        val loc1 = android.location.Location("appointment1-location").apply {
            latitude = appt1.gpsLocation.latitude
            longitude = appt1.gpsLocation.longitude
        }
        val loc2 = android.location.Location("appointment2-location").apply {
            latitude = appt2.gpsLocation.latitude
            longitude = appt2.gpsLocation.longitude
        }
        return loc1.distanceTo(loc2)
    }

    fun addAppointmentNote(appointmentId: Int, note: String): Observable<AppointmentNote> =
        appointmentRepository.addAppointmentNote(appointmentId, note)
            .map(AppointmentNoteMapper)

    /**
     * Keeps non-delivery devices as they are. Each delivery device is appended to the
     * linkedDevices of the first other device whose additionalInformation has the same dpci. An
     * unmatched delivery device is kept at top level only if isPulsDelivery is true; otherwise it
     * is dropped. For example, A (repair, dpci X) and B (delivery, dpci X) give [A], with
     * A.linkedDevices = [B].
     */
    private fun groupTargetDevices(customerDevices: List<CustomerDevice>): List<CustomerDevice> {
        val devices = mutableListOf<CustomerDevice>()
        customerDevices.forEach { device ->
            if(device.device?.isDelivery() == true) {
                val matchingDevice = customerDevices.find { other ->
                    other.additionalInformation?.let {
                        val deviceInformation = device.additionalInformation
                        // The other != device check stops a device from matching itself.
                        deviceInformation != null && it.dpci == deviceInformation.dpci && other!=device
                    } ?: false
                }
                // The matched device's list is created if needed and changed in place, so the
                // caller's CustomerDevice objects are modified.
                if(matchingDevice?.linkedDevices == null) matchingDevice?.linkedDevices = mutableListOf()
                matchingDevice?.linkedDevices?.add(device)

                if(matchingDevice == null && device.device?.isPulsDelivery() == true) {
                    devices.add(device)
                }
            } else {
                devices.add(device)
            }
        }
        return devices
    }

    /**
     * Tags later crash reports with the appointment through Crashlytics' user id field; null is
     * ignored.
     */
    fun setCrashlyticsInfo(appointmentId: Int?) {
        appointmentId?.let {
            FirebaseCrashlytics.getInstance().setUserId("Appt id: $it")
        }
    }

    fun getAppointmentCloseReasons(type: AppointmentCloseType): Observable<List<AppointmentCloseReason>> {
        return appointmentRepository.getAppointmentCloseReasons(type).map(CloseReasonsMapper)
    }

    fun refuseFollowUpAppointment(
        appointmentId: Int,
        reason: AppointmentCloseReason,
        offeredPrice: Float,
        appointmentNote: String
    ): Observable<ResponseBody> {
        return appointmentRepository.refuseFollowUpAppointment(appointmentId, reason, offeredPrice, appointmentNote)
    }

    fun refuseClaimAppointment(appointmentId: Int, reason: AppointmentCloseReason, appointmentNote: String): Observable<ResponseBody> {
        return appointmentRepository.refuseClaimAppointment(appointmentId, reason, appointmentNote)
    }

    /**
     * Updates the in-memory appointment if one is given, and stores the details so that
     * processAppointment re-attaches them on later loads. A null value is stored as well.
     */
    fun setFollowupAppointmentDetails(appointmentId: Int, appointment: Appointment?, details: FollowupAppointmentDetails?) {
        appointment?.followupAppointmentDetails = details
        SharedPrefsRepository.saveFolloupAppointmentDetails(appointmentId, details)
    }

    fun validateFollowupAppointment(appointmentId: Int): Observable<BaseDataResponse<Any>> {
        return appointmentRepository.validateFollowUpAppointment(appointmentId)
    }

    /**
     * Runs simulatePrice with follow-up details ignored and converts the result with
     * CalculatePriceMapper.
     */
    @Deprecated("use `simulatePrice` where possible.")
    fun calculatePrice(
        appointmentId: Int,
        newServices: List<Service>? = null,
        forFollowup: Boolean = false,
        invalidateCache: Boolean = false
    ): Observable<CalculatePriceResponse> {

        return simulatePrice(
            appointmentId = appointmentId, externalUpdatedServices = newServices,
            ignoreFollowup = true, isFollowup = forFollowup, invalidateCache = invalidateCache
        ).map(CalculatePriceMapper(forFollowup))
    }

    /**
     * Sends only the selected services of the given appointment.
     */
    fun simulatePrice(
        appointment: Appointment,
        ignoreFollowup: Boolean = false,
        isFollowup: Boolean = false,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ): Observable<Pair<SimulatePriceResponse, Appointment>> {
        return simulatePrice(
            appointmentId = appointment.id,
            externalUpdatedServices = appointment.allServices.filter { it.selected },
            ignoreFollowup = ignoreFollowup,
            isFollowup = isFollowup,
            invalidateCache = invalidateCache,
            onlyCacheIfExists = onlyCacheIfExists
        )
    }

    /**
     * The appointment is always read from cache when one exists. invalidateCache and
     * onlyCacheIfExists are also passed on to SimulatePriceFetcher for the simulate call. With
     * ignoreFUApi true by default, the follow-up creation endpoint is not used.
     */
    fun simulatePrice(
        appointmentId: Int, externalUpdatedServices: List<Service>? = null,
        ignoreFollowup: Boolean = false, isFollowup: Boolean = false,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false,
        ignoreFUApi: Boolean = true,
        estimatedLabourHours: Double? = null
    ): Observable<Pair<SimulatePriceResponse, Appointment>> {

        return getAppointment(
            id = appointmentId,
            onlyCacheIfExists = true,
            invalidateCache = invalidateCache
        ).flatMap(SimulatePriceFetcher(estimatedLabourHours, this, appointmentId, externalUpdatedServices, ignoreFollowup, isFollowup, ignoreFUApi, invalidateCache, onlyCacheIfExists))
    }

    /**
     * Builds the price request in three steps. First the shared fields are set. Then the current
     * appointment's services are added, with discounts, coupons and redundant diagnoses removed
     * per device. Finally, related appointments are added: the follow-up services if follow-up
     * details are present, otherwise the previous appointment by id.
     */
    fun createSimulateRequest(
        appointment: Appointment,
        appointmentId: Int,
        externalUpdatedServices: List<Service>? = null,
        ignoreFollowup: Boolean = false,
        isFollowup: Boolean = false,
        estimatedLabourHours: Double? = null
    ): SimulatePriceRequest {
        Timber.d("appointment id=$appointmentId fetched")

        // The user's fuPrepaymentTestGroup flag becomes isPrepayment; without configurations it is
        // false.
        val shouldNotAddLuigis = userUseCase.userConfigurations?.fuPrepaymentTestGroup ?: false
        // With no user the market is 0, and with no contact the zip code is an empty string.
        val market = userUseCase.currentUser?.market ?: 0
        val zipCode = appointment.contact?.zipCode ?: ""
        val funnelId = appointment.funnelId

        val promocodes = appointment.promocode?.let { listOf(it) }

        // The discount is sent as a positive magnitude, so -15 becomes 15.
        val discount = abs(appointment.discountPrice)
        Timber.d("discount from simulte= $discount")


        var simulateRequest =
            SimulatePriceRequest(
                funnelId = funnelId,
                marketId = market,
                zipcode = zipCode,
                isPrepayment = shouldNotAddLuigis,
                estimatedLabourHours = estimatedLabourHours,
                accountId = appointment.contact?.accountId
            )

        // External services with amount 0 are dropped, and the rest replace the appointment's
        // list. The amount filter is not applied to the appointment's own services.
        val allServices = externalUpdatedServices
            ?.filter { it.amount != 0 }
            ?.toMutableList()
            ?: appointment.allServices

        var servicesForAppointment = allServices.filter { it.selected }

        Timber.d("all services: ${servicesForAppointment.prettyPrint()}")


        // - Filter services I don't wanna send
        val originalServicesForAppointment =
            createSimulateRequestFilterServices(servicesForAppointment)

        Timber.d("all services after filter: ${originalServicesForAppointment.prettyPrint()}")


        val parentHasSubscription = appointment.containsSubscriptionService

        val containsActiveMembershipOrPayment = originalServicesForAppointment.any {
            (
                    it.isSubscription() &&
                            it.amount > 0
                    )
        }

        val subscriptionPlanId: Int? = appointment.subscriptionPlanId

        // For a follow-up, the current appointment is priced with all of the appointment's
        // services after filtering, selected or not. The edited selection is sent as a related
        // appointment with no subscription plan id.
        if (isFollowup) {

            servicesForAppointment = createSimulateRequestFilterServices(appointment.allServices)


            if (originalServicesForAppointment.isNotEmpty()) {
                simulateRequest.appendRelatedAppointmentIngredients(
                    populateIngredientsForFutureFollowup(
                        originalServicesForAppointment,
                        subscriptionPlanId = null
                    )
                )
            }

            simulateRequest.appendCurrentAppointmentIngredients(
                SimulatePriceRequest.AppointmentIngredients(
                    services = servicesForAppointment,
                    promocodes = promocodes,
                    discount = discount,
                    appointmentId = appointmentId,
                    subscriptionPlanId = subscriptionPlanId ?: 0
                )
            )
        } else {
            // - Add appointment ingredients

            simulateRequest.appendCurrentAppointmentIngredients(
                SimulatePriceRequest.AppointmentIngredients(
                    services = originalServicesForAppointment,
                    appointmentId = appointmentId,
                    promocodes = promocodes,
                    discount = discount,

                    subscriptionPlanId = subscriptionPlanId ?: 0
                )

            )
        }

        Timber.d("simulate request: ${simulateRequest.printJson()}")


        // - set the previous appointment items as related appointments.
        //  -> for followup only
        // -> for past appt option
        if (appointment.followupAppointmentDetails != null && !ignoreFollowup) {
            appointment.followupServices?.let {
                val items = it.filter {
                    !it.isSubscription() && !it.isSubscriptionDiscount() && !it.isDiscount() && !it.isCoupon()
                }
                simulateRequest.appendRelatedAppointmentIngredients(
                    populateIngredientsForFutureFollowup(
                        items,
                        subscriptionPlanId = 0
                    )
                )
            }

        } else {
            if (appointment.previouseAppointmentId != 0) {
                simulateRequest.appendRelatedAppointmentIngredients(
                    populateIngredientsForPastParentAppt(
                        appointment.previouseAppointmentId,
                        subscriptionPlanId ?: 0
                    )
                )
            }

        }

        return simulateRequest
    }

    /**
     * Grouped by customerDeviceId so that the diagnosis rule in
     * servicesToRemoveAutomaticallyFromSimulate is applied per device. removeAll removes every
     * element equal to one that was chosen.
     */
    private fun createSimulateRequestFilterServices(list: List<Service>): List<Service> {
        val listToFilter = list.toMutableList()
        list.groupBy { it.customerDeviceId }.forEach { (_, services) ->
            listToFilter.removeAll(servicesToRemoveAutomaticallyFromSimulate(services))
        }
        return listToFilter
    }

    /**
     * Emits true when the cached appointment has a non-empty followupServices list.
     */
    fun needsToUpdateSimulate(apptId: Int): Observable<Boolean> {
        return getAppointment(
            id = apptId,
            onlyCacheIfExists = true,
            invalidateCache = false
        ).map(HasFollowupServices)
    }

    /**
     * Counts a device's core services: those that are not discount, credit, coupon, subscription,
     * subscription discount or add-on. Coupons and discounts are always removed; diagnosis is also
     * removed when more than one core service exists. For example, Diagnosis + Screen repair +
     * Coupon removes Diagnosis and Coupon, while Diagnosis + Coupon removes only Coupon.
     */
    fun servicesToRemoveAutomaticallyFromSimulate(customerDeviceServices: List<Service>): List<Service> {
        val customerDeviceServicesMinusDiscountAndStuff = customerDeviceServices.filter {
            !(it.isDiscount()
                    || it.isCredit
                    || it.isCoupon()
                    || it.isSubscription()
                    || it.isSubscriptionDiscount()
                    || it.addon)
        }

        if (customerDeviceServicesMinusDiscountAndStuff.size > 1) {
            return customerDeviceServices.filter {
                it.isCoupon()
                        || it.isDiscount()
                        || it.isDiagnosis()
            }
        }

        return customerDeviceServices.filter {
            it.isCoupon()
                    || it.isDiscount()
        }
    }

    /**
     * Related ingredients made of services only, with no appointment id, promocodes or discount.
     */
    fun populateIngredientsForFutureFollowup(
        services: List<Service>,
        subscriptionPlanId: Int?
    ): SimulatePriceRequest.AppointmentIngredients =
        populateIngredients(
            services = services,
            promocodes = null,
            discount = null,
            subscriptionPlanId = subscriptionPlanId
        )

    /**
     * Related ingredients that point to the parent appointment by id only.
     */
    fun populateIngredientsForPastParentAppt(
        parentApptId: Int,
        subscriptionPlanId: Int
    ): SimulatePriceRequest.AppointmentIngredients =
        populateIngredients(
            appointmentId = parentApptId,
            promocodes = null,
            discount = null,
            subscriptionPlanId = subscriptionPlanId
        )

    /**
     * Each service is repeated once per unit of amount, so amount 3 adds three entries and amount
     * 0 or less adds none. An empty result is sent as null services.
     */
    private fun populateIngredients(
        services: List<Service>? = null,
        appointmentId: Int? = null,
        promocodes: List<String>?,
        discount: Float?,
        subscriptionPlanId: Int?
    ): SimulatePriceRequest.AppointmentIngredients {

        val servicesIngredients = mutableListOf<SimulatePriceRequest.AppointmentIngredients.Service>()
        services?.forEach { service ->
            val amount = service.amount

            (1..amount).forEach {
                servicesIngredients.add(SimulatePriceRequest.AppointmentIngredients.Service(service))
            }
        }

        return SimulatePriceRequest.AppointmentIngredients(
            appointmentId = appointmentId,
            promocodes = promocodes,
            discount = discount,
            services = servicesIngredients.ifEmpty { null },
            subscriptionPlanId = subscriptionPlanId
        )
    }

    /**
     * Sends the same request type with its flag set to false and no services or date.
     */
    fun clearFollowupDetails(appointmentId: Int): Observable<ResponseBody> {
        val body = SaveFUDetailsRequest(appointmentId, false)
        return appointmentRepository.saveFollowupAppointment(body)
    }

    /**
     * Simulates with follow-up details in use and the follow-up creation endpoint allowed.
     * FollowupDetailsSaver then turns that result into a save, or into an immediate creation when
     * createImmediately is set.
     */
    fun saveFollowupDetails(
        appointmentId: Int,
        followupDate: Calendar,
        createImmediately: Boolean = false
    ): Observable<ResponseBody> {
        return simulatePrice(appointmentId, null, ignoreFollowup = false, isFollowup = createImmediately, invalidateCache = false, onlyCacheIfExists = false, ignoreFUApi = false)
            .flatMap(FollowupDetailsSaver(createImmediately, followupDate, appointmentId, this))
    }

    fun saveQuoteFUDetails(
        appointmentId: Int,
        followupDate: Calendar,
        quoteIds: List<Int>
    ): Observable<ResponseBody> {
        val dateWithoutTime = followupDate.clone() as Calendar
        dateWithoutTime.removeTime()

        // The date is sent without its time of day, in SaveFUDetailsRequest's format.
        val appointmentDate = SimpleDateFormat(SaveFUDetailsRequest.dateFormat).format(
            dateWithoutTime.time
        )
        // Minutes since midnight from the hour only, so 14:30 becomes 840.
        val startTime = followupDate.get(Calendar.HOUR_OF_DAY) * 60

        val body = SaveQuoteFUDetailsRequest(
            quoteIds,
            SaveQuoteFUDetailsRequest.Appointment(
                appointmentId,
                true,
                appointmentDate,
                startTime)
        )
        return appointmentRepository.saveQuoteFollowupAppointment(body)
    }


    /**
     * False for null and for handyman appointments.
     */
    fun appointmentAcceptsPayouts(appointment: Appointment?): Boolean {
        appointment ?: return false
        return !appointment.isHandymanAppointment()
    }

    /**
     * Offered only for handyman or plumbing appointments that are not home checkups and have no
     * saved follow-up yet.
     */
    fun showFollowupInPaymentScreen(appointment: Appointment): Boolean {
        if (appointment.followupAppointmentDetails != null) {
            return false
        }

        if(appointment.isHomeCheckup()){
            return false
        }

        return appointment.isHandymanAppointment() || appointment.isPlumbing()
    }

    fun canUnnasignAppointment(appointment: Appointment): Boolean {
        // Without configurations it returns false. For example, a period of 120 minutes with 150
        // minutes until start gives true.
        val unassignPeriod = UserUseCase().userConfigurations?.unassignPeriodMinutes ?: return false
        return appointment.minutesUntilStart >= unassignPeriod
    }

    fun unassignAppointment(
        appointmentId: Int,
        reason: AppointmentCloseReason,
        otherDetails: String?
    ): Observable<UnassignAppointmentResponse> {
        // Free-text details are sent only for the "other" reason. After a successful response,
        // UnassignAppointmentHandler clears a matching minimized appointment.
        val additionalDetails = if(reason.isOther()) otherDetails else null
        return appointmentRepository.unassignAppointment(appointmentId, reason.id, additionalDetails)
            .doOnNext(UnassignAppointmentHandler(appointmentId))
    }

    fun canBeUnassigned(appointment: Appointment) = !appointment.isCompleted() && !appointment.isPastAppointment()

    fun suggestNewTime(appointmentId: Int, timeIntervals: List<ScheduleTimeInterval>): Observable<ResponseBody> {
        // Creates the service directly instead of going through appointmentRepository.
        val apptService = PulsAPI().createService(AppointmentService::class.java)

        val formatter = SimpleDateFormat("yyyy-MM-dd")

        // Intervals without a start date are skipped. Each remaining one becomes a yyyy-MM-dd day
        // and a start in whole hours converted to minutes, so 09:45 gives 540.
        val selectedIntervals = timeIntervals.filter { it.startDate != null }

        val timeframes = selectedIntervals.map { timeInterval ->
            val date = timeInterval.startDate!!
            val day = formatter.format(date.time)
            // for the start time get the minutes from 0 to 1440 (24*60)
            val startTime = date.get(Calendar.HOUR_OF_DAY) * 60

            SuggestNewTimeRequest.Timeframe(startTime, day)
        }

        val body = SuggestNewTimeRequest(appointmentId, timeframes)
        return apptService.suggestNewAppointmentTime(body)
    }

    fun removeSTFS(stfIds: List<Int>): Observable<ResponseBody> {
        val apptService = PulsAPI().createService(AppointmentService::class.java)

        val body = RemoveStfsRequest(stfIds)
        return apptService.removeStf(body)
    }

    fun sendSubscriptionProposalSMS(phoneNumber: String, uuid: String): Observable<ResponseBody> {
        // The event is logged when this method is called, even if the returned stream is never
        // subscribed.
        analyticsLogEvent(AnalyticsEvent.SEND_MEMBERSHIP_OFFER)
        return MembershipRepository.sendSubscriptionProposalSMS(phoneNumber, uuid)
    }

    fun appointmentCanBePaidWithCash(appointment: Appointment):Boolean {
        return !appointment.containsSubscriptionService
    }

    /**
     * A job without a date is always claimable. Redo and follow-up jobs, past jobs, prospect users
     * and jobs with multiple timeslots are not. Otherwise the answer comes from QuickClaimMapper
     * applied to the overlap check against future appointments.
     */
    fun canBeQuickedClaimed(job: AvailableJobItem): Observable<Boolean> {
        val startDate = job.date ?: return Observable.just(true)

        // calculate end date
        val endDate = startDate.cloneCal().apply {
            // A missing duration gives a zero-length window that starts and ends at the same time.
            add(Calendar.MINUTE, job.durationMinutes ?: 0)
        }

        if (job.isRedo) return Observable.just(false)
        if (job.isFollowup) return Observable.just(false)
        if (startDate.isPast()) return Observable.just(false)
        if(UserUseCase().currentUser?.isProspect() == true) { return Observable.just(false) }
        if (job.getHasMultipleTimeslots()) return Observable.just(false)

        return ScheduleUseCase().overlapsFutureAppointments(startDate, endDate).map(QuickClaimMapper)
    }

    fun appointmentUpdateCheck(appointmentId: Int, lastUpdate: Date?): Observable<Boolean> {
        // Without a last update time it emits false and makes no request.
        if(lastUpdate == null) return Observable.just(false)

        return appointmentRepository.appointmentUpdateCheck(appointmentId, lastUpdate).map(
            AppointmentUpdateCheckMapper)
    }

    fun saveEditedAppointment(appointment: Appointment, isFollowup: Boolean) {
        // Caches the services under the follow-up flag as well as the whole appointment, so that
        // getEditedAppointment can restore both.
        AddonsAndServicesUseCase().saveCachedServicesForAppointment(appointment.id, appointment.allServices, isFollowup)
        SharedPrefsRepository.saveEditedAppointment(appointment, isFollowup)
    }

    fun getEditedAppointment(appointmentId: Int, isFollowup: Boolean, onlyCacheIfExists: Boolean, invalidateCache: Boolean = false): Observable<Appointment> {
        val aasuc = AddonsAndServicesUseCase()
        // Read when this method is called; EditedAppointmentMapper merges it into the loaded
        // appointment.
        val editedAppointment = SharedPrefsRepository.getEditedAppointment(appointmentId, isFollowup)

        return getAppointment(appointmentId, onlyCacheIfExists = onlyCacheIfExists, invalidateCache = invalidateCache).map(EditedAppointmentMapper(aasuc, appointmentId, isFollowup, editedAppointment))
    }


    fun getAppointmentFromSimulateResponse(appointmentId: Int, deselectedServices: List<Service>?, simulateAppointment: SimulatePriceResponse.Appointment, onlyCacheIfExists: Boolean = true): Observable<Appointment> {
        return getAppointment(
            id = appointmentId,
            onlyCacheIfExists = onlyCacheIfExists
        ).map {
            populateAppointmentFromSimulateResponse(
                it,
                simulateAppointment,
                deselectedServices)
        }
    }

    /**
     * Rebuilds each device's services from the simulate price ingredients and puts deselected
     * services back at their stored index. Each device's list is then renumbered from 0. For
     * example, selected [A, B] with C deselected at index 1 gives [A, C, B] with indexes 0, 1, 2.
     * The appointment object is changed in place and returned.
     */
    fun populateAppointmentFromSimulateResponse(appointment: Appointment, simulateAppointment: SimulatePriceResponse.Appointment, deselectedServices: List<Service>?): Appointment {
        val selectedServices = simulateAppointment.priceIngredients.map {
            Service(it)
        }

        var index = 0
        appointment.customerDevices.forEach { device ->
            val deviceServices = selectedServices.filter { it.customerDeviceId == device.customerDeviceId }.toMutableList()
            deselectedServices?.filter { it.customerDeviceId == device.customerDeviceId }?.forEach { service ->
                deviceServices.add(service.index, service)
            }
            device.setServicesSchema(deviceServices.map { ServiceSchema(it) })
            index = 0
            device.allServices?.forEach {
                it.index = index
                index++
            }
        }

        index = 0
        // Ingredients with a null or 0 customerDeviceId belong to the appointment itself and are
        // numbered separately.
        appointment.appointmentServices = selectedServices.filter { it.customerDeviceId == null || it.customerDeviceId == 0 }.onEach {
            it.index = index
            index++
        }

        // Total labour hours is the sum of all values in the response map, and null when the map
        // is missing.
        appointment.estimatedLaborHours = simulateAppointment.estimatedLabourHours?.values?.reduce { acc, d ->  acc + d }

        return appointment
    }

    // Uploads signature to S3 and saves its file name for the appointment
    // Returns observable with upload progress
    fun saveAppointmentSignature(appointment: Appointment, signatureImage: Bitmap?): Observable<Float> {
        // No signature needed: reports 100 at once without uploading.
        if(!appointment.requiresSignature) return Observable.just(100f)
        if(signatureImage == null) return Observable.error(Error("Signature is missing"))

        // Upload to S3
        val file = signatureImage.toTempFile()
        val uploadToS3 = s3UseCase.uploadImage(S3BucketType.APPOINTMENT_SIGNATURE, file)
        // While the upload is running its progress values pass through. Once it completes with a
        // URL, the file name guessed from that URL is saved for the appointment, and the save
        // reports 100.
        return uploadToS3.flatMap {
            if(it.completed && !it.result.isNullOrEmpty()) {
                val filename = URLUtil.guessFileName(it.result, null, null)
                appointmentRepository.saveAppointmentSignature(appointment.id, filename).map(
                    SignatureUploadProgress)
            }
            else Observable.just(it.progress)
        }
    }

    fun devicesForFU(appointment: Appointment) = appointment.customerDevices.filter { !it.isDiagnosisOnly() }


    fun isAppointmentSigned(appointment: Appointment): Boolean {
        if(!appointment.requiresSignature) return true
        return !appointment.signatureUrl.isNullOrBlank()
    }

    /**
     * Only original appointments in the APR, plumbing, garage door and HVAC funnels; null gives
     * false.
     */
    fun appointmentSupportsFollowup(appointment: Appointment?): Boolean =
        appointment?.let {
            !it.isFollowUp && listOf(
                Funnel.APR.code,
                Funnel.PLUMBING.code,
                Funnel.GARAGE_DOORS.code,
                Funnel.HVAC.code
            ).contains(it.funnelId)
        } ?: false

    /**
     * Shown whenever creating from a quote is allowed; otherwise shown unless the status is DONE
     * or CANCELED. A null appointment gives a null status and so returns true.
     */
    fun shouldShowCustomerContactButtons(appointment: Appointment?): Boolean = when {
        appointment?.isCreationFromQuoteAllowed == true -> true
        else -> appointment?.appointmentStatus.let { it != AppointmentStatus.DONE && it != AppointmentStatus.CANCELED }
    }

    fun paymentUrl(appointment: Appointment): String {
        // Builds WEB_URL_HOST/payments with the uuid as the guid query parameter, which
        // Uri.Builder encodes.
        val uriBuilder = Uri.parse(DomainModule.WEB_URL_HOST).buildUpon()
        uriBuilder.appendPath("payments")
        uriBuilder.appendQueryParameter("guid", appointment.uuid)
        return uriBuilder.toString()
    }

    fun updateAppointmentStatus(appointment: Appointment, reason: AppointmentCloseReason, notes: String? = null): Observable<ResponseBody> =
        appointmentRepository.updateAppointmentStatus(appointment.id, reason.id, notes)

    fun getCustomerChatWebviewUrl(appointment: Appointment): String = getCustomerChatWebviewUrl(appointment.uuid)

    fun getCustomerChatWebviewUrl(appointmentUUID: String): String {
        // Plain string concatenation, so the uuid is inserted without URL encoding.
        return DomainModule.WEB_URL_HOST + "/conversation-chat?uuid=" + appointmentUUID + "&is_app_mode=1"
    }

    fun shouldShowAppointmentBonus(appointment: Appointment) = (appointment.subscriptionBonus ?: 0f) > 0f && (! currentUserIsAssistantForAppointment(appointment))

    fun shouldShowAvailableJobBonus(job: AvailableJobItem) = (job.subscriptionBonus ?: 0f) > 0f && !job.isHelper

    /**
     * Tags are, in order: id, status code, at most one type label (service call first, then follow
     * up, redo, home health, warranty), membership text, PM when partnerId > 0, and the unpaid
     * label. Blank entries are removed at the end.
     */
    fun getTagsForAppointment(appointment: Appointment): List<String> {
        val tags = mutableListOf<String>()

        tags.apply {
            add(appointment.id.toString())
            add(appointment.appointmentStatus.code)

            if (appointment.serviceCallAppointment) { add("Service call") }
            else if (appointment.isFollowUp) { add("Follow up") }
            else if (appointment.isRedo) { add("Redo") }
            else if (appointment.isHomeCheckup()) { add("Home Health") }
            else if (appointment.warrantyAppointment) { add("Warranty") }
        }

        val membershipStatus = membershipUsecase.membershipStatusText(appointment)
        tags.add(membershipStatus)

        appointment.partnerId?.let { if (it > 0) tags.add("PM") }

        // Is not paid successfully
        if (appointment.isDoneAndAwaitingPayment()) tags.add("CX Didn’t pay")

        return tags.filter { it.isNotBlank() }
    }

    /**
     * Returns null when makeRequest gives no response. Otherwise categories without a deviceId are
     * dropped and the rest are grouped by device id.
     */
    suspend fun getServiceCategories(appointmentId: Int): Map<Int, List<ServiceCategory>>? {
        return makeRequest({ appointmentRepository.getServiceCategories(appointmentId) })?.data
            ?.filter { it.deviceId != null }
            ?.groupBy { it.deviceId!! }
    }

    fun shouldSkipPreWorkAndQuoteCreationFor(appointment: Appointment?): Boolean {
        appointment ?: return false
        // True for property-manager or super-warranty appointments unless isDiagnoseOnlyDevice is
        // true; null gives false.
        return (appointment.isPropertyManager || appointment.isSuperWarrantyAppointment()) && !appointment.isDiagnoseOnlyDevice()
    }

    fun customerDeviceShouldBeIncludedInFU(appointment: Appointment, customerDevice: CustomerDevice): Boolean = true

    /**
     * Always true, which fixes the non-handyman step list in getCompletionSteps.
     */
    fun supportsDigitalChecklist(appointment: Appointment?): Boolean = true
}

/**
 * Uses hourlyPrice as the value when it is present, otherwise payment, and 0.0 when both are
 * missing. Discount and coupon rows get customerDeviceId 0, so they are not grouped under a
 * device.
 */
fun SimulatePriceResponse.Appointment.Ingredient.mapToGroupItem(sameDayDiscount: String?) =
    SimulatePriceViewModel.Group.GroupItem(
        text = serviceName,
        value = if (hourlyPrice != null) hourlyPrice ?: 0.0 else payment ?: 0.0,
        customerDeviceId = if (serviceId == ServiceEnum.DISCOUNT.id || serviceId == ServiceEnum.COUPON.id)
            0 else customerDeviceId,
        baseTypeId = base_type_id,
        deviceName = deviceName,
        pricePostfix = pricePostfix,
        hourlyPrice = hourlyPrice,
        totalPrice = payment,
        description = Service.serviceDescriptionText(
            serviceId,
            sameDayDiscount
        )
    )

/**
 * Sums totalPrice, counting null as 0.0.
 */
fun List<SimulatePriceViewModel.Group.GroupItem>.totalCostOfItems() = map {
    it.totalPrice ?: 0.0
}.sum()
