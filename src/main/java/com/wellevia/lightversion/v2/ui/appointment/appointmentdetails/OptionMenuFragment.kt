/*
 * Shows a bottom sheet list of appointment actions and turns a tapped row into navigation,
 * contact, chat or screen launches. newInstance packs the option list, appointment id, host
 * activity id, screen state and assistant flag into the arguments, and the lazy fields read them
 * back on first use. onViewCreated builds the list, and each tap is routed first by host activity
 * id, then by screen state, to a handler chosen by the option's id. Contact and parts handlers
 * fetch the appointment through AppointmentUseCase before acting, and a bus subscription redraws
 * the list when chat events arrive.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentOptionMenuBinding
import com.wellevia.lightversion.ui.chat.ChatActivity
import com.wellevia.lightversion.ui.common.BaseBottomSheetFragment
import com.wellevia.lightversion.ui.extentions.startCallActivity
import com.wellevia.lightversion.ui.extentions.startEmailActivity
import com.wellevia.lightversion.ui.extentions.startSMSActivity
import com.wellevia.lightversion.ui.local_parts.LocalPartsActivity
import com.wellevia.lightversion.utils.NavigationAppManager
import com.wellevia.lightversion.v2.extensions.removeNonNumeric
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start.CanNotStartActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.UploadActivity
import com.wellevia.lightversion.v2.ui.membership.AddMembershipActivity
import com.wellevia.lightversion.v2.ui.notes.UserNotesActivity
import com.wellevia.lightversion.v2.ui.schedule.ScheduleActivity
import com.wellevia.lightversion.v2.ui.shared.IOptionModel
import com.wellevia.lightversion.v2.ui.shared.OptionMenuRecyclerAdapter
import com.wellevia.lightversion.v2.ui.shared.OptionModel
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.navigationWarningDialog
import com.bridelor.technicians.data.model.constants.AppointmentStatus
import com.bridelor.technicians.domain.ACTIVITY_ID
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import io.reactivex.rxjava3.disposables.Disposable
import org.parceler.Parcels
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.Locale

class OptionMenuFragment : BaseBottomSheetFragment<OptionModel>() {
    private lateinit var adapter: OptionMenuRecyclerAdapter
    private var rxBusDisposable: Disposable? = null

    lateinit var binding: FragmentOptionMenuBinding

    /**
     * Unwrapped from the Parceler wrapper stored by newInstance. A row's position in the adapter
     * indexes this same list, so options[pos] is the tapped item.
     */
    private val options by lazy {
        Parcels.unwrap<List<IOptionModel>>(arguments?.getParcelable(BundleKeys.OPTIONS.toString()))
    }

    /**
     * Nullable because the arguments bundle may be absent; startChatActivity treats null the same
     * as false.
     */
    private val isAssistantTechnician by lazy {
        arguments?.getBoolean(BundleKeys.IS_ASSISTANT_TECH.toString())
    }

    /**
     * getInt returns 0 for a missing key, so this throws only when the whole arguments bundle is
     * null, not when just the id is missing.
     */
    private val appointmentId by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("OptionMenuFragment fragment must have a appointmentId")
    }

    private val activityId by lazy {
        arguments?.getInt(BundleKeys.ACTIVITY_ID.toString())
            ?: throw Exception("OptionMenuFragment fragment must have a activity Id")
    }

    private val screenState by lazy {
        arguments?.getInt(BundleKeys.SCREEN_STATE.toString())
            ?: throw Exception("OptionMenuFragment fragment must have a screenState")
    }

    /**
     * Read once from the host activity and cached, so later changes to the host's value are not
     * seen here. It stays null when the host is not an AppointmentFlowActivity, and the handlers
     * that need it then return or skip.
     */
    internal val appointment by lazy {
        (activity as? AppointmentFlowActivity)?.appointment?.value
    }

    private val appointmentUseCase = AppointmentUseCase()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = FragmentOptionMenuBinding.inflate(LayoutInflater.from(context), container, false).apply {
        binding = this
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bus subscription is made before the adapter is assigned below; skip(1) in
        // subscribeForRefreshEvents keeps the replayed bus value from reaching the adapter.
        subscribeForRefreshEvents()
        binding.optionItemsRecyclerView.layoutManager = LinearLayoutManager(context)
        // The click callback receives the row position. Host ids other than APPOINTMENT_FLOW and
        // CAN_NOT_START match no branch, so taps do nothing.
        adapter = OptionMenuRecyclerAdapter(options) {
            when (activityId) {
                ACTIVITY_ID.APPOINTMENT_FLOW.ordinal -> menuActionForFlowActivity(it)

                ACTIVITY_ID.CAN_NOT_START.ordinal -> menuActionForCanNotStartActivity(it)
            }
        }
        binding.optionItemsRecyclerView.adapter = adapter
        binding.optionItemsRecyclerView.addItemDecoration(
            DividerItemDecoration(
                context, LinearLayout.VERTICAL
            )
        )

        // Removes the sheet with a state-loss-tolerant commit; if fragmentManager is null the tap
        // does nothing.
        binding.btnOptionsClose.setOnClickListener {
            fragmentManager?.beginTransaction()?.remove(this)
                ?.commitAllowingStateLoss()
        }
    }

    private fun menuActionForCanNotStartActivity(pos: Int) {
        // Only the two timer states respond; in any other can-not-start state every tap is
        // ignored.
        if (screenState == CanNotStartActivity.ScreenState.TIMER.ordinal || screenState == CanNotStartActivity.ScreenState.TIMER_JOB_REFUSED.ordinal) {
            when (options[pos].id) {
                OptionMenuItemsEnum.DISPATCHER_CHAT.id -> startChatActivity()
                OptionMenuItemsEnum.DISPATCHER_CALL.id -> activity?.let {
                    it.startCallActivity("5555550100")
                }

                OptionMenuItemsEnum.CUSTOMER_CALL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_CALL.id)
                OptionMenuItemsEnum.CUSTOMER_SMS.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_SMS.id)
                OptionMenuItemsEnum.CUSTOMER_EMAIL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_EMAIL.id)
            }
        }
    }

    private fun menuActionForFlowActivity(pos: Int) {
        // Guards against a negative position before options[pos] is indexed.
        if (pos >= 0) {
            // The option title is lower-cased and spaces become underscores, so a title "Local
            // Parts" is logged as action "local_parts"; a null title logs a null value.
            analyticsLogEvent(
                AnalyticsEvent.APPOINTMENT_MENU_ACTION_CLICK, bundleOf(
                    Pair(
                        "action", options[pos].optionTitle
                            ?.lowercase(Locale.ROOT)
                            ?.replace(" ", "_")
                    )
                )
            )
            // Each screen state accepts its own subset of option ids; an id not listed for the
            // current state falls through and does nothing.
            when {
                screenState == AppointmentFlowActivity.ScreenState.ASSIGNED.ordinal ||
                        screenState == AppointmentFlowActivity.ScreenState.ON_MY_WAY.ordinal -> {
                    when (options[pos].id) {
                        OptionMenuItemsEnum.NOTES.id -> startNotesActivity()
                        OptionMenuItemsEnum.DISPATCHER_CHAT.id -> startChatActivity()
                        OptionMenuItemsEnum.DISPATCHER_CALL.id -> activity?.let {
                            it.startCallActivity("5555550100")
                        }

                        OptionMenuItemsEnum.NAVIGATE.id -> navigateButtonTapped()
                        OptionMenuItemsEnum.CUSTOMER_CALL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_CALL.id)
                        OptionMenuItemsEnum.CUSTOMER_SMS.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_SMS.id)
                        OptionMenuItemsEnum.CUSTOMER_EMAIL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_EMAIL.id)
                        OptionMenuItemsEnum.LOCAL_PARTS.id -> startLocalPartsActivity()
                        // Unassigning needs the cached appointment; without it the tap is ignored.
                        OptionMenuItemsEnum.UNASSIGN.id -> {
                            appointment?.let {
                                ScheduleActivity.startUnnasignFlow(
                                    requireContext(),
                                    childFragmentManager, it
                                )
                            }
                        }
                    }
                }

                screenState == AppointmentFlowActivity.ScreenState.ARRIVED.ordinal -> {
                    when (options[pos].id) {
                        OptionMenuItemsEnum.NOTES.id -> startNotesActivity()
                        OptionMenuItemsEnum.DISPATCHER_CHAT.id -> startChatActivity()
                        OptionMenuItemsEnum.DISPATCHER_CALL.id -> activity?.let {
                            it.startCallActivity("5555550100")
                        }

                        OptionMenuItemsEnum.CUSTOMER_CALL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_CALL.id)
                        OptionMenuItemsEnum.CUSTOMER_SMS.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_SMS.id)
                        OptionMenuItemsEnum.CUSTOMER_EMAIL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_EMAIL.id)
                        OptionMenuItemsEnum.NAVIGATE.id -> navigateButtonTapped()
                        OptionMenuItemsEnum.LOCAL_PARTS.id -> startLocalPartsActivity()
                    }
                }

                screenState == AppointmentFlowActivity.ScreenState.IN_PROGRESS.ordinal -> {
                    when (options[pos].id) {
                        OptionMenuItemsEnum.SUBSCRIPTION.id -> startSubscriptionActivity()
                        OptionMenuItemsEnum.NOTES.id -> startNotesActivity()
                        OptionMenuItemsEnum.DISPATCHER_CHAT.id -> startChatActivity()
                        OptionMenuItemsEnum.DISPATCHER_CALL.id -> activity?.let {
                            it.startCallActivity("5555550100")
                        }

                        OptionMenuItemsEnum.CUSTOMER_CALL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_CALL.id)
                        OptionMenuItemsEnum.CUSTOMER_SMS.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_SMS.id)
                        OptionMenuItemsEnum.CUSTOMER_EMAIL.id -> contactCustomer(OptionMenuItemsEnum.CUSTOMER_EMAIL.id)
                        OptionMenuItemsEnum.LOCAL_PARTS.id -> startLocalPartsActivity()

                    }
                }

                screenState == AppointmentFlowActivity.ScreenState.DONE.ordinal -> {
                    when (options[pos].id) {
                        OptionMenuItemsEnum.DISPATCHER_CHAT.id -> startChatActivity()
                        OptionMenuItemsEnum.LOCAL_PARTS.id -> startLocalPartsActivity()
                        OptionMenuItemsEnum.APPOINTMENT_PHOTOS.id -> startAppointmentPhotos()
                        OptionMenuItemsEnum.CROSSALE.id -> (activity as? AppointmentFlowActivity)?.startCrosssaleFlow()
                    }
                }

                // In the NAVIGATE state every row picks a navigation app, and the row position
                // itself is passed on as the app choice.
                screenState == AppointmentFlowActivity.ScreenState.NAVIGATE.ordinal -> {
                    startNavigateActivity(pos)
                }
            }
            // Checked after the state branches, so ISSUE opens the can-not-start screen in any
            // screen state.
            if (options[pos].id == OptionMenuItemsEnum.ISSUE.id) {
                startCanNotStartActivity()
            }
        }
    }

    private fun startLocalPartsActivity() {
        // The screen is opened from the freshly fetched appointment, while the mode value passed
        // below (5 or 2) is chosen from the cached appointment's status, so the two can differ if
        // the status changed.
        appointmentUseCase.getAppointment(appointmentId, false, false, false, true)
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({
                val intent = if (appointment?.appointmentStatus == AppointmentStatus.DONE
                ) {
                    LocalPartsActivity.startIntent(
                        requireContext(),
                        it,
                        5
                    )
                } else {
                    LocalPartsActivity.startIntent(
                        requireContext(),
                        it,
                        2
                    )
                }
                // Started from this fragment, so the SCANNED_PARTS result comes back to this
                // fragment rather than to the host activity.
                startActivityForResult(intent, RequestCodes.SCANNED_PARTS.value)
            }, {
                Timber.e(it)
            })

    }

    private fun startAppointmentPhotos() {
        startActivity(
            UploadActivity.startIntent(
                requireContext(),
                appointmentId,
                UploadActivity.ScreenType.APPOINTMENT_IMAGES,
                false,
                "Appointment photos",
                false
            )
        )
    }

    private fun navigateButtonTapped() {
        val appt = appointment ?: return
        // Any button on the warning dialog continues to navigation with app choice 0; the clicked
        // button index is ignored.
        val dialogListener = object : BottomSheetMessageDialog.DialogListener {
            override fun onButtonClicked(which: Int) {
                startNavigateActivity(0)
            }
        }

        val cduc = CustomerDetailsUseCase()
        // Scrambled coordinates first show a warning sheet and navigate only after a tap;
        // otherwise navigation starts at once.
        if (cduc.shouldScrambleGPSCoordinates(appt)) {
            BottomSheetMessageDialog
                .navigationWarningDialog(dialogListener)
                .show(childFragmentManager, "scrambled-coordinates-dialog")
        } else {
            startNavigateActivity(0)
        }
    }

    private fun startNavigateActivity(appChoice: Int) {
        val appt = appointment ?: return
        val cduc = CustomerDetailsUseCase()
        // The sheet is dismissed before navigation starts. When the appointment is null the method
        // has already returned, so the sheet stays open.
        dismiss()
        NavigationAppManager(requireContext())
            .navigate(
                NavigationAppManager.NavInfo(if (cduc.shouldScrambleGPSCoordinates(appt)) null else cduc.getCustomerAddress(appt)).apply {
                    val apptGPS = cduc.getAppointmentGpsLocation(appt)
                    latitude = apptGPS.latitude
                    longitude = apptGPS.longitude
                },
                appChoice
            )
    }

    private fun contactCustomer(contactOption: Int) {
        // Unlike startLocalPartsActivity, this uses the single-argument getAppointment overload.
        // Contact data is taken from the fetched result, while the analytics id comes from the
        // cached appointment and falls back to 0 when it is null.
        appointmentUseCase.getAppointment(appointmentId)
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({
                // Both phone and email are read whatever option was tapped. A null phone throws only
                // for a call or SMS; a null email throws only for the email option.
                val customerPhone = it.contact?.phone?.removeNonNumeric()
                val customerEmail = it.contact?.email
                when (contactOption) {
                    OptionMenuItemsEnum.CUSTOMER_CALL.id -> {
                        SaversApplication.instance.logEvent(
                            AnalyticsEvent.APPT_MENU_CALL_CX,
                            appointment?.id ?: 0
                        )
                        activity?.let {
                            it.startCallActivity(customerPhone!!)
                        }
                    }

                    OptionMenuItemsEnum.CUSTOMER_SMS.id -> {
                        SaversApplication.instance.logEvent(
                            AnalyticsEvent.APPT_MENU_SMS_CX,
                            appointment?.id ?: 0
                        )
                        activity?.let {
                            it.startSMSActivity(customerPhone!!)
                        }
                    }

                    OptionMenuItemsEnum.CUSTOMER_EMAIL.id -> {
                        SaversApplication.instance.logEvent(
                            AnalyticsEvent.APPT_MENU_EMAIL_CX,
                            appointment?.id ?: 0
                        )
                        activity?.let {
                            it.startEmailActivity(customerEmail!!)
                        }
                    }
                }
            }, {
                Timber.e(it)
            })

    }

    private fun startCanNotStartActivity() {
        // Launched through the host activity, so the CAN_NOT_START result is delivered to the
        // activity's onActivityResult, not to this fragment.
        activity?.startActivityForResult(
            CanNotStartActivity.startIntent(
                requireContext(),
                appointmentId,
                true,
                false,
            ),
            RequestCodes.CAN_NOT_START_ACTIVITY_REQUEST_CODE.value
        )
    }

    private fun startChatActivity() {
        // Assistant technicians get the chat screen without an appointment id; all others open it
        // for this appointment.
        if (isAssistantTechnician == true) ChatActivity.start(context)
        else ChatActivity.start(context, appointmentId)
    }

    private fun startNotesActivity() {
        startActivity(UserNotesActivity.startIntent(requireContext(), appointmentId, true))
    }

    private fun startSubscriptionActivity() {
        (context as? BaseActivity)?.startActivityForResult(
            AddMembershipActivity.startIntent(requireContext(), appointmentId),
            RequestCodes.ADD_SUBSCRIPTION_PAYMENT.value
        )
        dismiss()
    }

    private fun subscribeForRefreshEvents() {
        // Disposes any earlier subscription first, so the resubscribe in doOnError never leaves
        // two live subscriptions.
        rxBusDisposable?.dispose()
        // skip(1) drops the first emission, which is the current value a behaviour subject hands
        // each new subscriber when it holds one; after that, only chat-received and marked-read
        // events pass the filter.
        rxBusDisposable = RxBus.behaviourSubject
            .skip(1)
            .filter { it is Events.ChatMessageReceived || it is Events.ChatMessagesMarkedRead }
            .doOnError {
                // On a stream error the whole chain is rebuilt, so refreshes keep arriving after a
                // failure; the error still reaches the Timber handler below.
                subscribeForRefreshEvents()
            }
            .compose(applySchedulers(WeakReference(this)))
            .subscribe({
                // Rebinds every row instead of a single item, because the event does not say which
                // row changed.
                adapter.notifyDataSetChanged()
            }, {
                Timber.e(it)
            })
    }

    companion object {
        /**
         * The listener is assigned directly to the new instance; only the other values go into the
         * arguments bundle that the lazy fields read.
         */
        fun newInstance(
            options: List<IOptionModel>,
            apptId: Int,
            activityId: Int,
            state: Int,
            listener: BaseBottomSheetFragment.Listener?,
            isAssistantTech: Boolean,
        ): OptionMenuFragment {
            val args = Bundle().apply {
                putParcelable(BundleKeys.OPTIONS.toString(), Parcels.wrap(options))
                putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
                putInt(BundleKeys.ACTIVITY_ID.toString(), activityId)
                putInt(BundleKeys.SCREEN_STATE.toString(), state)
                putBoolean(BundleKeys.IS_ASSISTANT_TECH.toString(), isAssistantTech)
            }

            return OptionMenuFragment().apply {
                arguments = args
                this.listener = listener
            }
        }
    }
}
