/*
 * Shows a bottom sheet where the user enters a custom price for one Service, fetches the payout
 * for that price, and returns the changed Service through onOptionSelected when Continue is
 * tapped. Editing the price clears the stored customPrice and payout. Apply then calls
 * calculatePayout, and its response writes both back before refreshUIState re-evaluates the
 * buttons. The Service instance from the arguments is shared state: text listeners and the payout
 * response change its title, customPrice and price in place. An insets listener on the activity's
 * decor view animates bottom padding to follow the keyboard and is removed in onDestroyView.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentEditServicePriceBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.wellevia.lightversion.v2.extensions.afterTextChanged
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.PrefixTextWatcher
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.withPrefix
import com.bridelor.technicians.domain.usecases.PayoutsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import java.lang.ref.WeakReference

class EditServicePricePopupFragment : BaseBottomSheetFragment<Service>() {
    companion object {
        @JvmStatic
        fun newInstance(apptId: Int, service: Service, deviceId: Int): EditServicePricePopupFragment {
            // Each value is stored under a BundleKeys string, and the lazy properties below read
            // it back with the same key.
            val args = Bundle()
            args.putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
            args.putInt(BundleKeys.DEVICE_ID.toString(), deviceId)
            args.putParcelable(BundleKeys.SERVICES.toString(), service)

            val fragment = EditServicePricePopupFragment()
            fragment.arguments = args
            return fragment
        }
    }

    lateinit var bindings: FragmentEditServicePriceBinding

    // Bottom padding of the view before any keyboard insets are applied
    private var originalBottomPadding = 0

    /**
     * This throws only when arguments is null; a missing key makes Bundle.getInt return 0.
     */
    private val appointmentId: Int by lazy {
        (arguments ?: throw Exception("Fragment must have a appointment id")).getInt(
            BundleKeys.APPOINTMENT_ID.toString()
        )
    }

    private val deviceId: Int by lazy {
        (arguments
            ?: throw Exception("Fragment must have a customer device id")).getInt(
            BundleKeys.DEVICE_ID.toString()
        )
    }

    /**
     * This instance is changed by the listeners and by setCalculatedServicePrice, then passed
     * as-is to onOptionSelected.
     */
    private val service: Service by lazy {
        arguments?.getParcelable(BundleKeys.SERVICES.toString())
            ?: throw Exception("Fragment must have a service")
    }

    val price: Float?
        get() {
            // PrefixTextWatcher keeps a leading "$", so it is stripped before parsing: "$12.5"
            // gives 12.5f, while "" or "$" gives null.
            return bindings.etPrice.text.toString().removePrefix("$").toFloatOrNull()
        }

    /**
     * The setter writes to bindings, so it must not run before onCreateView has inflated the
     * layout.
     */
    var payout: Float? = null
        set(value) {
            field = value
            // A null payout shows placeholder text in a muted colour until a calculation succeeds.
            if (value == null) {
                bindings.tvPayout.text = "Calculated when apply"
                val disableColour = Color.parseColor("#908E8E")
                bindings.tvPayout.setTextColor(disableColour)
                bindings.tvPayoutLabel.setTextColor(disableColour)
            } else {
                bindings.tvPayout.text = field?.formatPrice()
                val colour = Color.parseColor("#46475C")
                bindings.tvPayout.setTextColor(colour)
                bindings.tvPayoutLabel.setTextColor(colour)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings =
            FragmentEditServicePriceBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The payout row is visible only when a current user exists and is not a supply partner.
        bindings.payoutContainer.showIf {
            val user = UserUseCase().currentUser
            (user != null) && !user.isSupplyPartner()
        }

        bindings.container.clipToOutline = true
        bindings.tvServiceName.text = service.title
        bindings.tvRecommendedPrice.text = service.price.formatPrice()

        bindings.btnApply.setOnClickListener {
            applyButtonTapped()
        }

        bindings.etPrice.addTextChangedListener(
            PrefixTextWatcher(
                WeakReference(bindings.etPrice),
                "$"
            )
        )

        // Any price edit invalidates the last calculation, so Continue stays disabled until Apply
        // succeeds again.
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

        // The price listener is registered first, so setText clears customPrice and payout.
        // calculatePayout then fetches them again for the restored price.
        service.customPrice?.let { price ->
            bindings.etPrice.setText(price.formatPrice().withPrefix("$"))
            calculatePayout()
        }

        // Generic services focus the name field, and others focus the price field. The keyboard
        // opens after 200 ms and is skipped if the activity is gone by then.
        val editText =
            if (service.isGenericService()) bindings.etServiceName else bindings.etPrice
        editText.requestFocus()
        Handler().postDelayed(
            {
                activity?.let {
                    it.showKeyboard(editText)
                }
            }, 200
        )

        // The typed name goes straight into service.title, which refreshUIState checks for generic
        // services.
        bindings.etServiceName.afterTextChanged {
            service.title = it
            refreshUIState()
        }

        val isGeneric = service.isGenericService()

        bindings.serviceNameContainer.showIf { isGeneric }
        bindings.serviceNameDivider.showIf { isGeneric }

        bindings.recommendedPriceContainer.showIf { !isGeneric }
        bindings.recommendedPriceDivider.showIf { !isGeneric }

        // Remember the original bottom padding to restore when the keyboard hides
        originalBottomPadding = view.paddingBottom
        val decorView = requireActivity().window.decorView
        // The padding moves to the keyboard height while the IME is visible and back to the saved
        // padding otherwise. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val keyboardHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Apply animated padding
            setPaddingWithAnimation(view, if (imeVisible) keyboardHeight else originalBottomPadding)
            insets
        }

        refreshUIState()
    }

    override fun onDestroyView() {
        // Clearing the listener here keeps later inset changes from animating a destroyed view.
        activity?.window?.decorView?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, null)
        }
        super.onDestroyView()
    }

    private fun applyButtonTapped() {
        activity?.let {
            it.hideKeyboard()
        }
        calculatePayout()
    }

    /**
     * When price is null, no request is made. The parsed price is passed in both price arguments.
     */
    private fun calculatePayout() {
        price?.let {
            PayoutsUseCase().getPayoutCalculatedPrice(
                service.id,
                it,
                it,
                deviceId,
                appointmentId
            )
                .applySchedulers(this)
                .linkButton(bindings.btnApply)
                .subscribe { response ->
                    setCalculatedServicePrice(it, response.data?.payout)
                }
        }
    }

    private fun setCalculatedServicePrice(customPrice: Float?, calculatedPayout: Float?) {
        payout = calculatedPayout

        // Generic services also take the custom price as their base price, with null becoming 0f.
        service.customPrice = customPrice
        if (service.isGenericService()) {
            service.price = customPrice ?: 0f
        }
        refreshUIState()
    }


    private fun refreshUIState() {
        val isGeneric = service.isGenericService()
        // For example, a non-generic service with customPrice 20 and payout 15 enables Continue. A
        // null payout counts as 0 and disables it.
        bindings.btnContinue.enabledIf(
            (service.customPrice ?: 0f) > 0 &&
                    (payout ?: 0f) > 0 &&
                    (!isGeneric || (service.isGenericService() && service.title.isNotBlank())))
        // Apply needs a parsed price above zero, so "$0" or "$" keeps it disabled.
        bindings.btnApply.isEnabled = (price ?: 0f) > 0
    }

    private fun setPaddingWithAnimation(
        view: View,
        paddingBottom: Int,
    ) {
        // The animation starts from the current padding. For example, it goes from 16 to a
        // keyboard height of 800 over 100 ms.
        val start = view.paddingBottom
        val end = paddingBottom

        val animator = ValueAnimator.ofInt(start, end)
        // The other paddings are read again on every frame, so only the bottom padding changes.
        animator.addUpdateListener { valueAnimator ->
            val left = view.paddingLeft
            val top = view.paddingTop
            val right = view.paddingRight
            val newPadding = valueAnimator.animatedValue as Int
            view.setPadding(left, top, right, newPadding)
        }

        animator.duration = 100
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
    }
}
