/*
 * Shows a bottom sheet of membership benefits and lets the user pick one. The benefits come either
 * from a list passed in the arguments or, if none is passed, from loading the appointment and
 * asking MembershipUseCase for its available benefits. The current pick is held in
 * selectedBenefit, whose setter highlights the row at the matching index. On OK, the pick goes
 * either to onOptionSelected, or, when SAVE_BENEFIT is set, through changeBenefit, followed by a
 * reload of the appointment with its cache invalidated and then a dismiss.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentMembershipBenefitsBinding
import com.wellevia.lightversion.databinding.ItemBenefitBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.enabledIf
import com.wellevia.lightversion.ui.extentions.getDp
import com.wellevia.lightversion.v2.extensions.inflate
import com.wellevia.lightversion.v2.extensions.showIf
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton

class BenefitsDialogFragment : BaseBottomSheetFragment<Benefit>() {

    lateinit var bindings: FragmentMembershipBenefitsBinding

    /**
     * getInt returns 0 when the key is absent, so this is null only when there are no arguments at
     * all.
     */
    private val appointmentId by lazy { arguments?.getInt("APPOINTMENT_ID") }
    /**
     * A missing key reads as 0, which displayBenefits treats as no preselected service.
     */
    private val selectedBenefitServiceId by lazy { arguments?.getInt("SELECTED_ITEM") }
    private val isFollowup by lazy { arguments?.getBoolean("IS_FOLLOWUP") }
    private val benefitsParam by lazy {
        arguments?.getParcelableArrayList<Benefit>("BENEFITS")?.toList()
    }
    private val saveBenefit by lazy { arguments?.getBoolean("SAVE_BENEFIT") ?: false }

    /**
     * Kept in the same order as the rows in benefitsContainer, because the selectedBenefit setter
     * matches rows to benefits by index.
     */
    private var benefits: List<Benefit>? = null

    private var selectedBenefit: Benefit? = null
        set(value) {

            field = value
            // For example, with three rows and a value equal to benefits[1], row 1 is selected and
            // raised 30dp while rows 0 and 2 get no elevation; a null value deselects every row.
            for ((index, child) in bindings.benefitsContainer.children.withIndex()) {

                child.isSelected = benefits?.get(index) == value
                child.elevation = if (child.isSelected) 30.getDp().toFloat() else 0F
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentMembershipBenefitsBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBenefits()
        bindings.btnOk.setOnClickListener {
            if (saveBenefit) {
                saveSelectedBenefit()
            } else {
                // With nothing selected, OK does nothing and the sheet stays open.
                selectedBenefit?.let {
                    onOptionSelected?.invoke(it)
                    dismiss()
                }
            }
        }
    }

    private fun saveSelectedBenefit() {
        // Fetches the appointment first because changeBenefit needs it and its subscriptionPlanId,
        // which must be non-null here.
        selectedBenefit?.let { selectedBenefit ->
            AppointmentUseCase().getAppointment(id = appointmentId!!)
                    .flatMap {
                        MembershipUseCase().changeBenefit(it, it.subscriptionPlanId!!, selectedBenefit, null, false)
                    }
                    .flatMap {
                        // Discards the changeBenefit result and refetches with invalidateCache so
                        // later reads of this appointment see the new benefit; dismiss runs only
                        // after this succeeds.
                        AppointmentUseCase().getAppointment(id = appointmentId!!, invalidateCache = true)
                    }
                    .applySchedulers(this)
                    .linkButton(bindings.btnOk)
                    .subscribe {
                        dismiss()
                    }
        }
    }

    private fun loadBenefits() {
        // A non-empty passed list takes priority; an empty one falls through to loading by
        // appointment, and with neither nothing is shown.
        if(benefitsParam?.isNotEmpty() == true) {
            displayBenefits(benefitsParam.orEmpty())
            return
        } else if (arguments?.containsKey("APPOINTMENT_ID") == true) {
            AppointmentUseCase().getAppointment(appointmentId!!)
                .flatMap {
                    MembershipUseCase().getAvailableBenefits(it, isFollowup ?: false)
                }
                .applySchedulers(this)
                .linkButton(bindings.btnOk)
                .subscribe {
                    displayBenefits(it)
                }
        }
    }

    private fun displayBenefits(benefits: List<Benefit>) {
        // Stored before the rows are built so the selectedBenefit assignment at the end indexes
        // into this list.
        this.benefits = benefits

        // Clear and populate benefit items
        bindings.benefitsContainer.removeAllViews()
        benefits.forEach { benefit ->
            val itemView = bindings.benefitsContainer.inflate(R.layout.item_benefit)
            val itemBinding = ItemBenefitBinding.bind(itemView)
            itemBinding.apply {
                tvBenefitName.text = benefit.title
                // Shows "Save " followed by the benefit's totalSavings formatted as a price.
                tvSavings.text = "Save ${benefit.totalSavings.formatPrice()}"
                itemView.setOnClickListener {
                    selectedBenefit = benefit
                }
                // Rows whose benefit cannot be applied are disabled and, since root is itemView
                // here, faded to half opacity.
                root.enabledIf(benefit.canBeApplied)
                itemView.alpha = if (itemView.isEnabled) 1F else 0.5f
                // For example "2/5 used", shown only for limited benefits.
                tvLimit.text = "${benefit.usedAmount}/${benefit.maxAllowedAmount} used"
                tvLimit.showIf { benefit.isLimited }
            }
            bindings.benefitsContainer.addView(itemView)
        }

        // A positive service id preselects the benefit with that serviceId; otherwise the first
        // benefit flagged isSelected is used, and no match leaves nothing highlighted.
        if ((selectedBenefitServiceId ?: 0) > 0) {
            selectedBenefit = benefits.find {
                it.serviceId == selectedBenefitServiceId
            }
        } else {
            selectedBenefit = this.benefits?.firstOrNull { it.isSelected }
        }
    }

    companion object {

        fun newInstance(
            appointmentId: Int? = null,
            benefits: List<Benefit>? = null,
            selectedBenefitServiceId: Int? = null,
            isFollowup: Boolean,
            saveBenefit: Boolean? = false,
            listener: BaseBottomSheetFragment.Listener? = null
        ) = BenefitsDialogFragment().apply {
            // The listener is set on the instance directly and is not part of the arguments
            // bundle.
            this.listener = listener
            arguments = Bundle().apply {
                // Null parameters leave their keys out, so with no appointmentId and no benefits
                // loadBenefits shows nothing.
                appointmentId?.also { putInt("APPOINTMENT_ID", it) }
                benefits?.also { putParcelableArrayList("BENEFITS", ArrayList(it)) }
                selectedBenefitServiceId?.also { putInt("SELECTED_ITEM", it) }
                // A null saveBenefit omits the key, which reads back as false.
                saveBenefit?.also { putBoolean("SAVE_BENEFIT", it) }
                putBoolean("IS_FOLLOWUP", isFollowup)
            }
        }
    }

}
