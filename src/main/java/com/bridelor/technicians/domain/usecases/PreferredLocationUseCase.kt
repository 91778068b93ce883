/*
 * Sends and fetches the technician's favourite location through a UserService built from a new
 * PulsAPI on each call.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.requests.TechnicianLocationRequest
import com.bridelor.technicians.data.model.responses.TechnicianLocationResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.UserService

import io.reactivex.rxjava3.core.Observable

import okhttp3.ResponseBody

class PreferredLocationUseCase {
    fun submitNewLocation(adress: String, lat: Double, lng: Double, radius: Float): Observable<ResponseBody> {
        // The request takes coordinates and radius first and the address last, unlike this
        // method's parameter order.
        val requestObject = TechnicianLocationRequest(
            lat, lng, radius, adress
        )
        return PulsAPI().createService(UserService::class.java).setTechnicialFavoriteLocation(requestObject)
    }

    fun getPreferredLocation(): Observable<TechnicianLocationResponse> {
        return PulsAPI().createService(UserService::class.java).getTechnicialFavoriteLocation()
    }
}
