/*
 * Runs the payment-execution screen. It loads an appointment by the navigation argument id and
 * prefills its contact phone and email. The user can edit these fields, send a payment SMS, and
 * then move into the cross-sale activity. Edit state lives in the two ObservableBooleans of
 * BinderController, which is bound into the layout. Focus turns each flag on, and
 * finishEditingPhoneNumber turns both off. The cross-sale result returns through onActivityResult,
 * which either finishes the host activity or shows the cross-sale button again.
 */
package com.wellevia.lightversion.v2.ui.neworderpayment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.databinding.ObservableBoolean
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.PaymentExecutionFragBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.utils.PhoneNumberFilter
import com.wellevia.lightversion.v2.ui.appointment.crosssale.CrosssaleActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.RequestCodes
import com.bridelor.technicians.domain.ResultCodes
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.PaymentUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.EmailValidator
import timber.log.Timber

class PaymantExecutionFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and every listener and subscription below reads it, so none of
     * them may run before the view exists.
     */
    lateinit var bindings: PaymentExecutionFragBinding

    /**
     * Bound into the layout as its controller, so the views can react when either edit flag
     * changes.
     */
    val controller = BinderController()

    /**
     * Supplies apptId to both appointment lookups, the one in onViewCreated and the one in the SMS
     * click.
     */
    val apptIdArgs: PaymantExecutionFragmentArgs by navArgs()
    val appoinmentUseCase by lazy { AppointmentUseCase() }

    /**
     * Stays null until the lookup in onViewCreated succeeds, and startCrosssaleFlow does nothing
     * while it is null.
     */
    var appointment: Appointment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = PaymentExecutionFragBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        bindings.controller = controller
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Gaining focus only switches edit mode on, while losing focus leaves it on, so only
        // finishEditingPhoneNumber clears the flags.
        bindings.etPhoneNumber.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) controller.isPhoneEditMode.set(true) }
        bindings.etEmail.setOnFocusChangeListener { _, hasFocus -> if (hasFocus) controller.isEmailEditMode.set(true) }

        bindings.btnApprovePhone.setOnClickListener {
            finishEditingPhoneNumber()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(bindings.etPhoneNumber.windowToken, 0)
        }

        bindings.btnApproveEmail.setOnClickListener {
            // finishEditingPhoneNumber closes edit mode and clears focus for both fields, so the
            // email button ends phone editing as well.
            finishEditingPhoneNumber()
            (context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(bindings.etEmail.windowToken, 0)
        }

        bindings.btnCrosssale.setOnClickListener { startCrosssaleFlow() }

        bindings.btnSendSms.setOnClickListener (onSendSmsClick)

        bindings.btnClose.setOnClickListener { findNavController().popBackStack() }

        with(bindings) {
            etPhoneNumber.addTextChangedListener(phoneWatcher)
            // Assigning the array replaces any filters the layout set, leaving only
            // PhoneNumberFilter on the field.
            etPhoneNumber.filters = arrayOf<InputFilter>(PhoneNumberFilter())
            etPhoneNumber.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    finishEditingPhoneNumber()
                }
                // Returning false tells the framework the action was not consumed, so default IME
                // handling still runs after edit mode closes.
                false
            }

            val validator = EmailValidator()
            etEmail.addTextChangedListener(object: TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Re-validated after every change, so the approve button is enabled only while
                    // the whole current text passes EmailValidator.
                    bindings.btnApproveEmail.isEnabled = validator.validate(s.toString())
                }

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            etEmail.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    finishEditingPhoneNumber()
                }
                false
            }
        }

        // Once the appointment arrives it is stored for the cross-sale flow and its contact fills
        // both fields, and a null contact sets empty text.
        appoinmentUseCase.getAppointment(apptIdArgs.apptId, onlyCacheIfExists = true)
            .applySchedulers(this)
            .handleError(this)
            .subscribe({
                appointment = it
                bindings.etPhoneNumber.setText(it.contact?.phone)
                bindings.etEmail.setText(it.contact?.email)
            }, { Timber.e(it) })

        // A null user configuration or a false flag keeps the card button, and otherwise the
        // button and its "or" separator are removed and the explanation is shown.
        if (shouldHideCCButton) {
            bindings.parent.removeView(bindings.btnCustCC)
            bindings.parent.removeView(bindings.tvOr)
            bindings.tvMissincCCExplain.show()
        }
    }

    /**
     * Lazy, so the configuration is read once per fragment instance, on first use in
     * onViewCreated.
     */
    private val shouldHideCCButton by lazy {
        UserUseCase().userConfigurations?.featureBitHideCC == true
    }

    private fun finishEditingPhoneNumber() {
        controller.isPhoneEditMode.set(false)
        bindings.etPhoneNumber.clearFocus()

        controller.isEmailEditMode.set(false)
        bindings.etEmail.clearFocus()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the cross-sale request code is handled, and other codes pass through after the base
        // call.
        if (requestCode == RequestCodes.CROSSSALE.value) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK finishes the host with the cross-sale-complete code, and any other
                // result shows the cross-sale button again.
                activity?.setResult(ResultCodes.CROSSSALE_CPMPLETE.value)
                activity?.finish()
            } else {
                bindings.btnCrosssale.show()
            }
        }
    }

    private fun startCrosssaleFlow() {
        // Supply partners never enter cross-sale, whether the flow starts from the button or after
        // a sent SMS.
        if (UserUseCase().currentUser?.isSupplyPartner() == true) return

        if(appointment != null) {
            context?.apply {
                // Context has no startActivityForResult, so this resolves to the fragment's
                // method, and the result comes back to onActivityResult above.
                startActivityForResult(
                        CrosssaleActivity.startIntent(this, appointment!!),
                        RequestCodes.CROSSSALE.value
                )
            }
        }
    }

    /**
     * Reformatting phone number
     */
    val phoneWatcher = PhoneNumberFormattingTextWatcher()

    /**
     * Phone and email are trimmed and read when the button is clicked. The appointment is fetched
     * again so the SMS uses its id rather than the cached field.
     */
    val onSendSmsClick: (View) -> Unit = {
        val phoneNum = bindings.etPhoneNumber.text.toString().trim()
        val email = bindings.etEmail.text.toString().trim()

        appoinmentUseCase.getAppointment(apptIdArgs.apptId, onlyCacheIfExists = true)
                .flatMap { PaymentUseCase().sendPaymentSMS(it.id, phoneNum, email) }
                .applySchedulers(this)
                .linkButton(bindings.btnSendSms)
                .handleError(this)
                .subscribe(
                        {
                            // After a success the button becomes a resend action, and cross-sale
                            // starts right away, subject to the checks in startCrosssaleFlow.
                            bindings.btnSendSms.text = "Resend"
                            (activity as? BaseActivity)?.showSuccessSnackBar("SMS sent successfully")
                            startCrosssaleFlow()
                        },
                        {
                            Timber.e(it)
                        }
                )
    }

    /**
     * Both flags start false, so neither field is in edit mode until it receives focus.
     */
    data class BinderController(
            val isPhoneEditMode: ObservableBoolean = ObservableBoolean(false),
            val isEmailEditMode: ObservableBoolean = ObservableBoolean(false)
    )
}
