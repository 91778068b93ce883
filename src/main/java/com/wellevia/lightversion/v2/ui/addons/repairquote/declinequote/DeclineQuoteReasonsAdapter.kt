/*
 * Lists close reasons, one row per reason, and passes a tapped row's reason to the listener given
 * at construction. Each holder inflates its row once and makes its view binding once. Every later
 * bind reuses that binding to set the title and the click handler.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.declinequote

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemDeclineQuoteReasonBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason

class DeclineQuoteReasonsAdapter(
   val reasons: List<AppointmentCloseReason>,
   val listener: ItemListener
): RecyclerView.Adapter<DeclineQuoteReasonsAdapter.Holder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The inflated root is cast to ViewGroup because Holder takes a ViewGroup.
        val v = parent.inflate(R.layout.item_decline_quote_reason) as ViewGroup
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return reasons.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val reason = reasons[position]
        holder.bind(reason)
    }
    interface ItemListener{
        fun onReasonSelected(reason: AppointmentCloseReason)
    }

    /**
     * Holder is an inner class so its click handler can reach the adapter's listener.
     */
    inner class Holder(val v: ViewGroup): RecyclerView.ViewHolder(v){
        val bindings = ItemDeclineQuoteReasonBinding.bind(v)
        fun bind(reason: AppointmentCloseReason){
            bindings.tvReasonTitle.setText(reason.reason)
            // Each bind replaces the previous click listener, so a recycled row reports the reason
            // it now shows.
            bindings.root.setOnClickListener {
                listener.onReasonSelected(reason)
            }
        }

    }

}
