/*
 * Carries the list of service categories, held under a non-nullable data field.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.ServiceCategory

data class GetServiceCategoriesResponse(
    val data: List<ServiceCategory>
)
