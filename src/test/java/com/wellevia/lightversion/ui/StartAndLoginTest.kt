package com.wellevia.lightversion.ui

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.databinding.ActivityLoginBinding
import com.wellevia.lightversion.ui.login.LoginActivity
import com.wellevia.lightversion.v2.ui.tac.TACDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** C1 app start, C2 splash routing, C3 login into C5's start-up checks. */
class StartAndLoginTest : AppTest() {

    @Test
    fun appStartsWithItsGraphAndSplashSendsANewUserToLogin() {
        val app = ApplicationProvider.getApplicationContext<SaversApplication>()
        assertNotNull(app.networkStateManager)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    private fun loginWith(password: String): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val binding = ActivityLoginBinding.bind(login.findViewById<View>(android.R.id.content).let { (it as android.view.ViewGroup).getChildAt(0) })
        binding.etPhoneNumber.setText("5550100123")
        binding.etPassword.setText(password)
        assertEquals("(555) 010-0123", binding.etPhoneNumber.text.toString())
        assertTrue(binding.btnLogin.isEnabled)
        binding.btnLogin.performClick()
        return login
    }

    @Test
    fun rightPasswordRunsTheStartupChecks() {
        val login = loginWith("repair123")
        // The seed technician's version is supported and the terms are not confirmed yet: the checks stop there.
        waitFor { login.supportFragmentManager.fragments.any { it is TACDialogFragment } }
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = loginWith("wrong-one")
        val error = login.findViewById<View>(com.wellevia.lightversion.R.id.tvLoginError)
        waitFor { error.visibility == View.VISIBLE }
        assertFalse(shadowOf(login).peekNextStartedActivity() != null)
    }
}
