/*
 * Shows a technician's working areas both as polygons on a Google map and as a list in a bottom
 * sheet, and keeps the two views in step. Once the map is ready, the areas are loaded. Each area's
 * GeoJSON is turned into map polygons whose tag holds the area id, and that id is how a tapped
 * polygon is linked back to its area. The list adapter and the map share the same WorkingArea
 * objects, so both read the same highlighted and selected flags. Tapping a row or a polygon
 * changes the highlight, moves an info-window pin and moves the camera. Selection changes are sent
 * to the server and undone if the save fails.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAvailabilityWorkingAreasBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.MapPinBackgroundDrawable
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentFragment
import com.wellevia.lightversion.v2.ui.availability.infoscreens.NoWorkAreaSelectedDialog
import com.wellevia.lightversion.v2.ui.availability.workingareas.zipcodes.AreasZipCodesActivity
import com.wellevia.lightversion.v2.ui.shared.HalfExpandingBottomSheetCallback
import com.wellevia.lightversion.v2.ui.util.CustomLinearSmoothScroller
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
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonMultiPolygon
import com.google.maps.android.data.geojson.GeoJsonPolygon
import com.bridelor.technicians.data.model.entities.WorkingArea
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import org.json.JSONObject
import timber.log.Timber
import java.lang.ref.WeakReference

class WorkingAreasFragment : BaseAppointmentFragment(), OnMapReadyCallback {
    /**
     * Set in onCreateView. Any use of it before that throws, because it is lateinit.
     */
    lateinit var bindings: FragmentAvailabilityWorkingAreasBinding
    private val availabilityUseCase = AvailabilityUseCase()

    /**
     * Stays null until onMapReady. The map calls go through ?., so they do nothing before then.
     */
    private var mMap: GoogleMap? = null
    private lateinit var mapView: MapView
    private var halfExpandedCallback: HalfExpandingBottomSheetCallback? = null

    /**
     * Null until the load succeeds. The adapter gets this same list, so changing an item's flags
     * here changes what the list shows.
     */
    private var workingAreas: List<WorkingArea>? = null
    /**
     * Cache filled by getBoundsForArea. Nothing in the shown code clears it.
     */
    private val areaBounds = mutableMapOf<WorkingArea, LatLngBounds>()
    /**
     * Every polygon drawn, several per area when the area is a MultiPolygon. Colours, camera
     * fitting and bounds lookups all read this list.
     */
    private val mapPolygons = mutableListOf<Polygon>()

    /**
     * Padding in pixels used when fitting the camera to bounds.
     */
    private var mapCenterPadding = 10.getPx().toInt()

    private val scroller: CustomLinearSmoothScroller by lazy {
        CustomLinearSmoothScroller(requireContext())
    }

    private val bottomSheetBehavior: BottomSheetBehavior<View> by lazy {
        BottomSheetBehavior.from(bindings.bottomSheetHolder.root)
    }

    /**
     * Inflated once and then reused as the view for every info window. Its text is set to the
     * tapped area's title before each showInfoWindow.
     */
    private val areaPinInfoView: TextView by lazy {
        val text = LayoutInflater.from(context).inflate(
            R.layout.availability_working_area_map_marker_view,
            null,
            false
        ) as TextView
        text.text = "Area 1"
        text.background = MapPinBackgroundDrawable(MapPinBackgroundDrawable.ArrowDirection.DOWN)
        text
    }

    /**
     * The 1x1 bitmap gets no pixels drawn into it, so only the info window shows, not a visible
     * pin. The value is computed once. It is only read from onMapAreaTapped, which is reached from
     * polygon clicks or list rows; both exist only after onMapReady, so mMap is already set by
     * then.
     */
    private val mapMarker: Marker? by lazy {
        val markerOptions = MarkerOptions()
            .position(LatLng(0.0, 0.0))
            .icon(
                BitmapDescriptorFactory.fromBitmap(
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                )
            )

        val marker = mMap?.addMarker(markerOptions)
        marker?.setInfoWindowAnchor(0.8f, 1f)

        marker
    }

    //region Lifecycle

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindings = FragmentAvailabilityWorkingAreasBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView = bindings.map

        // Must run before the MapView's onCreate and getMapAsync below.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST, null)
        // A MapView needs its host's lifecycle calls passed on to it. This call and the overrides
        // below do that.
        bindings.map.onCreate(savedInstanceState)
        // onMapReady is called later with the map. Everything that draws on the map starts from
        // there.
        bindings.map.getMapAsync(this)

        // When the sheet settles, its height may have changed, so the map padding is worked out
        // again to keep content above the sheet.
        halfExpandedCallback = HalfExpandingBottomSheetCallback(
            WeakReference(bindings.bottomSheetHolder.root),
            WeakReference(bottomSheetBehavior),
            180.getPx(),
            0.4f,
            object : HalfExpandingBottomSheetCallback.Listener {
                override fun setteled() {
                    refreshMapPadding()
                }
            },
            WeakReference(bindings.rvAreas),
            false
        )

        bottomSheetBehavior.setBottomSheetCallback(halfExpandedCallback)

        bindings.btnBack.setOnClickListener {
            findNavController().popBackStack()
        }

        bindings.btnInfo.setOnClickListener {
            startActivity(Intent(context, WorkingAreasTipsActivity::class.java))
        }

        bindings.btnZipCodes.setOnClickListener {
            startActivity(Intent(context, AreasZipCodesActivity::class.java))
        }

        ((bindings.bottomSheetMainContent.parent) as? ViewGroup)?.removeView(bindings.bottomSheetMainContent)
        // The content was taken out of its parent on the line above, because addView throws if the
        // child already has a parent.
        bindings.bottomSheetHolder.fragmentContainer.addView(bindings.bottomSheetMainContent)
    }

    override fun onStart() {
        super.onStart()
        bindings.map.onStart()
    }

    override fun onResume() {
        super.onResume()
        bindings.map.onResume()
    }

    /**
     * The map is paused before the fragment's own onPause, the reverse of the order used in
     * onStart and onResume.
     */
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

    /**
     * Uses mapView, which was assigned in onViewCreated.
     */
    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun getAnalyticsScreenName(): String = "WORKING_AREAS_SCREEN"
    //endregion

    //region Map

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored first so that the helpers called below, and the lazy mapMarker, can see the map.
        this.mMap = googleMap

        googleMap.uiSettings?.isZoomControlsEnabled = false
        mMap?.uiSettings?.isMyLocationButtonEnabled = false
        mMap?.isMyLocationEnabled = false
        mMap?.mapType = GoogleMap.MAP_TYPE_NORMAL
        mMap?.isTrafficEnabled = false
        mMap?.uiSettings?.isMapToolbarEnabled = false

        // The polygon's tag, an area id, is mapped back to its WorkingArea. Clicks on polygons
        // whose area can't be found are ignored by onMapAreaTapped.
        mMap?.setOnPolygonClickListener { polygon ->
            onMapAreaTapped(polygon.getWorkingAreaForPolygon())
        }

        // Because getInfoWindow returns a view, it replaces the whole window. getInfoContents is
        // therefore never needed.
        mMap?.setInfoWindowAdapter(object : GoogleMap.InfoWindowAdapter {
            override fun getInfoWindow(marker: Marker): View {
                return areaPinInfoView
            }

            override fun getInfoContents(marker: Marker): View? {
                return null
            }
        })

        // Posted to the queue so it runs after the current pass, by which time the sheet's height
        // may be known.
        Handler().post {
            refreshMapPadding()
        }

        // Moves the camera to the user's last known location at first. Once areas load,
        // displayAreasOnMap refits the camera to the polygons.
        centerMapOnUserLocation()

        loadWorkingAreas()
    }

    private fun refreshMapPadding() {
        // If the sheet has no height yet, this is 0 and the padding becomes the negative overlap
        // value.
        val height = bindings.bottomSheetHolder.root?.height ?: 0
        halfExpandedCallback?.spaceFromTopOfParent()

        // Bottom padding keeps map content above the sheet, with a small overlap. For example, a
        // 500 px sheet with 20.getPx() at 60 gives 440 px of padding.
        mMap?.setPadding(0, 0, 0, height - 20.getPx().toInt())
    }

    /**
     * The result goes first into the list and then onto the map. Failures are only logged here,
     * apart from whatever handleError does.
     */
    private fun loadWorkingAreas() {
        availabilityUseCase
            .getWorkingAreas()
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this)))
            .subscribe({ workingAreas ->
                this.workingAreas = workingAreas
                refreshAreasList()

                displayAreasOnMap(workingAreas)

            }, {
                Timber.e(it)
            })
    }

    /**
     * Nothing is drawn if the map isn't ready. Areas with empty GeoJSON get no polygon, so
     * getBoundsForArea later returns null for them.
     */
    private fun displayAreasOnMap(areas: List<WorkingArea>) {
        val map = this.mMap ?: return

        areas.forEach { area ->
            if (area.geoJson.isEmpty()) {
                return@forEach
            }

            // Malformed GeoJSON text makes this throw JSONException.
            val geoJsonObject = JSONObject(area.geoJson)

            // The layer is used only to parse features. addLayerToMap is never called, and the
            // polygons are drawn by hand so that they can be tagged and recoloured.
            val geoJsonLayer = GeoJsonLayer(map, geoJsonObject)
            val features = geoJsonLayer.features


            for (feature in features) {


                // A MultiPolygon becomes one map polygon per part, all with the same area tag. Any
                // other geometry type, such as points or lines, is skipped.
                when (feature.geometry) {
                    is GeoJsonMultiPolygon -> {
                        val geoJsonPolygons = (feature.geometry as GeoJsonMultiPolygon).polygons
                        geoJsonPolygons.forEach { geoJsonPolygon ->
                            addGeoJsonPolygon(map, area, this, geoJsonPolygon)
                        }
                    }

                    is GeoJsonPolygon -> {
                        addGeoJsonPolygon(map, area, this, feature.geometry as GeoJsonPolygon)
                    }

                    else -> {}
                }
            }
        }

        // Colours are applied before the camera fits all polygons, because new polygons have only
        // the default styling.
        refreshMapPolygonsColors()
        centerMapOnAllPolygons(true)
    }

    private fun addGeoJsonPolygon(
        map: GoogleMap,
        workingArea: WorkingArea,
        fragment: WorkingAreasFragment,
        geoJsonPolygon: GeoJsonPolygon,
    ) {
        val polygonOptions = PolygonOptions()
        polygonOptions.clickable(true)
        polygonOptions.addAll(geoJsonPolygon.outerBoundaryCoordinates)
        // The inner boundaries become holes, so cut-out regions are not filled.
        polygonOptions.holes.addAll(geoJsonPolygon.innerBoundaryCoordinates)

        val polygon = map.addPolygon(polygonOptions)
        polygon.strokeWidth = 2.getPx().toFloat()
        // This id is the only link from a polygon back to its area. getWorkingAreaForPolygon and
        // getBoundsForArea both rely on it.
        polygon.tag = workingArea.id
        fragment.mapPolygons.add(polygon)
    }

    /**
     * Fill depends only on selected. For stroke, highlighted wins over selected. zIndex stacks
     * highlighted (10) over selected (5) over the rest (2). For example, an area that is both
     * highlighted and selected gets the selected fill, the highlighted border and z 10.
     */
    private fun refreshMapPolygonsColors() {
        val context = context ?: return
        mapPolygons.forEach { polygon ->
            val polygonArea = polygon.getWorkingAreaForPolygon() ?: return@forEach

            polygon.fillColor =
                if (polygonArea.selected) {
                    ContextCompat.getColor(context, R.color.availability_work_area_selected_background)
                } else {
                    ContextCompat.getColor(context, R.color.availability_work_area_background)
                }

            polygon.strokeColor =
                if (polygonArea.highlighted) {
                    ContextCompat.getColor(context, R.color.availability_work_area_highlited_border_background)
                } else if (polygonArea.selected) {
                    ContextCompat.getColor(context, R.color.availability_work_area_selected_border_color)
                } else {
                    ContextCompat.getColor(context, R.color.availability_work_area_border_color)
                }

            polygon.zIndex =
                if (polygonArea.highlighted) {
                    10f
                } else if (polygonArea.selected) {
                    5f
                } else {
                    2f
                }
        }
    }

    private fun Polygon.getWorkingAreaForPolygon(): WorkingArea? {
        // Every polygon from addGeoJsonPolygon has an Int tag. The result is null if the list
        // hasn't loaded or no area has that id.
        val areaId = tag as Int
        val workingAreas = workingAreas ?: return null
        return workingAreas.firstOrNull { it.id == areaId }
    }
    //endregion

    //region Adapter

    fun refreshAreasList() {
        val workingAreas = workingAreas ?: return
        if (bindings.rvAreas.adapter == null) {
            bindings.rvAreas.layoutManager = LinearLayoutManager(context)
            bindings.rvAreas.adapter = WorkingAreasRecyclerViewAdapter(
                workingAreas = workingAreas,
                listener = object : WorkingAreasRecyclerViewAdapter.Listener {
                    // refreshAreasList runs first so the UI shows the change at once.
                    // saveWorkingArea then sends area.selected as the new value, and the dialog
                    // warns if nothing is selected any more.
                    override fun onAreaSelectionChanged(area: WorkingArea) {
                        refreshAreasList()
                        saveWorkingArea(area)
                        showWarningDialogIfNeeded()
                    }

                    override fun onAreaRowTapped(
                        area: WorkingArea,
                        forceHighlight: Boolean?,
                    ) {
                        onMapAreaTapped(area, forceHighlight)
                    }
                }
            )
        } else {
            val adapter = (bindings.rvAreas.adapter as WorkingAreasRecyclerViewAdapter)

            adapter.workingAreas = workingAreas
            adapter.notifyDataSetChanged()

            workingAreas.firstOrNull { it.highlighted }?.let { highlightedArea ->
                val index = workingAreas.indexOf(highlightedArea)
                // If the fragment is detached, this returns from refreshAreasList as a whole, so
                // the polygon colours are not refreshed either.
                val context = context ?: return
                // Scrolls to the highlighted area's row index, for example 2 for the third area.
                scroller.targetPosition = index
                bindings.rvAreas.layoutManager?.startSmoothScroll(scroller)
            }
        }

        refreshMapPolygonsColors()
    }

    /**
     * area is null when a tapped polygon has no matching area. In that case nothing changes.
     */
    private fun onMapAreaTapped(area: WorkingArea?, forceHighlight: Boolean? = null) {
        if (area == null) {
            return
        }

        var anyHighlighted = false

        val workingAreas = workingAreas
        if (workingAreas != null) {
            for (listItem in workingAreas) {
                if (area == listItem) {
                    // This toggles the flag unless forceHighlight is true. For example, true with
                    // null becomes false, true with true stays true, and false always becomes
                    // true. A forceHighlight of false still toggles. Every other area is cleared,
                    // so at most one area is highlighted.
                    listItem.highlighted = listItem.highlighted == false || forceHighlight == true
                    if (listItem.highlighted) {
                        anyHighlighted = true
                    }
                } else {
                    listItem.highlighted = false
                }
            }
        }

        // The pin is placed at the centre of the area's bounds. If the area has no polygons, the
        // window is hidden even when the area is highlighted.
        val areaBounds = getBoundsForArea(area)
        if (anyHighlighted && areaBounds != null) {
            areaPinInfoView.text = area.title
            mapMarker?.position = areaBounds.center
            mapMarker?.showInfoWindow()
        } else {
            mapMarker?.hideInfoWindow()
        }

        refreshAreasList()

        // With no highlight left, the camera zooms out to fit every area. Otherwise it fits only
        // the highlighted one.
        val highlightedArea = this.workingAreas?.firstOrNull { it.highlighted }
        if (highlightedArea == null) {
            centerMapOnAllPolygons(true)
        } else {
            centerMapOnArea(highlightedArea)
        }
    }

    private fun centerMapOnArea(area: WorkingArea?) {
        area ?: return
        val areaBounds = getBoundsForArea(area) ?: return

        val cu = CameraUpdateFactory.newLatLngBounds(areaBounds, mapCenterPadding)
        mMap?.animateCamera(cu)
    }

    /**
     * The isNotEmpty check keeps LatLngBounds.Builder.build from being called with no points,
     * since it throws in that case.
     */
    private fun centerMapOnAllPolygons(animated: Boolean) {
        if (mapPolygons.isNotEmpty()) {
            val bounds = LatLngBounds.Builder()
            mapPolygons.forEach {
                it.points.forEach { latlng ->
                    bounds.include(latlng)
                }
            }

            val cu = CameraUpdateFactory.newLatLngBounds(bounds.build(), mapCenterPadding)
            if (animated) {
                mMap?.animateCamera(cu)
            } else {
                mMap?.moveCamera(cu)
            }
        }
    }

    /**
     * Sends the area's current selected value. On failure, the flag is flipped back and the list
     * and colours are redrawn. The user-facing message is passed to handleError.
     */
    private fun saveWorkingArea(area: WorkingArea) {
        availabilityUseCase.setWorkingAreaActive(area.id, area.selected)
            .compose(applySchedulers(WeakReference(this)))
            .compose(
                handleError(
                    WeakReference(this),
                    "Area could not be saved. Please try again."
                )
            )
            .subscribe({
                // Silent Success
            }, {
                // Revert selection
                area.selected = !area.selected
                refreshAreasList()
            })
    }

    /**
     * Shows the dialog only when the list has loaded and no area is selected. For example,
     * deselecting the last selected area shows it. The caller ignores the returned Boolean.
     */
    private fun showWarningDialogIfNeeded(): Boolean {
        val workingAreas = workingAreas ?: return false

        val anyAreaSelected = workingAreas.any { it.selected }
        if (anyAreaSelected) {
            return false
        }

        NoWorkAreaSelectedDialog().show(
            childFragmentManager,
            "no-area-selected-dialog"
        )

        return true
    }

    /**
     * Returns null while the area has no drawn polygons. Otherwise it returns the cached bounds,
     * or builds one box from the points of all the area's polygons and caches it.
     */
    private fun getBoundsForArea(area: WorkingArea): LatLngBounds? {
        val polygons = mapPolygons.filter { it.tag == area.id }
        if (polygons.isEmpty()) {
            return null
        }

        return areaBounds[area] ?: polygons
            .let { polygons ->
                val bounds = LatLngBounds.Builder()
                polygons.forEach {
                    it.points.forEach { latlng ->
                        bounds.include(latlng)
                    }
                }
                bounds.build()
            }
            .also { bounds ->
                areaBounds[area] = bounds
            }
    }
//endregion

    //region Utilities

    private fun centerMapOnUserLocation() {
        // When no last location is known, the camera keeps its default position until the areas
        // load.
        val userCurrentLocation = UserUseCase().lastKnownUserLocation ?:
            return

        // Jumps straight to zoom 10 without animation, because the area fit that follows is
        // animated.
        val cu = CameraUpdateFactory.newLatLngZoom(LatLng(userCurrentLocation.latitude, userCurrentLocation.longitude), 10f)
        mMap?.moveCamera(cu)
    }
    //endregion


}
