/*
 * Builds the screen that carries out unassigning an appointment, hosting an
 * UnassignAppointmentFragment as its content. Callers get the launch Intent from startIntent, and
 * every extra placed there reaches the fragment unchanged.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign

import android.content.Context
import android.content.Intent

import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.managers.chat.ChatManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import org.parceler.Parcels

@AndroidEntryPoint
class UnassignAppointmentActivity : Hilt_UnassignAppointmentActivity<UnassignAppointmentFragment>() {

    @Inject
    lateinit var chatManager: ChatManager

    /**
     * The fragment's arguments are the whole extras bundle of the launching Intent, so the
     * fragment can read the same keys startIntent writes.
     */
    override fun createFragmentInstance(): UnassignAppointmentFragment {
        return UnassignAppointmentFragment().apply {
            arguments = intent.extras
        }
    }

    companion object {
        /**
         * @param from   [Activity] context from which the activity will be created
         * @return       The appropriate [Intent]
         */
        fun startIntent(from: Context, appointmentId: Int, appointment: Appointment): Intent {
            // Two extras are set: "APPOINTMENT_ID" holds the id as an Int, and "APPOINTMENT" holds
            // the entity wrapped with Parcels.wrap, so whatever reads that key needs Parcels to
            // unwrap it.
            val intent = Intent(from, UnassignAppointmentActivity::class.java)
            intent.putExtra("APPOINTMENT_ID", appointmentId)
            intent.putExtra("APPOINTMENT", Parcels.wrap(appointment))
            return intent
        }
    }
}
