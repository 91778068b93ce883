/*
 * Passes an analytics event to the repository by its enum name, together with the appointment id
 * and optional string extras, which default to an empty map.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.repositories.AnalyticsRepository
import com.bridelor.technicians.domain.analytics.AnalyticsEvent
import javax.inject.Inject

class AnalyticsUseCase @Inject constructor(private val analyticsRepository: AnalyticsRepository) {

    suspend fun sendEvent(event: AnalyticsEvent, appointmentId: Int, extra: Map<String, String> = emptyMap()) {
        analyticsRepository.sendEvent(event.name, appointmentId, extra)
    }

}
