/*
 * Persists the app's settings, flags and cached data in one private SharedPreferences file, with
 * one key per value. Plain values use the typed put/get calls. Objects are turned into JSON text
 * with the shared Jackson mapper and parsed back with readValue, and a missing or empty string
 * reads as null. Per-appointment values use keys made of a SharedPrefsKeys prefix, an underscore
 * and the id, sometimes with a followup/appointment segment, so the same id under different
 * prefixes never clashes. Every write ends in apply(), which updates the in-memory map at once and
 * writes to disk in the background, so a read right after a write on this object sees the new
 * value.
 */
package com.bridelor.technicians.data.repositories

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.bridelor.technicians.data.Constants
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.JacksonBuilders
import com.bridelor.technicians.data.SharedPrefsKeys
import com.bridelor.technicians.data.model.constants.AppReviewState
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCompletionStep
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.FollowupAppointmentDetails
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.SuggestNewTime
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.data.model.entities.UserConfigurations
import com.bridelor.technicians.data.model.entities.WalkthroughFlowType
import com.bridelor.technicians.data.model.responses.GetDeviceCategoriesResponse
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Singleton, so all callers share the one preferences instance and mapper below. It is set up the
 * first time any member is touched, so DataModule.appContext must already be available by then.
 */
object SharedPrefsRepository {
    /**
     * MODE_PRIVATE keeps the file readable only by this app. The file name comes from
     * SHARED_PREFS_FILE at the bottom, and changing it would make every getter start from an empty
     * file.
     */
    private val prefs: SharedPreferences = DataModule.appContext.getSharedPreferences(
        SHARED_PREFS_FILE, Context.MODE_PRIVATE
    )
    /**
     * The same mapper is used for every write and read. The Kotlin readValue extension takes its
     * target type from the declared return type at each call site, so those types must match what
     * was written.
     */
    private val objectMapper: ObjectMapper = JacksonBuilders.objectMapper

    /**
     * Passing null to putString removes the key, so a null number clears the stored value and
     * getUserPhoneNumber then returns null.
     */
    fun setUserPhoneNumber(phoneNumber: String?) {
        prefs.edit()
            .putString(SharedPrefsKeys.USER_PHONE_NUMBER.toString(), phoneNumber)
            .apply()
    }

    /**
     * Stored exactly as given, and null clears it in the same way as the phone number.
     */
    fun setUserPassword(password: String?) {
        prefs.edit()
            .putString(SharedPrefsKeys.USER_PASSWORD.toString(), password)
            .apply()
    }

    /**
     * Returns null when nothing was ever saved or the value was cleared.
     */
    fun getUserPhoneNumber(): String? {
        return prefs.getString(SharedPrefsKeys.USER_PHONE_NUMBER.toString(), null)
    }

    fun getUserPassword(): String? {
        return prefs.getString(SharedPrefsKeys.USER_PASSWORD.toString(), null)
    }

    /**
     * A null token removes the key, and getPushNotificationToken then returns null.
     */
    fun setPushNotificationToken(token: String?) {
        prefs.edit()
            .putString(SharedPrefsKeys.PUSH_NOTIFICATION_TOKEN.toString(), token)
            .apply()
    }

    fun getPushNotificationToken(): String? {
        return prefs.getString(SharedPrefsKeys.PUSH_NOTIFICATION_TOKEN.toString(), null)
    }

    /**
     * Only the enum constant's name is stored, and null removes the key. The getter maps the name
     * back, so renaming an enum constant leaves old saved values unmatched.
     */
    fun setSelectedWalkthroughFlowType(flowType: WalkthroughFlowType?) {
        prefs.edit()
            .putString(SharedPrefsKeys.WALKTHROUGH_FLOW.toString(), flowType?.name)
            .apply()
    }

    /**
     * When nothing is stored, null is passed straight to WalkthroughFlowType.fromString, so the
     * result for that case is whatever fromString returns for null.
     */
    fun getSelectedWalkthroughFlowType(): WalkthroughFlowType? {
        return WalkthroughFlowType.fromString(
            prefs.getString(
                SharedPrefsKeys.WALKTHROUGH_FLOW.toString(),
                null
            )
        )
    }

    fun setMembershipSimulatorBadge(badge: Int) {
        prefs.edit()
            .putInt(SharedPrefsKeys.MEMBERSHIP_SIMULATOR_BADGE.toString(), badge)
            .apply()
    }

    /**
     * Returns 0 when no badge value has been saved.
     */
    fun getMembershipSimulatorBadge(): Int {
        return prefs.getInt(SharedPrefsKeys.MEMBERSHIP_SIMULATOR_BADGE.toString(), 0)
    }

    fun setMembershipSimulatorAlert(alert: String?) {
        prefs.edit()
            .putString(SharedPrefsKeys.MEMBERSHIP_SIMULATOR_ALERT.toString(), alert)
            .apply()
    }

    fun getMembershipSimulatorAlert(): String? {
        return prefs.getString(SharedPrefsKeys.MEMBERSHIP_SIMULATOR_ALERT.toString(), null)
    }

