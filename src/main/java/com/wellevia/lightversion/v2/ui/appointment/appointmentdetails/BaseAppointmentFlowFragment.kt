/*
 * Base for appointment flow fragments: fixes top padding at 15 through getPx and types the host
 * activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import com.wellevia.lightversion.ui.extentions.getPx
import com.wellevia.lightversion.v2.ui.appointment.base.BaseAppointmentFragment

abstract class BaseAppointmentFlowFragment : BaseAppointmentFragment() {

    override val paddingTop = 15.getPx()

    override fun getAppointmentActivity(): AppointmentFlowActivity {
        // The cast throws if another activity hosts the fragment or it is detached.
        return activity as AppointmentFlowActivity
    }
}
