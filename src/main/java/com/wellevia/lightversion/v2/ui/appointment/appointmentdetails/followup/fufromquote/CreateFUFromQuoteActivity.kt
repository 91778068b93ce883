/*
 * Shows a Compose screen for picking quotes of an appointment, then opens the follow-up date
 * screen with the picked quote ids. onCreate hands the appointment id to the view model, which
 * loads the quotes. The view gets a callback to selectFUDate, which reads the view model's current
 * selection.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.fufromquote

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CreateFUFromQuoteActivity: Hilt_CreateFUFromQuoteActivity() {

    val viewModel: CreateFUFromQuoteViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning this makes the view model load quotes, so it is only assigned when it differs,
        // keeping the loaded quotes and selection after recreation.
        if (viewModel.appointmentId != appointmentId) {
            viewModel.appointmentId = appointmentId
        }

        setContent {
            PulsTheme {
                CreateFUFromQuoteView(
                    viewModel,
                    { selectFUDate() },
                )
            }
        }
    }

    fun selectFUDate() {
        // Ids keep selection order: if quotes 7 and 3 are loaded and 7 is toggled off and on
        // again, the list is [3, 7].
        val quoteIds = ArrayList(viewModel.selectedQuotes.map { it.quoteId })
        // The date screen's result goes straight back to whichever activity started this one, not
        // to this one; setFlags also replaces any flags the intent already had.
        startActivity(
            SelectFollowupDateActivity.startIntent(this, appointmentId, quoteIds = quoteIds)
                .setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        )
    }

    companion object {
        fun startIntent(from: Context, appointment: Appointment) =
            Intent(from, CreateFUFromQuoteActivity::class.java).apply {
                // Only the appointment id goes into the extras, not the whole appointment.
                putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointment.id)
            }
    }
}
