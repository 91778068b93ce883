/*
 * Reply holding alerts; the constructor defaults alerts to an empty list.
 */
package com.bridelor.technicians.data.model.responses

data class GetAlertsResponse(
    val alerts: List<Alert> = emptyList()
)
