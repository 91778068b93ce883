/*
 * Shows the available jobs as a horizontal, snapping strip of cards over a Google map. The map has
 * one marker per available job, plus markers for assigned appointments that are neither past nor
 * completed. The map arrives asynchronously, and only after it has loaded does the fragment style
 * it and start observing the shared view model's selected job, filtered available jobs and
 * filtered assigned jobs. Selection flows both ways: settling the card scroll or tapping a job
 * marker posts a new selectedJob, and observing it recolours markers, scrolls the cards and zooms
 * the camera. Both marker lists mirror what is on the map and are emptied and rebuilt whenever
 * their source list changes.
 */
package com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.mapview

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAvailableJobsMapBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.local_parts.MarginItemDecoration
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.AvailableJobsAdapter
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.AvailableJobsViewModel
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.BaseAvailableJobsFragment
import com.wellevia.lightversion.v2.ui.util.MiddleItemFinder
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.bridelor.technicians.data.extensions.isSameDay
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobItem
import com.bridelor.technicians.data.model.entities.Location
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.LocationUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import java.lang.ref.WeakReference
import timber.log.Timber

class AvailableJobsMapViewFragment : BaseAvailableJobsFragment(), OnMapReadyCallback {

    /**
     * Scoped to the host activity, so selection, filters and emptyStateCollapsed are shared with
     * any other fragment of that activity that uses this view model.
     */
    private val viewModel: AvailableJobsViewModel by activityViewModels()
    private val customerDetailsUseCase: CustomerDetailsUseCase = CustomerDetailsUseCase()
    private var map: GoogleMap? = null
    private var mapView: MapView? = null

    lateinit var bindings: FragmentAvailableJobsMapBinding

    /**
     * Markers for available jobs, each tagged with its AvailableJobItem; refreshMarkersIcons casts
     * every tag here to that type, so no other kind of marker may be added.
     */
    private val markers: MutableList<Marker> = mutableListOf()
    /**
     * Markers for assigned appointments, each tagged with its Appointment, which
     * refreshMarkersIcons and onMarkerClicked rely on.
     */
    private val assignedJobsMarkers: MutableList<Marker> = mutableListOf()

    /**
     * Built on first access, which happens in refreshRecyclerView or in the selectedJob observer.
     */
    private val jobsAdapter by lazy { AvailableJobsAdapter(onItemClick, true) }
    private val appointmentViewModel = AppointmentViewModel()
    val appointmentUseCase = AppointmentUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings =
            FragmentAvailableJobsMapBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the latest map renderer before the MapView is created; no callback is needed
        // for the result.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST, null)
        mapView = bindings.xmlMapView
        // MapView needs every lifecycle event forwarded by hand; the overrides below do this,
        // starting here with the saved state.
        mapView?.onCreate(savedInstanceState)
        // onMapReady is invoked later with the map; until then map stays null and marker calls do
        // nothing.
        mapView?.getMapAsync(this)

        bindings.recyclerView.apply {
            addItemDecoration(MarginItemDecoration(7.getPx()))
        }
        // Snapping settles one card in the centre, which is the item MiddleItemFinder reports once
        // scrolling stops.
        LinearSnapHelper().attachToRecyclerView(bindings.recyclerView)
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
        // Nulled after destroy so the lifecycle forwards that follow become no-ops instead of
        // touching a destroyed map view.
        mapView?.onDestroy()
        mapView = null
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // Deferred until the map has loaded, by which point the card list has been measured; its
        // height becomes the bottom padding so camera centring and controls stay above the cards.
        map?.setOnMapLoadedCallback {
            map?.let {
                it.setPadding(
                    20.getPx(),
                    20.getPx(),
                    20.getPx(),
                    bindings.recyclerView.measuredHeight
                )
                it.uiSettings.isZoomControlsEnabled = false

                val locationUseCase = LocationUseCase(WeakReference(requireContext()))
                // Enabling the my-location layer without location permission throws a
                // SecurityException, so it is turned on only when permission is held.
                if (locationUseCase.hasLocationPermission()) {
                    it.uiSettings.isMyLocationButtonEnabled = true
                    it.isMyLocationEnabled = true
                }
                it.mapType = GoogleMap.MAP_TYPE_NORMAL
                it.isTrafficEnabled = false
                it.uiSettings.isMapToolbarEnabled = false

                it.setOnMarkerClickListener { marker ->
                    onMarkerClicked(marker)
                }

                // Only user gestures collapse the empty state; the animateCamera calls made by
                // this fragment report a different reason and leave it alone.
                it.setOnCameraMoveStartedListener { reason ->
                    if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                        viewModel.emptyStateCollapsed = true
                    }
                }

                // Tapping the map collapses the empty state.
                it.setOnMapClickListener { _ ->
                    viewModel.emptyStateCollapsed = true
                }
            }

