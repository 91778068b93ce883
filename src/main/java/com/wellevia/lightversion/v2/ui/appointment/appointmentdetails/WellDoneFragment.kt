/*
 * Shows a screen of the appointment flow that hides the sheet header, blocks sliding and peeks at
 * a fixed height. Its finish button sets the host flow activity's screen state to DONE.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellevia.lightversion.databinding.FragmentAppointmentWellDoneBinding
import com.wellevia.lightversion.ui.extentions.getPx

import io.reactivex.rxjava3.core.Observable

class WellDoneFragment :
    BaseAppointmentFlowFragment()
{

    /**
     * Assigned in onCreateView, so onViewCreated may read it only after onCreateView has run.
     */
    lateinit var bindings: FragmentAppointmentWellDoneBinding

    override val showSheetHeader: Boolean = false
    override val shouldAllowSheetSliding: Boolean = false
    /**
     * Emits a single value, 400.getPx(), once to whoever subscribes.
     */
    override val peekHeight: Observable<Int> = Observable.just(400.getPx())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentAppointmentWellDoneBinding.inflate(inflater, container, false)
        // The base class's creation hook gets the inflated root before it is returned to the
        // framework.
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindings.btnFinish.setOnClickListener {
            getAppointmentActivity().screenState = AppointmentFlowActivity.ScreenState.DONE
        }
    }

}
