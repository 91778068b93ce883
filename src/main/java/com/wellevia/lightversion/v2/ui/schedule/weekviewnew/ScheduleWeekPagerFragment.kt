/*
 * Shows the schedule as a horizontal ViewPager2 of period pages, whose page count is Int.MAX_VALUE
 * and whose middle page is the current period. Each pager position is turned into an offset from
 * that middle page, and getWeekFragForPosition builds a ScheduleSingleWeekFragmentV2 for the
 * matching start date, handing it the click handlers, hour overrides and filters held here. The
 * pager and the model's sharedDate LiveData keep each other in step: swiping posts the new date,
 * and a date posted from elsewhere moves the pager to that date's page. Long-clicking an
 * appointment opens a popup menu of actions for it.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentSchedulePagerBinding
import com.wellevia.lightversion.ui.extentions.startCallActivity
import com.wellevia.lightversion.ui.extentions.startSMSActivity
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.extensions.removeNonNumeric
import com.wellevia.lightversion.v2.ui.schedule.BaseScheduleFragment
import com.wellevia.lightversion.v2.ui.schedule.FragManagerWrapper
import com.wellevia.lightversion.v2.ui.schedule.ForceRefreshWeekSchedule
import com.wellevia.lightversion.v2.ui.schedule.ScheduleActivity
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.ScheduleSingleWeekFragmentV2
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.ScheduleSingleWeekViewModel
import com.wellevia.lightversion.v2.ui.shared.AddToCalendarViewModel
import com.wellevia.lightversion.v2.ui.shared.CustomPopupMenu
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.dayDelta
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

import org.greenrobot.eventbus.EventBus

import java.lang.ref.WeakReference
import java.util.Calendar

import timber.log.Timber

open class ScheduleWeekPagerFragment(
    private val screenName: String? = null,
) : BaseScheduleFragment() {
    lateinit var bindings: FragmentSchedulePagerBinding
    lateinit var adapter: FragmentStateAdapter

    // Built for each view: a tab switch keeps this fragment but not its view, and a FragmentStateAdapter takes one pager.
    private fun createAdapter() {
        // Maps a position to an offset from today the same way createFragment does, so the wrapper
        // and the adapter build the same page for a given position.
        val frgProvider = {position: Int -> getWeekFragForPosition(position - today)}
        val frgMngr = FragManagerWrapper(childFragmentManager, frgProvider)

        adapter = object : FragmentStateAdapter(frgMngr, lifecycle) {
            // Int.MAX_VALUE pages with the current period in the middle gives about a billion
            // pages of scrolling in either direction.
            override fun getItemCount(): Int = epochSize
            override fun createFragment(position: Int): Fragment = getWeekFragForPosition(position - today)
            // Ids equal positions, so FragmentStateAdapter tags each page fragment "f" plus its
            // position, and getCurrentFragment depends on that tag.
            override fun getItemId(position: Int): Long = position.toLong()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentSchedulePagerBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    val epochSize = Int.MAX_VALUE
    /**
     * Middle page: 2147483647 / 2 = 1073741823, so position 1073741824 is offset +1 and 1073741822
     * is offset -1.
     */
    val today = epochSize / 2

    /**
     * Epoch time is far from any real date, so the first date sharedDate delivers compares as
     * different and moves the pager to it.
     */
    var selectedWeek: Calendar = Calendar.getInstance().apply { timeInMillis = 0 } //init to none
    /**
     * Replaced with the day of week of each date that sharedDate delivers; in this class it is
     * only logged.
     */
    var selectedDayOfWeek: Int = Calendar.MONDAY // mon

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("ScheduleWeekPagerFragment onCreate")
        bindings.vpWeeks.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val offset = position - today

                // Today plus numberOfDays days per page, e.g. offset -2 with 7 days gives 14 days
                // back; this date is not moved to Sunday the way a 7-day page's start is.
                selectedWeek = Calendar.getInstance().apply { add(Calendar.DATE, numberOfDays*offset) }

                Timber.d(
                    "date updated selected onPage: " + "offset= $offset, selected day of week= $selectedDayOfWeek, selected date= ${
                        selectedWeek.simpleFormatToString("EEE dd/MM/yy")
                    }"
                )
                // selectedWeek is assigned before the post, so when the observer receives this
                // same Calendar it finds no difference and does not move the pager again.
                model.sharedDate.postValue(selectedWeek)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        createAdapter()
        bindings.vpWeeks.adapter = adapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed even though the
        // fragment lives on.
        model.sharedDate.observe(viewLifecycleOwner) { cal ->

            Timber.d("date update= " + cal.simpleFormatToString("EEE dd/MM/yy"))

            selectedDayOfWeek = cal[Calendar.DAY_OF_WEEK]

            // Only a date that differs from selectedWeek moves the pager; this breaks the loop
            // with onPageSelected, which posts the date it has just stored.
            val differentWeek = cal.dayDelta(selectedWeek) != 0
            if (differentWeek) {


                // we need to first force the week of selected week to be the week that this day belongs to
                val calClone = cal.cloneCal()
                calClone.firstDayOfWeek = Calendar.MONDAY
                selectedWeek = calClone

                // The no-argument dayDelta result is added to today as the target page position.
                val delta = calClone.dayDelta()
                Timber.d(
                    "date updated externally. REGISTER. " +
                            "week offset = $delta, " +
                            "get day of week= ${selectedDayOfWeek}, " +
                            "selected date= ${
                                selectedWeek.simpleFormatToString("EEE dd/MM/yy")
                            }"
                )
                // false makes the pager jump without the scrolling animation.
                bindings.vpWeeks.setCurrentItem(today + delta, false)
            } else {
                Timber.d("date updated internally. ignored")
            }
        }
        view.postDelayed({
        }, 500)

    }


    /**
     * Passed to each page when it is created; reassigning it does not reach pages already built.
     */
    var stfs: List<STF>? = null

    //weekOffset = position - today
    private fun getWeekFragForPosition(weekOffset: Int): ScheduleSingleWeekFragmentV2 {

        // Read once per page here, so later changes reach only pages created afterwards.
        val overrideStartHour = this.overrideStartHour
        val overrideEndHour = this.overrideEndHour

        val startCal = Calendar.getInstance().apply {
            // A 7-day page starts on the Sunday of the current week; any other day count starts
            // from the current day, e.g. numberOfDays 3 with offset 2 starts six days from now.
            if (numberOfDays == 7) {
                // Make the week (if we are on a 7 day week start)
                // start on sunday if there are 7 days in the view
                firstDayOfWeek = Calendar.SUNDAY
                set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            }

            add(Calendar.DATE, numberOfDays*weekOffset)

        }.time


        val frg = ScheduleSingleWeekFragmentV2.newInstance(
            startCal,
            numberOfDays,
            stfs, appointmentId
        )
        // Handlers and filters are copied onto the page at creation, so they apply only to pages
        // built after they are set.
        frg.onAppointmentClicked = appointmentClicked
        frg.onCellClicked = onClicked
        frg.onCellLongClicked = onLongClicked

        frg.overrideStartHour = overrideStartHour
        frg.overrideEndHour = overrideEndHour
        frg.ignorePastAppointments = ignorePastAppointments

        return frg
    }

    /**
     * Days per page and the step between pages; only the value 7 aligns page starts to Sunday.
     */
    var numberOfDays = 7

    open var onClicked: ((ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit)? = null
    var ignorePastAppointments: Boolean = false
    var appointmentId: Int? = null

    /**
     * Default opens the appointment in the tapped slot; slots without an appointment are ignored.
     */
    open var appointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, ScheduleSingleWeekViewModel) -> Unit)? =
        { scheduleTimeInterval, slot, viewModel ->
            if (slot.appointment != null) {
                openAppointmentWithId(slot.appointment!!.id)
            }
        }



    /**
     * Default shows the action menu, positioned from clickedRect, only when the long-clicked slot
     * holds an appointment.
     */
    open var onLongClicked: (ScheduleTimeInterval, ScheduleTimeInterval.Slot?, Rect, ScheduleSingleWeekViewModel) -> Unit =
        { scheduleTimeInterval, slot, clickedRect, viewModel ->

            if(slot?.appointment != null){
                slot.appointment?.let { showFutureAppointmentLongClickMenu(clickedRect, it) }
            }
        }

    fun getCurrentFragment(): BaseScheduleFragment?{
        // Finds the page in view through the adapter's "f" plus item id tag; returns null when
        // that page is not attached or is not a BaseScheduleFragment.
        return childFragmentManager.findFragmentByTag("f" + bindings.vpWeeks.currentItem) as? BaseScheduleFragment
    }

    /**
     * Delegates to the page in view, falling back to the base class value while no page fragment
     * is found.
     */
    override val appointments: MutableLiveData<List<Appointment>>
        get() {
            val fragment = getCurrentFragment()
            return fragment?.appointments ?: super.appointments
        }

    private fun showFutureAppointmentLongClickMenu(
        bounds: Rect,
        appointment: Appointment
    ) {
        // Ids collected here are passed as invisibleViewIds, so these entries are hidden from the
        // menu.
        val hiddenMenusIds = mutableListOf<Int>()
        if (!appointmentUseCase.canBeUnassigned(appointment)) {
            hiddenMenusIds.add(R.id.unassignAppointmentMenu)
        }
        // Completed or pending appointments lose the call, SMS and navigation entries; the
        // unassign entry depends only on canBeUnassigned.
        if (appointment.isCompleted() || appointment.isPending()) {
            hiddenMenusIds += listOf(R.id.callMenu, R.id.smsMenu, R.id.navigateMenu)
        }

        val popupMenu = CustomPopupMenu(
            requireActivity(),
            R.layout.menu_schedule_appointment_long_click,
            invisibleViewIds = hiddenMenusIds
        ) { _, menuItemId ->
            when (menuItemId) {
                R.id.viewAppointmentMenu -> {
                    openAppointmentWithId(appointment.id)
                }
                R.id.unassignAppointmentMenu -> {
                    ScheduleActivity.startUnnasignFlow(
                        requireContext(), childFragmentManager, appointment
                    )
                }
                R.id.callMenu -> {
                    // Nothing happens when the contact or its phone is null or the context is not
                    // an Activity; the number goes through removeNonNumeric first.
                    appointment.contact?.phone?.let { phone ->
                        (this.context as? Activity)?.startCallActivity(
                            phone.removeNonNumeric()
                        )
                    }
                }
                R.id.smsMenu -> {
                    appointment.contact?.phone?.let { phone ->
                        (this.context as? Activity)?.startSMSActivity(
                            phone.removeNonNumeric()
                        )
                    }
                }
                R.id.navigateMenu -> {
                    NavigationAppManager(requireContext()).apply {
                        navigateToAppointment(appointment)
                    }
                }
                R.id.addToCalendarMenu -> {
                    AddToCalendarViewModel(
                        baseActivity,
                        appointment,
                        appointment.isFollowUp
                    ) {}.addAppointmentToCalendar()
                }
            }
        }
        // The menu is placed using the bounds of the long-clicked cell.
        popupMenu.show(bounds)
    }

    private fun setAvailability(time: Calendar, isAvailable: Boolean) {
        scheduleUseCase.setAvailabilityForHour(time, isAvailable)
            .compose(applySchedulers(WeakReference(this)))
            .compose(
                handleError(
                    WeakReference(this),
                    "We could not change your availability at this time"
                )
            ).subscribe(
                {
                    EventBus.getDefault().post(ForceRefreshWeekSchedule)
                },
                {
                    EventBus.getDefault().post(ForceRefreshWeekSchedule)
                    Timber.e(it)
                }
            )
    }

    /**
     * Returns the constructor argument, which is null when none was given.
     */
    override fun getAnalyticsScreenName(): String? {
        return screenName
    }
}
