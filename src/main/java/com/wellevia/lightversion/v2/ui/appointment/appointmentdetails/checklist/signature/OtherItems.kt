/*
 * A list item holding extra services, each with a title and a cost.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

data class OtherItems(val otherServices: List<ServiceRow>) : BaseItem {
    data class ServiceRow(
        val serviceTitle: String,
        val serviceCost: Double
    )
}
