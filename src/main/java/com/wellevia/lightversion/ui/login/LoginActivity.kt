/*
 * Drives the login screen: a masked phone field and a password field feed validateScreen, which
 * enables the login button and switches the password box between its normal and error styling.
 * onLoginClick is the one path to loginUseCase.login, reached from the button, from a password
 * event on RxBus, and from a successful biometric prompt once prefillLoginForm has filled the
 * fields from saved credentials. phoneNumber holds the unformatted value reported by the mask
 * listener and is shared by login, validation and the reset flow, which asks for confirmation in a
 * bottom sheet before resetPassword runs.
 */
package com.wellevia.lightversion.ui.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.View
import com.wellevia.lightversion.R
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityLoginBinding
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.widgets.appointments.AppointmentsAppWidgetHelper
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.bridelor.technicians.domain.extensions.withoutPrefix
import com.bridelor.technicians.domain.managers.BiometricAuthenticationManager
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.Events
import com.bridelor.technicians.domain.utils.rx.RxBus
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.PasswordValidator
import com.bridelor.technicians.domain.validators.PhoneValidator
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    lateinit var binding: ActivityLoginBinding

    @Inject
    lateinit var loginUseCase: UserUseCase

    private var phoneNumber: String? = null

    private val passwordValidator = PasswordValidator()
    private val phoneValidator = PhoneValidator()

    /**
     * Created on first access, which is the lifecycle.addObserver call at the start of onCreate.
     */
    val biometricManager: BiometricAuthenticationManager by lazy {
        BiometricAuthenticationManager(this)
    }

    /**
     * True only when canAuthentictate returns 0 and both a saved phone number and a saved password
     * exist, because the biometric path replays those saved values into the form.
     */
    private fun canEnableBiometricAuthentication(): Boolean {
        return biometricManager.canAuthentictate() == 0
                && loginUseCase.savedPhoneNumber != null
                && loginUseCase.savedPassword != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(biometricManager)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Any stored access token is cleared whenever this screen is created.
        loginUseCase.clearAccessToken()

        title = "Login"

        val listener = object: MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String,
                tailPlaceholder: String
            ) {
                // The old value is compared before it is overwritten, so focus moves to the
                // password only when the digits actually changed; a callback carrying the same
                // valid number does not pull focus again.
                val phoneUnchanged = this@LoginActivity.phoneNumber == extractedValue
                this@LoginActivity.phoneNumber = extractedValue
                validateScreen()

                if (PhoneValidator().validate(this@LoginActivity.phoneNumber) && !phoneUnchanged) {
                    binding.etPassword.requestFocus()
                }
            }
        }
        val phoneMaskedListener = MaskedTextChangedListener(
            "([000]) [000]-[0000]",
            binding.etPhoneNumber,
            listener
        )

        // With one character left, delete clears the whole field; returning false still passes the
        // key on to normal handling.
        binding.etPhoneNumber.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if ((binding.etPhoneNumber.text != null) && (binding.etPhoneNumber.text.length == 1)) {
                    binding.etPhoneNumber.setText("")
                }
            }
            false
        }

        // Installing the mask listener as the TextWatcher is what makes it format the input and
        // call listener with the extracted value.
        binding.etPhoneNumber.addTextChangedListener(phoneMaskedListener)

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validateScreen()
            }

        })

        binding.btnViewPassword.setOnClickListener {
            // A null transformation means the password is currently visible, so the toggle masks
            // it and swaps the icon, or does the reverse.
            if (binding.etPassword.transformationMethod == null) {
                binding.etPassword.transformationMethod = PasswordTransformationMethod()
                binding.btnViewPassword.setImageResource(R.drawable.ic_view_password)
            } else {
                binding.etPassword.transformationMethod = null
                binding.btnViewPassword.setImageResource(R.drawable.ic_hide_password)
            }
            // Puts the cursor back at the end of the text after the transformation changes.
            binding.etPassword.setSelection(binding.etPassword.text.length)
        }

        binding.btnLogin.setOnClickListener {
            onLoginClick()
        }

        binding.sendMeMyPassword.setOnClickListener(onSendMePasswordClick)

        binding.joinUsButton.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                val url = "https://technicians.example/become-a-tech"
                data = Uri.parse(url)
            })
        }

        binding.btnBiometricsLogin.setOnClickListener(onBiometricLoginClick)
        // Evaluated once at creation; the enabled state is not updated here if saved credentials
        // change later.
        binding.btnBiometricsLogin.isEnabled = canEnableBiometricAuthentication()


        // When an Events.PasswordSMSReceived arrives, its password is put into the field and login
        // runs at once without a button press.
        RxBus.behaviourSubject.applySchedulers(this)
                //Skip Behaviour Subject initial value
                .skip(1)
                .subscribe({
                    if(it is Events.PasswordSMSReceived) {
                        binding.etPassword.setText(it.password)
                        onLoginClick()
                    }
                }, {
                    Timber.e(it)
                })
    }

    private fun resetPassword(phone: String) {
        // The reset request is tied to btnLogin through linkButton, and the SMS retriever is
        // started in the same call whatever the request's outcome; the retriever's success or
        // failure is only logged.
        loginUseCase.resetPassword(phone)
            .applySchedulers(this)
            .linkButton(binding.btnLogin)
            .handleError(this, "Could not reset password")
            .subscribe({
                showSuccessSnackBar(getString(R.string.password_was_sent))
            }, {
                Timber.e(it)
            })

        val client = SmsRetriever.getClient(this)
        val task = client.startSmsRetriever()

        task.addOnSuccessListener {
            Timber.d("SMS task success")
        }

        task.addOnFailureListener {
            Timber.d("SMS task fail")
        }
    }

    private fun onLoginClick() {
        // Nothing happens until the mask listener has reported a phone number; the password is
        // trimmed the same way validateScreen trims it.
        val phone = phoneNumber ?: return
        val password = binding.etPassword.text.toString().trim()

        // On success Router.postLoginStartup takes over with btnLogin; on failure the form
        // switches to the error styling and an alert shows the exception message.
        loginUseCase.login(phone, password)
                .compose(applySchedulers(WeakReference<DisposableManager>(this)))
                .compose(linkButton(binding.btnLogin))
                .subscribe({  user ->
                    Router.postLoginStartup(this, lifecycle, binding.btnLogin)
                }, {
                    Timber.e(it)
                    validateScreen(true)
                    showAlertDialog("Login Failed", it.message, null, null)
                })
    }

    override fun onResume() {
        super.onResume()
        loginWithInjectedCredentials()
    }

    private fun loginWithInjectedCredentials() {
        if (intent.hasExtra("UN") && intent.hasExtra("PASS")) {
        }
    }

    val onBiometricLoginClick: (View) -> Unit = {
        biometricManager.authenticate(object : BiometricAuthenticationManager.AuthenticationCallback {
            override fun onAuthError() {
                displayError("Authentication error")
            }

            override fun onAuthSucceed() {
                // setText in prefillLoginForm reaches phoneNumber through the mask listener;
                // onLoginClick then runs 700 ms later on the Handler of the current thread.
                prefillLoginForm()
                // wait and login
                Handler().postDelayed({
                    onLoginClick()
                }, 700)
            }

            override fun onAuthFail() {
                displayError("Authentication fail")
            }

        })
    }

    private fun prefillLoginForm() {
        loginUseCase.savedPhoneNumber?.let {
            // The +1 prefix is stripped before the number goes into the masked field, whose
            // listener then updates phoneNumber.
            val phone = it.withoutPrefix("+1")
            binding.etPhoneNumber.setText(phone)
        }
        loginUseCase.savedPassword?.let {
            binding.etPassword.setText(it)
        }


    }


    /**
     * A reset is offered only for a number that passes PhoneValidator; the sheet's buttons are
     * indexed in list order, so index 1 is Ok and Cancel does nothing.
     */
    val onSendMePasswordClick: (View) -> Unit = {
        val phone = phoneNumber
        if(phone != null && PhoneValidator().validate(phone))  {
            //BottomSheetDialog
            BottomSheetMessageDialog.newInstance(
                    "Are you sure you want to reset the password for $phone?",
                    "",
                    arrayListOf("Cancel", "Ok"),
                    object: BottomSheetMessageDialog.DialogListener {
                        override fun onButtonClicked(index: Int) {
                            if (index == 1) {
                                resetPassword(phone)
                            }
                        }
                    }).show(supportFragmentManager, "confirm-reset-password-dialog")
        } else showWarningSnackBar("Please enter a valid phone number")
    }


    /**
     * Runs on every edit of either field and recomputes the login button from both validators;
     * loginFailed chooses the error styling, so the next keystroke, calling with the default
     * false, restores the normal look.
     */
    private fun validateScreen(loginFailed : Boolean = false) {
        val password = binding.etPassword.text.toString().trim()
        val isValid = passwordValidator.validate(password) && phoneValidator.validate(phoneNumber)
        binding.btnLogin.isEnabled = isValid

        if(loginFailed) {
            // show error message if failed
            val shape = binding.etPasswordContainer.background as GradientDrawable
            shape.setColor(Color.parseColor("#1AEF4F5D"))
            binding.etPassword.setTextColor(Color.parseColor("#EF4F5D"))
            binding.tvLoginError.show()
        } else {
            // default state
            val shape = binding.etPasswordContainer.background as GradientDrawable
            shape.setColor(Color.parseColor("#F7F7F8"))
            binding.etPassword.setTextColor(Color.parseColor("#46475C"))
            binding.tvLoginError.hide()
        }
    }

    /**
     * Overridden with no body, so the inherited registration does not run on this screen.
     */
    override fun registerForUnauthorizedEvents() {
        //Do not call super
    }

    override fun onStart() {
        super.onStart()
        // Asks the widget helper to update all appointments widgets each time the activity starts.
        AppointmentsAppWidgetHelper.updateAllAppointmentsAppWidget(this)
    }

}
