/*
 * Picks a backdrop drawable for an appointment's cover, or 0 when no cover applies.
 */
package com.wellevia.lightversion.v2.ui.shared

import com.wellevia.lightversion.R
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.data.model.constants.Funnel
import com.bridelor.technicians.data.model.entities.Appointment

class AppointmentCoverImageViewModel(val appointment: Appointment) {

    /**
     * Computed once, on first access. A cover needs a main device and a status of arrived, in
     * progress, done or canceled. The device categories are checked in order and the first match
     * wins; the handyman funnel is checked last, and 0 means no image.
     */
    val coverImageId by lazy {
        val showCoverImage =
            appointment.mainDevice != null && listOf(
                AppointmentStatus.ARRIVED,
                AppointmentStatus.IN_PROGRESS,
                AppointmentStatus.DONE,
                AppointmentStatus.CANCELED
            ).contains(appointment.appointmentStatus)
        if (!showCoverImage) return@lazy 0
        return@lazy when {
            appointment.mainDevice!!.isMobileDevice() -> R.drawable.back_drop_phone_repair
            appointment.mainDevice!!.isAppliance() -> R.drawable.back_drop_appliances
            appointment.mainDevice!!.isGarageDoor() -> R.drawable.back_drop_garage
            appointment.mainDevice!!.isTVDevice() -> R.drawable.back_drop_tv_mounting
            appointment.mainDevice!!.isSmartHome() -> R.drawable.back_drop_smart_home
            appointment.mainDevice!!.isPlumbing() -> R.drawable.back_drop_plumbing
            appointment.funnelId == Funnel.HANDYMAN.code -> R.drawable.back_drop_handyman
            else -> 0
        }
    }
}
