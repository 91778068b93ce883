/*
 * Custom header view that shows an appointment's date and its start-to-end hour range, inflating
 * its layout into itself at construction. Setting appointment or user triggers a redraw. Nothing
 * is drawn until onFinishInflate has run, and at that point any value set earlier is applied.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.wellevia.lightversion.databinding.AvailableAppointmentHeaderViewBinding
import com.wellevia.lightversion.v2.Formats
import com.bridelor.technicians.data.extensions.cloneCal
import com.bridelor.technicians.data.extensions.simpleFormatToString
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.User
import com.bridelor.technicians.domain.extensions.toReadableFormat

import java.util.Calendar
import java.util.Locale

class AvailableAppointmentHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var finishedInflate = false
    var appointment: Appointment? = null
        set(value) {
            field = value
            refreshData()
        }

    var user: User? = null
        set(user) {
            field = user
            refreshData()
        }

    val binding: AvailableAppointmentHeaderViewBinding = AvailableAppointmentHeaderViewBinding.inflate(LayoutInflater.from(context), this)

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflate = true
        refreshData()
    }

    private fun refreshData() {
        // Values set before inflation finishes are kept and drawn once onFinishInflate calls this.
        // A missing appointment leaves the texts unchanged.
        if (!finishedInflate) return
        val appointment = appointment ?: return

        binding.tvDateValue.text = appointment.date.time.toReadableFormat(Formats.DATE.value, null)
        // End time is rounded up to the next full hour from half past
        val endDate = if (appointment.endDate[Calendar.MINUTE] >= 30) {
            appointment.endDate.cloneCal().apply {
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
            }
        } else {
            appointment.endDate.cloneCal()
        }
        // The start time is not rounded, so 9:45 to 11:10 reads "9am - 11am". The ha pattern drops
        // minutes, and the am/pm marker is lowercased.
        binding.tvTimeValue.text = String.format(
            "%s - %s",
            appointment.date.simpleFormatToString("ha").lowercase(Locale.getDefault()),
            endDate.simpleFormatToString("ha").lowercase(Locale.getDefault())
        )
    }

}
