/*
 * Lays out a quote as a list of pages for one appointment: one card per customer device, then a
 * price summary page, then a signature page only when the appointment requires one. The item
 * position alone picks the page kind: positions below the device count are device cards, the
 * position equal to it is the summary, and any later position is the signature. Each holder
 * rebinds by clearing its containers and inflating read-only service rows into them. Signature
 * events go to the optional ItemListener, and the signatureWasEdited flag is held by the adapter
 * and shared by every signature holder.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.ItemRepairQuoteCustomerDeviceBinding
import com.wellevia.lightversion.databinding.ItemRepairQuoteReadonlyServiceBinding
import com.wellevia.lightversion.databinding.ItemRepairQuoteSignatureBinding
import com.wellevia.lightversion.databinding.ItemRepairQuoteSummaryBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.CenteredImageSpan
import com.wellevia.lightversion.v2.ui.viewmodels.PaymentMethodViewModel
import com.github.gcacace.signaturepad.views.SignaturePad
import com.bridelor.technicians.data.model.constants.AppointmentPaymentStatus
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.CustomerDeviceChecklist
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.MembershipUseCase

/**
 * The checklist is matched to devices by id, and taxPrice and totalPriceWithTax are used only for
 * the summary's Subtotal and Tax rows. Because listener is nullable, signature events are dropped
 * when no listener is given.
 */
