/*
 * Binds each customer device checklist entry to a grid cell showing the device title, its icon and
 * a completion check. Completion is asked of checklistUseCase with the given checklist type on
 * every bind. Because of this, notifyDataSetChanged is enough to refresh the marks. Taps are
 * passed to the optional Listener.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.selectdevice

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ChecklistDeviceSelectionItemBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.shared.DeviceIconViewModel
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.domain.usecases.ChecklistUseCase

class DevicesRecyclerAdapter(
    val checklistItems: List<CustomerDeviceChecklist>,
    val checklistType: ChecklistType,
    val checklistUseCase: ChecklistUseCase,
    val listener: Listener?): RecyclerView.Adapter<DevicesRecyclerAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without attaching; the ViewHolder expects a ViewGroup, hence the cast.
        val rowView = parent.inflate(R.layout.checklist_device_selection_item,
            attachToRoot = false) as ViewGroup
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        val item = checklistItems[index]

        viewHolder.bind(item)
    }

    override fun getItemCount(): Int = checklistItems.size

    /**
     * Inner, so binding can reach the adapter's listener, use case and checklist type.
     */
    inner class ViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {
        val binding = ChecklistDeviceSelectionItemBinding.bind(v)

        fun bind(item: CustomerDeviceChecklist) {
            // The cell is cleared when the customer device has no device.
            val device = item.customerDevice.device
            if (device == null) {
                binding.tvTitle.text = ""
                binding.ivDeviceIcon.isVisible = false
                binding.ivIcon.hide()
                // Recycled cells must not keep a previous item's click handler.
                itemView.setOnClickListener(null)
                return
            }
            val deviceIconVm = DeviceIconViewModel(device)

            binding.tvTitle.text = device.title
            // A missing icon id becomes 0. For example, a null id sets resource 0 and hides the
            // view, since 0 > 0 is false.
            val iconId = deviceIconVm.iconId ?: 0
            binding.ivDeviceIcon.setImageResource(iconId)
            binding.ivDeviceIcon.isVisible = iconId > 0
            // If no listener was given, a tap does nothing.
            itemView.setOnClickListener { listener?.onItemSelected(item) }

            val isComplete =
                checklistUseCase.isChecklistItemComplete(item, checklistType)
            // Both branches set the mark, so a recycled cell never shows a stale check.
            if (isComplete) {
                binding.ivIcon.setImageResource(R.drawable.ic_checklist_resolved_issue)
                binding.ivIcon.show()
            } else {
                binding.ivIcon.hide()
            }
        }
    }

    interface Listener {
        fun onItemSelected(item: CustomerDeviceChecklist)
    }
}
