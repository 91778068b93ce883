/*
 * Manages the signed-in technician's session and profile: it logs in with phone and password,
 * keeps the token, credentials, user and configurations in SharedPrefsRepository, and clears them
 * on logout or account deletion. login chains three server calls in a fixed order (token, then
 * user, then configurations), because fetching configurations reads the user that the previous
 * step cached. Most other server calls build a new UserRepository over PulsAPI; only login uses
 * the injected userRepository. The capability checks and getters read the cached user, so they
 * return false or null until a user has been fetched and stored. Location updates are published on
 * both RxBus and EventBus.
 */
package com.bridelor.technicians.domain.usecases

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.model.constants.ServiceProvider
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.BillingInfo
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.model.entities.ProfileSuggestion
import com.bridelor.technicians.data.model.entities.SuspensionMessage
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.data.model.entities.UserConfigurations
import com.bridelor.technicians.data.model.requests.SaveTechnicianBioRequest
import com.bridelor.technicians.data.model.requests.SetWalkthroughDoneRequest
import com.bridelor.technicians.data.model.requests.TechnicianBillingInfoRequest
import com.bridelor.technicians.data.model.responses.GetPropertiesResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.repositories.PushNotificationsRepository
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.data.repositories.UserRepository
import com.bridelor.technicians.data.services.UserService
import com.bridelor.technicians.domain.Constants
import com.bridelor.technicians.domain.DomainModule
import com.bridelor.technicians.domain.R
import com.bridelor.technicians.domain.analytics.analyticsSetUserProperty
import com.bridelor.technicians.domain.extensions.compareApplicationVersion
import com.bridelor.technicians.domain.extensions.withPrefix
import com.bridelor.technicians.domain.managers.websockets.WebSocketManagerProvider
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import io.reactivex.rxjava3.core.Observable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

/**
 * Built either by the no-arg constructor followed by field injection, or by the injected
 * constructor; until one of them sets the lateinit fields, reading them throws
 * UninitializedPropertyAccessException.
 */
class UserUseCase() : BaseUseCase() {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var websocketManager: WebSocketManagerProvider

    /**
     * Delegates to the no-arg constructor, then assigns both fields directly, so instances built
     * this way never depend on field injection.
     */
    @Inject
    constructor(websocketManager: WebSocketManagerProvider, userRepository: UserRepository) : this() {
        this.websocketManager = websocketManager
        this.userRepository = userRepository
    }

    /**
     * The phone is checked before the password, so when both are missing the error reads "No phone
     * saved". Failures are emitted through Observable.error rather than thrown, so they reach the
     * subscriber's error handler.
     */
    fun loginWithSavedCredentials(): Observable<User> {
        val phoneNumber = savedPhoneNumber
        if (phoneNumber == null) {
            return Observable.error(Exception("No phone saved"))
        } else {
            val password = savedPassword
            if (password == null) {
                return Observable.error(Exception("No password saved"))
            } else {
                return login(phoneNumber, password)
            }
        }
    }

    /**
     * Runs the full login flow, so when the password is correct the stored token, password, user
     * and configurations are all overwritten as well.
     */
    fun validateCredentials(password: String): Observable<User> {
        val phoneNumber = savedPhoneNumber
        return if (phoneNumber == null) {
            Observable.error(Exception("No phone saved"))
        } else login(phoneNumber, password)

    }

    fun login(phone: String, password: String): Observable<User> {
        // The prefixed number is both sent to the server and stored as the saved phone.
        val phone = phone.withPrefix(Constants.PHONE_NUMBER_PREFIX)
        // Each flatMap starts only after the previous step emits, so the credentials are stored
        // before the user is fetched. The user is cached before configurations are requested, and
        // the final map returns the cached user rather than the configurations.
        return userRepository.getAccessToken(phone, password)
            .doOnNext { loginResponse ->
                if (loginResponse.success == false) {
                    // Only an explicit false fails the login, so a null success flag counts as
                    // success. Throwing inside doOnNext turns into an onError downstream, and a
                    // null message becomes an empty string.
                    throw Exception(loginResponse.message ?: "")
                } else {
                    SharedPrefsRepository.accessToken = loginResponse.token
                    SharedPrefsRepository.setUserPhoneNumber(phone)
                    SharedPrefsRepository.setUserPassword(password)
                }
            }
            .flatMap { currentUserFromServer }
            .flatMap { userConfigurationsFromServer }
            .map { currentUser!! }
    }

