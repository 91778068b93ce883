/*
 * Loads the cross-sale funnel page in a WebView and moves to the success screen once the funnel
 * reaches its thank-you page. The URL comes from the navigation arguments. Before loading, the
 * user's access token is set as a cookie for that URL. Only inside the cookie callback is the page
 * loaded and the page-finished client installed. Each finished page URL is checked for
 * "/thankyou", and the first match swaps in a plain client and navigates on.
 */
package com.wellevia.lightversion.v2.ui.appointment.crosssale

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.wellevia.lightversion.databinding.FragmentFunnelWebviewBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.domain.usecases.UserUseCase
import timber.log.Timber

class FunnelWebViewFragment : BaseFragment() {

    lateinit var bindings: FragmentFunnelWebviewBinding

    private val args: FunnelWebViewFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentFunnelWebviewBinding.inflate(inflater, container, false)
        actionsDuringViewCreation(bindings.root)
        return bindings.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val url = args.funnelAbsoluteUrl

        bindings.funnelWebview.settings.apply {
            allowContentAccess = true
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        val cookie = "user_access_token=${UserUseCase().accessToken}"
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)

        // Loading waits for setCookie's callback so the cookie is stored before the first request.
        // The callback's boolean result is ignored, so the page loads even if storing the cookie
        // failed.
        cookieManager.setCookie(url, cookie) { _ ->
            bindings.funnelWebview.loadUrl(url)

            bindings.funnelWebview.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    checkIfFlowIsComplete(url)
                }
            }
        }
    }

    private fun checkIfFlowIsComplete(url: String?) {
        Timber.d(url)
        // The match can fall anywhere in the URL, so a page such as .../booking/thankyou?id=5
        // counts. A null URL never matches because null == true is false.
        if (url?.contains("/thankyou") == true) {
            // plain client so that finished pages are no longer checked
            bindings.funnelWebview.webViewClient = object : WebViewClient() {}
            findNavController().navigate(
                FunnelWebViewFragmentDirections.actionFunnelWebViewFragmentToCrosssaleSuccessFragment()
            )
        }
    }
}
