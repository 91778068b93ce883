/*
 * Loads an appointment's device checklist and saves a customer device's checklist. Reads go
 * through the shared response cache under APPOINTMENT_CHECKLIST, keyed by appointment ID. Saves
 * call the injected ChecklistService directly and are not cached.
 */
package com.bridelor.technicians.data.repositories

import com.bridelor.technicians.data.model.requests.SaveCustomerDeviceChecklistRequest
import com.bridelor.technicians.data.model.responses.BaseResponse
import com.bridelor.technicians.data.model.responses.GetChecklistResponse
import com.bridelor.technicians.data.networking.PulsAPI
import com.bridelor.technicians.data.services.ChecklistService
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class ChecklistRepository @Inject constructor(private val checklistService: ChecklistService) : BaseRepository() {

    fun getChecklist(appointmentId: Int, invalidateCache: Boolean = false): Observable<GetChecklistResponse> {
        // The request is built on a service created by PulsAPI. The Observable is then handed to
        // getCachedResource along with the appointment ID as key and the invalidateCache flag, and
        // getCachedResource's result is returned.
        val checklistRequest = PulsAPI().createService(ChecklistService::class.java).getChecklist(appointmentId)
        return getCachedResource(CacheType.APPOINTMENT_CHECKLIST, appointmentId, checklistRequest, invalidateCache)
    }

    fun saveCustomerDeviceChecklist(customerDeviceId: Int, request: SaveCustomerDeviceChecklistRequest): Observable<BaseResponse> {
        return checklistService.saveCustomerDeviceChecklist(customerDeviceId, request)
    }
}
