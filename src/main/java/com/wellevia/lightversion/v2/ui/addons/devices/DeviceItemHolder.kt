/*
 * Binds one customer device into a card row: chooses an icon from the device's category and type
 * id, sets the title, and shows a check mark once the device's services flow is complete. The
 * holder is reused for different devices, so every branch sets both the image and each view's
 * visibility again. Without that, an icon or a hidden state from an earlier item would stay on the
 * card.
 */
package com.wellevia.lightversion.v2.ui.addons.devices

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AddonsChooseDeviceCardViewBinding
import com.wellevia.lightversion.managers.DeviceManager
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.bridelor.technicians.data.model.constants.DeviceTypeEnum
import com.bridelor.technicians.data.model.entities.CustomerDevice

class DeviceItemHolder(v: View) : RecyclerView.ViewHolder(v) {

    /**
     * The binding is created once per holder from the inflated card view and is reused on every
     * bindItem call.
     */
    val binding = AddonsChooseDeviceCardViewBinding.bind(v)

    fun bindItem(customerDevice: CustomerDevice) {

        // The image is shown again before the icon is chosen because the last branch hides it. A
        // recycled card that last showed an uncategorised device would otherwise stay blank.
        binding.ivImage.show()

        // Choose icon
        when {
            // Mobile Devices
            customerDevice.device?.isMobileDevice() == true -> {
                // Mobile devices are matched by title. The title must be non-null here because of
                // the !! operator. The iPhone check runs before the iPad check, and any title that
                // matches neither gets the Android icon.
                when {
                    DeviceManager.isIphoneByTitle(customerDevice.device?.title!!) -> {
                        binding.ivImage.setImageResource(R.drawable.ic_mobile_iphone)
                    }
                    DeviceManager.isIpadByTitle(customerDevice.device?.title!!) -> {
                        binding.ivImage.setImageResource(R.drawable.ic_mobile_ipad)
                    }
                    else -> {
                        binding.ivImage.setImageResource(R.drawable.ic_mobile_android)
                    }
                }
            }

            // Tv
            customerDevice.device?.isTVDevice() == true -> {
                // TV and appliance icons are chosen by the device's type id rather than its title.
                when (customerDevice.device?.id) {
                    DeviceTypeEnum.TvUpTo40.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_up_to_fourty)
                    }
                    DeviceTypeEnum.TvUpTo60.id -> {
                        // TvUpTo60 and Tv41to60 are different ids but share the 41–60 icon.
                        binding.ivImage.setImageResource(R.drawable.ic_tv_fourty_to_sixty)
                    }
                    DeviceTypeEnum.Tv41to60.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_tv_fourty_to_sixty)
                    }
                    DeviceTypeEnum.Tv61to80.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_tv_sixty_to_eighty)
                    }
                    DeviceTypeEnum.TvOver80.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_tv_over_eighty)
                    }
                    else -> {
                        // A TV id that is not listed falls back to the 41–60 icon.
                        binding.ivImage.setImageResource(R.drawable.ic_tv_fourty_to_sixty)
                    }
                }
            }

            // Appliances
            customerDevice.device?.isAppliance() == true -> {
                when (customerDevice.device?.id) {
                    DeviceTypeEnum.Dryer.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_dryer)
                    }
                    DeviceTypeEnum.Washer.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_washer)
                    }
                    DeviceTypeEnum.Dishwasher.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_dishwasher)
                    }
                    DeviceTypeEnum.Oven.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_oven)
                    }
                    DeviceTypeEnum.Microwave.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_microwave)
                    }
                    DeviceTypeEnum.Refrigerator.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_refrigerator)
                    }
                    DeviceTypeEnum.TrashCompactor.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_trashcompactor)
                    }
                    DeviceTypeEnum.Cooktop.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_cooktop)
                    }
                    DeviceTypeEnum.Freezer.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_freezer)
                    }
                    DeviceTypeEnum.RangeHood.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_rangehood)
                    }
                    DeviceTypeEnum.WasherDryerCombo.id -> {
                        binding.ivImage.setImageResource(R.drawable.ic_washer_dryer_combo)
                    }
                    else -> {
                        // An appliance id that is not listed falls back to the dryer icon.
                        binding.ivImage.setImageResource(R.drawable.ic_dryer)
                    }
                }
            }

            else -> {
                // The first category check that returns true wins. A device in none of the three
                // categories, or with a null device, gets no image.
                binding.ivImage.hide()
            }
        }

        // A null device or title leaves the title view empty.
        binding.tvTitle.text = customerDevice.device?.title

        // The status icon depends only on servicesFlowComplete. For example, a device with the
        // flag set to false gets null here, which hides the icon.
        val iconRes: Int? = if (customerDevice.servicesFlowComplete) {
            R.drawable.ic_checklist_resolved_issue
        } else {
            null
        }

        if (iconRes != null) {
            binding.ivIcon.setImageResource(iconRes)
            binding.ivIcon.show()
        } else {
            // Hiding in the else branch clears a check mark left by a completed device that used
            // this holder before.
            binding.ivIcon.hide()
        }
    }
}
