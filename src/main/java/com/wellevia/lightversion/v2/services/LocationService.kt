/*
 * Sends the device location to the server through UserUseCase, at a five-minute interval, while
 * the user is logged in and has granted location permission. While a client is bound, the service
 * runs without a foreground notification. When the last client unbinds outside a configuration
 * change, it re-registers updates and enters the foreground with an ongoing notification. Binding
 * or rebinding removes that notification again. Every entry point checks the login state, and
 * where needed the permission, and stops the service when either is missing.
 */
package com.wellevia.lightversion.v2.services

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.location.Location
import android.net.Uri
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat

import com.wellevia.lightversion.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bridelor.technicians.domain.usecases.LocationUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

import timber.log.Timber

class LocationService : Service() {
    private val PACKAGE_NAME = "com.wellevia.lightversion.v2.services"
    private val TAG = "LocationService"

    private val CHANNEL_ID = "channel_01"
    val ACTION_BROADCAST = "$PACKAGE_NAME.broadcast"
    val EXTRA_LOCATION = "$PACKAGE_NAME.location"
    private val EXTRA_STARTED_FROM_NOTIFICATION = "$PACKAGE_NAME.started_from_notification"



    private val mBinder: IBinder = LocalBinder()

    /**
     * 5 * 60 * 1000 is 300000 ms. The fastest interval is set to the same value, so locations
     * never arrive more often than every five minutes.
     */
    private val UPDATE_INTERVAL_IN_MILLISECONDS: Long = 5 * 60 * 1000

    private val FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS =
        UPDATE_INTERVAL_IN_MILLISECONDS
    private val NOTIFICATION_ID = 12345678

    /**
     * Set on a configuration change so that onUnbind can skip the background switch. It is cleared
     * again on bind and rebind.
     */
    private var mChangingConfiguration = false
    private var mNotificationManager: NotificationManager? = null
    private lateinit var mLocationRequest: LocationRequest
    private var mFusedLocationClient: FusedLocationProviderClient? = null

    private lateinit var mLocationCallback: LocationCallback
    private var mServiceHandler: Handler? = null
    private var mLocation: Location? = null

    private val userUseCase = UserUseCase()
    private val locationUseCase by lazy { LocationUseCase(WeakReference(this)) }
    /**
     * Set once requestLocationUpdates succeeds. It stops plain onStartCommand calls from
     * registering the callback again.
     */
    private var locationUpdatesAreRunning = false


