/*
 * Lets a technician give up an appointment by picking a reason, shows a summary of that
 * appointment, and submits the unassignment. In onViewCreated, the appointment comes from the
 * arguments parcel or is fetched by id, and the close reasons are loaded into a ReasonsAdapter.
 * Every selection, whether from the adapter, the "other" checkbox or the initial reset, goes
 * through the selectedReason setter, which syncs the adapter, revalidates, toggles the keyboard
 * and switches between the list and the "other" text panel. The Done button runs unassign, which
 * chains the unassign request with a timeslot refresh, then sends a chat message and returns the
 * deduction fee to the caller.
 */
package com.wellevia.lightversion.v2.ui.appointment.unassign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.base.BaseActivity
import com.wellevia.lightversion.databinding.FragmentUnassignAppointmentBinding
import com.wellevia.lightversion.ui.extentions.hideKeyboard
import com.wellevia.lightversion.ui.extentions.showKeyboard
import com.wellevia.lightversion.v2.extensions.showIf
import com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.closeappointment.ReasonsAdapter
import com.wellevia.lightversion.v2.ui.shared.CustomInputField
import com.bridelor.technicians.data.model.constants.AppointmentCloseType
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.data.model.entities.AppointmentCloseReason
import com.bridelor.technicians.domain.extensions.formatPrice
import com.bridelor.technicians.domain.managers.chat.ChatManager
import com.bridelor.technicians.domain.usecases.AppointmentUseCase
import com.bridelor.technicians.domain.usecases.CustomerDetailsUseCase
import com.bridelor.technicians.domain.usecases.ScheduleUseCase
import com.bridelor.technicians.domain.usecases.UserUseCase
import com.bridelor.technicians.domain.utils.rx.applySchedulers
import com.bridelor.technicians.domain.utils.rx.handleError
import com.bridelor.technicians.domain.utils.rx.linkButton
import com.bridelor.technicians.domain.validators.MandatoryDetailsTextValidator
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import org.parceler.Parcels
import timber.log.Timber

@AndroidEntryPoint
class UnassignAppointmentFragment : HiltBaseFragment<FragmentUnassignAppointmentBinding>() {

    // The activity holds the injected ChatManager, so the fragment can be made again from its class.
    private val chatManager get() = (requireActivity() as UnassignAppointmentActivity).chatManager

    lateinit var bindings: FragmentUnassignAppointmentBinding
    /**
     * Lazy, so it is read only when the appointment must be fetched or when unassigning. It throws
     * only when arguments is null, because a missing key makes getInt return 0.
     */
    private val appointmentId by lazy { arguments?.getInt("APPOINTMENT_ID") ?: throw Exception("No appointment id provided") }
    private val appointmentUseCase = AppointmentUseCase()
    private var reasonsAdapter: ReasonsAdapter? = null
    private val dateFormat = SimpleDateFormat("MMM dd yyyy")
    /**
     * "ha" prints the hour and marker, such as "9AM"; showDetails lowercases the range, so 9AM to
     * 11AM shows as "9am-11am".
     */
    private val hourFormat = SimpleDateFormat("ha")
    private var appointment : Appointment? = null
    /**
     * The setter runs onSelectedReasonChanged on every assignment, including null and repeats of
     * the same value.
     */
    private var selectedReason: AppointmentCloseReason? = null
        set(value) {
            field = value
            onSelectedReasonChanged()
        }

    private var reasonsList: List<AppointmentCloseReason>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentUnassignAppointmentBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAppointment()
        loadCloseReasons()

        // Unchecking the "other" item clears the selection, which hides the text panel and brings
        // the reason list back.
        bindings.otherReasonItem.checkbox.setOnClickListener {
            if (!bindings.otherReasonItem.checkbox.isChecked) {
                selectedReason = null
            }
        }

        bindings.etOtherDescription.liveValidation = true
        bindings.etOtherDescription.validators = listOf(MandatoryDetailsTextValidator())
        bindings.etOtherDescription.listener = object : CustomInputField.Listener {
            override fun onValueChanged(newValue: String) {
                validate()
            }
        }
        // Runs the setter once so the button state, panel visibility and text field start in the
        // non-"other" state.
        selectedReason = null

        bindings.btnDone.setOnClickListener { unassign() }
        bindings.btnClose.setOnClickListener { activity?.finish() }