    /**
     * Based only on the stored token being non-null and non-empty; the server is not asked whether
     * the token is still valid.
     */
    val isLoggedIn: Boolean
        get() = !accessToken.isNullOrEmpty()

    val accessToken: String?
        get() = SharedPrefsRepository.accessToken

    val currentUser: User?
        get() = SharedPrefsRepository.currentUser

    /**
     * Each access builds a new cold Observable, so nothing is requested until it is subscribed.
     * Every emitted user replaces the cached one before any other side effect runs.
     */
    val currentUserFromServer: Observable<User>
        get() = UserRepository(PulsAPI().createService(UserService::class.java))
            .getCurrentUserFromServer()
            .doOnNext { user ->
                SharedPrefsRepository.currentUser = user
                // setCrashlyticsInfo reads the user back from SharedPrefsRepository, so it must
                // run after the cache write above.
                setCrashlyticsInfo()
                analyticsSetUserProperty(R.string.tech_id, user.id.toString())
                addAppseeInformation()
            }

    fun setTechnicianStatus(status: User.Status): Observable<ResponseBody> {
        val userRepository = UserRepository(PulsAPI().createService(UserService::class.java))
        return userRepository.setTechnicianStatus(status.value)
    }

    /**
     * With a cached user and invalidateCache false, the user is emitted immediately with no
     * request; getUser(true), or an empty cache, always goes to the server and refreshes the
     * cache.
     */
    fun getUser(invalidateCache: Boolean = false): Observable<User> {
        val user = currentUser
        if (user == null || invalidateCache) {
            return currentUserFromServer
        } else {
            return Observable.just(user)
        }
    }

    val userConfigurations: UserConfigurations?
        get() = SharedPrefsRepository.getCurrentUserConfigurations()

    val userConfigurationsFromServer: Observable<UserConfigurations>
        get() {
            // Configurations are requested by user id, so a user must already be cached; login
            // guarantees this by fetching the user first.
            val user = currentUser
            if (user == null) {
                return Observable.error(Throwable("User is not logged in"))
            } else {
                val applicationInfoUseCase = ApplicationInfoUseCase()
                // Joins the version name and code, so name 2.3.1 with code 45 produces
                // "2.3.1(45)".
                val versionString = applicationInfoUseCase.getApplicationVersionName() + "(" + applicationInfoUseCase.getApplicationVersionCode() + ")"

                return UserRepository(PulsAPI().createService(UserService::class.java))
                    .getUserConfigurationsFromServer(versionString, user.id)
                    .map { UserConfigurations(it.data!!) }
                    .doOnNext { userConfigurations ->
                        SharedPrefsRepository.setCurrentUserConfigurations(userConfigurations)
                        // The comparison must happen before the new alert is stored. Whenever the
                        // alert differs from the stored one, the badge is set to 1; an unchanged
                        // alert leaves the badge as it is.
                        val membershipSimulatorAlertHasChanges = SharedPrefsRepository.getMembershipSimulatorAlert() != userConfigurations.membershipSimulatorAlert
                        SharedPrefsRepository.setMembershipSimulatorAlert(userConfigurations.membershipSimulatorAlert);
                        if (membershipSimulatorAlertHasChanges) {
                            SharedPrefsRepository.setMembershipSimulatorBadge(1)
                        }
                    }
            }

        }

    /**
     * Shows the suspension message at most once a day. If it was last shown Monday at 10:00, the
     * threshold is Tuesday 10:00, and any time from then on passes the !before check.
     */
    val userSuspensionMessageIfNeeded: Observable<SuspensionMessage>
        get() {
            val dayBeforeTomorrowCalendar = Calendar.getInstance()
            dayBeforeTomorrowCalendar.time = SharedPrefsRepository.getSuspensionLastShowed()
            dayBeforeTomorrowCalendar.add(Calendar.DATE, 1)

            val currentDateCalendar = Calendar.getInstance()

            // True only when AppointmentsNotClosed is the single reason. If another reason is also
            // present, the message is still shown.
            val isAppointmentsNotClosedReason =
                (currentUser?.statusReasons?.size == 1
                        && currentUser?.statusReasons?.contains(User.StatusReason.AppointmentsNotClosed.id) == true)

            if (currentUser?.status == User.Status.SUSPENDED && !isAppointmentsNotClosedReason
                && !currentDateCalendar.before(dayBeforeTomorrowCalendar)) {
                // The timestamp is saved before the request is made, so if the request fails the
                // message is not tried again until another day has passed.
                SharedPrefsRepository.setSuspensionLastShowed(currentDateCalendar.time)
                return UserRepository(PulsAPI().createService(UserService::class.java))
                    .getSuspensionMessage()
            } else {
                // Emits a message with an empty list and false, so subscribers always receive
                // exactly one item.
                return Observable.just(SuspensionMessage(emptyList(), false))
            }
        }

