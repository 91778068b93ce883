package com.wellevia.lightversion.v2.ui.availability

import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bridelor.technicians.domain.usecases.AvailabilityUseCase
import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.profilev2.ProfileV2FragmentDirections
import com.wellevia.lightversion.v2.ui.schedule.ScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

/** Weekly availability. */
class AvailabilityTest : ScreenTest() {

    @Test
    fun aWeekSetUnavailableFromNowOnIsSaved() {
        val home = signIn()
        tab(home, R.id.profile_v2_frag_nav)
        home.findNavController(R.id.navHostFragment).navigate(ProfileV2FragmentDirections.actionProfileV2FragNavToAvailableFragment())
        waitForText(home, "Available - 40/84 hrs")
        val weeks = home.findViewById<RecyclerView>(R.id.rvWeeks)
        weeks.getChildAt(0).performClick()
        val week = follow(home)
        waitFor { week.findViewById<View>(R.id.swUnavailableAllWeek)?.isEnabled == true }
        // The hour grid shows its hours, and a tap on one is a change to save.
        val hours = week.findViewById<RecyclerView>(R.id.rvDays)
        waitFor { hours.childCount > 7 }
        assertFalse(week.findViewById<View>(R.id.btnSave).isEnabled)
        hours.getChildAt(7).performClick()
        assertTrue(week.findViewById<View>(R.id.btnSave).isEnabled)
        week.findViewById<View>(R.id.swUnavailableAllWeek).performClick()
        week.findViewById<View>(R.id.btnSave).performClick()
        val thisWeek = LocalDate.now().with(DayOfWeek.MONDAY).toString()
        // The week's hours from now on are off; hours gone by stay as they were.
        val now = LocalDateTime.now()
        waitFor { backend("availability").call("get", thisWeek)!!.call("asText").toString().drop((now.dayOfWeek.value - 1) * 24 + now.hour + 1).all { it == '0' } }
    }

    @Test
    fun aWholeDayPickedInTheAfternoonGivesItsMorningHours() {
        // Read once, as the screen's calendars are, so that its fields say PM.
        val afternoon = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 15); get(Calendar.AM_PM) }
        assertEquals(listOf(9, 10), AvailabilityUseCase().allDayTimeslots(afternoon, 9, 11).map { it.get(Calendar.HOUR_OF_DAY) })
    }
}
