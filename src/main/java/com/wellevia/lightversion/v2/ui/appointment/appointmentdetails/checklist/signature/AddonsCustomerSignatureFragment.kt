/*
 * Collects the customer's signature for an appointment checklist, shows a per-device price summary
 * under it, and uploads a screenshot of the signed area. On view creation, a stored SVG signature
 * is put back on the pad, or a signature popup is shown. Once the screenshot container first has a
 * height, the price simulation fills the device list. Done either reuses an already uploaded
 * screenshot, or renders the container to a bitmap, uploads it to S3, stores its URL and SVG on
 * every checklist item and saves the checklist. The flag signatureWasEdited is shared by the pad
 * listener, validate and the upload path, and decides which of these happens.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.checklist.signature

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAddonsCustomerSignatureBinding
import com.wellevia.lightversion.v2.extensions.bitmapFromSVG
import com.wellevia.lightversion.v2.extensions.toBitmap
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.CloseAppointmentActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.github.gcacace.signaturepad.views.SignaturePad
import com.bridelor.technicians.data.S3BucketType
import com.bridelor.technicians.data.model.constants.ServiceEnum
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.data.model.entities.SimulatePriceViewModel
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.extensions.toTempFile
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.usecases.S3UseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.mapToGroupItem
import com.bridelor.technicians.domain.usecases.totalCostOfItems
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.ErrorViewer
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AddonsCustomerSignatureFragment : Hilt_AddonsCustomerSignatureFragment() {
    val args: CustomerSignatureFragmentArgs by navArgs()
    lateinit var bindings: FragmentAddonsCustomerSignatureBinding
    @Inject lateinit var checklistUseCase: ChecklistUseCase
    @Inject lateinit var userUseCase : UserUseCase
    @Inject lateinit var s3UseCase : S3UseCase
    /**
     * Stays false until the first stroke in this fragment instance. While false, a restored
     * signature counts as unchanged: Done reads "Next" and the upload is skipped if an S3 URL
     * already exists.
     */
    private var signatureWasEdited = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentAddonsCustomerSignatureBinding.inflate(inflater, container, false)
        // The binding is assigned first, so it already exists when the shared view-creation
        // actions run.
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.tvTitle.text = "Customer signature"

        bindings.btnDone.setOnClickListener {
            uploadSignatureScreeshoot()
        }
        bindings.btnClearSignature.setOnClickListener {
            bindings.signaturePad.clear()
        }
        // The signature is restored before the final validate call below, so the button state and
        // label match the restored signature.
        fillExistingSignature()

        bindings.signatureScreenshootContainer.addOnLayoutChangeListener(object :
            View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View?,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Fixes the container's current height as its minimum, so switching to
                // WRAP_CONTENT below cannot shrink it while the device list is still empty.
                val height = bindings.signatureScreenshootContainer.height
                bindings.signatureScreenshootContainer.minHeight = height

                // Layout passes can report a height of 0 before measuring. Only the first pass
                // with a real height loads the items, and the listener then removes itself so the
                // loading runs once.
                if (height > 0) {
                    bindings.signatureScreenshootContainer.layoutParams =
                        bindings.signatureScreenshootContainer.layoutParams.apply {
                            this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        }
                    // Posting defers loading the list until after the current layout pass ends.
                    this@AddonsCustomerSignatureFragment.view?.post {
                        displayChecklistItems()
                    }

                    bindings.signatureScreenshootContainer.removeOnLayoutChangeListener(this)
                }
            }
        })
        bindings.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {
                // The first stroke wipes the restored signature, so the customer signs on a blank
                // pad instead of over the old strokes.
                if(signatureWasEdited.not())
                {
                    bindings.signaturePad.clear()
                    signatureWasEdited = true
                }

                validate()
            }

            override fun onClear() {
                validate()
            }

            override fun onSigned() {
                validate()
            }

        })
        validate()
    }

    private fun displayChecklistItems() {
        // Stops quietly when the host checklist activity isn't available.
        val checklistActivity = checklistActivity ?: return
        val appointmentId = checklistActivity.appointmentId
        AppointmentUseCase().simulatePrice(appointmentId)
            .applySchedulers(this)
            .handleError(this)
            .linkButton(bindings.btnDone)
            .subscribe({ (price, appointment) ->
                val checklistItems = checklistActivity?.checklistItems ?: return@subscribe
                checklistItems.forEach { checklist ->
                    val deviceId = checklist.customerDevice.customerDeviceId
                    // Keeps this device's chargeable lines, dropping zero-total lines, coupons,
                    // discounts and service credit. Example: repair 80, diagnosis 30 and a coupon
                    // leave repair and diagnosis; since more than one is left, diagnosis is
                    // dropped and only repair remains. A lone diagnosis line is kept.
                    val items =
                        price.currentAppointment.priceIngredients.asSequence()
                            .filter { it.customerDeviceId == deviceId }
                            .filterNot { it.totalPrice == 0.0 }
                            .filterNot { it.serviceId == ServiceEnum.COUPON.id }
                            .filterNot { it.serviceId == ServiceEnum.DISCOUNT.id }
                            .filterNot { it.serviceCode == "service_credit" }
                            .toMutableList()
                            .also {
                                if (it.size > 1) {
                                    it.removeIf { priceIngredientViewModel ->  priceIngredientViewModel.serviceId == ServiceEnum.DIAGNOSIS.id }
                                }
                            }
                            .map {
                                it.mapToGroupItem(
                                    appointment.expediteServiceBonus?.formatPrice()
                                )
                            }
                    // The subtotal is taken from the mapped group items, so removed lines never
                    // count toward it.
                    val totalCost = items.totalCostOfItems()
                    checklist.simulatedIngrediemts = SimulatePriceViewModel.Group(
                        items = items,
                        subtotalPrice = totalCost,
                    )
                }
                // For a follow-up, the related appointment's total is shown as a negative credit,
                // e.g. 45.0 becomes -45.0f. NaN means no credit, either because this is not a
                // follow-up or because the related total is itself NaN.
                val creditToApply = if(appointment.isFollowUp && price.relatedAppointment.totalPriceWithTax.isNaN().not()) {
                    -price.relatedAppointment.totalPriceWithTax.toFloat()
                }
                else Float.NaN
                // Rows not tied to a device (device id 0), plus every coupon and discount, go in a
                // separate section. Prepayment lines are left out, and a missing payment shows as
                // 0.0.
                val servicesAndCouponsAndDiscounts = price.currentAppointment.priceIngredients.asSequence()
                    //Remove the prepayment so that it does not show
                    .filterNot{ it.serviceId == ServiceEnum.PREPAYMENT.id}
                    .filter { it.customerDeviceId == 0 || it.serviceId == ServiceEnum.COUPON.id ||  it.serviceId == ServiceEnum.DISCOUNT.id }
                    .map { OtherItems.ServiceRow(it.serviceName, it.payment ?: 0.0) }
                    .toList()
                bindings.rvCustomerDevices.layoutManager = LinearLayoutManager(context)
                // The adapter receives the checklist items whose groups were just filled in the
                // loop above, so that loop has to finish first.
                bindings.rvCustomerDevices.adapter = CustomerDeviceChecklistAdapter(
                    checklistItems = checklistItems,
                    appointmentPrice = price.currentAppointment.totalPriceWithTax.toFloat(),
                    otherServices =servicesAndCouponsAndDiscounts,
                    prepayedPrice = creditToApply,
                    checklistUseCase = checklistUseCase
                )
                // Each call adds a decoration built with 2 and the signature divider drawable; the
                // !! throws if the drawable cannot be loaded.
                bindings.rvCustomerDevices.addItemDecoration(DevicesItemDecoration(2).apply {
                    dividerDrawable = requireContext().getDrawable(R.drawable.signature_devices_divider)!!
                })
            }, {
                Timber.e(it)
            })
    }

    private fun uploadSignatureScreeshoot() {
        val context = context ?: return
        val checklistActivity = checklistActivity ?: return
        val appointmentId = checklistActivity.appointmentId
        // The pen colour is turned into ARGB hex, and the leading "ff" is removed when the colour
        // is fully opaque. Example: 0xFF1A2B3C gives "ff1a2b3c", then "1a2b3c", then "#1a2b3c".
        val penColor = Integer.toHexString(ContextCompat.getColor(context, R.color.signature_pad_pen_color)).removePrefix("ff")
        val color = "#$penColor"
        // The SVG is recoloured by replacing the word "black" with that hex value, so the saved
        // SVG matches the pen colour on screen.
        val svgSignature = bindings.signaturePad.getSignatureSvg().replace("black", color)
        val existingSignature = checklistActivity?.checklistItems?.firstOrNull()?.signaturesScreenshootS3Url?.get(getChecklistType())
        // An unchanged signature that already has an S3 URL for this checklist type goes straight
        // to saving. A new screenshot is uploaded only after editing, or when no URL exists yet.
        if(signatureWasEdited.not() && existingSignature.isNullOrEmpty().not())
        {
            onSignatureUploadCompleted()
        }
        else{
            // What gets uploaded is the whole container rendered as a bitmap, not just the pad
            // strokes, and it is written to a temp file first.
            bindings.signatureScreenshootContainer.toBitmap(requireActivity())
                .flatMap {
                    Timber.d("uploadSignatureScreeshoot: Got the bitmap. Uploading it to server")
                    val file : File = it.toTempFile()
                    s3UseCase.uploadImage(S3BucketType.CHECKLIST_SIGNATURE, file)
                }
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(handleError(WeakReference<ErrorViewer?>(this), "Signature could not be saved"))
                .compose(linkButton(bindings.btnDone))
                .subscribe({
                    // Only a completed upload with a non-empty URL updates the checklist. Any
                    // other result leaves the items untouched and does not move forward.
                    if (it.completed && it.result.isNullOrEmpty().not()) {
                        // Every checklist item gets the same URL and SVG under the current
                        // checklist type, so each device points to one shared signature.
                        checklistActivity?.checklistItems?.forEach { checklist ->
                            checklist.addSignatureScreenshootS3Url(getChecklistType()!!, it.result!!)
                            //Also save the svg that was signed
                            getChecklistType()?.let { type ->
                                checklist.signatureSVG += (type to svgSignature)
                            }
                        }
                        // The checklist is saved before the server sync, so the new URL and SVG
                        // are stored locally first.
                        checklistActivity?.saveChecklist()
                        onSignatureUploadCompleted()
                    }
                }, {
                    Timber.e(it)
                })
        }


    }

    private fun validate() {
        val isSignatureEmpty = bindings.signaturePad.isEmpty

        // Done is enabled, and Clear shown, only while the pad holds strokes, including a restored
        // signature.
        bindings.btnDone.isEnabled = isSignatureEmpty.not()
        bindings.btnClearSignature.isVisible = isSignatureEmpty.not()

        // "Next" means nothing will be uploaded, because an existing signature is being reused;
        // "Submit" means a new screenshot will be uploaded.
        if(getExistingSignature() != null && signatureWasEdited.not())
            bindings.btnDone.text = "Next"
        else
            bindings.btnDone.text = "Submit"

    }

    /**
     * The step after saving is left to the shared saveChecklistToServerForAllDevices.
     */
    private fun onSignatureUploadCompleted() {
        saveChecklistToServerForAllDevices()
    }

    override fun goToNextStep() {
        val context = context ?: return
        val checklistActivity = checklistActivity ?: return
        val appointmentId = checklistActivity.appointmentId
        // The appointment is captured in this variable by the first call, because the chain goes
        // on to return only the follow-up validation response.
        var appointmentModel: Appointment? = null
        val ucase = AppointmentUseCase()
        // invalidateCache = true makes the device list reflect the newest server state.
        ucase.getAppointment(appointmentId, invalidateCache = true).flatMap { appointment ->
            appointmentModel = appointment
            ucase.validateFollowupAppointment(appointmentId)
        }.compose(applySchedulers(WeakReference<DisposableManager>(this)))
            .compose(handleError(WeakReference<ErrorViewer?>(this), "Signature could not be saved"))
            .compose(linkButton(bindings.btnDone))
            .subscribe({ validationResponse ->
                if (validationResponse.status == "success") {
                    // Only a "success" status moves on; any other status leaves the user on this
                    // screen with no message.
                    appointmentModel?.let { appointment ->
                        val customerDevices = appointment.customerDevices
                        // Any diagnosis-only device sends the user to the follow-up question
                        // instead of back to the appointment flow.
                        val diag = customerDevices.filter { it.isDiagnosisOnly() }
                        if (diag.isNotEmpty()) {
                            showFollowupDialog(
                                customerDevices = customerDevices,
                                diagnoseOnlyDevices = diag
                            )
                        } else {
                            // With no diagnosis-only devices, the add-on state for this
                            // appointment is cleared before leaving the screen.
                            AddonsAndServicesUseCase().clearAll(appointment.id, false)
                            //Go to appointment flow
                            val intent = AppointmentFlowActivity.startIntent(context, appointmentId)
                            // FLAG_ACTIVITY_CLEAR_TOP, together with finish(), returns to the
                            // appointment flow without leaving this screen on the back stack.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            activity?.startActivity(intent)
                            activity?.finish()
                        }
                    }
                }
            }, {
                Timber.e(it)
            })
    }

    fun showFollowupDialog(
        customerDevices: List<CustomerDevice>,
        diagnoseOnlyDevices: List<CustomerDevice>
    ) {
        val listener = object : BottomSheetMessageDialog.DialogListener {
            override fun onButtonClicked(index: Int) {
                // The indexes follow the button list below: 0 is "No" (close without follow-up)
                // and 1 is "Yes" (create a follow-up).
                when (index) {
                    0 -> {
                        //Go to the close appointment
                        closeWithoutFollowup(diagnoseOnlyDevices)
                    }
                    1 -> {
                        //Navigate to follow-up page
                        createFollowup(diagnoseOnlyDevices)
                    }
                }
            }

        }
        // True only when some, but not all, devices are diagnosis-only. Example: 3 devices with 1
        // diagnosis-only uses the per-device question and lists that device's title. If all 3 are
        // diagnosis-only, the general question is used with an empty message.
        val isHidingNonDiagnosedDevices =
            diagnoseOnlyDevices.isNotEmpty() && customerDevices.size != diagnoseOnlyDevices.size
        val message = if (isHidingNonDiagnosedDevices) {
            // Devices without a title are left out of the comma-separated list.
            diagnoseOnlyDevices.mapNotNull { it.device?.title }.joinToString(", ")
        } else {
            ""
        }
        // The deposit note is added only when the user's configuration flag is exactly true; a
        // null configuration adds nothing.
        val depositMessage = if(userUseCase.userConfigurations?.fuPrepaymentTestGroup == true) "\nA 15% deposit is required to purchase parts and to confirm the follow-up appointment" else ""
        val dialog = BottomSheetMessageDialog.newInstance(
            if (isHidingNonDiagnosedDevices.not()) {
                getString(R.string.do_you_want_to_create_followup)
            } else {
                getString(R.string.do_you_want_to_create_followup_for_devices)
            }, message + depositMessage,
            arrayListOf("No", "Yes"),
            listener
        )
        // The dialog is shown only if a fragment manager is available; otherwise nothing is shown.
        fragmentManager?.let { dialog.show(it, "create-fu-dialog") }
    }

    private fun fillExistingSignature() {
        // The SVG is looked up only on the first checklist item, under the current checklist type.
        // This works because uploads write the same SVG to every item.
        val existingSignature = getExistingSignature()
        if(existingSignature != null)
        {
            bindings.signaturePad.setSignatureBitmap(existingSignature)
        }
        else
        {
            showSignaturePopup()
        }
    }

    private fun getExistingSignature() : Bitmap?{
        // Returns null when there is no host activity, no items, no SVG map, or no entry for this
        // type, or when the SVG cannot be turned into a bitmap.
        return checklistActivity?.checklistItems?.firstOrNull()?.let{ item ->
            item.signatureSVG?.get(getChecklistType())?.bitmapFromSVG()
        }
    }

    private fun closeWithoutFollowup(customerDevices: List<CustomerDevice>) {
        val checklistActivity = checklistActivity ?: return
        val appointmentId = checklistActivity.appointmentId
        context?.let {
            val intent = CloseAppointmentActivity.startIntent(
                from = it,
                appointmentId = appointmentId,
                customerDevices = ArrayList(customerDevices)
            )
            // FLAG_ACTIVITY_FORWARD_RESULT hands any result request held by the host activity on
            // to the close-appointment screen.
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            activity?.startActivity(intent)
        }
    }

    private fun createFollowup(customerDevices: List<CustomerDevice>) {
        val checklistActivity = checklistActivity ?: return
        val appointmentId = checklistActivity.appointmentId
        context?.let {
            //Navigate to the follow-up page
            val intent = SelectFollowupDateActivity.startIntent(
                from = it,
                appointmentId = appointmentId,
                customerDevices = ArrayList(customerDevices)
            )
            // Starts through the fragment rather than the host activity, with the same result
            // forwarding as closing the appointment.
            intent.flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT
            startActivity(intent)
        }
    }
}
