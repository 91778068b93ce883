/*
 * Shows the membership plans for one appointment in a bottom sheet and lets the user pick one,
 * skip, or have a proposal texted. The arguments written by newInstance supply the plans, the
 * appointment id, the flags and the starting plan. onViewCreated sets selectedPlan, and then
 * loadData fetches the appointment and its membership status before it fills the carousel.
 * Scrolling moves selectedPlan to the centred card, Yes hands it to planListener, and
 * addMembership (reached through addDefaultBenefit) saves it and finishes the activity. While the
 * view exists, the fragment listens on EventBus for job updates to this appointment and then
 * refreshes the carousel or closes the activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentSubscriptionOverlayBinding
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.utils.PhoneNumberFilter
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.MarginItemDecorator2
import com.wellevia.lightversion.v2.ui.util.MiddleItemFinder
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class SubscriptionOverlayFragment : BaseBottomSheetFragment<Any>(), LoadingButton {
    /**
     * Read once, on first use. Because getInt returns a plain Int, the exception is thrown only
     * when the fragment has no arguments Bundle.
     */
    private val appointmentId by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString()) ?: throw Exception("Fragment must have a appointmentId")
    }
    /**
     * Set by loadData and by the websocket refresh; onAddButtonClicked does nothing while this is
     * null.
     */
    private var appointment: Appointment? = null
    /**
     * When false, the carousel holds only selectedPlan, and the Yes and No buttons and the page
     * indicator are hidden.
     */
    private val showAllPlans by lazy { arguments?.getBoolean(SHOW_ALL_PLANS, false) ?: false }
    private val isFollowup by lazy { arguments?.getBoolean(IS_FOLLOWUP, false) ?: false }
    /**
     * The non-null assertion means MEMBERSHIP_PLANS must be in the arguments before first access.
     */
    private val plans: List<MembershipPlan> by lazy {
        arguments?.getParcelableArrayList<MembershipPlan>(
            MEMBERSHIP_PLANS
        )!!.toList()
    }
    /**
     * Set in onViewCreated before loadData runs, then changed by the scroll callback and by
     * websocket updates; the visibleMembershipPlans setter reads it.
     */
    private lateinit var selectedPlan: MembershipPlan
    private var membershipStatus: MembershipStatusEnum? = null

    /**
     * Receives the selected plan when Yes is tapped; while this is null, the tap has no effect.
     */
    var planListener: Listener? = null

    private val appointmentUseCase = AppointmentUseCase()
    private val membershipUseCase = MembershipUseCase()
    /**
     * One manager is reused across every adapter rebuild and is shared with MiddleItemFinder.
     */
    private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * The full list is kept so that a websocket update can find the appointment's new plan by id,
     * even when only one plan is visible.
     */
    private var allMembershipPlans: List<MembershipPlan> = emptyList()
    /**
     * Each assignment rebuilds the carousel, then scrolls it and the indicator to selectedPlan;
     * for example, with [A, B, C] and B selected, both move to index 1.
     */
    private var visibleMembershipPlans: List<MembershipPlan> = emptyList()
        set(value) {
            field = value
            showSubscriptionPlans(value)
            val indexToShow = value.indexOf(selectedPlan)
            bindings.rvPlans.scrollToPosition(indexToShow)
            bindings.pageIndicator.setCurrentPosition(indexToShow)
        }

    private val benefitsScrollCallback = object : MiddleItemFinder.MiddleItemCallback {
        override fun scrollFinished(middleElement: Int) {
            // middleElement indexes the visible list, so with a single plan only index 0 can be
            // selected.
            selectedPlan = visibleMembershipPlans[middleElement]
        }
    }

    private fun setAllMembershipPlans(value: List<MembershipPlan>) {
        allMembershipPlans = value
        // With showAllPlans false, the carousel shows just [selectedPlan], so scrolling cannot
        // change the choice.
        visibleMembershipPlans = if (showAllPlans) value else listOf(selectedPlan)
    }

    /**
     * Set in onCreateView; every view access later in the fragment depends on it.
     */
    lateinit var bindings: FragmentSubscriptionOverlayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentSubscriptionOverlayBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister call in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this)

        bindings.btnNo.setOnClickListener {
            // Skipping logs an analytics event and closes the sheet without saving anything.
            analyticsLogEvent(AnalyticsEvent.SKIP_MEMBERSHIP)
            dismiss()
        }
        bindings.btnYes.setOnClickListener { onAddButtonClicked() }

        bindings.btnSendSMS.setOnClickListener { sendSMS() }

        // The US formatting watcher and the filter both act on the number that sendSMS later
        // reads.
        val watcher = PhoneNumberFormattingTextWatcher("US")
        bindings.etPhoneNumber.addTextChangedListener(watcher)
        bindings.etPhoneNumber.filters = arrayOf(PhoneNumberFilter())


        // The plan passed in the arguments wins; otherwise the first plan is used, and first()
        // throws on an empty list. This must happen before loadData, whose result triggers the
        // visibleMembershipPlans setter.
        selectedPlan = arguments?.getParcelable(SELECTED_PLAN) ?: plans.first()

        loadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private fun continueButtonTapped() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun loadData() {
        // Reads the appointment from cache when one exists, fills the phone field, and only then
        // requests the membership status; linkButton(this) routes loading state through this
        // fragment's LoadingButton methods.
        appointmentUseCase.getAppointment(appointmentId, onlyCacheIfExists = true)
            .doOnNext { appointment ->
                this.appointment = appointment

                bindings.etPhoneNumber.setText(appointment.contact?.phone)
            }.flatMap {
                membershipUseCase.membershipStatus(appointmentId)
            }
            .applySchedulers(this)
            .linkButton(this)
            .subscribe (
                {
                    // Both buttons are enabled only on success; on error only No is re-enabled, so
                    // the sheet can still be dismissed.
                    bindings.btnYes.isEnabled = true
                    bindings.btnNo.isEnabled = true
                    membershipStatus = it

                    // Filling the carousel waits until both requests have succeeded.
                    setAllMembershipPlans(plans)
                    refreshUIVisibility()
                    refreshSelectedPlan()
        }, {
                    bindings.btnNo.isEnabled = true
                    (activity as? BaseActivity)?.showErrorSnackBar("There was an error. Please try again.")
        })
    }

    private fun refreshUIVisibility() {
        // Each view is shown only when showAllPlans is true.
        bindings.btnNo.showIf { showAllPlans }
        bindings.btnYes.showIf { showAllPlans }
        bindings.pageIndicator.showIf { showAllPlans }


    }

    private fun showSubscriptionPlans(plans: List<MembershipPlan>) {
        // A new adapter is set on every call, while the one-time setup below is guarded so that
        // repeated calls from websocket refreshes add no second snap helper, decoration or scroll
        // listener.
        bindings.rvPlans.also {
            it.layoutManager = layoutManager
            it.adapter = MembershipPlansAdapter(plans) {}
            // No decorations yet means this is the first build, because the decoration is added
            // only in this block.
            val firstBuild = it.itemDecorationCount == 0
            if (firstBuild) LinearSnapHelper().attachToRecyclerView(it)
            if (firstBuild) it.addItemDecoration(MarginItemDecorator2(8.getPx()))

            // The indicator is re-attached on every call so that it tracks the current adapter.
            bindings.pageIndicator.attachToRecyclerView(it)
            // Reports the centred card index to benefitsScrollCallback after each scroll.
            if (firstBuild) it.addOnScrollListener(MiddleItemFinder(context!!, layoutManager, benefitsScrollCallback, 0))
        }
    }

    private fun refreshSelectedPlan() {}

    /**
     * Always reports not loading.
     */
    override fun getIsLoading(): Boolean {
        return false
    }

    override fun isLoading(loading: Boolean) {

    }


    /**
     * Implemented by the host to receive the plan chosen with Yes.
     */
    interface Listener {
        fun onPlanSelected(plan: MembershipPlan)
    }

    private fun sendSMS() {
        // Reads the text at tap time, including any formatting added by the watcher.
        val phoneNumber = bindings.etPhoneNumber.text.toString()

        // The SMS is tied to the appointment's uuid, so the appointment is fetched first, from
        // cache when possible.
        appointmentUseCase
            .getAppointment(id = appointmentId, onlyCacheIfExists = true)
            .flatMap { appointmentUseCase.sendSubscriptionProposalSMS(phoneNumber, it.uuid) }
            .applySchedulers(this)
            .linkButton(bindings.btnSendSMS)
            .subscribe ({
                // Confirms that the send succeeded; errors show a snackbar instead.
                BottomSheetMessageDialog.newInstance(
                    "SMS was successfully sent",
                    "",
                    arrayListOf("", "OK, GOT IT!"),
                    null,
                    null,
                    true
                ).show(childFragmentManager, "sms-sent-dialog")
            }, {
                (activity as? BaseActivity)?.showErrorSnackBar("There was an error. Please try again.")
            })
    }

    private fun onAddButtonClicked() {
        // Ignores taps made before loadData has stored the appointment.
        if (appointment != null) {
            planListener?.onPlanSelected(selectedPlan)
        }
    }

    private fun addMembership(benefit: Benefit) {
        // The plan sent is the fragment's current selectedPlan; only the benefit's serviceId comes
        // from the caller.
        membershipUseCase.addMembership(
            appointmentId = appointmentId,
            membershipPlan = selectedPlan,
            benefitServiceId = benefit.serviceId,
            sourceScreenName = "MEMBRSHIP_CAROUSEL"
        )
            .applySchedulers(this)
            .linkButton(bindings.btnYes)
            .subscribe {
                // Closes the host activity with RESULT_OK once the membership is saved.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
            }

    }

    /**
     * Runs on the main thread; the payload type is compared in lower case, so any casing of
     * "job_update" matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Events.WebsocketMessageReceived) {
        when(event.message.payloadDataType.lowercase(Locale.getDefault())) {
            "job_update" -> {
                // For job_update messages, the body is treated as a ChatMessage that carries the
                // appointment id.
                val message = event.message.mMessageBody as ChatMessage

                if (message.appointmentId == appointmentId) {
                    // Bypasses the cache so that the appointment's current subscriptionPlanId is
                    // read.
                    appointmentUseCase.getAppointment(appointmentId, invalidateCache = true)
                        .applySchedulers(this)
                        .linkButton(bindings.btnYes)
                        .subscribe({updatedAppt ->
                            appointment = updatedAppt
                            // Searches the full list, not the visible one, for the appointment's
                            // plan.
                            val updatedPlan = allMembershipPlans.firstOrNull { it.id == updatedAppt.subscriptionPlanId }
                            if (updatedPlan != null) {
                                selectedPlan = updatedPlan
                                // Re-running the setter rebuilds the carousel and scrolls it; for
                                // example, if the matching plan sits at index 2 and all plans are
                                // shown, the carousel moves to 2.
                                setAllMembershipPlans(allMembershipPlans)
                            } else {
                                (activity as? BaseActivity)?.showSuccessSnackBar("A new membership plan selected")
                                // When the plan is not in the list, the snackbar has about 1000 ms
                                // to show before the activity finishes with RESULT_OK.
                                Handler().postDelayed({
                                    continueButtonTapped()
                                }, 1000)
                            }
                        }, {
                            (activity as? BaseActivity)?.showErrorSnackBar("There was an error. Please try again.")
                        })
                }
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by newInstance and the lazy argument readers.
         */
        const val MEMBERSHIP_PLANS = "MEMBERSHIP_PLANS"
        const val APPOINTMENT_ID = "APPOINTMENT_ID"
        const val IS_FOLLOWUP = "IS_FOLLOWUP"
        const val SHOW_ALL_PLANS = "SHOW_ALL_PLANS"
        const val SELECTED_PLAN = "SELECTED_PLAN"

        fun newInstance(plans: List<MembershipPlan>, appointmentId: Int, isFollowup: Boolean, showAllPlans: Boolean, selectedPlan: MembershipPlan) = SubscriptionOverlayFragment().apply {
            arguments = Bundle().apply {
                // toMutableList yields a java.util.ArrayList, which makes the cast hold.
                putParcelableArrayList(MEMBERSHIP_PLANS, plans.toMutableList() as java.util.ArrayList<out Parcelable>)
                putInt(APPOINTMENT_ID, appointmentId)
                putBoolean(IS_FOLLOWUP, isFollowup)
                putBoolean(SHOW_ALL_PLANS, showAllPlans)
                putParcelable(SELECTED_PLAN, selectedPlan)
            }
        }

        fun addDefaultBenefit(plan: MembershipPlan, fragment: SubscriptionOverlayFragment) {
            // Does nothing when no benefit is flagged isDefault; if several are flagged, the first
            // one is used.
            plan.benefits.firstOrNull { it.isDefault }?.let { defaultBenefit ->
                plan.benefits
                    .filter { it.totalSavings > 0f }
                    .size
                fragment.addMembership(defaultBenefit)
            }

        }
    }
}
