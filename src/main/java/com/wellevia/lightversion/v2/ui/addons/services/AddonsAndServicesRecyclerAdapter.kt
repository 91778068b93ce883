/*
 * Feeds a sectioned RecyclerView of services, using one card layout for items and one header
 * layout. Assigning services splits the list when it isn't ordered: items whose coveredByWarranty
 * is false go into a second section under a "Not covered services" header, and the rest stay in
 * section 0. Section counts, binding and the empty placeholder all read these two lists. Add,
 * remove and price-edit taps are forwarded to the AddAmountListener.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.afollestad.sectionedrecyclerview.SectionedViewHolder
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.AddonsServicesCardViewBinding
import com.wellevia.lightversion.databinding.AddonsServicesListHeaderBinding
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.addons.shared.AddAmountListener
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase

class AddonsAndServicesRecyclerAdapter(
    private val isOrdered: Boolean,
    itemButtonClickListener: AddAmountListener,
    val highlightPopularItems: Boolean = false,
    val isFollowup: Boolean,
    var diagnosticService: Service? = null
) :
    SectionedRecyclerViewAdapter<AddonsAndServicesRecyclerAdapter.ServiceItemHolder>()
{
    /**
     * Null until services is assigned with isOrdered false; in an ordered list it stays null, so
     * only one section exists.
     */
    private var servicesNotSupportedByWarranty: List<Service>? = null

    // When not ordered, services not covered by warranty are moved to a separate section
    var services: MutableList<Service> = mutableListOf()
        set(value) {
            // The raw list is stored first so an ordered list keeps every item; otherwise it is
            // replaced by the filtered copy. A null coveredByWarranty counts as covered, e.g.
            // flags [true, null, false] give two items in section 0 and one in section 1.
            field = value
            if (!isOrdered) {
                servicesNotSupportedByWarranty = value.filter { it.coveredByWarranty == false }
                field = value.filter { it.coveredByWarranty ?: true }.toMutableList()
            }
        }

    private var addListener: AddAmountListener = itemButtonClickListener
    private val addonsUseCase = AddonsAndServicesUseCase()

    /**
     * Computed once on first read, so assigning services later does not change it; always false
     * when isOrdered is false.
     */
    val hasDiagnosticAndOtherServices by lazy {
        isOrdered && addonsUseCase.shouldDeductDiagnostics(services)
    }

    inner class ServiceItemHolder(
        val v: View,
        addListener: AddAmountListener,
        val highlightPopularItems: Boolean = false,
        val itemsCount: Int
    ) : SectionedViewHolder(v) {

        var isOrdered = false

        /**
         * Toggles only the strike-through bit of the price paint flags and leaves the other flags
         * alone; it is set on every item bind, so a recycled holder is cleared when the value is
         * false.
         */
        var shouldStrikeOutText = false
            set(value) {
                field = value
                val binding = AddonsServicesCardViewBinding.bind(v)
                if (value) {
                    binding.tvPrice.paintFlags =
                        binding.tvPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    binding.tvPrice.paintFlags =
                        binding.tvPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }

        private var listener: AddAmountListener = addListener
        fun bindItem(service: Service) {
            val binding = AddonsServicesCardViewBinding.bind(v)
            // Uncovered items are disabled unless the list is ordered, because ?: binds tighter
            // than ||.
            binding.tvTitle.enabledIf(service.coveredByWarranty ?: true || isOrdered)
            binding.tvPrice.enabledIf(service.coveredByWarranty ?: true || isOrdered)
            binding.btnItemPlus.enabledIf(service.coveredByWarranty ?: true || isOrdered)

            binding.tvTitle.text = service.title
            val price = service.customPrice?.formatPrice() ?: service.price.formatPrice()
            val soldPrice = price.toString()
            if (isOrdered) {
                binding.btnItemPlus.visibility = View.GONE
                // Minus is shown when itemsCount, the adapter's item count captured when this
                // holder was created, exceeds one, or when the service is an addon; otherwise it
                // is GONE.
                binding.btnItemMinus.showIf(View.GONE) {
                    itemsCount > 1 || service.addon
                }
                binding.tvPrice.text = soldPrice
                binding.btnItemMinus.setOnClickListener { listener.onRemove(service) }
                binding.tvPrice.setBackgroundColor(Color.parseColor("#E4F1FF"))
                // Editable services get an edit icon after the price and a click that calls
                // onEdit. Otherwise both are cleared so a recycled holder does not keep them.
                if (service.appEditable) {
                    binding.tvPrice.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.ic_edit_service
                        ), null
                    )
                    binding.tvPrice.setOnClickListener {
                        listener.onEdit(service)
                    }
                } else {
                    binding.tvPrice.setCompoundDrawables(null, null, null, null)
                    binding.tvPrice.setOnClickListener(null)
                }
            } else {
                binding.btnItemPlus.visibility = View.VISIBLE
                binding.btnItemMinus.visibility = View.INVISIBLE
                binding.btnItemPlus.setOnClickListener { listener.onAdd(service) }
            }

            if (service.amount > 0) {
                binding.tvPrice.text = soldPrice
            } else {
                binding.tvPrice.text = price
            }

            // The price stays hidden for generic services in lists that are not ordered.
            binding.tvPrice.showIf { (isOrdered || !service.isGenericService()) }
        }

        fun bindEmptyItem() {
            val binding = AddonsServicesCardViewBinding.bind(v)
            // In an ordered list with a known diagnosticService, the placeholder becomes a tap
            // target that adds that service and logs an analytics event; otherwise it reads as a
            // plain empty-state card.
            if (isOrdered && diagnosticService != null) {
                binding.btnAddServiceCall.show()
                binding.root.setOnClickListener {
                    listener.onAdd(diagnosticService!!)
                    analyticsLogEvent(AnalyticsEvent.SERVICE_CALL_PLACEHOLDER_CLICKED)
                }
            } else {
                binding.btnAddServiceCall.hide()
                binding.tvTitle.text = "No services yet"
                binding.tvPrice.text = ""
                binding.btnItemPlus.visibility = View.INVISIBLE
            }
        }

        fun bindHeaderView(title: String) {
            val binding = AddonsServicesListHeaderBinding.bind(v)
            binding.tvTitle.text = title
            val layoutParams = binding.root.layoutParams
            // An empty title collapses the header to zero height, which is how section 0 ends up
            // with no visible header.
            layoutParams.height = if (title.isEmpty()) 0.getPx() else 30.getPx()
            binding.root.layoutParams = layoutParams
        }

    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceItemHolder {
        val v = parent.inflate(if (viewType == VIEW_TYPE_HEADER) R.layout.addons_services_list_header else R.layout.addons_services_card_view,false)
        v.clipToOutline = true
        // itemCount is read here, so a holder keeps the count from when it was created even when
        // it is rebound later.
        val holder = ServiceItemHolder(v, addListener, highlightPopularItems, itemCount)
        holder.isOrdered = isOrdered
        return holder
    }

    override fun getItemCount(section: Int): Int {
        return when (section) {
            // An ordered, non-followup list with no services reports one placeholder row;
            // onBindViewHolder then finds no service at position 0 and binds the empty item.
            0 -> if (isOrdered && services.isEmpty() && !isFollowup) 1 else services.size
            1 -> servicesNotSupportedByWarranty?.size ?: 0
            else -> 0
        }
    }

    override fun getSectionCount(): Int {
        // The second section exists only when at least one uncovered service was split off.
        if (servicesNotSupportedByWarranty.isNullOrEmpty()) return 1
        return 2
    }

    override fun onBindViewHolder(
        holder: ServiceItemHolder?,
        section: Int,
        relativePosition: Int,
        absolutePosition: Int
    ) {
        val service = when (section) {
            0 -> services.getOrNull(relativePosition)
            1 -> servicesNotSupportedByWarranty?.getOrNull(relativePosition)
            else -> null
        }

        if (service != null) {
            holder?.bindItem(service)
            // Diagnosis items get a struck-out price only in an ordered list where the use case
            // says diagnostics should be deducted.
            holder?.shouldStrikeOutText = hasDiagnosticAndOtherServices && service.isDiagnosis()
        } else {
            holder?.bindEmptyItem()
        }
    }

    override fun onBindHeaderViewHolder(holder: ServiceItemHolder?, section: Int, expanded: Boolean) {
        // Only section 1 is labelled.
        val title = if (section == 1) "Not covered services" else ""
        holder?.bindHeaderView(title)
    }

}
