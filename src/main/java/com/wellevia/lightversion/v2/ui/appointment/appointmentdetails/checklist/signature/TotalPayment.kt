/*
 * Carries a single float total to pay as a BaseItem.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

data class TotalPayment(
	val totalToPay: Float
) : BaseItem
