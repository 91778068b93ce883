/*
 * Requires at least one photo of the property before the flow continues, on top of a multi-image
 * upload screen. Adding or removing an image recomputes the screen state, and refreshScreenState
 * enables Done only when the state is VALID. After a successful upload the fragment sets RESULT_OK
 * on the activity and leaves. Opened from the wizard, it first marks the appointment ARRIVED and
 * then removes itself with a slide-down animation. Otherwise it finishes its activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages.MultipleImagesUploadFragment2
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.constants.AppointmentState
import com.bridelor.technicians.data.model.entities.Image

class ProofOfArrivalFragment : MultipleImagesUploadFragment2() {

    override val s3Bucket = S3BucketType.APPOINTMENT_NO_SHOW

    private val minimumImageCount = 1

    /**
     * Read once, on first access; missing arguments or a missing key give false.
     */
    private val showFromWizzard: Boolean by lazy {
        arguments?.getBoolean("SHOW_FROM_WIZZARD")
            ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setPadding()

        bindings.tvTitle.text = "Before you start"

        bindings.tvSubtitle.text =
            "Please take a photo of the property from the outside to confirm on-site arrival."
        bindings.tvSubtitle.visibility = View.VISIBLE

        bindings.btnBack.setOnClickListener {
            closeScreen()
        }

        // Runs at start so that Done stays disabled until a photo exists.
        determineScreenState()

    }

    override fun onImagesChanged(){
        super.onImagesChanged()
        determineScreenState()
    }

    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        determineScreenState()
    }

    override fun onFlowFinishedWithSuccess(data: Intent?, resultCode: Int) {
        // The result is set before either exit path, so it is in place whenever the activity
        // finishes.
        activity?.setResult(Activity.RESULT_OK)

        goToNextScreen()
    }


    private fun setPadding() {
        // Adds top padding of 40 through dpToPx and leaves the other sides at zero.
        view?.setPadding(0, dpToPx(40), 0, 0)
    }

    private fun determineScreenState() {
        screenState =
            if ((images?.size ?: 0) < minimumImageCount)
                BaseImageUploadFragment.ScreenState.DEFAULT
            else BaseImageUploadFragment.ScreenState.VALID
    }

    override fun refreshScreenState(){
        super.refreshScreenState()

        // Any state other than VALID, DEFAULT included, disables Done.
        if(screenState == BaseImageUploadFragment.ScreenState.VALID) {
            bindings.btnDone.isEnabled = true
        } else {
            bindings.btnDone.isEnabled = false
        }
    }

    // --------------------------------------------------------------------------------------------
    // ---- NAVIGATION ----------------------------------------------------------------------------
    // --------------------------------------------------------------------------------------------

    private fun goToNextScreen() {

        if (showFromWizzard) {
            (activity as? AppointmentFlowActivity)?.setAppointmentState(AppointmentState.ARRIVED, bindings.btnDone){ closeScreen() }
        } else {
            closeScreen()
        }
    }

    private fun closeScreen(){
        // In the wizard only this fragment is removed and the host activity keeps running.
        // Otherwise the whole activity finishes. The back button follows the same rule.
        if(showFromWizzard)
            activity
                ?.supportFragmentManager
                ?.beginTransaction()
                ?.setCustomAnimations(R.anim.enter_from_bottom, R.anim.exit_to_bottom)
                ?.remove(this)
                ?.commit()
        else
            activity?.finish()
    }
}
