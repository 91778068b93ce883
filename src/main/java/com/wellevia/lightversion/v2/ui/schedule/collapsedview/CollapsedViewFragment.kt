/*
 * Loads the appointments for the date held in the shared model and shows them in a RecyclerView,
 * with a long-press menu of actions for each appointment. Data moves one way: a date change or a
 * swipe calls loadData, which writes the appointments LiveData; the model's filteredAppointments
 * mediator derives a filtered list from it, and the observer turns that into timeIntervals through
 * insertDates before handing it to the adapter. Availability changes and a successful unassign
 * result both trigger a reload, so the list returns to the start of that path. The view bindings
 * must be inflated before any of these callbacks touch them.
 */
package com.wellevia.lightversion.v2.ui.schedule.collapsedview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentScheduleCollapsedViewBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.startCallActivity
import com.wellevia.lightversion.ui.extentions.startSMSActivity
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.extensions.removeNonNumeric
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.schedule.BaseScheduleFragment
import com.wellevia.lightversion.v2.ui.schedule.ScheduleActivity
import com.wellevia.lightversion.v2.ui.schedule.UnassignConfirmBottomSheet
import com.wellevia.lightversion.v2.ui.shared.AddToCalendarViewModel
import com.wellevia.lightversion.v2.ui.shared.CustomPopupMenu
import com.wellevia.lightversion.v2.ui.util.MarginItemDecorator2
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import java.lang.ref.WeakReference
import java.util.Calendar
import timber.log.Timber

class CollapsedViewFragment : BaseScheduleFragment() {

    lateinit var bindings: FragmentScheduleCollapsedViewBinding
    private var adapter: CollapsedAppointmentsRecyclerViewAdapter? = null

    /**
     * Starts as null so that the filtered observer, which skips null values, renders nothing until
     * the first load succeeds.
     */
    override val appointments = MutableLiveData<List<Appointment>>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentScheduleCollapsedViewBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pull-to-refresh spinner is cleared only by the filtered observer or by a load error,
        // not here.
        bindings.swipeRefresh.setOnRefreshListener { loadData() }

        // Each value of the shared date, including the one already held when observing begins,
        // starts a fresh load.
        model.sharedDate.observe(viewLifecycleOwner) {
            loadData()
        }

