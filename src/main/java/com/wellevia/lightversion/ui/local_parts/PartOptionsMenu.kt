/*
 * Builds the option lists for a part's menu: mandatory parts offer removal and marking as local,
 * and regular parts offer only the local option. Each OptionModel carries a label, a null second
 * value and an OptionMenuItemsEnum id, and the id identifies which option was chosen.
 */
package com.wellevia.lightversion.ui.local_parts

import android.content.Context
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuItemsEnum
import com.wellevia.lightversion.v2.ui.shared.OptionModel

class PartOptionsMenu {
    companion object {
        fun getOptionsForMandatory(context: Context, menuTitle: String): MutableList<OptionModel>{
            val localOptions: MutableList<OptionModel> = ArrayList()
            localOptions.add(OptionModel("Remove Part", null, OptionMenuItemsEnum.PART_REMOVE.id))
            localOptions.add(OptionModel("Local part", null, OptionMenuItemsEnum.PART_LOCAL.id))

            return localOptions
        }

        fun getOptionsForRegular(context: Context): MutableList<OptionModel>{
            val localOptions: MutableList<OptionModel> = ArrayList()
            localOptions.add(OptionModel("Local part", null, OptionMenuItemsEnum.PART_LOCAL.id))

            return localOptions
        }
    }
}
