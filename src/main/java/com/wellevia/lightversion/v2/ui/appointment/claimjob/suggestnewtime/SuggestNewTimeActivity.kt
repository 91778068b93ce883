/*
 * Lets the user pick one or more start times on a week schedule grid to propose for an
 * appointment, then submits them. onCreate loads the appointment, binds the layout and wires a
 * ScheduleWeekPagerFragment whose tap and long-press callbacks feed onCellClicked and
 * onCellLongClicked. A tap toggles a cell: selecting it runs validateSuggestedTime over the
 * appointment's duration, and only an OK result adds it to selectedTimeIntervals, which enables
 * Next through binder.canContinue. Next sends the whole list through
 * appointmentUseCase.suggestNewTime, and long-pressing a cell that matches an existing STF offers
 * to remove it.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob.suggestnewtime

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.SuggestNewTimeActivityBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupClickListener
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupFragment
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.DialogType
import com.wellevia.lightversion.v2.ui.schedule.ForceRefreshWeekSchedule
import com.wellevia.lightversion.v2.ui.schedule.ScheduleViewModel
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.ScheduleWeekPagerFragment
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.ScheduleSingleWeekViewModel
import com.wellevia.lightversion.v2.ui.shared.CustomPopupMenu
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.extensions.toLocalDateTime
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import com.bridelor.technicians.domain.usecases.ScheduleUseCase.SuggestTimeValidation
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale

class SuggestNewTimeActivity : BaseAppointmentActivity() {

    lateinit var binder: SuggestNewTimeActivityBinding

    /**
     * Set to the most recently tapped cell as soon as its validation starts, before the result is
     * known.
     */
    private var selectedTimeInterval: ScheduleTimeInterval? = null

    lateinit var viewModel: ScheduleViewModel

    /**
     * Read lazily from the STFS extra, or an empty list when the extra was not set. removeStf
     * removes entries from this list in place, so the list stays in step with what the server
     * still holds.
     */
    val existingStfs by lazy {
        intent.getParcelableArrayListExtra<STF>(STFS) ?: arrayListOf()
    }

    private val scheduleUseCase by lazy {
        ScheduleUseCase()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = ViewModelProviders.of(this).get(ScheduleViewModel::class.java)
        super.onCreate(savedInstanceState)
        subscribeForAppointment()
        loadAppointment(false, null, true)

        makeStatusBarTransparent()

        binder = DataBindingUtil.setContentView(this, R.layout.suggest_new_time_activity)
        binder.lifecycleOwner = this

        // The toolbar binds to the ViewModel's shared date, so it shows the date the ViewModel
        // holds.
        binder.date = viewModel.sharedDate
        binder.calendarToolbar.bindings.tvToolbarTitle.setOnClickListener {
        }

        binder.calendarToolbar.bindings.toolbarBackBtn.setOnClickListener {
            onBackPressed()
        }

        binder.btnNext.setOnClickListener {
            sendSelectedTimeframes()
        }

        binder.btnCancel.setOnClickListener {
            finish()
        }

        showToastIfNeeded()

        binder.calendarToolbar.bindings.btnSearch.hide()
        binder.calendarToolbar.bindings.btnSearch.setImageDrawable(null)
        binder.calendarToolbar.bindings.viewToggle.setImageDrawable(null)
        binder.calendarToolbar.bindings.secondActionBtn.setImageDrawable(getDrawable(R.drawable.ic_navigation_questionmark))
        binder.calendarToolbar.bindings.secondActionBtn.show()
        binder.calendarToolbar.bindings.secondActionBtn.setOnClickListener {
            showInfoDialog()
        }
        showInfoDialogAtStartup()

        binder.calendarToolbar.supportsMap = true
        // The map walkthrough appears on the first visit only, because the flag is saved as soon
        // as it is shown; post defers it until the toolbar's queued work, such as layout, has run.
        if (!SharedPrefsRepository.getBoolean("stf-map-tutorial")) {
            binder.calendarToolbar.post {
                WalkthroughUseCase.currentStep.value = AppWalkthroughStep.SELECT_DATE_MAP_BUTTON
                val fragment = WalkthroughFragment.newInstance()
                fragment.listener = object : BaseDialogFragment.Listener {
                    override fun dismissed(resultCode: Int?) {
                        super.dismissed(resultCode)
                        showToast("You can now view all of your upcoming appointments in a map view! This should help you coordinate your schedule.")
                    }
                }
                fragment.show(supportFragmentManager, "walkthrough-dialog")
                SharedPrefsRepository.saveBoolean("stf-map-tutorial", true)
            }
        }

        // Tapping an appointment re-centres the map while the map is open; otherwise the tap is
        // handled like a plain cell tap. The grid covers hours 5 to 24 and skips past
        // appointments.
        val fragment = binder.scheduleFragment.getFragment<ScheduleWeekPagerFragment>()
        fragment.onClicked = onCellClicked
        fragment.appointmentClicked =  { scheduleTimeInterval, slot, scheduleSingleWeekViewModel ->
            if(slot.appointment != null && binder.calendarToolbar.isMapVisible()) {
                slot.appointment?.let { binder.calendarToolbar.centerOnAppointment(it) }
            } else {
                onCellClicked(scheduleTimeInterval, scheduleSingleWeekViewModel)
            }
        }
        fragment.onLongClicked = onCellLongClicked
        fragment.stfs = existingStfs
        fragment.appointmentId = appointmentId
        fragment.overrideStartHour = 5
        fragment.overrideEndHour = 24
        fragment.ignorePastAppointments = true
    }

    override fun onStart() {
        super.onStart()
    }

    private fun subscribeForAppointment() {
        appointment
            .applySchedulers(this)
            .subscribe({ appt ->
                binder.calendarToolbar.selectedAppointment = appt
            }, { Timber.e(it) })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        super.onMessageEvent(event)
        Timber.d("event type: " + event.message.payloadDataType)
        // The payload type is lowercased, so its case does not matter; all three listed types
        // force a week reload, and any other type gets only the base class handling.
        when (event.message.payloadDataType.lowercase()) {
            "homescreen" -> EventBus.getDefault().post(ForceRefreshWeekSchedule)
            "job_open" -> EventBus.getDefault().post(ForceRefreshWeekSchedule)
            "job_assign" -> EventBus.getDefault().post(ForceRefreshWeekSchedule)
        }
    }

    /**
     * Cells that passed validation, in the order they were accepted. contains and remove depend on
     * how ScheduleTimeInterval defines equality.
     */
    var selectedTimeIntervals: MutableList<ScheduleTimeInterval> = mutableListOf()

    /**
     * The cell matches an STF when the millisecond start times are equal and the STF belongs to
     * this appointment. A cell with no match, or with a null start, opens no menu.
     */
    private val onCellLongClicked: (ScheduleTimeInterval, ScheduleTimeInterval.Slot?, Rect, viewModel: ScheduleSingleWeekViewModel) -> Unit = { scheduleTimeInterval, slot, rect, viewModel ->
        val stf = existingStfs.firstOrNull { it.date.time == scheduleTimeInterval.startDate?.time && it.appointmentId == appointmentId }
        stf?.let { showStfLongClickMenu(it, rect, viewModel) }
    }

    /**
     * Checks run in this order: while the map is open, a tap only shows a toast; a cell matching
     * an existing STF is ignored without a message; an already selected cell is deselected at
     * once; any other cell is validated before it is added.
     */
    private val onCellClicked: (ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit = { scheduleTimeInterval, viewModel ->
        // Cells already holding a proposed time of this appointment are not selectable
        val showOverlapAlert = existingStfs.firstOrNull {
            it.date.time == scheduleTimeInterval.startDate?.time
                    && it.appointmentId == appointmentId
        } != null

        if (binder.calendarToolbar.isMapVisible()) {
            showToast("Please close the map view and then select the desired appointment time.")
        } else if (!showOverlapAlert) {

            if(selectedTimeIntervals.contains(scheduleTimeInterval)) {
                selectedTimeIntervals.remove(scheduleTimeInterval)
                viewModel.deselectDate(scheduleTimeInterval.startDate?.toLocalDateTime())
            } else {
                // Nothing happens until the appointment has loaded. Cells with a past start are
                // rejected.
                if (appointment.value != null && canSelectTimeInterval(scheduleTimeInterval)) {
                    val startDate = scheduleTimeInterval.startDate
                    // canSelectTimeInterval has already dereferenced startDate with !!, so
                    // startDate is non-null here.
                    val newStart = startDate!!.cloneCal()
                    val endDate = newStart.cloneCal()
                    // For example, a 10:00 start with durationMinutes 90 gives an end of 11:30.
                    // Cells are not validated until the appointment has loaded.
                    endDate.add(Calendar.MINUTE, appointment.value?.durationMinutes ?: 0)

                    selectedTimeInterval = scheduleTimeInterval
                    val dur = appointment.value?.durationHours
                    // The result arrives asynchronously. OVERLAPS and EXCEEDS_MARKET_HOURS only
                    // show an alert, and the cell is not added.
                    scheduleUseCase
                        .validateSuggestedTime(newStart, endDate)
                        .applySchedulers(this)
                        .linkButton(binder.btnNext)
                        .subscribe(
                            { validation ->
                                when (validation) {
                                    SuggestTimeValidation.OVERLAPS -> failedValidation(getString(R.string.suggest_new_time_overlap_alert))
                                    SuggestTimeValidation.EXCEEDS_MARKET_HOURS -> failedValidation(
                                        getString(R.string.suggest_new_time_exceed_workhours_alert)
                                    )
                                    SuggestTimeValidation.OK -> {
                                        // The cell is checked again because two taps on the same
                                        // cell can both start a validation before either result
                                        // comes back; without the check it could be added twice.
                                        if (!selectedTimeIntervals.contains(scheduleTimeInterval)) {
                                            selectedTimeIntervals.add(scheduleTimeInterval)
                                        }
                                        binder.canContinue = selectedTimeIntervals.isNotEmpty()
                                        viewModel.selectDate(scheduleTimeInterval.startDate?.toLocalDateTime())
                                    }
                                }
                            },
                            { Timber.e(it) }
                        )
                }
            }
            // This runs straight after the validation request is started, so it reflects the list
            // before the result arrives. The OK branch updates canContinue again once the cell is
            // added.
            binder.canContinue = selectedTimeIntervals.isNotEmpty()
        }
    }

    private fun canSelectTimeInterval(interval: ScheduleTimeInterval): Boolean {
        // Returns true only when the start lies in the future; a null startDate throws at the !!
        // instead of returning false.
        val notPast = !interval.startDate?.isPast()!!
        interval.isEmpty
        return notPast
    }

    internal fun failedValidation(message: String) {
        displayAlert(message)
    }

    /**
     * Shows the message in a bottom sheet titled with the alert string, under the fragment tag
     * "validationFailed".
     */
    fun displayAlert(msg: String) {
        BottomSheetMessageDialog.newInstance(
            getString(R.string.alert),
            msg,
            arrayListOf("", getString(R.string.suggest_new_time_error_btn))
        ).show(supportFragmentManager, "validationFailed")
    }

    /**
     * Submits every selected cell in one request. Errors are handled by the composed handleError
     * with the message "Error submitting time", so the subscriber's error lambda does nothing
     * more. On success the confirmation popup is shown.
     */
    private fun sendSelectedTimeframes() {
        appointmentUseCase
            .suggestNewTime(appointmentId, selectedTimeIntervals)
            .applySchedulers(this)
            .linkButton(binder.btnNext)
            .compose(handleError(WeakReference<ErrorViewer?>(this), "Error submitting time"))
            .subscribe(
                {
                    showSubmittedRequestAlert()
                }, {

                })
    }

    /**
     * On success the date is deselected in the grid and the STF is dropped from existingStfs, so
     * onCellClicked no longer finds an overlap and the cell can be tapped again.
     */
    private fun removeStf(stf: STF, viewModel: ScheduleSingleWeekViewModel) {
        appointmentUseCase.removeSTFS(listOf(stf.id))
            .applySchedulers(this)
            .linkButton(binder.btnNext)
            .handleError(this, "There was an error removing this timeframe")
            .subscribe({
                viewModel.deselectDate(stf.date.toLocalDateTime())
                existingStfs.remove(stf)
                showToast("Proposed time was removed!")
            }, { Timber.e(it) })
    }

    /**
     * Only the single-button action does anything: it calls onBackPressed to leave the screen
     * after the proposal is submitted.
     */
    fun showSubmittedRequestAlert() {

        val listener =  object : ClaimJobPopupClickListener {
            override fun onFirstButtonClick() {}
            override fun onSecondButtonClick() {}

            override fun onSingleButtonClick() {
                onBackPressed()
            }
        }

        ClaimJobPopupFragment.newInstance(DialogType.NEW_TIME_PROPOSED.id, null, listener).show(supportFragmentManager, "submitRequest")
    }

    /**
     * Builds a label such as "<day> | 9am-11am" for a 9:00 start and a duration of 2. The duration
     * is added as hours, and both times use the "ha" pattern in lowercase.
     */
    private fun getFormattedTime(duration: Int, startDate: Calendar): String {
        val endDate = startDate.cloneCal()
        endDate.add(Calendar.HOUR_OF_DAY, duration)

        val day = startDate.simpleFormatToString("MMMM dd, yyyy")
        val from = startDate.simpleFormatToString("ha").lowercase(Locale.getDefault())
        val to = endDate.simpleFormatToString("ha").lowercase(Locale.getDefault())
        return "$day | $from-$to"
    }

    /**
     * Only the remove item does anything; any other menu id is ignored.
     */
    private fun showStfLongClickMenu(stf: STF, rect: Rect, viewModel: ScheduleSingleWeekViewModel) {
        CustomPopupMenu(this,
            R.layout.menu_stf_long_click
        ) { item, id ->
            when (id) {
                R.id.remove -> removeStf(stf, viewModel)
                else -> Unit
            }
        }.show(rect)
    }

    /**
     * A Handler created without a Looper uses the looper of the thread that creates the activity,
     * so the hide runnable runs on that thread.
     */
    private val toastHandler = Handler()

    /**
     * A single runnable instance is kept so that removeCallbacks in showToast can cancel a pending
     * hide.
     */
    private val hideToastRunnable = Runnable { hideToast() }

    private fun showToast(text: String, displayTimeMills: Long = 5000) {
        binder.tvToast.text = text
        binder.tvToast.show()
        // The toast hides itself after displayTimeMills, 5000 ms by default. Each call replaces
        // any pending hide, so only the latest message's timer applies.
        toastHandler.removeCallbacks(hideToastRunnable)
        toastHandler.postDelayed(hideToastRunnable, displayTimeMills)
    }

    private fun hideToast() {
        binder.tvToast.hide()
    }

    private fun showToastIfNeeded() {
    }

    /**
     * Opens the info dialog on demand from the toolbar's question-mark button.
     */
    private fun showInfoDialog() {
        val dialog = SuggestNewTimeInfoDialog()
        dialog.show(supportFragmentManager, "suggest-info-dialog")
    }

    /**
     * The flag is saved right after the dialog is shown, so the dialog opens automatically on the
     * first visit only.
     */
    private fun showInfoDialogAtStartup() {
        if (!SharedPrefsRepository.getStfInfoScreenShown()) {
            val dialog = SuggestNewTimeInfoDialog()
            dialog.show(supportFragmentManager, "suggest-info-dialog")
            SharedPrefsRepository.setStfInfoScreenShown(true)
        }
    }

    companion object {
        const val APPOINTMENT = "APPOINTMENT"
        const val STFS = "STFS"

        /**
         * Passes the appointment id under the "APPOINTMENT_ID" key. The stfs are copied into an
         * ArrayList for the STFS extra; a null list leaves the extra unset, so existingStfs starts
         * empty.
         */
        fun startActivity(context: Context, appt: Appointment, stfs: List<STF>?) {
            val intent = Intent(context, SuggestNewTimeActivity::class.java)
            intent.putExtra("APPOINTMENT_ID", appt.id)
            stfs?.let {
                intent.putExtra(STFS, ArrayList(it))
            }
            context.startActivity(intent)
        }
    }
}
