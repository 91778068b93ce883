/*
 * Asks the user to confirm their credentials, either by typing a password or through a biometric
 * prompt, and finishes with RESULT_OK when that succeeds. Callers build the launching Intent with
 * startIntent, whose two extras fill the description text and the action button label. A typed
 * password goes to the use case's validateCredentials. A successful biometric check instead calls
 * loginWithSavedCredentials. Both Rx chains pass through applySchedulers and linkButton with the
 * action button, and both end in onAuthSuccess.
 */
package com.wellevia.lightversion.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityCredentialsValidationBinding
import com.bridelor.technicians.domain.managers.BiometricAuthenticationManager
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.linkButton

import io.reactivex.rxjava3.functions.Consumer

class CredentialsValidationActivity : BaseActivity() {

    companion object {
        /**
         * The keys DESCRIPTION and BUTTONS must match the lazy reads below, or those reads return
         * null.
         */
        fun startIntent(from: Context, descriptionText: String, buttonText: String): Intent {
            return Intent(from, CredentialsValidationActivity::class.java).apply {
                putExtra("DESCRIPTION", descriptionText)
                putExtra("BUTTONS", buttonText)

            }
        }
    }

    lateinit var binding: ActivityCredentialsValidationBinding

    /**
     * Read on first access and then cached; it is null when the launching Intent lacks the extra.
     */
    val descriptionText: String? by lazy { intent.getStringExtra("DESCRIPTION") }
    val buttonText: String? by lazy { intent.getStringExtra("BUTTONS") }

    /**
     * Exposes the inherited userUseCase under this name; it is a getter, so each access reads it
     * again.
     */
    internal val loginUseCase: UserUseCase get() = userUseCase

    private val biometricManager: BiometricAuthenticationManager by lazy {
        BiometricAuthenticationManager(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the manager as a lifecycle observer before any click can reach authenticate.
        lifecycle.addObserver(biometricManager)

        binding = ActivityCredentialsValidationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvPasswordDescription.text = descriptionText

        binding.btnAction.text = buttonText
        binding.btnAction.setOnClickListener {
            // Reads the field at click time, so each tap validates the current input and starts a
            // new subscription.
            loginUseCase.validateCredentials(binding.etPassword.text.toString())
                .applySchedulers(this@CredentialsValidationActivity)
                .linkButton(binding.btnAction)
                .subscribe(
                    Consumer { onAuthSuccess() },
                    Consumer { })
                }

        with(binding.toolbar) {
            tvActionbarTitle.text = "Puls"
            actionBarBackBtn.setOnClickListener {
            finish()
            }
        }

        binding.btnBiometricsLogin.setOnClickListener(onBiometricLoginClick)
        // Evaluated only once in onCreate, so saving credentials later does not enable the button
        // while this instance lives.
        binding.btnBiometricsLogin.isEnabled = canEnableBiometricAuthentication()


    }

    /**
     * Declared as a property lambda so it is initialized during construction, before onCreate
     * hands it to the biometric button.
     */
    val onBiometricLoginClick: (View) -> Unit = {
        biometricManager.authenticate(object : BiometricAuthenticationManager.AuthenticationCallback {
            override fun onAuthSucceed() {
                loginUseCase.loginWithSavedCredentials()
                    .applySchedulers(this@CredentialsValidationActivity)
                    .linkButton(binding.btnAction)
                    .subscribe(
                        Consumer { onAuthSuccess() },
                        Consumer { })
            }

            override fun onAuthError() {
                displayError("Authentication error")
            }

            // A failed match does nothing here; only onAuthError shows a message.
            override fun onAuthFail() = Unit
        })
    }

    // 0 means biometric authentication is available
    private fun canEnableBiometricAuthentication() : Boolean{
        // All three conditions must hold: a result of 0 with a saved password but a null phone
        // number still gives false.
        return biometricManager.canAuthentictate() == 0 && loginUseCase.savedPhoneNumber != null && loginUseCase.savedPassword != null
    }

    internal fun onAuthSuccess() {
        // The result is set before finish so the caller sees success; finishing through the
        // toolbar back button keeps the default canceled result.
        setResult(RESULT_OK)
        finish()
    }
}
