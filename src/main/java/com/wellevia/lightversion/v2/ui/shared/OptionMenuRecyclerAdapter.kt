/*
 * Lists IOptionModel entries as menu rows, each with a title, an optional icon and a count badge.
 * Rows are inflated from option_menu_section and wrapped in a holder whose clicks come through the
 * listen extension. A click passes the adapter position to the listener and then redraws the whole
 * list.
 */
package com.wellevia.lightversion.v2.ui.shared

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.OptionMenuSectionBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.listen

class OptionMenuRecyclerAdapter(
        private val options: List<IOptionModel>,
        val listener: (Int) -> Unit
) : RecyclerView.Adapter<OptionMenuRecyclerAdapter.OptionItemHolder>() {

    class OptionItemHolder(v: ViewGroup) : RecyclerView.ViewHolder(v) {

        val binding = OptionMenuSectionBinding.bind(v)
        fun bindDetail(option: IOptionModel) {
            binding.itemOptionTitle.text = option.optionTitle
            // Without an icon the view is INVISIBLE rather than GONE, so it still takes its space
            // in the row.
            option.optionIconResId?.let { imageRes ->
                binding.itemOptionIcon.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        binding.root.resources, imageRes, null)
                )
                binding.itemOptionIcon.visibility = View.VISIBLE
            } ?: run {
                binding.itemOptionIcon.visibility = View.INVISIBLE
            }
            // The badge appears only for positive counts; null is treated as 0 for both the check
            // and the text.
            binding.tvBadge.visibility = if ((option.badgeValue ?: 0) > 0) View.VISIBLE else View.GONE
            binding.tvBadge.text = "${option.badgeValue ?: 0}"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionItemHolder {
        return parent.inflate(R.layout.option_menu_section, false).run {
            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            OptionItemHolder(this as ConstraintLayout)
        }.listen { position, _ ->
            listener(position)
            // Full refresh after the callback, so any titles, icons or badges the listener changed
            // in the options are redrawn.
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = options.size

    override fun onBindViewHolder(holder: OptionItemHolder, position: Int) {
        holder.bindDetail(options[position])
    }
}
