/*
 * Hosts the schedule screen, which is a toolbar above one child calendar fragment in navHost. The
 * model's scheduleState decides which child is shown. Toolbar clicks write new states, dates and
 * one-shot pulses into the shared model. Observers of that LiveData then swap the child, reload
 * the month's appointments into the toolbar and open the filter screen. Filters chosen there come
 * back through onActivityResult and are stored in model.selectedFilters. binder is assigned in
 * onCreateView, so it must run before onViewCreated touches it.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentScheduleBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.ui.filtering.FilterActivity
import com.wellevia.lightversion.v2.ui.schedule.collapsedview.CollapsedViewFragment
import com.wellevia.lightversion.v2.ui.schedule.mapview.MapDayViewFragment
import com.wellevia.lightversion.v2.ui.schedule.search.AppointmentSearchActivity
import com.wellevia.lightversion.v2.ui.schedule.weekviewnew.ScheduleWeekPagerFragment
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.filters.Filter
import com.bridelor.technicians.domain.usecases.FiltersUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import java.util.Calendar

class ScheduleFragment : BaseScheduleFragment() {

    /**
     * One-day pager covering hours 5 to 24. Each lazy child is built on first selection, and the
     * same instance is reused whenever that view is picked again.
     */
    private val dayViewFragment by lazy {
        ScheduleWeekPagerFragment("WEEK_CALENDAR_SELECTED").apply {
            overrideStartHour = 5
            overrideEndHour = 24
            numberOfDays = 1
        }
    }
    private val mapViewFragment by lazy { MapDayViewFragment() }
    private val collapsedViewFragment by lazy { CollapsedViewFragment() }
    /**
     * Same hour range as the day view, but seven days per page, using the same key string as the
     * day pager.
     */
    private val weekViewFragment by lazy {
        ScheduleWeekPagerFragment("WEEK_CALENDAR_SELECTED").apply {
            overrideStartHour = 5
            overrideEndHour = 24
            numberOfDays = 7
        }
    }
    /**
     * Three days per page; it passes a different key string from the day and week pagers.
     */
    private val threeDaysViewFragment by lazy {
        ScheduleWeekPagerFragment("THREE_DAYS_CALENDAR_SELECTED").apply {
            overrideStartHour = 5
            overrideEndHour = 24
            numberOfDays = 3
        }
    }

    lateinit var binder: FragmentScheduleBinding
    /**
     * Updated for every state except MAP, so it keeps the last calendar-style view while the map
     * is shown.
     */
    private var lastViewedSchedule = ScheduleState.DAY

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binder = FragmentScheduleBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binder.lifecycleOwner = this
        // The layout gets the LiveData objects themselves, and they update the views because
        // lifecycleOwner was set just above.
        binder.date = model.sharedDate
        binder.state = model.scheduleState

        binder.toolbar.bindings.tvToolbarTitle.setOnClickListener {
            showCalendar()
        }
        binder.toolbar.bindings.collapsedSelectedMonthTitle.setOnClickListener {
            // Unlike showCalendar, picking a month here only changes the shared date and leaves
            // the current view state as it is.
            binder.toolbar.showMonthPicker(model.sharedDate.value as Calendar, childFragmentManager) {
                model.sharedDate.postValue(it)
            }
        }
        // Each state commits a replace into navHost under one tag. For example, choosing WEEK
        // swaps in weekViewFragment and records WEEK as the last viewed schedule.
        model.scheduleState.observe(viewLifecycleOwner) { state ->
            when (state) {
                ScheduleState.DAY -> {
                    goToFragment(dayViewFragment)
                    lastViewedSchedule = ScheduleState.DAY
                }
                ScheduleState.WEEK -> {
                    goToFragment(weekViewFragment)
                    lastViewedSchedule = ScheduleState.WEEK
                }
                ScheduleState.THREE_DAYS -> {
                    goToFragment(threeDaysViewFragment)
                    lastViewedSchedule = ScheduleState.THREE_DAYS
                }
                ScheduleState.MAP -> {
                    goToFragment(mapViewFragment)
                }
                ScheduleState.SCHEDULE -> {
                    goToFragment(collapsedViewFragment)
                    lastViewedSchedule = ScheduleState.SCHEDULE
                }
            }
        }

        binder.toolbar.bindings.viewToggle.show()
        binder.toolbar.bindings.viewToggle.setOnClickListener {
            // A new popup is built on every click, so the menu is inflated fresh each time.
            val popup = PopupMenu(requireContext(), binder.toolbar.bindings.viewToggle)
            popup.menuInflater.inflate(R.menu.schedule_views, popup.menu)
            popup.setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.menu_day -> model.scheduleState.postValue(ScheduleState.DAY)
                    R.id.menu_three_days -> model.scheduleState.postValue(ScheduleState.THREE_DAYS)
                    R.id.menu_week -> model.scheduleState.postValue(ScheduleState.WEEK)
                    R.id.menu_map -> model.scheduleState.postValue(ScheduleState.MAP)
                    R.id.menu_schedule -> model.scheduleState.postValue(ScheduleState.SCHEDULE)
                    // The month item sets no state itself; it opens the picker, which switches to
                    // DAY only after a date is chosen.
                    R.id.menu_month -> showCalendar()
                }
                true
            }

            // Shown through MenuPopupHelper so the menu item icons are displayed
            MenuPopupHelper(requireContext(), popup.menu as MenuBuilder, binder.toolbar.bindings.viewToggle).apply {
                setForceShowIcon(true)
            }.show()
        }

        binder.toolbar.bindings.btnSearch.setOnClickListener {
            startActivity(
                AppointmentSearchActivity.startIntent(requireContext())
            )
        }
        binder.toolbar.bindings.btnNow.show()
        binder.toolbar.bindings.btnNow.setOnClickListener {
            // Pulse the action so observers receive a one-shot trigger
            model.nowButtonAction.value = true
            model.nowButtonAction.value = false
            // Unlike the menu items, these calls use setValue, so active observers run at once and
            // in order during this click. The view jumps to today in DAY mode.
            model.sharedDate.value = Calendar.getInstance()
            model.scheduleState.value = ScheduleState.DAY
            analyticsLogEvent(AnalyticsEvent.SCHEDULE_NOW_BUTTON_CLICKED)
        }
        binder.toolbar.bindings.secondActionBtn.setImageResource(R.drawable.ic_filter)
        binder.toolbar.bindings.secondActionBtn.show()
        binder.toolbar.bindings.secondActionBtn.setOnClickListener {
            // Same true-then-false pulse as the Now button; the observer below acts only on true,
            // so each click opens the filter screen at most once.
            model.filterButtonAction.value = true
            model.filterButtonAction.value = false
        }
        binder.toolbar.bindings.toolbarBackBtn.hide()

        // Comparing by time skips setting sharedDate, and so skips the month reload, when the
        // toolbar reports the date that is already shared.
        binder.toolbar.selectedDate.observe(viewLifecycleOwner) { calendar ->
            if (model.sharedDate.value?.time != calendar.time) model.sharedDate.value = calendar
        }
        // Every change of sharedDate reloads the whole month with the cache invalidated, even a
        // change to another day in the same month.
        model.sharedDate.observe(viewLifecycleOwner) { calendar ->
            loadMonthAppointments(calendar)
        }

        model.filterButtonTintColor.observe(viewLifecycleOwner) {
            binder.toolbar.bindings.secondActionBtn.setColorFilter(ContextCompat.getColor(requireContext(), it), PorterDuff.Mode.SRC_IN)
        }

        model.filterButtonAction.observe(viewLifecycleOwner) { pressed ->
            if (!pressed) return@observe
            // Appointments come from the visible child. If no such child is committed yet, or its
            // appointments are null, the filter screen does not open.
            val appointments = getVisibleFragment()?.appointments?.value
            if (appointments != null) {
                // Filters chosen earlier take priority; otherwise a filter set is built from the
                // visible appointments.
                val filters = model.selectedFilters.value ?: FiltersUseCase().getAppointmentsFilters(appointments)
                startActivityForResult(
                    FilterActivity.startIntent(
                        requireActivity(),
                        filters
                    ), ResultCodes.FILTER.value
                )
            }
        }
    }

    private fun showCalendar() {
        // Both values are posted, so observers get them later on the main thread; the state is
        // posted before the date.
        binder.toolbar.showMonthPicker(model.sharedDate.value as Calendar, childFragmentManager) {
            model.scheduleState.postValue(ScheduleState.DAY)
            model.sharedDate.postValue(it)
        }
    }

    private fun loadMonthAppointments(date: Calendar) {
        // The subscription is not kept. Each emission replaces the toolbar's appointments with the
        // month's list.
        AvailabilityUseCase()
            .getAppointmentsForMonth(date, invalidateCache = true)
            .applySchedulers(this)
            .subscribe { appointments ->
                binder.toolbar.appointments = appointments
            }
    }

    private fun goToFragment(f: Fragment) {
        // A single tag is shared by all children, so replace leaves only the current one under it
        // for getVisibleFragment to find.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.navHost, f, "selected-schedule-fragment")
            commit()
        }
    }

    private fun getVisibleFragment(): BaseScheduleFragment? {
        // Returns null when nothing has been committed under the tag or when the current child is
        // not a BaseScheduleFragment.
        return (childFragmentManager.findFragmentByTag("selected-schedule-fragment") as? BaseScheduleFragment)
    }

    override fun getAnalyticsScreenName() = "ASSIGNED_JOBS_WEEK_SCREEN"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ResultCodes.FILTER.value && resultCode == Activity.RESULT_OK) {
            // If the intent or its FILTERS extra is null, this posts null and clears the stored
            // filters, so the next filter click rebuilds them from the appointments.
            model.selectedFilters.postValue(data?.getParcelableArrayListExtra<Filter<Appointment, Filter<*, *>>>("FILTERS")?.toList())
        }
    }
}
