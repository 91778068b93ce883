package com.wellevia.lightversion.managers

import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.constants.DeviceFamilyEnum
import com.bridelor.technicians.data.repositories.DeviceRepository
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

/**
 * Tells devices apart by id, from the device catalogue the server sends (categories, then
 * families, then devices). Until init() has loaded the catalogue, no id matches any check.
 */
object DeviceManager {

    private class CatalogueEntry(val categoryId: Int, val familyId: Int?, val title: String)

    private var catalogue: Map<Int, CatalogueEntry> = emptyMap()

    /**
     * Loads the catalogue in the background; a failure is only logged and keeps the last one.
     */
    fun init() {
        DeviceRepository.getDeviceCategories()
            .subscribeOn(Schedulers.io())
            .subscribe({ response ->
                catalogue = response.categories.flatMap { category ->
                    category.deviceFamilies.flatMap { family ->
                        family.devices.orEmpty().map { device ->
                            device.id to CatalogueEntry(category.id, family.id ?: device.deviceFamilyId, device.title.orEmpty())
                        }
                    }
                }.toMap()
            }, { Timber.e(it) })
    }

    private fun familyOf(deviceId: Int) = catalogue[deviceId]?.familyId

    private fun titleOf(deviceId: Int) = catalogue[deviceId]?.title.orEmpty()

    fun isMobileDevice(deviceId: Int) = catalogue[deviceId]?.categoryId == DeviceCategoryEnum.MOBILE.id

    fun isIpad(deviceId: Int) = familyOf(deviceId) == DeviceFamilyEnum.IPAD.id

    fun isIosDevice(deviceId: Int) = familyOf(deviceId) == DeviceFamilyEnum.IPHONE.id || isIpad(deviceId)

    /**
     * Samsung's Note models are told apart by isNoteDevice, so they are not counted here.
     */
    fun isGalaxyDevice(deviceId: Int) = familyOf(deviceId) == DeviceFamilyEnum.SAMSUNG.id && !isNoteDevice(deviceId)

    fun isNoteDevice(deviceId: Int) = titleOf(deviceId).contains("Note", ignoreCase = true)

    fun isPixel2XL(deviceId: Int) = titleOf(deviceId).contains("Pixel 2 XL", ignoreCase = true)

    fun isPixelFamily(deviceId: Int) = familyOf(deviceId) == DeviceFamilyEnum.GOOGLE.id

    fun isIphoneByTitle(title: String) = title.contains("iPhone", ignoreCase = true)

    fun isIpadByTitle(title: String) = title.contains("iPad", ignoreCase = true)
}
