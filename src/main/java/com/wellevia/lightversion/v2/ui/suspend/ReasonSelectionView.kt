/*
 * Compose screens for choosing why an appointment is being closed and for finishing that choice.
 * ReasonSelectionView shows one of three screens, picked only from the selectedReason the caller
 * passes in: the reason list when it is null, a free-text screen when it isOther, otherwise a
 * completion screen. Taps are reported through callbacks, so the caller's state decides which
 * screen comes next. A non-other reason is reported as selected and closed in the same tap, while
 * an other reason is closed only when the user saves text that passes the input field's
 * validators.
 */
package com.wellevia.lightversion.v2.ui.suspend

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.domain.validators.MinLengthValidator

@Composable
fun ReasonSelectionView(
    appointment: Appointment,
    reasons: List<AppointmentCloseReason>,
    selectedReason: AppointmentCloseReason? = null,
    loading: Boolean = false,
    openPaymentScreen: (Appointment, AppointmentCloseReason) -> Unit,
    onCloseReasonSelected: (Appointment, AppointmentCloseReason) -> Unit,
    onCloseAppointment: (Appointment, AppointmentCloseReason, String?) -> Unit,
    onClose: () -> Unit,
) {
    Surface {
        when {
            // With no reason chosen the list is shown, and the branches are checked in order, so
            // selectedReason is known to be non-null in the two branches below.
            selectedReason == null -> {
                ReasonsListView(reasons) { reason ->
                    onCloseReasonSelected(appointment, reason)
                    // Tapping a non-other reason closes the appointment at once with a null
                    // free-text, while an other reason is only reported as selected so the caller
                    // can switch to the free-text screen.
                    if (!reason.isOther()) onCloseAppointment(appointment, reason, null)
                }
            }
            // selectedReason is smart-cast to non-null here because the null case was handled in
            // the branch above.
            selectedReason.isOther() -> {
                OtherReasonView(selectedReason, loading,
                    onOtherReasonSelected = { reason, otherReason ->
                        onCloseAppointment(appointment, reason, otherReason)
                    }) {
                    // This runs when the user presses Close on the thank-you screen that follows
                    // saving.
                    onClose()
                }
            }
            // The alternative payment method reason sends the user on to the payment page
            else -> CompleteView(
                selectedReason,
                buttonText =  if (selectedReason.id == AppointmentCloseReason.AlternativePaymentMethod) "Go to payment page" else "Close",
                painter = painterResource(R.drawable.ic_thumbs_up),
                loading = loading
            ) {
                // CompleteView hands back the reason it was given, so it is selectedReason here:
                // AlternativePaymentMethod opens the payment screen and any other reason just
                // closes.
                if (it?.id == AppointmentCloseReason.AlternativePaymentMethod) openPaymentScreen(appointment, selectedReason) else onClose()
            }
        }
    }
}

@Composable
fun ReasonsListView(
    reasons: List<AppointmentCloseReason>,
    onReasonClick: (AppointmentCloseReason) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(14.dp))
        Text(
            "Reason",
            modifier = Modifier.fillMaxWidth(),
            color = PulsColors.grey01,
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(17.dp))
        Divider(color = Color(0xFFE7E7E7))
        Spacer(modifier = Modifier.height(14.dp))
        reasons.forEach { reason ->
            ReasonListItem(reason, onReasonClick)
            // The test compares by equality with the last element, so with reasons A, B, C
            // dividers follow only A and B; an earlier entry equal to the last also gets no
            // divider.
            if (reasons.last() != reason) Divider(color = Color(0xFFE7E7E7))
        }
        Spacer(modifier = Modifier.height(50.dp))
    }
}

@Composable
fun ReasonListItem(
    reason: AppointmentCloseReason,
    onClick: (AppointmentCloseReason) -> Unit
) {
    // Padding comes before clickable in the modifier chain, so only the text area inside the 12dp
    // and 24dp margins responds to taps.
    Text(
        reason.reason,
        modifier = Modifier
            .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
            .clickable { onClick(reason) },
        color = PulsColors.smokingBlue
    )
}

@Composable
fun OtherReasonView(
    reason: AppointmentCloseReason,
    loading: Boolean,
    onOtherReasonSelected: (AppointmentCloseReason, String?) -> Unit,
    onCloseButtonClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The factory both sets this variable and captures it in the listener, so the listener can
        // validate the same field instance that raised the change.
        var inputField: CustomInputField? = null
        // These three values are remembered, so typing and the confirmation switch survive
        // recomposition, and valid alone enables Save.
        var text: String? by remember { mutableStateOf<String?>(null) }
        var valid by remember { mutableStateOf(false) }
        var showConfirmation by remember { mutableStateOf(false) }
        // Once showConfirmation turns true, nothing here sets it back, so the thank-you content
        // stays until this composable leaves the composition.
        if (!showConfirmation) {
            // The factory runs when the view is first created, so the label, validators and
            // listener are set on it once.
            AndroidView(
                factory = { context -> CustomInputField(context)
                    .also {
                        inputField = it
                        with(it) {
                            label = "Other reason"
                            placeholder = "Tell us what happened to the work"
                            multiline = true
                            showCopyButton = false
                            validators = listOf(MinLengthValidator(30))
                            setup()
                            listener = (object : CustomInputField.Listener {
                                override fun onValueChanged(newValue: String) {
                                    // Validity is recomputed on every change, and a missing field
                                    // counts as invalid.
                                    valid = inputField?.validate() ?: false
                                    text = newValue
                                }
                            })
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth()
            )
            PulsMainButton(
                title = "Save",
                loading = loading,
                enabled = valid,
                modifier = Modifier.height(40.dp)
            ) {
                // Save is enabled only after a change has set valid, and that same change sets
                // text, so the value passed here is the trimmed latest input.
                onOtherReasonSelected(reason, text?.trim())
                // The confirmation appears right after the callback, without waiting for the close
                // to finish.
                showConfirmation = true
            }
        } else {
            // A null reason makes CompleteView fall back to the message below for its text.
            CompleteView(
                reason = null,
                message = "We got it, thanks! Dispatch will contact you if more information is needed about this job. Please ensure all jobs on your schedule are closed by the end of each day to avoid suspension in the future",
                buttonText = "Close",
                painter = painterResource(R.drawable.ic_thumbs_up),
                loading = loading
            ) {
                onCloseButtonClicked()
            }
        }
    }
}

@Composable
fun CompleteView(
    reason: AppointmentCloseReason?,
    message: String? = null,
    buttonText: String,
    painter: Painter? = null,
    loading: Boolean = false,
    onButtonClick: (AppointmentCloseReason?) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 23.dp, top = 0.dp, end = 23.dp, bottom = 23.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The image is drawn only when a painter is supplied.
        painter?.let {  Image(it, "") }
        Spacer(modifier = Modifier.height(17.dp))
        // getDetails is tried first, with a null id when reason is null; if it yields null,
        // message is shown, and if that is null too, the text is empty.
        Text(
            AppointmentCloseReason.getDetails(reason?.id) ?: message ?: "",
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(22.dp))
        // The button hands back the reason this view was given, which lets callers branch on it.
        PulsMainButton(buttonText, loading = loading, modifier = Modifier.height(40.dp)) {
            onButtonClick(reason)
        }
    }
}
