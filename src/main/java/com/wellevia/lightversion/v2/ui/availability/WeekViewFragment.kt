/*
 * Shows one week of hourly availability slots as an editable grid, then saves the user's selection
 * and closes the activity. onViewCreated sets up decorations and listeners and starts
 * loadAvailability. The loaded result is assigned to availabilityWeekDetails, whose setter calls
 * showData to build the GridLayoutManager and DaysHoursRecyclerViewAdapter. Adapter callbacks, the
 * unavailable-all-week switch and the long-press menu all lead back to refreshSubmitButtonState.
 * The adapter exists only after data arrives, so handlers that can run earlier check
 * ::adapter.isInitialized first.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAvailabilityWeekViewBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.px
import com.wellevia.lightversion.ui.walkthrough.WalkthroughFragment
import com.wellevia.lightversion.v2.ui.availability.infoscreens.JobWarningDialog
import com.wellevia.lightversion.v2.ui.shared.CustomPopupMenu
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.GridLayoutItemSpacingDecorator
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.endOfDay
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.data.model.entities.AvailabilityWeekDetails
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.concurrent.TimeUnit

class WeekViewFragment : BaseFragment() {

    lateinit var bindings: FragmentAvailabilityWeekViewBinding

    val args by navArgs<WeekViewFragmentArgs>()

    private val availabilityUseCase = AvailabilityUseCase()
    /**
     * Integer division drops any part of a day, and the final +1 counts both end days. For
     * example, Monday 00:00 to Sunday 00:00 gives 6 + 1 = 7, and Sunday 23:59 as the end gives
     * 6.99 → 6 + 1 = 7.
     */
    private val numberOfDays by lazy { TimeUnit.MILLISECONDS.toDays(localMillis(args.endDate) - localMillis(args.startDate)).toInt() + 1 }

    /**
     * Adds the zone and DST offsets to UTC millis to get wall-clock millis. A week that crosses a
     * DST change is then still a whole number of days, rather than 6 days minus an hour truncating
     * to 5.
     */
    private fun localMillis(cal: Calendar): Long =
        cal.timeInMillis + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)
    /**
     * One column per day plus one more, e.g. 7 days gives 8 columns. The layout manager and both
     * item decorators use this count, so they must agree.
     */
    private val numberOfColumns by lazy { numberOfDays + 1 }

    /**
     * Hour range of the grid, shared by the adapter and the all-day slot generation.
     */
    private val startHour = 5
    private val endHour = 24

    /**
     * Every assignment rebuilds the grid through showData, including a reload. Assigning null
     * changes nothing visible because showData returns early.
     */
    private var availabilityWeekDetails: AvailabilityWeekDetails? = null
        set(value) {
            field = value
            showData()
        }
    /**
     * Set only by user clicks on the switch and never reset. This lets a change to the switch
     * alone enable saving.
     */
    private var unavailableToggleChanged = false

    private lateinit var adapter: DaysHoursRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentAvailabilityWeekViewBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing yet, because the adapter is built only after loading finishes.
        refreshSubmitButtonState()
        bindings.daysHeaderView.setDates(args.startDate, args.endDate)
        loadAvailability()

        bindings.btnSave.setOnClickListener {
            saveAvailability()
        }
        bindings.rvDays.addItemDecoration(
            GridLayoutItemSpacingDecorator(
                2.px,
                numberOfColumns,
                true
            )
        )
        bindings.rvDays.addItemDecoration(
            HourColumnDecorator(
                numberOfColumns
            )
        )
        // A click listener fires only for user taps. The programmatic isChecked in showData
        // therefore reaches only the checked-change listener and does not mark the toggle as
        // changed.
        bindings.swUnavailableAllWeek.setOnClickListener {
            unavailableToggleChanged = true
            refreshSubmitButtonState()
        }
        bindings.swUnavailableAllWeek.setOnCheckedChangeListener { _, isChecked ->
            if (::adapter.isInitialized) {
                adapter.setFullyUnavailable(isChecked)
            }
        }
        bindings.actionBarBackBtn.setOnClickListener {
            activity?.onBackPressed()
        }
        bindings.btnInfo.setOnClickListener {
            showInfoScreenIfNeeded(
                force = true
            )
        }
    }

    private fun loadAvailability() {
        // The success value goes through the property setter, which builds the grid.
        availabilityUseCase.getAvailabilityByWeek(args.startDate)
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this), "Availability could not be loaded."))
            .compose(linkButton(bindings.btnSave))
            .subscribe({
                availabilityWeekDetails = it
            }, {
                Timber.e(it)
            })
    }

    private fun saveAvailability() {
        // Evaluated before saving, so it compares the loaded week with the adapter's selection at
        // the moment Save is tapped.
        val showOverlapWarning = shouldShowAppointmentOverlapWarning()
        // Saves the selected dates, then requests the week again with the extra true argument. On
        // success it either shows the overlap warning, whose close finishes the activity, or
        // finishes directly.
        availabilityUseCase.saveAvailability(
            args.startDate,
            adapter.selectedDates.toList()
        )
            .flatMap {
                // after saving availability reload availability so we have most up-to-date data
                availabilityUseCase.getAvailabilityByWeek(args.startDate, true)
            }
            .compose(applySchedulers(WeakReference(this)))
            .compose(handleError(WeakReference(this), "Availability could not be saved. Please try again"))
            .compose(linkButton(bindings.btnSave))
            .subscribe({
                if (showOverlapWarning) {
                    showJobOverlapWarning()
                } else {
                    activity?.finish()
                }
            }, {
                Timber.e(it)
            })
    }

    private fun showData() {
        val availabilityWeekDetails = availabilityWeekDetails ?: return
        bindings.tvActionbarTitle.text = "Week ${availabilityWeekDetails.weekNumber}"
        // A fresh layout manager and adapter replace the previous ones. Any unsaved selection in
        // the old adapter is lost on reload.
        val gridLayoutManager = GridLayoutManager(
                context,
                numberOfColumns
        )
        bindings.rvDays.layoutManager = gridLayoutManager
        adapter = DaysHoursRecyclerViewAdapter(
                args.startDate,
                args.endDate,
                startHour,
                endHour,
                availabilityWeekDetails.availableDates?.toMutableList() ?: mutableListOf(),
                object : DaysHoursRecyclerViewAdapter.Listener {
                    override fun onDateStateChanged(date: Calendar, selected: Boolean) {
                        refreshSubmitButtonState()
                    }

                    override fun onSelectedDatesChanged() {
                        refreshSubmitButtonState()
                    }

                    override fun onDateLongPress(date: Calendar, view: View): Boolean {
                        showSlotContextMenu(date, view)
                        return true
                    }
                })
        bindings.rvDays.adapter = adapter
        // The adapter is already assigned here, so this also triggers the checked-change listener.
        // That listener calls setFullyUnavailable on the new adapter.
        bindings.swUnavailableAllWeek.isChecked = availabilityWeekDetails.availability == AvailabilityWeekDetails.Availability.NO_AVAILABILITY
        refreshSubmitButtonState()
        showInfoScreenIfNeeded()
    }

    private fun showSlotContextMenu(
        slot: Calendar,
        view: View
    ) {
        // The menu needs a host activity and loaded week data. Without either, the long press does
        // nothing.
        val activity = activity ?: return
        availabilityWeekDetails ?: return
        val contextMenu = CustomPopupMenu(
            activity,
            R.layout.menu_availability_slot
        ) { _, id ->
            when (id) {
                R.id.actionApplyAllDay -> {
                    // Adds the slot's whole day between startHour and endHour. The next branch
                    // adds the same slot on every day of the week.
                    adapter.addAvailableDates(availabilityUseCase.allDayTimeslots(slot, startHour, endHour))
                }
                R.id.actionApplyAllWeek -> {
                    adapter.addAvailableDates(availabilityUseCase.allWeekTimeslots(args.startDate, args.endDate, slot))
                }
                R.id.actionDelete -> {
                    adapter.removeAvailableDates(listOf(slot))
                }
            }
        }
        contextMenu.show(view)
    }

    private fun refreshSubmitButtonState() {
        // Before the data loads there is nothing to compare, so both controls keep their current
        // state.
        if (!::adapter.isInitialized) return

        val isChanged = adapter.isChanged()
        val isEnabled = (isChanged && adapter.selectedDates.isNotEmpty())
        // The week counts as past for editing only once the end of endDate's day has passed.
        // Suppose endDate is Sunday 00:00: at Sunday noon, Save can still be enabled, but
        // isPastView is already true, so the switch is disabled.
        val isPastEdit = args.endDate.cloneCal().apply { endOfDay() }.isPast()
        val requiresChange = (isEnabled || unavailableToggleChanged) && !isPastEdit

        val isPastView = args.endDate.isPast()
        bindings.btnSave.isEnabled = requiresChange
        bindings.swUnavailableAllWeek.isEnabled = !isPastView
    }

    private fun showInfoScreenIfNeeded(force: Boolean = false) {
        // Shown automatically while the stored count is below 2, or always when forced from the
        // info button. The 200 ms delay gives the grid time to lay out its child views.
        if (SharedPrefsRepository.getAvailabilityLongPressTutorialShowCount() < 2 || force) {
            bindings.rvDays.postDelayed({
                showLongPressTutorial()
            }, 200)
        }
    }

    private fun showLongPressTutorial() {
        // Takes the child at index 12. With 8 columns, indices 0–7 fill the first row, so this
        // view sits in the second row. If there are fewer children, it is null and the highlight
        // rect stays empty.
        val firstTimeslot = bindings.rvDays.children.toList().getOrNull(12)
        WalkthroughUseCase.currentStep
            .postValue(
                AppWalkthroughStep.AVAILABILITY_LONG_PRESS.apply {
                    val rect = Rect()
                    firstTimeslot?.getGlobalVisibleRect(rect)
                    highlitedViewPosition = rect
                }
            )
        val walkthroughFragment = WalkthroughFragment.newInstance()

        walkthroughFragment.show(childFragmentManager, "availabilityLongPressTutorial")
        // The count also increases on forced shows, so using the info button uses up automatic
        // shows.
        SharedPrefsRepository.setAvailabilityLongPressTutorialShowCount(SharedPrefsRepository.getAvailabilityLongPressTutorialShowCount() + 1)
    }

    internal fun showJobOverlapWarning() {
        val jobWarningDialog = JobWarningDialog()
        // The activity finishes only when the warning closes, after the user has seen it.
        jobWarningDialog.listener = object: BaseBottomSheetFragment.Listener{
            override fun opened() {}
            override fun closed() {
                activity?.finish()
            }
        }

        jobWarningDialog.show(childFragmentManager, "appointment-overlap-warning")
    }

    /**
     * Returns true when the new selection removes availability from a slot that is
     * busy with an appointment.
     */
    private fun shouldShowAppointmentOverlapWarning(): Boolean {
        val availabilityWeekDetails = availabilityWeekDetails ?: return false
        // Without appointments no warning is possible. A busy date triggers the warning only when
        // it was available in the loaded data and is missing from the current selection. For
        // example, if Tue 10:00 is busy, was available, and was deselected, the result is true.
        val busyDates = availabilityWeekDetails.appointments?.flatMap { it.busyDates } ?: return false
        val currentAvailableDates = availabilityWeekDetails.availableDates
        return busyDates.any {
            currentAvailableDates?.contains(it) == true &&
            !adapter.selectedDates.contains(it)
        }
    }

    override fun onBackButtonPressed(): Boolean {
        // An enabled Save button stands for unsaved changes. Returning true consumes the back
        // press while the dialog decides. Only "Yes" (index 1) finishes the activity. Returning
        // false leaves the back press unhandled by this fragment.
        if (bindings.btnSave.isEnabled) {
            val dialog = BottomSheetMessageDialog.newInstance(
                "You didn't submit your schedule.",
                "Are you sure you want to go back?",
                arrayListOf("No", "Yes"),
                object : BottomSheetMessageDialog.DialogListener {
                    override fun onButtonClicked(index: Int) {
                        if (index == 1) {
                            activity?.finish()
                        }
                    }
                }
            )
            dialog.show(childFragmentManager, "back-warning")
            return true
        }
        return false
    }
}
