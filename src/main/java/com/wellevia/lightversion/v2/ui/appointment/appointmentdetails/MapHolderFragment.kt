/*
 * Places the appointment's customer location on a Google map as a custom bitmap pin and zooms the
 * camera to it. showAppointmentLocationOnMap clears the previous pin and overlay, and adds a 200
 * by 200 metre ground overlay when coordinates are scrambled. It then races a placeholder bitmap
 * against one labelled with the driving time, and createAppointmentCustomMarker renders both off
 * the main thread. The fragment is registered on the default EventBus only between onViewCreated
 * and onDestroyView, and in that window the first determined user location redraws the pin.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.CustomMapMarkerViewBinding
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.base.BaseMapFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.GroundOverlayOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.GoogleMapsUsecase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class MapHolderFragment : BaseMapFragment() {

    /**
     * Active driving-time pipeline, disposed and replaced on each redraw so an older request
     * cannot set the icon after a newer one.
     */
    private var drivingTimeDisposable: Disposable? = null
    /**
     * Placeholder pipeline, disposed on each redraw and also by the driving-time subscriber once
     * the real label is ready.
     */
    private var placeholderDisposable: Disposable? = null
    /**
     * The non-null assertion throws during construction if userUsecase has no current user.
     */
    private var user: User = userUsecase.currentUser!!
    private val cameraZoomHandler = Handler()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.getDefault().unregister(this)
    }

    override fun setCameraZoom(forceAnimate: Boolean) {
        val appointment = appointment ?: return
        // Drops every pending callback and message on cameraZoomHandler, so nothing queued on it
        // runs after this zoom.
        cameraZoomHandler.removeCallbacksAndMessages(null)
        val customerGPSLocation = CustomerDetailsUseCase().getAppointmentGpsLocation(appointment)

        // The zoom level is fixed at 16, and forceAnimate is passed unchanged to
        // animateWithCameraUpdate.
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(LatLng(customerGPSLocation.latitude, customerGPSLocation.longitude), 16f)
        animateWithCameraUpdate(cameraUpdate, forceAnimate)
    }

    override fun showAppointmentLocationOnMap() {

        val appt = appointment ?: return

        val callCustomerDetailsUsecase = CustomerDetailsUseCase()
        val customerGPSLocation = callCustomerDetailsUsecase.getAppointmentGpsLocation(appt)


        // The previous pin and overlay are removed first, so repeated calls, such as from the
        // location event, never stack duplicates on the map.
        appointmentMapMarker?.run {
            remove()
            appointmentMapMarker = null
        }
        appointmentGroundOverlay?.run {
            remove()
            appointmentGroundOverlay = null
        }

        // The icon is left null here; both subscribers below set the rendered bitmap right after
        // adding the marker.
        val markerOptions = MarkerOptions()
            .position(LatLng(customerGPSLocation.latitude, customerGPSLocation.longitude))
            .icon(null)

        // The address text and the circle view appear on the pin only when the coordinates are not
        // scrambled.
        val shouldShowAddressOnPin = !callCustomerDetailsUsecase.shouldScrambleGPSCoordinates(appt)

        if (callCustomerDetailsUsecase.shouldScrambleGPSCoordinates(appt)) {
            // The image is centred on the location by anchor 0.5, 0.5 and spans 200 by 200 metres;
            // it is added alongside the marker, not instead of it.
            val groundOverlay = GroundOverlayOptions()
                .image(BitmapDescriptorFactory.fromResource(R.drawable.scrambled_map_pin))
                .position(LatLng(customerGPSLocation.latitude, customerGPSLocation.longitude), 200f, 200f)
                .anchor(0.5f, 0.5f)

            // Stays null while mMap is null.
            appointmentGroundOverlay = mMap?.addGroundOverlay(groundOverlay)
        }

        // Placeholder render so a pin appears before the driving time arrives. Both subscriptions
        // create the marker only if none exists, so whichever emits first adds it; the driving
        // time disposes this one, so a late placeholder never covers it.
        placeholderDisposable?.dispose()
        placeholderDisposable = createAppointmentCustomMarker(appt, "Loading ETA ...", shouldShowAddressOnPin)
            .compose(applySchedulers<Bitmap>(WeakReference<DisposableManager>(this)))
            .subscribe({ mapDrawableMarkerBitmap ->
                if (appointmentMapMarker == null) {
                    appointmentMapMarker = mMap?.addMarker(markerOptions)
                }
                // appointmentMapIcon keeps the latest bitmap, so the non-null assertion on the
                // next line holds because it was just assigned.
                appointmentMapIcon = mapDrawableMarkerBitmap
                appointmentMapMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(appointmentMapIcon!!))
            }, { error ->
                Timber.e(error)
            })

        drivingTimeDisposable?.dispose()
        // getDrivingTime emits a pair whose second element is the label text drawn into the pin.
        drivingTimeDisposable = GoogleMapsUsecase().getDrivingTime(appt)
            .flatMap {
                // Any failure, from the lookup or the rendering, shows a warning snackbar and
                // falls back to a pin rendered synchronously with blockingFirst and labelled N/A,
                // so the stream still emits one bitmap.
                createAppointmentCustomMarker(appt, it.second, shouldShowAddressOnPin)
            }
            .onErrorReturn { error ->
                baseActivity.showWarningSnackBar("Driving time can not be determined")

                // If driving time can't be determined

                // We return a marker without driving time.
                return@onErrorReturn createAppointmentCustomMarker(appt, null, shouldShowAddressOnPin).blockingFirst()
            }
            .compose(applySchedulers<Bitmap>(WeakReference<DisposableManager>(this)))
            .subscribe({ mapDrawableMarkerBitmap ->
                placeholderDisposable?.dispose()
                // The marker is created here only if the placeholder has not already added it;
                // this icon then replaces the placeholder's icon.
                if (appointmentMapMarker == null) {
                    appointmentMapMarker = mMap?.addMarker(markerOptions)
                }

                appointmentMapIcon = mapDrawableMarkerBitmap
                appointmentMapMarker?.setIcon(BitmapDescriptorFactory.fromBitmap(mapDrawableMarkerBitmap))
            }, { error ->
                Timber.e(error)

            })
    }

    /**
     * Renders the pin layout to a bitmap on the computation scheduler. A null drivingTime shows
     * N/A, and a false shouldShowAddressOnPin blanks the address and hides the circle.
     */
    private fun createAppointmentCustomMarker(appointment: Appointment, drivingTime: String?, shouldShowAddressOnPin: Boolean = true): Observable<Bitmap> {
        return Observable.fromCallable {
            val markerFactory = IconGenerator(context)

            val markerViewBinding = CustomMapMarkerViewBinding.inflate(LayoutInflater.from(context), null, false)
            // With its defaults, MapPinBackgroundDrawable draws a white bubble with a downward
            // arrow and no stroke or shadow.
            markerViewBinding.root.background = MapPinBackgroundDrawable()
            markerViewBinding.tvEta.text = drivingTime ?: "N/A"
            markerViewBinding.tvAddress.text = if(shouldShowAddressOnPin) CustomerDetailsUseCase().getCustomerAddress(appointment) else ""
            markerViewBinding.circle.showIf { shouldShowAddressOnPin }

            // IconGenerator's own background is cleared so only the bubble drawable frames the
            // content.
            markerFactory.setBackground(null)
            markerFactory.setContentView(markerViewBinding.root)

            return@fromCallable markerFactory.makeIcon()
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Delivered on the main thread, so the redraw touches the map from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.FirstUserLocationDetermined) {
        showAppointmentLocationOnMap()
    }
}
