/*
 * Covers password reset by SMS and biometric login on LoginActivity. The reset test types a phone
 * number and confirms the reset sheet. It then takes the newest sms from StandIn's outbox and
 * broadcasts it as an SMS Retriever result; the password field must fill and the terms dialog must
 * show, after which the old password fails. A three-digit phone never opens the confirm sheet. The
 * biometric test logs in once by password, then the biometric button prefills the phone and logs
 * in.
 */
package com.wellevia.lightversion.ui.login

import android.app.Activity
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.databinding.ActivityLoginBinding
import com.wellevia.lightversion.v2.ui.shared.dialogs.BottomSheetMessageDialog
import com.wellevia.lightversion.v2.ui.tac.TACDialogFragment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import java.time.Duration

/** Reset password by SMS, biometric login. */
class LoginJobsTest : AppTest() {

    /**
     * The login layout is the first child of the content frame, so binding that child gives typed
     * access to the activity's views.
     */
    private fun binding(login: Activity) =
        ActivityLoginBinding.bind((login.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0))

    /**
     * Depth-first search that is true when any TextView in the tree shows exactly the given text.
     */
    private fun shows(root: View, text: String): Boolean = when (root) {
        is TextView -> root.text.toString() == text
        is ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun resetPasswordSendsItAndTheSmsCodeLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = binding(login)
        binding.etPhoneNumber.setText("5550100123")
        binding.sendMeMyPassword.performClick()
        // Idling the main looper runs the click's posted work, so the confirm sheet exists before
        // it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = login.supportFragmentManager.findFragmentByTag("confirm-reset-password-dialog") as BottomSheetMessageDialog
        // The sheet's second button is the one that goes on with the reset.
        confirm.bindings.secondButton.performClick()
        waitFor { shows(login.window.decorView, login.getString(R.string.password_was_sent)) }

        // The platform hands the app the SMS that the backend sent to the technician's phone.
        val outbox = JSONObject(StandIn.data()).getJSONArray("outbox")
        // last picks the newest sms entry, so earlier messages in the outbox are ignored.
        val text = (0 until outbox.length()).map { outbox.getJSONObject(it) }.last { it.getString("kind") == "sms" }.getString("text")
        val sms = Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text)
        ApplicationProvider.getApplicationContext<android.app.Application>().sendBroadcast(sms)
        // The test only requires the filled password to be a substring of the message text.
        waitFor { binding.etPassword.text.isNotEmpty() && text.contains(binding.etPassword.text) }
        waitFor { login.supportFragmentManager.fragments.any { it is TACDialogFragment } }
        // Once the password is reset, logging in again with the seed password must show the login
        // error.
        val old = binding(login("repair123"))
        waitFor { old.tvLoginError.visibility == View.VISIBLE }
    }

    @Test
    fun invalidPhoneDoesNotResetThePassword() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        binding(login).etPhoneNumber.setText("555")
        binding(login).sendMeMyPassword.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, login.supportFragmentManager.findFragmentByTag("confirm-reset-password-dialog"))
    }

    @Test
    fun biometricLoginPrefillsTheSavedCredentialsAndLogsIn() {
        val platform = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(BiometricManager::class.java)
        Shadow.extract<ShadowBiometricManager>(platform).setCanAuthenticate(true)
        // Before any password login, the biometric button starts disabled even though the platform
        // can authenticate.
        assertFalse(binding(Robolectric.buildActivity(LoginActivity::class.java).setup().get()).btnBiometricsLogin.isEnabled)
        val first = login("repair123")
        waitFor { first.supportFragmentManager.fragments.any { it is TACDialogFragment } }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = binding(login)
        assertTrue(binding.btnBiometricsLogin.isEnabled)
        binding.btnBiometricsLogin.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("(555) 010-0123", binding.etPhoneNumber.text.toString())
        // 700 ms of main-looper time run after the prefill, before the terms dialog is awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))
        waitFor { login.supportFragmentManager.fragments.any { it is TACDialogFragment } }
    }
}
