/*
 * Gives the argument-free navigation action from the week view fragment to the week view info
 * activity; the private constructor means the companion factory is the only way to get it.
 */
package com.wellevia.lightversion.v2.ui.availability

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class WeekViewFragmentDirections private constructor() {
    companion object {
        fun actionWeekViewFragmentToWeekViewInfoActivity(): NavDirections =
            ActionOnlyNavDirections(R.id.action_weekViewFragment_to_weekViewInfoActivity)
    }
}