    override fun onCreate() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Only the last location of each result is sent. A result without one is skipped.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                super.onLocationResult(locationResult)
                val location = locationResult.lastLocation
                if (location != null) {
                    onNewLocation(location)
                }
            }
        }

        createLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        // Location callbacks do not use this thread: startLocationUpdates passes
        // Looper.myLooper(), the caller's looper.
        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        mServiceHandler = Handler(handlerThread.looper)
        mNotificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Android O requires a Notification Channel.
        val name = getString(R.string.app_name)
        // Create the channel for the notification
        val mChannel =
            NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW)

        // Set the Notification Channel for the Notification Manager.
        mNotificationManager!!.createNotificationChannel(mChannel)

        try {
            // A failure to enter the foreground is recorded in Crashlytics, and creation carries
            // on.
            startForeground(NOTIFICATION_ID, getNotification())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }

        Timber.d(  "Location service is starting")


        // For a logged-out user, the service stops itself right after being created.
        if(userUseCase.isLoggedIn.not()){
            stopService()
        }

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command. Without force, an existing registration is kept as it is.
        startLocationUpdates()

        // Asks the system to recreate the service after it has been killed.
        return START_STICKY
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mChangingConfiguration = true
    }

    /**
     * A bind force-restarts updates and removes the foreground notification.
     */
    override fun onBind(intent: Intent): IBinder? {
        appEnterdForeground()
        mChangingConfiguration = false
        return mBinder
    }

    override fun onRebind(intent: Intent) {
        appEnterdForeground()
        mChangingConfiguration = false
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent): Boolean {
        Log.i(TAG, "Last client unbound from service")
        // An unbind caused by a configuration change does not switch the service to foreground.
        if (!mChangingConfiguration) {
            appEnteredBackground()
        }
        return true // Ensures onRebind() is called when a client re-binds.
    }

    override fun onDestroy() {
        // Removes the location callback, then quits the handler thread once its pending messages
        // are handled.
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
        locationUpdatesAreRunning = false
        mServiceHandler!!.removeCallbacksAndMessages(null)
        mServiceHandler!!.looper.quitSafely()
    }


    /**
     * Builds the notification shown while the service runs in the foreground
     */
    private fun getNotification(): Notification {
        val intent = Intent(this, LocationService::class.java)

        val title: String
        // The title is worked out again on each call, so a change in permission shows up when
        // onNewLocation refreshes the notification.
        title = if(locationUseCase.hasLocationPermission()) "Puls is using your location" else "Please allow Puls to get your location"

        val openSettingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        openSettingsIntent.data = Uri.fromParts("package", packageName, null)

        val builder = NotificationCompat.Builder(this)
            .setContentText("To offer you appointments in your area")
            .setContentTitle(title)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setPriority(Notification.PRIORITY_LOW)
            .setSound(null).setSmallIcon(R.drawable.ic_new_push_notification)

            .setTicker("To offer you appointments in your area")
            .setWhen(System.currentTimeMillis())

        builder.setChannelId(CHANNEL_ID) // Channel ID

        return builder.build()
    }

    private fun onNewLocation(location: Location) {


        // Both the result and any error of the upload are ignored.
        userUseCase.sendCurrentLocation(
            com.bridelor.technicians.data.model.entities.Location(
                location.latitude,
                location.longitude
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe( { }, { })

        // Update notification content if running as a foreground service.
        if (serviceIsRunningInForeground(this)) {
            // Posting with the same id updates the existing notification in place.
            mNotificationManager!!.notify(NOTIFICATION_ID, getNotification())
        }

    }

    /**
     * Sets the location request parameters.
     */
    private fun createLocationRequest(priority: Int) {
        // A new request takes effect only once startLocationUpdates registers it again, which is
        // why callers pass force = true after this call.
        mLocationRequest = LocationRequest()
        mLocationRequest.interval = UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.fastestInterval = FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS
        mLocationRequest.priority = priority
    }


    /**
     * Binder handed to clients bound to this service
     */
    inner class LocalBinder : Binder() {
        fun getService(): LocationService {
            return this@LocationService
        }
    }

    /**
     * Returns true if this is a foreground service.
     *
     * @param context The [Context].
     */
    fun serviceIsRunningInForeground(context: Context): Boolean {
        val manager = context.getSystemService(
            Context.ACTIVITY_SERVICE
        ) as ActivityManager
        // Checks every running service the system reports, matching this class by name. Returns
        // true only if that entry is in the foreground.
        for (service in manager.getRunningServices(
            Int.MAX_VALUE
        )) {
            if (javaClass.name == service.service.className) {
                if (service.foreground) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * callback if app enters foreground
     */
    private fun appEnterdForeground(){
        if(userUseCase.isLoggedIn.not()){
            stopService()
            return
        }
        createLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        startLocationUpdates(true)
        // Passing true also removes the ongoing notification.
        stopForeground(true)
    }

    /**
     * Callback if app enters background
     */
    private fun appEnteredBackground() {
        if(userUseCase.isLoggedIn.not()){
            stopService()
            return
        }
        createLocationRequest(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
        // Updates are re-registered before going to the foreground, so the new request is already
        // active when the notification appears.
        startLocationUpdates(true)
        try {
            startForeground(NOTIFICATION_ID, getNotification())
        } catch (ex: Exception) {
            FirebaseCrashlytics.getInstance().recordException(ex)
        }
    }

    /**
     * Makes a request for location updates. On a [SecurityException] the failure is
     * logged and the service stops.
     */
    private fun startLocationUpdates(force: Boolean = false){
        // Checked on every call, so a logout or a revoked permission stops the service at the next
        // start, bind or unbind.
        if(userUseCase.isLoggedIn.not() || locationUseCase.hasLocationPermission().not()){
            stopService()
            return
        }

        try {
            if (!locationUpdatesAreRunning || force) {
                // Removing the callback first means a forced restart leaves only one registration.
                mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
                mFusedLocationClient!!.requestLocationUpdates(
                    mLocationRequest,
                    mLocationCallback, Looper.myLooper()
                )
                locationUpdatesAreRunning = true
            }
        } catch (unlikely: SecurityException) {
            Timber.e(Exception("Could not request location updates"))
            locationUpdatesAreRunning = false
            stopService()
        }
    }

    private fun stopService(){
        // Updates are removed here because stopSelf does not destroy the service while a client is
        // still bound.
        mFusedLocationClient!!.removeLocationUpdates(mLocationCallback)
        stopSelf()
    }

}
