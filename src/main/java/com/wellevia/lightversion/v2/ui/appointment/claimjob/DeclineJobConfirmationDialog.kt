/*
 * Shows a decline-job confirmation dialog whose Compose content forwards the user's two possible
 * actions to the inherited listener, then sizes and clears the dialog window when it starts.
 */
package com.wellevia.lightversion.v2.ui.appointment.claimjob

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment

class DeclineJobConfirmationDialog: BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    // The first lambda calls onItemSelected and the second calls dismissed; if no
                    // listener is set, both do nothing.
                    DeclineJobConfirmationView(
                        { listener?.onItemSelected() },
                        { listener?.dismissed() }
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.let {
            // Full width, with height wrapping the content, set in onStart once the dialog exists.
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A transparent window background leaves only the Compose content visible.
            it.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }
}
