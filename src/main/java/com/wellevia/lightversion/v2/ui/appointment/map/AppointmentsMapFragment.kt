/*
 * Shows upcoming appointments as labelled pins on a Google map, plus one selected appointment
 * drawn with its own icon, and moves the camera to fit them. Assigning appointmentsList drops past
 * dates and redraws the pins. Assigning selectedAppointment removes that appointment from the list
 * and redraws its separate marker on top. onMapReady draws both sets and then centers once; pins
 * are added only where mMap is non-null. Camera moves pass through a handler that waits 500 ms and
 * cancels any pending move, so only the last request in that window runs.
 */
package com.wellevia.lightversion.v2.ui.appointment.map

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailableJobMapMarkerBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.createFromVector
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapPinBackgroundDrawable
import com.wellevia.lightversion.v2.ui.appointment.base.BaseMapFragment
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.utils.Events
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppointmentsMapFragment : BaseMapFragment() {

    /**
     * The list filter runs before the selected marker is drawn, so the selected appointment never
     * also appears as a plain pin. The redraw at the end uses the default centerMap = true, so
     * every assignment also recenters the camera.
     */
    var selectedAppointment: Appointment? = null
        set(value) {
            field = value
            if (appointmentsList.isNotEmpty() && selectedAppointment != null) {
                if (appointmentsList.any { it.id == value?.id }) {
                    appointmentsList = appointmentsList.filter { it.id != value?.id }
                }
            }
            displaySelectedAppointmentOnMap()
        }

    /**
     * Each assignment keeps only entries whose date is not past. For example, three appointments
     * with one past leaves two stored. The pins are then rebuilt without moving the camera.
     */
    var appointmentsList: List<Appointment> = listOf()
        set(value) {
            field = value.filter { !it.date.isPast() }
            displayAppointmentsOnMap(false)
        }

    private var mapAnimationHandler = Handler(Looper.getMainLooper())
    private var selectedAppointmentMarker: Marker? = null
    private var cameraZoomHandler = Handler()


    /**
     * These are the list pins, each tagged with its Appointment. refreshMarkersIcons casts the tag
     * back to render the label.
     */
    private val markers = ArrayList<Marker>()

    private val customerDetailsUseCase = CustomerDetailsUseCase()
    private val appointmentViewModel = AppointmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        super.onMapReady(googleMap)
        displayAppointmentsOnMap(false)
        // Both draws skip centering so that the single call below fits the selected pin and the
        // list pins together.
        displaySelectedAppointmentOnMap(false)
        centerMapOnAppointments()
    }


    /**
     * When the base class's appointment is null, nothing happens. Otherwise the camera goes to the
     * location from getAppointmentGpsLocation at zoom level 16.
     */
    override fun setCameraZoom(forceAnimate: Boolean) {
        val appointment = appointment ?: return
        cameraZoomHandler.removeCallbacksAndMessages(null)
        val loc = CustomerDetailsUseCase().getAppointmentGpsLocation(appointment)
        val newZoom = 16.0f
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(loc.latitude, loc.longitude), newZoom)
        animateWithCameraUpdate(update, forceAnimate)
    }


    /**
     * The FirstUserLocationDetermined handler below calls this method, so that event has no
     * visible effect in this fragment.
     */
    override fun showAppointmentLocationOnMap() {
        // no-op
    }

    private fun displayAppointmentsOnMap(centerMap: Boolean = true) {
        // Old pins are removed from both the map and the list first, so a redraw never leaves
        // duplicates behind.
        markers.forEach { it.remove() }
        markers.clear()

        appointmentsList.forEach { item: Appointment ->
            val markerOpts = MarkerOptions()
            // Pins are placed at scrambleGPSCoordinates output, while centering builds its bounds
            // from getAppointmentGpsLocation.
            val gpsLoc = customerDetailsUseCase.scrambleGPSCoordinates(item.gpsLocation)
            val coords =
                LatLng(gpsLoc.latitude, gpsLoc.longitude)
            markerOpts.position(coords)
            mMap?.addMarker(markerOpts)?.let { marker ->
                markers.add(marker)
                marker.tag = item
            }
            // This runs once per appointment and re-renders every pin added so far. For three
            // appointments that is 1 + 2 + 3 = 6 renders.
            refreshMarkersIcons()
        }
        if (centerMap) {
            centerMapOnAppointments()
        }
    }

    private fun displaySelectedAppointmentOnMap(centerMap: Boolean = true) {
        // Building the marker icon needs requireContext, so without a context the method returns
        // before touching any marker.
        context ?: return
        // The previous marker is removed even when selectedAppointment is now null, so clearing
        // the selection takes its pin off the map.
        selectedAppointmentMarker?.remove()
        selectedAppointment?.let { item: Appointment ->
            val markerOpts = MarkerOptions()
            val gpsLoc = customerDetailsUseCase.scrambleGPSCoordinates(item.gpsLocation)
            val coords = LatLng(gpsLoc.latitude, gpsLoc.longitude)
            markerOpts.position(coords)
            markerOpts.icon(
                BitmapDescriptorFactory.fromBitmap(
                    createFromVector(
                        requireContext(), R.drawable.ic_this_job
                    )
                )
            )
            mMap?.addMarker(markerOpts)?.let { marker ->
                selectedAppointmentMarker = marker
                marker.tag = item
                // A z-index of 10, against 1 for list pins, keeps the selected marker drawn above
                // any overlapping pin.
                marker.zIndex = 10f
            }
            if (centerMap) {
                centerMapOnAppointments()
            }
        }
    }

    /**
     * The selected appointment comes first, followed by the list. When both are empty, the
     * overload below moves nothing.
     */
    fun centerMapOnAppointments() {
        val appList: MutableList<Appointment> = mutableListOf()
        selectedAppointment?.let { appList.add(it) }
        appList.addAll(appointmentsList)
        centerMapOnAppointments(appList)
    }

    fun centerMapOnAppointment(appointment: Appointment) {
        centerMapOnAppointments(listOf(appointment))
    }


    fun centerMapOnAppointments(appointments: List<Appointment>) {
        // Center the map
        if (appointments.isNotEmpty()) run {
            val builder: LatLngBounds.Builder = LatLngBounds.builder()
            for (apt in appointments) {
                val loc = customerDetailsUseCase.getAppointmentGpsLocation(apt)
                builder.include(LatLng(loc.latitude, loc.longitude))
            }
            // The bounds are padded by 70.getPx() pixels, so the edge pins stay inside the view.
            val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 70.getPx())
            animateCamera(update)
        }
    }

    private fun animateCamera(cameraUpdate: CameraUpdate) {
        // Any pending move is cancelled first, so rapid calls collapse into the last one, which
        // runs after 500 ms.
        mapAnimationHandler.removeCallbacksAndMessages(null)
        mapAnimationHandler.postDelayed({
            mMap?.animateCamera(cameraUpdate)
        }, 500)
    }

    /**
     * blockingFirst blocks the calling thread until the computation-thread render returns its
     * bitmap. Each pin then gets z-index 1, below the selected marker.
     */
    private fun refreshMarkersIcons() {
        markers.forEach { marker ->
            val bitmapForAppointment = createAppointmentCustomMarker(marker.tag as Appointment)
                .blockingFirst()
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmapForAppointment))
            marker.zIndex = 1f
        }
    }

    @SuppressLint("InflateParams")
    private fun createAppointmentCustomMarker(
        appointment: Appointment? = null,
        job: AvailableJobItem? = null,
        @ColorInt borderColor: Int = Color.WHITE
    ): Observable<Bitmap> {
        // Inflating the pin layout and rendering the IconGenerator bitmap both happen inside the
        // callable, on the computation scheduler.
        return Observable.fromCallable {
            val generator = IconGenerator(context)
            val view = AvailableJobMapMarkerBinding.inflate(LayoutInflater.from(context))

            view.root.background = MapPinBackgroundDrawable(
                MapPinBackgroundDrawable.ArrowDirection.DOWN, ContextCompat.getColor(
                    requireContext(), R.color.pulsBlue
                ), borderColor, false
            )
            val text =
                getPinTextForAppointment(appointment!!)
            view.tvContent.text = text
            // The generator's own background is cleared, so the MapPinBackgroundDrawable on the
            // inflated view is the only pin shape drawn.
            generator.setBackground(null)
            generator.setContentView(view.root)
            generator.makeIcon()
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * EventBus delivers this event on the main thread, where map and view work is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.FirstUserLocationDetermined) {
        showAppointmentLocationOnMap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This unregistration pairs with the registration in onViewCreated, so the subscription
        // lasts only as long as the view.
        EventBus.getDefault().unregister(this)
    }

    /**
     * When mainDevice is null, the label ends with the line break followed by an empty title.
     */
    private fun getPinTextForAppointment(appt: Appointment): String {
        // This gives the formatted date, a line break, then the device title.
        return appointmentViewModel.formattedDate(appt) + "\n" + (appt.mainDevice?.title ?: "")
    }

}
