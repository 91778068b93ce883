/*
 * Feeds a RecyclerView with a signature summary: one row per device checklist, then an optional
 * Other services row, an optional prepaid row and a closing total row. The masterList getter
 * builds that row list, and getItemViewType maps each element's runtime class to an ItemType
 * ordinal. onCreateViewHolder turns the ordinal into a layout, and onBindViewHolder casts the
 * element back and calls the matching ViewHolder bind overload. Device rows ask ChecklistUseCase
 * for the PRE checklist issues and waiver state to show. All four steps must agree on the same
 * class-to-ItemType pairing, or a cast or one of the unknown-type exceptions fails at runtime.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ChecklistCustomerDeviceChecklistItemBinding
import com.wellevia.lightversion.databinding.ChecklistServiceGroupBinding
import com.wellevia.lightversion.databinding.ChecklistSignatureServiceItemBinding
import com.wellevia.lightversion.databinding.PrepayedChecklistItemBinding
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.ChecklistViewModel
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The defaults control the optional rows: a null or empty otherServices adds no Other row, and the
 * NaN default of prepayedPrice adds no prepaid row.
 */
class CustomerDeviceChecklistAdapter(
    private val checklistItems: List<CustomerDeviceChecklist>,
    private val appointmentPrice: Float,
    private val otherServices: List<OtherItems.ServiceRow>? = null,
    private val prepayedPrice: Float = Float.NaN,
    private val checklistUseCase: ChecklistUseCase,
) : RecyclerView.Adapter<CustomerDeviceChecklistAdapter.ViewHolder>() {

    /**
     * Computed on every read, so getItemCount, getItemViewType and onBindViewHolder each build a
     * fresh list from the constructor values, in a fixed order with TotalPayment always last. For
     * example, two checklists, one service row and a NaN prepayment give four rows: DEVICE,
     * DEVICE, OTHER, TOTAL_PRICE.
     */
    val masterList: List<Any>
        get() {
            val list = checklistItems.toMutableList<Any>()
            if (otherServices != null && otherServices.isNotEmpty()) {
                list.add(OtherItems(otherServices))
            }

            // NaN never equals itself, so isNaN rather than a comparison detects the absent
            // amount.
            if (!prepayedPrice.isNaN()) {
                list.add(Prepayed(prepayedPrice))
            }

            list.add(TotalPayment(appointmentPrice))
            return list
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // View types are ItemType ordinals; reordering the enum changes the numbers, but this
        // mapping and getItemViewType both use ordinal, so they stay in step.
        val layId = when (viewType) {
            ItemType.DEVICE.ordinal -> R.layout.checklist_customer_device_checklist_item
            ItemType.TOTAL_PRICE.ordinal -> R.layout.checklist_customer_device_checklist_total_price
            ItemType.OTHER.ordinal -> R.layout.checklist_service_group
            ItemType.PREPAID.ordinal -> R.layout.prepayed_checklist_item
            else -> throw IllegalStateException("unknown view type")
        }
        // The result is cast to ViewGroup because the ViewHolder constructor requires one.
        return ViewHolder(parent.inflate(layId, false) as ViewGroup)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, index: Int) {
        // The cast in each branch picks the bind overload at compile time, so each branch must
        // match the class that getItemViewType tested for; a type with no branch is left unbound.
        val itemType = getItemViewType(index)
        when {
            itemType == ItemType.TOTAL_PRICE.ordinal -> {
                viewHolder.bindTotalPrice(masterList[index] as TotalPayment)
            }
            itemType == ItemType.DEVICE.ordinal -> {
                viewHolder.bind(masterList[index] as CustomerDeviceChecklist)
            }
            itemType == ItemType.PREPAID.ordinal -> {
                viewHolder.bind(masterList[index] as Prepayed)
            }
            itemType == ItemType.OTHER.ordinal -> {
                viewHolder.bind(masterList[index] as OtherItems)
            }
        }
    }

    override fun getItemCount() = masterList.size
    /**
     * The runtime class of each element decides the row type; an element of any other class
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        val item = masterList[position]
        return when (item) {
            is CustomerDeviceChecklist -> {
                ItemType.DEVICE.ordinal
            }
            is TotalPayment -> {
                ItemType.TOTAL_PRICE.ordinal
            }
            is OtherItems -> {
                ItemType.OTHER.ordinal
            }
            is Prepayed -> {
                ItemType.PREPAID.ordinal
            }

            else -> throw IllegalStateException("unknown list item type")
        }
    }

    inner class ViewHolder(val v: ViewGroup) : RecyclerView.ViewHolder(v) {
        /**
         * Shared by every bind call to inflate the child rows added to this holder's containers.
         */
        val inflater: LayoutInflater = LayoutInflater.from(v.context)

        fun bind(item: CustomerDeviceChecklist) {
            val binding = ChecklistCustomerDeviceChecklistItemBinding.bind(v)
            val deviceName = item.customerDevice.device?.title
            // The subtitle shows the date at bind time, not a date from the checklist, formatted
            // in the default locale.
            val date = SimpleDateFormat("MMMM dd, yyyy").format(Date())
            binding.tvSubtitle.text = "$deviceName | $date"

            // A new ChecklistViewModel is built on each bind just to produce the explanation text
            // for the PRE checklist.
            binding.tvDescription.text = ChecklistViewModel(checklistUseCase).signatureExplanationText(
                item.customerDevice,
                ChecklistType.PRE,
                item
            )

            val issues = checklistUseCase.getItemsToDisplayOnSignatureScreen(item, ChecklistType.PRE)

            // Holders are recycled, so the container is cleared before adding rows; without this,
            // issue rows from an earlier bind would pile up.
            binding.issuesContainer.removeAllViews()

            // A null result adds no rows and also hides the issues title below.
            issues?.forEach {
                val issueBinding = ChecklistSignatureServiceItemBinding.inflate(inflater, v, false)
                TextViewCompat.setAutoSizeTextTypeWithDefaults(
                    issueBinding.tvTitle,
                    TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
                )
                issueBinding.tvTitle.text = it.title
                // Waived issues get a red dot; all others get the near-white dot.
                val drawable = if (it.waiver) R.drawable.circle_red else R.drawable.circle_almost_white
                issueBinding.circle.setImageDrawable(itemView.context.getDrawable(drawable))

                binding.issuesContainer.addView(issueBinding.root)
            }

            val servicesListData =
                item.simulatedIngrediemts?.items

            binding.servicesGroup.servicesContainer.removeAllViews()
            // If simulatedIngrediemts or its items is null, the services container stays empty.
            servicesListData?.let {
                it.forEach {
                    val serviceBinding = ChecklistSignatureServiceItemBinding.inflate(inflater, v, false)
                    serviceBinding.tvTitle.text = it.text
                    // Each item value is converted to Float before being formatted as a price.
                    serviceBinding.tvPriceItem.text = it.value.toFloat().formatPrice()
                    binding.servicesGroup.servicesContainer.addView(serviceBinding.root)
                }
            }

            //show hide header text
            binding.tvIssuesTitle.visibility =
                if (!issues.isNullOrEmpty() && !binding.tvIssuesTitle.text.isNullOrEmpty()) View.VISIBLE else View.GONE
            // The legend is shown only when containsNotFixedWaivers returns true for the PRE
            // checklist.
            binding.waiverLegend.visibility =
                if (checklistUseCase.containsNotFixedWaivers(item, ChecklistType.PRE)) View.VISIBLE else View.GONE
        }

        fun bindTotalPrice(total: TotalPayment) {
            val binding = ChecklistServiceGroupBinding.bind(v)
            binding.tvPrice.text = total.totalToPay.formatPrice()
        }

        fun bind(payed: Prepayed) {
            val binding = PrepayedChecklistItemBinding.bind(v)
            binding.tvPrepayedAmount.text = payed.paidAmount.formatPrice()
        }

        fun bind(otherServices: OtherItems) {
            val binding = ChecklistServiceGroupBinding.bind(v)
            // The group title is fixed text, written on every bind.
            binding.tvGroupTitle.text = "Other"

            // Cleared first for the same recycling reason as the device rows.
            binding.servicesContainer.removeAllViews()
            otherServices.otherServices.forEach {
                val otherBinding = ChecklistSignatureServiceItemBinding.inflate(inflater, v, false)
                otherBinding.tvTitle.text = it.serviceTitle
                // serviceCost is converted to Float before price formatting.
                otherBinding.tvPriceItem.text = it.serviceCost.toFloat().formatPrice()
                binding.servicesContainer.addView(otherBinding.root)
            }
        }
    }

    /**
     * The ordinals of these constants are the RecyclerView view-type ints: DEVICE 0, OTHER 1,
     * PREPAID 2, TOTAL_PRICE 3.
     */
    enum class ItemType {
        DEVICE,
        OTHER,
        PREPAID,
        TOTAL_PRICE
    }
}
