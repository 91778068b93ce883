/*
 * Shows a dialog telling the technician that the appointment's contact has already agreed to a
 * membership, and that the discount does not change the technician's payout. newInstance stores
 * the appointment in the arguments. onStart widens the dialog window, and onViewCreated fills both
 * text lines and wires the OK button to dismiss.
 */
package com.wellevia.lightversion.v2.ui.appointment.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentSubscriptionConfirmationDialogBinding
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment
import com.bridelor.technicians.domain.usecases.UserUseCase
import java.util.Locale

class SubscriptionConfirmedDialogFragment : BaseDialogFragment() {

    lateinit var binder: FragmentSubscriptionConfirmationDialogBinding
    private val appointment: Appointment by lazy {
        // A missing appointment fails here with a generic Exception when the property is first
        // read in onViewCreated.
        arguments?.getParcelable<Appointment>(ARG_APPOINTMENT) ?: throw Exception("Fragment must have a appointmentId")
    }

    companion object {
        private const val ARG_APPOINTMENT = "APPOINTMENT"

        fun newInstance(appt: Appointment): SubscriptionConfirmedDialogFragment {
            val fragment = SubscriptionConfirmedDialogFragment()
            val args = Bundle().apply {
                putParcelable(ARG_APPOINTMENT, appt)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binder = FragmentSubscriptionConfirmationDialogBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by the time onStart runs, so the full-width, content-height
        // size is applied here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current user may be null, and the greeting then uses an empty name.
        val techName = UserUseCase().currentUser?.fullName.orEmpty()
        // The contact's first name gets its first letter title-cased in the default locale, so
        // "anna" becomes "Anna"; a missing contact or name gives an empty string.
        binder.tvLine1.text = " Hi ${techName}!\nWe've already confirmed with ${appointment.contact?.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }.orEmpty()} prior to this appointment that they wold like a Puls membership:"
        // Applies the same capitalisation as the first line, computed again from the contact.
        binder.tvLine2.text = "${appointment.contact?.firstName?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }.orEmpty()} will receive a discount on today's service\nYour payout as a technician will not be affected by this discount"
        binder.btnOk.setOnClickListener { dismiss() }
    }
}
