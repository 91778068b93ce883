/*
 * Shows a Compose screen of appointments and dismisses the payment dialog when the server confirms
 * payment for the selected appointment. onCreateView hosts Suspend2View, which puts the main
 * content under a modal bottom sheet; both share one sheet state, coroutine scope and visibility
 * flag. onViewCreated asks the fragment-scoped view model to load appointments and reasons, and
 * copies the host activity's no-jobs view height into its bottom padding. An RxBus subscription,
 * started in onCreate, waits for websocket "payment_confirmation" messages. When one matches, it
 * closes the dialog that openPaymentScreen stored in paymentDialog and sets paymentProcessComplete
 * on the view model. IncompleteAppointmentItemView draws one expandable appointment card, and its
 * option rows and "Other" row report taps through the showReasonSelectionScreen callback.
 */
package com.wellevia.lightversion.v2.ui.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.available_jobs.availablejoblist.AvailableJobsViewModel
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.WebViewDialog
import com.wellevia.lightversion.v2.ui.util.VerticalViewModel
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat

/**
 * Screen fragment that ties the Compose UI to two view models and to the RxBus payment
 * confirmation stream.
 */
class Suspend2Fragmnet : BaseFragment() {

    /**
     * Scoped to this fragment, so it is shared by the RxBus handler, the lifecycle callbacks and
     * the composables this fragment builds.
     */
    val viewModel: Suspend2FragmentViewModel by viewModels()
    /**
     * Shared with the host activity, which lets this screen follow the height of the no-jobs view
     * owned by the activity's other content.
     */
    private val availableJobsViewModel: AvailableJobsViewModel by activityViewModels()

    /**
     * Set only by openPaymentScreen and cleared when a matching payment confirmation arrives; null
     * means no payment dialog is being tracked.
     */
    private var paymentDialog: DialogFragment? = null
    /**
     * Holds the live RxBus subscription so that a resubscribe can dispose the old one first,
     * leaving at most one active handler.
     */
    private var rxBusDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here rather than in onViewCreated keeps the listener for the fragment's
        // whole lifetime, including periods when it has no view.
        subscribeForRefreshAppointmentEvents()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The ComposeView is created with the fragment's context, and the whole screen inside it
        // is styled by PulsTheme.
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    Suspend2View(viewModel)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize data
        viewModel.loadAppointmentsAndReasons()

