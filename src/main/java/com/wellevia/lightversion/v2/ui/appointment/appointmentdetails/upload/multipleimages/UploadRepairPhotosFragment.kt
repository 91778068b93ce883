/*
 * Requires at least minimumImageCount photos before the done and secondary buttons are enabled.
 * Each change to the list recomputes screenState (DEFAULT below the minimum, VALID at or above it)
 * and then redraws a note that depends on how many images there are. Unlike the parent class, the
 * images are attached to the appointment all at once in assignImagesToAppointment.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment.ScreenState
import com.bridelor.technicians.data.model.entities.Image
import io.reactivex.rxjava3.core.Observable

class UploadRepairPhotosFragment : MultipleImagesUploadFragment2() {

    val minimumImageCount = 2

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvSubtitle.text = "Upload 2 or more photos from this appointment"
        bindings.tvSubtitle.show()
        bindings.customContentPlaceholder.hide()
        // Runs after super.onViewCreated, which sets DEFAULT, so existing images of 2 or more turn
        // the state VALID at once.
        determineScreenState()
        updateDescriptionText()
    }

    /**
     * Picks one of three cases from the image count. 0 gives the general reminder, 1 gives "Almost
     * there", and 2 or more hides the view. In that last case the text, color 0 and padding are
     * still applied to the hidden view.
     */
    private fun updateDescriptionText() {
        bindings.tvButtonsDescription.show()
        var description = ""
        var textColor = 0
        var backgroundColor = 0
        val noteTitle = "Important note"

        if ((images?.size ?: 0) == 0) {
            textColor = Color.parseColor("#46475C")
            backgroundColor = Color.parseColor("#F7F7F8")
            description =
                "Make sure to take and upload clear pictures of all details and completed work related from this appointment."
        } else if ((images?.size ?: 0) < minimumImageCount) {
            textColor = Color.parseColor("#017AFF")
            backgroundColor = Color.parseColor("#E4F1FF")
            description = "Almost there! Please upload multiple photos to proceed"
        } else {
            bindings.tvButtonsDescription.hide()
        }

        // The note title is styled with a bold font resource, and the description follows on a new
        // line.
        bindings.tvButtonsDescription.text = "$noteTitle\n$description".withFont(
            requireContext(),
            noteTitle,
            R.font.circular_pro_bold
        )
        bindings.tvButtonsDescription.setTextColor(textColor)
        bindings.tvButtonsDescription.background =
            context?.getDrawable(R.drawable.upload_image_note_background)

        (bindings.tvButtonsDescription.background as? GradientDrawable)?.setColor(backgroundColor)

        bindings.tvButtonsDescription.gravity = Gravity.CENTER

        val px = 13.getPx()
        bindings.tvButtonsDescription.setPadding(px, px, px, px)
    }

    /**
     * Makes one addAppointmentImage call per image and zips them, emitting true once every call
     * has emitted. With no appointmentId it emits false. With a null or empty list, RxJava's zip
     * completes without emitting anything.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return appointmentId?.let { id ->
            Observable.zip(images?.map { image ->
                appointmentUseCase.addAppointmentImage(id, image.url, s3Bucket)
                    .map { true }
            } ?: listOf()) { true }
        } ?: Observable.just(false)
    }

    /**
     * This override replaces the parent's version, so neither the base removal handling nor the
     * switch to VALID happens. The state is left to determineScreenState.
     */
    override fun onImageRemoved(image: Image) {
        // Intentionally left empty.
    }

    override fun onImagesChanged() {
        super.onImagesChanged()
        // Runs after super.onImagesChanged, which has already called refreshScreenState with the
        // old state.
        determineScreenState()
        updateDescriptionText()
    }

    private fun determineScreenState() {
        // With the minimum of 2: 0 or 1 images gives DEFAULT, and 2 or more gives VALID.
        screenState = if ((images?.size ?: 0) < minimumImageCount) {
            ScreenState.DEFAULT
        } else {
            ScreenState.VALID
        }
    }

    override fun refreshScreenState() {
        // The parent sets visibility first, and this method then adds the enabled state so that
        // both buttons can be tapped only in VALID.
        super.refreshScreenState()
        when (screenState) {
            ScreenState.VALID -> {
                bindings.btnDone?.isEnabled = true
                bindings.btnSecondary?.isEnabled = true
            }
            else -> {
                bindings.btnDone?.isEnabled = false
                bindings.btnSecondary?.isEnabled = false
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?): UploadRepairPhotosFragment {
            return UploadRepairPhotosFragment().apply {
                arguments = bundle
            }
        }
    }
}
