/*
 * Holds a Compose-observable list of saved parts loaded from SharedPrefsRepository at creation;
 * deleting one updates the list, writes it back and logs an analytics event.
 */
package com.wellevia.lightversion.v2.ui.addons.services

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel

import com.bridelor.technicians.data.model.entities.Service
import com.bridelor.technicians.data.repositories.SharedPrefsRepository
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import com.bridelor.technicians.domain.analytics.analyticsLogEvent

class PartsHistoryViewModel : ViewModel() {
    var partsHistory: SnapshotStateList<Service> = mutableStateListOf<Service>()
    init {
        partsHistory.clear()
        // A null stored history leaves the list empty.
        SharedPrefsRepository.partsHistory?.let {
            partsHistory.addAll(it)
        }
    }

    fun deleteSavedPart(part: Service) {
        // Removes only the first element equal to part.
        partsHistory.remove(part)
        // Writes the whole remaining list back, not just the change.
        SharedPrefsRepository.partsHistory = partsHistory
        analyticsLogEvent(AnalyticsEvent.SAVED_PART_REMOVED)
    }
}
