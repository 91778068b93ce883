/*
 * Decides where the pre-repair checklist goes after a device is picked. It records the choice on
 * the host activity, then picks a single destination based on whether proof of purchase is needed
 * or on the device category, and navigates there.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import androidx.navigation.fragment.findNavController

import com.bridelor.technicians.data.model.constants.DeviceCategoryEnum
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PreChecklistDeviceSelectionFragment : Hilt_PreChecklistDeviceSelectionFragment() {

    /**
     * The item is stored on the activity first because the proof-of-purchase check below reads it
     * back from the activity.
     */
    override fun goToNextStep(item: CustomerDeviceChecklist) {
        checklistActivity?.selectedChecklistItem = item

        // Branches are tried from top to bottom, so proof of purchase outranks every category
        // rule. A device that matches no branch, or an item with no device at all, yields null,
        // and no navigation happens.
        val navDirection = when {
            checklistUseCase.shouldShowProofOfPurchaseStep(
                checklistActivity?.funnelId,
                checklistActivity?.selectedChecklistItem
            ) -> PreChecklistDeviceSelectionFragmentDirections.navigateToProofOfPurchase()

            item.customerDevice.device?.deviceCategoryId == DeviceCategoryEnum.APPLIANCES.id -> PreChecklistDeviceSelectionFragmentDirections.navigateToDeviceModelInput(
                title = "Model & Serial Numbers",
                subtitle = item.customerDevice.device?.title
            )

            item.customerDevice.device?.deviceCategoryId == DeviceCategoryEnum.TV.id -> PreChecklistDeviceSelectionFragmentDirections.navigateToDeviceModelInput(
                title = "Model & Serial Numbers",
                subtitle = item.customerDevice.device?.title
            )

            item.customerDevice.device?.deviceCategoryId == DeviceCategoryEnum.MOBILE.id -> PreChecklistDeviceSelectionFragmentDirections.navigateToRepairFeatureSelection()

            item.customerDevice.device?.isHomeHealthCheck() == true -> PreChecklistDeviceSelectionFragmentDirections.navigateToHomeCheckupChecklist()

            else -> null
        }
        navDirection?.let { findNavController().navigate(it) }
    }
}
