/*
 * Shows an hour-by-day availability grid as one flat list: each row is one hour from startHour up
 * to but not including endHour, column 0 holds the hour label and the other columns are days
 * counted from startDate. A position is turned into a row and column, then into a Calendar, and a
 * slot counts as selected when selectedDates contains an equal Calendar. Taps, addAvailableDates,
 * removeAvailableDates and setFullyUnavailable all edit that shared list, then redraw every item
 * and tell the listener. originalSelectedDates keeps a snapshot of the selection so that isChanged
 * can compare against it and setFullyUnavailable can restore it.
 */
package com.wellevia.lightversion.v2.ui.availability

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemViewAvailabilityHourHeaderBinding
import com.wellevia.lightversion.databinding.ItemViewAvailabilitySlotBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.extensions.daysTo
import com.bridelor.technicians.data.extensions.offset
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.floor

class DaysHoursRecyclerViewAdapter(
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val startHour: Int,
    private val endHour: Int,
    val selectedDates: MutableList<Calendar> = mutableListOf(),
    val listener: Listener? = null,
    var editable: Boolean = true
) : RecyclerView.Adapter<DaysHoursRecyclerViewAdapter.ViewHolder>() {

    interface Listener {
        fun onSelectedDatesChanged()
        fun onDateStateChanged(date: Calendar, selected: Boolean)
        fun onDateLongPress(date: Calendar, target: View): Boolean
    }

    private val availabilityUseCase = AvailabilityUseCase()

    private var originalSelectedDates: List<Calendar>? = null

    init {
        // The snapshot is a copy, so later edits to selectedDates leave it unchanged.
        originalSelectedDates = selectedDates.toList()
    }

    fun isChanged(): Boolean {
        // List equality compares elements in order, so the same dates added back in a different
        // order still count as changed.
        return selectedDates != originalSelectedDates
    }


    private enum class ItemViewType(val code: Int) {
        HOUR_HEADER(100),
        SLOT(200)
    }

    private val hourDateFormat = SimpleDateFormat("h a")

    private val datePlaceholder = Calendar.getInstance()

    /**
     * For example, startHour 8 and endHour 18 give 10 rows, and 7 days give 8 columns with the
     * header column included.
     */
    private val numberOfDays = startDate.daysTo(endDate).toInt()
    private val numberOfHours = endHour - startHour
    private val numberOfColumns = numberOfDays + 1 // The additional column is for the row headers

    private fun columnForIndex(index: Int) = index % numberOfColumns

    /**
     * Integer floor of index over columns: with 8 columns, index 17 gives row 2 and column 1,
     * which is 10 o'clock on the first day.
     */
    private fun rowForIndex(index: Int) =
        floor(index.toDouble() / numberOfColumns.toDouble()).toInt()

    private fun hourForRowIndex(row: Int) = startHour + row

    private fun dateForIndex(index: Int): Calendar {
        val column = columnForIndex(index)
        val row = rowForIndex(index)
        val hour = hourForRowIndex(row)
        // Works on a clone so that startDate is never changed; column 1 maps to day offset 0, so
        // only slot columns (1 and up) should be passed here.
        return (startDate.clone() as Calendar).apply { offset(column - 1, hour) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val resource = when (viewType) {
            ItemViewType.HOUR_HEADER.code -> R.layout.item_view_availability_hour_header
            ItemViewType.SLOT.code -> R.layout.item_view_availability_slot
            else -> R.layout.item_view_availability_slot
        }
        val v = parent.inflate(resource, attachToRoot = false) as ViewGroup
        return ViewHolder(v)
    }

    override fun getItemCount(): Int {
        return numberOfColumns * numberOfHours + 1
    }

    /**
     * Every position whose column is 0 starts a row and shows the hour label, while every other
     * position is a day slot.
     */
    override fun getItemViewType(position: Int): Int {
        return if (columnForIndex(position) == 0) {
            ItemViewType.HOUR_HEADER.code
        } else {
            ItemViewType.SLOT.code
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ItemViewType.HOUR_HEADER.code -> {
                val row = rowForIndex(position)
                val hour = hourForRowIndex(row)
                holder.bindHourHeader(hour)
            }
            ItemViewType.SLOT.code -> {
                holder.bindDetail(position = position)
            }
        }
    }

    private fun isDateSelected(date: Calendar): Boolean {
        // Relies on Calendar equality, so a stored date only matches a slot if it equals the
        // Calendar that dateForIndex builds for that slot.
        return selectedDates.contains(date)
    }

    /**
     * Skips dates that are already present and slots that the use case reports as disabled; the
     * listener is called even when notify is false.
     */
    fun addAvailableDates(newAvailableDates: List<Calendar>, notify: Boolean = true) {
        for ( cal in newAvailableDates) {
            if (!selectedDates.contains(cal) && availabilityUseCase.isTimeslotEnabled(cal)) {
                selectedDates.add(cal)
            }
        }
        if (notify) {
            notifyDataSetChanged()
        }

        listener?.onSelectedDatesChanged()
    }

    /**
     * Only enabled slots are removed, so a disabled slot that is selected stays in the list.
     */
    fun removeAvailableDates(dates: List<Calendar>, notify: Boolean = true) {
        for ( cal in dates) {
            if (availabilityUseCase.isTimeslotEnabled(cal)) {
                selectedDates.remove(cal)
            }
        }
        if (notify) {
            notifyDataSetChanged()
        }

        listener?.onSelectedDatesChanged()
    }

    inner class ViewHolder(val v: ViewGroup) : RecyclerView.ViewHolder(v) {
        fun bindDetail(position: Int) {
            val viewBinding = ItemViewAvailabilitySlotBinding.bind(v)
            val calendar = dateForIndex(index = position)
            val selected = isDateSelected(calendar)
            // A slot can be tapped only when the use case enables it and the adapter is editable.
            val enabled = availabilityUseCase.isTimeslotEnabled(calendar) && editable

            // The captured selected value stays accurate because every toggle calls
            // notifyDataSetChanged, which rebinds the views and captures fresh values.
            viewBinding.root.setOnClickListener {
                if (editable) {
                    if (selected) {
                        selectedDates.remove(calendar) // Deselect
                    } else {
                        selectedDates.add(calendar) // Select
                    }
                    notifyDataSetChanged()

                    listener?.onDateStateChanged(calendar, isDateSelected(calendar))
                    listener?.onSelectedDatesChanged()
                }
            }

            viewBinding.root.setOnLongClickListener {
                // Returns false when there is no listener, so the long press is left unconsumed.
                listener?.onDateLongPress(calendar, it)?: false
            }

            // A disabled state takes priority over selection, so a selected slot that is disabled
            // gets the past background while still showing the checkmark.
            val bgColor = when {
                enabled.not() -> R.color.availability_week_past_background
                selected -> R.color.availability_slot_selected_background
                else -> R.color.availability_slot_background
            }

            val msgVisibility = when (selected) {
                true -> View.VISIBLE
                false -> View.GONE
            }

            viewBinding.root.setBackgroundColor(ContextCompat.getColor(v.context, bgColor))
            viewBinding.ivSelectedCheckmark.visibility = msgVisibility
            viewBinding.root.isEnabled = enabled
            viewBinding.root.isSelected = selected
        }

        fun bindHourHeader(hour: Int) {
            val viewBinding = ItemViewAvailabilityHourHeaderBinding.bind(v)
            // Only the hour of the shared Calendar is changed; with "h a" and an English locale,
            // hour 13 is shown as "1 pm".
            datePlaceholder.set(Calendar.HOUR_OF_DAY, hour)
            viewBinding.tvHourLabel.text = hourDateFormat.format(datePlaceholder.time).lowercase(
                Locale.getDefault())
        }
    }

    /**
     * Passing true saves the current selection as the new original, which also changes what
     * isChanged compares against, and then clears the enabled slots. Passing false clears the list
     * and adds the saved snapshot back, keeping only slots that are still enabled.
     */
    fun setFullyUnavailable(unavailable: Boolean) {
        // cancel the availability
        if (unavailable) {
            originalSelectedDates = selectedDates.toList()
            removeAvailableDates(selectedDates.toList(), notify = false)
        }
        else {
            // Remove all, then restore the original selection
            removeAvailableDates(selectedDates.toList(), notify = false)
            addAvailableDates(originalSelectedDates ?: listOf(), notify = false)
        }

        // editable is set only after both lists have been changed, followed by a single refresh
        // and one listener call.
        editable = !unavailable
        notifyDataSetChanged()
        listener?.onSelectedDatesChanged()
    }
}
