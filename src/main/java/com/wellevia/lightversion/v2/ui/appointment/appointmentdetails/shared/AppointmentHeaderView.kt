package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.shared

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.databinding.AppointmentHeaderViewBinding
import com.wellevia.lightversion.ui.extentions.startCallActivity
import com.wellevia.lightversion.ui.extentions.startEmailActivity
import com.wellevia.lightversion.v2.Formats
import com.wellevia.lightversion.v2.extensions.removeNonNumeric
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.customerchat.CustomerChatActivity
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.extensions.toReadableFormat
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import java.util.Locale

class AppointmentHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Becomes true in onFinishInflate. Until then refreshData does nothing, and onFinishInflate
     * then calls it once so an appointment set earlier is still shown.
     */
    private var finishedInflate = false
    val binding: AppointmentHeaderViewBinding
    val appointmentUseCase = AppointmentUseCase()

    init {
        val inflater = LayoutInflater.from(context)
        // The two-argument inflate attaches the layout straight to this view.
        binding = AppointmentHeaderViewBinding.inflate(inflater, this)
        SaversApplication.instance
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        finishedInflate = true
        refreshData()
        // Clipping is turned off here and on the container so the contact buttons can draw outside
        // their bounds.
        clipChildren = false
        clipToPadding = false
        binding.contactButtonsContainer.clipChildren = false
        binding.contactButtonsContainer.clipToPadding = false
    }

    var appointment: Appointment? = null
        set(value) {
            field = value

            refreshData()
        }

    private fun refreshData() {
        if (!finishedInflate) return
        val appt = appointment
        appt ?: return
        // Upper-cases only the first letter, using the device locale. A missing contact or first
        // name leaves the field empty.
        binding.tvCustomerNameValue.text = appt.contact?.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // The date row gets only a date format and the time row only a time format.
        binding.tvDateValue.text = appt.date.time.toReadableFormat(Formats.DATE.value, null)
        binding.tvTimeValue.text = appt.date.time.toReadableFormat(null, Formats.TIME.value)

        binding.contactButtonsContainer.showIf { appointmentUseCase.shouldShowCustomerContactButtons(appt) }
        // The flags are read when this runs. The click handlers read appointment again when
        // tapped, so they act on whatever appointment is current then.
        binding.contactButtonsContainer.setContent {
            AppointmentContactButtonsView(
                appointment?.isChatSupported,
                appointment?.shouldShowCustomContacButtons,
                {
                    // Logs id 0 when no appointment is set. Every click is logged, even when no
                    // action follows.
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_CHAT_CX, appointment?.id ?: 0)
                    // Chat opens only when it is supported. Otherwise, property-manager jobs show
                    // a 4-second note, and other jobs get no response.
                    if (appointment?.isChatSupported == true) {
                        appointment?.let {
                            val intent = CustomerChatActivity.startIntent(
                                context = context ?: return@let,
                                appointmentId = it.id,
                                appointmentUUID = it.uuid
                            )
                            context?.startActivity(intent)
                        }
                    } else if (appointment?.isPropertyManager == true) {
                        getBaseActivity()?.showInfoSnackBar("Note: Chat is disabled for this job as it\u2019s on behalf of a property management company. For scope of work, authorizations, or any other support needs, please call our PM support line at 555-010-0199.", 4000)
                    }
                },
                {
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_EMAIL_CX, appointment?.id ?: 0)
                    // Without an email address the click only logs the event.
                    val email = appointment?.contact?.email ?: return@AppointmentContactButtonsView
                    (getBaseActivity() as? Activity)?.startEmailActivity(email)
                },
                {
                    SaversApplication.instance.logEvent(AnalyticsEvent.APPT_DETAILS_CALL_CX, appointment?.id ?: 0)
                    val current = appointment ?: return@AppointmentContactButtonsView
                    (getBaseActivity() as? Activity)?.startCallActivity(current.contact?.phone!!.removeNonNumeric())
                }
            )
        }
    }
}
