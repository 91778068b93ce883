/*
 * Builds the navigation directions for the two exits of the open-issue screen. One is an
 * argument-free action to the device details screen. The other goes to customer signature and
 * carries a title.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectopenissue

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.wellevia.lightversion.R

class SelectOpenIssueFragmentDirections private constructor() {
    private data class NavigateToCustomerSignature(
        val title: String,
    ) : NavDirections {
        override val actionId: Int = R.id.navigateToCustomerSignature

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The destination must read the same "title" key, because the bundle is rebuilt on
                // each access.
                result.putString("title", this.title)
                return result
            }
    }

    companion object {
        fun navigateToMDRDeviceDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.navigateToMDRDeviceDetails)

        fun navigateToCustomerSignature(title: String): NavDirections =
            NavigateToCustomerSignature(title)
    }
}
