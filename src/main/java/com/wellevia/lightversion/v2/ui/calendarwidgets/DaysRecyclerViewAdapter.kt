/*
 * Draws each DaySelectorBinder as a cell with a weekday label, a day number and a circle whose
 * colors follow the item's status. The item list is not copied, so CalendarWeekBarLayout can
 * change statuses and then call notifyDataSetChanged. Each cell's width is the attached
 * RecyclerView's width divided by visibleDays, which the layout updates on this adapter.
 */
package com.wellevia.lightversion.v2.ui.calendarwidgets

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemCalendarWeekBarDayBinding
import com.bridelor.technicians.data.extensions.isToday
import com.bridelor.technicians.data.extensions.isTomorrow
import java.text.SimpleDateFormat
import java.util.Calendar

class DaysRecyclerViewAdapter(
    val items: List<DaySelectorBinder>, val onClick: ((Calendar) -> Unit)?,
    var visibleDays: Int = 7
) : RecyclerView.Adapter<DaysRecyclerViewAdapter.ViewHolder>() {

    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val binding = ItemCalendarWeekBarDayBinding.bind(v)
        fun bind(item: DaySelectorBinder) {
            // Set again on every bind so that a recycled view reports its current item's Calendar.
            itemView.setOnClickListener {
                onClick?.invoke(item.calendar)
            }

            // Both patterns use the default locale: EEE gives the short weekday name, and d gives
            // the day of the month without padding.
            val dayFormat = SimpleDateFormat("EEE")
            val dateNumFormat = SimpleDateFormat("d")

           // Strips of fewer than seven cells replace the weekday name with words for today and
           // tomorrow.
           val text = if(visibleDays >= 7) dayFormat.format(item.calendar.time)
            else when {
                item.calendar.time.isToday() -> "Today"
                item.calendar.time.isTomorrow() -> "Tomorrow"
                else -> dayFormat.format(item.calendar.time)
            }
            val dateNum = dateNumFormat.format(item.calendar.time)
            binding.tvDateNum.text = dateNum
            binding.tvDay.text = text
            // Only SELECTED and TODAY change the number color; every other status, including
            // HAS_TASKS and PAST, keeps the default.
            val dateNumTextColor = when (item.status) {
                DaySelectorStatus.SELECTED -> "#ffffff"
                DaySelectorStatus.TODAY -> "#017aff"
                else -> "#46475c"
            }
            binding.tvDateNum.setTextColor(Color.parseColor(dateNumTextColor))

            val dayTextColor = when (item.status) {
                DaySelectorStatus.SELECTED, DaySelectorStatus.TODAY -> "#017aff"
                else -> "#46475c"
            }
            binding.tvDay.setTextColor(Color.parseColor(dayTextColor))

            // HAS_TASKS and PAST share a fill; only HAS_TASKS also gets a contrasting stroke,
            // which tells the two apart.
            val bgColor = when (item.status) {
                DaySelectorStatus.SELECTED -> "#017AFF"
                DaySelectorStatus.HAS_TASKS -> "#E4F1FF"
                DaySelectorStatus.PAST -> "#E4F1FF"
                else -> "#ffffffff"
            }

            val strokeColor = when (item.status) {
                DaySelectorStatus.HAS_TASKS -> "#017AFF"
                else -> "#FFFFFF"
            }
            // mutate() gives this view its own drawable state, so recoloring one circle does not
            // recolor others that share the same background resource.
            val circleBg = binding.circleBackground.background.mutate() as GradientDrawable
            circleBg.setColor(ColorStateList.valueOf(Color.parseColor(bgColor)))
            circleBg.setStroke(1, Color.parseColor(strokeColor))
        }
    }


    /**
     * Kept from attach so that binding can size cells to the list's current width.
     */
    private var recyclerView: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_calendar_week_bar_day, parent, false)
        )
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
        holder.itemView.layoutParams?.apply {
            // Integer division in pixels: a 1080-pixel list with 7 visible days gives 154-pixel
            // cells. Before attach, the width falls back to 0.
            width = (recyclerView?.width ?: 0) / visibleDays
            holder.itemView.layoutParams = this
        }
    }
}