    val isCurrentApplicationVersionSupported: Observable<Boolean>
        get() {
            // When no configuration is cached, the version is reported as unsupported.
            val requiredVersion = userConfigurations?.appVersion
            if (requiredVersion == null) {
                return Observable.just(false)
            } else {
                var result = ApplicationInfoUseCase().getApplicationVersionName().compareApplicationVersion(requiredVersion)
                // A non-negative result from compareApplicationVersion counts as supported.
                return Observable.just(result >= 0)
            }
        }

    /**
     * Uses getUser without invalidation, so a cached user answers without a request and may be out
     * of date.
     */
    val isCurrentTACAgreed: Observable<Boolean>
        get() = getUser().map { user -> user.termsAndConditionsConfirmed }

    val savedPhoneNumber: String?
        get() = SharedPrefsRepository.getUserPhoneNumber()

    val savedPassword: String?
        get() = SharedPrefsRepository.getUserPassword()


    /**
     * Emits true in every case, whether or not the push token was removed on the server. A failed
     * removal is turned into false by onErrorReturnItem, so the local session is still cleared.
     * After logout, loginWithSavedCredentials fails with "No phone saved".
     */
    fun logout(): Observable<Boolean> {
        val token = SharedPrefsRepository.getPushNotificationToken()
        // Without a stored push token there is nothing to remove, but the session is still cleared.
        val removeToken: Observable<*> = if (token == null) {
            Observable.just(false)
        } else {
            PushNotificationsRepository.removePushNotificationsToken(token)
                .map { true }
                .onErrorReturnItem(false)
        }
        return removeToken
                .map {
                    SharedPrefsRepository.setPushNotificationToken(null)
                    // The isInitialized guard avoids an exception when websocketManager was never
                    // injected.
                    if (::websocketManager.isInitialized) websocketManager.disconnect()
                    SharedPrefsRepository.accessToken = null
                    SharedPrefsRepository.setUserPhoneNumber(null)
                    SharedPrefsRepository.setUserPassword(null)
                    SharedPrefsRepository.currentUser = null

                    true
                }
    }

    /**
     * Clears only the token, so the saved phone and password stay and loginWithSavedCredentials
     * can still sign in again.
     */
    fun clearAccessToken() { SharedPrefsRepository.accessToken = null }

    fun resetPassword(phoneNumber: String): Observable<ResponseBody> {
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .resetPassword(phoneNumber.withPrefix(Constants.PHONE_NUMBER_PREFIX))
    }

    fun setLastKnownUserLocation(location: Location) {
        // The previous location is read before it is overwritten. The very first location fires
        // both FirstUserLocationDetermined and UserLocationChanged, because null differs from any
        // location. A location equal to the stored one fires nothing.
        val lastKnownLocation = this.lastKnownUserLocation
        SharedPrefsRepository.lastKnownUserLocation = location
        if (lastKnownLocation == null) {
            RxBus.behaviourSubject.onNext(Events.FirstUserLocationDetermined())
            EventBus.getDefault().post(Events.FirstUserLocationDetermined())
        }
        if (lastKnownLocation != location) {
            RxBus.behaviourSubject.onNext(Events.UserLocationChanged())
            EventBus.getDefault().post(Events.UserLocationChanged())
        }
    }

    val lastKnownUserLocation: Location?
        get() = SharedPrefsRepository.lastKnownUserLocation

    fun setCrashlyticsInfo() {
        currentUser?.let {
            // No-op when no user is cached; a user with id 42 is reported as "Tech ID: 42".
            FirebaseCrashlytics.getInstance().setUserId("Tech ID: ${it.id}")
        }
    }

    fun addAppseeInformation() {
    }

    fun userUploadedAvatar(): Observable<Boolean> {
        return Observable.just(true)
    }

