/*
 * Shows a job's location on a map for claiming. The location is drawn as a ground-overlay pin
 * image whose width follows the zoom, and the camera is framed around that pin and the user's last
 * known position. Location permission decides whether the appointment's position is drawn and
 * whether it is included in the framing. onMapReady installs a custom info window, a marker click
 * toggle and gesture tracking into hasMapMoved. Every camera change redraws the overlay. The map,
 * appointment, marker and overlay are shared state from BaseMapFragment.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.getOverlayWidth
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapPinBackgroundDrawable
import com.wellevia.lightversion.v2.ui.appointment.base.BaseMapFragment
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.LocationUseCase
import java.lang.ref.WeakReference
import timber.log.Timber

class ClaimJobMapFragment : BaseMapFragment() {

    /**
     * This is lazy because no context exists when the fragment is constructed. Its first use must
     * happen while the fragment is attached, or the forced unwrap fails.
     */
    private val locationUseCase by lazy { LocationUseCase(WeakReference(context!!)) }
    private val customerDetailsUseCase = CustomerDetailsUseCase()
    /**
     * Only user gestures set this to true. Programmatic camera moves leave it unchanged.
     */
    var hasMapMoved = false
    private var user = userUsecase.currentUser

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is reset so that a recreated view starts out as not moved.
        hasMapMoved = false
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)

        // Returning a full view from getInfoWindow makes Google Maps use it as the whole window,
        // so getInfoContents is never needed and returns null.
        mMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View? {
                return apptPinInfoView
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })
        // Returning true consumes the click, which suppresses the default behaviour of centring
        // the camera and opening the info window. The appointment marker toggles its window, and
        // any other marker has its window hidden.
        mMap?.setOnMarkerClickListener { marker ->
            if (marker == appointmentMapMarker) {
                if (marker.isInfoWindowShown)
                    marker.hideInfoWindow()
                else
                    marker.showInfoWindow()
            } else {
                marker.hideInfoWindow()
            }
            true
        }
        // Camera moves started by animations or the API have other reasons and are ignored here.
        mMap?.setOnCameraMoveStartedListener { reason ->
            if (reason == REASON_GESTURE) {
                if (!hasMapMoved)
                    hasMapMoved = true
            }
        }
    }

    override fun setCameraZoom(forceAnimate: Boolean) {
        appointment?.let {
            // The includes counter tracks how many points went into the builder.
            // LatLngBounds.Builder.build throws if it has no points, so the update below is
            // skipped when nothing was added.
            val builder = LatLngBounds.Builder()
            val apptLatLng = customerDetailsUseCase.getAppointmentGpsLocation(it)
            val lastKnownUserLocation = userUsecase.lastKnownUserLocation

            var includes = 0
            val shouldShowAppointmentAddress = shouldShowAppointmentAddress()
            if (shouldShowAppointmentAddress) {
                if (apptLatLng != null) {
                    builder.include(LatLng(apptLatLng.latitude, apptLatLng.longitude))
                    includes += 1
                }
            }
            lastKnownUserLocation?.let { userLatLng ->
                builder.include(LatLng(userLatLng.latitude, userLatLng.longitude))

                includes += 1
            }

            if (includes != 0) {
                // This uses the raw appointment position even when permission hides it. For
                // example, with an appointment position and a user position but no permission,
                // only one point is framed, yet animated is still true. The negated flag is then
                // passed to animateWithCameraUpdate.
                val animated = apptLatLng != null && lastKnownUserLocation != null
                // Integer division is used, so an 820-pixel-wide map view gives 102 pixels of
                // padding on each edge.
                val padding = mapView.width / 8 // offset from edges of the map

                val update: CameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(builder.build(), padding)
                animateWithCameraUpdate(update, false, !animated)
            }
        }
    }

    /**
     * Add map marker to show appointment location on map
     */
    override fun showAppointmentLocationOnMap() {
        if (shouldShowAppointmentAddress()) {
            appointment?.apply {
                val apptLatLng = customerDetailsUseCase.getAppointmentGpsLocation(this)

                // Any earlier marker and overlay are removed first, so repeated camera changes
                // never stack several pins.
                appointmentMapMarker?.let {
                    it.remove()
                    appointmentMapMarker = null
                }
                appointmentGroundOverlay?.let {
                    it.remove()
                    appointmentGroundOverlay = null
                }
                // Without a map the zoom is taken as 0, and the overlay width as 0.
                val zoom = mMap?.cameraPosition?.zoom ?: 0f
                // The 0.5 anchor on both axes centres the image on the appointment position.
                // Because it is a ground overlay, its size is given in map metres from
                // getOverlayWidth rather than in screen pixels.
                val opts: GroundOverlayOptions = GroundOverlayOptions()
                    .image(BitmapDescriptorFactory.fromResource(R.drawable.scrambled_map_pin))
                    .anchor(0.5f, 0.5f)
                    .position(
                        LatLng(apptLatLng.latitude, apptLatLng.longitude),
                        mMap?.getOverlayWidth(zoom) ?: 0f
                    )
                appointmentGroundOverlay = mMap?.addGroundOverlay(opts)
            }
        }
    }
    private fun shouldShowAppointmentAddress(): Boolean {
        return locationUseCase.hasLocationPermission()
    }

    /**
     * This is called on camera change. Rebuilding the overlay at the new zoom keeps the pin at a
     * sensible size as the user zooms.
     */
    override fun onCameraChange() {
        Timber.i("Zoom " + mMap?.cameraPosition?.zoom)
        showAppointmentLocationOnMap()
    }


    /**
     * The view is built once, at first access. If the appointment is still null at that point, an
     * empty View is cached and reused for the life of the fragment. Otherwise the view shows the
     * customer address on a pin-style background with its arrow pointing up.
     */
    private val apptPinInfoView: View by lazy {
        appointment?.let {
            val customerDetailsUseCase = CustomerDetailsUseCase()
            val view = LayoutInflater.from(requireContext())
                .inflate(R.layout.claim_job_custom_map_marker_view, null, false) as TextView
            view.text = customerDetailsUseCase.getCustomerAddress(it)
            view.background = MapPinBackgroundDrawable(
                arrowDirection = MapPinBackgroundDrawable.ArrowDirection.UP
            )
            view
        } ?: View(requireContext())
    }
}
