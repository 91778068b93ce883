package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.responses.GetDeviceCategoriesResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.DeviceService
import io.reactivex.rxjava3.core.Observable

object DeviceRepository : BaseRepository() {
    private var refreshedInThisSession = false

    /**
     * Prefs are read once here, before the network call can overwrite them.
     */
    fun getDeviceCategories(): Observable<GetDeviceCategoriesResponse> {
        val memoryDataResponse = SharedPrefsRepository.getDeviceCategoriesServerResponse()
        // We have this list of devices and we have downloaded a more updated version at least once during this actual app session
        return PulsAPI().createService(DeviceService::class.java).getDeviceCategories().doOnNext {
            refreshedInThisSession = true
            SharedPrefsRepository.setDeviceCategoriesServerResponse(it)
        }.run {
            // After one successful download this session, later calls return the stored copy
            // without hitting the server. Until then they always go to the network.
            if (refreshedInThisSession && memoryDataResponse != null) Observable.just(memoryDataResponse) else this
        }
    }
}