            // Observers are registered only after the map has loaded, so marker work never runs
            // against a null map. LiveData replays the current value, so existing data is drawn at
            // once.
            viewModel.selectedJob.observe(viewLifecycleOwner) {
                refreshMarkersIcons()
                scrollToAppointment(it)
                centerMapOnAppointment(it)
                jobsAdapter.selectedJob = it
                // A full refresh is used so every card redraws with or without the selection
                // highlight.
                jobsAdapter.notifyDataSetChanged()
            }

            viewModel.filteredAvailableJobs.observe(viewLifecycleOwner) {
                refreshData()
            }

            viewModel.filteredAssignedJobs.observe(viewLifecycleOwner) {
                displayAssignedJobsOnMap()
            }
        }
    }

    private fun refreshData() {
        refreshRecyclerView()
        displayAppointmentsOnMap()
    }

    private fun refreshRecyclerView() {
        // A null layout manager marks the first call: the adapter and the scroll listener are
        // attached only once, so repeated refreshes do not stack MiddleItemFinder listeners.
        if (bindings.recyclerView.layoutManager == null) {
            bindings.recyclerView.apply {
                adapter = jobsAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.HORIZONTAL,
                    false
                )

                addOnScrollListener(
                    MiddleItemFinder(
                        requireContext(),
                        layoutManager as LinearLayoutManager,
                        appointmentScrollCallback,
                        0
                    )
                )
            }
        }
        jobsAdapter.user = viewModel.currentUser
        jobsAdapter.submitList(viewModel.filteredAvailableJobs.value)
        showWalkthroughIfNeeded()
    }

    /**
     * The middle index points into filteredAvailableJobs, the same list given to the adapter;
     * getOrNull ignores indices outside it, such as -1.
     */
    private val appointmentScrollCallback = object : MiddleItemFinder.MiddleItemCallback {
        override fun scrollFinished(middleElement: Int) {
            viewModel.filteredAvailableJobs.value?.getOrNull(middleElement)
                ?.let { viewModel.selectedJob.postValue(it) }
        }
    }

    /**
     * Runs only in walkthrough mode with no step active. It records the selected card's funnelId,
     * then advances to the card step after 100 ms.
     */
    private fun showWalkthroughIfNeeded() {
        if (WalkthroughUseCase.isInWalkthroughMode &&
            WalkthroughUseCase.currentStep.value == AppWalkthroughStep.NONE
        ) {
            WalkthroughUseCase.apply {
                highlitedAppointmentFunnelId = jobsAdapter.selectedJob?.funnelId
            }
            bindings.recyclerView.postDelayed({
                WalkthroughUseCase.currentStep.value = AppWalkthroughStep.AVAILABLE_JOB_CARD
            }, 100)
        }
    }

    private fun displayAppointmentsOnMap(centerMap: Boolean = true) {
        markers.forEach { it.remove() }
        markers.clear()
        val jobs = viewModel.filteredAvailableJobs.value ?: return
        jobs.forEach {
            // A null latitude or longitude falls back to 0.0 before scrambling. Available jobs are
            // shown at scrambled positions, while assigned appointments use their real GPS
            // location.
            val scrambledLocation = customerDetailsUseCase.scrambleGPSCoordinates(
                Location(
                    it.latitude ?: 0.0,
                    it.longitude ?: 0.0
                )
            )
            val pin = MarkerOptions().position(
                LatLng(
                    scrambledLocation.latitude,
                    scrambledLocation.longitude
                )
            )
            // addMarker is skipped while map is null; the tag lets click handling and icon refresh
            // recover the job.
            map?.addMarker(pin)?.let { marker ->
                markers.add(marker)
                marker.tag = it
            }
            // Called inside the loop, so every marker's icon is rebuilt after each addition; with
            // 4 jobs that is 1+2+3+4 = 10 icon builds.
            refreshMarkersIcons()
        }
        if (centerMap) centerMapOnAppointments()
    }

    private fun displayAssignedJobsOnMap() {
        assignedJobsMarkers.forEach { it.remove() }
        assignedJobsMarkers.clear()
        val jobs = viewModel.filteredAssignedJobs.value ?: return
        // Past or completed appointments get no marker, although centerMapOnAppointments still
        // includes every assigned job in its bounds.
        jobs.filterNot {
            it.isPastAppointment() || it.isCompleted()
        }.forEach {
            val location = customerDetailsUseCase.getAppointmentGpsLocation(it)
            val markerOptions = MarkerOptions().position(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
            map?.addMarker(markerOptions)?.let { marker ->
                assignedJobsMarkers.add(marker)
                marker.tag = it
            }
        }

        refreshMarkersIcons()
        centerMapOnAppointments()
    }

    private fun refreshMarkersIcons() {
        markers.forEach { marker ->
            val appointment = marker.tag as AvailableJobItem
            // Matched by equality with the selected job: it gets a red border and z-index 10 so it
            // draws above the white-bordered ones at 1.
            val color = if (appointment == viewModel.selectedJob.value)
                Color.RED else Color.WHITE

            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    appointmentViewModel.createAppointmentCustomMarker(
                        requireContext(),
                        job = appointment,
                        borderColor = color
                    ).blockingFirst()
                )
            )
            marker.setZIndex(
                if (appointment == viewModel.selectedJob.value) 10F else 1F
            )
        }
        assignedJobsMarkers.forEach { marker ->
            val appointment = marker.tag as Appointment
            // Assigned markers get a colour resource id depending on whether their date falls on
            // the selected job's day; with no selection the null date is passed to isSameDay.
            val color = if (appointment.date.isSameDay(viewModel.selectedJob.value?.date))
                R.color.sameDayAppointmentBackground
            else
                R.color.differentDayAppointmentBackground
            marker.setIcon(
                BitmapDescriptorFactory.fromBitmap(
                    appointmentViewModel.createAppointmentCustomMarker(
                        requireContext(),
                        appointment,
                        backgroundColor = color
                    ).blockingFirst()
                )
            )
        }
    }

    private fun centerMapOnAppointments() {
        // Collects every available job at its scrambled position and every assigned appointment at
        // its real position into one bounding box.
        val builder = LatLngBounds.builder()
        viewModel.filteredAvailableJobs.value?.forEach {
            val scrambledLocation = customerDetailsUseCase.scrambleGPSCoordinates(
                Location(
                    it.latitude ?: 0.0,
                    it.longitude ?: 0.0
                )
            )
            builder.include(
                LatLng(
                    scrambledLocation.latitude,
                    scrambledLocation.longitude
                )
            )
        }
        viewModel.filteredAssignedJobs.value?.forEach {
            val location = customerDetailsUseCase.getAppointmentGpsLocation(it)
            builder.include(
                LatLng(
                    location.latitude,
                    location.longitude
                )
            )
        }
        // build() throws when no point was included, for example when both lists are empty or
        // null; this and any animation error are logged and leave the camera where it was.
        try {
            // 70 dp of padding is converted to pixels and keeps the outer markers off the edge of
            // the map.
            val update = CameraUpdateFactory.newLatLngBounds(builder.build(), 70.getPx())
            map?.animateCamera(update)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    private fun centerMapOnAppointment(appointment: AvailableJobItem) {
        val scrambledLocation = customerDetailsUseCase.scrambleGPSCoordinates(
            Location(
                appointment.latitude ?: 0.0,
                appointment.longitude ?: 0.0
            )
        )
        // Zooms to level 15 on the selected job's scrambled position, the same point its marker
        // uses.
        val update = CameraUpdateFactory.newLatLngZoom(
            LatLng(
                scrambledLocation.latitude,
                scrambledLocation.longitude
            ), 15f
        )
        map?.animateCamera(update)
    }

    private fun onMarkerClicked(marker: Marker): Boolean {
        when (marker.tag) {
            is AvailableJobItem -> viewModel.selectedJob.postValue(marker.tag as AvailableJobItem)
            is Appointment -> AppointmentFlowActivity.start(
                baseActivity, (marker.tag as Appointment).id
            )
        }
        // Returning false keeps the map's default marker-tap handling, which moves the camera to
        // the marker and shows its info window.
        return false
    }

    private fun scrollToAppointment(appt: AvailableJobItem) {
        // indexOf matches by equality and yields -1 for a job not in the list; that case is
        // skipped.
        viewModel.filteredAvailableJobs.value?.indexOf(appt)?.let {
            if (it >= 0)
                bindings.recyclerView.smoothScrollToPosition(it)
        }
    }
}
