/*
 * Shows a dialog fragment inflated from LoginWrongDialogBinding in a transparent window; its one
 * wired control, updateBtn, dismisses it.
 */
package com.wellevia.lightversion.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.databinding.LoginWrongDialogBinding

class ValidationDialog : DialogFragment() {

    lateinit var bindings: LoginWrongDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = LoginWrongDialogBinding.inflate(inflater, container, false)
        bindings.updateBtn.setOnClickListener {
            onUpdateClicked()
        }
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the window background leaves only the inflated layout drawn, without the
        // default dialog backdrop.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun onUpdateClicked() {
        dismiss()
    }


    companion object {
        /**
         * Sets an empty Bundle as the arguments; nothing in this class reads from them.
         */
        fun newInstance(): ValidationDialog {
            val args = Bundle()

            val fragment = ValidationDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
