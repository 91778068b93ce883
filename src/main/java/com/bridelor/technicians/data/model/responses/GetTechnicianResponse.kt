/*
 * Wraps one technician as a non-nullable User in the technician field.
 */
package com.bridelor.technicians.data.model.responses

import com.bridelor.technicians.data.model.entities.User

data class GetTechnicianResponse(
    val technician: User,
)
