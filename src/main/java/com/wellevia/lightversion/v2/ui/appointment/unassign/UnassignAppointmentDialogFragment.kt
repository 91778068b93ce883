/*
 * Shows a confirmation dialog before a technician unassigns from an appointment, and starts the
 * unassign screen only if the technician confirms. The DialogFragment puts a Compose view in a
 * full-width window with a transparent background. It passes an onSelect callback that logs an
 * analytics event, may start UnassignAppointmentActivity, and then dismisses. The view model holds
 * one Compose state flag, showDetails. Tapping the warning text flips that flag, which turns the
 * chevron and shows or hides the fee table.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels

import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.compose.GrayBorderWhiteButton
import com.wellevia.lightversion.v2.ui.compose.PulsColors
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.membership.coloredShadow
import com.bridelor.technicians.domain.extensions.formatPrice

class UnassignAppointmentDialogFragment : BaseDialogFragment() {

    /**
     * The view model is scoped to this fragment, so showDetails resets to false each time a new
     * dialog instance is created.
     */
    val viewModel: UnassignAppointmentDialogViewModel by viewModels()

    /**
     * This is read lazily on first use and comes out null when there are no arguments or no
     * "APPOINTMENT" entry.
     */
    val appointment by lazy {
        arguments?.getParcelable<Appointment>("APPOINTMENT")
    }

    companion object {
        /**
         * The appointment goes into the arguments as a plain Parcelable under "APPOINTMENT", which
         * is the key the lazy appointment property reads.
         */
        fun newInstance(appointment: Appointment) =
            UnassignAppointmentDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("APPOINTMENT", appointment)
                }
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside do not close the dialog, so the two buttons are the only
        // way out, and each ends in dismiss().
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // Choice 0 only logs the event. Choice 1 logs it and starts the unassign
                    // screen from the host activity, so the result and
                    // RequestCodes.UNASSIGN_APPOINTMENT go to the activity's onActivityResult, not
                    // to this fragment. If appointment is null, nothing is started. With any
                    // choice the dialog is dismissed afterward.
                    UnassignAppointmentDialogView(viewModel = viewModel, onSelect = {
                        when (it) {
                            0 -> {
                                analyticsLogEvent(AnalyticsEvent.SCHEDULE_LONG_PRESS_MENU_ACTION, bundleOf("action" to "keep appointment"))
                            }
                            1 -> {
                                analyticsLogEvent(AnalyticsEvent.SCHEDULE_LONG_PRESS_MENU_ACTION, bundleOf("action" to "unassigned appointment"))
                                appointment?.let { appointment ->
                                    requireActivity().startActivityForResult(
                                        UnassignAppointmentActivity.startIntent(
                                            requireActivity(), appointment.id, appointment
                                        ), RequestCodes.UNASSIGN_APPOINTMENT.value
                                    )
                                }
                            }
                        }
                        dismiss()
                    })
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // With full width and wrap-content height plus a transparent window background, the
            // only visible part is the rounded white card drawn by the Compose content.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}

/**
 * The view has no state of its own beyond the view model. The caller decides what a choice does,
 * and with a null onSelect the buttons do nothing.
 */