    /**
     * Reads the value written by setSelectedAvailableJobsScreenState, and returns null if it was
     * never set.
     */
    fun getSelectedAvailableJobsScreenState(): String? {
        return prefs.getString(
            SharedPrefsKeys.SELECTED_AVAILABLE_JOBS_SCREEN_STATE.toString(),
            null
        )
    }

    fun setSelectedAvailableJobsScreenSorting(screenSorting: String?) {
        prefs.edit()
            .putString(
                SharedPrefsKeys.SELECTED_AVAILABLE_JOBS_SCREEN_SORTING.toString(),
                screenSorting
            )
            .apply()
    }

    fun getSelectedAvailableJobsScreenSorting(): String? {
        return prefs.getString(
            SharedPrefsKeys.SELECTED_AVAILABLE_JOBS_SCREEN_SORTING.toString(),
            null
        )
    }

    fun setSelectedAvailableJobsScreenState(screenState: String?) {
        prefs.edit()
            .putString(SharedPrefsKeys.SELECTED_AVAILABLE_JOBS_SCREEN_STATE.toString(), screenState)
            .apply()
    }

    /**
     * Property form of the access token: reading goes straight to the file, and assigning null
     * removes the key.
     */
    var accessToken: String?
        get() = prefs.getString(SharedPrefsKeys.ACCESS_TOKEN.toString(), null)
        set(accessToken) {
            prefs.edit().putString(SharedPrefsKeys.ACCESS_TOKEN.toString(), accessToken).apply()
        }

    /**
     * Parts history is kept as one JSON array. The getter uses "" as its default so that a missing
     * key and an empty value both come back as null.
     */
    var partsHistory: List<Service>?
        get() {
            val partsObject = prefs.getString(SharedPrefsKeys.PARTS_HISTORY.toString(), "")
            return if (partsObject.isNullOrEmpty()) null else objectMapper.readValue(partsObject)
        }
        set(parts) {
            // Stays null when parts is null, and putString with null then deletes the key instead
            // of storing "null".
            var partsObject: String? = null
            parts?.let {
                partsObject = objectMapper.writeValueAsString(it)
            }
            prefs.edit().putString(SharedPrefsKeys.PARTS_HISTORY.toString(), partsObject).apply()
        }

    /**
     * Flags like this one read as false until they are set, so a new install or cleared data
     * counts as not shown.
     */
    fun setStfInfoScreenShown(shown: Boolean) {
        prefs.edit().putBoolean(SharedPrefsKeys.STF_INFO_SCREEN_SHOWN.toString(), shown).apply()
    }

    fun getStfInfoScreenShown(): Boolean {
        return prefs.getBoolean(SharedPrefsKeys.STF_INFO_SCREEN_SHOWN.toString(), false)
    }

    fun setAppointmentSearchFiltersTutorialShown(shown: Boolean) {
        prefs.edit()
            .putBoolean(SharedPrefsKeys.APPOINTMENT_SEARCH_FILTER_TUTORIAL.toString(), shown)
            .apply()
    }

