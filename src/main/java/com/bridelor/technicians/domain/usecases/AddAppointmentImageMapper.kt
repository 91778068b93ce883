/*
 * Turns an add-image response into an Image built from the response id and the URL given at
 * construction.
 */
package com.bridelor.technicians.domain.usecases

import com.bridelor.technicians.data.model.entities.Image
import com.bridelor.technicians.data.model.responses.AddAppointmentImageResponse
import io.reactivex.rxjava3.functions.Function

internal class AddAppointmentImageMapper(
    private val imageUrl: String
) : Function<AddAppointmentImageResponse, Image> {

    override fun apply(it: AddAppointmentImageResponse) = Image(it.id, imageUrl)
}
