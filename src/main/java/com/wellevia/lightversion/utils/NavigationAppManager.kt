/*
 * Launches turn-by-turn navigation in one of three known navigation apps, keyed by package name,
 * and remembers the user's pick in shared preferences under NAVIGATION_CHOICE_KEY. At construction
 * it lists which of those apps have launcher activities and may store a default choice. navigate()
 * then reuses the stored choice or, when only one app exists, opens that one. Each open method
 * needs navInfo set, stores its app as the new choice, and starts an app-specific intent built
 * from navInfo's address or coordinates.
 */
package com.wellevia.lightversion.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.core.content.ContextCompat

import com.wellevia.lightversion.ui.extentions.getSharedPreferences
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase

import kotlinx.parcelize.Parcelize

import java.util.Locale

class NavigationAppManager(val activity: Context) {

    companion object {
        const val MAPS_PACKAGE = "com.google.android.apps.maps"
        const val MAPS_DISPLAY = "Google Maps"
        const val WAZE_PACKAGE = "com.waze"
        const val WAZE_DISPLAY = "Waze"
        const val HERE_PACKAGE = "com.here.app.maps"
        const val HERE_DISPLAY = "Here"

        const val NAVIGATION_CHOICE_KEY = "nav_key"
    }

    // Only the address is parcelled; coordinates are set after construction.
    @Parcelize
    data class NavInfo(val address:String? = null) : Parcelable {
        /**
         * Declared in the class body, so latitude and longitude are left out of the parcel and out
         * of equals, hashCode, copy and toString.
         */
        var latitude: Double? = null
        var longitude: Double? = null
    }

    /**
     * Set by both navigate overloads; the open methods skip silently while it is uninitialized,
     * but the public intent builders read it directly and throw if it was never set.
     */
    lateinit var navInfo : NavInfo

    private val navigationAppsPackage = mapOf(
        Pair(MAPS_PACKAGE, MAPS_DISPLAY),
        Pair(WAZE_PACKAGE, WAZE_DISPLAY),
        Pair(HERE_PACKAGE, HERE_DISPLAY)
    )

    /**
     * Computed once per instance, so apps installed or removed later are not seen until a new
     * manager is created.
     */
    private var deviceNavApps = getDeviceNavApps()

    /**
     * The else branch also runs when a choice is already stored, so a single installed app
     * replaces any earlier choice.
     */
    init {
        // Default to Google Maps when installed, otherwise to the only available app.
        if(deviceNavApps.contains(MAPS_DISPLAY) && getAppSelected() == null) setAppSelected(MAPS_DISPLAY)
        else if(deviceNavApps.size == 1)  setAppSelected(deviceNavApps.first())
    }

    /**
     * Opens the stored app only if it is still installed; otherwise selectDefaultApp opens the
     * sole installed app, and with zero or several apps and no usable choice nothing is launched.
     */
    fun navigate(navInfo:NavInfo) {
        this.navInfo = navInfo
        if(isAppSelected() && deviceNavApps.contains(getAppSelected())) navigateSelectedApp()
        else selectDefaultApp()
    }

    /**
     * appChoice indexes deviceNavApps, so it must lie between 0 and its size minus one; the opened
     * app becomes the stored choice.
     */
    fun navigate(navInfo:NavInfo, appChoice:Int) {
        this.navInfo = navInfo
        when(deviceNavApps[appChoice]) {
            MAPS_DISPLAY -> openMaps()
            WAZE_DISPLAY -> openWaze()
            HERE_DISPLAY -> openHere()
            else -> openMaps()
        }
    }

    private fun navigateSelectedApp() {
        navigateTo(getAppSelected())
    }

    fun isManyNavApps() : Boolean {
        return deviceNavApps.size > 1
    }

    private fun selectDefaultApp() {
        if(deviceNavApps.size == 1) navigateTo(deviceNavApps[0])
    }

    private fun navigateTo(choice:CharSequence?) {
        when(choice) {
            MAPS_DISPLAY -> openMaps()
            WAZE_DISPLAY -> openWaze()
            HERE_DISPLAY -> openHere()
            else -> openMaps()
        }
    }

    fun navigateSelectedAppIntent(): Intent {
        return navigateToIntent(getAppSelected())
    }

    fun navigateToIntent(choice:CharSequence?) : Intent {
        return when(choice) {
            MAPS_DISPLAY -> googleMapsIntent()
            WAZE_DISPLAY -> wazeIntent()
            HERE_DISPLAY -> hereIntent()
            else -> googleMapsIntent()
        }
    }

    private fun openMaps() {
        if (this::navInfo.isInitialized) {
            setAppSelected(MAPS_DISPLAY)
            val mapIntent = googleMapsIntent()
            ContextCompat.startActivity(activity, mapIntent, Bundle.EMPTY)
        }
    }

