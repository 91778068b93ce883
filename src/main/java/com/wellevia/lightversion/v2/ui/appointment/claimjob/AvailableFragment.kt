/*
 * Shows a job that can be claimed and lets the technician pick an arrival window. onCreateView
 * inflates the binding. onViewCreated then sets up two Compose views and subscribes to the host
 * activity's appointment stream. The timeline, the timeslots and SelectTimeslotDialog all read one
 * activity-scoped view model. Each appointment from the stream is stored there before the header
 * and the details list are filled. A tap on a timeslot claims the stored appointment through
 * claimJob with this fragment's role id and analytics event.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentAvailableBinding
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.DetailGroup
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentFragment
import com.wellevia.lightversion.v2.ui.appointment.claimjob.suggestnewtime.SuggestNewTimeActivity
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers

import timber.log.Timber

/**
 * Sheet content of ClaimJobActivity: the job's date and time, its details, the timeline of
 * nearby jobs and the arrival windows. Tapping a window starts the claim.
 */
class AvailableFragment : BaseAppointmentFragment(), ClaimJobManager by ClaimJobManagerImpl() {

    /**
     * Set in onCreateView, and read before that it throws.
     */
    lateinit var bindings: FragmentAvailableBinding

    /**
     * Shared with SelectTimeslotDialog through the activity.
     */
    private val viewModel by activityViewModels<AvailableJobViewModel>()

    /**
     * Falls back to 0 when the fragment has no arguments. Bundle.getInt also returns 0 for a
     * missing key.
     */
    private val roleId by lazy { arguments?.getInt(BundleKeys.ROLE_ID.toString()) ?: 0 }
    /**
     * Empty when the fragment has no arguments or the key is absent.
     */
    private val dispachMessage by lazy { arguments?.getString(BundleKeys.DISPACH_MESSAGE.toString()) ?: "" }
    /**
     * A missing value, or one that is not an AnalyticsEvent, counts as a claim from the list.
     */
    private val analyticsEvent by lazy {
        arguments?.getSerializable("ANALYTICS_EVENT") as? AnalyticsEvent ?: AnalyticsEvent.JOB_CLAIMED_FROM_LIST
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentAvailableBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.timelineComposeView.setContent {
            // The timeline is composed only when the view model allows it, and its tap callback
            // does nothing.
            PulsTheme { if (viewModel.shouldShowTimeline) AppointmentsTimeline(viewModel) {} }
        }
        bindings.timeslotsComposeView.setContent {
            PulsTheme {
                AvailableAppointmentTimeslots(viewModel) { timeslot ->
                    val appointment = viewModel.availableAppointment ?: return@AvailableAppointmentTimeslots
                    claimJob(activity as BaseActivity, appointment, roleId, timeslot, analyticsEvent)
                }
            }
        }
        // Subscribed with applySchedulers(this). Stream errors are only logged, so the screen
        // keeps whatever it showed before.
        getAppointmentActivity().appointment
            .applySchedulers(this)
            .subscribe({ appointment ->
                viewModel.availableAppointment = appointment
                bindings.availableAppointmentHeader.user = UserUseCase().currentUser
                bindings.availableAppointmentHeader.appointment = appointment
                // The usual detail groups get one STFS group appended last. It has no items, only
                // a message, and tapping it opens SuggestNewTimeActivity with the appointment and
                // its suggested time intervals.
                val details = appointmentDetailsViewModels().apply {
                    add(DetailGroup(type = DetailGroup.Type.STFS, message = "Propose other times to the customer", clickCallback = {
                        SuggestNewTimeActivity.startActivity(requireContext(), appointment, appointment.suggestedTimeIntervals)
                    }))
                }
                bindings.jobDetailsRecyclerView.setAppointment(appointment, details, roleId, dispachMessage)
            }, { Timber.e(it) })
    }
}
