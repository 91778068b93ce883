/*
 * Checks the two gates that follow login: the terms dialog, whose confirmation leads to
 * TabHomeActivity, and the version check, which shows UpdateDialog and starts no activity.
 */
package com.wellevia.lightversion.v2.ui.tac

import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.UpdateDialog
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

/** Start-up checks after login: terms and conditions, app version. */
class StartupChecksTest : AppTest() {

    @Test
    fun confirmingTheTermsOpensHome() {
        val login = login("repair123")
        var dialog: TACDialogFragment? = null
        waitFor { dialog = login.supportFragmentManager.fragments.filterIsInstance<TACDialogFragment>().firstOrNull(); dialog != null }
        val root = dialog!!.dialog!!.window!!.decorView
        clickText(root, "I have read and agree to the Terms & Conditions")
        clickText(root, "Confirm")
        assertTrue(follow(login) is TabHomeActivity)
    }

    @Test
    fun unsupportedVersionShowsTheUpdateDialogAndStops() {
        StandIn.put("config", "app_version", "99.0.0")
        // The terms are marked confirmed, so the required version 99.0.0 is the only check left to
        // stop login.
        Backend.technician("terms_and_conditions_confirmed", true)
        val login = login("repair123")
        waitFor { login.supportFragmentManager.fragments.any { it is UpdateDialog } }
        assertEquals(null, shadowOf(login).peekNextStartedActivity())
    }
}
