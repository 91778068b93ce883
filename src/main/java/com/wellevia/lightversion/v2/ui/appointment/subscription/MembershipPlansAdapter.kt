/*
 * Renders each membership plan as a card that shows either a price summary or a details panel, and
 * one adapter-wide flag picks the mode for every card at once. Tapping any card flips that flag,
 * reports the new value through the callback and rebinds the whole list, so all cards switch
 * together. Each bind works out the saving and discount text from the plan, then rebuilds the
 * description and covered-device rows from MembershipPlanViewModel.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemMembershipPlanBinding
import com.wellevia.lightversion.databinding.ItemMembershipPlanCoveredDeviceBinding
import com.wellevia.lightversion.databinding.ItemMembershipPlanDescription2Binding
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.extensions.formatPrice

/**
 * showDetails and showYearlyPrices are read on every bind, so a caller that changes them directly
 * must trigger a rebind for the cards to follow.
 */
class MembershipPlansAdapter(
    val plans: List<MembershipPlan>,
    var showDetails: Boolean = false,
    var showYearlyPrices: Boolean = false,

    val detailsVisibilityChanged: (Boolean) -> Unit
) : RecyclerView.Adapter<MembershipPlansAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = parent.inflate(R.layout.item_membership_plan, false)
        val binder = ItemMembershipPlanBinding.bind(view)
        // The listener ignores position because the toggle applies to the whole list;
        // notifyDataSetChanged then rebinds every visible holder in the new mode.
        view.setOnClickListener {
            showDetails = !showDetails
            detailsVisibilityChanged(showDetails)
            notifyDataSetChanged()
        }
        // Clips the summary's children to the outline of the container's background, so they
        // cannot draw past its shape.
        binder.summaryContainer.clipToOutline = true
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(plans[position])
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    /**
     * Inner so that bind can read the adapter's current showDetails and showYearlyPrices.
     */
    inner class ViewHolder(convertView: View) : RecyclerView.ViewHolder(convertView) {
        val binding = ItemMembershipPlanBinding.bind(convertView)

        @SuppressLint("SetTextI18n")
        fun bind(plan: MembershipPlan) {
            binding.tvMembershipTitle.text = plan.title

            val serviceWithoutPlan = plan.appointmentPriceWithoutPlan
            binding.tvPriceWithoutMembership.text = serviceWithoutPlan.formatPrice()

            val priceWithPlan =
                if (showYearlyPrices) plan.appointmentPriceWithPlanYearly
                else plan.appointmentPriceWithPlanMonthly
            binding.tvPriceWithMembership.text = priceWithPlan.formatPrice()

            // A price of 100 without the plan and 80 with it gives a saving of 20, shown with its
            // label; a zero or negative saving hides both.
            val saving = serviceWithoutPlan - priceWithPlan
            binding.tvCustomerSaving.apply {
                text = saving.formatPrice()
                showIf { saving > 0 }
            }
            binding.tvCustomerSavesLabel.apply {
                showIf { saving > 0 }
            }
            // Takes the first benefit whose service id matches either discount service; when none
            // matches the value is null and the percentage line is hidden.
            val discountPercentValue = plan.benefits
                .find { it.serviceId == ServiceEnum.PULS_CARE_DISCOUNT.id || it.serviceId == ServiceEnum.SUBSCRIPTION_DISCOUNT.id }
                ?.value?.toInt()
            binding.tvSavingPercent.apply {
                text = "SAVE $discountPercentValue% WITH THIS PLAN"
                showIf { discountPercentValue != null }
            }

            val descriptions = MembershipPlanViewModel.descriptions(plan)
            binding.tvDetailsTitle.text = plan.title
            binding.tvDetailsSubtitle.text = MembershipPlanViewModel.subtitle(plan)
            // Holders are recycled, so the previous plan's rows are cleared first; without this,
            // rows would pile up on each rebind.
            binding.items.removeAllViews()
            for (description in descriptions) {
                // Inside the loop the local binding shadows the holder's, so this.binding is
                // needed to reach the row container.
                val view = this.binding.items.inflate(R.layout.item_membership_plan_description_2, false)
                val binding = ItemMembershipPlanDescription2Binding.bind(view)

                // Null parts are dropped before joining, so text1 "Basic" with a null text2
                // becomes "Basic" with no trailing space.
                binding.label2.text = listOf(description.text1, description.text2).filterNotNull()
                    .joinToString(" ")

                binding.ivIcon.setImageResource(description.icon)
                // An icon resource of 0 means the row has no icon, and the image view is then
                // hidden.
                binding.ivIcon.showIf {
                    description.icon != 0
                }
                this.binding.items.addView(view)
            }

            // Covered devices
            val coveredDevices = MembershipPlanViewModel.coveredDevices(plan)
            binding.coveredDevices.removeAllViews()
            for (device in coveredDevices) {
                val view = this.binding.coveredDevices.inflate(R.layout.item_membership_plan_covered_device, false)
                val binding = ItemMembershipPlanCoveredDeviceBinding.bind(view)
                binding.ivIcon.setImageResource(device.icon)
                binding.tvTitle.text = device.title
                this.binding.coveredDevices.addView(view)
            }
            binding.coveredDevices.showIf { coveredDevices.isNotEmpty() }

            // Toggle summary / details
            binding.summaryContainer.showIf { !showDetails }
            binding.planDetailsCardView.showIf { showDetails }
        }
    }
}