@Composable
fun UnassignAppointmentDialogView(
    viewModel: UnassignAppointmentDialogViewModel,
    onSelect: ((Int) -> Unit)? = null        // 0 = keep the job, 1 = cancel it
) {

    // Modifier order matters here. The first padding makes a 24dp transparent margin outside the
    // white rounded background, and the second puts 20dp inside the card.
    Column (modifier = Modifier.fillMaxWidth()
        .padding(horizontal = 24.dp, vertical = 0.dp)
        .background(color = Color.White, shape = RoundedCornerShape(16.dp))
        .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = "Unassign appointment",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Bold,
            fontSize = 20.sp,
            color = PulsColors.smokingBlue,
            textAlign = TextAlign.Center)
        Text(text = "You are about to be unassigned from the following appiontment",
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.Medium,
            fontSize = 14.sp,
            color = PulsColors.gray400,
            textAlign = TextAlign.Center)
        Spacer(Modifier.height(12.dp))
        Image(painterResource(id = R.drawable.ic_unassign_appointment_warning), contentDescription = "")
        Spacer(Modifier.height(15.dp))
        // The fee text, a styled "See details" link and an inline slot for the chevron make one
        // string. The whole Text is clickable, not just the link.
        val annotatedString = buildAnnotatedString {
            append("Canceling the job within 48 hours of the scheduled time may result in a cancelation fee. Failing to show up will cause a higher fee.")
            withStyle(style = SpanStyle(color = PulsColors.pulsBlue, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                append("\nSee details ")
            }
            // The id "imageId" has to match the key in the inlineContent map below, or the chevron
            // will not be drawn.
            appendInlineContent("imageId")
        }
        // Chevron after "See details" that flips when the fee details are shown
        val inlineContent = mapOf(
            "imageId" to InlineTextContent(
                Placeholder(8.sp, 9.sp, PlaceholderVerticalAlign.TextCenter)
            ) {
                // When showDetails turns true, the chevron turns from 0° to 180° over 250 ms, and
                // it turns back when the flag turns false.
                val rotation: Float by animateFloatAsState(targetValue = if (viewModel.showDetails) 180f else 0f, animationSpec = tween(durationMillis = 250))
                Image(painterResource(id = R.drawable.ic_arrow_down),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize().padding(start = 0.dp, top = 5.dp, end = 0.dp, bottom = 0.dp).rotate(rotation),
                    colorFilter = ColorFilter.tint(PulsColors.pulsBlue)
                )
            }
        )
        val interactionSource = MutableInteractionSource()

        // The click uses null indication, so tapping gives no ripple and only flips showDetails.
        // Because that is Compose state, the chevron and the details block both recompose.
        Text(
            text = annotatedString,
            modifier = Modifier.fillMaxWidth().clickable(interactionSource = interactionSource, indication = null, onClick = {
                viewModel.showDetails = !viewModel.showDetails
            }),
            fontSize = 20.sp,
            fontWeight = FontWeight.Medium,
            color = PulsColors.smokingBlue,
            textAlign = TextAlign.Center,
            inlineContent = inlineContent
        )
        Spacer(Modifier.height(14.dp))
        // Reading showDetails here puts the fee table and its 20dp spacer in the layout only while
        // the details are open.
        viewModel?.let {
            if (it.showDetails) {
                CancelJobDisclaimerDetails()
                Spacer(Modifier.height(20.dp))
            }
        }
        PulsMainButton(
            "I’d like to keep this job",
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onSelect?.invoke(0)
            }
        )
        Spacer(Modifier.height(10.dp))
        GrayBorderWhiteButton(
            "I still need to cancel",
            modifier = Modifier.fillMaxWidth(),
            textColor = PulsColors.redAlert,
            onClick = {
                onSelect?.invoke(1)
            }
        )
    }
}

/**
 * The title takes all the width left by its weight of 1f, so the amount pill sits at the right and
 * is sized to its text. A 30dp height with a 15dp corner radius gives the pill fully round ends,
 * and wrapContentHeight centers the text in it.
 */
@Composable
private fun DetailsRowView(titleText: String, detailsText: String) {
    Row(modifier = Modifier.padding(9.dp)) {
        Text(
            text = titleText,
            modifier = Modifier.fillMaxWidth().weight(1f),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = PulsColors.smokingBlue)
        Text(
            text = detailsText,
            modifier = Modifier.height(30.dp)
                .border(1.dp, PulsColors.smokingBlue, RoundedCornerShape(15.dp))
                .padding(horizontal = 18.dp, vertical = 0.dp)
                .wrapContentHeight(Alignment.CenterVertically),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = PulsColors.smokingBlue, textAlign = TextAlign.Center)
    }
}

/**
 * The table is a white card with a shadow. It has four rows of time windows before the job with
 * their fees, and it is shown only when the details are open.
 */
@Composable
fun CancelJobDisclaimerDetails() {

    Column(modifier = Modifier.coloredShadow(color = Color.Black, borderRadius = 10.dp, shadowRadius = 5.dp)
        .background(color = Color.White, shape = RoundedCornerShape(10.dp)),
        horizontalAlignment = Alignment.Start
        ) {
        // The amounts are fixed in the code: 15, 30 and 45 for shorter notice, and 75 for not
        // showing up, each passed through formatPrice for display.
        DetailsRowView("24-48 hours until job start time", 15f.formatPrice())
        DetailsRowView("4 -24 hours until job start time", 30f.formatPrice())
        DetailsRowView("Under 4 hours until job start time", 45f.formatPrice())
        DetailsRowView("Failing to show up to a job", 75f.formatPrice())
    }
}
