/*
 * Shows a horizontal strip of days for the selected date's month, aligned to start on a Sunday,
 * and works out a display status for each day. Setting selectedDate rebuilds the whole day list
 * through computeDays when the month or year changes. Otherwise it only recomputes statuses
 * through refreshDaysStatus. Either way it then scrolls to the selection. Setting appointments
 * reruns refreshDaysStatus, and setting visibleDays resizes the cells in the current adapter.
 * weekBarItems is the very list the adapter draws, so status edits made here appear after
 * notifyDataSetChanged. onDayClick is copied into each new adapter, so a later change only takes
 * effect at the next rebuild.
 */
package com.wellevia.lightversion.v2.ui.calendarwidgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.databinding.WidgetWeekBarBinding
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.extensions.isSameDay
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.removeTime
import com.bridelor.technicians.data.model.entities.Appointment
import java.util.Calendar

class CalendarWeekBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    val binding = WidgetWeekBarBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Handed by reference to the adapter built in computeDays; refreshDaysStatus edits statuses on
     * these items in place rather than replacing them.
     */
    val weekBarItems: MutableList<DaySelectorBinder> = ArrayList()
    /**
     * When non-empty at computeDays, this list replaces the generated month grid. The selectedDate
     * setter empties it after every accepted change, so supplied dates are only used by a
     * computeDays call made before the next date change.
     */
    var individualDates: MutableList<Calendar> = mutableListOf()

    init {
        binding.rvDays.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Number of cells that fit across the strip; the adapter divides the list width by it, so
     * every change needs the full rebind below.
     */
    var visibleDays = 0
        set(value) {
            field = value
            (binding.rvDays.adapter as? DaysRecyclerViewAdapter)?.visibleDays = visibleDays
            binding.rvDays.adapter?.notifyDataSetChanged()
        }

    var selectedDate: Calendar? = null
        set(value) {
            val prevDate = field
            // The same instant means there is nothing to do; two nulls also return here.
            if (prevDate?.time == value?.time) return

            // A null on either side makes this false, so the first non-null date always rebuilds
            // the list; clearing to null also reaches computeDays, which returns at once.
            val equalsmonth = prevDate?.get(Calendar.MONTH) == value?.get(Calendar.MONTH) &&
                    prevDate?.get(Calendar.YEAR) == value?.get(Calendar.YEAR)
            field = value?.apply { value.removeTime() }
            if (!equalsmonth) {
                computeDays()
            } else {
                refreshDaysStatus()
                binding.rvDays.adapter?.notifyDataSetChanged()
            }
            // Posted after the adapter assignment that computeDays also posts, so the new day list
            // is in place when the index is searched.
            binding.rvDays.post {
                scrollToSelectedDay()
            }
            individualDates.clear()
        }

    // Builds the day list for the selected month, padded to whole weeks starting on Sunday,
    // unless explicit individual dates were provided.
    fun computeDays() {
        selectedDate ?: return
        val month: Int = selectedDate?.get(Calendar.MONTH)!!
        val start = selectedDate?.cloneCal()?.also {
            it.set(Calendar.DAY_OF_MONTH, 1)
            it.removeTime()
        }!!
        // end is the first of the next month and is exclusive in the loop below.
        val end = start.cloneCal().also { it.add(Calendar.MONTH, 1) }.also {
            it.set(Calendar.DAY_OF_MONTH, 1)
            it.removeTime()
        }
        // Example: for a month whose first day is a Wednesday, start steps back three days to the
        // preceding Sunday. end then moves forward to the next Sunday, so the range is always a
        // whole number of weeks.
        while (start[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) start.add(
            Calendar.DAY_OF_WEEK,
            -1
        )
        while (end[Calendar.DAY_OF_WEEK] != Calendar.SUNDAY) end.add(Calendar.DAY_OF_WEEK, 1)

        weekBarItems.clear()
        val individualDates = if (individualDates.isNotEmpty()) {
            individualDates
        } else {
            mutableListOf<Calendar>().also { individualDates ->
                while (start.time < end.time) {
                    individualDates.add(start.cloneCal())
                    start.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
        }

        this.individualDates = individualDates
        individualDates.forEach { calendar ->
            val date = calendar.cloneCal()

            // Order matters: padding days show DIFFERENT_MONTH even when selected or today.
            // Appointments are not consulted here, so HAS_TASKS and PAST come only from
            // refreshDaysStatus.
            val status = when{
                date[Calendar.MONTH] != month -> DaySelectorStatus.DIFFERENT_MONTH
                date == selectedDate -> DaySelectorStatus.SELECTED
                date.time.isToday() -> DaySelectorStatus.TODAY
                else -> DaySelectorStatus.DEFAULT
            }
            weekBarItems.add(
                DaySelectorBinder(calendar = date, status = status))
        }
        // Creating the adapter is posted; it holds weekBarItems by reference but takes onDayClick
        // and visibleDays as they are when the post runs.
        binding.rvDays.post {
            binding.rvDays.adapter =
                DaysRecyclerViewAdapter(weekBarItems, onDayClick, visibleDays)
        }
    }

    fun refreshDaysStatus(){
        // Null appointments count as no tasks for every day.
        weekBarItems.forEach { binder ->
            val hasTasks = appointments?.any {appointment ->
                appointment.date.isSameDay(binder.calendar)
            }?: false

            // Days with appointments get PAST or HAS_TASKS before selection is checked, so a
            // selected day with tasks is not drawn as SELECTED. With no selection, every remaining
            // day falls to DIFFERENT_MONTH, and TODAY only applies inside the selected month.
            binder.status = when {
                hasTasks && binder.calendar.isPast() -> DaySelectorStatus.PAST
                hasTasks -> DaySelectorStatus.HAS_TASKS
                (selectedDate != null && selectedDate!![Calendar.MONTH] == binder.calendar[Calendar.MONTH] &&
                        binder.calendar.time == selectedDate!!.time) -> DaySelectorStatus.SELECTED
                (selectedDate == null || selectedDate!![Calendar.MONTH] != binder.calendar[Calendar.MONTH]) -> DaySelectorStatus.DIFFERENT_MONTH
                binder.calendar.time.isToday() -> DaySelectorStatus.TODAY
                else -> DaySelectorStatus.DEFAULT
            }
        }

    }

    /**
     * Only statuses change, so the existing list is redrawn rather than rebuilt.
     */
    var appointments: List<Appointment>? = null
        set(value) {
            field = value
            refreshDaysStatus()
            binding.rvDays.adapter?.notifyDataSetChanged()
        }
    var onDayClick: ((Calendar) -> Unit)? = null
    /**
     * Returned by the touch listener in the second init block; true by default.
     */
    var scrollDisabled = true

    private fun scrollToSelectedDay(){
        val date = selectedDate?.cloneCal()?.apply {
            // With a full week visible, the target moves back to its week's Sunday so that week
            // lines up at the left edge; for example, a Thursday scrolls to the Sunday four days
            // earlier. Other widths scroll to the selected day itself.
            if(visibleDays == 7) {
                firstDayOfWeek = Calendar.SUNDAY
                set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
            }
        }

        val i = weekBarItems.indexOfFirst {
            it.calendar.time == date?.time
        }
        // Without an exactly matching cell, the scroll position stays as it is.
        if (i < 0) return
        (binding.rvDays.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
            i,
            0
        )
    }

    init {
        // Consuming touch events keeps the user from scrolling the days list.
        binding.rvDays.setOnTouchListener { _, _ -> scrollDisabled }
    }
}
