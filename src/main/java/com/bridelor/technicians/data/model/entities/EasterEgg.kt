/*
 * Picks a holiday-themed animation for the current date. Each EasterEgg pairs a month and day with
 * an animation name that the asset file names are built from, and the companion scans its holiday
 * list in order for one within a day of today.
 */
package com.bridelor.technicians.data.model.entities

import java.time.LocalDate
import java.time.Month
import java.time.MonthDay

class EasterEgg(val date: MonthDay, val animationName: String) {
    /**
     * For "christmas" this yields "christmas_launchScreen.json", and the home file becomes
     * "christmas_loader.json".
     */
    val splashScreenAnimationFile: String = "${animationName}_launchScreen.json"
    val homeScreenAnimationFile: String = "${animationName}_loader.json"

    companion object {
        private val CHRISTMAS = EasterEgg(MonthDay.of(Month.DECEMBER, 25), "christmas")
        private val NEW_YEAR = EasterEgg(MonthDay.of(Month.JANUARY, 1), "newYear")
        private val VALENTINE = EasterEgg(MonthDay.of(Month.FEBRUARY, 14), "valentine")
        private val PATRICKS_DAY = EasterEgg(MonthDay.of(Month.MARCH, 17), "patricks")
        private val INDEPENDENCE_DAY = EasterEgg(MonthDay.of(Month.JULY, 4), "independenceDay")

        /**
         * This is fixed once, when the companion initialises, using that moment's year; outside
         * 2023 to 2027 it is null.
         */
        private val EASTER: EasterEgg? = easterMonthDay?.let {
            EasterEgg(it, "easterEgg")
        }

        val easterMonthDay: MonthDay?
            get() = when (LocalDate.now().year) {
                2023 -> MonthDay.of(Month.APRIL, 9)
                2024 -> MonthDay.of(Month.MARCH, 31)
                2025 -> MonthDay.of(Month.APRIL, 20)
                2026 -> MonthDay.of(Month.APRIL, 5)
                2027 -> MonthDay.of(Month.MARCH, 28)
                else -> null
            }

        /**
         * This must come after every holiday it lists, because companion properties initialise top
         * to bottom and an earlier placement would capture nulls.
         */
        private val ALL_HOLIDAYS = listOf(
            CHRISTMAS,
            NEW_YEAR,
            VALENTINE,
            PATRICKS_DAY,
            INDEPENDENCE_DAY,
            EASTER
        )

        // First holiday falling on yesterday, today or tomorrow
        val CURRENT_EASTER_EGG: EasterEgg?
            get() {
                val today = LocalDate.now()
                val tomorrow = today.plusDays(1)
                val yesterday = today.minusDays(1)

                val todayMonthDay = MonthDay.from(today)
                val tomorrowMonthDay = MonthDay.from(tomorrow)
                val yesterdayMonthDay = MonthDay.from(yesterday)

                // Null entries never match because of the safe calls; if two holidays fell in the
                // same window, list order would decide.
                return ALL_HOLIDAYS.firstOrNull {
                    it?.date == yesterdayMonthDay ||
                            it?.date == todayMonthDay ||
                            it?.date == tomorrowMonthDay
                }
            }
    }
}
