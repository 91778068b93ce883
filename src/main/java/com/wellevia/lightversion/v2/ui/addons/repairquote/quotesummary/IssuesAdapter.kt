/*
 * Shows the open features of one device checklist as rows, each displaying the feature's title.
 * The count and the binding both call openFeatures() every time. The adapter keeps no copy of the
 * list and reflects whatever that call returns when it is asked.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemRepairQuoteCustomerDeviceIssueBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature

class IssuesAdapter(
    val customerDeviceChecklist: CustomerDeviceChecklist
) : RecyclerView.Adapter<IssuesAdapter.Holder>() {

    class Holder(val v: ViewGroup) : RecyclerView.ViewHolder(v) {
        /**
         * Bound once per holder and reused for every row that holder displays.
         */
        val bindings = ItemRepairQuoteCustomerDeviceIssueBinding.bind(v)
        fun bind(feature: DeviceRepairFeature) = with(feature) {
            bindings.textView.text = feature.title
        }
    }

    // инфлятим вьюху
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ) = Holder(parent.inflate(R.layout.item_repair_quote_customer_device_issue) as ViewGroup)

    // отдаём количество
    override fun getItemCount(): Int {
        return customerDeviceChecklist.openFeatures().count()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // position indexes the same openFeatures() list that getItemCount counted.
        holder.bind(customerDeviceChecklist.openFeatures()[position])
    }
}
