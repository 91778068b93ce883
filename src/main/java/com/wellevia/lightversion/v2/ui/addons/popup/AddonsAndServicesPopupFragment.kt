/*
 * Shows a bottom-sheet popup in one of five layouts, chosen by an integer type in the fragment
 * arguments. Each variant sets the message texts and the button labels, then wires the buttons to
 * the listener passed to newInstance. The two-button variants use the first and second buttons.
 * The one-button variants use the single button and hide the other two. Every click calls the
 * listener first and then dismisses the sheet.
 */
package com.wellevia.lightversion.v2.ui.addons.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentAddonsAndServicesPopupBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bridelor.technicians.domain.BundleKeys

class AddonsAndServicesPopupFragment : BottomSheetDialogFragment() {

    /**
     * The type is read on first use. A missing arguments bundle throws. A bundle without the key
     * gives 0, which matches no DialogType id.
     */
    private val dialogType: Int by lazy {
        arguments?.getInt(BundleKeys.DIALOG_TYPE.toString())
            ?: throw Exception("Dialog type exception")
    }

    /**
     * Assigned only in newInstance and not stored in the arguments, so it is not restored with
     * them; a sheet recreated without it closes itself.
     */
    private lateinit var buttonsClickListener: AddonsBottomSheetClickListener

    /**
     * The binding is assigned in onCreateView and read by every dialog method, so those methods
     * must run after onCreateView.
     */
    lateinit var binding: FragmentAddonsAndServicesPopupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The style is set in onCreate, before the dialog is built, so the sheet uses the
        // transparent theme.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentAddonsAndServicesPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss returns Unit, so this line both closes the sheet and ends onViewCreated before
        // any variant is set up.
        if (!::buttonsClickListener.isInitialized) return dismiss()

        // The type is compared with DialogType ids. An id that matches no branch leaves the layout
        // as inflated, with no click listeners.
        when (dialogType) {
            DialogType.ADDONS_OFFER.id -> {
                // Popup: 1. Main add-ons pop-up box for main addons offering.

                dialogAddonsOffer()
            }

            DialogType.WARN_ON_CANCEL.id -> {
                // Popup: 2. Warn on cancel.

                dialogWarnOnCancel()
            }

            DialogType.CHECK_ADDONS_FOR_OTHER_DEVICES.id -> {
                // Popup: 3. Check add-ons for other devices.

                dialogOtherDevices()
            }

            DialogType.ONE_SERVICE_MINIMUM.id -> {
                // Popup: 4. One service minimum.

                dialogOneServiceMinimum()
            }

            DialogType.WARN_ON_UPDATE.id -> {
                // Popup: 5. Your Appointment has been updated

                dialogOnUpdate()
            }
        }
    }

    private fun dialogAddonsOffer() {
        // Popup: 1. Main add-ons pop-up box for main addons offering.

        binding.tvMessage.text = getString(R.string.offer_addons)
        binding.tvSubMessage.text = ""
        // The button labels are fixed strings, while the messages come from string resources.
        binding.btnFirst.text = "VIEW ORDER"
        binding.btnSecond.text = "GO TO ADD-ONS"

        binding.btnFirst.setOnClickListener {
            // The callback runs before dismiss, so the listener acts while the sheet is still
            // attached.
            buttonsClickListener.onFirstButtonClick()
            dismiss()
        }

        binding.btnSecond.setOnClickListener {
            buttonsClickListener.onSecondButtonClick()
            dismiss()
        }

        // INVISIBLE hides the single button but keeps its layout space.
        binding.btnSingle.visibility = View.INVISIBLE
    }

    private fun dialogWarnOnCancel() {
        // Popup: 2. Warn on cancel.

        binding.tvMessage.textSize = 20f
        // Only this variant enlarges the message text. Each instance shows one type, so the size
        // does not carry over.
        binding.tvMessage.text = getString(R.string.warn_on_cancel)
        binding.tvSubMessage.text = getString(R.string.sure_to_cancel)
        // NO is the first button, so onFirstButtonClick means the user chose not to cancel.
        binding.btnFirst.text = "NO"
        binding.btnSecond.text = "YES"

        binding.btnFirst.setOnClickListener {
            buttonsClickListener.onFirstButtonClick()
            dismiss()
        }

        binding.btnSecond.setOnClickListener {
            buttonsClickListener.onSecondButtonClick()
            dismiss()
        }

        binding.btnSingle.visibility = View.INVISIBLE
    }

    private fun dialogOtherDevices() {
        // Popup: 3. Check add-ons for other devices.

        binding.tvMessage.text = getString(R.string.check_addons_for_other_devices)
        binding.tvSubMessage.text = ""
        binding.btnFirst.text = "SUBMIT ORDER"
        binding.btnSecond.text = "OTHER DEVICES"

        binding.btnFirst.setOnClickListener {
            buttonsClickListener.onFirstButtonClick()
            dismiss()
        }

        binding.btnSecond.setOnClickListener {
            buttonsClickListener.onSecondButtonClick()
            dismiss()
        }

        binding.btnSingle.visibility = View.INVISIBLE
    }

    private fun dialogOneServiceMinimum() {
        // Popup: 4. One service minimum.

        binding.tvMessage.text = getString(R.string.one_service_minimum)
        binding.tvSubMessage.text = ""
        // The first and second labels are cleared and the buttons are hidden further down. They
        // get no listeners in this variant.
        binding.btnFirst.text = ""
        binding.btnSecond.text = ""

        // In the one-button variants only the single button gets a listener, and it reports
        // onSingleButtonClick.
        binding.btnSingle.setOnClickListener {
            buttonsClickListener.onSingleButtonClick()
            dismiss()
        }

        binding.btnSingle.visibility = View.VISIBLE
        binding.btnFirst.visibility = View.INVISIBLE
        binding.btnSecond.visibility = View.INVISIBLE
    }

    private fun dialogOnUpdate() {
        // Popup: 5. Your Appointment has been updated

        binding.tvMessage.text = getString(R.string.on_appointment_updated)
        binding.tvSubMessage.text = ""
        binding.btnFirst.text = ""
        binding.btnSecond.text = ""
        // Only this variant sets the single button's label. The one-service-minimum popup keeps
        // the label from the layout.
        binding.btnSingle.text = "UPDATE"

        binding.btnSingle.setOnClickListener {
            buttonsClickListener.onSingleButtonClick()
            dismiss()
        }

        binding.btnSingle.visibility = View.VISIBLE
        binding.btnFirst.visibility = View.INVISIBLE
        binding.btnSecond.visibility = View.INVISIBLE
    }

    companion object {
        @JvmStatic
        fun newInstance(
            dialogType: Int,
            listener: AddonsBottomSheetClickListener
        ): AddonsAndServicesPopupFragment {
            // Only the dialog type is stored in the arguments.
            val bundle = Bundle().apply {
                putInt(
                    BundleKeys.DIALOG_TYPE.toString(),
                    dialogType
                )
            }

            return AddonsAndServicesPopupFragment().also {
                it.arguments = bundle
                // The listener is set directly on the new instance, which is why onViewCreated
                // checks that it is initialized.
                it.buttonsClickListener = listener
            }
        }
    }
}
