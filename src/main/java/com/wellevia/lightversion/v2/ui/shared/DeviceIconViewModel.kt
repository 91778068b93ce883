/*
 * Chooses the drawable resource for a device's icon. Phones and tablets are matched through the
 * device's own checks, appliances and TV sizes by comparing its id with DeviceTypeEnum ids, and
 * anything else yields null.
 */
package com.wellevia.lightversion.v2.ui.shared

import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.constants.DeviceTypeEnum
import com.bridelor.technicians.data.model.entities.Device

class DeviceIconViewModel(device: Device) {
    /**
     * Computed once on first read. The when stops at the first match, so the mobile checks take
     * priority over every id comparison, and TvUpTo60 and Tv41to60 share one drawable.
     */
    val iconId: Int? by lazy {
        when {
            device.isIpad() -> R.drawable.ic_mobile_ipad
            device.isIphone() -> R.drawable.ic_mobile_iphone
            device.isMobileDevice() -> R.drawable.ic_mobile_android
            device.id == DeviceTypeEnum.Dryer.id -> R.drawable.ic_dryer
            device.id == DeviceTypeEnum.Dishwasher.id -> R.drawable.ic_dishwasher
            device.id == DeviceTypeEnum.Oven.id -> R.drawable.ic_oven
            device.id == DeviceTypeEnum.Microwave.id -> R.drawable.ic_microwave
            device.id == DeviceTypeEnum.Refrigerator.id -> R.drawable.ic_refrigerator
            device.id == DeviceTypeEnum.Washer.id -> R.drawable.ic_washer
            device.id == DeviceTypeEnum.TvUpTo40.id -> R.drawable.ic_tv_up_to_fourty
            device.id == DeviceTypeEnum.TvUpTo60.id -> R.drawable.ic_tv_fourty_to_sixty
            device.id == DeviceTypeEnum.Tv41to60.id -> R.drawable.ic_tv_fourty_to_sixty
            device.id == DeviceTypeEnum.Tv61to80.id -> R.drawable.ic_tv_sixty_to_eighty
            device.id == DeviceTypeEnum.TvOver80.id -> R.drawable.ic_tv_over_eighty
            else -> null
        }
    }
}
