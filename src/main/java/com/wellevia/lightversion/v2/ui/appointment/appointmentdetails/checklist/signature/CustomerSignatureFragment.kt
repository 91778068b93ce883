/*
 * Shows a signature screen for one checklist step: it fills in the title, a device-and-date
 * subtitle and a disclaimer, restores any stored signature or else calls showSignaturePopup, and
 * loads a price through simulatePrice. The pad's listener records the first edit in
 * signatureWasEdited and calls validate, which enables Done and labels it "Next" or "Submit". When
 * Done is tapped, an edited signature, or one with no stored URL, is rendered to a bitmap and
 * uploaded to S3. The URL and recolored SVG are then stored on checklistItem, saveChecklist runs,
 * and saveChecklistToServer follows. An untouched stored signature goes straight to
 * saveChecklistToServer.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentCustomerSignatureBinding
import com.wellevia.lightversion.v2.extensions.bitmapFromSVG
import com.wellevia.lightversion.v2.extensions.toBitmap
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.AppointmentChecklistActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.ChecklistViewModel
import com.github.gcacace.signaturepad.views.SignaturePad
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.entities.ChecklistType
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.toTempFile
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CustomerSignatureFragment : Hilt_CustomerSignatureFragment() {

    @Inject
    lateinit var checklistUseCase: ChecklistUseCase
    @Inject
    lateinit var s3UseCase: S3UseCase

    /**
     * Assigned in onCreateView, so any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var signatureBindings: FragmentCustomerSignatureBinding
    private val args: CustomerSignatureFragmentArgs by navArgs()
    private val appointmentUseCase = AppointmentUseCase()
    /**
     * Lazy, so the view model is built only on first use in getDisclaimer, after the injected
     * checklistUseCase is available.
     */
    private val checklistViewModel by lazy { ChecklistViewModel(checklistUseCase) }

    /**
     * Stays false until the first stroke. While false and a stored signature exists, the pad shows
     * the restored bitmap, Done reads "Next" and no upload happens.
     */
    private var signatureWasEdited = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        signatureBindings = FragmentCustomerSignatureBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(signatureBindings.root)
        return signatureBindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Title
        signatureBindings.tvTitle.text = args.title
        //Subtitle
        val deviceName = checklistActivity?.selectedChecklistItem?.customerDevice?.device?.title.toString()
        // Uses the full month name in the device's default locale.
        val currentDate = SimpleDateFormat("MMMM dd, yyyy").format(Date())
        signatureBindings.tvSubtitle.text = "$deviceName | $currentDate"
        // Description
        signatureBindings.tvDescription.text = getDisclaimer()
        // Button
        signatureBindings.btnDone.setOnClickListener { uploadSignatureScreeshoot() }
        signatureBindings.btnClearSignature.setOnClickListener { signatureBindings.signaturePad.clear() }

        fillExistingSignature()

        // Keep the measured height as the minimum height, then let the container wrap its content.
        signatureBindings.signatureScreenshootContainer.postDelayed({
            val containerHeight = signatureBindings.signatureScreenshootContainer.height
            signatureBindings.signatureScreenshootContainer.minHeight = containerHeight
            if (containerHeight > 0) {
                val lp = signatureBindings.signatureScreenshootContainer.layoutParams as ConstraintLayout.LayoutParams
                lp.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                signatureBindings.signatureScreenshootContainer.layoutParams = lp
            }
        }, 100)

        val signaturePad = signatureBindings.signaturePad
        signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // The first stroke wipes the restored bitmap so the new signature is not drawn
                // over the old one.
                if (!signatureWasEdited) {
                    // When it's the first time that is edited, it clears the saved signature if any.
                    signatureBindings.signaturePad.clear()
                }
                signatureWasEdited = true
                validate() }
            override fun onClear() { validate() }
            override fun onSigned() { validate() }
        })

        // Price
        val appointmentId = (activity as? AppointmentChecklistActivity)?.appointmentId
        // No price is requested when the host is not an AppointmentChecklistActivity or has no
        // appointmentId.
        appointmentId?.let {
            appointmentUseCase.simulatePrice(appointmentId = it)
                .applySchedulers(this)
                .handleError(this)
                .subscribe({ response ->
                    val price = response.first.currentAppointment.totalPriceWithTax
                    // The price view is found through view, so nothing is set if the view is
                    // already gone when the response arrives.
                    this@CustomerSignatureFragment.view?.findViewById<TextView>(R.id.tvPrice)?.text = price.toFloat().formatPrice()
                }, { Timber.e(it)})
        }
        // Sets the initial button state for either a restored or an empty pad.
        validate()
    }

    private fun uploadSignatureScreeshoot() {
        // Returns without doing anything when the fragment is detached or has no checklist
        // activity.
        val context = context ?: return
        checklistActivity ?: return
        // Recolor the signature strokes with the pen color.
        val penColor = "#${Integer.toHexString(ContextCompat.getColor(context, R.color.signature_pad_pen_color)).removePrefix("ff")}"
        // Every occurrence of the text "black" in the SVG is replaced, not only stroke attributes.
        val newSignatureSVG = signatureBindings.signaturePad.signatureSvg.replace("black", (penColor))

        val existingSignatureScreenshootUrl = checklistItem?.signaturesScreenshootS3Url?.get(getChecklistType())

        // Let's continue only if the user changed the signature
        // or if there is no previously saved screenshoot url.
        if (signatureWasEdited or existingSignatureScreenshootUrl.isNullOrEmpty()) {
            // The whole container is captured, not only the pad, so anything else drawn inside it
            // ends up in the uploaded image.
            signatureBindings.signatureScreenshootContainer.toBitmap(requireActivity())
                .flatMap {
                    Timber.d("uploadSignatureScreeshoot: Got the bitmap. Uploading it to server")
                    val tempFile = it.toTempFile()
                    s3UseCase.uploadImage(S3BucketType.CHECKLIST_SIGNATURE, tempFile)
                }
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(handleError(WeakReference<ErrorViewer?>(this), "Signature could not be saved"))
                .compose(linkButton(signatureBindings.btnDone))
                .subscribe({
                    // Only a completed upload with a non-empty URL is recorded. Any other result
                    // leaves the screen where it is.
                    if (it.completed and (it.result.isNullOrEmpty().not())) {
                        // The non-null assertion throws when the checklist type is null.
                        checklistItem?.addSignatureScreenshootS3Url(getChecklistType()!!, it.result!!)
                        // Stores the recolored SVG under the checklist type, replacing any earlier
                        // entry, so getExistingSignature restores it next time.
                        getChecklistType()?.let { type -> checklistItem?.let { it.signatureSVG += (type to newSignatureSVG) } }

                        checklistActivity?.saveChecklist()

                        onSignatureUploadCompleted()
                    }
                }, { Timber.e(it)})
        } else {
            // The signature wasn't edited and already saved.
            onSignatureUploadCompleted()
        }
    }

    private fun validate() {
        var enable = signatureBindings.signaturePad.isEmpty.not()
        signatureBindings.btnDone.isEnabled = enable
        signatureBindings.btnClearSignature.visibility = if (enable) View.VISIBLE else View.GONE

        // Each call decodes the stored SVG again, and validate runs on every signing event.
        if ((getExistingSignature() != null) and (signatureWasEdited.not())) {
            signatureBindings.btnDone.text = "Next"
        } else {
            signatureBindings.btnDone.text = "Submit"
        }
    }


    /**
     * Only PRE and POST have a title; any other type yields null.
     */
    override fun getIssuesDescriptionTitle() = when (getChecklistType()) {
        ChecklistType.PRE -> "Issues found"
        ChecklistType.POST -> "Issues status"
        else -> null
    }

    /**
     * PRE and POST lead to their own device-selection screens; any other type gives no direction.
     */
    override fun nextStepDirection() = when (getChecklistType()) {
        ChecklistType.PRE -> CustomerSignatureFragmentDirections.navigateToPreDeviceSelection()
        ChecklistType.POST -> CustomerSignatureFragmentDirections.navigateToPostDeviceSelection()
        else -> null
    }

    /**
     * A restored signature returns early, so the popup appears only when no SVG is stored for this
     * checklist type.
     */
    private fun fillExistingSignature() {
        getExistingSignature()?.let {
            signatureBindings.signaturePad.setSignatureBitmap(it)
            return
        }

        showSignaturePopup()
    }

    private fun getExistingSignature() = checklistItem?.signatureSVG?.get(getChecklistType())?.bitmapFromSVG()

    private fun getDisclaimer() = checklistViewModel.signatureExplanationText(checklistActivity?.selectedChecklistItem?.customerDevice, this.getChecklistType(), checklistActivity?.selectedChecklistItem)

    private fun onSignatureUploadCompleted() { saveChecklistToServer() }
}
