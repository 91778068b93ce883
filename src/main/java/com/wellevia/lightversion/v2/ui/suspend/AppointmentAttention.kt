package com.wellevia.lightversion.v2.ui.suspend

import android.content.Context
import android.text.Html
import androidx.appcompat.app.AlertDialog
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.Appointment

/**
 * How to reach the customer: the address, then the apartment when there is one.
 */
val Appointment.accessInformation: String
    get() = listOfNotNull(contact?.fullAddress, contact?.apartment?.takeIf { it.isNotBlank() }).joinToString(", ")

/**
 * The job's special instructions (HTML), or null when it has none.
 */
fun AppointmentViewModel.getAttentionInfo(context: Context, appointment: Appointment): String? =
    appointment.jobSpecifications

/**
 * Shows the access information, followed by the attention info when there is any.
 */
fun showAppointmentAttentionDialog(context: Context, accessInformation: String, attentionInfo: String?) {
    val message = listOfNotNull(accessInformation, attentionInfo).joinToString("<br/><br/>")
    AlertDialog.Builder(context)
        .setTitle("Attention")
        .setMessage(Html.fromHtml(message, 0))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
