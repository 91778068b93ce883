package com.wellevia.lightversion.v2.ui.customerchat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wellevia.lightversion.databinding.FragmentCustomerChatBinding
import com.wellevia.lightversion.ui.BaseFragment
import com.bridelor.technicians.domain.usecases.AppointmentUseCase

/**
 * The chat with the customer of one appointment: the web conversation page for the appointment's
 * uuid, taken from the "APPOINTMENT_UUID" argument that CustomerChatActivity hands on.
 */
class CustomerChatFragment : BaseFragment() {

    lateinit var bindings: FragmentCustomerChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindings = FragmentCustomerChatBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindings.btnBack.setOnClickListener { activity?.finish() }
        bindings.webview.settings.javaScriptEnabled = true
        bindings.webview.settings.domStorageEnabled = true
        // The loader covers the page until it has finished loading.
        bindings.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                bindings.loader.visibility = View.GONE
            }
        }
        val appointmentUUID = requireArguments().getString("APPOINTMENT_UUID")!!
        bindings.webview.loadUrl(AppointmentUseCase().getCustomerChatWebviewUrl(appointmentUUID))
    }
}
