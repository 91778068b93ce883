/*
 * Shows a dialog telling the user the appointment was closed because the customer did not arrive.
 * The dialog's content is a Compose card with a title, a checkmark image, an explanation and an
 * Okay button that dismisses it. newInstance attaches an empty arguments bundle. onStart widens
 * the window to full width with content height and makes its background transparent, so only the
 * rounded white card is drawn, with 20dp margins around it.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsText
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment

class AppointmentClosedDialog : BaseDialogFragment() {

    companion object {
        fun newInstance(): AppointmentClosedDialog {
            return AppointmentClosedDialog()
                .apply {
                    // An empty bundle still gives the fragment non-null arguments.
                    arguments = Bundle()
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only calls through to the base class.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // Keyed on the fragment, so recompositions reuse the same dismiss lambda
                    // instead of creating a new one.
                    val onDismiss = remember(this@AppointmentClosedDialog) { { dismiss() } }
                    // Modifier order matters here: the first 20dp padding sits outside the white
                    // rounded background and acts as a margin, while the 24dp padding after it
                    // insets the content inside the card.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(20.dp)
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(16.dp)
                            )
                            .padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(20.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        PulsText(
                            text = "Appointment closed",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        Image(
                            modifier = Modifier.fillMaxWidth().align(Alignment.CenterHorizontally),
                            alignment = Alignment.Center,
                            imageVector = ImageVector.vectorResource(R.drawable.appointment_closed_checkmark),
                            contentDescription = ""
                        )

                        // The \n puts the explanation on its own line below the thanks.
                        PulsText(
                            text = "Thank you for waiting. \nWe\u2019ve closed this appointment as the customer failed to arrive.",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )

                        PulsMainButton(
                            title = "Okay",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onDismiss
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // window may be null, for example before the dialog has one, so each call is skipped
            // in that case.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Without this, the window's default background would show around the card's rounded
            // corners and margins.
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

}
