/*
 * Declares a stateless singleton object with no members.
 */
package com.wellevia.lightversion.v2.ui.schedule

object ForceRefreshWeekSchedule
