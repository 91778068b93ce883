/*
 * Holds one customer device's repair checklist, with its PRE and POST features, an optional id and
 * price simulation group, device attributes, and signature screenshot URLs and SVG text for each
 * checklist type. openFeatures builds on getFeaturesWithType to compare POST entries against PRE
 * entries in the same list.
 */
package com.bridelor.technicians.data.model.entities

import org.parceler.Parcel
import org.parceler.ParcelConstructor

@Parcel
data class CustomerDeviceChecklist @ParcelConstructor constructor(
    val customerDevice: CustomerDevice,
    val features: MutableList<DeviceRepairFeature> = mutableListOf()
) {

    var checklistId: Int? = null
    var simulatedIngrediemts: SimulatePriceViewModel.Group? = null
    var customerDeviceAttributes: List<DeviceAttribute> = mutableListOf()
    /**
     * Keyed by checklist type, so adding a URL for a type that already has one replaces it.
     */
    val signaturesScreenshootS3Url: MutableMap<ChecklistType, String> = mutableMapOf()
    var signatureSVG: MutableMap<ChecklistType, String> = mutableMapOf()

    fun addSignatureScreenshootS3Url(checklistType: ChecklistType, url: String) {
        signaturesScreenshootS3Url[checklistType] = url
    }

    fun removeSignatureScreenshootS3Url(checklistType: ChecklistType) {
        signaturesScreenshootS3Url.remove(checklistType)
    }

    fun clearSignatureScreenshootS3Urls() {
        signaturesScreenshootS3Url.clear()
    }

    fun deepCopy(): CustomerDeviceChecklist {
        // copy() carries only constructor properties, so checklistId, simulatedIngrediemts,
        // customerDeviceAttributes and both signature maps start at their defaults in the result.
        // The new feature list is then filled with each feature's own copy().
        val checklist = this.copy(features = mutableListOf())
        checklist.features.addAll(features.map { it.copy() })
        return checklist
    }

    fun getFeaturesWithType(type: ChecklistType): List<DeviceRepairFeature> {
        return features.filter { it.type == type && !it.virtual }
    }

    // POST features whose PRE counterpart was left not fixed or not tested
    fun openFeatures(): List<DeviceRepairFeature> {
        // A POST feature with id 7 is kept when some PRE entry with id 7 has status NOT_TESTED.
        // Virtual POST features are dropped first, but the PRE match does not check virtual.
        return getFeaturesWithType(ChecklistType.POST).filter { postFeature ->
            features.any {
                it.id == postFeature.id && it.type == ChecklistType.PRE && listOf(
                    DeviceRepairIssueStatus.NOT_FIXED, DeviceRepairIssueStatus.NOT_TESTED
                ).contains(it.status)
            }
        }
    }
}
