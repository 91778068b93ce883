/*
 * Draws one schedule grid cell for a given index. It looks the slot up in the shared items list
 * and chooses a detailed card, a compact card or an empty placeholder. Clicks and long clicks on a
 * card are forwarded to the optional handlers, together with the captured interval and the slot.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import android.graphics.Rect
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

/**
 * Holds everything one cell needs, so invoke only takes an index; items must hold
 * ScheduleTimeInterval.Slot values.
 */
class ItemsContentLambda(
    private val items: List<*>,
    private val showDetailedAppointment: Boolean,
    private val customerDetailsUseCase: CustomerDetailsUseCase,
    private val appointmentUseCase: AppointmentUseCase,
    private val userUseCase: UserUseCase,
    private val customerChatUseCase: CustomerChatUseCase,
    private val onChatButtonClicked: (Appointment) -> Unit,
    private val interval: ScheduleTimeInterval,
    private val bgColor: Color,
    private val shape: RoundedCornerShape,
    private val slotWidth: MutableState<Dp>,
    private val onAppointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot) -> Unit)?,
    private val onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, Rect) -> Unit)?,
) {
    @Composable
    operator fun invoke (item: LazyGridItemScope, index: Int) {
        // An out-of-range index or a non-Slot element throws here instead of drawing.
        val slot = items[index] as ScheduleTimeInterval.Slot
        val appointment = slot.appointment
        if (appointment != null) {
            // When a handler is null, the click lambdas below do nothing.
            if (showDetailedAppointment) {
                // Reading slotWidth.value during composition ties this card to that state, so a
                // width change recomposes it.
                DetailedAppointmentCardView(
                    appointment, this@ItemsContentLambda.slotWidth.value, this@ItemsContentLambda.customerDetailsUseCase, this@ItemsContentLambda.appointmentUseCase, this@ItemsContentLambda.userUseCase, this@ItemsContentLambda.customerChatUseCase, { this@ItemsContentLambda.onAppointmentClicked?.invoke(this@ItemsContentLambda.interval, slot) }, { appt: Appointment, bounds: Rect -> this@ItemsContentLambda.onCellLongClicked?.invoke(this@ItemsContentLambda.interval, slot, bounds) }, this@ItemsContentLambda.onChatButtonClicked
                )
            } else {
                // The second argument is true only when the interval holds exactly one
                // appointment; the long-click lambda ignores appt and sends the interval, slot and
                // bounds.
                CompactAppointmentCardView(
                    appointment, this@ItemsContentLambda.interval.numberOfAppointments == 1, false, this@ItemsContentLambda.slotWidth.value, { this@ItemsContentLambda.onAppointmentClicked?.invoke(this@ItemsContentLambda.interval, slot) }, { appt: Appointment, bounds: Rect -> this@ItemsContentLambda.onCellLongClicked?.invoke(this@ItemsContentLambda.interval, slot, bounds) }
                )
            }
        } else {
            // Empty slot: draw a plain background placeholder of the slot width
            Box(Modifier.width(this@ItemsContentLambda.slotWidth.value).fillMaxHeight().background(this@ItemsContentLambda.bgColor, this@ItemsContentLambda.shape))
        }

    }
}
