/*
 * Walks a job claim through a location-permission check, an optional timeslot picker and a
 * confirmation dialog. claimJob is the entry point. Without location permission it shows the
 * foreground location popup and stops. Otherwise it opens the timeslot picker or goes straight to
 * confirmation. Both dialogs first check the current user's work model, and prospect users get a
 * prospect popup instead. When either dialog is dismissed with RESULT_OK, the host activity gets
 * RESULT_OK and finishes.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.app.Activity
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupClickListener
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.ClaimJobPopupFragment
import com.wellevia.lightversion.v2.ui.appointment.claimjob.popup.DialogType
import com.wellevia.lightversion.v2.ui.appointment.claimjob.selecttimeslot.SelectTimeslotDialog
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AvailableJobTimeslot
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.usecases.LocationUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.lang.ref.WeakReference

class ClaimJobManagerImpl : ClaimJobManager {
    private val userUseCase = UserUseCase()
    /**
     * The user is captured once when this manager is built, and both dialog paths read this stored
     * value rather than looking the user up again.
     */
    private val user = userUseCase.currentUser

    override fun claimJob(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        selectedTimeslot: AvailableJobTimeslot?,
        analyticsEvent: AnalyticsEvent
    ) {
        // The use case holds the activity only through a weak reference. It is used here solely
        // for the permission check.
        val locationUseCase = LocationUseCase(WeakReference(baseActivity))
        if (!locationUseCase.hasLocationPermission()) {
            baseActivity.showForegroundLocationPopup(baseActivity.getString(R.string.location_popup_claim_screen_message), false, true)
            return
        }
        // The picker opens only for an appointment with several timeslots when none was chosen
        // yet. A single-timeslot appointment goes to confirmation with a null timeslot, and an
        // already chosen slot is passed through as is.
        if (appt.hasMultipleTimeslots && selectedTimeslot == null) {
            showSelectTimeslotDialog(baseActivity, appt, roleId, analyticsEvent)
            return
        } else {
            showConfirmationDialog(baseActivity, appt, roleId, analyticsEvent, selectedTimeslot)
        }
    }

    override fun showConfirmationDialog(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        analyticsEvent: AnalyticsEvent,
        selectedTimeSlot: AvailableJobTimeslot?
    ) {
        // This requires a current user. A null work model skips the prospect check, so such users
        // go on to the normal confirmation dialog.
        user!!.workModel?.let {
            if (it == User.WorkModel.WORK_MODEL_PROSPECT.id) {
                showConfirmDialogForProspectUser(baseActivity)
                // The return leaves showConfirmationDialog entirely, so prospect users never see
                // ConfirmClaimFragment.
                return
            }
        }
        ConfirmClaimFragment.newInstance(
            apptId = appt.id,
            roleId = roleId,
            claimAnalyticsEvent = analyticsEvent,
            selectedTimeslot = selectedTimeSlot
        )
            .also {
                it.show(
                    baseActivity.supportFragmentManager,
                    "claim-job-dialog"
                )
                // The listener is attached right after show and is called with the dialog's result
                // code when it is dismissed.
                it.listener = object : BaseDialogFragment.Listener {
                    override fun dismissed(resultCode: Int?) {
                        // Only RESULT_OK closes the screen. A null or any other code leaves the
                        // activity open so the user can continue.
                        if (resultCode == Activity.RESULT_OK) {
                            baseActivity.setResult(Activity.RESULT_OK)
                            baseActivity.finish()
                        }
                    }
                }
            }
    }

    /**
     * The popup's three button callbacks are empty, so no button press triggers any action from
     * this class.
     */
    private fun showConfirmDialogForProspectUser(baseActivity: BaseActivity) {
        ClaimJobPopupFragment.newInstance(
            DialogType.PROSPECT_USER.id,
            object : ClaimJobPopupClickListener {
                override fun onFirstButtonClick() {}

                override fun onSecondButtonClick() {}

                override fun onSingleButtonClick() {}
            }
        )
            .also { dialogFragment ->
                dialogFragment.show(baseActivity.supportFragmentManager, dialogFragment.tag)
            }
    }

    /**
     * Show the dialog to select a timeslot for the appointment
     */
    override fun showSelectTimeslotDialog(
        baseActivity: BaseActivity,
        appt: Appointment,
        roleId: Int,
        analyticsEvent: AnalyticsEvent
    ) {
        // This is the same prospect gate as in showConfirmationDialog, because the picker can also
        // be reached directly through this public override.
        user!!.workModel?.let {
            if (it == User.WorkModel.WORK_MODEL_PROSPECT.id) {
                showConfirmDialogForProspectUser(baseActivity)
                return
            }
        }
        // The picker receives the whole appointment rather than just its id, because it needs the
        // available timeslots.
        SelectTimeslotDialog.newInstance(appt, roleId, analyticsEvent).also {
            it.show(baseActivity.supportFragmentManager, "select-timeslot-dialog")
            it.listener = object : BaseDialogFragment.Listener {
                override fun dismissed(resultCode: Int?) {
                    if (resultCode == Activity.RESULT_OK) {
                        baseActivity.setResult(Activity.RESULT_OK)
                        baseActivity.finish()
                    }
                }
            }
        }
    }
}
