/*
 * Holds one week's grid settings and, when invoked with a LazyGridScope, hands them all with that
 * scope to buildWeekGrid. Because it implements Function1<LazyGridScope, Unit>, it can be passed
 * where a LazyGridScope.() -> Unit content block is expected.
 */
package com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2

import android.graphics.Rect
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.ScheduleTimeInterval
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerChatUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase

class ScheduleSingleWeekViewsLambda5(
    private val interval: ScheduleTimeInterval,
    private val slotWidth: MutableState<Dp>,
    private val showDetailedAppointment: Boolean,
    private val customerDetailsUseCase: CustomerDetailsUseCase,
    private val appointmentUseCase: AppointmentUseCase,
    private val userUseCase: UserUseCase,
    private val customerChatUseCase: CustomerChatUseCase,
    private val onChatButtonClicked: (Appointment) -> Unit,
    private val bgColor: Color,
    private val shape: RoundedCornerShape,
    private val onAppointmentClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot) -> Unit)?,
    private val onCellLongClicked: ((ScheduleTimeInterval, ScheduleTimeInterval.Slot, Rect) -> Unit)?,
) : Function1<LazyGridScope, Unit> {
    /**
     * Each call forwards the same captured values, so the grid reflects the handlers and settings
     * given at construction. slotWidth is the exception, since it is passed as live state rather
     * than as a snapshot.
     */
    override fun invoke(scope: LazyGridScope) {
        // The scope goes last, after the twelve captured values, in the order buildWeekGrid's
        // parameters take them.
        com.wellevia.lightversion.v2.ui.schedule.weekviewnew.v2.buildWeekGrid(this.interval, this.slotWidth, this.showDetailedAppointment, this.customerDetailsUseCase, this.appointmentUseCase, this.userUseCase, this.customerChatUseCase, this.onChatButtonClicked, this.bgColor, this.shape, this.onAppointmentClicked, this.onCellLongClicked, scope)
    }
}
