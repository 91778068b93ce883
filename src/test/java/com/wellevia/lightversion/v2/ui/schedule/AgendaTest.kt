/*
 * Exercises the schedule's agenda list, the long-press menu on its rows, the month picker behind
 * the toolbar title and the day circles of the week bar, all on the seeded appointments. agenda()
 * signs in, switches the activity's ScheduleViewModel to SCHEDULE and waits for a row beyond the
 * first day. row() then turns a visible name into the RecyclerView item that takes clicks. Opened
 * appointments are checked through follow and their APPOINTMENT_ID extra. The week-bar test reads
 * real pixels with fill, which depends on the class running with native graphics.
 */
package com.wellevia.lightversion.v2.ui.schedule

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.backend.Backend
import java.time.Duration
import java.time.LocalDate

/** Agenda list and its long-press menu, month picker and the week bar's day marks. Native graphics: the agenda's cards (see AppointmentSearchTest). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AgendaTest : ScreenTest() {

    /**
     * ViewModelProviders.of scopes the model to the activity, so repeated calls return the same
     * instance for that activity.
     */
    private fun scheduleModel(home: Activity) = ViewModelProviders.of(home as FragmentActivity).get(ScheduleViewModel::class.java)

    private fun agenda(): Activity {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        // The agenda is reached by setting the state directly; the wait below shows that the list
        // has loaded rows past the first day.
        scheduleModel(home).scheduleState.value = ScheduleState.SCHEDULE
        waitForText(home, "Ines M.")
        return home
    }

    /** The agenda's row that shows [name]. */
    private fun row(home: Activity, name: String): View {
        // Depth-first search, visiting children in order, for the first TextView whose text starts
        // with name; null means none exists below v.
        fun find(v: View): View? = if (v is TextView && v.text.startsWith(name)) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        var row = find(home.window.decorView)!!
        // Climbs from the text to the RecyclerView's direct child, the item view whose click and
        // long-click listeners the tests trigger; the !! above throws when no row shows the name.
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun agendaListsTheDaysInOrderAndOpensAnAppointment() {
        val home = agenda()
        val rows = shown(home.window.decorView)
        // The middle row's index must lie between the indexes of the other two rows, so the days
        // are listed in order; a missing row gives -1 from indexOfFirst and normally fails the
        // range check.
        assertTrue(rows.indexOfFirst { it.startsWith("Omar H.") } in rows.indexOfFirst { it.startsWith("Dana L.") }..rows.indexOfFirst { it.startsWith("Ines M.") })
        row(home, "Ines M.").performClick()
        // 0 is the default when the started intent has no APPOINTMENT_ID extra.
        assertEquals(5003, follow(home).intent.getIntExtra("APPOINTMENT_ID", 0))
    }

    @Test
    fun longPressMenuOpensTheAppointment() {
        val home = agenda()
        row(home, "Omar H.").performLongClick()
        // The menu shown by the long press is looked up under the activity's own decor view.
        home.window.decorView.findViewById<View>(R.id.viewAppointmentMenu).performClick()
        assertEquals(5002, follow(home).intent.getIntExtra("APPOINTMENT_ID", 0))
    }

    @Test
    fun monthPickerOpensTheChosenDay() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        home.findViewById<View>(R.id.tvToolbarTitle).performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val tomorrow = LocalDate.now().plusDays(1)
        // DatePickerDialog months are zero-based, so a month value of 3 is passed as 2; year and
        // day carry over when tomorrow falls in a new month or year.
        picker.updateDate(tomorrow.year, tomorrow.monthValue - 1, tomorrow.dayOfMonth)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForText(home, "Ines Moreau")
        // The chosen day replaces the one shown before, so the first day's row must be gone.
        assertTrue(shown(home.window.decorView).none { it.startsWith("Dana Lee") })
    }

    @Test
    fun weekBarMarksTheDaysWithJobs() {
        val home = signIn()
        waitForText(home, "Dana Lee | Washer")
        scheduleModel(home).scheduleState.value = ScheduleState.WEEK
        val days = home.findViewById<CalendarToolbar>(R.id.toolbar).bindings.weekBar.binding.rvDays
        // The seed has jobs today and two days back, none three days either side; one of those is in this week.
        val today = LocalDate.now()
        // Days are matched only by their day-of-month label.
        val free = listOf(today.minusDays(3), today.plusDays(3)).map { it.dayOfMonth.toString() }
        // Finds the week bar's child whose date label equals day and returns its circle's colour,
        // or null when that day is not among the bar's children.
        fun circle(day: String) = (0 until days.childCount).map { days.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.tvDateNum).text == day }?.let { fill(it.findViewById(R.id.circleBackground)) }
        waitFor {
            // Each poll advances the main looper by 20 ms so the bar can bind and lay out its days
            // before fill draws them.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Today must be drawn in MARKED; free days outside this week drop out through
            // mapNotNull, but at least one must remain and every remaining one must be white.
            circle(today.dayOfMonth.toString()) == MARKED && free.mapNotNull { circle(it) }.let { it.isNotEmpty() && it.all { c -> c == Color.WHITE } }
        }
    }

    @Test
    fun longPressCallWithoutAPhoneStaysOnTheAgenda() {
        // Removes appointment 5002's contact phone under the Backend state's lock, before the
        // agenda loads it.
        synchronized(Backend.state()) { appointment(5002).call("get", "contact")!!.call("remove", "phone") }
        val home = agenda()
        row(home, "Omar H.").performLongClick()
        home.window.decorView.findViewById<View>(R.id.callMenu).performClick()
        // generateSequence drains every started activity until the queue returns null; none of
        // them may be a dial intent.
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.action == Intent.ACTION_DIAL })
    }

    /** The colour a day's circle is drawn in. */
    private fun fill(v: View): Int {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(bitmap))
        // Reads the centre pixel, for example (20, 20) in a 40 × 40 circle.
        return bitmap.getPixel(bitmap.width / 2, bitmap.height / 2)
    }

    private companion object {
        /**
         * The fill expected for a day that has jobs; it is compared exactly with the pixel that
         * fill returns.
         */
        val MARKED = Color.parseColor("#E4F1FF")
    }
}
