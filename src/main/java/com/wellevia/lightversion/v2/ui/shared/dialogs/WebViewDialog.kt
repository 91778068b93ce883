/*
 * Shows one URL in a full-screen WebView dialog with a title bar and a back button. Callers use
 * show, which puts every option into the fragment's argument Bundle. Lazy properties read those
 * options back on first use. onViewCreated then applies them in order: it clears stored data if
 * asked, sets up the WebView settings and client, builds any auth header and loads the page. The
 * binding is made in onCreateView and must exist before onViewCreated touches it.
 */
package com.wellevia.lightversion.v2.ui.shared.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.WebviewFragmentBinding
import com.bridelor.technicians.data.Headers
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import java.net.HttpURLConnection
import java.net.URL

class WebViewDialog : DialogFragment() {

    /**
     * Argument keys that show writes and the lazy properties read, so each key must stay the same
     * on both sides.
     */
    companion object {
        const val TITLE = "TITLE"
        const val URL = "URL"
        const val CLEAR_CACHE = "CLEAR_CACHE"
        const val AUTO_ZOOM = "AUTO_ZOOM"
        const val USE_AUTH = "USE_AUTH"
        const val IMAGE_CONTENT = "IMAGE_CONTENT"

        /**
         * Builds, shows and returns the dialog in one call so the caller can dismiss it later.
         * Every flag defaults to false, so a plain call just loads the URL.
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            url: String,
            clearCache: Boolean = false,
            autoZoom: Boolean = false,
            useAuth: Boolean = false,
            imageContent: Boolean = false,
        ): DialogFragment {
            val dialog = WebViewDialog()
            dialog.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(URL, url)
                putBoolean(CLEAR_CACHE, clearCache)
                putBoolean(AUTO_ZOOM, autoZoom)
                putBoolean(USE_AUTH, useAuth)
                putBoolean(IMAGE_CONTENT, imageContent)
            }
            // The fragment is added to the given manager under the tag webViewDialog.
            dialog.show(fragmentManager, "webViewDialog")
            return dialog
        }
    }

    /**
     * Assigned in onCreateView, and reading it before then throws because it is lateinit.
     */
    lateinit var bindings: WebviewFragmentBinding

    /**
     * Being lazy, this reads the arguments only on first use, after show has attached the Bundle.
     * A null title leaves the title text empty.
     */
    private val title by lazy {
        requireArguments().getString(TITLE)
    }

    /**
     * The !! makes a missing URL argument throw when onViewCreated first reads it.
     */
    private val url by lazy {
        requireArguments().getString(URL)!!
    }

    /**
     * getBoolean returns false for an absent key, so arguments built without these keys turn the
     * feature off.
     */
    private val clearCache by lazy {
        requireArguments().getBoolean(CLEAR_CACHE)
    }

    private val autoZoom by lazy {
        requireArguments().getBoolean(AUTO_ZOOM)
    }

    private val useAuth by lazy {
        requireArguments().getBoolean(USE_AUTH)
    }
    private val imageContent by lazy {
        requireArguments().getBoolean(IMAGE_CONTENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullWidthDialogTheme_SlideIn)
    }

    override fun onStart() {
        super.onStart()
        // dialog can be null here, and then neither the size nor the animation is set.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setWindowAnimations(R.style.FullWidthDialogTheme_SlideIn)  // Apply the custom animation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        bindings = WebviewFragmentBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(bindings.webview) {
            // This runs before the load below, so the page opens without earlier cache, form data,
            // history or cookies. Cookie removal is asynchronous, with an empty callback.
            if (clearCache) {
                clearCache(true)
                clearFormData()
                clearHistory()
                CookieManager.getInstance().removeAllCookies {}
            }

            settings.apply {
                this.allowContentAccess = true
                this.javaScriptEnabled = true
                this.domStorageEnabled = true


                // A wide viewport with overview mode first fits the page to the screen width.
                // Pinch zoom stays available while the on-screen zoom buttons stay hidden.
                if (autoZoom) {
                    setSupportZoom(true)
                    builtInZoomControls = true
                    displayZoomControls = false

                    useWideViewPort = true
                    loadWithOverviewMode = true
                }
            }

            isClickable = true
            if (imageContent) {
                // Loads image URLs directly and serves them with a mime type taken from the extension
                webViewClient = object : WebViewClient() {
                    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
                        // Returning null lets the WebView fetch the request itself.
                        val url = request?.url?.toString() ?: return null
                        // Matching is on the URL's end and ignores case. For example, photo.JPG
                        // becomes image/jpeg, while photo.webp or a.png?x=1 gets null and is left
                        // to the WebView.
                        val mimeType = when {
                            url.endsWith(".png", ignoreCase = true) -> "image/png"
                            url.endsWith(".jpg", ignoreCase = true) || url.endsWith(".jpeg", ignoreCase = true) -> "image/jpeg"
                            url.endsWith(".gif", ignoreCase = true) -> "image/gif"
                            else -> null
                        }

                        return mimeType?.let {
                            try {
                                // This fetch uses its own HttpURLConnection, so the auth headers
                                // given to loadUrl are not sent with it. Any exception returns
                                // null, and the WebView then loads the request normally.
                                val connection = URL(url).openConnection() as HttpURLConnection
                                connection.connect()
                                val inputStream = connection.inputStream
                                WebResourceResponse(it, "UTF-8", inputStream)
                            } catch (e: Exception) {
                                null
                            }
                        }
                    }
                }
            } else {
                webViewClient = WebViewClient()
            }
        }
        // For example, with useAuth true and a stored token abc, the map holds the Authorization
        // header set to Bearer abc. With no token, or with useAuth false, it is empty.
        val authHeaders = if (useAuth) {
            SharedPrefsRepository.accessToken?.let {
                mapOf(Headers.AUTHORIZATION.value to "Bearer %s".format(it))
            } ?: emptyMap()
        } else {
            emptyMap()
        }

        // The headers go with this first load.
        bindings.webview.loadUrl(url, authHeaders)

        bindings.tvTitle.text = title
        // The back button closes the dialog.
        bindings.ivBtnBack.setOnClickListener {
            dismiss()
        }
    }
}
