/*
 * Builds the list of options shown for a CanNotStartActivity screen state. Only TIMER and
 * TIMER_JOB_REFUSED produce entries: chat with dispatcher, call dispatcher, call customer and SMS
 * customer, always in that order. An email option is appended only when the shared
 * MinimizedAppointmentUseCase.appointment is non-null and not a property manager. Each id comes
 * from OptionMenuItemsEnum, and every other state gets an empty list.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.content.Context

import com.wellevia.lightversion.R
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.OptionMenuItemsEnum
import com.wellevia.lightversion.v2.ui.shared.OptionModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.MinimizedAppointmentUseCase

class CanNotStartOptionsMenu {
    companion object {
        /**
         * Returns a fresh mutable list on each call, so callers can change it without affecting
         * later calls.
         */
        fun getOptionsForState(context: Context, screenState: CanNotStartActivity.ScreenState): MutableList<OptionModel> {
            val options= mutableListOf<OptionModel>()
            when (screenState){
                CanNotStartActivity.ScreenState.TIMER,
                CanNotStartActivity.ScreenState.TIMER_JOB_REFUSED->{
                    options.add(
                        OptionModel(
                            optionTitle = "Chat with dispatcher",
                            optionIconResId = R.drawable.ic_options_chat_dispatcher,
                            id = OptionMenuItemsEnum.DISPATCHER_CHAT.id
                        )
                    )
                    options.add(
                        OptionModel(
                            optionTitle = "Call dispatcher",
                            optionIconResId = R.drawable.ic_options_call_dispatcher,
                            id = OptionMenuItemsEnum.DISPATCHER_CALL.id
                        )
                    )
                    options.add(
                        OptionModel(
                            optionTitle = "Call customer",
                            optionIconResId = R.drawable.ic_options_call_customer,
                            id = OptionMenuItemsEnum.CUSTOMER_CALL.id
                        )
                    )
                    options.add(
                        OptionModel(
                            optionTitle = "SMS customer",
                            optionIconResId = R.drawable.ic_options_sms_customer,
                            id = OptionMenuItemsEnum.CUSTOMER_SMS.id
                        )
                    )
                    // Read at call time from the use case, so the result depends on the
                    // appointment set there: null or a property manager gives 4 options, otherwise
                    // 5.
                    val appointment: Appointment? = MinimizedAppointmentUseCase.appointment
                    if(appointment != null && !appointment.isPropertyManager){
                        options.add(
                            OptionModel(
                                optionTitle = "Email customer",
                                optionIconResId = R.drawable.ic_options_email,
                                id = OptionMenuItemsEnum.CUSTOMER_EMAIL.id
                            )
                        )
                    }
                }
                else -> {}
            }
            return options
        }
    }

}
