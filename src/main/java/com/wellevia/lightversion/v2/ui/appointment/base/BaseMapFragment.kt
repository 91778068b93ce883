/*
 * Hosts a MapView for an appointment screen and passes the fragment's lifecycle on to it. Once the
 * map is ready, it marks the user's last known location and subscribes to the activity's
 * appointment stream. Each appointment whose GPS location or status has changed makes subclasses
 * re-zoom and redraw the appointment. All camera moves go through animateWithCameraUpdate. It uses
 * mapIsAnimating and mapAnimationStartTime to shorten a follow-up animation to the time the
 * running one has left. The last camera update sits in a companion field that every instance
 * shares.
 */
package com.wellevia.lightversion.v2.ui.appointment.base

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentMapHolderBinding
import com.wellevia.lightversion.v2.extensions.generateBitmapDescriptorFromRes
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import java.lang.ref.WeakReference
import java.util.Date
import kotlin.math.min
import timber.log.Timber

abstract class BaseMapFragment : BaseAppointmentFragment(), OnMapReadyCallback {

    /**
     * Animation length in milliseconds, used as the default duration and as the upper bound for a
     * shortened follow-up animation.
     */
    private var mapAnimationDuration = 1000

    /**
     * UseCases
     */
    protected val userUsecase by lazy { UserUseCase() }

    protected var paddingBottom: Int = 0

    protected var appointment: Appointment? = null
        set(value) {
            // Compared before the field is replaced, so an identical location and status leaves
            // the camera alone; the first non-null location differs from the initial null and
            // triggers a refresh.
            val shouldRefreshMapPosition = field?.gpsLocation != value?.gpsLocation
                    || field?.appointmentStatus != value?.appointmentStatus
            field = value
            if (shouldRefreshMapPosition) {
                setCameraZoom()
                showAppointmentLocationOnMap()
            }
        }

    abstract fun setCameraZoom(forceAnimate: Boolean = false)

    /**
     * Map
     */
    protected var mMap: GoogleMap? = null
    /**
     * Wall-clock milliseconds when the current animation began, read to work out how much of it
     * remains.
     */
    private var mapAnimationStartTime = 0L
    var mapIsAnimating = false
    protected lateinit var mapView: MapView
    protected var appointmentMapMarker: Marker? = null
    protected var appointmentGroundOverlay: GroundOverlay? = null
    protected var appointmentMapIcon: Bitmap? = null
    protected var currentLocationIcon: Bitmap? = null
    abstract fun showAppointmentLocationOnMap()
    open fun onCameraChange() {}

    companion object {
        /**
         * Held in the companion, so a new fragment compares its first update against the last one
         * issued by any earlier instance.
         */
        private var previousGoogleMapsCameraPosition: CameraUpdate? = null
    }