    fun getAppointmentSearchFiltersTutorialShown(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.APPOINTMENT_SEARCH_FILTER_TUTORIAL.toString(),
            false
        )
    }

    /**
     * A null count is stored as 0.
     */
    fun setRepairQuoteInfoScreenShowCount(repairQuoteScreenShowCount: Int?) {
        prefs.edit()
            .putInt(
                SharedPrefsKeys.REPAIR_QUOTE_INFO_SCREEN_SHOW_COUNT.toString(),
                repairQuoteScreenShowCount ?: 0
            )
            .apply()
    }

    /**
     * Declared nullable, but getInt with a default of 0 never returns null, so callers always get
     * a number.
     */
    fun getRepairQuoteInfoScreenShowCount(): Int? {
        return prefs.getInt(
            SharedPrefsKeys.REPAIR_QUOTE_INFO_SCREEN_SHOW_COUNT.toString(),
            0
        )
    }

    fun getMembershipPlaygroundInfoScreenShowCount(): Int {
        return prefs.getInt(
            SharedPrefsKeys.MEMBERSHIP_PLAYGROUND_INFO_SCREEN_SHOW_COUNT.toString(),
            0
        )
    }

    /**
     * Holds the editor in a local variable, which has the same effect as the chained style used
     * elsewhere.
     */
    fun setMembershipPlaygroundInfoScreenShowCount(memberShipPlaygroundInfoScreenShowCount: Int) {
        val sp = prefs.edit()
        sp.putInt(
            SharedPrefsKeys.MEMBERSHIP_PLAYGROUND_INFO_SCREEN_SHOW_COUNT.toString(),
            memberShipPlaygroundInfoScreenShowCount
        )
        sp.apply()
    }

    /**
     * Null is stored as 0, and the getter below also returns 0 when nothing is stored, so the two
     * cases cannot be told apart.
     */
    fun setWarrantySupportedServicesInfoScreenShowCount(warrantySupportedServicesInfoScreenShowCount: Int?) {
        prefs.edit()
            .putInt(
                SharedPrefsKeys.WARRANTY_SUPPORTED_SERVICES_INFO_SCREEN_SHOW_COUNT.toString(),
                warrantySupportedServicesInfoScreenShowCount ?: 0
            )
            .apply()
    }

    fun getWarrantySupportedServicesInfoScreenShowCount(): Int? {
        return prefs.getInt(
            SharedPrefsKeys.WARRANTY_SUPPORTED_SERVICES_INFO_SCREEN_SHOW_COUNT.toString(),
            0
        )
    }

    /**
     * The key is the private constant REPAIR_QUOTE_TUTORIAL_SHOW_COUNT rather than a
     * SharedPrefsKeys entry, and the getter must use the same constant.
     */
    fun setRepairQuoteTutorialShowCount(repairQuoteTutorialShowCount: Int?) {
        prefs.edit()
            .putInt(
                REPAIR_QUOTE_TUTORIAL_SHOW_COUNT,
                repairQuoteTutorialShowCount ?: 0
            )
            .apply()
    }

    fun getRepairQuoteTutorialShowCount(): Int? {
        return prefs.getInt(
            REPAIR_QUOTE_TUTORIAL_SHOW_COUNT,
            0
        )
    }

    /**
     * The whole User is stored as JSON. The getter parses it again on each read, so each access
     * returns a new object, and changes to it are not saved until it is assigned back.
     */
    var currentUser: User?
        get() {
            val userObject = prefs.getString(SharedPrefsKeys.CURRENT_USER.toString(), "")
            return if (userObject.isNullOrEmpty()) null else objectMapper.readValue(userObject)
        }
        set(currentUser) {
            // Null removes the key, so after assigning null the getter returns null.
            var userObject: String? = null
            currentUser?.let {
                userObject = objectMapper.writeValueAsString(it)
            }
            prefs.edit().putString(SharedPrefsKeys.CURRENT_USER.toString(), userObject).apply()
        }

    /**
     * Works the same way as currentUser but with a separate key. A null configuration removes the
     * stored JSON.
     */
    fun setCurrentUserConfigurations(userConfigurations: UserConfigurations?) {
        var configurationObject: String? = null
        userConfigurations?.let {
            configurationObject = objectMapper.writeValueAsString(it)
        }

        prefs.edit()
            .putString(SharedPrefsKeys.CURRENT_USER_CONFIGURATIONS.toString(), configurationObject)
            .apply()
    }

    /**
     * The "" default makes a missing entry and an empty entry both return null without calling the
     * parser.
     */
    fun getCurrentUserConfigurations(): UserConfigurations? {
        val configurationObject =
            prefs.getString(SharedPrefsKeys.CURRENT_USER_CONFIGURATIONS.toString(), "")
        return if (configurationObject.isNullOrEmpty()) null else objectMapper.readValue(
            configurationObject
        )
    }

    /**
     * String-to-string map stored as one JSON object. Assigning null removes it, and reading
     * returns a newly parsed map each time.
     */
    var staticProperties: Map<String, String>?
        get() {
            val propertiesObject =
                prefs.getString(SharedPrefsKeys.STATIC_PROPERTIES.toString(), "")
            return if (propertiesObject.isNullOrEmpty()) null else objectMapper.readValue(
                propertiesObject
            )
        }
        set(staticProperties) {
            var propertiesObject: String? = null
            staticProperties?.let {
                propertiesObject = objectMapper.writeValueAsString(it)
            }
            prefs.edit()
                .putString(SharedPrefsKeys.STATIC_PROPERTIES.toString(), propertiesObject).apply()
        }

    /**
     * The last location is cached as JSON. Null deletes it, so the getter returns null until a
     * location is saved again.
     */
    var lastKnownUserLocation: Location?
        get() {
            val locationObject =
                prefs.getString(SharedPrefsKeys.LAST_KNOWN_USER_LOCATION.toString(), "")
            return if (locationObject.isNullOrEmpty()) null else objectMapper.readValue(
                locationObject
            )
        }
        set(location) {
            var locationObject: String? = null
            location?.let {
                locationObject = objectMapper.writeValueAsString(it)
            }
            prefs.edit()
                .putString(SharedPrefsKeys.LAST_KNOWN_USER_LOCATION.toString(), locationObject)
                .apply()
        }

    /**
     * Each appointment gets its own key. For example, appointmentId 42 gives the
     * SharedPrefsKeys.APPOINTMENT_CHECKLIST text followed by "_42". A null checklist removes that
     * key.
     */
    fun saveChecklistForAppointment(
        appointmentId: Int,
        checklist: List<CustomerDeviceChecklist>?
    ) {
        val key = "${SharedPrefsKeys.APPOINTMENT_CHECKLIST}_${appointmentId}"
        val json = if (checklist != null) objectMapper.writeValueAsString(checklist) else null
        prefs.edit().putString(key, json).apply()
    }

    /**
     * Must build the key exactly as saveChecklistForAppointment does. A missing or empty entry
     * returns null.
     */
    fun getChecklistForAppointment(appointmentId: Int): List<CustomerDeviceChecklist>? {
        val key = "${SharedPrefsKeys.APPOINTMENT_CHECKLIST}_${appointmentId}"
        val json = prefs.getString(key, "")
        return if (json.isNullOrEmpty()) null else objectMapper.readValue(json)
    }

    /**
     * Returns null until setWhatsNewVersionNumber has stored a version string.
     */
    fun getWhatsNewVersionNumber(): String? {
        return prefs.getString(SharedPrefsKeys.WHATS_NEW_APP_VERSION_NUMBER.toString(), null)
    }

    fun setWhatsNewVersionNumber(whatsNewVersionNumber: String?) {
        prefs.edit()
            .putString(
                SharedPrefsKeys.WHATS_NEW_APP_VERSION_NUMBER.toString(),
                whatsNewVersionNumber
            )
            .apply()
    }

    /**
     * Once set to true, it stays true until it is set back to false, because nothing else here
     * writes this key.
     */
    fun setNeverAskAgainForLocationPermission(neverAskAgainForLocationPermission: Boolean) {
        prefs.edit()
            .putBoolean(
                SharedPrefsKeys.NEVER_ASK_AGAIN_FOR_LOCATION_PERMISSION.toString(),
                neverAskAgainForLocationPermission
            )
            .apply()
    }

    fun getNeverAskAgainForLocationPermission(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.NEVER_ASK_AGAIN_FOR_LOCATION_PERMISSION.toString(),
            false
        )
    }

    /**
     * The whole server response is cached as JSON under one key, and null removes it.
     */
    fun setDeviceCategoriesServerResponse(deviceCategoriesResponse: GetDeviceCategoriesResponse?) {
        var deviceCategoriesObject: String? = null
        deviceCategoriesResponse?.let {
            deviceCategoriesObject = objectMapper.writeValueAsString(it)
        }
        prefs.edit()
            .putString(SharedPrefsKeys.DEVICE_CATEGORIES.toString(), deviceCategoriesObject)
            .apply()
    }

    /**
     * Returns null when nothing is cached, and otherwise parses the JSON into
     * GetDeviceCategoriesResponse again.
     */
    fun getDeviceCategoriesServerResponse(): GetDeviceCategoriesResponse? {
        val deviceCategoriesObject =
            prefs.getString(SharedPrefsKeys.DEVICE_CATEGORIES.toString(), "")
        return if (deviceCategoriesObject.isNullOrEmpty()) null else objectMapper.readValue(
            deviceCategoriesObject
        )
    }

    fun setDismissedGeneralChatDisclaimer(dismissedDisclaimer: Boolean) {
        prefs.edit()
            .putBoolean(
                SharedPrefsKeys.DISMISSED_GENERAL_CHAT_DISCLAIMER.toString(),
                dismissedDisclaimer
            )
            .apply()
    }

    fun getDismissedGeneralChatDisclaimer(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.DISMISSED_GENERAL_CHAT_DISCLAIMER.toString(),
            false
        )
    }

    /**
     * The flag is per appointment and is only ever written as true here, so isAppointmentViewed
     * reads false until this is called.
     */
    fun markAppointmentAsViewed(appointmentId: Int) {
        val key = "${SharedPrefsKeys.APPOINTMENT_VIEWED}_${appointmentId}"
        prefs.edit().putBoolean(key, true).apply()
    }

    fun isAppointmentViewed(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.APPOINTMENT_VIEWED}_${appointmentId}"
        return prefs.getBoolean(key, false)
    }

    /**
     * The key holds the appointment id, so each appointment's quote step is tracked separately. A
     * missing key reads as false.
     */
    fun setQuoteStepCompleted(appointmentId: Int, completed: Boolean) {
        val key = "${SharedPrefsKeys.QUOTE_STEP_COMPLETED}_${appointmentId}"
        prefs.edit().putBoolean(key, completed).apply()
    }

    fun isQuoteStepCompleted(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.QUOTE_STEP_COMPLETED}_${appointmentId}"
        return prefs.getBoolean(key, false)
    }

    /**
     * The default true lets callers mark the dialog as shown by passing only the id.
     */
    fun setSubscriptionSavingsDialogShown(appointmentId: Int, shown: Boolean = true) {
        val key = "${SharedPrefsKeys.SUBSCRIPTION_SAVINGS_DIALOG_SHOWN}_${appointmentId}"
        prefs.edit().putBoolean(key, shown).apply()
    }

    fun isSubscriptionSavingsDialogShown(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.SUBSCRIPTION_SAVINGS_DIALOG_SHOWN}_${appointmentId}"
        return prefs.getBoolean(key, false)
    }

    /**
     * Overloaded: this two-argument form writes the flag, and the one-argument form below reads it
     * with a default of false.
     */
    fun navigationDialogDisplayedFor(appointmentId: Int, displayedShown: Boolean) {
        val key = "${SharedPrefsKeys.APPOINTMENT_NAVIGATION_DIALOG_DISPLAYED}_${appointmentId}"
        prefs.edit().putBoolean(key, displayedShown).apply()
    }

    fun navigationDialogDisplayedFor(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.APPOINTMENT_NAVIGATION_DIALOG_DISPLAYED}_${appointmentId}"
        return prefs.getBoolean(key, false)
    }

    /**
     * All appointments' steps share one key that holds a JSON map from id to list. The whole map
     * is parsed on every call, and appointmentId then picks one entry, giving null if the key is
     * missing or that id has no entry.
     */
    fun getAppointmentCompletionSteps(appointmentId: Int): List<AppointmentCompletionStep>? {
        val key = "${SharedPrefsKeys.APPOINTMENT_COMPLETION_STEPS}"
        val json = prefs.getString(key, "")
        return if (json.isNullOrEmpty()) null else {
            // JSON object keys are text, so an id such as 12 is written as "12". Declaring the map
            // with Int keys lets Jackson turn it back into the number 12.
            val completionSteps: HashMap<Int, List<AppointmentCompletionStep>> =
                objectMapper.readValue(json)
            completionSteps[appointmentId]
        }
    }

    fun saveAppointmentCompletionSteps(
        appointmentId: Int,
        completionSteps: List<AppointmentCompletionStep>?
    ) {
        // Same single shared key as the getter, so saving for one appointment rewrites the stored
        // map for all of them.
        val key = "${SharedPrefsKeys.APPOINTMENT_COMPLETION_STEPS}"
        val existingJson = prefs.getString(key, "")
        // Reads the current map first so the entries of other appointments are kept. With nothing
        // stored, it starts from an empty map.
        val stepsByAppointment: HashMap<Int, List<AppointmentCompletionStep>> =
            if (existingJson.isNullOrEmpty()) hashMapOf() else objectMapper.readValue(existingJson)
        if (completionSteps != null) {
            stepsByAppointment[appointmentId] = completionSteps
        } else {
            stepsByAppointment.remove(appointmentId)
        }
        // A null list removes this appointment's entry. An empty map is stored as an empty
        // string, which the getter reads back as null.
        val json =
            if (stepsByAppointment.isNotEmpty()) objectMapper.writeValueAsString(stepsByAppointment) else ""
        // Writes the whole updated map back. For example, with {5:[a], 9:[b]} stored, saving null
        // for 9 leaves {5:[a]}, and saving null for 5 after that stores "".
        prefs.edit().putString(key, json).apply()
    }

    /**
     * With no saved value, this returns Constants.WAIT_FOR_CUSTOMER_TIMER_MILLIS, and so it does
     * again after clearCustomerWaitTimer.
     */
    fun getCustomerWaitTimer(appointmentId: String): Long {
        val key = "${SharedPrefsKeys.WAIT_TIMER_FOR_APPOINTMENT}_${appointmentId}"
        return prefs.getLong(key, Constants.WAIT_FOR_CUSTOMER_TIMER_MILLIS)
    }

    fun saveCustomerWaitTimer(appointmentId: String, time: Long) {
        val key = "${SharedPrefsKeys.WAIT_TIMER_FOR_APPOINTMENT}_${appointmentId}"
        prefs.edit().putLong(key, time).apply()
    }

    /**
     * The default is the current time, so with nothing saved the result is "now", and any time
     * measured from it starts at about 0.
     */
    fun getWaitTime(appointmentId: String): Long {
        val key = "${SharedPrefsKeys.WAIT_TIME_FOR_APPOINTMENT}_${appointmentId}"
        return prefs.getLong(key, System.currentTimeMillis())
    }

    /**
     * The key uses WAIT_TIME_FOR_APPOINTMENT, which is separate from the WAIT_TIMER key used by
     * saveCustomerWaitTimer, so the two values are saved and cleared on their own.
     */
    fun saveWaitTime(appointmentId: String, time: Long) {
        val key = "${SharedPrefsKeys.WAIT_TIME_FOR_APPOINTMENT}_${appointmentId}"
        prefs.edit().putLong(key, time).apply()
    }

    fun clearCustomerWaitTimer(appointmentId: String) {
        val key = "${SharedPrefsKeys.WAIT_TIMER_FOR_APPOINTMENT}_${appointmentId}"
        prefs.edit().remove(key).apply()
    }

    fun clearWaitTime(appointmentId: String) {
        val key = "${SharedPrefsKeys.WAIT_TIME_FOR_APPOINTMENT}_${appointmentId}"
        prefs.edit().remove(key).apply()
    }

    /**
     * The !! cannot fail, because the default is a non-null string and a stored value is never
     * null. The result is either the saved text or appointmentId itself.
     */
    fun getAppointmentForTimer(appointmentId: String): String {
        val key = "${SharedPrefsKeys.APPOINTMENT_FOR_WAIT_TIMER}_${appointmentId}"
        return prefs.getString(key, appointmentId)!!
    }

    /**
     * The key and the value are both built from appointmentId.
     */
    fun saveAppointmentForTimer(appointmentId: String) {
        val key = "${SharedPrefsKeys.APPOINTMENT_FOR_WAIT_TIMER}_${appointmentId}"
        prefs.edit().putString(key, appointmentId).apply()
    }

    fun clearAppointmentForTimer(appointmentId: String) {
        val key = "${SharedPrefsKeys.APPOINTMENT_FOR_WAIT_TIMER}_${appointmentId}"
        prefs.edit().remove(key).apply()
    }

    /**
     * Followup and regular appointments use different key segments. For example, id 7 as a
     * followup uses the SERVICES_FOR_APPOINTMENT prefix followed by "_followup_7", and the same id
     * as a regular appointment uses "_appointment_7".
     */
    fun getServicesForAppointment(appointmentId: Int, isFollowup: Boolean): List<Service>? {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.SERVICES_FOR_APPOINTMENT}_${appointmentType}_${appointmentId}"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    /**
     * Always stores a list, even an empty one. To remove it, use clearServicesForAppointment with
     * the same id and isFollowup value.
     */
    fun saveServicesForAppointment(
        appointmentId: Int,
        services: List<Service>,
        isFollowup: Boolean
    ) {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.SERVICES_FOR_APPOINTMENT}_${appointmentType}_${appointmentId}"
        val json = objectMapper.writeValueAsString(services)
        prefs.edit().putString(key, json).apply()
    }

    /**
     * The key uses appointment.id, so getEditedAppointment and removeEditedAppointment must be
     * called with that id and the same isFollowup value to reach this entry.
     */
    fun saveEditedAppointment(appointment: Appointment, isFollowup: Boolean) {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.APPOINTMENT}_${appointmentType}_${appointment.id}"
        val json = objectMapper.writeValueAsString(appointment)
        prefs.edit().putString(key, json).apply()
    }

    fun removeEditedAppointment(appointmentId: Int, isFollowup: Boolean) {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.APPOINTMENT}_${appointmentType}_${appointmentId}"
        prefs.edit().remove(key).apply()
    }

    /**
     * Returns null if nothing was saved for this id and type. Otherwise it parses the stored JSON
     * into a new Appointment.
     */
    fun getEditedAppointment(appointmentId: Int, isFollowup: Boolean): Appointment? {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.APPOINTMENT}_${appointmentType}_${appointmentId}"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    /**
     * Removes only the entry for the given followup or regular type, and the other type's entry
     * for the same id stays.
     */
    fun clearServicesForAppointment(appointmentId: Int, isFollowup: Boolean) {
        val appointmentType = if (isFollowup) "followup" else "appointment"
        val key = "${SharedPrefsKeys.SERVICES_FOR_APPOINTMENT}_${appointmentType}_${appointmentId}"
        prefs.edit().remove(key).apply()
    }

    /**
     * Paired with clearAddonTabViewed, which deletes the key so that isAddOnTabViewed reads false
     * again.
     */
    fun markAddonTabAsViewed(appointmentId: Int) {
        val key = "${SharedPrefsKeys.ADDONS_TAB_VIEWED}_$appointmentId"
        prefs.edit().putBoolean(key, true).apply()
    }

    fun isAddOnTabViewed(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.ADDONS_TAB_VIEWED}_$appointmentId"
        return prefs.getBoolean(key, false)
    }

    fun clearAddonTabViewed(appointmentId: Int) {
        val key = "${SharedPrefsKeys.ADDONS_TAB_VIEWED}_$appointmentId"
        prefs.edit().remove(key).apply()
    }

    /**
     * Stored as a float per appointment.
     */
    fun saveFullPrice(appointmentId: Int, price: Float) {
        val key = "${SharedPrefsKeys.FULL_PRICE}_$appointmentId"
        prefs.edit().putFloat(key, price).apply()
    }

    /**
     * Returns 0f when nothing is saved, so a missing price and a saved price of 0 look the same to
     * callers.
     */
    fun getFullPrice(appointmentId: Int): Float {
        val key = "${SharedPrefsKeys.FULL_PRICE}_$appointmentId"
        return prefs.getFloat(key, 0f)
    }

    fun clearFullPrice(appointmentId: Int) {
        val key = "${SharedPrefsKeys.FULL_PRICE}_$appointmentId"
        prefs.edit().remove(key).apply()
    }

    /**
     * Returns null when nothing is saved. Otherwise it gives the list stored by
     * saveOriginalServices for that id.
     */
    fun getOriginalServices(appointmentId: Int): List<Service>? {
        val key = "${SharedPrefsKeys.ORIGINAL_SERVICES}_$appointmentId"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    fun saveOriginalServices(appointmentId: Int, services: List<Service>) {
        val key = "${SharedPrefsKeys.ORIGINAL_SERVICES}_$appointmentId"
        val json = objectMapper.writeValueAsString(services)
        prefs.edit().putString(key, json).apply()
    }

    fun clearOriginalServices(appointmentId: Int) {
        val key = "${SharedPrefsKeys.ORIGINAL_SERVICES}_$appointmentId"
        prefs.edit().remove(key).apply()
    }

    /**
     * Returns null when nothing is saved for the id. Otherwise it parses the devices list written
     * by saveCustomerDevicesForOrderSummary.
     */
    fun getCustomerDevicesForOrderSummary(appointmentId: Int): List<CustomerDevice>? {
        val key = "${SharedPrefsKeys.DEVICES_FOR_ORDER}_$appointmentId"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    fun saveCustomerDevicesForOrderSummary(appointmentId: Int, devices: List<CustomerDevice>) {
        val key = "${SharedPrefsKeys.DEVICES_FOR_ORDER}_$appointmentId"
        val json = objectMapper.writeValueAsString(devices)
        prefs.edit().putString(key, json).apply()
    }

    /**
     * Returns null until saveSuggestionData runs, and again after clearSuggestionData removes the
     * key.
     */
    fun getSuggestionData(appointmentId: Int): SuggestNewTime? {
        val key = "${SharedPrefsKeys.NEW_TIME_SUGGESTION}_$appointmentId"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    fun saveSuggestionData(appointmentId: Int, suggestion: SuggestNewTime) {
        val key = "${SharedPrefsKeys.NEW_TIME_SUGGESTION}_$appointmentId"
        val json = objectMapper.writeValueAsString(suggestion)
        prefs.edit().putString(key, json).apply()
    }

    /**
     * Keeps two things in step: the details JSON under a per-id key, and a comma-separated list of
     * ids under the literal key "APPOINTMENTS_WITH_FOLLOWUP". A null value removes both the
     * details and the id.
     */
    fun saveFolloupAppointmentDetails(
        appointmentId: Int,
        suggestion: FollowupAppointmentDetails?
    ) {
        val key = "${SharedPrefsKeys.FOLLOWUP_APPOINTMENT}_$appointmentId"
        // The index is loaded before any change. The set drops duplicates and keeps insertion
        // order, so stored "3,8" plus id 5 gives "3,8,5", and saving 8 again changes nothing.
        val existingSet =
            getAppointmentsWithFollowup().toMutableSet()
        if (suggestion != null) {
            val json = objectMapper.writeValueAsString(suggestion)
            prefs.edit().putString(key, json).apply()
            existingSet.add(appointmentId)
        } else {
            existingSet.remove(appointmentId)
            prefs.edit().remove(key).apply()
        }
        // Removing the last id joins to "", which getAppointmentsWithFollowup reads as an empty
        // list.
        val serializedIds = existingSet.joinToString(",")
        prefs.edit().putString("APPOINTMENTS_WITH_FOLLOWUP", serializedIds).apply()
    }

    // Ids are stored as a comma-separated list
    fun getAppointmentsWithFollowup(): List<Int> {
        // A missing or empty value returns an empty list. Each comma-separated part goes through
        // toInt, which throws NumberFormatException if a part is not a number.
        val serializedIds = prefs.getString("APPOINTMENTS_WITH_FOLLOWUP", null)
        return if (!serializedIds.isNullOrEmpty()) {
            serializedIds.split(",").map { it.toInt() }
        } else {
            emptyList()
        }
    }

    /**
     * Reads only the per-id details key, not the id index.
     */
    fun getFolloupAppointmentDetails(appointmentId: Int): FollowupAppointmentDetails? {
        val key = "${SharedPrefsKeys.FOLLOWUP_APPOINTMENT}_$appointmentId"
        val json = prefs.getString(key, null) ?: return null
        return objectMapper.readValue(json)
    }

    /**
     * One flag per appointment, and a missing key reads as false.
     */
    fun setSTFToastDisplayed(appointmentId: Int, shown: Boolean) {
        val key = "${SharedPrefsKeys.STF_TOAST}_$appointmentId"
        prefs.edit().putBoolean(key, shown).apply()
    }

    fun getSTFToastDisplayed(appointmentId: Int): Boolean {
        val key = "${SharedPrefsKeys.STF_TOAST}_$appointmentId"
        return prefs.getBoolean(key, false)
    }

    fun clearSuggestionData(appointmentId: Int) {
        val key = "${SharedPrefsKeys.NEW_TIME_SUGGESTION}_$appointmentId"
        prefs.edit().remove(key).apply()
    }

    /**
     * These info-screen flags read as false until they are set to true.
     */
    fun setDisplayedAvailabilityWeeksListInfoScreen(displayedInfoScreen: Boolean) {
        prefs.edit()
            .putBoolean(
                SharedPrefsKeys.AVAILABILITY_WEEKS_LIST_INFO_VIEWED.toString(),
                displayedInfoScreen
            )
            .apply()
    }

    fun getDisplayedAvailabilityWeeksListInfoScreen(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.AVAILABILITY_WEEKS_LIST_INFO_VIEWED.toString(),
            false
        )
    }

    fun setDisplayedAvailabilityWeekViewInfoScreen(displayedInfoScreen: Boolean) {
        prefs.edit()
            .putBoolean(
                SharedPrefsKeys.AVAILABILITY_WEEK_VIEW_INFO_VIEWED.toString(),
                displayedInfoScreen
            )
            .apply()
    }

    fun getDisplayedAvailabilityWeekViewInfoScreen(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.AVAILABILITY_WEEK_VIEW_INFO_VIEWED.toString(),
            false
        )
    }

    fun setDisplayedFollowupDateInfoScreen(displayedInfoScreen: Boolean) {
        prefs.edit()
            .putBoolean(
                SharedPrefsKeys.FOLLOWUP_DATE_INFO_VIEWED.toString(),
                displayedInfoScreen
            )
            .apply()
    }

    fun getDisplayedFollowupDateInfoScreen(): Boolean {
        return prefs.getBoolean(
            SharedPrefsKeys.FOLLOWUP_DATE_INFO_VIEWED.toString(),
            false
        )
    }

    /**
     * Returns null until saveProfilePicturePath stores a path.
     */
    fun getProfilePicturePath(): String? {
        val key = SharedPrefsKeys.PENDING_NEW_PROFILE_PICTURE_PATH.toString()
        return prefs.getString(key, null)
    }

    fun saveProfilePicturePath(path: String) {
        val key = SharedPrefsKeys.PENDING_NEW_PROFILE_PICTURE_PATH.toString()
        prefs.edit().putString(key, path).apply()
    }

    fun clearApprovedPicturePath() {
        val key = SharedPrefsKeys.PENDING_APPROVED_PICTURE_PATH.toString()
        prefs.edit().remove(key).apply()
    }

    /**
     * Stores the flag under any key the caller gives. That key shares the file with every other
     * key here, so a caller's name can overwrite another stored value.
     */
    fun saveBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * Any key that was never saved reads as false.
     */
    fun getBoolean(key: String): Boolean {
        return prefs.getBoolean(key, false)
    }

    /**
     * The date is saved as text in the default locale's date-time format, without milliseconds, so
     * reading it back loses sub-second precision.
     */
    fun setSuspensionLastShowed(date: Date) {
        val formatter = SimpleDateFormat.getDateTimeInstance()
        prefs.edit()
            .putString(LAST_STR_SUSPENSION_SHOW_DATE, formatter.format(date))
            .apply()
    }

    /**
     * With no saved value, Date(0) is formatted and then parsed, which gives the epoch. Any parse
     * error, such as text saved under another locale format, also gives Date(0).
     */
    fun getSuspensionLastShowed(): Date {
        val formatter = SimpleDateFormat.getDateTimeInstance()
        return try {
            formatter.parse(
                prefs.getString(LAST_STR_SUSPENSION_SHOW_DATE, formatter.format(Date(0)))!!
            )
        } catch (e: Exception) {
            Date(0)
        }
    }

    /**
     * Returns 0 until setAppReviewShowCount saves a count.
     */
    fun getAppReviewShowCount(): Int {
        return prefs.getInt(APP_REVIEW_SHOW_COUNT, 0)
    }

    /**
     * Saved under the private constant AVAILABILITY_LONG_PRESS_TUTORIAL, and the getter below
     * returns 0 until it is set.
     */
    fun setAvailabilityLongPressTutorialShowCount(numTimesLongPressTutorialDisplayed: Int) {
        prefs.edit().putInt(
            AVAILABILITY_LONG_PRESS_TUTORIAL,
            numTimesLongPressTutorialDisplayed
        ).apply()
    }

    fun getAvailabilityLongPressTutorialShowCount(): Int {
        return prefs.getInt(AVAILABILITY_LONG_PRESS_TUTORIAL, 0)
    }

    fun setAppReviewShowCount(numTimes: Int) {
        prefs.edit().putInt(APP_REVIEW_SHOW_COUNT, numTimes).apply()
    }

    /**
     * The state is saved as the enum's ordinal under "APP_REVIEW_SHOW_COUNT-" plus the version, so
     * version "2.1" uses "APP_REVIEW_SHOW_COUNT-2.1". An unsaved version gives the first entry,
     * and a saved index outside the enum's range throws.
     */
    fun getAppReviewState(version: String): AppReviewState {
        val stateIndex = prefs.getInt("${APP_REVIEW_SHOW_COUNT}-${version}", 0)
        return AppReviewState.entries[stateIndex]
    }

    /**
     * Stores the ordinal, so reordering AppReviewState entries changes what earlier saved values
     * mean.
     */
    fun setAppReviewState(version: String, state: AppReviewState) {
        prefs.edit().putInt("${APP_REVIEW_SHOW_COUNT}-${version}", state.ordinal).apply()
    }

    /**
     * Raw key text used by the app review methods. The per-version keys add "-version" to this
     * same prefix, so they never collide with the plain count key.
     */
    private const val APP_REVIEW_SHOW_COUNT = "APP_REVIEW_SHOW_COUNT"
    private const val REPAIR_QUOTE_TUTORIAL_SHOW_COUNT = "REPAIR_QUOTE_TUTORIAL_SHOW_COUNT"
    private const val AVAILABILITY_LONG_PRESS_TUTORIAL = "AVAILABILITY_LONG_PRESS_TUTORIAL"
    /**
     * The constant's name differs from its value. Only the value is written to the file, so
     * renaming the constant keeps saved data, but changing the text does not.
     */
    private const val LAST_STR_SUSPENSION_SHOW_DATE = "SUSPENDED_NOTICE_LAST_DISPLAYED"

    /**
     * Name of the preferences file opened by prefs.
     */
    private const val SHARED_PREFS_FILE = "com.bridelor.techs.shared-prefs"
}
