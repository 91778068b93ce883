/*
 * Maps part links and passes price requests through from the parts repository, and keeps a part
 * history in shared preferences. addPartToHistory reads the stored list, appends a scrubbed copy
 * and writes the whole list back through the same preference.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.PartsLink
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.responses.GetPartCalculatedPriceResponse
import com.bridelor.technicians.data.repositories.PartsRepository
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

import io.reactivex.rxjava3.core.Observable

class PartsUseCase {
    fun getPartsLinks(verticalId: Int, deviceId: Int, invalidateCache: Boolean = false, onlyCacheIfExists: Boolean = false):
            Observable<List<PartsLink>> {
        return PartsRepository.getPartsLinks(verticalId,deviceId, invalidateCache, onlyCacheIfExists).map {
            // Null API fields become 0 or an empty string, so a link missing its title or url
            // still maps instead of failing.
            it.links.map { apiPartsLink ->
                PartsLink(apiPartsLink.id ?: 0,apiPartsLink.title ?: "",apiPartsLink.url_link ?: "", apiPartsLink.vertical_id ?: 0)
            }
        }
    }

    fun getPartCalculatedPrice(serviceId: Int, customerDeviceId: Int, partTechPrice: Float):
            Observable<GetPartCalculatedPriceResponse> {
        return PartsRepository.getPartCalculatedPrice(serviceId, customerDeviceId, partTechPrice)
    }

    fun addPartToHistory(part: Service) {
        // With no stored history the list starts out empty.
        val existingList = getPartsHistory()?.toMutableList() ?: arrayListOf()
        val scrubbedService = part.copy()
        // Clearing the device id and calculated price on a copy leaves the caller's object
        // untouched, and lets the same part used on different devices compare equal as a data
        // class, so it is stored once.
        scrubbedService.customerDeviceId = 0
        scrubbedService.calculatedPartPrice = null
        //only add to list if the object is not already in the list
        if(!existingList.contains(scrubbedService))
            existingList.add(scrubbedService)
        // The full list is saved even when nothing was added.
        savePartsListToLocalStorage(existingList)
    }

    fun savePartsListToLocalStorage(parts: List<Service>) {
        SharedPrefsRepository.partsHistory = parts
    }

    fun getPartsHistory(): List<Service>? {
        return SharedPrefsRepository.partsHistory
    }
}
