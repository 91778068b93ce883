// Stand-in for CalendarView 1.x, whose package the served 2.x versions no longer have. A
// RecyclerView with one page per month from setup's start month to its end month. Each page lays
// the month out in weeks that begin on the given first day of the week, with one cell per day made
// from the day view resource and bound through the DayBinder. The first month's first week also
// shows the last days of the month before (InDateStyle.FIRST_MONTH), the last week of each month
// the first days of the month after. Months always keep to their own weeks (hasBoundaries).
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.model.ScrollMode
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var dayBinder: DayBinder<*>? = null
        set(value) {
            field = value
            adapter = MonthAdapter()
        }

    var inDateStyle = InDateStyle.FIRST_MONTH

    var maxRowCount = 6
        set(value) {
            field = value
            notifyCalendarChanged()
        }

    var hasBoundaries = true

    var orientation = VERTICAL
        set(value) {
            field = value
            (layoutManager as LinearLayoutManager).orientation = value
        }

    var scrollMode: ScrollMode? = null
        set(value) {
            field = value
            if (value == ScrollMode.PAGED && onFlingListener == null) {
                PagerSnapHelper().attachToRecyclerView(this)
            }
        }

    private var dayViewResource = 0
    private var months: List<YearMonth> = emptyList()
    private var firstDayOfWeek = DayOfWeek.MONDAY

    init {
        layoutManager = LinearLayoutManager(context, orientation, false)
        adapter = MonthAdapter()
    }

    fun setDayViewResource(resource: Int) {
        dayViewResource = resource
        adapter = MonthAdapter()
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        months = generateSequence(startMonth) { it.plusMonths(1) }.takeWhile { it <= endMonth }.toList()
        this.firstDayOfWeek = firstDayOfWeek
        notifyCalendarChanged()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOf(month)
        if (index >= 0) scrollToPosition(index)
    }

    fun notifyCalendarChanged() {
        adapter?.notifyDataSetChanged()
    }

    private inner class MonthAdapter : Adapter<MonthHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = MonthHolder(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        )

        override fun onBindViewHolder(holder: MonthHolder, position: Int) = holder.bind(position)
    }

    private inner class MonthHolder(private val weeks: LinearLayout) : ViewHolder(weeks) {
        fun bind(index: Int) {
            val month = months[index]
            val first = month.atDay(1)
            val leadingDays = (first.dayOfWeek.value - firstDayOfWeek.value + 7) % 7
            val rows = minOf(maxRowCount, (leadingDays + month.lengthOfMonth() + 6) / 7)
            while (weeks.childCount > rows) weeks.removeViewAt(weeks.childCount - 1)
            while (weeks.childCount < rows) weeks.addView(newWeek())
            val start = first.minusDays(leadingDays.toLong())
            for (row in 0 until rows) {
                val week = weeks.getChildAt(row) as ViewGroup
                for (column in 0 until 7) {
                    val date = start.plusDays((row * 7 + column).toLong())
                    val cell = week.getChildAt(column)
                    // Months after the first leave the days before their first day blank.
                    val shown = index == 0 || !date.isBefore(first)
                    cell.visibility = if (shown) View.VISIBLE else View.INVISIBLE
                    if (shown) bindDay(cell, date)
                }
            }
        }

        private fun newWeek() = LinearLayout(context).apply {
            repeat(7) {
                val cell = LayoutInflater.from(context).inflate(dayViewResource, this, false)
                (cell.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    weight = 1f
                }
                addView(cell)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun bindDay(cell: View, date: LocalDate) {
        val binder = dayBinder as DayBinder<ViewContainer>? ?: return
        val container = cell.tag as? ViewContainer ?: binder.create(cell).also { cell.tag = it }
        binder.bind(container, CalendarDay(date))
    }
}
