/*
 * Shows the add-membership Compose screen for one appointment and connects its callbacks to the
 * host activity. The appointment id from the fragment arguments decides which view model is
 * created. onViewCreated then passes that id, along with a support-call handler, into the view
 * model. Continuing sets RESULT_OK and finishes the activity, and going back uses the activity's
 * back-press dispatcher.
 */
package com.wellevia.lightversion.v2.ui.membership

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider

import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.utils.makePhoneCall
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

import java.lang.ref.WeakReference

class AddMembershipFragment : BaseFragment() {
  /**
   * Created on first access and then reused. The dummy appointment id selects
   * PlaygroundMembershipViewModel, and any other id selects the regular AddMembershipViewModel.
   */
  val viewModel: AddMembershipViewModel by lazy {
    if (appointmentId == Appointment.DUMMY_APPOINTMENT_ID) {
      ViewModelProvider(this).get(PlaygroundMembershipViewModel::class.java)
    } else {
      ViewModelProvider(this).get(AddMembershipViewModel::class.java)
    }

  }

  private val appointmentId: Int by lazy {
    // Missing arguments throw, while arguments without the key give 0, because Bundle.getInt
    // defaults to 0.
    val arguments = arguments ?: throw Exception("Fragment must have a appointmentId")
    arguments.getInt(BundleKeys.APPOINTMENT_ID.toString())
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = ComposeView(requireContext()).apply {
      setContent {
        PulsTheme {
          AddMembershipScreen(
            viewModel = viewModel,
            onBack = {
              activity?.onBackPressedDispatcher?.onBackPressed()
            },
            onContinue = {
              if (it) {
                // Logged only when the screen passes true.
                analyticsLogEvent(AnalyticsEvent.SKIP_MEMBERSHIP)
              }
              activity?.setResult(Activity.RESULT_OK)
              activity?.finish()
            },
          )
        }
      }
    }

    actionsDuringViewCreation(view)
    return view
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    viewModel.appointmentId = appointmentId
    viewModel.onCallSupport = {
      analyticsLogEvent(
        AnalyticsEvent.SUPPORT_BUTTON_CLICKED,
        bundleOf(
          "source_screen" to "add_membership_screen",
        ),
      )
      context?.let {
        // Skipped when the fragment is detached and has no context. The phone number is read from
        // the view model at the moment of the tap.
        makePhoneCall(WeakReference(it), viewModel.supportPhoneNumber)
      }
    }
  }
}
