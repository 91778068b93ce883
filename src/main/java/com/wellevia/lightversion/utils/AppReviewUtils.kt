/*
 * Decides whether to ask the user for an app rating and shows the prompt.
 * showAppRatingDialogIfNeeded gets a visibility verdict from AppRatingUseCase inside the
 * activity's lifecycle scope. It shows AppRatingDialogFragment when the verdict is SHOW and the
 * app is in the foreground, and in non-production builds it reports other outcomes as a
 * notification or warning snackbar. startInAppReviewFlow separately requests Play review info and
 * then launches the review flow with it.
 */
package com.wellevia.lightversion.utils

import android.app.Activity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.lifecycleScope
import com.wellevia.lightversion.BuildConfig
import com.wellevia.lightversion.R
import com.wellevia.lightversion.SaversApplication
import com.wellevia.lightversion.base.BaseActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.bridelor.consumers.ui.apprating.AppRatingDialogFragment
import com.bridelor.technicians.data.model.constants.AppReviewVisibility
import com.bridelor.technicians.domain.usecases.AppRatingUseCase
import kotlinx.coroutines.launch
import timber.log.Timber

class AppReviewUtils {

    fun showAppRatingDialogIfNeeded(context: BaseActivity) {
        // Tied to the activity's lifecycleScope, so the check is cancelled if the activity is
        // destroyed first.
        context.lifecycleScope.launch {
            val shouldReview = AppRatingUseCase().shouldShowRatingDialog("7.7.6")
            if (shouldReview == AppReviewVisibility.SHOW) {
                // A SHOW verdict while the app is in the background shows nothing in production
                // builds and only a debug notification otherwise.
                if (!SaversApplication.instance.isInBackground) {
                    val addPaymentDialogFragment =
                        AppRatingDialogFragment()
                    addPaymentDialogFragment.show(context.supportFragmentManager, "")
                } else if (!BuildConfig.PRODUCTION) {
                    val builder = NotificationCompat.Builder(context, "default")
                        .setSmallIcon(R.drawable.ic_puls_white)
                        .setContentTitle("Rating popup fail")
                        .setContentText("App is in the background")
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                    val notificationManager = NotificationManagerCompat.from(context)
                    try {
                        // A fixed id makes a repeated failure replace the earlier notification,
                        // and a SecurityException is logged, not thrown.
                        notificationManager.notify(123, builder.build())
                    } catch (e: SecurityException) {
                        Timber.e(e)
                    }
                }
            } else {
                if (!BuildConfig.PRODUCTION) {
                    // Verdicts without a specific message fall to the generic text.
                    val message = when (shouldReview) {
                        AppReviewVisibility.USER_NOT_ACTIVE -> "Rating popup fail: no appointments and no membership"
                        AppReviewVisibility.MAX_SHOW_COUNT_REACHED -> "Rating popup fail: the popup has already been shown 4 times"
                        AppReviewVisibility.ALREADY_ASKED_FOR_CURRENT_VERSION -> "Rating popup fail: already asked for review in this version"
                        else -> "Error showing app review dialog"
                    }
                    context.showWarningSnackBar(message)
                }
            }
        }
    }

    fun startInAppReviewFlow(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // If the review info request fails, nothing is launched or logged.
        request.addOnCompleteListener {
            if (it.isSuccessful) {
                val reviewInfo = it.result
                val flow = manager.launchReviewFlow(activity, reviewInfo)
                // Logs on any completion, since the task's success is not checked.
                flow.addOnCompleteListener {
                    Timber.d("Review complete")
                }
            }
        }
    }
}