    /**
     * Like the cash and earnings checks, this returns true only for the PULS and PULSW2 providers,
     * and false when no user is cached.
     */
    fun currentUserShouldSeeMarketAndFeedMessages(): Boolean {
        val user = this.currentUser ?: return false
        return listOf(ServiceProvider.PULS.id, ServiceProvider.PULSW2.id).contains(user.serviceProvider)
    }

    /**
     * Stricter than the other checks: payouts are allowed only when the provider equals PULS, and
     * a null provider gives false.
     */
    fun currentUserCanAddPayout(): Boolean {
        if (this.currentUser == null)
            return false
        val serviceProviderId = currentUser!!.serviceProvider
        val pulsId = ServiceProvider.PULS.id
        return if (serviceProviderId == null) false else serviceProviderId == pulsId
    }

    fun currentUserCanPayCash(): Boolean {
        val user = this.currentUser ?: return false
        return listOf(ServiceProvider.PULS.id, ServiceProvider.PULSW2.id).contains(user.serviceProvider)
    }

    /**
     * The availability and service-area checks also accept PARTNER, in addition to PULS and
     * PULSW2.
     */
    fun currentUserCanSeeAvailability(): Boolean {
        val user = this.currentUser ?: return false
        return listOf(ServiceProvider.PULS.id, ServiceProvider.PULSW2.id, ServiceProvider.PARTNER.id).contains(user.serviceProvider)
    }

    fun currentUserCanSeeServiceArea(): Boolean {
        val user = this.currentUser ?: return false
        return listOf(ServiceProvider.PULS.id, ServiceProvider.PULSW2.id, ServiceProvider.PARTNER.id).contains(user.serviceProvider)

    }

    fun currentUserCanSeeEarnings(): Boolean {
        val user = this.currentUser ?: return false
        return listOf(ServiceProvider.PULS.id, ServiceProvider.PULSW2.id).contains(user.serviceProvider)

    }

    /**
     * True only when the appointment has an assistant whose non-null id equals the cached user's
     * id. It is false when there is no cached user, no assistant, or the assistant has no id.
     */
    fun isCurrentUserHelper(appt: Appointment): Boolean {
        val currentUser = this.currentUser ?: return false
        val apptAssistantTechnician = appt.assistantTechnician
        if (apptAssistantTechnician != null) {
            val assistantTechID = apptAssistantTechnician.id
            val userID = currentUser.id
            return assistantTechID != null && assistantTechID == userID
        } else
            return false
    }

    fun getBillingInfo(invalidateCache: Boolean = false): Observable<BillingInfo> {
        // invalidateCache is passed through to the repository, and each response is wrapped in
        // BillingInfo.
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .getBillingInfo(invalidateCache)
            .map { billingResponse -> BillingInfo(billingResponse) }
    }

    fun setBillingInfo(accountNum: String, bankName: String, routingNumber: String): Observable<BillingInfo> {
        val techID = this.currentUser?.id
        if (techID != null) {
            val request = TechnicianBillingInfoRequest(accountNum, bankName, routingNumber, techID)
            // Saves through the service directly, then refetches billing info with the cache
            // invalidated, so the emitted value reflects what was just saved.
            return PulsAPI()
                .createService(UserService::class.java)
                .setTechnicianBillingInfo(request)
                .flatMap { getBillingInfo(true) }
        } else {
            return Observable.error(NullPointerException("tech ID must nut be null"))
        }
    }

    fun clearApprovedPicturePath() = SharedPrefsRepository.clearApprovedPicturePath()

    fun getProfilePicturePath() = SharedPrefsRepository.getProfilePicturePath()

    fun saveProfilePicturePath(path: String) = SharedPrefsRepository.saveProfilePicturePath(path)

