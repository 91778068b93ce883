/*
 * Wraps the androidx BiometricPrompt for one FragmentActivity. The prompt is built once in init
 * with the main-thread executor and an internal callback. That callback forwards success, error
 * and failure to whichever AuthenticationCallback was last passed to authenticate, but only while
 * the activity is at least STARTED. When the manager is registered as a lifecycle observer,
 * ON_DESTROY cancels any authentication still in progress.
 */
package com.bridelor.technicians.domain.managers

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import java.util.concurrent.Executor

class BiometricAuthenticationManager(
    private val context: FragmentActivity,
    private val prompt: BiometricPrompt.PromptInfo = defaultPrompt,
) : LifecycleObserver {

    companion object {
        /**
         * Used when no PromptInfo is given. The negative button text is required by the library
         * unless device-credential fallback is allowed.
         */
        val defaultPrompt = BiometricPrompt.PromptInfo.Builder()
            .setTitle("Biomertic Login")
            .setNegativeButtonText("Enter password manually")
            .build()
    }

    private val biometricManager: BiometricManager by lazy { BiometricManager.from(context) }
    /**
     * Declared above init, so it is already set when init builds the prompt. Results are delivered
     * on the main thread.
     */
    private var executor: Executor = ContextCompat.getMainExecutor(context)
    private val biometricPrompt: BiometricPrompt
    /**
     * Replaced on every authenticate call, so results go only to the latest caller; while it is
     * null, results are dropped.
     */
    var authCallback: AuthenticationCallback? = null

    /**
     * Returns the BiometricManager status code, for example BIOMETRIC_SUCCESS when biometric
     * authentication can be used now.
     */
    fun canAuthentictate(): Int {
        return biometricManager.canAuthenticate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun destroy() {
        biometricPrompt.cancelAuthentication()
    }

    /**
     * The callback is stored before the prompt is shown, so that any result reaches it.
     */
    fun authenticate(callback: AuthenticationCallback) {
        authCallback = callback
        biometricPrompt.authenticate(prompt)
    }

    init {
        val authenticationCallback: BiometricPrompt.AuthenticationCallback =
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    // Results that arrive while the activity is below STARTED, such as when it has
                    // been stopped in the background, are ignored.
                    if (authCallback != null && context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        authCallback!!.onAuthError()
                    }
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    if (authCallback != null && context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        authCallback!!.onAuthSucceed()
                    }
                }

                // Fires when a biometric is read but not recognised. The prompt stays open, so
                // this can fire more than once per authenticate call.
                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    if (authCallback != null && context.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        authCallback!!.onAuthFail()
                    }
                }
            }
        biometricPrompt = BiometricPrompt(context, executor, authenticationCallback)
    }

    interface AuthenticationCallback {
        fun onAuthSucceed()
        fun onAuthError()
        fun onAuthFail()
    }
}