class QuoteSummaryAdapter(
    val appointment: Appointment,
    val checklist: List<CustomerDeviceChecklist>,
    val taxPrice: Float,
    val totalPriceWithTax: Float,
    val listener: ItemListener?
) : RecyclerView.Adapter<QuoteSummaryAdapter.Holder>() {

    /**
     * These only need to be distinct from each other. onCreateViewHolder maps any value other than
     * device or summary to the signature holder.
     */
    private val VIEW_TYPE_DEVICE = 100
    private val VIEW_TYPE_SUMMARY = 200
    private val VIEW_TYPE_SIGNATURE = 300

    /**
     * Gives onCreateViewHolder one return type. onBindViewHolder casts back to the concrete holder
     * using the same view type that created it.
     */
    abstract class Holder(v: ViewGroup) : RecyclerView.ViewHolder(v)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return when (viewType) {
            VIEW_TYPE_DEVICE -> CustomerDeviceHolder(
                parent.inflate(R.layout.item_repair_quote_customer_device) as ConstraintLayout
            )
            VIEW_TYPE_SUMMARY -> SummaryHolder(
                parent.inflate(R.layout.item_repair_quote_summary) as ConstraintLayout
            )
            else -> SignatureHolder(
                parent.inflate(R.layout.item_repair_quote_signature) as ConstraintLayout
            )
        }
    }

    /**
     * Example with 2 devices: positions 0 and 1 are device cards, 2 is the summary, and 3 is the
     * signature. That last page exists only if getItemCount counts it.
     */
    override fun getItemViewType(position: Int): Int {
        // A bit hacky, but that's how we know which page is signature/summary/devices
        return when {
            position < appointment.customerDevices.size -> VIEW_TYPE_DEVICE
            position == appointment.customerDevices.size -> VIEW_TYPE_SUMMARY
            else -> VIEW_TYPE_SIGNATURE
        }
    }

    override fun getItemCount(): Int {
        // The if-expression is added as a whole, giving size plus 2 with a signature and size plus
        // 1 without. With 2 devices that is 4 or 3 items, so the signature position is never
        // reached when no signature is required.
        return appointment.customerDevices.size + if (appointment.requiresSignature) 2 else 1
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_DEVICE -> {
                holder as CustomerDeviceHolder
                // Device pages come first, so the adapter position can index customerDevices
                // directly.
                holder.bind(appointment.customerDevices[position])
            }
            VIEW_TYPE_SUMMARY -> {
                holder as SummaryHolder
                holder.bind(appointment)
            }
            VIEW_TYPE_SIGNATURE -> {
                holder as SignatureHolder
                holder.bind(appointment)
            }
        }
    }

    inner class CustomerDeviceHolder(val v: ViewGroup) : Holder(v) {
        fun bind(customerDevice: CustomerDevice) {
            // Binding a recycled view reuses the same child views, so every container and
            // visibility below is reset on each bind to keep rows from a previous device from
            // leaking in.
            ItemRepairQuoteCustomerDeviceBinding.bind(v).apply {
                val inflater = LayoutInflater.from(v.context)
                // Title
                tvDeviceTitle.text = customerDevice.device?.title
                // Subtotal
                tvSubtotal.text = customerDevice.totalPrice().formatPrice()

                // Services (including parts)
                servicesContainer.removeAllViews()
                partsContainer.removeAllViews()
                buttonsContainer.hide()

                // Issues
                val customerDeviceChecklist = checklist.firstOrNull {
                    // Takes the first checklist whose device id matches and ignores any later
                    // duplicates. When nothing matches, the issues list stays hidden.
                    it.customerDevice.customerDeviceId == customerDevice.customerDeviceId
                }
                // Hidden first so a recycled card does not keep the previous device's issues. It
                // is shown again only when a checklist was found.
                rvIssues.hide()
                customerDeviceChecklist?.let {
                    rvIssues.layoutManager = LinearLayoutManager(v.context, LinearLayoutManager.HORIZONTAL, false)
                    rvIssues.adapter = IssuesAdapter(it)
                    rvIssues.show()
                }

                // Only selected non-part services become rows. A null list adds nothing.
                customerDevice.getNonPartServices()?.filter { it.selected }?.forEach {
                    addServiceView(inflater, servicesContainer, it)
                }

                // Let's not show parts at all, if not selected
                val selectedParts = customerDevice.getPartServices()?.filter { it.selected }
                // The parts section and its title appear only when at least one part is selected.
                // A null or empty selection hides both.
                partsContainer.showIf { !selectedParts.isNullOrEmpty() }
                tvPartsTitle.showIf { !selectedParts.isNullOrEmpty() }

                selectedParts?.forEach {
                    addServiceView(inflater, partsContainer, it)
                }

                // Solid white background for the device card
                (this.root.background as GradientDrawable).setColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))
            }
        }

        /**
         * The row is inflated detached, then added to the given container, so the rows appear in
         * the order of the service list.
         */
        private fun addServiceView(inflater: LayoutInflater, group: ViewGroup, service: Service) {
            ItemRepairQuoteReadonlyServiceBinding.inflate(inflater, group, false).apply {
                tvTitle.text = service.title
                tvPrice.text = service.priceToShow.formatPrice()
                btnChangeBenefit.hide()

                group.addView(root)
            }
        }
    }

    inner class SummaryHolder(val v: ViewGroup) : Holder(v) {
        fun bind(item: Appointment) {
            // Rebuilds the whole summary on each bind, with sections for positive-priced services,
            // negative-priced savings, the subtotal and tax rows, and the prepayment note.
            ItemRepairQuoteSummaryBinding.bind(v).apply {
                val inflater = LayoutInflater.from(v.context)

                generalServicesContainer.removeAllViews()
                savingsServicesContainer.removeAllViews()
                subtotalsContainer.removeAllViews()

                // Services
                val positivePriceServices = item.appointmentServicesWithoutNegativePrices
                generalServicesContainer.showIf { !positivePriceServices.isNullOrEmpty() }
                tvGeneralTitle.showIf { !positivePriceServices.isNullOrEmpty() }

                positivePriceServices?.forEach {
                    addServiceView(inflater, this@SummaryHolder, this@QuoteSummaryAdapter, generalServicesContainer, it)
                    // The separator becomes visible as soon as any row is added in either the
                    // services or the savings section.
                    separator.show()
                }

                // Savings
                val negativePriceServices = item.appointmentServicesWithNegativePrices
                savingsServicesContainer.showIf { !negativePriceServices.isNullOrEmpty() }
                tvSavingsTitle.showIf { !negativePriceServices.isNullOrEmpty() }
                negativePriceServices?.forEach {
                    addServiceView(inflater, this@SummaryHolder, this@QuoteSummaryAdapter, savingsServicesContainer, it)
                    separator.show()
                }

                // Subtotals (subtotal and tax)
                addServiceView(inflater, this@SummaryHolder, this@QuoteSummaryAdapter, subtotalsContainer, title = "Subtotal", price = totalPriceWithTax - taxPrice)
                // The Subtotal row above shows totalPriceWithTax minus taxPrice, and this row
                // shows taxPrice itself. For example, 110 and 10 give a Subtotal of 100 and a Tax
                // of 10, which add back to the total.
                addServiceView(inflater, this@SummaryHolder, this@QuoteSummaryAdapter, subtotalsContainer, title = "Tax", price = taxPrice)
                subtotalsContainer.show()

                // Upfront payment info (if payment was preauthorized)
                val payment = appointment.payment
                // Copying payment into a local lets the null check smart-cast it. The note is
                // shown only when the payment is authorized and a payment exists; otherwise it is
                // hidden. This reads the adapter's appointment, which is the same object
                // onBindViewHolder passes in as item.
                if (appointment.paymentStatus == AppointmentPaymentStatus.PAYMENT_AUTHORIZED && payment != null) {
                    val model = PaymentMethodViewModel(payment)
                    tvPrepaimentInfo.show()

                    // Inserting payment method icon image
                    val mainContent = "We will charge the payment method we have on file once the service is complete\n" +
                            "Payment method:  ${model.creditCardNumber()} ${model.paymentMethod()} %cardicon%"
                    // The placeholder is part of the literal, so indexOf always finds it. The span
                    // covers exactly its characters and draws the payment method icon in place of
                    // that text.
                    val imageStartIndex = mainContent.indexOf("%cardicon%")
                    val spannableString = SpannableString(mainContent).apply {
                        setSpan(
                            CenteredImageSpan(
                                v.context,
                                model.paymentMethodIcon()
                            ),
                            imageStartIndex,
                            imageStartIndex + "%cardicon%".length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                    tvPrepaimentInfo.text = spannableString
                } else {
                    tvPrepaimentInfo.hide()
                }
            }
        }

        /**
         * Builds a row from either a Service or an explicit title and price. An explicit title or
         * price wins over the service's value. The postfix and the description apply only when a
         * service is passed.
         */
        private fun addServiceView(
            inflater: LayoutInflater,
            holder: SummaryHolder,
            adapter: QuoteSummaryAdapter,
            group: ViewGroup,
            service: Service? = null,
            title: String? = null,
            price: Float? = null
        ) {
            ItemRepairQuoteReadonlyServiceBinding.inflate(inflater, holder.v, false).apply {
                tvTitle.text = title ?: service?.title
                tvPrice.text = price?.formatPrice() ?: service?.priceToShow?.formatPrice()
                // The postfix is appended after the formatted price text. Rows made only from a
                // title and price, such as Subtotal and Tax, get none.
                service?.pricePostfix?.let { postfix -> tvPrice.text = tvPrice.text.toString() + postfix }

                // Changing the benefit is not offered here
                btnChangeBenefit.hide()

                // Expandable service description
                val description = Service.serviceDescriptionText(service?.id, adapter.appointment.expediteServiceBonus?.formatPrice())
                // The description is looked up from the service id and the appointment's expedite
                // bonus. A null or blank result leaves the row without a description or expand
                // arrow.
                if (!description.isNullOrBlank()) {
                    tvDescription.text = description
                    tvDescription.show()
                    ivExpand.show()
                    // Each row captures its own expanded flag, so rows toggle independently.
                    // Calling setExpanded with false right after the show above hides the text
                    // again, so every row starts collapsed and opens on the first tap.
                    var expanded = false
                    setExpanded(this, expanded)
                    this.root.setOnClickListener {
                        expanded = !expanded
                        setExpanded(this, expanded)
                    }
                } else {
                    tvDescription.hide()
                    ivExpand.hide()
                }

                group.addView(root)
            }
        }

        /**
         * Shows or hides the description and turns the arrow 180 degrees when expanded.
         */
        private fun setExpanded(binding: ItemRepairQuoteReadonlyServiceBinding, expanded: Boolean) {
            with (binding) {
                tvDescription.showIf { expanded }
                ivExpand.rotation = if (expanded) 180f else 0f
            }
        }
    }

    /**
     * Held by the adapter, not the holder. It starts false, becomes true on the first stroke, and
     * stays true for the adapter's lifetime, even across rebinds.
     */
    private var signatureWasEdited = false

    inner class SignatureHolder(val v: ViewGroup) : Holder(v) {
        /**
         * Each signature holder creates its own use case, which decides which terms text is shown.
         */
        val membershipUseCase = MembershipUseCase()

        fun bind(item: Appointment) {
            ItemRepairQuoteSignatureBinding.bind(v).apply {
                btnClearSignature.setOnClickListener {
                    signaturePad.clear()
                }

                // Solid white background for the signature pad
                (signaturePad.background as GradientDrawable).setColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")))

                // The first stroke clears the pad; signing/clearing is reported to the listener
                signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                    override fun onStartSigning() {
                        // The pad is cleared only before the first stroke this adapter sees. Later
                        // strokes keep adding to the current signature.
                        if (!signatureWasEdited) signaturePad.clear()
                        signatureWasEdited = true
                    }

                    // Hides the clear button and tells the listener the signature is gone.
                    override fun onClear() {
                        btnClearSignature.hide()
                        listener?.signatureCleared()
                    }

                    override fun onSigned() {
                        btnClearSignature.show()
                        // Each completed signature hands the pad's current bitmap to the listener,
                        // and the clear button becomes available.
                        listener?.signed(signaturePad.signatureBitmap)
                    }
                })

                // Showing different terms and conditions text, depending on the membership being pending or not
                if (membershipUseCase.membershipStatus(appointment) == MembershipStatusEnum.PENDING) {
                    // A pending membership adds the membership terms to the agreement text. The
                    // text is shown only when the appointment's payment is authorized.
                    tvAgreeTerms.text = "By signing you agree to the quoted repair price and to our membership Terms & Conditions and " +
                            "understand that my payment method will be charged upon service completion."
                } else {
                    tvAgreeTerms.text = "By signing you agree to the quoted repair price and " +
                            "understand that my payment method will be charged upon service completion."
                }

                // Terms and conditions alert is displayed only if payment is authorized
                tvAgreeTerms.showIf { item.paymentStatus == AppointmentPaymentStatus.PAYMENT_AUTHORIZED }
            }
        }
    }

    /**
     * Receives signature events from the signature page: signed gets the pad's bitmap, and
     * signatureCleared is called when the pad is cleared.
     */
    interface ItemListener {
        fun signed(bitmap: Bitmap)
        fun signatureCleared()
    }
}
