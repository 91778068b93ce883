/*
 * A list item carrying the amount that has already been paid.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

data class Prepayed(val paidAmount: Float) : BaseItem
