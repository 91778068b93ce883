package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.requests.ServiceSchema

/**
 * The created quote's id and the services the backend priced for it.
 */
data class CreateQuoteResponse(
    val data: Data
) {
    data class Data(
        val quote_id: Int?,
        val services: MutableList<ServiceSchema>?
    )
}
