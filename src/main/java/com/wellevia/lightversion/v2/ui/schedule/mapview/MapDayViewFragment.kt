/*
 * Shows one day's appointments as markers on a Google map inside the schedule screen. The shared
 * date in the screen model drives loading: once the map is ready, or when the date changes while a
 * map exists, that day's appointments are fetched and posted to a LiveData. The filtered view of
 * that list triggers a full redraw, which removes the previous markers, adds one marker per
 * appointment tagged with that appointment, and by default moves the camera to fit them all. The
 * fragment forwards its own lifecycle callbacks to the embedded MapView, and the map reference
 * stays null until onMapReady supplies it.
 */
package com.wellevia.lightversion.v2.ui.schedule.mapview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentScheduleDayViewMapBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.schedule.BaseScheduleFragment
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlay
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import timber.log.Timber

import java.lang.ref.WeakReference
import java.util.Calendar

/**
 * Implementing OnMapReadyCallback lets getMapAsync hand the GoogleMap back to this fragment's
 * onMapReady.
 */
class MapDayViewFragment : BaseScheduleFragment(), OnMapReadyCallback {

    override fun getAnalyticsScreenName(): String = "MAP_CALENDAR_SELECTED"


    /**
     * Null until onMapReady runs, so date changes and marker adds are skipped before then.
     */
    private var map: GoogleMap? = null
    private var mapView: MapView? = null

    lateinit var bindings: FragmentScheduleDayViewMapBinding
    private val customerDetailsUseCase =  CustomerDetailsUseCase()

    private val appointmentViewModel = AppointmentViewModel()




    /**
     * Starts as null, so a redraw before the first load finishes only clears the map and returns.
     */
    override val appointments = MutableLiveData<List<Appointment>>(null)
    /**
     * Built on first access, which is the observe call in onViewCreated, after the model is
     * available.
     */
    val filteredAppointments by lazy {
        model.filteredAppointments(appointments)
    }

