/*
 * Shows one row per DeviceRepairFeature from the given list, with its title and a status icon.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder passes the feature at that
 * index to ViewHolder.bind. bind sets the title and picks the icon from the checklist type. The
 * list is read as passed, and this adapter never calls any notify method.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ChecklistSignatureIssueItemBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.DeviceRepairFeature
import com.bridelor.technicians.data.model.entities.DeviceRepairIssueStatus

class IssuesRecyclerAdapter(private val repairFeatures: List<DeviceRepairFeature>) :
    RecyclerView.Adapter<IssuesRecyclerAdapter.ViewHolder>() {

    inner class ViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {
        /**
         * The binding is created once per holder and reused each time a new feature is bound.
         */
        private val binding = ChecklistSignatureIssueItemBinding.bind(v)

        fun bind(item: DeviceRepairFeature) {
            binding.tvTitle.text = item.title

            // PRE items show a red circle when waived, otherwise an almost-white one. POST items
            // show a fixed or not-fixed icon by status. Any other type or status yields null.
            val itemIcon = when (item.type) {
                ChecklistType.PRE -> {
                    if (item.waiver) R.drawable.circle_red else R.drawable.circle_almost_white
                }
                ChecklistType.POST -> {
                    when (item.status) {
                        DeviceRepairIssueStatus.FIXED -> {
                            R.drawable.ic_signature_outstanding_issue_fixed
                        }
                        DeviceRepairIssueStatus.NOT_FIXED -> {
                            R.drawable.ic_signature_outstanding_issue_not_fixed
                        }
                        else -> null
                    }
                }
                else -> null
            }

            // A null icon clears the image, so a recycled row never keeps the previous feature's
            // icon.
            binding.circle.setImageDrawable(
                if (itemIcon != null) itemView.context.getDrawable(
                    itemIcon
                ) else null
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The cast throws if the root of the inflated row layout is not a ConstraintLayout.
        return ViewHolder(parent.inflate(R.layout.checklist_signature_issue_item, false) as ConstraintLayout)

    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        viewHolder.bind(repairFeatures[index])
    }

    override fun getItemCount(): Int {
        return repairFeatures.size
    }

}
