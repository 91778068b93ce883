/*
 * The map and the slider edit two shared fields, location and radius, which the load step, the
 * listeners and submit all use. The map callback and the load request can finish in either order,
 * so both move the camera to location. Camera moves and slider changes enable Submit only when
 * they differ from what is stored. Submit stays disabled while a request runs.
 */
package com.wellevia.lightversion.v2.ui.preferredlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.navigation.fragment.findNavController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.wellevia.lightversion.databinding.FragmentPreferredLocationBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.domain.usecases.PreferredLocationUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

/**
 * The technician's preferred location: the map's centre is the location, the slider its radius.
 * The saved location is loaded first; Submit sends the new one.
 */
class PreferredLocationFragment : BaseFragment() {

    class BindingObject {
        /**
         * Starts false, so Submit is disabled until the map or the slider is changed.
         */
        val subbmitEnabled = ObservableBoolean(false)
        val addressText = ObservableField<String>("")
    }

    lateinit var bindings: FragmentPreferredLocationBinding
    private val bindingObject = BindingObject()
    private val preferredLocationUseCase = PreferredLocationUseCase()
    private var map: GoogleMap? = null
    /**
     * Holds 0,0 until the saved location loads or the map is moved.
     */
    private var location = LatLng(0.0, 0.0)
    private var radius = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentPreferredLocationBinding.inflate(inflater, container, false)
        bindings.data = bindingObject
        // MapView needs its lifecycle calls forwarded; this onCreate pairs with the onResume,
        // onPause and onDestroy calls below.
        bindings.mapView.onCreate(savedInstanceState)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.btnBack.setOnClickListener { findNavController().popBackStack() }
        bindings.mapView.getMapAsync { googleMap ->
            map = googleMap
            googleMap.setOnCameraIdleListener {
                // Comparing with location stops the camera move to the already stored point from
                // counting as an edit.
                if (googleMap.cameraPosition.target != location) {
                    location = googleMap.cameraPosition.target
                    // A new centre replaces the address with coordinates to five decimals; for
                    // example, 40.7128, -74.006 shows as 40.71280, -74.00600.
                    bindingObject.addressText.set("%.5f, %.5f".format(location.latitude, location.longitude))
                    bindingObject.subbmitEnabled.set(true)
                }
            }
            // Covers the map becoming ready after the load; the load callback covers the opposite
            // order.
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(location))
        }
        bindings.rangeSlider.addOnChangeListener { _, value, _ ->
            if (value != radius) bindingObject.subbmitEnabled.set(true)
            radius = value
            // The label drops the fraction: 12.7 shows as 12.
            bindings.tvRange.text = value.toInt().toString()
        }
        bindings.btnSubmit.setOnClickListener { submit() }
        loadPreferredLocation()
    }

    private fun loadPreferredLocation() {
        preferredLocationUseCase.getPreferredLocation()
            .applySchedulers(this)
            .handleError(this)
            .subscribe({
                location = LatLng(it.latitude, it.longitude)
                bindingObject.addressText.set(it.preferredLocation)
                // radius is set before the slider, so a listener call for the loaded value finds
                // no change. A value outside the slider range is clamped; for example, 150 on a 0
                // to 100 slider shows 100.
                radius = it.radius
                bindings.rangeSlider.value = it.radius.coerceIn(bindings.rangeSlider.valueFrom, bindings.rangeSlider.valueTo)
                map?.moveCamera(CameraUpdateFactory.newLatLng(location))
            }, {})
    }

    private fun submit() {
        // Disabling first blocks a second submit while this one runs; only an error enables it
        // again, and success leaves the screen.
        bindingObject.subbmitEnabled.set(false)
        preferredLocationUseCase.submitNewLocation(bindingObject.addressText.get() ?: "", location.latitude, location.longitude, radius)
            .applySchedulers(this)
            .handleError(this)
            .subscribe({ findNavController().popBackStack() }, { bindingObject.subbmitEnabled.set(true) })
    }

    override fun onResume() {
        super.onResume()
        bindings.mapView.onResume()
    }

    override fun onPause() {
        bindings.mapView.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        bindings.mapView.onDestroy()
        super.onDestroyView()
    }
}
