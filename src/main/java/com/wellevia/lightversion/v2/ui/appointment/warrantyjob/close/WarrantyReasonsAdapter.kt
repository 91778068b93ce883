/*
 * Turns a list of close reasons into tappable rows. Each row is inflated from
 * item_decline_quote_reason, shows the reason text and reports a tap on the row to the listener.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemDeclineQuoteReasonBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason

class WarrantyReasonsAdapter(
    private val reasons: List<AppointmentCloseReason>,
    val listener: ItemListener?,
    val headerText: String? = null
) : RecyclerView.Adapter<WarrantyReasonsAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The inflated view is cast to ViewGroup because Holder takes a ViewGroup.
        return Holder(parent.inflate(R.layout.item_decline_quote_reason) as ViewGroup)
    }

    override fun getItemCount() = reasons.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(reasons[position])
    }

    inner class Holder(val v: ViewGroup) : RecyclerView.ViewHolder(v) {
        val binding = ItemDeclineQuoteReasonBinding.bind(v)
        fun bind(reason: AppointmentCloseReason) {
            binding.tvReasonTitle.text = reason.reason
            // The click handler is set on every bind, so a recycled row reports the reason it now
            // shows, not the one it held before.
            binding.root.setOnClickListener {
                // The listener is nullable, and when it is null, taps do nothing.
                listener?.onReasonSelected(reason)
            }

        }

    }

    interface ItemListener {
        fun onReasonSelected(reason: AppointmentCloseReason)
    }
}
