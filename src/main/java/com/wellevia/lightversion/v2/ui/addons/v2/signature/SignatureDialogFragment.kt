/*
 * A bottom-sheet-themed dialog collects a customer's signature for the appointment passed in its
 * arguments. On Proceed it saves the signature, submits the update, then fetches the checklist,
 * each step waiting on the previous one. The signature setter, the pad listener and
 * proceedButtonEnabled together decide whether Proceed is enabled. On success it marks the quote
 * step complete. It then either shows a follow-up dialog or returns to AppointmentFlowActivity
 * with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.wellevia.lightversion.v2.ui.addons.v2.signature

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentCustomerSignatureV2Binding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary.CreateFUDialog
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup.SelectFollowupDateActivity
import com.github.gcacace.signaturepad.views.SignaturePad
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.usecases.AddonsAndServicesUseCase
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.ChecklistUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class SignatureDialogFragment : Hilt_SignatureDialogFragment<Any>() {

    @Inject lateinit var addonsUseCase: AddonsAndServicesUseCase
    @Inject lateinit var appointmentUseCase: AppointmentUseCase
    @Inject lateinit var checklistUseCase: ChecklistUseCase

    lateinit var bindings: FragmentCustomerSignatureV2Binding
    private var signatureWasEdited: Boolean = false

    /**
     * The setter recomputes Proceed's state on every assignment. It reads the lateinit bindings,
     * so it must not run before onCreateView has inflated them.
     */
    private var signature: Bitmap? = null
        set(value) {
            field = value
            bindings.btnProceed.isEnabled = proceedButtonEnabled
        }

    /**
     * Read once, on first access, from the "APPOINTMENT" argument that newInstance puts in. The !!
     * throws if the fragment was created without that argument.
     */
    private val editedAppointment: Appointment by lazy {
        requireArguments().getParcelable<Appointment>("APPOINTMENT")!!
    }

    private val appointmentId: Int by lazy { editedAppointment.id }
    private var isFollowup: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL keeps the standard dialog frame, while the transparent bottom-sheet theme
        // supplies the look.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = FragmentCustomerSignatureV2Binding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.apply {
            btnClose.setOnClickListener { dismiss() }
        }

        initSignaturePad()

        bindings.btnProceed.setOnClickListener { save() }
        // Proceed starts enabled when no signature is required. Signature changes recompute it.
        bindings.btnProceed.isEnabled = proceedButtonEnabled
    }

    private val proceedButtonEnabled: Boolean
        get() {
            // An appointment with requiresSignature false gives true before anything is drawn. One
            // that requires a signature gives true only once a bitmap is held.
            return (editedAppointment?.requiresSignature == false || signature != null)
        }

    private fun save() {
        val appointment = editedAppointment ?: return
        // Only emissions equal to 100F pass the filter. Any other value ends that path without
        // reaching submitUpdate. Each flatMap starts its call only after the previous step emits.
        val observable = appointmentUseCase.saveAppointmentSignature(appointment, signature)
            .filter { it == 100F }
            .flatMap { addonsUseCase.submitUpdate(appointment, isFollowup) }
            .flatMap { checklistUseCase.getChecklistForAppointment(appointmentId, true) }
            .applySchedulers(this)
            .linkButton(bindings.btnProceed)

        observable.subscribe(
            {
                // Runs for each emission that reaches the end of the chain. Errors from any step
                // only get logged, and the dialog stays open.
                SharedPrefsRepository.setQuoteStepCompleted(appointmentId, true)
                // A true result means the follow-up dialog now owns navigation, so finishFlow runs
                // only when no dialog was shown.
                if(!showFUDialogIfNeeded()) {
                    finishFlow()
                }
            },
            {
                Timber.e(it)
            }
        )
    }

    /**
     * Returns false and shows nothing when the appointment lacks follow-up support or devicesForFU
     * is empty. Otherwise it shows CreateFUDialog and returns true.
     */
    private fun showFUDialogIfNeeded(): Boolean {
        val appointment = editedAppointment ?: return false
        if (!appointmentUseCase.appointmentSupportsFollowup(appointment)) return false
        val devices = appointmentUseCase.devicesForFU(appointment)
        if (devices.isEmpty()) return false

        val fu = CreateFUDialog.newInstance()
        fu.listener = object : CreateFUDialog.Listener {
            override fun createFU() {
                // FLAG_ACTIVITY_FORWARD_RESULT hands the host's result target on to the
                // date-selection activity. This dialog is then dismissed instead of finishing the
                // flow.
                startActivity(
                    SelectFollowupDateActivity.startIntent(
                        requireContext(),
                        appointmentId,
                        ArrayList(devices)
                    ).apply { flags = Intent.FLAG_ACTIVITY_FORWARD_RESULT }
                )
                dismiss()
            }

            override fun continueWithoutFU() {
                // Follow-up details are cleared before finishFlow. If clearing fails, the error is
                // only logged and the flow does not finish.
                AppointmentUseCase().clearFollowupDetails(appointmentId)
                    .applySchedulers(this@SignatureDialogFragment)
                    .subscribe(
                        {
                            finishFlow()
                        },
                        {
                            Timber.e(it)
                        }
                    )
            }
        }

        // Using the child manager ties the follow-up dialog's lifetime to this fragment.
        fu.show(childFragmentManager, "fu-dialog")

        return true
    }

    internal fun finishFlow() {
        // Add-on state for this appointment is cleared before navigating away.
        addonsUseCase.clearAll(appointmentId, isFollowup)
        startActivity(
            AppointmentFlowActivity.startIntent(requireContext(), appointmentId).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        )
        dismiss()
    }

    private fun initSignaturePad() {
        bindings.apply {
            btnClearSignature.setOnClickListener { signaturePad.clear() }
            // The cast throws if the pad's layout background is not a GradientDrawable. Its fill
            // is then forced to white.
            val signaturePadBackground = signaturePad.background as GradientDrawable
            signaturePadBackground.color = ColorStateList.valueOf(Color.parseColor("#FFFFFF"))

            signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
                override fun onStartSigning() {
                    // The first stroke replaces whatever the pad showed before
                    if (!signatureWasEdited) {
                        signaturePad.clear()
                    }
                    // Once set, later strokes add to the drawing instead of clearing it.
                    signatureWasEdited = true
                }

                override fun onClear() {
                    btnClearSignature.hide()
                    signature = null

                    // Set after the setter has run, so Proceed ends up disabled after a clear even
                    // when no signature is required.
                    bindings.btnProceed.isEnabled = false
                }

                override fun onSigned() {
                    btnClearSignature.show()
                    // The bitmap is taken at the moment signing ends, so later strokes trigger
                    // onSigned again to refresh it.
                    signature = signaturePad.signatureBitmap

                    bindings.btnProceed.isEnabled = true
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(editedAppointment: Appointment): SignatureDialogFragment {
            val args = Bundle().apply {
                putParcelable("APPOINTMENT", editedAppointment)
            }

            return SignatureDialogFragment().apply {
                arguments = args
            }
        }
    }
}
