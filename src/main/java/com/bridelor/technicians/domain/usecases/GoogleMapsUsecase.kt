/*
 * Gets the current driving time to an appointment from the Google Maps Directions API and exposes
 * it as an RxJava Observable. The appointment overload takes the user's last known location from
 * UserUseCase and fails at once if there is none. Otherwise it passes both coordinates to the
 * LatLng overload. That overload opens a GeoApiContext with DataModule.apiKey, sends an
 * asynchronous driving request that departs now, and pushes either the result or an error into a
 * BehaviorSubject. It shuts the context down on every path.
 */
package com.bridelor.technicians.domain.usecases

import com.google.maps.DirectionsApi
import com.google.maps.GeoApiContext
import com.google.maps.PendingResult
import com.google.maps.model.DirectionsResult
import com.google.maps.model.LatLng
import com.google.maps.model.TravelMode
import com.bridelor.technicians.data.DataModule
import com.bridelor.technicians.data.model.entities.Appointment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

import org.joda.time.DateTime

class GoogleMapsUsecase {

    fun getDrivingTime(toAppointment: Appointment): Observable<Pair<Long, String>> {
        val userLocation = UserUseCase().lastKnownUserLocation

        return if (userLocation == null) {
            Observable.error(Throwable("User location is unknown"))
        } else {
            getDrivingTime(
                LatLng(userLocation.latitude, userLocation.longitude),
                LatLng(toAppointment.gpsLocation.latitude, toAppointment.gpsLocation.longitude)
            )
        }
    }

    /**
     * The value is a pair of the traffic-aware duration in seconds and its readable text, for
     * example 900 and "15 mins". A BehaviorSubject is returned so that a subscriber arriving after
     * the callback still gets the value or the error.
     */
    fun getDrivingTime(from: LatLng, to: LatLng): Observable<Pair<Long, String>> {
        val result = BehaviorSubject.create<Pair<Long, String>>()

        val context: GeoApiContext = GeoApiContext.Builder().apiKey(DataModule.apiKey).build()
        try {
            DirectionsApi.newRequest(context)
                .mode(TravelMode.DRIVING)
                .origin(from)
                .destination(to)
                .departureTime(DateTime())
                .setCallback(object : PendingResult.Callback<DirectionsResult> {
                    override fun onResult(directions: DirectionsResult?) {
                        context.shutdown()
                        // Only the first leg of the first route is read. A missing route, leg or
                        // durationInTraffic becomes an error, not an empty result.
                        val duration = directions?.routes?.firstOrNull()
                            ?.legs?.firstOrNull()
                            ?.durationInTraffic

                        if (duration != null) {
                            result.onNext(
                                Pair(
                                    duration.inSeconds,
                                    duration.humanReadable
                                )
                            )
                        } else {
                            result.onError(Throwable("Could not determine driving time"))
                        }
                    }

                    override fun onFailure(cause: Throwable?) {
                        context.shutdown()
                        // A failed request reports the same generic message as a missing duration,
                        // and the cause is not forwarded.
                        result.onError(Throwable("Could not determine driving time"))
                    }
                })
        } catch (e: Exception) {
            context.shutdown()
            // Exceptions thrown while building or sending the request arrive here rather than in
            // onFailure, so the context is shut down here too.
            result.onError(Throwable("Could not determine driving time"))
        }

        return result
    }
}
