/*
 * Restored quote services as a ServiceSchema list, nested under a data object.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.requests.ServiceSchema

data class RestoreQuoteResponse(
    val data: Data,
) {
    data class Data(
        val services: List<ServiceSchema>
    )
}
