/*
 * Decides from a show count and per-version review states in shared preferences whether the app
 * rating dialog may appear, and records shows and answers.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.constants.AppReviewState
import com.bridelor.technicians.data.model.constants.AppReviewVisibility
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class AppRatingUseCase {
    suspend fun shouldShowRatingDialog(version: String): AppReviewVisibility = withContext(Dispatchers.IO) {
        // The caller is suspended for at least one second before any preference is read.
        delay(1000)

        // Strict greater-than: counts 0 to 3 still allow the dialog, so four shows can happen
        // before this limit applies.
        if (SharedPrefsRepository.getAppReviewShowCount() > 3) return@withContext AppReviewVisibility.MAX_SHOW_COUNT_REACHED

        // Only ASK_LATER and NONE allow showing. Any other stored state for this version counts as
        // already asked.
        when (SharedPrefsRepository.getAppReviewState(version)) {
            AppReviewState.ASK_LATER -> return@withContext AppReviewVisibility.SHOW
            AppReviewState.NONE -> return@withContext AppReviewVisibility.SHOW
            else -> return@withContext AppReviewVisibility.ALREADY_ASKED_FOR_CURRENT_VERSION
        }
    }

    fun ratingDialogShownForVersion(version: String) {
        // Increments the one global show count that the check above reads.
        SharedPrefsRepository.setAppReviewShowCount(SharedPrefsRepository.getAppReviewShowCount() + 1)
    }

    fun setAppReviewState(version: String, state: AppReviewState) {
        SharedPrefsRepository.setAppReviewState(version, state)
    }
}
