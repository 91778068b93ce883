/*
 * A dialog that loads the Terms & Conditions page into a WebView, records the read on first
 * creation, and enables Confirm only after the agree box is ticked. TACViewModel holds the state:
 * the read flag, the tacConfirmed tick and the loading flag. Confirm calls setTACConfirmed, whose
 * callback opens the main activity and closes the dialog.
 */
package com.wellevia.lightversion.v2.ui.tac

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.wellevia.lightversion.Router
import com.wellevia.lightversion.v2.ui.compose.PulsMainButton
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.suspend.PulsTitleCheckbox

/**
 * The last start-up check: shows the current Terms & Conditions page, marks it read, and once the
 * technician agrees and confirms, opens the main screen.
 */
class TACDialogFragment : DialogFragment() {

    /**
     * Scoped to this fragment, so the tick and the loading state outlive a configuration change.
     */
    private val viewModel: TACViewModel by viewModels()

    companion object {
        fun newInstance(): TACDialogFragment = TACDialogFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh start; skipping the call on recreation keeps a rotation from
        // recording the read twice.
        if (savedInstanceState == null) viewModel.setTACRead()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // The factory runs once when the view is created, so recompositions do not
                        // reload the page.
                        AndroidView(
                            modifier = Modifier.fillMaxWidth().height(400.dp),
                            factory = { context ->
                                WebView(context).apply {
                                    // A plain WebViewClient keeps link taps inside this WebView
                                    // instead of handing them to another app.
                                    webViewClient = WebViewClient()
                                    loadUrl(viewModel.getTacUrl())
                                }
                            }
                        )
                        // The tick toggles tacConfirmed directly, and Confirm below reads the same
                        // flag.
                        PulsTitleCheckbox(
                            text = "I have read and agree to the Terms & Conditions",
                            checked = viewModel.tacConfirmed
                        ) { viewModel.tacConfirmed = !viewModel.tacConfirmed }
                        PulsMainButton(
                            title = "Confirm",
                            enabled = viewModel.tacConfirmed,
                            loading = viewModel.isScreenLoading.value,
                            modifier = Modifier.fillMaxWidth()
                        ) {
                            viewModel.setTACConfirmed {
                                // Starting the main activity before dismiss uses requireActivity
                                // while the fragment is still attached.
                                Router.startMainActivity(requireActivity())
                                dismiss()
                            }
                        }
                    }
                }
            }
        }
    }
}
