/*
 * Builds the consent sentence shown for a customer's signature. The sentence depends on the
 * checklist type, the kind of device and the statuses of the item's features for that type. For
 * PRE, it picks a device-kind sentence and appends a waiver sentence when the use case reports
 * not-fixed waivers. For POST, it picks between satisfaction texts, which need every tested
 * feature fixed, and an open-issues text. A null argument or any other checklist type gives an
 * empty string.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist

import com.bridelor.technicians.data.model.constants.DeviceTypeEnum
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import javax.inject.Inject

class ChecklistViewModel @Inject constructor(
    private val checklistUseCase: ChecklistUseCase
) {

    fun signatureExplanationText(customerDevice: CustomerDevice?,
                                 checklistType: ChecklistType?,
                                 item: CustomerDeviceChecklist?): String {
        val customerDevice = customerDevice ?: return ""
        checklistType ?: return ""
        item ?: return ""

        // NOT_TESTED features are dropped, so they never count against "only fixed". With nothing
        // left, all() is true and any() is false, so POST falls into a "fully fixed" branch.
        val features = item.features.filter { it.type == checklistType && it.status != DeviceRepairIssueStatus.NOT_TESTED}

        //If there is at least one open issue, show open issues text
        val containsOpenIssues = features.any { it.status == DeviceRepairIssueStatus.NOT_FIXED }
        //If there are only fixed issues, show "all tested" text
        val containsOnlyFixedIssues = features.all { it.status == DeviceRepairIssueStatus.FIXED }

        val isApplianceDevice = customerDevice.device?.id != DeviceTypeEnum.Refrigerator.id
        // The waiver check is delegated to the use case with the same item and type.
        val containsWaiverFeatures = checklistUseCase.containsNotFixedWaivers(item, checklistType)

        if (checklistType == ChecklistType.PRE) {
            // Branch order matters: a diagnosis-only device gets the first sentence even if it is
            // also a mobile device or appliance.
            var message = when {
                customerDevice.isDiagnosisOnly() -> "I acknowledge that my device has one of the following pre-existing conditions."
                customerDevice.device?.isMobileDevice() == true -> "I acknowledge that my device has one of the following pre-existing conditions and I authorize the repair and cost as shown below."
                customerDevice.device?.isAppliance() == true -> "I acknowledge that my appliance has one of the following pre-existing conditions and I authorize this repair."
                else -> ""
            }

            // When no device branch matched, the result is just the waiver sentence with a leading
            // space.
            if (containsWaiverFeatures) {
                message += " I understand that Fixora's guarantee will not apply to me."
            }
            return message

        } else if (checklistType == ChecklistType.POST) {
            // Device-specific texts apply only when everything tested is fixed. Example: a TV with
            // one FIXED and one NOT_TESTED feature gets the TV text, while FIXED plus NOT_FIXED
            // gets the open-issues text.
            return when {
                customerDevice.device?.isSmartHome() == true && containsOnlyFixedIssues ->
                    "I hereby acknowledge the services provided are to my satisfaction, and that any adjustments in settings, height and/or placement required after original confirmed install is not part of the original service. Any such adjustments are subject to service charges."
                customerDevice.device?.isTVDevice() == true && containsOnlyFixedIssues ->
                    "I hereby acknowledge that the services provided are to my satisfaction, and that any adjustments in height and/or placement required after original confirmed install is not part of the original service. Any such adjustments are subject to service charges."
                containsOnlyFixedIssues ->
                    "I hereby acknowledge the services provided are fully tested and completed to my satisfaction. Any adjustments or failures that are not the same as what was originally repaired will be subject to additional service charges."
                containsOpenIssues -> {
                    "I hereby acknowledge that there are open issues and the repair is not fully resolved and I am only eligible for a Fixora Guarantee for repairs completed on my Appliance. Any adjustments or failures that are not the same as what was originally repaired will be subject to additional service charges."
                }
                else -> ""
            }
        } else {
            return ""
        }
    }
}
