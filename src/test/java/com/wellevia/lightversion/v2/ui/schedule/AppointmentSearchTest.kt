/*
 * Tests the appointment search screen opened from the schedule toolbar: a query by appointment id,
 * the message for an id with no match, and the start-date picker's lower bound. openSearch follows
 * the toolbar button to the search activity and waits for the query field's hint. search then sets
 * the query through the field's SetText action and invokes the button that searchButton finds.
 * Results are read through shown, so View texts and Compose texts both count.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.extensions.toMills
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/** Search appointments. Native graphics: the results are the agenda's cards, whose bold spans the legacy Typeface shadow breaks (see ClaimJobTest). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppointmentSearchTest : ScreenTest() {

    /** The search button: beside the query field it shows only its icon. */
    private fun searchButton(search: Activity): SemanticsNode {
        // Set inside the waitFor lambda, which runs repeatedly until some node has the Button
        // role; the first such node is taken.
        var button: SemanticsNode? = null
        waitFor {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Laying out on each poll lets the Compose content produce its semantics nodes.
            layOut(search.window.decorView)
            button = composeNodes(search.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }
            button != null
        }
        return button!!
    }

    /** Opens the search from the schedule's toolbar. */
    private fun openSearch(): Activity {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        home.findViewById<View>(R.id.btnSearch).performClick()
        val search = follow(home)
        waitForText(search, "Appointment id here...")
        return search
    }

    /** Opens the search and searches by appointment id. */
    private fun search(query: String): Activity {
        val search = openSearch()
        // The first node that accepts text is taken as the query field.
        val field = composeNodes(search.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(query))
        searchButton(search).config[SemanticsActions.OnClick].action!!.invoke()
        return search
    }

    @Test
    fun searchByAppointmentIdFindsTheAppointment() {
        val search = search("5002")
        waitForText(search, "Omar H. | iPhone 13")
        // Only the searched appointment is listed; another seeded row must not appear.
        assertFalse(shown(search.window.decorView).any { it.startsWith("Dana") })
    }

    @Test
    fun anIdWithNoAppointmentSaysWhatWasSearched() {
        val search = search("4999")
        waitForText(search, "No search results found for\nAppointment id: 4999")
    }

    @Test
    fun aStartDateMovedLaterCanMoveBackEarlier() {
        val search = openSearch()
        val format = DateTimeFormatter.ofPattern("MMM dd, yyyy")
        val today = LocalDate.now()
        // The start date opens at the first day of the month six months back; clicking its label
        // opens the picker.
        clickText(search.window.decorView, today.minusMonths(6).withDayOfMonth(1).format(format))
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run {
            updateDate(today.year, today.monthValue - 1, today.dayOfMonth)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        waitForText(search, today.format(format))
        clickText(search.window.decorView, today.format(format))
        // After the start moves to today, the reopened picker must still allow earlier days: its
        // minimum must come before today's value from toMills.
        assertTrue((ShadowDialog.getLatestDialog() as DatePickerDialog).datePicker.minDate < today.toMills())
    }
}
