/*
 * Loads the appointment close reasons for the follow-up refusal type and shows them as a checkbox
 * list through ReasonsAdapter. The chosen reason is stored on the hosting
 * CloseAppointmentActivity, not in this fragment, so it is kept while the user moves between
 * screens. The submit button is enabled only while that activity holds a reason, and it navigates
 * to the close details screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.wellevia.lightversion.databinding.FragmentCloseAppointmentReasonBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError

import timber.log.Timber

import java.lang.ref.WeakReference

class CloseAppointmentReasonFragment : BaseFragment() {

    lateinit var bindings: FragmentCloseAppointmentReasonBinding

    private var reasonsList: List<AppointmentCloseReason>? = null
    private var reasonsAdapter: ReasonsAdapter? = null

    private val appointmentUseCase = AppointmentUseCase()

    /**
     * The cast happens on first use and throws if the fragment is hosted by any other activity.
     */
    private val closeAppointmentActivity: CloseAppointmentActivity by lazy { activity as CloseAppointmentActivity }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentCloseAppointmentReasonBinding.inflate(inflater,container, false)
        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init data
        loadCloseReasons()
        // This runs before the reasons arrive, so the button starts enabled only if the activity
        // already kept a reason from an earlier visit.
        refreshSubmitButtonState()

        // buttons actions
        bindings.btnSubmit.setOnClickListener {
            findNavController().navigate(
                CloseAppointmentReasonFragmentDirections.navigateToCloseAppointmentDetails()
            )
        }
    }

    private fun loadCloseReasons() {

        // On failure the error is logged with Timber and the list stays empty, which leaves submit
        // disabled unless a reason was kept earlier.
        appointmentUseCase.getAppointmentCloseReasons(AppointmentCloseType.FOLLOW_UP_REFUSAL)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(handleError(WeakReference(this)))
            .subscribe({ reasons ->

                reasonsList = reasons
                displayReasons()
            }, { error -> Timber.e(error) })
    }

    private fun displayReasons() {
        // Nothing is drawn until the load has stored a list.
        val reasons = reasonsList ?: return

        bindings.rvReasons.layoutManager = LinearLayoutManager(context)

        reasonsAdapter = ReasonsAdapter(reasons, object: ReasonsAdapter.Listener{
            override fun selectedReasonChanged(newValue: AppointmentCloseReason?) {
                // The choice is written to the activity so that refreshSubmitButtonState and later
                // screens read the same value.
                closeAppointmentActivity.selectedReason = newValue

                refreshSubmitButtonState()
            }
        })

        // This restores an earlier choice. A non-null value differs from the adapter's initial
        // null, so the setter fires the listener, which writes the same value back and refreshes
        // the button.
        reasonsAdapter?.selectedReason = closeAppointmentActivity.selectedReason

        bindings.rvReasons.adapter = reasonsAdapter
    }

    private fun refreshSubmitButtonState() {

        bindings.btnSubmit.isEnabled = closeAppointmentActivity.selectedReason != null
    }
}