    fun sendCurrentLocation(location: Location): Observable<Void> {
        val currentUser = this.currentUser
        if (currentUser == null)
            return Observable.error(Exception("User not logged in"))
        // The location is stored, and its events fire, as soon as this method is called, even if
        // the returned request is never subscribed or fails.
        setLastKnownUserLocation(location)
        // The timestamp uses SimpleDateFormat's default locale and time zone, in year-month-day
        // hour:minute:second form.
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .senCurrentLocation(currentUser.id, SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()), location.latitude, location.longitude)
    }

    fun getProperties(invalidateCach: Boolean = false, onlyCacheIfExists: Boolean = false): Observable<GetPropertiesResponse> {
        // Every emitted response replaces the stored staticProperties, including responses served
        // from the cache.
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .getProperties(invalidateCach, onlyCacheIfExists)
            .doOnNext { getPropertiesResponse -> SharedPrefsRepository.staticProperties = getPropertiesResponse.data }
    }

    fun deleteAccount(): Observable<ResponseBody> {
        // logout runs only after the deletion emits, and the deletion response is re-emitted once
        // logout finishes; if the deletion fails, the local session is kept.
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .deleteAccount()
            .flatMap { response -> logout().map { response } }
    }

    fun saveTechnicianBio(bio: String): Observable<ResponseBody> {
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .saveTechnicianBio(SaveTechnicianBioRequest(bio))
    }

    fun setWalkthroughDone(walkthroughDone: Boolean): Observable<User> {
        // After the flag is saved, the user is fetched again, so the cache and the emitted user
        // reflect the server's state.
        return UserRepository(PulsAPI().createService(UserService::class.java))
            .setWalkthroughDone(SetWalkthroughDoneRequest(walkthroughDone))
            .flatMap { currentUserFromServer }
    }

    /**
     * Always fetches a fresh user, which also refreshes the cache. Permission checks run at
     * mapping time, and suggestions are added in a fixed order. For example, a user with bio,
     * avatar and service area but no preferred location, with both permissions granted, produces
     * just [PREFERRED_LOCATION].
     */
    val profileSuggestions: Observable<List<ProfileSuggestion>>
        get() {
            val locationUseCase = LocationUseCase(WeakReference(DataModule.appContext))
            val availabilityUseCase = AvailabilityUseCase()
            val pushNotificationsUseCase = PushNotificationsUseCase(WeakReference(DataModule.appContext))

            return currentUserFromServer.map { user ->
                val profileSuggestions = mutableListOf<ProfileSuggestion>()
                if (!locationUseCase.hasLocationPermission()) {
                    profileSuggestions.add(ProfileSuggestion.LOCATION_PERMISSION)
                }
                if (user.preferredLocation == null || user.preferredLocation?.isBlank() == true) {
                    profileSuggestions.add(ProfileSuggestion.PREFERRED_LOCATION)
                }
                // Adds SERVICE_AREAS when hasServiceArea is false.
                if (!user.hasServiceArea == true) {
                    profileSuggestions.add(ProfileSuggestion.SERVICE_AREAS)
                }
                if (user.bio == null || user.bio?.isBlank() == true) {
                    profileSuggestions.add(ProfileSuggestion.BIO)
                }
                if (user.profilePictureUrl.isNullOrEmpty()) {
                    profileSuggestions.add(ProfileSuggestion.AVATAR)
                }
                if (!pushNotificationsUseCase.hasPushNotificationsPermission()) {
                    profileSuggestions.add(ProfileSuggestion.PUSH_NOTIFICATIONS)
                }
                profileSuggestions
            }
        }

    fun registerPushNotificationToken(token: String): Observable<Boolean> {
        // The token is stored locally only after the server registration emits, so a failed
        // registration leaves the previous stored token; logout later reads this value.
        return PushNotificationsRepository.registerPushNotificationsToken(token)
            .map {
                SharedPrefsRepository.setPushNotificationToken(token)
                true
            }
    }

    val shouldShowAppointmentPayout: Boolean
        get() {
            val user = currentUser
            // True for any cached user that is not a supply partner; false with no cached user.
            return user != null && !user.isSupplyPartner()
        }

    val referUrl: String
        get() = DomainModule.WEB_URL_HOST + "/recruitment/join?referrer_uuid=" + currentUser?.uuid

    val tacUrl: String
        get() = DomainModule.WEB_URL_HOST + "/lp/tech-app/membership-terms"

    /**
     * Runs on the IO dispatcher. A null result from makeRequest, or a null is_succeeded, counts as
     * failure.
     */
    suspend fun setTACConfirmed(): Boolean = withContext(Dispatchers.IO) {
        val result = makeRequest {
            UserRepository(PulsAPI().createService(UserService::class.java))
                .setTACConfirmed()
        }
        return@withContext result?.is_succeeded ?: false
    }

    /**
     * Same pattern as setTACConfirmed: a null result or a null is_succeeded returns false.
     */
    suspend fun setTACRead(): Boolean = withContext(Dispatchers.IO) {
        val result = makeRequest {
            UserRepository(PulsAPI().createService(UserService::class.java))
                .setTACRead()
        }
        return@withContext result?.is_succeeded ?: false
    }
}
