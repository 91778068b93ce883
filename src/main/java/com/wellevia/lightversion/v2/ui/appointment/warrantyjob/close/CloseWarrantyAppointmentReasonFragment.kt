/*
 * Shows the reasons for declining a warranty claim and passes the chosen one on. When the view is
 * created, it fetches the CLAIM_DECLINE reasons, stores them and builds a WarrantyReasonsAdapter.
 * Tapping a row writes the reason into the host CloseWarrantyAppointmentActivity and navigates to
 * the details screen, which reads it from there.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob.close

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.databinding.FragmentCloseWarrantyAppointmentReasonBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import timber.log.Timber
import java.lang.ref.WeakReference

class CloseWarrantyAppointmentReasonFragment : BaseFragment() {

    lateinit var bindings: FragmentCloseWarrantyAppointmentReasonBinding

    private val appointmentUseCase: AppointmentUseCase = AppointmentUseCase()
    /**
     * Resolved on first use, on a tap, and it throws if the fragment is not attached to a
     * CloseWarrantyAppointmentActivity at that moment.
     */
    private val closeAppointmentActivity: CloseWarrantyAppointmentActivity by lazy { activity as CloseWarrantyAppointmentActivity }

    /**
     * Stays null until the fetch succeeds, and displayReasons shows nothing while it is null.
     */
    private var reasonsList: List<AppointmentCloseReason>? = null
    private var reasonsAdapter: WarrantyReasonsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        bindings = FragmentCloseWarrantyAppointmentReasonBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            actionsDuringViewCreation(root)
        }
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadCloseReasons()

    }

    private fun loadCloseReasons() {
        appointmentUseCase.getAppointmentCloseReasons(AppointmentCloseType.CLAIM_DECLINE)
            .compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(handleError(WeakReference(this)))
            .subscribe({ replyReasonsList ->
                reasonsList = replyReasonsList
                // Called only after the list is stored, because displayReasons reads the field
                // rather than taking a parameter.
                displayReasons()
            }, {
                Timber.e(it)
            })
    }

    private fun displayReasons() {
        val list = reasonsList ?: return
        // The layout manager and adapter are set anew each time, so a repeated fetch replaces the
        // list rather than adding to it.
        bindings.rvReasons.layoutManager = LinearLayoutManager(context)
        reasonsAdapter = WarrantyReasonsAdapter(
            list, object : WarrantyReasonsAdapter.ItemListener {
                override fun onReasonSelected(reason: AppointmentCloseReason) {
                    // The reason must be stored before navigating, since the details fragment
                    // reads selectedReason from the activity and returns early when it is null.
                    closeAppointmentActivity.selectedReason = reason
                    findNavController().navigate(
                        CloseWarrantyAppointmentReasonFragmentDirections.navigateToCloseWarrantyAppointmentDetails()
                    )
                }
            }
        )
        bindings.rvReasons.adapter = reasonsAdapter
    }

}
