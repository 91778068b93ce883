/*
 * Shows a repair quote as a RecyclerView with one row per customer device in the appointment,
 * followed by one summary row. Device rows list the device's non-part and part services, with
 * selection, price-edit and accept/decline/undo/restore controls. The summary row lists general
 * and savings services, then Subtotal and Tax lines. User actions change Service and
 * CustomerDevice objects in place, call notifyDataSetChanged so every row rebuilds its child views
 * from that state, and report to the ItemListener. Row colors and button visibility follow
 * quoteAccepted (null, true or false) and flags on the appointment.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseButton
import com.wellevia.lightversion.databinding.ItemRepairQuoteCustomerDeviceBinding
import com.wellevia.lightversion.databinding.ItemRepairQuoteReadonlyServiceBinding
import com.wellevia.lightversion.databinding.ItemRepairQuoteSummaryBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.model.entities.ServiceClass
import com.bridelor.technicians.domain.extensions.formatPrice
import java.lang.ref.WeakReference

/**
 * The constructor values are plain vars that nothing observes, so a caller that reassigns them
 * must notify the adapter before rows show the change.
 */
class RepairQuoteAdapter(
    var appointment: Appointment,
    var taxPrice: Float,
    var totalPriceWithTax: Float,
    var availableBenefits: List<Benefit>,
    val listener: ItemListener?
) : RecyclerView.Adapter<RepairQuoteAdapter.Holder>() {

    /**
     * Device rows take positions 0 until customerDevices.size, and the summary row always takes
     * the last position.
     */
    private val VIEW_TYPE_DEVICE = 100
    private val VIEW_TYPE_SUMMARY = 200

    /**
     * Computed from availableBenefits on first access and then cached, so assigning a new
     * availableBenefits list later does not change this value.
     */
    val enableBenefits by lazy {
        availableBenefits.filter { it.canBeApplied }
    }

    /**
     * Any view type other than VIEW_TYPE_DEVICE gets a SummaryHolder. Both layouts are cast to
     * ConstraintLayout, so a layout with a different root view would throw here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        if (viewType == VIEW_TYPE_DEVICE)
            CustomerDeviceHolder(
                parent.inflate(R.layout.item_repair_quote_customer_device) as ConstraintLayout
            )
        else {
            SummaryHolder(
                parent.inflate(R.layout.item_repair_quote_summary) as ConstraintLayout
            )
        }

    /**
     * Example: with 2 devices, positions 0 and 1 are device rows and position 2 is the summary
     * row.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < appointment.customerDevices.size)
            VIEW_TYPE_DEVICE
        else VIEW_TYPE_SUMMARY
    }


    /**
     * The extra 1 is the summary row, so an appointment with no devices still shows the summary.
     */
    override fun getItemCount(): Int = appointment.customerDevices.size + 1

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_DEVICE ->
                (holder as CustomerDeviceHolder).bind(appointment.customerDevices[position])
            VIEW_TYPE_SUMMARY ->
                (holder as SummaryHolder).bind(appointment)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleService(customerDevice: CustomerDevice, service: Service) {
        // Counts selected services that can be deselected. A null allServices counts as 0.
        val selectedServicesCount = customerDevice.allServices?.filter { !it.canNOTBeDeselected && it.selected }?.size ?: 0
        // With only one deselectable service selected, the tapped service stays selected
        val lockService: Boolean = selectedServicesCount == 1 && service.selected
        // Traces: count 1 and the tapped service selected gives true (locked); count 2 and the
        // tapped service selected gives false; an unselected tapped service always becomes true.
        service.selected = if (lockService || !service.selected) true else false
        // Rebuilds every row, because each bind re-reads the mutated selected flags to choose
        // layouts, colors and checkbox states.
        notifyDataSetChanged()
        // The listener is told even when the lock kept the service selected.
        notifyToggleListener(service)
        // In the locked case this follows the selection-changed callback, so the listener gets
        // both calls, in that order.
        if(lockService)listener?.serviceCanNotBeDeselected()
    }

    fun notifyToggleListener(service: Service) {
        listener?.onServiceSelectionChanged(service)
    }

    abstract class Holder(v: ViewGroup) : RecyclerView.ViewHolder(v)

    /**
     * Declared as an inner class so that bind can reach the adapter's listener and
     * notifyDataSetChanged.
     */
    inner class CustomerDeviceHolder(val v: ViewGroup) : RepairQuoteAdapter.Holder(v) {

        val binding = ItemRepairQuoteCustomerDeviceBinding.bind(v)

        fun bind(customerDevice: CustomerDevice) {
            val inflater = LayoutInflater.from(v.context)
            binding.tvDeviceTitle.text = customerDevice.device?.title
            binding.tvSubtotal.text = customerDevice.totalPrice().formatPrice()
            // A recycled holder still holds the child views from its previous bind, so both
            // containers are cleared to stop rows from repeating.
            binding.servicesContainer.removeAllViews()
            binding.partsContainer.removeAllViews()
            customerDevice.getNonPartServices()?.forEach {
                addServiceView(
                    customerDevice,
                    inflater,
                    this,
                    this@RepairQuoteAdapter,
                    binding.servicesContainer,
                    it
                )
            }

            val partServices = customerDevice.getPartServices()
            // The parts container and its title are hidden when the list is null or empty.
            binding.partsContainer.showIf { !partServices.isNullOrEmpty() }
            binding.tvPartsTitle.showIf { !partServices.isNullOrEmpty() }
            partServices?.forEach {
                addServiceView(
                    customerDevice,
                    inflater,
                    this,
                    this@RepairQuoteAdapter,
                    binding.partsContainer,
                    it
                )
            }
            // Every bind replaces the click listeners. Decline does not change quoteAccepted here;
            // it only reports to the listener.
            binding.btnDecline.setOnClickListener {
                listener?.onDeclineQuote(customerDevice)
            }
            binding.btnAccept.setOnClickListener {
                // Accept sets the state and refreshes before telling the listener, while Undo
                // below tells the listener first and then refreshes.
                customerDevice.quoteAccepted = true
                notifyDataSetChanged()
                listener?.onAcceptQuoteChanged(customerDevice, true)
            }
            binding.btnUndo.setOnClickListener {
                customerDevice.quoteAccepted = null
                listener?.onAcceptQuoteChanged(customerDevice, false)
                notifyDataSetChanged()
            }
            binding.btnRestore.setOnClickListener {
                // The button is passed inside a WeakReference, so the listener does not keep the
                // view strongly reachable.
                listener?.onRestoreQuote(customerDevice, WeakReference(binding.btnRestore))
            }
            // Runs after the listeners are set. It recolors the row and picks which decision
            // buttons are visible for the current quoteAccepted.
            refreshQuoteViewState(this, customerDevice, this@RepairQuoteAdapter)
        }
    }

    inner class SummaryHolder(val v: ViewGroup) : RepairQuoteAdapter.Holder(v) {

        /**
         * Rebuilds the general, savings and subtotal sections from the appointment on every bind.
         */
        val bindings = ItemRepairQuoteSummaryBinding.bind(v)

        fun bind(item: Appointment) {
            val inflater = LayoutInflater.from(v.context)
            // All three containers are cleared first, because a recycled summary holder keeps the
            // rows added by its previous bind.
            bindings.generalServicesContainer.removeAllViews()
            bindings.savingsServicesContainer.removeAllViews()
            bindings.subtotalsContainer.removeAllViews()
            val generalServices = item.appointmentServicesWithoutNegativePrices
            bindings.generalServicesContainer.showIf { !generalServices.isNullOrEmpty() }
            bindings.tvGeneralTitle.showIf { !generalServices.isNullOrEmpty() }
            generalServices?.forEach {
                addServiceView(
                    inflater,
                    this,
                    this@RepairQuoteAdapter,
                    bindings.generalServicesContainer,
                    it
                )
                // The separator is shown as soon as either section adds a row.
                bindings.separator.show()
            }

            val savingsServices = item.appointmentServicesWithNegativePrices
            bindings.savingsServicesContainer.showIf { !savingsServices.isNullOrEmpty() }
            bindings.tvSavingsTitle.showIf { !savingsServices.isNullOrEmpty() }
            savingsServices?.forEach {
                addServiceView(
                    inflater,
                    this,
                    this@RepairQuoteAdapter,
                    bindings.savingsServicesContainer,
                    it
                )
                bindings.separator.show()
            }

            // Subtotal is the total with tax minus the tax, e.g. 110.0 − 10.0 = 100.0.
            addServiceView(
                inflater, this, this@RepairQuoteAdapter,
                bindings.subtotalsContainer,
                title = "Subtotal", priceAmount = totalPriceWithTax - taxPrice
            )

            addServiceView(
                inflater, this, this@RepairQuoteAdapter,
                bindings.subtotalsContainer,
                title = "Tax", priceAmount = taxPrice
            )

            // The Subtotal and Tax lines are added whether or not any service rows exist.
            bindings.subtotalsContainer.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshQuoteViewState(holder: CustomerDeviceHolder, customerDevice: CustomerDevice, adapter: RepairQuoteAdapter) {
        // The row root's background must be a GradientDrawable, or this cast throws.
        val background = holder.v.background as GradientDrawable
        // Green tint for accepted, red tint for declined, white while undecided.
        val color = when (customerDevice.quoteAccepted) {
            true -> "#E3FFF9"
            false -> "#FFEFF0"
            null -> "#FFFFFF"
        }
        background.color = ColorStateList.valueOf(Color.parseColor(color))
        // Accept and Decline show only while the quote is undecided and the device is not
        // diagnosis-only. Undo shows only after acceptance, Restore only after decline. Any of
        // warrantyAppointment, isPropertyManager or shouldAcceptQuoteAutomatically hides all four.
        holder.v.findViewById<View>(R.id.btnAccept)
            .showIf { customerDevice.quoteAccepted == null && !customerDevice.isDiagnosisOnly() && !adapter.appointment.warrantyAppointment && !adapter.appointment.isPropertyManager  && !adapter.appointment.shouldAcceptQuoteAutomatically}
        holder.v.findViewById<View>(R.id.btnDecline)
            .showIf { customerDevice.quoteAccepted == null && !customerDevice.isDiagnosisOnly() && !adapter.appointment.warrantyAppointment && !adapter.appointment.isPropertyManager  && !adapter.appointment.shouldAcceptQuoteAutomatically}
        holder.v.findViewById<View>(R.id.btnUndo)
            .showIf { customerDevice.quoteAccepted == true && !adapter.appointment.warrantyAppointment && !adapter.appointment.isPropertyManager  && !adapter.appointment.shouldAcceptQuoteAutomatically}
        holder.v.findViewById<View>(R.id.btnRestore)
            .showIf { customerDevice.quoteAccepted == false && !adapter.appointment.warrantyAppointment && !adapter.appointment.isPropertyManager  && !adapter.appointment.shouldAcceptQuoteAutomatically}
    }

    private fun addServiceView(
        device: CustomerDevice, inflater: LayoutInflater, holder: CustomerDeviceHolder,
        adapter: RepairQuoteAdapter, servicesContainer: ViewGroup, service: Service
    ) {
        // A service is editable only while the device's quote is undecided and the service can be
        // deselected. This choice sets the layout, the pen icon, the checkbox and the row click.
        val canBeEdited = device.quoteAccepted == null && !service.canNOTBeDeselected
        val viewLayout =
            if (canBeEdited) R.layout.item_repair_quote_service else R.layout.item_repair_quote_readonly_service
        // The row is inflated against the holder's root for layout params but not attached there;
        // it is added to servicesContainer below.
        val serviceView = inflater.inflate(viewLayout, holder.v, false)
        serviceView.findViewById<TextView>(R.id.tvTitle).text = service.title
        serviceView.findViewById<TextView>(R.id.tvPrice).apply {
            text = service.priceToShow.formatPrice()
            // The pen icon and the price-edit click appear only for an app-editable service in an
            // editable row.
            if (service.appEditable && canBeEdited) {
                val editPenIcon =
                    ContextCompat.getDrawable(context, R.drawable.ic_edit_service)?.apply {
                        DrawableCompat.setTint(this, editPriceIconColor(service))
                    }
                setCompoundDrawablesWithIntrinsicBounds(null, null, editPenIcon, null)
                setOnClickListener { adapter.listener?.onEditPrice(device, service) }
            } else {
                setCompoundDrawables(null, null, null, null)
                setOnClickListener(null)
            }
            // Set after setOnClickListener, which would otherwise make the view clickable, so an
            // unselected service's price takes no taps.
            isClickable = service.selected
        }
        // Uses a safe call because findViewById returns null when the chosen layout has no such
        // view.
        serviceView.findViewById<CheckBox>(R.id.checkbox)?.apply {
            isChecked = service.selected
        }
        // The checkbox shows only when the device has more than one service and the row is
        // editable.
        serviceView.findViewById<CheckBox>(R.id.checkbox)
            ?.showIf {
                ((device.allServices?.size ?: 0) > 1 && canBeEdited)
            }
        serviceView.findViewById<TextView>(R.id.tvPrice)
            .setTextColor(priceTextColor(service, device))
        serviceView.findViewById<TextView>(R.id.tvTitle)
            .setTextColor(titleTextColor(service))
        (serviceView.findViewById<TextView>(R.id.tvPrice).background as? GradientDrawable)?.apply {
            setColor(ColorStateList.valueOf(priceBackground(service)))
        }
        servicesContainer.addView(serviceView)
        // Only editable rows toggle selection, through toggleService, which refreshes every row.
        if (canBeEdited)
            serviceView.setOnClickListener {
                adapter.toggleService(device, service)
            }
    }

    private fun titleTextColor(service: Service) = Color.parseColor(
        if (!service.selected)
            "#CECED8" else "#46475C"
    )

    /**
     * Checks run in order: an unselected service is grey; a fixed price or a decided quote is
     * dark; otherwise the price is blue to mark it as editable.
     */
    private fun priceTextColor(service: Service, customerDevice: CustomerDevice) =
        Color.parseColor(
            when {
                !service.selected -> "#CECED8"
                !service.appEditable || customerDevice.quoteAccepted != null -> "#46475C"
                else -> "#017AFF"
            }
        )

    private fun editPriceIconColor(service: Service) =
        Color.parseColor(if (!service.selected) "#CECED8" else "#017AFF")

    /**
     * Not app-editable wins over selection, so a fixed-price service keeps a white background even
     * when unselected.
     */
    private fun priceBackground(service: Service) = Color.parseColor(
        when {
            !service.appEditable -> "#FFFFFF"
            !service.selected -> "#F7F7F8"
            else -> "#E4F1FF"
        }
    )

    /**
     * onEditBenefit comes from summary rows. The other callbacks come from device rows or
     * toggleService.
     */
    interface ItemListener {
        fun onServiceSelectionChanged(service: Service)
        fun onEditPrice(customerDevice: CustomerDevice, service: Service)
        fun onEditBenefit(currentBenefitService: Service)
        fun serviceCanNotBeDeselected()
        fun onDeclineQuote(customerDevice: CustomerDevice)
        fun onRestoreQuote(customerDevice: CustomerDevice, button: WeakReference<BaseButton>)
        fun onAcceptQuoteChanged(customerDevice: CustomerDevice, accepted: Boolean)
    }

    companion object {
        /**
         * Builds a read-only summary row from either a service or an explicit title and
         * priceAmount, which take precedence over the service's own values.
         */
        private fun addServiceView(
            inflater: LayoutInflater,
            holder: SummaryHolder,
            adapter: RepairQuoteAdapter,
            servicesContainer: ViewGroup,
            service: Service? = null,
            title: String? = null,
            priceAmount: Float? = null
        ) {
            val bindings = ItemRepairQuoteReadonlyServiceBinding.inflate(inflater, holder.v, false)
            bindings.tvTitle.text = title ?: service?.title
            bindings.tvPrice.text = priceAmount?.formatPrice() ?: service?.priceToShow?.formatPrice()
            // The postfix is appended to whatever price text was chosen, including an explicit
            // priceAmount when a service is also given.
            service?.pricePostfix?.let { bindings.tvPrice.text = "${bindings.tvPrice.text}$it" }
            // Example: 2 applicable benefits, one whose serviceId matches this service, a
            // subscription-class service with price −5.0, so the change-benefit button is shown.
            // With only 1 applicable benefit it stays hidden.
            val shouldShowBenefitsButton =
                adapter.enableBenefits.size > 1 && service != null && adapter.enableBenefits.any { it.serviceId == service.id }
            bindings.btnChangeBenefit.showIf {
                shouldShowBenefitsButton && service != null && service.serviceClass == ServiceClass.SUBSCRIPTION.code && service.price < 0F
            }
            if (service != null)
                bindings.btnChangeBenefit.setOnClickListener {
                    adapter.listener?.onEditBenefit(service)
                }

            // Subtotal and Tax rows pass a null id here.
            val description = Service.serviceDescriptionText(
                service?.id,
                adapter.appointment.expediteServiceBonus?.formatPrice()
            )
            if (!description.isNullOrBlank()) {
                bindings.tvDescription.text = description
                bindings.tvDescription.show()
                bindings.ivExpand.show()
                // Each row's lambda captures its own flag, so rows expand independently, and each
                // starts collapsed on every bind.
                var isServiceExpanded = false
                setExpanded(bindings, isServiceExpanded)
                bindings.root.setOnClickListener {
                    isServiceExpanded = !isServiceExpanded
                    setExpanded(bindings, isServiceExpanded)
                }
            } else {
                bindings.tvDescription?.hide()
                bindings.ivExpand?.hide()
            }

            servicesContainer.addView(bindings.root)
        }

        /**
         * Expanded shows the description and turns the arrow 180°, and collapsed hides it and
         * resets the arrow to 0°.
         */
        private fun setExpanded(bindings: ItemRepairQuoteReadonlyServiceBinding, isExpanded: Boolean) {
            bindings.tvDescription.showIf { isExpanded }
            bindings.ivExpand.rotation = if (isExpanded) 180F else 0F
        }
    }

}