        with(bindings.tvUnassignWarning) {
            // The warning stays hidden when there is no current user or the flag is not true.
            showIf { UserUseCase().currentUser?.applyDeductionFees == true }
        }
    }

    private fun loadAppointment() {
        appointment = Parcels.unwrap<Appointment>(arguments?.getParcelable("APPOINTMENT"))

        // With no parcelled appointment it is fetched by id; on error it is only logged and the
        // details stay empty.
        if (appointment == null) {
            appointmentUseCase.getAppointment(appointmentId)
                .applySchedulers(this)
                .handleError(this)
                .subscribe({ ap ->
                    appointment = ap
                    showDetails()
                }, { error ->
                    Timber.e(error)
                })
        } else {
            showDetails()
        }
    }

    private fun showDetails() {
        // Does nothing until an appointment is known, because it is called from both the parcel
        // path and the fetch path.
        appointment?.let { appointment ->
            val address = CustomerDetailsUseCase().getCustomerAddress(appointment)
            val date = dateFormat.format(appointment.date.time)
            val hours = "${hourFormat.format(appointment.date.time)}-${hourFormat.format(appointment.endDate.time)}".lowercase(
                Locale.getDefault())
            // Devices without a title are skipped, and the rest are joined with ", ".
            val deviceName = appointment.customerDevices
                .mapNotNull { it.device?.title }
                .joinToString(", ")

            bindings.tvDeviceName.text = deviceName
            bindings.tvAppointmentDetails.text = "$address\n$date, $hours"
            bindings.tvEarnings.text = "Lost earnings - ${appointment.totalEarnings.formatPrice()}"
        }
    }

    private fun loadCloseReasons() {
        appointmentUseCase.getAppointmentCloseReasons(AppointmentCloseType.UNASSIGNED)
            .applySchedulers(this)
            .handleError(this)
            .subscribe({ reasons ->
                val newList = reasons.toMutableList()
                // Shuffle the reasons but keep the "other" reason at the end
                val other = newList.firstOrNull { it.isOther() }
                // When there is no "other" reason, the list keeps the server order unshuffled.
                // Example: [A, Other, B] removes Other, shuffles [A, B], then appends Other.
                if (other != null) {
                    newList.remove(other)
                    newList.shuffle()
                    newList.add(other)
                }

                reasonsList = newList
                displayReasons()
            }, { error ->
                Timber.e(error)
            })
    }

    private fun displayReasons() {
        // Returns until the reasons have loaded. The layout manager and adapter are rebuilt on
        // each call.
        val reasonsList = reasonsList ?: return

        bindings.rvReasons.layoutManager = LinearLayoutManager(context)
        reasonsAdapter = ReasonsAdapter(reasonsList,
            object : ReasonsAdapter.Listener {
            override fun selectedReasonChanged(newValue: AppointmentCloseReason?) {
                selectedReason = newValue
            }
        }, context?.getString(R.string.please_select_a_reason)).apply {
            // Carries over any selection made before the list arrived.
            selectedReason = this@UnassignAppointmentFragment.selectedReason
        }
        bindings.rvReasons.adapter = reasonsAdapter
    }

    private fun onSelectedReasonChanged() {
        reasonsAdapter?.selectedReason = selectedReason
        validate()

        // True only for a non-null selection whose isOther is true.
        val isOther = selectedReason != null && selectedReason?.isOther() == true

        if (isOther) {
            bindings.otherReasonItem.tvReason.text = selectedReason?.reason
            bindings.otherReasonItem.checkbox.isChecked = true
            bindings.etOtherDescription.requestFocus()
            activity?.showKeyboard()
        } else {
            activity?.hideKeyboard()
            // Clearing the field when leaving "other" means unassign sends an empty message for a
            // list reason.
            bindings.etOtherDescription.state = CustomInputField.State.PRISTINE
            bindings.etOtherDescription.setText("")
        }

        // In "other" mode only the text panel is visible; the details and the reason list are
        // hidden.
        bindings.otherContainer.showIf { isOther }
        bindings.detailsContainer.showIf { !isOther }
        bindings.rvReasons.showIf { !isOther }
    }

    private fun validate(): Boolean {
        // Valid for any non-"other" reason, or for "other" only when the description passes its
        // validators. No selection is always invalid.
        val valid = (selectedReason != null && (!selectedReason!!.isOther())) ||
                (selectedReason != null && selectedReason!!.isOther() && bindings.etOtherDescription.isValid())

        // The enabled state is looser than the result: non-blank description text enables the
        // button even when valid is false.
        bindings.btnDone.isEnabled = valid || bindings.etOtherDescription.getText().isNotBlank()


        return valid
    }

    private fun unassign() {
        // Done does nothing until the appointment has loaded.
        val appointment = appointment ?: return

        // For "other", the field's own validate must pass before anything is sent.
        if (selectedReason != null && selectedReason?.isOther() == true && !bindings.etOtherDescription.validate()) {
            return
        }

        // With no selected reason nothing is sent.
        selectedReason?.let { reason ->
            val message = bindings.etOtherDescription.getText()
            // Set inside flatMap and read in the success callback, so it holds the fee returned by
            // the unassign call.
            var deduction = 0f
            appointmentUseCase.unassignAppointment(appointmentId, reason, message)
                .flatMap { returnAction ->
                    deduction = returnAction.data.deduction_fee
                    // Runs only after the unassign succeeds, refetching that day's timeslots with
                    // invalidate set. A failure in either step goes to the error callback, and no
                    // chat message is sent.
                    ScheduleUseCase().getTimeslotsForDate(appointment.date, invalidate = true)
                }
                .applySchedulers(this)
                .linkButton(bindings.btnDone)
                .subscribe({
                    // The typed description stands in for the reason text when "other" is chosen.
                    val messageReason = if (reason.isOther()) message else reason.reason
                    val chatMessage = "I no longer want this appointment since $messageReason. I have resent this appointment on the app."
                    chatManager.sendMessage(chatMessage, appointment.id)

                    val returnIntent = Intent().apply {
                        // The caller reads the fee as a Float under "FEE", together with
                        // RESULT_OK.
                        putExtra("FEE", deduction)
                    }
                    activity?.setResult(Activity.RESULT_OK, returnIntent)
                    activity?.finish()
                }, { error ->
                    (activity as? BaseActivity)?.showErrorTopScreenToast(getString(R.string.appointment_unassigned_error))
                    Timber.e(error)
                })
        }
    }
}
