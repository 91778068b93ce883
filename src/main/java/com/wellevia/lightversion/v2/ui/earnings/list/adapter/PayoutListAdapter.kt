/*
 * Renders earnings as rows showing the id and first device name, the date and customer, the price
 * and the status. While showLoader is set, a trailing loader row is added. Rows come from an
 * internal list that grows through addPayouts, which skips items already present. A row click
 * passes its earning to itemClick.
 */
package com.wellevia.lightversion.v2.ui.earnings.list.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatus
import com.wellevia.lightversion.ui.payout.data.remote.entities.payouts.setPayoutItemStatusTextColor
import com.wellevia.lightversion.utils.DateUtils
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.IEarning

class PayoutListAdapter(private val itemClick: (IEarning) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showLoader = false

    val VIEW_TYPE_ITEM = 1
    val VIEW_TYPE_LOADER = 2

    private var payoutsItems: MutableList<IEarning> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> PayoutHolder(parent.inflate(R.layout.payout_item))
            else -> PayoutHolder(parent.inflate(R.layout.recyclerview_loader))
        }
    }

    override fun getItemCount(): Int {
        // Three items with showLoader set give four rows, the last being the loader.
        return payoutsItems.size + if(showLoader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past the item count is the loader row, so only the extra trailing
        // position gets it.
        return if (position < payoutsItems.size) {
            VIEW_TYPE_ITEM
        } else {
            VIEW_TYPE_LOADER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loader row has no backing item, so binding stops here and the loader layout stays as
        // inflated.
        val item = payoutsItems.getOrNull(position) ?: return
        (holder as PayoutHolder).bindView(item)
    }

    fun addPayouts(items: List<IEarning>) {
        items.forEach {
            // Duplicates are found with contains, so IEarning equality decides; each check scans
            // the whole list.
            if(!payoutsItems.contains(it)) {
                payoutsItems.add(it)
            }
        }
        notifyDataSetChanged()
    }

    fun replacePayouts(items: List<IEarning>) {
        // Clearing first means the new items are deduplicated only among themselves.
        payoutsItems.clear()
        addPayouts(items)
    }

    fun clear() {
        payoutsItems.clear()
        notifyDataSetChanged()
    }

    inner class PayoutHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(item: IEarning) {
            val serviceNameTV = itemView.findViewById<TextView>(R.id.service_name)
            val addressTV = itemView.findViewById<TextView>(R.id.address)
            val priceTV = itemView.findViewById<TextView>(R.id.price)
            val statusTV = itemView.findViewById<TextView>(R.id.status)

            itemView.context.setPayoutItemStatus(statusTV, item.status.code)
            itemView.context.setPayoutItemStatusTextColor(statusTV, item.status.code)

            val id = item.id
            val deviceName = item.devicesNames?.firstOrNull() ?: ""

            serviceNameTV.text = "#$id, $deviceName"
            // The date is shown as month.day.year with two digits each, followed by a comma and
            // the customer.
            addressTV.text = "${DateUtils().format(item.date, "MM.dd.yy", null)}, ${item.customer}"
            // The first $ is a literal dollar sign placed before the interpolated total.
            priceTV.text = "$${item.total}"
            statusTV.text = item.status.title.replace("\n", " ")

            itemView.setOnClickListener {
                itemClick(item)
            }
        }
    }
}