    lateinit var bindings: FragmentMapHolderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentMapHolderBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = bindings.map
        // Initialised before onCreate and getMapAsync, requesting the latest renderer.
        MapsInitializer.initialize(
            requireContext(),
            MapsInitializer.Renderer.LATEST,
            null
        );
        // MapView needs every lifecycle call forwarded; these overrides relay them, with pause and
        // destroy handled before the superclass call.
        bindings.map.onCreate(savedInstanceState)
        bindings.map.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        bindings.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        bindings.map.onResume()
    }

    override fun onPause() {
        bindings.map.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        bindings.map.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        bindings.map.onLowMemory()
    }

    override fun onDestroyView() {
        mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap
        mMap?.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.isMyLocationEnabled = false
        mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        mMap?.isTrafficEnabled = false
        mMap?.uiSettings?.isMapToolbarEnabled = false
        // The user marker and its initial camera move come first, so appointment emissions can
        // then move the camera on from there.
        showUserLocationOnMap()
        // Errors are only logged, which leaves the last appointment on screen.
        getAppointmentActivity().appointment
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe(
                {
                    appointment = it
                },
                {
                    Timber.i(it)
                }
            )
        // The idle listener fires after both gestures and animations end, letting subclasses react
        // to every settled camera.
        mMap?.setOnCameraIdleListener {
            onCameraChange()
        }
    }

    private fun showUserLocationOnMap() {
        // Without a known location, no marker is added and the camera keeps its default position.
        userUsecase.lastKnownUserLocation?.let {
            val userLocationLatLng = LatLng(it.latitude, it.longitude)
            currentLocationIcon =
                requireContext().generateBitmapDescriptorFromRes(
                    R.drawable.map_location_pin
                )
            mMap?.addMarker(
                MarkerOptions()
                    .position(userLocationLatLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(currentLocationIcon!!)))
            mMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(userLocationLatLng, 10f))
        }
    }

    fun paddingBottomBottom(
        paddingBottom: Int
    ) {
        // An unchanged value returns early, which avoids a redundant forced animation.
        if (this.paddingBottom == paddingBottom) return
        this.paddingBottom = paddingBottom

        refreshMapPadding()
    }

    private fun refreshMapPadding() {
        // Top padding is half the appointment icon's height, so a 120px icon gives 60px; before an
        // icon exists it is 0.
        mMap?.setPadding(
            0,
            appointmentMapIcon?.let { it.height / 2 }
                ?: 0,
            0,
            paddingBottom
        )
        setCameraZoom(forceAnimate = true)
    }

    protected fun animateWithCameraUpdate(
        cameraUpdate: CameraUpdate,
        forceAnimate: Boolean,
        skipAnimation: Boolean = false
    ) {
        val newPosition: Boolean = cameraUpdate != previousGoogleMapsCameraPosition
        if (mapIsAnimating) { // If the map is in the middle of an animation, adjust its tail end
            val timeSinceAnimationStart: Long = Date().time - mapAnimationStartTime
            // Example: an animation that started 400 ms ago leaves 600 ms, and the next one runs
            // for 600 ms. One that started 1200 ms ago gives -200, so the full 1000 ms is used.
            val remainingAnimationTime = (mapAnimationDuration - timeSinceAnimationStart).toInt()
            val min = min(
                if (remainingAnimationTime <= 0) mapAnimationDuration else remainingAnimationTime,
                mapAnimationDuration
            )
            mMap?.stopAnimation()
            // The running animation is stopped and replaced, so the camera redirects to the latest
            // update instead of queueing.
            animateTo(update = cameraUpdate, animationDurationMs = min)
        } else {
            // Not animating: either jump straight to the update or start a new animation
            goToLocation(newPosition, forceAnimate, skipAnimation, cameraUpdate)
        }
        // Recorded on both branches, so the next call's newPosition check compares against this
        // update.
        previousGoogleMapsCameraPosition = cameraUpdate
    }

    private fun animateTo(
        update: CameraUpdate,
        animationDurationMs: Int = mapAnimationDuration
    ) {
        // Set before animateCamera starts, then cleared by whichever callback runs, finish or
        // cancel.
        mapIsAnimating = true
        mapAnimationStartTime = Date().time
        mMap?.animateCamera(
            update,
            animationDurationMs,
            object : GoogleMap.CancelableCallback {
                override fun onFinish() {
                    mapIsAnimating = false
                }

                override fun onCancel() {
                    mapIsAnimating = false
                }
            })
    }

    private fun goToLocation(
        newPosition: Boolean,
        forceAnimate: Boolean,
        skipAnimation: Boolean,
        update: CameraUpdate,
        animationDurationMs: Int = mapAnimationDuration
    ) {
        // The camera jumps only when the position is unchanged, animation is not forced and
        // skipAnimation is true. With skipAnimation false, even a repeated position animates.
        if (newPosition || forceAnimate || !skipAnimation) {
            animateTo(update, animationDurationMs)
        } else {
            mMap?.moveCamera(update)
        }
    }
}
