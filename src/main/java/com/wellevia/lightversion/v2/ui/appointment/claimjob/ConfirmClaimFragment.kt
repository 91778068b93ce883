/*
 * Shows a claim-confirmation dialog for one appointment and role, then sends the claim request and
 * routes its result. onCreate starts loading the appointment, and setUpUi fills the views once it
 * arrives. The confirm button starts the claim call, which is held in claimRequest so onStop can
 * cancel it. On success with the calendar switch on, the flow passes through calendar permission,
 * calendar lookup and possibly a picker sheet before reaching onJobClaimed. onJobClaimed is the
 * single exit: 200 reports RESULT_OK to the listener, logs analytics, dismisses and may open the
 * customer chat, while 409 and other codes show popups or errors. The Compose disclaimer at the
 * end is shown only to users with deduction fees.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle

import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.data.networking.BaseRetrofitCallback
import com.wellevia.lightversion.data.networking.ServiceGenerator
import com.wellevia.lightversion.data.networking.requestModels.JobRoleRequest
import com.wellevia.lightversion.data.networking.retrofit_services.AppointmentService
import com.wellevia.lightversion.databinding.FragmentConfirmClaimBinding
import com.wellevia.lightversion.ui.common.OptionsBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.joboffer.CalendarUseCase
import com.wellevia.lightversion.ui.joboffer.DeviceCalendar
import com.wellevia.lightversion.utils.DateUtils
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupClickListener
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupFragment
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.DialogType
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.wellevia.lightversion.v2.ui.viewmodels.AppointmentViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.data.model.entities.TechnicianRole
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.tbruyelle.rxpermissions3.RxPermissions

import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

import okhttp3.ResponseBody

import retrofit2.Call

import java.lang.ref.WeakReference

import timber.log.Timber
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.wellevia.lightversion.v2.ui.appointment.unassign.CancelJobDisclaimerDetails
import com.wellevia.lightversion.v2.ui.compose.PulsColors

/**
 * Reads all of its inputs from the arguments bundle built by newInstance, and keeps the loaded
 * appointment in a lateinit field that later steps read.
 */
class ConfirmClaimFragment : BaseDialogFragment() {

    lateinit var bindings: FragmentConfirmClaimBinding
    private lateinit var appointment: Appointment
    /**
     * Kept so onStop can cancel an in-flight claim; it stays null until the confirm button is
     * pressed.
     */
    private var claimRequest: Call<ResponseBody>? = null
    private val appointmentUseCase = AppointmentUseCase()
    private val appointmentViewModel = AppointmentViewModel()
    private val dateUtil: DateUtils = DateUtils()

    /**
     * Bundle.getInt returns 0 for a missing key rather than null, so the exception is thrown only
     * when the fragment has no arguments at all.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("ConfirmClaimFragment fragment must have a appointmentId")
    }
    /**
     * Null when newInstance got no timeslot; the claim then sends a null timeslot id, and the date
     * shown comes from the appointment instead.
     */
    private val selectedTimeslot: AvailableJobTimeslot? by lazy {
        arguments?.getParcelable<AvailableJobTimeslot>("TIMESLOT")
    }

    private val roleId: Int by lazy {
        arguments?.getInt(BundleKeys.ROLE_ID.toString())
            ?: throw Exception("ConfirmClaimFragment fragment must have a roleId")
    }

    /**
     * The cast yields null if the stored value is absent or not an AnalyticsEvent, and either case
     * throws on first access, which happens only after a 200 response.
     */
    private val analyticsEvent: AnalyticsEvent by lazy {
        arguments?.getSerializable("ANALYTICS_EVENT") as? AnalyticsEvent
            ?: throw Exception("ConfirmClaimFragment fragment must have a roleId")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        bindings = FragmentConfirmClaimBinding.inflate(inflater, container, false)
        return bindings.root
    }

    /**
     * The width is set to match the parent in onStart, once the dialog window exists, so the
     * dialog spans the screen width while keeping its content height.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The fetch starts before the view is inflated; setUpUi writes to bindings, so it relies on
     * the layout existing by the time the appointment is delivered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getAppointment()
    }

    /**
     * Cancelling here pairs with the STARTED check in the claim callback, so no result is applied
     * to a stopped dialog.
     */
    override fun onStop() {
        super.onStop()
        claimRequest?.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.btnClose.setOnClickListener { dismiss() }
        showCancelDisplaimerViewIfNeeded()
    }

