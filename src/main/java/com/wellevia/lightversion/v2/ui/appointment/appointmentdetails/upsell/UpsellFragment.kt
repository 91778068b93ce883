/*
 * Shows upsell services for an appointment's customer devices. newInstance stores the appointment
 * id and a Parceler-wrapped device list in the arguments, and the lazy properties read them back
 * under the same keys. onCreateView inflates the binding and hands its root to the base class, and
 * onViewCreated then calls loadUpsells. setDoneButtonState compares the adapter's current services
 * with originalUpsellsList to enable or disable the Done button, so mRecyclerAdapter must be
 * assigned before it runs.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upsell

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentUpsellBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import org.parceler.Parcels

class UpsellFragment : BaseFragment() {
    private val appointmentId by lazy {
        // getInt returns 0 for a missing key, so this throws only when there are no arguments at
        // all.
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("UpsellFragment fragment must have a appointmentId")
    }
    private val customerDevices by lazy {
        Parcels.unwrap<List<CustomerDevice>>(arguments?.getParcelable(BundleKeys.CUSTOMER_DEVICES.toString()))
            ?: throw Exception("UpsellFragment fragment must have a customerDevices")
    }

    lateinit var bindings: FragmentUpsellBinding
    private val appointmentUseCase = AppointmentUseCase()
    /**
     * Baseline list that setDoneButtonState compares the adapter's current services against.
     */
    private val originalUpsellsList: List<Service> = arrayListOf()


    lateinit var mRecyclerAdapter: UpsellRecyclerAdapter

    companion object {
        @JvmStatic
        fun newInstance(apptId: Int, customerDevices: List<CustomerDevice>) =
            UpsellFragment().apply {
                arguments = Bundle().apply {
                    putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
                    putParcelable(BundleKeys.CUSTOMER_DEVICES.toString(), Parcels.wrap(customerDevices))
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentUpsellBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)

        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUpsells()
    }

    private fun setDoneButtonState(){
        // flatten joins the per-device lists in map order, so {A:[s1], B:[s2,s3]} becomes
        // [s1,s2,s3].
        val values = mRecyclerAdapter.upsells.values.flatten()

        // List equality checks order and each element's equals, so Done is enabled only when the
        // current services differ from the baseline.
        bindings.btnDone.isEnabled = values != originalUpsellsList
    }

    private fun loadUpsells() {
    }
}
