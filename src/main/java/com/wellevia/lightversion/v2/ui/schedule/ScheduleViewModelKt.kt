/*
 * Data-binding adapters that reconfigure the schedule toolbar and two toggle buttons from the
 * current ScheduleState. stateUpdate needs both toolbarDate and toolbarState bound. It syncs the
 * toolbar's selected date, title, icon, week bar and height for the mode. The two small adapters
 * mark a button selected for its matching modes.
 */
@file:JvmName("ScheduleViewModelKt")

package com.wellevia.lightversion.v2.ui.schedule

import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.CalendarToolbarBinding
import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.ui.extentions.hide
import com.wellevia.lightversion.ui.extentions.show
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.addons.shared.CalendarToolbar
import java.util.Calendar

@BindingAdapter("toolbarDate", "toolbarState")
fun CalendarToolbar.stateUpdate(cal: Calendar, state: ScheduleState) {
    val binding = CalendarToolbarBinding.bind(this)
    if (cal.time != selectedDate.value) {
        selectedDate.value = cal
    }

    setDateStateTitle(cal, state)
    // A state outside these five leaves the current toggle icon unchanged.
    val drawable = when (state) {
        ScheduleState.DAY -> ContextCompat.getDrawable(context!!, R.drawable.ic_schedule_menu_day)
        ScheduleState.SCHEDULE -> ContextCompat.getDrawable(context!!, R.drawable.ic_schedule_menu_schedule)
        ScheduleState.THREE_DAYS -> ContextCompat.getDrawable(context!!, R.drawable.ic_schedule_menu_3_days)
        ScheduleState.WEEK -> ContextCompat.getDrawable(context!!, R.drawable.ic_schedule_menu_week)
        ScheduleState.MAP -> ContextCompat.getDrawable(context!!, R.drawable.ic_schedule_menu_map)
        else -> null
    }
    if (drawable != null) {
        binding.viewToggle.setImageDrawable(drawable)
    }

    binding.btnSearch.show()
    // The week bar scrolls only in DAY, and shows 3 days in THREE_DAYS and 7 otherwise.
    binding.weekBar.scrollDisabled = state != ScheduleState.DAY
    binding.weekBar.visibleDays = if (state == ScheduleState.THREE_DAYS) 3 else 7


    binding.weekBar.showIf { state == ScheduleState.WEEK || state == ScheduleState.THREE_DAYS }
    // INVISIBLE keeps the title's space in the layout. In SCHEDULE the title is hidden and
    // collapsedViewTitle shows instead.
    binding.tvToolbarTitle.showIf(View.INVISIBLE) {
        state == ScheduleState.DAY ||
                state == ScheduleState.WEEK ||
                state == ScheduleState.THREE_DAYS ||
                state == ScheduleState.MAP
    }

    binding.collapsedViewTitle.showIf { state == ScheduleState.SCHEDULE }
    // WEEK and THREE_DAYS, the modes that show the week bar, use COLLAPSED_HEIGHT and a left
    // week-bar padding of 55.getPx(). All other modes use BASE_HEIGHT and no padding.
    val stateHeight =
        if (state == ScheduleState.WEEK || state == ScheduleState.THREE_DAYS) {
            CalendarToolbar.COLLAPSED_HEIGHT
        } else {
            CalendarToolbar.BASE_HEIGHT
        }
    setNewHeight(stateHeight, true)

    binding.apply {
        dragIndicator.hide()
        weekBar.setPadding(if (state == ScheduleState.WEEK || state == ScheduleState.THREE_DAYS) 55.getPx() else 0, 0, 0, 0)
    }
}

@BindingAdapter("scheduleBtnState")
fun View.scheduleBtnState(state: ScheduleState) {
        // The schedule button counts as selected in both WEEK and DAY, but not in THREE_DAYS or
        // SCHEDULE.
        isSelected = state == ScheduleState.WEEK || state == ScheduleState.DAY
}

@BindingAdapter("mapBtnState")
fun View.mapBtnState(state: ScheduleState) {
    isSelected = state == ScheduleState.MAP
}
