/*
 * Shows the proof-of-purchase photo step for the device picked in the checklist, using the
 * single-image upload screen it extends. The uploaded image URL is kept on that device's
 * proof-of-purchase attribute, which the host checklist activity holds. loadExistingImages reads
 * the attribute to restore an earlier photo. A successful upload writes the URL back and moves on
 * to device model input. Removing the image clears it again.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.pop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.BaseImageUploadFragment
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.upload.singleimage.BaseSingleImageUploadFragment
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.DeviceAttribute
import com.bridelor.technicians.data.model.entities.Image
import io.reactivex.rxjava3.core.Observable

class ProofOfPurchaseFragment : BaseSingleImageUploadFragment() {

    override val s3Bucket: S3BucketType = S3BucketType.PROOF_OF_PURCHASE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root view is moved down by a top margin equal to the toolbar height. The margin is 0
        // when the host activity or its toolbar is missing.
        setPadding()

        bindings.tvTitle.text = "Proof of purchase"
        val deviceName = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title

        val subtitle =
            "$deviceName" + "\n\n" +
                    "Please take a photo of the receipt or sales invoice for this device. (mandatory)"
        bindings.tvSubtitle.text = subtitle

        // The back button is hidden, so this step has no in-screen way back.
        bindings.btnBack.isVisible = false

        bindings.tvSubtitle.isVisible = true

    }

    private fun goToNextScreen() {
        val navDirections = ProofOfPurchaseFragmentDirections.navigateToDeviceModelInput()
        findNavController().navigate(navDirections)
    }

    /**
     * Emits true at once, so this step assigns nothing to the appointment itself; the URL lives
     * only on the attribute.
     */
    override fun assignImagesToAppointment(): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun onFlowFinishedWithSuccess(data: Intent?, resultCode: Int) {
        // With no selected image the flow stops here and does not navigate.
        val uploadedImage = selectedImage ?: return
        // Any earlier list is replaced by a one-element list holding the new URL.
        popAttribute?.imageUrls = listOf(uploadedImage.url)
        goToNextScreen()
    }

    private fun setPadding() {
        val toolbarHeight = checklistActivity?.binding?.toolbar?.height ?: 0
        // The cast requires the root's parent to lay it out with FrameLayout parameters.
        val params = (view?.layoutParams as FrameLayout.LayoutParams)
        params.setMargins(0, toolbarHeight, 0, 0)
        view?.layoutParams = params
    }

    override fun loadExistingImages(invalidateCache: Boolean) {
        val uploadedImageUrl = popAttribute?.imageUrls?.firstOrNull()
        if (uploadedImageUrl != null) {
            // Id 0 marks an image rebuilt from a stored URL rather than a fresh upload.
            val existingImage : Image = Image(0, uploadedImageUrl)
            images = mutableListOf(existingImage)
            // VALID lets the technician continue without taking the photo again.
            screenState = BaseImageUploadFragment.ScreenState.VALID
        }
    }

    /**
     * Is null whenever the fragment is hosted by any other activity.
     */
    private val checklistActivity: AppointmentChecklistActivity?
        get() = activity as? AppointmentChecklistActivity


    /**
     * Resolved once on first access and then cached, including a null result, so a later change of
     * the selected item is not seen here.
     */
    private val popAttribute: DeviceAttribute? by lazy {
        val checklistItem = checklistActivity?.selectedChecklistItem
        checklistItem?.customerDeviceAttributes?.find { it.type == DeviceAttribute.Type.PROOF_OF_PURCHASE }
    }

    override fun onImageRemoved(image: Image) {
        super.onImageRemoved(image)
        // Null rather than an empty list, so loadExistingImages finds no URL next time.
        popAttribute?.imageUrls = null
    }
}
