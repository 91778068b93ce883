/*
 * Lists upsell services grouped by customer device. Each map key is a header section, and its
 * Service list gives that section's rows. Section indices turn into keys through elementAt in map
 * iteration order, so the counts and the bind methods stay consistent only while the map is left
 * unchanged. The plus and minus buttons on a row change that Service's amount in place, redraw the
 * whole list and call the listener, so the owner can react to the new amounts.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upsell

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemUpsellBinding
import com.wellevia.lightversion.v2.ui.addons.shared.ChangeValueButtonClickListener
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.extensions.formatPrice

class UpsellRecyclerAdapter(
    val upsells: Map<CustomerDevice, List<Service>>,
    itemButtonClickListener: ChangeValueButtonClickListener
) :
    SectionedRecyclerViewAdapter<UpsellRecyclerAdapter.ViewHolder>() {

    class ViewHolder(v: View) : SectionedViewHolder(v)
    private var mChangeValueButtonClickListener: ChangeValueButtonClickListener =
        itemButtonClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(if (viewType == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER) R.layout.item_upsell_header else R.layout.item_upsell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: ViewHolder?, section: Int, expanded: Boolean) {
        // elementAt walks the keys in iteration order, so a section index maps to the same device
        // that getItemCount used.
        val device = upsells.keys.elementAt(section)
        holder?.itemView?.findViewById<TextView>(R.id.tvHeaderTitle)?.run {
            // toString on a null title or device shows the text "null".
            text = device?.device?.title.toString()
        }
    }

    override fun onBindViewHolder(holder: ViewHolder?, section: Int, relativePosition: Int, absolutePosition: Int) {
        holder?.itemView?.run {
            // The binding is rebuilt from the recycled view on every bind.
            val binding = ItemUpsellBinding.bind(this)
            val device = upsells.keys.elementAt(section)
            upsells[device]?.get(relativePosition)?.apply {
                // With three services, only relative position 2 hides its separator.
                val isLast = relativePosition == upsells[device]!!.size - 1
                binding.separator.visibility = if (isLast) View.GONE else View.VISIBLE
                binding.tvTitle.text = title
                binding.tvPrice.text = price.formatPrice()
                // At amount 0 the counter and minus button are hidden, so only plus shows.
                if (amount > 0) {
                    binding.itemUpsellAmount.visibility = View.VISIBLE
                    binding.itemUpsellMinus.visibility = View.VISIBLE

                    binding.itemUpsellAmount.text = amount.toString()
                } else {
                    binding.itemUpsellAmount.visibility = View.GONE
                    binding.itemUpsellMinus.visibility = View.GONE
                    binding.itemUpsellAmount.text = ""
                }
                // Listeners are set again on every bind so that they capture the Service now shown
                // in this holder.
                binding.itemUpsellPlus.setOnClickListener {
                    amount++
                    notifyDataSetChanged()
                    mChangeValueButtonClickListener.onAmountChanged()
                }

                binding.itemUpsellMinus.setOnClickListener {
                    // The amount is clamped at 0, so 1 goes to 0 and the minus button hides on the
                    // next bind.
                    amount = maxOf(amount - 1, 0)

                    notifyDataSetChanged()
                    mChangeValueButtonClickListener.onAmountChanged()
                }
            }

        }
    }

    override fun getSectionCount(): Int {
        return upsells.keys.size
    }

    override fun getItemCount(section: Int): Int {
        val device = upsells.keys.elementAt(section)
        // A device with no list gets zero rows.
        return upsells[device]?.size ?: 0
    }

}
