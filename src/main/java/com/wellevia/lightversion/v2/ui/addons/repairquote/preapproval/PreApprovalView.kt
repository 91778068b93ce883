/*
 * Renders the body of a pre-approval dialog as Compose UI, choosing one of two layouts from the
 * status the view model reports. The entry composable wraps the chosen layout in a padded white
 * rounded card. Each layout reads the view model for its displayed values and its loading flag,
 * and hands button presses to lambdas supplied by the caller. No state is kept here, and button
 * presses only invoke those callbacks, so the caller decides what adjusting, submitting or
 * finishing actually does.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.preapproval

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.BlueBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.bridelor.technicians.data.model.entities.PreaprrovalStatus
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * Entry point. The three lambdas are passed through unchanged, and only those matching the current
 * status reach a button; for example, doneClicked goes unused when the status is WITHIN_LIMIT.
 */
@Composable
fun PreApprovalDialogFragmentView(
    viewModel: PreApprovalDialogViewModel,
    adjustQuoteClicked: () -> Unit,
    submitQuoteClicked: () -> Unit,
    doneClicked: () -> Unit
) {

    // The outer 20dp padding keeps the card off the dialog edges. Combined with the card's own
    // 20dp inner padding, content sits 40dp in from the outer box's bounds.
    Box(modifier = Modifier.padding(20.dp)) {

        // The background is applied before the inner padding, so the white rounded shape covers
        // the padded area and the content is inset inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White, RoundedCornerShape(16.dp))
                .padding(20.dp)
        ) {
            // The status is read on each composition. Any value other than the two handled ones
            // falls into the empty branch, which leaves an empty white card.
            when (viewModel.getPreAprrovalStatus()) {
                // Above the limit, the quote is presented as already sent for review, and Done is
                // the only action offered.
                PreaprrovalStatus.ABOVE_LIMIT -> {
                    QuoteHigherThanPreapprovedLimit(
                        viewModel,
                        doneClicked
                    )
                }
                PreaprrovalStatus.WITHIN_LIMIT -> {
                    QuoteWithinPreapprovedLimitView(
                        viewModel,
                        adjustQuoteClicked,
                        submitQuoteClicked
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Offers two choices: adjust the quote to match the pre-approved amount, or submit it as it is for
 * review.
 */
@Composable
fun QuoteWithinPreapprovedLimitView(
    viewModel: PreApprovalDialogViewModel,
    adjustQuoteClicked: () -> Unit,
    submitQuoteClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image fills the width but is centred by its own alignment, because the Column aligns
        // children to Start.
        Image(
            painter = painterResource(id = R.drawable.ic_calculator),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center
        )

        // The amount comes from the view model's edited appointment and is formatted by
        // formatPrice before it is placed in the sentence.
        Text(
            "The pre-approved price limit for this repair is ${
                viewModel.editedAppointment.preapprovalAmount.formatPrice()
            }.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            color = PulsColors.smokingBlue,
            fontWeight = FontWeight.Bold
        )

        Spacer(modifier = Modifier.height(7.dp))

        Text(
            "If you adjust your quote to match, you can proceed with the requested work. \n\n" +
                    "Otherwise, submit the current quote and wait for the Property Manager to review.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 20.sp, color = PulsColors.smokingBlue,
        )

        Spacer(modifier = Modifier.height(29.dp))

        PulsMainButton(
            title = "Adjust My Quote",
            modifier = Modifier.fillMaxWidth(),
            onClick = { adjustQuoteClicked() }
        )

        Spacer(modifier = Modifier.height(17.dp))

        // The loading flag is read here during composition and passed only to the submit button,
        // so the adjust button never shows a loading state.
        val saving = viewModel.isScreenLoading.value

        BlueBorderWhiteButton(
            title = "Submit My Quote",
            modifier = Modifier.fillMaxWidth(),
            loading = saving,
            onClick = { submitQuoteClicked() }
        )
    }
}

/**
 * Confirmation layout with no path back to editing; its only action is Done.
 */
@Composable
fun QuoteHigherThanPreapprovedLimit(
    viewModel: PreApprovalDialogViewModel,
    doneClicked: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_checkmark),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            alignment = Alignment.Center
        )

        Text(
            "We’ve received your quote and sent it to the Property Manager to review. \n\n" +
                    "If approved, a Puls agent will coordinate with you to schedule any necessary follow-ups.",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            fontSize = 20.sp,
            color = PulsColors.smokingBlue,
        )

        Spacer(modifier = Modifier.height(29.dp))

        // This is the same loading flag as in the other layout; here it drives the Done button's
        // loading state.
        val saving = viewModel.isScreenLoading.value

        PulsMainButton(
            title = "Done",
            modifier = Modifier.fillMaxWidth(),
            loading = saving,
            onClick = { doneClicked() }
        )
    }
}
