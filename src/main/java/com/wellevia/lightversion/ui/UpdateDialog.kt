/*
 * Prompts the user to update the app through a dialog that cannot be dismissed. Its only button
 * opens the store page, first through the market scheme and then through the web URL.
 */
package com.wellevia.lightversion.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.databinding.NewVersionDialogBinding

class UpdateDialog : DialogFragment() {

    lateinit var bindings: NewVersionDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = NewVersionDialogBinding.inflate(inflater, container, false)

        bindings.updateBtn.setOnClickListener { onUpdateClicked() }
        // Back presses and outside taps cannot close the dialog, so the update button is the only
        // action left.
        isCancelable = false
        return bindings.root
    }

    companion object {
        fun newInstance(): UpdateDialog {

            // The arguments bundle stays empty.
            val args = Bundle()

            val fragment = UpdateDialog()
            fragment.arguments = args
            return fragment
        }
    }

    fun onUpdateClicked() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.app")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            // This web fallback runs only when no app handles the market link. It is not wrapped
            // in its own try, so a failure here propagates.
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                )
            )
        }
    }
}
