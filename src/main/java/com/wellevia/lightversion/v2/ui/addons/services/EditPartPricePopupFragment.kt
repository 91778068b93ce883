/*
 * Bottom sheet for entering a custom price on one Service taken from the arguments and asking
 * PartsUseCase for the resulting payout. Any edit clears the service's customPrice and the payout.
 * Apply hides the keyboard and requests a payout for the typed price, and the response stores both
 * values back on the service. refreshUIState enables Continue only when both are positive, and
 * Continue passes the changed service to onOptionSelected before dismissing. If the service
 * already has a customPrice, the field is prefilled and the payout is requested at once.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentEditServicePriceBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.PrefixTextWatcher
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.withPrefix
import com.bridelor.technicians.domain.usecases.PartsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

class EditPartPricePopupFragment : BaseBottomSheetFragment<Service>() {

    lateinit var bindings: FragmentEditServicePriceBinding

    /**
     * The setter restyles the payout row, so it must only be assigned after bindings is inflated.
     * Null shows a grey placeholder, and a value shows its formatted price in the darker colour.
     */
    var payout: Float? = null
        set(value) {
            field = value

            if (value == null) {
                bindings.tvPayout.text = "Calculated when apply"
                with(Color.parseColor("#908E8E")) {
                    bindings.tvPayout.setTextColor(this)
                    bindings.tvPayoutLabel.setTextColor(this)
                }
            }
            else {
                bindings.tvPayout.text = payout?.formatPrice()
                with(Color.parseColor("#46475C")) {
                    bindings.tvPayout.setTextColor(this)
                    bindings.tvPayoutLabel.setTextColor(this)
                }
            }
        }

    /**
     * Read lazily on first use; a missing SERVICES argument throws, so instances should be built
     * through newInstance.
     */
    private val service by lazy {
        arguments?.getParcelable<Service>(BundleKeys.SERVICES.toString())
            ?: throw Exception("Fragment must have a service")
    }

    /**
     * Strips the dollar prefix before parsing: "$12.50" gives 12.5, while "" or "$" gives null,
     * which keeps Apply disabled.
     */
    val price: Float?
        get() = bindings.etPrice.text
            .toString()
            .removePrefix("$")
            .toFloatOrNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindings = FragmentEditServicePriceBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The condition is true only when a current user exists and is not a supply partner; a
        // null user makes it false.
        bindings.payoutContainer.showIf {
            UserUseCase().currentUser?.isSupplyPartner() == false
        }
        bindings.container.clipToOutline = true
        bindings.tvServiceName.text = service.title
        bindings.tvRecommendedPrice.text = service.price.formatPrice()

        bindings.btnApply.setOnClickListener {
            applyButtonTapped()
        }

        bindings.etPrice.addTextChangedListener(
            PrefixTextWatcher(WeakReference(bindings.etPrice), prefix = "$")
        )

        // Any edit discards the previous result, so Continue stays disabled until Apply fetches a
        // payout for the new text.
        bindings.etPrice.afterTextChanged {
            service.customPrice = null
            payout = null

            refreshUIState()
        }

        bindings.btnContinue.setOnClickListener {
            onOptionSelected?.invoke(service)
            dismiss()
        }
        bindings.btnCancel.setOnClickListener {
            dismiss()
        }

        // if we already have the information apply to the fields
        service.customPrice?.run {
            // setText fires the listener above, which nulls customPrice; calculatePayout then
            // restores it from the parsed text once its response arrives.
            bindings.etPrice.setText(this.formatPrice().withPrefix("$"))
            calculatePayout()
        }

        bindings.etPrice.requestFocus()

        // The keyboard is shown 200 ms after focus is requested, and activity is null-checked
        // because the fragment may be detached by then.
        Handler().postDelayed({
            activity?.let { it.showKeyboard(bindings.etPrice) }
        }, 200)
    }

    private fun applyButtonTapped() {
        activity?.hideKeyboard()
        calculatePayout()
    }

    /**
     * Returns null without a request when the field does not parse; a service without a
     * customerDeviceId sends 0, and the Apply button is handed to linkButton for the request.
     */
    private fun calculatePayout() = price?.let { price ->
        PartsUseCase().getPartCalculatedPrice(
            serviceId = service.id,
            customerDeviceId = service.customerDeviceId ?: 0,
            partTechPrice = price
        )
            .applySchedulers(this)
            .linkButton(bindings.btnApply)
            .subscribe {
                // Stores the price that was sent, not whatever the field holds now, together with
                // the returned payment, which may be null.
                setCalculatedPartPrice(
                    price,
                    it.data?.payment
                )
            }
    }

    private fun setCalculatedPartPrice(
        customPrice: Float?,
        calculatedPayout: Float?
    ) {
        payout = calculatedPayout
        service.customPrice = customPrice

        refreshUIState()
    }

    /**
     * Continue needs both a stored price and a payout above zero, so customPrice 40 with a null
     * payout stays disabled; Apply needs only a positive typed price.
     */
    private fun refreshUIState() {
        bindings.btnContinue.enabledIf(
            (service.customPrice ?: 0f) > 0 &&
                    (payout ?: 0f) > 0
        )

        bindings.btnApply.isEnabled = (price ?: 0f) > 0
    }

    companion object {

        @JvmStatic
        fun newInstance(service: Service): EditPartPricePopupFragment {

            // The service is stored as a Parcelable under SERVICES, where the lazy service
            // property reads it back.
            val bundle = Bundle().apply {
                putParcelable(BundleKeys.SERVICES.toString(), service)
            }

            return EditPartPricePopupFragment().apply {
                arguments = bundle
            }
        }
    }
}
