/*
 * Represents a serviced device that Jackson reads from JSON and that Android passes between
 * components as a Parcelable. Its predicates classify the device by comparing its category id,
 * family id or own id with enum ids, and it can sum the prices of its services.
 */
package com.bridelor.technicians.data.model.entities

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonAlias
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.constants.DeviceFamilyEnum
import com.bridelor.technicians.data.model.constants.DeviceTypeEnum
import kotlinx.parcelize.Parcelize
import org.parceler.ParcelConstructor

/**
 * Unknown JSON fields are skipped, and the family id is read from "family" or from the alias
 * "device_family".
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class Device @ParcelConstructor constructor(
    val id: Int,
    val code: String?,
    val title: String?,
    @JsonAlias("device_family")
    @JsonProperty("family")
    var deviceFamilyId: Int?,
    @JsonProperty("device_family_category")
    var deviceCategoryId: Int?,
    val services: List<Service>? = null
) : Parcelable {

    fun isMobileDevice(): Boolean  = deviceCategoryId == DeviceCategoryEnum.MOBILE.id

    fun isTVDevice(): Boolean = deviceCategoryId == DeviceCategoryEnum.TV.id

    fun isSmartHome(): Boolean = deviceCategoryId == DeviceCategoryEnum.SMART_HOME.id

    fun isPlumbing(): Boolean = deviceCategoryId == DeviceCategoryEnum.PLUMBING.id

    fun isAntenna(): Boolean = deviceCategoryId == DeviceCategoryEnum.ANTENNAS.id

    fun isComputer(): Boolean = deviceCategoryId == DeviceCategoryEnum.COMPUTER.id

    fun isGarageDoor(): Boolean = deviceCategoryId == DeviceCategoryEnum.GARAGE_DOORS.id

    /**
     * True for the appliances category, and also for any device whose own id equals the HVAC type
     * id, whatever its category.
     */
    fun isAppliance(): Boolean = deviceCategoryId == DeviceCategoryEnum.APPLIANCES.id || this.isHVAC()

    /**
     * This check and the four below it compare the device's own id, not its category or family id,
     * with the enum ids.
     */
    fun isHomeHealthCheck(): Boolean = id == DeviceCategoryEnum.HOME_HEALTH_CHECK.id

    fun isBigAssFan(): Boolean = id == DeviceTypeEnum.CeilingFanInstallment.id

    fun isHVAC(): Boolean = id == DeviceTypeEnum.HVAC.id

    fun isPulsDelivery(): Boolean = id == DeviceTypeEnum.PULS_DELIVERY.id

    fun is3rdPartyDelivery(): Boolean = id == DeviceTypeEnum.TFORCE_DELIVERY.id

    fun isDelivery(): Boolean = isPulsDelivery() || is3rdPartyDelivery()

    fun isIphone(): Boolean = deviceFamilyId == DeviceFamilyEnum.IPHONE.id

    fun isIpad(): Boolean = deviceFamilyId == DeviceFamilyEnum.IPAD.id

    /**
     * Null services give 0f, as does an empty list; services with totals 10.5 and 4.5 give 15.0.
     */
    fun getServicesTotal (): Float = services?.map { it.totalPrice }?.sum() ?: 0f

    /**
     * Scans the enum in declaration order and returns the first entry whose id equals
     * deviceCategoryId; a null id or an id with no match gives null.
     */
    fun getDeviceCategory(): DeviceCategoryEnum? {
        for (dce in DeviceCategoryEnum.values()) {
            if (deviceCategoryId != null)
                if(dce.id == deviceCategoryId) {
                    return dce
                }
        }
        return null
    }
}
