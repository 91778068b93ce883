/*
 * Shows the confirmation screen for a newly booked follow-up appointment. It reads the appointment
 * id, optional customer devices and optional quote ids from the launching intent. It then fetches
 * the appointment and fills the device and date/time labels, while a Compose block shows guidance
 * rows whose wording depends on whether quote ids were passed. The fetched appointment is kept in
 * a field that the Done flow needs. Done either hands off to the calendar flow, which closes on
 * success, or closes at once by opening the appointment flow or the payment screen.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.followup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.unit.dp
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.ActivityAppointmentConfirmedBinding
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.AppointmentFlowActivity
import com.wellevia.lightversion.v2.ui.neworderpayment.PaymentContainerActivity
import com.wellevia.lightversion.v2.ui.shared.AddToCalendarViewModel
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.CustomerDevice
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.utils.DisposableManager
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import timber.log.Timber
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class AppointmentConfirmedActivity : BaseActivity() {

    lateinit var binding: ActivityAppointmentConfirmedBinding

    companion object {
        /**
         * Builds the launch intent. The two list extras are only added when non-null, so the
         * matching lazy getters return null when a caller omits them.
         */
        fun startIntent(
            from: Context,
            appointmentId: Int,
            customerDevices: ArrayList<CustomerDevice>? = null,
            quoteIds: ArrayList<Int>? = null
        ): Intent {
            return Intent(from, AppointmentConfirmedActivity::class.java).apply {
                putExtra(BundleKeys.APPOINTMENT_ID.toString(), appointmentId)
                customerDevices?.let {
                    putExtra(BundleKeys.CUSTOMER_DEVICES.toString(), it)
                }
                quoteIds?.let {
                    putExtra("QUOTES", it)
                }
            }
        }
    }

    /**
     * Falls back to 0 when the extra is missing, and that value is passed unchanged to the fetch
     * and to the next screen's intent.
     */
    private val appointmentId: Int by lazy {
        intent.getIntExtra(
            BundleKeys.APPOINTMENT_ID.toString(),
            0
        )
    }
    private val appointmentUseCase = AppointmentUseCase()
    /**
     * Read lazily on first access, by which point the activity's intent is available.
     */
    private val customerDevices: ArrayList<CustomerDevice>? by lazy {
        intent.getParcelableArrayListExtra(BundleKeys.CUSTOMER_DEVICES.toString())
    }

    private val quoteIds: ArrayList<Int>? by lazy {
        intent.getIntegerArrayListExtra(BundleKeys.QUOTES.toString())
    }

    /**
     * An empty quote list counts the same as no list, so the non-quote wording is shown.
     */
    private fun isQuoteFU(): Boolean {
        return !quoteIds.isNullOrEmpty()
    }

    private val dateFormat = SimpleDateFormat("MMM dd, yyyy")
    private val hourFormat = SimpleDateFormat("ha")
    /**
     * Set only when the fetch succeeds. Until then the calendar step returns false and close()
     * returns without navigating, so tapping Done early does nothing.
     */
    private var appointmet: Appointment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentConfirmedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        displayFollowupAppointmentDetails()

        binding.btnDone.setOnClickListener {
            doneButtonTapped()
        }

        // Renders four rows. The first, second and fourth switch text on isQuoteFU(), while the
        // parts reminder is always the same.
        binding.descriptions.setContent {
            Column(
                verticalArrangement = Arrangement.spacedBy(
                    10.dp
                )
            ) {
                DescriptionRow(
                    icon = R.drawable.ic_fu_date,
                    description = if (isQuoteFU()) "This appointment will be added to your schedule." else "This appointment will be added to your schedule once todays job is done"
                )
                DescriptionRow(
                    icon = R.drawable.ic_fu_contact,
                    description = if (isQuoteFU()) "If you need to reschedule, please contact dispatch." else "The customer will need to pay the diagnostic fee and a 15% deposit for the repair. They’ll be credited back for both on the follow-up repair."
                )
                DescriptionRow(
                    icon = R.drawable.ic_fu_order_parts,
                    description = "Don’t forget to order parts!"
                )
                DescriptionRow(
                    icon = R.drawable.ic_fu_important, title = "Important",
                    description = if (isQuoteFU()) "Make sure that the customer knows the appointment time, and repair details." else "You'll need to collect payment today in order for the followup to be created"
                )
            }
        }
    }

    private fun displayFollowupAppointmentDetails() {
        // Fetches the appointment through the shared scheduler, error and button-linking
        // transformers before subscribing.
        appointmentUseCase.getAppointment(appointmentId).compose(
            applySchedulers(WeakReference<DisposableManager>(this))
        ).compose(
            handleError(
                WeakReference(
                    this
                )
            )
        ).compose(linkButton(binding.btnDone))
            .subscribe({ appointment ->
                appointmet = appointment;
                val followUpDate = appointment.followupAppointmentDetails?.appointmentDate
                val customerDevices = appointment.customerDevices

                // Labels are only filled when both the follow-up date and the device list exist;
                // otherwise they keep their layout text.
                if (followUpDate != null && customerDevices != null) {
                    CustomerDetailsUseCase().getCustomerAddress(appointment)

                    val date = dateFormat.format(followUpDate!!.time);

                    // End of the slot: start time plus the appointment duration
                    val endDate = followUpDate!!.clone() as Calendar
                    // The end is the start plus durationMinutes. For example, a 9:00 start with 90
                    // minutes ends at 10:30, and the "ha" pattern drops the minutes, giving
                    // "9am-10am" after lowercasing.
                    endDate.add(Calendar.MINUTE, appointment.durationMinutes)
                    val time = hourFormat.format(followUpDate.time).plus("-")
                        .plus(hourFormat.format(endDate.time))
                    val lowercase = time.lowercase(Locale.getDefault())
                    // Devices with no device or no title are skipped. For example, "Washer" and
                    // "Dryer" become "Washer, Dryer follow-up repair".
                    val devices = customerDevices!!.mapNotNull {
                        it.device?.title
                    }

                    val deviceNames = devices.joinToString(", ")
                    binding.tvDeviceName.text = deviceNames.plus(" follow-up repair")

                    binding.tvAppointmentDetails.text =
                        "Date ".plus(date).plus("\nTime ").plus(lowercase);
                }
            }, {
                // Failures are only logged here, so the labels keep whatever they showed before.
                Timber.e(it)
            })
    }

    private fun doneButtonTapped() {
        // Closes directly only when the calendar flow is not going to close the screen itself.
        if (!addAppointmentToCalendarIfNeeded()) {
            close()
        }
    }

    // Returns true when the calendar flow takes over closing the screen
    private fun addAppointmentToCalendarIfNeeded(): Boolean {
        // A null switch counts as unchecked.
        val isChecked = binding.swCalendar?.isChecked == true
        if (isChecked) {
            val appointmet = appointmet ?: return false
            // On failure the callback does nothing, so the screen stays open and Done can be
            // tapped again.
            AddToCalendarViewModel(this, appointmet, true) { success ->
                if (success) {
                    close()
                }
            }.addAppointmentToCalendar()
            return true
        }
        return false
    }

    private fun close() {
        val appointment = appointmet ?: return
        // showFollowupInPaymentScreen decides whether the technician continues to payment or
        // returns to the appointment flow, both opened with the same id.
        val intent = if (!appointmentUseCase.showFollowupInPaymentScreen(appointment)) {
            AppointmentFlowActivity.startIntent(
                this,
                appointmentId
            )
        } else {

            PaymentContainerActivity.startIntent(this, appointmentId)
        }
        // Assigning the flags replaces any flags the intent already had. If the target activity is
        // already in the back stack, the activities above it are cleared.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }


}
