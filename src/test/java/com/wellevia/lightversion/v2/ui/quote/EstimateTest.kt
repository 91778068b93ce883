/*
 * Drives two quote screens for appointment 5003 and its first customer device under Robolectric,
 * finding Compose semantics nodes by their texts and calling their SetText and OnClick actions
 * directly instead of typing or tapping. Each test signs in, loads the appointment through
 * AppointmentUseCase, builds the activity from its startIntent and then polls with waitFor, since
 * the screens load asynchronously. Success is judged by Submit Estimate losing its Disabled
 * property and by the screen starting the next activity. The offline case stops the Backend before
 * the screen opens and waits for the view model's snackbar instead.
 */
package com.wellevia.lightversion.v2.ui.quote

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.wellevia.lightversion.AppTest
import com.wellevia.lightversion.v2.ui.addons.v2.AppointmentServicesActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.Backend

/** The hourly-rate estimate, the category-based repair quote. */
@Config(qualifiers = "w411dp-h891dp")
class EstimateTest : AppTest() {
    /**
     * True once any node under the window has "Submit Estimate" as one whole entry of its texts
     * and carries no Disabled property; a longer label merely containing those words would not
     * count.
     */
    private fun submitEnabled(activity: Activity) = composeNodes(activity.window.decorView).any { n ->
        texts(n).contains("Submit Estimate") && n.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    @Test
    fun theEstimatePaysTheHourlyRateForTheHoursGivenAndMovesOn() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5003).blockingFirst()
        val screen = Robolectric.buildActivity(AppointmentServicesActivity::class.java,
            AppointmentServicesActivity.startIntent(home, appointment, appointment.customerDevices[0], 267)).setup().get()
        val root = screen.window.decorView
        waitFor { submitEnabled(screen) && composeNodes(root).any { "$126.00" in texts(it) } } // $42/h × the catalog's 3 h
        clickText(root, "Total Labor Hours")
        // The editor opened by the click above has a field whose texts include "Labor Hours"; its
        // SetText action receives 3.5, which at the $42 rate behind the opening total should give
        // 3.5 × $42 = $147.00.
        composeNodes(root).first { "Labor Hours" in texts(it) && it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("3.5"))
        clickText(root, "Save")
        // Both the duration, 3.5 hours shown as 3h 30m, and the recomputed total must appear
        // before submitting.
        waitFor { composeNodes(root).any { "3h 30m" in texts(it) } && composeNodes(root).any { "$147.00" in texts(it) } }
        clickText(root, "Submit Estimate")
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        // A non-null component means the screen started an explicit activity rather than an
        // implicit intent.
        assertNotNull(shadowOf(screen).nextStartedActivity.component)
    }

    @Test
    fun aCategoryItemMakesTheRepairQuoteSubmittable() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5003).blockingFirst()
        val screen = Robolectric.buildActivity(CreateQuoteActivity::class.java,
            CreateQuoteActivity.startIntent(home, appointment, appointment.customerDevices[0], 267)).setup().get()
        val root = screen.window.decorView
        waitFor { composeNodes(root).any { texts(it).contains("Repairs") } }
        // Before any repair item is added, the quote can't be submitted.
        assertFalse(submitEnabled(screen))
        clickText(root, "+ Repair Item")
        // dropWhile keeps every node from the one whose only text is "Repairs" onward, so the
        // first clickable node from there, possibly that node itself, is the one clicked.
        composeNodes(root).dropWhile { texts(it) != listOf("Repairs") }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { composeNodes(root).any { texts(it).contains("Add to quote") } }
        // Both text fields are collected in one pass, before either is edited.
        val fields = composeNodes(root).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        fields.first { "Repair Item Name" in texts(it) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Pump replacement"))
        fields.first { "Your Labor Cost" in texts(it) }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("80"))
        // Runs the main-thread work queued by the two edits, so the item holds both values when
        // "Add to quote" is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        clickText(root, "Add to quote")
        waitFor { submitEnabled(screen) }
        clickText(root, "Submit Estimate")
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
    }

    @Test
    fun aRepairQuoteOpenedOfflineReportsTheFailedServicesRequest() {
        val home = signIn()
        val appointment = AppointmentUseCase().getAppointment(5003).blockingFirst()
        // Stopped after the appointment is fetched but before the screen is built, so only the
        // requests the screen itself makes fail.
        Backend.stop()
        val screen = Robolectric.buildActivity(CreateQuoteActivity::class.java,
            CreateQuoteActivity.startIntent(home, appointment, appointment.customerDevices[0], 267)).setup().get()
        waitFor { composeNodes(screen.window.decorView).isNotEmpty() }
        // Fetches the screen's CreateQuoteViewModel; a snackbar in its host state is the sign of
        // the failed request that the test waits for.
        val model = ViewModelProvider(screen.instance!!)[CreateQuoteViewModel::class.java]
        waitFor { model.snackbarHostState.currentSnackbarData != null }
    }
}
