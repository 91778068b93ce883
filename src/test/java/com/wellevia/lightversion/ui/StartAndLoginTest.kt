/*
 * Checks app start and password login. The application must expose its network state manager, and
 * the splash screen must send a new user to LoginActivity and finish itself. A login with the seed
 * password must reach the terms dialog, while a wrong password shows the error view and starts no
 * screen.
 */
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

/** App start, splash routing, login into the start-up checks. */
class StartAndLoginTest : AppTest() {

    @Test
    fun appStartsWithItsGraphAndSplashSendsANewUserToLogin() {
        val app = ApplicationProvider.getApplicationContext<SaversApplication>()
        assertNotNull(app.networkStateManager)
        // setup() runs create, start and resume, so the splash screen's routing has already
        // happened when get() returns.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun rightPasswordRunsTheStartupChecks() {
        val login = login("repair123")
        assertEquals("(555) 010-0123", login.findViewById<android.widget.EditText>(com.wellevia.lightversion.R.id.etPhoneNumber).text.toString())
        // The seed technician's version is supported and the terms are not confirmed yet: the checks stop there.
        waitFor { login.supportFragmentManager.fragments.any { it is TACDialogFragment } }
        // peekNextStartedActivity leaves the started-activity queue untouched; null here shows
        // that the checks stopped at the terms dialog instead of opening another screen.
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }

    @Test
    fun wrongPasswordShowsTheError() {
        val login = login("wrong-one")
        val error = login.findViewById<View>(com.wellevia.lightversion.R.id.tvLoginError)
        waitFor { error.visibility == View.VISIBLE }
        assertFalse(shadowOf(login).peekNextStartedActivity() != null)
    }
}