    /**
     * A null current user counts as no deduction fees, so the disclaimer stays hidden.
     */
    private fun showCancelDisplaimerViewIfNeeded() {
        val user = UserUseCase().currentUser
        if (user?.applyDeductionFees == true) {
            bindings.cancelDisclaimerView.show()
            bindings.cancelDisclaimerView.setContent { CancelJobDisclaimerView() }
        } else {
            bindings.cancelDisclaimerView.hide()
        }
    }

    /**
     * The subscription is tied to this fragment through a weak DisposableManager reference. On
     * error the failure is only logged, so appointment stays uninitialised and the UI is never
     * filled.
     */
    private fun getAppointment() {
        appointmentUseCase.getAppointment(appointmentId)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe({
                appointment = it
                setUpUi()
            }, {
                Timber.e(it)
            })
    }

    /**
     * Builds the message as one SpannableString of three lines: device title, date and payout.
     * Each withFont call is given one of those same substrings.
     */
    private fun setUpUi() {
        val deviceTmp = arrayListOf<String>()
        appointment.customerDevices.forEach {
            it.device?.title?.let { title -> deviceTmp.add(title) }
        }
        val currentUser = UserUseCase().currentUser

        // The button is enabled only when suspended is exactly false. A null user or a null
        // suspended flag both leave it disabled.
        bindings.btnConfirmClaim.enabledIf(currentUser != null && currentUser.suspended == false)
        bindings.btnConfirmClaim.setOnClickListener { startClaimJobRequest() }
        // The saved state is applied before the listener is attached, so restoring the switch does
        // not run onCalendarSwitchChanged and rewrite the preference.
        setSwitchDefaultState()
        bindings.swAddToCalendar.setOnCheckedChangeListener { _, _ -> onCalendarSwitchChanged() }

        val deviceTitle = appointment.mainDevice?.title ?: ""
        // A timeslot chosen by the caller takes priority over the appointment's own date.
        val formattedDate = selectedTimeslot?.let { appointmentViewModel.formattedTimeslotDate(it) }
            ?: appointmentViewModel.formattedDate(appointment)
        // The payout is computed for the role passed in the arguments, not for any role on the
        // appointment.
        val price = appointmentUseCase.getGuarateedEarningsForRole(appointment, TechnicianRole.withId(roleId))
        val priceText = "Payout: ${price?.formatPrice()}"
        val fullText = SpannableString("$deviceTitle\n$formattedDate\n$priceText")

        fullText.withFont(requireContext(), deviceTitle, R.font.circular_pro_bold, 16.getPx(), R.color.smoking_blue)
        fullText.withFont(requireContext(), formattedDate, R.font.circular_pro_book, 16.getPx(), R.color.smoking_blue)
        fullText.withFont(requireContext(), priceText, R.font.circular_pro_bold, 20.getPx(), R.color.pulsBlue)
        bindings.tvMessage.text = fullText
        // The bonus amount string is reused as the span target, so only that part of the sentence
        // is set in bold.
        bindings.tvSubscriptionBonus.apply {
            val bonusAmount = "${appointment.subscriptionBonus?.formatPrice()} bonus"
            text = "Earn a $bonusAmount once the customer pays for Puls membership!".withFont(
                requireContext(),
                bonusAmount,
                R.font.circular_pro_bold
            )
        }

        // The bonus text is always filled, but the whole group is visible only when the use case
        // approves it for this appointment.
        bindings.subscriptionBonusGroup.showIf { appointmentUseCase.shouldShowAppointmentBonus(appointment) }
    }

