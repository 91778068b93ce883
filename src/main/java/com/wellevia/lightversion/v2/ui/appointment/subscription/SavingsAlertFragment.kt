/*
 * Shows a bottom sheet with the chosen plan's title and a line naming the appointment's contact,
 * and its done button closes it. newInstance packs the plan and appointment into the arguments,
 * and the lazy properties unpack them on first use in onViewCreated.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentSavingsAlertBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.MembershipPlan

class SavingsAlertFragment : BaseBottomSheetFragment<Any>() {
    lateinit var binding: FragmentSavingsAlertBinding

    /**
     * Because of the !!, both arguments must be present when first read; a missing one throws
     * NullPointerException at that point, not when the fragment is created.
     */
    private val appointment: Appointment by lazy {
        arguments?.getParcelable<Appointment>(ARG_APPOINTMENT)!!
    }

    private val plan: MembershipPlan by lazy {
        arguments?.getParcelable<MembershipPlan>(ARG_PLAN)!!
    }

    companion object {
        private const val ARG_PLAN = "SELECTED_PLAN"
        private const val ARG_APPOINTMENT = "APPOINTMENT"

        fun newInstance(plan: MembershipPlan, appointment: Appointment?): SavingsAlertFragment {
            val fragment = SavingsAlertFragment()
            val args = Bundle().apply {
                putParcelable(ARG_APPOINTMENT, appointment)
                putParcelable(ARG_PLAN, plan)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // binding is lateinit, so it must be assigned here before onViewCreated reads it.
        binding = FragmentSavingsAlertBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvSubscriptionName.text = plan.title

        // With no contact or no first name, the line reads " can get" with a leading space.
        binding.subtitle1.text = "${appointment.contact?.firstName ?: ""} can get"
        binding.btnDone.setOnClickListener { dismiss() }
    }
}
