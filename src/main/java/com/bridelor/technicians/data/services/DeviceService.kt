/*
 * Retrofit endpoint that fetches device categories as a cold RxJava Observable, sending the
 * request again on each subscription.
 */
package com.bridelor.technicians.data.services

import com.bridelor.technicians.data.model.responses.GetDeviceCategoriesResponse

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.GET

interface DeviceService {

    @GET("/api/mobile/device/categories")
    fun getDeviceCategories(): Observable<GetDeviceCategoriesResponse>

}
