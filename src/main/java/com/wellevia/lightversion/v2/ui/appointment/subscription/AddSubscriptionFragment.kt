/*
 * Shows the membership plans for one appointment in a horizontal, snapping carousel and lets the
 * user add the chosen plan, remove an existing one, skip, or text a proposal to the contact. In
 * onViewCreated it registers for EventBus, wires the buttons and starts loadData. loadData fetches
 * the appointment, then the plans paired with the membership status, and hands them to
 * setAllMembershipPlans, which picks the selected plan and builds the carousel. Carousel scrolls,
 * the yearly switch and websocket job updates all change the shared appointment and selectedPlan
 * fields and then call refreshSelectedPlan. Add, remove, skip and continue each end by finishing
 * the activity with RESULT_OK.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.os.Handler
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAddSubscriptionBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.utils.makePhoneCall
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.util.MiddleItemFinder
import com.bridelor.technicians.data.model.constants.MembershipStatusEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.Benefit
import com.bridelor.technicians.data.model.entities.ChatMessage
import com.bridelor.technicians.data.model.entities.MembershipPeriod
import com.bridelor.technicians.data.model.entities.MembershipPlan
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.MembershipUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import java.util.Locale

class AddSubscriptionFragment: BaseFragment(), LoadingButton {

	lateinit var bindings: FragmentAddSubscriptionBinding

	/**
	 * Throws only when the fragment has no arguments; a bundle without the key gives 0 from
	 * getInt.
	 */
	private val appointmentId: Int by lazy {
		arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString()) ?: throw Exception("Fragment must have a appointmentId")
	}
	private var appointment: Appointment? = null
	private val isFollowup: Boolean by lazy {
		arguments?.getBoolean("IS_FOLLOWUP", false) ?: false
	}
	private var membershipStatus: MembershipStatusEnum? = null
	private val appointmentUseCase = AppointmentUseCase()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		bindings = FragmentAddSubscriptionBinding.inflate(inflater, container, false)
		actionsDuringViewCreation(bindings.root)
		return bindings.root
	}

	override fun getAnalyticsScreenName(): String {
		return "MEMBERSHIP_CAROUSEL_SCREEN"
	}

	private val membershipUseCase = MembershipUseCase()
	private var visibleMembershipPlans: List<MembershipPlan> = listOf()
	private var allMembershipPlans: List<MembershipPlan> = listOf()
	/**
	 * Read from arguments, but the visible list is decided by showAllPlans below.
	 */
	private val overrideShowAllPlans: Boolean by lazy {
		arguments?.getBoolean("SHOW_ALL_PLANS", false) ?: false
	}
	private var selectedPlan: MembershipPlan? = null
	private var selectedPlanChanged = false
	/**
	 * Always true, so the carousel lists every loaded plan and the SMS group is shown.
	 */
	private val showAllPlans: Boolean
		get() {
			return true
		}

	private val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
	private val benefitsScrollCallback = object : MiddleItemFinder.MiddleItemCallback {
		override fun scrollFinished(middleElement: Int) {
			// middleElement indexes visibleMembershipPlans, so the carousel must be built from
			// that same list.
			selectedPlan = visibleMembershipPlans[middleElement]
			refreshSelectedPlan()
			analyticsLogEvent(
					AnalyticsEvent.CAROUSEL_SCROLL,
					bundleOf(
							"selected_plan_name" to selectedPlan?.title
					)
			)
		}
	}

	/**
	 * Expects a non-empty list: with no recommended plan it falls back to value.first(), which
	 * throws on an empty list.
	 */
	private fun setAllMembershipPlans(value: List<MembershipPlan>) {
		allMembershipPlans = value
		// An appointment that already has a plan id above 0 preselects that plan; if no loaded
		// plan matches, selectedPlan keeps its previous value, or takes the default below when
		// there is none yet.
		if ((appointment?.subscriptionPlanId ?: 0) > 0 &&
				(selectedPlan != null || allMembershipPlans.any { it.id == appointment?.subscriptionPlanId })) {
			val previouslySelectedSubscriptionPlan =
					allMembershipPlans.firstOrNull { it.id == appointment?.subscriptionPlanId }
			if (previouslySelectedSubscriptionPlan != null) {
				selectedPlan = previouslySelectedSubscriptionPlan
				refreshSelectedPlan()
			}
		} else {
			// With no stored plan id, the first plan flagged isRecommendedPlan wins; for example,
			// in plans [A, B(recommended), C], B is selected.
			selectedPlan = value.firstOrNull { it.isRecommendedPlan == true } ?: value.first()
			refreshSelectedPlan()
		}
		// selectedPlan is non-null here for a non-empty list, since either branch above leaves it
		// set.
		setVisibleMembershipPlans(if (showAllPlans) value else listOf(selectedPlan!!))
	}

	private fun setVisibleMembershipPlans(value: List<MembershipPlan>) {
		this.visibleMembershipPlans = value
		showSubscriptionPlans(value)
		// scroll to the selected plan
		bindings.rvMembershipPlans.scrollToPosition(value.indexOf(selectedPlan!!))
	}

	/**
	 * A null status, before loadData finishes, also counts as a member.
	 */
	private fun isMember() = membershipStatus != MembershipStatusEnum.NOT_A_MEMBER

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Paired with the unregister in onDestroyView, so websocket events only arrive while the
		// view exists.
		EventBus.getDefault().register(this)
		bindings.btnNo.setOnClickListener {
			analyticsLogEvent(AnalyticsEvent.SKIP_MEMBERSHIP)
			activity?.setResult(RESULT_OK)
			activity?.finish()
		}

		bindings.btnContinue.setOnClickListener {
			continueButtonTapped()
		}

		bindings.btnBack.setOnClickListener {
			activity?.finish()
		}

		bindings.btnYes.setOnClickListener {
			onAddButtonClicked()
		}

		bindings.btnSendSMS.setOnClickListener {
			sendSMS()
		}

		val phoneWatcher = PhoneNumberFormattingTextWatcher(Locale.US.country)
		loadData()
		loadPhoneNumber()

		bindings.btnSupport.setOnClickListener {
			analyticsLogEvent(AnalyticsEvent.SUPPORT_BUTTON_CLICKED, bundleOf(
					"source_screen" to "add_membership_screen"
			))
			context?.let { context -> makePhoneCall(WeakReference(context), "+15555550123") }
		}


		bindings.btnRemove.setOnClickListener {
			removeSubscription()
		}

		// Switches the adapter between yearly and monthly prices, redraws every card, and rebuilds
		// the button text through refreshSelectedPlan.
		bindings.swYearlySwitch.setOnCheckedChangeListener { _, _ ->
			(bindings.rvMembershipPlans.adapter as? MembershipPlansAdapter)?.apply {
				showYearlyPrices = bindings.swYearlySwitch.isChecked
			}
			bindings.rvMembershipPlans.adapter?.notifyDataSetChanged()
			refreshSwitchLabelsColors()
			refreshSelectedPlan()
		}

		refreshSwitchLabelsColors()
	}

	private fun refreshSwitchLabelsColors() {
		// The active period label is pulsBlue and the other is smoking_blue.
		bindings.tvMonthly.setTextColor(requireContext().getColor(
				if (!bindings.swYearlySwitch.isChecked) R.color.pulsBlue else R.color.smoking_blue
		))

		bindings.tvYearly.setTextColor(requireContext().getColor(
				if (!bindings.swYearlySwitch.isChecked) R.color.smoking_blue else R.color.pulsBlue
		))
	}

	override fun onDestroyView() {
		super.onDestroyView()
		EventBus.getDefault().unregister(this)
	}

	private fun continueButtonTapped() {
		activity?.setResult(RESULT_OK)
		activity?.finish()
	}

	private fun loadData() {
		// doOnNext stores the appointment before the plans arrive, so setAllMembershipPlans can
		// read its subscriptionPlanId; zipWith waits for both the plans and the status.
		val plansAndMembershipStatus = appointmentUseCase
				.getAppointment(appointmentId)
				.doOnNext { this.appointment = it }
				.flatMap { appt ->
					membershipUseCase
							.getSubscriptionPlans(appt, isFollowup = isFollowup)
							.zipWith(membershipUseCase.membershipStatus(appointmentId), { plans, membership -> Pair(plans, membership) })
				}.applySchedulers(this).handleError(this).linkButton(this)

		plansAndMembershipStatus.subscribe {
			bindings.btnYes.isEnabled = true
			bindings.btnNo.isEnabled = true
			// The status is set before setAllMembershipPlans, so the visibility refresh it
			// triggers sees the loaded membership.
			membershipStatus = it.second
			setAllMembershipPlans(it.first)
			bindings.tvSubtitle.text =  when(membershipStatus) {
				MembershipStatusEnum.PENDING -> "${appointment?.contact?.firstName} is interested in the following savings plan"
				else -> "This is the best cost savings plan for ${appointment?.contact?.firstName}"
			}
			refreshUIVisibility()
		}
	}


	/**
	 * For example, if the appointment holds plan 5 and the carousel rests on plan 7, a member sees
	 * Yes and No again, while Continue and Remove hide. A non-member always sees Yes and No.
	 */
	private fun refreshUIVisibility() {
		val selectingDifferentPlan = selectedPlan?.id != appointment?.subscriptionPlanId
		bindings.btnNo.showIf(View.INVISIBLE) { !isMember() || selectingDifferentPlan }
		bindings.btnYes.showIf(View.INVISIBLE) { !isMember() || selectingDifferentPlan }
		bindings.sendSMSGroup.showIf(View.INVISIBLE) { showAllPlans }
		bindings.btnContinue.showIf { isMember() && !selectingDifferentPlan }
		bindings.btnRemove.showIf { isMember() && !selectingDifferentPlan }

		bindings.swYearlySwitch.showIf { !isMember() }
		bindings.tvMonthly.showIf { !isMember() }
		bindings.tvYearly.showIf { !isMember() }
	}

	private fun showSubscriptionPlans(plans: List<MembershipPlan>) {
		bindings.rvMembershipPlans.layoutManager = layoutManager
		// A new adapter is built on every call; expanding a card hides the title and subtitle.
		bindings.rvMembershipPlans.adapter = MembershipPlansAdapter(plans) { expanded ->
			bindings.tvTitle.showIf { !expanded }
			bindings.tvSubtitle.showIf { !expanded }
		}
		// The snap helper and the scroll listener stay attached from the first build; the list
		// takes only one snap helper.
		val firstBuild = bindings.rvMembershipPlans.onFlingListener == null
		if (firstBuild) LinearSnapHelper().attachToRecyclerView(bindings.rvMembershipPlans)
		bindings.pageIndicator.attachToRecyclerView(bindings.rvMembershipPlans)
		if (firstBuild) bindings.rvMembershipPlans.addOnScrollListener(MiddleItemFinder(
				requireContext(),
				layoutManager,
				benefitsScrollCallback,
				0
		))
	}

	/**
	 * Does nothing until both the plan and the appointment are loaded and the fragment is
	 * attached.
	 */
	private fun refreshSelectedPlan() {
		val selectedPlan = selectedPlan ?: return
		val appointment = appointment ?: return
		val context = context ?: return
		bindings.tvTitle.text = "Activate"
		val currentUser = UserUseCase().currentUser

		// Supply partners and signed-out users see only "Activate", with no bonus amount.
		if (currentUser != null && !currentUser.isSupplyPartner()) {
			bindings.tvTitle.text = "${bindings.tvTitle.text} & Earn a ${this.selectedPlan?.techPayoutFor(membershipUseCase.membershipStatus(appointment))?.formatPrice()} Bonus"
		}

		// The yearly switch picks the full price with "/yr"; otherwise the monthly price is shown
		// with "/mo".
		val amount = if (bindings.swYearlySwitch.isChecked) selectedPlan.price else selectedPlan.monthlyPrice
		bindings.btnYes.text = "Add for ${amount.formatPrice()}/${if (bindings.swYearlySwitch.isChecked) "yr" else "mo"}"
		refreshUIVisibility()

		showSavingsAlertIfNeeded()
	}

	private fun showSavingsAlertIfNeeded() {
	}

	/**
	 * Fills the phone field from the appointment contact, separately from loadData.
	 */
	private fun loadPhoneNumber() {
		appointmentUseCase
				.getAppointment(appointmentId)
				.applySchedulers(this)
				.handleError(this)
				.subscribe({
					bindings.etPhoneNumber.setText(it.contact?.phone)
				}, {
					// errors are ignored
				})
	}

	private fun sendSMS() {
		// Fetches the appointment again to get the current phone and uuid; a missing phone is sent
		// as an empty string.
		appointmentUseCase
				.getAppointment(appointmentId)
				.flatMap { appointmentUseCase.sendSubscriptionProposalSMS(it.contact?.phone
						?: "", it.uuid) }
				.applySchedulers(this)
				.linkButton(bindings.btnSendSMS)
				.subscribe({
					// Confirms a successful send in a bottom sheet; failures show a snackbar
					// instead.
					BottomSheetMessageDialog.newInstance(
							"SMS was successfully sent",
							"",
							arrayListOf("", "OK, GOT IT!"),
							null,
							null,
							true
					).show(parentFragmentManager, "sms-sent-dialog")
				}, {
					baseActivity.showErrorSnackBar("There was an error. Please try again.")
				})
	}

	/**
	 * LoadingButton state is kept only in the loading view's visibility, which getIsLoading reads
	 * back.
	 */
	override fun isLoading(loading: Boolean) {
		bindings.loadingView.showIf { loading }
	}

	override fun getIsLoading(): Boolean {
		return bindings.loadingView.visibility == View.VISIBLE
	}

	/**
	 * Adding needs the appointment loaded and a plan selected.
	 */
	private fun onAddButtonClicked() {
		this.appointment ?: return
		val selectedPlan = selectedPlan ?: return
		addSelectedPlan(selectedPlan, this)
	}

	private fun addSelectedPlan(plan: MembershipPlan, fragment: AddSubscriptionFragment) {
		// A plan with no benefit flagged isDefault adds nothing; otherwise its default benefit is
		// sent with the membership.
		val defaultBenefit = plan.benefits.firstOrNull { it.isDefault == true } ?: return
		val benefitsWithSavings = plan.benefits.filter {
			it.totalSavings > 0f }
		if (benefitsWithSavings.isNotEmpty()) {
			fragment.addMembership(defaultBenefit)
		} else {
			fragment.addMembership(defaultBenefit)
		}
	}

	private fun addMembership(benefit: Benefit) {
		val selectedPlan = selectedPlan ?: return
		// The billing period follows the yearly switch at the moment of tapping.
		val period = if (bindings.swYearlySwitch.isChecked) MembershipPeriod.YEARLY else MembershipPeriod.MONTHLY
		membershipUseCase.addMembership(appointmentId, selectedPlan, benefit.serviceId, period, sourceScreenName = "MEMBRSHIP_CAROUSEL")
				.applySchedulers(this)
				.linkButton(bindings.btnYes)
				.handleError(this)
				.subscribe {
					activity?.setResult(RESULT_OK)
					activity?.finish()
				}
	}

	fun removeSubscription() {
		val dialogListener = object : BottomSheetMessageDialog.DialogListener {
			// Index 1 is the "Yes" button of the dialog below; any other index does nothing here.
			override fun onButtonClicked(index: Int) {
				when(index) {
					1 -> {
						MembershipUseCase()
								.removeSubscription(appointmentId, sourceScreenName = "MEMBRSHIP_CAROUSEL")
								.applySchedulers(this@AddSubscriptionFragment)
								.linkButton(bindings.btnRemove)
								.handleError(this@AddSubscriptionFragment)
								.subscribe {
									activity?.setResult(RESULT_OK)
									activity?.finish()
								}
					}
				}
			}
		}
		BottomSheetMessageDialog.newInstance(
				"Are you sure you want to remove the selected Puls+ plan?",
				"",
				arrayListOf("No", "Yes"),
				dialogListener
		).show(childFragmentManager, "remove-membership-confirmation")
	}

	private fun showSubscriptionsOverlay(showAllPlans: Boolean) {
		 // With no selected plan, the return inside the argument list exits before the overlay is
		 // created.
		 val overlayFragment = SubscriptionOverlayFragment.newInstance(
				plans = allMembershipPlans,
				appointmentId = appointmentId,
				isFollowup = isFollowup,
				showAllPlans = showAllPlans,
				selectedPlan = selectedPlan ?: return
		)
		overlayFragment.planListener = object : SubscriptionOverlayFragment.Listener {
			override fun onPlanSelected(plan: MembershipPlan) {
				// The overlay's choice replaces the carousel selection and refreshes the button
				// text and visibility.
				selectedPlanChanged = true
				selectedPlan = plan
				refreshSelectedPlan()
				overlayFragment.dismiss()
			}
		}
		overlayFragment.show(childFragmentManager, "overlay")
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	fun onMessageEvent(event: Events.WebsocketMessageReceived) {
		// Only job_update payloads, compared case-insensitively, trigger a refetch.
		if (event.message.payloadDataType.lowercase(Locale.getDefault()) == "job_update") {
			val message = (event.message.mMessageBody as ChatMessage)
			// The body is cast to ChatMessage, so job_update messages are expected to carry one.
			if (message.appointmentId != appointmentId) return // Ignore if update is not for current appointment
			appointmentUseCase
					.getAppointment(appointmentId,
							invalidateCache = true)
					.applySchedulers(this)
					.linkButton(bindings.btnContinue)
					.linkButton(bindings.btnYes)
					.handleError(this)
					.subscribe { updatedAppointment ->
						appointment = updatedAppointment
						val updatedSubcriptionPlanExist = allMembershipPlans.find { plan ->
							plan.id == updatedAppointment.subscriptionPlanId
						} != null
						// If the new plan is among the loaded ones, setAllMembershipPlans runs
						// again to preselect it and scroll the carousel to it.
						if (updatedSubcriptionPlanExist) {
							setAllMembershipPlans(allMembershipPlans)
						} else {
							baseActivity.showSuccessSnackBar("A new membership plan selected")
							// finish after a short delay
							Handler().postDelayed({
								continueButtonTapped()
							}, 1000)
						}
					}
		}
	}
}
