/*
 * Supplies one fragment per entry in tabs, in that list's order, for a tabbed pager. Each tab
 * fragment is built lazily from the appointment id, the customer device's id and the device id. It
 * is then returned by every later getItem call, so one instance backs a tab for the adapter's
 * lifetime. The parts fragment also gets the device category id, or 0 when the device is null.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.entities.CustomerDevice

class AddonsAndServicesPagerAdapter(
    fm: FragmentManager,
    val tabs: List<Tab>,
    val apptId: Int,
    val customerDevice: CustomerDevice,
    val deviceId: Int,
) : FragmentStatePagerAdapter(fm) {

    enum class Tab(val title: String) {
        SERVICES("Services"),
        PARTS("Parts"),
        ADDONS("Add-ons")
    }

    val servicesTabFragment: ServicesTabFragment by lazy {
        ServicesTabFragment.newInstance(apptId, customerDevice.customerDeviceId, deviceId)
    }

    val addonsTabFragment: ServicesTabFragment by lazy {
        AddonsTabFragment.newInstance(apptId, customerDevice.customerDeviceId, deviceId)
    }

    // Only created when the parts tab is part of the pager
    val partsTabFragment: PartsTabFragment? by lazy {
        if (tabs.contains(Tab.PARTS)) {
            PartsTabFragment.newInstance(
                apptId,
                customerDevice.customerDeviceId,
                deviceId,
                customerDevice.device?.deviceCategoryId ?: 0
            )
        } else null
    }

    override fun getItem(position: Int): BaseFragment {
        return when (tabs[position]) {
            Tab.SERVICES -> servicesTabFragment
            // The !! holds because this branch is reached only when tabs contains PARTS, which is
            // the same test that makes the lazy value non-null.
            Tab.PARTS -> partsTabFragment!!
            Tab.ADDONS -> addonsTabFragment
        }
    }

    override fun getCount(): Int = tabs.size
}