    /**
     * Builds the claim call from the appointment id, the role id and the optional timeslot id, and
     * turns on the button's loading state until a result arrives.
     */
    private fun startClaimJobRequest() {
        claimRequest = ServiceGenerator.createService(AppointmentService::class.java, ServiceGenerator.jaguarBuilder())
            .claimJob(JobRoleRequest(appointmentId, roleId, selectedTimeslot?.id))

        bindings.btnConfirmClaim.isLoading(true)
        claimRequest!!.enqueue(object : BaseRetrofitCallback<ResponseBody>() {
            override fun onResult(response: ResponseBody, isSuccessful: Boolean, responseCode: Int) {
                // The callback may fire after the dialog has stopped; the views are touched only
                // while the lifecycle is at least STARTED.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    bindings.btnConfirmClaim.isLoading(false)
                    // The calendar path runs only for a successful response with the switch on.
                    // Every other case goes straight to onJobClaimed with the raw code, so a
                    // failed claim never touches the calendar.
                    if (isSuccessful && bindings.swAddToCalendar.isChecked) {
                        addAppointmentToCalendarIfNeeded(responseCode)
                    } else {
                        onJobClaimed(responseCode)
                    }
                }
            }
        })
    }

    /**
     * Every branch is expected to end in onJobClaimed with the server's code. If the switch has
     * been turned off by now, it returns without calling onJobClaimed.
     */
    fun addAppointmentToCalendarIfNeeded(responseCode: Int) {
        if (!bindings.swAddToCalendar.isChecked) return
        val contentResolver = requireActivity().contentResolver
        val calendarUseCase = CalendarUseCase(contentResolver)

        // Both read and write calendar permission are requested together, and granted is true only
        // if both are given.
        RxPermissions(requireActivity()).request(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            .subscribe { granted ->
                if (granted) {
                    calendarUseCase.getAvailableCalendars().subscribe(object : Observer<List<DeviceCalendar>> {
                        override fun onNext(deviceCalendars: List<DeviceCalendar>) {
                            // A device without calendars finishes the claim as if no calendar was
                            // wanted.
                            if (deviceCalendars.isEmpty()) {
                                onJobClaimed(responseCode)
                                return
                            }
                            // Use the remembered calendar if it still exists, otherwise let the user pick one
                            val preferredCalendarId = calendarUseCase.getPrefferedCalendarId()
                            val preferredCalendar = deviceCalendars.find { it.id == preferredCalendarId }
                            if (preferredCalendar != null) {
                                calendarUseCase.addAppointmentCalendarEvent(
                                    calendarId = preferredCalendar.id,
                                    appointment = appointment,
                                    context = context!!,
                                    updateOnly = false,
                                    followup = false
                                )
                                onJobClaimed(responseCode)
                            } else {
                                // The picker path does not call onJobClaimed here; the sheet's
                                // selection handler does that.
                                showCalendarSelectionDialog(deviceCalendars)
                            }
                        }

                        override fun onError(e: Throwable) {
                            Timber.e(e)
                            onJobClaimed(responseCode)
                        }
                        override fun onComplete() = Unit
                        override fun onSubscribe(d: Disposable) = Unit
                    })

                } else {
                    // On denial the user can give up, which finishes with the original code, or
                    // choose Ok, which re-enters this method and asks for permission again.
                    AlertDialog.Builder(requireContext())
                        .setTitle("Enable calendar access")
                        .setMessage("Please grant access for the Puls app to access your calendar.")
                        .apply {
                            setNegativeButton("Cancel") { _, _ -> onJobClaimed(responseCode) }
                            setPositiveButton("Ok") { _, _ -> addAppointmentToCalendarIfNeeded(responseCode) }
                        }
                        .show()
                }
            }
    }

    /**
     * Presents the calendars as bottom-sheet options and, on a pick, adds the event and completes
     * the claim.
     */
    fun showCalendarSelectionDialog(deviceCalendars: List<DeviceCalendar>) {

        // The options are built in the same order as deviceCalendars, which is what lets the
        // selected index be used directly on that list.
        val options = deviceCalendars.map { OptionsBottomSheetFragment.Option(it.id.toInt(), it.name, 0, "") }
        val sheetFragment = OptionsBottomSheetFragment.newInstance("Choose your calendar", ArrayList(options))

        sheetFragment.delegate = object : OptionsBottomSheetFragment.Listener {
            override fun optionSelected(index: Int, option: OptionsBottomSheetFragment.Option) {
                val deviceCalendar = deviceCalendars[index]
                CalendarUseCase(activity!!.contentResolver).addAppointmentCalendarEvent(
                    calendarId = deviceCalendar.id,
                    appointment = appointment,
                    context = context!!,
                    updateOnly = false,
                    followup = false
                )
                // The code is fixed at 200 because this sheet is reached only after a successful
                // claim response.
                onJobClaimed(200)
            }
        }

        sheetFragment.show(requireActivity().supportFragmentManager, "select-calendar")

    }

    /**
     * Saves the switch state under "add-appt-to-calendar" so the next dialog starts in the same
     * state; turning it off also clears the saved preferred calendar id.
     */
    private fun onCalendarSwitchChanged() {
        val isChecked = bindings.swAddToCalendar.isChecked
        if (!isChecked) {
            // Forget the preferred calendar when the user opts out
            CalendarUseCase(requireActivity().contentResolver).savePrefferedCalendarId(0L)
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("add-appt-to-calendar", isChecked)
            .apply()
    }

    /**
     * Defaults to true, so a user who never touched the switch gets the add-to-calendar step.
     */
    private fun setSwitchDefaultState() {
        bindings.swAddToCalendar.isChecked = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("add-appt-to-calendar", true)
    }

    /**
     * Only an exact 200 counts as claimed. For example, a 201 falls to the else branch and shows
     * "Error 201 as occured. Please try again".
     */
    fun onJobClaimed(responseCode: Int) {
        when (responseCode) {
            200 -> {
                listener?.dismissed(Activity.RESULT_OK)
                analyticsLogEvent(analyticsEvent)
                dismiss()
                openChatIfNeeded()
            }
            // 409 shows the job-unavailable popup and leaves this dialog open until the popup's
            // button is pressed.
            409 -> showJobUnavailablePopup()
            else -> (activity as? BaseActivity)?.displayError("Error $responseCode as occured. Please try again")
        }
    }

    /**
     * Runs after dismiss and starts the chat only if the fragment still has a context;
     * appointments that do not support customer chat open nothing.
     */
    private fun openChatIfNeeded() {
        if (CustomerChatUseCase().appointmentSupportsCustomerChat(appointment)) {
            context?.run {
                startActivity(CustomerChatActivity.startIntent(context, appointment.id, appointment.uuid))
            }
        }
    }

    /**
     * The popup is hosted by this fragment's child manager, and its single button closes this
     * confirmation dialog as well.
     */
    private fun showJobUnavailablePopup() {
        val popupFragment = ClaimJobPopupFragment.newInstance(DialogType.JOB_UNAVAILABLE.id,
            object : ClaimJobPopupClickListener {
                override fun onFirstButtonClick() = Unit
                override fun onSecondButtonClick() = Unit
                override fun onSingleButtonClick() {
                    dismiss()
                }
            })
        popupFragment.show(childFragmentManager, popupFragment.tag)
    }

    /**
     * The keys written here must match those read by the lazy properties; the timeslot may be
     * null, which the TIMESLOT lookup then returns as null.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            apptId: Int,
            roleId: Int,
            claimAnalyticsEvent: AnalyticsEvent,
            selectedTimeslot: AvailableJobTimeslot? = null
        ) = ConfirmClaimFragment().apply {
            arguments = Bundle().apply {
                putInt("APPOINTMENT_ID", apptId)
                putInt("ROLE_ID", roleId)
                putParcelable("TIMESLOT", selectedTimeslot)
                putSerializable("ANALYTICS_EVENT", claimAnalyticsEvent)
            }
        }
    }
}

/**
 * Shows a cancellation-fee notice whose "See details" line toggles an expandable section below it.
 */
@Composable
private fun CancelJobDisclaimerView() {
    // remember keeps the expanded flag across recompositions; it starts collapsed each time the
    // view is first composed.
    var showDetails by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxWidth()) {
        val text = buildAnnotatedString {
            append("Canceling the job within 48 hours of the scheduled time may result in a cancelation fee")

            withStyle(
                style =
                    SpanStyle(
                        color = PulsColors.pulsBlue,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
            ) {
                append("\nSee details ")
            }
            // The "imageId" key must match the key in inlineContent, or the arrow placeholder
            // renders nothing.
            appendInlineContent("imageId")
        }

        val inlineContent = mapOf(
            Pair(
                "imageId",
                InlineTextContent(
                    Placeholder(
                        width = 8.sp,
                        height = 7.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) {

                    // The arrow turns from 0 to 180 degrees over 250 ms when details open, and
                    // turns back when they close.
                    val angle: Float by animateFloatAsState(
                        targetValue = if (showDetails) 180f else 0f,
                        animationSpec = tween(250)
                    )

                    Image(
                        painter = painterResource(id = R.drawable.ic_arrow_down),
                        contentDescription = "",
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(start = 0.dp, top = 3.dp, end = 0.dp, bottom = 0.dp)
                            .rotate(angle),
                        colorFilter = ColorFilter.tint(color = PulsColors.pulsBlue)
                    )
                }
            )
        )

        // The whole text is the tap target, and indication = null removes the press ripple; each
        // tap flips showDetails.
        Text(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = MutableInteractionSource(),
                        indication = null
                    ) { showDetails = !showDetails },
            text = text,
            color = Color(0xFFD46E53),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            inlineContent = inlineContent
        )

        // The details block is composed only while expanded, so collapsing removes it from the
        // layout entirely.
        if (showDetails) {
            Column {
                Spacer(Modifier.height(14.dp))
                Text(
                    text = "Cancelation fees explained",
                    modifier = Modifier.fillMaxWidth(),
                    color = PulsColors.smokingBlue,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(modifier = Modifier.height(5.dp))
                CancelJobDisclaimerDetails()
            }
        }
    }
}
