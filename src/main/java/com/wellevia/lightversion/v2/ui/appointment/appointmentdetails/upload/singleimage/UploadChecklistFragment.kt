/*
 * Checklist upload screen built on the multiple-image upload fragment. onViewCreated fills in the
 * subtitle and a styled note, and each change to images recomputes screenState from whether the
 * list has entries. Its refreshScreenState runs after the base version: it enables both buttons
 * and hides the note only when the state is VALID. When images are assigned, only those with id 0
 * are attached to the appointment, all in parallel.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.singleimage

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.withFont
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.multipleimages.MultipleImagesUploadFragment2
import com.bridelor.technicians.data.model.entities.Image

import io.reactivex.rxjava3.core.Observable

class UploadChecklistFragment : MultipleImagesUploadFragment2() {

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle?) = UploadChecklistFragment().also {
            it.arguments = bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvSubtitle.text = "Upload a clear photo of the required checklist"
        bindings.tvSubtitle.show()
        bindings.customContentPlaceholder.hide()

        determineScreenState()
        // withFont applies the bold font to the "Important note" heading inside the longer text.
        bindings.tvButtonsDescription.text =
            "Important note\nA checklist is required on every completed appointment. If you don't have a copy of the required checklist, please email\nengagement@company.example".withFont(
                requireContext(),
                "Important note",
                R.font.circular_pro_bold
            )

        bindings.tvButtonsDescription.setTextColor(Color.parseColor("#46475C"))
        bindings.tvButtonsDescription.background = context?.getDrawable(R.drawable.upload_image_note_background)
        bindings.tvButtonsDescription.gravity = Gravity.CENTER
        bindings.tvButtonsDescription.show()
        // Uses the same padding on all four sides, with 13 converted through getPx.
        bindings.tvButtonsDescription.setPadding(13.getPx(), 13.getPx(), 13.getPx(), 13.getPx())

    }

    override fun assignImagesToAppointment(): Observable<Boolean> {
        // Each image with id 0 becomes one addAppointmentImage call mapped to true, and zip emits
        // true once every call has emitted. Without an appointmentId, the result is false; with no
        // id-0 images, zip has no sources to wait on.
        return appointmentId?.let { appointmentId ->
            return Observable.zip(this.images?.filter { it.id == 0 }?.map {
                appointmentUseCase.addAppointmentImage(
                    appointmentId = appointmentId,
                    imageUrl = it.url,
                    type = s3Bucket
                ).map { true }
            }
                ?: listOf()) { true }
        } ?: Observable.just(false)
    }

    override fun onImagesChanged() {
        super.onImagesChanged()
        determineScreenState()
    }

    private fun determineScreenState() {
        // A null or empty list gives DEFAULT; one or more images give VALID.
        screenState = if (this.images.isNullOrEmpty()) ScreenState.DEFAULT else ScreenState.VALID
    }

    override fun refreshScreenState() {
        super.refreshScreenState()
        // Runs after the base refresh, so these button and note settings win over the base ones.
        when (screenState) {
            ScreenState.VALID -> {
                bindings.btnDone?.isEnabled = true
                bindings.btnSecondary?.isEnabled = true
                bindings.tvButtonsDescription?.hide()
            }
            else -> {
                bindings.btnDone?.isEnabled = false
                bindings.btnSecondary?.isEnabled = false
                bindings.tvButtonsDescription?.show()
            }
        }
    }

    /**
     * Left empty, so a removal does not reach the parent class's handling from this screen.
     */
    override fun onImageRemoved(image: Image) {}
}
