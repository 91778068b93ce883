/*
 * Shows a dialog that loads the page at WhatsNewUseCase.whatsNewUrl and closes it with a confirm
 * button. onViewCreated enables JavaScript, sets a client that hides the web view when a load
 * fails, and loads the URL. After the first layout pass it sets the web view height to 70% of the
 * root height. A global layout listener is used because the root height is still zero before
 * layout.
 */
package com.wellevia.lightversion.ui.whats_new

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.FragmentWhatsNewBinding
import com.bridelor.technicians.domain.usecases.WhatsNewUseCase

class WhatsNewFragment: DialogFragment() {

    lateinit var bindings: FragmentWhatsNewBinding

    companion object {
        const val WHATS_NEW_KEY = "WHATS_NEW_KEY"
        fun newInstance(): WhatsNewFragment =
            WhatsNewFragment().apply {
                val bundle = Bundle()
                // The style must be set before the dialog is built in onCreateDialog, so it is
                // applied at construction time.
                setStyle(STYLE_NO_TITLE, R.style.NarrowDialogStyle)
                this.arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindings = FragmentWhatsNewBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the header's children draw outside its bounds instead of being clipped.
        bindings.headerView.clipChildren = false

        val settings = bindings.webview.settings
        settings.javaScriptEnabled = true

        val useCase = WhatsNewUseCase()
        val url = useCase.whatsNewUrl

        // Set a WebViewClient to handle errors.
        bindings.webview.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This runs for failed subresource requests as well as the main page, and any such
                // error hides the whole web view. INVISIBLE keeps its space, so the dialog does
                // not shrink.
                bindings.webview.visibility = View.INVISIBLE
            }
        }

        bindings.webview.loadUrl(url)

        val viewTreeObserver = bindings.root.viewTreeObserver
        if(viewTreeObserver != null){
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                override fun onGlobalLayout() {
                    val height = bindings.webview.height
                    // For example, a root height of 1000 px gives a web view height of 700 px.
                    val newHeight = (bindings.root.height * 0.7).toInt()
                    val layoutParams = bindings.webview.layoutParams
                    layoutParams.height = newHeight
                    bindings.webview.layoutParams = layoutParams
                    // The listener is removed after its first run because assigning layoutParams
                    // triggers another layout pass, which would run it again on every pass.
                    bindings.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }

            })
        }

        bindings.btnConfirm.setOnClickListener {
            // The confirm button only closes the dialog.
            dismiss()
        }
    }
}
