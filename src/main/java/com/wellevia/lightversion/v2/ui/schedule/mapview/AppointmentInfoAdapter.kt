/*
 * Builds the custom info window Google Maps shows for a tapped appointment marker. The map calls
 * getInfoWindow first and, because it returns a view, uses that view as the whole window. It
 * inflates a popup binding, fills price, device title and customer address from the marker's tag,
 * and gives it a bubble background.
 */
package com.wellevia.lightversion.v2.ui.schedule.mapview

import android.view.LayoutInflater
import android.view.View
import com.wellevia.lightversion.databinding.PopupMapInfoBinding
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.BubbleBackgroundDrawable
import com.wellevia.lightversion.v2.ui.shared.CustomPopupMenu
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

class AppointmentInfoAdapter(
    val inflater: LayoutInflater
) : GoogleMap.InfoWindowAdapter {

    /**
     * Never consulted, because getInfoWindow always returns a view.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View {
        return makeApptView(marker)
    }

    private fun makeApptView(marker: Marker): View {
        // Inflated without a parent since the map draws the returned view itself.
        val binding = PopupMapInfoBinding.inflate(inflater, null, false)
        val apptId = marker.tag
        // Fields are filled only when the tag is an Appointment; any other tag yields the unfilled
        // layout.
        if (apptId is Appointment) {
            binding.apply {
                tvMarkerPrice.text = apptId.totalEarnings.formatPrice()
                tvMarkerPrice.showIf {
                    // Price shows only when a current user exists and is not a supply partner; a
                    // null user hides it.
                    UserUseCase().currentUser?.isSupplyPartner()?.not() == true
                }
                tvMarkerDescription.text = apptId.mainDevice?.title
                tvMarkerAddress.text = CustomerDetailsUseCase().getCustomerAddress(apptId)
                // The bubble's arrow points down toward the marker below.
                root.background =
                    BubbleBackgroundDrawable(arrowDirection = CustomPopupMenu.Position.BOTTOM)
            }
        }
        return binding.root
    }
}
