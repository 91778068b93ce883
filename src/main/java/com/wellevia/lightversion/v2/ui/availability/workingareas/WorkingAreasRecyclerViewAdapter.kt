/*
 * Lists working areas, each with a title, a selection switch and a highlight state, and reports
 * taps to an optional listener. Each bind copies the WorkingArea into the views and installs fresh
 * click handlers. A switch tap writes the new state into the item before notifying. With no
 * listener, taps only change the item's selected field.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailabilityWorkingAreaItemBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.WorkingArea

class WorkingAreasRecyclerViewAdapter(
    var workingAreas: List<WorkingArea>,
    val listener: Listener? = null
) :
    RecyclerView.Adapter<WorkingAreasRecyclerViewAdapter.ViewHolder>() {

    /**
     * A switch tap calls both methods, selection change first; a plain row tap calls only
     * onAreaRowTapped.
     */
    interface Listener {
        /**
         * forceHighlight is null for a plain row tap and true when the tap came from the switch.
         */
        fun onAreaRowTapped(area: WorkingArea, forceHighlight: Boolean? = null)
        fun onAreaSelectionChanged(area: WorkingArea)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.availability_working_area_item, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        val item = workingAreas[index]
        viewHolder.bind(item)
    }

    override fun getItemCount(): Int {
        return workingAreas.size
    }

    inner class ViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val binding = AvailabilityWorkingAreaItemBinding.bind(v)

        fun bind(item: WorkingArea) {
            binding.tvTitle.text = item.title
            binding.swSelected.isChecked = item.selected

            // Drives the row's selected visual state from highlighted, separately from the switch.
            binding.content.isSelected = item.highlighted

            // Handlers are replaced on every bind because a recycled holder would otherwise report
            // the item it showed before.
            binding.swSelected.setOnClickListener {
                // When the click listener runs, the switch has already toggled, so isChecked is
                // the new value. The item is changed in place, so the same object in the adapter's
                // list sees it.
                item.selected = binding.swSelected.isChecked
                listener?.onAreaSelectionChanged(item)
                listener?.onAreaRowTapped(item, true)

            }

            itemView.setOnClickListener {
                listener?.onAreaRowTapped(item)
            }
        }
    }
}
