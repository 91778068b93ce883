/*
 * Builds the selectable one-hour start times for a single day and shows each as a row spanning the
 * job's duration. The day is the job's own day when today is true, otherwise the day after it.
 * generateItems runs once from init: it fills items with one timestamp per hour and marks as
 * unavailable the hours already passed and the hours covered by assigned jobs. Binding disables
 * unavailable rows, and a tap records selectedIndex, redraws every row and passes the timestamp
 * and a dated label to the callback.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.text.format.DateUtils.DAY_IN_MILLIS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.wellevia.lightversion.R
import com.wellevia.lightversion.utils.DateUtils
import com.bridelor.technicians.data.model.entities.Appointment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class AvailableHoursRecyclerViewAdapter(
    val today: Boolean,
    val job: Appointment,
    private val assignedJobs: List<Appointment>,
    private val selectionChangeCallback: ((Long, String) -> Unit)?
) : RecyclerView.Adapter<AvailableHoursRecyclerViewAdapter.ViewHolder>() {
    val minHour = 8
    val maxHour = 20
    /**
     * Added to the start hour to get the shown end hour, so a 14:00 row with a duration of 2 ends
     * at 16.
     */
    var jobDuration = job.durationHours

    /**
     * Holds epoch millis that are matched exactly against items, so a time only disables a row
     * when it equals that row's timestamp.
     */
    var unavailableHours = mutableListOf<Long>()
    var items = mutableListOf<Long>()
    var selectedIndex = -1

    private val dateUtil = DateUtils()
    val jobTimestamp = dateUtil.createDateWithTime(job.timestamp, job.startHour).time
    val firstDate = dateUtil.dateWithoutTime(job.timestamp, "GMT")
    val days = if (today) {
        listOf(firstDate.time)
    } else {
        // The start of the day after firstDate.
        listOf(dateUtil.dateWithoutTime(firstDate.time + DAY_IN_MILLIS).time)
    }

    /**
     * This block must stay below days, because property initializers and init blocks run in order
     * and generateItems reads days.
     */
    init {
        generateItems()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_suggest_hour, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val timestamp = items[position]
        val date = Date(timestamp)
        val from24h = dateUtil.getDateComponent(date, Calendar.HOUR_OF_DAY)
        val to24h = from24h + jobDuration
        val hourTv = holder.itemView.findViewById<TextView>(R.id.tv_hour)
        holder.itemView.isSelected = position == selectedIndex

        // The row stays enabled unless its exact timestamp is in unavailableHours.
        val isEnabled = !unavailableHours.contains(items[position])
        var time = String.format(
            "%s - %s",
            dateUtil.from24to12(from24h),
            dateUtil.from24to12(to24h)
        )

        hourTv?.text = time
        hourTv?.isEnabled = isEnabled
        holder.itemView.isEnabled = isEnabled

        // The date prefix uses the default locale and time zone, giving a label such as the
        // weekday, month and day followed by the hour range.
        val sdf = SimpleDateFormat("EEEE, MMMM dd, ")
        val aDate = sdf.format(timestamp)
        time = aDate + time
        // The listener captures the position and label at bind time, and selectIndex triggers a
        // rebind so the selected state is redrawn.
        holder.itemView.setOnClickListener {
            selectIndex(position)
            selectionChangeCallback?.invoke(timestamp, time)
        }
    }

    /**
     * -1 matches no position, so every row renders unselected.
     */
    fun deselectAl() {
        selectIndex(-1)
    }

    private  fun generateItems() {
        val now = DateUtils.currentDateWithTimezoneOffset()
        days.forEach { date ->
            for (hour in minHour..maxHour) {
                val currentDate = dateUtil.createDateWithTime(date, hour)
                items.add(currentDate.time)
                val unavailableDate = DateUtils().createDateWithTime(date, hour)
                val time = unavailableDate.time

                // unavailable if time already passes
                if (time <= now) {
                    unavailableHours.add(time)
                }
            }

            // Each assigned job blocks its own day's hours from startHour up to but excluding
            // endHour, so 9 to 11 blocks 9 and 10. The contains check keeps unavailableHours free
            // of duplicates.
            assignedJobs.forEach { job ->
                val start = job.startHour
                val end = job.endHour
                for (h in start until end) {
                    val assignedHour = dateUtil.createDateWithTime(job.timestamp, h)
                    // add assignedHour in unavailableHours
                    val time = assignedHour.time
                    if (!unavailableHours.contains(time)) {
                        unavailableHours.add(time)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun selectIndex(index: Int) {
        selectedIndex = index
        notifyDataSetChanged()
    }

    class ViewHolder(v: View) : SectionedViewHolder(v)
}
