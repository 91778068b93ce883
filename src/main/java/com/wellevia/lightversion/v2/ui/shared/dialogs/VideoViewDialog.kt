/*
 * Shows a full-screen dialog that plays a video from a URL under a title bar with a back button.
 * The companion show stores the parameters in the arguments and shows the dialog under a fixed
 * tag. The lazy properties read those values back later. onCreate sets a frameless style, onStart
 * stretches the window, and onViewCreated builds the player, optionally sending a bearer token.
 */
package com.wellevia.lightversion.v2.ui.shared.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.wellevia.lightversion.R
import com.wellevia.lightversion.databinding.VideoviewFragmentBinding
import com.bridelor.technicians.data.Headers
import com.bridelor.technicians.data.repositories.SharedPrefsRepository

class VideoViewDialog : DialogFragment() {

  lateinit var bindings: VideoviewFragmentBinding

  companion object {
    const val TITLE = "TITLE"
    const val URL = "URL"
    const val CLEAR_CACHE = "CLEAR_CACHE"
    const val AUTO_ZOOM = "AUTO_ZOOM"
    const val USE_AUTH = "USE_AUTH"

    /**
     * Arguments are set before show, so the lazy getters find them once the view is created.
     */
    fun show(
      fragmentManager: FragmentManager,
      title: String,
      url: String,
      clearCache: Boolean = false,
      autoZoom: Boolean = false,
      useAuth: Boolean = false
    ): DialogFragment {
      return VideoViewDialog().apply {
        arguments = Bundle().apply {
          putString(TITLE, title)
          putString(URL, url)
          putBoolean(CLEAR_CACHE, clearCache)
          putBoolean(AUTO_ZOOM, autoZoom)
          putBoolean(USE_AUTH, useAuth)
        }
      }.also {
        it.show(fragmentManager, "webViewDialog")
      }
    }
  }

  private val title: String? by lazy { requireArguments().getString(TITLE) }
  /**
   * The URL is required. A missing one makes the !! throw on first access in onViewCreated.
   */
  private val url: String by lazy { requireArguments().getString(URL)!! }
  private val clearCache: Boolean by lazy { requireArguments().getBoolean(CLEAR_CACHE) }
  private val autoZoom: Boolean by lazy { requireArguments().getBoolean(AUTO_ZOOM) }
  private val useAuth: Boolean by lazy { requireArguments().getBoolean(USE_AUTH) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // STYLE_NO_FRAME removes the default dialog frame, and the theme supplies the slide-in look.
    setStyle(STYLE_NO_FRAME, R.style.FullWidthDialogTheme_SlideIn)
  }

  override fun onStart() {
    super.onStart()

    // The dialog and its window exist by onStart. Setting MATCH_PARENT on both axes here makes the
    // dialog fill the screen.
    val dialog: Dialog? = this.dialog
    if (dialog != null) {
      val width = ViewGroup.LayoutParams.MATCH_PARENT
      val height = ViewGroup.LayoutParams.MATCH_PARENT

      dialog.window?.let {
        it.setLayout(width, height)
        it.setWindowAnimations(R.style.FullWidthDialogTheme_SlideIn)
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    bindings = VideoviewFragmentBinding.inflate(inflater, container, false)
    return bindings.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The authorization header is added only when useAuth is true and a token is stored. Otherwise
    // the map is empty. For example, the token abc gives the value "Bearer abc" under the header
    // named by Headers.AUTHORIZATION.
    val headers = if (useAuth) SharedPrefsRepository.accessToken?.let {
      mapOf(Headers.AUTHORIZATION.value to String.format("Bearer %s", it))
    } ?: emptyMap() else emptyMap()

    // The headers go to the player through its HTTP data source, so every request for the video carries them.
    val dataSourceFactory = DefaultDataSource.Factory(requireContext(), DefaultHttpDataSource.Factory().setDefaultRequestProperties(headers))
    // The media source for the URL is built through that factory, so the headers apply to its
    // network requests.
    bindings.videoView.setMedia(DefaultMediaSourceFactory(dataSourceFactory).createMediaSource(MediaItem.fromUri(url)))

    bindings.tvTitle.text = title
    // The back button only dismisses the dialog. Nothing is reported to a caller.
    bindings.ivBtnBack.setOnClickListener { dismiss() }
  }
}
