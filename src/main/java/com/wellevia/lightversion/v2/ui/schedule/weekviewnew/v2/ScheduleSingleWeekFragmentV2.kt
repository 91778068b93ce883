/*
 * Shows a Compose week schedule for a fixed set of days and feeds those days into
 * ScheduleSingleWeekViewModel. newInstance stores the days as epoch-millisecond arguments.
 * onViewCreated copies the dates, the past-appointment flag and the hour overrides into the view
 * model. It then reloads whenever the shared filters change and mirrors every weekSchedule change
 * into appointments and the activity's week bar. The click callbacks and ignorePastAppointments
 * must be set before the view is created, because they are read when the content composes and in
 * onViewCreated.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.toMills
import com.wellevia.lightversion.v2.ui.calendarwidgets.CalendarWeekBarLayout
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity
import com.wellevia.lightversion.v2.ui.schedule.BaseScheduleFragment
import com.wellevia.lightversion.v2.ui.schedule.ForceRefreshWeekSchedule
import com.bridelor.technicians.data.extensions.toLocalDate
import com.bridelor.technicians.data.extensions.toLocalDateTime
import com.bridelor.technicians.data.model.entities.STF
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import java.time.LocalDate
import java.util.Date
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ScheduleSingleWeekFragmentV2 : BaseScheduleFragment() {
    val viewModel by viewModels<ScheduleSingleWeekViewModel>()
    private val dates: List<LocalDate> by lazy {
        // A missing argument gives an empty list, but the !! throws if any stored value fails to
        // convert to a date.
        arguments?.getLongArray(DATES)?.map { it.toLocalDate()!! } ?: listOf()
    }

    private val appointmentId: Int by lazy {
        // getInt returns 0 when the key is absent, so a null appointmentId in newInstance becomes
        // 0 here; the exception fires only when there are no arguments at all.
        arguments?.getInt("APPOINTMENT_ID") ?: throw Exception("Appointment id not provided")
    }

    private val stfs: ArrayList<STF> by lazy {
        arguments?.getParcelableArrayList(STFS) ?: ArrayList()
    }
    var onAppointmentClicked: ((ScheduleTimeInterval, next: ScheduleTimeInterval.Slot, vm: ScheduleSingleWeekViewModel) -> Unit)? = null
    var onCellClicked: ((ScheduleTimeInterval, ScheduleSingleWeekViewModel) -> Unit)? = null
    var onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot?, rect: Rect, ScheduleSingleWeekViewModel) -> Unit)? = null

    companion object {
        const val DATES = "DATES"
        const val STFS = "STFS"

        /**
         * One day is added per index from the start date. For example, a Monday start with
         * numberOfDays 3 stores Monday, Tuesday and Wednesday. A count of 0 stores an empty array.
         */
        fun newInstance(startDate: Date, numberOfDays: Int, stfs: List<STF>?, appointmentId: Int?) = ScheduleSingleWeekFragmentV2().apply {
            val args = Bundle()
            val dates = mutableListOf<Long>()
            val date = startDate.toLocalDate()
            for (index in 0 until numberOfDays) {
                val day = date.plusDays(index.toLong())
                dates.add(day.toMills())
            }
            args.putLongArray(DATES, dates.toLongArray())
            if (stfs != null) {
                args.putParcelableArrayList(STFS, ArrayList(stfs))
            }
            if (appointmentId != null) {
                args.putInt("APPOINTMENT_ID", appointmentId)
            }

            arguments = args
        }
    }

    /**
     * This is copied into the view model only once, in onViewCreated, so later changes have no
     * effect on an existing view.
     */
    var ignorePastAppointments = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    ScheduleSingleWeekView(
                        viewModel,
                        onCellClicked,
                        onCellLongClicked,
                        onAppointmentClicked,
                    ) { appt ->
                        requireContext().startActivity(
                            CustomerChatActivity.startIntent(
                                requireContext(),
                                appt.id,
                                appt.uuid
                            )
                        )
                    }
                }
            }


        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sorting gives the view model ascending days whatever order the arguments hold.
        viewModel.dates = dates.sorted()
        viewModel.ignorePastAppointments = ignorePastAppointments
        viewModel.overrideStartHour = overrideStartHour
        viewModel.overrideEndHour = overrideEndHour
        // Each filter emission bypasses the cache and forces a fresh load.
        model.selectedFilters.observe(viewLifecycleOwner){
            viewModel.selectedFilters.value = it
            viewModel.loadData(
               onlyCacheIfExists =  false,
               invalidateCache = true
            )
        }


        // Refreshes the week bar indicator on each schedule change seen by snapshotFlow, bound to
        // the view's lifecycleScope.
        snapshotFlow { viewModel.weekSchedule }
            .onEach {
                // Appointments from every slot of every interval are flattened into one list;
                // empty slots are dropped.
                appointments.value = viewModel.weekSchedule?.timeIntervals?.flatMap { it.slots }?.mapNotNull { it.appointment }
                updateTasksIndicator()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // Only STFs tied to this fragment's appointment preselect their dates.
        stfs.filter { it.appointmentId == appointmentId }.forEach { stf ->
            viewModel.selectDate(stf.date.toLocalDateTime())
        }
        // Registration is paired with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: ForceRefreshWeekSchedule) {
        // ThreadMode.MAIN delivers the event on the main thread, so the reload starts from there.
        loadData(invalidateCache = true)
    }

    override fun loadData(
        invalidateCache: Boolean, onlyCacheIfExists: Boolean
    ) {
        // The flags are passed to the view model's loadData by name in the same order.
        viewModel.loadData(invalidateCache, onlyCacheIfExists)
    }

    private fun updateTasksIndicator() {
        // When the fragment is detached there is no activity, so the update is skipped.
        val parent = activity ?: return
        val calendarWeekBarLayout = parent.findViewById<CalendarWeekBarLayout>(R.id.weekBar)
        // If the activity has no weekBar view, the safe call skips the assignment.
        calendarWeekBarLayout?.appointments = (
            viewModel.weekSchedule?.timeIntervals?.flatMap { it.slots }?.filter { it.appointment != null }?.map { it.appointment!! }
        )
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads with the base class's default flags.
        loadData()
    }

}
