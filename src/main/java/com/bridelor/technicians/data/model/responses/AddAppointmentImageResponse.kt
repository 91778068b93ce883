/*
 * Response carrying only the id given to an added appointment image.
 */
package com.bridelor.technicians.data.model.responses

data class AddAppointmentImageResponse(
    val id: Int
) : BaseResponse()
