/*
 * States a day cell can show; the adapter picks colors from them.
 */
package com.wellevia.lightversion.v2.ui.calendarwidgets

enum class DaySelectorStatus {
    DEFAULT, DIFFERENT_MONTH, HAS_TASKS, TODAY, PAST, SELECTED
}
