/*
 * Shows a schedule as one flat list in which Calendar items become date header rows and
 * Appointment items become appointment rows. getItemViewType picks the row kind by checking each
 * item's class, onCreateViewHolder inflates the matching layout, and onBindViewHolder sends the
 * item to the matching bind method of the single ViewHolder class. Click handling is wired at bind
 * time to the callbacks given to the constructor.
 */
package com.wellevia.lightversion.v2.ui.schedule.collapsedview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.schedule.base.BaseAppointmentHolder
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.extensions.removeAllSpaces
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.apache.commons.lang3.time.DateUtils

class CollapsedAppointmentsRecyclerViewAdapter(
    val onClick: (Appointment) -> Unit,
    val onLongClick: ((View, Appointment) -> Unit)? = null
): ListAdapter<Any, CollapsedAppointmentsRecyclerViewAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {

        /**
         * Handles both item kinds because the list mixes Calendar headers and Appointments.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> = object: DiffUtil.ItemCallback<Any>() {

            // Items are the same when they fall into the same hour
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                val cal1 = (oldItem as? Calendar) ?: (oldItem as? Appointment)?.date
                val cal2 = (newItem as? Calendar) ?: (newItem as? Appointment)?.date
                return DateUtils.truncatedEquals(cal1, cal2, Calendar.HOUR_OF_DAY)
            }

            // Falls back to equals(), so the item classes' equality decides whether a row is
            // rebound.
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return oldItem == newItem
            }
        }

    }

    /**
     * Ordinals are used as the view type ints, so reordering these constants changes the values
     * passed to onCreateViewHolder.
     */
    enum class ItemType {
        DATE_HEADER, BUSY_SLOT
    }

    /**
     * Shared by all holders and built on first use with the default locale.
     */
    private val hourFormatter by lazy {
        SimpleDateFormat("h a")
    }

    inner class ViewHolder(v: ViewGroup) : BaseAppointmentHolder(v) {
        private var layoutManager:GridLayoutManager? = null
        private val inflater by lazy {
            LayoutInflater.from(itemView.context)
        }
        private val dateFormat = SimpleDateFormat("EEE dd MMM")

        /**
         * Adds the year only when the header's year differs from the current year.
         */
        fun bindDateHeader(calendar: Calendar) {
            val formatCalendar = Calendar.getInstance()
            val format = if (formatCalendar.get(Calendar.YEAR) != calendar.get(Calendar.YEAR)) {
                SimpleDateFormat("EEE dd MMM, yyyy")
            } else {
                dateFormat
            }

            itemView.findViewById<TextView>(R.id.tvDate).text = format.format(calendar.time)
        }

        fun bindAppointment(appt: Appointment) {

            // Completed appointments get a different background drawable from open ones.
            super.bindAppointment(
                appt,
                R.color.white,
                null,
                if (appt.isCompleted()) R.drawable.five_px_rounded_rectangle_solid_46475c else R.drawable.five_px_rounded_rectangle_solid_017aff,
            )

            // Uses a safe call because the inflated layout may not contain tvHour.
            itemView.findViewById<TextView>(R.id.tvHour)?.let {
                // For example, "9 AM" becomes "9AM" after uppercasing and removing spaces.
                it.text = hourFormatter.format(appt.date.time).uppercase(Locale.getDefault()).removeAllSpaces()
            }

            itemView.setOnClickListener {
                onClick(appt)
            }
            // Returns true only when a long-click handler exists, so without one the event is not
            // consumed.
            itemView.setOnLongClickListener {
                onLongClick?.invoke(it, appt)
                onLongClick != null
            }
        }

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(if (viewType == ItemType.DATE_HEADER.ordinal) R.layout.item_view_schedule_date_header else R.layout.item_view_schedule_collapsed_appointment_item, false) as ViewGroup)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is Calendar) {
            ItemType.DATE_HEADER.ordinal
        } else {
            ItemType.BUSY_SLOT.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The margin is set on every bind because views are recycled. A view that was once first
        // must have its 8 reset to 0.
        val topMargin = if (position == 0) 8.getPx() else 0.getPx()
        (holder.itemView.layoutParams as RecyclerView.LayoutParams).let {
            it.setMargins(it.leftMargin, topMargin, it.rightMargin, it.bottomMargin)
            holder.itemView.layoutParams = it
        }

        val item = getItem(position)
        // Dispatches on the same ordinal that getItemViewType returned, so each cast matches the
        // item's class.
        when(getItemViewType(position)) {
            ItemType.DATE_HEADER.ordinal -> holder.bindDateHeader(item as Calendar)
            ItemType.BUSY_SLOT.ordinal -> holder.bindAppointment(item as Appointment)
        }
    }

}
