/*
 * Screen where the user types a free-text message for an appointment. The appointment id comes
 * from the arguments that newInstance stores. The Ready button stays disabled until the text field
 * is non-empty. Tapping it passes the text, the flag true and the appointment id to
 * sendChatMessage, then finishes the host activity.
 */
package com.wellevia.lightversion.v2.ui.appointment.appointmentdetails.cannot_start

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.wellevia.lightversion.databinding.FragmentCanNotStartMessageBinding
import com.bridelor.technicians.domain.BundleKeys
import com.bridelor.technicians.domain.usecases.CanNotStartUseCase

import dagger.hilt.android.AndroidEntryPoint

import kotlin.jvm.JvmStatic

@AndroidEntryPoint
class CanNotStartMessageFragment : Hilt_CanNotStartMessageFragment() {

    lateinit var bindings: FragmentCanNotStartMessageBinding
    private var timer: CountDownTimer? = null
    /**
     * Resolved lazily, on the first Ready tap. It throws only when arguments is null; a bundle
     * without the key gives getInt's default of 0.
     */
    private val appointmentId: Int by lazy {
        arguments?.getInt(BundleKeys.APPOINTMENT_ID.toString())
            ?: throw Exception("CanNotStartMessageFragment fragment must have a appointmentId")
    }
    val mUseCase: CanNotStartUseCase = CanNotStartUseCase()

    /**
     * newInstance writes the id under the same BundleKeys.APPOINTMENT_ID key that appointmentId
     * reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(apptId: Int) =
            CanNotStartMessageFragment().apply {
                arguments = Bundle().apply {
                    putInt(BundleKeys.APPOINTMENT_ID.toString(), apptId)
                }
            }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment system attaches the returned root view
        // itself.
        bindings = FragmentCanNotStartMessageBinding.inflate(inflater, container, false)
       actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateUI()
    }

    private fun populateUI(){
        // Starts disabled because the field is empty when the view is created.
        bindings.btnMessageReady.isEnabled=false
        bindings.canNotStartMessageEditText.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Reads the field's current text on every change, so deleting the last character
            // disables the button again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                bindings.btnMessageReady.isEnabled =
                    bindings.canNotStartMessageEditText.text.toString().isNotEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // The cast throws ClassCastException unless the fragment is hosted by CanNotStartActivity.
        bindings.btnMessageReady.setOnClickListener {
            sendChatMessage(bindings.canNotStartMessageEditText.text.toString(),true,appointmentId)
            (activity as CanNotStartActivity).finish()
        }

    }
}