        filteredAppointments.observe(viewLifecycleOwner) {
            if (it != null) {
                // The interval list mixes Calendar day entries with other items;
                // scrollToCurrentDay relies on the Calendar entries to find today.
                timeIntervals = scheduleUseCase.insertDates(it)
                displayAppointments()
                bindings.swipeRefresh.isRefreshing = false
            }
        }

    }

    /**
     * Lazy so that the mediator is built from the model only on first use, which is the observer
     * registration in onViewCreated, after the model is available.
     */
    val filteredAppointments: MediatorLiveData<List<Appointment>> by lazy {
        model.filteredAppointments(appointments)
    }

    override fun loadData(invalidateCache: Boolean, onlyCacheIfExists: Boolean) {
        // With no shared date nothing is loaded and the empty views keep their current visibility.
        val date = model.sharedDate.value ?: return
        // Both empty views are hidden before the request, and displayAppointments decides again
        // whether to show them once results arrive.
        bindings.emptyScheduleView.hide()
        bindings.emptyFilteredView.hide()

        appointmentUseCase.getAppointments(date.time, invalidateCache, onlyCacheIfExists)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .subscribe(
                {
                    // Only the first element of the result is kept; the filtered mediator reacts
                    // to this assignment.
                    appointments.value = it.first
                },
                {
                    Timber.e(it)
                    // On failure the appointments value is left unchanged, so the list keeps its
                    // previous contents and only the spinner stops.
                    bindings.swipeRefresh.isRefreshing = false
                }
            )
    }

    fun getAdapter(): CollapsedAppointmentsRecyclerViewAdapter? {
        return adapter
    }

    fun setAdapter(adapter: CollapsedAppointmentsRecyclerViewAdapter?) {
        this.adapter = adapter
    }

    private var timeIntervals: List<Any?>? = null

    private fun displayAppointments() {
        timeIntervals?.let {
            // Setup runs only while the RecyclerView has no adapter, so the layout manager, the
            // margin decoration and the scroll to today happen once; repeating addItemDecoration
            // would stack margins on each update.
            if (bindings.recyclerView.adapter == null) {
                bindings.recyclerView.layoutManager = LinearLayoutManager(context)
                adapter = CollapsedAppointmentsRecyclerViewAdapter(onClick = onSlotClick) { view, appt ->
                    showFutureAppointmentLongClickMenu(view, appt, ScheduleTimeInterval.Slot(appt))
                }
                bindings.recyclerView.apply {
                    invalidate()
                    requestLayout()
                    adapter = this@CollapsedViewFragment.adapter
                    addItemDecoration(
                        MarginItemDecorator2(
                            10,
                            false
                        )
                    )
                }
                scrollToCurrentDay(timeIntervals!!)
            }

            // The adapter is non-null here because the branch above creates it whenever the
            // RecyclerView has none.
            adapter!!.submitList(it)
            // The empty schedule view shows whenever the interval list is empty. The filtered view
            // additionally needs filtersHasValues to be true, so an empty list with active filters
            // shows both.
            bindings.emptyScheduleView.showIf {
                timeIntervals.isNullOrEmpty()
            }
            bindings.emptyFilteredView.showIf {
                timeIntervals.isNullOrEmpty() && model.filtersHasValues == true
            }
        }
    }

    private var onSlotClick: ((Appointment) -> Unit) = { appt ->
        openAppointmentWithId(appt.id)
    }

    private fun scrollToCurrentDay(list: List<Any?>) {
        val currentdate = Calendar.getInstance()
        currentdate.removeTime() // Zero out the time to compare dates only
        // Matches only Calendar items whose time equals today at midnight. For example, with
        // [yesterday, slot, today, slot] the position is 2; if today has no entry, the index is -1
        // and the list stays where it is.
        val position = list.indexOfFirst { (it as? Calendar)?.time == currentdate.time }
        if (position != -1) {
            bindings.recyclerView.scrollToPosition(position)
        }
    }
    private fun showFutureAppointmentLongClickMenu(
        view: View,
        appointment: Appointment,
        slot: ScheduleTimeInterval.Slot
    ) {
        // The menu ids collected here depend on the appointment's state and are passed to
        // CustomPopupMenu with the layout. The unassign id is added when canBeUnassigned returns
        // false. The call, SMS and navigate ids are added when the appointment is completed or
        // pending.
        val menuItems = mutableListOf<Int>()
        if (!appointmentUseCase.canBeUnassigned(appointment)) {
            menuItems.add(R.id.unassignAppointmentMenu)
        }
        if (appointment.isCompleted() || appointment.isPending()) {
            menuItems.addAll(
                listOf(
                    R.id.callMenu,
                    R.id.smsMenu,
                    R.id.navigateMenu
                )
            )
        }

        CustomPopupMenu(requireActivity(), R.layout.menu_schedule_appointment_long_click, menuItems) { _, menuId ->
            when (menuId) {
                R.id.viewAppointmentMenu -> openAppointmentWithId(appointment.id)
                R.id.addToCalendarMenu -> {
                    AddToCalendarViewModel(
                        context = baseActivity,
                        appointment = appointment,
                        isFollowup = appointment.isFollowUp,
                        doneListener = {
                        }
                    ).addAppointmentToCalendar()
                }
                R.id.navigateMenu -> {
                    NavigationAppManager(requireContext()).navigateToAppointment(appointment)
                }
                R.id.callMenu -> {
                    // Without a contact phone, or when the context is not an Activity, the call
                    // action does nothing. Otherwise the number is stripped to digits before the
                    // call screen starts.
                    appointment.contact?.phone?.let { phone ->
                        (context as? Activity)?.startCallActivity(
                            phone.removeNonNumeric()
                        )
                    }
                }
                R.id.smsMenu -> {
                    appointment.contact?.phone?.let { phone ->
                        (context as? Activity)?.startSMSActivity(
                            phone.removeNonNumeric()
                        )
                    }
                }
                // The unassign flow gets this fragment's child FragmentManager; a successful
                // result comes back through onActivityResult below.
                R.id.unassignAppointmentMenu -> {
                    ScheduleActivity.startUnnasignFlow(
                        context = requireContext(),
                        fm = childFragmentManager,
                        appointment = appointment
                    )
                }
            }
        }.show(view)
    }




    private fun makeUnavailable(view: View, slot: ScheduleTimeInterval.Slot) {
        CustomPopupMenu(requireActivity(), R.layout.menu_week_schedule_available) { _, menuId ->
            when (menuId) {
                // Taking the slot offline first asks for confirmation with the slot's start and
                // end, and only on confirmation marks the hour starting at startDate unavailable.
                R.id.offline -> UnassignConfirmBottomSheet.show(fragmentManager = childFragmentManager,
                    startHour = slot.startDate,
                    endHour = slot.endDate) {
                    setAvailability(slot.startDate, false)
                }
            }
        }.show(view)
    }

    private fun makeAvailable(view: View, slot: ScheduleTimeInterval.Slot) {
        CustomPopupMenu(requireActivity(), R.layout.menu_week_schedule_unavailable) { _, menuId ->
            when (menuId) {
                // Going online needs no confirmation and sets the hour starting at the slot's
                // startDate available.
                R.id.online -> setAvailability(slot.startDate, true)
            }
        }.show(view)
    }

    private fun setAvailability(time: Calendar, isAvailable: Boolean) {
        // handleError reports failures through this fragment as ErrorViewer, using the given
        // message.
        scheduleUseCase.setAvailabilityForHour(time, isAvailable)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(
                handleError(
                    WeakReference<ErrorViewer>(this),
                    "We could not change your availability at this time"
                )
            )
            .subscribe(
                {
                    // The cache is invalidated on success so the list reflects the changed
                    // availability.
                    loadData(invalidateCache = true)
                },
                {
                    // The list is also reloaded with the cache invalidated on failure, so it shows
                    // the stored state rather than the attempted change.
                    loadData(invalidateCache = true)
                    Timber.e(it)
                }
            )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful unassign result shows the confirmation toast and reloads; other
        // request codes and cancelled results fall through to the superclass handling alone.
        if (requestCode == RequestCodes.UNASSIGN_APPOINTMENT.value && resultCode == Activity.RESULT_OK) {
            (activity as? BaseActivity)?.showSuccessTopScreenToast(getString(R.string.appointment_unassigned_success))
            loadData()
        }
    }

    override fun getAnalyticsScreenName(): String = "AGENDA_CALENDAR_SELECTED"
}
