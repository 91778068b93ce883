/*
 * Shows a rating prompt that the user cannot cancel, with AppRatingView inside PulsTheme as its
 * content. On view creation it tells appRatingUseCase that the dialog was shown for versionName. A
 * tapped button's index is turned into an analytics action name and an AppReviewState. The state
 * is stored for the same versionName and the dialog is dismissed. Only REVIEWED then starts the
 * in-app review flow on the host activity.
 */
package com.bridelor.consumers.ui.apprating

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.wellevia.lightversion.utils.AppReviewUtils
import com.wellevia.lightversion.v2.ui.compose.PulsTheme
import com.wellevia.lightversion.v2.ui.shared.dialogs.BaseDialogFragment
import com.bridelor.technicians.data.model.constants.AppReviewState
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticSetScreen
import com.bridelor.technicians.domain.analytics.analyticsLogEvent
import com.bridelor.technicians.domain.usecases.AppRatingUseCase

class AppRatingDialogFragment : BaseDialogFragment() {

    val appRatingUseCase = AppRatingUseCase()
    /**
     * Fixed version key passed to both ratingDialogShownForVersion and setAppReviewState, so the
     * shown record and the stored answer share one key.
     */
    val versionName: String = "7.7.6"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside taps do not close it, so in this code the dialog closes only
        // through dismiss() in onAction.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        appRatingUseCase.ratingDialogShownForVersion(versionName)
        return ComposeView(requireContext()).apply {
            setContent {
                PulsTheme {
                    AppRatingView(
                        onAction = {
                            val actionName = when (it) {
                                // Indexes match AppRatingView: 0 is Yes, 1 is No and 2 is Ask me
                                // later. For example, 1 logs "no" and stores DECLINED, while any
                                // other index logs an empty action and stores NONE.
                                0 -> "yes"
                                1 -> "no"
                                2 -> "askMeLater"
                                else -> ""
                            }
                            analyticsLogEvent(
                                AnalyticsEvent.APP_RATING_POPUP_ACTIONS,
                                bundleOf("action" to actionName)
                            )
                            val reviewState = when (it) {
                                0 -> AppReviewState.REVIEWED
                                1 -> AppReviewState.DECLINED
                                2 -> AppReviewState.ASK_LATER
                                else -> AppReviewState.NONE
                            }
                            appRatingUseCase.setAppReviewState(versionName, reviewState)
                            dismiss()
                            if (reviewState == AppReviewState.REVIEWED) {
                                AppReviewUtils().startInAppReviewFlow(requireActivity())
                            }
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        analyticSetScreen(requireActivity(), "APP_RATING_POPUP")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Set in onStart because the dialog window exists by then. The transparent background
        // leaves only AppRatingView's rounded white card visible, with its 24dp side padding as
        // margin.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
