/*
 * Adapts the services tab for picking add-ons. It overrides the parent's diagnostic service to
 * null and its addons-only flag to true, and after the parent builds its UI it relabels the two
 * section titles. It also empties the warranty helper popup hook. Instances come from newInstance,
 * which stores the appointment, customer device and device ids in arguments under BundleKeys
 * names.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.show
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.BundleKeys
import kotlin.jvm.JvmStatic

class AddonsTabFragment: ServicesTabFragment() {

    override val diagnosticService: Service? = null

    override var showOnlyAddons = true

    /**
     * Calls super first so that these titles, the colour and the subtitle visibility replace
     * whatever the parent's setup put there.
     */
    override fun setUpUi(orderedServices: List<Service>, moreServices: List<Service>) {
        super.setUpUi(orderedServices, moreServices)

        with(bindings) {
            tvSectionOneMainTitle.text = "Choose add-ons"
            tvSectionTwoMainTitle.text = "Popular add-ons"
            tvSectionTwoMainTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.pulsBlue))

            tvSectionOneSubSubTitle.show()
        }
    }

    /**
     * Left empty, so this tab never shows the warranty helper popup.
     */
    override fun showWarrantyCoveredHelperPopupIfNeeded() {}

    companion object {

        @JvmStatic
        fun newInstance(
            apptId: Int,
            customerDeviceId: Int,
            deviceId: Int,
        ): AddonsTabFragment {
            val args = Bundle()
            args.putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
            args.putInt(BundleKeys.CUSTOMER_DEVICE_ID.toString(), customerDeviceId)
            args.putInt(BundleKeys.DEVICE_ID.toString(), deviceId)
            val fragment = AddonsTabFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
