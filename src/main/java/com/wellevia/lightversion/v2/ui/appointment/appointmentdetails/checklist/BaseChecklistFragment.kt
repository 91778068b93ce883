/*
 * Base for checklist screens hosted by AppointmentChecklistActivity. It reads the selected
 * checklist item, checklist type, use case and appointment id from that host activity, and shifts
 * its own view down by the toolbar height once the view exists. Its two save paths send the
 * checklist to the server through one Rx chain that ties the done button to the request and routes
 * errors. On success that chain calls goToNextStep, which subclasses override.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.domain.utils.rx.LoadingButton
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import java.lang.ref.WeakReference

@AndroidEntryPoint
abstract class BaseChecklistFragment: Hilt_BaseChecklistFragment() {

    /**
     * The safe cast yields null when the fragment is not in this activity, so the accessors below
     * return null instead of throwing.
     */
    val checklistActivity get() = activity as? AppointmentChecklistActivity
    val checklistItem get() = checklistActivity?.selectedChecklistItem
    fun getChecklistType(): ChecklistType? = checklistActivity?.checklistType

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPadding()
    }

    /**
     * Sets the top margin to the toolbar height, or 0 when there is no host or binding. The view's
     * layout params must be FrameLayout.LayoutParams, so the fragment has to sit in a FrameLayout
     * container.
     */
    open fun setPadding() {
        val offset = checklistActivity?.binding?.toolbar?.height ?: 0
        val params = view?.layoutParams as FrameLayout.LayoutParams
        params.setMargins(0, offset, 0, 0)
        view?.layoutParams = params
    }

    /**
     * Does nothing if the item, type, use case or appointment id is missing. Otherwise it saves
     * through the activity first, then saves the selected device's checklist on the server.
     */
    protected fun saveChecklistToServer() {
        val checklist = checklistItem ?: return
        val checklistType = getChecklistType() ?: return
        val useCase = checklistActivity?.checklistUseCase ?: return
        val appointmentId = checklistActivity?.appointmentId ?: return

        checklistActivity?.saveChecklist()

        // The btnDone lookup passes null to linkButton when the view or button is absent. The
        // success callback moves to the next step, and the error callback only logs.
        useCase.saveChecklistForDevice(appointmentId, checklist, checklistType)
            .compose(applySchedulers(WeakReference(this)))
            .compose(
                linkButton(view?.findViewById<View>(R.id.btnDone) as LoadingButton?)
            )
            .compose(handleError(WeakReference(this), "Checklist could not be saved"))
            .subscribe({ goToNextStep() }, { Timber.e(it)})
    }

    /**
     * Saves the checklist for the whole appointment, so it needs no selected item and skips the
     * activity's saveChecklist call.
     */
    protected fun saveChecklistToServerForAllDevices() {
        val checklistType = getChecklistType() ?: return
        val useCase = checklistActivity?.checklistUseCase ?: return
        val appointmentId = checklistActivity?.appointmentId ?: return

        useCase.saveChecklistAppointment(appointmentId, checklistType)
            .compose(applySchedulers(WeakReference(this)))
            .compose(
                linkButton(view?.findViewById<View>(R.id.btnDone) as LoadingButton?)
            )
            .compose(handleError(WeakReference(this), "Checklist could not be saved"))
            .subscribe({ goToNextStep() }, { Timber.e(it)})
    }

    /**
     * Hook that runs after a successful save; it does nothing by default.
     */
    open fun goToNextStep() {}

    /**
     * Without a fragment manager, the popup is silently not shown.
     */
    fun showSignaturePopup() {
        val manager = fragmentManager ?: return
        BottomSheetMessageDialog.newInstance(
            getString(R.string.make_sure_customer_signs),
            "",
            arrayListOf("", "OK, Got It!")
        ).show(manager, "message-dialog")
    }
}