        // Keep the bottom padding in sync with the height of the no-jobs view
        availableJobsViewModel.noJobsViewHeight.observe(this) { noJobsViewHeight ->
            viewModel.paddingBottom = noJobsViewHeight
        }

    }

    /**
     * Disposing first makes the method safe to call again, as doOnError does below, without
     * stacking duplicate handlers.
     */
    private fun subscribeForRefreshAppointmentEvents() {
        rxBusDisposable?.dispose()
        // skip(1) discards the first item emitted after subscribing. The filter then keeps only
        // websocket messages of type "payment_confirmation" whose ChatMessage body names the
        // selected appointment's id. The selection is read for each event, so a later change of
        // selected appointment changes which confirmations pass.
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            .filter {
                (it is Events.WebsocketMessageReceived &&
                        it.message.payloadDataType == "payment_confirmation"
                        && (it.message.mMessageBody as? ChatMessage)?.appointmentId == viewModel.selectedAppointment?.id)
            }
            .doOnError { subscribeForRefreshAppointmentEvents() }
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                // Closes the payment web view and drops the reference so that a later confirmation
                // does not dismiss the same dialog twice.
                paymentDialog?.dismiss()
                paymentDialog = null
                // Stored on the view model, so the Compose side can react to the finished payment.
                viewModel.paymentProcessComplete = true
            }, {})
    }

    /**
     * Builds the root layout: the bottom sheet starts Hidden, and showBottomSheet is remembered
     * across recompositions. Both the sheet content and the main content receive the same sheet
     * state, scope and flag, so either one can open or close the sheet.
     */
    @Composable
    fun Suspend2View(model: Suspend2FragmentViewModel = viewModel()) {
        // Read once per composition and passed down to the main content.
        var appointments = model.appointments;
        val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
        val scope = rememberCoroutineScope()
        val showBottomSheet = remember { mutableStateOf(false) }
        ModalBottomSheetLayout(
            modifier = Modifier.background(Color.White),
            sheetState = sheetState,
            sheetBackgroundColor = Color.Transparent,
            sheetContent = {
                ModalSheetContent(
                    showBottomSheet,
                    model,
                    scope,
                    sheetState,
                    this@Suspend2Fragmnet
                ).content(this)
            }
        ) {
            // The trailing () invokes the value built from these arguments inside the layout's
            // content slot.
            Suspend2ViewLambda(
                model,
                appointments,
                this@Suspend2Fragmnet,
                scope,
                showBottomSheet,
                sheetState
            )()
        }
    }

    /**
     * One appointment card. The header shows the time range and opens details when tapped, while
     * the arrow toggles the expanded body. Option rows call showReasonSelectionScreen with
     * sendResponse false, and the "Other" row calls it with true.
     */
    @Composable
    fun IncompleteAppointmentItemView(
        appointment: Appointment,
        showReasonSelectionScreen: (
            appointment: Appointment,
            sendResponse: Boolean
        ) -> Unit,
        openAppointmentDetails: (appointment: Appointment) -> Unit
    ) {

        // Remembered for this item's place in the composition, so each card starts collapsed and
        // keeps its own expanded state across recompositions.
        val isExpanded = remember {
            mutableStateOf(false)
        }

        // One transition drives both the elevation and the padding animations from the same
        // boolean, so they change together.
        val transition = updateTransition(isExpanded.value, "")

        // Elevation animates from 1dp when collapsed to 5dp when expanded.
        val elevation =
            transition.animateDp(label = "") { state -> if (state) 5.dp else 1.dp }

        // The arrow turns from 0° to 180° over 250 ms with no delay whenever expansion flips.
        val rotation = animateFloatAsState(
            if (isExpanded.value) 180f else 0f,
            tween(250, 0)
        )

        val padding = transition.animateDp(label = "") { state -> if (state) 0.dp else 12.dp }

        // Created fresh on every recomposition, so the option list shown below is rebuilt from a
        // new instance each time this item recomposes.
        val verticalViewModel = VerticalViewModel()
        val context = LocalContext.current
        val selectedReason = remember {
            mutableStateOf<Int?>(null)
        }

        // With hh as the 12-hour field and an AM/PM marker, 14:00 to 15:30 on a Monday shows as
        // "Monday, 02:00 PM-03:30 PM". The default locale sets the weekday name.
        val startTimeFormat = SimpleDateFormat("EEEE, hh:mm a")
        val endTimeFormat = SimpleDateFormat("hh:mm a")
        val formattedDate =
            "${startTimeFormat.format(appointment.date.time)}-${endTimeFormat.format(appointment.endDate.time)}"
        // Also created on every recomposition; it is used only to fetch attention info when the
        // info icon is tapped.
        val appointmentViewModel = AppointmentViewModel()

        Card(
            elevation = elevation.value,
            shape = RoundedCornerShape(12.dp),
        ) {
            Column (){
                // The arrow Icon has its own clickable, so a tap on the arrow toggles expansion
                // instead of opening the details.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { openAppointmentDetails(appointment) },
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // weight(1f) gives the text all width left over after the arrow, centering the
                    // date range and keeping the arrow at the right edge.
                    Text(
                        text = formattedDate,
                        color = PulsTheme.colors.brandPurpleDark,
                        modifier = Modifier.weight(1f),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall
                    )

                    // The right-pointing arrow turns to point left while the card is expanded.
                    Icon(
                        modifier = Modifier
                            .clickable { isExpanded.value = !isExpanded.value }
                            .rotate(rotation.value),
                        painter = painterResource(id = R.drawable.ic_baseline_keyboard_arrow_right_24),
                        contentDescription = null
                    )
                }

                // The body is composed only while expanded, so none of its rows exist when the
                // card is collapsed.
                if (isExpanded.value) {
                    Divider(
                        thickness = 1.dp,
                        modifier = Modifier
                            .background(
                                PulsTheme.colors.brandGray.copy(alpha = 0.15f)
                            )
                    )

                    verticalViewModel.optionItemViewModels.forEachIndexed { index, option ->

                        val optionIcons = when(option.status) {
                            VerticalViewModel.OptionItemViewModel.INITIAL -> R.drawable.ic_circle_outline_24
                            VerticalViewModel.OptionItemViewModel.HIGHLIGHT -> R.drawable.green_circle_check_24
                            VerticalViewModel.OptionItemViewModel.NORMAL -> R.drawable.ic_place_holder_24
                            else -> { R.drawable.ic_place_holder_24 }
                        }

                        val textColor = PulsTheme.colors.textPrimaryAndSecondary

                        // IntrinsicSize.Min sizes the row to its content, which lets the
                        // fillMaxHeight border strip match the text column's height. Every option
                        // row makes the same call with sendResponse false; the option itself is
                        // not passed.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(IntrinsicSize.Min)
                                .clickable { showReasonSelectionScreen(appointment, false)}
                        ) {

                            val color = Color(option.colorLeftBorder)
                            // The strip lays out 16dp wide, but only 6dp is painted because the
                            // end padding is applied before the width. A HIGHLIGHT status paints
                            // it successGreen in place of the option's own border color.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(end = 10.dp)
                                    .width(6.dp)
                                    .clip(RoundedCornerShape(0.dp, 3.dp, 3.dp, 0.dp))
                                    .background(if (option.status == VerticalViewModel.OptionItemViewModel.HIGHLIGHT) PulsTheme.colors.successGreen else color)
                            )

                            Column(
                                modifier = Modifier.padding(vertical = 10.dp, horizontal = 10.dp)
                            ) {

                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    modifier = Modifier
                                ) {
                                    Icon(
                                        painter = painterResource(id = optionIcons),
                                        contentDescription = "option icon"
                                    )

                                    Spacer(
                                        modifier = Modifier
                                            .fillMaxHeight()
                                            .width(5.dp)
                                    )

                                    Text(
                                        text = option.title,
                                        color = textColor,
                                        style = MaterialTheme.typography.titleMedium,
                                        modifier = Modifier
                                    )
                                }

                                // The start padding indents the subtitle past the status icon and
                                // spacer on the title row.
                                Text(
                                    text = option.subTitle,
                                    color = PulsTheme.colors.textPrimaryAndSecondary,
                                    style = MaterialTheme.typography.titleMedium,
                                    modifier = Modifier.padding(start = 35.dp)
                                )
                            }
                        }


                        Divider(
                            thickness = 1.dp,
                            modifier = Modifier
                                .background(
                                    PulsTheme.colors.brandGray.copy(alpha = 0.15f)
                                )
                        )
                    }

                    // The only row that passes sendResponse true to the reason-selection callback.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(IntrinsicSize.Min)
                            .clickable { showReasonSelectionScreen(appointment, true)}
                    ) {
                        Column(
                            modifier = Modifier.padding(10.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "Other",
                                fontSize = 14.sp,
                                color = PulsTheme.colors.infoViolet,
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }

                    Divider(
                        thickness = 1.dp,
                        modifier = Modifier
                            .background(
                                PulsTheme.colors.brandGray.copy(alpha = 0.15f)
                            )
                    )

                    // The outer 10dp padding sits outside the light violet rounded background, and
                    // the inner 1dp padding insets the content inside it.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .fillMaxWidth()
                            .padding(10.dp)
                            .background(PulsTheme.colors.infoVioletLight, RoundedCornerShape(4.dp))
                            .padding(1.dp)
                            .clip(RoundedCornerShape(8.dp))
                    ) {

                        Text(
                            text = appointment.accessInformation,
                            textAlign = TextAlign.Center,
                            color = PulsTheme.colors.brandPurpleDark,
                            style = MaterialTheme.typography.bodyMedium,
                            modifier = Modifier.padding(12.dp)
                        )

                        // Tapping the icon shows the attention dialog with the appointment's
                        // access information and the attention info that AppointmentViewModel
                        // builds for it.
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = "Info",
                            tint = PulsTheme.colors.brandPurpleDark,
                            modifier = Modifier
                                .padding(10.dp)
                                .size(25.dp)
                                .clickable {
                                    appointment?.let {
                                        showAppointmentAttentionDialog(
                                            context,
                                            appointment.accessInformation,
                                            appointmentViewModel.getAttentionInfo(context, it)
                                        )
                                    }
                                }
                        )

                    }
                }

            }
        }
    }

    /**
     * Starts the appointment flow activity for the given id. requireContext throws if the fragment
     * is not attached.
     */
    fun openAppointmentDetails(appointmentId: Int) {
        startActivity(AppointmentFlowActivity.startIntent(requireContext(), appointmentId))
    }

    /**
     * The returned dialog is kept so that the payment confirmation handler can dismiss it. A
     * second call replaces the stored reference, so only the latest dialog is dismissed on
     * confirmation.
     */
    fun openPaymentScreen(appt: Appointment) {
        paymentDialog = WebViewDialog.show(
            childFragmentManager,
            "Payment",
            AppointmentUseCase().paymentUrl(appt)
        )
    }
}
