/*
 * Shows search results as one list that mixes date headers, given as Calendar items, with
 * appointment rows, given as Appointment items, all held by a ListAdapter of Any. getItemViewType
 * picks the row kind from the item's class, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then casts the item back and calls the matching bind method on the shared
 * ViewHolder. DiffUtil matches items by their date down to the hour.
 */
package com.wellevia.lightversion.v2.ui.schedule.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.schedule.base.BaseAppointmentHolder
import com.bridelor.technicians.data.model.entities.Appointment
import org.apache.commons.lang3.time.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar

class SearchResultsRecyclerViewAdapter(
    val onClick: (Appointment) -> Unit,
) : ListAdapter<Any, SearchResultsRecyclerViewAdapter.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<Any> =
            object : DiffUtil.ItemCallback<Any>() {
                // Items count as the same when their dates agree down to the hour: a Calendar is
                // used as it is and an Appointment by its date, so appointments at 9:10 and 9:50
                // on one day match while 9:50 and 10:05 do not.
                override fun areItemsTheSame(
                    oldItem: Any, newItem: Any
                ): Boolean {
                    return DateUtils.truncatedEquals(
                        when (oldItem) {
                            is Calendar -> oldItem
                            is Appointment -> oldItem.date
                            else -> null
                        },
                        when (newItem) {
                            is Calendar -> newItem
                            is Appointment -> newItem.date
                            else -> null
                        },
                        Calendar.HOUR_OF_DAY
                    )
                }

                override fun areContentsTheSame(
                    oldItem: Any, newItem: Any
                ): Boolean {
                    // A row rebinds only when equals reports that the old and new item differ.
                    return oldItem == newItem
                }
            }
    }

    /**
     * The ordinals of these values are the view type ints passed between getItemViewType,
     * onCreateViewHolder and onBindViewHolder.
     */
    enum class ItemType {
        DATE_HEADER, BUSY_SLOT,
    }

    private val hourFormatter by lazy { SimpleDateFormat("h a") }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            parent.inflate(
                if (viewType == ItemType.DATE_HEADER.ordinal) {
                    R.layout.item_view_schedule_date_header
                } else R.layout.item_view_schedule_day_view_past_appointment_item, false
            ) as ViewGroup
        )
    }

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a Calendar becomes an appointment row, and onBindViewHolder then
        // casts it to Appointment.
        return when (getItem(position)) {
            is Calendar -> ItemType.DATE_HEADER.ordinal
            else -> ItemType.BUSY_SLOT.ordinal
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Only the first row gets a top margin of 8, passed through getPx. Other rows are set back
        // to 0 because a recycled view keeps the margin from its previous bind.
        val top = (if (position == 0) 8 else 0).getPx()
        holder.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            setMargins(leftMargin, top, rightMargin, bottomMargin)
        }
        val item = getItem(position)
        val type = getItemViewType(position)

        if (type == ItemType.DATE_HEADER.ordinal) {
            holder.bindDateHeader(item as Calendar)
        }

        if (type == ItemType.BUSY_SLOT.ordinal) {
            holder.bindAppointment(item as Appointment)
        }
    }

    /**
     * One holder class serves both row kinds, and the view type it was created for decides which
     * bind method is called. It is inner so the click listener can reach the adapter's onClick.
     */
    inner class ViewHolder(v: ViewGroup) : BaseAppointmentHolder(v) {
        private val inflater by lazy { LayoutInflater.from(itemView.context) }
        private val dateFormat = SimpleDateFormat("EEE dd MMM")

        private var layoutManager: GridLayoutManager? = null

        fun bindDateHeader(calendar: Calendar) {
            // The year is shown only for dates outside the current year: a date in another year
            // formats with EEE dd MMM, yyyy, while one in this year uses the shared dateFormat.
            val currentYear = Calendar.getInstance()[Calendar.YEAR]
            val dateYear = calendar[Calendar.YEAR]

            val formatter = when {
                currentYear != dateYear -> SimpleDateFormat("EEE dd MMM, yyyy")
                else -> dateFormat
            }

            itemView.findViewById<TextView>(R.id.tvDate).text = formatter.format(calendar.time)
        }

        fun bindAppointment(appt: Appointment) {
            // The last argument picks a background drawable by completion state, one for completed
            // appointments and another for the rest. The other arguments go to the base holder as
            // they are.
            super.bindAppointment(
                appt,
                R.color.white,
                null,
                if (appt.isCompleted()) {
                    R.drawable.five_px_rounded_rectangle_solid_46475c
                } else R.drawable.five_px_rounded_rectangle_solid_017aff

            )

            // The listener is set on every bind so that a recycled row calls onClick with the
            // appointment it now shows. The width is forced to fill the parent after the base
            // bind.
            itemView.setOnClickListener { onClick(appt) }
            itemView.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
}
