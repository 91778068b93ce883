/*
 * Lists close reasons as checkbox rows, optionally below a header at position 0. Only one reason
 * can be selected at a time, and it is held in selectedReason. Every real change redraws all rows
 * and reports the new value to the listener. Row clicks feed back into that same setter, so the
 * screen only has to read or set selectedReason.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AppointmentCloseReasonItemBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason

class ReasonsAdapter(
    private val reasons: List<AppointmentCloseReason>,
    val listener: Listener?,
    val headerText: String? = null
) : RecyclerView.Adapter<ReasonsAdapter.ViewHolder>() {

    interface Listener {
        fun selectedReasonChanged(newValue: AppointmentCloseReason?)
    }

    private val HEADER = 1
    private val ROW = 2

    /**
     * The header shifts every reason down one position. For example, with a header and 3 reasons
     * the count is 4, and position 2 shows reasons[1].
     */
    private var indexOffset = if (headerText == null) 0 else 1

    var selectedReason: AppointmentCloseReason? = null
        set(value) {
            // Setting the current value again changes nothing and does not notify the listener.
            val isEqual = field == value
            field = value

            if (!isEqual) {
                // A full redraw is needed so the row that was checked before is unchecked.
                notifyDataSetChanged()
                listener?.selectedReasonChanged(field)
            }
        }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && headerText != null) HEADER else ROW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = when (viewType) {
            HEADER ->
                parent.inflate(R.layout.appointment_close_reason_header, false)
            else ->
                parent.inflate(R.layout.appointment_close_reason_item, false)
        }
        return ViewHolder(v)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        if (getItemViewType(index) == HEADER) {
            viewHolder.bindHeader(headerText?: "")
        } else {
            viewHolder.bind(reasons[index - indexOffset])
        }
    }

    override fun getItemCount(): Int {
        return reasons.size + (if (headerText == null) 0 else 1)
    }

    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {

        fun bind(item: AppointmentCloseReason) {

            // Holders are recycled, so the text, checked state and click listeners are set again
            // on every bind.
            val binding = AppointmentCloseReasonItemBinding.bind(v)

            binding.tvReason.text = item.reason
            binding.tvReason.setOnClickListener {
                // Tapping the text toggles the checkbox, so the whole row acts as one target.
                binding.checkbox.performClick()
            }

            // Rows are matched by id, so an equal reason from another list instance still shows as
            // checked.
            binding.checkbox.isChecked = selectedReason?.let { item.id == it.id } ?: false
            binding.checkbox.setOnClickListener {
                // The click has already toggled isChecked when this runs, so unchecking clears the
                // selection and checking selects this item.
                selectedReason = if (!binding.checkbox.isChecked) null else item
            }
        }

        /**
         * Text is set only when the header layout's root is a TextView. Otherwise the header stays
         * as inflated.
         */
        fun bindHeader(text: String) {
            (itemView as? TextView)?.let { it.text = text }
        }
    }
}
