/*
 * Asks, in a full-width dialog, whether the appointment's contact wants a separate repair for
 * their main device. The Yes or No answer goes to the listener from BaseDialogFragment as true or
 * false, and then the dialog closes. The appointment travels through the fragment arguments:
 * newInstance stores it, and the lazy appointment property reads it back when the view is built.
 */
package com.wellevia.lightversion.v2.ui.appointment.warrantyjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.wellevia.lightversion.databinding.FragmentCreateNewJobPopupBinding
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.entities.Appointment

class CreateNewJobPopupFragment : BaseDialogFragment() {

    lateinit var binder: FragmentCreateNewJobPopupBinding

    companion object {
        @JvmStatic
        fun newInstance(appt: Appointment): CreateNewJobPopupFragment {
            val args = Bundle()
            args.putParcelable("APPOINTMENT", appt)
            val fragment = CreateNewJobPopupFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private val appointment: Appointment by lazy {
        // Read on first use in onViewCreated; a fragment created without the APPOINTMENT argument
        // throws here.
        arguments?.getParcelable<Appointment>("APPOINTMENT") ?: throw Exception("CreateNewJobPopupFragment fragment must have a appointment")
    }

    override fun onStart() {
        super.onStart()
        // Runs once the dialog exists, widening its window to the screen width while its height
        // follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentCreateNewJobPopupBinding.inflate(inflater, container, false)
        return binder.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing device title shows as an empty string, but a null contact or first name is
        // printed as null by the template.
        binder.text3.text = "Does ${appointment.contact?.firstName} wish to book a separate repair for their ${appointment.mainDevice?.title ?: ""}?"
        binder.btnYes.setOnClickListener {
            // With no listener set the answer goes nowhere, but the dialog still dismisses.
            listener?.onItemSelected(true)
            dismiss()
        }

        binder.btnNo.setOnClickListener {
            listener?.onItemSelected(false)
            dismiss()
        }
    }
}
