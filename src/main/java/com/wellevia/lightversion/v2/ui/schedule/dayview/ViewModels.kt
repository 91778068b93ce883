/*
 * Derives day-view layout values for a ScheduleTimeInterval and its slots. Columns come from total
 * slot hours over interval hours, width fraction from columns, slot height from that fraction, and
 * total height from slot height times hours. Colour, drawable and padding resource ids are chosen
 * from status or appointment state.
 */
package com.wellevia.lightversion.v2.ui.schedule.dayview

import com.wellevia.lightversion.R
import com.wellevia.lightversion.ui.extentions.getPx
import com.bridelor.technicians.data.extensions.isPast
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.data.model.entities.Status

/**
 * One or two columns split the width evenly (1 → 1F, 2 → 0.5F); three or more each get 0.45F, so
 * together they exceed the full width.
 */
val ScheduleTimeInterval.slotWidthPercent: Float
    get() = if (columns <= 2F) 1F / columns else 0.45F

/**
 * In case of day view slot width is dynamic
 */
val ScheduleTimeInterval.slotHeightPx: Int
    get() {
        endDate?.isPast()
        // Narrower columns get taller slots: with 2 columns, 55.getPx() / 0.5F gives twice
        // 55.getPx().
        return when {
            // A lone slot without an appointment is an empty interval and gets the compact height
            // whatever its columns.
            slots.size == 1 && slots.first().appointment == null -> 50.getPx()
            columns > 1 -> (55.getPx() / slotWidthPercent).toInt()
            else -> (85.getPx() / slotWidthPercent).toInt()
        }
    }

/**
 * Slot hours summed, divided by interval hours, rounded up: three 1-hour slots in a 2-hour
 * interval give 1.5, so 2 columns. reduce throws if slots is empty.
 */
val ScheduleTimeInterval.columns: Float
    get() = kotlin.math.ceil((this.slots.map { it.durationHours }.reduce { acc, i -> acc + i })
        .toDouble() / this.durationHours).toFloat()

/**
 * A duration of zero or less counts as one hour, so the interval still has one slot height.
 */
val ScheduleTimeInterval.heightPx: Long
    get() = (if (this.durationHours > 0) this.durationHours else 1L) * this.slotHeightPx

val ScheduleTimeInterval.topPadding: Int
    get() = if (slotWidthPercent < 1F || durationHours > 1) 8.getPx() else 8.getPx()

val ScheduleTimeInterval.backgroundColor: Int
    get() = when (this.status) {
        // AVAILABLE and BOOKED share a background; the when covers each Status, so adding one
        // forces a new branch.
        Status.AVAILABLE, Status.BOOKED -> R.color.schedule_day_view_available_slot_future_bg_color
        Status.NOT_AVAILABLE -> R.color.schedule_day_view_unavailable_future_bg_color
        Status.PAST, Status.BOOKED_PAST -> R.color.schedule_day_view_busy_slot_past_bg_color
    }

val ScheduleTimeInterval.Slot.textColor: Int
    get() = when (this.status) {
        Status.AVAILABLE, Status.BOOKED -> R.color.white
        Status.NOT_AVAILABLE -> R.color.white
        Status.PAST, Status.BOOKED_PAST -> R.color.white
    }

val ScheduleTimeInterval.Slot.backgroundDrawable: Int?
    get() = when {
        // Checked first, so an unpaid or pending appointment keeps this drawable even when the
        // slot is BOOKED_PAST.
        this.appointment?.isDoneAndAwaitingPayment() == true || this.appointment?.isPending() == true -> R.drawable.five_px_rounded_rectangle_solid_ef4f5d
        this.status == Status.BOOKED_PAST -> R.drawable.five_px_rounded_rectangle_solid_46475c
        else -> R.drawable.five_px_rounded_rectangle_solid_017aff
    }

/**
 * Past slots get 4.getPx() of padding instead of 12.getPx(), so they sit more compactly.
 */
val ScheduleTimeInterval.Slot.verticalPadding: Int
    get() = when (this.status) {
        Status.PAST, Status.BOOKED_PAST -> 4.getPx()
        else -> 12.getPx()
    }
