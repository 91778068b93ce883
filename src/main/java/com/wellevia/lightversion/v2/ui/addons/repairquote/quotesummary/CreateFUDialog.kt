/*
 * Asks, in a narrow dialog with no title, whether to create an FU and reports the answer through
 * Listener. onCreateView inflates the binding that onViewCreated then wires to the two buttons.
 * Each button notifies the listener only if one is set and then dismisses, so the host must assign
 * listener before the user taps or the choice is dropped.
 */
package com.wellevia.lightversion.v2.ui.addons.repairquote.quotesummary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentCreateFuDialogBinding

class CreateFUDialog : DialogFragment() {
    companion object {
        fun newInstance(): CreateFUDialog {
            val args = Bundle()
            val fragment = CreateFUDialog()
            fragment.setStyle(STYLE_NO_TITLE, R.style.NarrowDialogStyle)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onCreateView, so reading it before then throws.
     */
    lateinit var bindings: FragmentCreateFuDialogBinding

    // Add a listener to notify the activity or fragment when a button is clicked
    interface Listener {
        fun createFU()
        fun continueWithoutFU()
    }

    // Define a variable to hold the listener
    var listener: Listener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
       bindings = FragmentCreateFuDialogBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is called before dismiss, while the dialog is still attached.
        bindings.btnCreateFU.setOnClickListener {
                listener?.createFU()
                dismiss()
        }

        bindings.btnNoFU.setOnClickListener {
                listener?.continueWithoutFU()
                dismiss()
        }
    }
}