    /**
     * Holds every marker from the last redraw so the next redraw can remove them before adding new
     * ones.
     */
    private val markers: MutableList<Marker> = mutableListOf()
    private val overlays: MutableList<GroundOverlay> = mutableListOf()

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val textPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = Color.WHITE
            textSize = 14.getPx().toFloat()
            textAlign = Paint.Align.CENTER
            typeface = ResourcesCompat.getFont(requireContext(), R.font.circular_pro_bold)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindings = FragmentScheduleDayViewMapBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST, null)

        // Drops any GoogleMap from an earlier view, so nothing draws on it before the new view's
        // onMapReady arrives.
        map = null

        with(bindings.xmlMapView) {
            mapView = this
            // MapView needs its lifecycle calls forwarded, starting with onCreate here; the
            // overrides below forward the rest.
            onCreate(savedInstanceState)
            this.getMapAsync(this@MapDayViewFragment)
        }

        // Dates that arrive before the map is ready are ignored here, because onMapReady loads the
        // current date itself.
        model.sharedDate.observe(viewLifecycleOwner) {
            if (map != null) {
                loadAppointments(it)
            }
        }

        // The emitted list is ignored; displayAppointmentsOnMap reads the current LiveData values
        // itself.
        filteredAppointments.observe(viewLifecycleOwner) { _ ->
            displayAppointmentsOnMap()
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView?.onStop()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        // The MapView is destroyed and released before the base view teardown, so later lifecycle
        // calls skip it through the null check.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.isMyLocationEnabled = false
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
        googleMap.isTrafficEnabled = false

        googleMap.uiSettings.isMapToolbarEnabled = false

        googleMap.setInfoWindowAdapter(
            AppointmentInfoAdapter(
                layoutInflater
            )
        )

        // Returning false keeps the map's default click handling, which shows the info window and
        // moves to the marker, alongside opening the appointment flow. Markers whose tag is not an
        // Appointment open nothing.
        googleMap.setOnMarkerClickListener {
            val tag = it.tag
            if (tag is Appointment) {
                AppointmentFlowActivity.start(baseActivity, tag.id)
            }
            false
        }

        // Loads any date that was set before the map became ready.
        model.sharedDate.value?.let {
            loadAppointments(it)
        }

        // Each time the camera settles, the markers are rebuilt without re-centring. While an info
        // window is open the redraw is skipped, because removing the markers would close that
        // window.
        map?.setOnCameraIdleListener {
            if (markers.none { it.isInfoWindowShown }) {
                displayAppointmentsOnMap(false)
            }
        }

    }

    override fun loadData(
        invalidateCache: Boolean,
        onlyCacheIfExists: Boolean
    ) {
        loadAppointments(model.sharedDate.value, invalidateCache, onlyCacheIfExists)
    }

    /**
     * A null date loads nothing. On error the failure is only logged and appointments keeps its
     * previous list. postValue delivers the result on the main thread from whatever thread the
     * subscriber runs on.
     */
    private fun loadAppointments(
        date: Calendar?,
        invalidateCache: Boolean = false,
        onlyCacheIfExists: Boolean = false
    ) {
        if (date != null) {
            scheduleUseCase.getSortedAppointmentsForDay(date, invalidateCache, onlyCacheIfExists)
                .compose(applySchedulers(WeakReference(this))).subscribe({
                    appointments.postValue(it)
                }, {
                    Timber.e(it)
                })
        }
    }

    /**
     * centerMap is true for data changes and false for the camera-idle redraw, so panning does not
     * snap the camera back.
     */
    private fun displayAppointmentsOnMap(centerMap: Boolean = true) {
        markers.forEach { it.remove() }
        markers.clear()

        overlays.forEach { it.remove() }
        overlays.clear()

        // Falls back to the unfiltered list when the filtered value is null. If both are null it
        // returns after clearing, which leaves the map empty.
        val appointments = filteredAppointments.value ?: this.appointments.value ?: return

        appointments.forEachIndexed { _, appointment ->
            val gps = customerDetailsUseCase.getAppointmentGpsLocation(appointment)

            val options = MarkerOptions()
            options.position(LatLng(gps.latitude, gps.longitude))

            // With the default info window anchor of (0.5, 0), V becomes 2.2, which places the
            // window 2.2 icon heights below the icon's top edge.
            val offset = 2.2f
            options.infoWindowAnchor(
                options.infoWindowAnchorU,
                options.infoWindowAnchorV + offset
            )

            map?.addMarker(options)?.also {
                markers.add(it)
                it.tag = appointment

                // blockingFirst holds the calling thread until the icon emits, and this repeats
                // once for each appointment in the redraw.
                val icon = appointmentViewModel.createAppointmentCustomMarker(
                    requireContext(),
                    appointment,
                    backgroundColor = appointmentViewModel.scheduleBackgroundColor(appointment)
                ).blockingFirst()
                it.setIcon(BitmapDescriptorFactory.fromBitmap(icon))
            }
        }

        if (centerMap) {
            centerMapOnAppointments(appointments)
        }

    }

    private fun bitmapFromDrawable(context: Context, drawableResId: Int): Bitmap {
        val d = AppCompatResources.getDrawable(context, drawableResId)!!
        val bitmap = Bitmap.createBitmap(d.intrinsicWidth, d.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        d.setBounds(0, 0, canvas.width, canvas.height)
        d.draw(canvas)
        return bitmap
    }

    private fun addIndexNumber(bitmap: Bitmap, number: Int): Bitmap {
        val canvas = Canvas(bitmap)

        canvas.drawBitmap(
            bitmap,
            0f,
            0f,
            textPaint
        )

        // Draw the text in the center of the marker
        val text = number.toString()
        val x = bitmap.width / 2f
        // drawText places y at the baseline, so the text is nudged down by 1.getPx() from the
        // centre.
        val y = bitmap.height / 2f + 1.getPx()
        canvas.drawText(text, x, y, textPaint)

        return bitmap
    }

    private fun centerMapOnAppointments(appointments: List<Appointment>) {
        // An empty list leaves the camera where it is. LatLngBounds.Builder.build throws when no
        // point has been included.
        if (appointments.isNotEmpty()) {

            val builder = LatLngBounds.builder()
            for (appointment in appointments) {
                val gps = customerDetailsUseCase.getAppointmentGpsLocation(appointment)
                builder.include(LatLng(gps.latitude, gps.longitude))
            }

            // The bounds cover every appointment, with a padding of 70.getPx() pixels around the
            // edges.
            val center = CameraUpdateFactory.newLatLngBounds(builder.build(), 70.getPx())

            map?.animateCamera(center)

        }
    }

}
