/*
 * Drives the onboarding walkthrough that TabHomeActivity shows after login. step() reaches the
 * current step fragment through three levels: the walkthrough-dialog, its
 * MandatoryWalkthroughFragment, and that fragment's container. toTheTourChoice clicks through the
 * welcome, notifications and location steps. From there a test either skips the tour, which leaves
 * walkthroughDone set on the current user, or picks the claim-job tour, which opens the tutorial
 * with the available-jobs step current.
 */
package com.wellevia.lightversion.ui.walkthrough

import android.Manifest
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.bridelor.technicians.data.model.entities.AppWalkthroughStep
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.usecases.WalkthroughUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.walkthrough.steps.CompleteStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.LocationStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.OnboardingTypeStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.PushNotificationsStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.SkipConfirmationStepFragment
import com.wellevia.lightversion.ui.walkthrough.steps.WelcomeStepFragment
import com.wellevia.lightversion.v2.ui.tabhomepage.TabHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.backend.Backend

/** Onboarding walkthrough. */
class WalkthroughTest : AppTest() {

    /**
     * The reified T lets the as? cast check the step's class. The wait ends only when the
     * container holds a T whose view exists, so a step that is still being replaced is not
     * returned.
     */
    private inline fun <reified T : Fragment> step(home: TabHomeActivity): T {
        var step: T? = null
        waitFor {
            val mandatory = home.supportFragmentManager.findFragmentByTag("walkthrough-dialog")
                ?.childFragmentManager?.findFragmentByTag("MandatoryWalkthroughFragment")
            step = mandatory?.childFragmentManager?.findFragmentById(R.id.fragmentContainer) as? T
            step?.view != null
        }
        return step!!
    }

    /** A new technician logs in and goes through the walkthrough's first steps, up to the choice of a tour. */
    private fun toTheTourChoice(): TabHomeActivity {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        // The terms are marked confirmed on the backend, so login goes past the terms dialog and
        // on to the home screen.
        Backend.technician("terms_and_conditions_confirmed", true)
        val home = follow(login("repair123")) as TabHomeActivity
        step<WelcomeStepFragment>(home).bindings.btnAction.performClick()
        step<PushNotificationsStepFragment>(home).bindings.btnAction.performClick()
        step<LocationStepFragment>(home).bindings.btnAction.performClick()
        return home
    }

    @Test
    fun aNewTechnicianStepsThroughTheWalkthroughAndSkipsTheTour() {
        val home = toTheTourChoice()
        step<OnboardingTypeStepFragment>(home).bindings.btnSkip.performClick()
        step<SkipConfirmationStepFragment>(home).bindings.btnSkip.performClick()
        step<CompleteStepFragment>(home).bindings.btnDone.performClick()
        // Done leads on to another TabHomeActivity.
        assertTrue(follow(home) is TabHomeActivity)
        assertTrue(UserUseCase().currentUser!!.walkthroughDone)
    }

    @Test
    fun theClaimJobTourShowsItsTutorialOverTheJobsTab() {
        val home = toTheTourChoice()
        step<OnboardingTypeStepFragment>(home).bindings.btnClaimWalkthrough.performClick()
        waitFor {
            home.supportFragmentManager.findFragmentByTag("walkthrough-dialog")!!.childFragmentManager
                .findFragmentByTag("TutorialDialogFragment")?.view != null
        }
        // WalkthroughUseCase.currentStep is shared state, read once the tutorial's view exists.
        assertEquals(AppWalkthroughStep.AVAILABLE_JOBS_TAB, WalkthroughUseCase.currentStep.value)
    }
}
