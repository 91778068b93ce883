/*
 * Loads device categories from DeviceRepository and maps each response to its categories list.
 * @Throws declares JsonProcessingException for Java callers.
 */
package com.bridelor.technicians.domain.usecases

import com.fasterxml.jackson.core.JsonProcessingException
import com.bridelor.technicians.data.model.entities.DeviceCategory
import com.bridelor.technicians.data.repositories.DeviceRepository

import io.reactivex.rxjava3.core.Observable

class DeviceUseCase {

    @Throws(JsonProcessingException::class)
    fun getDeviceCategories(): Observable<List<DeviceCategory>> {
        return DeviceRepository
            .getDeviceCategories()
            .map {
                it.categories
            }
    }

}
