/*
 * Shows each working area as a row holding its title and a four-column grid of its zip codes, and
 * lets the user tap a row to switch between its expanded and collapsed views. The outer adapter
 * inflates one row per area and hands that area to the ViewHolder. The ViewHolder builds the
 * nested ZipCodesAdapter grid and wires the tap handler. Every bind starts the row collapsed.
 */
package com.wellevia.lightversion.v2.ui.availability.workingareas.zipcodes

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AvailabilityWorkingAreaZipCodesItemBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.bridelor.technicians.data.model.entities.WorkingArea

class AreaZipCodesRecyclerViewAdapter(
    val workingAreas: List<WorkingArea>
) : RecyclerView.Adapter<AreaZipCodesRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Passing false leaves attaching to the RecyclerView; the cast throws if the layout's root
        // is not a ViewGroup.
        val view = parent.inflate(R.layout.availability_working_area_zip_codes_item, false) as ViewGroup
        return ViewHolder(view)
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        viewHolder.bind(workingAreas[index])
    }

    override fun getItemCount(): Int = workingAreas.size


    inner class ViewHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {

        val binding = AvailabilityWorkingAreaZipCodesItemBinding.bind(v)

        fun bind(item: WorkingArea) {
            binding.tvTitle.text = item.title
            // A fresh layout manager and nested adapter on every bind make sure a recycled row
            // shows this area's zip codes and not the previous area's.
            binding.gvZipCodes.layoutManager = GridLayoutManager(itemView.context,4)
            binding.gvZipCodes.adapter = ZipCodesAdapter(item.zipCodes)
            // Each bind replaces the listener, so a tap always acts on this holder's current
            // binding.
            binding.root.setOnClickListener {
                toggleZipCodes(binding.gvZipCodes)
            }
            // Expansion is not stored per item, so a row scrolled away and back, or recycled from
            // an expanded one, shows collapsed again.
            setExpanded(false)
        }

        private fun toggleZipCodes(zipCodesGrid: View) {
            // The grid's visibility is the only record of state: GONE means collapsed, so the tap
            // expands, and any other value collapses.
            setExpanded(zipCodesGrid.visibility == View.GONE)
        }

        private fun setExpanded(expanded: Boolean) {
            with(binding) {
                // The two groups are always set opposite, so exactly one of them is visible.
                expandedGroup.visibility = if (expanded) View.VISIBLE else View.GONE
                collapsedGroup.visibility = if (expanded) View.GONE else View.VISIBLE
            }
        }

    }
}
