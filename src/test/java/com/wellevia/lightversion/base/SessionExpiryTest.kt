/*
 * Checks what happens when the backend refuses the current access token after signIn.
 * StandIn.revokeTokens or a deleted technician sets up the refusal, and getUser(true) is the call
 * that meets it.
 */
package com.wellevia.lightversion.base

import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.StandIn
import com.wellevia.lightversion.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

/** Session expiry: a 401 renews the token once with the saved credentials, else the login screen opens. */
class SessionExpiryTest : AppTest() {

    @Test
    fun anExpiredTokenIsRenewedAndTheCallRetried() {
        signIn()
        val before = UserUseCase().accessToken
        StandIn.revokeTokens()
        // The user still arrives, so the call was retried after the token was renewed.
        assertEquals(4021, UserUseCase().getUser(true).blockingFirst().id)
        assertNotEquals(before, UserUseCase().accessToken)
    }

    @Test
    fun aRefusedRenewalOpensTheLoginScreen() {
        val home = signIn() as BaseActivity
        // With the technician deleted, renewing with the saved credentials is refused.
        Backend.technician("deleted", true)
        // Both handlers are empty; only the move to the login screen is checked.
        UserUseCase().getUser(true).applySchedulers(home).subscribe({}, {})
        waitFor { shadowOf(home).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }
}