    fun googleMapsIntent() : Intent {
        // A non-empty address wins: 1 Main St gives google.navigation:q=1%20Main%20St, while a
        // null or empty address with coordinates 48.1 and 11.5 gives
        // google.navigation:q=48.1,11.5.
        val uri = if(navInfo.address != null && navInfo.address!!.isNotEmpty()) "google.navigation:q=${Uri.encode(navInfo.address)}" else "google.navigation:q=${navInfo.latitude},${navInfo.longitude}"
        val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        mapIntent.setPackage(MAPS_PACKAGE)
        return mapIntent
    }

    private fun openWaze() {
        if (this::navInfo.isInitialized) {
            setAppSelected(WAZE_DISPLAY)
            val wazeIntent = wazeIntent()
            ContextCompat.startActivity(activity, wazeIntent, Bundle.EMPTY)
        }
    }

    private fun wazeIntent() : Intent {
        // Coordinates are always sent, with the encoded address appended as q when present, e.g.
        // geo:48.1,11.5?q=1%20Main%20St.
        var uri = "geo:" + navInfo.latitude + "," + navInfo.longitude
        if(navInfo.address != null && navInfo.address!!.isNotEmpty()) uri = "$uri?q=${Uri.encode(navInfo.address)}"
        val wazeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        wazeIntent.setPackage(WAZE_PACKAGE)
        return wazeIntent
    }

    private fun openHere() {
        if (this::navInfo.isInitialized) {
            setAppSelected(HERE_DISPLAY)
            val hereIntent = hereIntent()
            ContextCompat.startActivity(activity, hereIntent, Bundle.EMPTY)
        }
    }

    private fun hereIntent() : Intent {
        // Only coordinates are used; the address is ignored.
        val uri = "geo:${navInfo.latitude},${navInfo.longitude}"
        val hereIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        hereIntent.setPackage(HERE_PACKAGE)
        return hereIntent
    }

    /**
     * This intent names no package, so the system picks the handler, and it neither reads nor
     * changes the stored choice or the navInfo field.
     */
    fun openSystemNavigationAppChooser(context:Context, navInfo: NavInfo) {
        var uri = String.format(Locale.ENGLISH, "geo:0,0?q=")
        // %f under Locale.ENGLISH prints six decimals with a dot, so latitude 12.5 and longitude
        // 3.25 give @12.500000,3.250000 before encoding.
        val location = String.format(
            Locale.ENGLISH,
            "%s@%f,%f",
            "",
            navInfo.latitude,
            navInfo.longitude
        )
        uri += Uri.encode(location, "UTF-8")

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        ContextCompat.startActivity(context, intent, null)
    }

    fun getDeviceNavApps(): List<String> {
        // Each launcher activity yields one ResolveInfo, so the result keeps query order and can
        // repeat a display name for a package with several launcher activities.
        val installedNavAppPackages = getDeviceApps().filter { it.activityInfo != null }.map { it.activityInfo.packageName }
        return installedNavAppPackages.filter { navigationAppsPackage.containsKey(it) }.map { navigationAppsPackage[it]!! }
    }

    private fun getDeviceApps(): List<ResolveInfo> {
        return activity.packageManager.queryIntentActivities(
            Intent(Intent.ACTION_MAIN, null).addCategory(
                Intent.CATEGORY_LAUNCHER
            ), 0
        )
    }

    private fun setAppSelected(choice:String) {
        getSharedPreferences(activity).edit().putString(NAVIGATION_CHOICE_KEY, choice).apply()
    }

    fun getAppSelected(): String? {
        return getSharedPreferences(activity).getString(NAVIGATION_CHOICE_KEY, null)
    }

    private fun isAppSelected(): Boolean {
        return getSharedPreferences(activity).contains(NAVIGATION_CHOICE_KEY)
    }

    /**
     * Uses the preferences of the passed activity rather than the constructor's context;
     * afterwards navigate() falls back to selectDefaultApp.
     */
    fun removeAppSelected(activity: Activity) {
        getSharedPreferences(activity).edit().remove(NAVIGATION_CHOICE_KEY).apply()
    }

    fun getNavInfo(appt: Appointment): NavInfo {
        val cduc = CustomerDetailsUseCase()
        // When scrambling applies the address is dropped, so every intent builder uses the
        // coordinates only.
        val address: String? = if (cduc.shouldScrambleGPSCoordinates(appt)) null else cduc.getCustomerAddress(appt)
        return NavInfo(address).apply {
            CustomerDetailsUseCase().getAppointmentGpsLocation(appt).let { gpsLocation ->
                this.latitude = gpsLocation.latitude
                this.longitude = gpsLocation.longitude
            }
        }
    }

    fun navigateToAppointment(appt: Appointment) {
        navigate(getNavInfo(appt))
    }
}
