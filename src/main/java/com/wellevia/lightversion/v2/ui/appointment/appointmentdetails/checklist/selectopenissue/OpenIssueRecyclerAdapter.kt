/*
 * Shows repair features as one flat list in the order given. Each row draws the feature title, an
 * optional remote icon and a status marker, and reports taps to the optional Listener.
 * onBindViewHolder passes the feature at the row's index to the holder, which fills the device
 * selection item layout. Unlike the sectioned feature adapter, it does not split by waiver, and it
 * adds a marker for NOT_TESTED.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectopenissue

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ChecklistDeviceSelectionItemBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.PicassoWithAuth
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus

class OpenIssueRecyclerAdapter(
    val repairFeatures: List<DeviceRepairFeature>,
    val listener: Listener?
) : RecyclerView.Adapter<OpenIssueRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.checklist_device_selection_item, false) as ViewGroup)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        viewHolder.bind(item = repairFeatures[index])
    }

    override fun getItemCount() = repairFeatures.size


    inner class ViewHolder(v: ViewGroup) :
        RecyclerView.ViewHolder(v) {

        /**
         * Every row uses the same layout, so the binding is made once per holder and reused on
         * each rebind.
         */
        private val binder = ChecklistDeviceSelectionItemBinding.bind(v)

        fun bind(item: DeviceRepairFeature) {
            binder.tvTitle.text = item.title

            // Replaced on every bind, so a recycled row reports the feature it now shows.
            itemView.setOnClickListener { listener?.onItemSelected(item = item) }

            item.icon?.let {
                if (it.isNotEmpty()) {
                    // The icon goes straight through load here rather than loadRemoteOrLocal.
                    PicassoWithAuth(itemView.context).load(it).into(binder.ivDeviceIcon)
                }
                binder.ivDeviceIcon.scaleType = ImageView.ScaleType.FIT_CENTER
            }

            binder.ivDeviceIcon.isVisible = !item.icon.isNullOrEmpty()

            // Statuses other than the three listed hide the marker; hiding it on every bind clears
            // a marker left by a recycled row.
            val icon: Int? = when (item.status) {
                DeviceRepairIssueStatus.FIXED -> R.drawable.ic_checklist_resolved_issue
                DeviceRepairIssueStatus.NOT_FIXED -> R.drawable.ic_checklist_unresolved_issue
                DeviceRepairIssueStatus.NOT_TESTED -> R.drawable.ic_checklist_not_tested_issue
                else -> null
            }

            if (icon != null) {
                binder.ivIcon.setImageResource(icon)
                binder.ivIcon.show()
            } else {
                binder.ivIcon.hide()
            }
        }

    }

    interface Listener {
        fun onItemSelected(item: DeviceRepairFeature)
    }

}
